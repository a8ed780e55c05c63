/*
 * Works the relay, dimmer, relay-mode and switch-type screens against the test board and checks
 * that each change reaches the board and comes back when a screen is opened again. WifiUiMsg's
 * tables are static and shared between tests, so relaysOff clears ButtonState before each test.
 * Screens that read the board on opening are waited on through their progress bars before the test
 * acts. The failure tests slow or close the board to reach the save-failed, offline and reconnect
 * paths. Name edits are checked both in WifiUiMsg and in the '#'-separated prefs tables.
 */
package com.velsalix.voice;

import static com.velsalix.voice.VoiceSerialSpeechTest.blankFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Relays and their names, dimmer, relay mode and switch type, run from the main screen. */
public class DevicectrlTest extends BoardTest {
	@Before
	public void relaysOff() {
		Arrays.fill(WifiUiMsg.ButtonState, 0);
	}

	/** Main screen -> 继电器与情景 -> the relay shortcut. */
	private DevicectrlElectricalActivity relays(boolean again) {
		// The first call opens the menu from a fresh main screen; with again set, it reuses the
		// main screen already shown, taken from the context of the static tab pager, instead of
		// opening a new one.
		Activity menu = again ? fromMain((MainWeixin) MainWeixin.mTabPager.getContext(), MainTopRightDialog.class) : fromMain(MainTopRightDialog.class);
		click(menu, R.id.btn_shortcuts3);
		return next(menu, DevicectrlElectricalActivity.class);
	}

