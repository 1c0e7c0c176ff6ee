/*
 * Hosts the find-car settings screen: a header whose title names the chosen mode, a popup for
 * picking Flash, Whistle or Flash plus Whistle, and seven LoopView wheels whose selected positions
 * persist in the "findcar" preferences. onCreate loads the saved mode and positions, builds the
 * popup and wheels, and gives each control its own listener class. Those listeners read and write
 * this activity's package-private fields directly. Mode choices go through updateShowView, which
 * shows one of three layouts and stores the mode under "save". Wheel selections are stored under
 * "save1" to "save7", and the header's confirm text returns them to the caller.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DensityUtils;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class FindCarActivity extends Activity {

	private TextView popButtonView;
	private ImageView popButton1View;
	RelativeLayout rl2Layout;
	RelativeLayout rl3Layout;
	RelativeLayout rl4Layout;
	CustomHeadView headView;
	/**
	 * Mode restored in onCreate: 0 Flash, 1 Whistle, 2 Flash plus Whistle, and 2 when nothing is
	 * stored.
	 */
	private int savedMode;
	SharedPreferences preferences;
	/**
	 * One editor shared by this activity and its listeners; each writer commits right after its
	 * put.
	 */
	Editor editor;
	PopupWindow popupWindow;
	/**
	 * Each wheelNPosition holds that wheel's selected index, restored from "saveN" and updated by
	 * the matching SaveWheel listener.
	 */
	int wheel1Position;
	LoopView wheel1View;
	LoopView wheel2View;
	int wheel2Position;
	LoopView wheel3View;
	int wheel3Position;
	LoopView wheel4View;
	int wheel4Position;
	LoopView wheel5View;
	int wheel5Position;
	LoopView wheel6View;
	int wheel6Position;
	LoopView wheel7View;
	int wheel7Position;
	/**
	 * Wheels 1, 3, 5 and 7 hold thirty padded numbers; wheels 2, 4 and 6 hold the four durations
	 * 0.2s to 0.5s.
	 */
	List<String> wheel1Items;
	List<String> wheel2Items;
	List<String> wheel3Items;
	List<String> wheel4Items;
	List<String> wheel5Items;
	List<String> wheel6Items;
	List<String> wheel7Items;
	/**
	 * Step buttons beside the wheels; onCreate gives each one its own click listener.
	 */
	ImageView ariUp1Button;
	ImageView ariUp2Button;
	ImageView ariUp3Button;
	ImageView ariUp4Button;
	ImageView ariUp5Button;
	ImageView ariUp6Button;
	ImageView ariUp7Button;
	ImageView airDown1Button;
	ImageView airDown2Button;
	ImageView airDown3Button;
	ImageView airDown4Button;
	ImageView airDown5Button;
	ImageView airDown6Button;
	ImageView airDown7Button;
	/**
	 * Indices stepped by the up and down click listeners, each wrapping within its wheel's item
	 * list.
	 */
	int wheel1Index=0;
	int wheel2Index=0;
	int wheel3Index=0;
	int wheel4Index=0;
	int wheel5Index=0;
	int wheel6Index=0;
	int wheel7Index=0;

	/**
	 * Builds the mode popup once. Each of its three option views gets a listener that sets the
	 * title, resizes the popup button, switches the mode layout and dismisses the popup.
	 */
	private void createPopupWindow(){
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View popupWindow_view = mLayoutInflater.inflate(R.layout.findcar_popwindow, null);
		TextView textView1=(TextView) popupWindow_view.findViewById(R.id.textView1);
		TextView textView2=(TextView) popupWindow_view.findViewById(R.id.textView2);
		TextView textView3=(TextView) popupWindow_view.findViewById(R.id.textView3);

		textView1.setOnClickListener(new FlashOptionListener(this,textView1));
		textView2.setOnClickListener(new WhistleOptionListener(this,textView2));
		textView3.setOnClickListener(new FlashWhistleOptionListener(this,textView3));

		// Full-width, content-height popup; PopButtonListener and PopButton1Listener later show it
		// as a drop-down under the clicked view.
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		//设置背景颜色
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		//设置点击窗口外边窗口消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		//可触摸
		popupWindow.setTouchable(true);
		//设置弹窗外可点击
		popupWindow.setFocusable(false);
		// PopupDismissListener takes no action, so dismissing the popup leaves all state as it
		// was.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_findcar);
		// The popup is built before the preferences are read. Its listeners touch editor only when
		// clicked, and by then onCreate has set it.
		createPopupWindow();

		// Mode 0 is the private preferences mode; the editor obtained here is the one every
		// listener commits through.
		preferences = getSharedPreferences("findcar", 0);
		editor = preferences.edit();
		// A missing "save" defaults to mode 2, and a missing wheel position defaults to the first
		// item.
		savedMode = preferences.getInt("save", 2);
		wheel1Position = preferences.getInt("save1", 0);
		wheel2Position = preferences.getInt("save2", 0);
		wheel3Position = preferences.getInt("save3", 0);
		wheel4Position = preferences.getInt("save4", 0);
		wheel5Position = preferences.getInt("save5", 0);
		wheel6Position = preferences.getInt("save6", 0);
		wheel7Position = preferences.getInt("save7", 0);

		headView = (CustomHeadView) findViewById(R.id.headView);

		// A stored value outside 0 to 2 sets no title here.
		if (savedMode == 0) {
			headView.setHeadTitle(R.string.Flash);
		} else if (savedMode == 1) {
			headView.setHeadTitle(R.string.Whistle);
		} else if (savedMode == 2) {
			headView.setHeadTitle(R.string.FlashWhistle);
		}

		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(getResources().getString(R.string.ok));
		headView.setRightTxtcolor(getResources().getColor(R.color.bule_safe));

		// Confirm sends the stored selections back to the caller and finishes.
		headView.setRightTxtClickListener(new FindCarConfirmListener(this));

		headView.setLeftClickListener(new FinishClickListener(this));

		popButtonView = (TextView) findViewById(R.id.popButton);
		// The text button and the icon button both open the same popup.
		popButtonView.setOnClickListener(new PopButtonListener(this));
		popButton1View = (ImageView) findViewById(R.id.popButton1);
		popButton1View.setOnClickListener(new PopButton1Listener(this));

		rl2Layout = (RelativeLayout) findViewById(R.id.rl2);
		rl3Layout = (RelativeLayout) findViewById(R.id.rl3);
		rl4Layout = (RelativeLayout) findViewById(R.id.rl4);

		// Must run after the rl layouts are found and the editor exists, since updateShowView uses
		// both. It also writes the restored mode back under "save".
		this.updateShowView(savedMode);

		wheel1View = (LoopView) findViewById(R.id.cycleWheelView);
		wheel1Items = new ArrayList<String>();
		// Items are the numbers 1 to 30 padded with four spaces on each side, so index i shows
		// i+1. FindCarConfirmListener trims the padding before sending.
		for (int i = 1; i <= 30; i++) {
			wheel1Items.add("    " + i + "    ");
		}
		wheel1View.setItems(wheel1Items);
		wheel1View.setListener(new SaveWheel1Listener(this));
		// Restores the saved index; for example, a stored 4 shows "    5    ".
		wheel1View.setInitPosition(wheel1Position);

		wheel2View = (LoopView) findViewById(R.id.cycleWheelView1);
		wheel2Items = new ArrayList<String>();
		// Confirm strips the trailing s, so index 1 is sent as "0.3".
		wheel2Items.add("0.2s");
		wheel2Items.add("0.3s");
		wheel2Items.add("0.4s");
		wheel2Items.add("0.5s");
		wheel2View.setItems(wheel2Items);
		wheel2View.setInitPosition(wheel2Position);
		wheel2View.setListener(new SaveWheel2Listener(this));

		wheel3View = (LoopView) findViewById(R.id.cycleWheelView2);
		wheel3Items = new ArrayList<String>();
		for (int i = 1; i <= 30; i++) {
			wheel3Items.add("    " + i + "    ");
		}
		wheel3View.setItems(wheel3Items);
		wheel3View.setInitPosition(wheel3Position);
		wheel3View.setListener(new SaveWheel3Listener(this));

		wheel4View = (LoopView) findViewById(R.id.cycleWheelView3);
		wheel4Items = new ArrayList<String>();
		wheel4Items.add("0.2s");
		wheel4Items.add("0.3s");
		wheel4Items.add("0.4s");
		wheel4Items.add("0.5s");
		wheel4View.setItems(wheel4Items);
		wheel4View.setInitPosition(wheel4Position);
		wheel4View.setListener(new SaveWheel4Listener(this));

		wheel5View = (LoopView) findViewById(R.id.cycleWheelView4);
		wheel5Items = new ArrayList<String>();
		for (int i = 1; i <= 30; i++) {
			wheel5Items.add("    " + i + "    ");
		}
		wheel5View.setItems(wheel5Items);
		wheel5View.setInitPosition(wheel5Position);
		wheel5View.setListener(new SaveWheel5Listener(this));

		wheel6View = (LoopView) findViewById(R.id.cycleWheelView5);
		wheel6Items = new ArrayList<String>();
		wheel6Items.add("0.2s");
		wheel6Items.add("0.3s");
		wheel6Items.add("0.4s");
		wheel6Items.add("0.5s");
		wheel6View.setItems(wheel6Items);
		wheel6View.setInitPosition(wheel6Position);
		wheel6View.setListener(new SaveWheel6Listener(this));

		wheel7View = (LoopView) findViewById(R.id.cycleWheelView6);
		wheel7Items = new ArrayList<String>();
		for (int i = 1; i <= 30; i++) {
			wheel7Items.add("    " + i + "    ");
		}
		wheel7View.setItems(wheel7Items);
		wheel7View.setInitPosition(wheel7Position);
		wheel7View.setListener(new SaveWheel7Listener(this));
		
		ariUp1Button=(ImageView) findViewById(R.id.ari_up1);
		ariUp2Button=(ImageView) findViewById(R.id.ari_up2);
		ariUp3Button=(ImageView) findViewById(R.id.ari_up3);
		ariUp4Button=(ImageView) findViewById(R.id.ari_up4);
		ariUp5Button=(ImageView) findViewById(R.id.ari_up5);
		ariUp6Button=(ImageView) findViewById(R.id.ari_up6);
		ariUp7Button=(ImageView) findViewById(R.id.ari_up7);
		airDown1Button=(ImageView) findViewById(R.id.air_down1);
		airDown2Button=(ImageView) findViewById(R.id.air_down2);
		airDown3Button=(ImageView) findViewById(R.id.air_down3);
		airDown4Button=(ImageView) findViewById(R.id.air_down4);
		airDown5Button=(ImageView) findViewById(R.id.air_down5);
		airDown6Button=(ImageView) findViewById(R.id.air_down6);
		airDown7Button=(ImageView) findViewById(R.id.air_down7);
		// Up buttons 1 to 3 step wheels 1 to 3 through UpClickListener1 to 3. The other up and
		// down buttons get the PrevItem and NextItem listeners.
		ariUp1Button.setOnClickListener(new UpClickListener1(this));
		ariUp2Button.setOnClickListener(new UpClickListener2(this));
		ariUp3Button.setOnClickListener(new UpClickListener3(this));
		ariUp4Button.setOnClickListener(new PrevItem1ClickListener(this));
		ariUp5Button.setOnClickListener(new PrevItem2ClickListener(this));
		ariUp6Button.setOnClickListener(new PrevItem3ClickListener(this));
		ariUp7Button.setOnClickListener(new PrevItem4ClickListener(this));
		airDown1Button.setOnClickListener(new NextItem1ClickListener(this));
		airDown2Button.setOnClickListener(new NextItem2ClickListener(this));
		airDown3Button.setOnClickListener(new NextItem3ClickListener(this));
		airDown4Button.setOnClickListener(new NextItem4ClickListener(this));
		// Down buttons 5 to 7 use DownClickListener4 to 6, and each of these steps wheel 5 to 7
		// and locks its own button.
		airDown5Button.setOnClickListener(new DownClickListener4(this));
		airDown6Button.setOnClickListener(new DownClickListener5(this));
		airDown7Button.setOnClickListener(new DownClickListener6(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A view's width is zero until layout, so the popup button is sized here, after the title
		// has been measured, rather than in onCreate.
		updatePopButtonPositon(headView.getHeadTitle());
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Sets popButtonView's width to the given view's width plus the margin DensityUtils.dip2px
	 * returns for 10. The button then spans the title or option text it is matched to.
	 */
	public void updatePopButtonPositon(View view) {
		int textWidth = view.getWidth();
		LayoutParams layoutParams = popButtonView.getLayoutParams();
		layoutParams.width = textWidth + DensityUtils.dip2px(
				getApplicationContext(), 10);
		popButtonView.setLayoutParams(layoutParams);
	}

	/**
	 * Modes 0, 1 and 2 show only rl3, rl4 and rl2 respectively. Any other value changes no
	 * visibility but is still stored.
	 */
	public void updateShowView(int num) {
		switch (num) {
		case 0:
			rl2Layout.setVisibility(View.GONE);
			rl3Layout.setVisibility(View.VISIBLE);
			rl4Layout.setVisibility(View.GONE);
			break;
		case 1:
			rl2Layout.setVisibility(View.GONE);
			rl3Layout.setVisibility(View.GONE);
			rl4Layout.setVisibility(View.VISIBLE);
			break;
		case 2:
			rl2Layout.setVisibility(View.VISIBLE);
			rl3Layout.setVisibility(View.GONE);
			rl4Layout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// FindCarConfirmListener reads the mode from "save" in preferences, not from a field, so
		// it must be committed here.
		editor.putInt("save", num);
		editor.commit();
	}
}
