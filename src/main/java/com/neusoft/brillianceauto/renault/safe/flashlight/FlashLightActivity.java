/*
 * Shows a picker with two wheels, one for flash duration and one for flash count, each with up and
 * down image buttons, under a header with cancel and confirm actions. onCreate reads the saved
 * indexes from the private "light" preferences, fills both wheels and wires helper listeners that
 * share this activity's package-private fields. Each wheel selection is written back to
 * preferences at once. ConfirmClickListener returns the chosen values as an intent result, and
 * CancelClickListener only finishes.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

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

public class FlashLightActivity extends Activity{
	/**LoopView  闪烁时间*/
	LoopView flashTimeWheel;
	/**LoopView  闪烁次数*/
	LoopView cycleCountWheel;
	/**ImageView  上按钮*/
	ImageView flashTimeUpButton, cycleCountUpButton;
	/**ImageView  下按钮*/
	ImageView flashTimeDownButton, cycleCountDownButton;
	/**标题*/
	private CustomHeadView headView;
	/**
	 * Display strings for the wheels; preferences store positions in these lists, not the strings
	 * themselves.
	 */
	List<String> flashTimes, cycleCounts;
	/**
	 * Created in onCreate and shared with the selection listeners, which reuse this one editor for
	 * every commit.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	//闪烁时间当前位置
	int flashTimePos = 0;
	//闪烁次数当前位置
	int cycleCountPos = 0;
	
	//闪烁时间默认值
	int flashTimeInit;
	//闪烁次数默认值
	int cycleCountInit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_flashlight);
		preferences = getSharedPreferences("light", MODE_PRIVATE);
		editor = preferences.edit();
		// Missing keys give index 0, which is "0.2s" and a count of "1".
		flashTimeInit = preferences.getInt("flash_time", 0);
		cycleCountInit = preferences.getInt("cycle_count", 0);

		headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(R.string.Flash);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(getResources().getString(R.string.ok));
		headView.setRightTxtcolor(getResources().getColor(R.color.bule_safe));
		headView.setRightTxtClickListener(new ConfirmClickListener(this));
		headView.setLeftClickListener(new CancelClickListener(this));
		
		flashTimeWheel = (LoopView) findViewById(R.id.cycleWheelView);
		flashTimes = new ArrayList<String>();
		flashTimes.add("0.2s");
		flashTimes.add("0.3s");
		flashTimes.add("0.4s");
		flashTimes.add("0.5s");
		flashTimeWheel.setItems(flashTimes);
		flashTimeWheel.setListener(new FlashTimeSelectedListener(this));
		flashTimeWheel.setInitPosition(flashTimeInit);
		
		cycleCountWheel = (LoopView) findViewById(R.id.cycleWheelView1);
		cycleCounts = new ArrayList<String>();
		// Counts 1 through 30 are stored as strings, so index n holds the text of n+1.
		for (int pos = 1; pos <= 30; pos++){
			cycleCounts.add(pos + "");
		}
		cycleCountWheel.setItems(cycleCounts);
		cycleCountWheel.setInitPosition(cycleCountInit);
		cycleCountWheel.setListener(new CycleCountSelectedListener(this));
		
		
		flashTimeUpButton = (ImageView) findViewById(R.id.ari_up1);
		cycleCountUpButton = (ImageView) findViewById(R.id.ari_up2);
		flashTimeDownButton = (ImageView) findViewById(R.id.air_down1);
		cycleCountDownButton = (ImageView) findViewById(R.id.air_down2);

		// Up buttons step back through the Prev listeners and down buttons step forward through
		// the Next listeners. Each listener also disables its own button for 500 ms.
		flashTimeUpButton.setOnClickListener(new FlashTimePrevClickListener(this));  
		
		cycleCountUpButton.setOnClickListener(new CycleCountPrevClickListener(this));
		
		flashTimeDownButton.setOnClickListener(new FlashTimeNextClickListener(this));  
		
		cycleCountDownButton.setOnClickListener(new CycleCountNextClickListener(this));
		
	}
}
