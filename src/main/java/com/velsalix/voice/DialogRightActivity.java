/*
 * Shortcut screen built from the dialog_right layout with three actions: open the timer-name list,
 * jump to the first page of the main screen, or open the system-time settings. Any touch that no
 * view handles closes it.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

//*****************************************************************************
//对话框界面
//*****************************************************************************
public class DialogRightActivity extends Activity{  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_right);
	}
	//*****************************************************************************
	//OnTouch事件
	//*****************************************************************************
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no button consumed close the shortcut screen.
		this.finish();
		return true;
	}
	//*****************************************************************************
	//定时器列表
	//*****************************************************************************
	public void btn_shortcuts0(View v) {
		// Opened on top without finishing, so going back returns to this shortcut screen.
		Intent intent = new Intent(this, Settings_DeviceTimerNameActivity.class);
		startActivity(intent);
	}
	//*****************************************************************************
	//返回主界面第一页
	//*****************************************************************************
	public void btn_shortcuts1(View v) {
		// The static pager must already exist, which requires MainWeixin to have been created.
		// CLEAR_TOP removes every activity above an existing MainWeixin, and this screen finishes
		// as well.
		MainWeixin.mTabPager.setCurrentItem(0);
		Intent intent = new Intent(this, MainWeixin.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	    this.finish();
	}
	//*****************************************************************************
	//系统时间设置
	//*****************************************************************************
	public void btn_shortcuts2(View v) {
		// Opened on top, like the timer list, so back returns here.
		Intent intent = new Intent(this, Settings_SysTimeActivity.class);
		startActivity(intent);
	}
}
