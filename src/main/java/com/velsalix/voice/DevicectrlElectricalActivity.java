/*
 * Shows sixteen relay buttons and keeps their icons in step with the relay states reported through
 * the app's shared Wifi_2 object. onCreate finds the buttons and stores them both in the btnRelayN
 * fields and in ButtonBuf. Each onResume then relabels the buttons from WifiUiMsg.DeviceName,
 * registers a new main-thread Handler with MyApp, asks Wifi_2 for every relay state and shows a
 * spinner. Replies come back as Messages: single open or close results and a 16-bit state mask
 * update WifiUiMsg.ButtonState and the icons, while send-failure and offline messages restart the
 * WifiService. A tap toggles one relay according to ButtonState, and a long press records that
 * relay's index and opens the naming screen.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Also its own long-click listener, so the single onLongClick below serves all sixteen buttons and
 * tells them apart by view id.
 */
public class DevicectrlElectricalActivity extends Activity implements View.OnLongClickListener {
	/**
	 * btnRelayN always shows relay N, the relay index that the handler switches and the click
	 * methods use; the fields stay null until onCreate fills them.
	 */
	public Button btnRelay0 = null;
	public Button btnRelay1 = null;
	public Button btnRelay2 = null;
	public Button btnRelay3 = null;
	public Button btnRelay4 = null;
	public Button btnRelay5 = null;
	public Button btnRelay6 = null;
	public Button btnRelay7 = null;
	public Button btnRelay8 = null;
	public Button btnRelay9 = null;
	public Button btnRelay10 = null;
	public Button btnRelay11 = null;
	public Button btnRelay12 = null;
	public Button btnRelay13 = null;
	public Button btnRelay14 = null;
	public Button btnRelay15 = null;
	
	
	/**
	 * Holds the same sixteen buttons in index order, so a loop can reach relay i as ButtonBuf[i];
	 * onResume reads it and assumes onCreate has already filled every slot.
	 */
	public Button[] ButtonBuf = null;
	/**
	 * Shown while a full relay-state read is outstanding, and hidden only when the
	 * FLAG_ReadAllRelayState reply is handled.
	 */
	ProgressBar progressBar1 = null;
	
