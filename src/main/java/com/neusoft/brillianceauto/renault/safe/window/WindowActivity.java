/*
 * Shows a window picker. Two buttons choose between the car window (type 0) and the sky window
 * (type 1), and a looping wheel alternates close and open labels. The type and state are restored
 * from the private "window" preferences. The click and selection listeners write them back through
 * the shared editor, committing each change. Up and down arrows step the windowState field with
 * wrap-around and move the wheel. The header's OK text returns the stored type and state as int
 * extras, and the back button just closes the screen.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class WindowActivity extends Activity{
	List<String> stateItems;
	LoopView stateWheel;
    ImageView upButton;
    ImageView downButton;
    int position = 0;
    private CustomHeadView headView;
    Button carWindowButton;
    Button skyWindowButton;
    LinearLayout windowLayout;
    ImageView windowImage;
    SharedPreferences prefs;
	SharedPreferences.Editor editor;
    private int windowType;//0-car;1-sky
    /**
     * Holds the wheel index in use; WindowStateListener stores only its parity, so a relaunch
     * starts at index 0 or 1.
     */
    int windowState;
    
    @Override
   	public void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.popupwindow_window);
   		prefs = getSharedPreferences("window", Activity.MODE_PRIVATE);
   		// One editor shared by every listener of this screen.
   		editor = prefs.edit();
   		windowType = prefs.getInt("windowType", 0);
   		windowState = prefs.getInt("windowState", 0);
   		carWindowButton = (Button)findViewById(R.id.carwindow);
   		skyWindowButton = (Button)findViewById(R.id.skywindow);
   		windowLayout = (LinearLayout)findViewById(R.id.ll1);
   		windowImage = (ImageView)findViewById(R.id.imageView);
   		// Types 0 and 1 match the car and sky click handlers; any other stored value leaves the
   		// colours and backgrounds as the layout defines them.
   		if(windowType == 0){
   			carWindowButton.setTextColor(getResources().getColor(R.color.white));
   			skyWindowButton.setTextColor(getResources().getColor(R.color.bule_safe));
   			windowLayout.setBackgroundResource(R.drawable.air_condition_select_right);
   			windowImage.setBackgroundResource(R.drawable.window_bg);
   		}else if(windowType == 1){
   			carWindowButton.setTextColor(getResources().getColor(R.color.bule_safe));
   			skyWindowButton.setTextColor(getResources().getColor(R.color.white));
   			windowLayout.setBackgroundResource(R.drawable.air_condition_select_left);
   			windowImage.setBackgroundResource(R.drawable.sky_bg);
   		}
   		headView = (CustomHeadView) findViewById(R.id.headView);
   		headView.setHeadTitle(R.string.window1);
   		headView.setLeftBtnVisibility(View.VISIBLE);
   		headView.setRightBtnVisibility(View.GONE);
   		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(getResources().getString(R.string.ok));
		headView.setRightTxtcolor(getResources().getColor(R.color.bule_safe));
		headView.setRightTxtClickListener(new WindowOkListener(this));
		headView.setLeftClickListener(new WindowBackListener(this));
		carWindowButton.setOnClickListener(new WindowCarClickListener(this));
		skyWindowButton.setOnClickListener(new WindowSkyClickListener(this));
		
		stateWheel = (LoopView) findViewById(R.id.cycleWheelView);
        stateItems = new ArrayList<String>();
        // Six labels that alternate close and open, so even indices are close and odd indices are
        // open; WindowStateListener saves the index modulo 2.
        stateItems.add(" "+getResources().getString(R.string.switchclose)+" ");
        stateItems.add(" "+getResources().getString(R.string.switchopen)+" ");
        stateItems.add(" "+getResources().getString(R.string.switchclose)+" ");
        stateItems.add(" "+getResources().getString(R.string.switchopen)+" ");
        stateItems.add(" "+getResources().getString(R.string.switchclose)+" ");
        stateItems.add(" "+getResources().getString(R.string.switchopen)+" ");

        stateWheel.setItems(stateItems);
        stateWheel.setListener(new WindowStateListener(this));
        stateWheel.setInitPosition(windowState);
        
        upButton = (ImageView) findViewById(R.id.up);
        downButton = (ImageView) findViewById(R.id.down);

        // set button listeners
        upButton.setOnClickListener(new WindowUpListener(this));
        downButton.setOnClickListener(new WindowDownListener(this));
   	}
    
}
