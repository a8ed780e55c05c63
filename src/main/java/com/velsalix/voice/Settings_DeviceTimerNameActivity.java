/*
 * Shows the names of the entries that have timers (16 devices, safety, conditioner, window, plug
 * and dimmer entries, 40 scenes, 100 voice commands and 50 custom wireless remotes) and opens the
 * timer editor for the one tapped. onCreate copies names from the static arrays
 * WifiUiMsg.DeviceName and WifiUiMsg.VoiceInBuf into a 222-slot label table. For the device,
 * scene, voice and wireless rows, a label's slot equals the code sent when its row is tapped.
 * Tapping stores that code in the static WifiUiMsg.DeviceTimerNameCode and then starts
 * Settings_DeviceTimerActivity with a bare Intent. Fixed entries each have a handler named in the
 * layout, while the 150 voice and wireless rows share onClick, which turns the clicked view's id
 * into a code. onResume hands MyApp a Handler that shows toasts for network and timer-read
 * failures and restarts the Wi-Fi service.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Settings_DeviceTimerNameActivity extends Activity implements View.OnClickListener
{
	/**
	 * Name labels of devices 1 to 16; onCreate puts them in TextViewBuf slots 0-15 and fills them
	 * from DeviceName[0] to DeviceName[15], the same numbers btnDevice1 to btnDevice16 store as
	 * codes.
	 */
	private TextView textViewDevice1=null;
	private TextView textViewDevice2=null;
	private TextView textViewDevice3=null;
	private TextView textViewDevice4=null;
	private TextView textViewDevice5=null;
	private TextView textViewDevice6=null;
	private TextView textViewDevice7=null;
	private TextView textViewDevice8=null;
	private TextView textViewDevice9=null;
	private TextView textViewDevice10=null;
	private TextView textViewDevice11=null;
	private TextView textViewDevice12=null;
	private TextView textViewDevice13=null;
	private TextView textViewDevice14=null;
	private TextView textViewDevice15=null;
	private TextView textViewDevice16=null;
	
	private TextView textViewVoice1=null;
	private TextView textViewVoice2=null;
	private TextView textViewVoice3=null;
	private TextView textViewVoice4=null;
	private TextView textViewVoice5=null;
	private TextView textViewVoice6=null;
	private TextView textViewVoice7=null;
	private TextView textViewVoice8=null;
	private TextView textViewVoice9=null;
	private TextView textViewVoice10=null;
	private TextView textViewVoice11=null;
	private TextView textViewVoice12=null;
	private TextView textViewVoice13=null;
	private TextView textViewVoice14=null;
	private TextView textViewVoice15=null;
	private TextView textViewVoice16=null;
	private TextView textViewVoice17=null;
	private TextView textViewVoice18=null;
	private TextView textViewVoice19=null;
	private TextView textViewVoice20=null;
	private TextView textViewVoice21=null;
	private TextView textViewVoice22=null;
	private TextView textViewVoice23=null;
	private TextView textViewVoice24=null;
	private TextView textViewVoice25=null;
	private TextView textViewVoice26=null;
	private TextView textViewVoice27=null;
	private TextView textViewVoice28=null;
	private TextView textViewVoice29=null;
	private TextView textViewVoice30=null;
	private TextView textViewVoice31=null;
	private TextView textViewVoice32=null;
	private TextView textViewVoice33=null;
	private TextView textViewVoice34=null;
	private TextView textViewVoice35=null;
	private TextView textViewVoice36=null;
	private TextView textViewVoice37=null;
	private TextView textViewVoice38=null;
	private TextView textViewVoice39=null;
	private TextView textViewVoice40=null;
	private TextView textViewVoice41=null;
	private TextView textViewVoice42=null;
	private TextView textViewVoice43=null;
	private TextView textViewVoice44=null;
	private TextView textViewVoice45=null;
	private TextView textViewVoice46=null;
	private TextView textViewVoice47=null;
	private TextView textViewVoice48=null;
	private TextView textViewVoice49=null;
	private TextView textViewVoice50=null;
	
	private RelativeLayout relativelayoutVoice1=null;
	private RelativeLayout relativelayoutVoice2=null;
	private RelativeLayout relativelayoutVoice3=null;
	private RelativeLayout relativelayoutVoice4=null;
	private RelativeLayout relativelayoutVoice5=null;
	private RelativeLayout relativelayoutVoice6=null;
	private RelativeLayout relativelayoutVoice7=null;
	private RelativeLayout relativelayoutVoice8=null;
	private RelativeLayout relativelayoutVoice9=null;
	private RelativeLayout relativelayoutVoice10=null;
	private RelativeLayout relativelayoutVoice11=null;
	private RelativeLayout relativelayoutVoice12=null;
	private RelativeLayout relativelayoutVoice13=null;
	private RelativeLayout relativelayoutVoice14=null;
	private RelativeLayout relativelayoutVoice15=null;
	private RelativeLayout relativelayoutVoice16=null;
	private RelativeLayout relativelayoutVoice17=null;
	private RelativeLayout relativelayoutVoice18=null;
	private RelativeLayout relativelayoutVoice19=null;
	private RelativeLayout relativelayoutVoice20=null;
	private RelativeLayout relativelayoutVoice21=null;
	private RelativeLayout relativelayoutVoice22=null;
	private RelativeLayout relativelayoutVoice23=null;
	private RelativeLayout relativelayoutVoice24=null;
	private RelativeLayout relativelayoutVoice25=null;
	private RelativeLayout relativelayoutVoice26=null;
	private RelativeLayout relativelayoutVoice27=null;
	private RelativeLayout relativelayoutVoice28=null;
	private RelativeLayout relativelayoutVoice29=null;
	private RelativeLayout relativelayoutVoice30=null;
	private RelativeLayout relativelayoutVoice31=null;
	private RelativeLayout relativelayoutVoice32=null;
	private RelativeLayout relativelayoutVoice33=null;
	private RelativeLayout relativelayoutVoice34=null;
	private RelativeLayout relativelayoutVoice35=null;
	private RelativeLayout relativelayoutVoice36=null;
	private RelativeLayout relativelayoutVoice37=null;
	private RelativeLayout relativelayoutVoice38=null;
	private RelativeLayout relativelayoutVoice39=null;
	private RelativeLayout relativelayoutVoice40=null;
	private RelativeLayout relativelayoutVoice41=null;
	private RelativeLayout relativelayoutVoice42=null;
	private RelativeLayout relativelayoutVoice43=null;
	private RelativeLayout relativelayoutVoice44=null;
	private RelativeLayout relativelayoutVoice45=null;
	private RelativeLayout relativelayoutVoice46=null;
	private RelativeLayout relativelayoutVoice47=null;
	private RelativeLayout relativelayoutVoice48=null;
	private RelativeLayout relativelayoutVoice49=null;
	private RelativeLayout relativelayoutVoice50=null;
	
	/**
	 * Clickable rows: indices 0-99 are voice commands 1 to 100 and 100-149 are wireless remotes 1
	 * to 50. They are kept in the same order as Id, so index m names the same row in both tables,
	 * and onCreate makes this activity the click listener of each one.
	 */
	private RelativeLayout[] relativelayoutBuf=null;
	
	/**
	 * Label table indexed by slot: 0-15 devices, 16-31 conditioner, window, plug, dimmer and
	 * safety labels, 32-35 scenes 1-4, 36-85 voice 1-50, 86-101 scenes 5-20, 102-151 voice 51-100,
	 * 152-171 scenes 21-40, 172-221 wireless 1-50. The fill loops in onCreate and the codes chosen
	 * in onClick both rely on these ranges, so moving a block means changing both.
	 */
	private TextView[] TextViewBuf=null;
	
	/**
	 * Labels of the safety, conditioner, window, plug and dimmer entries; onCreate places them in
	 * TextViewBuf slots 16-31 and fills them from DeviceName[16] to DeviceName[31].
	 */
	private TextView textViewSafety1=null;
	private TextView textViewSafety2=null;
	private TextView textViewConditioner1=null;
	private TextView textViewConditioner2=null;
	private TextView textViewWindow1=null;
	private TextView textViewWindow2=null;
	private TextView textViewWindow3=null;
	private TextView textViewWindow4=null;
	private TextView textViewWindow5=null;
	private TextView textViewPlug1=null;
	private TextView textViewPlug2=null;
	private TextView textViewPlug3=null;
	private TextView textViewPlug4=null;
	private TextView textViewPlug5=null;
	public ProgressDialog mpdialog=null;
	private TextView textViewDimmer1=null;
	private TextView textViewDimmer2=null;
	
	/**
	 * Scene labels. onCreate puts scenes 1-4 in slots 32-35 through these fields, and looks scenes
	 * 5-20 up again by id for slots 86-101, which gives the same view objects as these fields.
	 */
	private TextView textViewScene1=null;
	private TextView textViewScene2=null;
	private TextView textViewScene3=null;
	private TextView textViewScene4=null;
	private TextView textViewScene5=null;
	private TextView textViewScene6=null;
	private TextView textViewScene7=null;
	private TextView textViewScene8=null;
	private TextView textViewScene9=null;
	private TextView textViewScene10=null;
	private TextView textViewScene11=null;
	private TextView textViewScene12=null;
	private TextView textViewScene13=null;
	private TextView textViewScene14=null;
	private TextView textViewScene15=null;
	private TextView textViewScene16=null;
	private TextView textViewScene17=null;
	private TextView textViewScene18=null;
	private TextView textViewScene19=null;
	private TextView textViewScene20=null;
	
	/**
	 * Layout ids of the 150 clickable rows, in relativelayoutBuf order. onClick compares the
	 * clicked view's id with each entry to recover the row position m, from which the timer code
	 * is derived.
	 */
	private int []Id;
	
	/**
	 * Message code for a failed read of the timer parameters, handled by the handler built in
	 * onResume. It is a case label beside the Wifi_2 flags, so it must differ from each of them or
	 * the switch will not compile.
	 */
	static final int FLAG_ReadAllTimer_FAILED=0xEEEE;	
	/**
	 * Builds a new handler on each resume and gives it to MyApp, so status messages sent through
	 * MyApp's handler arrive here once this screen has resumed. Failure messages lead to toasts,
	 * and two of them also restart the Wi-Fi service.
	 */
	protected void onResume()
    {	
    	MyApp app=(MyApp) getApplication();		
		app.GetHandler();
		// Created with no Looper argument inside onResume, which runs on the main thread, so
		// handleMessage also runs there and can show toasts directly.
		Handler handerWifiMsg = new Handler() 
		{
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
					// Send failure: restarts the Wi-Fi service, then tells the user that sending
					// failed and the network is reconnecting.
					case Wifi_2.FLAG_SEND_FAILED:
						try
						{
							// bindService requires a connection object. These callbacks are empty
							// because nothing is done with the binder; the bind only serves to get
							// the service running.
							ServiceConnection conn = new ServiceConnection() 
							{
									public void onServiceDisconnected(ComponentName name) {}	
									public void onServiceConnected(ComponentName name, IBinder service) {}
							};
							// Addressed by its action within this package, so it reaches this
							// app's WifiService.
							Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
							// BIND_AUTO_CREATE creates the service if it is not already running.
							// The startService call that follows marks it as started, so it keeps
							// running after the binding is dropped.
							bindService(IntentService, conn, Context.BIND_AUTO_CREATE);						
							startService(IntentService) ;	
							// Unbinding at once leaves no connection tied to this activity; the
							// service stays up because startService also started it.
							unbindService(conn);
							// Shown only when bind, start and unbind all return normally. Any
							// exception from them jumps to the empty catch, so the user then sees
							// no message at all.
							Toast.makeText(Settings_DeviceTimerNameActivity.this, "发送失败，网络正在重新连接...",Toast.LENGTH_SHORT).show(); 
						}
						catch(Exception e)
						{
												
						}
						break;
					// Offline: the same bind, start and unbind sequence as a send failure, with a
					// toast saying the network is offline and reconnecting.
					case Wifi_2.FLAG_OFFLINE://断开连接						
						try
						{
							ServiceConnection conn = new ServiceConnection() 
							{
									public void onServiceDisconnected(ComponentName name) {}	
									public void onServiceConnected(ComponentName name, IBinder service) {}
							};
							Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
							bindService(IntentService, conn, Context.BIND_AUTO_CREATE);						
							startService(IntentService) ;
							unbindService(conn);
							Toast.makeText(Settings_DeviceTimerNameActivity.this, "网络离线，正在重新连接...",Toast.LENGTH_SHORT).show();						
						}
						catch(Exception e)
						{
												
						}
						break;
					// The local 0xEEEE code only shows a toast saying the timer parameters could
					// not be read; unlike the two cases above, it makes no reconnect attempt.
					case FLAG_ReadAllTimer_FAILED:
						Toast.makeText(Settings_DeviceTimerNameActivity.this, "定时器参数读取失败！", Toast.LENGTH_SHORT).show();
						break;
												
					// The toast text comes from msg.obj, so the sender must attach a non-null
					// object. This case has no try, so calling toString on null would throw out of
					// handleMessage on the main thread.
					case Wifi_2.FLAG_WrongPassword:
						Toast.makeText(Settings_DeviceTimerNameActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						break;
					}					
					// Codes not matched above reach only this call, which leaves them to the
					// default Handler behaviour.
					super.handleMessage(msg);
				}
		};
		// Registers this handler with MyApp, so messages sent through it after this point are
		// delivered to this screen's toasts.
		app.SetHandler(handerWifiMsg);	 
				 
		super.onResume();
    }
		
	
	
	
	/**
	 * Plays the slide-back animation (enter from the left, leave to the right), the reverse of the
	 * one set in onCreate. btn_back and chat_back both close the screen through this method, so
	 * every exit gets it. overridePendingTransition comes after super.finish() because it applies
	 * to the transition just requested.
	 */
	public void finish ()  
		{
			super.finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
		}

	/**
	 * Inflates the layout and builds the label table, the row id table and the row table. It then
	 * wires the shared click listener and fills every label from the static name arrays. The fill
	 * loops read DeviceName up to index 380 and VoiceInBuf up to index 99, so both arrays must be
	 * at least that long before this screen opens.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById, because those lookups search the view tree that this
		// call inflates.
		setContentView(R.layout.settings_devicetimername);
		//设定切换动画，右边进，左边出
		overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
		
		// findViewById returns null for an id that is not in the inflated layout, and the setText
		// calls at the end of onCreate would then throw.
		textViewDevice1 =(TextView)findViewById(R.id.textViewDevice1);
		textViewDevice2 =(TextView)findViewById(R.id.textViewDevice2);
		textViewDevice3 =(TextView)findViewById(R.id.textViewDevice3);		
		textViewDevice4 =(TextView)findViewById(R.id.textViewDevice4);		
		textViewDevice5 =(TextView)findViewById(R.id.textViewDevice5);		
		textViewDevice6 =(TextView)findViewById(R.id.textViewDevice6);		
		textViewDevice7 =(TextView)findViewById(R.id.textViewDevice7);		
		textViewDevice8 =(TextView)findViewById(R.id.textViewDevice8);		
		textViewDevice9 =(TextView)findViewById(R.id.textViewDevice9);		
		textViewDevice10 =(TextView)findViewById(R.id.textViewDevice10);		
		textViewDevice11 =(TextView)findViewById(R.id.textViewDevice11);			
		textViewDevice12 =(TextView)findViewById(R.id.textViewDevice12);		
		textViewDevice13 =(TextView)findViewById(R.id.textViewDevice13);		
		textViewDevice14 =(TextView)findViewById(R.id.textViewDevice14);			
		textViewDevice15 =(TextView)findViewById(R.id.textViewDevice15);			
		textViewDevice16 =(TextView)findViewById(R.id.textViewDevice16);
		
		textViewSafety1=(TextView)findViewById(R.id.textViewSafety1);
		textViewSafety2=(TextView)findViewById(R.id.textViewSafety2);
		
		textViewConditioner1=(TextView)findViewById(R.id.textViewConditioner1);
		textViewConditioner2=(TextView)findViewById(R.id.textViewConditioner2);
		
		textViewWindow1=(TextView)findViewById(R.id.textViewWindow1);
		textViewWindow2=(TextView)findViewById(R.id.textViewWindow2);
		textViewWindow3=(TextView)findViewById(R.id.textViewWindow3);
		textViewWindow4=(TextView)findViewById(R.id.textViewWindow4);
		textViewWindow5=(TextView)findViewById(R.id.textViewWindow5);
		
		textViewPlug1=(TextView)findViewById(R.id.textViewPlug1);
		textViewPlug2=(TextView)findViewById(R.id.textViewPlug2);
		textViewPlug3=(TextView)findViewById(R.id.textViewPlug3);
		textViewPlug4=(TextView)findViewById(R.id.textViewPlug4);
		textViewPlug5=(TextView)findViewById(R.id.textViewPlug5);	
		
		textViewDimmer1=(TextView)findViewById(R.id.textViewDimmer1);
		textViewDimmer2=(TextView)findViewById(R.id.textViewDimmer2);
		
		textViewScene1 =(TextView)findViewById(R.id.textViewScene1);
		textViewScene2 =(TextView)findViewById(R.id.textViewScene2);
		textViewScene3 =(TextView)findViewById(R.id.textViewScene3);		
		textViewScene4 =(TextView)findViewById(R.id.textViewScene4);		
		textViewScene5 =(TextView)findViewById(R.id.textViewScene5);		
		textViewScene6 =(TextView)findViewById(R.id.textViewScene6);		
		textViewScene7 =(TextView)findViewById(R.id.textViewScene7);		
		textViewScene8 =(TextView)findViewById(R.id.textViewScene8);		
		textViewScene9 =(TextView)findViewById(R.id.textViewScene9);
		textViewScene10=(TextView)findViewById(R.id.textViewScene10);
		
		textViewScene11 =(TextView)findViewById(R.id.textViewScene11);
		textViewScene12 =(TextView)findViewById(R.id.textViewScene12);
		textViewScene13 =(TextView)findViewById(R.id.textViewScene13);		
		textViewScene14 =(TextView)findViewById(R.id.textViewScene14);		
		textViewScene15 =(TextView)findViewById(R.id.textViewScene15);		
		textViewScene16 =(TextView)findViewById(R.id.textViewScene16);		
		textViewScene17 =(TextView)findViewById(R.id.textViewScene17);		
		textViewScene18 =(TextView)findViewById(R.id.textViewScene18);		
		textViewScene19 =(TextView)findViewById(R.id.textViewScene19);
		textViewScene20=(TextView)findViewById(R.id.textViewScene20);
				
		
		int i=0;
		// 222 slots give indices 0-221. The highest slot any row maps onto is 221, wireless remote
		// 50.
		TextViewBuf=new TextView[222];
		for(i=0;i<222;i++)
			TextViewBuf[i]=textViewDevice1;
		// Slots 0-15 hold the device labels, index n-1 for device n.
		TextViewBuf[0]=textViewDevice1;
		TextViewBuf[1]=textViewDevice2;
		TextViewBuf[2]=textViewDevice3;		
		TextViewBuf[3]=textViewDevice4;		
		TextViewBuf[4]=textViewDevice5;		
		TextViewBuf[5]=textViewDevice6;		
		TextViewBuf[6]=textViewDevice7;
		TextViewBuf[7]=textViewDevice8;		
		TextViewBuf[8]=textViewDevice9;
		TextViewBuf[9]=textViewDevice10;
		
		TextViewBuf[10]=textViewDevice11;
		TextViewBuf[11]=textViewDevice12;		
		TextViewBuf[12]=textViewDevice13;		
		TextViewBuf[13]=textViewDevice14;		
		TextViewBuf[14]=textViewDevice15;		
		TextViewBuf[15]=textViewDevice16;		
		
		// Slots 16-31 hold conditioner 1-2, window 1-5, plug 1-5 and dimmer 1-2, then safety 2 at
		// 30 and safety 1 at 31. Each shows DeviceName at its own slot index.
		TextViewBuf[16]=textViewConditioner1;
		TextViewBuf[17]=textViewConditioner2;	
		
		TextViewBuf[18]=textViewWindow1;
		TextViewBuf[19]=textViewWindow2;		
		TextViewBuf[20]=textViewWindow3;		
		TextViewBuf[21]=textViewWindow4;		
		TextViewBuf[22]=textViewWindow5;	
		
		TextViewBuf[23]=textViewPlug1;
		TextViewBuf[24]=textViewPlug2;		
		TextViewBuf[25]=textViewPlug3;		
		TextViewBuf[26]=textViewPlug4;		
		TextViewBuf[27]=textViewPlug5;
		
		TextViewBuf[28]=textViewDimmer1;
		TextViewBuf[29]=textViewDimmer2;	
		
		TextViewBuf[30]=textViewSafety2;
		TextViewBuf[31]=textViewSafety1;	
		
		// Scenes 1-4 sit at 32-35, the same values btnScene1 to btnScene4 store.
		TextViewBuf[32]=textViewScene1;
		TextViewBuf[33]=textViewScene2;		
		TextViewBuf[34]=textViewScene3;		
		TextViewBuf[35]=textViewScene4;		
		
		// Voice labels 1-50 fill slots 36-85 directly from findViewById. onClick maps voice row m
		// (0-49) to code m+36, which lands on these slots.
		TextViewBuf[36]=(TextView)findViewById(R.id.textViewVoice1);
		TextViewBuf[37]=(TextView)findViewById(R.id.textViewVoice2);
		TextViewBuf[38]=(TextView)findViewById(R.id.textViewVoice3);
		TextViewBuf[39]=(TextView)findViewById(R.id.textViewVoice4);
		TextViewBuf[40]=(TextView)findViewById(R.id.textViewVoice5);
		TextViewBuf[41]=(TextView)findViewById(R.id.textViewVoice6);
		TextViewBuf[42]=(TextView)findViewById(R.id.textViewVoice7);
		TextViewBuf[43]=(TextView)findViewById(R.id.textViewVoice8);
		TextViewBuf[44]=(TextView)findViewById(R.id.textViewVoice9);
		TextViewBuf[45]=(TextView)findViewById(R.id.textViewVoice10);
		TextViewBuf[46]=(TextView)findViewById(R.id.textViewVoice11);
		TextViewBuf[47]=(TextView)findViewById(R.id.textViewVoice12);
		TextViewBuf[48]=(TextView)findViewById(R.id.textViewVoice13);
		TextViewBuf[49]=(TextView)findViewById(R.id.textViewVoice14);
		TextViewBuf[50]=(TextView)findViewById(R.id.textViewVoice15);
		TextViewBuf[51]=(TextView)findViewById(R.id.textViewVoice16);
		TextViewBuf[52]=(TextView)findViewById(R.id.textViewVoice17);
		TextViewBuf[53]=(TextView)findViewById(R.id.textViewVoice18);
		TextViewBuf[54]=(TextView)findViewById(R.id.textViewVoice19);
		TextViewBuf[55]=(TextView)findViewById(R.id.textViewVoice20);
		TextViewBuf[56]=(TextView)findViewById(R.id.textViewVoice21);
		TextViewBuf[57]=(TextView)findViewById(R.id.textViewVoice22);
		TextViewBuf[58]=(TextView)findViewById(R.id.textViewVoice23);
		TextViewBuf[59]=(TextView)findViewById(R.id.textViewVoice24);
		TextViewBuf[60]=(TextView)findViewById(R.id.textViewVoice25);
		TextViewBuf[61]=(TextView)findViewById(R.id.textViewVoice26);
		TextViewBuf[62]=(TextView)findViewById(R.id.textViewVoice27);
		TextViewBuf[63]=(TextView)findViewById(R.id.textViewVoice28);
		TextViewBuf[64]=(TextView)findViewById(R.id.textViewVoice29);
		TextViewBuf[65]=(TextView)findViewById(R.id.textViewVoice30);
		TextViewBuf[66]=(TextView)findViewById(R.id.textViewVoice31);
		TextViewBuf[67]=(TextView)findViewById(R.id.textViewVoice32);
		TextViewBuf[68]=(TextView)findViewById(R.id.textViewVoice33);
		TextViewBuf[69]=(TextView)findViewById(R.id.textViewVoice34);	
		TextViewBuf[70]=(TextView)findViewById(R.id.textViewVoice35);
		TextViewBuf[71]=(TextView)findViewById(R.id.textViewVoice36);
		TextViewBuf[72]=(TextView)findViewById(R.id.textViewVoice37);
		TextViewBuf[73]=(TextView)findViewById(R.id.textViewVoice38);
		TextViewBuf[74]=(TextView)findViewById(R.id.textViewVoice39);
		TextViewBuf[75]=(TextView)findViewById(R.id.textViewVoice40);
		TextViewBuf[76]=(TextView)findViewById(R.id.textViewVoice41);
		TextViewBuf[77]=(TextView)findViewById(R.id.textViewVoice42);
		TextViewBuf[78]=(TextView)findViewById(R.id.textViewVoice43);
		TextViewBuf[79]=(TextView)findViewById(R.id.textViewVoice44);
		TextViewBuf[80]=(TextView)findViewById(R.id.textViewVoice45);
		TextViewBuf[81]=(TextView)findViewById(R.id.textViewVoice46);
		TextViewBuf[82]=(TextView)findViewById(R.id.textViewVoice47);
		TextViewBuf[83]=(TextView)findViewById(R.id.textViewVoice48);
		TextViewBuf[84]=(TextView)findViewById(R.id.textViewVoice49);
		TextViewBuf[85]=(TextView)findViewById(R.id.textViewVoice50);
		
		// Scenes 5-20 continue at 86-101, right after the first 50 voice slots. These are the
		// codes btnScene5 to btnScene20 store.
		TextViewBuf[86]=(TextView)findViewById(R.id.textViewScene5);
		TextViewBuf[87]=(TextView)findViewById(R.id.textViewScene6);
		TextViewBuf[88]=(TextView)findViewById(R.id.textViewScene7);
		TextViewBuf[89]=(TextView)findViewById(R.id.textViewScene8);
		TextViewBuf[90]=(TextView)findViewById(R.id.textViewScene9);
		TextViewBuf[91]=(TextView)findViewById(R.id.textViewScene10);
		TextViewBuf[92]=(TextView)findViewById(R.id.textViewScene11);
		TextViewBuf[93]=(TextView)findViewById(R.id.textViewScene12);
		TextViewBuf[94]=(TextView)findViewById(R.id.textViewScene13);
		TextViewBuf[95]=(TextView)findViewById(R.id.textViewScene14);
		TextViewBuf[96]=(TextView)findViewById(R.id.textViewScene15);
		TextViewBuf[97]=(TextView)findViewById(R.id.textViewScene16);
		TextViewBuf[98]=(TextView)findViewById(R.id.textViewScene17);
		TextViewBuf[99]=(TextView)findViewById(R.id.textViewScene18);
		TextViewBuf[100]=(TextView)findViewById(R.id.textViewScene19);
		TextViewBuf[101]=(TextView)findViewById(R.id.textViewScene20);
		// Voice labels 51-100 fill slots 102-151; onClick reaches them from rows 50-99 as m+52.
		TextViewBuf[102]=(TextView)findViewById(R.id.textViewVoice51);
		TextViewBuf[103]=(TextView)findViewById(R.id.textViewVoice52);
		TextViewBuf[104]=(TextView)findViewById(R.id.textViewVoice53);
		TextViewBuf[105]=(TextView)findViewById(R.id.textViewVoice54);
		TextViewBuf[106]=(TextView)findViewById(R.id.textViewVoice55);
		TextViewBuf[107]=(TextView)findViewById(R.id.textViewVoice56);
		TextViewBuf[108]=(TextView)findViewById(R.id.textViewVoice57);
		TextViewBuf[109]=(TextView)findViewById(R.id.textViewVoice58);
		TextViewBuf[110]=(TextView)findViewById(R.id.textViewVoice59);
		TextViewBuf[111]=(TextView)findViewById(R.id.textViewVoice60);
		TextViewBuf[112]=(TextView)findViewById(R.id.textViewVoice61);
		TextViewBuf[113]=(TextView)findViewById(R.id.textViewVoice62);
		TextViewBuf[114]=(TextView)findViewById(R.id.textViewVoice63);
		TextViewBuf[115]=(TextView)findViewById(R.id.textViewVoice64);
		TextViewBuf[116]=(TextView)findViewById(R.id.textViewVoice65);
		TextViewBuf[117]=(TextView)findViewById(R.id.textViewVoice66);
		TextViewBuf[118]=(TextView)findViewById(R.id.textViewVoice67);
		TextViewBuf[119]=(TextView)findViewById(R.id.textViewVoice68);
		TextViewBuf[120]=(TextView)findViewById(R.id.textViewVoice69);
		TextViewBuf[121]=(TextView)findViewById(R.id.textViewVoice70);	
		TextViewBuf[122]=(TextView)findViewById(R.id.textViewVoice71);
		TextViewBuf[123]=(TextView)findViewById(R.id.textViewVoice72);
		TextViewBuf[124]=(TextView)findViewById(R.id.textViewVoice73);
		TextViewBuf[125]=(TextView)findViewById(R.id.textViewVoice74);
		TextViewBuf[126]=(TextView)findViewById(R.id.textViewVoice75);
		TextViewBuf[127]=(TextView)findViewById(R.id.textViewVoice76);
		TextViewBuf[128]=(TextView)findViewById(R.id.textViewVoice77);
		TextViewBuf[129]=(TextView)findViewById(R.id.textViewVoice78);
		TextViewBuf[130]=(TextView)findViewById(R.id.textViewVoice79);
		TextViewBuf[131]=(TextView)findViewById(R.id.textViewVoice80);
		TextViewBuf[132]=(TextView)findViewById(R.id.textViewVoice81);
		TextViewBuf[133]=(TextView)findViewById(R.id.textViewVoice82);
		TextViewBuf[134]=(TextView)findViewById(R.id.textViewVoice83);
		TextViewBuf[135]=(TextView)findViewById(R.id.textViewVoice84);
		TextViewBuf[136]=(TextView)findViewById(R.id.textViewVoice85);
		TextViewBuf[137]=(TextView)findViewById(R.id.textViewVoice86);
		TextViewBuf[138]=(TextView)findViewById(R.id.textViewVoice87);
		TextViewBuf[139]=(TextView)findViewById(R.id.textViewVoice88);
		TextViewBuf[140]=(TextView)findViewById(R.id.textViewVoice89);
		TextViewBuf[141]=(TextView)findViewById(R.id.textViewVoice90);
		TextViewBuf[142]=(TextView)findViewById(R.id.textViewVoice91);
		TextViewBuf[143]=(TextView)findViewById(R.id.textViewVoice92);
		TextViewBuf[144]=(TextView)findViewById(R.id.textViewVoice93);
		TextViewBuf[145]=(TextView)findViewById(R.id.textViewVoice94);
		TextViewBuf[146]=(TextView)findViewById(R.id.textViewVoice95);
		TextViewBuf[147]=(TextView)findViewById(R.id.textViewVoice96);
		TextViewBuf[148]=(TextView)findViewById(R.id.textViewVoice97);
		TextViewBuf[149]=(TextView)findViewById(R.id.textViewVoice98);
		TextViewBuf[150]=(TextView)findViewById(R.id.textViewVoice99);
		TextViewBuf[151]=(TextView)findViewById(R.id.textViewVoice100);
		// Scenes 21-40 take slots 152-171, the same codes btnScene21 to btnScene40 store.
		TextViewBuf[152]=(TextView)findViewById(R.id.textViewScene21);
		TextViewBuf[153]=(TextView)findViewById(R.id.textViewScene22);
		TextViewBuf[154]=(TextView)findViewById(R.id.textViewScene23);
		TextViewBuf[155]=(TextView)findViewById(R.id.textViewScene24);
		TextViewBuf[156]=(TextView)findViewById(R.id.textViewScene25);
		TextViewBuf[157]=(TextView)findViewById(R.id.textViewScene26);
		TextViewBuf[158]=(TextView)findViewById(R.id.textViewScene27);
		TextViewBuf[159]=(TextView)findViewById(R.id.textViewScene28);
		TextViewBuf[160]=(TextView)findViewById(R.id.textViewScene29);
		TextViewBuf[161]=(TextView)findViewById(R.id.textViewScene30);
		TextViewBuf[162]=(TextView)findViewById(R.id.textViewScene31);
		TextViewBuf[163]=(TextView)findViewById(R.id.textViewScene32);
		TextViewBuf[164]=(TextView)findViewById(R.id.textViewScene33);
		TextViewBuf[165]=(TextView)findViewById(R.id.textViewScene34);
		TextViewBuf[166]=(TextView)findViewById(R.id.textViewScene35);
		TextViewBuf[167]=(TextView)findViewById(R.id.textViewScene36);
		TextViewBuf[168]=(TextView)findViewById(R.id.textViewScene37);
		TextViewBuf[169]=(TextView)findViewById(R.id.textViewScene38);
		TextViewBuf[170]=(TextView)findViewById(R.id.textViewScene39);
		TextViewBuf[171]=(TextView)findViewById(R.id.textViewScene40);
		// Wireless remote labels 1-50 fill the last slots, 172-221; onClick reaches them from rows
		// 100-149 as m+72.
		TextViewBuf[172]=(TextView)findViewById(R.id.textViewWirelessDiy1);
		TextViewBuf[173]=(TextView)findViewById(R.id.textViewWirelessDiy2);
		TextViewBuf[174]=(TextView)findViewById(R.id.textViewWirelessDiy3);
		TextViewBuf[175]=(TextView)findViewById(R.id.textViewWirelessDiy4);
		TextViewBuf[176]=(TextView)findViewById(R.id.textViewWirelessDiy5);
		TextViewBuf[177]=(TextView)findViewById(R.id.textViewWirelessDiy6);
		TextViewBuf[178]=(TextView)findViewById(R.id.textViewWirelessDiy7);
		TextViewBuf[179]=(TextView)findViewById(R.id.textViewWirelessDiy8);
		TextViewBuf[180]=(TextView)findViewById(R.id.textViewWirelessDiy9);
		TextViewBuf[181]=(TextView)findViewById(R.id.textViewWirelessDiy10);
		TextViewBuf[182]=(TextView)findViewById(R.id.textViewWirelessDiy11);
		TextViewBuf[183]=(TextView)findViewById(R.id.textViewWirelessDiy12);
		TextViewBuf[184]=(TextView)findViewById(R.id.textViewWirelessDiy13);
		TextViewBuf[185]=(TextView)findViewById(R.id.textViewWirelessDiy14);
		TextViewBuf[186]=(TextView)findViewById(R.id.textViewWirelessDiy15);
		TextViewBuf[187]=(TextView)findViewById(R.id.textViewWirelessDiy16);
		TextViewBuf[188]=(TextView)findViewById(R.id.textViewWirelessDiy17);
		TextViewBuf[189]=(TextView)findViewById(R.id.textViewWirelessDiy18);
		TextViewBuf[190]=(TextView)findViewById(R.id.textViewWirelessDiy19);
		TextViewBuf[191]=(TextView)findViewById(R.id.textViewWirelessDiy20);
		TextViewBuf[192]=(TextView)findViewById(R.id.textViewWirelessDiy21);
		TextViewBuf[193]=(TextView)findViewById(R.id.textViewWirelessDiy22);
		TextViewBuf[194]=(TextView)findViewById(R.id.textViewWirelessDiy23);
		TextViewBuf[195]=(TextView)findViewById(R.id.textViewWirelessDiy24);
		TextViewBuf[196]=(TextView)findViewById(R.id.textViewWirelessDiy25);
		TextViewBuf[197]=(TextView)findViewById(R.id.textViewWirelessDiy26);
		TextViewBuf[198]=(TextView)findViewById(R.id.textViewWirelessDiy27);
		TextViewBuf[199]=(TextView)findViewById(R.id.textViewWirelessDiy28);	
		TextViewBuf[200]=(TextView)findViewById(R.id.textViewWirelessDiy29);
		TextViewBuf[201]=(TextView)findViewById(R.id.textViewWirelessDiy30);
		TextViewBuf[202]=(TextView)findViewById(R.id.textViewWirelessDiy31);
		TextViewBuf[203]=(TextView)findViewById(R.id.textViewWirelessDiy32);
		TextViewBuf[204]=(TextView)findViewById(R.id.textViewWirelessDiy33);
		TextViewBuf[205]=(TextView)findViewById(R.id.textViewWirelessDiy34);
		TextViewBuf[206]=(TextView)findViewById(R.id.textViewWirelessDiy35);
		TextViewBuf[207]=(TextView)findViewById(R.id.textViewWirelessDiy36);
		TextViewBuf[208]=(TextView)findViewById(R.id.textViewWirelessDiy37);
		TextViewBuf[209]=(TextView)findViewById(R.id.textViewWirelessDiy38);
		TextViewBuf[210]=(TextView)findViewById(R.id.textViewWirelessDiy39);
		TextViewBuf[211]=(TextView)findViewById(R.id.textViewWirelessDiy40);
		TextViewBuf[212]=(TextView)findViewById(R.id.textViewWirelessDiy41);
		TextViewBuf[213]=(TextView)findViewById(R.id.textViewWirelessDiy42);
		TextViewBuf[214]=(TextView)findViewById(R.id.textViewWirelessDiy43);
		TextViewBuf[215]=(TextView)findViewById(R.id.textViewWirelessDiy44);
		TextViewBuf[216]=(TextView)findViewById(R.id.textViewWirelessDiy45);
		TextViewBuf[217]=(TextView)findViewById(R.id.textViewWirelessDiy46);
		TextViewBuf[218]=(TextView)findViewById(R.id.textViewWirelessDiy47);
		TextViewBuf[219]=(TextView)findViewById(R.id.textViewWirelessDiy48);
		TextViewBuf[220]=(TextView)findViewById(R.id.textViewWirelessDiy49);
		TextViewBuf[221]=(TextView)findViewById(R.id.textViewWirelessDiy50);
		
		//参数识别码
		Id=new int [WifiUiMsg.VoiceDeviceMax+50];
		// The position in Id is the row position m: 0-99 are voice rows 1-100 and 100-149 are
		// wireless rows 1-50. The order matches relativelayoutBuf below, and onClick depends on
		// that.
		Id[0]=R.id.relativelayoutVoice1;
		Id[1]=R.id.relativelayoutVoice2;
		Id[2]=R.id.relativelayoutVoice3;
		Id[3]=R.id.relativelayoutVoice4;
		Id[4]=R.id.relativelayoutVoice5;
		Id[5]=R.id.relativelayoutVoice6;
		Id[6]=R.id.relativelayoutVoice7;
		Id[7]=R.id.relativelayoutVoice8;
		Id[8]=R.id.relativelayoutVoice9;
		Id[9]=R.id.relativelayoutVoice10;
		
		Id[10]=R.id.relativelayoutVoice11;
		Id[11]=R.id.relativelayoutVoice12;
		Id[12]=R.id.relativelayoutVoice13;
		Id[13]=R.id.relativelayoutVoice14;
		Id[14]=R.id.relativelayoutVoice15;
		Id[15]=R.id.relativelayoutVoice16;
		Id[16]=R.id.relativelayoutVoice17;
		Id[17]=R.id.relativelayoutVoice18;
		Id[18]=R.id.relativelayoutVoice19;
		Id[19]=R.id.relativelayoutVoice20;
		
		Id[20]=R.id.relativelayoutVoice21;
		Id[21]=R.id.relativelayoutVoice22;
		Id[22]=R.id.relativelayoutVoice23;
		Id[23]=R.id.relativelayoutVoice24;
		Id[24]=R.id.relativelayoutVoice25;
		Id[25]=R.id.relativelayoutVoice26;
		Id[26]=R.id.relativelayoutVoice27;
		Id[27]=R.id.relativelayoutVoice28;
		Id[28]=R.id.relativelayoutVoice29;
		Id[29]=R.id.relativelayoutVoice30;
		
		Id[30]=R.id.relativelayoutVoice31;
		Id[31]=R.id.relativelayoutVoice32;
		Id[32]=R.id.relativelayoutVoice33;
		Id[33]=R.id.relativelayoutVoice34;
		Id[34]=R.id.relativelayoutVoice35;
		Id[35]=R.id.relativelayoutVoice36;
		Id[36]=R.id.relativelayoutVoice37;
		Id[37]=R.id.relativelayoutVoice38;
		Id[38]=R.id.relativelayoutVoice39;
		Id[39]=R.id.relativelayoutVoice40;
		
		Id[40]=R.id.relativelayoutVoice41;
		Id[41]=R.id.relativelayoutVoice42;
		Id[42]=R.id.relativelayoutVoice43;
		Id[43]=R.id.relativelayoutVoice44;
		Id[44]=R.id.relativelayoutVoice45;
		Id[45]=R.id.relativelayoutVoice46;
		Id[46]=R.id.relativelayoutVoice47;
		Id[47]=R.id.relativelayoutVoice48;
		Id[48]=R.id.relativelayoutVoice49;
		Id[49]=R.id.relativelayoutVoice50;
		
		
		// Voice rows 51-100 take positions 50-99; onClick turns these into codes 102-151.
		Id[50]=R.id.relativelayoutVoice51;
		Id[51]=R.id.relativelayoutVoice52;
		Id[52]=R.id.relativelayoutVoice53;
		Id[53]=R.id.relativelayoutVoice54;
		Id[54]=R.id.relativelayoutVoice55;
		Id[55]=R.id.relativelayoutVoice56;
		Id[56]=R.id.relativelayoutVoice57;
		Id[57]=R.id.relativelayoutVoice58;
		Id[58]=R.id.relativelayoutVoice59;
		Id[59]=R.id.relativelayoutVoice60;
		
		Id[60]=R.id.relativelayoutVoice61;
		Id[61]=R.id.relativelayoutVoice62;
		Id[62]=R.id.relativelayoutVoice63;
		Id[63]=R.id.relativelayoutVoice64;
		Id[64]=R.id.relativelayoutVoice65;
		Id[65]=R.id.relativelayoutVoice66;
		Id[66]=R.id.relativelayoutVoice67;
		Id[67]=R.id.relativelayoutVoice68;
		Id[68]=R.id.relativelayoutVoice69;
		Id[69]=R.id.relativelayoutVoice70;
		
		Id[70]=R.id.relativelayoutVoice71;
		Id[71]=R.id.relativelayoutVoice72;
		Id[72]=R.id.relativelayoutVoice73;
		Id[73]=R.id.relativelayoutVoice74;
		Id[74]=R.id.relativelayoutVoice75;
		Id[75]=R.id.relativelayoutVoice76;
		Id[76]=R.id.relativelayoutVoice77;
		Id[77]=R.id.relativelayoutVoice78;
		Id[78]=R.id.relativelayoutVoice79;
		Id[79]=R.id.relativelayoutVoice80;
		
		Id[80]=R.id.relativelayoutVoice81;
		Id[81]=R.id.relativelayoutVoice82;
		Id[82]=R.id.relativelayoutVoice83;
		Id[83]=R.id.relativelayoutVoice84;
		Id[84]=R.id.relativelayoutVoice85;
		Id[85]=R.id.relativelayoutVoice86;
		Id[86]=R.id.relativelayoutVoice87;
		Id[87]=R.id.relativelayoutVoice88;
		Id[88]=R.id.relativelayoutVoice89;
		Id[89]=R.id.relativelayoutVoice90;
		
		Id[90]=R.id.relativelayoutVoice91;
		Id[91]=R.id.relativelayoutVoice92;
		Id[92]=R.id.relativelayoutVoice93;
		Id[93]=R.id.relativelayoutVoice94;
		Id[94]=R.id.relativelayoutVoice95;
		Id[95]=R.id.relativelayoutVoice96;
		Id[96]=R.id.relativelayoutVoice97;
		Id[97]=R.id.relativelayoutVoice98;
		Id[98]=R.id.relativelayoutVoice99;
		Id[99]=R.id.relativelayoutVoice100;
		
		//自定义无线遥控
		Id[100]=R.id.relativelayoutWirelessDiy1;
		Id[101]=R.id.relativelayoutWirelessDiy2;
		Id[102]=R.id.relativelayoutWirelessDiy3;
		Id[103]=R.id.relativelayoutWirelessDiy4;
		Id[104]=R.id.relativelayoutWirelessDiy5;
		Id[105]=R.id.relativelayoutWirelessDiy6;
		Id[106]=R.id.relativelayoutWirelessDiy7;
		Id[107]=R.id.relativelayoutWirelessDiy8;
		Id[108]=R.id.relativelayoutWirelessDiy9;
		Id[109]=R.id.relativelayoutWirelessDiy10;
		

		Id[110]=R.id.relativelayoutWirelessDiy11;
		Id[111]=R.id.relativelayoutWirelessDiy12;
		Id[112]=R.id.relativelayoutWirelessDiy13;
		Id[113]=R.id.relativelayoutWirelessDiy14;
		Id[114]=R.id.relativelayoutWirelessDiy15;
		Id[115]=R.id.relativelayoutWirelessDiy16;
		Id[116]=R.id.relativelayoutWirelessDiy17;
		Id[117]=R.id.relativelayoutWirelessDiy18;
		Id[118]=R.id.relativelayoutWirelessDiy19;
		Id[119]=R.id.relativelayoutWirelessDiy20;
		
		Id[120]=R.id.relativelayoutWirelessDiy21;
		Id[121]=R.id.relativelayoutWirelessDiy22;
		Id[122]=R.id.relativelayoutWirelessDiy23;
		Id[123]=R.id.relativelayoutWirelessDiy24;
		Id[124]=R.id.relativelayoutWirelessDiy25;
		Id[125]=R.id.relativelayoutWirelessDiy26;
		Id[126]=R.id.relativelayoutWirelessDiy27;
		Id[127]=R.id.relativelayoutWirelessDiy28;
		Id[128]=R.id.relativelayoutWirelessDiy29;
		Id[129]=R.id.relativelayoutWirelessDiy30;
		
		Id[130]=R.id.relativelayoutWirelessDiy31;
		Id[131]=R.id.relativelayoutWirelessDiy32;
		Id[132]=R.id.relativelayoutWirelessDiy33;
		Id[133]=R.id.relativelayoutWirelessDiy34;
		Id[134]=R.id.relativelayoutWirelessDiy35;
		Id[135]=R.id.relativelayoutWirelessDiy36;
		Id[136]=R.id.relativelayoutWirelessDiy37;
		Id[137]=R.id.relativelayoutWirelessDiy38;
		Id[138]=R.id.relativelayoutWirelessDiy39;
		Id[139]=R.id.relativelayoutWirelessDiy40;
		
		
		Id[140]=R.id.relativelayoutWirelessDiy41;
		Id[141]=R.id.relativelayoutWirelessDiy42;
		Id[142]=R.id.relativelayoutWirelessDiy43;
		Id[143]=R.id.relativelayoutWirelessDiy44;
		Id[144]=R.id.relativelayoutWirelessDiy45;
		Id[145]=R.id.relativelayoutWirelessDiy46;
		Id[146]=R.id.relativelayoutWirelessDiy47;
		Id[147]=R.id.relativelayoutWirelessDiy48;
		Id[148]=R.id.relativelayoutWirelessDiy49;
		Id[149]=R.id.relativelayoutWirelessDiy50;
		

		// Sized like Id and filled through the post-incremented counter n in Id's order; after the
		// last assignment n is 150.
		relativelayoutBuf=new RelativeLayout[WifiUiMsg.VoiceDeviceMax+50];
		int n=0;
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice1);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice2);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice3);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice4);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice5);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice6);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice7);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice8);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice9);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice10);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice11);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice12);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice13);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice14);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice15);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice16);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice17);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice18);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice19);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice20);
		
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice21);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice22);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice23);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice24);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice25);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice26);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice27);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice28);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice29);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice30);
		
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice31);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice32);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice33);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice34);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice35);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice36);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice37);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice38);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice39);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice40);

		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice41);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice42);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice43);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice44);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice45);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice46);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice47);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice48);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice49);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice50);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice51);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice52);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice53);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice54);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice55);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice56);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice57);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice58);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice59);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice60);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice61);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice62);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice63);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice64);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice65);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice66);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice67);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice68);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice69);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice70);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice71);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice72);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice73);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice74);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice75);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice76);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice77);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice78);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice79);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice80);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice81);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice82);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice83);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice84);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice85);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice86);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice87);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice88);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice89);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice90);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice91);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice92);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice93);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice94);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice95);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice96);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice97);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice98);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice99);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutVoice100);
		
		// Wireless rows start at index 100, directly after the 100 voice rows, matching Id[100]
		// onward.
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy1);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy2);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy3);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy4);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy5);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy6);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy7);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy8);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy9);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy10);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy11);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy12);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy13);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy14);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy15);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy16);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy17);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy18);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy19);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy20);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy21);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy22);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy23);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy24);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy25);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy26);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy27);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy28);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy29);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy30);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy31);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy32);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy33);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy34);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy35);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy36);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy37);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy38);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy39);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy40);
		
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy41);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy42);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy43);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy44);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy45);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy46);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy47);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy48);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy49);
		relativelayoutBuf[n++]=(RelativeLayout)findViewById(R.id.relativelayoutWirelessDiy50);
		
		MyApp app=(MyApp) getApplication();
		
		
		// Makes onClick the handler of every row in relativelayoutBuf. Each row must be non-null
		// here, and its id must appear in Id for onClick to map it to a code.
		for(i=0;i<WifiUiMsg.VoiceDeviceMax+50;i++)
		{
			relativelayoutBuf[i].setOnClickListener(this);
		}
		// Shows DeviceName[0] to DeviceName[35] in slots 0-35. A null name is replaced in the
		// shared static array itself, so later readers of DeviceName also get the replacement.
		for(i=0;i<36;i++)
		{
			if(WifiUiMsg.DeviceName[i]==null)
				WifiUiMsg.DeviceName[i]="";
			TextViewBuf[i].setText(WifiUiMsg.DeviceName[i]);
		}

		// VoiceInBuf[0] to VoiceInBuf[49] go to slots 36-85, so voice row m shows VoiceInBuf[m].
		for(i=0;i<50;i++)
		{
			TextViewBuf[i+36].setText(WifiUiMsg.VoiceInBuf[i]);
		}
		
		
		//场景
		for(i=0;i<16;i++)//场景开关定时参数索引
		{
			if(WifiUiMsg.DeviceName[i]==null)
				WifiUiMsg.DeviceName[i]="";
			// Scene i+5 reads DeviceName[i+295]. For example, scene 5 in slot 86 shows
			// DeviceName[295], and scene 20 in slot 101 shows DeviceName[310].
			TextViewBuf[i+86].setText(WifiUiMsg.DeviceName[i+295]);
		}
		
		for(i=0;i<50;i++)
		{
			// VoiceInBuf[50] to VoiceInBuf[99] go to slots 102-151; for example, voice 51 in slot
			// 102 shows VoiceInBuf[50].
			TextViewBuf[i+102].setText(WifiUiMsg.VoiceInBuf[i+50]);
		}
		
		for(i=0;i<20;i++)//场景定时参数在系统中的偏移
		{
			if(WifiUiMsg.DeviceName[i]==null)
				WifiUiMsg.DeviceName[i]="";
			// Scenes 21-40 read DeviceName[311] to DeviceName[330]. With i=0, DeviceName[311] goes
			// to slot 152; with i=19, DeviceName[330] goes to slot 171. This range follows
			// directly after the one used for scenes 5-20.
			TextViewBuf[i+152].setText(WifiUiMsg.DeviceName[i+311]);
		}
				
		for(i=0;i<50;i++)//自定义无线遥控
		{
			if(WifiUiMsg.DeviceName[i]==null)
				WifiUiMsg.DeviceName[i]="";
			// Wireless remotes read DeviceName[331] to DeviceName[380]. Remote 1 in slot 172 shows
			// DeviceName[331], and remote 50 in slot 221 shows DeviceName[380].
			TextViewBuf[i+172].setText(WifiUiMsg.DeviceName[i+331]);
		}
		


    }
	
	/**
	 * Has the public void (View) signature that android:onClick in a layout requires. It closes
	 * through the overridden finish, so the slide-back animation plays.
	 */
	public void btn_back (View v)
	{
		finish();
	}

	/**
	 * Device 1 takes code 0, the slot where DeviceName[0] is shown. The code travels only through
	 * the static WifiUiMsg.DeviceTimerNameCode, because the Intent carries no extras, so it is
	 * stored before the editor is started.
	 */
	public void btnDevice1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=0;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 2 takes code 1. Each btnDevice handler uses the device number minus one, which is
	 * also the label's slot in TextViewBuf.
	 */
	public void btnDevice2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=1;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 3 takes code 2; its name comes from DeviceName[2].
	 */
	public void btnDevice3(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=2;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 4 takes code 3, the slot showing DeviceName[3].
	 */
	public void btnDevice4(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=3;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 5 takes code 4, the slot whose label is read from DeviceName[4].
	 */
	public void btnDevice5(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=4;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 6 takes code 5, matching slot 5 and DeviceName[5].
	 */
	public void btnDevice6(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=5;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 7 takes code 6; its label shows DeviceName[6].
	 */
	public void btnDevice7(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=6;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 8 takes code 7, where DeviceName[7] is displayed.
	 */
	public void btnDevice8(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=7;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 9 takes code 8, the index of its name in DeviceName.
	 */
	public void btnDevice9(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=8;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 10 takes code 9, its slot in TextViewBuf.
	 */
	public void btnDevice10(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=9;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 11 takes code 10, matching DeviceName[10].
	 */
	public void btnDevice11(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=10;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 12 takes code 11, matching DeviceName[11].
	 */
	public void btnDevice12(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=11;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 13 takes code 12, the slot showing DeviceName[12].
	 */
	public void btnDevice13(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=12;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 14 takes code 13, the slot showing DeviceName[13].
	 */
	public void btnDevice14(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=13;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 15 takes code 14, its label reading DeviceName[14].
	 */
	public void btnDevice15(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=14;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Device 16 takes code 15, the last of the device range 0-15.
	 */
	public void btnDevice16(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=15;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	/**
	 * Safety 1 takes code 16, the first value after the 16 device codes.
	 */
	public void btnSafety1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=16;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Safety 2 takes code 17, the second safety code.
	 */
	public void btnSafety2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=17;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	/**
	 * Conditioner 1 takes code 18, following the two safety codes.
	 */
	public void btnConditioner1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=18;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Conditioner 2 takes code 19.
	 */
	public void btnConditioner2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=19;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	
	/**
	 * Window 1 takes code 20; windows 1-5 use codes 20-24 in order.
	 */
	public void btnWindow1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=20;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Window 2 takes code 21 in the window range 20-24.
	 */
	public void btnWindow2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=21;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Window 3 takes code 22, the middle of the window range.
	 */
	public void btnWindow3(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=22;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Window 4 takes code 23.
	 */
	public void btnWindow4(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=23;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Window 5 takes code 24, the last window code.
	 */
	public void btnWindow5(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=24;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	
	/**
	 * Plug 1 takes code 25; plugs 1-5 use codes 25-29.
	 */
	public void btnPlug1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=25;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Plug 2 takes code 26 in the plug range 25-29.
	 */
	public void btnPlug2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=26;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Plug 3 takes code 27.
	 */
	public void btnPlug3(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=27;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Plug 4 takes code 28.
	 */
	public void btnPlug4(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=28;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Plug 5 takes code 29, the last plug code.
	 */
	public void btnPlug5(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=29;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	/**
	 * Dimmer 1 takes code 30; dimmers 1-2 use 30 and 31.
	 */
	public void btnDimmer1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=30;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	/**
	 * Dimmer 2 takes code 31, the last code before the scene range starting at 32.
	 */
	public void btnDimmer2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=31;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	/**
	 * Scene 1 takes code 32, the slot showing DeviceName[32]; scenes 1-4 use 32-35.
	 */
	public void btnScene1(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=32;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	/**
	 * Scene 2 takes code 33, the slot showing DeviceName[33].
	 */
	public void btnScene2(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=33;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	/**
	 * Scene 3 takes code 34, the slot showing DeviceName[34].
	 */
	public void btnScene3(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=34;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	/**
	 * Scene 4 takes code 35, the last slot before voice 1 at 36.
	 */
	public void btnScene4(View v)
	{
		WifiUiMsg.DeviceTimerNameCode=35;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	
	//场景定时
	public void btnScene5(View v)
	{
		// Scene n for n from 5 to 20 uses code n+81. Scene 5 therefore takes 86, the slot whose
		// label shows DeviceName[295].
		WifiUiMsg.DeviceTimerNameCode=86;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene6(View v)
	{
		// Scene 6 takes code 87 (6+81); its label shows DeviceName[296].
		WifiUiMsg.DeviceTimerNameCode=87;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene7(View v)
	{
		// Scene 7 takes code 88 (7+81), the slot showing DeviceName[297].
		WifiUiMsg.DeviceTimerNameCode=88;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene8(View v)
	{
		// Scene 8 takes code 89 (8+81), the slot showing DeviceName[298].
		WifiUiMsg.DeviceTimerNameCode=89;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene9(View v)
	{
		// Scene 9 takes code 90 (9+81), the slot showing DeviceName[299].
		WifiUiMsg.DeviceTimerNameCode=90;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	public void btnScene10(View v)
	{
		// Scene 10 takes code 91 (10+81), the slot showing DeviceName[300].
		WifiUiMsg.DeviceTimerNameCode=91;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene11(View v)
	{
		// Scene 11 takes code 92 (11+81), the slot showing DeviceName[301].
		WifiUiMsg.DeviceTimerNameCode=92;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene12(View v)
	{
		// Scene 12 takes code 93, the slot showing DeviceName[302].
		WifiUiMsg.DeviceTimerNameCode=93;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene13(View v)
	{
		// Scene 13 takes code 94, the slot showing DeviceName[303].
		WifiUiMsg.DeviceTimerNameCode=94;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene14(View v)
	{
		// Scene 14 takes code 95, the slot showing DeviceName[304].
		WifiUiMsg.DeviceTimerNameCode=95;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	public void btnScene15(View v)
	{
		// Scene 15 takes code 96, the slot showing DeviceName[305].
		WifiUiMsg.DeviceTimerNameCode=96;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene16(View v)
	{
		// Scene 16 takes code 97, the slot showing DeviceName[306].
		WifiUiMsg.DeviceTimerNameCode=97;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene17(View v)
	{
		// Scene 17 takes code 98, the slot showing DeviceName[307].
		WifiUiMsg.DeviceTimerNameCode=98;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene18(View v)
	{
		// Scene 18 takes code 99, the slot showing DeviceName[308].
		WifiUiMsg.DeviceTimerNameCode=99;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene19(View v)
	{
		// Scene 19 takes code 100, the slot showing DeviceName[309].
		WifiUiMsg.DeviceTimerNameCode=100;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene20(View v)
	{
		// Scene 20 takes code 101, the last slot before voice 51 at 102; its label shows
		// DeviceName[310].
		WifiUiMsg.DeviceTimerNameCode=101;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	
	public void btnScene21(View v)
	{
		// Scene n for n from 21 to 40 uses code n+131. Scene 21 therefore takes 152, the slot
		// whose label shows DeviceName[311].
		WifiUiMsg.DeviceTimerNameCode=152;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene22(View v)
	{
		// Scene 22 takes code 153 (22+131); its label shows DeviceName[312].
		WifiUiMsg.DeviceTimerNameCode=153;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene23(View v)
	{
		// Scene 23 takes code 154 (23+131), the slot showing DeviceName[313].
		WifiUiMsg.DeviceTimerNameCode=154;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene24(View v)
	{
		// Scene 24 takes code 155 (24+131), the slot showing DeviceName[314].
		WifiUiMsg.DeviceTimerNameCode=155;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene25(View v)
	{
		// Scene 25 takes code 156 (25+131), the slot showing DeviceName[315].
		WifiUiMsg.DeviceTimerNameCode=156;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	public void btnScene26(View v)
	{
		// Scene 26 takes code 157, the slot showing DeviceName[316].
		WifiUiMsg.DeviceTimerNameCode=157;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene27(View v)
	{
		// Scene 27 takes code 158, the slot showing DeviceName[317].
		WifiUiMsg.DeviceTimerNameCode=158;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene28(View v)
	{
		// Scene 28 takes code 159, the slot showing DeviceName[318].
		WifiUiMsg.DeviceTimerNameCode=159;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene29(View v)
	{
		// Scene 29 takes code 160, the slot showing DeviceName[319].
		WifiUiMsg.DeviceTimerNameCode=160;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	public void btnScene30(View v)
	{
		// Scene 30 takes code 161, the slot showing DeviceName[320].
		WifiUiMsg.DeviceTimerNameCode=161;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	public void btnScene31(View v)
	{
		// Scene 31 takes code 162, the slot showing DeviceName[321].
		WifiUiMsg.DeviceTimerNameCode=162;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene32(View v)
	{
		// Scene 32 takes code 163, the slot showing DeviceName[322].
		WifiUiMsg.DeviceTimerNameCode=163;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene33(View v)
	{
		// Scene 33 takes code 164, the slot showing DeviceName[323].
		WifiUiMsg.DeviceTimerNameCode=164;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene34(View v)
	{
		// Scene 34 takes code 165, the slot showing DeviceName[324].
		WifiUiMsg.DeviceTimerNameCode=165;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene35(View v)
	{
		// Scene 35 takes code 166, the slot showing DeviceName[325].
		WifiUiMsg.DeviceTimerNameCode=166;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}
	
	public void btnScene36(View v)
	{
		// Scene 36 takes code 167, the slot showing DeviceName[326].
		WifiUiMsg.DeviceTimerNameCode=167;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene37(View v)
	{
		// Scene 37 takes code 168, the slot showing DeviceName[327].
		WifiUiMsg.DeviceTimerNameCode=168;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene38(View v)
	{
		// Scene 38 takes code 169, the slot showing DeviceName[328].
		WifiUiMsg.DeviceTimerNameCode=169;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene39(View v)
	{
		// Scene 39 takes code 170, the slot showing DeviceName[329].
		WifiUiMsg.DeviceTimerNameCode=170;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	public void btnScene40(View v)
	{
		// Scene 40 takes code 171, the last scene slot, showing DeviceName[330]; wireless remotes
		// follow from 172.
		WifiUiMsg.DeviceTimerNameCode=171;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	
	public void btnEnvironmentSpeech(View v)
	{
		// Uses code 222, one past the last TextViewBuf slot (221), so no label filled in onCreate
		// corresponds to it.
		WifiUiMsg.DeviceTimerNameCode=222;
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);	
	}	
	
	//语音及自定义无线遥控条目点击，换算成定时参数索引
	@Override
	public void onClick(View view) {
		// i starts at 0 and keeps that value when the clicked view's id is not found in Id, so an
		// unmatched view is handled as voice row 0 and opens code 36.
		int i=0,m=0;
		
		// Linear search over Id for the clicked view's id; break stops at the first match, so its
		// position becomes the row index.
		for(m=0;m<WifiUiMsg.VoiceDeviceMax+50;m++)
		{
			if(view.getId()==Id[m])
			{
				i=m;
				break;
			}
		}
		// Rows 0-49 are voice commands 1-50 and get code m+36. For example, voice 7 at m=6 gives
		// 42, the slot showing VoiceInBuf[6].
		if(i<50)
		{
			WifiUiMsg.DeviceTimerNameCode=i+36;
		}
		else
		{
			if(i<100)
			{
				// Rows 50-99 are voice commands 51-100 and get code m+52. For example, voice 60 at
				// m=59 gives 111, the slot showing VoiceInBuf[59].
				WifiUiMsg.DeviceTimerNameCode=i+102-50;
			}
			else
			{
				if(i<150)
				{
					// Rows 100-149 are wireless remotes 1-50 and get code m+72. For example,
					// remote 3 at m=102 gives 174, the slot showing DeviceName[333].
					WifiUiMsg.DeviceTimerNameCode=i+172-100;
				}
			}			
		}
		// Starts the timer editor once the code has been stored, just as the fixed-entry handlers
		// do.
		Intent intent=new Intent(this,Settings_DeviceTimerActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Another back handler with the android:onClick signature. It also closes through the
	 * overridden finish, so it plays the same slide-back animation as btn_back.
	 */
	public void chat_back (View v)
	{
		finish();
	}
	
}
