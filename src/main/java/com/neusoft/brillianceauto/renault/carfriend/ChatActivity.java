/*
 * Runs one chat screen. onCreate reads the intent extras into the recipient, title and chat type,
 * binds the views, loads the conversation into MessageListAdapter, and registers three chat
 * broadcast receivers that onDestroy unregisters. Outgoing text, location, voice and picture
 * messages all pass through addMessage, which tags each one with the current user's nickname and
 * avatar and appends it to the conversation for the adapter to send. onActivityResult handles
 * picker, context-menu, forward, resend and group results. Helper listener objects are constructed
 * with this activity.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.chat.ImageMessageBody;
import com.chat.LocationMessageBody;
import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.chat.NEUMessage;
import com.chat.PathUtil;
import com.chat.TextMessageBody;
import com.chat.VoiceMessageBody;
import com.chat.core.SqliteDB;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.adapter.ExpressionAdapter;
import com.neusoft.brillianceauto.renault.carfriend.adapter.ExpressionPagerAdapter;
import com.neusoft.brillianceauto.renault.carfriend.adapter.MessageListAdapter;
import com.neusoft.brillianceauto.renault.carfriend.adapter.VoicePlayClickListener;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 单聊（chatType 1，extra name/nick/headImg）与群聊（chatType 2，extra groupId/groupName）的聊天页面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Values of the chatType extra. Every branch tests only for the single-chat value, so any
	 * other value is handled as a group chat.
	 */
	static final int CHATTYPE_SINGLE = 1;
	static final int CHATTYPE_GROUP = 2;
	/**
	 * Request codes started by this class itself; the other codes in onActivityResult (3, 4, 5 to
	 * 8, 10, 14, 21) are matched as bare literals.
	 */
	private static final int REQUEST_CODE_PICTURE = 11;
	private static final int REQUEST_CODE_CAMERA = 12;
	private static final int REQUEST_CODE_FORWARD = 13;

	/**
	 * Set in onCreate and set back to null in onDestroy, so it is non-null while a chat screen
	 * exists.
	 */
	public static ChatActivity instance = null;
	/** 重发对话框确认时写入的消息位置 */
	public static int resendPosition;
	/** 正在播放的语音消息 id */
	public String playMsgId;

	/**
	 * The peer account in a single chat, or the group id in a group chat; it keys the conversation
	 * and is the recipient of every message added here.
	 */
	String toChatUsername;
	int chatType;
	String groupId;
	String userNick;
	String userAvatar;
	MessageListAdapter messageAdapter;
	ListView listView;
	NEUConversation conversation;
	boolean isLoading;
	boolean haveMoreData = true;
	View loadMoreProgress;
	SwipeRefreshLayout swipeRefreshLayout;
	EditText messageEditText;
	View pressToSpeakButton;
	View inputBar;
	View morePanel;
	View expressionPanel;
	View extraPanel;
	View actionPanel;
	View expressionCheckedIcon;
	View recordingContainer;
	ImageView animationImage;
	Drawable[] animationFrames;
	PowerManager.WakeLock wakeLock;
	VoiceRecorder voiceRecorder;

	private View modeVoiceButton;
	private View modeKeyboardButton;
	private View sendButton;
	/**
	 * The message picked for forwarding. It is held while the contact picker is open and cleared
	 * after the forward results are processed.
	 */
	private NEUMessage forwardMessage;
	private NewMessageReceiver newMessageReceiver;
	private MessageAckReceiver ackMessageReceiver;
	private MessageDeliveredReceiver deliveryAckMessageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		instance = this;
		// A missing extra means a single chat.
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		String title;
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = getIntent().getStringExtra("name");
			userNick = getIntent().getStringExtra("nick");
			userAvatar = getIntent().getStringExtra("headImg");
			// 通知栏进入时没有昵称和头像
			if (userNick == null) {
				// The contact cache is looked up by the numeric account, so the name extra must
				// parse as a decimal integer on this path.
				UserInfoModule contact = CustomApplication.getContactInfo(Integer.parseInt(toChatUsername));
				if (contact != null) {
					userNick = contact.getNick();
					userAvatar = contact.getIcon();
				}
			}
			// Falls back to the raw account when neither the extra nor the contact cache gives a
			// nickname.
			title = userNick != null ? userNick : toChatUsername;
		} else {
			groupId = getIntent().getStringExtra("groupId");
			// Group messages are addressed to the group id, so it also serves as the conversation
			// key.
			toChatUsername = groupId;
			title = getIntent().getStringExtra("groupName");
		}
		initHeadView(title);
		initViews();

		conversation = NEUChatManager.getInstance().getConversation(toChatUsername);
		// Opening the screen marks the conversation as read and clears the notification count
		// before the list is built.
		conversation.resetUnreadMsgCount();
		NEUChatManager.getInstance().resetNotificationCount();
		messageAdapter = new MessageListAdapter(this, toChatUsername, chatType);
		listView.setAdapter(messageAdapter);
		// Starts the list at its last row, i.e. the newest message.
		listView.setSelection(listView.getCount() - 1);

		newMessageReceiver = new NewMessageReceiver(this);
		// All three receivers go through registerChatReceiver and are unregistered in onDestroy.
		registerChatReceiver(newMessageReceiver, NEUChatManager.getInstance().getNewMessageBroadcastAction());
		ackMessageReceiver = new MessageAckReceiver(this);
		registerChatReceiver(ackMessageReceiver, NEUChatManager.getInstance().getAckMessageBroadcastAction());
		deliveryAckMessageReceiver = new MessageDeliveredReceiver(this);
		registerChatReceiver(deliveryAckMessageReceiver, NEUChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
	}

	private void initHeadView(String title) {
		CustomHeadView headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(title);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setLeftClickListener(new BackClickListener(this));
		headView.setRightTxtVisibility(View.GONE);
		headView.setRightBtnVisibility(View.VISIBLE);
		if (chatType == CHATTYPE_SINGLE) {
			headView.getHeadRightBtn().setImageResource(android.R.drawable.ic_menu_info_details);
			headView.setRightClickListener(new ProfileClickListener(this));
		} else {
			headView.getHeadRightBtn().setImageResource(android.R.drawable.ic_menu_manage);
			headView.setRightClickListener(new ChatSettingsClickListener(this));
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list);
		loadMoreProgress = findViewById(R.id.pb_load_more);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
		messageEditText = (EditText) findViewById(R.id.et_sendmessage);
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		inputBar = findViewById(R.id.edittext_layout);
		morePanel = findViewById(R.id.more);
		expressionPanel = findViewById(R.id.ll_face_container);
		extraPanel = findViewById(R.id.ll_btn_container);
		actionPanel = findViewById(R.id.ll_action_container);
		expressionCheckedIcon = findViewById(R.id.iv_emoticons_checked);
		recordingContainer = findViewById(R.id.recording_container);
		animationImage = (ImageView) findViewById(R.id.mic_image);
		modeVoiceButton = findViewById(R.id.btn_set_mode_voice);
		modeKeyboardButton = findViewById(R.id.btn_set_mode_keyboard);
		sendButton = findViewById(R.id.btn_send);

		// Pull-to-refresh, list touches, input clicks and focus, and hold-to-talk each get a
		// dedicated listener object that holds this activity.
		swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
		listView.setOnTouchListener(new ChatScreenTouchListener(this));
		messageEditText.setOnClickListener(new InputBarClickListener(this));
		messageEditText.setOnFocusChangeListener(new InputFocusChangeListener(this));
		pressToSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		// Every id here must have a matching case in onClick; ids without one fall to the default
		// case and do nothing.
		int[] ids = { R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.btn_send, R.id.btn_more,
				R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_picture, R.id.btn_take_picture,
				R.id.btn_location };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}

		// 表情：SmileUtils 中的 ee_1 至 ee_12，最后是删除键
		List<String> names = new ArrayList<String>();
		// Builds 13 items: ee_1 through ee_12, then the delete key last.
		for (int i = 1; i <= 12; i++) {
			names.add("ee_" + i);
		}
		names.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, names);
		GridView grid = new GridView(this);
		// With seven columns the 13 items fill two rows, 7 then 6, with the delete key in the last
		// cell.
		grid.setNumColumns(7);
		grid.setAdapter(expressionAdapter);
		grid.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
		// All expressions fit on one page, so the pager holds a single grid.
		List<View> pages = new ArrayList<View>();
		pages.add(grid);
		((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(pages));

		// 录音音量 0-5 对应话筒图片的深浅
		animationFrames = new Drawable[6];
		for (int i = 0; i < animationFrames.length; i++) {
			// mutate gives each frame its own drawable state; without it, setAlpha on one copy
			// would change every copy that shares the icon.
			animationFrames[i] = getResources().getDrawable(android.R.drawable.ic_btn_speak_now).mutate();
			// Alpha rises 35 per level: level 0 is 80, level 3 is 185, and level 5 is 80 + 5 × 35
			// = 255, fully opaque.
			animationFrames[i].setAlpha(80 + i * 35);
		}
		// The recorder posts volume levels to this handler while it records.
		voiceRecorder = new VoiceRecorder(new ChatImageHandler(this));
		// Only created here; the flag dims the screen but keeps it on while the lock is held.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "chat:voice");
	}

	/** 有序广播，优先级高于 MainActivity 的 3 */
	private void registerChatReceiver(BroadcastReceiver receiver, String action) {
		IntentFilter filter = new IntentFilter(action);
		filter.setPriority(5);
		// From API 33 the receiver is registered as not exported, so only the app itself and the
		// system can deliver to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			// Blank or whitespace-only input is ignored inside sendText.
			sendText(messageEditText.getText().toString());
			break;
		case R.id.btn_set_mode_voice:
			// Voice mode hides the keyboard and every panel before it swaps the text bar for the
			// hold-to-talk button.
			hideKeyboard();
			showPanels(View.GONE, View.GONE, View.GONE);
			setInputMode(true);
			break;
		case R.id.btn_set_mode_keyboard:
			setInputMode(false);
			messageEditText.requestFocus();
			break;
		case R.id.btn_more:
			hideKeyboard();
			// Tapping "more" a second time closes the panel again.
			if (extraPanel.getVisibility() == View.VISIBLE) {
				showPanels(View.GONE, View.GONE, View.GONE);
			} else {
				// Opens the container with the extra and action rows and keeps the expression grid
				// hidden.
				showPanels(View.VISIBLE, View.GONE, View.VISIBLE);
			}
			break;
		case R.id.iv_emoticons_normal:
			hideKeyboard();
			setInputMode(false);
			// Switches back to text mode so expressions have an input field to go into, then shows
			// the grid inside the more container.
			showPanels(View.VISIBLE, View.VISIBLE, View.GONE);
			break;
		case R.id.iv_emoticons_checked:
			showPanels(View.GONE, View.GONE, View.GONE);
			break;
		case R.id.btn_picture:
			// The picked item comes back as a content URI in the result data.
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PICTURE);
			break;
		case R.id.btn_take_picture:
			// With no output extra, the camera app returns only a small thumbnail bitmap in the
			// "data" extra, which saveImage reads.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
			break;
		// The privacy setting is stored as a value that is read as a string and parsed, defaulting
		// to true, so a missing setting allows sharing.
		case R.id.btn_location:
			// 隐私设置里关闭了位置共享时先提示去打开
			if (Boolean.parseBoolean(CustomApplication.getData(CustomApplication.sharePosition, true).toString())) {
				showAlertDialog(getString(R.string.attach_location), getString(R.string.attach_location),
						getString(R.string.realtime_location), new ShareLocationClickListener(this),
						new OpenRtMapClickListener(this));
			} else {
				showAlertDialog(getString(R.string.message_ban_shared_location), getString(R.string.btn_ok),
						getString(R.string.btn_cancel), new OpenPrivacyClickListener(this), new CancelClickListener(this));
			}
			break;
		default:
			break;
		}
	}

	/** more 面板及其中的表情、按钮两部分 */
	private void showPanels(int more, int expression, int extra) {
		// The extra argument drives both the button row and the action row, so they always show or
		// hide together.
		morePanel.setVisibility(more);
		expressionPanel.setVisibility(expression);
		extraPanel.setVisibility(extra);
		actionPanel.setVisibility(extra);
		// INVISIBLE rather than GONE keeps the checked icon's space in the layout when the grid is
		// closed.
		expressionCheckedIcon.setVisibility(expression == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
	}

	/** 按住说话（voice）或文字输入 */
	private void setInputMode(boolean voice) {
		// The two mode buttons are always opposite, so exactly one is visible.
		modeVoiceButton.setVisibility(voice ? View.GONE : View.VISIBLE);
		modeKeyboardButton.setVisibility(voice ? View.VISIBLE : View.GONE);
		pressToSpeakButton.setVisibility(voice ? View.VISIBLE : View.GONE);
		inputBar.setVisibility(voice ? View.GONE : View.VISIBLE);
		sendButton.setVisibility(voice ? View.GONE : View.VISIBLE);
	}

	void hideKeyboard() {
		hideSoftInput(messageEditText);
	}

	void back() {
		hideKeyboard();
		finish();
	}

	/**
	 * 新消息加入会话并显示；状态为 CREATE，列表绑定这一行时由 MessageListAdapter 发送
	 */
	private void addMessage(NEUMessage message) {
		// Single chats keep the message's default chat type; only group chats override it.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(NEUMessage.ChatType.GroupChat);
		}
		message.setTo(toChatUsername);
		UserInfoModule me = CustomApplication.getUserInfo();
		// Null nickname or avatar is sent as an empty string, so the receiving side always finds
		// both attributes.
		message.setAttribute("usernick", me.getNick() == null ? "" : me.getNick());
		message.setAttribute("useravatar", me.getIcon() == null ? "" : me.getIcon());
		conversation.addMessage(message);
		// The message is not sent here: it stays in CREATE status, and the adapter sends it when
		// its row is bound after this refresh.
		messageAdapter.refresh();
		listView.setSelection(listView.getCount() - 1);
	}

	private void sendText(String content) {
		// trim makes "   " count as empty, so nothing is added.
		if (content.trim().length() == 0) {
			return;
		}
		NEUMessage message = NEUMessage.createSendMessage(NEUMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		addMessage(message);
		// The field is cleared only after the message is added.
		messageEditText.setText("");
	}

	void sendLocationMessage(double latitude, double longitude, String address) {
		NEUMessage message = NEUMessage.createSendMessage(NEUMessage.Type.LOCATION);
		message.addBody(new LocationMessageBody(address, latitude, longitude));
		addMessage(message);
	}

	void sendVoice(String filePath, String fileName, String length, boolean isResend) {
		File file = new File(filePath);
		// A voice file that no longer exists is dropped silently.
		if (!file.exists()) {
			return;
		}
		NEUMessage message = NEUMessage.createSendMessage(NEUMessage.Type.VOICE);
		// length is the duration text, e.g. "4" for a four-second clip; a non-numeric string
		// throws here.
		message.addBody(new VoiceMessageBody(file, Integer.parseInt(length)));
		addMessage(message);
	}

	private void sendPicture(File file) {
		NEUMessage message = NEUMessage.createSendMessage(NEUMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(file));
		addMessage(message);
	}

	/** 相册（content uri）或相机（缩略图）的图片存入图片目录 */
	private File saveImage(Intent data, boolean fromCamera) {
		// The name uses the current time in milliseconds, so pictures saved in different
		// milliseconds get different files.
		File file = new File(PathUtil.getInstance().getImagePath(), "img" + System.currentTimeMillis() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			if (fromCamera) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				// Copies the picked content in 8 KB chunks until read returns -1.
				InputStream in = getContentResolver().openInputStream(data.getData());
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				in.close();
			}
			out.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// Removes any partial file; the null result makes onActivityResult show the
			// send-failed toast.
			file.delete();
			return null;
		}
	}

	/** 转发：按类型复制消息体发给每个选中的好友 */
	private void forward(NEUMessage source, String to) {
		// The copy keeps the source type, and its body is rebuilt field by field.
		NEUMessage message = NEUMessage.createSendMessage(source.getType());
		switch (source.getType()) {
		case TXT:
			message.addBody(new TextMessageBody(((TextMessageBody) source.getBody()).getMessage()));
			break;
		case LOCATION:
			LocationMessageBody location = (LocationMessageBody) source.getBody();
			message.addBody(new LocationMessageBody(location.getAddress(), location.getLatitude(), location.getLongitude()));
			break;
		case IMAGE:
			String path = ((ImageMessageBody) source.getBody()).getLocalUrl();
			// An image can be forwarded only while its local file still exists.
			if (path == null || !new File(path).exists()) {
				return;
			}
			message.addBody(new ImageMessageBody(new File(path)));
			break;
		// Voice and every other type are skipped, so no message is sent for them.
		default:
			return;
		}
		message.setTo(to);
		UserInfoModule me = CustomApplication.getUserInfo();
		message.setAttribute("usernick", me.getNick() == null ? "" : me.getNick());
		message.setAttribute("useravatar", me.getIcon() == null ? "" : me.getIcon());
		// Sent straight through the chat manager with no callback; the copy is not added to this
		// screen's conversation.
		NEUChatManager.getInstance().sendMessage(message, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This code only reacts to result 100; any other result leaves the screen open.
		if (requestCode == 21) {
			// 100：群已解散
			if (resultCode == 100) {
				finish();
			}
			return;
		}
		if (requestCode == 3) {
			// A missing or out-of-range position is ignored, so a stale menu result cannot index
			// past the list.
			int position = data == null ? -1 : data.getIntExtra("position", -1);
			if (position < 0 || position >= messageAdapter.getCount()) {
				return;
			}
			NEUMessage message = messageAdapter.getItem(position);
			// Result 1 copies the text; the body is cast to a text body, so this path expects a
			// text message.
			if (resultCode == 1) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
						ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
			} else if (resultCode == 2) {
				// Deleting removes the message from the in-memory conversation and, when it has an
				// id, from the "message" table.
				conversation.getAllMessages().remove(message);
				if (message.getMsgId() != null) {
					SqliteDB.getInstance().getWritableDatabase().delete("message", "msgid=?", new String[] { message.getMsgId() });
				}
				messageAdapter.refresh();
			} else if (resultCode == 3) {
				forwardMessage = message;
				// Opens the contact picker in selection mode; the choice returns under the forward
				// request code.
				startActivityForResult(new Intent(this, CreatChatRoomActivity.class).putExtra("selectType", 1), REQUEST_CODE_FORWARD);
			}
			return;
		}
		if (requestCode == REQUEST_CODE_FORWARD && resultCode == 1 && forwardMessage != null) {
			// ids is a comma-separated list. For "12,,34," split gives "12", "" and "34", because
			// trailing empties are dropped. The empty piece is skipped, so 12 and 34 each get a
			// copy, unless one of them is the current user.
			for (String id : data.getStringExtra("ids").split(",")) {
				if (id.length() > 0 && !id.equals(NEUChatManager.getInstance().getCurrentUser())) {
					forward(forwardMessage, id);
				}
			}
			forwardMessage = null;
			return;
		}
		// Every remaining case needs an OK result; cancelled pickers end here.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 4:
			// Missing coordinates default to 0.
			sendLocationMessage(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
					data.getStringExtra("address"));
			break;
		case REQUEST_CODE_PICTURE:
		case REQUEST_CODE_CAMERA:
			// A null result intent or a failed save both lead to the send-failed toast.
			File file = data == null ? null : saveImage(data, requestCode == REQUEST_CODE_CAMERA);
			if (file != null) {
				sendPicture(file);
			} else {
				Toast.makeText(this, R.string.send_fail, Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 14:
			// 重发：状态改回 CREATE，列表刷新时重新发送
			if (resendPosition >= 0 && resendPosition < messageAdapter.getCount()) {
				// The position is range-checked before use. Setting the status back to CREATE
				// makes the adapter send the message again on the refresh.
				messageAdapter.getItem(resendPosition).status = NEUMessage.Status.CREATE;
				messageAdapter.refresh();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops any clip still playing so its player is released before the screen goes away.
		if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
			VoicePlayClickListener.currentPlayListener.stopPlayVoice();
		}
		// Each receiver registered in onCreate is unregistered here.
		unregisterReceiver(newMessageReceiver);
		unregisterReceiver(ackMessageReceiver);
		unregisterReceiver(deliveryAckMessageReceiver);
		instance = null;
		super.onDestroy();
	}
}
