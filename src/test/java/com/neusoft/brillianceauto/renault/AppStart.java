package com.neusoft.brillianceauto.renault;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app from its launcher SplashActivity through CustomApplication, with the
 * backend stand-in on loopback, follows it to the screen it reaches, prints that screen and saves a PNG of it in
 * target/start-screen.png. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Only the server is started here. Without Backend.reset, no permissions are granted and
		// no services are bound, so the app starts as it would on a fresh device.
		Backend.server();
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Started: " + screen.getClass().getName());
		// A WebView here loads nothing: tell the page client that the advertisement page has loaded, as it would.
		final SplashActivity splash = (SplashActivity) screen;
		// The splash either sets its page URL or finishes straight away, and either one ends the
		// wait.
		Backend.await(() -> splash.webView.getUrl() != null || splash.isFinishing());
		WebView web = splash.webView;
		// The page client is called only when a URL was set. Otherwise the splash is already
		// finishing.
		if (web.getUrl() != null) {
			Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
		}
		Backend.await(() -> splash.isFinishing());
		screen = Backend.next(splash);
		System.out.println("Screen reached: " + screen.getClass().getName());
		File png = new File("target/start-screen.png");
		save(screen.getWindow().getDecorView(), png);
		System.out.println("Saved: " + png.getAbsolutePath());
	}

	static void save(View view, File file) throws Exception {
		// The view is measured and laid out at a fixed 480x800 before drawing, so the PNG always
		// has that size whatever the default display is.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The parent directory is created so target/ need not exist beforehand.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
