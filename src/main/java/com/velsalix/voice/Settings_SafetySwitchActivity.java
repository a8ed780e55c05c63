/*
 * Shows 46 zone switches that mirror an arm/disarm bit register kept by a device reached through
 * the Wifi_2 link, and writes the edited register back. onResume installs a Handler in MyApp and
 * then requests the register. Replies, alarms, learn results and link errors come back as Messages
 * to that Handler, which redraws the switches, raises toasts, notifications and vibration, or
 * restarts the WifiService. The save and channel-config paths pack the switches into SensorReg
 * with SetRegBit, then poll on a worker thread until the Handler writes the matching reply flag
 * into the shared WifiUiMsg.Function or a pass limit runs out. Long presses send the all-arm,
 * all-disarm or emergency codes, or start sensor learning through SensorSet, which waits the same
 * way. A Timer started in onCreate re-runs P2P setup every 10 s while the T2u link or its port
 * reports a status other than 1.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.vveye.T2u;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own OnLongClickListener, so a single onLongClick dispatches on view id for
 * the three special labels and the sensor labels, while plain taps reach the public methods that
 * take a View, such as textviewSafetySensor1 and btn_SafetyAreaSaveBtn.
 */
public class Settings_SafetySwitchActivity extends Activity implements View.OnLongClickListener{
	
	/**
	 * Static, so there is one slot per process rather than per screen: each onCreate replaces the
	 * reference, and finish and onDestroy cancel whichever Timer it holds at that moment. The task
	 * it runs executes on the Timer's own background thread, not on the UI thread.
	 */
	public static Timer timer=null;
	public static Timer wifiAutotimer=null;

	/**
	 * Holds the P2P keep-alive task built in onCreate; a TimerTask can be scheduled only once, so
	 * each onCreate builds a fresh one before scheduling it.
	 */
	public static TimerTask task;
	public static TimerTask wifiAutotask;
	
	/**
	 * Zone name labels; on each onResume label N is set from WifiUiMsg.SafetyAreaName[N-1], so
	 * label 1 takes index 0 and label 46 takes index 45.
	 */
	private TextView textviewSafetyArea1=null;
	private TextView textviewSafetyArea2=null;
	private TextView textviewSafetyArea3=null;
	private TextView textviewSafetyArea4=null;
	private TextView textviewSafetyArea5=null;
	private TextView textviewSafetyArea6=null;
	private TextView textviewSafetyArea7=null;
	private TextView textviewSafetyArea8=null;
	private TextView textviewSafetyArea9=null;
	private TextView textviewSafetyArea10=null;
	private TextView textviewSafetyArea11=null;
	private TextView textviewSafetyArea12=null;
	private TextView textviewSafetyArea13=null;
	private TextView textviewSafetyArea14=null;
	private TextView textviewSafetyArea15=null;
	private TextView textviewSafetyArea16=null;
	private TextView textviewSafetyArea17=null;
	private TextView textviewSafetyArea18=null;
	private TextView textviewSafetyArea19=null;
	private TextView textviewSafetyArea20=null;
	private TextView textviewSafetyArea21=null;
	private TextView textviewSafetyArea22=null;
	private TextView textviewSafetyArea23=null;
	private TextView textviewSafetyArea24=null;
	private TextView textviewSafetyArea25=null;
	private TextView textviewSafetyArea26=null;
	private TextView textviewSafetyArea27=null;
	private TextView textviewSafetyArea28=null;
	private TextView textviewSafetyArea29=null;
	private TextView textviewSafetyArea30=null;
	private TextView textviewSafetyArea31=null;
	private TextView textviewSafetyArea32=null;
	private TextView textviewSafetyArea33=null;
	private TextView textviewSafetyArea34=null;
	private TextView textviewSafetyArea35=null;
	private TextView textviewSafetyArea36=null;
	private TextView textviewSafetyArea37=null;
	private TextView textviewSafetyArea38=null;
	private TextView textviewSafetyArea39=null;
	private TextView textviewSafetyArea40=null;
	private TextView textviewSafetyArea41=null;
	private TextView textviewSafetyArea42=null;
	private TextView textviewSafetyArea43=null;
	private TextView textviewSafetyArea44=null;
	private TextView textviewSafetyArea45=null;
	private TextView textviewSafetyArea46=null;
	
	
	
	/**
	 * Per-zone action labels. A tap runs the method of the same name, which stores index N-1 in
	 * WifiUiMsg.SafetyArea before opening the channel screen; a long press goes through
	 * onLongClick, which starts sensor learning for channel N-1.
	 */
	private TextView textviewSafetySensor1=null;
	private TextView textviewSafetySensor2=null;
	private TextView textviewSafetySensor3=null;
	private TextView textviewSafetySensor4=null;
	private TextView textviewSafetySensor5=null;
	private TextView textviewSafetySensor6=null;
	private TextView textviewSafetySensor7=null;
	private TextView textviewSafetySensor8=null;
	private TextView textviewSafetySensor9=null;
	private TextView textviewSafetySensor10=null;
	private TextView textviewSafetySensor11=null;
	private TextView textviewSafetySensor12=null;
	private TextView textviewSafetySensor13=null;
	private TextView textviewSafetySensor14=null;
	private TextView textviewSafetySensor15=null;
	private TextView textviewSafetySensor16=null;
	private TextView textviewSafetySensor17=null;
	private TextView textviewSafetySensor18=null;
	private TextView textviewSafetySensor19=null;
	private TextView textviewSafetySensor20=null;
	private TextView textviewSafetySensor21=null;
	private TextView textviewSafetySensor22=null;
	private TextView textviewSafetySensor23=null;
	private TextView textviewSafetySensor24=null;
	private TextView textviewSafetySensor25=null;
	private TextView textviewSafetySensor26=null;
	private TextView textviewSafetySensor27=null;
	private TextView textviewSafetySensor28=null;
	private TextView textviewSafetySensor29=null;
	private TextView textviewSafetySensor30=null;
	private TextView textviewSafetySensor31=null;
	private TextView textviewSafetySensor32=null;
	private TextView textviewSafetySensor33=null;
	private TextView textviewSafetySensor34=null;
	private TextView textviewSafetySensor35=null;
	private TextView textviewSafetySensor36=null;
	private TextView textviewSafetySensor37=null;
	private TextView textviewSafetySensor38=null;
	private TextView textviewSafetySensor39=null;
	private TextView textviewSafetySensor40=null;
	private TextView textviewSafetySensor41=null;
	private TextView textviewSafetySensor42=null;
	private TextView textviewSafetySensor43=null;
	private TextView textviewSafetySensor44=null;
	private TextView textviewSafetySensor45=null;
	private TextView textviewSafetySensor46=null;

	/**
	 * Special action labels; a long press sends code 0 for disarm-all, 2 for arm-all and 1 for
	 * emergency through SendSafetySpecialSignal, while the same-named methods for the first two
	 * only change the local switches.
	 */
	private TextView textviewSafetySensorRempveProtectAll=null;
	private TextView textviewSafetySensorSetProtectAll=null;
	private TextView textviewSafetySensorEmergency=null;

	
	
	/**
	 * Switch N shows bit N-1 of WifiUiMsg.SafetySwitchReg, checked when the bit is 1, and is made
	 * INVISIBLE when bit N-1 of WifiUiMsg.SafetyType is 1; the save path and OpenNewActivity read
	 * their checked state back into the same bit positions.
	 */
	private Switch switchSafetyArea1=null;
	private Switch switchSafetyArea2=null;
	private Switch switchSafetyArea3=null;
	private Switch switchSafetyArea4=null;
	private Switch switchSafetyArea5=null;
	private Switch switchSafetyArea6=null;
	private Switch switchSafetyArea7=null;
	private Switch switchSafetyArea8=null;
	private Switch switchSafetyArea9=null;
	private Switch switchSafetyArea10=null;
	private Switch switchSafetyArea11=null;
	private Switch switchSafetyArea12=null;
	private Switch switchSafetyArea13=null;
	private Switch switchSafetyArea14=null;
	private Switch switchSafetyArea15=null;
	private Switch switchSafetyArea16=null;
	private Switch switchSafetyArea17=null;
	private Switch switchSafetyArea18=null;
	private Switch switchSafetyArea19=null;
	private Switch switchSafetyArea20=null;
	private Switch switchSafetyArea21=null;
	private Switch switchSafetyArea22=null;
	private Switch switchSafetyArea23=null;
	private Switch switchSafetyArea24=null;
	private Switch switchSafetyArea25=null;
	private Switch switchSafetyArea26=null;
	private Switch switchSafetyArea27=null;
	private Switch switchSafetyArea28=null;
	private Switch switchSafetyArea29=null;
	private Switch switchSafetyArea30=null;
	private Switch switchSafetyArea31=null;
	private Switch switchSafetyArea32=null;
	private Switch switchSafetyArea33=null;
	private Switch switchSafetyArea34=null;
	private Switch switchSafetyArea35=null;
	private Switch switchSafetyArea36=null;
	private Switch switchSafetyArea37=null;
	private Switch switchSafetyArea38=null;
	private Switch switchSafetyArea39=null;
	private Switch switchSafetyArea40=null;
	private Switch switchSafetyArea41=null;
	private Switch switchSafetyArea42=null;
	private Switch switchSafetyArea43=null;
	private Switch switchSafetyArea44=null;
	private Switch switchSafetyArea45=null;
	private Switch switchSafetyArea46=null;


	/**
	 * Spinner made visible in onResume just before the register read is sent, and hidden by the
	 * Handler when the read reply arrives.
	 */
	private ProgressBar progressBar1=null;
	
	/**
	 * One dialog reference shared by the save path and the learning path; whichever ran last owns
	 * it, and the Handler's learn-success and cancel-learn cases dismiss whatever it points to.
	 */
	public ProgressDialog mpdialog=null; 
	
	int checkFlag=0;
	
	/**
	 * A one-element array so SetRegBit can change the value in place through the array reference.
	 * Only bits 0 to 45 are written, each time from the switch states, so no earlier value in
	 * those bits survives a pack, and bits 46 to 63 stay at their initial 0.
	 */
	long[] SensorReg=new long[1];
	long[] SensorTypeReg=new long[1];
	
