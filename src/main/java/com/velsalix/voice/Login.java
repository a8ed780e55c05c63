/*
 * Login screen for two connection modes chosen by WifiUiMsg.CommuMode: 0 means IP or domain with a
 * port, any other value means P2P. UpdateUi runs on every resume and fills the fields from
 * SharedPreferences, writing a default the first time a key is missing. login_mainweixin validates
 * the fields, saves them and starts LoadingActivity. Results come back as messages to the Handler
 * that onCreate registers in MyApp: success opens MainWeixin, and failures stop the Wifi service,
 * close the Wifi_2 object and reopen this screen.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class Login extends Activity {

	/**
	 * Assigned in onCreate, so they point at the views of the most recently created Login and stay
	 * null until then.
	 */
	public static EditText txtIP = null;
	public static EditText txtPassword = null;
	public static EditText txtDeviceAddr = null;
	public static TextView login_mode_name = null;
	public static Login instance = null;
	private Switch switchMindSecurity = null;
	private Button btn_set = null;

	
	@Override
	protected void onResume() {
		UpdateUi();
		super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
		instance = this;
		
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

		txtIP = (EditText)findViewById(R.id.login_user_edit);
		txtPassword = (EditText)findViewById(R.id.login_passwd_edit);
		txtDeviceAddr = (EditText)findViewById(R.id.login_addr_edit);
		switchMindSecurity = (Switch) findViewById(R.id.switchMindSecurity);
		btn_set = (Button) findViewById(R.id.btn_set);
		login_mode_name = (TextView) findViewById(R.id.login_mode_name);
		

		MyApp myApp = (MyApp) getApplication();
		
		myApp.GetHandler();
		// A no-argument Handler binds to the Looper of the creating thread, here the main thread
		// running onCreate. handleMessage therefore runs on the UI thread and may finish, start
		// activities and show toasts; msg.what carries a Wifi_2 flag.
		Handler handerWifiMsg = new Handler() {

			@Override 
			public void handleMessage(Message msg) {
				Intent IntentService = 
							new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
				Wifi_2 wifi = myApp.GetWifi();		
				
				switch (msg.what) {
				case Wifi_2.FLAG_INIT_SUCCESS:
					finish();
					Intent home = new Intent(Login.this, MainWeixin.class);
					startActivity(home);
					break;
				// Here and in the two teardown branches msg.obj.toString() is called, so the
				// sender must attach a non-null obj for these flags.
				case Wifi_2.FLAG_SEND_FAILED:
					finish();
					Toast.makeText(Login.this, msg.obj.toString(), 
							Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_INIT_FAILED:
					// Turning the saved switch off under the current PROGRAM_ID makes the reopened
					// Login, in IP mode, show the switch unchecked and an empty password field.
					writePreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn", 0);
					
					stopService(IntentService);
					
					wifi.Close();
					
					finish();
					
					// CLEAR_TOP recreates Login at the top of the task, and the new instance's
					// onCreate registers its own Handler in MyApp.
					Intent intent = new Intent(Login.this, Login.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);
					
					Toast.makeText(Login.this, msg.obj.toString(), 
							Toast.LENGTH_SHORT).show();
					break;
				// Unlike the failure branches, nothing is torn down until the user confirms, and
				// the saved switch state is kept.
				case Wifi_2.FLAG_OFFLINE:
					new AlertDialog.Builder ( Login.this )
					.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
					.setTitle("提示")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
							stopService(IntentService);
							
							Wifi_2 wifi = myApp.GetWifi();
							wifi.Close();
							
							Intent intent = new Intent(Login.this, Login.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							startActivity(intent);
							finish();
						}
					}).setMessage("网络离线,请重新登录！").create().show();
					break;
				case Wifi_2.FLAG_WrongPassword:
					writePreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn", 0);
					stopService(IntentService);
					
					wifi.Close();
					
					finish();
					
					Intent intent1 = new Intent(Login.this, Login.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent1);
					
					Toast.makeText(Login.this, msg.obj.toString(), 
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				super.handleMessage(msg);
			}	
		};
		
		// From here on the MyApp Handler refers to this activity; each new Login replaces the
		// previous one's handler.
		myApp.SetHandler(handerWifiMsg);
		
		switchMindSecurity = (Switch) findViewById(R.id.switchMindSecurity);
		// Saves the switch under the key of the current mode and mirrors it in WifiUiMsg.
		// UpdateUi's setChecked calls also reach this listener when the state changes; because
		// UpdateUi sets CommuMode first, the value it just read is written back to the same key.
		switchMindSecurity.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (WifiUiMsg.CommuMode == 0) {
								writePreferencesInt(WifiUiMsg.PROGRAM_ID, 
										"MindSecurityOn", 1);
								WifiUiMsg.MindSecurityOn = 1;
							} else {
								writePreferencesInt(WifiUiMsg.PROGRAM_ID, 
										"P2PMindSecurityOn", 1);
								WifiUiMsg.P2PMindSecurityOn = 1;
							}
						} else {
							if (WifiUiMsg.CommuMode == 0) {
								writePreferencesInt(WifiUiMsg.PROGRAM_ID, 
										"MindSecurityOn", 0);
								WifiUiMsg.MindSecurityOn = 0;
							} else {
								writePreferencesInt(WifiUiMsg.PROGRAM_ID, 
										"P2PMindSecurityOn", 0);
								WifiUiMsg.P2PMindSecurityOn = 0;
							}
						}
						
					}
				}	
			);
	}

	/**
	 * In IP mode the first failing check shows its dialog and stops, and the password must be
	 * exactly 4 characters after trimming whatever the switch says. In P2P mode only the account
	 * is required. This screen is not finished here; the Handler above closes it on a result
	 * message.
	 */
	public void login_mainweixin(View v) {	
		
		if (WifiUiMsg.CommuMode == 0) {
			if (txtIP.getText().toString().trim().length() <= 0) {
				new AlertDialog.Builder(this)
				.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
				.setTitle("登录错误").setPositiveButton("确定", 
						null).setMessage("账号不能为空！").create().show();
			} else if (txtPassword.getText().toString().trim().length() != 4){
				new AlertDialog.Builder(this)
				.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
				.setTitle("登录错误").setPositiveButton("确定", 
						null).setMessage("密码必须为4位数字或者字符！").create().show();
			} else if (txtDeviceAddr.getText().toString().trim().length() <= 0) {
				new AlertDialog.Builder(this)
				.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
				.setTitle("登录错误").setPositiveButton("确定", 
						null).setMessage("地址不能为空！").create().show();
			} else {  
				try {	
					WifiUiMsg.txtIP = txtIP.getText().toString().trim();
					WifiUiMsg.txtPassword = txtPassword.getText().toString().trim();
					WifiUiMsg.txtDeviceAddr = txtDeviceAddr.getText().toString().trim();
					
					int start = WifiUiMsg.txtIP.indexOf(":");
					String sPort = WifiUiMsg.txtIP.substring(start + 1);
					WifiUiMsg.PROGRAM_ID = WifiUiMsg.PROGRAM_Head + sPort;
					// Saved in the PROGRAM_Head file so the next UpdateUi loads this PROGRAM_ID
					// before reading the values written below under it.
					writePreferences(WifiUiMsg.PROGRAM_Head, "PROGRAM_ID", WifiUiMsg.PROGRAM_ID);
					
					writePreferences(WifiUiMsg.PROGRAM_ID, "Password", WifiUiMsg.txtPassword); //用户输入解密密码记住
					
					writePreferences(WifiUiMsg.PROGRAM_ID, "IP", WifiUiMsg.txtIP); //用户输入IP/域名地址并记住
					writePreferences(WifiUiMsg.PROGRAM_ID, "DeviceAddr", WifiUiMsg.txtDeviceAddr); //用户输入设备地址并记住
						
					Intent intent = new Intent();
					intent.setClass(this, LoadingActivity.class);
					startActivity(intent);	
				} catch (Exception e) {
					new AlertDialog.Builder(this)
					.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
					.setTitle("登录错误").setPositiveButton("确定", 
							null).setMessage("输入有误！").create().show();
				}
			}
		} else {
			if (txtIP.getText().toString().trim().length() <= 0) {
				new AlertDialog.Builder(this)
				.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
				.setTitle("登录错误").setPositiveButton("确定", 
						null).setMessage("账号不能为空！").create().show();
			} else {
				try {
					// Stored under the PROGRAM_ID that UpdateUi already loaded; it is not derived
					// from the P2P account.
					WifiUiMsg.P2PAddress = txtIP.getText().toString().trim();
					WifiUiMsg.P2PPassword = txtPassword.getText().toString().trim();
					
					writePreferences(WifiUiMsg.PROGRAM_ID, "P2PAddress", WifiUiMsg.P2PAddress);
					writePreferences(WifiUiMsg.PROGRAM_ID, "P2PPassword", WifiUiMsg.P2PPassword);
									
					Intent intent = new Intent();
					intent.setClass(this, LoadingActivity.class);
					startActivity(intent);	
				} catch (Exception e) {
					new AlertDialog.Builder(this)
					.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
					.setTitle("登录错误").setPositiveButton("确定", 
							null).setMessage("输入有误！").create().show();
				}
			}
		}
		
		
	}

	public void login_back(View v) {
		finish();	
	}
	
	public void btn_set(View v) {
		// readPreferencesInt gives -1 for a missing key, which is how a first run is detected.
		WifiUiMsg.CommuMode = readPreferencesInt("CommuMode", "CommuMode");
		
		if (WifiUiMsg.CommuMode == -1) { //第一次进入，默认为IP域名登陆
			WifiUiMsg.CommuMode = 0;
			writePreferencesInt("CommuMode", "CommuMode", 
					0);
		}
		
		// The preselected item is the current CommuMode, with 0 for IP/domain and 1 for P2P;
		// choosing stores the index as the new mode and refreshes the fields before the dialog
		// closes.
		new AlertDialog.Builder(this).setTitle("登陆方式选择" ).setSingleChoiceItems(
				new String[] {"IP域名", "P2P"}, 
				WifiUiMsg.CommuMode,
        new DialogInterface.OnClickListener() {
			
            public void onClick(DialogInterface dialog, 
            		int which) {		
            	writePreferencesInt("CommuMode", "CommuMode", which); 
                WifiUiMsg.CommuMode = which;
                UpdateUi();
                dialog.dismiss();
            }
        }
    ).show();

		
	}
	
	public void login_pw(View v) {

	}
	
	/**
	 * The device address typed so far is copied into WifiUiMsg before the field is overwritten
	 * with the stored one.
	 */
	public void UpdateUi() {
		int securityOn = -1;
		String DeviceAddr;

		String Password;
		String P2PAddress;
		
		WifiUiMsg.txtDeviceAddr = txtDeviceAddr.getText().toString();
	
		WifiUiMsg.PROGRAM_ID = readPreferences(WifiUiMsg.PROGRAM_Head, "PROGRAM_ID");
		if (WifiUiMsg.PROGRAM_ID == null) {
			WifiUiMsg.PROGRAM_ID = WifiUiMsg.PROGRAM_Head + "50000";
			writePreferences(WifiUiMsg.PROGRAM_Head, "PROGRAM_ID", WifiUiMsg.PROGRAM_ID);
		}
		
		WifiUiMsg.CommuMode = readPreferencesInt("CommuMode", "CommuMode");
		if (WifiUiMsg.CommuMode == -1) { //第一次进入，默认为IP域名登陆
			WifiUiMsg.CommuMode = 0;
			writePreferencesInt("CommuMode", "CommuMode", WifiUiMsg.CommuMode);
		}
		
		if (WifiUiMsg.CommuMode == 0) {
			btn_set.setText("IP域名");
			login_mode_name.setText("IP或者域名");
			
			securityOn = readPreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn");
			if (securityOn == -1) { //第一次进入，默认添加安全密码并记住
				WifiUiMsg.MindSecurityOn = 1;
				writePreferencesInt(WifiUiMsg.PROGRAM_ID, "MindSecurityOn", 1);
			} else {
				WifiUiMsg.MindSecurityOn = securityOn;
			}
			
			if (WifiUiMsg.MindSecurityOn == 1) {
				switchMindSecurity.setChecked(true);
			} else {
				switchMindSecurity.setChecked(false);
			}
							
			WifiUiMsg.txtIP = readPreferences(WifiUiMsg.PROGRAM_ID, "IP");
			if (WifiUiMsg.txtIP == null) { //默认IP/域名地址并记住
				WifiUiMsg.txtIP = "192.168.1.254:50000";
				writePreferences(WifiUiMsg.PROGRAM_ID, "IP", WifiUiMsg.txtIP); 
			}

			txtIP.setText(WifiUiMsg.txtIP);
		
			DeviceAddr = readPreferences(WifiUiMsg.PROGRAM_ID, "DeviceAddr");

			if (DeviceAddr == null) {
				DeviceAddr = "1";
				writePreferences(WifiUiMsg.PROGRAM_ID, "DeviceAddr", DeviceAddr); 
			}
			
			txtDeviceAddr.setText(DeviceAddr);
		
			// With the switch off the field is cleared and WifiUiMsg.txtPassword keeps its
			// previous value.
			if (WifiUiMsg.MindSecurityOn == 1) {
				Password = readPreferences(WifiUiMsg.PROGRAM_ID, "Password");
			
				if (Password == null) { //默认1234并记住
					Password = "1234";
					writePreferences(WifiUiMsg.PROGRAM_ID, "Password", "1234"); 
				}
				
				WifiUiMsg.txtPassword = Password;
				txtPassword.setText(WifiUiMsg.txtPassword);
			} else {
				txtPassword.setText("");
			}
		} else {
			// The IP-mode address and password are still loaded into WifiUiMsg, but the fields
			// show the P2P account and P2P password.
			btn_set.setText("P2P");
			login_mode_name.setText("P2P账号");
			
			WifiUiMsg.txtIP = readPreferences(WifiUiMsg.PROGRAM_ID, "IP");
			if (WifiUiMsg.txtIP == null) { //默认IP/域名地址并记住
				WifiUiMsg.txtIP = "192.168.1.254:50000";
				writePreferences(WifiUiMsg.PROGRAM_ID, "IP", WifiUiMsg.txtIP); 
			}
			
			Password = readPreferences(WifiUiMsg.PROGRAM_ID, "Password");
			if (Password == null) { //默认1234并记住
				Password = "1234"; 
				writePreferences(WifiUiMsg.PROGRAM_ID, "Password", Password); 
			}
			WifiUiMsg.txtPassword = Password;
			
			// The P2P login reads no address field, so the stored device address is used.
			DeviceAddr = readPreferences(WifiUiMsg.PROGRAM_ID, "DeviceAddr");
			if (DeviceAddr == null) {
				DeviceAddr = "1";
				writePreferences(WifiUiMsg.PROGRAM_ID, "DeviceAddr", DeviceAddr); 
			}
			WifiUiMsg.txtDeviceAddr = DeviceAddr;
			
			securityOn = readPreferencesInt(WifiUiMsg.PROGRAM_ID, "P2PMindSecurityOn");
			if (securityOn == -1) { //第一次进入，默认添加安全密码并记住
				WifiUiMsg.P2PMindSecurityOn = 1;
				writePreferencesInt(WifiUiMsg.PROGRAM_ID, "P2PMindSecurityOn", 
						WifiUiMsg.P2PMindSecurityOn);
			} else {
				WifiUiMsg.P2PMindSecurityOn = securityOn;
			}
			
			if (WifiUiMsg.P2PMindSecurityOn == 1) {
				switchMindSecurity.setChecked(true);
			} else {
				switchMindSecurity.setChecked(false);
			}
					
			P2PAddress = readPreferences(WifiUiMsg.PROGRAM_ID, "P2PAddress");
			if (P2PAddress == null) {
				P2PAddress = "HL00000638";
				writePreferences(WifiUiMsg.PROGRAM_ID, "P2PAddress", P2PAddress); 
			}
			txtIP.setText(P2PAddress);
			
			if (WifiUiMsg.P2PMindSecurityOn == 1) {
				String P2PPassword  = readPreferences(WifiUiMsg.PROGRAM_ID, "P2PPassword");
				if (P2PPassword == null) { //默认1234并记住
					P2PPassword = "1234";
					writePreferences(WifiUiMsg.PROGRAM_ID, "P2PPassword", "1234"); 
				}
			
				WifiUiMsg.P2PPassword = P2PPassword;
				txtPassword.setText(WifiUiMsg.P2PPassword);
			} else {
				txtPassword.setText("");
			}		
		}

	}
	
	/**
	 * Returns null for a missing key; UpdateUi treats null as a first run and writes a default.
	 */
	public String readPreferences(String perferencesName, String key) {    
		SharedPreferences pref = getSharedPreferences(perferencesName, 
				Context.MODE_MULTI_PROCESS); 
	
		String result = pref.getString(key, null);
		return result;
 	}
	
	/**
	 * -1 stands for a missing key, so a stored -1 cannot be told apart from no value.
	 */
	public int readPreferencesInt(String perferencesName, String key) {    
		SharedPreferences pref = getSharedPreferences(perferencesName, 
				Context.MODE_MULTI_PROCESS); 
	
		int result = pref.getInt(key, -1);
		
		return result;
 	}
   
	/**
	 * commit writes synchronously, so a read right after, as in UpdateUi, sees the new value.
	 */
	public void writePreferences(String perferencesName, String key, String value) {
		SharedPreferences pref = getSharedPreferences(perferencesName, 
				Context.MODE_MULTI_PROCESS);   		
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString(key, value);
    	editor.commit();
	}
	
	public void writePreferencesInt(String perferencesName, String key, int value) {
		SharedPreferences pref = getSharedPreferences(perferencesName, 
				Context.MODE_MULTI_PROCESS);   		
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putInt(key, value);
    	editor.commit();
	}
}
