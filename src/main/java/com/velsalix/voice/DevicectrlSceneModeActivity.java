/*
 * Shows forty scene buttons, gathered in onCreate into ButtonBuf, whose slot index is the scene
 * channel. A click finds the pressed button's slot by a linear id search and sends that channel
 * through Wifi_2.OpenOneScene from MyApp. A long press stores the channel and a derived device
 * index in the static WifiUiMsg fields, then opens Settings_SceneActivity. On every resume the
 * buttons are relabelled from WifiUiMsg.DeviceName, and a new Handler is stored in MyApp. That
 * handler confirms executed scenes and restarts WifiService on failure. The same channel-to-name
 * offset rule appears in onResume, the handler and onLongClick, so changing it means changing all
 * three.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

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
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class DevicectrlSceneModeActivity extends Activity implements View.OnLongClickListener,View.OnClickListener{
	/**
	 * Each button field is null until onCreate assigns it and copies it into ButtonBuf.
	 */
	public Button btn_Scene0 = null;
	public Button btn_Scene1 = null;
	public Button btn_Scene2 = null;
	public Button btn_Scene3 = null;
	public Button btn_Scene4 = null;
	public Button btn_Scene5 = null;
	public Button btn_Scene6 = null;
	public Button btn_Scene7 = null;
	public Button btn_Scene8 = null;
	public Button btn_Scene9 = null;
	public Button btn_Scene10 = null;
	public Button btn_Scene11 = null;
	public Button btn_Scene12 = null;
	public Button btn_Scene13 = null;
	public Button btn_Scene14 = null;
	public Button btn_Scene15 = null;
	public Button btn_Scene16 = null;
	public Button btn_Scene17 = null;
	public Button btn_Scene18 = null;
	public Button btn_Scene19 = null;
	public Button btn_Scene20 = null;
	public Button btn_Scene21 = null;
	public Button btn_Scene22 = null;
	public Button btn_Scene23 = null;
	public Button btn_Scene24 = null;
	public Button btn_Scene25 = null;
	public Button btn_Scene26 = null;
	public Button btn_Scene27 = null;
	public Button btn_Scene28 = null;
	public Button btn_Scene29 = null;
	public Button btn_Scene30 = null;
	public Button btn_Scene31 = null;
	public Button btn_Scene32 = null;
	public Button btn_Scene33 = null;
	public Button btn_Scene34 = null;
	public Button btn_Scene35 = null;
	public Button btn_Scene36 = null;
	public Button btn_Scene37 = null;
	public Button btn_Scene38 = null;
	public Button btn_Scene39 = null;
	
	/**
	 * The slot index is the scene channel sent to OpenOneScene and used for the name lookup. The
	 * array is created in onCreate with length WifiUiMsg.SceneMax.
	 */
	public Button ButtonBuf[]=null;
	
	@Override
	protected void onResume() {		
		//读名字
		 MyApp Myapp=(MyApp)getApplication();
		 // Labels are rewritten on each resume, so any change made to WifiUiMsg.DeviceName while
		 // another screen was open shows up on return.
		 for(int i=0;i<WifiUiMsg.SceneMax;i++)
		 {//读取键值
			 // Channels 0 to 3 and channels 4 and up read two separate ranges of DeviceName. For
			 // example, i=2 reads DeviceName[34], and i=4 reads DeviceName[295].
			 if(i<4)
			 	ButtonBuf[i].setText(WifiUiMsg.DeviceName[i+32]);
			 else
			 	ButtonBuf[i].setText(WifiUiMsg.DeviceName[i+291]);
		 }
		 
		// 取得全局Wifi变量
		/*****************把消息传给设置界面************************************/
		Handler handerWifiMsg = Myapp.GetHandler();
		handerWifiMsg = new Handler()
		{   @Override  
		    public void handleMessage(Message msg) {          
                switch(msg.what)
                {
                case Wifi_2.FLAG_OpenOneScene://Socket接收数据
                {
                	// msg.obj must be a decimal integer, or parseInt throws out of handleMessage.
                	int Channel = Integer.parseInt(msg.obj.toString());
                	String strMsg="";
                	if(Channel<4)
                	{
                		// Uses the same offsets as the labels, so the toast names the button that
                		// ran. For example, channel 10 gives DeviceName[301].
                		strMsg=WifiUiMsg.DeviceName[Channel+32]+"已执行！";
                	}
                	else 
                	{
                		strMsg=WifiUiMsg.DeviceName[Channel+291]+"已执行！";
                	}
                	Vibrator mVibrator;
 				   mVibrator = (Vibrator)getApplication().getSystemService(Service.VIBRATOR_SERVICE);
 				   // Pattern timings are in milliseconds: wait 0, then vibrate 500. A repeat index
 				   // of -1 plays it once.
 				   long[] pattern = {0,500};// 停止 开启
 				   mVibrator.vibrate(pattern,-1); 
				   Toast.makeText(DevicectrlSceneModeActivity.this, strMsg,Toast.LENGTH_SHORT).show();
					break;
                }
                case Wifi_2.FLAG_OFFLINE://wifi未连接
                    {
                        try {
                            // 如果连接失败则打开WIFI服务
                            ServiceConnection conn = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {

                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };
                            // setPackage keeps the action string resolving only inside this app's
                            // package.
                            Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
                            // Binding with BIND_AUTO_CREATE creates the service, and startService
                            // keeps it running after the immediate unbind.
                            bindService(IntentService, conn, BIND_AUTO_CREATE);
                            startService(IntentService);//启动WIFI服务
                            unbindService(conn);
                            // Unlike the safety screen, the toast text here comes from msg.obj, so
                            // a null obj throws. The surrounding catch swallows that throw.
                            Toast.makeText(DevicectrlSceneModeActivity.this, msg.obj.toString(),Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            
                        }
                    }
                    break;
                case Wifi_2.FLAG_SEND_FAILED://Socket连接失败并尝试重连
                    {
                        try {
                            // 如果连接失败则打开WIFI服务
                            ServiceConnection conn = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {

                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };
                            Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
                            bindService(IntentService, conn, BIND_AUTO_CREATE);
                            startService(IntentService);//启动WIFI服务
                            unbindService(conn);
                            // Same restart sequence as the offline case, with the toast again
                            // taken from msg.obj.
                            Toast.makeText(DevicectrlSceneModeActivity.this, msg.obj.toString(),Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            
                        }
                    }
                    break;
                case Wifi_2.FLAG_WrongPassword:
                    // msg.obj must be non-null; this case has no try block around it.
                    Toast.makeText(DevicectrlSceneModeActivity.this, msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                }
                super.handleMessage(msg);
		    }
		};
		Myapp.SetHandler(handerWifiMsg);
		
		super.onResume();
	}
	
	
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.devicectrl_scenemode);
		//split the screen animation
	this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			
	btn_Scene0 = (Button) findViewById(R.id.btn_scene0);
	btn_Scene1 = (Button) findViewById(R.id.btn_scene1);
	btn_Scene2 = (Button) findViewById(R.id.btn_scene2);
	btn_Scene3 = (Button) findViewById(R.id.btn_scene3);
	btn_Scene4 = (Button) findViewById(R.id.btn_scene4);
	btn_Scene5 = (Button) findViewById(R.id.btn_scene5);
	btn_Scene6 = (Button) findViewById(R.id.btn_scene6);
	btn_Scene7 = (Button) findViewById(R.id.btn_scene7);
	btn_Scene8 = (Button) findViewById(R.id.btn_scene8);
	btn_Scene9 = (Button) findViewById(R.id.btn_scene9);
	btn_Scene10 = (Button) findViewById(R.id.btn_scene10);
	btn_Scene11 = (Button) findViewById(R.id.btn_scene11);
	btn_Scene12 = (Button) findViewById(R.id.btn_scene12);
	btn_Scene13 = (Button) findViewById(R.id.btn_scene13);
	btn_Scene14 = (Button) findViewById(R.id.btn_scene14);
	btn_Scene15 = (Button) findViewById(R.id.btn_scene15);
	btn_Scene16 = (Button) findViewById(R.id.btn_scene16);
	btn_Scene17 = (Button) findViewById(R.id.btn_scene17);
	btn_Scene18 = (Button) findViewById(R.id.btn_scene18);
	btn_Scene19 = (Button) findViewById(R.id.btn_scene19);
	btn_Scene20 = (Button) findViewById(R.id.btn_scene20);
	btn_Scene21 = (Button) findViewById(R.id.btn_scene21);
	btn_Scene22 = (Button) findViewById(R.id.btn_scene22);
	btn_Scene23 = (Button) findViewById(R.id.btn_scene23);
	btn_Scene24 = (Button) findViewById(R.id.btn_scene24);
	btn_Scene25 = (Button) findViewById(R.id.btn_scene25);
	btn_Scene26 = (Button) findViewById(R.id.btn_scene26);
	btn_Scene27 = (Button) findViewById(R.id.btn_scene27);
	btn_Scene28 = (Button) findViewById(R.id.btn_scene28);
	btn_Scene29 = (Button) findViewById(R.id.btn_scene29);
	btn_Scene30 = (Button) findViewById(R.id.btn_scene30);
	btn_Scene31 = (Button) findViewById(R.id.btn_scene31);
	btn_Scene32 = (Button) findViewById(R.id.btn_scene32);
	btn_Scene33 = (Button) findViewById(R.id.btn_scene33);
	btn_Scene34 = (Button) findViewById(R.id.btn_scene34);
	btn_Scene35 = (Button) findViewById(R.id.btn_scene35);
	btn_Scene36 = (Button) findViewById(R.id.btn_scene36);
	btn_Scene37 = (Button) findViewById(R.id.btn_scene37);
	btn_Scene38 = (Button) findViewById(R.id.btn_scene38);
	btn_Scene39 = (Button) findViewById(R.id.btn_scene39);
	
	//Button Buf
	ButtonBuf = new Button[WifiUiMsg.SceneMax];
	ButtonBuf[0]=btn_Scene0;ButtonBuf[1]=btn_Scene1;ButtonBuf[2]=btn_Scene2;
	ButtonBuf[3]=btn_Scene3;ButtonBuf[4]=btn_Scene4;ButtonBuf[5]=btn_Scene5;
	ButtonBuf[6]=btn_Scene6;ButtonBuf[7]=btn_Scene7;ButtonBuf[8]=btn_Scene8;
	ButtonBuf[9]=btn_Scene9;ButtonBuf[10]=btn_Scene10;ButtonBuf[11]=btn_Scene11;
	ButtonBuf[12]=btn_Scene12;ButtonBuf[13]=btn_Scene13;ButtonBuf[14]=btn_Scene14;
	ButtonBuf[15]=btn_Scene15;ButtonBuf[16]=btn_Scene16;ButtonBuf[17]=btn_Scene17;
	ButtonBuf[18]=btn_Scene18;ButtonBuf[19]=btn_Scene19;ButtonBuf[20]=btn_Scene20;
	ButtonBuf[21]=btn_Scene21;ButtonBuf[22]=btn_Scene22;ButtonBuf[23]=btn_Scene23;
	ButtonBuf[24]=btn_Scene24;ButtonBuf[25]=btn_Scene25;ButtonBuf[26]=btn_Scene26;
	ButtonBuf[27]=btn_Scene27;ButtonBuf[28]=btn_Scene28;ButtonBuf[29]=btn_Scene29;
	ButtonBuf[30]=btn_Scene30;ButtonBuf[31]=btn_Scene31;ButtonBuf[32]=btn_Scene32;
	ButtonBuf[33]=btn_Scene33;ButtonBuf[34]=btn_Scene34;ButtonBuf[35]=btn_Scene35;
	ButtonBuf[36]=btn_Scene36;ButtonBuf[37]=btn_Scene37;ButtonBuf[38]=btn_Scene38;
	ButtonBuf[39]=btn_Scene39;
	// This activity is the click and long-click listener for every scene button, so both handlers
	// below identify the button by id.
	for(int i=0;i<WifiUiMsg.SceneMax;i++)
	{
		ButtonBuf[i].setOnLongClickListener(this);
		ButtonBuf[i].setOnClickListener(this);
	}

	}

	/*
	 * Right Button
	 * */
	public void btnmainright(View v){
		
		Intent intent =new Intent(this,DialogRightActivity.class); 
		startActivity(intent);
	}
	
	/*
	 * Main Return Button
	 * */
	public void btn_sceneback(View v){
		
			this.finish();
		
		
	}

	
	/**
	 * Finds the pressed button's slot by comparing view ids. If no slot matches, Channel stays 0
	 * and scene 0 is sent.
	 */
	public void onClick(View v) {	
		int Channel = 0;
		for(int i=0;i<WifiUiMsg.SceneMax;i++)
		{
			if(v.getId()==ButtonBuf[i].getId())
			{
				Channel = i;
				break;				
			}			
		}		
		// 取得全局Wifi变量
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 Wifi = myApp.GetWifi();		
		// The channel sent is the slot index, not an offset device index. For example, pressing
		// btn_scene7 sends 7.
		Wifi.OpenOneScene(Channel);		
	}
	//Setting text
	public void btn_set(View v)
	{
		Intent intent =new Intent(this,Settings_SceneNameActivity.class); 
			startActivity(intent);
	}

	@Override
	public boolean onLongClick(View v) {
		// Same id search as onClick; an unmatched view likewise resolves to channel 0.
		int Channel = 0;
		for(int i=0;i<WifiUiMsg.SceneMax;i++)
		{
			if(v.getId()==ButtonBuf[i].getId())
			{
				Channel = i;
				break;				
			}			
		}
		// These static values are left in WifiUiMsg for the settings screen opened next. For
		// example, channel 6 sets SceneIndex 6 and DeviceIndex 297, and channel 1 gives
		// DeviceIndex 33.
		WifiUiMsg.SceneIndex = Channel;
		if(Channel<4)
			WifiUiMsg.DeviceIndex = Channel+32;
		else
			WifiUiMsg.DeviceIndex = Channel+291;
		
		Intent intent =new Intent(this,Settings_SceneActivity.class); 
		startActivity(intent);
		// Returning true consumes the long press, so the release is not also delivered to onClick
		// to run this scene.
		return true;
	}

}
