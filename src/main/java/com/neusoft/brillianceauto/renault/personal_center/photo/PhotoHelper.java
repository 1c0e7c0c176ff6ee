/*
 * Crops a photo and saves it to external storage, reporting progress through a Handler.
 * startPhotoZoom launches a crop activity that asks for a square 320x320 result returned inline.
 * The caller passes the result Intent to getImageToView, which takes the bitmap, stores the
 * handler and starts a BitmapSaveThread. saveBitmap posts message 0 at the start and message 1
 * with the path at the end, with message 2 between them if opening or writing the file throws. The
 * handler must be set before any message is sent.
 */
package com.neusoft.brillianceauto.renault.personal_center.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoHelper {

    public static final String TEMP_DIR = Environment.getExternalStorageDirectory() + "/Temp/";
    public BitmapSaveThread saveThread;
    public Handler handler;
    public String imagePath = "";

    // 判断是否有SD卡
    public static boolean hasSdcard() {
        String sdState = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED; a read-only mount returns false.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void startPhotoZoom(Activity act, Uri uri, int code) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // Asks for the cropped bitmap in the result extras instead of a file, which getImageToView
        // reads from the "data" extra.
        intent.putExtra("return-data", true);
        act.startActivityForResult(intent, code);
    }

    public void getImageToView(Intent data, Handler mHandler) {
        Bundle extras = data.getExtras();
        // With no extras, nothing is saved and the handler gets no message.
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            this.handler = mHandler;
            saveThread = new BitmapSaveThread(this, photo);
            saveThread.start();
        }
    }

    final void saveBitmap(Bitmap bm, String picName) {
        sendMessage(0, "");
        new File(TEMP_DIR).mkdirs();
        File f = new File(TEMP_DIR + picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 90 has no effect.
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            sendMessage(2, "");
        } catch (IOException e) {
            sendMessage(2, "");
        }
        sendMessage(1, imagePath);
        imagePath = "";
    }

    public void sendMessage(int cmd, String value) {
        Message message = new Message();
        message.what = cmd;
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
