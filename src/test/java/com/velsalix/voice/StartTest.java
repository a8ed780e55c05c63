/*
 * Drives the app's start-up paths against the shared board: IP login, a wrong password, nothing
 * listening, P2P login, a board lost under the main screen, a restarted service and stored name
 * lists. Each test opens screens with inherited helpers and then polls with waitFor or
 * waitForToast. The polling lasts until the app's background work shows in the board's request
 * counters or clock, or in a toast.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import Wifi.Wifi_2;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends BoardTest {
	@Test
	public void ipLoginReachesMainScreenAndSetsBoardClock() {
		assertNotNull(login());
		waitFor(() -> board.systemTime() != null);
		Calendar now = Calendar.getInstance();
		// Calendar counts Sunday = 1 .. Saturday = 7, and this maps it to Monday = 1 .. Sunday =
		// 7. For example, Monday 2 gives (2+5)%7+1 = 1, and Sunday 1 gives 6%7+1 = 7.
		int weekday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		int[] time = board.systemTime();
		// Compares the two-digit year, the month (Calendar counts months from 0, hence + 1), the
		// day and the weekday. time[3..5], the time of day, are left out because they can move on
		// between the board's read and this one.
		assertArrayEquals(new int[] {now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), weekday}, new int[] {time[0], time[1], time[2], time[6]});
	}

	@Test
	public void wrongPasswordEndsBackOnLogin() {
		MainWeixin main = open(loading("127.0.0.1:" + board.port(), "9999"), MainWeixin.class);
		waitForToast("密码错误！");
		Intent back = shadowOf(main).getNextStartedActivity();
		assertEquals(Login.class.getName(), back.getComponent().getClassName());
		// Masks the flags so the check holds whatever other flags come with CLEAR_TOP.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void noBoardAtThatPortShowsConnectFailure() {
		// Closing first leaves nothing listening at that port, so the loading screen's connect
		// fails.
		board.close();
		assertNull(loading("127.0.0.1:" + board.port(), "1234"));
		waitForToast("wifi连接失败！请检查网络是否连接或者IP域名是否正确。");
	}

	@Test
	public void p2pLoginFromLoginOpenedInP2pModeReachesMainScreen() {
		// commit, not apply, so the mode is written before Login reads it during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("CommuMode", Context.MODE_PRIVATE)
				.edit().putInt("CommuMode", 1).commit();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("P2P", text(login, R.id.btn_set));
		click(login, R.id.login_mainweixin);
		LoadingActivity loading = next(login, LoadingActivity.class);
		startService();
		// The loading screen moves on only after the service has linked up, so this waits for its
		// next activity before taking it.
		waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
		next(loading, MainWeixin.class);
		waitFor(() -> board.systemTime() != null);
	}

	@Test
	public void boardGoneUnderTheMainScreenShowsOfflineAndRestartsTheService() {
		login();
		board.close();
		waitForToast("网络离线，正在重新连接...");
		// After the lost link the screen starts the service again with WifiService.ACTION, and the
		// shadow application records that start.
		assertEquals(WifiService.ACTION, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
	}

	@Test
	public void restartedServiceClosesTheOldLink() {
		login();
		waitFor(() -> board.requests(0x06) == 1);                // the login's clock read
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		Wifi_2 old = app.GetWifi();
		app.startService(new Intent(WifiService.ACTION).setPackage(app.getPackageName()));   // as a screen reconnects
		startService();
		waitFor(() -> board.requests(0x06) == 2);                // the new link's clock read
		waitOut(old::ReadRelayAllState);                         // the old link is closed: nothing goes out
		waitOut(app.GetWifi()::ReadRelayAllState);
		// Both links were asked for the relay state, so exactly one 0x02 arriving shows that only
		// the new link still sends.
		waitFor(() -> board.requests(0x02) > 0);
		assertEquals(1, board.requests(0x02));
	}

	@Test
	public void shortStoredNameListGetsTheDefaultsAndOneEndingEmptyKeepsItsNames() {
		// Names are kept in the prefs file named PROGRAM_Head plus the board's port, under keys
		// that start with that same id.
		String id = WifiUiMsg.PROGRAM_Head + board.port();
		// DeviceName holds one entry. The other two lists end in '#', so splitting them leaves a
		// trailing empty entry. After login only the short list is expected to be replaced by
		// defaults.
		RuntimeEnvironment.getApplication().getSharedPreferences(id, Context.MODE_PRIVATE).edit()
				.putString(id + "DeviceName", "灯#").putString(id + "SafetyAreaName", "前门#" + "后门#".repeat(45))
				.putString(id + "EventVoiceIn", "开门#" + "#".repeat(WifiUiMsg.EventMax - 1)).commit();
		login();
		assertEquals("筒灯", WifiUiMsg.DeviceName[0]);
		assertEquals("前门", WifiUiMsg.SafetyAreaName[0]);
		assertEquals("开门", WifiUiMsg.EventVoiceIn[0]);
	}
}
