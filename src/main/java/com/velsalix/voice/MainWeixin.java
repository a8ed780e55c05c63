/*
 * Main screen of the app: a three-page ViewPager whose pages are built in code, each page holding
 * one button per feature screen, and a tap on a button starts that screen. While the screen is in
 * the foreground it registers a handler with the application that reacts to connection messages. A
 * wrong password tears the connection down and returns to Login, while a failed send or going
 * offline starts the Wifi service again.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

//*****************************************************************************
//主界面：分页列出各功能界面
//*****************************************************************************
public class MainWeixin extends Activity {
	/**
	 * Static so the test helpers can switch pages and search the buttons; it holds the pager of
	 * the most recently created main screen.
	 */
	public static ViewPager mTabPager;

	/**
	 * Button labels, indexed exactly like PAGE_SCREENS: row and position must match, or a button
	 * shows one name and opens another screen.
	 */
	static final String[][] PAGE_NAMES = {
		{"插座", "空调一", "空调二", "调光", "墙壁开关", "电视", "窗帘", "继电器与情景"},
		{"语音设备", "串口输入", "语音播报", "无线DIY", "安防"},
		{"名称导入导出", "继电器模式", "密码设置", "开关类型", "快捷", "复位", "消息"},
	};
	static final Class<?>[][] PAGE_SCREENS = {
		{DevicectrPlugActivity.class, DevicectrlAirConditionerActivity.class, DevicectrlAirConditioner2Activity.class,
			DevicectrlDimmerActivity.class, DevicectrlKotiAllActivity.class, DevicectrlTVActivity.class,
			DevicectrlWindowActivity.class, MainTopRightDialog.class},
		{DevicectrlVoiceActivity.class, Devicectrl_SerialInActivity.class, Devicectrl_SpeechOutActivity.class,
			Devicectrl_WirelessActivity.class, DevicectrlSafetySceneActivity.class},
		{Settings_NameImportActivity.class, Settings_RelayModeActivity.class, Settings_SecurityActivity.class,
			Settings_SwitchTypeActivity.class, DialogQuikActivity.class, DialogResetActivity.class,
			MainTopRightDialogMsg.class},
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTabPager = new ViewPager(this);
		mTabPager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return PAGE_SCREENS.length;
			}
			// instantiateItem returns the page view itself as the key, so a page matches only its
			// own view.
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			public Object instantiateItem(ViewGroup container, int position) {
				LinearLayout page = new LinearLayout(MainWeixin.this);
				page.setOrientation(LinearLayout.VERTICAL);
				for (int i = 0; i < PAGE_SCREENS[position].length; i++) {
					// Captured on each pass so every button's listener starts its own screen.
					final Class<?> screen = PAGE_SCREENS[position][i];
					Button button = new Button(MainWeixin.this);
					button.setText(PAGE_NAMES[position][i]);
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(MainWeixin.this, screen));
						}
					});
					page.addView(button);
				}
				container.addView(page);
				return page;
			}
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(mTabPager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((MyApp) getApplication()).SetHandler(new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Wifi_2.FLAG_WrongPassword://密码错误：同登录界面，返回登录界面
					stopService(new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName()));
					((MyApp) getApplication()).GetWifi().Close();
					finish();
					startActivity(new Intent(MainWeixin.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					// Assumes the message carries a non-null text to show.
					Toast.makeText(MainWeixin.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_SEND_FAILED:
				case Wifi_2.FLAG_OFFLINE:
					// The screen stays open; only the service is started again.
					startService(new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName()));
					Toast.makeText(MainWeixin.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
	}
}
