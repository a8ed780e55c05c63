/*
 * Works the timer list and the timer screen for each item against the test board. A row opens a
 * timer screen that reads its timer; its slots can be added and removed only while the master
 * switch is on, and a save is checked by reopening. The open helper waits for the screen's own
 * read before the test acts, so that answer cannot undo its edits. Two tests slow the board to
 * reach the save-failed toast and to see what a late answer does to the shown slots.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;
import android.widget.TimePicker;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Settings_DeviceTimerTest extends BoardTest {
	/** Main screen -> 继电器与情景 -> scene screen's menu -> 定时器列表. */
	private Settings_DeviceTimerNameActivity timerList() {
		DialogRightActivity right = sceneMenu();
		click(right, R.id.btn_shortcuts0);
		return next(right, Settings_DeviceTimerNameActivity.class);
	}

	/** Taps a row of the list and waits until the opened timer screen has read its timer. */
	private Settings_DeviceTimerActivity openTimer(Settings_DeviceTimerNameActivity list, int row) {
		click(list, row);
		Settings_DeviceTimerActivity timer = next(list, Settings_DeviceTimerActivity.class);
		waitFor(() -> !visible(timer, R.id.progressBarTimer));
		return timer;
	}

	/**
	 * Package-level static helpers; visible is true only for VISIBLE, so both INVISIBLE and GONE
	 * count as hidden.
	 */
	static boolean visible(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static boolean on(Activity screen, int id) {
		return ((Switch) screen.findViewById(id)).isChecked();
	}

	@Test
	public void listShowsNamesAndARowOpensItsTimer() {
		Settings_DeviceTimerNameActivity list = timerList();
		// Device rows and voice rows count from 1 while their tables count from 0, so
		// textViewVoice51 shows VoiceInBuf[50].
		assertEquals(WifiUiMsg.DeviceName[0], text(list, R.id.textViewDevice1));
		assertEquals(WifiUiMsg.VoiceInBuf[50], text(list, R.id.textViewVoice51));
		Settings_DeviceTimerActivity timer = openTimer(list, R.id.relativelayoutVoice51);
		// Opening voice row 51 sets DeviceTimerNameCode to 102; this timer starts off with no
		// slots shown.
		assertEquals(102, WifiUiMsg.DeviceTimerNameCode);
		assertFalse(on(timer, R.id.switchOpenTimer));
		assertFalse(visible(timer, R.id.relativelayoutTimer0));
	}

	@Test
	public void slotsAppearOnlyWithTheMasterSwitchOn() {
		Settings_DeviceTimerActivity timer = openTimer(timerList(), R.id.textViewDevice2);
		// With the master switch off, 增加 only toasts and adds nothing.
		tap(timer, "增加");
		assertEquals("请先打开定时！", ShadowToast.getTextOfLatestToast());
		assertFalse(visible(timer, R.id.relativelayoutTimer0));
		click(timer, R.id.switchOpenTimer);
		tap(timer, "增加");
		tap(timer, "增加");
		assertTrue(visible(timer, R.id.relativelayoutTimer1));
		// Two adds show slots 0 and 1; 减少 hides slot 1 again, leaving one.
		tap(timer, "减少");
		assertFalse(visible(timer, R.id.relativelayoutTimer1));
		click(timer, R.id.switchOpenTimer);
		assertFalse(visible(timer, R.id.relativelayoutTimer0));
		// Turning the master switch off hides every slot, and turning it on again brings back the
		// one slot kept, not the two once added.
		click(timer, R.id.switchOpenTimer);
		assertTrue(visible(timer, R.id.relativelayoutTimer0));
		assertFalse(visible(timer, R.id.relativelayoutTimer1));
	}

	@Test
	public void savedTimerComesBackOnReopening() {
		Settings_DeviceTimerNameActivity list = timerList();
		Settings_DeviceTimerActivity timer = openTimer(list, R.id.textViewScene5);
		click(timer, R.id.switchOpenTimer);
		tap(timer, "增加");
		tap(timer, "增加");
		// Slot 1 is switched on while slot 0 stays off; slot 0 gets hour 6 and slot 1 gets 22:45.
		click(timer, R.id.switchTimer1);
		((TimePicker) timer.findViewById(R.id.timePicker0)).setHour(6);
		((TimePicker) timer.findViewById(R.id.timePicker1)).setHour(22);
		((TimePicker) timer.findViewById(R.id.timePicker1)).setMinute(45);
		tap(timer, "保存");
		waitFor(timer::isFinishing);

		Settings_DeviceTimerActivity again = openTimer(list, R.id.textViewScene5);
		// The scene 5 row gives code 86, and the reopened screen shows the two slots with the same
		// switches and times.
		assertEquals(86, WifiUiMsg.DeviceTimerNameCode);
		assertTrue(on(again, R.id.switchOpenTimer));
		assertTrue(visible(again, R.id.relativelayoutTimer1));
		assertFalse(visible(again, R.id.relativelayoutTimer2));
		assertFalse(on(again, R.id.switchTimer0));
		assertTrue(on(again, R.id.switchTimer1));
		assertEquals(6, (int) ((TimePicker) again.findViewById(R.id.timePicker0)).getHour());
		TimePicker slot1 = again.findViewById(R.id.timePicker1);
		assertEquals("22:45", slot1.getHour() + ":" + slot1.getMinute());
	}

	@Test
	public void lateSaveAnswerKeepsTheShownSlotCount() {
		Settings_DeviceTimerNameActivity list = timerList();
		Settings_DeviceTimerActivity timer = openTimer(list, R.id.textViewDevice3);
		click(timer, R.id.switchOpenTimer);
		// Six adds show slots 0 to 5, and the save stores that count.
		for (int i = 0; i < 6; i++) tap(timer, "增加");
		tap(timer, "保存");
		waitFor(timer::isFinishing);
		Settings_DeviceTimerActivity again = openTimer(list, R.id.textViewDevice3);
		board.setDelay(20000);
		tap(again, "保存");
		waitForToast("定时器参数保存失败!");
		waitFor(() -> WifiUiMsg.Function == 25);  // the late answer shows the six slots again
		// Switching off and on redraws the slots from the kept count, which must still be six
		// after the late answer.
		click(again, R.id.switchOpenTimer);
		click(again, R.id.switchOpenTimer);
		assertTrue(visible(again, R.id.relativelayoutTimer5));
		assertFalse(visible(again, R.id.relativelayoutTimer6));
	}

	@Test
	public void saveWithoutAnAnswerShowsFailureAndStays() {
		Settings_DeviceTimerActivity timer = openTimer(timerList(), R.id.textViewDevice1);
		// With a 20000 ms answer delay the save times out, so the failure toast shows and the
		// screen stays open.
		board.setDelay(20000);
		tap(timer, "保存");
		waitForToast("定时器参数保存失败!");
		assertFalse(timer.isFinishing());
	}
}
