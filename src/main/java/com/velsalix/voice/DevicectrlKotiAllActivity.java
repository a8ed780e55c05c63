/*
 * Menu of five houses: each button stores a house index from 0 to 4 in WifiUiMsg.KotiHouseIndex
 * and then opens DevicectrlKotiActivity, which reads that static in onResume to choose its eight
 * channels.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class DevicectrlKotiAllActivity extends Activity{
	
	
	/**
	 * Slides out to the right on close, the reverse of the entry animation set in onCreate.
	 */
	public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		setContentView(R.layout.devicectrl_kotiall);
	}

	/**
	 * The index must be set before startActivity. House n here is index n-1, so btn_Koti1 selects
	 * channels 0 to 7.
	 */
	public void btn_Koti1(View v) 
	{   

		WifiUiMsg.KotiHouseIndex = 0; 
		Intent intent = new Intent(this, DevicectrlKotiActivity.class);
		startActivity(intent);		
    }
	public void btn_Koti2(View v) 
	{   
		WifiUiMsg.KotiHouseIndex = 1;    
		Intent intent = new Intent(this, DevicectrlKotiActivity.class);
		startActivity(intent);		
    }
	public void btn_Koti3(View v) 
	{   
		WifiUiMsg.KotiHouseIndex = 2;    
		Intent intent = new Intent(this, DevicectrlKotiActivity.class);
		startActivity(intent);		
    }
	public void btn_Koti4(View v) 
	{   
		WifiUiMsg.KotiHouseIndex = 3;    
		Intent intent = new Intent(this, DevicectrlKotiActivity.class);
		startActivity(intent);		
    }
	public void btn_Koti5(View v) 
	{   
		WifiUiMsg.KotiHouseIndex = 4;  
		Intent intent = new Intent(this, DevicectrlKotiActivity.class);
		startActivity(intent);		
    }
	
	public void btn_back(View v) 
	{   
		finish();
    }
	
}
