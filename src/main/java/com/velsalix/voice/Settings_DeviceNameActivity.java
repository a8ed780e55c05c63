/*
 * Edits the name of the device at WifiUiMsg.DeviceIndex and the two voice texts of the event at
 * WifiUiMsg.EventIndex. The fields are prefilled from WifiUiMsg's arrays, and btn_Yes updates both
 * those arrays and '#'-joined lists kept in the preferences file named by PROGRAM_ID, under keys
 * prefixed with PROGRAM_ID.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

public class Settings_DeviceNameActivity extends Activity {
	
	private EditText edittextDeviceName = null;
	private EditText edittextEventVoiceIn = null;
	private EditText edittextEventVoiceOut = null;
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_devicename);
		
		edittextDeviceName = (EditText) findViewById(R.id.edittextDeviceName);
		edittextEventVoiceIn = (EditText) findViewById(R.id.edittextEventVoiceIn);
		edittextEventVoiceOut = (EditText) findViewById(R.id.edittextEventVoiceOut);
		
		MyApp myApp = (MyApp) getApplication();
		
		// DeviceIndex and EventIndex must already be set within the arrays' bounds; this activity
		// never changes them.
		edittextDeviceName.setText(WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex]);
		edittextEventVoiceIn.setText(WifiUiMsg.EventVoiceIn[WifiUiMsg.EventIndex]);
		edittextEventVoiceOut.setText(WifiUiMsg.EventVoiceOut[WifiUiMsg.EventIndex]);

		
	}
	
	/**
	 * For each value, the stored list is read, one entry is replaced and the whole list is written
	 * back. A list stored shorter is first grown to its full length; the added entries are null.
	 */
	public void btn_Yes(View v) {
		MyApp myApp = (MyApp) getApplication();	
		
		// '#' separates the stored entries, so a raw '#' would split one entry into two on the
		// next read; the full-width '＃' keeps it whole, turning "A#B" into "A＃B".
		WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex] = edittextDeviceName.getText().toString().trim().replace("#", "＃");
		
		String[] storedDeviceNames = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID + "DeviceName");
		// copyOf also cuts a longer stored list to DeviceMax, so the entry at DeviceIndex exists
		// whenever DeviceIndex is below DeviceMax.
		storedDeviceNames = Arrays.copyOf(storedDeviceNames, WifiUiMsg.DeviceMax);
		storedDeviceNames[WifiUiMsg.DeviceIndex] = WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex];
		writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID + "DeviceName", storedDeviceNames);		
		
		WifiUiMsg.EventVoiceIn[WifiUiMsg.EventIndex] = edittextEventVoiceIn.getText().toString().trim().replace("#", "＃");
		String[] storedEventVoiceIn = new String[WifiUiMsg.EventMax];
		storedEventVoiceIn = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID + "EventVoiceIn");
		storedEventVoiceIn = Arrays.copyOf(storedEventVoiceIn, WifiUiMsg.EventMax);
		storedEventVoiceIn[WifiUiMsg.EventIndex] = WifiUiMsg.EventVoiceIn[WifiUiMsg.EventIndex];
		writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID + "EventVoiceIn", storedEventVoiceIn);		
		
		WifiUiMsg.EventVoiceOut[WifiUiMsg.EventIndex] = edittextEventVoiceOut.getText().toString().trim().replace("#", "＃");
		String[] storedEventVoiceOut = new String[WifiUiMsg.EventMax];
		storedEventVoiceOut = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID + "EventVoiceOut");
		storedEventVoiceOut = Arrays.copyOf(storedEventVoiceOut, WifiUiMsg.EventMax);
		storedEventVoiceOut[WifiUiMsg.EventIndex] = WifiUiMsg.EventVoiceOut[WifiUiMsg.EventIndex];
		writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID + "EventVoiceOut", storedEventVoiceOut);	

		finish();
	}

	public void Btn_No(View v) {
		finish();	
	}
	
	/**
	 * Splits on '#' and keeps empty entries, so "a#b##" gives {"a","b",""}, as written. The
	 * empty part after the closing '#' is dropped, and a missing key gives no entries.
	 */
	public String[] readPreferencesStringBuf(String perferencesName, String key) {
    	String regularEx = "#";
    	String str = "";
    	String[] values;   	

		SharedPreferences pref = getSharedPreferences(perferencesName, 
				Context.MODE_MULTI_PROCESS);     		
		str = pref.getString(key, "");
		
		// The -1 limit keeps trailing empty strings; the last piece is the empty text after the
		// closing '#', so a stored value lacking that '#' loses its last entry.
		values = str.split(regularEx, -1);
        
        return Arrays.copyOf(values, values.length - 1);
    }

    public void writePreferencesStringBuf(String perferencesName, String key, String[] sbuf) {
    	String regularEx = "#";
    	String str = "";

		SharedPreferences pref = getSharedPreferences(perferencesName, 
				Context.MODE_MULTI_PROCESS);  
		
		// A null or empty array writes nothing and leaves the stored value unchanged.
		if ((sbuf != null) && (sbuf.length > 0)) {
            for (String s : sbuf) {
            	// Each entry is followed by '#', so {"a","b"} becomes "a#b#", which
            	// readPreferencesStringBuf turns back into {"a","b"}.
            	str += s;
                str += regularEx;
            }
            
            SharedPreferences.Editor et = pref.edit();
            et.putString(key, str);
            et.commit();
        } 
    }	
	    
}
