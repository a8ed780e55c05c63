/*
 * Checks the system-time screen. Reading shows the board's clock, and setting sends the phone's
 * date and weekday. When the board is lost, the screen shows the offline toast, WifiService is
 * restarted, and a later send shows the send-failed toast.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class Settings_SysTimeTest extends BoardTest {
	/** Main screen -> 继电器与情景 -> scene screen's menu -> 系统时间设置, once the login's clock set has reached the board. */
	private Settings_SysTimeActivity sysTime() {
		DialogRightActivity right = sceneMenu();
		waitFor(() -> board.systemTime() != null);
		click(right, R.id.btn_shortcuts2);
		return next(right, Settings_SysTimeActivity.class);
	}

	static String shown(int[] t) {
		// t holds the year within the century, month, day, hour, minute, second and weekday; the
		// year prints after 20 and the time fields are zero-padded, so hour 9, minute 3, second 5
		// show as 09:03:05.
		return String.format("20%d年%d月%d日%02d:%02d:%02d星期%d", t[0], t[1], t[2], t[3], t[4], t[5], t[6]);
	}

	@Test
	public void readShowsTheBoardClock() {
		Settings_SysTimeActivity screen = sysTime();
		tap(screen, "读取");
		String expected = shown(board.systemTime());
		// The read that WifiService sends on connecting may be answered on this screen too.
		waitFor(() -> board.requests(0x06) == 2 && expected.equals(text(screen, R.id.textview_ReadSysTime)));
	}

	@Test
	public void setSendsPhoneTimeAndShowsItWithItsWeekday() {
		Settings_SysTimeActivity screen = sysTime();
		tap(screen, "校时");
		// The first 0x07 request is the login's clock set that sysTime waits for, so this set is
		// the second.
		waitFor(() -> board.requests(0x07) == 2);
		Calendar now = Calendar.getInstance();
		int[] t = board.systemTime();
		// Calendar counts Sunday as 1 through Saturday as 7; (d + 5) % 7 + 1 maps Monday, 2, to 1
		// and Sunday, 1, to 7, the weekday expected on the board.
		assertArrayEquals(new int[] {now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1},
				new int[] {t[0], t[1], t[2], t[6]});
		waitFor(() -> shown(t).equals(text(screen, R.id.textview_ReadSysTime)));
	}

	@Test
	public void lostBoardShowsOfflineThenSendFailedAndRestartsTheService() {
		Settings_SysTimeActivity screen = sysTime();
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		board.close();
		// The first send after the board closes may still go out (or fail as 4099); later ones fail as 4100.
		waitOut(() -> waitFor(() -> {
			tap(screen, "读取");
			return ShadowToast.showedToast("网络离线，正在重新连接...");
		}));
		// peekNextStartedService leaves the intent on the queue, unlike getNextStartedService.
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		assertEquals("com.velsalix.voice.WifiService", restart.getAction());
		startService();                                   // the new connection finds no board: 4099
		tap(screen, "读取");
		waitForToast("发送失败，网络正在重新连接...");
	}
}
