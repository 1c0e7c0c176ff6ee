/*
 * Shows a context menu for one chat message and reports the chosen action back to the caller. The
 * layout is picked from the message type passed in the launch intent. Each action method sets a
 * result code with the message position echoed back, then finishes the activity. A touch that no
 * view handles closes the menu without setting a result.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;

public class ChatContextMenu extends BaseActivity {
	
	/**
	 * Position of the message in the caller's list, read from the "position" extra (-1 when
	 * absent) and returned with every result.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The "type" extra is compared with enum ordinals, so callers must send NEUMessage.Type
		// ordinal values; a missing (-1) or unmatched type sets no content view.
		int text = NEUMessage.Type.TXT.ordinal();
		int location = NEUMessage.Type.LOCATION.ordinal();
		int image = NEUMessage.Type.IMAGE.ordinal();
		int voice = NEUMessage.Type.VOICE.ordinal();
		int video = NEUMessage.Type.VIDEO.ordinal();
		int videoType = getIntent().getIntExtra("type", -1);
		
		if(videoType == text) {
			setContentView(R.layout.context_menu_for_text);
		}else if (videoType == location) {
			setContentView(R.layout.context_menu_for_location);
		} else if (videoType == image) {
			setContentView(R.layout.context_menu_for_image);
		} else if (videoType == voice) {
			setContentView(R.layout.context_menu_for_voice);
		} else if (videoType == video) {
			setContentView(R.layout.context_menu_for_video);
		}
		position = getIntent().getIntExtra("position", -1);
		
	}

	/**
	 * Result codes 1 to 6 tell the caller which action was chosen: copy 1, delete 2, forward 3,
	 * open 4, download 5, toCloud 6.
	 */
	public void copy(View view){
		setResult(1, new Intent().putExtra("position", position));
		finish();
	}
	
	public void delete(View view){
		setResult(2, new Intent().putExtra("position", position));
		finish();
	}
	
	public void forward(View v) {
		setResult(3, new Intent().putExtra("position", position));
		finish();
	}
	
	public void open(View v) {
		setResult(4,new Intent().putExtra("position", position));
		finish();
	}
	
	public void download(View view){
		setResult(5, new Intent().putExtra("position", position));
		finish();
	}
	
	public void toCloud(View view){
		setResult(6, new Intent().putExtra("position", position));
		finish();
	}
	

	/**
	 * Activity.onTouchEvent only receives touches that no view handled, so a touch outside the
	 * menu's views closes it and is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
