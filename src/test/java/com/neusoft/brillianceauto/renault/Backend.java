package com.neusoft.brillianceauto.renault;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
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
	 * Runs the main looper (where the app's HTTP callbacks arrive) and waits until cond holds; fails after
	 * about 10 s. Counts rounds rather than reading the clock, which Robolectric may hold still.
	 */
	public static void await(BooleanSupplier cond) {
		for (int i = 0; i < 200; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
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
}
