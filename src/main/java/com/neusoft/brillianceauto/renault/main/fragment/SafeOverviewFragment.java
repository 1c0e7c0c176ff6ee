/*
 * Builds the first page of the safety pager. It inflates the overview layout and stores its range,
 * fuel, mileage, consumption, temperature, battery, engine, air-conditioning and lock views in the
 * shared SafeFragment. It also wires two click handlers: the header button opens the car-location
 * map through CarLocateClickListener, and the status container starts a 3D flip through
 * CarStatusFlipListener. The wording of the consumption and temperature labels depends on model
 * functions 5 and 4. updateIndicator colours dotView0, and the base class replays stored real-time
 * data once the view exists.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;

public class SafeOverviewFragment extends SafePageFragment {
	/**
	 * Same object as the base-class field; CarStatusFlipListener reads the flip state and the
	 * container through this name.
	 */
	final SafeFragment safeFragment2;
	/**
	 * Holds the inflated root once onCreateView has run, and is null before that.
	 */
	View fragmentView;

	SafeOverviewFragment(SafeFragment safeFragment1)
	{
		super(safeFragment1);
		fragmentView = null;

		safeFragment2 = safeFragment1;
	}

	@Override
	protected void updateIndicator(boolean isFrontFaceShown)
	{
		// true shows the active dot and false the grey one; dotView0 must already be bound.
		if (isFrontFaceShown)
			this.safeFragment2.dotView0.setBackgroundResource(R.drawable.dot);
		else
			this.safeFragment2.dotView0.setBackgroundResource(R.drawable.dot_grey);
	}

	public View getFragmentView()
	{
		return this.fragmentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		this.fragmentView = inflater.inflate(R.layout.safe_view_1, container, false);

		this.safeFragment2.drivingRangeLayout = ((LinearLayout)this.fragmentView.findViewById(R.id.l_num));
		this.safeFragment2.updatedAtText1 = ((TextView)this.fragmentView.findViewById(R.id.t_uptime));
		this.safeFragment2.fuelUnitLabel = ((TextView)this.fragmentView.findViewById(R.id.l_num_tv));
		this.safeFragment2.fuelOilText = ((TextView)this.fragmentView.findViewById(R.id.t_fuelOil));
		this.safeFragment2.mileageText = ((TextView)this.fragmentView.findViewById(R.id.t_mileage));
		this.safeFragment2.avgOilText = ((TextView)this.fragmentView.findViewById(R.id.t_avgOil));
		this.safeFragment2.outerTempText =((TextView)this.fragmentView.findViewById(R.id.t_temperature));
		this.safeFragment2.consumptionLabel = ((TextView)this.fragmentView.findViewById(R.id.t_avgOilInfo));
		this.safeFragment2.temperatureLabel=((TextView)this.fragmentView.findViewById(R.id.t_temperatureInfo));
		this.safeFragment2.batteryText =((TextView)this.fragmentView.findViewById(R.id.t_battervoltage));
		this.safeFragment2.engineStateText=((TextView)this.fragmentView.findViewById(R.id.t_enginestate));
		this.safeFragment2.acStateText = ((TextView)this.fragmentView.findViewById(R.id.t_acstate));
		this.safeFragment2.lockStateText = ((TextView)this.fragmentView.findViewById(R.id.t_lockstate));
		this.safeFragment2.headLeftBtn = ((ImageButton)this.fragmentView.findViewById(R.id.i_btn_nav));
		// The listener keeps this fragment, not SafeFragment, and uses it for both the Intent
		// context and startActivity.
		this.safeFragment2.headLeftBtn.setOnClickListener(new CarLocateClickListener(this));

		// Model function 5 selects consumption_oil1 over consumption_oil; getResources() is fine
		// here because the fragment is attached during onCreateView.
		if (ModelFuncChecker.queryModelFun(5))
			this.safeFragment2.consumptionLabel.setText(getResources().getString(R.string.consumption_oil1));
		else
			this.safeFragment2.consumptionLabel.setText(getResources().getString(R.string.consumption_oil));

		// Here the enabled case gives the unsuffixed string (temperature) and the disabled case
		// gives temperature1, the reverse of the consumption label.
		if (ModelFuncChecker.queryModelFun(4))
			this.safeFragment2.temperatureLabel.setText(getResources().getString(R.string.temperature));
		else {
			this.safeFragment2.temperatureLabel.setText(getResources().getString(R.string.temperature1));
		}

		// This container is the view CarStatusFlipListener measures for its pivot and animates;
		// frontView and backView are found inside the same layout.
		this.safeFragment2.drivingRangeContainer = ((LinearLayout)this.fragmentView.findViewById(R.id.safe_view_carstatus));
		this.safeFragment2.frontView = this.fragmentView.findViewById(R.id.safe_view_carstatus1);
		this.safeFragment2.backView = this.fragmentView.findViewById(R.id.safe_view_carstatus2);
		// Must run after drivingRangeContainer, frontView and backView are assigned,
		// because the flip listener reads them.
		this.safeFragment2.drivingRangeContainer.setOnClickListener(new CarStatusFlipListener(this));

		return this.fragmentView;
	}
}
