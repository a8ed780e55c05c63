/*
 * Exercises the voice, serial-in and speech-out list screens and their editors. A row tap runs a
 * unit and toasts, and a long press or tap opens an editor. A save writes to the board and to the
 * '#'-joined name lists in prefs, and a reopened editor must read the values back. The static
 * helpers read and rewrite those stored lists and fake a return to a screen;
 * WirelessNameImportTest imports them too. Rows without a layout id are reached as -61167 plus
 * their zero-based index, as the SerialInIndex and SpeechOutIndex asserts show.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** DevicectrlVoice + Settings_VoiceName, Devicectrl_SerialIn + Settings_SerialIn, Devicectrl_SpeechOut + Settings_SpeechOut. */
public class VoiceSerialSpeechTest extends BoardTest {
	/**
	 * The editors show this toast for hex text they refuse. It is compared whole, so it must match
	 * the app's text exactly.
	 */
	static final String BAD_HEX = "数据格式有误,请输入小写16进制数，以空格隔开！";

	/** The user comes back to {@code screen} from the one it opened. */
	static void backTo(Activity screen) {
		// Calls onResume directly, without driving the rest of the lifecycle, so a list screen
		// that refreshes there shows what the editor saved.
		new Instrumentation().callActivityOnResume(screen);
	}

	static String pref(String key) {
		// A key never stored gives "", so names() of an unstored list is "" rather than null.
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(WifiUiMsg.PROGRAM_ID, Context.MODE_PRIVATE).getString(key, "");
	}

	/** A name table as stored in prefs: its entries joined with '#'. */
	static String names(String table) {
		return pref(WifiUiMsg.PROGRAM_ID + table);
	}

	/** Stores {@code table} with its entries from {@code from} on empty, as saving empty names leaves it. */
	static void blankFrom(String table, int from) {
		// A limit of -1 keeps trailing empty strings, so the entry after the last '#' stays in
		// place and the join gives back the same number of separators.
		String[] entries = names(table).split("#", -1);
		// Fills from `from` up to, but not including, the last entry. For example, "a#b#c#" splits
		// to [a, b, c, ""], and from = 1 stores "a###". A `from` past the last entry makes
		// Arrays.fill throw.
		Arrays.fill(entries, from, entries.length - 1, "");
		RuntimeEnvironment.getApplication().getSharedPreferences(WifiUiMsg.PROGRAM_ID, Context.MODE_PRIVATE)
				.edit().putString(WifiUiMsg.PROGRAM_ID + table, String.join("#", entries)).commit();
	}

	@Test
	public void voiceRowTapRunsUnitAndToastsItsVoiceOut() {
		DevicectrlVoiceActivity voice = fromMain(DevicectrlVoiceActivity.class);
		click(voice, R.id.relativelayoutVoiceDevice3);
		waitForToast("串口OUT语音输出3");
	}

	@Test
	public void voiceRenameAndDataSaveComeBackOnNextRead() {
		DevicectrlVoiceActivity voice = fromMain(DevicectrlVoiceActivity.class);
		longClick(voice, R.id.relativelayoutVoiceDevice5);
		Settings_VoiceNameActivity edit = next(voice, Settings_VoiceNameActivity.class);
		// Row ids count from 1 and the chosen index from 0, so row 5 sets index 4.
		assertEquals(4, WifiUiMsg.VoiceDeviceIndex);
		blankFrom("VoiceInBuf", 4);                   // its last names saved empty
		// The progress bar goes invisible once the editor's read has come back; text typed before
		// that could be overwritten by the read.
		waitFor(() -> edit.findViewById(R.id.progressBarVoiceDevice).getVisibility() == View.INVISIBLE);
		// Nothing was saved for this unit yet, so the read leaves the hex field empty.
		assertEquals("", text(edit, R.id.edittextVoiceHex));
		type(edit, R.id.edittextVoiceIn, "打开音响");
		type(edit, R.id.edittextVoiceOut, "音响已打开");
		type(edit, R.id.edittextVoiceHex, "0a ff 12");
		((Spinner) edit.findViewById(R.id.spinnerVoiceDevice)).setSelection(3);
		tap(edit, "保存");
		waitFor(edit::isFinishing);
		// The '#' on both sides checks that the name stands as a whole entry, not inside a longer
		// one.
		assertTrue(names("VoiceInBuf").contains("#打开音响#"));
		assertTrue(names("VoiceOutBuf").contains("#音响已打开#"));

		backTo(voice);
		assertEquals("打开音响", text(voice, R.id.textviewVoiceDevice5));
		longClick(voice, R.id.relativelayoutVoiceDevice5);
		Settings_VoiceNameActivity again = next(voice, Settings_VoiceNameActivity.class);
		// Each byte comes back followed by a space, hence the trailing space after "12".
		waitFor(() -> text(again, R.id.edittextVoiceHex).equals("0a ff 12 "));
		assertEquals(3, ((Spinner) again.findViewById(R.id.spinnerVoiceDevice)).getSelectedItemPosition());
	}

