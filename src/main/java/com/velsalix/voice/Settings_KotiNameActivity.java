package com.velsalix.voice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

public class Settings_KotiNameActivity extends Activity 
{
	private EditText edittextDeviceName = null;
	private EditText edittextEventVoiceIn = null;
	private EditText edittextEventVoiceOut = null;
	private EditText edittextEventOffVoiceIn = null;
	private EditText edittextEventOffVoiceOut = null;
	
	@Override
    protected void onResume() 
	{
		edittextDeviceName.setText(WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex]);
	
		// DeviceIndex must be at least 95. Each device has two event slots, on at
		// (DeviceIndex-95)*2+125 and off at the next one. For example, DeviceIndex 100 uses slots
		// 135 and 136.
		edittextEventVoiceIn.setText(WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125]);
		edittextEventVoiceOut.setText(WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125]);
		
		edittextEventOffVoiceIn.setText(WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+126]);
		edittextEventOffVoiceOut.setText(WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+126]);
		
		
		super.onResume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.settings_relayname);
        
        edittextDeviceName = (EditText) findViewById(R.id.edittextDeviceName);
        edittextEventVoiceIn = (EditText) findViewById(R.id.edittextEventVoiceIn);
        edittextEventVoiceOut = (EditText) findViewById(R.id.edittextEventVoiceOut);
        edittextEventOffVoiceIn = (EditText) findViewById(R.id.edittextEventOffVoiceIn);
        edittextEventOffVoiceOut = (EditText) findViewById(R.id.edittextEventOffVoiceOut);
        
        
		
	}
	
	
	public void btn_Yes(View v)
	{
		 MyApp app = ((MyApp)getApplication());
		 
		     
			 // Each field is a read-modify-write. The whole stored array is read, one slot is
			 // replaced, and the array is written back.
			 WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex] = edittextDeviceName.getText().toString().trim().replace("#", "＃");			 
			 String[] SettingsWifiArray00;
			 SettingsWifiArray00 = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"DeviceName");
			 SettingsWifiArray00 = Arrays.copyOf(SettingsWifiArray00, WifiUiMsg.DeviceMax);
			 SettingsWifiArray00[WifiUiMsg.DeviceIndex] = WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"DeviceName", SettingsWifiArray00);
	   
		     WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125] = edittextEventVoiceIn.getText().toString().trim().replace("#", "＃");			 
		     String[] SettingsWifiArray01;
		     SettingsWifiArray01 = new String[WifiUiMsg.EventMax];
		     SettingsWifiArray01 = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn");
		     SettingsWifiArray01 = Arrays.copyOf(SettingsWifiArray01, WifiUiMsg.EventMax);
	   
		     SettingsWifiArray01[(WifiUiMsg.DeviceIndex-95)*2+125] = WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn", SettingsWifiArray01);
		     
		     
		     WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125] = edittextEventVoiceOut.getText().toString().trim().replace("#", "＃");			 
		     String[] SettingsWifiArray02;
		     SettingsWifiArray02 = new String[WifiUiMsg.EventMax];
		     SettingsWifiArray02 = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut");
		     SettingsWifiArray02 = Arrays.copyOf(SettingsWifiArray02, WifiUiMsg.EventMax);
	  
		     SettingsWifiArray02[(WifiUiMsg.DeviceIndex-95)*2+125] = WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut", SettingsWifiArray02);
		     
		     
		     
		     
		     
		     WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125+1] = edittextEventOffVoiceIn.getText().toString().trim().replace("#", "＃");			 
		     String[] SettingsWifiArray03;
		     SettingsWifiArray03 = new String[WifiUiMsg.EventMax];
		     // This re-reads EventVoiceIn after the on slot was committed above. commit() writes
		     // synchronously, so both slots survive.
		     SettingsWifiArray03 = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn");
		     SettingsWifiArray03 = Arrays.copyOf(SettingsWifiArray03, WifiUiMsg.EventMax);
	   
		     SettingsWifiArray03[(WifiUiMsg.DeviceIndex-95)*2+125+1] = WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125+1];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn", SettingsWifiArray03);
		     
		     
		     WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125+1] = edittextEventOffVoiceOut.getText().toString().trim().replace("#", "＃");			 
		     String[] SettingsWifiArray04;
		     SettingsWifiArray04 = new String[WifiUiMsg.EventMax];
		     SettingsWifiArray04 = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut");
		     SettingsWifiArray04 = Arrays.copyOf(SettingsWifiArray04, WifiUiMsg.EventMax);
	  
		     SettingsWifiArray04[(WifiUiMsg.DeviceIndex-95)*2+125+1] = WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125+1];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut", SettingsWifiArray04);
		     
	     
	
		finish();
	}
	
	public void Btn_No(View v)
	{
		
		finish();
	}
	
	
	/*
	 * 读取保存字符串数值
	 * */
	 public String[] readPreferencesStringBuf(String perferencesName,String key) 
	 {
	     SharedPreferences sharedPreferences = getSharedPreferences(perferencesName,Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS); // 私有数据
	     String regularEx = "#";
	     String [ ] str;
	     String values;
	     values = sharedPreferences.getString(key, "");
	     // Empty fields are kept; the empty part after the closing "#" is dropped, and a missing
	     // key gives no fields. The caller grows a shorter array to its full length.
	     str = values.split(regularEx, -1); 
	     return Arrays.copyOf(str, str.length - 1);
	 }
	  
	 /*
	  * 保存字符串数值
	  * */
	 public void writePreferencesStringBuf(String perferencesName,String key,String[] values)
	 {
	     SharedPreferences sharedPreferences = getSharedPreferences(perferencesName,Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS); // 私有数据
	     String [] str = values;
	     String values2 = "";
	     String regularEx = "#";
	     // A null or empty array leaves the stored value untouched.
	     if(str!=null && str.length>0)
	     {
	         for (String i : str) 
	         {
	        	  
	        	 // Every element, including the last, is followed by "#". A null element is
	        	 // written as the text "null".
	        	 values2+=i;
	        	 values2+=regularEx;
	             
	         }
	         SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器 
	         editor.putString(key, values2);
	         editor.commit();// 提交修改
	     }else{
	         return;
	     }
	 }
}
