/*
 * Builds the tire page of the safety pager. It inflates its layout and stores the update-time
 * text, an image and a text view for each of the four tires, and the front and rear pressure-range
 * texts in fields of the shared SafeFragment, where code holding that object can reach them.
 * updateIndicator colours dotView3, and the base class replays stored real-time data once the view
 * exists.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

public class TireStatusFragment extends SafePageFragment {
	/**
	 * Same SafeFragment as the base-class field, named for this page.
	 */
	final SafeFragment safeFragment5;
	/**
	 * Null until onCreateView runs; getFragmentView exposes it to callers.
	 */
	View fragmentView;

	TireStatusFragment(SafeFragment fragment)
	{
		super(fragment);
		fragmentView = null;

		safeFragment5 = fragment;
	}

	@Override
	protected void updateIndicator(boolean isFrontFaceShown)
	{
		// true selects the dot drawable and false selects dot_grey; dotView3 must be bound first.
		if (isFrontFaceShown)
			this.safeFragment5.dotView3.setBackgroundResource(R.drawable.dot);
		else
			this.safeFragment5.dotView3.setBackgroundResource(R.drawable.dot_grey);
	}

	public View getFragmentView()
	{
		return this.fragmentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.fragmentView = inflater.inflate(R.layout.safe_view_4, container, false);
		// Every inflation overwrites these fields, so they always refer to the newest page view.
		this.safeFragment5.updatedAtText4 =((TextView)this.fragmentView.findViewById(R.id.t_uptime4));

		// Each tire gets an image and a text view, looked up in pairs from the same layout.
		this.safeFragment5.lrTireImg = ((ImageView)this.fragmentView.findViewById(R.id.i_tire_left_behind));
		this.safeFragment5.lrTireText = ((TextView)this.fragmentView.findViewById(R.id.L_b_t_s));

		this.safeFragment5.lfTireImg = ((ImageView)this.fragmentView.findViewById(R.id.i_tire_lef_front));
		this.safeFragment5.lfTireText = ((TextView)this.fragmentView.findViewById(R.id.L_f_t_s));

		this.safeFragment5.rrTireImg = ((ImageView)this.fragmentView.findViewById(R.id.i_tire_lright_behind));
		this.safeFragment5.rrTireText =((TextView)this.fragmentView.findViewById(R.id.R_b_t_s));

		this.safeFragment5.rfTireImg = ((ImageView)this.fragmentView.findViewById(R.id.i_tire_right_front));
		this.safeFragment5.rfTireText = ((TextView)this.fragmentView.findViewById(R.id.R_f_t_s));

		// The range texts belong to the rear and front axle rather than to single tires.
		this.safeFragment5.rearTirePressureRangeText = ((TextView)this.fragmentView.findViewById(R.id.b_t_s));
		this.safeFragment5.frontTirePressureRangeText = ((TextView)this.fragmentView.findViewById(R.id.f_t_s));

		return this.fragmentView;
	}
}
