/*
 * Lists 50 wireless device rows, labelled from WifiUiMsg.DeviceName entries 331 to 380, and opens
 * Settings_DeviceNameActivity for the row tapped. onCreate builds and adds the rows, and onResume
 * refreshes their labels and hands a new message handler to MyApp. onClick turns the row into
 * shared WifiUiMsg indexes before starting the next screen. The label loop in onResume relies on
 * onCreate having filled the arrays.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Settings_WirelessActivity extends Activity implements View.OnLongClickListener,View.OnClickListener
{
	private TextView textviewWireless[] = null;	
	private RelativeLayout relativelayoutWireless[] = null;
	private RelativeLayout relativelayoutWirelessElement[] = null;

	private LinearLayout linearlayoutWireless = null;
	
    public ProgressDialog mpdialog=null;
	
	@Override
	protected void onResume()
	{
		// Labels are refreshed on every resume, so changes to WifiUiMsg.DeviceName made while away
		// show on return; row i shows DeviceName[i+331].
		for(int i=0;i<50;i++)
		{
		    textviewWireless[i].setText(WifiUiMsg.DeviceName[i+331]);            
		}

		MyApp myApp = (MyApp)getApplication();
		Handler handerWifiMsg = myApp.GetHandler();

		// Only the reconnect codes and the wrong-password code are handled; any other code goes
		// only to the base handler.
		handerWifiMsg = new Handler()
		{
			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg)//处理网络数据
			{
				switch(msg.what)
				{
				case Wifi_2.FLAG_SEND_FAILED:
				try{
		        	ServiceConnection conn = new ServiceConnection()
		    		{
		    			public void onServiceDisconnected(ComponentName name)//当服务断开连接时回调
		    			{

		    			}
		    			public void onServiceConnected(ComponentName name, IBinder service)//当服务启动连接时回调
		    			{
		    				
		    			}
		    		};
		    		Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
		    		// BIND_AUTO_CREATE creates the service if needed, and startService keeps it
		    		// running after the immediate unbind. Exceptions are swallowed, and then the
		    		// toast is skipped.
		    		bindService(IntentService, conn, Service.BIND_AUTO_CREATE);//启动并绑定Service
		    		startService(IntentService);//启动Service
		    		unbindService(conn);
		    		Toast.makeText(Settings_WirelessActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
		        	}catch(Exception e){
		        		
		        	}
				break;
				case Wifi_2.FLAG_OFFLINE:
					try{
			        	ServiceConnection conn = new ServiceConnection()
			    		{
			    			public void onServiceDisconnected(ComponentName name)//当服务断开连接时回调
			    			{

			    			}
			    			public void onServiceConnected(ComponentName name, IBinder service)//当服务启动连接时回调
			    			{
			    				
			    			}
			    		};
			    		Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
			    		bindService(IntentService, conn, Service.BIND_AUTO_CREATE);//启动并绑定Service
			    		startService(IntentService);//启动Service
			    		unbindService(conn);
			    		Toast.makeText(Settings_WirelessActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
			        	}catch(Exception e){
			        		
			        	}
					break;
				case Wifi_2.FLAG_WrongPassword:
					Toast.makeText(Settings_WirelessActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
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
	    
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);//第二个activity  finish时关闭动画效果
    }
    
	
    
	public void onCreate(Bundle savedInstanceState) 
	{
    			
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.settings_wireless);
    	overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);//第二个activity打开时只用到打开动画效果
 	
		linearlayoutWireless  = (LinearLayout)findViewById(R.id.linearlayoutWireless);
	    
		relativelayoutWirelessElement = new RelativeLayout[50];
		relativelayoutWireless = new RelativeLayout[50];
		textviewWireless = new TextView[50];

		for(int i=0;i<50;i++)
		{
			relativelayoutWirelessElement[i] = (RelativeLayout)getLayoutInflater().inflate(R.layout.devicectrl_wireless_element, null);
			relativelayoutWireless[i] = (RelativeLayout)relativelayoutWirelessElement[i].findViewById(R.id.relativelayoutWireless);
			textviewWireless[i] = (TextView)relativelayoutWirelessElement[i].findViewById(R.id.textviewWireless);
			
			relativelayoutWireless[i].setOnClickListener(this);
			relativelayoutWireless[i].setOnLongClickListener(this);
		    
			// Rows get consecutive ids from a fixed base so onClick can map a view back to its
			// index. Every id is negative, from the base up to the base plus 49.
			relativelayoutWireless[i].setId(-61167+i);
		}

		for(int i=0;i<50;i++)
		{
			linearlayoutWireless.addView(relativelayoutWirelessElement[i]);
		}
	}
	
	
	
	
	@Override
	public boolean onLongClick(View v) 
	{
		// Returning false leaves the long press unconsumed.
		return false;
	}
	
	public void onClick(View v)
	{
		// Finds the tapped row by id. If none matches, WirelessIndex keeps its previous value.
		for(int i=0;i<50;i++)
		{
			if(v.getId() == relativelayoutWireless[i].getId())
			{			
				WifiUiMsg.WirelessIndex = i;
				break;
			}
		}
		
		// Fixed offsets map a row to shared slots; row 2 gives DeviceIndex 333 and EventIndex 563.
		WifiUiMsg.DeviceIndex = WifiUiMsg.WirelessIndex+331;
		WifiUiMsg.EventIndex = WifiUiMsg.WirelessIndex+561;
		
	Intent  intent = new Intent(this, Settings_DeviceNameActivity.class);
	startActivity(intent);
	}

	
	public void btn_windowback(View v)
	{
    	//编写系统按键逻辑
		finish();
    }
    


	/**
	 * Splits on '#' with no limit, so trailing empty entries are dropped: "a##" reads back as
	 * ["a"], and a key never written reads back as one empty string.
	 */
	public String[] readPreferencesStringBuf(String perferencesName, String key) 

	{
		String strBuf = null;
		String[] sourceStrArray = null;
		
        String regularEx = "#";       
		SharedPreferences settings = this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		strBuf = settings.getString(key,"");
		sourceStrArray = strBuf.split(regularEx);
		return sourceStrArray;
	}
	

	/**
	 * Each element is followed by '#', and a null element is written as "null". A null or empty
	 * array leaves the stored value as it was.
	 */
	public void writePreferencesStringBuf(String perferencesName, String key, String[] stringBuf) 
	{
	        String regularEx = "#"; 
	        String str = "";
	        
	        SharedPreferences settings = this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
	        if ((stringBuf != null)&&(stringBuf.length>0))
	        {
				for(String each : stringBuf)
				{
					str = str + each;
					str = str + regularEx;
					
				}
				SharedPreferences.Editor et=settings.edit();
				et.putString(key, str);
				et.commit();
			}
        
	}
}
