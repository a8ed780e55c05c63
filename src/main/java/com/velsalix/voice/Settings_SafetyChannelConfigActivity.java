/*
 * Edits one safety area, the one at index WifiUiMsg.SafetyArea: onResume shows its stored name and
 * type bit, and btn_Yes saves the name locally and sends the registers to the device. The name
 * list is stored in SharedPreferences as one "#"-joined string, read and written by the two helper
 * methods at the end. The handler installed in onResume copies the device's echoed registers into
 * WifiUiMsg and sets WifiUiMsg.Function. The save thread started by btn_Yes polls that field to
 * decide between closing the screen and posting a failure message. onResume must have run first,
 * so that replies and the failure message reach this screen's handler.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import java.util.Arrays;

public class Settings_SafetyChannelConfigActivity extends Activity {
	/**
	 * Message code the save thread posts when no confirmation arrives; the handler from onResume
	 * turns it into a toast.
	 */
	final static int FLAG_SetSafetySensorSwitchReg_FAILED        = 0x101;
	private EditText edittext_SafetyName=null;
	private Switch switchSafetyType=null;
	private Switch switchSafetyOutDelay=null;
	private Switch switchSafetyInDelay=null;
	private LinearLayout linearlayoutSafetyOutDelay=null;
	private LinearLayout linearlayoutSafetyInDelay=null;
    @Override
    protected void onResume()
    {
		// Only areas 0, 1, 30 and 31 keep the out and in delay rows; for every other area both
		// layouts are emptied on each resume.
		if(   (WifiUiMsg.SafetyArea!=0) && (WifiUiMsg.SafetyArea!=1)
			&&(WifiUiMsg.SafetyArea!=30)&&(WifiUiMsg.SafetyArea!=31) )
		{
			 linearlayoutSafetyOutDelay.removeAllViews();	
			 linearlayoutSafetyInDelay.removeAllViews();		
		}
		// The name array is indexed directly by SafetyArea, so an index outside the array throws
		// here.
		if(WifiUiMsg.SafetyAreaName[WifiUiMsg.SafetyArea]!=null)
		{
			edittext_SafetyName.setText(WifiUiMsg.SafetyAreaName[WifiUiMsg.SafetyArea]);
		}
		// Only a returned value of 1 turns the switch on; any other value leaves it off.
		if(WifiUiMsg.ReadLongRegBit(WifiUiMsg.SafetyType, WifiUiMsg.SafetyArea)==1)
		{
			switchSafetyType.setChecked(true);
		}
		else
		{
			switchSafetyType.setChecked(false);
		}
	    MyApp myApp = (MyApp)getApplication(); 
	    myApp.GetHandler();   	
        // Created on the UI thread, so handleMessage runs there and may touch views; SetHandler
        // below makes it the app-wide target for Wifi_2 messages.
        Handler handerWifiMsg = new Handler()
        {
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {                               
	                case FLAG_SetSafetySensorSwitchReg_FAILED:
	                    Toast.makeText(Settings_SafetyChannelConfigActivity.this, "防区类型保存失败！", Toast.LENGTH_SHORT).show(); 
	                    break;
	                case Wifi_2.FLAG_WrongPassword:
	                     Toast.makeText(Settings_SafetyChannelConfigActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
	                    break;	
	                case Wifi_2.FLAG_SEND_FAILED:
	                     Toast.makeText(Settings_SafetyChannelConfigActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
	                    break;	                      
	                case Wifi_2.FLAG_OFFLINE:
		                new  AlertDialog.Builder(Settings_SafetyChannelConfigActivity.this).setIcon(getResources().getDrawable(R.drawable.login_error_icon)).setTitle("提示").setPositiveButton("确定", null).setMessage("网络离线,请重新登录！").create().show();
	               
	                    break;	                       
	                 // The reply carries two registers: element 0 is the switch register and
	                 // element 1 the type register. Setting Function is what ends the polling loop
	                 // in btn_Yes.
	                 case Wifi_2.FLAG_SetSafetySensorSwitchReg:
	                	 WifiUiMsg.Function=Wifi_2.FLAG_SetSafetySensorSwitchReg;
	                	 WifiUiMsg.obj = msg.obj;
	                	 long[] obj = (long[])msg.obj;
	                	 long[] SensorSwitchRegBuf = (long[])msg.obj;
	                	 WifiUiMsg.SafetySwitchReg= SensorSwitchRegBuf[0];
	
	                	 WifiUiMsg.SafetyType= SensorSwitchRegBuf[1];
	                	 break;	
	                 default:
	                    break;
                }
                super.handleMessage(msg);
            }
        };
        myApp.SetHandler(handerWifiMsg);	    
		super.onResume();
	}    	
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_safetychannelconfig);

		edittext_SafetyName=(EditText)findViewById(R.id.edittext_SafetyName);

		switchSafetyType=(Switch)findViewById(R.id.switchSafetyType);
		switchSafetyOutDelay=(Switch)findViewById(R.id.switchSafetyOutDelay);
		switchSafetyInDelay=(Switch)findViewById(R.id.switchSafetyInDelay);
		linearlayoutSafetyOutDelay=(LinearLayout)findViewById(R.id.linearlayoutSafetyOutDelay);
		linearlayoutSafetyInDelay=(LinearLayout)findViewById(R.id.linearlayoutSafetyInDelay);

		switchSafetyType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			}				
		});
		switchSafetyOutDelay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			}				
		});
		switchSafetyInDelay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			}				
		});
		
    }

    public void btn_Yes(View v)
    {
    	// "#" is replaced by a full-width sign because "#" separates entries in the stored list; a
    	// raw "#" would split one name into two.
    	WifiUiMsg.SafetyAreaName[WifiUiMsg.SafetyArea]=edittext_SafetyName.getText().toString().replace("#", "＃");
    	// The whole stored name list is read, one entry is replaced, and the list is written back.
    	// A list stored shorter is first grown to its full length; the added entries are null.
    	String[] string=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,String.valueOf(WifiUiMsg.PROGRAM_ID)+"SafetyAreaName");
    	string=Arrays.copyOf(string,WifiUiMsg.SafetyAreaMax);
    	string[WifiUiMsg.SafetyArea]=WifiUiMsg.SafetyAreaName[WifiUiMsg.SafetyArea];
    	writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,String.valueOf(WifiUiMsg.PROGRAM_ID)+"SafetyAreaName",string);
		// SetRegBit writes into an array, so SafetyType is wrapped in a one-element array and read
		// back after this area's bit is set or cleared.
		if(switchSafetyType.isChecked()==true)
		{
			long[] buf = new long[1];
			buf[0]=WifiUiMsg.SafetyType;
			WifiUiMsg.SetRegBit(buf,WifiUiMsg.SafetyArea, 1);
			WifiUiMsg.SafetyType= buf[0];
		}
		else
		{
			long[] buf = new long[1];
			buf[0]=WifiUiMsg.SafetyType;
			WifiUiMsg.SetRegBit(buf,WifiUiMsg.SafetyArea, 0);
			WifiUiMsg.SafetyType= buf[0];
		}
	    
		new Thread(new Runnable() {
	    	public void run() {            
	            // Function is cleared before sending, so a reply left over from an earlier save is
	            // not taken as confirmation.
	            WifiUiMsg.Function = 0;
			    MyApp myApp = (MyApp)getApplication();
			    Wifi_2 wifi=myApp.GetWifi();
				wifi.SetSafetySensorSwitchReg(WifiUiMsg.SafetySwitchReg, WifiUiMsg.SafetyType);
	            int  TimeOut = 0;   
	            // wait up to about 4 seconds for the device to confirm
	            while ((WifiUiMsg.Function != Wifi_2.FLAG_SetSafetySensorSwitchReg)&&(TimeOut<4000))
	            {            	            	           
	            	// Each pass sleeps about 1 ms, so 4000 passes give roughly four seconds or
	            	// more, since a sleep can last longer than asked.
	            	TimeOut++;
	            	
	                try
	                {
	                	Thread.sleep(1);
	                }
	                catch(InterruptedException e)
	                {   
	                    e.printStackTrace();
	                }           
	            }  
	            if(WifiUiMsg.Function == Wifi_2.FLAG_SetSafetySensorSwitchReg)
	            {
	            	finish();
			    }
	            else
	            {
	            	// The failure goes to whatever handler the app holds now, normally the one
	            	// from onResume, which shows a toast on the UI thread.
	            	Message message = new Message();  
	            	message.what = FLAG_SetSafetySensorSwitchReg_FAILED;  
	            	message.obj="防区类型保存失败！";	
	            	Handler handerWifiMsg=myApp.GetHandler();	     	
	            	handerWifiMsg.sendMessage(message); 					
	            }
	    	}
	    }).start();
    }
    public void btn_No(View v)
    {
		finish();
    }
    /**
     * Splits on "#" and keeps empty entries, dropping only the empty part after the closing "#".
     * For example, "A#B#" gives {"A","B"} and "A##" gives {"A",""}. An empty stored value gives
     * no entries. A name containing "#" becomes two entries.
     */
    public String[] readPreferencesStringBuf(String ProgramID, String Name)//读配置文件
	{
    	String   regularEx="#";
    	String[] values;
   	 	String   tempstr="";    	
		SharedPreferences preferences = getSharedPreferences(ProgramID,MODE_MULTI_PROCESS); 
		tempstr = preferences.getString(Name, ""); 
		values =tempstr.split(regularEx,-1);
		return(Arrays.copyOf(values,values.length-1));
	}
	/**
	 * Each entry is followed by "#", so {"A","B"} is stored as "A#B#" and read back as {"A","B"};
	 * a null entry is concatenated as the text "null". A null or empty array returns before
	 * writing, leaving the stored value as it was.
	 */
	public void writePreferencesStringBuf(String ProgramID, String Name, String[] values)//写配置文件
	{
	    String tempstr="";
		String   regularEx="#";
		int  buflen=0;
		SharedPreferences preferences = getSharedPreferences(ProgramID,MODE_MULTI_PROCESS); 
		if(values!=null)//字符串数组不能为空
		{
			buflen=values.length;
			if(buflen>0)
			{
				for(int I=0;I<buflen;I++)
				{
					tempstr=tempstr+values[I];//每行以#号隔开
					tempstr=tempstr+regularEx;
				}
			}
			else
			{
				return;//字符串数组长度为0
			}
		}
		else
		{
	    	return;//字符串数组为空
		}
		//写入配置文件
		SharedPreferences.Editor et = preferences.edit(); 
		et.putString(Name, tempstr); 
		// commit writes synchronously on the calling thread, which for btn_Yes is the UI thread.
		et.commit();    	 	
	}        
}
