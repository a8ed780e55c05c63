/*
 * Lists WifiUiMsg.SpeechOutMax rows labelled from WifiUiMsg.DeviceName starting at offset 381. A
 * tap records the row in WifiUiMsg.SpeechOutIndex, DeviceIndex and EventIndex, then asks the
 * Wifi_2 held by MyApp to open that speech-out channel. A long press records the same indices and
 * opens Settings_SpeechOutActivity instead. Each onResume hands MyApp a Handler: a channel-open
 * message makes it vibrate and toast, a password error is toasted, and send-failure or offline
 * messages ask WifiService to start. The file also has '#'-joined preference helpers and
 * line-based text file helpers.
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
import android.os.Vibrator;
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

public class Devicectrl_SpeechOutActivity extends Activity implements
		View.OnLongClickListener, View.OnClickListener {
	/**
	 * Row arrays are indexed by row position and sized to WifiUiMsg.SpeechOutMax in onCreate;
	 * onResume, onClick and onLongClick all index them directly.
	 */
	private TextView[] textviewSpeechOut = null;
	private RelativeLayout[] relativelayoutSpeechOut = null;
	private RelativeLayout[] relativelayoutSpeechOutElement = null;
	private LinearLayout linearlayoutSpeechOut = null;

	@Override
	protected void onResume() {
		MyApp application = (MyApp) getApplication();
		for (int i = 0; i < WifiUiMsg.SpeechOutMax; i++) {
			// Row i shows DeviceName[i + 381], so row 0 reads DeviceName[381] and row 2 reads
			// DeviceName[383]. DeviceName must hold at least 381 + SpeechOutMax entries.
			textviewSpeechOut[i].setText(WifiUiMsg.DeviceName[i+381]);
		}
		
		application.GetHandler();		
		
		// This handler is rebuilt on every resume and passed to MyApp.SetHandler below. Codes it
		// does not list go on to the base Handler.
		Handler handerWifiMsg = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				case Wifi_2.FLAG_OpenOneSpeechOutChannel:
					String buf = "";
					// The channel index arrives as text in msg.obj; anything that is not a plain
					// integer makes parseInt throw.
					int index = Integer.parseInt(msg.obj.toString());	
					// An index at or past SpeechOutMax leaves buf empty, but the vibration and
					// toast still happen. Index 1 shows DeviceName[382] plus a fixed suffix.
					if(index < WifiUiMsg.SpeechOutMax) buf = WifiUiMsg.DeviceName[index+381] + "已执行！";
					Vibrator mVibrator;
					mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
					// Pattern {0, 500} means no delay and then one 500 ms buzz; repeat index -1
					// plays it only once.
					mVibrator.vibrate(new long[] { 0, 500}, -1);
					Toast.makeText(Devicectrl_SpeechOutActivity.this,buf, Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_WrongPassword:
					// msg.obj must be non-null here, since its text is shown directly.
					Toast.makeText(Devicectrl_SpeechOutActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_SEND_FAILED:// 网络重新连接
					try {
						// The BIND_AUTO_CREATE bind followed by startService gets the service
						// created if it is down; the connection's callbacks are empty and it is
						// unbound immediately.
						ServiceConnection conn = new ServiceConnection() {
							public void onServiceDisconnected(
									ComponentName name) {
							}
							public void onServiceConnected(ComponentName name,IBinder service) {
							}
						};
						Intent IntentService = new Intent(
								"com.velsalix.voice.WifiService").setPackage(getPackageName());
						Devicectrl_SpeechOutActivity.this.bindService(IntentService, conn,Context.BIND_AUTO_CREATE);
						Devicectrl_SpeechOutActivity.this.startService(IntentService);
						Devicectrl_SpeechOutActivity.this.unbindService(conn);
						Toast.makeText(Devicectrl_SpeechOutActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
					break;
				// This is the same start sequence as the send-failure case, with a different
				// toast.
				case Wifi_2.FLAG_OFFLINE:// 网络重新连接
					try {
						ServiceConnection conn = new ServiceConnection() {
							public void onServiceDisconnected(ComponentName name) {
							}
							public void onServiceConnected(ComponentName name,IBinder service) {
							}
						};
						Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						Devicectrl_SpeechOutActivity.this.bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
						Devicectrl_SpeechOutActivity.this.startService(IntentService);
						Devicectrl_SpeechOutActivity.this.unbindService(conn);
						Toast.makeText(Devicectrl_SpeechOutActivity.this,"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
					break;	
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		application.SetHandler(handerWifiMsg);		
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();		
		// Runs after super.finish so the exit slides opposite to the entry animation set in
		// onCreate.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicectrl_speech_out);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

		linearlayoutSpeechOut = (LinearLayout) findViewById(R.id.linearlayoutSpeechOut);

		relativelayoutSpeechOutElement = new RelativeLayout[WifiUiMsg.SpeechOutMax];
		relativelayoutSpeechOut = new RelativeLayout[WifiUiMsg.SpeechOutMax];
		textviewSpeechOut = new TextView[WifiUiMsg.SpeechOutMax];		
		for (int i = 0; i < WifiUiMsg.SpeechOutMax; i++) {
			// Rows are inflated with a null parent, so each root takes the list's default layout
			// params when added below.
			relativelayoutSpeechOutElement[i] = (RelativeLayout) this
					.getLayoutInflater().inflate(R.layout.devicectrl_speech_out_element, null);

			relativelayoutSpeechOut[i] = (RelativeLayout) relativelayoutSpeechOutElement[i]
					.findViewById(R.id.relativelayoutSpeechOut);
			textviewSpeechOut[i] = (TextView) relativelayoutSpeechOutElement[i]
					.findViewById(R.id.textviewSpeechOut);
			
			relativelayoutSpeechOut[i].setOnClickListener(this);
			relativelayoutSpeechOut[i].setOnLongClickListener(this);
			
			// Row i gets the id -61167 + i, which the click handlers compare against to find which
			// row was touched.
			relativelayoutSpeechOut[i].setId(-61167 + i);			
		}
		// Rows are appended only after all are built, in index order.
		for (int i = 0; i < WifiUiMsg.SpeechOutMax; i++) {
			linearlayoutSpeechOut.addView(relativelayoutSpeechOutElement[i]);
		}

	}

	public void onClick(View v) {
		// When no row matches, the three indices keep their earlier values. The command below
		// still goes out for the previously stored SpeechOutIndex.
		for (int i = 0; i < WifiUiMsg.SpeechOutMax; i++) {
			if (v.getId() == relativelayoutSpeechOut[i].getId()) {
				WifiUiMsg.SpeechOutIndex = i;
				// The derived indices move with the row: row 2 gives DeviceIndex 383 and
				// EventIndex 613. DeviceIndex uses the same 381 offset as the labels.
				WifiUiMsg.DeviceIndex = WifiUiMsg.SpeechOutIndex + 381;
				WifiUiMsg.EventIndex = WifiUiMsg.SpeechOutIndex + 611;
				break;
			}
		}				
		MyApp myApp = (MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();		
		// The send goes through the Wifi_2 instance kept by MyApp, so GetWifi must return a
		// non-null object here.
		wifi.OpenOneSpeechOutChannel(WifiUiMsg.SpeechOutIndex);
	}

	public boolean onLongClick(View v) {
		// The same id lookup and index updates as onClick run here, but this handler opens the
		// settings screen instead of sending the command.
		for (int i = 0; i < WifiUiMsg.SpeechOutMax; i++) {
			if (v.getId() == relativelayoutSpeechOut[i].getId()) {
				WifiUiMsg.SpeechOutIndex = i;
				WifiUiMsg.DeviceIndex = WifiUiMsg.SpeechOutIndex + 381;
				WifiUiMsg.EventIndex = WifiUiMsg.SpeechOutIndex + 611;				
				Intent intent = new Intent(Devicectrl_SpeechOutActivity.this,Settings_SpeechOutActivity.class);
				this.startActivity(intent);
				break;
			}
		}		
		// Returning true consumes the long press, so onClick, which sends the channel command,
		// does not also run on release.
		return true;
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
		// Trailing empty pieces are dropped by split, so "a#b#" reads back as {"a","b"}. A value
		// containing '#' splits into several elements.
		String[] result = values.split(regularEx);
		return result;
	}

	public void writePreferencesStringBuf(String perferencesName,String key, String[] values) {
		String regularEx = "#";
		String str = "";
		SharedPreferences sharedatawriPreferences = getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		// Null or empty input leaves the stored value untouched, because the method returns before
		// the editor is opened.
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
	 * The first strCount entries are written with CRLF endings, overwriting any existing file. The
	 * result is true even when no card is mounted, where only a toast appears. It is false only on
	 * IOException, and strCount must not exceed strbuf.length.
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
				Toast.makeText(Devicectrl_SpeechOutActivity.this, "没有存储卡！",Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {

			return false;
		}

		return true;
	}

	/**
	 * Returns false for a directory or any exception while opening or reading. Otherwise it
	 * returns true after filling as many slots as were read.
	 */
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
						// At most strCount lines are read, e.g. strCount 2 on a four-line file
						// fills str[0] and str[1]. A shorter file leaves the later slots
						// unchanged.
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
