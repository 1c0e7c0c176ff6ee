/*
 * Background thread that saves one bitmap through its PhotoHelper under a time-based name of the
 * form Temp_<millis>.bmp.
 */
package com.neusoft.brillianceauto.renault.personal_center.photo;

import android.graphics.Bitmap;

class BitmapSaveThread extends Thread {
    final PhotoHelper owner;
    Bitmap bitmap;

    public BitmapSaveThread(PhotoHelper owner, Bitmap bitmap) {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String fileName = "Temp_" + System.currentTimeMillis() + ".bmp";
        // Set before saving because saveBitmap reports imagePath in its last message.
        this.owner.imagePath = PhotoHelper.TEMP_DIR + fileName;
        this.owner.saveBitmap(this.bitmap, fileName);
    }
}
