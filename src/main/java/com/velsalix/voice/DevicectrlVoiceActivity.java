/*
 * Shows a screen of voice-device buttons, sized by WifiUiMsg.VoiceDeviceMax, and turns taps into
 * commands on the application's Wifi_2 connection. onCreate looks up each button's layout and
 * label views by resource id and registers this activity as the click and long-click listener.
 * onResume installs a new Handler on MyApp and rewrites the labels from WifiUiMsg.VoiceInBuf. A
 * tap finds the button's index and passes it to OpenOneVoiceDevice, while a long press stores the
 * index in the static WifiUiMsg.VoiceDeviceIndex and opens Settings_VoiceNameActivity. Messages
 * posted to the handler become toasts, a vibration, or a restart of WifiService when sending fails
 * or the link is offline.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DevicectrlVoiceActivity extends Activity implements
		View.OnLongClickListener,View.OnClickListener {

	
	/**
	 * Layout view of each button, filled in onCreate from relativelayoutIdVoiceDevice; index i is
	 * the device number passed to OpenOneVoiceDevice and stored in VoiceDeviceIndex.
	 */
	RelativeLayout[] relativelayoutVoiceDevice = new RelativeLayout[WifiUiMsg.VoiceDeviceMax];//遥控按键
	/**
	 * Label view inside each button; onResume writes VoiceInBuf[i] into entry i, so onCreate must
	 * already have filled this array, which the activity lifecycle ensures because onCreate runs
	 * before onResume.
	 */
	TextView[] textviewVoiceDevice = new TextView[WifiUiMsg.VoiceDeviceMax];//遥控按键
	/**
	 * Resource ids of the button layouts; onClick and onLongClick compare v.getId() against this
	 * array to turn a view back into its index.
	 */
	int[] relativelayoutIdVoiceDevice = new int[WifiUiMsg.VoiceDeviceMax];//遥控按键
	/**
	 * Resource ids of the labels, assigned in onCreate in the same order as the layout ids, so
	 * entry i of both arrays belongs to the same button.
	 */
	int[] textviewIdVoiceDevice = new int[WifiUiMsg.VoiceDeviceMax];//遥控按键
	
	/**动画效果*/
	@Override  
	 public void finish (){
	 super.finish();
	 // overridePendingTransition has to come right after finish to replace the default exit
	 // animation; this slide reverses the one played on entry in onCreate.
	 overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	 }	
    

	@Override
	protected void onResume() {    
		MyApp application = (MyApp)getApplication();
		application.GetHandler();
		// The no-argument Handler constructor binds to the looper of the calling thread, the main
		// thread here, so handleMessage may touch views and show toasts.
		Handler h =new Handler(){
			@Override
			@SuppressLint("HandlerLeak")
			public void handleMessage(Message msg){
	        	// btnCode stays 0 unless one of the two cases that read an index sets it.
	        	int btnCode= 0;
				switch(msg.what){
				
				case 0x1A:
					// msg.obj must print as a decimal index into VoiceOutBuf, e.g. obj "3" shows
					// VoiceOutBuf[3]; a non-numeric value throws NumberFormatException and an
					// index past the buffer throws ArrayIndexOutOfBoundsException, and neither is
					// caught here.
					btnCode = Integer.parseInt(msg.obj.toString());
					Toast.makeText(DevicectrlVoiceActivity.this,WifiUiMsg.VoiceOutBuf[btnCode], Toast.LENGTH_SHORT).show();
					Vibrator mVibrator01;
			        mVibrator01 =(Vibrator)getApplication().getSystemService(Service.VIBRATOR_SERVICE);
			        // Pattern {0,500} with repeat -1 starts with no delay, vibrates for 500 ms and
			        // plays once.
			        mVibrator01.vibrate( new long[]{0,500}, -1);
					break;
				// Same result as code 0x1A: a toast with the VoiceOutBuf text for the index, then
				// the same vibration.
				case Wifi_2.FLAG_OpenOneVoiceDevice:
					btnCode = Integer.parseInt(msg.obj.toString());
					Toast.makeText(DevicectrlVoiceActivity.this,WifiUiMsg.VoiceOutBuf[btnCode], Toast.LENGTH_SHORT).show();
					Vibrator mVibrator02;
			        mVibrator02 =(Vibrator)getApplication().getSystemService(Service.VIBRATOR_SERVICE);
			        mVibrator02.vibrate( new long[]{0,500}, -1);
					break;			       
				case Wifi_2.FLAG_WrongPassword:
					// Here msg.obj is shown as it is instead of being used as an index.
					Toast.makeText(DevicectrlVoiceActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_SEND_FAILED:
					try{
						// The callbacks do nothing; the bind exists only to pair with the unbind
						// below, and startService is what keeps WifiService running after it.
						ServiceConnection conn = new ServiceConnection(){
							@Override
							public void onServiceConnected(ComponentName name,IBinder service){
					
							}	
							@Override
							public void onServiceDisconnected(ComponentName name){
								
							}		
						};
						// Setting the package limits resolution of the action intent to this app's
						// own WifiService.
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService, conn, Service.BIND_AUTO_CREATE);
						startService(IntentService);
						// Unbinding right away drops only the binding; the started state from
						// startService remains, so the service is not stopped with it.
						unbindService(conn);
						// The toast says sending failed and the network is reconnecting; an
						// exception from the calls above is swallowed and skips this toast too.
						Toast.makeText(DevicectrlVoiceActivity.this,"发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();	
					}
					catch(Exception e){
					}
						
						break;
				// Same restart sequence as FLAG_SEND_FAILED; only the toast differs, and it says
				// the network is offline and reconnecting.
				case Wifi_2.FLAG_OFFLINE:
					try{
						ServiceConnection conn = new ServiceConnection(){
							@Override
							public void onServiceConnected(ComponentName name,IBinder service){
								
							}	
							@Override
							public void onServiceDisconnected(ComponentName name){
								
							}		
						};
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService, conn, Service.BIND_AUTO_CREATE);
						startService(IntentService);			
						unbindService(conn);
						Toast.makeText(DevicectrlVoiceActivity.this,"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();		
						
					}
					catch(Exception e){
					}
						
						break;						
				}				
			}			
		};	
		//监听句柄
		application.SetHandler(h);
		
		// This runs on every resume, not only the first, so a change to VoiceInBuf made while
		// another screen was in front, such as the rename screen, shows up on return.
		for(int j = 0; j<WifiUiMsg.VoiceDeviceMax; j++){
			textviewVoiceDevice[j].setText(WifiUiMsg.VoiceInBuf[j]);
		}
		
		// super.onResume runs last, after the handler is registered and the labels are refreshed.
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicectrl_voice);
		// Entry slide, paired with the reverse transition in the overridden finish.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		
		int i;
		// Indices 0 to 99 are written out by hand, so these tables fit the arrays and the loops
		// below only when VoiceDeviceMax is 100.
		textviewIdVoiceDevice[0] = R.id.textviewVoiceDevice1;
		textviewIdVoiceDevice[1] = R.id.textviewVoiceDevice2;
		textviewIdVoiceDevice[2] = R.id.textviewVoiceDevice3;
		textviewIdVoiceDevice[3] = R.id.textviewVoiceDevice4;
		textviewIdVoiceDevice[4] = R.id.textviewVoiceDevice5;
		textviewIdVoiceDevice[5] = R.id.textviewVoiceDevice6;
		textviewIdVoiceDevice[6] = R.id.textviewVoiceDevice7;
		textviewIdVoiceDevice[7] = R.id.textviewVoiceDevice8;
		textviewIdVoiceDevice[8] = R.id.textviewVoiceDevice9;
		textviewIdVoiceDevice[9] = R.id.textviewVoiceDevice10;
		textviewIdVoiceDevice[10] = R.id.textviewVoiceDevice11;
		textviewIdVoiceDevice[11] = R.id.textviewVoiceDevice12;
		textviewIdVoiceDevice[12] = R.id.textviewVoiceDevice13;
		textviewIdVoiceDevice[13] = R.id.textviewVoiceDevice14;
		textviewIdVoiceDevice[14] = R.id.textviewVoiceDevice15;
		textviewIdVoiceDevice[15] = R.id.textviewVoiceDevice16;
		textviewIdVoiceDevice[16] = R.id.textviewVoiceDevice17;
		textviewIdVoiceDevice[17] = R.id.textviewVoiceDevice18;
		textviewIdVoiceDevice[18] = R.id.textviewVoiceDevice19;
		textviewIdVoiceDevice[19] = R.id.textviewVoiceDevice20;
		textviewIdVoiceDevice[20] = R.id.textviewVoiceDevice21;
		textviewIdVoiceDevice[21] = R.id.textviewVoiceDevice22;
		textviewIdVoiceDevice[22] = R.id.textviewVoiceDevice23;
		textviewIdVoiceDevice[23] = R.id.textviewVoiceDevice24;
		textviewIdVoiceDevice[24] = R.id.textviewVoiceDevice25;
		textviewIdVoiceDevice[25] = R.id.textviewVoiceDevice26;
		textviewIdVoiceDevice[26] = R.id.textviewVoiceDevice27;
		textviewIdVoiceDevice[27] = R.id.textviewVoiceDevice28;
		textviewIdVoiceDevice[28] = R.id.textviewVoiceDevice29;
		textviewIdVoiceDevice[29] = R.id.textviewVoiceDevice30;
		textviewIdVoiceDevice[30] = R.id.textviewVoiceDevice31;
		textviewIdVoiceDevice[31] = R.id.textviewVoiceDevice32;
		textviewIdVoiceDevice[32] = R.id.textviewVoiceDevice33;
		textviewIdVoiceDevice[33] = R.id.textviewVoiceDevice34;
		textviewIdVoiceDevice[34] = R.id.textviewVoiceDevice35;
		textviewIdVoiceDevice[35] = R.id.textviewVoiceDevice36;
		textviewIdVoiceDevice[36] = R.id.textviewVoiceDevice37;
		textviewIdVoiceDevice[37] = R.id.textviewVoiceDevice38;
		textviewIdVoiceDevice[38] = R.id.textviewVoiceDevice39;
		textviewIdVoiceDevice[39] = R.id.textviewVoiceDevice40;
		textviewIdVoiceDevice[40] = R.id.textviewVoiceDevice41;
		textviewIdVoiceDevice[41] = R.id.textviewVoiceDevice42;
		textviewIdVoiceDevice[42] = R.id.textviewVoiceDevice43;
		textviewIdVoiceDevice[43] = R.id.textviewVoiceDevice44;
		textviewIdVoiceDevice[44] = R.id.textviewVoiceDevice45;
		textviewIdVoiceDevice[45] = R.id.textviewVoiceDevice46;
		textviewIdVoiceDevice[46] = R.id.textviewVoiceDevice47;
		textviewIdVoiceDevice[47] = R.id.textviewVoiceDevice48;
		textviewIdVoiceDevice[48] = R.id.textviewVoiceDevice49;
		textviewIdVoiceDevice[49] = R.id.textviewVoiceDevice50;
		textviewIdVoiceDevice[50] = R.id.textviewVoiceDevice51;
		textviewIdVoiceDevice[51] = R.id.textviewVoiceDevice52;
		textviewIdVoiceDevice[52] = R.id.textviewVoiceDevice53;
		textviewIdVoiceDevice[53] = R.id.textviewVoiceDevice54;
		textviewIdVoiceDevice[54] = R.id.textviewVoiceDevice55;
		textviewIdVoiceDevice[55] = R.id.textviewVoiceDevice56;
		textviewIdVoiceDevice[56] = R.id.textviewVoiceDevice57;
		textviewIdVoiceDevice[57] = R.id.textviewVoiceDevice58;
		textviewIdVoiceDevice[58] = R.id.textviewVoiceDevice59;
		textviewIdVoiceDevice[59] = R.id.textviewVoiceDevice60;
		textviewIdVoiceDevice[60] = R.id.textviewVoiceDevice61;
		textviewIdVoiceDevice[61] = R.id.textviewVoiceDevice62;
		textviewIdVoiceDevice[62] = R.id.textviewVoiceDevice63;
		textviewIdVoiceDevice[63] = R.id.textviewVoiceDevice64;
		textviewIdVoiceDevice[64] = R.id.textviewVoiceDevice65;
		textviewIdVoiceDevice[65] = R.id.textviewVoiceDevice66;
		textviewIdVoiceDevice[66] = R.id.textviewVoiceDevice67;
		textviewIdVoiceDevice[67] = R.id.textviewVoiceDevice68;
		textviewIdVoiceDevice[68] = R.id.textviewVoiceDevice69;
		textviewIdVoiceDevice[69] = R.id.textviewVoiceDevice70;
		textviewIdVoiceDevice[70] = R.id.textviewVoiceDevice71;
		textviewIdVoiceDevice[71] = R.id.textviewVoiceDevice72;
		textviewIdVoiceDevice[72] = R.id.textviewVoiceDevice73;
		textviewIdVoiceDevice[73] = R.id.textviewVoiceDevice74;
		textviewIdVoiceDevice[74] = R.id.textviewVoiceDevice75;
		textviewIdVoiceDevice[75] = R.id.textviewVoiceDevice76;
		textviewIdVoiceDevice[76] = R.id.textviewVoiceDevice77;
		textviewIdVoiceDevice[77] = R.id.textviewVoiceDevice78;
		textviewIdVoiceDevice[78] = R.id.textviewVoiceDevice79;
		textviewIdVoiceDevice[79] = R.id.textviewVoiceDevice80;
		textviewIdVoiceDevice[80] = R.id.textviewVoiceDevice81;
		textviewIdVoiceDevice[81] = R.id.textviewVoiceDevice82;
		textviewIdVoiceDevice[82] = R.id.textviewVoiceDevice83;
		textviewIdVoiceDevice[83] = R.id.textviewVoiceDevice84;
		textviewIdVoiceDevice[84] = R.id.textviewVoiceDevice85;
		textviewIdVoiceDevice[85] = R.id.textviewVoiceDevice86;
		textviewIdVoiceDevice[86] = R.id.textviewVoiceDevice87;
		textviewIdVoiceDevice[87] = R.id.textviewVoiceDevice88;
		textviewIdVoiceDevice[88] = R.id.textviewVoiceDevice89;
		textviewIdVoiceDevice[89] = R.id.textviewVoiceDevice90;
		textviewIdVoiceDevice[90] = R.id.textviewVoiceDevice91;
		textviewIdVoiceDevice[91] = R.id.textviewVoiceDevice92;
		textviewIdVoiceDevice[92] = R.id.textviewVoiceDevice93;
		textviewIdVoiceDevice[93] = R.id.textviewVoiceDevice94;
		textviewIdVoiceDevice[94] = R.id.textviewVoiceDevice95;
		textviewIdVoiceDevice[95] = R.id.textviewVoiceDevice96;
		textviewIdVoiceDevice[96] = R.id.textviewVoiceDevice97;
		textviewIdVoiceDevice[97] = R.id.textviewVoiceDevice98;
		textviewIdVoiceDevice[98] = R.id.textviewVoiceDevice99;
		textviewIdVoiceDevice[99] = R.id.textviewVoiceDevice100;		
		// Layout ids use the same numbering, e.g. index 0 pairs relativelayoutVoiceDevice1 with
		// textviewVoiceDevice1.
		relativelayoutIdVoiceDevice[0] = R.id.relativelayoutVoiceDevice1;
		relativelayoutIdVoiceDevice[1] = R.id.relativelayoutVoiceDevice2;
		relativelayoutIdVoiceDevice[2] = R.id.relativelayoutVoiceDevice3;
		relativelayoutIdVoiceDevice[3] = R.id.relativelayoutVoiceDevice4;
		relativelayoutIdVoiceDevice[4] = R.id.relativelayoutVoiceDevice5;
		relativelayoutIdVoiceDevice[5] = R.id.relativelayoutVoiceDevice6;
		relativelayoutIdVoiceDevice[6] = R.id.relativelayoutVoiceDevice7;
		relativelayoutIdVoiceDevice[7] = R.id.relativelayoutVoiceDevice8;
		relativelayoutIdVoiceDevice[8] = R.id.relativelayoutVoiceDevice9;
		relativelayoutIdVoiceDevice[9] = R.id.relativelayoutVoiceDevice10;
		relativelayoutIdVoiceDevice[10] = R.id.relativelayoutVoiceDevice11;
		relativelayoutIdVoiceDevice[11] = R.id.relativelayoutVoiceDevice12;
		relativelayoutIdVoiceDevice[12] = R.id.relativelayoutVoiceDevice13;
		relativelayoutIdVoiceDevice[13] = R.id.relativelayoutVoiceDevice14;
		relativelayoutIdVoiceDevice[14] = R.id.relativelayoutVoiceDevice15;
		relativelayoutIdVoiceDevice[15] = R.id.relativelayoutVoiceDevice16;
		relativelayoutIdVoiceDevice[16] = R.id.relativelayoutVoiceDevice17;
		relativelayoutIdVoiceDevice[17] = R.id.relativelayoutVoiceDevice18;
		relativelayoutIdVoiceDevice[18] = R.id.relativelayoutVoiceDevice19;
		relativelayoutIdVoiceDevice[19] = R.id.relativelayoutVoiceDevice20;
		relativelayoutIdVoiceDevice[20] = R.id.relativelayoutVoiceDevice21;
		relativelayoutIdVoiceDevice[21] = R.id.relativelayoutVoiceDevice22;
		relativelayoutIdVoiceDevice[22] = R.id.relativelayoutVoiceDevice23;
		relativelayoutIdVoiceDevice[23] = R.id.relativelayoutVoiceDevice24;
		relativelayoutIdVoiceDevice[24] = R.id.relativelayoutVoiceDevice25;
		relativelayoutIdVoiceDevice[25] = R.id.relativelayoutVoiceDevice26;
		relativelayoutIdVoiceDevice[26] = R.id.relativelayoutVoiceDevice27;
		relativelayoutIdVoiceDevice[27] = R.id.relativelayoutVoiceDevice28;
		relativelayoutIdVoiceDevice[28] = R.id.relativelayoutVoiceDevice29;
		relativelayoutIdVoiceDevice[29] = R.id.relativelayoutVoiceDevice30;
		relativelayoutIdVoiceDevice[30] = R.id.relativelayoutVoiceDevice31;
		relativelayoutIdVoiceDevice[31] = R.id.relativelayoutVoiceDevice32;
		relativelayoutIdVoiceDevice[32] = R.id.relativelayoutVoiceDevice33;
		relativelayoutIdVoiceDevice[33] = R.id.relativelayoutVoiceDevice34;
		relativelayoutIdVoiceDevice[34] = R.id.relativelayoutVoiceDevice35;
		relativelayoutIdVoiceDevice[35] = R.id.relativelayoutVoiceDevice36;
		relativelayoutIdVoiceDevice[36] = R.id.relativelayoutVoiceDevice37;
		relativelayoutIdVoiceDevice[37] = R.id.relativelayoutVoiceDevice38;
		relativelayoutIdVoiceDevice[38] = R.id.relativelayoutVoiceDevice39;
		relativelayoutIdVoiceDevice[39] = R.id.relativelayoutVoiceDevice40;
		relativelayoutIdVoiceDevice[40] = R.id.relativelayoutVoiceDevice41;
		relativelayoutIdVoiceDevice[41] = R.id.relativelayoutVoiceDevice42;
		relativelayoutIdVoiceDevice[42] = R.id.relativelayoutVoiceDevice43;
		relativelayoutIdVoiceDevice[43] = R.id.relativelayoutVoiceDevice44;
		relativelayoutIdVoiceDevice[44] = R.id.relativelayoutVoiceDevice45;
		relativelayoutIdVoiceDevice[45] = R.id.relativelayoutVoiceDevice46;
		relativelayoutIdVoiceDevice[46] = R.id.relativelayoutVoiceDevice47;
		relativelayoutIdVoiceDevice[47] = R.id.relativelayoutVoiceDevice48;
		relativelayoutIdVoiceDevice[48] = R.id.relativelayoutVoiceDevice49;
		relativelayoutIdVoiceDevice[49] = R.id.relativelayoutVoiceDevice50;
		relativelayoutIdVoiceDevice[50] = R.id.relativelayoutVoiceDevice51;
		relativelayoutIdVoiceDevice[51] = R.id.relativelayoutVoiceDevice52;
		relativelayoutIdVoiceDevice[52] = R.id.relativelayoutVoiceDevice53;
		relativelayoutIdVoiceDevice[53] = R.id.relativelayoutVoiceDevice54;
		relativelayoutIdVoiceDevice[54] = R.id.relativelayoutVoiceDevice55;
		relativelayoutIdVoiceDevice[55] = R.id.relativelayoutVoiceDevice56;
		relativelayoutIdVoiceDevice[56] = R.id.relativelayoutVoiceDevice57;
		relativelayoutIdVoiceDevice[57] = R.id.relativelayoutVoiceDevice58;
		relativelayoutIdVoiceDevice[58] = R.id.relativelayoutVoiceDevice59;
		relativelayoutIdVoiceDevice[59] = R.id.relativelayoutVoiceDevice60;
		relativelayoutIdVoiceDevice[60] = R.id.relativelayoutVoiceDevice61;
		relativelayoutIdVoiceDevice[61] = R.id.relativelayoutVoiceDevice62;
		relativelayoutIdVoiceDevice[62] = R.id.relativelayoutVoiceDevice63;
		relativelayoutIdVoiceDevice[63] = R.id.relativelayoutVoiceDevice64;
		relativelayoutIdVoiceDevice[64] = R.id.relativelayoutVoiceDevice65;
		relativelayoutIdVoiceDevice[65] = R.id.relativelayoutVoiceDevice66;
		relativelayoutIdVoiceDevice[66] = R.id.relativelayoutVoiceDevice67;
		relativelayoutIdVoiceDevice[67] = R.id.relativelayoutVoiceDevice68;
		relativelayoutIdVoiceDevice[68] = R.id.relativelayoutVoiceDevice69;
		relativelayoutIdVoiceDevice[69] = R.id.relativelayoutVoiceDevice70;
		relativelayoutIdVoiceDevice[70] = R.id.relativelayoutVoiceDevice71;
		relativelayoutIdVoiceDevice[71] = R.id.relativelayoutVoiceDevice72;
		relativelayoutIdVoiceDevice[72] = R.id.relativelayoutVoiceDevice73;
		relativelayoutIdVoiceDevice[73] = R.id.relativelayoutVoiceDevice74;
		relativelayoutIdVoiceDevice[74] = R.id.relativelayoutVoiceDevice75;
		relativelayoutIdVoiceDevice[75] = R.id.relativelayoutVoiceDevice76;
		relativelayoutIdVoiceDevice[76] = R.id.relativelayoutVoiceDevice77;
		relativelayoutIdVoiceDevice[77] = R.id.relativelayoutVoiceDevice78;
		relativelayoutIdVoiceDevice[78] = R.id.relativelayoutVoiceDevice79;
		relativelayoutIdVoiceDevice[79] = R.id.relativelayoutVoiceDevice80;
		relativelayoutIdVoiceDevice[80] = R.id.relativelayoutVoiceDevice81;
		relativelayoutIdVoiceDevice[81] = R.id.relativelayoutVoiceDevice82;
		relativelayoutIdVoiceDevice[82] = R.id.relativelayoutVoiceDevice83;
		relativelayoutIdVoiceDevice[83] = R.id.relativelayoutVoiceDevice84;
		relativelayoutIdVoiceDevice[84] = R.id.relativelayoutVoiceDevice85;
		relativelayoutIdVoiceDevice[85] = R.id.relativelayoutVoiceDevice86;
		relativelayoutIdVoiceDevice[86] = R.id.relativelayoutVoiceDevice87;
		relativelayoutIdVoiceDevice[87] = R.id.relativelayoutVoiceDevice88;
		relativelayoutIdVoiceDevice[88] = R.id.relativelayoutVoiceDevice89;
		relativelayoutIdVoiceDevice[89] = R.id.relativelayoutVoiceDevice90;
		relativelayoutIdVoiceDevice[90] = R.id.relativelayoutVoiceDevice91;
		relativelayoutIdVoiceDevice[91] = R.id.relativelayoutVoiceDevice92;
		relativelayoutIdVoiceDevice[92] = R.id.relativelayoutVoiceDevice93;
		relativelayoutIdVoiceDevice[93] = R.id.relativelayoutVoiceDevice94;
		relativelayoutIdVoiceDevice[94] = R.id.relativelayoutVoiceDevice95;
		relativelayoutIdVoiceDevice[95] = R.id.relativelayoutVoiceDevice96;
		relativelayoutIdVoiceDevice[96] = R.id.relativelayoutVoiceDevice97;
		relativelayoutIdVoiceDevice[97] = R.id.relativelayoutVoiceDevice98;
		relativelayoutIdVoiceDevice[98] = R.id.relativelayoutVoiceDevice99;
		relativelayoutIdVoiceDevice[99] = R.id.relativelayoutVoiceDevice100;

		// findViewById depends on setContentView above having run; each result is cast to the view
		// class the layout is expected to use.
		for(i=0; i<WifiUiMsg.VoiceDeviceMax; i++){
			relativelayoutVoiceDevice[i] = (RelativeLayout)findViewById(relativelayoutIdVoiceDevice[i]);
			textviewVoiceDevice[i] = (TextView)findViewById(textviewIdVoiceDevice[i]);
		}
		// The activity listens for both gestures on every button and tells them apart only by view
		// id.
		for(i=0; i<WifiUiMsg.VoiceDeviceMax; i++){
			relativelayoutVoiceDevice[i].setOnLongClickListener(this);
			relativelayoutVoiceDevice[i].setOnClickListener(this);
		}	
	}
	
	public boolean onLongClick(View v){
		int i; 
		// A linear search maps the pressed view back to its index; when no id matches,
		// VoiceDeviceIndex keeps its earlier value and the rename screen still opens.
		for(i=0;i<WifiUiMsg.VoiceDeviceMax;i++){
			if(v.getId() == relativelayoutIdVoiceDevice[i]){
				WifiUiMsg.VoiceDeviceIndex = i;
				break;	
			}
		}
		// No extra is attached; the chosen index reaches the next screen only through the static
		// WifiUiMsg.VoiceDeviceIndex set above.
		Intent intent = new Intent(this,Settings_VoiceNameActivity.class);
		startActivity(intent);
		// Returning true consumes the long press, so the same gesture does not also fire onClick.
		return true;
	}
	
	public void onClick(View v){ 
		int i; 
		try{
			// Same id search as onLongClick; e.g. a tap on relativelayoutVoiceDevice5 matches i =
			// 4 and sends OpenOneVoiceDevice(4).
			for(i=0;i<WifiUiMsg.VoiceDeviceMax;i++){
				if(v.getId() == relativelayoutIdVoiceDevice[i]){
			        MyApp application = (MyApp)getApplication();		
					// Any exception from GetWifi or from the send, including a
					// NullPointerException from a null Wifi_2, is caught by the catch below.
					Wifi_2 wifi = application.GetWifi();		
					wifi.OpenOneVoiceDevice(i);
					break;	
				}
			}	
		}
		catch(Exception e){
        	// The toast says sending the serial data failed.
        	Toast.makeText(this,"串口数据发送失败！", Toast.LENGTH_SHORT).show();
		}	    
	}
	
	@Override    
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
	         // Only the first back event closes the activity, through the overridden finish and
	         // its exit slide; repeat events while the key is held are ignored.
	         if ((keyCode == KeyEvent.KEYCODE_BACK)
			&& (event.getRepeatCount() == 0)) {
			finish();
			return false;
		} else{		
			// Every other key also returns false without calling super.onKeyDown.
			return false;
		}	
    }

	/**返回按钮*/
	public void btn_back(View v){
		// Public with a single View parameter, the form a layout's onClick attribute needs; it
		// closes the screen through the same animated finish.
		finish();
	}	 

}
