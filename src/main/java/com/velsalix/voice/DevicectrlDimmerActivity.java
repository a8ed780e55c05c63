/*
 * Screen for two dimmer channels, sent to Wifi_2 as indexes 0 and 1, each with a SeekBar and
 * on/off images. onCreate binds the views and listeners. onResume labels the channels from
 * WifiUiMsg.DeviceName, installs a fresh Handler through MyApp.SetHandler, and asks the Wifi_2
 * object for the current levels with ReadDimmer. A FLAG_ReadDimmer reply moves the bars, and every
 * bar change, whether from the user or from code, is written back with WriteDimmer. Long presses
 * on the images pass a name slot and an event index to the naming screen through WifiUiMsg
 * statics.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class DevicectrlDimmerActivity extends Activity implements View.OnLongClickListener,SeekBar.OnSeekBarChangeListener
{
	public ProgressDialog mpdialog = null;
	TextView Dimmername1 = null;
	TextView Dimmername2 = null;
	ImageView imageDimmerOn1 = null;
	ImageView imageDimmerOn2 = null;
	ImageView imageDimmerOff1 = null;
	ImageView imageDimmerOff2 = null;
	
	SeekBar SeekBarLed1;
	SeekBar SeekBarLed2;
	@Override  
    protected void onResume()
	{  

		// onResume runs each time the screen comes back to the front, so the labels, the handler
		// and the level read are all redone after the naming screen closes.
		MyApp application = (MyApp) getApplication();
		Dimmername1.setText(WifiUiMsg.DeviceName[28]);
		Dimmername2.setText(WifiUiMsg.DeviceName[29]);
		
		application.GetHandler();
		// The Handler is created on the main thread inside onResume, so handleMessage runs on the
		// UI thread and may touch the views directly.
		Handler handerWifiMsg = new Handler(){
		public void handleMessage(Message msg)
		{
			 	switch (msg.what){
			 	case Wifi_2.FLAG_WrongPassword:
			 		// msg.obj must be non-null here, since toString is called on it.
			 		Toast.makeText(DevicectrlDimmerActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
			 		break;
			 	case Wifi_2.FLAG_SEND_FAILED:
			 		{
			 			// Binds with BIND_AUTO_CREATE and also calls startService, so the service
			 			// keeps running as a started service after unbindService drops the
			 			// binding. Any exception is swallowed and only skips the toast.
			 			ServiceConnection conn = null;
			 			try
			 			{
							conn = new ServiceConnection() {
								
								@Override
								public void onServiceDisconnected(ComponentName name) {
									
								}
								
								@Override
								public void onServiceConnected(ComponentName name, IBinder service) {
									
								}
							};
							Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
							bindService(IntentService, conn, Context.BIND_AUTO_CREATE); // 绑定远程服务
							startService(IntentService);
							unbindService(conn);
							Toast.makeText(DevicectrlDimmerActivity.this,"发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
			 			}
			 			catch(Exception e){}
			 			
			 			break;
			 		}
			 	case Wifi_2.FLAG_OFFLINE:
			 		{	
			 			// Same restart sequence as the send-failure case, with a different toast
			 			// text.
			 			ServiceConnection conn = null;
			 			try
			 			{
							conn = new ServiceConnection() {
								
								@Override
								public void onServiceDisconnected(ComponentName name) {
									
								}
								
								@Override
								public void onServiceConnected(ComponentName name, IBinder service) {
									
								}
							};
							Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
							bindService(IntentService, conn, Context.BIND_AUTO_CREATE); // 绑定远程服务
							startService(IntentService);
							unbindService(conn);
							Toast.makeText(DevicectrlDimmerActivity.this,"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
			 			}
			 			catch(Exception e){}
			 			
			 			break;
			 		}
			 	case Wifi_2.FLAG_ReadDimmer:
			 		// msg.obj must be an int[] of at least two levels, channel 0 first. Each
			 		// setProgress that changes a bar also triggers onProgressChanged.
			 		int[] DimmerBuf = (int[])msg.obj;
			 		SeekBarLed1.setProgress(DimmerBuf[0]);
			 		SeekBarLed2.setProgress(DimmerBuf[1]);
			 		break;
			 	default:
			 		break;
			 	}
		}
	};
	// The handler is registered before ReadDimmer is called, and super.onResume() runs last, after
	// all of this set-up.
	application.SetHandler(handerWifiMsg);
	Wifi_2 wifi = application.GetWifi();
	wifi.ReadDimmer();
        super.onResume();  
    }  
	
    /**
     * Plays the slide-to-right exit animation. onCreate plays the mirror animation on entry.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left,
    			R.anim.out_from_right);
    }
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicectrl_dimmer);
		
		// 动作
	 	overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
		
		SeekBarLed1 = (SeekBar)findViewById(R.id.SeekBarLed1);//得到SeekBar对象
		SeekBarLed2 = (SeekBar)findViewById(R.id.SeekBarLed2);//得到SeekBar对象
		Dimmername1 = (TextView) findViewById(R.id.Dimmername1);
		Dimmername2 = (TextView) findViewById(R.id.Dimmername2);
		imageDimmerOn1 = (ImageView) findViewById(R.id.imageDimmerOn1);
		imageDimmerOn2 = (ImageView) findViewById(R.id.imageDimmerOn2);
		imageDimmerOff1 = (ImageView) findViewById(R.id.imageDimmerOff1);
		imageDimmerOff2 = (ImageView) findViewById(R.id.imageDimmerOff2);
		imageDimmerOn1.setOnLongClickListener(this);
		imageDimmerOn2.setOnLongClickListener(this);
		imageDimmerOff1.setOnLongClickListener(this);
		imageDimmerOff2.setOnLongClickListener(this);
		
		SeekBarLed1.setOnSeekBarChangeListener(this);//   OntheSeekBarChangeListener() 类内部已经实现
        SeekBarLed2.setOnSeekBarChangeListener(this);//   OntheSeekBarChangeListener() 类内部已经实现
	}
	 /**
	  * Stores the name slot and event index in WifiUiMsg statics for Settings_DeviceNameActivity.
	  * Returning true consumes the long press, so the image's click does not also run on release.
	  */
	 public boolean onLongClick(View v) {
		    switch(v.getId())
		    {
			case R.id.imageDimmerOn1:
				WifiUiMsg.DeviceIndex = 28;
				WifiUiMsg.EventIndex = 56;
		     	break;
			case R.id.imageDimmerOff1:
				WifiUiMsg.DeviceIndex = 28;
				WifiUiMsg.EventIndex = 57;
		     	break;
			case R.id.imageDimmerOn2:
				WifiUiMsg.DeviceIndex = 29;
				WifiUiMsg.EventIndex = 58;
		     	break;
			case R.id.imageDimmerOff2:
				WifiUiMsg.DeviceIndex = 29;
				WifiUiMsg.EventIndex = 59;
		     	break;
		    }
		    // If the view matches no case, DeviceIndex and EventIndex keep their previous values
		    // and the settings screen still opens.
		    Intent intent = new Intent(this, Settings_DeviceNameActivity.class);
		    startActivity(intent);
		 	return true;
		 }
		
		/**
		 * Only the first press of Back finishes, so held-key repeats do nothing. False is returned
		 * for every key, Back included.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		        finish();
		    }
		    return false;
		}
		
	 	public void btn_back(View v) 
		{   
	 		finish();
	    }
		
		/**
		 * Full on for channel 0: writes 100, then moves the bar. If the bar was not already at
		 * 100, onProgressChanged sends WriteDimmer(0, 100) a second time.
		 */
		public void imageDimmerOn1(View v) 
		{   
			MyApp myapp_imageDimmerOn1 = (MyApp) getApplication(); 
			Wifi_2 wifi=myapp_imageDimmerOn1.GetWifi();
			wifi.WriteDimmer(0, 100);
			SeekBarLed1.setProgress(100);
	   }
		
		public void imageDimmerOn2(View v) 
		{   
			MyApp myapp_imageDimmerOn2 = (MyApp) getApplication(); 
			Wifi_2 wifi=myapp_imageDimmerOn2.GetWifi();
			wifi.WriteDimmer(1, 100);
			SeekBarLed2.setProgress(100);
	   }

		/**
		 * Off counterpart with level 0. imageDimmerOn2 and imageDimmerOff2 do the same for channel
		 * 1.
		 */
		public void imageDimmerOff1(View v) 
		{   
			MyApp myapp_imageDimmerOff1 = (MyApp) getApplication(); 
			Wifi_2 wifi=myapp_imageDimmerOff1.GetWifi();
			wifi.WriteDimmer(0, 0);
			SeekBarLed1.setProgress(0);
	   }
		
		public void imageDimmerOff2(View v) 
		{   
			MyApp myapp_imageDimmerOff2 = (MyApp) getApplication(); 
			Wifi_2 wifi=myapp_imageDimmerOff2.GetWifi();
			wifi.WriteDimmer(1, 0);
			SeekBarLed2.setProgress(0);
	   }

	/**
	 * fromUser is not checked, so every progress change, by drag or by setProgress, writes the new
	 * level. light is passed to WriteDimmer unchanged.
	 */
	public void onProgressChanged(SeekBar seekBar, int light, boolean fromUser) 
	{
		MyApp myapp = (MyApp) getApplication(); 
		Wifi_2 wifi = myapp.GetWifi();
		if(seekBar == SeekBarLed1){
			wifi.WriteDimmer(0, light);
		}
		else if(seekBar == SeekBarLed2){
			wifi.WriteDimmer(1, light);
		}
		
	}

	/**
	 * Touch start and stop are not used, because writing already happens on each progress step.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) 
	{

	}

	
	public void onStopTrackingTouch(SeekBar seekBar) 
	{

	}
}
