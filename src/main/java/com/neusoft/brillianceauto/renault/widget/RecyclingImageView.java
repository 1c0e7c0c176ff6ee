package com.neusoft.brillianceauto.renault.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.neusoft.brillianceauto.renault.core.bitmap.drawable.DisplayAwareDrawable;

/**
 * A {@link android.widget.ImageView} that tells its drawables whether they are
 * currently displayed or not.
 *
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing the drawable marks it as no longer displayed before the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    /**
     * The old drawable is captured before replacement; the new one is marked displayed before the
     * old one is released, so a drawable set again is not released between the two calls.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    /**
     * 通知Drawable其显示状态
     * @param drawable
     * @param isDisplayed
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
    	//判断该drawable是否能感知显示状态
        if (drawable instanceof DisplayAwareDrawable) {
            ((DisplayAwareDrawable) drawable).setIsDisplayed(isDisplayed);
        } 
        //Drawable是一个抽象类，代表了Android中的可绘制对象
        else if (drawable instanceof LayerDrawable) {
        	//一个可以管理其他可绘对象的可绘对象
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            //获取图层的数量
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                // Layers are walked recursively, so display-aware drawables nested at any depth
                // get notified; other drawable types, and null, are ignored.
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }
}
