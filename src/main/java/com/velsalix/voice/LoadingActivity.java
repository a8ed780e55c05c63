/*
 * Startup screen that reads or initialises the MindSecurityOn setting, then binds and starts
 * WifiService. It installs a Handler on the application object to react to the service's first
 * results. On FLAG_INIT_SUCCESS it opens MainWeixin. On a wrong password or when the user confirms
 * an offline alert, it stops the service, closes the Wi-Fi link and returns to Login. On an init
 * failure it stops and closes both and finishes with a toast. The ServiceConnection bound in
 * onCreate is unbound in onDestroy, so the binding lasts as long as this activity.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Toast;

//*****************************************************************************
//启动画面
//*****************************************************************************
public class LoadingActivity extends Activity {	
	public Thread thread = null;
	//*****************************************************************************
	//生命周期
	//*****************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
  	      
		MyApp application = (MyApp)getApplication();
		Handler handlerParent = application.GetHandler();//获取处理指针
				
		//-----------------------------------------------------------------
		Handler handerWifiMsg = new Handler(){
			 @Override
			 public void handleMessage(Message msg) {
				// The intent is built for each message so the cases that stop the service use the
				// same explicit intent that started it.
				Intent IntentService = new Intent( "com.velsalix.voice.WifiService" ).setPackage(getPackageName());										 
				Wifi_2 wifiClose = application.GetWifi();
			
				 switch (msg.what) {
					case Wifi_2.FLAG_WrongPassword://提示后返回登录界面
						// The service is stopped and the Wi-Fi link closed before returning to
						// login, so the next login starts fresh. CLEAR_TOP drops any activities
						// above an existing Login.
						stopService(IntentService);
						wifiClose.Close();
						LoadingActivity.this.finish();//登录界面	
						Intent login = new Intent(LoadingActivity.this, Login.class);//登录界面
						login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(login); 
						// The toast is created after finish() because the activity stays usable as
						// a context until it is destroyed.
						Toast.makeText(LoadingActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						break;
				    case Wifi_2.FLAG_INIT_SUCCESS://登录转入初始化
						// Only this screen is replaced; the service keeps running for the main
						// screen.
						LoadingActivity.this.finish();
						Intent home = new Intent(LoadingActivity.this, MainWeixin.class);//主界面
						startActivity(home); 
					    break;
					case Wifi_2.FLAG_INIT_FAILED://提示
					    stopService(IntentService);
				    	wifiClose.Close();
						LoadingActivity.this.finish();
						// A hint to check the network connection or the IP/domain is appended to
						// the service's text. No other screen is started.
						Toast.makeText(LoadingActivity.this, msg.obj.toString()+"请检查网络是否连接或者IP域名是否正确。", Toast.LENGTH_SHORT).show();	
						break;	
					case Wifi_2.FLAG_SEND_FAILED://提示
					    // A send failure only closes this screen; the service is left running.
					    LoadingActivity.this.finish();
						Toast.makeText(LoadingActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();	
						break;
					case Wifi_2.FLAG_OFFLINE://提示网络离线
						// The alert is modal. The service is stopped and Login opened only when
						// the user presses OK, and this activity stays open behind the alert until
						// then.
						new AlertDialog.Builder(LoadingActivity.this).setIcon(getResources().getDrawable(R.drawable.login_error_icon)).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
			        			stopService(IntentService);
			        			Wifi_2 wifiClose = application.GetWifi();
			        			wifiClose.Close();
			        			//转入Activity
			        			Intent login = new Intent(LoadingActivity.this, Login.class);//登录界面
					            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						        startActivity(login);
			        			//结束Activity
			        		    LoadingActivity.this.finish();
		        			}
		        		}).setMessage("网络离线,请重新登录！").create().show();
					    break;
				 }
				 super.handleMessage(msg);
		    }
		};	           	
		application.SetHandler(handerWifiMsg);	
		//-----------------------------------------------------------------
		int mindSecurityOn= readPreferencesInt(WifiUiMsg.PROGRAM_ID,"MindSecurityOn");
		if(mindSecurityOn==-1){
			mindSecurityOn = 1;//未保存时默认开启
			writePreferencesInt(WifiUiMsg.PROGRAM_ID,"MindSecurityOn",1);
		}
		//-----------------------------------------------------------------
		WifiUiMsg.MindSecurityOn = mindSecurityOn;
		
		// The service is bound before it is started. Any exception is swallowed, so a failure here
		// leaves the screen waiting with no result message.
		try {
	    	Intent IntentService = new Intent( "com.velsalix.voice.WifiService" ).setPackage(getPackageName());      	
			bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
			startService(IntentService);
		} catch (Exception e){}
    }
    //*****************************************************************************
  	//服务连接与启动
  	//*****************************************************************************
    ServiceConnection conn = new ServiceConnection(){
		// Both callbacks are empty; the binding is only held and its binder is never used.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {					
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {					
		}		
	};
    //*****************************************************************************
    //生命周期
    //*****************************************************************************
    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate.
        unbindService(conn);
        super.onDestroy();
    }
    //*****************************************************************************
  	//保存/读取String信息
  	//*****************************************************************************
    public String readPreferences(String perferencesName,String key) { 
    	// Returns null when the key has never been written.
    	SharedPreferences preferences = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
    	String result = preferences.getString(key,null);
        return result;  
    }  
    public int readPreferencesInt(String perferencesName,String key) { 
    	// Returns -1 when the key is absent, which onCreate uses as its "not saved" marker.
    	SharedPreferences preferences = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
    	int result = preferences.getInt(key, -1);
        return result;  
    } 
    public void writePreferences(String perferencesName,String key,String value) { 
        // MODE_MULTI_PROCESS makes the file be reloaded if another process changed it, and
        // commit() writes before returning, so values are current across processes.
        SharedPreferences preferences = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    } 
    public void writePreferencesInt(String perferencesName,String key,int value) { 
        // Same synchronous commit as writePreferences, storing an int.
        SharedPreferences preferences = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
