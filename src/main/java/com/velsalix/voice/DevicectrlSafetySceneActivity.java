/*
 * Shows four safety-scene buttons whose click handlers each take the shared Wifi_2 from MyApp and
 * call OpenSafetyScene with a fixed channel from 0 to 3. A long press on a button does not send
 * anything; it records that channel in the static WifiUiMsg.SafetySceneChannel and opens
 * Settings_SafetySceneActivity. Each onResume builds a new Handler and stores it in MyApp through
 * SetHandler, so messages sent to that handler land on this screen. The handler confirms a scene
 * with a vibration and a toast, restarts WifiService on send failure or offline, and shows
 * wrong-password text. onCreate must find the buttons before onResume touches them.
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

public class DevicectrlSafetySceneActivity extends Activity implements View.OnLongClickListener{
	/**
	 * The four button fields stay null until onCreate looks them up, and onResume dereferences
	 * them without a check.
	 */
	public Button btn_SafetyContrl1 = null;
	public Button btn_SafetyContrl2 = null;
	public Button btn_SafetyContrl3 = null;
	public Button btn_SafetyContrl4 = null;
@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	@Override
	protected void onResume() {
		// Listeners are attached again on every resume; setting a listener replaces the earlier
		// one, so presses are not doubled.
		btn_SafetyContrl1.setOnLongClickListener(this);	
		btn_SafetyContrl2.setOnLongClickListener(this);	
		btn_SafetyContrl3.setOnLongClickListener(this);	
		btn_SafetyContrl4.setOnLongClickListener(this);		
		// 取得全局Wifi变量
		MyApp myApp = (MyApp) getApplication();

		/*****************把消息传给设置界面************************************/
		Handler handerWifiMsg = myApp.GetHandler();
		handerWifiMsg = new Handler()
		{   @Override  
		    public void handleMessage(Message msg) {          
               switch(msg.what)
               {
               // msg.obj carries the channel as text. For example "2" selects the third message
               // string, which matches the channel sent by btn_SafetyContrl3.
               case Wifi_2.FLAG_OpenSafetyScene://Socket接收数据
                   {
                	   // msg.obj must be non-null and its text a decimal integer, or the exception
                	   // escapes handleMessage. A value outside 0 to 3 leaves strMsg empty, yet
                	   // the vibration and an empty toast still happen.
                	   int SafetyChannel = Integer.parseInt(msg.obj.toString());
                	   String strMsg="";
                	   
                	   if(SafetyChannel==0)
                	   {
                		   strMsg="全部撤防已执行！";
                	   }
                	   else if(SafetyChannel==1)
                	   {
                		   strMsg="全部布防已执行！";
                	   }
                	   else if(SafetyChannel==2)
                	   {
                		   strMsg="夜间布防已执行！";
                	   }
                	   else if(SafetyChannel==3)
                	   {
                		   strMsg="回家撤防已执行！";
                	   }
                	   
                	   Vibrator mVibrator;
					   mVibrator = (Vibrator)getApplication().getSystemService(Service.VIBRATOR_SERVICE);
					   // Pattern timings are in milliseconds: wait 0, then vibrate 500. A repeat
					   // index of -1 plays the pattern once.
					   long[] pattern = {0,500};// 停止 开启
					   mVibrator.vibrate(pattern,-1); 
					   Toast.makeText(DevicectrlSafetySceneActivity.this, strMsg,Toast.LENGTH_SHORT).show();
					   
                   }
                   break;
               case Wifi_2.FLAG_SEND_FAILED://Socket连接失败并尝试重连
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
                       // setPackage limits resolution of the action string to this app's own
                       // package.
                       Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
                       // The service is bound with BIND_AUTO_CREATE and also started. Because it
                       // is started, it keeps running after unbindService releases the binding.
                       bindService(IntentService, conn, BIND_AUTO_CREATE);
                       startService(IntentService);//启动WIFI服务
                       unbindService(conn);
                       
                       Toast.makeText(DevicectrlSafetySceneActivity.this, "发送失败，网络正在重新连接...",Toast.LENGTH_SHORT).show();
                	} catch (Exception e) {
				  
                	}
                	break;
               // Same restart sequence as the send-failure case; only the toast text differs.
               case Wifi_2.FLAG_OFFLINE://wifi未连接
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
                           Toast.makeText(DevicectrlSafetySceneActivity.this, "网络离线，正在重新连接...",Toast.LENGTH_SHORT).show();
                    	} catch (Exception e) {
    				  
                    	}
                       break;

               case Wifi_2.FLAG_WrongPassword:
            	   // The text comes from msg.obj, which must be non-null here.
            	   Toast.makeText(DevicectrlSafetySceneActivity.this, msg.obj.toString(),Toast.LENGTH_SHORT).show();
            	   break;
            	}
 
               super.handleMessage(msg);
		    }
		};
		
		myApp.SetHandler(handerWifiMsg);
		
		super.onResume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.devicectrl_safetyscenectrl);
		//split the screen animation
	this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		
		btn_SafetyContrl1 = (Button) findViewById(R.id.btn_SafetyContrl1);
		btn_SafetyContrl2 = (Button) findViewById(R.id.btn_SafetyContrl2);
		btn_SafetyContrl3 = (Button) findViewById(R.id.btn_SafetyContrl3);
		btn_SafetyContrl4 = (Button) findViewById(R.id.btn_SafetyContrl4);


		}
	
	/**Right buttton*/
	public void btnmainright(View v){
		
		Intent intent =new Intent(this,Settings_SafetySwitchActivity.class); 
		      startActivity(intent);
	}
	
	/*
	 * Main Return Button
	 * */
	public void btn_back(View v){
		
			this.finish();
			}

	public void btn_SafetyContrl1(View v){
	
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();	
		// Channel 0 matches the first message string in the handler; buttons 2 to 4 send 1, 2 and
		// 3 in the same way.
		wifi.OpenSafetyScene(0);//全部撤防   
	}
	public void btn_SafetyContrl2(View v){	
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();	
		wifi.OpenSafetyScene(1);//全部布防   
	}
	public void btn_SafetyContrl3(View v){
		
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();	
		wifi.OpenSafetyScene(2);//夜间布防   
		}

	public void btn_SafetyContrl4(View v){
		 
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();	
		wifi.OpenSafetyScene(3);//回家撤防   
		}
	/**Switch visit History*/
	public void btn_SafetyContrlHistory(View v){
			Intent intent =new Intent(this,Settings_SafetyHistoryActivity.class); 
			startActivity(intent);
		}
	@Override
	public boolean onLongClick(View v) {
		// Maps the pressed button to its channel. An unknown id leaves SafetySceneChannel at its
		// previous value but still opens the settings screen.
		switch(v.getId()){
        case R.id.btn_SafetyContrl1:
            WifiUiMsg.SafetySceneChannel = 0;            
            break;
        case R.id.btn_SafetyContrl2:
            WifiUiMsg.SafetySceneChannel = 1;           
            break;
        case R.id.btn_SafetyContrl3:
            WifiUiMsg.SafetySceneChannel = 2;
            break;
        case R.id.btn_SafetyContrl4:
            WifiUiMsg.SafetySceneChannel = 3;
            break;
        default:
            break;                
            
		}
		  Intent intent =new Intent(this,Settings_SafetySceneActivity.class); 			  
	      startActivity(intent);
	    // Returning true consumes the long press, so the button's click does not also send its
	    // scene when the finger lifts.
	    return true;
		
	}	

}
