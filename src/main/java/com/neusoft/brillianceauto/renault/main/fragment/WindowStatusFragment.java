/*
 * Builds the window page of the safety pager. It inflates its layout and stores the update-time
 * text, an image and a text view for each of the four windows, and the skylight's image and text
 * in fields of the shared SafeFragment, where code holding that object can reach them.
 * updateIndicator colours dotView2, and the base class replays stored real-time data into the new
 * views once they exist.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

public class WindowStatusFragment extends SafePageFragment {
	/**
	 * Same SafeFragment as the base-class field, under this page's name.
	 */
	final SafeFragment safeFragment4;
	/**
	 * Null until onCreateView runs; getFragmentView returns it.
	 */
	View fragmentView;

	WindowStatusFragment(SafeFragment fragment)
	{
		super(fragment);
		fragmentView = null;

		safeFragment4 = fragment;
	}

	@Override
	protected void updateIndicator(boolean isFrontFaceShown)
	{
		// true selects the active dot drawable and false the grey one; dotView2 must already be
		// bound.
		if (isFrontFaceShown)
			this.safeFragment4.dotView2.setBackgroundResource(R.drawable.dot);
		else
			this.safeFragment4.dotView2.setBackgroundResource(R.drawable.dot_grey);
	}

	public View getFragmentView()
	{
		return this.fragmentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.fragmentView = inflater.inflate(R.layout.safe_view_3, container, false);
		// Each inflation replaces these SafeFragment fields, so views from an earlier inflation
		// are no longer referenced from there.
		this.safeFragment4.updatedAtText3 = ((TextView)this.fragmentView.findViewById(R.id.t_uptime3));

		this.safeFragment4.lrWindowImg = ((ImageView)this.fragmentView.findViewById(R.id.i_windows_left_behind));
		this.safeFragment4.lrWindowText = ((TextView)this.fragmentView.findViewById(R.id.L_b_w_s));
		this.safeFragment4.lfWindowImg = ((ImageView)this.fragmentView.findViewById(R.id.i_windows_left_front));
		this.safeFragment4.lfWindowText =((TextView)this.fragmentView.findViewById(R.id.L_f_w_s));
		this.safeFragment4.rrWindowImg = ((ImageView)this.fragmentView.findViewById(R.id.i_windows_right_behind));
		this.safeFragment4.rrWindowText = ((TextView)this.fragmentView.findViewById(R.id.R_b_w_s));
		this.safeFragment4.rfWindowImg = ((ImageView)this.fragmentView.findViewById(R.id.i_windows_right_frond));
		this.safeFragment4.rfWindowText = ((TextView)this.fragmentView.findViewById(R.id.R_f_w_s));

		// The skylight is bound alongside the four side windows from the same layout.
		this.safeFragment4.skylightImg = ((ImageView)this.fragmentView.findViewById(R.id.i_skylight));
		this.safeFragment4.skylightText = ((TextView)this.fragmentView.findViewById(R.id.s_w_s));

		return this.fragmentView;
	}
}
