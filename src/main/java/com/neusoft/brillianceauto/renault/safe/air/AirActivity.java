/*
 * Shows an air-conditioning settings screen and keeps every choice in the private "air"
 * SharedPreferences file, restoring it when the screen opens. onCreate reads three booleans and
 * four wheel indexes, paints the three two-way toggles to match, fills four LoopView wheels and
 * attaches one listener object per control; those listeners reach straight into this activity's
 * package-visible fields. Toggle and wheel-selection listeners write through the single shared
 * editor and commit at once. Arrow listeners step the wheels and keep their own counters. The
 * header's right text returns the chosen labels to the caller, and its left button closes without
 * setting a result.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class AirActivity extends Activity {

	/**
	 * Mirrors the "mode" preference; false shows the auto panels, true shows the manual panel.
	 */
	boolean manualMode;
	/**
	 * Mirrors "cycmode"; true paints the circulation toggle with its right-hand background.
	 */
	boolean cycleMode;
	/**
	 * Mirrors "acmode"; true paints the AC toggle with its right-hand background.
	 */
	boolean acMode;

	/**
	 * Index into hairLevelItems, stored under "hairleve"; valid range 0 to 6.
	 */
	int hairLevel; // 风量
	/**
	 * Index into hairModeItems, stored under "hairmode"; valid range 0 to 4.
	 */
	int hairMode; // 送风模式
	/**
	 * Index into tempItems, stored under "templeve"; valid range 0 to 32.
	 */
	int tempLevel; // 温度
	/**
	 * Index into the same tempItems list, stored under "templeve1"; valid range 0 to 32.
	 */
	int tempLevel1; // 温度

	private CustomHeadView headView;
	SharedPreferences preferences;
	/**
	 * One editor shared by every listener; each change is followed by commit, which writes to disk
	 * synchronously before returning.
	 */
	SharedPreferences.Editor editor;
	LinearLayout autoModeLayout, cycleModeLayout, acModeLayout;

	LoopView hairLevelWheel, hairModeWheel, tempLevelWheel, tempLevel1Wheel;

	Button autoButton, manualButton;
	Button acOnButton, acOffButton;
	Button cycInsideButton, cycOuterButton;

	ImageView tempLevel1UpButton, hairLevelUpButton, hairModeUpButton,
			tempLevelUpButton;
	ImageView tempLevel1DownButton, hairLevelDownButton, hairModeDownButton,
			tempLevelDownButton;
	/**
	 * Step counters changed only by the arrow listeners, which wrap them within the matching list;
	 * they start at 0 on every creation and are not loaded from preferences.
	 */
	int hairLevelIndex = 0;
	int hairModeIndex = 0;
	int tempLevelIndex = 0;
	int tempLevel1Index = 0;

	/**
	 * Built in onCreate; SaveAndCloseClickListener looks labels up in these lists by stored index,
	 * so their order must match what the wheels show.
	 */
	List<String> hairLevelItems;
	List<String> hairModeItems;
	List<String> tempItems;

	private LinearLayout autoPanel1,autoPanel2,autoPanel4,manualPanel;

	private RelativeLayout autoPanelTop,autoPanelBottom;

	/**
	 * Shows the five auto panels and hides the manual one; GONE rather than INVISIBLE means the
	 * hidden panel takes no layout space.
	 */
	final void showAutoControls() {
		autoPanelTop.setVisibility(View.VISIBLE);
		autoPanel1.setVisibility(View.VISIBLE);
		autoPanel2.setVisibility(View.VISIBLE);
		autoPanelBottom.setVisibility(View.VISIBLE);
		autoPanel4.setVisibility(View.VISIBLE);
		manualPanel.setVisibility(View.GONE);
	}

	/**
	 * Exact inverse of showAutoControls; exactly one of the two groups is visible after either
	 * call.
	 */
	final void showManualControls() {
		autoPanelTop.setVisibility(View.GONE);
		autoPanel1.setVisibility(View.GONE);
		autoPanel2.setVisibility(View.GONE);
		autoPanelBottom.setVisibility(View.GONE);
		autoPanel4.setVisibility(View.GONE);
		manualPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popupwindow_air);
		// On first launch every key is missing, so the defaults give auto mode, both toggles false
		// and the first entry of each wheel.
		preferences = getSharedPreferences("air", Context.MODE_PRIVATE);
		editor = preferences.edit();
		manualMode = preferences.getBoolean("mode", false);
		cycleMode = preferences.getBoolean("cycmode", false);
		acMode = preferences.getBoolean("acmode", false);

		hairLevel = preferences.getInt("hairleve", 0);
		hairMode = preferences.getInt("hairmode", 0);
		tempLevel = preferences.getInt("templeve", 0);
		tempLevel1 = preferences.getInt("templeve1", 0);

		autoButton = (Button) findViewById(R.id.automatic);
		manualButton = (Button) findViewById(R.id.manually);
		autoModeLayout = (LinearLayout) findViewById(R.id.auorma);

		cycleModeLayout = (LinearLayout) findViewById(R.id.lcy);
		acModeLayout = (LinearLayout) findViewById(R.id.lac);
		acOnButton = (Button) findViewById(R.id.on);
		acOffButton = (Button) findViewById(R.id.off);
		cycInsideButton = (Button) findViewById(R.id.inside);
		cycOuterButton = (Button) findViewById(R.id.outer);

		autoPanelTop = (RelativeLayout) findViewById(R.id.e0);
		autoPanelBottom = (RelativeLayout) findViewById(R.id.e3);
		autoPanel1 = (LinearLayout) findViewById(R.id.e1);
		autoPanel2 = (LinearLayout) findViewById(R.id.e2);
		autoPanel4 = (LinearLayout) findViewById(R.id.e4);
		manualPanel = (LinearLayout) findViewById(R.id.e5);

		// Restores the mode toggle: false gives the left-hand background with the auto panels,
		// true gives the right-hand background with the manual panel, the same states the mode
		// listeners produce.
		if (!manualMode) {
			autoButton
					.setTextColor(getResources().getColor(R.color.bule_safe));
			manualButton.setTextColor(getResources().getColor(R.color.white));
			autoModeLayout.setBackgroundResource(R.drawable.air_condition_select_left);
			showAutoControls();
		} else {
			autoButton.setTextColor(getResources().getColor(R.color.white));
			manualButton
					.setTextColor(getResources().getColor(R.color.bule_safe));
			autoModeLayout.setBackgroundResource(R.drawable.air_condition_select_right);
			showManualControls();
		}

		// Same pattern for circulation: the background side and the two text colours follow
		// cycleMode exactly as CycOnClickListener and CycOffClickListener set them.
		if (!cycleMode) {
			cycOuterButton.setTextColor(getResources().getColor(R.color.white));
			cycInsideButton.setTextColor(getResources().getColor(
					R.color.bule_safe));
			cycleModeLayout.setBackgroundResource(R.drawable.air_condition_select_left);
		} else {
			cycOuterButton.setTextColor(getResources().getColor(
					R.color.bule_safe));
			cycInsideButton.setTextColor(getResources()
					.getColor(R.color.white));
			cycleModeLayout.setBackgroundResource(R.drawable.air_condition_select_right);
		}

		// Same pattern for AC, matching AcOnClickListener and AcOffClickListener.
		if (!acMode) {
			acOnButton.setTextColor(getResources().getColor(R.color.bule_safe));
			acOffButton.setTextColor(getResources().getColor(R.color.white));
			acModeLayout.setBackgroundResource(R.drawable.air_condition_select_left);
		} else {
			acOnButton.setTextColor(getResources().getColor(R.color.white));
			acOffButton
					.setTextColor(getResources().getColor(R.color.bule_safe));
			acModeLayout.setBackgroundResource(R.drawable.air_condition_select_right);
		}

		headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(R.string.openair);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(getResources().getString(R.string.ok));
		headView.setRightTxtcolor(getResources().getColor(R.color.bule_safe));
		// Confirming returns the labels for the stored indexes; the left button only finishes.
		headView.setRightTxtClickListener(new SaveAndCloseClickListener(this));
		headView.setLeftClickListener(new CloseClickListener(this));

		acOnButton.setOnClickListener(new AcOnClickListener(this));
		acOffButton.setOnClickListener(new AcOffClickListener(this));
		cycOuterButton.setOnClickListener(new CycOffClickListener(this));
		cycInsideButton.setOnClickListener(new CycOnClickListener(this));
		autoButton.setOnClickListener(new AirModeClickListener(this));
		manualButton.setOnClickListener(new AutoModeClickListener(this));

		hairLevelWheel = (LoopView) findViewById(R.id.cycleWheelView);
		hairLevelItems = new ArrayList<String>();
		// Seven levels, 1 to 7, padded with four spaces on each side; index 0 shows "1", and the
		// save listener trims the padding.
		for (int i = 1; i < 8; i++) {
			hairLevelItems.add("    " + i + "    ");
		}
		hairLevelWheel.setItems(hairLevelItems);
		hairLevelWheel.setListener(new HairLevelSelectListener(this));
		hairLevelWheel.setInitPosition(hairLevel);

		hairModeWheel = (LoopView) findViewById(R.id.cycleWheelView1);
		hairModeItems = new ArrayList<String>();
		// Adds the five mode strings in resource order, so index 0 is safe_air_1 and index 4 is
		// safe_air_5.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				hairModeItems
						.add(getResources().getString(R.string.safe_air_1));
			}
			if (i == 1) {
				hairModeItems
						.add(getResources().getString(R.string.safe_air_2));
			}
			if (i == 2) {
				hairModeItems
						.add(getResources().getString(R.string.safe_air_3));
			}
			if (i == 3) {
				hairModeItems
						.add(getResources().getString(R.string.safe_air_4));
			}
			if (i == 4) {
				hairModeItems
						.add(getResources().getString(R.string.safe_air_5));
			}
		}
		hairModeWheel.setItems(hairModeItems);
		hairModeWheel.setListener(new HairModeSelectListener(this));
		hairModeWheel.setInitPosition(hairMode);

		tempLevelWheel = (LoopView) findViewById(R.id.cycleWheelView2);
		tempItems = new ArrayList<String>();

		// 33 entries from 16 to 32 in half-degree steps, so index i stands for 16 + 0.5 × i; for
		// example index 9 is "20.5". Whole degrees carry a leading space that the save listener
		// trims.
		tempItems.add(" 16");
		tempItems.add("16.5");

		tempItems.add(" 17");
		tempItems.add("17.5");

		tempItems.add(" 18");
		tempItems.add("18.5");

		tempItems.add(" 19");
		tempItems.add("19.5");

		tempItems.add(" 20");
		tempItems.add("20.5");

		tempItems.add(" 21");
		tempItems.add("21.5");

		tempItems.add(" 22");
		tempItems.add("22.5");

		tempItems.add(" 23");
		tempItems.add("23.5");

		tempItems.add(" 24");
		tempItems.add("24.5");

		tempItems.add(" 25");
		tempItems.add("25.5");

		tempItems.add(" 26");
		tempItems.add("26.5");

		tempItems.add(" 27");
		tempItems.add("27.5");

		tempItems.add(" 28");
		tempItems.add("28.5");

		tempItems.add(" 29");
		tempItems.add("29.5");

		tempItems.add(" 30");
		tempItems.add("30.5");

		tempItems.add(" 31");
		tempItems.add("31.5");

		tempItems.add(" 32");
		tempLevelWheel.setItems(tempItems);
		tempLevelWheel.setInitPosition(tempLevel);
		tempLevelWheel.setListener(new TempLevelSelectListener(this));

		tempLevel1Wheel = (LoopView) findViewById(R.id.cycleWheelView3);
		tempLevel1Wheel.setListener(new TempLevel1SelectListener(this));
		// Both temperature wheels share this one list instance, so any change to tempItems shows
		// on both.
		tempLevel1Wheel.setItems(tempItems);
		tempLevel1Wheel.setInitPosition(tempLevel1);

		// Each up arrow gets a Prev listener and each down arrow a Next listener; every pair
		// disables its own arrow for 500 ms after a tap.
		tempLevel1UpButton = (ImageView) findViewById(R.id.ari_up4);
		hairLevelUpButton = (ImageView) findViewById(R.id.ari_up1);
		hairModeUpButton = (ImageView) findViewById(R.id.ari_up2);
		tempLevelUpButton = (ImageView) findViewById(R.id.ari_up3);
		tempLevel1DownButton = (ImageView) findViewById(R.id.air_down4);
		hairLevelDownButton = (ImageView) findViewById(R.id.air_down1);
		hairModeDownButton = (ImageView) findViewById(R.id.air_down2);
		tempLevelDownButton = (ImageView) findViewById(R.id.air_down3);
		tempLevel1UpButton.setOnClickListener(new TempLevel1PrevClickListener(this));
		tempLevel1DownButton.setOnClickListener(new TempLevel1NextClickListener(this));
		hairLevelUpButton.setOnClickListener(new HairLevelPrevClickListener(this));
		hairModeUpButton.setOnClickListener(new HairModePrevClickListener(this));
		tempLevelUpButton.setOnClickListener(new TempLevelPrevClickListener(this));
		hairLevelDownButton.setOnClickListener(new HairLevelNextClickListener(this));
		hairModeDownButton.setOnClickListener(new HairModeNextClickListener(this));
		tempLevelDownButton.setOnClickListener(new TempLevelNextClickListener(this));
	}

}
