/*
 * An Android screen that edits one scene: an ordered list of steps, each pairing an event picked
 * from a list with a delay. onCreate builds the delay labels, inflates one row per possible step
 * and asks Wifi_2 to read the scene at WifiUiMsg.SceneIndex. onResume fills the event names from
 * WifiUiMsg.DeviceName and registers a Handler with MyApp. That Handler shows the steps returned
 * by the read and records write acknowledgements in WifiUiMsg.Function. btn_save packs the visible
 * rows into a short buffer, sends it on a background thread and polls Function for the
 * acknowledgement.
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
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Settings_SceneActivity extends Activity implements AdapterView.OnItemSelectedListener,View.OnClickListener {
	// 用户变量
	private static final int FLAG_SetScene_FAILED = 4661;

	// 系统变量
	private static int SceneByteMax = 401;
	/**
	 * 72 delay labels, indexed by the value stored in a step's delay slot; allocated and filled in
	 * onCreate.
	 */
	private static String[] Delay = null;// 延时
	/**
	 * Event labels, indexed by the value stored in a step's two event slots; allocated in onCreate
	 * and filled in onResume.
	 */
	private static String[] EventName = null;// 事件名称
	private TextView[] textviewSceneNum = null;// 第几步
	private TextView textviewSceneDelay = null;// 延时字样
	private TextView textviewSceneEvent = null;// 事件字样
	private ProgressBar progressBarScene = null;// 进度条

	private Spinner[] spinnerSceneDelay = null;// 场景延时
	private Spinner[] spinnerSceneEvent = null;// 场景事件

	private RelativeLayout[] relativelayoutScene = null;

	private TextView[] textviewAddSceneEvent = null;;
	private TextView[] textviewDeleteSceneEvent = null;;

	private LinearLayout linearlayoutScene = null;

	/**
	 * Number of rows now attached to linearlayoutScene; rows 0..SceneStepCount-1 are the scene's
	 * steps in order.
	 */
	int SceneStepCount = 0;// 场景步数
	int SceneStepMax = 1;
	/**
	 * Row chosen for deletion, kept in a field because the confirmation dialog's callback runs
	 * after onClick returns.
	 */
	int EventIndex = 0;// 待删除的事件序号

	// 刷新事件名称并注册消息处理
	@Override
	protected void onResume() {

		// Slots 0–59 hold an open/close pair for devices 0–29 (2i opens device i, 2i+1 closes it).
		// The adapter created in onCreate wraps this same array, so it shows the names written
		// here.
		for (int i = 0; i < 30; i++) {
			EventName[i * 2] = "打开" + WifiUiMsg.DeviceName[i];
			EventName[i * 2 + 1] = "关闭" + WifiUiMsg.DeviceName[i];
		}
		EventName[60] = WifiUiMsg.DeviceName[30];
		EventName[61] = WifiUiMsg.DeviceName[31];
		// Voice entries start at slot 62; the next fixed block starts at 162.
		for (int i = 0; i < WifiUiMsg.VoiceDeviceMax; i++) {
			EventName[i + 62] = WifiUiMsg.VoiceInBuf[i];
		}

		// Open/close pairs for devices 95–294 fill slots 162–561; for example, device 95 gives
		// slots 162 and 163.
		for (int i = 0; i < 200; i++) {
			EventName[i * 2 + 162] = "打开" + WifiUiMsg.DeviceName[i + 95];
			EventName[i * 2 + 163] = "关闭" + WifiUiMsg.DeviceName[i + 95];
		}
		for (int i = 0; i < 50; i++) {
			EventName[i + 562] = WifiUiMsg.DeviceName[i + 331];
		}
		// Two fixed arm/disarm entries sit between the device block ending at 611 and the speech
		// block starting at 614.
		EventName[612] = "夜间布防";
		EventName[613] = "回家撤防";
		for (int i = 0; i < WifiUiMsg.SpeechOutMax; i++) {
			EventName[i + 614] = WifiUiMsg.DeviceName[i + 381];
		}
		EventName[664] = "环境播报";

		final MyApp myApp = (MyApp) getApplication();
		myApp.GetHandler();
		// Registered with MyApp so that Wifi_2 can post results here; it replaces whatever handler
		// MyApp held before.
		Handler handerWifiMsg = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case Wifi_2.FLAG_WrongPassword:
					Toast.makeText(Settings_SceneActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				// The send-failed and offline cases bind, start and unbind WifiService to restart
				// the connection, then tell the user; any exception is ignored.
				case Wifi_2.FLAG_SEND_FAILED:
					try {
						ServiceConnection conn = new ServiceConnection() {
							@Override
							public void onServiceConnected(ComponentName name,
									IBinder service) {
							}

							@Override
							public void onServiceDisconnected(
									ComponentName name) {
							}
						};
						Intent IntentService = new Intent(
								"com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService, conn,
								Context.BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
						Toast.makeText(Settings_SceneActivity.this,
								"发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}
					break;

				case Wifi_2.FLAG_OFFLINE:// 断开
					try {
						ServiceConnection conn = new ServiceConnection() {
							@Override
							public void onServiceConnected(ComponentName name,
									IBinder service) {
							}

							@Override
							public void onServiceDisconnected(
									ComponentName name) {
							}
						};
						Intent IntentService = new Intent(
								"com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService, conn,
								Context.BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
						Toast.makeText(Settings_SceneActivity.this,
								"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}
					break;
				case Wifi_2.FLAG_ReadOneScene:
					// Recorded for code polling WifiUiMsg.Function.
					WifiUiMsg.Function = Wifi_2.FLAG_ReadOneScene;
					progressBarScene.setVisibility(View.INVISIBLE);

					short[] ss = new short[SceneByteMax];
					short[] SceneBuf = (short[]) msg.obj;

					int SceneChannel = (int) SceneBuf[0];
					// Replies for any other scene are ignored, so a late reply for another scene
					// cannot overwrite these rows.
					if (SceneChannel != WifiUiMsg.SceneIndex)
						return;

					SceneStepCount = 0;

					// Counts steps by the flag slots 3, 7, 11, …, stopping at the first flag that
					// is not 1. For example, flags 1, 1, 0 give two steps.
					for (int i = 1; i < SceneByteMax; i++) {
						if (i % 4 == 3) {
							if (SceneBuf[i] == 1)
								SceneStepCount++;
							else
								break;
						}
					}
					// 刷新UI
					for (int i = 0; i < SceneStepCount; i++) {

						// Rebuilds the event index from the high and low slots; for example, 1 and
						// 44 give (1 << 8) | 44 = 300. Indices outside the name list leave the
						// spinner unchanged.
						int SceneEventTemp = ((int) SceneBuf[i * 4 + 1] << 8)
								| (int) SceneBuf[i * 4 + 2];
						if (SceneEventTemp < WifiUiMsg.SceneEventMax)
							spinnerSceneEvent[i].setSelection(SceneEventTemp);

						int SceneDelayTemp = (int) SceneBuf[i * 4 + 4];
						// 72 is the length of the delay label list.
						if (SceneDelayTemp < 72)
							spinnerSceneDelay[i].setSelection(SceneDelayTemp);
					}

					// Shows exactly the first SceneStepCount rows; the rest stay inflated but
					// detached until added again.
					linearlayoutScene.removeAllViews();
					for (int i = 0; i < SceneStepCount; i++) {

						linearlayoutScene.addView(relativelayoutScene[i]);
					}

					break;

				case Wifi_2.FLAG_WriteOneScene:
					// The save thread waits for this value to confirm the write.
					WifiUiMsg.Function = Wifi_2.FLAG_WriteOneScene;
					break;
				case FLAG_SetScene_FAILED:
					Toast.makeText(Settings_SceneActivity.this, "情景保存失败!",
							Toast.LENGTH_SHORT).show();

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

	// 退出界面
	@Override
	public void finish() {
		super.finish();
		// Plays the reverse of the slide used when the screen opened.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	// 创建以及显示时初始化
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_scene);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

		progressBarScene = (ProgressBar) findViewById(R.id.progressBarScene);// 进度条
		Delay = new String[72];
		EventName = new String[WifiUiMsg.SceneEventMax];
		// 初始化延时选项

		for (int i = 0; i < 61; i++) {
			// Indices 0–60 are whole seconds, 61–69 tenths of a second, 70 is 5 minutes and 71 is
			// 10 minutes.
			Delay[i] = i + "S";
		}
		Delay[61] = "0.1S";
		Delay[62] = "0.2S";
		Delay[63] = "0.3S";
		Delay[64] = "0.4S";
		Delay[65] = "0.5S";
		Delay[66] = "0.6S";
		Delay[67] = "0.7S";
		Delay[68] = "0.8S";
		Delay[69] = "0.9S";

		Delay[70] = "5分钟";
		Delay[71] = "10分钟";

		linearlayoutScene = (LinearLayout) findViewById(R.id.linearlayoutScene);
		relativelayoutScene = new RelativeLayout[WifiUiMsg.SceneStepsMax];
		spinnerSceneDelay = new Spinner[WifiUiMsg.SceneStepsMax];
		spinnerSceneEvent = new Spinner[WifiUiMsg.SceneStepsMax];
		textviewSceneNum = new TextView[WifiUiMsg.SceneStepsMax];
		textviewAddSceneEvent = new TextView[WifiUiMsg.SceneStepsMax];
		textviewDeleteSceneEvent = new TextView[WifiUiMsg.SceneStepsMax];
		// The rows share these two adapters, so every spinner offers the same delay and event
		// lists.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Delay);// 时间
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, EventName);// 事件

		for (int i = 0; i < WifiUiMsg.SceneStepsMax; i++) {

			// Every possible row is inflated up front; add and delete only attach or detach rows
			// and copy spinner selections between them.
			relativelayoutScene[i] = (RelativeLayout) getLayoutInflater()
					.inflate(R.layout.settings_scene_element, null);// scene
			spinnerSceneDelay[i] = (Spinner) relativelayoutScene[i]
					.findViewById(R.id.spinnerSceneDelay);
			spinnerSceneEvent[i] = (Spinner) relativelayoutScene[i]
					.findViewById(R.id.spinnerSceneEvent);
			textviewSceneNum[i] = (TextView) relativelayoutScene[i]
					.findViewById(R.id.textviewSceneNum);
			textviewAddSceneEvent[i] = (TextView) relativelayoutScene[i]
					.findViewById(R.id.textviewAddSceneEvent);
			textviewDeleteSceneEvent[i] = (TextView) relativelayoutScene[i]
					.findViewById(R.id.textviewDeleteSceneEvent);
			textviewSceneNum[i].setText(i + 1 + "");// 场景步数

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerSceneDelay[i].setAdapter(adapter);
			spinnerSceneDelay[i].setOnItemSelectedListener(this);
			spinnerSceneDelay[i].setVisibility(View.VISIBLE);

			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerSceneEvent[i].setAdapter(adapter1);
			spinnerSceneEvent[i].setOnItemSelectedListener(this);
			spinnerSceneEvent[i].setVisibility(View.VISIBLE);
			textviewAddSceneEvent[i].setOnClickListener(this);
			textviewDeleteSceneEvent[i].setOnClickListener(this);
			// These ids let onClick map a clicked add or delete label back to its row number i.
			textviewAddSceneEvent[i].setId(0x80000 + i);
			textviewDeleteSceneEvent[i].setId(0x90000 + i);

		}

		final MyApp myApp = (MyApp) getApplication();
		Wifi_2 myWifi = myApp.GetWifi();
		// The reply arrives as FLAG_ReadOneScene at the handler that onResume installs.
		myWifi.ReadOneScene(WifiUiMsg.SceneIndex);// 读情景

	}

	// 下拉选框
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// 情景添加场景事件
	public void btnAdd(View v) {
		// Appends the next detached row, focuses it, and copies the previous row's event and delay
		// into it.
		if (SceneStepCount < WifiUiMsg.SceneStepsMax) {
			SceneStepCount++;

			linearlayoutScene.addView(relativelayoutScene[SceneStepCount - 1]);// 添加View

			relativelayoutScene[SceneStepCount - 1].setFocusable(true);
			relativelayoutScene[SceneStepCount - 1].setFocusableInTouchMode(true);
			relativelayoutScene[SceneStepCount - 1].requestFocus();
			relativelayoutScene[SceneStepCount - 1].requestFocusFromTouch();

			// 添加新的时跟上次一样
			if (SceneStepCount > 1) {
				spinnerSceneEvent[SceneStepCount - 1]
						.setSelection(spinnerSceneEvent[SceneStepCount - 2]
								.getSelectedItemPosition());
				spinnerSceneDelay[SceneStepCount - 1]
						.setSelection(spinnerSceneDelay[SceneStepCount - 2]
								.getSelectedItemPosition());
			}
		}
	}

	// 情景删除场景事件
	public void btnReduce(View v) {

		// Drops the last row and moves focus to the new last row. The count is clamped so it never
		// goes below 0.
		SceneStepCount--;
		if (SceneStepCount > WifiUiMsg.SceneStepsMax)
			SceneStepCount = WifiUiMsg.SceneStepsMax;
		if (SceneStepCount <= 0)
			SceneStepCount = 0;
		linearlayoutScene.removeView(relativelayoutScene[SceneStepCount]);// 删除View
		if (SceneStepCount > 0) {
			relativelayoutScene[SceneStepCount - 1].setFocusable(true);
			relativelayoutScene[SceneStepCount - 1].setFocusableInTouchMode(true);
			relativelayoutScene[SceneStepCount - 1].requestFocus();
			relativelayoutScene[SceneStepCount - 1].requestFocusFromTouch();

		}

	}

	// 保存场景
	public void btn_save(View v) {
		short[] ss = new short[SceneByteMax];
		// Layout per step i: [4i+1] is the event's high byte, [4i+2] its low byte, [4i+3] is 1 to
		// mark a present step, and [4i+4] is the delay index. For example, event 300 is stored as
		// 1 and 44.
		ss[0] = (short) WifiUiMsg.SceneIndex;
		final short[] SceneBuf = ss;

		for (int i = 0; i < SceneStepCount; i++) {
			int position = (short) spinnerSceneEvent[i].getSelectedItemPosition();
			SceneBuf[i * 4 + 1] = (short) (position >> 8);
			SceneBuf[i * 4 + 2] = (short) (position & 0x00ff);
			SceneBuf[i * 4 + 3] = 1;
			position = (short) spinnerSceneDelay[i].getSelectedItemPosition();
			SceneBuf[i * 4 + 4] = (short) (position);
		}

		// Zeroes every unused step, so the zero flag after the last step ends the step count when
		// the scene is read back.
		for (int i = SceneStepCount; i < WifiUiMsg.SceneStepsMax; i++) {
			SceneBuf[i * 4 + 1] = 0;
			SceneBuf[i * 4 + 2] = 0;
			SceneBuf[i * 4 + 3] = 0;
			SceneBuf[i * 4 + 4] = 0;
		}

		progressBarScene.setVisibility(View.VISIBLE);

		new Thread(new Runnable() {

			@Override
			public void run() {
				int timeOut = 0;
				// Cleared before the write so that an acknowledgement left over from an earlier
				// write is not taken as this one's.
				WifiUiMsg.Function = 0;
				final MyApp myApp = (MyApp) getApplication();
				Wifi_2 myWifi = myApp.GetWifi();
				myWifi.WriteOneScene(SceneBuf);
				// Polls about every millisecond for up to 4000 tries, so the wait is about four
				// seconds or longer.
				while (WifiUiMsg.Function != Wifi_2.FLAG_WriteOneScene) {
					if (timeOut >= 4000)
						break;
					timeOut++;
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (WifiUiMsg.Function == Wifi_2.FLAG_WriteOneScene) {
					// Success closes the screen. A failure is posted to MyApp's handler because a
					// toast cannot be shown from this worker thread.
					Settings_SceneActivity.this.finish();
				} else {
					// 失败
					Message message = new Message();
					message.what = Settings_SceneActivity.FLAG_SetScene_FAILED;
					message.obj = "情景保存失败！";
					Handler handerWifiMsg = myApp.GetHandler();
					handerWifiMsg.sendMessage(message);
				}
			}
		}).start();

	}

	// 返回键
	public void btn_windowback(View v) {

		Settings_SceneActivity.this.finish();
	}

	// 事件中添加自由选项
	public void AddEvent(int Index) {
		// Inserts a copy of row Index right after it. A row is appended, then selections shift
		// down from the end. For example, rows A, B, C with Index 0 become A, A, B, C.
		if (SceneStepCount >= WifiUiMsg.SceneStepsMax)
			return;

		SceneStepCount++;

		linearlayoutScene.addView(relativelayoutScene[SceneStepCount - 1]);// 添加View

		relativelayoutScene[Index].setFocusable(true);
		relativelayoutScene[Index].setFocusableInTouchMode(true);
		relativelayoutScene[Index].requestFocus();
		relativelayoutScene[Index].requestFocusFromTouch();
		for (int i = 0; i < SceneStepCount - Index - 1; i++) {
			spinnerSceneEvent[SceneStepCount - 1 - i]
					.setSelection(spinnerSceneEvent[SceneStepCount - 2 - i]
							.getSelectedItemPosition());
			spinnerSceneDelay[SceneStepCount - 1 - i]
					.setSelection(spinnerSceneDelay[SceneStepCount - 2 - i]
							.getSelectedItemPosition());
		}
	}

	// 事件中删除自由选项
	public void DeleteEvent(int Index) {
		// Removes row Index: the last row is detached, then each later row's selections move up by
		// one. For example, rows A, B, C, D with Index 1 become A, C, D.
		SceneStepCount--;
		if (SceneStepCount > WifiUiMsg.SceneStepsMax)
			SceneStepCount = WifiUiMsg.SceneStepsMax;
		if (SceneStepCount <= 0)
			SceneStepCount = 0;
		linearlayoutScene.removeView(relativelayoutScene[SceneStepCount]);// 删除View
		if (SceneStepCount > 0) {
			relativelayoutScene[Index].setFocusable(true);
			relativelayoutScene[Index].setFocusableInTouchMode(true);
			relativelayoutScene[Index].requestFocus();
			relativelayoutScene[Index].requestFocusFromTouch();
		}

		for (int i = 0; i < SceneStepCount - Index; i++) {
			spinnerSceneEvent[Index + i].setSelection(spinnerSceneEvent[1
					+ Index + i].getSelectedItemPosition());
			spinnerSceneDelay[Index + i].setSelection(spinnerSceneDelay[1
					+ Index + i].getSelectedItemPosition());
		}

	}

	public String[] readPreferencesStringBuf(String perferencesName, String key) {

		// Reads a string saved under key and splits it on '#'. Java's split drops trailing empty
		// parts, so "a#b#" gives ["a", "b"], and a missing key gives [""].
		String regularEx = "#";
		String[] str = null;
		String values;
		SharedPreferences settings = getSharedPreferences(perferencesName,
				Context.MODE_MULTI_PROCESS);
		values = settings.getString(key, "");
		str = values.split(regularEx);
		return str;

	}

	public void writePreferencesStringBuf(String perferencesName, String key,
			String[] values) {
		String regularEx = "#";
		String str = "";

		SharedPreferences settings = getSharedPreferences(perferencesName,
				Context.MODE_MULTI_PROCESS);

		// Writes each value followed by '#', matching the reader above. A null or empty array
		// leaves the stored value unchanged; commit writes synchronously.
		if (values != null && values.length > 0) {
			for (String value : values) {
				str += value;
				str += regularEx;
			}
			SharedPreferences.Editor et = settings.edit();
			et.putString(key, str);
			et.commit();
		}
	}

	// 用于存储
	private Boolean WriteTxtFile(String strFilePath, String filename,
			String[] strbuf, int strCount) {

		// Writes the first strCount entries, each ending in CRLF, replacing any existing file.
		// Returns false only on an IOException, and returns true after the toast when storage is
		// not mounted.
		try {
			// 判断是否有存储卡
			if (Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				// 打开文件
				File BuildDir = new File(strFilePath);
				if (!BuildDir.exists()) {
					BuildDir.mkdirs();
				}
				File saveFile = new File(BuildDir, filename);
				FileOutputStream stream = new FileOutputStream(saveFile);

				for (int i = 0; i < strCount; i++)
					stream.write((strbuf[i] + "\r\n").getBytes());
				stream.close();
			} else {
				Toast.makeText(this, "没有存储卡！", Toast.LENGTH_LONG).show();
			}

		} catch (IOException e) {
			return false;
		}
		return true;

	}

	// 读取文件
	public boolean ReadTxtFile(String strFilePath, String[] lines, int strCount) {
		// Fills lines[0..strCount-1] from the file. If the file has fewer lines, the remaining
		// entries keep their old contents. Returns false for a directory, a missing file or a read
		// error.
		String path = strFilePath;
		boolean Success = false;
		// 打开文件
		try {
			File file = new File(path);
			// 如果path是传递过来的参数，可以做一个非目录的判断
			if (file.isDirectory()) {
			} else {
				try {
					InputStream instream = new FileInputStream(file);
					if (instream != null) {
						InputStreamReader inputreader = new InputStreamReader(
								instream);
						BufferedReader buffreader = new BufferedReader(
								inputreader);
						String line = "";

						for (int i = 0; i < strCount; i++) {
							if ((line = buffreader.readLine()) != null) {
								lines[i] = line;
							} else
								break;
						}
					}
					Success = true;
				} catch (java.io.FileNotFoundException e) {
					// 如果没有文件什么也不做
				} catch (IOException e) {
				}
			}
		} catch (Exception e) {
			// 其它异常什么也不做
		}
		return Success;
	}

	@Override
	public void onClick(View v) {
		// Finds the row whose add or delete label has the clicked view's id, using the ids set in
		// onCreate.
		for (int i = 0; i < WifiUiMsg.SceneEventMax; i++) {
			if (v.getId() == textviewAddSceneEvent[i].getId()) {
				AddEvent(i);
				Vibrator mVibrator1 = ((Vibrator) getApplication()
						.getSystemService("vibrator"));
				// Pattern {0, 100} vibrates at once for 100 ms; -1 means it does not repeat.
				mVibrator1.vibrate(new long[] { 0, 100 }, -1);
				break;
			} else if (v.getId() == textviewDeleteSceneEvent[i].getId()) {
				EventIndex = i;
				// Deletion waits for confirmation; the message quotes the step number shown on
				// that row.
				AlertDialog.Builder tDialog = new AlertDialog.Builder(
						Settings_SceneActivity.this);
				tDialog.setIcon(getResources().getDrawable(
						R.drawable.login_error_icon));
				tDialog.setMessage("确定要删除“事件"
						+ textviewSceneNum[i].getText().toString() + "”吗？");
				tDialog.setTitle("提示");
				tDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								DeleteEvent(EventIndex);
								Vibrator mVibrator1 = ((Vibrator) getApplication()
										.getSystemService("vibrator"));
								mVibrator1.vibrate(new long[] { 0, 100 }, -1);
							}
						});
				tDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Vibrator mVibrator1 = ((Vibrator) getApplication()
										.getSystemService("vibrator"));
								// A cancel gives two short pulses: 100 ms off and 100 ms on,
								// twice.
								mVibrator1.vibrate(new long[] { 100, 100, 100,
										100 }, -1);
							}
						});
				tDialog.create().show();
				break;
			}
		}

	}

}
