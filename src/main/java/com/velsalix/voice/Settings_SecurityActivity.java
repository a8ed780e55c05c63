/*
 * Changes the four-character device password and toggles the MindSecurityOn preference. onResume
 * loads that preference, defaulting it to 1, sets the switch and gives MyApp a Handler; the switch
 * listener writes 1 or 0 back. btn_Yes stores the entered text in the Password field and sends it
 * from a worker thread that polls the shared WifiUiMsg.Function. The handler's change-password
 * case then saves that same field to WifiUiMsg, the preferences and the Wifi_2 object before
 * closing, and a timeout posts a private failure code instead.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

public class Settings_SecurityActivity extends Activity {
	private EditText edittext_securitynew = null;
	private Switch switchMindSecurity = null;
	/**
	 * Private what code the password thread posts when its polling window ends without
	 * confirmation.
	 */
	private static final int FLAG_ChangePassword_FAILED = 0xefee;
	@Override
	protected void onResume() 
	{
		// readPreferencesInt returns -1 for a missing key, so a first run stores and uses 1.
		// setChecked below fires the listener from onCreate, which writes the value again whenever
		// the checked state changes.
		int mindSecurityOn = readPreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn");
		if(mindSecurityOn == -1)
		{
			writePreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn", 1);					
			mindSecurityOn = 1;
		}
		WifiUiMsg.MindSecurityOn = mindSecurityOn;
		if(WifiUiMsg.MindSecurityOn == 1)
			switchMindSecurity.setChecked(true);
		else
			switchMindSecurity.setChecked(false);

		MyApp myApp = (MyApp) getApplication();
		myApp.GetHandler();
		Handler handerWifiMsg = new Handler()
		{			
			@Override
			public void handleMessage(Message msg) 
			{			
				switch (msg.what) 
				{
				// Setting Function lets btn_Yes's polling thread stop. The Password field still
				// holds the text btn_Yes accepted, and it is copied to WifiUiMsg.txtPassword, the
				// stored preference and wifi.Password, so later reads of any of these see the new
				// value.
				case Wifi_2.FLAG_ChangePassword:
			        WifiUiMsg.Function = Wifi_2.FLAG_ChangePassword;
			        WifiUiMsg.txtPassword = Password;
			        writePreferences(WifiUiMsg.PROGRAM_ID, "Password", Password);
			        MyApp myApp = (MyApp) getApplication();
			        Wifi_2 wifi = myApp.GetWifi();
			        wifi.Password = Password;
					Toast.makeText(Settings_SecurityActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
					finish();
					break;
				case Wifi_2.FLAG_SEND_FAILED:
					Toast.makeText(Settings_SecurityActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show(); 	
					break;
				case Wifi_2.FLAG_OFFLINE:
					new AlertDialog.Builder(Settings_SecurityActivity.this)     
	       			.setIcon(Settings_SecurityActivity.this.getResources().getDrawable(R.drawable.login_error_icon))
	       			.setTitle("提示")     
	       			.setPositiveButton("确定", null)     
	       			.setMessage("网络离线,请重新登录！")     
	       			.create()
	       			.show(); 	
					break;
				case Wifi_2.FLAG_WrongPassword:
				{										
					Toast.makeText(Settings_SecurityActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show(); 			
					break;
				}	
				case FLAG_ChangePassword_FAILED:
					Toast.makeText(Settings_SecurityActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.settings_security);
		edittext_securitynew = (EditText) findViewById(R.id.edittext_securitynew);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.INVISIBLE);
		switchMindSecurity = (Switch)findViewById(R.id.switchMindSecurity);
		switchMindSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					writePreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn", 1);	
				}else{
					writePreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn", 0);	
				}
			}
		});
	}
	ProgressBar progressBar1 = null;
	/**
	 * Holds the last text btn_Yes accepted; the handler reads it on confirmation, so it must not
	 * change between the send and the reply.
	 */
	String Password = "1234";
	public void btn_Yes(View v) {
		Password = edittext_securitynew.getText().toString().trim();
		// Only the length is checked, after trimming, so any four characters pass; " ab12 "
		// becomes "ab12" and is sent.
		if(Password.length() == 4)
		{
			// Final so the worker thread can capture it; the i < 4 guard keeps the copy inside the
			// buffer.
			final char [] Passwordbuf = new char[4];
			int i = 0;
			for (char s : Password.toCharArray())
			{
				if(i < 4)
				{
					Passwordbuf[i++] = s;						
				}
			}
			progressBar1.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
	    		public void run()
	    		{
					// Cleared first so that an earlier confirmation cannot count for this send;
					// the loop below waits at least about four seconds.
					WifiUiMsg.Function = 0;
					MyApp myApp = (MyApp) getApplication();
					Wifi_2 wifi = myApp.GetWifi();    
					wifi.ChangePassword(Passwordbuf);
			    	for(int i=0; i<4000; i++)
		       		{
		       			if(WifiUiMsg.Function == Wifi_2.FLAG_ChangePassword) break;
		       			try 
		       			{
							Thread.sleep(1);
						} 
		       			catch (InterruptedException e) 
						{
							e.printStackTrace();
							
						}	
		       		}
			    	// Success needs no message here, because the handler's own case finishes the
			    	// activity; only a timeout posts the failure code.
			    	if(WifiUiMsg.Function != Wifi_2.FLAG_ChangePassword)
			    	{
			    		Message message = new Message();
			    		message.what = FLAG_ChangePassword_FAILED;
			    		message.obj = "保存失败！";
			    		Handler handerWifiMsg = myApp.GetHandler();
			    		handerWifiMsg.sendMessage(message);
			    	}				    	
	    		}
			}).start();							
		}
		else
		{	
			new AlertDialog.Builder(this)     
			.setIcon(this.getResources().getDrawable(R.drawable.login_error_icon))
			.setTitle("警告")     
			.setPositiveButton("确定", null)     
			.setMessage("密码必须为4位数字或者字符！")     
			.create()
			.show();      								
		} 
	}

	public void btn_No(View v) {
		finish();
	}
	
	public String readPreferences(String perferencesName, String key) 
	{
		SharedPreferences preferences = getSharedPreferences(perferencesName, Activity.MODE_PRIVATE);
		// Returns null when the key is missing.
		String result = preferences.getString(key, null);

		return result;
	}
	
	public int readPreferencesInt(String perferencesName, String key) 
	{
		SharedPreferences preferences = getSharedPreferences(perferencesName, Activity.MODE_PRIVATE);
		// A missing key reads as -1, so a stored -1 cannot be told apart from an absent one.
		int result = preferences.getInt(key, -1);

		return result;
	}

	public void writePreferences(String perferencesName, String key,String value) 
	{
		SharedPreferences preferences = getSharedPreferences(perferencesName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes to storage synchronously on the calling thread.
		editor.commit();
	}
	
	public void writePreferencesInt(String perferencesName, String key,int value) 
	{
		SharedPreferences preferences = getSharedPreferences(perferencesName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
