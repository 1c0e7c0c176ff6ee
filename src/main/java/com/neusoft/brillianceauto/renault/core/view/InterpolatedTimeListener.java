package com.neusoft.brillianceauto.renault.core.view;

/**
 * Receives each Flip3DAnimation frame's interpolated time before the transform is applied.
 */
public interface InterpolatedTimeListener {
	/**
     * Called on every frame of the animation. 
     *
     * @param interpolatedTime The value in the range [0.0, 1.0] to indicate the animation time.
     */
	public abstract void interpolatedTime(float interpolatedTime);
}
