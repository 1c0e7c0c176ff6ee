package com.neusoft.brillianceauto.renault.core.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that flips the view on the Y axis. This animation also adds a
 * translation on the Z axis (depth) to improve the effect.
 */
public class Flip3DAnimation extends Animation {
    private final float pivotX;
    private final float pivotY;
    private final boolean reverse;
    private Camera camera;
    private InterpolatedTimeListener timeListener;
    
    /**
     * Creates a new flip around the center point given by centerX and centerY.
     * The flag reverse selects the direction of the rotation.
     */
    public Flip3DAnimation(float centerX, float centerY, boolean reverse) {  
        this.pivotX = centerX;
        this.pivotY = centerY;
        this.reverse = reverse;
        // Every flip lasts a fixed 800ms.
        setDuration(800L);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A new Camera is created each time the animation is initialized.
        this.camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
    	if (timeListener != null) {
    		timeListener.interpolatedTime(interpolatedTime);
    	}
    	
    	/* 转到看不见front，还会看到back */
    	final float fromDegrees;
    	final float toDegrees;
    	// reverse turns 0→180 degrees; otherwise the turn is 360→180.
    	if (reverse) {
    		fromDegrees = 0;
    		toDegrees = 180;
    	} else if (!reverse) {
    		fromDegrees = 360;
    		toDegrees = 180;
    	} else {
    		fromDegrees = 0;
    		toDegrees = 0;  		
    	}
        /* 完美转到front */
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        // Past halfway, subtracting 180 keeps the face readable. Example: reverse at t=0.75 gives
        // 135 - 180 = -45.
        if (interpolatedTime > 0.5F) {
        	degrees -= 180F;
        }
        
        // Depth is 0 at both ends and peaks at 155 at the midpoint.
        final float depthZ = 310.0f *(0.5f - Math.abs(interpolatedTime - 0.5F));
        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, depthZ);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving to and back from the pivot makes the rotation turn about the centre instead of
        // the top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
    
    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
    	timeListener = listener;
    }
}
