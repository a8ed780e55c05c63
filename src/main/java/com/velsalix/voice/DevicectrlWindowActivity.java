/*
 * Drives five devices from a screen of fifteen buttons, with an open, a stop and a close button
 * for each device. A tap on an open or close button sends a fixed command code through the
 * application's shared Wifi_2 object. A tap on a stop button reads a remote signal saved in
 * SharedPreferences and sends it as raw ints. A long press asks Wifi_2 to learn a signal and shows
 * a modal progress dialog; results come back as messages to the Handler installed in onResume,
 * which saves the signal and closes the dialog. Buttons and handler share state through static
 * WifiUiMsg fields, so the EventIndex set at the long press is the preference key used for saving,
 * and the tap must set the same index to read it.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class DevicectrlWindowActivity extends Activity implements View.OnLongClickListener {

	/**
	 * Capacity of the int buffers used for learned signals. A stored size must be at most
	 * WifiBufMax - 2 (2998) so the type and size entries plus the data all fit.
	 */
	private static int WifiBufMax = 3000;

	private Button btn_WindowOpen1 = null;

	private Button btn_WindowOpen2 = null;

	private Button btn_WindowOpen3 = null;

	private Button btn_WindowOpen4 = null;

	private Button btn_WindowOpen5 = null;
	
	private Button btn_WindowStop1 = null;

	private Button btn_WindowStop2 = null;

	private Button btn_WindowStop3 = null;

	private Button btn_WindowStop4 = null;

	private Button btn_WindowStop5 = null;
	
	private Button btn_WindowClose1 = null;

	private Button btn_WindowClose2 = null;

	private Button btn_WindowClose3 = null;

	private Button btn_WindowClose4 = null;

	private Button btn_WindowClose5 = null;


	/**
	 * A new dialog is created by each long press and dismissed by the handler when a learn result
	 * arrives, so this field only ever refers to the latest learning dialog.
	 */
	public ProgressDialog mpdialog = null;

	/**
	 * Each resume builds a fresh Handler and installs it with SetHandler, so messages posted to
	 * the application's handler reach whichever activity resumed last. The Handler is created on
	 * the main thread, so it can show toasts and touch the dialog directly.
	 */
	protected void onResume() {
		MyApp myApp = (MyApp)getApplication();
		myApp.GetHandler();
		
		Handler handerWifiMsg = new Handler() {
			public void handleMessage(Message msg) {
				switch(msg.what) {
				case Wifi_2.FLAG_SendRemoteSignal:
				{
					// The pattern starts at once and vibrates for 500 ms. A repeat index of -1
					// plays it only once.
					Vibrator mVibrator = (Vibrator)getApplication().getSystemService(Context.VIBRATOR_SERVICE);
					long[] pattern = {0, 500};
					mVibrator.vibrate(pattern, -1);
					Toast.makeText(DevicectrlWindowActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT).show();
					break;
				}
				case Wifi_2.FLAG_WrongPassword:
				{
					// The message object carries the text to show, and toString converts it.
					Toast.makeText(DevicectrlWindowActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				}
				case Wifi_2.FLAG_LearnRemoteSignal:
					WifiUiMsg.Function = Wifi_2.FLAG_LearnRemoteSignal;
					WifiUiMsg.obj = msg.obj;
					int []ret = (int [])WifiUiMsg.obj;
					// The result layout is {type, size, data...}. The size must leave room for
					// both header entries, both in this array and in a WifiBufMax buffer. For a
					// length-5 array, size 3 passes (3 <= 5 - 2) but size 4 fails. For a malformed
					// result the dialog is closed, and nothing is stored or announced.
					if(ret == null || ret.length < 2 || ret[1] < 0
							|| ret[1] > ret.length - 2 || ret[1] > WifiBufMax - 2)
					{
						if(mpdialog != null && mpdialog.isShowing())
						{
							mpdialog.dismiss();
						}
						break;
					}
					int[] buf = new int[WifiBufMax];
					int remoteFun = ret[0];
					int remoteSize = ret[1];

					// Store the learned signal (type, length, data) under the current event index
					String[] RemoteSignals = new String[remoteSize + 2];
					for(int i = 0; i < remoteSize + 2; i++)
					{						
						RemoteSignals[i] = String.valueOf(ret[i]);
					}
					// The stored string for that example is "1#3#a#b#c#". It is keyed by the
					// EventIndex that the long-press set, so the long-press and the click must
					// agree on that index. Only types 0 to 2 are stored, so a failed learn keeps the
					// signal stored before.
					if(remoteFun == 0 || remoteFun == 1 || remoteFun == 2)
						writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, "" + WifiUiMsg.EventIndex, RemoteSignals);
				
					// The dialog closes whatever the type is. Only types 0 to 2 get the vibration
					// and success toast, which are the same types that get stored.
					if(mpdialog != null && mpdialog.isShowing())
					{
						mpdialog.dismiss();
					}
					if(remoteFun == 0 || remoteFun == 1 || remoteFun == 2)
					{
						Vibrator mVibrator = (Vibrator)getApplication().getSystemService(Context.VIBRATOR_SERVICE);
						long[] pattern = {0, 500};
						mVibrator.vibrate(pattern, -1);
						Toast.makeText(DevicectrlWindowActivity.this, "遥控学习成功！", Toast.LENGTH_SHORT).show();
					}
					break;
				case Wifi_2.FLAG_CancelLearnRemoteSignal:
				{
					Vibrator mVibrator = (Vibrator)getApplication().getSystemService(Context.VIBRATOR_SERVICE);
					// Three 200 ms pulses separated by 100 ms pauses, which sets cancelling apart
					// from the single long pulse used for success.
					long[] pattern = {0, 200, 100, 200, 100, 200, 100};
					mVibrator.vibrate(pattern, -1);
					Toast.makeText(DevicectrlWindowActivity.this, "已取消学习！", Toast.LENGTH_SHORT).show();
				}
				break;
				case Wifi_2.FLAG_ContrlWirelessDevice:
				{

					WifiUiMsg.obj = msg.obj;
					// The result layout is {device, command}. A command of 0 means the button has
					// no learned code; any other value is confirmed with a vibration.
					int []sendret = (int[])WifiUiMsg.obj;
					int deviceNum = sendret[0];
					int remoteCmd = sendret[1];

					if(remoteCmd == 0)
						Toast.makeText(DevicectrlWindowActivity.this, "按键未学习！", Toast.LENGTH_SHORT).show();
					else
					{
						Vibrator mVibrator = (Vibrator)getApplication().getSystemService(Context.VIBRATOR_SERVICE);
						long[] pattern = {0, 500};
						mVibrator.vibrate(pattern, -1);
						Toast.makeText(DevicectrlWindowActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case Wifi_2.FLAG_SEND_FAILED:
				{  
					// The try wraps the whole block, so an exception from binding or starting ends
					// the case without showing the toast.
					try{
						// Both connection callbacks do nothing, because the binding only exists
						// around the startService call.
						ServiceConnection sc= new ServiceConnection () {  

					        @Override  
					        public void onServiceConnected (ComponentName name, IBinder service) {
					      
					        }  
					              
					        @Override  
					        public void onServiceDisconnected (ComponentName name) {  
					              
					        }  
					    };  
					    // setPackage limits the implicit action to this app's own package, which
					    // Android requires before it will bind or start a service by action.
					    Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
					    // BIND_AUTO_CREATE creates the service if needed. Calling startService
					    // before unbindService marks it as started, so it keeps running after the
					    // binding is dropped straight away.
					    DevicectrlWindowActivity.this.bindService(IntentService, sc,Context.BIND_AUTO_CREATE);
					    startService(IntentService);  
					    DevicectrlWindowActivity.this.unbindService(sc);
					    String strTip = "发送失败，网络正在重新连接...";
					    Toast.makeText(DevicectrlWindowActivity.this, strTip, Toast.LENGTH_SHORT).show();
				    }catch (Exception e)
				    {
						
				    }
				    break;
				}
				case Wifi_2.FLAG_OFFLINE:
				{  
					try
					{
						ServiceConnection sc= new ServiceConnection () {  

					        @Override  
					        public void onServiceConnected (ComponentName name, IBinder service) {
					             
					        }  
					              
					        @Override  
					        public void onServiceDisconnected (ComponentName name) {  
					              
					        }  
					    };  
					    // Same start sequence as the send-failure case, with an offline message
					    // instead.
					    Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
					    DevicectrlWindowActivity.this.bindService(IntentService, sc,Context.BIND_AUTO_CREATE);
					    startService(IntentService);  
					    DevicectrlWindowActivity.this.unbindService(sc);
					    String strTip = "网络离线，正在重新连接...";
					    Toast.makeText(DevicectrlWindowActivity.this, strTip, Toast.LENGTH_SHORT).show();
					}catch (Exception e)
					{
						
					}
					 
					break;
				}
				default:
				break;
				}
			}
		};
		// Installed before super.onResume, replacing whatever handler the previously resumed
		// screen had set.
		myApp.SetHandler(handerWifiMsg);	
		super.onResume();
	}
	
	@Override
	public void finish()
	{
		super.finish();
		// Applied after super.finish, so the closing slide runs in the opposite direction to the
		// one set in onCreate.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicectrl_window);
	    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		btn_WindowOpen1 = (Button)findViewById(R.id.btn_WindowOpen1);
		btn_WindowOpen2 = (Button)findViewById(R.id.btn_WindowOpen2);
		btn_WindowOpen3 = (Button)findViewById(R.id.btn_WindowOpen3);
		btn_WindowOpen4 = (Button)findViewById(R.id.btn_WindowOpen4);
		btn_WindowOpen5 = (Button)findViewById(R.id.btn_WindowOpen5);
		btn_WindowStop1 = (Button)findViewById(R.id.btn_WindowStop1);
		btn_WindowStop2 = (Button)findViewById(R.id.btn_WindowStop2);
		btn_WindowStop3 = (Button)findViewById(R.id.btn_WindowStop3);
		btn_WindowStop4 = (Button)findViewById(R.id.btn_WindowStop4);
		btn_WindowStop5 = (Button)findViewById(R.id.btn_WindowStop5);
		btn_WindowClose1 = (Button)findViewById(R.id.btn_WindowClose1);
		btn_WindowClose2 = (Button)findViewById(R.id.btn_WindowClose2);
		btn_WindowClose3 = (Button)findViewById(R.id.btn_WindowClose3);
		btn_WindowClose4 = (Button)findViewById(R.id.btn_WindowClose4);
		btn_WindowClose5 = (Button)findViewById(R.id.btn_WindowClose5);
		
		// Every button gets the same long-press listener, and onLongClick tells them apart by view
		// id.
		btn_WindowOpen1.setOnLongClickListener(this);
		btn_WindowOpen2.setOnLongClickListener(this);
		btn_WindowOpen3.setOnLongClickListener(this);
		btn_WindowOpen4.setOnLongClickListener(this);
		btn_WindowOpen5.setOnLongClickListener(this);
		btn_WindowStop1.setOnLongClickListener(this);
		btn_WindowStop2.setOnLongClickListener(this);
		btn_WindowStop3.setOnLongClickListener(this);
		btn_WindowStop4.setOnLongClickListener(this);
		btn_WindowStop5.setOnLongClickListener(this);
		btn_WindowClose1.setOnLongClickListener(this);
		btn_WindowClose2.setOnLongClickListener(this);
		btn_WindowClose3.setOnLongClickListener(this);
		btn_WindowClose4.setOnLongClickListener(this);
		btn_WindowClose5.setOnLongClickListener(this);
	}



	/**
	 * Replays the signal stored under the current WifiUiMsg.EventIndex, so callers must set that
	 * index first. For the stored "1#3#7#8#9#", split gives type 1 and size 3. All five entries
	 * are copied to the front of a zeroed 3000-int buffer, which goes to SendRemoteSignal.
	 */
	void SendRemote() {
		try
		{
			int[] RemoteBuf = new int[WifiBufMax];
			String[] ret = new String[WifiBufMax];

			ret = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, "" + WifiUiMsg.EventIndex);
			// Only types 0 to 2 count as learned, the same types the handler stores.
			if(Integer.parseInt(ret[0]) >= 0
                    && Integer.parseInt(ret[0]) < 3)
			{
				int remoteSize = Integer.parseInt(ret[1]);
				// These are the same bounds used when storing. They are checked again because the
				// saved text may hold fewer entries than its size entry claims.
				if(remoteSize < 0 || remoteSize > ret.length - 2 || remoteSize > WifiBufMax - 2)
				{
					Toast.makeText(DevicectrlWindowActivity.this, "按键未学习！", Toast.LENGTH_SHORT).show();
					return;
				}
				for(int i = 0; i < remoteSize + 2; i++)
				{
                    RemoteBuf[i] = Integer.parseInt(ret[i+0]);
				}
				MyApp myApp = (MyApp)getApplication();
				Wifi_2 wifi = myApp.GetWifi();
				wifi.SendRemoteSignal(RemoteBuf);	    		    	
			}
			else
			{
				Toast.makeText(DevicectrlWindowActivity.this, "按键未学习！", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e) {
				// An entry that is not a number makes parseInt throw, and so does a missing entry.
				// Both end in the not-learned toast.
				Toast.makeText(DevicectrlWindowActivity.this, "按键未学习！", Toast.LENGTH_SHORT).show();
		}	
	}
	
	/**
	 * Open buttons use DeviceIndex 18 to 22 and an EventIndex of twice that (36, 38, up to 44).
	 * They send the even command codes 20 to 28 through ContrlWirelessDevice rather than a stored
	 * signal.
	 */
	public void btn_WindowOpen1(View v)  {
		WifiUiMsg.DeviceIndex = 18;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 18;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(20);
	}
	
	public void btn_WindowOpen2(View v) {
		WifiUiMsg.DeviceIndex = 19;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 19;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(22);
	}
	
	public void btn_WindowOpen3(View v)  {
		WifiUiMsg.DeviceIndex = 20;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 20;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(24);
	}

	public void btn_WindowOpen4(View v)  {
		WifiUiMsg.DeviceIndex = 21;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 21;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(26);
	}

	public void btn_WindowOpen5(View v)  {
		WifiUiMsg.DeviceIndex = 22;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 22;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(28);
	}

	/**
	 * Stop buttons use DeviceIndex 85 to 89 and EventIndex 115 to 119. A long press on the same
	 * button sets the same indices, so a tap replays the signal learned there.
	 */
	public void btn_WindowStop1(View v)  {
		WifiUiMsg.DeviceIndex = 85;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
		SendRemote();
	}
	
	public void btn_WindowStop2(View v) {
		WifiUiMsg.DeviceIndex = 86;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
		SendRemote();
	}
	
	public void btn_WindowStop3(View v)  {
		WifiUiMsg.DeviceIndex = 87;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
		SendRemote();
	}

	public void btn_WindowStop4(View v)  {
		WifiUiMsg.DeviceIndex = 88;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
		SendRemote();
	}
	
	public void btn_WindowStop5(View v)  {
		WifiUiMsg.DeviceIndex = 89;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
		SendRemote();
	}

	
	/**
	 * Close buttons share DeviceIndex 18 to 22 with the open buttons. They take the odd EventIndex
	 * just after it (37, 39, up to 45) and the odd command codes 21 to 29, each one above the
	 * matching open code.
	 */
	public void btn_WindowClose1(View v)  {
		WifiUiMsg.DeviceIndex = 18;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 19;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(21);
	}
	
	public void btn_WindowClose2(View v) {
		WifiUiMsg.DeviceIndex = 19;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 20;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(23);
	}
	
	public void btn_WindowClose3(View v)  {
		WifiUiMsg.DeviceIndex = 20;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 21;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(25);
	}

	public void btn_WindowClose4(View v)  {
		WifiUiMsg.DeviceIndex = 21;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 22;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(27);
	}

	public void btn_WindowClose5(View v)  {
		WifiUiMsg.DeviceIndex = 22;
		WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 23;
		MyApp myApp = (MyApp)getApplication();
		myApp.GetWifi().ContrlWirelessDevice(29);
	}


	
	/**
	 * Sets the WifiUiMsg indices for the pressed button before learning starts, because the
	 * handler stores the result under EventIndex when it arrives. Open and close keys pass their
	 * command codes to LearnRemoteSignal. Stop keys, and any unlisted id, leave RemoteFun at 0.
	 */
	public boolean onLongClick(View v)  {
		int RemoteFun = 0;
		switch (v.getId()) {
		case R.id.btn_WindowOpen1:
			WifiUiMsg.DeviceIndex = 18;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 18;
			RemoteFun = 20;
			break;
		case R.id.btn_WindowStop1:
			WifiUiMsg.DeviceIndex = 85;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
			break;
		case R.id.btn_WindowClose1:
			// Close keys set DeviceIndex to 90 to 94 here (18 + 1 + 71 = 90), while their taps set
			// 18 to 22. The EventIndex values 37 to 45 match the taps.
			WifiUiMsg.DeviceIndex = 18 + 1  + 71;
			WifiUiMsg.EventIndex = 37;
			RemoteFun = 21;
			break;
		case R.id.btn_WindowOpen2:
			WifiUiMsg.DeviceIndex = 19;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 19;
			RemoteFun = 22;
			break;
		case R.id.btn_WindowStop2:
			WifiUiMsg.DeviceIndex = 86;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
			break;
		case R.id.btn_WindowClose2:
			WifiUiMsg.DeviceIndex = 19 + 1  + 71;
			WifiUiMsg.EventIndex = 39;
			RemoteFun = 23;
			break;	
		case R.id.btn_WindowOpen3:
			WifiUiMsg.DeviceIndex = 20;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 20;
			RemoteFun = 24;
			break;
		case R.id.btn_WindowStop3:
			WifiUiMsg.DeviceIndex = 87;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
			break;
		case R.id.btn_WindowClose3:
			RemoteFun = 25;
			WifiUiMsg.DeviceIndex = 20 + 1 + 71;
			WifiUiMsg.EventIndex = 41;
			break;
		case R.id.btn_WindowOpen4:
			WifiUiMsg.DeviceIndex = 21;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 21;
			RemoteFun = 26;
			break;
		case R.id.btn_WindowStop4:
			WifiUiMsg.DeviceIndex = 88;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
			break;
		case R.id.btn_WindowClose4:
			WifiUiMsg.DeviceIndex = 21 + 1  + 71;
			WifiUiMsg.EventIndex = 43;
			RemoteFun = 27;
			break;
		case R.id.btn_WindowOpen5:
			WifiUiMsg.DeviceIndex = 22;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 22;
			RemoteFun = 28;
			break;
		case R.id.btn_WindowStop5:
			WifiUiMsg.DeviceIndex = 89;
			WifiUiMsg.EventIndex = WifiUiMsg.DeviceIndex + 30;
			break;
		case R.id.btn_WindowClose5:
			RemoteFun = 29;
			WifiUiMsg.DeviceIndex = 22 + 1  + 71;
			WifiUiMsg.EventIndex = 45;
			break;
		}
		MyApp myApp = (MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();	
		wifi.LearnRemoteSignal(RemoteFun);
		// The dialog cannot be cancelled by Back or by touching outside it. It only closes through
		// its Cancel button or when the handler receives a learn result.
		mpdialog = new ProgressDialog(DevicectrlWindowActivity.this);
		mpdialog.setIndeterminate(false);
		mpdialog.setCancelable(false);
		mpdialog.setTitle("提示");
		mpdialog.setIcon(R.drawable.remote);
		mpdialog.setMessage("正在学习遥控器……");
		mpdialog.setCanceledOnTouchOutside(false);
		// Cancel asks Wifi_2 to stop learning before it closes the dialog.
		mpdialog.setButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				MyApp myApp = (MyApp)getApplication();
				Wifi_2 wifi = myApp.GetWifi();	
				wifi.CancelLearnRemoteSignal();
				dialog.cancel();
			}
		});
		mpdialog.show();

		// Returning true consumes the long press, so the button's click handler does not also run
		// when it is released.
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event counts, not repeats from holding the key; it stops any
		// learning before closing the screen. The method returns false for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			MyApp myApp = (MyApp)getApplication();
			Wifi_2 wifi = myApp.GetWifi();
			wifi.CancelLearnRemoteSignal();
			finish();
		}
		return false;
	}
	
	/**
	 * Does the same as the Back key in onKeyDown: it cancels learning, then finishes.
	 */
	public void btn_windowback(View v) {
		MyApp myApp = (MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.CancelLearnRemoteSignal();
		finish();	
	}
	
	// Values are stored as one string with '#' between the entries
	public String[] readPreferencesStringBuf(String pName, String key) {
		String regularEx = "#";
		// MODE_MULTI_PROCESS makes the file be reloaded when another process has changed it.
		SharedPreferences sp = getSharedPreferences(pName,Context.MODE_MULTI_PROCESS);
		String values; 
		values = sp.getString(key, "");
		// String.split drops trailing empty strings, so the '#' after the last entry adds no
		// element: "1#3#7#" gives three entries.
		String[] values2 = values.split(regularEx); 
		return values2;
	}
	
	public void writePreferencesStringBuf(String pName, String key, String[] values) {
		String regularEx = "#";
		String str = ""; 
		SharedPreferences sp = getSharedPreferences(pName,Context.MODE_MULTI_PROCESS);
		// A null or empty array writes nothing, and any earlier value under the key stays in
		// place.
		if(values!=null && values.length>0) {
			// Every value, including the last, is followed by '#', which the reader's split
			// absorbs.
			for(String value:values) {
				str += value; 
				str += regularEx; 
			}
			SharedPreferences.Editor et = sp.edit(); 
			et.putString(key, str);
			// commit writes to storage before returning, and it runs on the calling thread.
			et.commit(); 
		}
	}
}
