/*
 * Checks the security settings screen. The remember switch writes MindSecurityOn to the prefs. A
 * four-character password is saved to the prefs and to WifiUiMsg, and later commands to the board
 * succeed with it. A password of another length is refused with a dialog.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Switch;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class Settings_SecurityTest extends BoardTest {
	@Test
	public void rememberSwitchStoresPref() {
		Settings_SecurityActivity security = fromMain(Settings_SecurityActivity.class);
		Switch remember = (Switch) security.findViewById(R.id.switchMindSecurity);
		assertTrue(remember.isChecked());
		remember.performClick();
		// Clicking the checked switch turns it off and stores 0; the default of -1 tells a missing
		// key apart from a stored value.
		assertEquals(0, security.getSharedPreferences(WifiUiMsg.PROGRAM_ID, Context.MODE_PRIVATE).getInt("MindSecurityOn", -1));
	}

	@Test
	public void passwordChangedThenNextCommandAccepted() {
		// The main screen is built from a loading intent with password 1234, so the login talks to
		// the board with that password.
		ActivityController<MainWeixin> shown = Robolectric.buildActivity(MainWeixin.class, loading("127.0.0.1:" + board.port(), "1234")).setup();
		MainWeixin main = shown.get();
		Settings_SecurityActivity security = fromMain(main, Settings_SecurityActivity.class);
		waitFor(() -> board.requests(0x06) == 1);   // the login's clock read came with the old password
		type(security, R.id.edittext_securitynew, "5678");
		tap(security, "确定");
		waitFor(security::isFinishing);
		shown.pause().resume();  // the host shows the main screen again
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("5678", security.getSharedPreferences(WifiUiMsg.PROGRAM_ID, Context.MODE_PRIVATE).getString("Password", null));
		assertEquals("5678", WifiUiMsg.txtPassword);
		// The safety-scene command succeeds afterwards, which shows the board accepts commands
		// sent with 5678.
		click(fromMain(main, DevicectrlSafetySceneActivity.class), R.id.btn_SafetyContrl1);
		waitForToast("全部撤防已执行！");
	}

	@Test
	public void passwordOfWrongLengthRefused() {
		Settings_SecurityActivity security = fromMain(Settings_SecurityActivity.class);
		type(security, R.id.edittext_securitynew, "123");
		tap(security, "确定");
		assertEquals("密码必须为4位数字或者字符！", dialogMessage());
		assertFalse(security.isFinishing());
	}
}
