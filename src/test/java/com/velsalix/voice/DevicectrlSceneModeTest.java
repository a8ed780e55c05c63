/*
 * Works the scene screens against the test board: a tap runs a scene, a long press opens its step
 * editor, and the scene-name list leads to the rename and trigger screens. The helpers wait for
 * each screen's first read from the board before the test touches it, so that answer cannot
 * overwrite the test's edits. Several tests set board.setDelay(20000) so that a save gets no
 * timely answer and the failure path shows. The last tests open the small menu and dialog screens
 * from the main screen and check that a touch outside, or their buttons, finish them.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Scenes (run, edit, names, triggers) and the small menu and dialog screens. */
public class DevicectrlSceneModeTest extends BoardTest {
	/**
	 * Ids of the event and delay spinners found inside each step row of the scene editor.
	 */
	private static final int EVENT = R.id.spinnerSceneEvent, DELAY = R.id.spinnerSceneDelay;

	/** Long-presses a scene button and waits for the scene's read to come back. */
	private Settings_SceneActivity editScene(DevicectrlSceneModeActivity modes, int button) {
		// Function is cleared first so the wait below passes only once this editor's own read has
		// set it to 28, not on a value left by an earlier read.
		WifiUiMsg.Function = 0;
		longClick(modes, button);
		Settings_SceneActivity edit = next(modes, Settings_SceneActivity.class);
		waitFor(() -> WifiUiMsg.Function == 28);
		return edit;
	}

	/**
	 * Long-presses a row of the scene-name list and returns the trigger screen once its progress
	 * bar hides, which the tests take as its read having come back.
	 */
	private Settings_SceneTriggerActivity trigger(Settings_SceneNameActivity names, int row) {
		longClick(names, row);
		Settings_SceneTriggerActivity t = next(names, Settings_SceneTriggerActivity.class);
		ProgressBar bar = t.findViewById(R.id.progressBar1);
		waitFor(() -> bar.getVisibility() == View.INVISIBLE);
		return t;
	}

	/**
	 * The container holds one child view per step, in step order.
	 */
	private ViewGroup rows(Activity edit) {
		return edit.findViewById(R.id.linearlayoutScene);
	}

	private Spinner step(Activity edit, int row, int spinner) {
		return rows(edit).getChildAt(row).findViewById(spinner);
	}

	/**
	 * Collects the selected event position of every step row in order, so a test can compare the
	 * whole list at once, for example [10, 10, 11, 12].
	 */
	private int[] events(Activity edit) {
		int[] e = new int[rows(edit).getChildCount()];
		for (int i = 0; i < e.length; i++) e[i] = step(edit, i, EVENT).getSelectedItemPosition();
		return e;
	}

	/** A touch that no view takes, as outside a dialog-like screen. */
	private void touchOutside(Activity screen) {
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state; a down at
		// (5000, 5000) lies beyond every view of the screen.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
	}

