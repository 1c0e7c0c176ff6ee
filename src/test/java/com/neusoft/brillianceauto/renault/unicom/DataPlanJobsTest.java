/*
 * Checks the carrier web pages opened from the app: the data plan reached from the pay tab, and
 * the real-name page opened for a car that failed verification. Each test resets the backend and
 * logs in, then calls the WebView's clients directly for URL overrides, JS alerts and the file
 * chooser. Payment history is checked after posting a purchase straight to the data-plan URL and
 * then reading the records screen.
 */
package com.neusoft.brillianceauto.renault.unicom;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static com.neusoft.brillianceauto.renault.personal_center.PersonalCenterJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The data plan and real-name jobs: the carrier's pages, served by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataPlanJobsTest {
	/**
	 * The VIN of user 1001's car, used in the page URL and in the payment records.
	 */
	static final String VIN1 = "LTEST00000F700001";

	/** Logs 1001 in, opens the pay tab and taps its data-plan button: the carrier's page. */
	static PayFlowActivity dataPlan() {
		Backend.reset();
		MainActivity main = Backend.login("13800000001", "abc123");
		main.findViewById(R.id.pay_tab).performClick();
		// The button is looked up from the window's decor view, which contains the pay tab's
		// content.
		shown(main.getWindow().getDecorView(), R.id.payflow_btn).performClick();
		// The page activity starts asynchronously after the tap, so the wait has to come before
		// Backend.next.
		Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		return Backend.next(main);
	}

	/** The view showing this text under v. */
	static View withText(View v, String t) {
		// Depth-first search that returns the first TextView whose whole text equals t, or null
		// when none does.
		if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) {
			return v;
		}
		// The loop condition re-checks instanceof on each round, so a leaf view simply ends it.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = withText(((ViewGroup) v).getChildAt(i), t);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void dataPlanPageOpensWithItsPaymentHandOffs() {
		PayFlowActivity pf = dataPlan();
		// The URL carries the VIN, the line code and the locale as query parameters.
		assertEquals(AppConfig.getInstance().getString("dataPlanUrl") + "?vin=" + VIN1 + "&lineNo=F70&locale=zh_CN", pf.url);
		Backend.await(() -> pf.webView.getVisibility() == View.VISIBLE);
		ShadowWebView web = shadowOf(pf.webView);
		assertEquals(pf.url, web.getLastLoadedUrl());
		WebViewClient client = web.getWebViewClient();
		// A payment-app link is intercepted, and with no such app installed the screen shows a
		// hint toast.
		assertTrue(client.shouldOverrideUrlLoading(pf.webView, "weixin://wap/pay?prepayid=1"));
		assertEquals(pf.getString(R.string.check_weixin_app), ShadowToast.getTextOfLatestToast());
		assertTrue(client.shouldOverrideUrlLoading(pf.webView, "tel:400-800-0000"));
		// Phone links go to the dialer with the dashes stripped.
		assertEquals("tel:4008000000", shadowOf(pf).getNextStartedActivity().getDataString());
	}

	@Test
	public void aPurchaseStaysUnpaidInThePaymentHistory() throws Exception {
		PayFlowActivity pf = dataPlan();
		((JSONObject) Backend.server().vehicle(VIN1)).getJSONArray("payments").getJSONObject(0).put("result", "1"); // the seeded order, paid at the carrier
		// the page's purchase form, posted as its browser would
		HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getInstance().getString("dataPlanUrl")).openConnection();
		// The body is form-encoded with the plan name, the way the page's form submits it.
		c.setDoOutput(true);
		c.getOutputStream().write(("vin=" + VIN1 + "&name=" + URLEncoder.encode("流量包 3GB", "UTF-8")).getBytes(StandardCharsets.UTF_8));
		// Reading the response completes the request; the body itself is discarded.
		c.getInputStream().close();
		PaymentRecordsActivity pr = open(pf, R.id.paymentRecordsButton);
		Backend.await(() -> pr.adapter != null);
		// Two records are expected: the new purchase first, then the seeded order.
		assertEquals(2, pr.records.size());
		View row = pr.adapter.getView(0, null, pr.recordsList);
		assertEquals("流量包 3GB", text(row, R.id.title));
		// The new order shows the result0 label, while the seeded one, set to 1 above, shows the
		// result1 label.
		assertEquals(pr.getString(R.string.paymentRecords_result0), text(row, R.id.state));
		assertEquals(pr.getString(R.string.paymentRecords_result1), text(pr.adapter.getView(1, null, pr.recordsList), R.id.state));
	}

	@Test
	public void realNamePageOpensForAFailedCarWithItsAlertsAndPhotoUpload() throws Exception {
		Backend.reset();
		MainActivity main = Backend.login("13800000004", "abc123"); // its car failed the real-name check
		// Login alone opens the real-name page for this user, with no tap needed.
		Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		RealNameActivity rn = Backend.next(main);
		// This page's URL carries a brand id and the failed car's VIN.
		assertEquals(AppConfig.getInstance().getString("realNameUrl") + "?brandid=HCJT&vin=LTEST00000F700005", rn.url);
		Backend.await(() -> rn.webView.getVisibility() == View.VISIBLE);
		ShadowWebView web = shadowOf(rn.webView);
		assertEquals(rn.url, web.getLastLoadedUrl());
		// Page alerts are shown as the app's own alert dialog.
		web.getWebChromeClient().onJsAlert(rn.webView, rn.url, "请上传身份证照片", new JsResult(r -> { }));
		assertTrue(alert("请上传身份证照片"));
		// A one-element array lets the lambda store the chooser's result.
		Uri[][] picked = new Uri[1][];
		web.getWebChromeClient().onShowFileChooser(rn.webView, v -> picked[0] = v, null);
		// Picks the camera option in the chooser dialog by its label.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rn.getString(R.string.tsp_camerashooting)).performClick();
		Intent capture = shadowOf(rn).getNextStartedActivity();
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes bytes at the output path so that a file exists there when the capture result
		// arrives.
		Files.write(new File(photo.getPath()).toPath(), new byte[] {1, 2, 3}); // the camera's picture
		shadowOf(rn).receiveResult(capture, Activity.RESULT_OK, null);
		// The chooser callback receives the URI of the captured photo.
		assertEquals(photo, picked[0][0]);
		// the data plan stays closed until the car is verified
		main.findViewById(R.id.pay_tab).performClick();
		// Instead of opening the page, the pay tab answers with the real-name-failure alert.
		assertTrue(alert(main.getString(R.string.vehiclemodulestate_realnamefail)));
	}
}
