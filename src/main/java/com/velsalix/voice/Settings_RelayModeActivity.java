/*
 * Lets the user view and change a 16-bit relay mode register for channel 0, one switch per bit.
 * onCreate labels each switch from WifiUiMsg.DeviceName and asks Wifi_2 to read the register.
 * onResume installs a Handler in MyApp, and the read reply sets the switches bit by bit through
 * it. The save button packs the switches back into a register and writes it on a worker thread.
 * That thread polls the shared WifiUiMsg.Function field, which the handler sets when the write is
 * acknowledged, and either finishes the activity or posts a failure message once the wait runs
 * out.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class Settings_RelayModeActivity extends Activity{
	/**
	 * Message code the save thread posts when no write acknowledgement arrives in time. It shares
	 * a switch with the Wifi_2 flag constants, so it must differ from those case labels or the
	 * class will not compile.
	 */
	private static final int FLAG_SetRelayMode_FAILED = 61166;
	private Switch switchRelay1Mode=null;	
	private Switch switchRelay2Mode=null;	
	private Switch switchRelay3Mode=null;	
	private Switch switchRelay4Mode=null;	
	private Switch switchRelay5Mode=null;	
	private Switch switchRelay6Mode=null;	
	private Switch switchRelay7Mode=null;	
	private Switch switchRelay8Mode=null;	
	private Switch switchRelay9Mode=null;	
	private Switch switchRelay10Mode=null;	
	private Switch switchRelay11Mode=null;	
	private Switch switchRelay12Mode=null;	
	private Switch switchRelay13Mode=null;	
	private Switch switchRelay14Mode=null;	
	private Switch switchRelay15Mode=null;	
	private Switch switchRelay16Mode=null;	
	/**
	 * The switch at index i stands for bit i of the register, so index 0 is relay 1; the read
	 * reply and ReadRelayModeReg both depend on this order.
	 */
	private Switch [] switchRelayBuf=null;
	private TextView textviewRelay0Mode=null;	
	private TextView textviewRelay1Mode=null;	
	private TextView textviewRelay2Mode=null;	
	private TextView textviewRelay3Mode=null;	
	private TextView textviewRelay4Mode=null;	
	private TextView textviewRelay5Mode=null;	
	private TextView textviewRelay6Mode=null;	
	private TextView textviewRelay7Mode=null;	
	private TextView textviewRelay8Mode=null;	
	private TextView textviewRelay9Mode=null;	
	private TextView textviewRelay10Mode=null;	
	private TextView textviewRelay11Mode=null;	
	private TextView textviewRelay12Mode=null;	
	private TextView textviewRelay13Mode=null;	
	private TextView textviewRelay14Mode=null;	
	private TextView textviewRelay15Mode=null;	
	private TextView textviewRelay16Mode=null;	
	private TextView [] textviewRelayBuf=null;	
	/**
	 * Shown while a read or write is outstanding, and hidden by the handler when the matching
	 * reply arrives.
	 */
	ProgressBar progressBar1=null;    
    @Override
    protected void onResume() {
		//动态获取Handler
		MyApp myApp=(MyApp)getApplication();
		Handler handerWifiMsg=myApp.GetHandler();
		// Created on the UI thread, so this Handler runs its messages there and may touch the
		// views. It replaces whatever handler the app held, so messages sent through MyApp's
		// handler come here, including the failure message from the save thread.
		handerWifiMsg =new Handler(){
			@Override
			public void handleMessage(Message msg) {
			    switch (msg.what) {
			    	case FLAG_SetRelayMode_FAILED:{
    		    		Toast.makeText(Settings_RelayModeActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
			    		break;
			    	}
 		             case Wifi_2.FLAG_WriteRelayMode:{
 		            	// Records the acknowledgement in the shared field that the save thread in
 		            	// btn_RelayModeYes is polling; without this line every save times out.
 		            	WifiUiMsg.Function=msg.what;
 		            	progressBar1.setVisibility(View.INVISIBLE);
 		                break;
 		             }
 					 case Wifi_2.FLAG_ReadRelayMode:{
		            	WifiUiMsg.Function=msg.what;
         				// The payload is an int array: element 0 is the channel and element 1 is
         				// the register, whose low 16 bits are the relay modes.
         				int [] Buf=(int[])msg.obj;
					    @SuppressWarnings("unused")
						int Channel=Buf[0];
					    int Reg=Buf[1];
						for(int i=0;i<16;i++){
							// A set bit i checks switch i; e.g. Reg 0x0005 checks relays 1 and 3
							// and unchecks the other 14.
							if(WifiUiMsg.ReadRegBit(Reg, i)==1){
								switchRelayBuf[i].setChecked(true);
							}else{
								switchRelayBuf[i].setChecked(false);
							}
						}
	    				progressBar1.setVisibility(View.INVISIBLE);
 		                break;
 		             }
 					 case Wifi_2.FLAG_WrongPassword:{
 	    		         Toast.makeText(Settings_RelayModeActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
         		         break;
 		             }
 					case Wifi_2.FLAG_SEND_FAILED:{
  			    		// Binds, starts and at once unbinds the service in this package so that it
  			    		// is running, then tells the user. Any exception is swallowed so the
  			    		// handler keeps working.
  			    		try {
								ServiceConnection conn =new ServiceConnection() {
									public void onServiceDisconnected(ComponentName name) {}
									public void onServiceConnected(ComponentName name,
											IBinder service) {}
								};
								Intent IntentService=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
								bindService(IntentService,conn,Context.BIND_AUTO_CREATE); 
								startService(IntentService);
								unbindService(conn);
       		                 	Toast.makeText(Settings_RelayModeActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
						}
 		                break;
 		             }
 					// Same service restart as for a send failure, with an offline message.
 					case Wifi_2.FLAG_OFFLINE:{
  			    		try {
								ServiceConnection conn =new ServiceConnection() {
									public void onServiceDisconnected(ComponentName name) {}
									public void onServiceConnected(ComponentName name,
											IBinder service) {}
								};
								Intent IntentService=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
								bindService(IntentService,conn,Context.BIND_AUTO_CREATE); 
								startService(IntentService);
								unbindService(conn);
		                 		Toast.makeText(Settings_RelayModeActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
						}
  		                break;
 		             }
			        default:
			            break;
			    }
	     super.handleMessage(msg);
		}} ;
		// Installed on every resume, so returning from a screen that set its own handler makes
		// this one current again.
		myApp.SetHandler(handerWifiMsg);//动态设置Handle
		super.onResume();    
    } 	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_relaymode);  
        //初始化数据
		switchRelayBuf=new Switch[16];        
		textviewRelayBuf=new TextView[16]; 
        switchRelayBuf[0]=(Switch)findViewById(R.id.switchRelay1Mode);
        switchRelayBuf[1]=(Switch)findViewById(R.id.switchRelay2Mode);
        switchRelayBuf[2]=(Switch)findViewById(R.id.switchRelay3Mode);
        switchRelayBuf[3]=(Switch)findViewById(R.id.switchRelay4Mode);
        switchRelayBuf[4]=(Switch)findViewById(R.id.switchRelay5Mode);
        switchRelayBuf[5]=(Switch)findViewById(R.id.switchRelay6Mode);
        switchRelayBuf[6]=(Switch)findViewById(R.id.switchRelay7Mode);
        switchRelayBuf[7]=(Switch)findViewById(R.id.switchRelay8Mode);
        switchRelayBuf[8]=(Switch)findViewById(R.id.switchRelay9Mode);
        switchRelayBuf[9]=(Switch)findViewById(R.id.switchRelay10Mode);
        switchRelayBuf[10]=(Switch)findViewById(R.id.switchRelay11Mode);
        switchRelayBuf[11]=(Switch)findViewById(R.id.switchRelay12Mode);
        switchRelayBuf[12]=(Switch)findViewById(R.id.switchRelay13Mode);
        switchRelayBuf[13]=(Switch)findViewById(R.id.switchRelay14Mode);
        switchRelayBuf[14]=(Switch)findViewById(R.id.switchRelay15Mode);
        switchRelayBuf[15]=(Switch)findViewById(R.id.switchRelay16Mode);
        
        textviewRelayBuf[0]=(TextView)findViewById(R.id.textviewRelay1Mode);
        textviewRelayBuf[1]=(TextView)findViewById(R.id.textviewRelay2Mode);
        textviewRelayBuf[2]=(TextView)findViewById(R.id.textviewRelay3Mode);
        textviewRelayBuf[3]=(TextView)findViewById(R.id.textviewRelay4Mode);
        textviewRelayBuf[4]=(TextView)findViewById(R.id.textviewRelay5Mode);
        textviewRelayBuf[5]=(TextView)findViewById(R.id.textviewRelay6Mode);
        textviewRelayBuf[6]=(TextView)findViewById(R.id.textviewRelay7Mode);
        textviewRelayBuf[7]=(TextView)findViewById(R.id.textviewRelay8Mode);
        textviewRelayBuf[8]=(TextView)findViewById(R.id.textviewRelay9Mode);
        textviewRelayBuf[9]=(TextView)findViewById(R.id.textviewRelay10Mode);
        textviewRelayBuf[10]=(TextView)findViewById(R.id.textviewRelay11Mode);
        textviewRelayBuf[11]=(TextView)findViewById(R.id.textviewRelay12Mode);
        textviewRelayBuf[12]=(TextView)findViewById(R.id.textviewRelay13Mode);
        textviewRelayBuf[13]=(TextView)findViewById(R.id.textviewRelay14Mode);
        textviewRelayBuf[14]=(TextView)findViewById(R.id.textviewRelay15Mode);
        textviewRelayBuf[15]=(TextView)findViewById(R.id.textviewRelay16Mode);
        progressBar1=(ProgressBar) findViewById(R.id.progressBar1);    
        //赋值
		for(int i=0;i<16;i++){
			// Label i comes from the shared name list, the same slots that
			// Settings_RelayNameActivity edits.
			textviewRelayBuf[i].setText(WifiUiMsg.DeviceName[i]);
		}      	
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi=myApp.GetWifi();
		// Requests the register for channel 0; the reply comes back through the handler as
		// FLAG_ReadRelayMode, which also hides the progress bar.
		wifi.ReadRelayMode(0);
		progressBar1.setVisibility(View.VISIBLE);
    }
    public void btn_RelayModeYes(View v){
    	// Packed here on the UI thread, so the worker only needs the int and never reads the
    	// switches.
    	final int reg=ReadRelayModeReg();
		progressBar1.setVisibility(View.VISIBLE);
        new Thread(new Runnable(){
            @Override
            public void run() {
    		      int TimeCnt=0;
    		      // Cleared before the write so that an acknowledgement left over from an earlier
    		      // save cannot end the wait early.
    		      WifiUiMsg.Function=0;
    		      MyApp myApp=(MyApp)getApplication();
    		      Wifi_2 wifi=myApp.GetWifi();
    		      wifi.WriteRelayMode(0,reg);
    		      while(true){
    		    	  if(WifiUiMsg.Function==Wifi_2.FLAG_WriteRelayMode)break;
    		    	  // TimeCnt reaches 4000 after 4000 sleeps of at least 1 ms each, so the wait
    		    	  // lasts at least about 4 seconds before it counts as a failure.
    		    	  if(TimeCnt++>=4000)break;
    		    	  try {
    					Thread.sleep(1);
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
    		      }
    		      if(WifiUiMsg.Function==Wifi_2.FLAG_WriteRelayMode){
    		    	  Settings_RelayModeActivity.this.finish();
    		      }else{
    		    	Message message=new Message();
  			    	message.what=FLAG_SetRelayMode_FAILED;
  			    	message.obj="保存失败！";
  	    		 	// Sent through whichever handler the app holds now, normally the one installed
  	    		 	// in onResume, which shows the failure toast.
  	    		 	Handler handerWifiMsg=myApp.GetHandler();
  	    		 	handerWifiMsg.sendMessage(message);            	  
    		      }
            }          
        }).start();    	
    }
    //格式化继电器模式数据
    int ReadRelayModeReg(){
    	// Bit i follows switch i; e.g. with only switches 0 and 2 checked the result is 1 + 4 = 5.
    	// Because reg starts at 0, unchecked switches leave their bits clear.
    	int reg=0;
		for(int i=0;i<16;i++){
			  if(!switchRelayBuf[i].isChecked()){
				  reg=(reg&(~(1<<i)));
			  }else{
				  reg=reg|(1<<i);
			  }
		}	
		return reg;
    }
    //退出
    public void btn_RelayModeNo(View v){
		// Leaves without writing anything to the device.
		Settings_RelayModeActivity.this.finish();
    }

}
