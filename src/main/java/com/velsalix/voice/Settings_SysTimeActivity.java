/*
 * Reads the remote device's clock through the `Wifi_2` instance that `MyApp` shares, and sets that
 * clock from the phone's current time. A read request from `btn_ReadSysTime` comes back to the
 * handler installed in `onResume` as an `int[7]`, which is formatted into the text view.
 * `btn_SetSysTime` formats the local time with a Chinese-locale pattern and picks two-digit fields
 * from fixed character positions. It packs them into a `short[7]` in the same order as the reply,
 * sends it, pauses 30 ms and then asks for a readback so the view shows the device's new value.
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
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Settings_SysTimeActivity extends Activity{
	
	/**
	 * Shows the last time read from the device.
	 */
	private TextView textview_ReadSysTime = null;
	
	@Override
	protected void onResume() {
		MyApp app = (MyApp)getApplication();
		app.GetHandler();
		
		Handler handerWifiMsg = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch(msg.what)
				{

				case Wifi_2.FLAG_WrongPassword://提示Toast
				{
					Toast.makeText(Settings_SysTimeActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
					
					break;
				}
				// Restarts the `WifiService` by bind, start and unbind, as on the other settings
				// screen; any exception is dropped.
				case Wifi_2.FLAG_SEND_FAILED://断线重连
					
					try
					{
						ServiceConnection conn = new ServiceConnection()
				        {
							@Override
							public void onServiceDisconnected(ComponentName name) {
								
							}

							@Override
							public void onServiceConnected(ComponentName name,IBinder service) {
								
							}
				        };
				
				        Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
				        Settings_SysTimeActivity.this.bindService(IntentService, conn,Context.BIND_AUTO_CREATE);
				        Settings_SysTimeActivity.this.startService(IntentService);
				        Settings_SysTimeActivity.this.unbindService(conn);
				        Toast.makeText(Settings_SysTimeActivity.this,"发送失败，网络正在重新连接...",Toast.LENGTH_SHORT).show();
					}
		            catch(Exception e)
		            {
		            }
					
					break;
					
				case Wifi_2.FLAG_OFFLINE://断线重连
					
					try
					{
						ServiceConnection conn = new ServiceConnection()
				        {
							@Override
							public void onServiceDisconnected(ComponentName name) {
								
							}

							@Override
							public void onServiceConnected(ComponentName name,IBinder service) {
								
							}
				        };
				
				        Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
				        Settings_SysTimeActivity.this.bindService(IntentService, conn,Context.BIND_AUTO_CREATE);
				        Settings_SysTimeActivity.this.startService(IntentService);
				        Settings_SysTimeActivity.this.unbindService(conn);
				        Toast.makeText(Settings_SysTimeActivity.this,"网络离线，正在重新连接...",Toast.LENGTH_SHORT).show();
					}
		            catch(Exception e)
		            {
		            }
					
					break;	
					
				case Wifi_2.FLAG_ReadSystemTime: //读取日期时间
					
					// Layout: [0] two-digit year, [1] month, [2] day, [3] hour, [4] minute, [5]
					// second, [6] weekday number.
					int[] TimeBuf = (int[])msg.obj;
					
					String hour="",minute="",second="";
					
					// Only hour, minute and second are zero-padded, e.g. hour 9 and minute 7 show
					// as "09:07".
					if(TimeBuf[3]<10){hour="0"+String.valueOf(TimeBuf[3]);}else{hour=String.valueOf(TimeBuf[3]);}
					if(TimeBuf[4]<10){minute="0"+String.valueOf(TimeBuf[4]);}else{minute=String.valueOf(TimeBuf[4]);}
					if(TimeBuf[5]<10){second="0"+String.valueOf(TimeBuf[5]);}else{second=String.valueOf(TimeBuf[5]);}
					
					
					textview_ReadSysTime.setText(
							"20"+TimeBuf[0]+"年"+TimeBuf[1]+"月"+TimeBuf[2]+"日"+
							hour+":"+
							minute+":"+
							second+"星期"+TimeBuf[6]
					);
					
					break;
					
					
				}
				
				super.handleMessage(msg);
			}};
		
		app.SetHandler(handerWifiMsg);
		
		
		
		super.onResume();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings_systime);
		
		textview_ReadSysTime = (TextView)findViewById(R.id.textview_ReadSysTime);
	}
	
	/**
	 * Only sends the request; the result arrives later as a `FLAG_ReadSystemTime` message.
	 */
	public void btn_ReadSysTime(View v)
	{
		MyApp app = (MyApp)getApplication();
		
		Wifi_2 wifi = app.GetWifi();
		
		wifi.ReadSystemTime();
		
	}
	
	public void btn_SetSysTime(View v)
	{
		// With this pattern the characters fall at fixed indices: year 0–3, month 5–6, day 8–9,
		// hour 11–12, minute 14–15, second 17–18, and the weekday character at 21 after "星期". The
		// loop relies on these positions.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日HH:mm:ssEEEE", Locale.CHINA);
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		
		// Fills indices 0–11 with six digit pairs (last two year digits first) and index 12 with
		// the weekday character.
		char[] time=new char[40];
        int j=0;
        int i=0;
        char[] list=str.toCharArray();
        for(char ch:list)
        {
         if(i==2 || i==3 || //取0-9的数字
          
           i==5 || i==6 || 
           i==8 || i==9 || 
           i==11 || i==12 ||
           i==14 || i==15 ||
           i==17 || i==18 ||
           i==21        //取汉字的星期一
           ){
                 
                 
                 time[j]=ch;
                 j=j+1;
                 
         }
         i=i+1;
        }
        
        // Turns the weekday character into a digit at index 13 and then sets index 12 to '0', so
        // the last pair reads e.g. "03" for 三. 日, 七 and 天 all map to 7.
        if (time[12] == '一'){
       	 time[13] = '1';
        }
        if (time[12] == '二'){
       	 time[13] = '2';
        }
        if (time[12] == '三'){
       	 time[13] = '3';
        }
        if (time[12] == '四'){
       	 time[13] = '4';
        }
        if (time[12] == '五'){
       	 time[13] = '5';
        }
        if (time[12] == '六'){
       	 time[13] = '6';
        }
        if (time[12] == '日' || time[12] == '七' || time[12] == '天' ){
       	 time[13] = '7';
        }
        time[12]='0';
        
        
        short[] TimeBuf = new short[7];
        char[] pair=new char[2];
        
        // Pair k covers characters 2k and 2k+1, giving year, month, day, hour, minute, second and
        // weekday in the same order as the read reply.
        for(int k=0;k<7;k++)
        {
        	pair[0] = time[k*2];
        	pair[1] = time[k*2+1];

        	TimeBuf[k] = StringToDecimal(pair);
         
        }
        
        
        
        MyApp app = (MyApp)getApplication();
		
		Wifi_2 wifi = app.GetWifi();
		
		wifi.SetSystemTime(TimeBuf);
		
		 
		// Pauses the calling UI thread for 30 ms between the set request and the readback request.
		try {
			Thread.sleep(30);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		wifi.ReadSystemTime();
        
        
		
        
	}
	
	
	/**
	 * Closes the screen.
	 */
	public void btn_No(View v)
	{
		finish();	
	}
	
	/**
	 * Subtracts '0' (0x30) from each character and combines them as tens and units, e.g. {'2','4'}
	 * gives 20+4 = 24. Non-digit input is not checked.
	 */
	public short StringToDecimal(char[] input)
	{
		short b ;
		
		b = (short)((input[0]-0x30)*10+(input[1]-0x30));
		
		return b;
	}
	
	
	

}