	@Override
	protected void onResume() {
		// The Application object is the one place this screen gets the shared Wifi_2 instance from
		// and registers its message handler with.
		MyApp appState = ((MyApp)getApplication());
		
		// The labels are re-read on every resume rather than once in onCreate, so any change to
		// WifiUiMsg.DeviceName made while another screen was in front shows up on return.
		for(int i=0; i<16; i++)
			ButtonBuf[i].setText(WifiUiMsg.DeviceName[i]);
		
		//设置handler回调句柄
		Handler ApiHandler = appState.GetHandler();
		// A Handler built with no Looper binds to the current thread's Looper; onResume runs on
		// the main thread, so handleMessage also runs there and may change the views directly. A
		// new handler is made on each resume and replaces the one registered before.
		Handler handerWifiMsg = new Handler(){
			public void handleMessage(Message msg) {
				int ButtonCode;
				Drawable drawable;
				long ReadRelayState;
					
				// msg.what selects the event and msg.obj carries its payload as text: a relay
				// index for open and close, a decimal bit mask for the full read, and a display
				// string for the error toast.
				switch(msg.what){
				case Wifi_2.FLAG_OpenOneRelay://SOCKET_MSG_SET_RELAY_SUCCESS
					// The relay index arrives as text, for example "3"; a non-numeric obj makes
					// parseInt throw NumberFormatException, which nothing in this handler catches.
					ButtonCode = Integer.parseInt(msg.obj.toString());
					//改变设备状态
					WifiUiMsg.ButtonState[ButtonCode] = 1;

					// The drawable is loaded once before the switch and then given to whichever
					// single button matches; an index outside 0 to 15 matches no case, so no icon
					// changes.
					drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
					// Setting only the top drawable puts the open icon above the button text and
					// leaves the left, right and bottom slots empty.
					switch(ButtonCode){
					case 0:
						btnRelay0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 1:
						btnRelay1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 2:
						btnRelay2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 3:
						btnRelay3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 4:
						btnRelay4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 5:
						btnRelay5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 6:
						btnRelay6.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 7:
						btnRelay7.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 8:
						btnRelay8.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 9:
						btnRelay9.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 10:
						btnRelay10.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 11:
						btnRelay11.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 12:
						btnRelay12.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 13:
						btnRelay13.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 14:
						btnRelay14.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 15:
						btnRelay15.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					}
					break;
				case Wifi_2.FLAG_CloseOneRelay://SOCKET_MSG_RESET_RELAY_SUCCESS
					// Mirrors the open case above, except that it writes 0 to ButtonState and uses
					// the closed icon, so the next tap on this button sends an open command.
					ButtonCode = Integer.parseInt(msg.obj.toString());
					//改变设备状态
					WifiUiMsg.ButtonState[ButtonCode] = 0;

                    drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
					switch(ButtonCode){
					case 0:
						btnRelay0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 1:
						btnRelay1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 2:
						btnRelay2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 3:
						btnRelay3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 4:
						btnRelay4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 5:
						btnRelay5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 6:
						btnRelay6.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 7:
						btnRelay7.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 8:
						btnRelay8.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 9:
						btnRelay9.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 10:
						btnRelay10.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 11:
						btnRelay11.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 12:
						btnRelay12.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 13:
						btnRelay13.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 14:
						btnRelay14.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					case 15:
						btnRelay15.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
						break;
					}
					break;
				case Wifi_2.FLAG_ReadAllRelayState://SOCKET_MSG_READ_RELAY_STATE
					// The spinner shown in onResume is hidden here before parsing, so it
					// disappears even if the reply is malformed.
					progressBar1.setVisibility(View.INVISIBLE);
					// parseLong accepts the whole mask as one decimal number. For example, "5" is
					// binary 101, so relays 0 and 2 end up open and the other fourteen closed.
					ReadRelayState = Long.parseLong(msg.obj.toString());
					// Only bits 0 to 15 are tested, so higher bits in the mask have no effect;
					// every relay gets its state and icon rewritten, not just the ones that
					// changed.
					for(int i=0; i<16; i++){
						if(ReadRegBit(ReadRelayState,i) == 1){
							//改变设备状态
							WifiUiMsg.ButtonState[i] = 1;
							// The if chain maps bit i to btnRelayi in the same way as
							// ButtonBuf[i], with the open icon chosen for a set bit.
							if(i == 0){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 1){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 2){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 3){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 4){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 5){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 6){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay6.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 7){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay7.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 8){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay8.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 9){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay9.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 10){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay10.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 11){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay11.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 12){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay12.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 13){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay13.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 14){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay14.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 15){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_open);
								btnRelay15.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}
							
						}else{
							//改变设备状态
							WifiUiMsg.ButtonState[i] = 0;
							// The same mapping as above for a clear bit, which stores 0 and sets
							// the closed icon.
							if(i == 0){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 1){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 2){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 3){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 4){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 5){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 6){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay6.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 7){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay7.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 8){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay8.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 9){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay9.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 10){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay10.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 11){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay11.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 12){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay12.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 13){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay13.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 14){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay14.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}else if(i == 15){
								drawable = getResources().getDrawable(R.drawable.device_wallbtn_close);
								btnRelay15.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
							}
						}
					}
					break;
				case Wifi_2.FLAG_WrongPassword://SOCKET_MSG_ERROR
					// The reply text is shown as it was sent, and no button state or icon changes
					// for this message.
					Toast.makeText(DevicectrlElectricalActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_SEND_FAILED://发送失败，重启服务
					// The exception is caught and dropped here, so if the restart throws, the user
					// sees no toast at all.
					try{
						ServiceConnection conn = new ServiceConnection() {//服务实体
							public void onServiceConnected(ComponentName name, IBinder service) {//实现连接方法
							}
							public void onServiceDisconnected(ComponentName name) {
							}
						};
						// setPackage limits the implicit action to components inside this app's
						// own package.
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());//新建Intent
						// BIND_AUTO_CREATE creates the service if it is not running. startService
						// then marks it as started, so the unbindService that follows does not
						// stop it, because a started service keeps running until it is stopped.
						bindService(IntentService,conn,BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
						// The toast is shown only if the bind, start and unbind steps above all
						// complete without an exception.
						Toast.makeText(DevicectrlElectricalActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					}catch(Exception e){}
					break;
				case Wifi_2.FLAG_OFFLINE://网络离线，重启服务
					// Restarts the service in exactly the same way as the send-failure case, and
					// differs only in the toast text.
					try{
						ServiceConnection conn = new ServiceConnection() {//服务实体
							public void onServiceConnected(ComponentName name, IBinder service) {//实现连接方法
							}
							public void onServiceDisconnected(ComponentName name) {
							}
						};
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());//新建Intent
						bindService(IntentService,conn,BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
						Toast.makeText(DevicectrlElectricalActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					}catch(Exception e){}
					break;
				}
			}
		};
		//回调
		appState.SetHandler(handerWifiMsg);
		
		//更新开关状态
		Wifi_2 Wifi = appState.GetWifi();
		// The handler was registered just above, before this request goes out, so it is in place
		// for any reply. The spinner is shown after the request and is hidden by the
		// FLAG_ReadAllRelayState case.
		Wifi.ReadRelayAllState();
		progressBar1.setVisibility(View.VISIBLE);
		// Activity requires super.onResume to be called; calling it last leaves the handler setup
		// and the state request as the first work done here.
		super.onResume();
	}
	
	
	@Override
	public void finish() {
		// The transition is overridden after super.finish, and it plays the reverse of the slide
		// that onCreate sets on entry.
		super.finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before the findViewById calls below, because before it they
		// have no views to return.
		setContentView(R.layout.devicectrl_electrical);
		//导航动画
		overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
		
		// Sized to exactly sixteen, matching the loops over indices 0 to 15 in onResume and in the
		// state-mask handler.
		ButtonBuf = new Button[16];
		//选择获取的id值
		btnRelay0 = (Button)this.findViewById(R.id.btnRelay0); 
		btnRelay1 = (Button)this.findViewById(R.id.btnRelay1);
		btnRelay2 = (Button)this.findViewById(R.id.btnRelay2);
		btnRelay3 = (Button)this.findViewById(R.id.btnRelay3);
		btnRelay4 = (Button)this.findViewById(R.id.btnRelay4);
		btnRelay5 = (Button)this.findViewById(R.id.btnRelay5);
		btnRelay6 = (Button)this.findViewById(R.id.btnRelay6);
		btnRelay7 = (Button)this.findViewById(R.id.btnRelay7);
		btnRelay8 = (Button)this.findViewById(R.id.btnRelay8);
		btnRelay9 = (Button)this.findViewById(R.id.btnRelay9);
		btnRelay10 = (Button)this.findViewById(R.id.btnRelay10);
		btnRelay11 = (Button)this.findViewById(R.id.btnRelay11); 
		btnRelay12 = (Button)this.findViewById(R.id.btnRelay12); 
		btnRelay13 = (Button)this.findViewById(R.id.btnRelay13); 
		btnRelay14 = (Button)this.findViewById(R.id.btnRelay14);
		btnRelay15 = (Button)this.findViewById(R.id.btnRelay15);
		
        // Looked up here but left in its layout state; onResume makes it visible once per resume.
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);  
		
		//设置长按监听
	    btnRelay0.setOnLongClickListener(this);
	    btnRelay1.setOnLongClickListener(this);
	    btnRelay2.setOnLongClickListener(this);
	    btnRelay3.setOnLongClickListener(this);
	    btnRelay4.setOnLongClickListener(this);
	    btnRelay5.setOnLongClickListener(this);
	    btnRelay6.setOnLongClickListener(this);
	    btnRelay7.setOnLongClickListener(this);
	    btnRelay8.setOnLongClickListener(this);
	    btnRelay9.setOnLongClickListener(this);
	    btnRelay10.setOnLongClickListener(this);
	    btnRelay11.setOnLongClickListener(this);
	    btnRelay12.setOnLongClickListener(this);
	    btnRelay13.setOnLongClickListener(this);
	    btnRelay14.setOnLongClickListener(this);
	    btnRelay15.setOnLongClickListener(this);
		
		// The slot order must match the relay numbering, because onResume labels ButtonBuf[i] with
		// WifiUiMsg.DeviceName[i].
		ButtonBuf[0] = btnRelay0;
		ButtonBuf[1] = btnRelay1;
		ButtonBuf[2] = btnRelay2;
		ButtonBuf[3] = btnRelay3;
		ButtonBuf[4] = btnRelay4;
		ButtonBuf[5] = btnRelay5;
		ButtonBuf[6] = btnRelay6;
		ButtonBuf[7] = btnRelay7;
		ButtonBuf[8] = btnRelay8;
		ButtonBuf[9] = btnRelay9;
		ButtonBuf[10] = btnRelay10;
		ButtonBuf[11] = btnRelay11; 
		ButtonBuf[12] = btnRelay12; 
		ButtonBuf[13] = btnRelay13; 
		ButtonBuf[14] = btnRelay14; 
		ButtonBuf[15] = btnRelay15; 
	}



	/**
	 * Returns bit index of Reg as 0 or 1 by shifting it to position 0 and masking. For example,
	 * Reg=10 (binary 1010) with index 1 gives 10>>1=5, and 5&1=1; with index 2 it gives 2&1=0.
	 */
	public int ReadRegBit(long Reg,int index)
	{
		// The right shift is arithmetic, but for the index range 0 to 15 used here the tested bit
		// still comes from the low sixteen bits of the value parsed from the reply.
		Reg>>=index;
		Reg=Reg&1;
		return((int)Reg);
	}

	/**
	 * Both shared indices are set to the pressed button's number; a view whose id is in none of
	 * the cases leaves their previous values in place and still opens the naming screen.
	 */
	public boolean onLongClick(View v) {

		switch (v.getId()) {
		case R.id.btnRelay0:
			WifiUiMsg.RelayIndex = 0;
			WifiUiMsg.DeviceIndex = 0;
			break;
		case R.id.btnRelay1:
			WifiUiMsg.RelayIndex = 1;
			WifiUiMsg.DeviceIndex = 1;
			break;
		case R.id.btnRelay2:
			WifiUiMsg.RelayIndex = 2;
			WifiUiMsg.DeviceIndex = 2;
			break;
		case R.id.btnRelay3:
			WifiUiMsg.RelayIndex = 3;
			WifiUiMsg.DeviceIndex = 3;
			break;
		case R.id.btnRelay4:
			WifiUiMsg.RelayIndex = 4;
			WifiUiMsg.DeviceIndex = 4;
			break;
		case R.id.btnRelay5:
			WifiUiMsg.RelayIndex = 5;
			WifiUiMsg.DeviceIndex = 5;
			break;
		case R.id.btnRelay6:
			WifiUiMsg.RelayIndex = 6;
			WifiUiMsg.DeviceIndex = 6;
			break;
		case R.id.btnRelay7:
			WifiUiMsg.RelayIndex = 7;
			WifiUiMsg.DeviceIndex = 7;
			break;
		case R.id.btnRelay8:
			WifiUiMsg.RelayIndex = 8;
			WifiUiMsg.DeviceIndex = 8;
			break;
		case R.id.btnRelay9:
			WifiUiMsg.RelayIndex = 9;
			WifiUiMsg.DeviceIndex = 9;
			break;
		case R.id.btnRelay10:
			WifiUiMsg.RelayIndex = 10;
			WifiUiMsg.DeviceIndex = 10;
			break;
		case R.id.btnRelay11:
			WifiUiMsg.RelayIndex = 11;
			WifiUiMsg.DeviceIndex = 11;
			break;
		case R.id.btnRelay12:
			WifiUiMsg.RelayIndex = 12;
			WifiUiMsg.DeviceIndex = 12;
			break;
		case R.id.btnRelay13:
			WifiUiMsg.RelayIndex = 13;
			WifiUiMsg.DeviceIndex = 13;
			break;
		case R.id.btnRelay14:
			WifiUiMsg.RelayIndex = 14;
			WifiUiMsg.DeviceIndex = 14;
			break;
		case R.id.btnRelay15:
			WifiUiMsg.RelayIndex = 15;
			WifiUiMsg.DeviceIndex = 15;
			break;
		}
		
		//打开名称设置界面
		Intent intent = new Intent(DevicectrlElectricalActivity.this, Settings_RelayNameActivity.class);
		startActivity(intent);
		// Returning true consumes the long press, so the button's click does not also toggle the
		// relay when the finger lifts.
		return true;
	}
	
	
	/**
	 * Goes through the overridden finish, so leaving with this back button plays the same exit
	 * slide as any other finish.
	 */
	public void btn_electricalback(View view) {
		finish();
	}
     
	/**
	 * The public void (View) form is the signature an android:onClick attribute requires. The
	 * local state decides the command: 0 sends an open, anything else sends a close, and the reply
	 * handler then updates the state and icon.
	 */
	public void btnClickRelay0(View v){
		int btncode = 0;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		// ButtonState changes only when the confirming message arrives, so repeated taps before
		// that send the same command again.
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	/**
	 * Same toggle as btnClickRelay0, for relay 1; only btncode differs among the sixteen handlers.
	 */
	public void btnClickRelay1(View v){
		int btncode = 1;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay2(View v){
		int btncode = 2;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	
	/**
	 * Relay 3 toggle; the Wifi_2 instance is fetched from MyApp on each tap rather than kept in a
	 * field.
	 */
	public void btnClickRelay3(View v){
		int btncode = 3;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay4(View v){
		int btncode = 4;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay5(View v){
		int btncode = 5;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	
	/**
	 * Relay 6 toggle; a ButtonState value other than 0 or 1 is treated as on and sends a close.
	 */
	public void btnClickRelay6(View v){
		int btncode = 6;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay7(View v){
		int btncode = 7;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay8(View v){
		int btncode = 8;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay9(View v){
		int btncode = 9;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	/**
	 * Relay 10 toggle; the index passed to Wifi_2 here is the same one that the reply handler's
	 * switch maps back to btnRelay10.
	 */
	public void btnClickRelay10(View v){
		int btncode = 10;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay11(View v){
		int btncode = 11;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay12(View v){
		int btncode = 12;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	/**
	 * Relay 13 toggle; no icon changes here, because only the reply handler sets icons.
	 */
	public void btnClickRelay13(View v){
		int btncode = 13;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	public void btnClickRelay14(View v){
		int btncode = 14;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
	/**
	 * The last of the sixteen handlers, for relay 15, which is also the highest bit the state-mask
	 * handler reads.
	 */
	public void btnClickRelay15(View v){
		int btncode = 15;
		//更新开关状态
		MyApp myApp = ((MyApp)getApplication());
		Wifi_2 Wifi = myApp.GetWifi();
		if(WifiUiMsg.ButtonState[btncode] == 0){
			Wifi.OpenOneRelay(btncode);
		}else{
			Wifi.CloseOneRelay(btncode);
		}
	}
}
