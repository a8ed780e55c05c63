/*
 * Edits the name and the four voice strings of the device at WifiUiMsg.DeviceIndex and stores them
 * in SharedPreferences. onCreate copies the current values from the shared WifiUiMsg arrays. In
 * those arrays the name sits at the device index, and the on and off voice strings sit at twice
 * the index and one more. The save button writes the edited text back to those arrays. A worker
 * thread then updates each stored '#'-joined list through readPreferencesStringBuf and
 * writePreferencesStringBuf, changing only this device's slots, and closes the activity.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

public class Settings_RelayNameActivity extends Activity {
	private EditText edittextDeviceName=null;
	private EditText edittextEventVoiceIn=null;
	private EditText edittextEventVoiceOut=null;
	private EditText edittextEventOffVoiceIn=null;
	private EditText edittextEventOffVoiceOut=null;
    @Override
    protected void onResume() {
        super.onResume();
	  }
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.settings_relayname);        
		edittextDeviceName=(EditText)findViewById(R.id.edittextDeviceName);
		edittextEventVoiceIn=(EditText)findViewById(R.id.edittextEventVoiceIn);
		edittextEventVoiceOut=(EditText)findViewById(R.id.edittextEventVoiceOut);

		edittextEventOffVoiceIn=(EditText)findViewById(R.id.edittextEventOffVoiceIn);
		edittextEventOffVoiceOut=(EditText)findViewById(R.id.edittextEventOffVoiceOut);
        
        // The event arrays hold two slots per device: for DeviceIndex 3 the name is slot 3, and
        // the voice strings are slots 6 (on) and 7 (off).
        edittextDeviceName.setText(WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex]);
        edittextEventVoiceIn.setText(WifiUiMsg.EventVoiceIn[WifiUiMsg.DeviceIndex*2]);
        edittextEventVoiceOut.setText(WifiUiMsg.EventVoiceOut[WifiUiMsg.DeviceIndex*2]);
        

        edittextEventOffVoiceIn.setText(WifiUiMsg.EventVoiceIn[WifiUiMsg.DeviceIndex*2+1]);
        edittextEventOffVoiceOut.setText(WifiUiMsg.EventVoiceOut[WifiUiMsg.DeviceIndex*2+1]);

    }
	
    public void btn_Yes(View v){
      MyApp application = (MyApp) getApplication();
      // '#' separates entries in the stored lists, so it is replaced by the full-width '＃';
      // otherwise this entry would split in two on the next read.
      WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex]=edittextDeviceName.getText().toString().trim().replace("#", "＃");
      WifiUiMsg.EventVoiceIn[WifiUiMsg.DeviceIndex*2]=edittextEventVoiceIn.getText().toString().trim().replace("#", "＃");
      WifiUiMsg.EventVoiceOut[WifiUiMsg.DeviceIndex*2]=edittextEventVoiceOut.getText().toString().trim().replace("#", "＃");
      
      WifiUiMsg.EventVoiceIn[WifiUiMsg.DeviceIndex*2+1]=edittextEventOffVoiceIn.getText().toString().trim().replace("#", "＃");
      WifiUiMsg.EventVoiceOut[WifiUiMsg.DeviceIndex*2+1]=edittextEventOffVoiceOut.getText().toString().trim().replace("#", "＃");
      
      //开启一个线程保存到本地
      new Thread(new Runnable(){
         @Override
         public void run() {
		 // Read-modify-write: only this device's slot in the stored '#'-joined list is replaced.
		 // A list stored shorter is first grown to its full length; the added entries are null.
		 String sDeviceName[]=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName");
		 // A stored list longer than DeviceMax is cut to that length as well, which keeps the
		 // index below in range.
		 sDeviceName=Arrays.copyOf(sDeviceName,WifiUiMsg.DeviceMax);
 		 sDeviceName[WifiUiMsg.DeviceIndex]=WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex];
 		 writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName",sDeviceName);
		 
		 String EventVoiceIn[]=new String[WifiUiMsg.EventMax];
		 sDeviceName=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn");
		 sDeviceName=Arrays.copyOf(sDeviceName,WifiUiMsg.EventMax);
		 sDeviceName[WifiUiMsg.DeviceIndex*2]=WifiUiMsg.EventVoiceIn[WifiUiMsg.DeviceIndex*2];
		 writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn",sDeviceName);

		 String EventVoiceOut[]=new String[WifiUiMsg.EventMax];
		 sDeviceName=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut");
		 sDeviceName=Arrays.copyOf(sDeviceName,WifiUiMsg.EventMax);
		 sDeviceName[WifiUiMsg.DeviceIndex*2]=WifiUiMsg.EventVoiceOut[WifiUiMsg.DeviceIndex*2];
		 writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut",sDeviceName);
 		
		 String EventVoiceIn1[]=new String[WifiUiMsg.EventMax];
		 // Read again because commit() above has already stored the new value, so the on slot just
		 // written is kept while the off slot is replaced.
		 sDeviceName=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn");
		 sDeviceName=Arrays.copyOf(sDeviceName,WifiUiMsg.EventMax);
		 sDeviceName[WifiUiMsg.DeviceIndex*2+1]=WifiUiMsg.EventVoiceIn[WifiUiMsg.DeviceIndex*2+1];
		 writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn",sDeviceName);

		 String EventVoiceOut1[]=new String[WifiUiMsg.EventMax];
		 sDeviceName=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut");
		 sDeviceName=Arrays.copyOf(sDeviceName,WifiUiMsg.EventMax);
		 sDeviceName[WifiUiMsg.DeviceIndex*2+1]=WifiUiMsg.EventVoiceOut[WifiUiMsg.DeviceIndex*2+1];
		 writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut",sDeviceName);
      		 
		 // Runs only after every write above has returned.
		 Settings_RelayNameActivity.this.finish();
         }
      }).start();      
      
	}
    //退出
    public void Btn_No(View v){
    	// Leaves without touching the shared arrays or the preferences.
    	Settings_RelayNameActivity.this.finish();
    }
    //读取本地保存
    public String []readPreferencesStringBuf(String perferencesName,String key){
        String regularEx = "#";
        String values="";
        String []s1;
         
        SharedPreferences pref = getSharedPreferences(perferencesName,Settings_RelayNameActivity.MODE_MULTI_PROCESS);
        values = pref.getString(key, "");
        // Empty entries are kept; the empty part after the closing '#' is dropped, and a missing
        // key gives no entries.
        s1=values.split(regularEx,-1);
        // Drops the final part; e.g. "a##b#" splits to [a, "", b, ""] and returns [a, "", b]. A
        // value that does not end in '#' loses its last entry.
        return Arrays.copyOf(s1,s1.length-1);
    }
    public void writePreferencesStringBuf(String perferencesName,String key,String[] values){
       String regularEx = "#";
       String str="";
       SharedPreferences pref = getSharedPreferences(perferencesName,Settings_RelayNameActivity.MODE_MULTI_PROCESS);
       // A null or empty array writes nothing, so the stored value stays as it was.
       if(values!=null&&values.length>0){
           for(String value:values){
               // Every entry, the last included, is followed by '#', to match the drop of the
               // final part on reading; e.g. [a, b] becomes "a#b#", and a null entry is written as
               // the text null.
               str+=value+regularEx;
           }
           SharedPreferences.Editor et = pref.edit();
           et.putString(key, str);
           // commit() stores the change before returning, so the next read in btn_Yes sees it.
           et.commit();
      }
    }
}
