/*
 * Full-screen pager over every image in one chat conversation. onCreate looks the conversation up
 * by the "username" extra, collects one URL per image message and opens the pager at the index of
 * the "remotepath" extra. The pager's lock flag is saved in onSaveInstanceState and restored in
 * onCreate. Back returns RESULT_OK only when hasResult is set.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;

import com.chat.ImageMessageBody;
import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.adapter.HackyViewPager;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImage extends BaseActivity {

	private ViewPager viewPager;
	private int defaultImage = R.drawable.default_image;
	private NEUConversation conversation;
	private String username;
	private boolean hasResult;

	/**
	 * collectImageUrls appends to this list and returns it, and onCreate then assigns the result
	 * back.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	/**
	 * 收集会话中的图片地址
	 * @param conversationItem
	 * @return
	 */
	private List<String> collectImageUrls(NEUConversation conversationItem) {
		// Returns null for a missing conversation or one with no messages; otherwise a list with
		// one entry per image message, in message order.
		if (conversationItem == null) return null;

		List<NEUMessage> messages = conversationItem.getAllMessages();
		if (messages == null || messages.size() <= 0){
			return null;
		}
		for (NEUMessage message : messages) {
			if(message.getType() == NEUMessage.Type.IMAGE){
				ImageMessageBody imageMsg = (ImageMessageBody) message.getBody();
				String remoteUrl = imageMsg.getRemoteUrl();
				// The remote URL is used unless it is null, empty or the literal string "null"; in
				// those cases the local path is used instead.
				if (remoteUrl != null && !TextUtils.isEmpty(remoteUrl) && !remoteUrl.equals("null")){
					this.imageUrls.add(imageMsg.getRemoteUrl());
				} else {
					this.imageUrls.add(imageMsg.getLocalUrl());
				}
			}
		}
		return this.imageUrls;
	}
	private boolean isHackyViewPager() {
		if(viewPager instanceof HackyViewPager){
			return true;
		}
		return false;
	}

	/**
	 * 返回
	 */
	@Override
	public void onBackPressed() {
		// Without hasResult, finish leaves the activity's default result, RESULT_CANCELED.
		if(hasResult)
			setResult(RESULT_OK);
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		// The default_image extra overrides the field's initial value and falls back to
		// default_avatar.
		defaultImage = getIntent().getIntExtra("default_image", R.drawable.default_avatar);
		username = getIntent().getStringExtra("username");
		conversation = NEUChatManager.getInstance().getConversation(username);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

	    // The result replaces the field; an empty list is kept when the conversation has no messages.
	    List<String> collected = collectImageUrls(conversation);
	    imageUrls = collected != null ? collected : new ArrayList<String>();

		String remotepath=getIntent().getExtras().getString("remotepath");
		// indexOf gives -1 when remotepath is not among the collected URLs, and ViewPager then
		// clamps the negative item to the first page.
		int pos=imageUrls.indexOf(remotepath);
		getIntent().getExtras().getString("secret");
		viewPager.setAdapter(new ImagePagerAdapter(this, imageUrls));
		viewPager.setCurrentItem(pos);
		if (savedInstanceState != null) {
			// Restores the lock under the same "isLocked" key onSaveInstanceState writes; the cast
			// relies on view_pager being a HackyViewPager, as the cast after findViewById already
			// does.
			boolean isLock = savedInstanceState.getBoolean("isLocked", false);
			((HackyViewPager) viewPager).setLocked(isLock);
		}
		viewPager.setOnClickListener(new CloseImageClickListener(this));
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return super.onPrepareOptionsMenu(menu);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if(isHackyViewPager()){
			// Only a HackyViewPager carries a lock state, so the key is written only for that
			// type.
			boolean isLocked = ((HackyViewPager) viewPager).isLocked();
			outState.putBoolean("isLocked", isLocked);
		}
		super.onSaveInstanceState(outState);
	}

}
