/*
 * Decodes an image file scaled to the screen size, shows it in the PhotoView, caches it under its
 * path and closes the progress dialog. It reaches the adapter through its FileTransferCallback
 * owner and stores the bitmap in the adapter's shared bitmap field, so each run replaces the
 * previous bitmap there.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.DisplayMetrics;

import com.chat.ImageUtils;
import com.neusoft.brillianceauto.renault.core.common.BitmapCache;
import com.neusoft.brillianceauto.renault.widget.photoview.PhotoView;

class ImageDecodeTask implements Runnable {
    final FileTransferCallback owner;
    private final String path;
    private final PhotoView photoView;
    private final ProgressDialog dialog;

    ImageDecodeTask(FileTransferCallback owner, String path, PhotoView photoView,
                    ProgressDialog dialog){
        this.owner = owner;
        this.path = path;
        this.photoView = photoView;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int displaywidth;
        int displayheight;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) owner.adapter.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        displaywidth = dm.widthPixels;
        displayheight = dm.heightPixels;


        // Screen pixel size bounds the decode, so large photos are scaled down before display.
        owner.adapter.bitmap = ImageUtils.decodeScaleImage(path, displaywidth,
                displayheight);
        // A failed decode leaves the view unchanged and caches nothing, but the dialog is still
        // closed below.
        if (owner.adapter.bitmap != null) {
            photoView.setImageBitmap(owner.adapter.bitmap);
            BitmapCache.getInstance().put(path,owner.adapter.bitmap);
        }
        // A null dialog is tolerated.
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
