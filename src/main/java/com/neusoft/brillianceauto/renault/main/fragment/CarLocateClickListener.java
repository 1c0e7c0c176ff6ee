/*
 * Opens the car-location map screen when the attached view is clicked, using the owning overview
 * fragment for both the Intent context and the launch.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.map.CarLocateMapActivity;

class CarLocateClickListener implements View.OnClickListener {
	final SafeOverviewFragment pageFragment;

	CarLocateClickListener(SafeOverviewFragment pageFragment)
	{
		super();
		this.pageFragment = pageFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// getActivity() gives the context, so the fragment has to be attached when the click
		// arrives.
		intent.setClass(this.pageFragment.getActivity(), CarLocateMapActivity.class);
		this.pageFragment.startActivity(intent);
	}
}
