package com.neusoft.brillianceauto.renault;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import com.chat.NEUChatService;
import com.neusoft.brillianceauto.renault.login.LoginActivity;
import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

import server.BackendServer;

/**
 * The one test helper for the backend stand-in (stubs/server): started once per JVM on the address of
 * sysConfig.properties, put back to its seed by reset() at the start of each test.
 */
public final class Backend {
	private Backend() {
	}

	/**
	 * The running stand-in, back at its seed state. The app gets what Android gives it on a device: location and
	 * contacts permissions, and the services it binds (Robolectric hands a binder only to the services named here).
	 */
	public static BackendServer reset() {
		BackendServer server = BackendServer.start();
		server.reset();
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadow = Shadows.shadowOf(app);
		shadow.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
		shadow.setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, NEUChatService.class).setAction(".START"), new ComponentName(app, NEUChatService.class),
				Robolectric.setupService(NEUChatService.class).onBind(new Intent()));
		shadow.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LocationTimerService.class),
				new ComponentName(app, LocationTimerService.class),
				Robolectric.setupService(LocationTimerService.class).onBind(new Intent()));
		return server;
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
