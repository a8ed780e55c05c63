/*
 * Remote-control tests for the plug, curtain, TV and both air-conditioner screens. A key starts
 * unlearned, a long press learns the board's signal and stores it in the app's shared preferences
 * under the key's event index, and a later tap sends it. Toasts are the main sign of each outcome,
 * so each step clears them first and waits for the one it expects.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plug, curtain, TV and air-conditioner remotes against the board stand-in's learned signals. */
public class DevicectrlRemoteTest extends BoardTest {
	private static final String NOT_LEARNED = "按键未学习！", SENT = "遥控指令发送成功！", LEARNED = "遥控学习成功！",
			CANCELLED = "已取消学习！";

	/** Clears earlier toasts, taps (or long-presses) the view and waits for the toast. */
	private void expect(String toast, Activity screen, int id, boolean longPress) {
		// Reset first, since showedToast also matches toasts from earlier steps.
		ShadowToast.reset();
		if (longPress) longClick(screen, id);
		else click(screen, id);
		waitFor(() -> ShadowToast.showedToast(toast));
	}

	/** The learned signal the screen keeps under an event index. */
	private String learned(int event) {
		// The key is the event index written as a decimal string, as in "48" for the plug key
		// learned below.
		return RuntimeEnvironment.getApplication().getSharedPreferences(WifiUiMsg.PROGRAM_ID, 0).getString("" + event, "");
	}

	/** Tap an unlearned key, learn it (kept under event), tap it again. */
	private void learnAndSend(Activity screen, int id, int event) {
		// A tap before learning must report the key as unlearned.
		expect(NOT_LEARNED, screen, id, false);
		expect(LEARNED, screen, id, true);
		// The stored signal must begin with the board's fixed prefix; the message shows the actual
		// value on failure.
		assertTrue(learned(event), learned(event).startsWith("0#8#9000#4500#"));
		// The learning dialog has closed by the time the success toast is up.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		expect(SENT, screen, id, false);
	}

	@Test
	public void plugKeyIsLearnedThenSent() {
		DevicectrPlugActivity plug = fromMain(DevicectrPlugActivity.class);
		learnAndSend(plug, R.id.textviewOpenPlug2, 48);
		// Learning one key leaves its neighbour unlearned.
		expect(NOT_LEARNED, plug, R.id.textviewClosePlug2, false);
	}

	@Test
	public void plugImageOpensRenameAndTheNameShowsOnReturn() {
		DevicectrPlugActivity plug = fromMain(DevicectrPlugActivity.class);
		click(plug, R.id.imagePlug4);
		Settings_DeviceNameActivity names = next(plug, Settings_DeviceNameActivity.class);
		assertEquals("卧室插座", text(names, R.id.edittextDeviceName));
		assertEquals("语音输入49", text(names, R.id.edittextEventVoiceIn));
		type(names, R.id.edittextDeviceName, "床头插座");
		tap(names, "确定");
		assertTrue(names.isFinishing());
		// Runs onResume again by hand, as on return from the rename screen, so the plug screen
		// reloads its names.
		new Instrumentation().callActivityOnResume(plug);
		assertEquals("床头插座", text(plug, R.id.textviewClosePlug2));
	}

	@Test
	public void learningIsCancelledFromTheDialogOrTheBackKey() {
		DevicectrPlugActivity plug = fromMain(DevicectrPlugActivity.class);
		// Holds back the board's answer so the learn is still pending when it is cancelled.
		board.setDelay(1000);
		longClick(plug, R.id.textviewOpenPlug1);
		AlertDialog learning = (AlertDialog) ShadowDialog.getLatestDialog();
		learning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(learning.isShowing());
		waitFor(() -> ShadowToast.showedToast(CANCELLED));
		ShadowToast.reset();
		// Back finishes the screen and must bring the cancel toast again.
		plug.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(plug.isFinishing());
		waitFor(() -> ShadowToast.showedToast(CANCELLED));
	}

	@Test
	public void curtainOpenCloseKeyIsLearnedThenSent() {
		DevicectrlWindowActivity window = fromMain(DevicectrlWindowActivity.class);
		learnAndSend(window, R.id.btn_WindowClose3, 41);
	}

	@Test
	public void curtainStopKeySendsTheSignalLearnedForIt() {
		DevicectrlWindowActivity window = fromMain(DevicectrlWindowActivity.class);
		learnAndSend(window, R.id.btn_WindowStop2, 116);
	}

	@Test
	public void tvKeySendsTheSignalLearnedForIt() {
		DevicectrlTVActivity tv = fromMain(DevicectrlTVActivity.class);
		learnAndSend(tv, R.id.textviewTvVoiceUp, 92);
	}