	private void assertStarted(Activity from, Class<?> screen) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
		// next screen started; if nothing was started, the null intent throws NullPointerException
		// rather than failing an assertion.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
	}

	@Test
	public void tapRunsSceneAndToastsItsName() {
		DevicectrlSceneModeActivity modes = sceneMode();
		// btn_scene6 is the seventh button counted from btn_scene0, and its toast uses the
		// numbered name 情景7.
		assertEquals("浪漫", text(modes, R.id.btn_scene2));
		click(modes, R.id.btn_scene2);
		waitForToast("浪漫已执行！");
		click(modes, R.id.btn_scene6);
		waitForToast("情景7已执行！");
	}

	@Test
	public void editedSceneIsSavedAndReadBack() {
		DevicectrlSceneModeActivity modes = sceneMode();
		Settings_SceneActivity edit = editScene(modes, R.id.btn_scene5);
		// Long-pressing btn_scene5 selects scene 5 for the read, and that scene starts with no
		// steps.
		assertEquals(5, WifiUiMsg.SceneIndex);
		assertEquals(0, rows(edit).getChildCount());
		tap(edit, "增加");
		step(edit, 0, EVENT).setSelection(556);
		step(edit, 0, DELAY).setSelection(62);
		tap(edit, "增加");
		// Row 1's event is never set here, only its delay.
		step(edit, 1, DELAY).setSelection(3);
		tap(edit, "保存");
		waitFor(edit::isFinishing);

		edit = editScene(modes, R.id.btn_scene5);
		assertEquals(2, rows(edit).getChildCount());
		// After the reload, row 1 reads event 556, the event of row 0, even though the test set
		// only its delay.
		assertEquals(556, step(edit, 1, EVENT).getSelectedItemPosition());
		assertEquals(62, step(edit, 0, DELAY).getSelectedItemPosition());
		assertEquals(3, step(edit, 1, DELAY).getSelectedItemPosition());
		// Scene 4 still has no steps, so the save wrote only scene 5.
		assertEquals(0, rows(editScene(modes, R.id.btn_scene4)).getChildCount());
	}

	@Test
	public void stepsAreAddedInsertedAndDeletedLocally() {
		Settings_SceneActivity edit = editScene(sceneMode(), R.id.btn_scene1);
		for (int i = 0; i < 3; i++) {
			tap(edit, "增加");
			step(edit, i, EVENT).setSelection(10 + i);
		}
		// The view with id 0x80000 in row 0 inserts a copy of that row next to it, so the events
		// [10, 11, 12] become [10, 10, 11, 12].
		rows(edit).getChildAt(0).findViewById(0x80000).performClick();
		assertEquals("[10, 10, 11, 12]", java.util.Arrays.toString(events(edit)));
		// The view with id 0x90002 in row 2 asks before deleting; the message names the step 事件3,
		// one more than the row index.
		rows(edit).getChildAt(2).findViewById(0x90002).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要删除“事件3”吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !confirm.isShowing());
		// Confirming removed row 2, which held event 11, leaving [10, 10, 12]; 减少 then drops the
		// last row.
		assertEquals("[10, 10, 12]", java.util.Arrays.toString(events(edit)));
		tap(edit, "减少");
		assertEquals("[10, 10]", java.util.Arrays.toString(events(edit)));
	}

	@Test
	public void sceneSaveWithoutAnswerToastsFailureAndStays() {
		Settings_SceneActivity edit = editScene(sceneMode(), R.id.btn_scene0);
		// The board answers only after 20000 ms, later than the screen waits, so the save fails
		// and the editor stays open for another try.
		board.setDelay(20000);
		tap(edit, "保存");
		waitForToast("情景保存失败!");
		assertFalse(edit.isFinishing());
	}

	@Test
	public void sceneNameRowsOpenRenameAndTrigger() {
		DevicectrlSceneModeActivity modes = sceneMode();
		click(modes, R.id.btn_set);
		Settings_SceneNameActivity names = next(modes, Settings_SceneNameActivity.class);
		// Row 6 shows 情景6 where btn_scene6 toasted 情景7, and row 3 shows the 浪漫 of btn_scene2: the
		// name rows count from 1 and the buttons from 0.
		assertEquals("情景6", text(names, R.id.textviewScene6));
		click(names, R.id.relativelayoutScene3);
		Settings_DeviceNameActivity rename = next(names, Settings_DeviceNameActivity.class);
		assertEquals("浪漫", text(rename, R.id.edittextDeviceName));
		// Opening the rename from row 3 leaves EventIndex at 64.
		assertEquals(64, WifiUiMsg.EventIndex);
		assertEquals("无", ((Spinner) trigger(names, R.id.relativelayoutScene26)
				.findViewById(R.id.spinnerSceneTrigger)).getSelectedItem());
		hold(names.findViewById(R.id.relativelayoutScene5));       // a real press held, then released
		// A press held past the long-press time starts the trigger screen; the assertNull below
		// then checks that nothing else was started.
		assertStarted(names, Settings_SceneTriggerActivity.class);
		assertNull("the release opens no rename", shadowOf(names).getNextStartedActivity());
	}

	@Test
	public void triggerIsSavedForItsOwnSceneAndReadBack() {
		DevicectrlSceneModeActivity modes = sceneMode();
		click(modes, R.id.btn_set);
		Settings_SceneNameActivity names = next(modes, Settings_SceneNameActivity.class);
		Settings_SceneTriggerActivity t = trigger(names, R.id.relativelayoutScene26);
		((Spinner) t.findViewById(R.id.spinnerSceneTrigger)).setSelection(7);
		// Spinner position 7 is saved for row 26 and reads back with the label 开关输入4(闭合).
		tap(t, "保存");
		waitFor(t::isFinishing);
		Spinner back = trigger(names, R.id.relativelayoutScene26).findViewById(R.id.spinnerSceneTrigger);
		assertEquals("开关输入4(闭合)", back.getSelectedItem());
		// Row 1 still reads position 0, so the save touched only row 26's scene.
		Spinner first = trigger(names, R.id.relativelayoutScene1).findViewById(R.id.spinnerSceneTrigger);
		assertEquals(0, first.getSelectedItemPosition());
	}

	@Test
	public void triggerSaveWithoutAnswerToastsFailureAndStays() {
		DevicectrlSceneModeActivity modes = sceneMode();
		click(modes, R.id.btn_set);
		Settings_SceneTriggerActivity t = trigger(next(modes, Settings_SceneNameActivity.class), R.id.relativelayoutScene1);
		board.setDelay(20000);
		tap(t, "保存");
		waitForToast("保存失败!");
		assertFalse(t.isFinishing());
		// After the failed save the progress bar is hidden again, so the screen is not left
		// looking busy.
		assertEquals(View.INVISIBLE, t.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void sceneModeMenuAndBack() {
		DevicectrlSceneModeActivity modes = sceneMode();
		click(modes, R.id.btnmainright);
		DialogRightActivity right = next(modes, DialogRightActivity.class);
		click(right, R.id.btn_shortcuts0);
		next(right, Settings_DeviceTimerNameActivity.class);
		click(right, R.id.btn_shortcuts2);
		next(right, Settings_SysTimeActivity.class);
		// mTabPager is static and shared; moving it to page 2 first makes the reset to page 0 by
		// btn_shortcuts1 visible.
		MainWeixin.mTabPager.setCurrentItem(2, false);
		click(right, R.id.btn_shortcuts1);
		assertEquals(0, MainWeixin.mTabPager.getCurrentItem());
		Intent home = shadowOf(right).getNextStartedActivity();
		assertEquals(MainWeixin.class.getName(), home.getComponent().getClassName());
		// The home intent carries FLAG_ACTIVITY_CLEAR_TOP, so the screens above the main screen
		// close when it starts.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(right.isFinishing());

		// The menu is opened again because btn_shortcuts1 finished the first one.
		click(modes, R.id.btnmainright);
		right = next(modes, DialogRightActivity.class);
		touchOutside(right);
		assertTrue(right.isFinishing());
		click(modes, R.id.btn_sceneback);
		assertTrue(modes.isFinishing());
	}

	@Test
	public void topRightMenuEntriesReachTheirScreens() {
		MainWeixin main = login();
		// btn_shortcuts0 starts the main screen again and closes the menu, while btn_shortcuts3
		// opens the relay screen and also closes it.
		MainTopRightDialog menu = fromMain(main, MainTopRightDialog.class);
		click(menu, R.id.btn_shortcuts0);
		assertStarted(menu, MainWeixin.class);
		assertTrue(menu.isFinishing());
		menu = fromMain(main, MainTopRightDialog.class);
		click(menu, R.id.btn_shortcuts3);
		next(menu, DevicectrlElectricalActivity.class);
		assertTrue(menu.isFinishing());
		menu = fromMain(main, MainTopRightDialog.class);
		touchOutside(menu);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void messageQuickAndResetDialogsClose() {
		MainWeixin main = login();
		// Each dialog-like screen is opened fresh for every check, because each touch or button
		// finishes it.
		Activity msg = fromMain(main, MainTopRightDialogMsg.class);
		touchOutside(msg);
		assertTrue(msg.isFinishing());
		Activity quik = fromMain(main, DialogQuikActivity.class);
		touchOutside(quik);
		assertTrue(quik.isFinishing());
		quik = fromMain(main, DialogQuikActivity.class);
		click(quik, R.id.btn_back);
		assertTrue(quik.isFinishing());
		Activity reset = fromMain(main, DialogResetActivity.class);
		touchOutside(reset);
		assertTrue(reset.isFinishing());
		reset = fromMain(main, DialogResetActivity.class);
		click(reset, R.id.btn_Yes);
		assertTrue(reset.isFinishing());
	}

	@Test
	public void longPressEditsSceneWithoutRunningIt() {
		DevicectrlSceneModeActivity modes = sceneMode();
		// holdAndLift gives a real press and release, so both a long click and a click could fire;
		// the editor must open while the board counts no 0x1e request.
		holdAndLift(modes.findViewById(R.id.btn_scene2));
		next(modes, Settings_SceneActivity.class);
		assertEquals(0, board.requests(0x1e));
	}
}
