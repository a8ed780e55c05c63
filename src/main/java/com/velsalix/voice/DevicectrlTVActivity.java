/*
 * A remote-control screen with twenty keys (ten TV functions and ten digits) that sends and learns
 * codes through the app's shared Wifi_2 object. A tap sets the shared WifiUiMsg.DeviceIndex and
 * EventIndex for that key and calls SendRemote. SendRemote reads the code stored in
 * SharedPreferences under WifiUiMsg.PROGRAM_ID, keyed by EventIndex, and sends it. A long press
 * sets the same indices, starts learning and shows a progress dialog. The reply reaches the
 * Handler installed in onResume, which stores the code under whatever EventIndex is current then,
 * so the indices must not change between the long press and the reply.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

public class DevicectrlTVActivity extends Activity implements View.OnLongClickListener 
{
	/**
	 * Capacity of the int buffer handed to SendRemoteSignal; a stored record with more than 3000
	 * entries makes SendRemote's copy throw, and its catch then reports the key as not learned.
	 */
	private static int WifiBufMax = 3000;
	
	/**
	 * Views for the ten TV keys, kept only so onCreate can register this activity as their
	 * long-click listener; taps arrive through the public methods named after each view.
	 */
	private TextView textviewOpenTV = null;
	private TextView textviewCloseTV = null;
	private TextView textviewTvVoiceUp = null;
	private TextView textviewTVUp = null;
	private TextView textviewTvVoiceDown = null;
	private TextView textviewTVDown = null;
	private TextView textviewTV_AV = null;
	private TextView textviewTVSleep = null;
	private TextView textviewTVUser1 = null;
	private TextView textviewTVUser2 = null;
	
	/**
	 * The ten digit keys, 1 to 9 and 0, handled the same way as the TV keys above.
	 */
	private TextView textviewConditionerChannel1 = null;
	private TextView textviewConditionerChannel2 = null;
	private TextView textviewConditionerChannel3 = null;
	private TextView textviewConditionerChannel4 = null;
	private TextView textviewConditionerChannel5 = null;
	private TextView textviewConditionerChannel6 = null;
	private TextView textviewConditionerChannel7 = null;
	private TextView textviewConditionerChannel8 = null;
	private TextView textviewConditionerChannel9 = null;
	private TextView textviewConditionerChannel0 = null;
	
    @Override
	protected void onResume() 
    {
		MyApp myApp = (MyApp) getApplication();
		
		myApp.GetHandler();
		
		// A fresh Handler is built on every resume and passed to MyApp at the end, so Wifi replies
		// are delivered on the main thread to this screen while it is in front.
		Handler handerWifiMsg = new Handler()
    	{
			@Override
			@SuppressLint("HandlerLeak")
			public void handleMessage(Message msg) 
			{
				switch(msg.what) 
				{
					case Wifi_2.FLAG_LearnRemoteSignal://收到学习到的遥控码
	        			// Only the learned-code case records the message kind in
	        			// WifiUiMsg.Function; the other cases leave it untouched.
	        			WifiUiMsg.Function = Wifi_2.FLAG_LearnRemoteSignal;
						WifiUiMsg.obj = msg.obj;
						int BufRemote[] = new int[WifiBufMax];
						int Remote[] = (int[])WifiUiMsg.obj;
						
						int RemoteMark = Remote[0];
						int RemoteLen = Remote[1];
						int j;
						// The reply is laid out as mark, payload length, then payload, so RemoteLen
						// + 2 entries are kept. Example: RemoteLen = 4 stores 6 strings, indices 0
						// to 5. The record is stored only when the mark is 0 to 2, so a failed learn
						// keeps the code stored before.
						String RemoteString[] = new String[RemoteLen + 2];
						for(j = 0; j < (RemoteLen + 2); j++)
						{
							RemoteString[j] = String.valueOf(Remote[j]);
						}
						// EventIndex here is still the key chosen by the long press that started
						// learning, so the code lands in that key's slot and is what SendRemote
						// later reads.
						if((0 == RemoteMark) || (1 == RemoteMark) || (2 == RemoteMark))
							writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, String.valueOf(WifiUiMsg.EventIndex), RemoteString);
						// The dialog is closed whatever the mark is, so a failed learn still ends
						// the wait, but without the vibration and toast.
						if((null != mpdialog) && (mpdialog.isShowing() == true))
        				{
        					mpdialog.dismiss();
        				}
						if((0 == RemoteMark) || (1 == RemoteMark) || (2 == RemoteMark))
						{
		        			Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);

		        			//第一个参数是节奏数组， 第二个参数是重复次数，-1为不重复

		        			mVibrator.vibrate(new long[]{0, 500},-1);
		        			
		        			Toast.makeText(DevicectrlTVActivity.this, "遥控学习成功！", Toast.LENGTH_SHORT).show();
						}
						break;
					// Any send-result message is reported as success; its payload is not
					// inspected.
					case Wifi_2.FLAG_SendRemoteSignal://遥控指令发送结果
	        			Vibrator mVibrator1 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	        			mVibrator1.vibrate(new long[]{0, 500},-1);
	        			Toast.makeText(DevicectrlTVActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT).show();
	        			break;
					// Closes the learning dialog if the cancel came from elsewhere, then buzzes
					// three 200 ms pulses separated by 100 ms pauses.
					case Wifi_2.FLAG_CancelLearnRemoteSignal://取消学习
						if((null != mpdialog) && (mpdialog.isShowing() == true))
        				{
        					mpdialog.dismiss();
        				}
	        			Vibrator mVibrator2 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	        			long[] pattern=new long[]{0, 200, 100, 200, 100, 200, 100};
	        		 
	        			//第一个参数是节奏数组， 第二个参数是重复次数，-1为不重复
	        			mVibrator2.vibrate(pattern, -1);
	        			
	        			Toast.makeText(DevicectrlTVActivity.this, "已取消学习！", Toast.LENGTH_SHORT ).show();
						break;
					// Reply to a sent code: an acknowledgement of 0 in the second entry means the
					// device has no code for the key, and any other value is shown as sent.
					case Wifi_2.FLAG_ContrlWirelessDevice://遥控码应答
						WifiUiMsg.obj = msg.obj;
        				int RemoteBuf[] = (int[])WifiUiMsg.obj;
        				
        				int iMark = RemoteBuf[0];
        				int iAck = RemoteBuf[1];
        				if(0 == iAck)
        				{
        					Toast.makeText(DevicectrlTVActivity.this, "按键未学习！", Toast.LENGTH_SHORT).show();
        				}
        				else
        				{
        					Toast.makeText(DevicectrlTVActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT).show();
        				}
						break;
					case Wifi_2.FLAG_WrongPassword://连接错误
						// The message object carries the error text, which is shown as is.
						Toast.makeText(DevicectrlTVActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						break;
					// On a send failure the WifiService is bound, started and unbound at once.
					// startService keeps it running after unbindService, and the empty connection
					// callbacks mean nothing waits for the bind. Any exception skips the toast
					// silently.
					case Wifi_2.FLAG_SEND_FAILED://发送失败
						try
						{
							ServiceConnection conn = new ServiceConnection() 
		    				{	
		    					public void onServiceDisconnected(ComponentName name) 
		    					{
		    					}
		    					public void onServiceConnected(ComponentName name,IBinder service) 
		    					{
		    					}
		    				};
		    				//创建Intent用以发起服务
		    				Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
		    				//调用bindService方法建立服务与主Activity之间的关系，使该服务与特定的客户绑定在一起
		    				DevicectrlTVActivity.this.bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
		    					
		    				startService(IntentService);
		    				DevicectrlTVActivity.this.unbindService(conn);
		    				Toast.makeText(DevicectrlTVActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
						}
						catch(Exception e)
						{
							//无需处理
						}
						break;						
					// Same restart sequence as a send failure, with an offline message instead.
					case Wifi_2.FLAG_OFFLINE://网络离线
	        			try
						{
	        				ServiceConnection conn = new ServiceConnection() 
		    				{	
		    					public void onServiceDisconnected(ComponentName name) 
		    					{
		    					}
		    					public void onServiceConnected(ComponentName name,IBinder service) 
		    					{
		    					}
		    				};
		    				//创建Intent用以发起服务
		    				Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
		    				//调用bindService方法建立服务与主Activity之间的关系，使该服务与特定的客户绑定在一起
		    				DevicectrlTVActivity.this.bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
		    					
		    				startService(IntentService);
		    				DevicectrlTVActivity.this.unbindService(conn);
		    				Toast.makeText(DevicectrlTVActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
						}
						catch(Exception e)
						{
							//无需处理
						}
	        			break;
					default:
						break;
				}
			}
    	};
		
		// Installed before super.onResume, so replies arriving while this screen is active go to
		// the handler above.
		myApp.SetHandler(handerWifiMsg);
		
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.devicectrl_tv);
	    
	    textviewOpenTV = (TextView)findViewById(R.id.textviewOpenTV);
	    textviewCloseTV = (TextView)findViewById(R.id.textviewCloseTV);
	    textviewTvVoiceUp = (TextView)findViewById(R.id.textviewTvVoiceUp);
	    textviewTVUp = (TextView)findViewById(R.id.textviewTVUp);
	    textviewTvVoiceDown = (TextView)findViewById(R.id.textviewTvVoiceDown);
	    textviewTVDown = (TextView)findViewById(R.id.textviewTVDown);
	    textviewTV_AV = (TextView)findViewById(R.id.textviewTV_AV);
	    textviewTVSleep = (TextView)findViewById(R.id.textviewTVSleep);
	    textviewTVUser1 = (TextView)findViewById(R.id.textviewTVUser1);
	    textviewTVUser2 = (TextView)findViewById(R.id.textviewTVUser2);
	    
	    textviewConditionerChannel1 = (TextView)findViewById(R.id.textviewConditionerChannel1);
	    textviewConditionerChannel2 = (TextView)findViewById(R.id.textviewConditionerChannel2);
	    textviewConditionerChannel3 = (TextView)findViewById(R.id.textviewConditionerChannel3);
	    textviewConditionerChannel4 = (TextView)findViewById(R.id.textviewConditionerChannel4);
	    textviewConditionerChannel5 = (TextView)findViewById(R.id.textviewConditionerChannel5);
	    textviewConditionerChannel6 = (TextView)findViewById(R.id.textviewConditionerChannel6);
	    textviewConditionerChannel7 = (TextView)findViewById(R.id.textviewConditionerChannel7);
	    textviewConditionerChannel8 = (TextView)findViewById(R.id.textviewConditionerChannel8);
	    textviewConditionerChannel9 = (TextView)findViewById(R.id.textviewConditionerChannel9);
	    textviewConditionerChannel0 = (TextView)findViewById(R.id.textviewConditionerChannel0);
	    // All twenty keys share one long-click listener, which tells them apart by view id.
	    textviewOpenTV.setOnLongClickListener(this);
	    textviewCloseTV.setOnLongClickListener(this);
	    textviewTvVoiceUp.setOnLongClickListener(this);
	    textviewTVUp.setOnLongClickListener(this);
	    textviewTvVoiceDown.setOnLongClickListener(this);
	    textviewTVDown.setOnLongClickListener(this);
	    textviewTV_AV.setOnLongClickListener(this);
	    textviewTVSleep.setOnLongClickListener(this);
	    textviewTVUser1.setOnLongClickListener(this);
	    textviewTVUser2.setOnLongClickListener(this);
	    textviewConditionerChannel1.setOnLongClickListener(this);
	    textviewConditionerChannel2.setOnLongClickListener(this);
	    textviewConditionerChannel3.setOnLongClickListener(this);
	    textviewConditionerChannel4.setOnLongClickListener(this);
	    textviewConditionerChannel5.setOnLongClickListener(this);
	    textviewConditionerChannel6.setOnLongClickListener(this);
	    textviewConditionerChannel7.setOnLongClickListener(this);
	    textviewConditionerChannel8.setOnLongClickListener(this);
	    textviewConditionerChannel9.setOnLongClickListener(this);
	    textviewConditionerChannel0.setOnLongClickListener(this);
	}
	
	/**
	 * Sends the learned code for the current EventIndex. The stored record is parsed back to ints,
	 * its mark is checked, and mark, length and payload are copied into a 3000-int buffer.
	 * Example: a stored "1#2#500#600#" reads back as four strings, giving mark 1, length 2 and
	 * four copied entries. An unlearned key reads back as one empty string, so parseInt throws and
	 * the catch shows the not-learned toast.
	 */
	void SendRemote()
	{
		try
    	{
			int BufRemote[] = new int[WifiBufMax];
			
			String RemoteString[];
			RemoteString = new String[WifiBufMax];
			
			RemoteString = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, String.valueOf(WifiUiMsg.EventIndex));

			// Accepts marks 0 to 2, the same range the learn handler requires before storing.
			if((Integer.parseInt(RemoteString[0]) >= 0x0000) && (Integer.parseInt(RemoteString[0]) < 0x0003))
			{
				int lenth = Integer.parseInt(RemoteString[1]);
				int i;
				// If the stored length field claims more entries than were stored, the index runs
				// past the array and the catch reports the key as not learned.
				for(i = 0; i < (lenth + 2); i++)
				{
					BufRemote[i] = Integer.parseInt(RemoteString[i]);
				}
				
				//调用全局Wifi对象
				MyApp myApp = (MyApp) getApplication();
				Wifi_2 wifi = myApp.GetWifi();
				
				wifi.SendRemoteSignal(BufRemote);
			}
			else
			{
				Toast.makeText(this, "按键未学习！", Toast.LENGTH_SHORT).show();
			}
    	}
		catch(Exception e)
		{
			Toast.makeText(this, "按键未学习！", Toast.LENGTH_SHORT).show();
		}
	}
	
	//电视开
	public void textviewOpenTV(View view)
	{
		// Each key uses a fixed pair, with DeviceIndex 60 to 79 and EventIndex 90 to 109. These
		// must match the pair set in onLongClick so a tap sends the code learned for the same key.
		// Only EventIndex is read in this file, as the storage key.
		WifiUiMsg.DeviceIndex = 60;//遥控器索引号
		WifiUiMsg.EventIndex = 90;//按键索引号
		SendRemote();
	}
	
	//电视关
	public void textviewCloseTV(View view)
	{
		WifiUiMsg.DeviceIndex = 61;//遥控器索引号
		WifiUiMsg.EventIndex = 91;//按键索引号
		SendRemote();
	}
	
	//电视音量+
	public void textviewTvVoiceUp(View view)
	{
		WifiUiMsg.DeviceIndex = 62;//遥控器索引号
		WifiUiMsg.EventIndex = 92;//按键索引号
		SendRemote();
	}
	
	//电视台++
	public void textviewTVUp(View view)
	{
		WifiUiMsg.DeviceIndex = 63;//遥控器索引号
		WifiUiMsg.EventIndex = 93;//按键索引号
		SendRemote();
	}
	
	//电视音量-
	public void textviewTvVoiceDown(View view)
	{
		WifiUiMsg.DeviceIndex = 64;//遥控器索引号
		WifiUiMsg.EventIndex = 94;//按键索引号
		SendRemote();
	}
	
	//电视台--
	public void textviewTVDown(View view)
	{
		WifiUiMsg.DeviceIndex = 65;//遥控器索引号
		WifiUiMsg.EventIndex = 95;//按键索引号
		SendRemote();
	}
	
	//电视AV
	public void textviewTV_AV(View view)
	{
		WifiUiMsg.DeviceIndex = 66;//遥控器索引号
		WifiUiMsg.EventIndex = 96;//按键索引号
		SendRemote();
	}
	
	//电视Sleep
	public void textviewTVSleep(View view)
	{
		WifiUiMsg.DeviceIndex = 67;//遥控器索引号
		WifiUiMsg.EventIndex = 97;//按键索引号
		SendRemote();
	}
	
	//电视USER
	public void textviewTVUser1(View view)
	{
		WifiUiMsg.DeviceIndex = 68;//遥控器索引号
		WifiUiMsg.EventIndex = 98;//按键索引号
		SendRemote();
	}
	
	//电视USER
	public void textviewTVUser2(View view)
	{
		WifiUiMsg.DeviceIndex = 69;//遥控器索引号
		WifiUiMsg.EventIndex = 99;//按键索引号
		SendRemote();
	}
	
	//1
	public void textviewConditionerChannel1(View view)
	{
		WifiUiMsg.DeviceIndex = 70;//遥控器索引号
		WifiUiMsg.EventIndex = 100;//按键索引号
		SendRemote();
	}
	
	//2
	public void textviewConditionerChannel2(View view)
	{
		WifiUiMsg.DeviceIndex = 71;//遥控器索引号
		WifiUiMsg.EventIndex = 101;//按键索引号
		SendRemote();
	}
	
	//3
	public void textviewConditionerChannel3(View view)
	{
		WifiUiMsg.DeviceIndex = 72;//遥控器索引号
		WifiUiMsg.EventIndex = 102;//按键索引号
		SendRemote();
	}
	
	//4
	public void textviewConditionerChannel4(View view)
	{
		WifiUiMsg.DeviceIndex = 73;//遥控器索引号
		WifiUiMsg.EventIndex = 103;//按键索引号
		SendRemote();
	}
	
	//5
	public void textviewConditionerChannel5(View view)
	{
		WifiUiMsg.DeviceIndex = 74;//遥控器索引号
		WifiUiMsg.EventIndex = 104;//按键索引号
		SendRemote();
	}
	
	//6
	public void textviewConditionerChannel6(View view)
	{
		WifiUiMsg.DeviceIndex = 75;//遥控器索引号
		WifiUiMsg.EventIndex = 105;//按键索引号
		SendRemote();
	}
	
	//7
	public void textviewConditionerChannel7(View view)
	{
		WifiUiMsg.DeviceIndex = 76;//遥控器索引号
		WifiUiMsg.EventIndex = 106;//按键索引号
		SendRemote();
	}
	
	//8
	public void textviewConditionerChannel8(View view)
	{
		WifiUiMsg.DeviceIndex = 77;//遥控器索引号
		WifiUiMsg.EventIndex = 107;//按键索引号
		SendRemote();
	}
	
	//9
	public void textviewConditionerChannel9(View view)
	{
		WifiUiMsg.DeviceIndex = 78;//遥控器索引号
		WifiUiMsg.EventIndex = 108;//按键索引号
		SendRemote();
	}
	
	//0
	public void textviewConditionerChannel0(View view)
	{
		WifiUiMsg.DeviceIndex = 79;//遥控器索引号
		WifiUiMsg.EventIndex = 109;//按键索引号
		SendRemote();
	}

	/**
	 * Created on each long press and dismissed by the handler; it is null until the first long
	 * press, which is why the handler checks it before dismissing.
	 */
	public ProgressDialog mpdialog = null;

	@Override
	public boolean onLongClick(View v) 
	{
		
		// Sets the same index pairs as the tap methods. The default case keeps the previous
		// indices, so only the twenty registered views should reach this listener.
		switch(v.getId())
		{
			case R.id.textviewOpenTV:
    			WifiUiMsg.DeviceIndex = 60;//设备索引号
    			WifiUiMsg.EventIndex = 90;//按键索引号
    			break;
    		case R.id.textviewCloseTV:
    			WifiUiMsg.DeviceIndex = 61;//设备索引号
    			WifiUiMsg.EventIndex = 91;//按键索引号
    			break;
    		case R.id.textviewTvVoiceUp:
    			WifiUiMsg.DeviceIndex = 62;//设备索引号
    			WifiUiMsg.EventIndex = 92;//按键索引号
    			break;
    		case R.id.textviewTVUp:
    			WifiUiMsg.DeviceIndex = 63;//设备索引号
    			WifiUiMsg.EventIndex = 93;//按键索引号
    			break;
    		case R.id.textviewTvVoiceDown:
    			WifiUiMsg.DeviceIndex = 64;//设备索引号
    			WifiUiMsg.EventIndex = 94;//按键索引号
    			break;
    		case R.id.textviewTVDown:
    			WifiUiMsg.DeviceIndex = 65;//设备索引号
    			WifiUiMsg.EventIndex = 95;//按键索引号
    			break;
    		case R.id.textviewTV_AV:
    			WifiUiMsg.DeviceIndex = 66;//设备索引号
    			WifiUiMsg.EventIndex = 96;//按键索引号
    			break;
    		case R.id.textviewTVSleep:
    			WifiUiMsg.DeviceIndex = 67;//设备索引号
    			WifiUiMsg.EventIndex = 97;//按键索引号
    			break;
    		case R.id.textviewTVUser1:
    			WifiUiMsg.DeviceIndex = 68;//设备索引号
    			WifiUiMsg.EventIndex = 98;//按键索引号
    			break;
    		case R.id.textviewTVUser2:
    			WifiUiMsg.DeviceIndex = 69;//设备索引号
    			WifiUiMsg.EventIndex = 99;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel1:
    			WifiUiMsg.DeviceIndex = 70;//设备索引号
    			WifiUiMsg.EventIndex = 100;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel2:
    			WifiUiMsg.DeviceIndex = 71;//设备索引号
    			WifiUiMsg.EventIndex = 101;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel3:
    			WifiUiMsg.DeviceIndex = 72;//设备索引号
    			WifiUiMsg.EventIndex = 102;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel4:
    			WifiUiMsg.DeviceIndex = 73;//设备索引号
    			WifiUiMsg.EventIndex = 103;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel5:
    			WifiUiMsg.DeviceIndex = 74;//设备索引号
    			WifiUiMsg.EventIndex = 104;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel6:
    			WifiUiMsg.DeviceIndex = 75;//设备索引号
    			WifiUiMsg.EventIndex = 105;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel7:
    			WifiUiMsg.DeviceIndex = 76;//设备索引号
    			WifiUiMsg.EventIndex = 106;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel8:
    			WifiUiMsg.DeviceIndex = 77;//设备索引号
    			WifiUiMsg.EventIndex = 107;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel9:
    			WifiUiMsg.DeviceIndex = 78;//设备索引号
    			WifiUiMsg.EventIndex = 108;//按键索引号
    			break;
    		case R.id.textviewConditionerChannel0:
    			WifiUiMsg.DeviceIndex = 79;//设备索引号
    			WifiUiMsg.EventIndex = 109;//按键索引号
    			break;
			default:
				break;
		}
		
		//调用全局Wifi对象
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		
		//向终端发出学习命令
		wifi.LearnRemoteSignal(0);
		
        // Each long press builds a new dialog and replaces the reference the handler dismisses.
        mpdialog = new ProgressDialog(DevicectrlTVActivity.this);
        mpdialog.setIndeterminate(false);
        // Neither the back key nor an outside touch closes the dialog. Only the cancel button or a
        // learn or cancel reply in the handler ends it.
        mpdialog.setCancelable(false);
        mpdialog.setTitle("提示");
        mpdialog.setIcon(R.drawable.remote);
        mpdialog.setMessage("正在学习遥控器……");
        mpdialog.setCanceledOnTouchOutside(false);
        // The cancel button tells the device to stop learning and closes the dialog itself; the
        // cancel reply that follows finds it already closed and only vibrates and toasts.
        mpdialog.setButton("取消", new DialogInterface.OnClickListener() 
        {
    	    public void onClick(DialogInterface dialog, int whichButton) 
    	    {
    	    	//调用全局Wifi对象
    			MyApp myApp = (MyApp) getApplication();
    			Wifi_2 wifi = myApp.GetWifi();
    		
    			wifi.CancelLearnRemoteSignal();
    			
    	        dialog.cancel();
    	    }
    	});
        
        //让ProgressDialog显示
        mpdialog.show();
        
		// Returning true consumes the long press, so the key's click does not also send on release.
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        // Only the first back press cancels any learning in progress and finishes the screen;
        // repeats of a held key are ignored. Returning false leaves every key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        {
    		//调用全局Wifi对象
    		MyApp myApp = (MyApp) getApplication();
    		Wifi_2 wifi = myApp.GetWifi();
    		
    		//向终端发出取消学习命令
    		wifi.CancelLearnRemoteSignal();
        	
            finish();
        }
        
        return false;
    }
	
	/**
	 * Back button handler with the same cancel-then-finish order as the back key.
	 */
	public void btn_back(View view)
	{
		//调用全局Wifi对象
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		
		//向终端发出取消学习命令
		wifi.CancelLearnRemoteSignal();
		
		finish();
	}
	
	/**
	 * Splits the stored value on '#'. String.split drops trailing empty strings, so the '#'
	 * written after the last value adds no element, and a missing key yields a single empty
	 * string.
	 */
	public String[] readPreferencesStringBuf(String perferencesName, String key) 
    {
    	String regularEx = "#";
    	SharedPreferences sp = getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
    	String str = "";
    	str = sp.getString(key, "");//读取存贮的SharedPreferences数据
	    String[] answer = str.split(regularEx);
	    
	    return answer;
    }

    /**
     * Joins the values with a '#' after each, e.g. {"1","2","500","600"} becomes "1#2#500#600#". A
     * null or empty array writes nothing and keeps the old value. commit writes synchronously
     * before returning.
     */
    public void writePreferencesStringBuf(String perferencesName, String key, String[] values) 
    {
    	String regularEx = "#";
    	SharedPreferences sp = getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
    	String str = "";
    	
    	if ((values != null) && (values.length > 0)) 
    	{
    		for (String value : values) 
    		{
    			str = str + value;
    			str += regularEx;
    		}
    		
    		SharedPreferences.Editor editor = sp.edit();  
    	    editor.putString(key, str);  
    	    editor.commit();//提交SharedPreferences数据  	
    	}
    }
    
    String hexString="0123456789ABCDEF"; 
  
}
