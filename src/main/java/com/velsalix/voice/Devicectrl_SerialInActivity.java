/*
 * Shows a vertical list of WifiUiMsg.SerialInMax rows. onCreate inflates each row, and onResume
 * fills them from the shared WifiUiMsg.SerialInBuf text. Tapping a row stores its position in the
 * static WifiUiMsg.SerialInIndex before opening Settings_SerialInActivity. Each onResume also
 * hands MyApp a fresh Handler for Wi-Fi messages: it toasts password errors, and on send-failure
 * or offline messages it asks WifiService to start. The remaining helpers store string arrays in
 * SharedPreferences as '#'-joined text and move lines to and from text files.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Devicectrl_SerialInActivity extends Activity implements
		View.OnLongClickListener, View.OnClickListener {
	/**
	 * Row arrays are indexed by row position and sized to WifiUiMsg.SerialInMax in onCreate;
	 * onResume and onClick index them directly, so onCreate must have built them first.
	 */
	private TextView[] textviewSerialIn = null;
	private RelativeLayout[] relativelayoutSerialIn = null;
	/**
	 * Each entry is the root of one inflated row and is what gets added to linearlayoutSerialIn;
	 * relativelayoutSerialIn holds the clickable child inside it.
	 */
	private RelativeLayout[] relativelayoutSerialInElement = null;
	private LinearLayout linearlayoutSerialIn = null;

	@Override
	protected void onResume() {
		// Row text is reapplied on every resume, so a change to WifiUiMsg.SerialInBuf made while
		// the screen was hidden shows up without rebuilding the views.
		for (int i = 0; i < WifiUiMsg.SerialInMax; i++) {
			textviewSerialIn[i].setText(WifiUiMsg.SerialInBuf[i]);			
		}
		MyApp myApp = (MyApp) getApplication();		
		myApp.GetHandler();		

		// A new handler is built on each resume and passed to MyApp.SetHandler below; message
		// codes it does not list fall to the default branch and go on to the base Handler.
		Handler handerWifiMsg = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Wifi_2.FLAG_WrongPassword:
					// msg.obj is dereferenced directly, so this message must carry a non-null
					// object whose text is shown as-is.
					Toast.makeText(Devicectrl_SerialInActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_SEND_FAILED:// 网络重新连接
					try {
						// Binding with BIND_AUTO_CREATE and then calling startService gets the
						// service created if it is not running; the connection's callbacks do
						// nothing and it is unbound right away.
						ServiceConnection conn = new ServiceConnection() {
							public void onServiceDisconnected(
									ComponentName name) {
							}
							public void onServiceConnected(ComponentName name,IBinder service) {
							}
						};
						Intent IntentService = new Intent(
								"com.velsalix.voice.WifiService").setPackage(getPackageName());
						Devicectrl_SerialInActivity.this.bindService(IntentService, conn,Context.BIND_AUTO_CREATE);
						Devicectrl_SerialInActivity.this.startService(IntentService);
						Devicectrl_SerialInActivity.this.unbindService(conn);
						Toast.makeText(Devicectrl_SerialInActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
					break;
				// Same start sequence as the send-failure case; only the toast text differs.
				case Wifi_2.FLAG_OFFLINE:// 网络重新连接
					try {
						ServiceConnection conn = new ServiceConnection() {
							public void onServiceDisconnected(ComponentName name) {
							}
							public void onServiceConnected(ComponentName name,IBinder service) {
							}
						};
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						Devicectrl_SerialInActivity.this.bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
						Devicectrl_SerialInActivity.this.startService(IntentService);
						Devicectrl_SerialInActivity.this.unbindService(conn);
						Toast.makeText(Devicectrl_SerialInActivity.this,"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
					break;	
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		myApp.SetHandler(handerWifiMsg);
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();		
		// Runs after super.finish so the exit slides the opposite way from the entry animation set
		// in onCreate.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicectrl_serial_in);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

		linearlayoutSerialIn = (LinearLayout) findViewById(R.id.linearlayoutSerialIn);

		relativelayoutSerialInElement = new RelativeLayout[WifiUiMsg.SerialInMax];
		relativelayoutSerialIn = new RelativeLayout[WifiUiMsg.SerialInMax];
		textviewSerialIn = new TextView[WifiUiMsg.SerialInMax];		
		for (int i = 0; i < WifiUiMsg.SerialInMax; i++) {
			// The row is inflated with a null parent, so its root gets the container's default
			// layout params only when addView attaches it.
			relativelayoutSerialInElement[i] = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.devicectrl_serial_in_element, null);
		
			relativelayoutSerialIn[i] = (RelativeLayout) relativelayoutSerialInElement[i].findViewById(R.id.relativelayoutSerialIn);
			textviewSerialIn[i] = (TextView) relativelayoutSerialInElement[i].findViewById(R.id.textviewSerialIn);
			
			relativelayoutSerialIn[i].setOnClickListener(this);
			relativelayoutSerialIn[i].setOnLongClickListener(this);
			
			// Row i gets the id -61167 + i (row 0 is -61167, row 3 is -61164), which lets onClick
			// map a clicked view back to its row index.
			relativelayoutSerialIn[i].setId(-61167 + i);			
		}
		// Rows are attached only after all are built, in index order, so row i is the i-th child
		// of the list.
		for (int i = 0; i < WifiUiMsg.SerialInMax; i++) {
			linearlayoutSerialIn.addView(relativelayoutSerialInElement[i]);
		}

	}

	public void onClick(View v) {
		// This is a linear search by id. A view that matches no row does nothing.
		for (int i = 0; i < WifiUiMsg.SerialInMax; i++) {
			if (v.getId() == relativelayoutSerialIn[i].getId()) {
				WifiUiMsg.SerialInIndex = i;				
				Intent intent = new Intent(Devicectrl_SerialInActivity.this,Settings_SerialInActivity.class);
				this.startActivity(intent);
				break;
			}
		}
	}

	public boolean onLongClick(View v) {
		// Returning false leaves the long press unconsumed, so the tap handler still runs on
		// release.
		return false;
	}
	public void btn_windowback(View v) {
		this.finish();
	}
	
	/*
	 * 有字符串操作
	 */
	public String[] readPreferencesStringBuf(String perferencesName,String key) {
		String regularEx = "#";
		SharedPreferences sharedata = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
		String values = sharedata.getString(key, "");
		// String.split drops trailing empty pieces, so "a#b#" gives {"a","b"}. A stored value that
		// itself contains '#' comes back as separate elements.
		String[] result = values.split(regularEx);
		return result;
	}

	public void writePreferencesStringBuf(String perferencesName,String key, String[] values) {
		String regularEx = "#";
		String str = "";
		SharedPreferences sharedatawriPreferences = getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		// Null or empty input returns before editing, so the key keeps its old value instead of
		// being cleared.
		if (values != null && values.length > 0) {
			for (String value : values) {
				str += value;
				str += regularEx;
			}
		} else {
			return;
		}
		SharedPreferences.Editor et = sharedatawriPreferences.edit();
		et.putString(key, str);
		et.commit();
	}

	/**
	 * The first strCount entries are written, each followed by CRLF in the platform charset,
	 * overwriting filename under strFilePath. The result is true even when no card is mounted, in
	 * which case only a toast is shown. It is false only on IOException, and strCount must not
	 * exceed strbuf.length.
	 */
	private Boolean WriteTxtFile(String strFilePath, String filename,
			String[] strbuf, int strCount) {

		try {
			String sdcardState = Environment.getExternalStorageState();
			if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
				// 如果目录不存在，先创建目录
				File BuildDir = new File(strFilePath);
				if (!BuildDir.exists()) {
					BuildDir.mkdirs();
				}
				// 将文件写到文件夹里
				File saveFile = new File(BuildDir, filename);
				FileOutputStream stream = new FileOutputStream(saveFile);
				for (int i = 0; i < strCount; i++) {
					stream.write((strbuf[i] + "\r\n").getBytes());
				}
				stream.close();
			} else {
				Toast.makeText(Devicectrl_SerialInActivity.this, "没有存储卡！",Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {

			return false;
		}

		return true;
	}

	public boolean ReadTxtFile(String strFilePath, String[] str, int strCount) {
		try {
			// 打开文件
			File file = new File(strFilePath);
			// 如果path是传递过来的参数，可以做一个非目录的判断
			if (file.isDirectory()) {
				return false;
			} else {
				try {
					InputStream instream = new FileInputStream(file);
					if (instream != null) {
						InputStreamReader inputreader = new InputStreamReader(instream);
						BufferedReader buffreader = new BufferedReader(inputreader);
						String line;
						// 分行读取
						int j = 0;
						// strCount caps the read: strCount 3 on a five-line file fills str[0..2].
						// A shorter file leaves the later slots untouched and still returns true.
						while (j < strCount && (line = buffreader.readLine()) != null) {
							str[j] = line;
							j++;
						}
						return true;
					}
				} catch (FileNotFoundException e) {
					return false;
				} catch (IOException e) {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
