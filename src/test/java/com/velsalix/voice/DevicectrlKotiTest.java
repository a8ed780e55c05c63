/*
 * Wall-switch tests: each opens the house list from the main screen, enters a house and checks
 * switching, learning and renaming against the board. State is read back by reopening the screens.
 */
package com.velsalix.voice;

import static com.velsalix.voice.VoiceSerialSpeechTest.blankFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Wall switches (Koti): houses, switching, learning and naming. */
public class DevicectrlKotiTest extends BoardTest {
	private DevicectrlKotiAllActivity all;

	@Before
	public void openHouses() {
		// The static button states survive between tests in the same process, so they are cleared
		// before each test.
		Arrays.fill(WifiUiMsg.KotiButtonState, 0);
		all = fromMain(DevicectrlKotiAllActivity.class);
	}

	/** Taps a house button and waits for its eight channels to be read. */
	private DevicectrlKotiActivity house(int button) {
		click(all, button);
		DevicectrlKotiActivity koti = next(all, DevicectrlKotiActivity.class);
		ProgressBar bar = koti.findViewById(R.id.progressBar1);
		// An invisible progress bar is the screen's sign that the read is done.
		waitFor(() -> bar.getVisibility() == View.INVISIBLE);
		return koti;
	}

	private boolean on(DevicectrlKotiActivity koti, int button) {
		// Index 1 of the compound drawables is the top one; the switch counts as on when that
		// drawable was built from the open icon.
		int icon = shadowOf(((Button) koti.findViewById(button)).getCompoundDrawables()[1]).getCreatedFromResId();
		return icon == R.drawable.device_wallbtn_open;
	}

	@Test
	public void switchTurnedOnIsReadBackAndTurnsOff() {
		DevicectrlKotiActivity koti = house(R.id.btn_Koti2);
		// The second house button sets house index 1.
		assertEquals(1, WifiUiMsg.KotiHouseIndex);
		assertEquals("触摸开关12", text(koti, R.id.btnKoti3));
		click(koti, R.id.btnKoti3);
		waitFor(() -> on(koti, R.id.btnKoti3));

		// Reopening the house reads the state back from the board, so the on state must come from
		// the board, not from the old screen.
		DevicectrlKotiActivity again = house(R.id.btn_Koti2);
		assertTrue(on(again, R.id.btnKoti3));
		assertFalse(on(again, R.id.btnKoti2));
		click(again, R.id.btnKoti3);
		waitFor(() -> !on(again, R.id.btnKoti3));
		assertFalse(on(house(R.id.btn_Koti2), R.id.btnKoti3));
		// The switch that was turned off reads back off, and the same channel in the first house
		// was never turned on.
		assertFalse(on(house(R.id.btn_Koti1), R.id.btnKoti3));
	}

	@Test
	public void learningASwitchToastsItsTypeAndCancelStopsIt() {
		DevicectrlKotiActivity koti = house(R.id.btn_Koti3);
		click(koti, R.id.btnmainright);
		Settings_KotiActivity settings = next(koti, Settings_KotiActivity.class);
		assertEquals("触摸开关20", text(settings, R.id.textviewKoti4));
		// Delays the board's answer so the learning dialog is still up when it is checked.
		board.setDelay(1000);
		click(settings, R.id.textviewKoti4);
		ProgressDialog learning = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(learning.isShowing());
		waitForToast("开关学习成功！开关类型：零火不可调开关,开关位数1");
		assertFalse(learning.isShowing());

		click(settings, R.id.textviewKoti5);
		ProgressDialog cancelled = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The dialog's positive button cancels the learn.
		cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("已取消学习！");
		assertFalse(cancelled.isShowing());
	}

	@Test
	public void renamedSwitchIsStoredAndShownOnItsHouse() {
		DevicectrlKotiActivity koti = house(R.id.btn_Koti2);
		koti.findViewById(R.id.btnKoti3).performLongClick();
		Settings_KotiNameActivity name = next(koti, Settings_KotiNameActivity.class);
		blankFrom("DeviceName", 106);               // its last names saved empty
		blankFrom("EventVoiceIn", 147);
		assertEquals("触摸开关12", text(name, R.id.edittextDeviceName));
		assertEquals("语音输入147", text(name, R.id.edittextEventVoiceIn));
		type(name, R.id.edittextDeviceName, "走廊灯");
		type(name, R.id.edittextEventOffVoiceIn, "关#走廊灯");    // '#' joins the stored list
		tap(name, "确定");
		assertTrue(name.isFinishing());

		SharedPreferences prefs = name.getSharedPreferences(WifiUiMsg.PROGRAM_ID, Context.MODE_PRIVATE);
		assertEquals("走廊灯", prefs.getString(WifiUiMsg.PROGRAM_ID + "DeviceName", "").split("#")[106]);
		// The off-voice entry sits one index after the voice-input entry, and its '#' is stored as
		// the full-width sign so that it does not split the list.
		assertEquals("关＃走廊灯", prefs.getString(WifiUiMsg.PROGRAM_ID + "EventVoiceIn", "").split("#")[148]);
		assertEquals("走廊灯", text(house(R.id.btn_Koti2), R.id.btnKoti3));
	}

	@Test
	public void longPressRenamesWithoutSwitching() {
		DevicectrlKotiActivity koti = house(R.id.btn_Koti2);
		// A full press and lift, so the count below covers every request the press made.
		holdAndLift(koti.findViewById(R.id.btnKoti3));
		next(koti, Settings_KotiNameActivity.class);
		assertEquals(0, board.requests(0x30));
	}
}