	private int icon(Activity screen, int id) {
		// getCompoundDrawables returns left, top, right and bottom, so index 1 is the top icon;
		// the shadow gives the resource id it was loaded from, which the tests compare with the
		// open and close drawables.
		return shadowOf(((Button) screen.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	/** A name table as saved in the prefs. */
	private String[] pref(String key) {
		// Reads the value stored under PROGRAM_ID + key in the prefs file PROGRAM_ID and splits it
		// on '#', so index n is entry n of that table.
		return RuntimeEnvironment.getApplication().getSharedPreferences(WifiUiMsg.PROGRAM_ID, 0)
				.getString(WifiUiMsg.PROGRAM_ID + key, "").split("#");
	}

	/** Lets the read sent on open come back before the user acts. */
	private void settle(DevicectrlElectricalActivity relays) {
		// Without this wait, the answer to the opening read could arrive after a tap and repaint
		// the button with the old state.
		waitFor(() -> relays.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void tapRelayOpensThenClosesIt() {
		DevicectrlElectricalActivity relays = relays(false);
		settle(relays);
		// Each tap toggles relay 3; the icon and ButtonState[3] change only after the board
		// answers, hence the waits.
		click(relays, R.id.btnRelay3);
		waitFor(() -> icon(relays, R.id.btnRelay3) == R.drawable.device_wallbtn_open);
		assertEquals(1, WifiUiMsg.ButtonState[3]);
		click(relays, R.id.btnRelay3);
		waitFor(() -> icon(relays, R.id.btnRelay3) == R.drawable.device_wallbtn_close);
		assertEquals(0, WifiUiMsg.ButtonState[3]);
	}

	@Test
	public void relayScreenShowsTheBoardsStateWhenOpened() {
		DevicectrlElectricalActivity first = relays(false);
		settle(first);
		click(first, R.id.btnRelay5);
		waitFor(() -> WifiUiMsg.ButtonState[5] == 1);
		first.finish();
		// Relay 5 was opened on the first visit; a new screen reading the board shows relay 5 open
		// and relay 4, never touched, closed.
		DevicectrlElectricalActivity again = relays(true);
		settle(again);
		assertEquals(R.drawable.device_wallbtn_open, icon(again, R.id.btnRelay5));
		assertEquals(R.drawable.device_wallbtn_close, icon(again, R.id.btnRelay4));
	}

	@Test
	public void longPressRelayRenamesItAndTheNameShowsOnReturn() {
		DevicectrlElectricalActivity relays = relays(false);
		longClick(relays, R.id.btnRelay2);
		Settings_RelayNameActivity name = next(relays, Settings_RelayNameActivity.class);
		assertEquals("吊灯", text(name, R.id.edittextDeviceName));
		type(name, R.id.edittextDeviceName, "餐厅灯");
		tap(name, "取消");
		// Cancel finishes the screen and leaves DeviceName[2] unchanged even though the field was
		// edited.
		assertTrue(name.isFinishing());
		assertEquals("吊灯", WifiUiMsg.DeviceName[2]);

		longClick(relays, R.id.btnRelay2);
		name = next(relays, Settings_RelayNameActivity.class);
		blankFrom("EventVoiceOut", 4);                // its last texts saved empty
		type(name, R.id.edittextDeviceName, "餐厅灯");
		type(name, R.id.edittextEventVoiceIn, "打开餐厅灯");
		type(name, R.id.edittextEventOffVoiceOut, "餐厅灯已关");
		tap(name, "确定");
		Settings_RelayNameActivity saving = name;
		waitFor(saving::isFinishing);
		// Relay 2's name lands at index 2 of DeviceName, its spoken command at index 4 of
		// EventVoiceIn and its off reply at index 5 of EventVoiceOut.
		assertEquals("餐厅灯", pref("DeviceName")[2]);
		assertEquals("打开餐厅灯", pref("EventVoiceIn")[4]);
		assertEquals("餐厅灯已关", pref("EventVoiceOut")[5]);
		// Calling onResume by hand stands for returning to the relay screen; after it, btnRelay2
		// shows the new name.
		new Instrumentation().callActivityOnResume(relays);
		assertEquals("餐厅灯", text(relays, R.id.btnRelay2));
	}

	@Test
	public void dimmerLevelsSetOnTheScreenAreReadBackOnReopen() {
		MainWeixin main = login();
		((MyApp) RuntimeEnvironment.getApplication()).GetWifi().WriteDimmer(1, 30);
		// WriteDimmer(1, 30) sets the second dimmer, shown on SeekBarLed2, before the screen
		// opens; one counted 0x0c request means it reached the board.
		waitFor(() -> board.requests(0x0c) == 1);
		DevicectrlDimmerActivity dimmer = fromMain(main, DevicectrlDimmerActivity.class);
		// The level read on open is shown, and written back, before the user acts.
		waitFor(() -> ((SeekBar) dimmer.findViewById(R.id.SeekBarLed2)).getProgress() == 30 && board.requests(0x0c) == 2);
		click(dimmer, R.id.imageDimmerOn1);
		((SeekBar) dimmer.findViewById(R.id.SeekBarLed2)).setProgress(40);
		// Waiting for the count to reach 5 makes sure the switch-on and the level 40 both went out
		// before the screen closes.
		waitFor(() -> board.requests(0x0c) == 5);
		dimmer.finish();
		DevicectrlDimmerActivity again = fromMain((MainWeixin) MainWeixin.mTabPager.getContext(), DevicectrlDimmerActivity.class);
		// On reopening, dimmer 1 reads 100 after imageDimmerOn1, and dimmer 2 keeps 40.
		waitFor(() -> ((SeekBar) again.findViewById(R.id.SeekBarLed1)).getProgress() == 100);
		assertEquals(40, ((SeekBar) again.findViewById(R.id.SeekBarLed2)).getProgress());
		click(again, R.id.imageDimmerOff1);
		// imageDimmerOff1 sets SeekBarLed1 to 0 at once, without waiting for the board.
		assertEquals(0, ((SeekBar) again.findViewById(R.id.SeekBarLed1)).getProgress());
	}

	@Test
	public void longPressDimmerRenamesItAndTheNameShowsOnReturn() {
		DevicectrlDimmerActivity dimmer = fromMain(DevicectrlDimmerActivity.class);
		// Long-pressing a button of the second dimmer opens its rename screen; its name is
		// DeviceName[29] and its off reply EventVoiceOut[59], while the first dimmer's name is
		// DeviceName[28].
		longClick(dimmer, R.id.imageDimmerOff2);
		Settings_DeviceNameActivity name = next(dimmer, Settings_DeviceNameActivity.class);
		blankFrom("EventVoiceOut", 59);
		assertEquals("卧室调光", text(name, R.id.edittextDeviceName));
		assertEquals("语音输入59", text(name, R.id.edittextEventVoiceIn));
		type(name, R.id.edittextDeviceName, "书房调光");
		type(name, R.id.edittextEventVoiceOut, "书房灯已关");
		tap(name, "确定");
		// Unlike the relay rename, this save finishes the screen at once, so no wait is needed.
		assertTrue(name.isFinishing());
		assertEquals("书房调光", pref("DeviceName")[29]);
		assertEquals("书房灯已关", pref("EventVoiceOut")[59]);
		new Instrumentation().callActivityOnResume(dimmer);
		assertEquals("书房调光", text(dimmer, R.id.Dimmername2));

		longClick(dimmer, R.id.imageDimmerOn1);
		name = next(dimmer, Settings_DeviceNameActivity.class);
		type(name, R.id.edittextDeviceName, "不存");
		tap(name, "取消");
		assertTrue(name.isFinishing());
		// Cancel keeps DeviceName[28], the first dimmer, at 客厅调光.
		assertEquals("客厅调光", WifiUiMsg.DeviceName[28]);
	}

	@Test
	public void relayModeSavedIsReadBackOnReopen() {
		Settings_RelayModeActivity mode = fromMain(Settings_RelayModeActivity.class);
		// The relay-mode read must finish before the switches are set, or its answer could reset
		// them.
		waitFor(() -> mode.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		assertFalse(((Switch) mode.findViewById(R.id.switchRelay1Mode)).isChecked());
		((Switch) mode.findViewById(R.id.switchRelay1Mode)).setChecked(true);
		((Switch) mode.findViewById(R.id.switchRelay3Mode)).setChecked(true);
		// Relays 1 and 3 are switched on; on reopening they read on and relay 2 still off.
		tap(mode, "保存");
		waitFor(mode::isFinishing);
		Settings_RelayModeActivity again = fromMain((MainWeixin) MainWeixin.mTabPager.getContext(), Settings_RelayModeActivity.class);
		waitFor(() -> again.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		assertTrue(((Switch) again.findViewById(R.id.switchRelay1Mode)).isChecked());
		assertFalse(((Switch) again.findViewById(R.id.switchRelay2Mode)).isChecked());
		assertTrue(((Switch) again.findViewById(R.id.switchRelay3Mode)).isChecked());
	}

	@Test
	public void switchTypeSavedIsReadBackOnReopen() {
		Settings_SwitchTypeActivity type = fromMain(Settings_SwitchTypeActivity.class);
		Switch sw = type.findViewById(R.id.switchSwitchType);
		// This screen shows its read on progressBarSwitch rather than progressBar1.
		waitFor(() -> type.findViewById(R.id.progressBarSwitch).getVisibility() == View.INVISIBLE);
		assertFalse(sw.isChecked());
		sw.setChecked(true);
		tap(type, "确定");
		waitFor(type::isFinishing);
		Settings_SwitchTypeActivity again = fromMain((MainWeixin) MainWeixin.mTabPager.getContext(), Settings_SwitchTypeActivity.class);
		waitFor(() -> again.findViewById(R.id.progressBarSwitch).getVisibility() == View.INVISIBLE);
		assertTrue(((Switch) again.findViewById(R.id.switchSwitchType)).isChecked());
	}

	@Test
	public void relayModeSaveWithoutAnswerShowsSaveFailed() {
		Settings_RelayModeActivity mode = fromMain(Settings_RelayModeActivity.class);
		waitFor(() -> mode.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		// A 20000 ms answer delay makes the save time out, and the screen stays open.
		board.setDelay(20000);
		tap(mode, "保存");
		waitForToast("保存失败!");
		assertFalse(mode.isFinishing());
	}

	@Test
	public void switchTypeSaveFailsWithoutAnswerAndAsksToReconnectWhenTheBoardIsGone() {
		Settings_SwitchTypeActivity type = fromMain(Settings_SwitchTypeActivity.class);
		waitFor(() -> type.findViewById(R.id.progressBarSwitch).getVisibility() == View.INVISIBLE);
		board.setDelay(20000);
		tap(type, "确定");
		waitForToast("保存失败!");
		assertFalse(type.isFinishing());
		// Closing the board stops all answers; toasts and started services are cleared so that
		// only what follows counts.
		board.close();
		ShadowToast.reset();
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// The first save after the board closes may still go out; later ones find its socket reset.
		waitOut(() -> waitFor(() -> {
			tap(type, "确定");
			return ShadowToast.showedToast("网络离线，正在重新连接...");
		}));
		// The offline path restarts WifiService, seen as the next started service.
		assertEquals(WifiService.ACTION, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		assertEquals("保存失败!", ShadowToast.getTextOfLatestToast());   // the saves since the board went time out too
	}

	@Test
	public void longPressRenamesWithoutSwitchingTheRelayOrDimmer() {
		DevicectrlElectricalActivity relays = relays(false);
		settle(relays);
		holdAndLift(relays.findViewById(R.id.btnRelay3));
		next(relays, Settings_RelayNameActivity.class);
		// After the real press and release, the board must count no 0x00 request while the rename
		// screen opens.
		assertEquals(0, board.requests(0x00));

		((MyApp) RuntimeEnvironment.getApplication()).GetWifi().WriteDimmer(0, 30);
		// WriteDimmer(0, 30) puts the first dimmer at 30, shown on SeekBarLed1, before its screen
		// opens.
		waitFor(() -> board.requests(0x0c) == 1);
		DevicectrlDimmerActivity dimmer = fromMain((MainWeixin) MainWeixin.mTabPager.getContext(), DevicectrlDimmerActivity.class);
		SeekBar led1 = dimmer.findViewById(R.id.SeekBarLed1);
		waitFor(() -> led1.getProgress() == 30);
		holdAndLift(dimmer.findViewById(R.id.imageDimmerOn1));
		next(dimmer, Settings_DeviceNameActivity.class);
		// The long press on imageDimmerOn1 left the level at 30, where a click on that button
		// would have changed it.
		assertEquals(30, led1.getProgress());
	}
}
