/*
 * Base class for the app's end-to-end tests: each test gets a fresh BoardStandIn and drives real
 * screens through Robolectric as a user would, starting WifiService by hand once a screen has
 * asked for it. Navigation helpers chain from login() through fromMain() to deeper screens, each
 * one taking the intent the previous screen queued. Wait helpers pump the main looper while
 * background threads talk to the board. Most helpers consume Robolectric's queues of started
 * activities, services and dialogs, so calls must follow the order in which the app starts things.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import board.BoardStandIn;

/**
 * Runs the app under Robolectric against a board stand-in on loopback. Robolectric runs no
 * service by itself, so {@link #startService} does the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BoardTest {
	/**
	 * A new board per test, so no board state carries over between tests.
	 */
	protected BoardStandIn board;
	protected WifiService service;

	@Before
	public void startBoard() {
		board = BoardStandIn.start(0, "1234");
		// Publishes the board's port as the board.port system property; the password given here is
		// the one login() types.
		System.setProperty("board.port", String.valueOf(board.port()));
	}

	@After
	public void stopBoard() {
		((MyApp) RuntimeEnvironment.getApplication()).GetWifi().Close();
		board.close();
	}

	/** Logs in over IP from the launcher, as a user does, and returns the main screen. */
	protected MainWeixin login() {
		return open(loading("127.0.0.1:" + board.port(), "1234"), MainWeixin.class);
	}

	/** Logs in, then taps the main screen's button for {@code screen} and opens it. */
	protected <T extends Activity> T fromMain(Class<T> screen) {
		return fromMain(login(), screen);
	}

	/** Taps the button for {@code screen} on a main screen already open and opens it. */
	protected <T extends Activity> T fromMain(MainWeixin main, Class<T> screen) {
		// Searches page by page for the screen; the same two indices then pick its label from
		// PAGE_NAMES.
		for (int page = 0; page < MainWeixin.PAGE_SCREENS.length; page++) {
			for (int i = 0; i < MainWeixin.PAGE_SCREENS[page].length; i++) {
				if (MainWeixin.PAGE_SCREENS[page][i] != screen) continue;
				// Shows the page without animation, and idling lets the pager build its views
				// before the search.
				MainWeixin.mTabPager.setCurrentItem(page, false);
				shadowOf(Looper.getMainLooper()).idle();
				ArrayList<View> found = new ArrayList<>();
				// The search covers every page the pager has attached, neighbours included, so
				// labels must be unique across pages for the first match to be the right button.
				MainWeixin.mTabPager.findViewsWithText(found, MainWeixin.PAGE_NAMES[page][i], View.FIND_VIEWS_WITH_TEXT);
				found.get(0).performClick();
				return next(main, screen);
			}
		}
		throw new AssertionError(screen + " is not on the main screen");
	}

	/** Main screen -> 继电器与情景: the scene screen. */
	protected DevicectrlSceneModeActivity sceneMode() {
		MainTopRightDialog menu = fromMain(MainTopRightDialog.class);
		click(menu, R.id.btn_shortcuts2);
		// The menu finishes itself once it has started the scene screen.
		assertTrue(menu.isFinishing());
		return next(menu, DevicectrlSceneModeActivity.class);
	}

	/** Main screen -> 继电器与情景 -> the scene screen's menu. */
	protected DialogRightActivity sceneMenu() {
		DevicectrlSceneModeActivity scenes = sceneMode();
		click(scenes, R.id.btnmainright);
		return next(scenes, DialogRightActivity.class);
	}

	/** Fills Login's form, taps login, starts the service and returns what Loading opens. */
	protected Intent loading(String ip, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Login's fields are static, so they can be filled before the click.
		Login.txtIP.setText(ip);
		Login.txtPassword.setText(password);
		click(login, R.id.login_mainweixin);
		LoadingActivity loading = next(login, LoadingActivity.class);
		// Runs only after the click has queued the service start. The loop then runs until Loading
		// either starts its next screen or finishes; if it finishes without starting one, the
		// returned intent is null and open() fails.
		startService();
		waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null || loading.isFinishing());
		return shadowOf(loading).getNextStartedActivity();
	}

	/** Creates and starts WifiService as the host would when a screen has started it. */
	protected void startService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("no service started", intent);
		// Runs onCreate and then onStartCommand with flags 0 and start id 1, as the host would for
		// a first start.
		service = Robolectric.buildService(WifiService.class, intent).create().startCommand(0, 1).get();
	}

	/** Opens the screen that {@code from} started last, checking that it is of the given class. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start
		// made by that screen.
		return open(shadowOf(from).getNextStartedActivity(), type);
	}

	protected <T extends Activity> T open(Intent intent, Class<T> type) {
		assertNotNull("no screen started", intent);
		// Compares class names, so a wrong screen fails here rather than when it is built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected void click(Activity screen, int id) {
		// Idles before the click so pending layout and posted work are done, and after it so the
		// click's effects run.
		shadowOf(Looper.getMainLooper()).idle();
		View view = screen.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view that shows the given text (some buttons have no id). */
	protected static void tap(Activity screen, String label) {
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("no view shows " + label, found.isEmpty());
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void longClick(Activity screen, int id) {
		screen.findViewById(id).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	protected void waitFor(BooleanSupplier condition) {
		// Polls on wall-clock time, idling the main looper on each round and sleeping 20 ms so
		// background threads can move on; 30 s allows roughly 1500 rounds.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Does what the user does, then waits until every thread that it started (a save's wait) has ended. */
	protected void waitOut(Runnable userAction) {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		userAction.run();
		Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
		// Keeps only the threads that appeared during the action; any other thread started in that
		// time is waited for as well.
		started.removeAll(before);
		waitFor(() -> started.stream().noneMatch(Thread::isAlive));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a toast with the given text. */
	protected void waitForToast(String text) {
		// Only the latest toast counts, so an earlier toast with the same text is not enough once
		// another toast has been shown.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for an AlertDialog and returns its message. */
	protected String dialogMessage() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Fails with a cast error if the latest dialog is not an AlertDialog.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	/** Holds a finger on the view past the long-press time, then lifts it, as a user does (performLongClick alone never clicks). */
	protected static void hold(View view) {
		long down = SystemClock.uptimeMillis();
		// Touches down at (1,1). Advancing the looper's clock past the long-press time plus the
		// tap time makes the long-press callback fire before the finger lifts.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout()));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * {@link #hold}s the view, then waits until the board has read every request that made: a
	 * clock set sent after them has come in.
	 */
	protected void holdAndLift(View view) {
		waitOut(() -> hold(view));
		// Counts 0x07 requests first. SetSystemTime adds one more, and once the count passes the
		// old value, say from 2 to 3, the board has reached it.
		int sets = board.requests(0x07);
		((MyApp) RuntimeEnvironment.getApplication()).GetWifi().SetSystemTime(new short[7]);
		waitFor(() -> board.requests(0x07) > sets);
	}
}
