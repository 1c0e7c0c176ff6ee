package com.neusoft.brillianceauto.renault;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static org.junit.Assert.*;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.neusoft.brillianceauto.renault.core.common.CrashHandler;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.main.fragment.NewsFragment;
import com.neusoft.brillianceauto.renault.main.fragment.PayFragment;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;
import com.neusoft.brillianceauto.renault.main.fragment.ServiceFragment;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.unicom.PayFlowActivity;
import com.neusoft.brillianceauto.renault.unicom.RealNameActivity;

import server.BackendServer;

/** The main screen's jobs: tabs, real-name and data plan, restart, chat and service badges, language, exit, crash restart. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Runs r, then waits until done holds, with System.exit turned into a SecurityException ("exit <status>") so that
	 * the test JVM lives on; returns that message.
	 */
	static String exitOf(Runnable r, BooleanSupplier done) {
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check passes, so only exiting is blocked.
			@Override
			public void checkPermission(Permission perm) {
			}

			// This check applies to both System.exit and Runtime.exit.
			@Override
			public void checkExit(int status) {
				// The status goes into the message. For example, System.exit(0) gives "exit 0".
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			r.run();
		} catch (SecurityException e) {
			// This catches only an exit thrown on the calling thread, and that includes exits
			// reached through main-looper work that r runs.
			exit = e.getMessage();
		}
		try {
			Backend.await(done);
			// The result is null when r returned without exiting.
			return exit;
		} finally {
			// The security manager is removed even if the wait fails, so later tests exit
			// normally.
			System.setSecurityManager(null);
		}
	}

	/** A chat text from a seeded user, sent as that user's app does: login, then the message push. */
	static void chatFrom(String name, String to, String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.apiBase + "login").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = c.getOutputStream()) {
			// The password is sent as the MD5 of the seeded "abc123", as the app sends it.
			out.write(("{\"name\":\"" + name + "\",\"pwd\":\"" + Md5Utils.encode2String("abc123") + "\"}").getBytes("UTF-8"));
		}
		// The token is the first cookie's value. For example, "token=T; Path=/" splits on = and ;
		// and gives "T".
		String token = c.getHeaderField("Set-Cookie").split("[=;]")[1];
		c = (HttpURLConnection) new URL(ServerConfig.apiBase + "message/filePush").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", "token=" + token);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			// The text goes in unencoded, so it must contain no characters that form encoding
			// would change.
			out.write(("targetId=" + to + "&funType=1&contentType=1&textContent=" + text).getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
	}

	/** With a verified car the main tab comes first, and the four tabs switch. */
	@Test
	public void theFourTabsSwitch() {
		Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		assertTrue(SafeFragment.getInstance().isVisible());
		m.findViewById(R.id.service_tab).performClick();
		assertTrue(ServiceFragment.getInstance().isVisible());
		assertFalse(SafeFragment.getInstance().isVisible());
		m.findViewById(R.id.new_tab).performClick();
		assertTrue(NewsFragment.getInstance().isVisible());
		m.findViewById(R.id.pay_tab).performClick();
		assertTrue(PayFragment.getInstance().isVisible());
		assertTrue(m.findViewById(R.id.pay_tab_img).isSelected());
		assertFalse(m.findViewById(R.id.new_tab_img).isSelected());
	}

	/** A car whose real-name check failed: news first, alerts on the other tabs, and the real-name page. */
	@Test
	public void aNotVerifiedCarLeadsToTheRealNamePage() {
		Backend.reset();
		MainActivity m = StartJobsTest.main("13800000004");
		assertTrue(NewsFragment.getInstance().isVisible());
		RealNameActivity r = Backend.next(m);
		assertEquals(ServerConfig.serverHome + "/carrier/realname?brandid=HCJT&vin=LTEST00000F700005", r.getIntent().getStringExtra("url"));
		WebView page = (WebView) r.findViewById(R.id.webview);
		Backend.await(() -> page.getUrl() != null);
		m.findViewById(R.id.main_tab).performClick();
		// On a car that failed the check, the main tab shows the alert instead of switching, so
		// News stays visible.
		assertEquals(m.getString(R.string.vehiclemodulestate_realnamefail), StartJobsTest.message());
		assertTrue(NewsFragment.getInstance().isVisible());
	}

	/** With a verified car the pay tab's button leads to the data-plan page. */
	@Test
	public void aVerifiedCarLeadsToTheDataPlanPage() {
		Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		m.findViewById(R.id.pay_tab).performClick();
		m.findViewById(R.id.payflow_btn).performClick();
		// The data-plan page is started asynchronously, so the test waits for it before taking the
		// next activity.
		Backend.await(() -> Shadows.shadowOf(m).peekNextStartedActivity() != null);
		PayFlowActivity p = Backend.next(m);
		assertEquals(ServerConfig.serverHome + "/carrier/dataplan?vin=LTEST00000F700001&lineNo=F70&locale=", p.getIntent().getStringExtra("url"));
	}

	/** The restart broadcast restarts the main screen, which comes up with its first tab. */
	@Test
	public void theRestartBroadcastRestartsTheMainScreen() {
		Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		m.sendBroadcast(new Intent("com.neusoft.brillianceauto.renault.mms"));
		Backend.await(m::isFinishing);
		MainActivity again = Backend.next(m);
		// The default is true, so this requires the extra to be present and false.
		assertFalse(again.getIntent().getBooleanExtra("hideRealNameResult", true));
		// The singleton fragment must belong to the new screen only once the old one is destroyed.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(m); // as Android does once the new screen is up
		assertSame(again, SafeFragment.getInstance().getActivity());
		assertTrue(SafeFragment.getInstance().isVisible());
	}

	/** At start the chat login and the service badge; a live service message and a chat text update them. */
	@Test
	public void chatAndServiceBadges() throws Exception {
		BackendServer server = Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		// The chat login shows up as the receive poll for uid 1001.
		Backend.await(() -> server.log().contains("GET /api/message/receive/1001 -> 200"));
		Backend.await(() -> m.findViewById(R.id.service_msg_number).getVisibility() == View.VISIBLE);
		assertEquals("9001", new ServiceMessageStore(m).getMessage("3"));

		Map<String, Object> alarm = new HashMap<>();
		alarm.put("pt", "8");
		alarm.put("cf", "0");
		alarm.put("c", "安全气囊报警");
		// push returns the new message id, and the store keeps the latest id for type "8".
		String id = server.push(1001, alarm, "安防提醒");
		Backend.await(() -> id.equals(new ServiceMessageStore(m).getMessage("8")));
		assertEquals(View.VISIBLE, m.findViewById(R.id.airbagsAlarmText).getVisibility());

		chatFrom("13800000002", "1001", "hello");
		TextView unread = (TextView) m.findViewById(R.id.unread_msg_number);
		Backend.await(() -> unread.getVisibility() == View.VISIBLE);
		// One chat text from a second user makes the badge show "1".
		assertEquals("1", unread.getText().toString());
	}

	/** The language switch of the personal centre restarts the main screen in English. */
	@Test
	public void theLanguageSwitchRestartsTheMainScreen() {
		Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		String chinese = ((TextView) m.findViewById(R.id.main_tab_txt)).getText().toString();
		shown(m.getWindow().getDecorView(), R.id.headLeftBtn).performClick();
		android.app.Activity centre = Backend.next(m);
		centre.findViewById(R.id.commonll).performClick();
		android.app.Activity common = Backend.next(centre);
		common.findViewById(R.id.setiv).performClick();
		Backend.await(m::isFinishing);
		MainActivity english = Backend.next(m);
		// The choice is kept in the app's stored data as "english".
		assertEquals("english", CustomApplication.getData("lang", ""));
		assertNotEquals(chinese, ((TextView) english.findViewById(R.id.main_tab_txt)).getText().toString());
	}

	/** Back twice logs out on the server and quits. */
	@Test
	public void backTwiceLogsOutAndQuits() {
		BackendServer server = Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the exit toast.
		assertEquals(m.getString(R.string.exitInfo), ShadowToast.getTextOfLatestToast());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second press leads to System.exit through the main looper. Running it turns the exit
		// into the "exit 0" message before the never-true wait can fail.
		assertEquals("exit 0", exitOf(() -> Backend.await(() -> false), () -> true));
		// The server logout has happened by the time the app exits.
		assertTrue(server.log().contains("DELETE /api/login -> 200"));
		assertTrue(m.isFinishing());
	}

	/** A crash restarts the app at the splash. */
	@Test
	public void aCrashRestartsTheAppAtTheSplash() {
		Backend.reset();
		MainActivity m = StartJobsTest.main("13800000001");
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The handler is called directly on the test thread. It exits, and then the wait is for
		// the restart alarm it schedules.
		assertEquals("exit 0", exitOf(() -> CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException()),
				() -> Shadows.shadowOf(alarms).peekNextScheduledAlarm() != null));
		assertTrue(m.isFinishing());
		// The alarm's pending intent must lead back to the splash.
		Intent restart = Shadows.shadowOf(Shadows.shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
	}
}
