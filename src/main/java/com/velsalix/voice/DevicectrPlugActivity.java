/*
 * A screen for five plugs, each with an open label and a close label, and ten images that rename
 * the plugs. A short tap on a label makes Wifi_2 send a control code, and a long press makes it
 * learn a remote signal while a modal progress dialog is shown. Each action first writes
 * WifiUiMsg.DeviceIndex and WifiUiMsg.EventIndex, and the handler installed into MyApp in onResume
 * reads EventIndex when the reply arrives. A learned signal is stored in SharedPreferences under
 * that EventIndex as a '#'-joined string, which SendRemote parses back into ints.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DevicectrPlugActivity extends Activity implements View.OnLongClickListener ,View.OnClickListener{   
	
	/**
	 * Open labels for plugs 1 to 5, found in onCreate and given their text from
	 * WifiUiMsg.DeviceName entries 23 to 27 on each onResume.
	 */
	private TextView textviewOpenPlug1 = null;
	private TextView textviewOpenPlug2 = null;
	private TextView textviewOpenPlug3 = null;
	private TextView textviewOpenPlug4 = null;
	private TextView textviewOpenPlug5 = null;
	
    /**
     * Close labels read the same DeviceName entries as the open labels, so both rows of one plug
     * always show the same name.
     */
    private TextView textviewClosePlug1 = null; 
	private TextView textviewClosePlug2 = null;
	private TextView textviewClosePlug3 = null;
	private TextView textviewClosePlug4 = null;
	private TextView textviewClosePlug5 = null;
	
	/**
	 * Ten images, two per plug, in the same order as imageId so that onClick can turn an index
	 * into a plug.
	 */
	private ImageView [] imagePlugBuf = null;
	/**
	 * View ids in parallel with imagePlugBuf; onClick compares a tapped view's id against this
	 * array to get its index.
	 */
	private int [] imageId;
	
	/**
	 * Made anew on every long press; the learn-reply branch of the handler dismisses whichever
	 * instance is showing.
	 */
	public ProgressDialog mpdialog = null;
	
	// 遥控信号缓冲区长度
	private static int WifiBufMax = 3000;
	
	/**
	 * Reloads the names and installs a fresh reply handler on every resume, so a name changed in
	 * Settings_DeviceNameActivity shows on return and Wifi_2 replies reach this screen while it is
	 * in front.
	 */
	@Override
	protected void onResume()
	{
		MyApp myapp = (MyApp) getApplication();
		
		textviewOpenPlug1.setText(WifiUiMsg.DeviceName[23]);
	    textviewOpenPlug2.setText(WifiUiMsg.DeviceName[24]);
	    textviewOpenPlug3.setText(WifiUiMsg.DeviceName[25]);
	    textviewOpenPlug4.setText(WifiUiMsg.DeviceName[26]);
	    textviewOpenPlug5.setText(WifiUiMsg.DeviceName[27]);
	    
	    textviewClosePlug1.setText(WifiUiMsg.DeviceName[23]);
	    textviewClosePlug2.setText(WifiUiMsg.DeviceName[24]);
	    textviewClosePlug3.setText(WifiUiMsg.DeviceName[25]);
	    textviewClosePlug4.setText(WifiUiMsg.DeviceName[26]);
	    textviewClosePlug5.setText(WifiUiMsg.DeviceName[27]);
	    
		Handler hander = myapp.GetHandler();
		
		// Built in onResume on the main thread with the no-argument constructor, so it uses the
		// main looper and can touch views and toasts directly; msg.what selects the branch.
		Handler handerWifiMsg = new Handler() 
		{   
	        @Override   
	        public void handleMessage(Message msg)
	        {   
	        	switch(msg.what )
	        	{
	        		// msg.obj is an int array whose cell 0 is a status and cell 1 is the count of
	        		// data cells that follow it.
	        		case Wifi_2.FLAG_LearnRemoteSignal:
	        			WifiUiMsg.Function = Wifi_2.FLAG_LearnRemoteSignal;
	        			WifiUiMsg.obj = msg.obj;
	        			
	        			int []RemoteBuf = new int[WifiBufMax]; // 遥控信号数据
				    	RemoteBuf = (int[])WifiUiMsg.obj;
				    	int type = RemoteBuf[0]; // 是否收到遥控信号
				    	int len = RemoteBuf[1]; // 有效数据长度
				    	
				    	// len + 2 covers the two header cells plus the data; with len = 3 the
				    	// strings are status, 3 and three values, for five strings in all.
				    	String []strBuf = new String[len + 2];
				    	for(int k = 0; k < len + 2; k++)
				    	{
				    		strBuf[k]= String.valueOf(RemoteBuf[k]);
				    	}
				    	
				    	// 保存接收到的信号值到本地数据库
				    	// A failed learn keeps the signal stored before.
				    	if(type == 0 || type == 1 || type == 2)
				    		writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,String.valueOf(WifiUiMsg.EventIndex), strBuf);
				    	
				    	// 对话框，取消弹出
	        			if (DevicectrPlugActivity.this.mpdialog != null && DevicectrPlugActivity.this.mpdialog.isShowing())
	        			{
	        				// The dialog closes for every status, but only statuses 0, 1 and 2 are
	        				// stored and confirmed below.
	        				DevicectrPlugActivity.this.mpdialog.dismiss();
	        			}
	        			
	        			// 遥控学习成功
	        			if(type == 0 || type == 1 || type == 2)
	        			{
	        				// 生成震动对象
	        				Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	    			    	// 震动0.5秒
	    			    	long[] pattern ={0,500};  
	    			    	// Pattern {0,500} means no delay and then 500 ms of vibration; a
	    			    	// repeat index of -1 plays it once.
	    			    	mVibrator.vibrate(pattern, -1);
	    			    	Toast toast = Toast.makeText(DevicectrPlugActivity.this, "遥控学习成功！", Toast.LENGTH_SHORT);
	    	            	toast.show();
	        			}
	        			break;
	        		// Only feedback is given for a send confirmation; nothing is stored.
	        		case Wifi_2.FLAG_SendRemoteSignal:
	        			// 生成震动对象
	        			Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		    			    	
	    			    // 震动0.5秒
	    			    long[] pattern ={0,500};  
	    			    mVibrator.vibrate(pattern, -1);	
	    			    Toast toast = Toast.makeText(DevicectrPlugActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT);
	       	            toast.show();
	        			break;
	        			
	        			// Cell 1 of the reply array is the result: nonzero is confirmed with
	        			// vibration, and zero means the key was never learned.
	        			case Wifi_2.FLAG_ContrlWirelessDevice:
						// 传递数据缓冲区
						
						WifiUiMsg.obj = msg.obj;
						int []DeviceBuf = (int[])WifiUiMsg.obj;
						int i = DeviceBuf[0];
						int state = DeviceBuf[1];
						
						if(state != 0)
						{
							// 生成震动对象
							Vibrator mVibrator9 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
							// 震动0.5秒
							long[] pattern9 ={0,500};  
							mVibrator9.vibrate(pattern9, -1);
							Toast toast9 = Toast.makeText(DevicectrPlugActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT);
							toast9.show();
						}
						else
						{
							Toast toast6 = Toast.makeText(DevicectrPlugActivity.this, "按键未学习！", Toast.LENGTH_SHORT);
							toast6.show();
							// return leaves handleMessage at once, which here ends the same way as
							// break because nothing follows the switch.
							return;	
						}
	        			
	        			break;
	        			
	        		// Acknowledges a cancelled learn with three 200 ms pulses separated by 100 ms
	        		// pauses, after a zero initial delay.
	        		case Wifi_2.FLAG_CancelLearnRemoteSignal:
	        			// 生成震动对象
	        			Vibrator mVibrator1 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	    			    	
	    			    // 间歇震动三次
	    			    long[] pattern1 = {0,200,100,200,100,200,100};  
	    			    mVibrator1.vibrate(pattern1, -1);
	    			    
	    			    Toast toast1 = Toast.makeText(DevicectrPlugActivity.this, "已取消学习！", Toast.LENGTH_SHORT);
	       	            toast1.show();
	        			break;
	        			
	        	// wifi收发指令	
					case Wifi_2.FLAG_WrongPassword:
						// Shows the message object's text as it is, so this branch needs a
						// non-null msg.obj.
						Toast toast2 = Toast.makeText(DevicectrPlugActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
						toast2.show();
						break;
					// On a failed send the Wifi service is started again and a reconnect toast is
					// shown; any exception drops the toast silently.
					case Wifi_2.FLAG_SEND_FAILED:
						try
						{
				           
							ServiceConnection mServiceConnection = new ServiceConnection() {
				            	public void onServiceConnected(ComponentName className, IBinder service) {
				            		
				            	}
				            	public void onServiceDisconnected(ComponentName className) {
				            		
				            	}
				            };
				            // setPackage limits the action intent to this app, and Android
				            // requires service intents to be explicit from API 21 on.
				            Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
			            	DevicectrPlugActivity.this.bindService(IntentService, mServiceConnection,Context.BIND_AUTO_CREATE);
				        	startService(IntentService);
				        	DevicectrPlugActivity.this.unbindService(mServiceConnection);
				        	
				        	Toast toast8 = Toast.makeText(DevicectrPlugActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT);
							toast8.show();
						}
						catch(Exception e)
						{}
						break;
					// Goes down the same restart path as FLAG_SEND_FAILED and differs only in the
					// toast text.
					case Wifi_2.FLAG_OFFLINE:
						try
						{
							ServiceConnection mServiceConnection = new ServiceConnection() {
				            	public void onServiceConnected(ComponentName className, IBinder service) {
				            		
				            	}
				            	public void onServiceDisconnected(ComponentName className) {
				            		
				            	}
				            };
				            Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
			            	DevicectrPlugActivity.this.bindService(IntentService, mServiceConnection,Context.BIND_AUTO_CREATE);
				        	startService(IntentService);
				        	DevicectrPlugActivity.this.unbindService(mServiceConnection);
				        
				        	Toast toast9 = Toast.makeText(DevicectrPlugActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT);
							toast9.show();
						}
						catch(Exception e){}
						break;
	        	}
	        };   
	    };  
		// Wifi_2 replies go to whatever handler MyApp holds, so this replaces the one set by the
		// previous screen.
		myapp.SetHandler(handerWifiMsg);
		
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Only long presses on labels and clicks on images are registered here; short taps on
		// labels reach the public textviewOpenPlugN and textviewClosePlugN methods.
		super.onCreate(savedInstanceState);
		
        this.setContentView(R.layout.devicectrl_plug);
		textviewOpenPlug1 = (TextView) findViewById(R.id.textviewOpenPlug1);
	    textviewOpenPlug2 = (TextView) findViewById(R.id.textviewOpenPlug2);
	    textviewOpenPlug3 = (TextView) findViewById(R.id.textviewOpenPlug3);
	    textviewOpenPlug4 = (TextView) findViewById(R.id.textviewOpenPlug4);
	    textviewOpenPlug5 = (TextView) findViewById(R.id.textviewOpenPlug5);
	    
	    textviewClosePlug1 = (TextView) findViewById(R.id.textviewClosePlug1);
	    textviewClosePlug2 = (TextView) findViewById(R.id.textviewClosePlug2);
	    textviewClosePlug3 = (TextView) findViewById(R.id.textviewClosePlug3);
	    textviewClosePlug4 = (TextView) findViewById(R.id.textviewClosePlug4);
	    textviewClosePlug5 = (TextView) findViewById(R.id.textviewClosePlug5);
	    
	    textviewOpenPlug1.setOnLongClickListener(this);
	    textviewOpenPlug2.setOnLongClickListener(this);
	    textviewOpenPlug3.setOnLongClickListener(this);
	    textviewOpenPlug4.setOnLongClickListener(this);
	    textviewOpenPlug5.setOnLongClickListener(this);
	    
	    textviewClosePlug1.setOnLongClickListener(this);
	    textviewClosePlug2.setOnLongClickListener(this);
	    textviewClosePlug3.setOnLongClickListener(this);
	    textviewClosePlug4.setOnLongClickListener(this);
	    textviewClosePlug5.setOnLongClickListener(this);
	    
	    // The entries of imagePlugBuf and imageId must stay in matching order, or onClick would
	    // map a tap to the wrong plug.
	    imagePlugBuf = new ImageView[10];
	    imagePlugBuf[0] = (ImageView)findViewById(R.id.imagePlug1);
	    imagePlugBuf[1] = (ImageView)findViewById(R.id.imagePlug2);
	    imagePlugBuf[2] = (ImageView)findViewById(R.id.imagePlug3);
	    imagePlugBuf[3] = (ImageView)findViewById(R.id.imagePlug4);
	    imagePlugBuf[4] = (ImageView)findViewById(R.id.imagePlug5);
	    imagePlugBuf[5] = (ImageView)findViewById(R.id.imagePlug6);
	    imagePlugBuf[6] = (ImageView)findViewById(R.id.imagePlug7);
	    imagePlugBuf[7] = (ImageView)findViewById(R.id.imagePlug8);
	    imagePlugBuf[8] = (ImageView)findViewById(R.id.imagePlug9);
	    imagePlugBuf[9] = (ImageView)findViewById(R.id.imagePlug10);
	    
	    imageId = new int[10];
	    imageId[0] = R.id.imagePlug1;
	    imageId[1] = R.id.imagePlug2;
	    imageId[2] = R.id.imagePlug3;
	    imageId[3] = R.id.imagePlug4;
	    imageId[4] = R.id.imagePlug5;
	    imageId[5] = R.id.imagePlug6;
	    imageId[6] = R.id.imagePlug7;
	    imageId[7] = R.id.imagePlug8;
	    imageId[8] = R.id.imagePlug9;
	    imageId[9] = R.id.imagePlug10;
	    
	    // The bound of 10 matches the length of both arrays.
	    for(int i =0; i < 10; i++)
	    {
	    	imagePlugBuf[i].setOnClickListener(this);
	    }
	}
	
	// 发送红外线遥控信号
		void  SendRemote()
		{
			// Sends the signal stored for the current WifiUiMsg.EventIndex; any parse or index
			// failure ends up as the not-learned toast in the catch.
			try
				{
				
					int []RemoteBuf = new int[WifiBufMax]; // 遥控信号数据
					String []strBuf = new String[WifiBufMax];
			    	strBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, String.valueOf(WifiUiMsg.EventIndex));
			    	
			    	// 无格式错误数据
			    	if((Integer.parseInt(strBuf[0]) >= 0) && (Integer.parseInt(strBuf[0]) < 3))
			    	{
				    	int len = Integer.parseInt(strBuf[1]); // 有效数据长度
				    	// Copies the status, the length and len data cells; if len + 2 is more
				    	// than the stored cells, the out-of-bounds exception lands in the catch.
				    	for(int k = 0; k < len + 2; k++)
				    	{
				    		RemoteBuf[k] = Integer.parseInt(strBuf[k]) ;
				    	}
				    	
				    	// The parsed array goes to Wifi_2 with the header cells still in it, in
				    	// the same layout the learn reply used.
				    	MyApp myapp = (MyApp) getApplication();
				    	Wifi_2 mwifi = myapp.GetWifi();
				    	mwifi.SendRemoteSignal(RemoteBuf);
			    	}
			    	else
			    	{
			    		Toast toast7 = Toast.makeText(DevicectrPlugActivity.this, "按键未学习！", Toast.LENGTH_SHORT);
	            		toast7.show();	
			    	}	
				}
	        	catch(Exception e)
				{
	        		Toast toast6 = Toast.makeText(DevicectrPlugActivity.this, "按键未学习！", Toast.LENGTH_SHORT);
            		toast6.show();	
				} 
		}

		/**
		 * In every tap handler the code sent equals EventIndex minus 16, so open uses even
		 * EventIndex 46 to 54 with codes 30 to 38, and the indexes are set first so the
		 * FLAG_ContrlWirelessDevice reply matches this key.
		 */
		public void textviewOpenPlug1(View v)
		{
			WifiUiMsg.DeviceIndex = 23;
			WifiUiMsg.EventIndex = 46;
			MyApp myapp = (MyApp)getApplication();
			Wifi_2 mwifi = myapp.GetWifi();
			mwifi.ContrlWirelessDevice(30);
		}
		public void textviewOpenPlug2(View v)
		{
			WifiUiMsg.DeviceIndex = 24;
			WifiUiMsg.EventIndex = 48;
			MyApp myapp = (MyApp)getApplication();
			Wifi_2 mwifi = myapp.GetWifi();
			mwifi.ContrlWirelessDevice(32);
		}
		public void textviewOpenPlug3(View v)
		{
			WifiUiMsg.DeviceIndex = 25;
			WifiUiMsg.EventIndex = 50;
			MyApp myapp = (MyApp)getApplication();
			Wifi_2 mwifi = myapp.GetWifi();
			mwifi.ContrlWirelessDevice(34);
		}
		public void textviewOpenPlug4(View v)
		{
			WifiUiMsg.DeviceIndex = 26;
			WifiUiMsg.EventIndex = 52;
			MyApp myapp = (MyApp)getApplication();
			Wifi_2 mwifi = myapp.GetWifi();
			mwifi.ContrlWirelessDevice(36);
		}
		public void textviewOpenPlug5(View v)
		{
			WifiUiMsg.DeviceIndex = 27;
			WifiUiMsg.EventIndex = 54;
			MyApp myapp = (MyApp)getApplication();
			Wifi_2 mwifi = myapp.GetWifi();
			mwifi.ContrlWirelessDevice(38);
		}
		
				/**
				 * Close handlers use odd EventIndex 47 to 55 with codes 31 to 39, pairing with the
				 * open handler of the same DeviceIndex.
				 */
				public void textviewClosePlug1(View v)
				{
					WifiUiMsg.DeviceIndex = 23;
					WifiUiMsg.EventIndex = 47;
					MyApp myapp = (MyApp)getApplication();
					Wifi_2 mwifi = myapp.GetWifi();
					mwifi.ContrlWirelessDevice(31);
				}
				public void textviewClosePlug2(View v)
				{
					WifiUiMsg.DeviceIndex = 24;
					WifiUiMsg.EventIndex = 49;
					MyApp myapp = (MyApp)getApplication();
					Wifi_2 mwifi = myapp.GetWifi();
					mwifi.ContrlWirelessDevice(33);
				}
				public void textviewClosePlug3(View v)
				{
					WifiUiMsg.DeviceIndex = 25;
					WifiUiMsg.EventIndex = 51;
					MyApp myapp = (MyApp)getApplication();
					Wifi_2 mwifi = myapp.GetWifi();
					mwifi.ContrlWirelessDevice(35);
				}
				public void textviewClosePlug4(View v)
				{
					WifiUiMsg.DeviceIndex = 26;
					WifiUiMsg.EventIndex = 53;
					MyApp myapp = (MyApp)getApplication();
					Wifi_2 mwifi = myapp.GetWifi();
					mwifi.ContrlWirelessDevice(37);
				}
				public void textviewClosePlug5(View v)
				{
					WifiUiMsg.DeviceIndex = 27;
					WifiUiMsg.EventIndex = 55;
					MyApp myapp = (MyApp)getApplication();
					Wifi_2 mwifi = myapp.GetWifi();
					mwifi.ContrlWirelessDevice(39);
				}
	@Override
	public void onClick(View v)
	{
		// Starts at 0, so a view whose id is not in imageId is treated as the first image.
		int id = 0;
		// 修改文本显示的名称
		for(int i =0; i < 10; i++)
	    {
	    	if(v.getId() == imageId[i])
	    	{
	    		id = i;
	    		break;
	    	}
	    }
		// Two images per plug: index 3 gives DeviceIndex 3/2+23 = 24 and EventIndex 3+46 = 49, the
		// same pair as textviewClosePlug2.
		WifiUiMsg.DeviceIndex = (id/2+23);
		WifiUiMsg.EventIndex = (id+46);
		// The indexes are set before the rename screen starts; onResume then reapplies the names
		// when the user returns.
		Intent intent = new Intent(DevicectrPlugActivity.this, Settings_DeviceNameActivity.class);
		startActivity(intent);	
	}
	
	/**
	 * Uses the same label-to-index table as the tap handlers, but passes the code to
	 * LearnRemoteSignal; a view id not listed leaves type at 0 and the indexes unchanged.
	 */
	@Override
	public boolean onLongClick(View v)
	{
	
		int type = 0;
		// 学习对应按键的遥控信号
		 switch (v.getId()){
		 case R.id.textviewOpenPlug1 : 
			 WifiUiMsg.DeviceIndex = 23;
			 WifiUiMsg.EventIndex = 46;
			 type = 30;
			 break;
	     case R.id.textviewClosePlug1 :  
	    	 WifiUiMsg.DeviceIndex = 23;
			 WifiUiMsg.EventIndex = 47;
			 type = 31;
	    	 break;
	     case R.id.textviewOpenPlug2 :  
	    	 WifiUiMsg.DeviceIndex = 24;
			 WifiUiMsg.EventIndex = 48;
			 type = 32;
	    	 break;
	     case R.id.textviewClosePlug2 : 
	    	 WifiUiMsg.DeviceIndex = 24;
			 WifiUiMsg.EventIndex = 49;
			 type = 33;
	    	 break;
	     case R.id.textviewOpenPlug3 : 
	    	 WifiUiMsg.DeviceIndex = 25;
			 WifiUiMsg.EventIndex = 50;
			 type = 34;
	    	 break;
	     
	     case R.id.textviewClosePlug3 : 
	    	 WifiUiMsg.DeviceIndex = 25;
			 WifiUiMsg.EventIndex = 51;
			 type = 35;
	    	 break;
	     case R.id.textviewOpenPlug4 : 
	    	 WifiUiMsg.DeviceIndex = 26;
			 WifiUiMsg.EventIndex = 52;
			 type = 36;
	    	 break;
	     
	     case R.id.textviewClosePlug4 :  
	    	 WifiUiMsg.DeviceIndex = 26;
			 WifiUiMsg.EventIndex = 53;
			 type = 37;
	    	 break;
	     case R.id.textviewOpenPlug5 : 
	    	 WifiUiMsg.DeviceIndex = 27;
			 WifiUiMsg.EventIndex = 54;
			 type = 38;
	    	 break;
	     
	     case R.id.textviewClosePlug5 :  
	    	 WifiUiMsg.DeviceIndex = 27;
			 WifiUiMsg.EventIndex = 55;
			 type = 39;
	    	 break;
		 }
		 MyApp myapp = (MyApp) getApplication();
		 Wifi_2 mwifi = myapp.GetWifi();
		 // The learn request goes out before the dialog is built, and the reply is stored under
		 // the EventIndex set above, so that must not change until the reply arrives.
		 mwifi.LearnRemoteSignal(type);
		 
		// 产生一个对话框
		  mpdialog = new ProgressDialog(DevicectrPlugActivity.this);   
				  // Not cancelable by Back or by an outside touch, so only the learn reply or the
				  // Cancel button closes it.
				  mpdialog.setIndeterminate(false);
				  mpdialog.setCancelable(false);
				  mpdialog.setTitle("提示");
				  mpdialog.setIcon(R.drawable.remote);
				  mpdialog.setMessage("正在学习遥控器……");
				  mpdialog.setCanceledOnTouchOutside(false);

		// 对话框取消按钮
		mpdialog.setButton("取消", new DialogInterface.OnClickListener() 
				  {  
				     // Asks Wifi_2 to stop learning before closing the dialog; the later
				     // FLAG_CancelLearnRemoteSignal reply gives the triple vibration.
				     public void onClick(DialogInterface dialog, int which)
				     {
				    	 MyApp myapp = (MyApp) getApplication();
				    	 Wifi_2 mwifi = myapp.GetWifi();
				    	 mwifi.CancelLearnRemoteSignal();
				    	 dialog.cancel();       
				      } 
				  });
		mpdialog.show();
 
		// Returning true consumes the long press, so the view does not also deliver a normal
		// click when released.
		return true;
	}
	
	@Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
           // A repeat count of 0 ignores auto-repeats from a held Back key, so the cancel request
           // is sent once per press.
           if (keyCode == KeyEvent.KEYCODE_BACK
                           && event.getRepeatCount() == 0)
           {
        	    MyApp myapp = (MyApp) getApplication();
		    	Wifi_2 mwifi = myapp.GetWifi();
		    	mwifi.CancelLearnRemoteSignal();
                   finish();
           }
           // Returns false for every key, so the default key handling still runs after the cancel
           // and finish.
           return false;
   }
	
	/**
	 * Same cancel-then-finish path as the Back key, so a pending learn is not left running after
	 * the screen closes.
	 */
	public void btn_back(View view)
	{
		MyApp myapp = (MyApp) getApplication();
    	Wifi_2 mwifi = myapp.GetWifi();
    	mwifi.CancelLearnRemoteSignal();
    	finish();
	}
	
	// 读取数据 数据格式为XXX#XXX#...#XXX#
		public String[] readPreferencesStringBuf(String perferencesName , String key) 
		{
			// split takes a regex, and "#" has no special meaning there, so it splits on the
			// literal character.
			String regularEx = "#";  
			String[] str = null;   
			String values; 
		  SharedPreferences shared = getSharedPreferences(perferencesName, MODE_MULTI_PROCESS);  
		  // A missing key yields "", which splits into one empty string; trailing empty strings
		  // are dropped, so the final '#' adds no element.
		  values = shared.getString(key, "");   
		  str = values.split(regularEx);
		  return str;
		}
		
		// 写入数据 数据格式为xxx#xxx#..#xxx#
		public void writePreferencesStringBuf(String perferencesName , String key , String[] values) 
		{
			// Every value is followed by '#', so ["1","3"] is saved as "1#3#", which
			// readPreferencesStringBuf splits back into two cells.
			String regularEx = "#";  
			String result = "";  
			
			// A null or empty array writes nothing and keeps any value already stored under the
			// key.
			if (values != null && values.length > 0) 
			{
			     for (String value : values) 
			     {  
			    	 result += value;  
			    	 result += regularEx;
			     }  
			     // 保存数据
			     SharedPreferences shared = getSharedPreferences(perferencesName, MODE_MULTI_PROCESS);  
			     SharedPreferences.Editor editor = shared.edit();   
				 editor.putString(key, result);   
				 // commit writes synchronously on the calling thread, which for the learn reply is
				 // the main thread.
				 editor.commit();  
			}  	
		} 
}