	/**
	 * Message codes this class defines for its own Handler, 0x0100 (256) and 0x0101 (257); they
	 * share the Message.what space with the Wifi_2 flags tested in the same switch.
	 */
	final static int FLAG_ReadSafetySensorSwitchReg_FAILED	= 0x0100;
	final static int FLAG_SetSafetySensorSwitchReg_FAILED   =0x0101;
	/**
	 * Runs each time the screen comes to the front, after onCreate on first start, so the views it
	 * dereferences are already bound. It refreshes the zone names, installs a new Handler as
	 * MyApp's current one, and only afterwards sends the register read, so a reply delivered
	 * through MyApp's handler reaches this screen's Handler.
	 */
	@Override
	protected void onResume() {
		
		//返回到当前activity时，恢复显示状态
		textviewSafetyArea1.setText(WifiUiMsg.SafetyAreaName[0]);
		textviewSafetyArea2.setText(WifiUiMsg.SafetyAreaName[1]);
		textviewSafetyArea3.setText(WifiUiMsg.SafetyAreaName[2]);
		textviewSafetyArea4.setText(WifiUiMsg.SafetyAreaName[3]);
		textviewSafetyArea5.setText(WifiUiMsg.SafetyAreaName[4]);
		textviewSafetyArea6.setText(WifiUiMsg.SafetyAreaName[5]);
		textviewSafetyArea7.setText(WifiUiMsg.SafetyAreaName[6]);
		textviewSafetyArea8.setText(WifiUiMsg.SafetyAreaName[7]);
		textviewSafetyArea9.setText(WifiUiMsg.SafetyAreaName[8]);
		textviewSafetyArea10.setText(WifiUiMsg.SafetyAreaName[9]);
		textviewSafetyArea11.setText(WifiUiMsg.SafetyAreaName[10]);
		textviewSafetyArea12.setText(WifiUiMsg.SafetyAreaName[11]);
		textviewSafetyArea13.setText(WifiUiMsg.SafetyAreaName[12]);
		textviewSafetyArea14.setText(WifiUiMsg.SafetyAreaName[13]);
		textviewSafetyArea15.setText(WifiUiMsg.SafetyAreaName[14]);
		textviewSafetyArea16.setText(WifiUiMsg.SafetyAreaName[15]);
		textviewSafetyArea17.setText(WifiUiMsg.SafetyAreaName[16]);
		textviewSafetyArea18.setText(WifiUiMsg.SafetyAreaName[17]);
		textviewSafetyArea19.setText(WifiUiMsg.SafetyAreaName[18]);
		textviewSafetyArea20.setText(WifiUiMsg.SafetyAreaName[19]);
		
		textviewSafetyArea21.setText(WifiUiMsg.SafetyAreaName[20]);
		textviewSafetyArea22.setText(WifiUiMsg.SafetyAreaName[21]);
		textviewSafetyArea23.setText(WifiUiMsg.SafetyAreaName[22]);
		textviewSafetyArea24.setText(WifiUiMsg.SafetyAreaName[23]);
		textviewSafetyArea25.setText(WifiUiMsg.SafetyAreaName[24]);
		textviewSafetyArea26.setText(WifiUiMsg.SafetyAreaName[25]);
		textviewSafetyArea27.setText(WifiUiMsg.SafetyAreaName[26]);
		textviewSafetyArea28.setText(WifiUiMsg.SafetyAreaName[27]);
		textviewSafetyArea29.setText(WifiUiMsg.SafetyAreaName[28]);
		textviewSafetyArea30.setText(WifiUiMsg.SafetyAreaName[29]);
		textviewSafetyArea31.setText(WifiUiMsg.SafetyAreaName[30]);
		textviewSafetyArea32.setText(WifiUiMsg.SafetyAreaName[31]);
		textviewSafetyArea33.setText(WifiUiMsg.SafetyAreaName[32]);
		textviewSafetyArea34.setText(WifiUiMsg.SafetyAreaName[33]);
		textviewSafetyArea35.setText(WifiUiMsg.SafetyAreaName[34]);
		textviewSafetyArea36.setText(WifiUiMsg.SafetyAreaName[35]);
		textviewSafetyArea37.setText(WifiUiMsg.SafetyAreaName[36]);
		textviewSafetyArea38.setText(WifiUiMsg.SafetyAreaName[37]);
		textviewSafetyArea39.setText(WifiUiMsg.SafetyAreaName[38]);
		textviewSafetyArea40.setText(WifiUiMsg.SafetyAreaName[39]);
		textviewSafetyArea41.setText(WifiUiMsg.SafetyAreaName[40]);
		textviewSafetyArea42.setText(WifiUiMsg.SafetyAreaName[41]);
		textviewSafetyArea43.setText(WifiUiMsg.SafetyAreaName[42]);
		textviewSafetyArea44.setText(WifiUiMsg.SafetyAreaName[43]);
		textviewSafetyArea45.setText(WifiUiMsg.SafetyAreaName[44]);
		textviewSafetyArea46.setText(WifiUiMsg.SafetyAreaName[45]);


		// getApplication() is cast to MyApp, which holds the Wifi_2 link and the Handler slot that
		// this method fills further down.
		MyApp MyAppGlobal=(MyApp)getApplication();
		MyAppGlobal.GetHandler();
		// Created with no Looper argument, so it binds to the Looper of the thread running
		// onResume, the main thread; handleMessage therefore runs on the UI thread, which is what
		// lets it touch the switches and show toasts. A new instance is made on each onResume and
		// replaces the previous one in MyApp through SetHandler below.
		Handler handerWifiMsg=new Handler()  
		{      	  
		  @Override  
		  public void handleMessage(Message msg)  
		  {
			  // The Wifi_2 object is fetched again for each message rather than captured, so every
			  // case uses whatever MyApp holds at delivery time.
			  MyApp MyAppGlobal=(MyApp)getApplication();//获取到保存的参数信息    
			  Wifi_2 wifi=MyAppGlobal.GetWifi();
			  int i,j;
		  	  switch(msg.what)
			  {
		  	  // The Function write is what ends the polling loop in SensorSet's worker thread;
		  	  // without it that thread would run to its 15000-pass limit and then send a cancel.
		  	  // obj carries the zero-based channel as text, so an obj of "4" shows zone 5 in the
		  	  // toast.
		  	  case Wifi_2.FLAG_SafetySensorLearn://传感器学习成功
		  		WifiUiMsg.Function=Wifi_2.FLAG_SafetySensorLearn;
		  		WifiUiMsg.obj=msg.obj;
		  		int Channel=Integer.parseInt(msg.obj.toString());
		  		Toast.makeText(Settings_SafetySwitchActivity.this, String.valueOf(Channel+1)+"防区学习成功！", Toast.LENGTH_SHORT).show();
		  		// Guarded so the dismiss is skipped when the dialog was never created or is
		  		// already closed.
		  		if(mpdialog!=null && mpdialog.isShowing())
		  			mpdialog.dismiss();
		  		break;
		  	  case Wifi_2.FLAG_ReadSafetySensorSwitchReg://布撤防状态读取
		  		WifiUiMsg.Function=Wifi_2.FLAG_ReadSafetySensorSwitchReg;
		  		WifiUiMsg.obj=msg.obj;
		  		
		  		// The read reply ends the request sent at the end of onResume, so the spinner is
		  		// hidden before the switches are redrawn.
		  		progressBar1.setVisibility(View.INVISIBLE);
		  		// obj must be a long[] with at least two entries: [0] is the switch register and
		  		// [1] the type register. Both are copied into WifiUiMsg, and the type register is
		  		// later sent back unchanged by the save paths.
		  		long[] SensorSwitchRegBuf = (long[]) msg.obj;
		  		WifiUiMsg.SafetySwitchReg=SensorSwitchRegBuf[0];
		  		WifiUiMsg.SafetyType=SensorSwitchRegBuf[1];
		  		
			  	// Walks bits 0 to 45 and sets switch i+1 from bit i, so each switch is written on
			  	// every reply, whether on or off. With SafetySwitchReg = 5 (binary 101), switches
			  	// 1 and 3 end checked and all others unchecked.
			  	for(i=0;i<46;i++)
				{
					if(ReadRegbit(WifiUiMsg.SafetySwitchReg,i)==1)
					{
						switch(i)
						{
							case 0:switchSafetyArea1.setChecked(true);break;
							case 1:switchSafetyArea2.setChecked(true);break;
							case 2:switchSafetyArea3.setChecked(true);break;
							case 3:switchSafetyArea4.setChecked(true);break;
							case 4:switchSafetyArea5.setChecked(true);break;
							case 5:switchSafetyArea6.setChecked(true);break;
							case 6:switchSafetyArea7.setChecked(true);break;
							case 7:switchSafetyArea8.setChecked(true);break;
							case 8:switchSafetyArea9.setChecked(true);break;
							case 9:switchSafetyArea10.setChecked(true);break;
							case 10:switchSafetyArea11.setChecked(true);break;
							case 11:switchSafetyArea12.setChecked(true);break;
							case 12:switchSafetyArea13.setChecked(true);break;
							case 13:switchSafetyArea14.setChecked(true);break;
							case 14:switchSafetyArea15.setChecked(true);break;
							case 15:switchSafetyArea16.setChecked(true);break;
							case 16:switchSafetyArea17.setChecked(true);break;
							case 17:switchSafetyArea18.setChecked(true);break;
							case 18:switchSafetyArea19.setChecked(true);break;
							case 19:switchSafetyArea20.setChecked(true);break;
							
							case 20:switchSafetyArea21.setChecked(true);break;
							case 21:switchSafetyArea22.setChecked(true);break;
							case 22:switchSafetyArea23.setChecked(true);break;
							case 23:switchSafetyArea24.setChecked(true);break;
							case 24:switchSafetyArea25.setChecked(true);break;
							case 25:switchSafetyArea26.setChecked(true);break;
							case 26:switchSafetyArea27.setChecked(true);break;
							case 27:switchSafetyArea28.setChecked(true);break;
							case 28:switchSafetyArea29.setChecked(true);break;
							case 29:switchSafetyArea30.setChecked(true);break;
							case 30:switchSafetyArea31.setChecked(true);break;
							case 31:switchSafetyArea32.setChecked(true);break;
							case 32:switchSafetyArea33.setChecked(true);break;
							case 33:switchSafetyArea34.setChecked(true);break;
							case 34:switchSafetyArea35.setChecked(true);break;
							case 35:switchSafetyArea36.setChecked(true);break;
							case 36:switchSafetyArea37.setChecked(true);break;
							case 37:switchSafetyArea38.setChecked(true);break;
							case 38:switchSafetyArea39.setChecked(true);break;
						    case 39:switchSafetyArea40.setChecked(true);break;
						    
						    
						    case 40:switchSafetyArea41.setChecked(true);break;
						    case 41:switchSafetyArea42.setChecked(true);break;
						    case 42:switchSafetyArea43.setChecked(true);break;
						    case 43:switchSafetyArea44.setChecked(true);break;
						    case 44:switchSafetyArea45.setChecked(true);break;
						    case 45:switchSafetyArea46.setChecked(true);break;
						}
					}else
					{
						switch(i)
						{
							case 0:switchSafetyArea1.setChecked(false);break;
							case 1:switchSafetyArea2.setChecked(false);break;
							case 2:switchSafetyArea3.setChecked(false);break;
							case 3:switchSafetyArea4.setChecked(false);break;
							case 4:switchSafetyArea5.setChecked(false);break;
							case 5:switchSafetyArea6.setChecked(false);break;
							case 6:switchSafetyArea7.setChecked(false);break;
							case 7:switchSafetyArea8.setChecked(false);break;
							case 8:switchSafetyArea9.setChecked(false);break;
							case 9:switchSafetyArea10.setChecked(false);break;
							case 10:switchSafetyArea11.setChecked(false);break;
							case 11:switchSafetyArea12.setChecked(false);break;
							case 12:switchSafetyArea13.setChecked(false);break;
							case 13:switchSafetyArea14.setChecked(false);break;
							case 14:switchSafetyArea15.setChecked(false);break;
							case 15:switchSafetyArea16.setChecked(false);break;
							case 16:switchSafetyArea17.setChecked(false);break;
							case 17:switchSafetyArea18.setChecked(false);break;
							case 18:switchSafetyArea19.setChecked(false);break;
							case 19:switchSafetyArea20.setChecked(false);break;
							
							case 20:switchSafetyArea21.setChecked(false);break;
							case 21:switchSafetyArea22.setChecked(false);break;
							case 22:switchSafetyArea23.setChecked(false);break;
							case 23:switchSafetyArea24.setChecked(false);break;
							case 24:switchSafetyArea25.setChecked(false);break;
							case 25:switchSafetyArea26.setChecked(false);break;
							case 26:switchSafetyArea27.setChecked(false);break;
							case 27:switchSafetyArea28.setChecked(false);break;
							case 28:switchSafetyArea29.setChecked(false);break;
							case 29:switchSafetyArea30.setChecked(false);break;
							case 30:switchSafetyArea31.setChecked(false);break;
							case 31:switchSafetyArea32.setChecked(false);break;
							case 32:switchSafetyArea33.setChecked(false);break;
							case 33:switchSafetyArea34.setChecked(false);break;
							case 34:switchSafetyArea35.setChecked(false);break;
							case 35:switchSafetyArea36.setChecked(false);break;
							case 36:switchSafetyArea37.setChecked(false);break;
							case 37:switchSafetyArea38.setChecked(false);break;
							case 38:switchSafetyArea39.setChecked(false);break;
						    case 39:switchSafetyArea40.setChecked(false);break;
						    
						    case 40:switchSafetyArea41.setChecked(false);break;
						    case 41:switchSafetyArea42.setChecked(false);break;
						    case 42:switchSafetyArea43.setChecked(false);break;
						    case 43:switchSafetyArea44.setChecked(false);break;
						    case 44:switchSafetyArea45.setChecked(false);break;
						    case 45:switchSafetyArea46.setChecked(false);break;
						}
					}
				}
				
			  	// A 1 in bit j of SafetyType hides switch j+1 with INVISIBLE, which keeps its
			  	// place in the layout, and a 0 shows it; with SafetyType = 2 only switch 2 is
			  	// hidden. The checked state set in the loop above stays on hidden switches, so
			  	// they are still packed into the register on save.
			  	for(j=0;j<46;j++)
				{
					if(ReadRegbit(WifiUiMsg.SafetyType,j)==1)
					{
						switch(j)
						{
							case 0:switchSafetyArea1.setVisibility(View.INVISIBLE);break;
							case 1:switchSafetyArea2.setVisibility(View.INVISIBLE);break;
							case 2:switchSafetyArea3.setVisibility(View.INVISIBLE);break;
							case 3:switchSafetyArea4.setVisibility(View.INVISIBLE);break;
							case 4:switchSafetyArea5.setVisibility(View.INVISIBLE);break;
							case 5:switchSafetyArea6.setVisibility(View.INVISIBLE);break;
							case 6:switchSafetyArea7.setVisibility(View.INVISIBLE);break;
							case 7:switchSafetyArea8.setVisibility(View.INVISIBLE);break;
							
							case 8:switchSafetyArea9.setVisibility(View.INVISIBLE);break;
							case 9:switchSafetyArea10.setVisibility(View.INVISIBLE);break;
							case 10:switchSafetyArea11.setVisibility(View.INVISIBLE);break;
							case 11:switchSafetyArea12.setVisibility(View.INVISIBLE);break;
							case 12:switchSafetyArea13.setVisibility(View.INVISIBLE);break;
							case 13:switchSafetyArea14.setVisibility(View.INVISIBLE);break;
							case 14:switchSafetyArea15.setVisibility(View.INVISIBLE);break;
							case 15:switchSafetyArea16.setVisibility(View.INVISIBLE);break;
							case 16:switchSafetyArea17.setVisibility(View.INVISIBLE);break;
							case 17:switchSafetyArea18.setVisibility(View.INVISIBLE);break;
							case 18:switchSafetyArea19.setVisibility(View.INVISIBLE);break;
							case 19:switchSafetyArea20.setVisibility(View.INVISIBLE);break;					
							case 20:switchSafetyArea21.setVisibility(View.INVISIBLE);break;
							case 21:switchSafetyArea22.setVisibility(View.INVISIBLE);break;
							case 22:switchSafetyArea23.setVisibility(View.INVISIBLE);break;
							case 23:switchSafetyArea24.setVisibility(View.INVISIBLE);break;
							case 24:switchSafetyArea25.setVisibility(View.INVISIBLE);break;
							case 25:switchSafetyArea26.setVisibility(View.INVISIBLE);break;
							case 26:switchSafetyArea27.setVisibility(View.INVISIBLE);break;
							case 27:switchSafetyArea28.setVisibility(View.INVISIBLE);break;
							case 28:switchSafetyArea29.setVisibility(View.INVISIBLE);break;
							case 29:switchSafetyArea30.setVisibility(View.INVISIBLE);break;
							case 30:switchSafetyArea31.setVisibility(View.INVISIBLE);break;
							case 31:switchSafetyArea32.setVisibility(View.INVISIBLE);break;
							case 32:switchSafetyArea33.setVisibility(View.INVISIBLE);break;
							case 33:switchSafetyArea34.setVisibility(View.INVISIBLE);break;
							case 34:switchSafetyArea35.setVisibility(View.INVISIBLE);break;
							case 35:switchSafetyArea36.setVisibility(View.INVISIBLE);break;
							case 36:switchSafetyArea37.setVisibility(View.INVISIBLE);break;
							case 37:switchSafetyArea38.setVisibility(View.INVISIBLE);break;
							case 38:switchSafetyArea39.setVisibility(View.INVISIBLE);break;
						    case 39:switchSafetyArea40.setVisibility(View.INVISIBLE);break;
						    
						    case 40:switchSafetyArea41.setVisibility(View.INVISIBLE);break;
						    case 41:switchSafetyArea42.setVisibility(View.INVISIBLE);break;
						    case 42:switchSafetyArea43.setVisibility(View.INVISIBLE);break;
						    case 43:switchSafetyArea44.setVisibility(View.INVISIBLE);break;
						    case 44:switchSafetyArea45.setVisibility(View.INVISIBLE);break;
						    case 45:switchSafetyArea46.setVisibility(View.INVISIBLE);break; 
						}
					}else
					{
						switch(j)
						{
							case 0:switchSafetyArea1.setVisibility(View.VISIBLE);break;
							case 1:switchSafetyArea2.setVisibility(View.VISIBLE);break;
							case 2:switchSafetyArea3.setVisibility(View.VISIBLE);break;
							case 3:switchSafetyArea4.setVisibility(View.VISIBLE);break;
							case 4:switchSafetyArea5.setVisibility(View.VISIBLE);break;
							case 5:switchSafetyArea6.setVisibility(View.VISIBLE);break;
							case 6:switchSafetyArea7.setVisibility(View.VISIBLE);break;
							case 7:switchSafetyArea8.setVisibility(View.VISIBLE);break;
							
							case 8:switchSafetyArea9.setVisibility(View.VISIBLE);break;
							case 9:switchSafetyArea10.setVisibility(View.VISIBLE);break;
							case 10:switchSafetyArea11.setVisibility(View.VISIBLE);break;
							case 11:switchSafetyArea12.setVisibility(View.VISIBLE);break;
							case 12:switchSafetyArea13.setVisibility(View.VISIBLE);break;
							case 13:switchSafetyArea14.setVisibility(View.VISIBLE);break;
							case 14:switchSafetyArea15.setVisibility(View.VISIBLE);break;
							case 15:switchSafetyArea16.setVisibility(View.VISIBLE);break;
							case 16:switchSafetyArea17.setVisibility(View.VISIBLE);break;
							case 17:switchSafetyArea18.setVisibility(View.VISIBLE);break;
							case 18:switchSafetyArea19.setVisibility(View.VISIBLE);break;
							case 19:switchSafetyArea20.setVisibility(View.VISIBLE);break;
							case 20:switchSafetyArea21.setVisibility(View.VISIBLE);break;
							case 21:switchSafetyArea22.setVisibility(View.VISIBLE);break;
							case 22:switchSafetyArea23.setVisibility(View.VISIBLE);break;
							case 23:switchSafetyArea24.setVisibility(View.VISIBLE);break;
							case 24:switchSafetyArea25.setVisibility(View.VISIBLE);break;
							case 25:switchSafetyArea26.setVisibility(View.VISIBLE);break;
							case 26:switchSafetyArea27.setVisibility(View.VISIBLE);break;
							case 27:switchSafetyArea28.setVisibility(View.VISIBLE);break;
							case 28:switchSafetyArea29.setVisibility(View.VISIBLE);break;
							case 29:switchSafetyArea30.setVisibility(View.VISIBLE);break;
							case 30:switchSafetyArea31.setVisibility(View.VISIBLE);break;
							case 31:switchSafetyArea32.setVisibility(View.VISIBLE);break;
							case 32:switchSafetyArea33.setVisibility(View.VISIBLE);break;
							case 33:switchSafetyArea34.setVisibility(View.VISIBLE);break;
							case 34:switchSafetyArea35.setVisibility(View.VISIBLE);break;
							case 35:switchSafetyArea36.setVisibility(View.VISIBLE);break;
							case 36:switchSafetyArea37.setVisibility(View.VISIBLE);break;
							case 37:switchSafetyArea38.setVisibility(View.VISIBLE);break;
							case 38:switchSafetyArea39.setVisibility(View.VISIBLE);break;
						    case 39:switchSafetyArea40.setVisibility(View.VISIBLE);break;
						    
						    case 40:switchSafetyArea41.setVisibility(View.VISIBLE);break;
						    case 41:switchSafetyArea42.setVisibility(View.VISIBLE);break;
						    case 42:switchSafetyArea43.setVisibility(View.VISIBLE);break;
						    case 43:switchSafetyArea44.setVisibility(View.VISIBLE);break;
						    case 44:switchSafetyArea45.setVisibility(View.VISIBLE);break;
						    case 45:switchSafetyArea46.setVisibility(View.VISIBLE);break;
						}
					}
				}		
		  		break;
		  	  // Both failure cases only toast; neither changes the switches, so the screen keeps
		  	  // whatever the last successful reply or the user set.
		  	  case FLAG_ReadSafetySensorSwitchReg_FAILED:
		  		  Toast.makeText(Settings_SafetySwitchActivity.this, "布撤防状态读取失败！", Toast.LENGTH_SHORT).show();
		  		  break; 
		  	  // Posted by the save and channel-config worker threads when their 4000 polling
		  	  // passes run out without the set reply.
		  	  case FLAG_SetSafetySensorSwitchReg_FAILED:
		  		  Toast.makeText(Settings_SafetySwitchActivity.this, "布撤防保存失败！", Toast.LENGTH_SHORT).show();
		  		  break;
		  	  // obj's text is shown as it comes; no switch or dialog is touched.
		  	  case Wifi_2.FLAG_WrongPassword://网络错误提示
		  		Toast.makeText(Settings_SafetySwitchActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();		  		  
		  		break;  
		  	  // Setting Function here is what the worker threads in btn_SafetyAreaSaveBtn and
		  	  // OpenNewActivity wait for. The reply also carries both registers as the reply
		  	  // reports them, and the loops below redraw the switches from those values, so the
		  	  // screen shows the stored result rather than the user's last toggles.
		  	  case Wifi_2.FLAG_SetSafetySensorSwitchReg://防区保存
		  		WifiUiMsg.Function=Wifi_2.FLAG_SetSafetySensorSwitchReg; 
		  		WifiUiMsg.obj=msg.obj;
		  		SensorSwitchRegBuf = (long[]) msg.obj;
		  		WifiUiMsg.SafetySwitchReg=SensorSwitchRegBuf[0];
		  		WifiUiMsg.SafetyType=SensorSwitchRegBuf[1];
		  		// Same bit-to-switch mapping as the read case: bit i drives switch i+1 for i from
		  		// 0 to 45.
		  		for(i=0;i<46;i++)
				{
					if(ReadRegbit(WifiUiMsg.SafetySwitchReg,i)==1)
					{
						switch(i)
						{
							case 0:switchSafetyArea1.setChecked(true);break;
							case 1:switchSafetyArea2.setChecked(true);break;
							case 2:switchSafetyArea3.setChecked(true);break;
							case 3:switchSafetyArea4.setChecked(true);break;
							case 4:switchSafetyArea5.setChecked(true);break;
							case 5:switchSafetyArea6.setChecked(true);break;
							case 6:switchSafetyArea7.setChecked(true);break;
							case 7:switchSafetyArea8.setChecked(true);break;
							case 8:switchSafetyArea9.setChecked(true);break;
							case 9:switchSafetyArea10.setChecked(true);break;
							case 10:switchSafetyArea11.setChecked(true);break;
							case 11:switchSafetyArea12.setChecked(true);break;
							case 12:switchSafetyArea13.setChecked(true);break;
							case 13:switchSafetyArea14.setChecked(true);break;
							case 14:switchSafetyArea15.setChecked(true);break;
							case 15:switchSafetyArea16.setChecked(true);break;
							case 16:switchSafetyArea17.setChecked(true);break;
							case 17:switchSafetyArea18.setChecked(true);break;
							case 18:switchSafetyArea19.setChecked(true);break;
							case 19:switchSafetyArea20.setChecked(true);break;
							
							case 20:switchSafetyArea21.setChecked(true);break;
							case 21:switchSafetyArea22.setChecked(true);break;
							case 22:switchSafetyArea23.setChecked(true);break;
							case 23:switchSafetyArea24.setChecked(true);break;
							case 24:switchSafetyArea25.setChecked(true);break;
							case 25:switchSafetyArea26.setChecked(true);break;
							case 26:switchSafetyArea27.setChecked(true);break;
							case 27:switchSafetyArea28.setChecked(true);break;
							case 28:switchSafetyArea29.setChecked(true);break;
							case 29:switchSafetyArea30.setChecked(true);break;
							case 30:switchSafetyArea31.setChecked(true);break;
							case 31:switchSafetyArea32.setChecked(true);break;
							case 32:switchSafetyArea33.setChecked(true);break;
							case 33:switchSafetyArea34.setChecked(true);break;
							case 34:switchSafetyArea35.setChecked(true);break;
							case 35:switchSafetyArea36.setChecked(true);break;
							case 36:switchSafetyArea37.setChecked(true);break;
							case 37:switchSafetyArea38.setChecked(true);break;
							case 38:switchSafetyArea39.setChecked(true);break;
						    case 39:switchSafetyArea40.setChecked(true);break;
						    
						    case 40:switchSafetyArea41.setChecked(true);break;
						    case 41:switchSafetyArea42.setChecked(true);break;
						    case 42:switchSafetyArea43.setChecked(true);break;
						    case 43:switchSafetyArea44.setChecked(true);break;
						    case 44:switchSafetyArea45.setChecked(true);break;
						    case 45:switchSafetyArea46.setChecked(true);break;
						}
					}else
					{
						switch(i)
						{
							case 0:switchSafetyArea1.setChecked(false);break;
							case 1:switchSafetyArea2.setChecked(false);break;
							case 2:switchSafetyArea3.setChecked(false);break;
							case 3:switchSafetyArea4.setChecked(false);break;
							case 4:switchSafetyArea5.setChecked(false);break;
							case 5:switchSafetyArea6.setChecked(false);break;
							case 6:switchSafetyArea7.setChecked(false);break;
							case 7:switchSafetyArea8.setChecked(false);break;
							case 8:switchSafetyArea9.setChecked(false);break;
							case 9:switchSafetyArea10.setChecked(false);break;
							case 10:switchSafetyArea11.setChecked(false);break;
							case 11:switchSafetyArea12.setChecked(false);break;
							case 12:switchSafetyArea13.setChecked(false);break;
							case 13:switchSafetyArea14.setChecked(false);break;
							case 14:switchSafetyArea15.setChecked(false);break;
							case 15:switchSafetyArea16.setChecked(false);break;
							case 16:switchSafetyArea17.setChecked(false);break;
							case 17:switchSafetyArea18.setChecked(false);break;
							case 18:switchSafetyArea19.setChecked(false);break;
							case 19:switchSafetyArea20.setChecked(false);break;
							
							case 20:switchSafetyArea21.setChecked(false);break;
							case 21:switchSafetyArea22.setChecked(false);break;
							case 22:switchSafetyArea23.setChecked(false);break;
							case 23:switchSafetyArea24.setChecked(false);break;
							case 24:switchSafetyArea25.setChecked(false);break;
							case 25:switchSafetyArea26.setChecked(false);break;
							case 26:switchSafetyArea27.setChecked(false);break;
							case 27:switchSafetyArea28.setChecked(false);break;
							case 28:switchSafetyArea29.setChecked(false);break;
							case 29:switchSafetyArea30.setChecked(false);break;
							case 30:switchSafetyArea31.setChecked(false);break;
							case 31:switchSafetyArea32.setChecked(false);break;
							case 32:switchSafetyArea33.setChecked(false);break;
							case 33:switchSafetyArea34.setChecked(false);break;
							case 34:switchSafetyArea35.setChecked(false);break;
							case 35:switchSafetyArea36.setChecked(false);break;
							case 36:switchSafetyArea37.setChecked(false);break;
							case 37:switchSafetyArea38.setChecked(false);break;
							case 38:switchSafetyArea39.setChecked(false);break;
						    case 39:switchSafetyArea40.setChecked(false);break;
						    
						    case 40:switchSafetyArea41.setChecked(false);break;
						    case 41:switchSafetyArea42.setChecked(false);break;
						    case 42:switchSafetyArea43.setChecked(false);break;
						    case 43:switchSafetyArea44.setChecked(false);break;
						    case 44:switchSafetyArea45.setChecked(false);break;
						    case 45:switchSafetyArea46.setChecked(false);break;
						}
					}
				}
				
			  	// Same visibility rule as the read case, applied to the type register from this
			  	// reply.
			  	for(j=0;j<46;j++)
				{
					if(ReadRegbit(WifiUiMsg.SafetyType,j)==1)
					{
						switch(j)
						{
							case 0:switchSafetyArea1.setVisibility(View.INVISIBLE);break;
							case 1:switchSafetyArea2.setVisibility(View.INVISIBLE);break;
							case 2:switchSafetyArea3.setVisibility(View.INVISIBLE);break;
							case 3:switchSafetyArea4.setVisibility(View.INVISIBLE);break;
							case 4:switchSafetyArea5.setVisibility(View.INVISIBLE);break;
							case 5:switchSafetyArea6.setVisibility(View.INVISIBLE);break;
							case 6:switchSafetyArea7.setVisibility(View.INVISIBLE);break;
							case 7:switchSafetyArea8.setVisibility(View.INVISIBLE);break;
							
							case 8:switchSafetyArea9.setVisibility(View.INVISIBLE);break;
							case 9:switchSafetyArea10.setVisibility(View.INVISIBLE);break;
							case 10:switchSafetyArea11.setVisibility(View.INVISIBLE);break;
							case 11:switchSafetyArea12.setVisibility(View.INVISIBLE);break;
							case 12:switchSafetyArea13.setVisibility(View.INVISIBLE);break;
							case 13:switchSafetyArea14.setVisibility(View.INVISIBLE);break;
							case 14:switchSafetyArea15.setVisibility(View.INVISIBLE);break;
							case 15:switchSafetyArea16.setVisibility(View.INVISIBLE);break;
							case 16:switchSafetyArea17.setVisibility(View.INVISIBLE);break;
							case 17:switchSafetyArea18.setVisibility(View.INVISIBLE);break;
							case 18:switchSafetyArea19.setVisibility(View.INVISIBLE);break;
							case 19:switchSafetyArea20.setVisibility(View.INVISIBLE);break;					
							case 20:switchSafetyArea21.setVisibility(View.INVISIBLE);break;
							case 21:switchSafetyArea22.setVisibility(View.INVISIBLE);break;
							case 22:switchSafetyArea23.setVisibility(View.INVISIBLE);break;
							case 23:switchSafetyArea24.setVisibility(View.INVISIBLE);break;
							case 24:switchSafetyArea25.setVisibility(View.INVISIBLE);break;
							case 25:switchSafetyArea26.setVisibility(View.INVISIBLE);break;
							case 26:switchSafetyArea27.setVisibility(View.INVISIBLE);break;
							case 27:switchSafetyArea28.setVisibility(View.INVISIBLE);break;
							case 28:switchSafetyArea29.setVisibility(View.INVISIBLE);break;
							case 29:switchSafetyArea30.setVisibility(View.INVISIBLE);break;
							case 30:switchSafetyArea31.setVisibility(View.INVISIBLE);break;
							case 31:switchSafetyArea32.setVisibility(View.INVISIBLE);break;
							case 32:switchSafetyArea33.setVisibility(View.INVISIBLE);break;
							case 33:switchSafetyArea34.setVisibility(View.INVISIBLE);break;
							case 34:switchSafetyArea35.setVisibility(View.INVISIBLE);break;
							case 35:switchSafetyArea36.setVisibility(View.INVISIBLE);break;
							case 36:switchSafetyArea37.setVisibility(View.INVISIBLE);break;
							case 37:switchSafetyArea38.setVisibility(View.INVISIBLE);break;
							case 38:switchSafetyArea39.setVisibility(View.INVISIBLE);break;
						    case 39:switchSafetyArea40.setVisibility(View.INVISIBLE);break;
						    
						    case 40:switchSafetyArea41.setVisibility(View.INVISIBLE);break;
						    case 41:switchSafetyArea42.setVisibility(View.INVISIBLE);break;
						    case 42:switchSafetyArea43.setVisibility(View.INVISIBLE);break;
						    case 43:switchSafetyArea44.setVisibility(View.INVISIBLE);break;
						    case 44:switchSafetyArea45.setVisibility(View.INVISIBLE);break;
						    case 45:switchSafetyArea46.setVisibility(View.INVISIBLE);break; 
						}
					}else
					{
						switch(j)
						{
							case 0:switchSafetyArea1.setVisibility(View.VISIBLE);break;
							case 1:switchSafetyArea2.setVisibility(View.VISIBLE);break;
							case 2:switchSafetyArea3.setVisibility(View.VISIBLE);break;
							case 3:switchSafetyArea4.setVisibility(View.VISIBLE);break;
							case 4:switchSafetyArea5.setVisibility(View.VISIBLE);break;
							case 5:switchSafetyArea6.setVisibility(View.VISIBLE);break;
							case 6:switchSafetyArea7.setVisibility(View.VISIBLE);break;
							case 7:switchSafetyArea8.setVisibility(View.VISIBLE);break;
							
							case 8:switchSafetyArea9.setVisibility(View.VISIBLE);break;
							case 9:switchSafetyArea10.setVisibility(View.VISIBLE);break;
							case 10:switchSafetyArea11.setVisibility(View.VISIBLE);break;
							case 11:switchSafetyArea12.setVisibility(View.VISIBLE);break;
							case 12:switchSafetyArea13.setVisibility(View.VISIBLE);break;
							case 13:switchSafetyArea14.setVisibility(View.VISIBLE);break;
							case 14:switchSafetyArea15.setVisibility(View.VISIBLE);break;
							case 15:switchSafetyArea16.setVisibility(View.VISIBLE);break;
							case 16:switchSafetyArea17.setVisibility(View.VISIBLE);break;
							case 17:switchSafetyArea18.setVisibility(View.VISIBLE);break;
							case 18:switchSafetyArea19.setVisibility(View.VISIBLE);break;
							case 19:switchSafetyArea20.setVisibility(View.VISIBLE);break;
							case 20:switchSafetyArea21.setVisibility(View.VISIBLE);break;
							case 21:switchSafetyArea22.setVisibility(View.VISIBLE);break;
							case 22:switchSafetyArea23.setVisibility(View.VISIBLE);break;
							case 23:switchSafetyArea24.setVisibility(View.VISIBLE);break;
							case 24:switchSafetyArea25.setVisibility(View.VISIBLE);break;
							case 25:switchSafetyArea26.setVisibility(View.VISIBLE);break;
							case 26:switchSafetyArea27.setVisibility(View.VISIBLE);break;
							case 27:switchSafetyArea28.setVisibility(View.VISIBLE);break;
							case 28:switchSafetyArea29.setVisibility(View.VISIBLE);break;
							case 29:switchSafetyArea30.setVisibility(View.VISIBLE);break;
							case 30:switchSafetyArea31.setVisibility(View.VISIBLE);break;
							case 31:switchSafetyArea32.setVisibility(View.VISIBLE);break;
							case 32:switchSafetyArea33.setVisibility(View.VISIBLE);break;
							case 33:switchSafetyArea34.setVisibility(View.VISIBLE);break;
							case 34:switchSafetyArea35.setVisibility(View.VISIBLE);break;
							case 35:switchSafetyArea36.setVisibility(View.VISIBLE);break;
							case 36:switchSafetyArea37.setVisibility(View.VISIBLE);break;
							case 37:switchSafetyArea38.setVisibility(View.VISIBLE);break;
							case 38:switchSafetyArea39.setVisibility(View.VISIBLE);break;
						    case 39:switchSafetyArea40.setVisibility(View.VISIBLE);break;
						    
						    
						    case 40:switchSafetyArea41.setVisibility(View.VISIBLE);break;
						    case 41:switchSafetyArea42.setVisibility(View.VISIBLE);break;
						    case 42:switchSafetyArea43.setVisibility(View.VISIBLE);break;
						    case 43:switchSafetyArea44.setVisibility(View.VISIBLE);break;
						    case 44:switchSafetyArea45.setVisibility(View.VISIBLE);break;
						    case 45:switchSafetyArea46.setVisibility(View.VISIBLE);break;
						}
					}
				}
		  		break;

		  	  // Alarm event. obj is an int[] of which the first seven entries are read; entry 0 is
		  	  // used directly as an index into SafetyAreaName, so it has to be a valid index of
		  	  // that array, 0 to 45 for the zones this screen labels.
		  	  case Wifi_2.FLAG_ReadSafetyState://报警
		  		  int RemoteOutBuffer[]=(int[])msg.obj;//[0]探头号[1]年[2]月[3]日[4]时 [5]分[6]秒
		  		 int i_report=RemoteOutBuffer[0];//探头号
		  		  int nian=RemoteOutBuffer[1];
		  		  int yue=RemoteOutBuffer[2];
		  		  int ri=RemoteOutBuffer[3];
		  		  int shi=RemoteOutBuffer[4];
		  		  int fen=RemoteOutBuffer[5];
		  		  int miao=RemoteOutBuffer[6];
		  		  String s_report = yue+"月"+ri+"日"+shi+":"+fen+":"+miao;
		  		  String strsecond="";
		  		  String strhour="";
		  		  String strminute="";
		  		  // Hour, minute and second are padded to two digits for display: 7 becomes "07"
		  		  // and 12 stays "12". Month and day are not padded.
		  		  if(shi<10)  strhour="0"+String.valueOf(shi);
		  		  else         strhour=String.valueOf(shi);
		  		  
		  		  if(fen<10)    strminute="0"+String.valueOf(fen);
		  		  else          strminute=String.valueOf(fen);
		  		  
		  		  if(miao<10)    strsecond="0"+String.valueOf(miao);
		  		  else          strsecond=String.valueOf(miao);
		  		  
		  		  // Posts a system notification as well as the toast below, so the alarm stays in
		  		  // the notification shade after the toast fades; see NotificationShow for its
		  		  // settings.
		  		  NotificationShow("事件:"+WifiUiMsg.SafetyAreaName[i_report]+"报警!","时间:"+yue+"月"+ri+"日"+strhour+":"+strminute+":"+strsecond);
		  		  
		  		  // Only the toast shows a year, built by putting "20" in front of entry 1, so a
		  		  // two-digit year value is expected in that slot.
		  		  String txtMessage = "20"+nian+"年"+yue+"月"+ri+"日"+strhour+":"+strminute+":"+strsecond;
			  	Toast.makeText(Settings_SafetySwitchActivity.this, "事件:"+WifiUiMsg.SafetyAreaName[i_report]+"报警！"
						  		  	   	+"\r\n"+"时间："+txtMessage, Toast.LENGTH_SHORT).show();
		  		// Pattern {0, 500} starts at once and vibrates for 500 ms; repeat index -1 plays
		  		// the pattern a single time.
		  		Vibrator mVibrator = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
		  		long[] ls = new long[]{0,500};
		  		mVibrator.vibrate(ls,-1); //震动
		  	  	break;  	 
		  	 
		  	  // Confirms a special signal; the result codes match those onLongClick sends: 0
		  	  // disarm-all, 1 emergency, 2 arm-all.
		  	  case Wifi_2.FLAG_SendSafetySpecialSignal://遥控布撤防 
		  		int res=Integer.parseInt(msg.obj.toString());
		
		  		String ResFamily="";
		  		// Any other code leaves the text empty, and the vibration and toast below still
		  		// run.
		  		if(res==0)
		  			ResFamily="撤防信号已发送！";	  		
		  		else if(res==1)
		  			ResFamily="紧急报警信号已发送！";
		  		else if(res==2)
		  			ResFamily="布防信号已发送！";
		  		Vibrator mVibrator1 = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
		  		long[] ls1 = new long[]{0,500};
		  		mVibrator1.vibrate(ls1,-1); //震动
		  		Toast.makeText(Settings_SafetySwitchActivity.this, ResFamily, Toast.LENGTH_SHORT).show();	  		
		  		break;

		  	  // CancelLearnRemoteSignal is called by the learn dialog's cancel button, the back
		  	  // key, btn_SafetyAreaBackBtn and SensorSet's timeout; this case closes the learn
		  	  // dialog and signals the user with vibration and a toast.
		  	  case Wifi_2.FLAG_CancelLearnRemoteSignal://取消遥控器学习
			  		if(mpdialog!=null)		//如果对话框已初始化
		    		{
		    			if(mpdialog.isShowing())	//如果主对话框处于显示状态
		    			mpdialog.dismiss();
		    		}
			  		Vibrator mVibrator2 = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
			  		// Off and on times alternate starting with an off time, so
			  		// {0,200,100,200,100,200,100} gives three 200 ms pulses with 100 ms gaps,
			  		// distinct from the single 500 ms pulse used for alarms and signals.
			  		long[] ls2 = new long[]{0,200,100,200,100,200,100};
			  		mVibrator2.vibrate(ls2,-1); //震动
			  		Toast.makeText(Settings_SafetySwitchActivity.this, "已取消学习！", Toast.LENGTH_SHORT).show();
			  		break;   
		  		    
		  	  // Link send failure: restarts the WifiService and tells the user it is reconnecting.
		  	  case Wifi_2.FLAG_SEND_FAILED://wifi 已断开
			  		// Any exception from the service calls is caught and ignored, which also skips
			  		// the toast at the end of the block.
			  		try
			  		{
			  			// The connection does nothing; it exists because bindService requires one,
			  			// and the same object is handed back to unbindService below.
			  			ServiceConnection conn = new ServiceConnection() {
							public void onServiceConnected(ComponentName name,
									IBinder service) {						
							}
							public void onServiceDisconnected(ComponentName name) {															
							}
			    		   };  		   
			    		   
					// Android does not accept implicit Intents for bindService, so setPackage
					// restricts this action-only Intent to this app's package.
					Intent IntentService=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
					// Bind, start, then unbind: startService marks the service as started, so it
					// keeps running after the unbind drops the temporary binding.
					bindService(IntentService ,conn,Context.BIND_AUTO_CREATE);						
					startService(IntentService);
					unbindService(conn);
					Toast.makeText(Settings_SafetySwitchActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
			  		}
			  		catch(Exception ex)
			  		{
			  			
			  		}
			  		break;
			  		
		  	  // Offline: first stops the service and closes the Wifi_2 link, then starts the
		  	  // service again; the two steps sit in separate try blocks, so an exception while
		  	  // stopping still lets the restart run.
		  	  case Wifi_2.FLAG_OFFLINE://关闭服务后重新启动
					try {ServiceConnection conn = new ServiceConnection()
					{
						public void onServiceConnected(ComponentName name,IBinder service) {}
						public void onServiceDisconnected(ComponentName name) {}
					};
					
					Intent myIntent = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());//创建Intent对象,并指定服务Action值
					// Re-reads the Wifi_2 instance into the handler's locals so Close acts on the
					// one MyApp holds now.
					MyAppGlobal=(MyApp)getApplication();
					wifi=MyAppGlobal.GetWifi();
					
					bindService(myIntent ,conn,Context.BIND_AUTO_CREATE);
					// The service is stopped before wifi.Close(), and the restart block below
					// follows both.
					stopService(myIntent);//停止服务   	
					wifi.Close();
					Log.v("关闭服务","离线关闭服务重新启动");
					
					}catch(Exception ex){} 
					
					// Same bind, start and unbind sequence as the send-failure case, with its own
					// no-op connection and its own silent catch.
					try//重新打开服务服务
			    	{
			    		 ServiceConnection conn = new ServiceConnection()
			      		 {
			      			   public void onServiceConnected(ComponentName name,IBinder service){}
			    			   public void onServiceDisconnected(ComponentName name) {}
			      		   };  		   
			      		   
						Intent IntentService=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());//创建Intent对象,并指定服务Action值
						bindService(IntentService ,conn,Context.BIND_AUTO_CREATE);					
						startService(IntentService);
						unbindService(conn);
						Toast.makeText(Settings_SafetySwitchActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
			    	}
			    	catch(Exception ex)
			    	{}
					
					break;	 
				 
			  		
		  	  // obj is a status string; one containing the not-connected marker only toasts, and
		  	  // any other string calls OpenOneRelay(1) on the link and toasts the text itself.
		  	  case Wifi_2.FLAG_AutoWifiDetect: //自动wifi消息
		  		  String AutowifiMsg=(String) msg.obj;
		  		  if(AutowifiMsg.contains("未连接"))
		  		  {
		  			Toast.makeText(Settings_SafetySwitchActivity.this, "wifi未连接", Toast.LENGTH_SHORT).show();
		  		  }
		  		  else
		  		  {
		  			 wifi.OpenOneRelay(1);
		  			 Toast.makeText(Settings_SafetySwitchActivity.this, AutowifiMsg, Toast.LENGTH_SHORT).show();
		  		  }
		  		  break;
			  	default:break;  				  	
		  	}
		  	   
		    super.handleMessage(msg);  
		  } 
		 
		}; 	
		// Registered before the read is sent; the worker threads in the save and channel-config
		// paths later fetch it back with GetHandler to post their failure messages.
		MyAppGlobal.SetHandler(handerWifiMsg);
		progressBar1.setVisibility(View.VISIBLE);
		Wifi_2 wifi=MyAppGlobal.GetWifi();
		wifi.ReadSafetySensorSwitchReg();//读取布撤防状态
		super.onResume();
	}
	
	// 创建通知
	public void NotificationShow(String Title, String Text) 
	{
		//用来获得通知管理器
		NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		//创建通知
		Notification notification = new Notification(R.drawable.alarm, "报警", System.currentTimeMillis());
		// High-priority and show-lights flags are OR-ed in, keeping any flags the constructor set.
		notification.flags |= Notification.FLAG_HIGH_PRIORITY;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// defaults is assigned, not OR-ed, and leaves out DEFAULT_SOUND, so the custom sound set
		// on the next line is the one used.
		notification.defaults=Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS;
		notification.sound = Uri.parse("android.resource://"+this.getPackageName()+"/2131034113");
		notification.ledARGB=Color.GREEN;
		notification.ledOnMS=1000;
		//创建通知到底显示的内容
		CharSequence contentTitle = Title;
		CharSequence contentText = Text;
		//点该通知后要跳转的Activity
		Intent notificationIntent = new Intent(this, MainWeixin.class );
		// Tapping the notification opens MainWeixin; request code 0 with no flags means repeated
		// alarms reuse one equivalent PendingIntent.
		PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		// The notify call that follows uses id 0, so a new alarm replaces the previous
		// notification rather than adding a second one.
		notification.setLatestEventInfo(this, contentTitle, contentText, contentItent);
		//把通知加入到通知管理者里面
		notificationManager.notify(0, notification);
	}
	
	//读取寄存器指定位
	int ReadRegbit(long Reg,int RegBit)
	{
		// Returns bit RegBit of Reg as 0 or 1; for Reg = 10 (binary 1010), RegBit 3 gives 10 >> 3
		// = 1, then 1 & 1 = 1, and RegBit 2 gives 2 & 1 = 0.
		int value=0;
		// The cast binds to the shifted long before the & 1, so the long is cut to its low 32 bits
		// first; the lowest bit survives that cut, so the result is still right for high bits such
		// as bit 40.
		value=(int) (Reg>>RegBit)&1;
		return value;
	}

	/**
	 * Binds the view fields and registers the long-click listeners, which onResume relies on since
	 * it dereferences the labels, switches and spinner; it also starts the keep-alive Timer.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById, or each lookup returns null.
		this.setContentView(R.layout.settings_safetyswitch);
		
		//设置Activity进入和退出的动画效果
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		

		progressBar1=(ProgressBar)findViewById(R.id.progressBar1);
		
		textviewSafetyArea1=(TextView)findViewById(R.id.textviewSafetyArea1);
		textviewSafetyArea2=(TextView)findViewById(R.id.textviewSafetyArea2);
		textviewSafetyArea3=(TextView)findViewById(R.id.textviewSafetyArea3);
		textviewSafetyArea4=(TextView)findViewById(R.id.textviewSafetyArea4);
		textviewSafetyArea5=(TextView)findViewById(R.id.textviewSafetyArea5);
		textviewSafetyArea6=(TextView)findViewById(R.id.textviewSafetyArea6);
		textviewSafetyArea7=(TextView)findViewById(R.id.textviewSafetyArea7);
		textviewSafetyArea8=(TextView)findViewById(R.id.textviewSafetyArea8);
		textviewSafetyArea9=(TextView)findViewById(R.id.textviewSafetyArea9);
		textviewSafetyArea10=(TextView)findViewById(R.id.textviewSafetyArea10);
		
		textviewSafetyArea11=(TextView)findViewById(R.id.textviewSafetyArea11);
		textviewSafetyArea12=(TextView)findViewById(R.id.textviewSafetyArea12);
		textviewSafetyArea13=(TextView)findViewById(R.id.textviewSafetyArea13);
		textviewSafetyArea14=(TextView)findViewById(R.id.textviewSafetyArea14);
		textviewSafetyArea15=(TextView)findViewById(R.id.textviewSafetyArea15);
		textviewSafetyArea16=(TextView)findViewById(R.id.textviewSafetyArea16);
		textviewSafetyArea17=(TextView)findViewById(R.id.textviewSafetyArea17);
		textviewSafetyArea18=(TextView)findViewById(R.id.textviewSafetyArea18);
		textviewSafetyArea19=(TextView)findViewById(R.id.textviewSafetyArea19);
		textviewSafetyArea20=(TextView)findViewById(R.id.textviewSafetyArea20);
		
		
		textviewSafetyArea21=(TextView)findViewById(R.id.textviewSafetyArea21);
		textviewSafetyArea22=(TextView)findViewById(R.id.textviewSafetyArea22);
		textviewSafetyArea23=(TextView)findViewById(R.id.textviewSafetyArea23);
		textviewSafetyArea24=(TextView)findViewById(R.id.textviewSafetyArea24);
		textviewSafetyArea25=(TextView)findViewById(R.id.textviewSafetyArea25);
		textviewSafetyArea26=(TextView)findViewById(R.id.textviewSafetyArea26);
		textviewSafetyArea27=(TextView)findViewById(R.id.textviewSafetyArea27);
		textviewSafetyArea28=(TextView)findViewById(R.id.textviewSafetyArea28);
		textviewSafetyArea29=(TextView)findViewById(R.id.textviewSafetyArea29);
		textviewSafetyArea30=(TextView)findViewById(R.id.textviewSafetyArea30);
		
		textviewSafetyArea31=(TextView)findViewById(R.id.textviewSafetyArea31);
		textviewSafetyArea32=(TextView)findViewById(R.id.textviewSafetyArea32);
		textviewSafetyArea33=(TextView)findViewById(R.id.textviewSafetyArea33);
		textviewSafetyArea34=(TextView)findViewById(R.id.textviewSafetyArea34);
		textviewSafetyArea35=(TextView)findViewById(R.id.textviewSafetyArea35);
		textviewSafetyArea36=(TextView)findViewById(R.id.textviewSafetyArea36);
		textviewSafetyArea37=(TextView)findViewById(R.id.textviewSafetyArea37);
		textviewSafetyArea38=(TextView)findViewById(R.id.textviewSafetyArea38);
		textviewSafetyArea39=(TextView)findViewById(R.id.textviewSafetyArea39);
		textviewSafetyArea40=(TextView)findViewById(R.id.textviewSafetyArea40);
		
		textviewSafetyArea41=(TextView)findViewById(R.id.textviewSafetyArea41);
		textviewSafetyArea42=(TextView)findViewById(R.id.textviewSafetyArea42);
		textviewSafetyArea43=(TextView)findViewById(R.id.textviewSafetyArea43);
		textviewSafetyArea44=(TextView)findViewById(R.id.textviewSafetyArea44);
		textviewSafetyArea45=(TextView)findViewById(R.id.textviewSafetyArea45);
		textviewSafetyArea46=(TextView)findViewById(R.id.textviewSafetyArea46); 

		
		
		textviewSafetySensor1=(TextView)findViewById(R.id.textviewSafetySensor1);
		textviewSafetySensor2=(TextView)findViewById(R.id.textviewSafetySensor2);
		textviewSafetySensor3=(TextView)findViewById(R.id.textviewSafetySensor3);
		textviewSafetySensor4=(TextView)findViewById(R.id.textviewSafetySensor4);
		textviewSafetySensor5=(TextView)findViewById(R.id.textviewSafetySensor5);
		textviewSafetySensor6=(TextView)findViewById(R.id.textviewSafetySensor6);
		textviewSafetySensor7=(TextView)findViewById(R.id.textviewSafetySensor7);
		textviewSafetySensor8=(TextView)findViewById(R.id.textviewSafetySensor8);
		textviewSafetySensor9=(TextView)findViewById(R.id.textviewSafetySensor9);
		textviewSafetySensor10=(TextView)findViewById(R.id.textviewSafetySensor10);
		
		textviewSafetySensor11=(TextView)findViewById(R.id.textviewSafetySensor11);
		textviewSafetySensor12=(TextView)findViewById(R.id.textviewSafetySensor12);
		textviewSafetySensor13=(TextView)findViewById(R.id.textviewSafetySensor13);
		textviewSafetySensor14=(TextView)findViewById(R.id.textviewSafetySensor14);
		textviewSafetySensor15=(TextView)findViewById(R.id.textviewSafetySensor15);
		textviewSafetySensor16=(TextView)findViewById(R.id.textviewSafetySensor16);
		textviewSafetySensor17=(TextView)findViewById(R.id.textviewSafetySensor17);
		textviewSafetySensor18=(TextView)findViewById(R.id.textviewSafetySensor18);
		textviewSafetySensor19=(TextView)findViewById(R.id.textviewSafetySensor19);
		textviewSafetySensor20=(TextView)findViewById(R.id.textviewSafetySensor20);
		
		textviewSafetySensor21=(TextView)findViewById(R.id.textviewSafetySensor21);
		textviewSafetySensor22=(TextView)findViewById(R.id.textviewSafetySensor22);
		textviewSafetySensor23=(TextView)findViewById(R.id.textviewSafetySensor23);
		textviewSafetySensor24=(TextView)findViewById(R.id.textviewSafetySensor24);
		textviewSafetySensor25=(TextView)findViewById(R.id.textviewSafetySensor25);
		textviewSafetySensor26=(TextView)findViewById(R.id.textviewSafetySensor26);
		textviewSafetySensor27=(TextView)findViewById(R.id.textviewSafetySensor27);
		textviewSafetySensor28=(TextView)findViewById(R.id.textviewSafetySensor28);
		textviewSafetySensor29=(TextView)findViewById(R.id.textviewSafetySensor29);
		textviewSafetySensor30=(TextView)findViewById(R.id.textviewSafetySensor30);
		
		textviewSafetySensor31=(TextView)findViewById(R.id.textviewSafetySensor31);
		textviewSafetySensor32=(TextView)findViewById(R.id.textviewSafetySensor32);
		textviewSafetySensor33=(TextView)findViewById(R.id.textviewSafetySensor33);
		textviewSafetySensor34=(TextView)findViewById(R.id.textviewSafetySensor34);
		textviewSafetySensor35=(TextView)findViewById(R.id.textviewSafetySensor35);
		textviewSafetySensor36=(TextView)findViewById(R.id.textviewSafetySensor36);
		textviewSafetySensor37=(TextView)findViewById(R.id.textviewSafetySensor37);
		textviewSafetySensor38=(TextView)findViewById(R.id.textviewSafetySensor38);
		textviewSafetySensor39=(TextView)findViewById(R.id.textviewSafetySensor39);
		textviewSafetySensor40=(TextView)findViewById(R.id.textviewSafetySensor40);
		
		textviewSafetySensor41=(TextView)findViewById(R.id.textviewSafetySensor41);
		textviewSafetySensor42=(TextView)findViewById(R.id.textviewSafetySensor42);
		textviewSafetySensor43=(TextView)findViewById(R.id.textviewSafetySensor43);
		textviewSafetySensor44=(TextView)findViewById(R.id.textviewSafetySensor44);
		textviewSafetySensor45=(TextView)findViewById(R.id.textviewSafetySensor45);
		textviewSafetySensor46=(TextView)findViewById(R.id.textviewSafetySensor46);
		
		textviewSafetySensorSetProtectAll=(TextView)findViewById(R.id.textviewSafetySensorSetProtectAll);
		textviewSafetySensorRempveProtectAll=(TextView)findViewById(R.id.textviewSafetySensorRempveProtectAll);
		textviewSafetySensorEmergency=(TextView)findViewById(R.id.textviewSafetySensorEmergency);
		
		
		// Long presses on these three labels and on the 46 sensor labels below are routed to
		// onLongClick in this class, which tells them apart by view id.
		textviewSafetySensorSetProtectAll.setOnLongClickListener(this);
		textviewSafetySensorRempveProtectAll.setOnLongClickListener(this);
		textviewSafetySensorEmergency.setOnLongClickListener(this);
		
		textviewSafetySensor1.setOnLongClickListener(this);
		textviewSafetySensor2.setOnLongClickListener(this);
		textviewSafetySensor3.setOnLongClickListener(this);
		textviewSafetySensor4.setOnLongClickListener(this);
		textviewSafetySensor5.setOnLongClickListener(this);
		textviewSafetySensor6.setOnLongClickListener(this);
		textviewSafetySensor7.setOnLongClickListener(this);
		textviewSafetySensor8.setOnLongClickListener(this);
		textviewSafetySensor9.setOnLongClickListener(this);
		textviewSafetySensor10.setOnLongClickListener(this);
		
		textviewSafetySensor11.setOnLongClickListener(this);
		textviewSafetySensor12.setOnLongClickListener(this);
		textviewSafetySensor13.setOnLongClickListener(this);
		textviewSafetySensor14.setOnLongClickListener(this);
		textviewSafetySensor15.setOnLongClickListener(this);
		textviewSafetySensor16.setOnLongClickListener(this);
		textviewSafetySensor17.setOnLongClickListener(this);
		textviewSafetySensor18.setOnLongClickListener(this);
		textviewSafetySensor19.setOnLongClickListener(this);
		textviewSafetySensor20.setOnLongClickListener(this);
		
		
		textviewSafetySensor21.setOnLongClickListener(this);
		textviewSafetySensor22.setOnLongClickListener(this);
		textviewSafetySensor23.setOnLongClickListener(this);
		textviewSafetySensor24.setOnLongClickListener(this);
		textviewSafetySensor25.setOnLongClickListener(this);
		textviewSafetySensor26.setOnLongClickListener(this);
		textviewSafetySensor27.setOnLongClickListener(this);
		textviewSafetySensor28.setOnLongClickListener(this);
		textviewSafetySensor29.setOnLongClickListener(this);
		textviewSafetySensor30.setOnLongClickListener(this);
		
		textviewSafetySensor31.setOnLongClickListener(this);
		textviewSafetySensor32.setOnLongClickListener(this);
		textviewSafetySensor33.setOnLongClickListener(this);
		textviewSafetySensor34.setOnLongClickListener(this);
		textviewSafetySensor35.setOnLongClickListener(this);
		textviewSafetySensor36.setOnLongClickListener(this);
		textviewSafetySensor37.setOnLongClickListener(this);
		textviewSafetySensor38.setOnLongClickListener(this);
		textviewSafetySensor39.setOnLongClickListener(this);
		textviewSafetySensor40.setOnLongClickListener(this);
		
		textviewSafetySensor41.setOnLongClickListener(this);
		textviewSafetySensor42.setOnLongClickListener(this);
		textviewSafetySensor43.setOnLongClickListener(this);
		textviewSafetySensor44.setOnLongClickListener(this);
		textviewSafetySensor45.setOnLongClickListener(this);
		textviewSafetySensor46.setOnLongClickListener(this);

		
		// The switches must be bound here because the Handler in onResume and the packing code in
		// the save path and OpenNewActivity reference them directly.
		switchSafetyArea1=(Switch)findViewById(R.id.switchSafetyArea1);
		switchSafetyArea2=(Switch)findViewById(R.id.switchSafetyArea2);
		switchSafetyArea3=(Switch)findViewById(R.id.switchSafetyArea3);
		switchSafetyArea4=(Switch)findViewById(R.id.switchSafetyArea4);
		switchSafetyArea5=(Switch)findViewById(R.id.switchSafetyArea5);
		switchSafetyArea6=(Switch)findViewById(R.id.switchSafetyArea6);
		switchSafetyArea7=(Switch)findViewById(R.id.switchSafetyArea7);
		switchSafetyArea8=(Switch)findViewById(R.id.switchSafetyArea8);
		switchSafetyArea9=(Switch)findViewById(R.id.switchSafetyArea9);
		switchSafetyArea10=(Switch)findViewById(R.id.switchSafetyArea10);
		
		switchSafetyArea11=(Switch)findViewById(R.id.switchSafetyArea11);
		switchSafetyArea12=(Switch)findViewById(R.id.switchSafetyArea12);
		switchSafetyArea13=(Switch)findViewById(R.id.switchSafetyArea13);
		switchSafetyArea14=(Switch)findViewById(R.id.switchSafetyArea14);
		switchSafetyArea15=(Switch)findViewById(R.id.switchSafetyArea15);
		switchSafetyArea16=(Switch)findViewById(R.id.switchSafetyArea16);
		switchSafetyArea17=(Switch)findViewById(R.id.switchSafetyArea17);
		switchSafetyArea18=(Switch)findViewById(R.id.switchSafetyArea18);
		switchSafetyArea19=(Switch)findViewById(R.id.switchSafetyArea19);
		switchSafetyArea20=(Switch)findViewById(R.id.switchSafetyArea20);
		
		
		switchSafetyArea21=(Switch)findViewById(R.id.switchSafetyArea21);
		switchSafetyArea22=(Switch)findViewById(R.id.switchSafetyArea22);
		switchSafetyArea23=(Switch)findViewById(R.id.switchSafetyArea23);
		switchSafetyArea24=(Switch)findViewById(R.id.switchSafetyArea24);
		switchSafetyArea25=(Switch)findViewById(R.id.switchSafetyArea25);
		switchSafetyArea26=(Switch)findViewById(R.id.switchSafetyArea26);
		switchSafetyArea27=(Switch)findViewById(R.id.switchSafetyArea27);
		switchSafetyArea28=(Switch)findViewById(R.id.switchSafetyArea28);
		switchSafetyArea29=(Switch)findViewById(R.id.switchSafetyArea29);
		switchSafetyArea30=(Switch)findViewById(R.id.switchSafetyArea30);
		
		switchSafetyArea31=(Switch)findViewById(R.id.switchSafetyArea31);
		switchSafetyArea32=(Switch)findViewById(R.id.switchSafetyArea32);
		switchSafetyArea33=(Switch)findViewById(R.id.switchSafetyArea33);
		switchSafetyArea34=(Switch)findViewById(R.id.switchSafetyArea34);
		switchSafetyArea35=(Switch)findViewById(R.id.switchSafetyArea35);
		switchSafetyArea36=(Switch)findViewById(R.id.switchSafetyArea36);
		switchSafetyArea37=(Switch)findViewById(R.id.switchSafetyArea37);
		switchSafetyArea38=(Switch)findViewById(R.id.switchSafetyArea38);
		switchSafetyArea39=(Switch)findViewById(R.id.switchSafetyArea39);
		switchSafetyArea40=(Switch)findViewById(R.id.switchSafetyArea40);
		
		
		
		switchSafetyArea41=(Switch)findViewById(R.id.switchSafetyArea41);
		switchSafetyArea42=(Switch)findViewById(R.id.switchSafetyArea42);
		switchSafetyArea43=(Switch)findViewById(R.id.switchSafetyArea43);
		switchSafetyArea44=(Switch)findViewById(R.id.switchSafetyArea44);
		switchSafetyArea45=(Switch)findViewById(R.id.switchSafetyArea45);
		switchSafetyArea46=(Switch)findViewById(R.id.switchSafetyArea46);
		
		
		
		//网络保持定时任务：P2P未连通时重新初始化
		task = new TimerTask() {
			// Runs on the Timer thread every 10 s; it calls only T2u, WifiUiMsg and Wifi_2 and
			// touches no view.
			@Override
			public void run() {
				MyApp MyAppGlobal=(MyApp)getApplication();//获取到保存的参数信息    
				Wifi_2 wifi=MyAppGlobal.GetWifi();
				// P2P is set up again when either the overall T2u status or the status of
				// Wifi_2.ServerPort is not 1; when both report 1 the run only logs.
				if(T2u.Status()!=1 || T2u.PortStatus((char)Wifi_2.ServerPort)!=1)
				{
					// The device address is parsed as a decimal integer; the password and the P2P
					// address and password are passed as stored in WifiUiMsg.
					int RemoteNum=Integer.parseInt(WifiUiMsg.txtDeviceAddr);
					String pwd=WifiUiMsg.txtPassword;
					Log.v("服务初始化","P2P初始化");		
					String txtIP=WifiUiMsg.P2PAddress;
					// The port is the text after the first colon of WifiUiMsg.txtIP: for
					// "host:8000" indexOf gives 4 and substring(5) gives "8000". With no colon
					// indexOf returns -1 and substring(0) is the whole string. Only the port comes
					// from txtIP; the address passed is WifiUiMsg.P2PAddress.
					int index=WifiUiMsg.txtIP.indexOf(":");  
		  			String sPort=WifiUiMsg.txtIP.substring(index+1);   
		  			int P2PPort=Integer.valueOf(sPort).intValue();  
		  			wifi.P2PInit(txtIP, WifiUiMsg.P2PPassword, pwd, RemoteNum, P2PPort, 6000);	
				}
				Log.v("定时","定时");
			}
			
		};
		// Timer.schedule with a period is fixed-delay: the first run comes 10000 ms after this
		// call and each later run 10000 ms after the previous one started, so a slow P2PInit
		// pushes later runs back rather than bunching them.
		timer = new Timer();
		timer.schedule(task, 10000,10000);	
		
		
		wifiAutotask = new TimerTask() {

			@Override
			public void run() 
			{
			}
		};
		
		wifiAutotimer = new Timer();
		wifiAutotimer.schedule(wifiAutotask, 2000,2000);	
	}
	/**
	 * Timer.cancel lets a run already in progress finish and schedules none after it; a second
	 * cancel after finish has no effect.
	 */
	@Override
	public void onDestroy() {
		wifiAutotimer.cancel();
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// finish() stops these timers, and onDestroy again when the screen goes without it. Both
		// must exist, which onCreate guarantees.
		wifiAutotimer.cancel();
		timer.cancel();	//关闭定时器	
		// The transition set after super.finish reverses the pair used in onCreate: here the next
		// screen comes in from the left and this one leaves to the right.
		super.finish();	
		//设置Activity进入和退出的动画效果
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	
	/**
	 * Clears the bit when state is 0 and sets it for any other state. With reg[0] = 6 (binary
	 * 110), bit 1 and state 0 give 6 & ~2 = 4; bit 0 and state 1 give 6 | 1 = 7. The shift uses 1L
	 * so bits 32 to 45 land in the upper half of the long; with an int 1, 1 << 40 would wrap to 1
	 * << 8 = 256.
	 */
	void SetRegBit(long reg[],int bit,int state)
	{
		if(state==0)
			reg[0] &= (~(1L << bit));//关闭
		else
			reg[0] |=(1L << bit);//打开
	}

	/**
	 * Save button: packs the 46 switches into SensorReg, shows a modal progress dialog and sends
	 * the register on a worker thread. On the set reply the screen finishes; after 4000 polling
	 * passes without it, the thread posts FLAG_SetSafetySensorSwitchReg_FAILED to the Handler and
	 * the screen stays open.
	 */
	public void btn_SafetyAreaSaveBtn(View source)
	{
		// Unchecked writes 0 and checked writes 1 into bit N-1 for switch N, so switch 1 is bit 0
		// and switch 46 is bit 45; hidden switches are packed the same as visible ones.
		if(switchSafetyArea1.isChecked()==false) SetRegBit(SensorReg,0,0); else SetRegBit(SensorReg,0,1); 
		if(switchSafetyArea2.isChecked()==false) SetRegBit(SensorReg,1,0); else SetRegBit(SensorReg,1,1);
		if(switchSafetyArea3.isChecked()==false) SetRegBit(SensorReg,2,0); else SetRegBit(SensorReg,2,1); 
		if(switchSafetyArea4.isChecked()==false) SetRegBit(SensorReg,3,0); else SetRegBit(SensorReg,3,1); 
		if(switchSafetyArea5.isChecked()==false) SetRegBit(SensorReg,4,0); else SetRegBit(SensorReg,4,1); 
		if(switchSafetyArea6.isChecked()==false) SetRegBit(SensorReg,5,0); else SetRegBit(SensorReg,5,1); 
		if(switchSafetyArea7.isChecked()==false) SetRegBit(SensorReg,6,0); else SetRegBit(SensorReg,6,1); 
		if(switchSafetyArea8.isChecked()==false) SetRegBit(SensorReg,7,0); else SetRegBit(SensorReg,7,1); 
		if(switchSafetyArea9.isChecked()==false) SetRegBit(SensorReg,8,0); else SetRegBit(SensorReg,8,1); 
		if(switchSafetyArea10.isChecked()==false) SetRegBit(SensorReg,9,0); else SetRegBit(SensorReg,9,1); 
		
		if(switchSafetyArea11.isChecked()==false) SetRegBit(SensorReg,10,0); else SetRegBit(SensorReg,10,1); 
		if(switchSafetyArea12.isChecked()==false) SetRegBit(SensorReg,11,0); else SetRegBit(SensorReg,11,1); 
		if(switchSafetyArea13.isChecked()==false) SetRegBit(SensorReg,12,0); else SetRegBit(SensorReg,12,1); 
		if(switchSafetyArea14.isChecked()==false) SetRegBit(SensorReg,13,0); else SetRegBit(SensorReg,13,1); 
		if(switchSafetyArea15.isChecked()==false) SetRegBit(SensorReg,14,0); else SetRegBit(SensorReg,14,1); 
		if(switchSafetyArea16.isChecked()==false) SetRegBit(SensorReg,15,0); else SetRegBit(SensorReg,15,1); 
		if(switchSafetyArea17.isChecked()==false) SetRegBit(SensorReg,16,0); else SetRegBit(SensorReg,16,1); 
		if(switchSafetyArea18.isChecked()==false) SetRegBit(SensorReg,17,0); else SetRegBit(SensorReg,17,1); 
		if(switchSafetyArea19.isChecked()==false) SetRegBit(SensorReg,18,0); else SetRegBit(SensorReg,18,1); 
		if(switchSafetyArea20.isChecked()==false) SetRegBit(SensorReg,19,0); else SetRegBit(SensorReg,19,1); 
		
		
		if(switchSafetyArea21.isChecked()==false) SetRegBit(SensorReg,20,0); else SetRegBit(SensorReg,20,1); 
		if(switchSafetyArea22.isChecked()==false) SetRegBit(SensorReg,21,0); else SetRegBit(SensorReg,21,1); 
		if(switchSafetyArea23.isChecked()==false) SetRegBit(SensorReg,22,0); else SetRegBit(SensorReg,22,1); 
		if(switchSafetyArea24.isChecked()==false) SetRegBit(SensorReg,23,0); else SetRegBit(SensorReg,23,1); 
		if(switchSafetyArea25.isChecked()==false) SetRegBit(SensorReg,24,0); else SetRegBit(SensorReg,24,1); 
		if(switchSafetyArea26.isChecked()==false) SetRegBit(SensorReg,25,0); else SetRegBit(SensorReg,25,1); 
		if(switchSafetyArea27.isChecked()==false) SetRegBit(SensorReg,26,0); else SetRegBit(SensorReg,26,1); 
		if(switchSafetyArea28.isChecked()==false) SetRegBit(SensorReg,27,0); else SetRegBit(SensorReg,27,1); 
		if(switchSafetyArea29.isChecked()==false) SetRegBit(SensorReg,28,0); else SetRegBit(SensorReg,28,1); 
		if(switchSafetyArea30.isChecked()==false) SetRegBit(SensorReg,29,0); else SetRegBit(SensorReg,29,1); 
		
		
		if(switchSafetyArea31.isChecked()==false) SetRegBit(SensorReg,30,0); else SetRegBit(SensorReg,30,1); 
		if(switchSafetyArea32.isChecked()==false) SetRegBit(SensorReg,31,0); else SetRegBit(SensorReg,31,1); 
		if(switchSafetyArea33.isChecked()==false) SetRegBit(SensorReg,32,0); else SetRegBit(SensorReg,32,1); 
		if(switchSafetyArea34.isChecked()==false) SetRegBit(SensorReg,33,0); else SetRegBit(SensorReg,33,1); 
		if(switchSafetyArea35.isChecked()==false) SetRegBit(SensorReg,34,0); else SetRegBit(SensorReg,34,1); 
		if(switchSafetyArea36.isChecked()==false) SetRegBit(SensorReg,35,0); else SetRegBit(SensorReg,35,1); 
		if(switchSafetyArea37.isChecked()==false) SetRegBit(SensorReg,36,0); else SetRegBit(SensorReg,36,1); 
		if(switchSafetyArea38.isChecked()==false) SetRegBit(SensorReg,37,0); else SetRegBit(SensorReg,37,1); 
		if(switchSafetyArea39.isChecked()==false) SetRegBit(SensorReg,38,0); else SetRegBit(SensorReg,38,1); 
		if(switchSafetyArea40.isChecked()==false) SetRegBit(SensorReg,39,0); else SetRegBit(SensorReg,39,1); 
		
		
		if(switchSafetyArea41.isChecked()==false) SetRegBit(SensorReg,40,0); else SetRegBit(SensorReg,40,1); 
		if(switchSafetyArea42.isChecked()==false) SetRegBit(SensorReg,41,0); else SetRegBit(SensorReg,41,1); 
		if(switchSafetyArea43.isChecked()==false) SetRegBit(SensorReg,42,0); else SetRegBit(SensorReg,42,1); 
		if(switchSafetyArea44.isChecked()==false) SetRegBit(SensorReg,43,0); else SetRegBit(SensorReg,43,1); 
		if(switchSafetyArea45.isChecked()==false) SetRegBit(SensorReg,44,0); else SetRegBit(SensorReg,44,1); 
		if(switchSafetyArea46.isChecked()==false) SetRegBit(SensorReg,45,0); else SetRegBit(SensorReg,45,1);

		// ProgressDialog.show returns the dialog already showing; setCancelable(false) below keeps
		// the back key from closing it while the thread waits.
		mpdialog = ProgressDialog.show(this,"提示","保存中……",false);	//创建ProgressDialog
		mpdialog.setIndeterminate(false);	//设置进度条是否显示进度
		mpdialog.setCancelable(false);		//是否可以按退回键取消
		// The waiting runs on a worker thread so the UI thread stays free to run the Handler that
		// sets the reply flag; polling on the UI thread would keep that very message from being
		// handled.
		new Thread(new Runnable()
		{	public void run()			//线程运行函数
			{
				int i=0;
				// Function is cleared before the request goes out, so a set reply left over from
				// an earlier save cannot end the wait at once.
				WifiUiMsg.Function=0;
		    	// The register is published to WifiUiMsg on the worker thread here, unlike
		    	// OpenNewActivity, which does it on the UI thread before starting its thread.
		    	WifiUiMsg.SafetySwitchReg=SensorReg[0];
		    	MyApp MyAppGlobal=(MyApp)getApplication();
		    	Wifi_2 wifi=MyAppGlobal.GetWifi();
		    	// SafetyType is whatever the last read or set reply stored; this screen sends it
		    	// back without changing it.
		    	wifi.SetSafetySensorSwitchReg(WifiUiMsg.SafetySwitchReg,WifiUiMsg.SafetyType);

		    	// Each pass sleeps about 1 ms, so 4000 passes give the device at least four
		    	// seconds; sleep can overshoot, so the real wait can be longer.
		    	while(WifiUiMsg.Function!=Wifi_2.FLAG_SetSafetySensorSwitchReg)//等待9布撤防设置功能返回
				{
					i++;
					if(i>4000) break;
					try 
					{
						Thread.sleep(1);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				// Success is judged only by the flag the Handler wrote; the screen is then closed
				// from this worker thread.
				if(WifiUiMsg.Function==Wifi_2.FLAG_SetSafetySensorSwitchReg)
				{
					Settings_SafetySwitchActivity.this.finish();
				}
				else 
				{	Message msg = new Message();
					msg.what=FLAG_SetSafetySensorSwitchReg_FAILED;
				  	msg.obj="布撤防保存失败！";
					// The Handler is fetched from MyApp at the moment the wait ends rather than
					// captured earlier.
					Handler handerWifiMsg = MyAppGlobal.GetHandler();
					handerWifiMsg.sendMessage(msg);
				}
		    	// The dialog is closed on both outcomes, after finish or after the failure post.
		    	mpdialog.dismiss();//关闭等待对话框  
			}
		}).start();					//启动线程
	
	}
	
	  /**
	   * Tap handler for zone 1: index 0 goes into the shared WifiUiMsg.SafetyArea before
	   * OpenNewActivity saves the switches and opens the channel screen. The other 45 handlers
	   * below follow the same rule, storing their number minus one.
	   */
	  public void textviewSafetySensor1(View source)  ///第一通道
	  {
		  WifiUiMsg.SafetyArea=0;
		  OpenNewActivity();
	  }

	  public void textviewSafetySensor2(View source)  ///第二通道
	  {
		  WifiUiMsg.SafetyArea=1;
		  OpenNewActivity();
	  }

	  public void textviewSafetySensor3(View source)  ///第三通道
	  {
		  WifiUiMsg.SafetyArea=2;
		  OpenNewActivity();
	  }

	  public void textviewSafetySensor4(View source)  ///第四通道
	  {
		  WifiUiMsg.SafetyArea=3;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor5(View source)  ///第五通道
	  {
		  WifiUiMsg.SafetyArea=4;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor6(View source)  ///第六通道
	  {
		  WifiUiMsg.SafetyArea=5;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor7(View source)  ///第七通道
	  {
		  WifiUiMsg.SafetyArea=6;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor8(View source)  ///第八通道
	  {
		  WifiUiMsg.SafetyArea=7;
		  OpenNewActivity();
	  }
	   public void textviewSafetySensor9(View source)  ///第九通道
	  {
		  WifiUiMsg.SafetyArea=8;
		  OpenNewActivity();
	  }
	
	   public void textviewSafetySensor10(View source)  ///第十通道
	  {
		  WifiUiMsg.SafetyArea=9;
		  OpenNewActivity();
	  }
	   public void textviewSafetySensor11(View source)  ///第十一通道
	  {
		  WifiUiMsg.SafetyArea=10;
		  OpenNewActivity();
	  }
	   public void textviewSafetySensor12(View source)  ///第十二通道
	  {
		  WifiUiMsg.SafetyArea=11;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor13(View source)  ///第十三通道
	  {
		  WifiUiMsg.SafetyArea=12;
		  OpenNewActivity();
	  }
	  
	  public void textviewSafetySensor14(View source)  ///第十四通道
	  {
		  WifiUiMsg.SafetyArea=13;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor15(View source)  ///第十五通道
	  {
		  WifiUiMsg.SafetyArea=14;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor16(View source)  ///第十六通道
	  {
		  WifiUiMsg.SafetyArea=15;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor17(View source)  ///第十七通道
	  {
		  WifiUiMsg.SafetyArea=16;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor18(View source)  ///第十八通道
	  {
		  WifiUiMsg.SafetyArea=17;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor19(View source)  ///第十九通道
	  {
		  WifiUiMsg.SafetyArea=18;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor20(View source)  ///第二十通道
	  {
		  WifiUiMsg.SafetyArea=19;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor21(View source)  ///第二十一通道
	  {
		  WifiUiMsg.SafetyArea=20;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor22(View source)  ///第二十二通道
	  {
		  WifiUiMsg.SafetyArea=21;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor23(View source)  ///第二十三通道
	  {
		  WifiUiMsg.SafetyArea=22;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor24(View source)  ///第二十四通道
	  {
		  WifiUiMsg.SafetyArea=23;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor25(View source)  ///第二十五通道
	  {
		  WifiUiMsg.SafetyArea=24;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor26(View source)  ///第二十六通道
	  {
		  WifiUiMsg.SafetyArea=25;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor27(View source)  ///第二十七通道
	  {
		  WifiUiMsg.SafetyArea=26;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor28(View source)  ///第二十八通道
	  {
		  WifiUiMsg.SafetyArea=27;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor29(View source)  ///第二十九通道
	  {
		  WifiUiMsg.SafetyArea=28;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor30(View source)  ///第三十通道
	  {
		  WifiUiMsg.SafetyArea=29;
		  OpenNewActivity();
	  }
	  
	  public void textviewSafetySensor31(View source)  ///第三十一通道
	  {
		  WifiUiMsg.SafetyArea=30;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor32(View source)  ///第三十二通道
	  {
		  WifiUiMsg.SafetyArea=31;
		  OpenNewActivity();
	  }
	  /**
	   * Zone 33 stores index 32, the first zone whose switch bit lies above the low 32 bits of the
	   * register, the range where SetRegBit's 1L shift matters.
	   */
	  public void textviewSafetySensor33(View source)  ///第三十三通道
	  {
		  WifiUiMsg.SafetyArea=32;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor34(View source)  ///第三十四通道
	  {
		  WifiUiMsg.SafetyArea=33;
		  OpenNewActivity();
	  }
	  
	  public void textviewSafetySensor35(View source)  ///第三十五通道
	  {
		  WifiUiMsg.SafetyArea=34;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor36(View source)  ///第三十六通道
	  {
		  WifiUiMsg.SafetyArea=35;
		  OpenNewActivity();
	  }
	  
	  public void textviewSafetySensor37(View source)  ///第三十七通道
	  {
		  WifiUiMsg.SafetyArea=36;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor38(View source)  ///第三十八通道
	  {
		  WifiUiMsg.SafetyArea=37;
		  OpenNewActivity();
	  }
	  
	  public void textviewSafetySensor39(View source)  ///第三十九通道
	  {
		  WifiUiMsg.SafetyArea=38;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor40(View source)  ///第四十通道
	  {
		  WifiUiMsg.SafetyArea=39;
		  OpenNewActivity();
	  }
	  
	  public void textviewSafetySensor41(View source)  ///第四十一通道
	  {
		  WifiUiMsg.SafetyArea=40;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor42(View source)  ///第四十二通道
	  {
		  WifiUiMsg.SafetyArea=41;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor43(View source)  ///第四十三通道
	  {
		  WifiUiMsg.SafetyArea=42;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor44(View source)  ///第四十四通道
	  {
		  WifiUiMsg.SafetyArea=43;
		  OpenNewActivity();
	  }
	  public void textviewSafetySensor45(View source)  ///第四十五通道
	  {
		  WifiUiMsg.SafetyArea=44;
		  OpenNewActivity();
	  }
	  /**
	   * Zone 46 stores index 45, the highest index used by the switches, labels and name array in
	   * this screen.
	   */
	  public void textviewSafetySensor46(View source)  ///第四十六通道
	  {
		  WifiUiMsg.SafetyArea=45;
		  OpenNewActivity();
	  }
	  
	  
	  /**
	   * Unchecks all 46 switches locally; nothing reaches the device until the save button or
	   * OpenNewActivity packs them. The long press on the same label is what sends disarm-all
	   * right away.
	   */
	  public void textviewSafetySensorRempveProtectAll(View source)  
	  {
		  	switchSafetyArea1.setChecked(false);
			switchSafetyArea2.setChecked(false);
			switchSafetyArea3.setChecked(false);
			switchSafetyArea4.setChecked(false);
			switchSafetyArea5.setChecked(false);
			switchSafetyArea6.setChecked(false);
			switchSafetyArea7.setChecked(false);
			switchSafetyArea8.setChecked(false);
			switchSafetyArea9.setChecked(false);
			switchSafetyArea10.setChecked(false);
			
			
			switchSafetyArea11.setChecked(false);
			switchSafetyArea12.setChecked(false);
			switchSafetyArea13.setChecked(false);
			switchSafetyArea14.setChecked(false);
			switchSafetyArea15.setChecked(false);
			switchSafetyArea16.setChecked(false);
			switchSafetyArea17.setChecked(false);
			switchSafetyArea18.setChecked(false);
			switchSafetyArea19.setChecked(false);
			switchSafetyArea20.setChecked(false);
			
			switchSafetyArea21.setChecked(false);
			switchSafetyArea22.setChecked(false);
			switchSafetyArea23.setChecked(false);
			switchSafetyArea24.setChecked(false);
			switchSafetyArea25.setChecked(false);
			switchSafetyArea26.setChecked(false);
			switchSafetyArea27.setChecked(false);
			switchSafetyArea28.setChecked(false);
			switchSafetyArea29.setChecked(false);
			switchSafetyArea30.setChecked(false);
			
			
			switchSafetyArea31.setChecked(false);
			switchSafetyArea32.setChecked(false);
			switchSafetyArea33.setChecked(false);
			switchSafetyArea34.setChecked(false);
			switchSafetyArea35.setChecked(false);
			switchSafetyArea36.setChecked(false);
			switchSafetyArea37.setChecked(false);
			switchSafetyArea38.setChecked(false);
			switchSafetyArea39.setChecked(false);
			switchSafetyArea40.setChecked(false);
			
			switchSafetyArea41.setChecked(false);
			switchSafetyArea42.setChecked(false);
			switchSafetyArea43.setChecked(false);
			switchSafetyArea44.setChecked(false);
			switchSafetyArea45.setChecked(false);
			switchSafetyArea46.setChecked(false);

		  
		  
	  }
	  
	  
	  /**
	   * Checks all 46 switches locally, the local counterpart of the arm-all code 2 that a long
	   * press sends; the device sees it only after a save or an OpenNewActivity.
	   */
	  public void textviewSafetySensorSetProtectAll(View source)  
	  {
		  switchSafetyArea1.setChecked(true);
		  switchSafetyArea2.setChecked(true);
		  switchSafetyArea3.setChecked(true);
		  switchSafetyArea4.setChecked(true);
		  switchSafetyArea5.setChecked(true);
		  switchSafetyArea6.setChecked(true);
		  switchSafetyArea7.setChecked(true);
		  switchSafetyArea8.setChecked(true);
		  switchSafetyArea9.setChecked(true);
		  switchSafetyArea10.setChecked(true);
		  
		  
		  switchSafetyArea11.setChecked(true);
		  switchSafetyArea12.setChecked(true);
		  switchSafetyArea13.setChecked(true);
		  switchSafetyArea14.setChecked(true);
		  switchSafetyArea15.setChecked(true);
		  switchSafetyArea16.setChecked(true);
		  switchSafetyArea17.setChecked(true);
		  switchSafetyArea18.setChecked(true);
		  switchSafetyArea19.setChecked(true);
		  switchSafetyArea20.setChecked(true);
		  
		  
		  switchSafetyArea21.setChecked(true);
		  switchSafetyArea22.setChecked(true);
		  switchSafetyArea23.setChecked(true);
		  switchSafetyArea24.setChecked(true);
		  switchSafetyArea25.setChecked(true);
		  switchSafetyArea26.setChecked(true);
		  switchSafetyArea27.setChecked(true);
		  switchSafetyArea28.setChecked(true);
		  switchSafetyArea29.setChecked(true);
		  switchSafetyArea30.setChecked(true);
		  
		  
		  switchSafetyArea31.setChecked(true);
		  switchSafetyArea32.setChecked(true);
		  switchSafetyArea33.setChecked(true);
		  switchSafetyArea34.setChecked(true);
		  switchSafetyArea35.setChecked(true);
		  switchSafetyArea36.setChecked(true);
		  switchSafetyArea37.setChecked(true);
		  switchSafetyArea38.setChecked(true);
		  switchSafetyArea39.setChecked(true);
		  switchSafetyArea40.setChecked(true);
		  
		  
		  switchSafetyArea41.setChecked(true);
		  switchSafetyArea42.setChecked(true);
		  switchSafetyArea43.setChecked(true);
		  switchSafetyArea44.setChecked(true);
		  switchSafetyArea45.setChecked(true);
		  switchSafetyArea46.setChecked(true);

	  }
	  
	  public void textviewSafetySensorEmergency(View source)  
	  {
	  }
	  
	  
	  /**
	   * Starts sensor learning for the zero-based channel: shows a dialog with a cancel button,
	   * asks Wifi_2 to learn, and waits on a worker thread until the Handler's learn-success case
	   * sets WifiUiMsg.Function or 15000 polling passes go by. channel is final because the
	   * anonymous Runnable captures it.
	   */
	  void SensorSet(final int channel)
	  {
		    // A new dialog is built each time and replaces mpdialog, so a later Handler dismiss
		    // acts on this learn dialog.
		    mpdialog = new ProgressDialog(this);
			mpdialog.setIndeterminate(false);	//设置进度条是否显示进度
			mpdialog.setCancelable(false);		//是否可以按退回键取消
			mpdialog.setTitle("传感器学习");
			mpdialog.setIcon(R.drawable.remote);				
			mpdialog.setMessage("等待学习传感器……");							
			// The back key and outside touches cannot close it, leaving the cancel button, the
			// worker thread and the Handler as the ways it closes.
			mpdialog.setCanceledOnTouchOutside(false); //设置可否当触摸其他地方时取消对话框	
			// The button asks the device to stop learning and closes the dialog, but the worker
			// thread keeps polling until the learn flag appears or its pass limit ends, and at the
			// limit it sends a second cancel.
			mpdialog.setButton("取消", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) 
					{
						MyApp MyAppGlobal=(MyApp)getApplication();//获取到保存的参数信息    
						Wifi_2 wifi=MyAppGlobal.GetWifi();
						wifi.CancelLearnRemoteSignal();
						dialog.cancel();
					}	
			});
			mpdialog.show();
		    
			// As in the save path, the wait is kept off the UI thread so the Handler can still
			// deliver the learn reply that ends it.
			new Thread(new Runnable()
			{
				public void run()			//线程运行函数
				{
					int i=0;
					// Cleared before SafetySensorLearn so a learn reply from an earlier session
					// cannot end this wait immediately.
					WifiUiMsg.Function=0;
					MyApp MyAppGlobal=(MyApp)getApplication();
			    	Wifi_2 wifi=MyAppGlobal.GetWifi();
					wifi.SafetySensorLearn(channel);
					
					while(WifiUiMsg.Function!=Wifi_2.FLAG_SafetySensorLearn)//等待学习结果，约15秒超时
					{
				  		i++;
				  		// The limit counts passes, not milliseconds, so any oversleep in sleep(1)
				  		// stretches the wait.
				  		if(i>15000) break;
				  		try 
				  		{
				  			Thread.sleep(1);
				  		} catch (InterruptedException e) 
				  		{
				  			e.printStackTrace();
				  		}
					}
					// On timeout the device is told to stop learning; a successful learn sends no
					// cancel.
					if(WifiUiMsg.Function!=Wifi_2.FLAG_SafetySensorLearn)
					{
						Wifi_2 wifi1=MyAppGlobal.GetWifi();
						wifi1.CancelLearnRemoteSignal();
					}
					// Dismissed on both outcomes; after a learn success the Handler may already
					// have closed it, and dismissing a closed dialog does nothing.
					mpdialog.dismiss();//关闭等待对话框
				}
				
			}).start();//启动线程
		  
	  }
	  

/**
 * Dispatches long presses by view id: the three special labels send a signal code at once, and
 * sensor labels 1 to 30 start learning for channel N-1 through SensorSet.
 */
@Override
public boolean onLongClick(View v) 
{
	MyApp MyAppGlobal=(MyApp)getApplication();
	Wifi_2 wifi=MyAppGlobal.GetWifi();
	switch(v.getId())
	{
    	case R.id.textviewSafetySensorRempveProtectAll://全撤防
	    	wifi.SendSafetySpecialSignal(0);
	    	break;
	    case R.id.textviewSafetySensorSetProtectAll://全布防
	    	wifi.SendSafetySpecialSignal(2);
	    	break;
	    case R.id.textviewSafetySensorEmergency://紧急
	    	wifi.SendSafetySpecialSignal(1);
	    	break;
	    	
	    	
	    // Label N maps to channel N-1, so label 1 learns channel 0 and label 30 channel 29;
	    // SensorSet shows the dialog and runs the wait.
	    case R.id.textviewSafetySensor1://长按通道学习传感器
	    	SensorSet(0);
	    	break;
	    case R.id.textviewSafetySensor2:
	    	SensorSet(1);
	    	break;
	    case R.id.textviewSafetySensor3:
	    	SensorSet(2);
	    	break;
	    case R.id.textviewSafetySensor4:
	    	SensorSet(3);
	    	break;
	    case R.id.textviewSafetySensor5:
	    	SensorSet(4);
	    	break;
	    case R.id.textviewSafetySensor6:
	    	SensorSet(5);
	    	break;
	    case R.id.textviewSafetySensor7:
	    	SensorSet(6);
	    	break;
	    case R.id.textviewSafetySensor8:
	    	SensorSet(7);
	    	break;
	    case R.id.textviewSafetySensor9:
	    	SensorSet(8);
	    	break;
	    case R.id.textviewSafetySensor10:
	    	SensorSet(9);
	    	break;
	    	
	    case R.id.textviewSafetySensor11:
	    	SensorSet(10);
	    	break;
	    case R.id.textviewSafetySensor12:
	    	SensorSet(11);
	    	break;
	    case R.id.textviewSafetySensor13:
	    	SensorSet(12);
	    	break;
	    case R.id.textviewSafetySensor14:
	    	SensorSet(13);
	    	break;
	    case R.id.textviewSafetySensor15:
	    	SensorSet(14);
	    	break;
	    case R.id.textviewSafetySensor16:
	    	SensorSet(15);
	    	break;
	    case R.id.textviewSafetySensor17:
	    	SensorSet(16);
	    	break;
	    case R.id.textviewSafetySensor18:
	    	SensorSet(17);
	    	break;
	    case R.id.textviewSafetySensor19:
	    	SensorSet(18);
	    	break;
	    case R.id.textviewSafetySensor20:
	    	SensorSet(19);
	    	break;
	    	
	    	
	    case R.id.textviewSafetySensor21:
	    	SensorSet(20);
	    	break;
	    case R.id.textviewSafetySensor22:
	    	SensorSet(21);
	    	break;
	    case R.id.textviewSafetySensor23:
	    	SensorSet(22);
	    	break;
	    case R.id.textviewSafetySensor24:
	    	SensorSet(23);
	    	break;
	    case R.id.textviewSafetySensor25:
	    	SensorSet(24);
	    	break;
	    case R.id.textviewSafetySensor26:
	    	SensorSet(25);
	    	break;
	    case R.id.textviewSafetySensor27:
	    	SensorSet(26);
	    	break;
	    case R.id.textviewSafetySensor28:
	    	SensorSet(27);
	    	break;
	    case R.id.textviewSafetySensor29:
	    	SensorSet(28);
	    	break;
	    case R.id.textviewSafetySensor30:
	    	SensorSet(29);
	    	break;
	} 
	// The long press is consumed, so the view's click handler (channel screen, local switches)
	// does not also run when the finger lifts.
	return true;	  
}


	/**
	 * Packs the switches the same way as the save button, sends the register on a worker thread,
	 * and opens Settings_SafetyChannelConfigActivity without waiting for the reply. Callers set
	 * WifiUiMsg.SafetyArea first; this method does not read it.
	 */
	void OpenNewActivity()
	{
		if(switchSafetyArea1.isChecked()==false) SetRegBit(SensorReg,0,0); else SetRegBit(SensorReg,0,1); 
		if(switchSafetyArea2.isChecked()==false) SetRegBit(SensorReg,1,0); else SetRegBit(SensorReg,1,1);
		if(switchSafetyArea3.isChecked()==false) SetRegBit(SensorReg,2,0); else SetRegBit(SensorReg,2,1); 
		if(switchSafetyArea4.isChecked()==false) SetRegBit(SensorReg,3,0); else SetRegBit(SensorReg,3,1); 
		if(switchSafetyArea5.isChecked()==false) SetRegBit(SensorReg,4,0); else SetRegBit(SensorReg,4,1); 
		if(switchSafetyArea6.isChecked()==false) SetRegBit(SensorReg,5,0); else SetRegBit(SensorReg,5,1); 
		if(switchSafetyArea7.isChecked()==false) SetRegBit(SensorReg,6,0); else SetRegBit(SensorReg,6,1); 
		if(switchSafetyArea8.isChecked()==false) SetRegBit(SensorReg,7,0); else SetRegBit(SensorReg,7,1); 
		if(switchSafetyArea9.isChecked()==false) SetRegBit(SensorReg,8,0); else SetRegBit(SensorReg,8,1); 
		if(switchSafetyArea10.isChecked()==false) SetRegBit(SensorReg,9,0); else SetRegBit(SensorReg,9,1); 
		if(switchSafetyArea11.isChecked()==false) SetRegBit(SensorReg,10,0); else SetRegBit(SensorReg,10,1); 
		if(switchSafetyArea12.isChecked()==false) SetRegBit(SensorReg,11,0); else SetRegBit(SensorReg,11,1); 
		if(switchSafetyArea13.isChecked()==false) SetRegBit(SensorReg,12,0); else SetRegBit(SensorReg,12,1); 
		if(switchSafetyArea14.isChecked()==false) SetRegBit(SensorReg,13,0); else SetRegBit(SensorReg,13,1); 
		if(switchSafetyArea15.isChecked()==false) SetRegBit(SensorReg,14,0); else SetRegBit(SensorReg,14,1); 
		if(switchSafetyArea16.isChecked()==false) SetRegBit(SensorReg,15,0); else SetRegBit(SensorReg,15,1); 
		if(switchSafetyArea17.isChecked()==false) SetRegBit(SensorReg,16,0); else SetRegBit(SensorReg,16,1); 
		if(switchSafetyArea18.isChecked()==false) SetRegBit(SensorReg,17,0); else SetRegBit(SensorReg,17,1); 
		if(switchSafetyArea19.isChecked()==false) SetRegBit(SensorReg,18,0); else SetRegBit(SensorReg,18,1); 
		if(switchSafetyArea20.isChecked()==false) SetRegBit(SensorReg,19,0); else SetRegBit(SensorReg,19,1); 
		
		
		if(switchSafetyArea21.isChecked()==false) SetRegBit(SensorReg,20,0); else SetRegBit(SensorReg,20,1); 
		if(switchSafetyArea22.isChecked()==false) SetRegBit(SensorReg,21,0); else SetRegBit(SensorReg,21,1); 
		if(switchSafetyArea23.isChecked()==false) SetRegBit(SensorReg,22,0); else SetRegBit(SensorReg,22,1); 
		if(switchSafetyArea24.isChecked()==false) SetRegBit(SensorReg,23,0); else SetRegBit(SensorReg,23,1); 
		if(switchSafetyArea25.isChecked()==false) SetRegBit(SensorReg,24,0); else SetRegBit(SensorReg,24,1); 
		if(switchSafetyArea26.isChecked()==false) SetRegBit(SensorReg,25,0); else SetRegBit(SensorReg,25,1); 
		if(switchSafetyArea27.isChecked()==false) SetRegBit(SensorReg,26,0); else SetRegBit(SensorReg,26,1); 
		if(switchSafetyArea28.isChecked()==false) SetRegBit(SensorReg,27,0); else SetRegBit(SensorReg,27,1); 
		if(switchSafetyArea29.isChecked()==false) SetRegBit(SensorReg,28,0); else SetRegBit(SensorReg,28,1); 
		if(switchSafetyArea30.isChecked()==false) SetRegBit(SensorReg,29,0); else SetRegBit(SensorReg,29,1); 
		
		
		if(switchSafetyArea31.isChecked()==false) SetRegBit(SensorReg,30,0); else SetRegBit(SensorReg,30,1); 
		if(switchSafetyArea32.isChecked()==false) SetRegBit(SensorReg,31,0); else SetRegBit(SensorReg,31,1); 
		if(switchSafetyArea33.isChecked()==false) SetRegBit(SensorReg,32,0); else SetRegBit(SensorReg,32,1); 
		if(switchSafetyArea34.isChecked()==false) SetRegBit(SensorReg,33,0); else SetRegBit(SensorReg,33,1); 
		if(switchSafetyArea35.isChecked()==false) SetRegBit(SensorReg,34,0); else SetRegBit(SensorReg,34,1); 
		if(switchSafetyArea36.isChecked()==false) SetRegBit(SensorReg,35,0); else SetRegBit(SensorReg,35,1); 
		if(switchSafetyArea37.isChecked()==false) SetRegBit(SensorReg,36,0); else SetRegBit(SensorReg,36,1); 
		if(switchSafetyArea38.isChecked()==false) SetRegBit(SensorReg,37,0); else SetRegBit(SensorReg,37,1); 
		if(switchSafetyArea39.isChecked()==false) SetRegBit(SensorReg,38,0); else SetRegBit(SensorReg,38,1); 
		if(switchSafetyArea40.isChecked()==false) SetRegBit(SensorReg,39,0); else SetRegBit(SensorReg,39,1); 
		
		
		if(switchSafetyArea41.isChecked()==false) SetRegBit(SensorReg,40,0); else SetRegBit(SensorReg,40,1); 
		if(switchSafetyArea42.isChecked()==false) SetRegBit(SensorReg,41,0); else SetRegBit(SensorReg,41,1); 
		if(switchSafetyArea43.isChecked()==false) SetRegBit(SensorReg,42,0); else SetRegBit(SensorReg,42,1); 
		if(switchSafetyArea44.isChecked()==false) SetRegBit(SensorReg,43,0); else SetRegBit(SensorReg,43,1); 
		if(switchSafetyArea45.isChecked()==false) SetRegBit(SensorReg,44,0); else SetRegBit(SensorReg,44,1); 
		if(switchSafetyArea46.isChecked()==false) SetRegBit(SensorReg,45,0); else SetRegBit(SensorReg,45,1);
		
		// Published on the UI thread before the worker starts, so the value is already in
		// WifiUiMsg when the channel screen opens.
		WifiUiMsg.SafetySwitchReg=SensorReg[0];
		// The worker waits off the UI thread for the same reason as the save path: the reply flag
		// is set by the Handler running on the UI thread.
		new Thread(new Runnable()
		{	public void run()			//线程运行函数
			{
				int i=0;
				// Cleared before sending, as in the save path, so only a fresh set reply ends the
				// wait.
				WifiUiMsg.Function=0;
		    	MyApp MyAppGlobal=(MyApp)getApplication();
		    	Wifi_2 wifi=MyAppGlobal.GetWifi();
		   	 	wifi.SetSafetySensorSwitchReg(WifiUiMsg.SafetySwitchReg,WifiUiMsg.SafetyType);

		    	while(WifiUiMsg.Function!=Wifi_2.FLAG_SetSafetySensorSwitchReg)//等待9布撤防设置功能返回
				{
					i++;
					if(i>4000) break;
					try 
					{
						Thread.sleep(1);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				// Only the failure is reported; on success this thread ends quietly, since the
				// channel screen was started right after the thread.
				if(WifiUiMsg.Function!=Wifi_2.FLAG_SetSafetySensorSwitchReg)
				{	Message msg = new Message();
					msg.what=FLAG_SetSafetySensorSwitchReg_FAILED;
				  	msg.obj="布撤防保存失败！";
					Handler handerWifiMsg = MyAppGlobal.GetHandler();
					handerWifiMsg.sendMessage(msg);
				}
			}
				 
		}).start();					//启动线程
		
		// Started right after the thread, so the channel screen opens while the save is still in
		// flight; this screen is not finished here.
		Intent intent=new Intent(Settings_SafetySwitchActivity.this,Settings_SafetyChannelConfigActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Back key, first press only: repeat events from a held key have a repeat count above 0 and
	 * are skipped, so the cancel and finish run once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
			MyApp MyAppGlobal=(MyApp)getApplication();
			Wifi_2 wifi=MyAppGlobal.GetWifi();
			wifi.CancelLearnRemoteSignal();
			Settings_SafetySwitchActivity.this.finish();
        }
		// false is returned for every key, including the back key handled above, and
		// super.onKeyDown is not called.
		return false;
		
	}
	  

	/**
	 * On-screen back button, doing the same as the hardware back key: ask the device to stop any
	 * learning, then finish, which cancels both timers.
	 */
	public void btn_SafetyAreaBackBtn(View source) {
		MyApp MyAppGlobal=(MyApp)getApplication();
		Wifi_2 wifi=MyAppGlobal.GetWifi();
		wifi.CancelLearnRemoteSignal();
		
		Settings_SafetySwitchActivity.this.finish();
	}  	
}
