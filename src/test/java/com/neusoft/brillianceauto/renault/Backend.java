package com.neusoft.brillianceauto.renault;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import server.BackendServer;

/**
 * The one test helper for the backend stand-in (stubs/server): started once per JVM on the address of
 * sysConfig.properties, put back to its seed by reset() at the start of each test.
 */
public final class Backend {
	private Backend() {
	}

	/** The running stand-in, back at its seed state. */
	public static BackendServer reset() {
		BackendServer server = BackendServer.start();
		server.reset();
		return server;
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
