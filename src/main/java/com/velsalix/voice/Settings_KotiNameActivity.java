/*
 * Edits the name of the device chosen by WifiUiMsg.DeviceIndex, plus four voice phrases, with an
 * in and out phrase each for the on event and the off event. onResume fills the fields from the
 * WifiUiMsg arrays. btn_Yes writes the edited values back to those arrays and to shared
 * preferences, where each array is stored as one string with '#' after every element. The event
 * slots come from the device index as (DeviceIndex-95)*2+125 for on and the next slot for off.
 */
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
	
		// For example, device 100 uses event slot (100-95)*2+125 = 135 for the on phrases and 136
		// for the off phrases.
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
		 
		     
			 // '#' separates fields in the stored string, so it is replaced by the full-width ＃
			 // before saving; otherwise one value would split into several when read back.
			 WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex] = edittextDeviceName.getText().toString().trim().replace("#", "＃");			 
			 String[] storedDeviceNames;
			 // Reads the stored list and pads it to DeviceMax so this index is in range even when
			 // fewer names were saved, then changes one slot and writes the whole list back.
			 storedDeviceNames = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"DeviceName");
			 storedDeviceNames = Arrays.copyOf(storedDeviceNames, WifiUiMsg.DeviceMax);
			 storedDeviceNames[WifiUiMsg.DeviceIndex] = WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"DeviceName", storedDeviceNames);
	   
		     WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125] = edittextEventVoiceIn.getText().toString().trim().replace("#", "＃");			 
		     String[] storedEventVoiceIn;
		     storedEventVoiceIn = new String[WifiUiMsg.EventMax];
		     storedEventVoiceIn = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn");
		     storedEventVoiceIn = Arrays.copyOf(storedEventVoiceIn, WifiUiMsg.EventMax);
	   
		     storedEventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125] = WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn", storedEventVoiceIn);
		     
		     
		     WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125] = edittextEventVoiceOut.getText().toString().trim().replace("#", "＃");			 
		     String[] storedEventVoiceOut;
		     storedEventVoiceOut = new String[WifiUiMsg.EventMax];
		     storedEventVoiceOut = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut");
		     storedEventVoiceOut = Arrays.copyOf(storedEventVoiceOut, WifiUiMsg.EventMax);
	  
		     storedEventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125] = WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut", storedEventVoiceOut);
		     
		     
		     
		     
		     
		     WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125+1] = edittextEventOffVoiceIn.getText().toString().trim().replace("#", "＃");			 
		     String[] storedEventOffVoiceIn;
		     storedEventOffVoiceIn = new String[WifiUiMsg.EventMax];
		     // Reads the list again after the on phrase was just written, so that phrase is kept
		     // when this off phrase is saved into the same string.
		     storedEventOffVoiceIn = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn");
		     storedEventOffVoiceIn = Arrays.copyOf(storedEventOffVoiceIn, WifiUiMsg.EventMax);
	   
		     storedEventOffVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125+1] = WifiUiMsg.EventVoiceIn[(WifiUiMsg.DeviceIndex-95)*2+125+1];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceIn", storedEventOffVoiceIn);
		     
		     
		     WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125+1] = edittextEventOffVoiceOut.getText().toString().trim().replace("#", "＃");			 
		     String[] storedEventOffVoiceOut;
		     storedEventOffVoiceOut = new String[WifiUiMsg.EventMax];
		     // Reads again for the same reason as the off in-phrase, so the on out-phrase saved
		     // just before survives.
		     storedEventOffVoiceOut = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut");
		     storedEventOffVoiceOut = Arrays.copyOf(storedEventOffVoiceOut, WifiUiMsg.EventMax);
	  
		     storedEventOffVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125+1] = WifiUiMsg.EventVoiceOut[(WifiUiMsg.DeviceIndex-95)*2+125+1];
		     writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"EventVoiceOut", storedEventOffVoiceOut);
		     
	     
	
		// Closes the screen only after all five values have been saved.
		finish();
	}
	
	public void Btn_No(View v)
	{
		
		// Leaves without touching WifiUiMsg or the stored lists.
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
	     // For example, the stored string "a##b#" splits into a, "", b, "", and dropping the last
	     // part leaves three fields.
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
	     // A null or empty array writes nothing, and the stored value stays as it was.
	     if(str!=null && str.length>0)
	     {
	         for (String i : str) 
	         {
	        	  
	        	 // Every element, the last one included, is followed by '#', so a, "", b becomes
	        	 // "a##b#", the form readPreferencesStringBuf expects.
	        	 values2+=i;
	        	 values2+=regularEx;
	             
	         }
	         SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器 
	         editor.putString(key, values2);
	         // commit saves before it returns, and the reads that follow in btn_Yes then see the
	         // new string.
	         editor.commit();// 提交修改
	     }else{
	         return;
	     }
	 }
}
