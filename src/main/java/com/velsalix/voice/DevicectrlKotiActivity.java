/*
 * Screen for eight on/off channels of one house, chosen by WifiUiMsg.KotiHouseIndex, which maps
 * local button i to global channel KotiHouseIndex*8+i. onResume labels the buttons, installs a
 * Handler through MyApp.SetHandler, requests the state of all eight channels with KotiReadState
 * and shows a progress bar. Replies arrive as FLAG_KotiContrlDeviceOrGetState and update both the
 * button icon and the shared WifiUiMsg.KotiButtonState array. A tap sends the opposite of that
 * stored state, and long presses pass the name slot to Settings_KotiNameActivity.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

public class DevicectrlKotiActivity extends Activity implements  View.OnLongClickListener,View.OnClickListener{
	
	
	public Button btnKoti0 = null;
	public Button btnKoti1 = null;
	public Button btnKoti2 = null;
	public Button btnKoti3 = null;
	public Button btnKoti4 = null;
	public Button btnKoti5 = null;
	public Button btnKoti6 = null;
	public Button btnKoti7 = null;
	
	
	ProgressBar progressBar1 = null;
	
	
	/**
	 * Buttons indexed by local channel 0 to 7. The array is filled in onCreate before onResume
	 * reads it.
	 */
	public Button[] KotiButtonBuf;

	
	@Override  	
    protected void onResume()
	{  
		MyApp application = (MyApp) getApplication();
		
		// The name slot is KotiHouseIndex*8+95+i. For house 2, channel 3 that is 16+95+3 = 114, so
		// DeviceName must reach index 134 to cover house 4.
		for(int i=0;i<8;i++)
			KotiButtonBuf[i].setText(WifiUiMsg.DeviceName[WifiUiMsg.KotiHouseIndex*8+95+i]);
		
		
		application.GetHandler();
		Handler handerWifiMsg = new Handler(){
			public void handleMessage(Message msg)
			{
			 	switch (msg.what){
			 	case Wifi_2.FLAG_WrongPassword:
			 		Toast.makeText(DevicectrlKotiActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
			 		break;
			 	case Wifi_2.FLAG_SEND_FAILED:
			 		{
			 			// Bind, start, then unbind: the service keeps running as a started service
			 			// after the binding is dropped. Exceptions are swallowed.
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
							Toast.makeText(DevicectrlKotiActivity.this,"发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
			 			}
			 			catch(Exception e){}
			 			break;
			 		}
			 	case Wifi_2.FLAG_OFFLINE:
			 		{	
			 			// Same restart sequence for the offline flag, with a different toast.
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
							Toast.makeText(DevicectrlKotiActivity.this,"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
			 			}
			 			catch(Exception e){}
			 		break;
			 	}
			 	case Wifi_2.FLAG_KotiContrlDeviceOrGetState:
			 	{			
			 			// obj is [global channel, state]. For house 1 the accepted range is 8 to
			 			// 15, so channel 10 becomes local 2, and reports for other houses are
			 			// dropped.
			 			int[] KotiBuf = (int[])msg.obj;		
			 			int k = KotiBuf[0];
			 			// only channels of the current house are shown here
			 			if(k<(WifiUiMsg.KotiHouseIndex*8) || k>=(WifiUiMsg.KotiHouseIndex*8+8))
			 				break;
			 			k = k-WifiUiMsg.KotiHouseIndex*8;
			 			int kotiCh = k;
			 			int kotiState = KotiBuf[1];
			 			// Channel 7 is the last of the eight requested in onResume, so its reply
			 			// hides the progress bar whatever its state.
			 			if(kotiCh==7)
			 				progressBar1.setVisibility(ProgressBar.INVISIBLE);
			 			// 0xFF: vibrates three 200 ms pulses with 100 ms gaps, starting at once
			 			// and played once (repeat -1), and toasts the channel name. The stored
			 			// state is left unchanged.
			 			if(kotiState==0xFF)
			    			{
			 				Vibrator mVibratorK = (Vibrator)getApplication().getSystemService(Service.VIBRATOR_SERVICE);
							long[] patternSdK = {
							             0, 
							             200, 100,200, 100,200, 100};
							mVibratorK.vibrate (patternSdK, -1);
			    			Toast.makeText(DevicectrlKotiActivity.this,WifiUiMsg.DeviceName[WifiUiMsg.KotiHouseIndex*8+95+kotiCh]+"未学习或控制失败！",Toast.LENGTH_SHORT).show();
			    			}
			 			else
			 			{
				 			// 0xFE changes neither the icon nor the stored state.
				 			if(kotiState==0xFE)
			    			{
				 				if(kotiCh==7)
				 					progressBar1.setVisibility(ProgressBar.INVISIBLE);
	
			    			}
				 			else
				 			{							
				    			// 0x00 means off and any other value counts as on, so the stored
				    			// state is always 0 or 1.
				    			if(kotiState==0x00)
				    			{
				    				Drawable img_off_KotiRead = DevicectrlKotiActivity.this.getResources().getDrawable(R.drawable.device_wallbtn_close);
					    			WifiUiMsg.KotiButtonState[WifiUiMsg.KotiHouseIndex*8+kotiCh] = 0;						    				 													
				    				KotiButtonBuf[kotiCh].setCompoundDrawablesWithIntrinsicBounds(null, img_off_KotiRead,null,null);
								}
				    			else
				    			{
							        Drawable img_on_KotiRead = DevicectrlKotiActivity.this.getResources().getDrawable(R.drawable.device_wallbtn_open);
									WifiUiMsg.KotiButtonState[WifiUiMsg.KotiHouseIndex*8+kotiCh] = 1;						    				 													
									KotiButtonBuf[kotiCh].setCompoundDrawablesWithIntrinsicBounds(null, img_on_KotiRead,null,null);
				    			}
		    				}
			 			}
			 		
			 		break;
				}
				default:
			 		break;
			 	}
			}
		};
		application.SetHandler(handerWifiMsg);

		Wifi_2 wifi = application.GetWifi();
		// Requests eight channels starting at the house's first, e.g. 24 to 31 for house 3. The
		// bar stays visible until channel 7 answers.
		wifi.KotiReadState(WifiUiMsg.KotiHouseIndex*8, 8);
		
		progressBar1.setVisibility(ProgressBar.VISIBLE);
        super.onResume();  
    }    
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicectrl_koti);	
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		
		// Must be allocated here, before onResume fills the labels through it.
		KotiButtonBuf = new Button[8];
		
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		
		btnKoti0 = (Button)findViewById(R.id.btnKoti0);
		btnKoti1 = (Button)findViewById(R.id.btnKoti1);
		btnKoti2 = (Button)findViewById(R.id.btnKoti2);
		btnKoti3 = (Button)findViewById(R.id.btnKoti3);
		btnKoti4 = (Button)findViewById(R.id.btnKoti4);
		btnKoti5 = (Button)findViewById(R.id.btnKoti5);
		btnKoti6 = (Button)findViewById(R.id.btnKoti6);
		btnKoti7 = (Button)findViewById(R.id.btnKoti7);
		
		KotiButtonBuf[0] = btnKoti0;
		KotiButtonBuf[1] = btnKoti1;
		KotiButtonBuf[2] = btnKoti2;
		KotiButtonBuf[3] = btnKoti3;
		KotiButtonBuf[4] = btnKoti4;
		KotiButtonBuf[5] = btnKoti5;
		KotiButtonBuf[6] = btnKoti6;
		KotiButtonBuf[7] = btnKoti7;
		
		for(int i=0;i<8;i++)
		{
			KotiButtonBuf[i].setOnLongClickListener(this);
			KotiButtonBuf[i].setOnClickListener(this);	
		}
	}
	
	/**
	 * Returns bit number bits of Reg as 0 or 1. For Reg = 10 (binary 1010) and bits = 1, the mask
	 * is 2, 10 & 2 = 2, and shifting right by 1 gives 1. Java masks the shift count to 0 to 63.
	 */
	public int ReadRegBit(long Reg,int bits)
	{
	  long SortSelect = (1L<<bits); 
	  long SortState = Reg&SortSelect;
	  SortState = SortState >>>bits;
	  return (int)SortState;
	}
	/**
	 * Sends the opposite of the stored state but does not change it. KotiButtonState and the icon
	 * only update when the reply reaches the handler, so two quick taps send the same command.
	 */
	public void onClick(View v)
	{
		
		MyApp myapp1 = (MyApp) getApplication(); 
		Wifi_2 wifi = myapp1.GetWifi();
		for(int i=0;i<8;i++)
			if(v.getId() == KotiButtonBuf[i].getId())
			{
				// toggle the channel's last known state
				if(WifiUiMsg.KotiButtonState[WifiUiMsg.KotiHouseIndex*8+i]==0)
					wifi.KotiContrlDeviceOrGetState(WifiUiMsg.KotiHouseIndex*8+i, 1);
				else
					wifi.KotiContrlDeviceOrGetState(WifiUiMsg.KotiHouseIndex*8+i, 0);
				break;
			}
	}
	
	/**
	 * A view not found among the eight buttons falls back to channel 0. DeviceIndex uses the same
	 * +95 slot as the labels.
	 */
	public boolean onLongClick(View v) {
		int i=0;
		for(i=0;i<8;i++)
			if(v.getId() == KotiButtonBuf[i].getId())
				break;
		if(i>=8)
			i=0;
		
		WifiUiMsg.DeviceIndex = WifiUiMsg.KotiHouseIndex*8+95+i;			
	    Intent intent = new Intent(this, Settings_KotiNameActivity.class);
	    startActivity(intent);
	 	return true;
	 }

	public void btn_back(View v) 
	{   
		finish();
    }
	
	/**
	 * Opens Settings_KotiActivity. On return, onResume reloads the labels and requests the states
	 * again.
	 */
	public void btnmainright(View v) 
	{   
		Intent intent = new Intent(this, Settings_KotiActivity.class);
		startActivity(intent);
    }
}
