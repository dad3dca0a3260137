package com.tencent.mpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.UserGuideActivity;
import com.tencent.mpay.component.PullRefreshView;
import com.tencent.mpay.manager.AccountManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * The host's part, shared by AppRun and the tests: what Android itself would do around the app;
 * and the user's steps and the reads that several tests share.
 */
public class Host {

	/**
	 * Robolectric 4.18.1 at SDK 35 cannot start a child activity through LocalActivityManager (the
	 * tab host is an ActivityGroup): the sdk-sandbox check fails there, so the flag goes off before
	 * an activity is built. The stand-in server starts from its data file.
	 */
	public static void prepare() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		StandInServer.reset();
	}

	/** Starts the activity an intent names, as the system would, and lets the main looper run. */
	public static Activity start(Intent intent) {
		Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the manifest's launcher activity. */
	public static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/** Starts the activity that the app asked for last, or returns null. */
	public static Activity follow(Activity from) {
		Intent next = nextStarted();
		if (next == null) {
			next = shadowOf(from).getNextStartedActivity();
		}
		return next == null || next.getComponent() == null ? null : start(next);
	}

	/** The next activity the app asked for, taken off the application's list, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until nothing is due. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper through the next period of time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the tab host itself, as a later run shows it. */
	public static MpayTab tabHost() {
		return (MpayTab) start(new Intent(RuntimeEnvironment.getApplication(), MpayTab.class));
	}

	/** Launches the app on to the tab host: idles past the splash and skips the guide when it shows. */
	public static MpayTab launchToTabs() {
		Activity splash = launch();
		idle(5000);
		Activity next = follow(splash);
		if (next instanceof UserGuideActivity) {
			next.findViewById(R.id.skip_btn).performClick();
			next = follow(next);
		}
		return (MpayTab) next;
	}

	/** Taps a tab of the tab bar. */
	public static void tap(MpayTab tab, int position) {
		GridView grid = (GridView) tab.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	/** Taps an item of the home grid (tab 0); the charge screen it starts. */
	public static ChargeStepActivity openCharge(MpayTab tab, int position) {
		GridView grid = tab.getLocalActivityManager().getCurrentActivity().findViewById(R.id.GridView);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return (ChargeStepActivity) follow(tab);
	}

	/** From a later run's tab host: taps the settings tab, then one of its rows; the screen the row starts. */
	public static Activity openFromSettings(int row) {
		MpayTab tab = tabHost();
		tap(tab, 3);
		Activity settings = tab.getLocalActivityManager().getCurrentActivity();
		settings.findViewById(row).performClick();
		return follow(settings);
	}

	/** From the app's start to the login screen on tab 2 ("query"). */
	public static LoginActivity openLogin() {
		MpayTab tab = launchToTabs();
		tap(tab, 2);
		return (LoginActivity) tab.getLocalActivityManager().getActivity("query_activity");
	}

	/** Types the number and password into the login screen, taps its login button and idles. */
	public static void logIn(Activity login, String uin, String password) {
		((EditText) login.findViewById(R.id.login_name_input)).setText(uin);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_login_btn).performClick();
		idle();
	}

	/** Logs 10001 in on tab 2 of this tab host; the tab host that the login asks for is not started. */
	public static void logIn(MpayTab tab) {
		tap(tab, 2);
		logIn(tab.getLocalActivityManager().getCurrentActivity(), "10001", "test1234");
		assertTrue(AccountManager.getInstance().autoLogin);
		nextStarted();
	}

	/** Logs out as the app does (autoLogin off) and waits for this sandbox's heartbeat threads to end. */
	public static void stopHeartbeat() throws InterruptedException {
		AccountManager.getInstance().autoLogin = false;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().equals("unnamed.PushHeartbeatThread")
					&& t.getClass().getClassLoader() == AccountManager.class.getClassLoader()) {
				t.join(3000);
			}
		}
	}

	/** Types into a field and leaves it, as a user moving on to the next field. */
	public static void type(Activity a, int id, String s) {
		EditText field = a.findViewById(id);
		field.requestFocus();
		field.setText(s);
		field.clearFocus();
	}

	/** A finger dragging the list down from its top and letting go. */
	public static void pull(PullRefreshView view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 100 + i * 30, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** The text of a TextView of the activity. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the app's latest toast (a MyToast). */
	public static String lastToast() {
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		Toast toast = toasts.get(toasts.size() - 1);
		return ((TextView) toast.getView().findViewById(R.id.mytoast_title)).getText().toString();
	}

	/** The texts of the app's toasts (MyToasts), oldest first. */
	public static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			texts.add(((TextView) t.getView().findViewById(R.id.mytoast_title)).getText().toString());
		}
		return texts;
	}

	/** The texts a user sees on the activity's window, in view order. */
	public static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString().trim();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
