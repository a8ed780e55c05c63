/*
 * Lets the user view and change a switch-type setting held by the remote device, through the
 * `Wifi_2` instance that `MyApp` shares. `onCreate` sends a read request and shows a progress bar.
 * `onResume` runs after `onCreate` in the Activity lifecycle and gives `MyApp` a handler that
 * shows the reply on the switch. `btn_Yes` writes the switch state from a worker thread. It then
 * polls the static `WifiUiMsg.Function`, which the handler sets when the write acknowledgement
 * arrives, and either closes the screen or posts a failure message back to the handler.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

public class Settings_SwitchTypeActivity extends Activity{
	
/**
 * Kept apart from 0xFF, 0x1003, 0x1004, 33 and 34, so the failure notice cannot be mistaken for
 * any other message this handler takes.
 */
private static final int FLAG_WriteSwitchType_FAILED  = 0xEEEE; 
	
	/**
	 * Checked stands for type 1 on the device and unchecked for 0; the read reply and `btn_Yes`
	 * both use this mapping.
	 */
	private Switch switchSwitchType = null;
	/**
	 * Visible while a read or write waits for its reply; the handler hides it when the reply
	 * comes.
	 */
	private ProgressBar progressBarSwitch = null;
	
	@Override
	protected void onResume() {
		MyApp app = (MyApp)getApplication();
		app.GetHandler();
		
		// A new handler is built on every resume, so replies are handled against this activity's
		// current views.
		Handler handerWifiMsg = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch(msg.what)
				{

				case Wifi_2.FLAG_WrongPassword://提示Toast
				{
					Toast.makeText(Settings_SwitchTypeActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
					
					break;
				}
				
				// Binding, starting and then unbinding the `WifiService` leaves it running as a
				// started service after the unbind. If any call throws, the exception is dropped
				// and the toast is not shown.
				case Wifi_2.FLAG_SEND_FAILED://断线重连
					
					try
					{
						ServiceConnection conn = new ServiceConnection()
				        {
							@Override
							public void onServiceDisconnected(ComponentName name) {
								
							}

							@Override
							public void onServiceConnected(ComponentName name,IBinder service) {
								
							}
				        };
				
				        Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
				        Settings_SwitchTypeActivity.this.bindService(IntentService, conn,Context.BIND_AUTO_CREATE);
				        Settings_SwitchTypeActivity.this.startService(IntentService);
				        Settings_SwitchTypeActivity.this.unbindService(conn);
				        Toast.makeText(Settings_SwitchTypeActivity.this,"发送失败，网络正在重新连接...",Toast.LENGTH_SHORT).show();
					}
		            catch(Exception e)
		            {
		            }
					
					break;
					
				// Runs the same service restart as the send-failure case; only the toast text
				// differs.
				case Wifi_2.FLAG_OFFLINE://断线重连
					
					try
					{
						ServiceConnection conn = new ServiceConnection()
				        {
							@Override
							public void onServiceDisconnected(ComponentName name) {
								
							}

							@Override
							public void onServiceConnected(ComponentName name,IBinder service) {
								
							}
				        };
				
				        Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
				        Settings_SwitchTypeActivity.this.bindService(IntentService, conn,Context.BIND_AUTO_CREATE);
				        Settings_SwitchTypeActivity.this.startService(IntentService);
				        Settings_SwitchTypeActivity.this.unbindService(conn);
				        Toast.makeText(Settings_SwitchTypeActivity.this,"网络离线，正在重新连接...",Toast.LENGTH_SHORT).show();
					}
		            catch(Exception e)
		            {
		            }
					
					break;	
					
				case Wifi_2.FLAG_ReadSwitchType: //读开关类型
					WifiUiMsg.Function  = Wifi_2.FLAG_ReadSwitchType;
					
					
				    // The reply text must parse as an integer, otherwise `NumberFormatException`
				    // is thrown inside the handler. Only "1" checks the switch; "0" or "2" both
				    // uncheck it.
				    int type = Integer.parseInt(msg.obj.toString());   
				    
				    
				    if (type == 1)
				    {
				    	switchSwitchType.setChecked(true);
				    }
				    else
				    {
				    	switchSwitchType.setChecked(false);
				    }
				    
				    progressBarSwitch.setVisibility(View.INVISIBLE);
				    
					break;
					
				case Wifi_2.FLAG_WriteSwitchType: //写开关类型
					// Setting this flag is what ends the polling loop in `btn_Yes` and leads to
					// `finish()`.
					WifiUiMsg.Function  = Wifi_2.FLAG_WriteSwitchType;
					
					progressBarSwitch.setVisibility(View.INVISIBLE);
					
					break;
					
					
				case FLAG_WriteSwitchType_FAILED:
					Toast.makeText(Settings_SwitchTypeActivity.this,"保存失败!",Toast.LENGTH_SHORT).show();
					break;
					
				}
				
				super.handleMessage(msg);
			}};
		
		// Hands the new handler to `MyApp`, which `btn_Yes` later fetches with `GetHandler()` to
		// post its failure notice.
		app.SetHandler(handerWifiMsg);
		
		
		
		super.onResume();
	}
	
	
	/**
	 * Loads the layout and views, asks the device for the current value, and shows progress until
	 * the reply arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings_switchtype);
		
		switchSwitchType = (Switch)findViewById(R.id.switchSwitchType);
		progressBarSwitch = (ProgressBar)findViewById(R.id.progressBarSwitch);
		
		MyApp app = (MyApp)getApplication();
		
		Wifi_2 wifi = app.GetWifi();
		
		wifi.ReadSwitchType();
		
		progressBarSwitch.setVisibility(View.VISIBLE);
		
		
	}
	
	/**
	 * The wait runs on a new thread so the UI thread stays free to run the handler that sets
	 * `WifiUiMsg.Function`.
	 */
	public void btn_Yes(View v)
	{
		progressBarSwitch.setVisibility(View.VISIBLE);
		
		
		new Thread(new Runnable() 
    	 { 
    		 public void run() 
    		 {
    			// Clearing the flag before writing stops an acknowledgement left over from an
    			// earlier save from ending the wait at once.
    			WifiUiMsg.Function  = 0;
    			   
    			 int type = 0;
    			 if (switchSwitchType.isChecked())
    			 {
    				 type =1;
    			 }
    			 else
    			 {
    				 type =0;
    			 }
    			 
    			 MyApp app = (MyApp)getApplication();
  				
  				 Wifi_2 wifi = app.GetWifi();
  				 
  				 wifi.WriteSwitchType( type );
    			 
	    		 
	    		 int timeout = 0;
				
				// wait up to about 4000 ms for the write acknowledgement
				while( WifiUiMsg.Function != Wifi_2.FLAG_WriteSwitchType ) 
				{
					 timeout++;
					 // The loop stops after 4001 passes; since `sleep(1)` may take longer than 1
					 // ms, the real wait can be longer.
					 if (timeout > 4000)
					 {
						 break;
					 }
					 
					 try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    		 	}
				
				// Checked again because the loop exits both on acknowledgement and on timeout.
				if (WifiUiMsg.Function == Wifi_2.FLAG_WriteSwitchType)
				{
					finish();	
				}
				else
				{
					// The failure is posted to the handler so the toast is shown on the handler's
					// thread rather than this worker thread.
					Message myMessage=new Message();
	    	    	myMessage.what=FLAG_WriteSwitchType_FAILED;
	    	    	myMessage.obj="保存失败！";
	    	    	
	          		Handler hander = app.GetHandler();
	    	    	hander.sendMessage(myMessage);
				}
    		 
    		 }
    	 }
    	 ).start();
		
		
	}
	
	
	/**
	 * Closes the screen without writing anything.
	 */
	public void btn_No(View v)
	{
		finish();	
	}
	
	
}
