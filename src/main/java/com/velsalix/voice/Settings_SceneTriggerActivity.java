/*
 * Lets the user pick which event triggers a scene channel and saves that choice to the device.
 * onCreate builds a 617-entry label list from names held in WifiUiMsg, maps WifiUiMsg.DeviceIndex
 * to a channel, asks Wifi_2 to read that channel's trigger and shows the progress bar. onResume
 * gives MyApp a Handler whose read and write cases move the spinner to the position in Buf[1],
 * hide the bar and record the flag in the shared static WifiUiMsg.Function. btn_SaveBtn writes the
 * chosen position from a worker thread that polls that field, then either closes the screen or
 * posts a failure code back to the handler.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Settings_SceneTriggerActivity extends Activity 
{
	/**
	 * Private what code the save thread posts when no write confirmation arrives within its
	 * polling window; the handler then hides the progress bar and shows a save-failed toast.
	 */
	private static final int FLAG_SetSceneTrigger_FAILED = 0xEEEE;
	private ProgressBar progressBar1 = null;
	private Spinner spinnerSceneTrigger = null;
	/**
	 * Spinner labels; a label's position is the trigger index sent to and read back from Wifi_2,
	 * so the slot layout built in onCreate must stay fixed.
	 */
	private String[] TriggerBuf = null;
	
	@Override  
    protected void onResume() 
	{  
		MyApp myApp = (MyApp) getApplication();
		myApp.GetHandler();
		// A new handler is made on each resume and passed to MyApp.SetHandler; because it is
		// created on the main thread, its cases can touch views directly.
		Handler handerWifiMsg = new Handler()
		{			
			@Override
			public void handleMessage(Message msg) 
			{			
				switch (msg.what) 
				{
				case Wifi_2.FLAG_SEND_FAILED:		
					try 
					{
						// Binds, then starts the service for this action within this app's
						// package, then unbinds at once; the empty connection is never used, and
						// the started service keeps running after the unbind. Any exception is
						// swallowed, which also skips the toast.
						ServiceConnection conn = new ServiceConnection() {
							@Override
							public void onServiceConnected(ComponentName name, IBinder service) {
							}
							@Override
							public void onServiceDisconnected(ComponentName name) {
							}
						};	
						//启动服务
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());	
						Settings_SceneTriggerActivity.this.bindService(IntentService, conn, Context.BIND_AUTO_CREATE);	
						Settings_SceneTriggerActivity.this.startService(IntentService);
						Settings_SceneTriggerActivity.this.unbindService(conn);
						Toast.makeText(Settings_SceneTriggerActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					} 
					catch (Exception e) 
					{
					}
					break;
				case Wifi_2.FLAG_OFFLINE:			
					try 
					{
						// Same restart sequence as the send-failure case; only the toast text
						// differs.
						ServiceConnection conn = new ServiceConnection() {
							@Override
							public void onServiceConnected(ComponentName name, IBinder service) {
							}
							@Override
							public void onServiceDisconnected(ComponentName name) {
							}
						};	
						//启动服务
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());	
						Settings_SceneTriggerActivity.this.bindService(IntentService, conn, Context.BIND_AUTO_CREATE);	
						Settings_SceneTriggerActivity.this.startService(IntentService);
						Settings_SceneTriggerActivity.this.unbindService(conn);
						Toast.makeText(Settings_SceneTriggerActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					} 
					catch (Exception e) 
					{
					}
					break;
				case Wifi_2.FLAG_ReadSceneTrigger:	
				{	
					// The polling worker compares against this shared WifiUiMsg.Function value.
					// Buf[1] carries the trigger position, and a position of 401 or more leaves
					// both the spinner and the progress bar unchanged.
					WifiUiMsg.Function = Wifi_2.FLAG_ReadSceneTrigger;
					int []Buf = (int [])msg.obj;
					int i = Buf[0];
					int Index = Buf[1];
					if(Index < 401)
					{
						spinnerSceneTrigger.setSelection(Index);
						progressBar1.setVisibility(View.INVISIBLE);
					}
					break;
				}
				case Wifi_2.FLAG_WriteSceneTrigger:
				{
					// btn_SaveBtn's thread waits for this confirmation: once Function holds this
					// flag, its loop stops and the screen finishes.
					WifiUiMsg.Function = Wifi_2.FLAG_WriteSceneTrigger;
					int []Buf = (int [])msg.obj;
					int i = Buf[0];
					int Index = Buf[1];
					if(Index < 401)
					{	
						spinnerSceneTrigger.setSelection(Index);
						progressBar1.setVisibility(View.INVISIBLE);
					}
					break;
				}
				case Wifi_2.FLAG_WrongPassword:
				{										
					Toast.makeText(Settings_SceneTriggerActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show(); 			
					break;
				}	
				case FLAG_SetSceneTrigger_FAILED:
					progressBar1.setVisibility(View.INVISIBLE);
					Toast.makeText(Settings_SceneTriggerActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
					break;
				}
				super.handleMessage(msg);
			}	
		};	
		myApp.SetHandler(handerWifiMsg);
        super.onResume();  
    }  	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_scene_trigger);
		spinnerSceneTrigger = (Spinner) findViewById(R.id.spinnerSceneTrigger);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

		// Slot layout: 0 is no trigger, and 1–16 are closed/open pairs for switch inputs 1–8
		// (input i+1 uses 2i+1 and 2i+2, so input 4 uses 7 and 8). 17–24 hold DeviceName[0..7],
		// 25–70 and 71–116 hold the 46 safety areas armed and then disarmed, 117 onward hold the
		// serial inputs, and 217–616 hold open/close pairs for DeviceName[95..294].
		TriggerBuf = new String[617];
		TriggerBuf[0] = "无";
		
		for(int i=0; i< 8; i++)		
		{
			TriggerBuf[i *2 + 1] = "开关输入" + (i + 1) + "(闭合)"; 
			TriggerBuf[i *2 + 2] = "开关输入" + (i + 1) + "(断开)";
		}
		for(int i=0; i< 8; i++)		
		{
			TriggerBuf[i + 17] = WifiUiMsg.DeviceName[i] + "(开关动作)";
		}
		for(int i=0; i< 46; i++)		
		{
			TriggerBuf[i + 25] = WifiUiMsg.SafetyAreaName[i] + "(布防状态)";
		}
		for(int i=0; i< 46; i++)		
		{
			TriggerBuf[i + 71] = WifiUiMsg.SafetyAreaName[i] + "(撤防状态)";
		}
		// Serial labels start at 117 and must end before 217, so this fits only while SerialInMax
		// is at most 100; any slots it does not reach stay null.
		for(int i=0; i< WifiUiMsg.SerialInMax; i++)		
		{
			TriggerBuf[i + 117] = WifiUiMsg.SerialInBuf[i];
		}		
		for(int i=0; i< 200; i++)		
		{
			// For i = 10 this fills slots 237 and 238 from DeviceName[105]; the last pass, i =
			// 199, fills 615 and 616 from DeviceName[294].
			TriggerBuf[i *2 + 217] = WifiUiMsg.DeviceName[i + 95] + "(打开)"; 
			TriggerBuf[i *2 + 218] = WifiUiMsg.DeviceName[i + 95] + "(关闭)";
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,TriggerBuf);	
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerSceneTrigger.setAdapter(adapter);
		spinnerSceneTrigger.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinnerSceneTrigger.setVisibility(View.VISIBLE);
		
		// Channel 0 is the fallback when DeviceIndex is in neither range. 32–35 map to channels
		// 0–3 and 295–330 map to 4–39, so DeviceIndex 300 gives 300 - 295 + 4 = 9.
		int channel = 0;
    	if(WifiUiMsg.DeviceIndex >= 32 && WifiUiMsg.DeviceIndex <= 35)
		{	
			channel = WifiUiMsg.DeviceIndex  - 32;
		}
    	else if(WifiUiMsg.DeviceIndex >= 295 && WifiUiMsg.DeviceIndex <= 330)
		{			
			channel = WifiUiMsg.DeviceIndex - 295 + 4;
		}

		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.ReadSceneTrigger(channel);
		progressBar1.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Both callbacks are empty, so a change of selection has no effect until btn_SaveBtn reads
	 * getSelectedItemPosition.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
		
		//Spinner控件选择改变时
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			//position为选择项的索引值，第一项为0
		}
						
		//Spinner控件没有选择项时
		public void onNothingSelected(AdapterView<?> parent) {	
		}
	}
	/**
	 * Kept as a field so the worker thread can read it. When DeviceIndex is in neither range, it
	 * keeps the channel from the previous save, or 0 on the first save.
	 */
	int scenechannel = 0;
    public void btn_SaveBtn(View v) 
    {
    	if(WifiUiMsg.DeviceIndex >= 32 && WifiUiMsg.DeviceIndex <= 35)
		{	
    		scenechannel = WifiUiMsg.DeviceIndex  - 32;
		}
    	else if(WifiUiMsg.DeviceIndex >= 295 && WifiUiMsg.DeviceIndex <= 330)
		{			
    		scenechannel = WifiUiMsg.DeviceIndex - 295 + 4;
		}
    	
    	final int triggerIndex = spinnerSceneTrigger.getSelectedItemPosition();
    	
		progressBar1.setVisibility(View.VISIBLE);		

    	new Thread(new Runnable() 
    	{
    		public void run()
    		{
				// Cleared first so that a flag left over from an earlier reply is not taken as
				// this write's confirmation.
				WifiUiMsg.Function = 0;
				MyApp myApp = (MyApp) getApplication();
				Wifi_2 wifi = myApp.GetWifi();    
				wifi.WriteSceneTrigger(scenechannel, triggerIndex);
		    	// Polls about every millisecond for up to 4000 sleeps, so it waits at least four
		    	// seconds; the flag is set on the main thread by the handler's write case.
		    	for(int i=0; i<4000; i++)
	       		{
	       			if(WifiUiMsg.Function == Wifi_2.FLAG_WriteSceneTrigger) break;
	       			try 
	       			{
						Thread.sleep(1);
					} 
	       			catch (InterruptedException e) 
					{
						e.printStackTrace();
						
					}	
	       		}
		    	// On success the worker closes the screen itself. On timeout the failure code goes
		    	// to whichever handler MyApp holds at that moment, normally the one installed in
		    	// onResume.
		    	if(WifiUiMsg.Function == Wifi_2.FLAG_WriteSceneTrigger)
		    	{
					Settings_SceneTriggerActivity.this.finish();
		    	}
		    	else
		    	{
		    		Message message = new Message();
		    		message.what = FLAG_SetSceneTrigger_FAILED;
		    		myApp.GetHandler().sendMessage(message);
		    	}
    		}
		}).start();
	}	
	
    public void btn_back(View v)  							
    {
    	finish();
	} 
    
  //创建目录并写入文本文件
  	private Boolean WriteTxtFile(String strFilePath,String filename, String[] strbuf, int strCount)
  	{
  		//每次写入时，都换行写
  		try
  		{
  			//存储卡已挂载时创建或打开目录
  			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))			
  			{
  				// Only an IOException gives false; an unmounted card shows a toast and still
  				// returns true. Each of the first strCount entries (strCount must not exceed
  				// strbuf.length) is written with a CRLF ending in the default charset, replacing
  				// any existing file.
  				File BuildDir = new File(strFilePath);
  				if(!BuildDir.exists())  				
  				{
  					BuildDir.mkdirs();
  				}  			  				

  				File saveFile = new File(BuildDir, filename);  				
  			  				
  				FileOutputStream stream = new FileOutputStream(saveFile);  				  			  	  			  	  								  			  				  			  		   			  			  	
  				for (int i = 0; i < strCount; i++)
  				{
  					String str = strbuf[i] + "\r\n";  			
  					stream.write(str.getBytes());
  				}  			  				
  				
  				stream.close();
  			}
  			else 
  			{
  				Toast.makeText(this,"没有存储卡！",Toast.LENGTH_LONG).show();
  			}
  		}
  		catch (IOException e)
  		{		
  			return false;
  		} 
  		return true;
  	}
  	
  	//读取文本文件
  	public boolean ReadTxtFile(String strFilePath,String[] str, int strCount)//根据文件名读文件内容，结果放在String数组中,true表示文件存在且读取成功
  	{	
  		// True means the file opened, even if it held fewer than strCount lines; reading stops at
  		// the first null line and leaves the rest of str unchanged. A directory path, a missing
  		// file or any other exception leaves the result false.
  		boolean r = false;
  		String path = strFilePath;    
        try 
        { 
        	//打开文件   	
      		File file = new File(path);  		
      		if(!file.isDirectory())     //检查此路径名的文件是否是一个目录(文件夹)   		 		
      		{            	
      			try 
      			{                    
      				InputStream instream = new FileInputStream(file);   
      		          
      				if (instream != null)    
      				{
      					InputStreamReader inputreader = new InputStreamReader(instream);   
  		                BufferedReader buffreader = new BufferedReader(inputreader);    
  		                String line;    
  		             
  		                for(int i = 0; i < strCount; i++)  		                
  		                {
  		                	line = buffreader.readLine();      
  		              		if(line != null)
  		              			str[i] = line;
  		              		else
  		              			break;  		              	
  		                }   	                    
      				}  		                
      				r = true;
      			}
  		        catch (FileNotFoundException e) 
  		        {    
  		        }    
  		        catch (IOException e) 
  		        {
  		        } 
      		}  		
        } 
        catch (Exception e) 
        {    
        }  
        return r;
  	}  	   	
}
