/*
 * Builds the door-status page of the safety pager. It inflates its own layout and stores the
 * update-time text and the image and text views for the four doors, the trunk and the engine door
 * in fields of the shared SafeFragment, where code holding that object can reach them.
 * updateIndicator colours SafeFragment's dotView1. After the view exists, the base class replays
 * any stored real-time data.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

public class DoorStatusFragment extends SafePageFragment {
	/**
	 * Same SafeFragment as the base-class field, kept under this page's own name.
	 */
	final SafeFragment safeFragment3;
	/**
	 * Null until onCreateView runs, so getFragmentView returns null before then.
	 */
	View fragmentView;

	DoorStatusFragment(SafeFragment fragment)
	{
		super(fragment);
		fragmentView = null;

		safeFragment3 = fragment;
	}

	@Override
	protected void updateIndicator(boolean isFrontFaceShown)
	{
		// true paints the dot with the active drawable and false with the grey one; dotView1 must
		// already be bound.
		if (isFrontFaceShown)
			this.safeFragment3.dotView1.setBackgroundResource(R.drawable.dot);
		else
			this.safeFragment3.dotView1.setBackgroundResource(R.drawable.dot_grey);
	}

	public View getFragmentView()
	{
		return this.fragmentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.fragmentView = inflater.inflate(R.layout.safe_view_2, container, false);

		// Every inflation overwrites these SafeFragment fields, so after a view is recreated they
		// point at the newest layout.
		this.safeFragment3.updatedAtText2 = ((TextView)this.fragmentView.findViewById(R.id.t_uptime2));

		this.safeFragment3.leftRearDoorImg = ((ImageView)this.fragmentView.findViewById(R.id.i_door_left_behind));
		this.safeFragment3.leftRearDoorText =((TextView)this.fragmentView.findViewById(R.id.L_b_d_s));
		this.safeFragment3.leftFrontDoorImg = ((ImageView)this.fragmentView.findViewById(R.id.i_door_left_front));
		this.safeFragment3.leftFrontDoorText =((TextView)this.fragmentView.findViewById(R.id.L_f_d_s));
		this.safeFragment3.rightRearDoorImg = ((ImageView)this.fragmentView.findViewById(R.id.i_door_right_behind));
		this.safeFragment3.rightRearDoorText =((TextView)this.fragmentView.findViewById(R.id.R_b_d_s));
		this.safeFragment3.rightFrontDoorImg = ((ImageView)this.fragmentView.findViewById(R.id.i_door_right_front));
		this.safeFragment3.rightFrontDoorText =((TextView)this.fragmentView.findViewById(R.id.R_F_d_s));
		this.safeFragment3.trunkImg = ((ImageView)this.fragmentView.findViewById(R.id.i_trunk));
		// The engine-door text and image come from the same layout as the doors and trunk.
		this.safeFragment3.engineDoorText =((TextView)this.fragmentView.findViewById(R.id.y_g_s));
		this.safeFragment3.trunkText =((TextView)this.fragmentView.findViewById(R.id.s_d_s));
		this.safeFragment3.engineDoorImg = ((ImageView)this.fragmentView.findViewById(R.id.enginedoorinformation));

		return this.fragmentView;
	}
}
