/*
 * Holds one Wifi_2 object and one Handler for the whole process so screens can share them; Login
 * replaces the default Handler through SetHandler.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Application;
import android.os.Handler;

public class MyApp extends Application { 
	public Wifi_2 wifi = new Wifi_2(null);	
	public Handler handerWifiMsg = null; //异步消息处理
	
	@Override
	public void onCreate() {
		super.onCreate();
		handerWifiMsg = new Handler(); 
	}
	
	public void SetWifi(Wifi_2 wifi) {
		this.wifi = wifi;
	}
	
	public Wifi_2 GetWifi() {
		return wifi;
	}	
	
	public void SetHandler(Handler handler) {
		handerWifiMsg = handler;
	}
	
	public Handler GetHandler() {
		return handerWifiMsg;
	}	
}
