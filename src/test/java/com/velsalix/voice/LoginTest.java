/*
 * Checks the login screen. An empty account is refused with a dialog and nothing is started. A
 * filled form is saved in a prefs file named after the port in the account field before the
 * loading screen opens. A stored remember-password setting of off is shown on the switch and kept.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends BoardTest {
	@Test
	public void emptyAccountIsRefused() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// txtIP is a static field of Login, so it is set directly on the screen just built.
		Login.txtIP.setText("");
		click(login, R.id.login_mainweixin);
		assertEquals("账号不能为空！", dialogMessage());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void filledFormIsStoredForItsPortAndOpensLoading() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Login.txtIP.setText("127.0.0.1:51234");
		Login.txtPassword.setText("4321");
		Login.txtDeviceAddr.setText("3");
		click(login, R.id.login_mainweixin);
		SharedPreferences prefs = login.getSharedPreferences("软件包头551234", Context.MODE_PRIVATE);
		assertEquals("127.0.0.1:51234", prefs.getString("IP", null));
		assertEquals("4321", prefs.getString("Password", null));
		assertEquals("3", prefs.getString("DeviceAddr", null));
		next(login, LoadingActivity.class);
	}

	@Test
	public void storedSecurityOffInIpModeShowsTheSwitchOffAndKeepsIt() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(WifiUiMsg.PROGRAM_Head + "50000", Context.MODE_PRIVATE);   // Login's first-run ID
		prefs.edit().putInt("MindSecurityOn", 0).commit();
		// The static value is set to 1 so that an unchecked switch can come only from the stored
		// 0.
		WifiUiMsg.MindSecurityOn = 1;
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertFalse(((Switch) login.findViewById(R.id.switchMindSecurity)).isChecked());
		assertEquals("", text(login, R.id.login_passwd_edit));
		assertEquals(0, prefs.getInt("MindSecurityOn", -1));
	}
}
