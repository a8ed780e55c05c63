/*
 * Covers the wireless remote rows, their rename editors and the name export and import screen. A
 * long press learns a key and keeps its signal in prefs; a tap sends the signal or warns that the
 * key is unlearned. Renames go through Settings_Wireless and Settings_DeviceName and must show on
 * both screens once they resume. Export and import are checked by wiping names in memory and in
 * prefs between the two steps, using the prefs helpers of VoiceSerialSpeechTest.
 */
package com.velsalix.voice;

import static com.velsalix.voice.VoiceSerialSpeechTest.backTo;
import static com.velsalix.voice.VoiceSerialSpeechTest.blankFrom;
import static com.velsalix.voice.VoiceSerialSpeechTest.names;
import static com.velsalix.voice.VoiceSerialSpeechTest.pref;
import static com.velsalix.voice.VoiceSerialSpeechTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Devicectrl_Wireless + Settings_Wireless (+ Settings_DeviceName), Settings_NameImport. */
public class WirelessNameImportTest extends BoardTest {
	/**
	 * Both constants are the same int, since 0xFFFF1111 is -61167. It is the id base to which a
	 * zero-based row index is added.
	 */
	static final int ROW = 0xFFFF1111, SET_ROW = -61167;

	/**
	 * The row view keeps its name in a textviewWireless child.
	 */
	static String row(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id).findViewById(R.id.textviewWireless)).getText().toString();
	}

	/** Taps the latest dialog's first button (确定, or the learn dialog's 取消). */
	static void dialogButton() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void wirelessLearnThenTapSendsLearnedKey() {
		Devicectrl_WirelessActivity wireless = fromMain(Devicectrl_WirelessActivity.class);
		// Row 6 is tapped before any learn, so the app holds no signal for it.
		click(wireless, ROW + 6);
		waitForToast("按键未学习！");
		longClick(wireless, ROW + 6);
		waitForToast("遥控学习成功！");
		// The learned signal is stored under key "567" as '#'-joined values; only its start is
		// checked.
		assertTrue(pref("567").startsWith("0#8#9000#4500#46#"));
		click(wireless, ROW + 6);
		waitForToast("语音输出567");
	}

	@Test
	public void wirelessLearnCancelled() {
		Devicectrl_WirelessActivity wireless = fromMain(Devicectrl_WirelessActivity.class);
		// A 1 s reply delay keeps the learn pending while the dialog's button is tapped.
		board.setDelay(1000);
		longClick(wireless, ROW + 1);
		dialogButton();
		waitForToast("已取消学习！");
	}

	@Test
	public void wirelessRenameShownOnReturn() {
		Devicectrl_WirelessActivity wireless = fromMain(Devicectrl_WirelessActivity.class);
		assertEquals("无线DIY3", row(wireless, ROW + 2));
		click(wireless, R.id.btn_set);
		Settings_WirelessActivity set = next(wireless, Settings_WirelessActivity.class);
		click(set, SET_ROW + 2);
		Settings_DeviceNameActivity name = next(set, Settings_DeviceNameActivity.class);
		assertEquals("无线DIY3", text(name, R.id.edittextDeviceName));
		assertEquals("语音输出563", text(name, R.id.edittextEventVoiceOut));
		type(name, R.id.edittextDeviceName, "车库门");
		type(name, R.id.edittextEventVoiceOut, "车库门已打开");
		// Confirming closes the editor at once, as isFinishing shows.
		tap(name, "确定");
		assertTrue(name.isFinishing());
		// Each backTo resumes one screen in turn, first the settings list and then the row screen,
		// and each must show the new name.
		backTo(set);
		assertEquals("车库门", row(set, SET_ROW + 2));
		backTo(wireless);
		assertEquals("车库门", row(wireless, ROW + 2));
		assertTrue(names("DeviceName").contains("#车库门#"));
		assertTrue(names("EventVoiceOut").contains("#车库门已打开#"));
	}

	@Test
	public void exportThenImportGivesBackTheSameNames() {
		Settings_NameImportActivity names = fromMain(Settings_NameImportActivity.class);
		// Sets one entry in each of four lists in memory, so the export carries known values.
		WifiUiMsg.DeviceName[0] = "前门灯";
		WifiUiMsg.VoiceInBuf[3] = "开灯";
		WifiUiMsg.EventVoiceOut[600] = "灯已开";
		WifiUiMsg.SafetyAreaName[45] = "车库";
		tap(names, "导出");
		dialogButton();
		waitForToast("上传成功！");
		// Clearing them in memory leaves the import as the only way they can come back.
		WifiUiMsg.DeviceName[0] = WifiUiMsg.VoiceInBuf[3] = WifiUiMsg.EventVoiceOut[600] = WifiUiMsg.SafetyAreaName[45] = "";
		names.getSharedPreferences(WifiUiMsg.PROGRAM_ID, 0).edit()      // lists never stored
				.remove(WifiUiMsg.PROGRAM_ID + "VoiceInBuf").remove(WifiUiMsg.PROGRAM_ID + "SafetyAreaName").commit();
		blankFrom("VoiceOutBuf", 0);                  // lists whose last names are empty
		blankFrom("EventVoiceOut", 600);
		tap(names, "导入");
		dialogButton();
		waitForToast("下载成功！");
		// The import's writes to prefs may end after its toast, so this waits until the last
		// stored SafetyAreaName entry is the restored name.
		waitFor(() -> names("SafetyAreaName").endsWith("#车库#"));
		assertEquals("前门灯", WifiUiMsg.DeviceName[0]);
		assertEquals("开灯", WifiUiMsg.VoiceInBuf[3]);
		assertEquals("灯已开", WifiUiMsg.EventVoiceOut[600]);
		assertEquals("车库", WifiUiMsg.SafetyAreaName[45]);
		assertTrue(names("DeviceName").startsWith("前门灯#"));
		// A plain split drops trailing empty entries, which does not shift index 3 or 600.
		assertEquals("开灯", names("VoiceInBuf").split("#")[3]);
		assertEquals("灯已开", names("EventVoiceOut").split("#")[600]);
	}

	@Test
	public void wirelessLongPressLearnsWithoutSendingAndAFailedLearnKeepsTheSignal() {
		Devicectrl_WirelessActivity wireless = fromMain(Devicectrl_WirelessActivity.class);
		holdAndLift(wireless.findViewById(ROW + 6));
		waitForToast("遥控学习成功！");
		// The hold and lift learned the key without any 0x27 request going out.
		assertEquals(0, board.requests(0x27));
		String learned = pref("567");
		// WifiService hands on the board's failure status (03, no signal) for a learn of that row.
		((MyApp) wireless.getApplication()).GetHandler().obtainMessage(20, new int[] {3, 0}).sendToTarget();
		// Runs the queued message on the main looper so the handler has acted before the stored
		// signal is compared.
		shadowOf(Looper.getMainLooper()).idle();
		// The failure status leaves the signal learned just before it in place.
		assertEquals(learned, pref("567"));
	}
}
