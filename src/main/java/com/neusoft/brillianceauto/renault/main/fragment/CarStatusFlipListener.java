/*
 * Starts a 3D flip of the overview page's status container on click, but only when model function
 * 7 is enabled. The new animation and the flipping flag are written into the shared SafeFragment
 * state.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.core.view.Flip3DAnimation;

class CarStatusFlipListener implements View.OnClickListener {
	final SafeOverviewFragment pageFragment;

	CarStatusFlipListener(SafeOverviewFragment pageFragment)
	{
		super();
		this.pageFragment = pageFragment;
	}

	@Override
	public void onClick(View v)
	{
		// When the model check fails the click does nothing at all.
		if (ModelFuncChecker.queryModelFun(7)) {
		// The pivot is the container's centre, so a 600x300 container gives (300.0, 150.0).
		float centerX = this.pageFragment.safeFragment2.drivingRangeContainer.getWidth() / 2.0F;
		float centerY = this.pageFragment.safeFragment2.drivingRangeContainer.getHeight() / 2.0F;
		// A click while a flip is pending or already running is ignored, so two animations never
		// run on the container at once.
		if ((this.pageFragment.safeFragment2.pendingFlip == true) || (this.pageFragment.safeFragment2.flipping == true))
		{
			return;
		}

		// Both branches build the same animation and differ only in the boolean given to
		// Flip3DAnimation, which mirrors frontFaceShown.
		if (this.pageFragment.safeFragment2.frontFaceShown == true) {
			this.pageFragment.safeFragment2.pageHelper = new Flip3DAnimation(centerX, centerY, true);
			// SafeFragment receives the animation's interpolated-time callbacks.
			this.pageFragment.safeFragment2.pageHelper.setInterpolatedTimeListener(this.pageFragment.safeFragment2);
			this.pageFragment.safeFragment2.pageHelper.setFillAfter(true);
			// flipping is set before the animation starts, so the guard above blocks further
			// clicks; this listener never resets it.
			this.pageFragment.safeFragment2.flipping = true;
			this.pageFragment.safeFragment2.drivingRangeContainer.startAnimation(this.pageFragment.safeFragment2.pageHelper);
		} else if (this.pageFragment.safeFragment2.frontFaceShown == false) {
			this.pageFragment.safeFragment2.pageHelper = new Flip3DAnimation(centerX, centerY, false);
			this.pageFragment.safeFragment2.pageHelper.setInterpolatedTimeListener(this.pageFragment.safeFragment2);
			this.pageFragment.safeFragment2.pageHelper.setFillAfter(true);
			this.pageFragment.safeFragment2.flipping = true;
			this.pageFragment.safeFragment2.drivingRangeContainer.startAnimation(this.pageFragment.safeFragment2.pageHelper);
		}
		}
	}
}
