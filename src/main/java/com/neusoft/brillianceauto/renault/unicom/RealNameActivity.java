/*
 * Shows a registration web page and answers the WebView's file callbacks with a picture. onCreate
 * injects the views. acquireWakeLock sets the Accept-Language header from the stored "lang" value
 * and reads the title and URL extras. releaseWakeLock then sends a GET whose result goes to
 * RealNameLoadCallback, with the WebView hidden meanwhile. showPictureChooser offers a sheet of
 * picture sources, and onActivityResult or RealNameSheetCancelListener answers whichever callback
 * is pending. The back key walks the WebView history before leaving the screen.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.ImageUtil;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.ActionSheetDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Class: RealNameActivity
 * Description: 实名注册界面
 */
@ContentView(R.layout.activity_realname)
public class RealNameActivity extends BaseActivity{


    @ViewInject(R.id.headView)
    CustomHeadView headView;
    @ViewInject(R.id.webview)
    WebView webView;

    private String title = "";
    String url;

    private String language;
    /**
     * Only Accept-Language is set here, with no Referer and no locale suffix, and the URL extra is
     * used unchanged.
     */
    Map<String, String> headers = new HashMap<>();


    /**
     * Pending file callbacks: filePathCallback takes a Uri array and uploadCallback a single Uri.
     * Each is answered once, with a result or null, and then cleared, so a later result cannot
     * reach a callback that was already answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    ValueCallback<Uri> uploadCallback;
    ActionSheetDialog photoSheet = null;
    /**
     * Passed together with the returned data to ImageUtil.retrievePath to locate the picture.
     */
    Intent pictureIntent;

    private AlertDialog alertDialog = null;


    private void acquireWakeLock() {
        if(CustomApplication.getData("lang", "").toString().equals("")){
            language = "chinese";
        }else{
            language = (String) CustomApplication.getData("lang", "");
        }

        if("english".equals(language)){
            headers.clear();
            headers.put("Accept-Language", "en-us");
        }else{
            headers.clear();
            headers.put("Accept-Language", "zh-CN");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        } else {
            title = "";
        }
        // When the extra is empty or missing, releaseWakeLock sends no request and the WebView
        // stays hidden.
        url = getIntent().getStringExtra("url");
    }

    private void releaseWakeLock() {
        headView.setHeadTitle(title);
        headView.setLeftClickListener(new RealNameBackListener(this));
        webView.setVisibility(View.GONE);
        //加载
        if (!TextUtils.isEmpty(url)) {
            RequestParams params = new RequestParams();
            HttpUtils http = new HttpUtils();
            http.send(HttpMethod.GET, url, params, new RealNameLoadCallback(this));
        }
    }

    final void showPictureChooser() {
        // The sheet is built once and reused. It cannot be dismissed by back or by an outside
        // touch, so leaving it takes one of its two items or its cancel button, whose
        // RealNameSheetCancelListener answers pending callbacks with null.
        if (photoSheet == null) {
            photoSheet = new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setCanceledOnClickListener(new RealNameSheetCancelListener(this))
                    .addSheetItem(getResources().getString(R.string.tsp_camerashooting), ActionSheetDialog.SheetItemColor.Blue,
                            new TakePictureListener(this)).addSheetItem(getResources().getString(R.string.tsp_usephonepictures),
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ChoosePictureListener(this));
        }
        photoSheet.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result, such as the user backing out of the picture
        // screen, answers every pending callback with null.
        if (resultCode != -1) {
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (null != uploadCallback) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        } else {
            switch (requestCode) {
                // Request codes 0 and 1 are handled alike; the array callback is answered in
                // preference to the single-Uri one.
                case 0:
                case 1:
                    try {
                        if (null != filePathCallback) {
                            String path = ImageUtil.retrievePath(RealNameActivity.this, pictureIntent,
                                    data);
                            File image = new File(path);
                            if (image.exists()) {
                                Uri result = Uri.fromFile(image);
                                // Asks the media scanner to index the file, then hands its file
                                // Uri to the page.
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                                if (result != null) {
                                    filePathCallback.onReceiveValue(new Uri[]{result});
                                } else {
                                    filePathCallback.onReceiveValue(new Uri[]{});
                                }
                                filePathCallback = null;
                            } else {
                                // A path that does not exist on disk is answered with null, just
                                // like a cancel.
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                        } else if (null != uploadCallback) {
                            String path = ImageUtil.retrievePath(RealNameActivity.this, pictureIntent,
                                    data);
                            File image = new File(path);
                            if (image.exists()) {
                                Uri result = Uri.fromFile(image);
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                                uploadCallback.onReceiveValue(result);
                                uploadCallback = null;
                            } else {
                                uploadCallback.onReceiveValue(null);
                                uploadCallback = null;
                            }

                        }
                    } catch (Exception e) {
                        // Any failure, for example in retrievePath, still answers pending
                        // callbacks with null, so the page is not left waiting.
                        e.printStackTrace();
                        if (null != filePathCallback) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        if (null != uploadCallback) {
                            uploadCallback.onReceiveValue(null);
                            uploadCallback = null;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        acquireWakeLock();
        releaseWakeLock();
    }
    /**
     * 页面回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
