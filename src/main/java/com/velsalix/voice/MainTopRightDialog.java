/*
 * Popup menu of shortcuts: each button opens one screen and then closes this one.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class MainTopRightDialog extends Activity {
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main_top_right_dialog);
	       
	    }
		@Override
		public boolean onTouchEvent(MotionEvent event) {  
		    finish();  
		    return true;  
		}  
		
	public void btn_shortcuts0(View v) {
		Intent intent = new Intent(MainTopRightDialog.this, MainWeixin.class);
		startActivity(intent);
		
		finish();
	}
	
	public void btn_shortcuts2(View v) {
		Intent intent = new Intent(MainTopRightDialog.this, DevicectrlSceneModeActivity.class);
		startActivity(intent);
		
		finish();
	}
	
	public void btn_shortcuts3(View v) {
		Intent intent = new Intent(MainTopRightDialog.this, DevicectrlElectricalActivity.class);
		startActivity(intent);
		
		finish();
	}
	
}
