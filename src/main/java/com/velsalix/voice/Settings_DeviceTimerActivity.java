/*
 * Lets the user view and edit up to ten timer slots for one device over the Wi-Fi link, each slot
 * being a row layout with an on/off switch and a 24-hour time picker. onCreate puts the views into
 * arrays that share one index per slot and asks Wifi_2 to read the timer block for
 * WifiUiMsg.DeviceTimerNameCode. onResume builds the Handler that unpacks read and write replies
 * into the views, and btn_save packs the views back into the same short-array layout. Saving runs
 * on a worker thread that waits for the write reply by polling WifiUiMsg.Function, which that
 * handler sets.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

public class Settings_DeviceTimerActivity extends Activity
{	
	/**
	 * Message code used only within this screen: the save thread posts it when no write reply
	 * arrives in time, and the handler shows a failure toast.
	 */
	private static final int FLAG_SetTimer_FAILED = 0xEEEE;
	public TimePicker timepicker0 = null;
	public TimePicker timepicker1 = null;
	public TimePicker timepicker2 = null;
	public TimePicker timepicker3 = null;
	public TimePicker timepicker4 = null;
	public TimePicker timepicker5 = null;
	public TimePicker timepicker6 = null;
	public TimePicker timepicker7 = null;
	public TimePicker timepicker8 = null;
	public TimePicker timepicker9 = null;
	
	private Switch switchOpenTimer = null;
	private Switch switchTimer0 = null;
	private Switch switchTimer1 = null;
	private Switch switchTimer2 = null;
	private Switch switchTimer3 = null;
	private Switch switchTimer4 = null;
	private Switch switchTimer5 = null;
	private Switch switchTimer6 = null;
	private Switch switchTimer7 = null;
	private Switch switchTimer8 = null;
	private Switch switchTimer9 = null;
	
	/**
	 * SwitchBuf, TimePickerBuf and RelativeLayoutbuf line up by index: entry i of each belongs to
	 * timer slot i, 0 to 9, and all three are filled in onCreate before any loop reads them.
	 */
	Switch []SwitchBuf = new Switch[10];
	TimePicker []TimePickerBuf = new TimePicker[10]; 
	
	private RelativeLayout relativelayoutTimer0 = null;
	private RelativeLayout relativelayoutTimer1 = null;
	private RelativeLayout relativelayoutTimer2 = null;
	private RelativeLayout relativelayoutTimer3 = null;
	private RelativeLayout relativelayoutTimer4 = null;
	private RelativeLayout relativelayoutTimer5 = null;
	private RelativeLayout relativelayoutTimer6 = null;
	private RelativeLayout relativelayoutTimer7 = null;
	private RelativeLayout relativelayoutTimer8 = null;
	private RelativeLayout relativelayoutTimer9 = null;
	
	ProgressBar progressBarTimer=null;
	/**
	 * Number of slots shown, kept within 0 to 10; the master switch listener, btnAdd and btnReduce
	 * treat slots 0 to VisibleCount-1 as the shown ones.
	 */
	int VisibleCount = 0;

	public RelativeLayout [] RelativeLayoutbuf = new RelativeLayout[10];
	
	@Override
	protected void onResume() 
	{	
		MyApp myApp = (MyApp) getApplication();
		myApp.GetHandler();
		// Created without a Looper on the main thread, so its messages are handled there and may
		// touch views; it is handed to MyApp.SetHandler, and btn_save's thread later fetches it
		// back through GetHandler.
		Handler handerWifiMsg = new Handler() 
		{
			@SuppressWarnings("null")
			@Override
			public void handleMessage(Message msg) 
			{
				switch(msg.what) {
				case Wifi_2.FLAG_ReadOneTimer:
	
					// Stores the reply kind in the shared WifiUiMsg.Function field, the same field
					// btn_save's worker thread polls.
					WifiUiMsg.Function = Wifi_2.FLAG_ReadOneTimer;
					short[] TimerBuf = new short[Wifi_2.TimerByteMax];
					TimerBuf = (short[]) msg.obj;//得到设备定时器参数
					int DeviceChannel = (int) TimerBuf[0];//即获取的设备某定时器的channel的高八位。
					DeviceChannel <<= 8;
					DeviceChannel |= TimerBuf[1];
					
					// Buffer layout: [0] and [1] are the high and low byte of the timer code, [2]
					// the master enable, then four entries per slot i from 3+i*4: shown flag,
					// switch state, hour, minute. Slot 9 uses entries 39 to 42, so the array must
					// hold at least 43 values.
					if(TimerBuf[2] == 1){//这个位用于判断此时的定时器是否为开启状态。若为开启，则可设定。
						// setChecked fires the master switch listener when the state changes,
						// which may show slots from the old VisibleCount; the loop below then sets
						// each slot's visibility from its own flag.
						switchOpenTimer.setChecked(true);
						VisibleCount = 0;
						for(int i=0;i<10;i++){//判断每个timer的打开关闭状态并加以设定
							// Example: slot 2 reads its shown flag at 3+2*4 = 11, its switch at
							// 12, its hour at 13 and its minute at 14.
							if(TimerBuf[3+i*4] == 1){
								VisibleCount++;
								RelativeLayoutbuf[i].setVisibility(View.VISIBLE);
							}
							else
							{
								RelativeLayoutbuf[i].setVisibility(View.INVISIBLE);
							}
							if(TimerBuf[4+i*4] == 1){
								SwitchBuf[i].setChecked(true);
							}
							else
							{
								SwitchBuf[i].setChecked(false);
							}	
							int Hour = (int) TimerBuf[5+i*4];
							int Minute = (int) TimerBuf[6+i*4];
							TimePickerBuf[i].setCurrentHour(Hour);
							TimePickerBuf[i].setCurrentMinute(Minute);
						}
					}else{
						switchOpenTimer.setChecked(false);
						//把定时器隐藏起来
						for(int i=0;i<10;i++){
							// Hiding goes through RemoveRelativelayout so each slot passes focus
							// to the one above before it disappears.
							RemoveRelativelayout(RelativeLayoutbuf[i], i);
						}
					}
					// Hides the spinner that onCreate or btn_save showed while waiting for the
					// reply.
					progressBarTimer.setVisibility(View.INVISIBLE);
				break;
				case Wifi_2.FLAG_WriteOneTimer:
					
					// Setting Function to the write flag is what ends btn_save's wait loop with
					// success; the echoed buffer is then unpacked exactly like a read reply.
					WifiUiMsg.Function = Wifi_2.FLAG_WriteOneTimer;
					TimerBuf = new short[Wifi_2.TimerByteMax];
					TimerBuf = (short[]) msg.obj;//得到设备定时器参数
					DeviceChannel = (int) TimerBuf[0];//即获取的设备某定时器的channel的高八位。
					DeviceChannel <<= 8;
					DeviceChannel |= TimerBuf[1];
					
					if(TimerBuf[2] == 1){//这个位用于判断此时的定时器是否为开启状态。若为开启，则可设定。
						switchOpenTimer.setChecked(true);
						VisibleCount = 0;
					for(int i=0;i<10;i++){//判断每个timer的打开关闭状态并加以设定
						if(TimerBuf[3+i*4] == 1){
							VisibleCount++;
							RelativeLayoutbuf[i].setVisibility(View.VISIBLE);
						}
						else
						{
							RelativeLayoutbuf[i].setVisibility(View.INVISIBLE);
						}
						if(TimerBuf[4+i*4] == 1){
							SwitchBuf[i].setChecked(true);
						}
						else
						{
							SwitchBuf[i].setChecked(false);
						}	
						int Hour = (int) TimerBuf[5+i*4];
						int Minute = (int) TimerBuf[6+i*4];
						TimePickerBuf[i].setCurrentHour(Hour);
						TimePickerBuf[i].setCurrentMinute(Minute);
					}
					}else{
						switchOpenTimer.setChecked(false);
						//把定时器隐藏起来
						for(int i=0;i<10;i++){
							RemoveRelativelayout(RelativeLayoutbuf[i], i);
						}
					}
					progressBarTimer.setVisibility(View.INVISIBLE);
				break;
				
				
				case Wifi_2.FLAG_WrongPassword:
					Toast.makeText(Settings_DeviceTimerActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
				break;
				case Wifi_2.FLAG_SEND_FAILED:
					try{
					ServiceConnection conn = new ServiceConnection() {
						@Override
						public void onServiceDisconnected(ComponentName name) {}

						@Override
						public void onServiceConnected(ComponentName name, IBinder service) {}
					};
					// Binds with BIND_AUTO_CREATE and starts the Wi-Fi service by its action,
					// limited to this app's package; the connection callbacks are empty and it is
					// unbound at once, so the start call is what leaves the service running.
					Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
					bindService(IntentService, conn, BIND_AUTO_CREATE);
					startService(IntentService);
					unbindService(conn);
					Toast.makeText(Settings_DeviceTimerActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					}catch(Exception e){}
					
					break;
				case Wifi_2.FLAG_OFFLINE:
					try{
					ServiceConnection conn = new ServiceConnection() {
						@Override
						public void onServiceDisconnected(ComponentName name) {}

						@Override
						public void onServiceConnected(ComponentName name, IBinder service) {}
					};
					// Same service restart as a send failure, with an offline message instead.
					Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
					bindService(IntentService, conn, BIND_AUTO_CREATE);
					startService(IntentService);
					unbindService(conn);
					Toast.makeText(Settings_DeviceTimerActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					}catch(Exception e){}
					
					break;
				// Posted by btn_save's worker thread when the write reply has not arrived within
				// its polling limit.
				case FLAG_SetTimer_FAILED:
					Toast.makeText(Settings_DeviceTimerActivity.this, "定时器参数保存失败!", Toast.LENGTH_SHORT).show();
					break;
				}
			super.handleMessage(msg);
			}
		};
		myApp.SetHandler(handerWifiMsg);
		
	super.onResume();
	}
	
	@Override  
    public void finish()
	{  
        super.finish(); 
        // Applied after super.finish so the exit slides in the opposite direction to the entrance
        // set in onCreate.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_devicetimer);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		
		timepicker0 = (TimePicker) findViewById(R.id.timePicker0);
		timepicker1 = (TimePicker) findViewById(R.id.timePicker1);
		timepicker2 = (TimePicker) findViewById(R.id.timePicker2);
		timepicker3 = (TimePicker) findViewById(R.id.timePicker3);
		timepicker4 = (TimePicker) findViewById(R.id.timePicker4);
		timepicker5 = (TimePicker) findViewById(R.id.timePicker5);
		timepicker6 = (TimePicker) findViewById(R.id.timePicker6);
		timepicker7 = (TimePicker) findViewById(R.id.timePicker7);
		timepicker8 = (TimePicker) findViewById(R.id.timePicker8);
		timepicker9 = (TimePicker) findViewById(R.id.timePicker9);
		
		switchOpenTimer = (Switch) findViewById(R.id.switchOpenTimer);
		switchTimer0 = (Switch) findViewById(R.id.switchTimer0);
		switchTimer1 = (Switch) findViewById(R.id.switchTimer1);
		switchTimer2 = (Switch) findViewById(R.id.switchTimer2);
		switchTimer3 = (Switch) findViewById(R.id.switchTimer3);
		switchTimer4 = (Switch) findViewById(R.id.switchTimer4);
		switchTimer5 = (Switch) findViewById(R.id.switchTimer5);
		switchTimer6 = (Switch) findViewById(R.id.switchTimer6);
		switchTimer7 = (Switch) findViewById(R.id.switchTimer7);
		switchTimer8 = (Switch) findViewById(R.id.switchTimer8);
		switchTimer9 = (Switch) findViewById(R.id.switchTimer9);
		
		timepicker0.setIs24HourView(true);
		timepicker1.setIs24HourView(true);
		timepicker2.setIs24HourView(true);
		timepicker3.setIs24HourView(true);
		timepicker4.setIs24HourView(true);
		timepicker5.setIs24HourView(true);
		timepicker6.setIs24HourView(true);
		timepicker7.setIs24HourView(true);
		timepicker8.setIs24HourView(true);
		timepicker9.setIs24HourView(true);
		
		relativelayoutTimer0 = (RelativeLayout) findViewById(R.id.relativelayoutTimer0);
		relativelayoutTimer1 = (RelativeLayout) findViewById(R.id.relativelayoutTimer1);
		relativelayoutTimer2 = (RelativeLayout) findViewById(R.id.relativelayoutTimer2);
		relativelayoutTimer3 = (RelativeLayout) findViewById(R.id.relativelayoutTimer3);
		relativelayoutTimer4 = (RelativeLayout) findViewById(R.id.relativelayoutTimer4);
		relativelayoutTimer5 = (RelativeLayout) findViewById(R.id.relativelayoutTimer5);
		relativelayoutTimer6 = (RelativeLayout) findViewById(R.id.relativelayoutTimer6);
		relativelayoutTimer7 = (RelativeLayout) findViewById(R.id.relativelayoutTimer7);
		relativelayoutTimer8 = (RelativeLayout) findViewById(R.id.relativelayoutTimer8);
		relativelayoutTimer9 = (RelativeLayout) findViewById(R.id.relativelayoutTimer9);
		
		progressBarTimer = (ProgressBar) findViewById(R.id.progressBarTimer);
		
		WriteRelativeLayout(RelativeLayoutbuf);
		SwitchBuf[0] = switchTimer0;
		SwitchBuf[1] = switchTimer1;
		SwitchBuf[2] = switchTimer2;
		SwitchBuf[3] = switchTimer3;
		SwitchBuf[4] = switchTimer4;
		SwitchBuf[5] = switchTimer5;
		SwitchBuf[6] = switchTimer6;
		SwitchBuf[7] = switchTimer7;
		SwitchBuf[8] = switchTimer8;
		SwitchBuf[9] = switchTimer9;
		TimePickerBuf[0] = timepicker0;
		TimePickerBuf[1] = timepicker1;
		TimePickerBuf[2] = timepicker2;
		TimePickerBuf[3] = timepicker3;
		TimePickerBuf[4] = timepicker4;
		TimePickerBuf[5] = timepicker5;
		TimePickerBuf[6] = timepicker6;
		TimePickerBuf[7] = timepicker7;
		TimePickerBuf[8] = timepicker8;
		TimePickerBuf[9] = timepicker9;
		
		// Blocking descendant focus keeps the pickers' inner fields from taking focus, so the
		// focus requests in AddRelativelayout and RemoveRelativelayout land on the slot layouts.
		for(int i=0;i<10;i++){
			//屏蔽timepicker子控件获取焦点
			TimePickerBuf[i].setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		}
		
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		// Requests this device's timer block; the reply comes back through the handler from
		// onResume, which fills the views and hides the spinner shown next.
		wifi.ReadOneTimer(WifiUiMsg.DeviceTimerNameCode);
		progressBarTimer.setVisibility(View.VISIBLE);
		switchOpenTimer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//将已经设定好开关的定时器框显示出来
				// Turning the master switch on re-shows the first VisibleCount slots; turning it
				// off hides all ten but leaves VisibleCount as it was, so switching back on
				// restores the same count.
				if (isChecked) {
					for(int i=0;i<VisibleCount;i++){
						AddRelativelayout(RelativeLayoutbuf[i]);
					}
				} else {
					for(int i=0;i<10;i++){
						RemoveRelativelayout(RelativeLayoutbuf[i], i);
					}
				}
			}
		});
	}
	
	public void btnAdd(View v){
		
		if(switchOpenTimer.isChecked()){
		// Example: with VisibleCount 3 this becomes 4 and shows slot 3; at 10 it would reach 11,
		// is clamped back to 10 and re-shows slot 9.
		VisibleCount++;
		if(VisibleCount>10)
		{VisibleCount=10;}
		if(VisibleCount<=1)
		{VisibleCount=1;}
		AddRelativelayout(RelativeLayoutbuf[VisibleCount-1]);
		}else{
		Toast.makeText(this, "请先打开定时！", Toast.LENGTH_SHORT).show();	
		}
	}
	public void btnReduce(View v){
		
		if(switchOpenTimer.isChecked()){
		// Example: with VisibleCount 4 this becomes 3, hides slot 3 and moves focus to slot 2; at
		// 0 it drops to -1, is clamped to 0 and hides slot 0 again.
		VisibleCount--;
		if(VisibleCount>10)
		{VisibleCount=10;}
		if(VisibleCount<=0)
		{VisibleCount=0;}
		
		RemoveRelativelayout(RelativeLayoutbuf[VisibleCount], VisibleCount);
		}else{
		Toast.makeText(this, "请先打开定时！", Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	/**
	 * Copies the ten layout fields into the given array, so it must run after those fields are
	 * looked up in onCreate.
	 */
	void WriteRelativeLayout(RelativeLayout [] RelativeLayoutbuf){
		RelativeLayoutbuf[0] = relativelayoutTimer0;
		RelativeLayoutbuf[1] = relativelayoutTimer1;
		RelativeLayoutbuf[2] = relativelayoutTimer2;
		RelativeLayoutbuf[3] = relativelayoutTimer3;
		RelativeLayoutbuf[4] = relativelayoutTimer4;
		RelativeLayoutbuf[5] = relativelayoutTimer5;
		RelativeLayoutbuf[6] = relativelayoutTimer6;
		RelativeLayoutbuf[7] = relativelayoutTimer7;
		RelativeLayoutbuf[8] = relativelayoutTimer8;
		RelativeLayoutbuf[9] = relativelayoutTimer9;
	}
	/**
	 * 让指定的框获得焦点
	 * @param relativeLayout
	 */
	public void AddRelativelayout(final RelativeLayout relativeLayout){
		// Making the layout focusable in touch mode as well lets the focus requests take effect
		// while the user is touching the screen, not only when using keys.
		relativeLayout.setVisibility(View.VISIBLE);
		relativeLayout.setFocusable(true);//获得焦点
		relativeLayout.setFocusableInTouchMode(true);//在touch模式下获得焦点
		relativeLayout.requestFocus();
		relativeLayout.requestFocusFromTouch();
		
	}
	/**
	 * 取消指定框获得焦点，并使其上的一个位置框被选中
	 * @param relativeLayout
	 */
	public void RemoveRelativelayout(RelativeLayout relativeLayout,final int index){
		
		// For any slot but the first, focus moves to the slot above before this one is hidden,
		// leaving the selection on the new last shown slot; slot 0 has nothing above and is only
		// hidden.
		if(index>=1){
		RelativeLayoutbuf[index-1].setFocusable(true);//获得焦点
		RelativeLayoutbuf[index-1].setFocusableInTouchMode(true);//在touch模式下获得焦点
		RelativeLayoutbuf[index-1].requestFocus();
		RelativeLayoutbuf[index-1].requestFocusFromTouch();
		}
		
		// INVISIBLE keeps the slot's space in the layout, and btn_save saves any slot that is not
		// VISIBLE as not shown.
		relativeLayout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Closes through the overridden finish, so the slide-out animation plays.
	 */
	public void btn_windowback(View v) 
	{
    	finish();
	}
	
	public void btn_save(View v)
	{
		short[] TimerBuf = new short[Wifi_2.TimerByteMax];
		// Example: a timer code of 0x0102 gives [0] = 0x01 and [1] = 0x02, the reverse of the
		// shift-and-or the handler applies to these two entries.
		TimerBuf[0] = (short) ((WifiUiMsg.DeviceTimerNameCode>>8)&0xff);
		TimerBuf[1] = (short) ((WifiUiMsg.DeviceTimerNameCode)&0xff);
		if(switchOpenTimer.isChecked()){//定时器打开
			TimerBuf[2] = 1;
		}else{
			TimerBuf[2] = 0;
		}
		for(int i=0;i<10;i++){
			// The shown flag comes from the layout's visibility, so slots hidden by the master
			// switch or btnReduce are saved as not shown even when their own switch is on.
			if(RelativeLayoutbuf[i].getVisibility() == View.VISIBLE){//判断此子定时启动状态
				TimerBuf[i*4+3] =1;
			}else{
				TimerBuf[i*4+3] = 0;
			}
			if(SwitchBuf[i].isChecked()){
				TimerBuf[i*4+4] = 1;
			}else{
				TimerBuf[i*4+4] = 0;
			}
			// The pickers are in 24-hour mode, so hours go out as 0 to 23 and minutes as 0 to 59.
			int Hour = TimePickerBuf[i].getCurrentHour();
			int Minute = TimePickerBuf[i].getCurrentMinute();
			TimerBuf[i*4+5] = (short) Hour;
			TimerBuf[i*4+6] = (short) Minute;
		}
		progressBarTimer.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Clearing Function before sending keeps a flag left from an earlier read or save
				// from being taken as this write's reply.
				WifiUiMsg.Function = 0;
				MyApp myApp = (MyApp) getApplication();
				Wifi_2 wifi = myApp.GetWifi();
				wifi.WriteOneTimer(TimerBuf);
				int timeOut=0;
				// Polls about once per millisecond for up to 4000 rounds, so the wait lasts at
				// least about four seconds before giving up, longer if sleeps overrun.
				while(WifiUiMsg.Function!=Wifi_2.FLAG_WriteOneTimer){
					if(timeOut>=4000){
						break;
					}else{
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
						timeOut++;
					}
				}
				// On success the screen closes; on timeout the failure code is posted to the
				// handler MyApp holds, which shows the failure toast.
				if(WifiUiMsg.Function==Wifi_2.FLAG_WriteOneTimer){
					finish();
				}else{
					Message msg = new Message();
					msg.what=FLAG_SetTimer_FAILED;
					msg.obj = "定时器参数保存失败！";
					Handler handerWifiMsg = myApp.GetHandler();
					handerWifiMsg.sendMessage(msg);
				}
			}
		}).start();		
	}
}