	@Test
	public void serialInSaveComesBackOnNextRead() {
		Devicectrl_SerialInActivity list = fromMain(Devicectrl_SerialInActivity.class);
		// -61167 + 7 is the eighth row, and the assert below checks that it set SerialInIndex to
		// 7.
		click(list, -61167 + 7);
		Settings_SerialInActivity edit = next(list, Settings_SerialInActivity.class);
		assertEquals(7, WifiUiMsg.SerialInIndex);
		blankFrom("SerialInBuf", 7);
		// The name field shows the default name numbered from 1, so index 7 shows 8.
		assertEquals("串口IN8", text(edit, R.id.edittextSerialInName));
		waitFor(() -> edit.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		type(edit, R.id.edittextSerialInName, "门铃");
		type(edit, R.id.edittextSerialInNameHex, "01 a0 ff");
		tap(edit, "保存");
		waitFor(edit::isFinishing);
		assertTrue(names("SerialInBuf").contains("#门铃#"));

		backTo(list);
		// The name sits in the row's own textviewSerialIn child, so it is looked up inside the row
		// view.
		assertEquals("门铃", ((TextView) list.findViewById(-61167 + 7).findViewById(R.id.textviewSerialIn)).getText().toString());
		click(list, -61167 + 7);
		Settings_SerialInActivity again = next(list, Settings_SerialInActivity.class);
		waitFor(() -> text(again, R.id.edittextSerialInNameHex).equals("01 a0 ff "));
	}

	@Test
	public void speechOutRowTapToastsItsName() {
		Devicectrl_SpeechOutActivity list = fromMain(Devicectrl_SpeechOutActivity.class);
		click(list, -61167 + 2);
		waitForToast("语音播报3已执行！");
	}

	@Test
	public void speechOutSaveClosesAndComesBackOnNextRead() {
		Devicectrl_SpeechOutActivity list = fromMain(Devicectrl_SpeechOutActivity.class);
		longClick(list, -61167 + 4);
		Settings_SpeechOutActivity edit = next(list, Settings_SpeechOutActivity.class);
		assertEquals(4, WifiUiMsg.SpeechOutIndex);
		blankFrom("DeviceName", 385);
		assertEquals("语音播报5", text(edit, R.id.edittextSpeechOutName));
		waitFor(() -> edit.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		type(edit, R.id.edittextSpeechOutName, "欢迎");
		// Over 300 characters in mixed scripts, to check that a long text survives the save and
		// the reread unchanged.
		String speech = "欢迎回家 Welcome" + "长".repeat(300);
		type(edit, R.id.edittextSpeechOutContext, speech);
		tap(edit, "保存");
		waitFor(edit::isFinishing);
		assertTrue(names("DeviceName").contains("#欢迎#"));

		backTo(list);
		click(list, -61167 + 4);
		// A row tap toasts the row's name, so this shows the new name was taken up on return.
		waitForToast("欢迎已执行！");
		longClick(list, -61167 + 4);
		Settings_SpeechOutActivity again = next(list, Settings_SpeechOutActivity.class);
		waitFor(() -> text(again, R.id.edittextSpeechOutContext).equals(speech));
	}

	@Test
	public void badHexIsRefusedAndNothingIsSaved() {
		DevicectrlVoiceActivity voice = fromMain(DevicectrlVoiceActivity.class);
		longClick(voice, R.id.relativelayoutVoiceDevice1);
		Settings_VoiceNameActivity edit = next(voice, Settings_VoiceNameActivity.class);
		View progress = edit.findViewById(R.id.progressBarVoiceDevice);
		waitFor(() -> progress.getVisibility() == View.INVISIBLE);
		type(edit, R.id.edittextVoiceIn, "不该保存");
		// An uppercase pair, a lone digit, a non-hex pair and empty text must each be refused.
		for (String bad : new String[] {"0A", "1", "12 zz", ""}) {
			// Reset before each tap so that the latest toast can only come from this save.
			ShadowToast.reset();
			type(edit, R.id.edittextVoiceHex, bad);
			tap(edit, "保存");
			// `bad` is the assert message, naming the input that failed.
			assertEquals(bad, BAD_HEX, ShadowToast.getTextOfLatestToast());
			assertEquals(bad, View.INVISIBLE, progress.getVisibility());   // no baud rate written
		}
		// After all four refusals the editor is still open, and the name typed before them was
		// never stored.
		assertFalse(edit.isFinishing());
		assertFalse(names("VoiceInBuf").contains("不该保存"));
	}

	@Test
	public void saveWithoutAnswerLeavesScreenOpen() {
		Devicectrl_SerialInActivity list = fromMain(Devicectrl_SerialInActivity.class);
		click(list, -61167);
		Settings_SerialInActivity edit = next(list, Settings_SerialInActivity.class);
		waitFor(() -> edit.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
		// A 20 s reply delay keeps the board's answer out of the time the save waits.
		board.setDelay(20000);
		type(edit, R.id.edittextSerialInNameHex, "01");
		waitOut(() -> tap(edit, "保存"));              // the screen waits ~4 s for 55
		assertFalse(edit.isFinishing());
	}

	@Test
	public void speechTextOverLimitIsRefused() {
		Devicectrl_SpeechOutActivity list = fromMain(Devicectrl_SpeechOutActivity.class);
		longClick(list, -61167);
		Settings_SpeechOutActivity edit = next(list, Settings_SpeechOutActivity.class);
		waitFor(() -> edit.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);   // the read fills the text first
		// 511 characters, one over the maximum the toast states.
		type(edit, R.id.edittextSpeechOutContext, "长".repeat(511));
		tap(edit, "保存");
		assertEquals("当前字数为:511,字数最大为510，请删减到合适字数！", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void longPressRenamesVoiceAndSpeechRowsWithoutRunningThem() {
		MainWeixin main = login();
		DevicectrlVoiceActivity voice = fromMain(main, DevicectrlVoiceActivity.class);
		holdAndLift(voice.findViewById(R.id.relativelayoutVoiceDevice3));
		next(voice, Settings_VoiceNameActivity.class);
		Devicectrl_SpeechOutActivity list = fromMain(main, Devicectrl_SpeechOutActivity.class);
		holdAndLift(list.findViewById(-61167 + 2));
		next(list, Settings_SpeechOutActivity.class);
		// Neither 0x26 nor 0x3a reached the board, so lifting after the long press ran neither a
		// unit nor a speech.
		assertEquals(0, board.requests(0x26) + board.requests(0x3a));
	}
}
