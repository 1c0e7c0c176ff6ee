/*
 * Shows a screen with two looping wheels: one picks a flash duration from four labels, and the
 * other picks a cycle count from 1 to 30. Both wheels start at indices read from the private
 * "whistle" preferences. Each wheel's selection listener writes its index back there at once,
 * through the shared flashEditor. Four arrow buttons step the wheels and keep their own wrapping
 * position counters. The header's OK text returns the saved choices as result extras, and the back
 * button closes the screen without setting a result.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class WhistleActivity extends Activity {

	private CustomHeadView headView;
	/**
	 * Arrow-button positions; they start at 0 and are stepped with wrap-around by the four arrow
	 * listeners.
	 */
	int flashPosition = 0;
	int cyclePosition = 0;
	List<String> flashItems;
	List<String> cycleItems;
	LoopView flashWheel;
	LoopView cycleWheel;
	ImageView flashUpButton;
	ImageView cycleUpButton;
	ImageView flashDownButton;
	ImageView cycleDownButton;
	/**
	 * One editor shared by both wheel listeners; each of them commits right after its put.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor flashEditor;
    int flashTime;
    int cycleCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_whistle);
		prefs = getSharedPreferences("whistle", Activity.MODE_PRIVATE);
        flashEditor = prefs.edit();
        // getInt returns 0 when the key is not stored yet, so a first launch starts each wheel on
        // its first item.
        flashTime = prefs.getInt("flash_time", 0);
        cycleCount = prefs.getInt("cycle_count", 0);
		
		headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(R.string.Whistle);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(getResources().getString(R.string.ok));
		headView.setRightTxtcolor(getResources().getColor(R.color.bule_safe));
		headView.setRightTxtClickListener(new WhistleOkListener(this));
		headView.setLeftClickListener(new WhistleBackListener(this));

		flashWheel = (LoopView) findViewById(R.id.cycleWheelView);
		flashItems = new ArrayList<String>();
		// Every label ends in "s"; WhistleOkListener strips that last character, so "0.2s" is
		// returned as "0.2".
		flashItems.add("0.2s");
		flashItems.add("0.3s");
		flashItems.add("0.4s");
		flashItems.add("0.5s");

		flashWheel.setItems(flashItems);
		flashWheel.setListener(new WhistleFlashTimeListener(this));
		flashWheel.setInitPosition(flashTime);

		cycleWheel = (LoopView) findViewById(R.id.cycleWheelView1);
		cycleItems = new ArrayList<String>();
		// Labels "1" to "30", where index i-1 holds i, so a saved index of 4 shows "5".
		for(int i = 1; i <= 30; i++){
			cycleItems.add(""+i);
		}
		cycleWheel.setItems(cycleItems);
		cycleWheel.setInitPosition(cycleCount);
		cycleWheel.setListener(new WhistleCycleCountListener(this));
		flashUpButton = (ImageView) findViewById(R.id.ari_up1);
		cycleUpButton = (ImageView) findViewById(R.id.ari_up2);
		flashDownButton = (ImageView) findViewById(R.id.air_down1);
		cycleDownButton = (ImageView) findViewById(R.id.air_down2);

		// set button listeners
		flashUpButton.setOnClickListener(new WhistleFlashUpListener(this));
		cycleUpButton.setOnClickListener(new WhistleCycleUpListener(this));
		flashDownButton.setOnClickListener(new WhistleFlashDownListener(this));
		cycleDownButton.setOnClickListener(new WhistleCycleDownListener(this));

	}

}
