/*
 * Security tests that start from the safety-scene screen. They reach the scene settings by long
 * press, the zone switches by the top-right button, a zone's config through a sensor label, and
 * the alarm history. Saved scenes and zones are checked by reopening the screens, which read their
 * state back from the board; unanswered saves are provoked by delaying the board. The private
 * helpers at the end wait for each settings screen's progress bar, so the switches reflect the
 * board before a test touches them.
 */
package com.velsalix.voice;

import static com.velsalix.voice.VoiceSerialSpeechTest.blankFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The safety screens, all reached from DevicectrlSafetyScene: scenes, zones, zone config, history. */
public class DevicectrlSafetySceneTest extends BoardTest {
	@Test
	public void tapRunsSafetyScene() {
		click(fromMain(DevicectrlSafetySceneActivity.class), R.id.btn_SafetyContrl3);
		waitForToast("夜间布防已执行！");
	}

	@Test
	public void longPressAndButtonsOpenTheirScreens() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		// A long press on the fourth scene button records channel 3, so the channel index is
		// zero-based.
		hold(scenes.findViewById(R.id.btn_SafetyContrl4));
		assertEquals(3, WifiUiMsg.SafetySceneChannel);
		next(scenes, Settings_SafetySceneActivity.class);
		click(scenes, R.id.btnmainright);
		// Finished at once; only its start is checked here.
		next(scenes, Settings_SafetySwitchActivity.class).finish();
		click(scenes, R.id.btn_SafetyContrlHistory);
		next(scenes, Settings_SafetyHistoryActivity.class);
	}

	@Test
	public void safetySceneSavedThenReadBack() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		Settings_SafetySceneActivity scene = openScene(scenes, R.id.btn_SafetyContrl2);
		// Checking the first and last switches, 1 and 46, stands for all of them.
		tap(scene, "全布防");
		assertTrue(checked(scene, 1) && checked(scene, 46));
		tap(scene, "全撤防");
		assertFalse(checked(scene, 1) || checked(scene, 46));
		// Switches are set directly; only these two should survive the save.
		sw(scene, 3).setChecked(true);
		sw(scene, 40).setChecked(true);
		tap(scene, "保存");
		// Waiting for the finish waits for the save's answer.
		waitFor(scene::isFinishing);
		scene = openScene(scenes, R.id.btn_SafetyContrl2);
		assertTrue(checked(scene, 3) && checked(scene, 40));
		assertFalse(checked(scene, 4));
		// The first scene keeps its own set, untouched by the second scene's save.
		assertFalse(checked(openScene(scenes, R.id.btn_SafetyContrl1), 3));
	}

	@Test
	public void safetySceneSaveUnansweredShowsFailure() {
		Settings_SafetySceneActivity scene = openScene(fromMain(DevicectrlSafetySceneActivity.class), R.id.btn_SafetyContrl1);
		// Holds the board's answer back 20 s, so the failure toast must appear while the answer is
		// still pending.
		board.setDelay(20000);
		tap(scene, "保存");
		waitForToast("布撤防保存失败！");
		// After a failed save the screen stays open.
		assertFalse(scene.isFinishing());
	}

	@Test
	public void zonesSwitchedSavedThenReadBack() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		Settings_SafetySwitchActivity zones = openZones(scenes);
		sw(zones, 5).setChecked(true);
		sw(zones, 46).setChecked(true);
		tap(zones, "保存");
		waitFor(zones::isFinishing);
		zones = openZones(scenes);
		assertTrue(checked(zones, 5) && checked(zones, 46));
		assertFalse(checked(zones, 6));
	}

	@Test
	public void zoneSaveUnansweredShowsFailure() {
		Settings_SafetySwitchActivity zones = openZones(fromMain(DevicectrlSafetySceneActivity.class));
		board.setDelay(20000);
		tap(zones, "保存");
		waitForToast("布撤防保存失败！");
		assertFalse(zones.isFinishing());
	}

	@Test
	public void sensorLabelOpensZoneConfigWhichSavesNameAndType() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		Settings_SafetySwitchActivity zones = openZones(scenes);
		sw(zones, 2).setChecked(true);
		Settings_SafetySwitchActivity shown = zones;
		// the label first saves the switches; their answer comes before the config's own save
		waitOut(() -> click(shown, R.id.textviewSafetySensor4));
		// The fourth sensor label selects zone index 3. Names use that zero-based index, while
		// switch ids count from 1, so this zone's switch is switchSafetyArea4.
		assertEquals(3, WifiUiMsg.SafetyArea);
		Settings_SafetyChannelConfigActivity config = next(zones, Settings_SafetyChannelConfigActivity.class);
		blankFrom("SafetyAreaName", 3);
		assertEquals("防区4", text(config, R.id.edittext_SafetyName));
		type(config, R.id.edittext_SafetyName, "前门");
		((Switch) config.findViewById(R.id.switchSafetyType)).setChecked(true);
		tap(config, "确定");
		waitFor(config::isFinishing);
		String names = config.getSharedPreferences(WifiUiMsg.PROGRAM_ID, Context.MODE_PRIVATE)
				.getString(WifiUiMsg.PROGRAM_ID + "SafetyAreaName", "");
		assertEquals("前门", names.split("#")[3]);
		zones = openZones(scenes);
		assertEquals("前门", text(zones, R.id.textviewSafetyArea4));
		// Zone 2 was stored by the save that the label started.
		assertTrue(checked(zones, 2));
		// Only zone 4's switch hides; zone 3 keeps its own type.
		assertEquals(View.INVISIBLE, sw(zones, 4).getVisibility());
		assertEquals(View.VISIBLE, sw(zones, 3).getVisibility());
	}

	@Test
	public void longPressSensorLearnsZone() {
		Settings_SafetySwitchActivity zones = openZones(fromMain(DevicectrlSafetySceneActivity.class));
		hold(zones.findViewById(R.id.textviewSafetySensor7));
		// A long press must learn rather than open the config screen.
		assertNull("a long press opens no zone config", shadowOf(zones).getNextStartedActivity());
		assertEquals("传感器学习", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		waitForToast("7防区学习成功！");
		// The dialog closes by itself after a successful learn.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void sensorLearnCancelledFromItsDialog() {
		Settings_SafetySwitchActivity zones = openZones(fromMain(DevicectrlSafetySceneActivity.class));
		// Delays the board so the learn is still pending when the dialog's cancel is pressed.
		board.setDelay(2000);
		hold(zones.findViewById(R.id.textviewSafetySensor8));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		waitForToast("已取消学习！");
	}

	@Test
	public void specialSignalsOnLongPressAndLocalTaps() {
		Settings_SafetySwitchActivity zones = openZones(fromMain(DevicectrlSafetySceneActivity.class));
		hold(zones.findViewById(R.id.textviewSafetySensorEmergency));
		waitForToast("紧急报警信号已发送！");
		hold(zones.findViewById(R.id.textviewSafetySensorSetProtectAll));
		waitForToast("布防信号已发送！");
		// Sending the arm signal leaves the local switches as they were; only the tap sets them.
		assertFalse(checked(zones, 1));
		click(zones, R.id.textviewSafetySensorSetProtectAll);
		assertTrue(checked(zones, 1) && checked(zones, 46));
		click(zones, R.id.textviewSafetySensorRempveProtectAll);
		assertFalse(checked(zones, 1) || checked(zones, 46));
	}

	@Test
	public void zonesRecreatedStopTheOldScreensTimers() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		click(scenes, R.id.btnmainright);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// Built by hand so the threads it starts can be found; the screen is expected to start two
		// java.util.Timer threads, which are named Timer- by default.
		ActivityController<Settings_SafetySwitchActivity> zones = Robolectric.buildActivity(
				Settings_SafetySwitchActivity.class, shadowOf(scenes).getNextStartedActivity()).setup();
		List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).collect(Collectors.toList());
		assertEquals(2, timers.size());
		zones.recreate();  // as on rotation: destroyed without finish()
		// Recreating destroys the first instance, whose timers must end even though finish() was
		// never called.
		waitFor(() -> timers.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void backClosesZones() {
		Settings_SafetySwitchActivity zones = openZones(fromMain(DevicectrlSafetySceneActivity.class));
		tap(zones, "返回");
		assertTrue(zones.isFinishing());
	}

	@Test
	public void alarmShownThenListedInHistoryThenCleared() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		openZones(scenes);
		// Zone index 2 raised on the board shows as zone 3 in the alarm text.
		board.raiseAlarm(2);
		// String.valueOf keeps a null latest toast from failing the check before the toast exists.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("事件:防区3报警！\r\n时间：20"));
		NotificationManager nm = (NotificationManager) scenes.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> "报警".equals(String.valueOf(n.tickerText))));
		click(scenes, R.id.btn_SafetyContrlHistory);
		Settings_SafetyHistoryActivity history = next(scenes, Settings_SafetyHistoryActivity.class);
		// The list is filled later, so the test waits for the adapter.
		waitFor(() -> history.listviewSafetyHistory.getAdapter() != null);
		assertEquals(1, history.listviewSafetyHistory.getAdapter().getCount());
		TextView row = (TextView) history.listviewSafetyHistory.getAdapter().getView(0, null, history.listviewSafetyHistory);
		// A row reads: entry number, event text, then year, month, day and time.
		assertTrue(row.getText().toString(), row.getText().toString().matches("1\\.防区3报警！20\\d\\d年\\d+月\\d+日\\d\\d:\\d\\d:\\d\\d"));
		tap(history, "清除");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> history.listviewSafetyHistory.getAdapter().getCount() == 0);
	}

	private Settings_SafetySceneActivity openScene(DevicectrlSafetySceneActivity scenes, int button) {
		// Scenes open their settings on a long press, not a tap.
		hold(scenes.findViewById(button));
		Settings_SafetySceneActivity scene = next(scenes, Settings_SafetySceneActivity.class);
		// An invisible progress bar means the screen has read its state from the board.
		waitFor(() -> scene.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		return scene;
	}

	private Settings_SafetySwitchActivity openZones(DevicectrlSafetySceneActivity scenes) {
		click(scenes, R.id.btnmainright);
		Settings_SafetySwitchActivity zones = next(scenes, Settings_SafetySwitchActivity.class);
		waitFor(() -> zones.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		return zones;
	}

	private static Switch sw(Activity screen, int zone) {
		// Looks the switch id up by name, as switchSafetyArea followed by the zone number.
		return (Switch) screen.findViewById(screen.getResources().getIdentifier("switchSafetyArea" + zone, "id", screen.getPackageName()));
	}

	private static boolean checked(Activity screen, int zone) {
		return sw(screen, zone).isChecked();
	}

	@Test
	public void longPressOpensSceneSettingsWithoutRunningTheScene() {
		DevicectrlSafetySceneActivity scenes = fromMain(DevicectrlSafetySceneActivity.class);
		// A long press and lift must not also run the scene.
		holdAndLift(scenes.findViewById(R.id.btn_SafetyContrl2));
		next(scenes, Settings_SafetySceneActivity.class);
		assertEquals(0, board.requests(0x0a));
	}
}