	@Test
	public void airConditionerOpenCloseKeyIsLearnedThenSent() {
		DevicectrlAirConditionerActivity ac = fromMain(DevicectrlAirConditionerActivity.class);
		learnAndSend(ac, R.id.textviewCloseConditioner, 33);
	}

	@Test
	public void airConditionerKeySendsTheSignalLearnedForIt() {
		DevicectrlAirConditionerActivity ac = fromMain(DevicectrlAirConditionerActivity.class);
		learnAndSend(ac, R.id.textviewConditionerWindSpeed, 72);
	}

	@Test
	public void airConditionerImageOpensRename() {
		DevicectrlAirConditionerActivity ac = fromMain(DevicectrlAirConditionerActivity.class);
		click(ac, R.id.image5);
		Settings_DeviceNameActivity names = next(ac, Settings_DeviceNameActivity.class);
		// The name field shows the stored name at index 40 of DeviceName.
		assertEquals(WifiUiMsg.DeviceName[40], text(names, R.id.edittextDeviceName));
		assertEquals("语音输入70", text(names, R.id.edittextEventVoiceIn));
	}

	@Test
	public void secondAirConditionerLearnsSendsAndRenames() {
		DevicectrlAirConditioner2Activity ac = fromMain(DevicectrlAirConditioner2Activity.class);
		learnAndSend(ac, R.id.textviewOpenConditioner, 34);
		learnAndSend(ac, R.id.textviewConditionerUser2, 87);
		click(ac, R.id.image2);
		Settings_DeviceNameActivity names = next(ac, Settings_DeviceNameActivity.class);
		assertEquals("卧室空调", text(names, R.id.edittextDeviceName));
		assertEquals("语音输入35", text(names, R.id.edittextEventVoiceIn));
	}

	@Test
	public void longPressLearnsWithoutSendingTheKey() {
		MainWeixin main = login();
		// Screens and keys are paired by index; both air conditioners use the same key id.
		List<Class<? extends Activity>> screens = List.of(DevicectrlTVActivity.class, DevicectrlAirConditionerActivity.class,
				DevicectrlAirConditioner2Activity.class, DevicectrlWindowActivity.class, DevicectrPlugActivity.class);
		int[] keys = {R.id.textviewTVUp, R.id.textviewConditionerTempUp, R.id.textviewConditionerTempUp, R.id.btn_WindowStop1,
				R.id.textviewOpenPlug1};
		for (int i = 0; i < keys.length; i++) {
			Activity screen = fromMain(main, screens.get(i));
			ShadowToast.reset();
			// holdAndLift returns only after the board has read what the press sent, so the counts
			// below are complete.
			holdAndLift(screen.findViewById(keys[i]));
			waitFor(() -> ShadowToast.showedToast(LEARNED));
			// The lift must not also register as a tap on the still-unlearned key.
			assertFalse(ShadowToast.showedToast(NOT_LEARNED));
		}
		// A click sends 15 for a key whose learn came back before the finger lifted, 27 for a plug.
		assertEquals(0, board.requests(0x15) + board.requests(0x27));
	}

	@Test
	public void failedLearnKeepsTheSignalLearnedBefore() {
		MainWeixin main = login();
		List<Class<? extends Activity>> screens = List.of(DevicectrlAirConditionerActivity.class, DevicectrlAirConditioner2Activity.class,
				DevicectrlTVActivity.class, DevicectrlWindowActivity.class, DevicectrPlugActivity.class);
		// events holds, for each key, the index its learned signal is stored under.
		int[] keys = {R.id.textviewConditionerTempUp, R.id.textviewConditionerTempUp, R.id.textviewTVUp, R.id.btn_WindowStop1,
				R.id.textviewOpenPlug1}, events = {68, 80, 93, 115, 46};
		for (int i = 0; i < keys.length; i++) {
			Activity screen = fromMain(main, screens.get(i));
			expect(LEARNED, screen, keys[i], true);
			// Keeps the signal just learned so it can be compared after the failure.
			String good = learned(events[i]);
			// WifiService hands on the board's failure status (03, no signal) for a new learn of the key.
			((MyApp) screen.getApplication()).GetHandler().obtainMessage(20, new int[] {3, 0}).sendToTarget();
			// Idling delivers the message to the screen's handler before the check.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(good, learned(events[i]));
			// Only the first screen also checks that the kept signal still sends.
			if (i == 0) expect(SENT, screen, keys[i], false);
		}
	}
}
