package com.neusoft.brillianceauto.renault;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import com.amap.api.navi.AMapNavi;
import com.chat.NEUChat;
import com.chat.NEUChatService;
import com.chat.core.SqliteDB;
import com.neusoft.brillianceauto.renault.login.LoginActivity;
import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

import server.BackendServer;

/**
 * The one test helper for the backend stand-in (stubs/server): started once per JVM on the address of
 * sysConfig.properties, put back to its seed by reset() at the start of each test.
 */
public final class Backend {
	private static NEUChatService chat;
	private static LocationTimerService location;
	private static IBinder chatBinder;
	private static volatile Throwable crash;

	private Backend() {
	}

	/**
	 * The running stand-in, back at its seed state. The app gets what Android gives it on a device: location and
	 * contacts permissions, and the services it binds (Robolectric hands a binder only to the services named here).
	 */
	public static BackendServer reset() {
		NEUChatService before = chat;
		if (chat != null) {
			// a chat bind left by the test before still finds its binder; its poll ends with this reset
			bind(RuntimeEnvironment.getApplication(), NEUChatService.class, ".START", chatBinder);
			// and its chat login may still bind: it ends first, and a bind it made before the line above got no
			// binder from Robolectric (Android always hands one), so that connection is dropped
			for (int i = 0; i < 200 && running("com.chat.NEUSessionManager$"); i++) {
				LockSupport.parkNanos(50_000_000L);
			}
			try {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
			} catch (NullPointerException e) {
				// that connection, given null
			}
			chat.disconnect();
		}
		if (location != null) {
			location.onUnbind(new Intent()); // and its location service, whose GPS listener sits on that test's LocationManager
		}
		Context chatContext = NEUChat.getInstance().getAppContext(); // the first test's: the chat library keeps it
		if (SqliteDB.getInstance() != null) { // the chat data of the test before, as on a fresh install
			SqliteDB.getInstance().close();
			for (String db : chatContext.databaseList()) {
				if (db.startsWith("chat_")) {
					chatContext.deleteDatabase(db);
				}
			}
		}
		CustomApplication.setGJH("zh-CN"); // the language of a fresh start (a static, kept from the test before)
		try { // the navigator keeps the application it was made with, whose LocationManager a later test's fix misses
			Field navi = AMapNavi.class.getDeclaredField("instance");
			navi.setAccessible(true);
			navi.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		BackendServer server = BackendServer.start();
		server.reset();
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadow = Shadows.shadowOf(app);
		shadow.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
		chat = Robolectric.setupService(NEUChatService.class);
		bind(app, NEUChatService.class, ".START", chatBinder = chat.onBind(new Intent()));
		location = Robolectric.setupService(LocationTimerService.class);
		bind(app, LocationTimerService.class, null, location.onBind(new Intent()));
		if (before != null) {
			before.disconnect();
		}
		// The app's CrashHandler ends the process on an uncaught exception, and with it the whole test run: here
		// a background thread's exception fails the test that waits instead.
		crash = null;
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			crash = e;
			e.printStackTrace();
		});
		return server;
	}

	private static void bind(Application app, Class<?> service, String action, IBinder binder) {
		Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, service).setAction(action), new ComponentName(app, service), binder);
	}

	/** Logs a seeded user in from the login screen, as a user does, and returns the main screen it reaches. */
	public static MainActivity login(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
		await(login::isFinishing);
		return next(login);
	}

	public static BackendServer server() {
		return BackendServer.start();
	}

	/**
	 * Runs the main looper (where the app's HTTP callbacks arrive), its clock going on with real time, and
	 * waits until cond holds; fails after about 10 s.
	 */
	public static void await(BooleanSupplier cond) {
		for (int i = 0; i < 200; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (crash != null) {
				throw new AssertionError("uncaught in a background thread", crash);
			}
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		Assert.fail("condition not met within 10 s");
	}

	/** Whether a live thread runs code of a class whose name starts so (a nested class's too, with "$"). */
	public static boolean running(String className) {
		return Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith(className)));
	}

	/** The shown view with this id under v. */
	public static View shown(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = shown(((ViewGroup) v).getChildAt(i), id);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** The text of the TextView with this id under v. */
	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The activity that from started last, created and resumed as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		Assert.assertNotNull("no activity started by " + from, intent);
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
