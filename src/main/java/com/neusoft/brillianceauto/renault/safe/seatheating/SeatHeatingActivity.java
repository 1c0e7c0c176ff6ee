/*
 * Builds a seat heating settings screen for a main and a sub seat, each with an on/off switch and
 * a wheel of heat levels. onCreate restores the switches and wheel positions from the private
 * "seatheating" preferences. It then hands the activity to small listener classes, which read and
 * write its package-visible fields and commit each change at once through the shared editor. Arrow
 * clicks scroll the wheels and wheel selections persist the index. The header's confirm text
 * returns the chosen labels and closes the screen, while its back button closes without them.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class SeatHeatingActivity extends Activity{
	

	/**
	 * Switch states loaded in onCreate from "maindriving" and "subdriving"; they decide which side
	 * of each switch is drawn selected.
	 */
	boolean mainOn;
	boolean subOn;
	Button mainOnButton;
	Button mainOffButton;
	Button subOnButton;
	Button subOffButton;
	LinearLayout mainSwitchLayout;
	LinearLayout subSwitchLayout;
	LoopView mainLoopView;
	LoopView subLoopView;
	/**
	 * Wheel labels: three level strings repeated twice, each padded with spaces; the confirm
	 * handler maps an index back with %3 and trims it.
	 */
	List<String> mainItems;
	List<String> subItems;
	private CustomHeadView headView;
	/**
	 * Selected wheel indices, first loaded from "mainleve" and "subleve", then updated by the
	 * selection listeners.
	 */
	int mainLevel,subLevel;
	/**
	 * Opened once in onCreate; every listener shares this single editor and commits right after
	 * each put.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * Positions tracked by the arrow handlers, wrapping within 0 to size-1; the wheels keep their
	 * own selection.
	 */
	int mainIndex = 0;
	int subIndex = 0;
	
	/**
	 * Each handler makes its arrow unclickable on click and posts a task that re-enables it 500 ms
	 * later.
	 */
	ImageView mainUpArrow;
	ImageView subUpArrow;
	ImageView mainDownArrow;
	ImageView subDownArrow;

	private LinearLayout sideLayout0;
	private LinearLayout sideLayout3;
	private LinearLayout sideLayout2;
	private LinearLayout sideLayout4;


	
	/**
	 * Returns the cached "lang" value from the application store, or "chinese" when that value is
	 * an empty string.
	 */
	private String getLanguage(){
		Object obj = CustomApplication.getData("lang", "");
		//若缓存已有语言信息
		if(!obj.toString().equals(""))    
			return (String) CustomApplication.getData("lang", "");
		else
			return "chinese";		//默认中文
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.popupwindow_seatheating);

		// Preferences are read before the views are styled so the switches can show the stored
		// states; missing keys give off and index 0.
		preferences=getSharedPreferences("seatheating", Context.MODE_PRIVATE);
		editor=preferences.edit();
		mainOn=preferences.getBoolean("maindriving", false);
		subOn=preferences.getBoolean("subdriving", false);
		mainLevel = preferences.getInt("mainleve", 0);
		subLevel = preferences.getInt("subleve", 0);
		mainSwitchLayout=(LinearLayout)findViewById(R.id.lmainswitch);
		subSwitchLayout=(LinearLayout)findViewById(R.id.lsubswitch);
		mainOnButton=(Button)findViewById(R.id.on);
		mainOffButton=(Button)findViewById(R.id.off);
		subOnButton=(Button)findViewById(R.id.on1);
		subOffButton=(Button)findViewById(R.id.off1);
		
		sideLayout0 = (LinearLayout)findViewById(R.id.e0);
		sideLayout3 = (LinearLayout)findViewById(R.id.e3);
		sideLayout2 = (LinearLayout)findViewById(R.id.e2);
		sideLayout4 = (LinearLayout)findViewById(R.id.e4);
		
		// Off state: white off text on the left-selected background; on state: the colours swap
		// and the right-selected background is used.
		if(!mainOn){		

			mainOffButton.setTextColor(getResources().getColor(R.color.white));
			mainOnButton.setTextColor(getResources().getColor(R.color.bule_safe));
			mainSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_left);
		}else{
			mainOffButton.setTextColor(getResources().getColor(R.color.bule_safe));
			mainOnButton.setTextColor(getResources().getColor(R.color.white));
			mainSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_right);
		}
		
		if(!subOn){
			subOnButton.setTextColor(getResources().getColor(R.color.bule_safe));
			subOffButton.setTextColor(getResources().getColor(R.color.white));
			subSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_left);
		}else{
			subOnButton.setTextColor(getResources().getColor(R.color.white));
			subOffButton.setTextColor(getResources().getColor(R.color.bule_safe));
			subSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_right);
		}
		headView = (CustomHeadView)findViewById(R.id.headView);
		headView.setHeadTitle(R.string.safe_seatheating_1);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(getResources().getString(R.string.ok));
		headView.setRightTxtcolor(getResources().getColor(R.color.bule_safe));
		// The right text confirms and returns a result; the left button leaves without one.
		headView.setRightTxtClickListener(new ConfirmClickListener(this));
		headView.setLeftClickListener(new BackClickListener(this));
		mainOnButton.setOnClickListener(new MainOnClickListener(this));
		mainOffButton.setOnClickListener(new MainOffClickListener(this));
		
		subOffButton.setOnClickListener(new SubOffClickListener(this));
		subOnButton.setOnClickListener(new SubOnClickListener(this));
		

		mainLoopView = (LoopView)findViewById(R.id.cycleWheelView);
		mainItems = new ArrayList<String>();
		mainItems.add(" " + getResources().getString(R.string.safe_seatheating_2) + " ");
		mainItems.add(" " + getResources().getString(R.string.safe_seatheating_3) + " ");
		mainItems.add(" " + getResources().getString(R.string.safe_seatheating_4) + " ");
		mainItems.add(" " + getResources().getString(R.string.safe_seatheating_2) + " ");
		mainItems.add(" " + getResources().getString(R.string.safe_seatheating_3) + " ");
		mainItems.add(" " + getResources().getString(R.string.safe_seatheating_4) + " ");
		mainLoopView.setItems(mainItems);
		mainLoopView.setListener(new MainLevelSelectedListener(this));
		// The stored index, 0 to 5, picks one of the six entries as the start position.
		mainLoopView.setInitPosition(mainLevel);
		
		subLoopView = (LoopView)findViewById(R.id.cycleWheelView1);
		subItems = new ArrayList<String>();
		subItems.add(" " + getResources().getString(R.string.safe_seatheating_2) + " ");
        subItems.add(" " + getResources().getString(R.string.safe_seatheating_3) + " ");
        subItems.add(" " + getResources().getString(R.string.safe_seatheating_4) + " ");
		subItems.add(" " + getResources().getString(R.string.safe_seatheating_2) + " ");
        subItems.add(" " + getResources().getString(R.string.safe_seatheating_3) + " ");
        subItems.add(" " + getResources().getString(R.string.safe_seatheating_4) + " ");
		
		subLoopView.setItems(subItems);
		subLoopView.setInitPosition(subLevel);
		subLoopView.setListener(new SubLevelSelectedListener(this));
		
		// Both known languages get size 16; any other value leaves the wheels' text size
		// unchanged.
		if(getLanguage().equals("chinese")){
			mainLoopView.setTextSize(16);
			subLoopView.setTextSize(16);
		} else if(getLanguage().equals("english")){
			mainLoopView.setTextSize(16);
			subLoopView.setTextSize(16);
		}

		// Arrows are bound last; each handler and enable task reaches its arrow through these
		// fields.
		mainUpArrow = (ImageView) findViewById(R.id.ari_up1);
		subUpArrow = (ImageView) findViewById(R.id.ari_up2);
		mainDownArrow = (ImageView) findViewById(R.id.air_down1);
		subDownArrow = (ImageView) findViewById(R.id.air_down2);
		mainUpArrow.setOnClickListener(new MainLevelUpClickListener(this));
		subUpArrow.setOnClickListener(new SubLevelUpClickListener(this));
		mainDownArrow.setOnClickListener(new MainLevelDownClickListener(this));
		subDownArrow.setOnClickListener(new SubLevelDownClickListener(this));
	}
}
