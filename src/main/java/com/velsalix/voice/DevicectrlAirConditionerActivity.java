/*
 * Drives an air-conditioner remote screen with twelve keys. The open and close key methods ask the
 * Wifi_2 object to operate a wireless device. The other key methods replay an infrared signal
 * learned earlier and saved in shared preferences. A long press on a key label starts learning
 * under a progress dialog, and tapping a key's image opens Settings_DeviceNameActivity. Every key
 * action first sets the static WifiUiMsg.DeviceIndex and EventIndex, and the handler installed in
 * onResume uses EventIndex to pick the preference key for a learned signal. Results come back as
 * Messages on that handler, which stores signals, closes the dialog, vibrates and shows toasts,
 * and restarts the service on send failure or offline.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DevicectrlAirConditionerActivity extends Activity implements
		View.OnLongClickListener, View.OnClickListener {
	/**
	 * Size of the buffer SendRemote rebuilds a signal into. The stored length plus two header
	 * slots must fit in 3000 entries, or the index error lands in SendRemote's catch.
	 */
	private static int WifiBufMax = 3000;

	private TextView textviewOpenConditioner = null;
	private TextView textviewCloseConditioner = null;
	private TextView textviewConditionerTempUp = null;
	private TextView textviewConditionerTempDown = null;
	private TextView textviewConditionerSummerMode = null;
	private TextView textviewConditionerWinterMode = null;
	private TextView textviewConditionerWindSpeed = null;
	private TextView textviewConditionerWindDirection = null;
	private TextView textviewConditionerUser1 = null;
	private TextView textviewConditionerUser2 = null;
	private TextView textviewConditionerUser3 = null;
	private TextView textviewConditionerUser4 = null;
	/**
	 * Parallel to imageId: entry i is the image view whose id is imageId[i], so onClick can turn a
	 * clicked id back into a key position.
	 */
	private ImageView[] imageViewBuf = null;
	private int[] imageId;

	/**
	 * Learning dialog: null until the first long press, created anew by each onLongClick and
	 * closed by the handler on a learn or cancel result.
	 */
	public ProgressDialog mpdialog = null;

	@Override
	protected void onResume() {
		// Labels are re-read from WifiUiMsg.DeviceName on every resume, so they match the array
		// when the screen returns to the front. Open and close both read slot 16 and always show
		// the same name.
		MyApp application = (MyApp) getApplication();

		textviewOpenConditioner
				.setText(WifiUiMsg.DeviceName[16]);
		textviewCloseConditioner
				.setText(WifiUiMsg.DeviceName[16]);
		textviewConditionerTempUp
				.setText(WifiUiMsg.DeviceName[38]);
		textviewConditionerTempDown
				.setText(WifiUiMsg.DeviceName[39]);
		textviewConditionerSummerMode
				.setText(WifiUiMsg.DeviceName[40]);
		textviewConditionerWinterMode
				.setText(WifiUiMsg.DeviceName[41]);
		textviewConditionerWindSpeed
				.setText(WifiUiMsg.DeviceName[42]);
		textviewConditionerWindDirection
				.setText(WifiUiMsg.DeviceName[43]);
		textviewConditionerUser1
				.setText(WifiUiMsg.DeviceName[44]);
		textviewConditionerUser2
				.setText(WifiUiMsg.DeviceName[45]);
		textviewConditionerUser3
				.setText(WifiUiMsg.DeviceName[46]);
		textviewConditionerUser4
				.setText(WifiUiMsg.DeviceName[47]);

		application.GetHandler(); // 取得句柄
		/**
		 * Handler 类的作用，第一，是在新启动的线程中发送消息，第二，是在主线程中获取和处理消息。
		 */
		Handler handerWifiMsg = new Handler() {
			/**
			 * 获取不同线程的Message发来的msg
			 */
			public void handleMessage(Message msg) {// handle a message send to
													// it
				switch (msg.what) {
				// 学习遥控信号的结果
				case Wifi_2.FLAG_LearnRemoteSignal:
					WifiUiMsg.Function = Wifi_2.FLAG_LearnRemoteSignal;
					WifiUiMsg.obj = msg.obj;
					// The payload is an int array laid out as [tag, len, len signal values], len+2
					// entries in all. For example, tag 1 and len 3 give {1, 3, 10, 20, 30}.
					int[] RemoteBuf = new int[WifiBufMax];
					RemoteBuf = (int[]) WifiUiMsg.obj;
					// 成功标识
					int tag = RemoteBuf[0];
					// 长度
					int len = RemoteBuf[1];
					// Header and data are stored together so SendRemote can read the tag and
					// length back. writePreferencesStringBuf would save the example as
					// "1#3#10#20#30#".
					String[] strBuf = new String[len + 2];
					for (int i = 0; i < len + 2; i++) {
						// 将返回的字节数组转换为字符数组
						strBuf[i] = String.valueOf(RemoteBuf[i]);
					}
					// The signal is stored under the EventIndex current when the result arrives.
					// Any click that changes EventIndex before then files it under the other
					// button's key. A failed learn keeps the signal stored before.
					if (tag == 0x00 || tag == 0x01 || tag == 0x02)
						writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,
								WifiUiMsg.EventIndex + "", strBuf);
					// mpdialog is null until a long press on this screen, so the check keeps a
					// result arriving before any learn from throwing.
					if (mpdialog != null && (mpdialog.isShowing())) {
						mpdialog.dismiss();
					}
					// The dialog is dismissed whatever the tag is. Only tags 0 to 2 store the
					// signal and bring the vibration and the success message.
					if (tag == 0x00 || tag == 0x01 || tag == 0x02) {
						// 震动
						Vibrator mVibrator = (Vibrator) getApplication()
								.getSystemService(Context.VIBRATOR_SERVICE);
						// Pattern {0, 500} with repeat -1: start at once and buzz a single 500 ms
						// pulse.
						mVibrator.vibrate(new long[] { 0, 500 }, -1);
						Toast.makeText(DevicectrlAirConditionerActivity.this,
								"遥控学习成功！", Toast.LENGTH_SHORT).show();
					}
					break;
				// The payload is not inspected; the message arriving is taken as the confirmation.
				case Wifi_2.FLAG_SendRemoteSignal:
					Vibrator mVibrator2 = (Vibrator) getApplication()
							.getSystemService(Context.VIBRATOR_SERVICE);
					mVibrator2.vibrate(new long[] { 0, 500 }, -1);
					Toast.makeText(DevicectrlAirConditionerActivity.this,
							"遥控指令发送成功！", Toast.LENGTH_SHORT).show();
					break;
				// 取消学习指令
				case Wifi_2.FLAG_CancelLearnRemoteSignal:
					if (mpdialog != null && (mpdialog.isShowing())) {
						mpdialog.dismiss();
					}
					Vibrator mVibrator1 = (Vibrator) getApplication()
							.getSystemService(Context.VIBRATOR_SERVICE);
					// Three 200 ms pulses with 100 ms gaps, so a cancel feels different from the
					// single success buzz.
					mVibrator1.vibrate(new long[] { 0, 200, 100, 200, 100,
							200, 100 }, -1);
					Toast.makeText(DevicectrlAirConditionerActivity.this,
							"已取消学习！", Toast.LENGTH_SHORT).show();
					break;

				// The payload is [device number, state]. Only state 0 counts as an unlearned key;
				// any other value is reported as sent.
				case Wifi_2.FLAG_ContrlWirelessDevice:
					WifiUiMsg.obj = msg.obj;
					int state = 0;
					int[] DeviceBuf = (int[]) WifiUiMsg.obj;
					// DeviceBuf[0] 延伸设备编号
					int deviceNum = DeviceBuf[0];
					// DeviceBuf[1] 延伸设备状态
					state = DeviceBuf[1];
					if (state == 0) { // 未学习
						Toast.makeText(DevicectrlAirConditionerActivity.this,
								"按键未学习！", Toast.LENGTH_SHORT).show();
					} else {
						// 震动
						Vibrator mVibrator = (Vibrator) getApplication()
								.getSystemService(Context.VIBRATOR_SERVICE);
						mVibrator.vibrate(new long[] { 0, 500 }, -1);
						Toast.makeText(DevicectrlAirConditionerActivity.this,
								"遥控指令发送成功！", Toast.LENGTH_SHORT).show();
					}
					break;

				// The text shown is whatever the sender put in msg.obj.
				case Wifi_2.FLAG_WrongPassword:
					Toast.makeText(DevicectrlAirConditionerActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_SEND_FAILED:
					// Binding with BIND_AUTO_CREATE and then calling startService leaves the
					// service started, so the unbind that follows does not stop it. The connection
					// callbacks do nothing. Any exception skips the toast too.
					try {
						ServiceConnection conn = new ServiceConnection() {
							@Override
							public void onServiceDisconnected(ComponentName name) {
							}

							@Override
							public void onServiceConnected(ComponentName name,
									IBinder service) {
							}
						};
						Intent serviceIntent = new Intent(
								"com.velsalix.voice.WifiService").setPackage(getPackageName());

						bindService(serviceIntent, conn, BIND_AUTO_CREATE);
						startService(serviceIntent);
						unbindService(conn);

						Toast.makeText(DevicectrlAirConditionerActivity.this,
								"发送失败，网络正在重新连接...", Toast.LENGTH_SHORT)
								.show();

					} catch (Exception ex) {
					}
					break;
				// Same restart sequence as the send-failure case; only the toast text differs.
				case Wifi_2.FLAG_OFFLINE:
					try {
						ServiceConnection conn = new ServiceConnection() {
							@Override
							public void onServiceDisconnected(ComponentName name) {
							}

							@Override
							public void onServiceConnected(ComponentName name,
									IBinder service) {
							}
						};
						Intent serviceIntent = new Intent(
								"com.velsalix.voice.WifiService").setPackage(getPackageName());

						bindService(serviceIntent, conn, BIND_AUTO_CREATE);
						startService(serviceIntent);
						unbindService(conn);

						Toast.makeText(DevicectrlAirConditionerActivity.this,
								"网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();

					} catch (Exception ex) {
					}
					break;
				default:
					break;
				}
				return;
			}
		};
		// 设置句柄
		application.SetHandler(handerWifiMsg);
		// The handler is set in the application before the superclass resume runs, so results that
		// arrive while this screen is in front reach this handler.
		super.onResume();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views can only be found once the layout is set, so every findViewById below depends on
		// this call.
		setContentView(R.layout.devicectrl_airconditioner); // 设置布局

		textviewOpenConditioner = (TextView) findViewById(R.id.textviewOpenConditioner);
		textviewCloseConditioner = (TextView) findViewById(R.id.textviewCloseConditioner);
		textviewConditionerTempUp = (TextView) findViewById(R.id.textviewConditionerTempUp);
		textviewConditionerTempDown = (TextView) findViewById(R.id.textviewConditionerTempDown);
		textviewConditionerSummerMode = (TextView) findViewById(R.id.textviewConditionerSummerMode);
		textviewConditionerWinterMode = (TextView) findViewById(R.id.textviewConditionerWinterMode);
		textviewConditionerWindSpeed = (TextView) findViewById(R.id.textviewConditionerWindSpeed);
		textviewConditionerWindDirection = (TextView) findViewById(R.id.textviewConditionerWindDirection);
		textviewConditionerUser1 = (TextView) findViewById(R.id.textviewConditionerUser1);
		textviewConditionerUser2 = (TextView) findViewById(R.id.textviewConditionerUser2);
		textviewConditionerUser3 = (TextView) findViewById(R.id.textviewConditionerUser3);
		textviewConditionerUser4 = (TextView) findViewById(R.id.textviewConditionerUser4);

		// A long press on each key label starts learning that key's signal in onLongClick.
		textviewOpenConditioner.setOnLongClickListener(this);
		textviewCloseConditioner.setOnLongClickListener(this);
		textviewConditionerTempUp.setOnLongClickListener(this);
		textviewConditionerTempDown.setOnLongClickListener(this);
		textviewConditionerSummerMode.setOnLongClickListener(this);
		textviewConditionerWinterMode.setOnLongClickListener(this);
		textviewConditionerWindSpeed.setOnLongClickListener(this);
		textviewConditionerWindDirection.setOnLongClickListener(this);
		textviewConditionerUser1.setOnLongClickListener(this);
		textviewConditionerUser2.setOnLongClickListener(this);
		textviewConditionerUser3.setOnLongClickListener(this);
		textviewConditionerUser4.setOnLongClickListener(this);
		// The order here must match imageId below: slot i of both arrays belongs to the same key.
		imageViewBuf = new ImageView[12];
		imageViewBuf[0] = (ImageView) findViewById(R.id.image1);
		imageViewBuf[1] = (ImageView) findViewById(R.id.image2);
		imageViewBuf[2] = (ImageView) findViewById(R.id.image3);
		imageViewBuf[3] = (ImageView) findViewById(R.id.image4);
		imageViewBuf[4] = (ImageView) findViewById(R.id.image5);
		imageViewBuf[5] = (ImageView) findViewById(R.id.image6);
		imageViewBuf[6] = (ImageView) findViewById(R.id.image7);
		imageViewBuf[7] = (ImageView) findViewById(R.id.image8);
		imageViewBuf[8] = (ImageView) findViewById(R.id.image9);
		imageViewBuf[9] = (ImageView) findViewById(R.id.image10);
		imageViewBuf[10] = (ImageView) findViewById(R.id.image11);
		imageViewBuf[11] = (ImageView) findViewById(R.id.image12);

		imageId = new int[12];
		imageId[0] = R.id.image1;
		imageId[1] = R.id.image2;
		imageId[2] = R.id.image3;
		imageId[3] = R.id.image4;
		imageId[4] = R.id.image5;
		imageId[5] = R.id.image6;
		imageId[6] = R.id.image7;
		imageId[7] = R.id.image8;
		imageId[8] = R.id.image9;
		imageId[9] = R.id.image10;
		imageId[10] = R.id.image11;
		imageId[11] = R.id.image12;
		// 设置监听事件
		for (int i = 0; i < imageViewBuf.length; i++) {
			// Every image opens the rename screen for its key through onClick.
			imageViewBuf[i].setOnClickListener(this);
		}
	}

	/**
	 * 发送遥控信号
	 */
	void SendRemote() {
		try {
			// Slots past len+2 stay zero and are sent as they are.
			int RemoteBuf[] = new int[WifiBufMax];
			String[] strBuf = new String[WifiBufMax];
			// The tag in slot 0 must be 0, 1 or 2, the same values the handler accepts when
			// storing. A parse failure or a bad index lands in the catch, which shows the same
			// not-learned toast.
			strBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,
					WifiUiMsg.EventIndex + "");
			// 成功标识
			if (Integer.parseInt(strBuf[0]) >= 0x00
					&& Integer.parseInt(strBuf[0]) < 0x03) {
				// Example: "1#3#10#20#30#" splits into five strings, since split drops trailing
				// empties. len is 3, so the loop fills RemoteBuf[0..4] with 1, 3, 10, 20, 30.
				int len = Integer.parseInt(strBuf[1]);
				for (int i = 0; i < len + 2; i++) {
					RemoteBuf[i] = Integer.parseInt(strBuf[i]);
				}
				MyApp myApp = (MyApp) getApplication();
				Wifi_2 wifi = myApp.GetWifi();
				// The whole WifiBufMax-long array is passed, header included.
				wifi.SendRemoteSignal(RemoteBuf);
				return;
			}
			Toast.makeText(DevicectrlAirConditionerActivity.this, "按键未学习！",
					Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Toast.makeText(DevicectrlAirConditionerActivity.this, "按键未学习！",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 按钮组
	/** 打开空调 */
	public void textviewOpenConditioner(View v) {
		// Open and close do not replay a stored signal. They send device command 16 or 17, and the
		// reply comes back as FLAG_ContrlWirelessDevice. EventIndex is still set because a later
		// learn result is filed under it.
		WifiUiMsg.DeviceIndex = 16; // Device
		WifiUiMsg.EventIndex = 32;
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.ContrlWirelessDevice(16);
	}

	/** 关闭空调 */
	public void textviewCloseConditioner(View v) {
		WifiUiMsg.DeviceIndex = 16; // Device
		WifiUiMsg.EventIndex = 33;
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.ContrlWirelessDevice(17);
	}

	/** 空调升温 */
	public void textviewConditionerTempUp(View v) {
		// DeviceIndex is the DeviceName slot onResume reads for this key's label. EventIndex is
		// the preference key that SendRemote and the handler use for its signal. The same pairing
		// runs up to User4 at 47 and 77.
		WifiUiMsg.DeviceIndex = 38;
		WifiUiMsg.EventIndex = 68;
		SendRemote();
	}

	/** 空调降温 */
	public void textviewConditionerTempDown(View v) {
		WifiUiMsg.DeviceIndex = 39;
		WifiUiMsg.EventIndex = 69;
		SendRemote();
	}

	/** 夏天模式 */
	public void textviewConditionerSummerMode(View v) {
		WifiUiMsg.DeviceIndex = 40;
		WifiUiMsg.EventIndex = 70;
		SendRemote();
	}

	/** 冬天模式 */
	public void textviewConditionerWinterMode(View v) {
		WifiUiMsg.DeviceIndex = 41;
		WifiUiMsg.EventIndex = 71;
		SendRemote();
	}

	/** 风速 */
	public void textviewConditionerWindSpeed(View v) {
		WifiUiMsg.DeviceIndex = 42;
		WifiUiMsg.EventIndex = 72;
		SendRemote();
	}

	/** 风向 */
	public void textviewConditionerWindDirection(View v) {
		WifiUiMsg.DeviceIndex = 43;
		WifiUiMsg.EventIndex = 73;
		SendRemote();
	}

	/** 用户-1 */
	public void textviewConditionerUser1(View v) {
		WifiUiMsg.DeviceIndex = 44;
		WifiUiMsg.EventIndex = 74;
		SendRemote();
	}

	/** 用户-2 */
	public void textviewConditionerUser2(View v) {
		WifiUiMsg.DeviceIndex = 45;
		WifiUiMsg.EventIndex = 75;
		SendRemote();
	}

	/** 用户-3 */
	public void textviewConditionerUser3(View v) {
		WifiUiMsg.DeviceIndex = 46;
		WifiUiMsg.EventIndex = 76;
		SendRemote();
	}

	/** 用户-4 */
	public void textviewConditionerUser4(View v) {
		WifiUiMsg.DeviceIndex = 47;
		WifiUiMsg.EventIndex = 77;
		SendRemote();
	}

	public void onClick(View v) {
		// If no id matches, j stays 0 and the click is treated as the open key.
		int j = 0;
		for (int i = 0; i < 12; i++) {
			if (v.getId() == imageId[i]) {
				j = i;
				break;
			}
		}
		// Images 0 and 1 map to open and close, which share device 16. The rest follow j+36 and
		// j+66; for example, j = 2 gives 38 and 68 (temperature up), and j = 11 gives 47 and 77
		// (User4).
		if (j == 0) {
			WifiUiMsg.DeviceIndex = 16;
			WifiUiMsg.EventIndex = 32;
		} else if (j == 1) {
			WifiUiMsg.DeviceIndex = 16;
			WifiUiMsg.EventIndex = 33;
		} else {
			WifiUiMsg.DeviceIndex = j + 36;
			WifiUiMsg.EventIndex = j + 66;
		}
		// The indices chosen above remain in WifiUiMsg's static fields when the rename screen
		// starts.
		Intent intent = new Intent(DevicectrlAirConditionerActivity.this,
				Settings_DeviceNameActivity.class);
		startActivity(intent);
	}

	public boolean onLongClick(View v) {
		// Only open and close pass a nonzero type (16 or 17) to LearnRemoteSignal; every other
		// key, and an unknown id, learns with type 0.
		int type = 0;
		switch (v.getId()) {
		case R.id.textviewOpenConditioner:
			WifiUiMsg.DeviceIndex = 16; // Device
			WifiUiMsg.EventIndex = 32;
			type = 16;
			break;
		case R.id.textviewCloseConditioner:
			WifiUiMsg.DeviceIndex = 16; // Device
			WifiUiMsg.EventIndex = 33;
			type = 17;
			break;
		case R.id.textviewConditionerTempUp:
			WifiUiMsg.DeviceIndex = 38;
			// Device
			WifiUiMsg.EventIndex = 68;
			break;
		case R.id.textviewConditionerTempDown:
			WifiUiMsg.DeviceIndex = 39;
			// Device
			WifiUiMsg.EventIndex = 69;
			break;
		case R.id.textviewConditionerSummerMode:
			WifiUiMsg.DeviceIndex = 40;
			// Device
			WifiUiMsg.EventIndex = 70;
			break;
		case R.id.textviewConditionerWinterMode:
			WifiUiMsg.DeviceIndex = 41;
			// Device
			WifiUiMsg.EventIndex = 71;
			break;
		case R.id.textviewConditionerWindSpeed:
			WifiUiMsg.DeviceIndex = 42;
			// Device
			WifiUiMsg.EventIndex = 72;
			break;
		case R.id.textviewConditionerWindDirection:
			WifiUiMsg.DeviceIndex = 43;
			// Device
			WifiUiMsg.EventIndex = 73;
			break;
		case R.id.textviewConditionerUser1:
			WifiUiMsg.DeviceIndex = 44;
			// Device
			WifiUiMsg.EventIndex = 74;
			break;
		case R.id.textviewConditionerUser2:
			WifiUiMsg.DeviceIndex = 45;
			// Device
			WifiUiMsg.EventIndex = 75;
			break;
		case R.id.textviewConditionerUser3:
			WifiUiMsg.DeviceIndex = 46;
			// Device
			WifiUiMsg.EventIndex = 76;
			break;
		case R.id.textviewConditionerUser4:
			WifiUiMsg.DeviceIndex = 47;
			// Device
			WifiUiMsg.EventIndex = 77;
			break;
		default:
			break;
		}
		// The learn request is sent before the dialog appears, so a fast result can reach the
		// handler before mpdialog is replaced. The handler then closes the previous dialog if one
		// is still showing.
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.LearnRemoteSignal(type);
		mpdialog = new ProgressDialog(this);
		mpdialog.setIndeterminate(false);
		// Not cancelable and ignores outside touches, so only the Cancel button or a handler
		// result closes it.
		mpdialog.setCancelable(false);
		mpdialog.setTitle("提示");
		mpdialog.setIcon(R.drawable.remote);
		mpdialog.setMessage("正在学习遥控器……");
		mpdialog.setCanceledOnTouchOutside(false);
		// Cancel asks the device to stop and closes the dialog at once. The later
		// FLAG_CancelLearnRemoteSignal finds it no longer showing and skips the dismiss.
		mpdialog.setButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MyApp myApp = (MyApp) getApplication();
				Wifi_2 wifi = myApp.GetWifi();
				wifi.CancelLearnRemoteSignal();// 取消学习
				dialog.cancel();
			}
		});
		mpdialog.show();
		// Returning true consumes the long press, so the key's click does not also run on release.
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, so a held key does not send repeated cancel
		// requests. Learning is cancelled even when none is running.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			MyApp myApp = (MyApp) getApplication();
			Wifi_2 wifi = myApp.GetWifi();
			wifi.CancelLearnRemoteSignal();// 取消学习
			finish();
		}
		return false;
	}

	/** 关闭窗口 */
	public void btn_back(View v) {
		// Same cancel-then-finish path as the back key.
		MyApp myApp = (MyApp) getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.CancelLearnRemoteSignal();// 取消学习
		finish();
	}

	public String[] readPreferencesStringBuf(String perferencesName, String key) {
		// split takes a regular expression, and "#" has no special meaning in one, so it splits on
		// the literal character.
		String regularEx = "#";// 不同字符串中间的分隔符
		String str = "";
		SharedPreferences sp = this.getSharedPreferences(perferencesName,
				Context.MODE_MULTI_PROCESS);
		str = sp.getString(key, "");
		// 按照分隔符分割字符串
		return str.split(regularEx);
	}

	public void writePreferencesStringBuf(String perferencesName, String key,
			String[] strBuf) {
		String regularEx = "#";// 不同字符串中间的分隔符
		String str = "";
		SharedPreferences sp = this.getSharedPreferences(perferencesName,
				Context.MODE_MULTI_PROCESS);
		// A null or empty array writes nothing and leaves the previous value for the key in place.
		if (strBuf != null && strBuf.length > 0) {
			for (String s : strBuf) {
				// Every element, including the last, is followed by "#". The trailing separator
				// produces no extra entry when read back.
				str += s;
				// 以特定字符为分割符
				str += regularEx;
			}
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, str);
			// commit writes synchronously on the calling thread; its boolean result is not
			// checked.
			editor.commit();// 提交修改
		}
		return;
	}
}
