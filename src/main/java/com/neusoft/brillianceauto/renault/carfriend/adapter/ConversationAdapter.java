package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.NEUConversation;
import com.chat.NEUGroup;
import com.chat.NEUGroupManager;
import com.chat.NEUMessage;
import com.chat.TextMessageBody;
import com.chat.exceptions.EaseMobException;
import com.chat.util.DateUtils;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.core.common.CustomDialog;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;
import com.neusoft.brillianceauto.renault.core.common.SmileUtils;
import com.neusoft.brillianceauto.renault.core.common.TextTruncateUtils;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 用于对list对象的展现 完全对数据的转换
 *
 */
public class ConversationAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<NEUConversation> conversations;

	public ConversationAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public ConversationAdapter(Context context,
			List<NEUConversation> conversations) {
		this.conversations = conversations;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 根据size的类型获取对应的layout
	 * 
	 * @param size
	 * @return View
	 */
	private View inflateItemLayout(int size) {
		View view;
		if (size == 0) {
			view = inflater.inflate(R.layout.item_conversation_single, null,
					false);
		} else if (size == 1) {
			view = inflater.inflate(R.layout.item_conversation_group1, null,
					false);
		} else if (size == 2) {
			view = inflater.inflate(R.layout.item_conversation_group2, null,
					false);
		} else if (size == 3) {
			view = inflater.inflate(R.layout.item_conversation_group3, null,
					false);
		} else if (size == 4) {
			view = inflater.inflate(R.layout.item_conversation_group4, null,
					false);
		} else if (size == 5) {
			view = inflater.inflate(R.layout.item_conversation_group5, null,
					false);
		} else if (size == 6) {
			view = inflater.inflate(R.layout.item_conversation_group6, null,
					false);
		} else if (size == 7) {
			view = inflater.inflate(R.layout.item_conversation_group7, null,
					false);
		} else if (size == 8) {
			view = inflater.inflate(R.layout.item_conversation_group8, null,
					false);
		} else if (size == 9) {
			view = inflater.inflate(R.layout.item_conversation_group9, null,
					false);
		} else {
			view = inflater.inflate(R.layout.item_conversation_group9, null,
					false);
		}
		return view;
	}

	/**
	 * 给对应的view设置里id
	 * 
	 * @param holder
	 * @param view
	 * @return ViewHolder
	 */
	private ConversationViewHolder bindViewHolder(
			ConversationViewHolder holder, View view) {
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.unreadText = (TextView) view.findViewById(R.id.tv_unread);
		holder.contentText = (TextView) view.findViewById(R.id.tv_content);
		holder.timeText = (TextView) view.findViewById(R.id.tv_time);
		holder.stateIcon = (ImageView) view.findViewById(R.id.msg_state);
		return holder;
	}

	/**
	 * 获取消息类型
	 * 
	 * @param message
	 * @param context
	 * @return
	 */
	private String getMessageSummary(NEUMessage message, Context context) {
		String digest = "";
		
		switch (message.getType()) {
		case TXT:
			// Text messages flagged as voice calls get the voice-call label in front of their
			// text.
			if (message.getBooleanAttribute("is_voice_call",
					false))
			{
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getResourceString(context, R.string.voice_call)
						+ txtBody.getMessage();
			}
			else{
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			}
			break;
		case IMAGE:
			digest = getResourceString(context, R.string.picture);
			break;
		case VIDEO:
			digest = getResourceString(context, R.string.video);
			break;
		case LOCATION:
			if (message.direct == NEUMessage.Direct.RECEIVE) {
				digest = getResourceString(context, R.string.location_recv);
				try {
					// The received-location string is a format pattern filled with the sender's
					// "usernick"; if that attribute is missing the raw pattern is kept.
					digest = String.format(digest,
							message.getStringAttribute("usernick"));
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			} else {
				digest = getResourceString(context, R.string.location_prefix);
			}
			break;
		case VOICE:
			digest = getResourceString(context, R.string.voice);
			break;
		case FILE:
			digest = getResourceString(context, R.string.file);
			break;
		case RTLOCATION:
			digest = getResourceString(context, R.string.locationshare);
			break;
		default:
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}

	/**
	 * Finds and fills the first size avatar views. avtars must hold at least size entries; sizes
	 * outside 1 to 9 set only the name.
	 */
	final void loadAvatars(ConversationViewHolder holder, int size,
			View convertView, String userName, String[] avtars) {
		// Names are cut by subStringCN with a limit of 28.
		holder.nameText.setText(TextTruncateUtils.subStringCN(userName, 28));
		if (size == 1) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
		} else if (size == 2) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
		} else if (size == 3) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
		} else if (size == 4) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			holder.avatar4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar4);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
			AvatarUtils.showUserAvatar(holder.avatar4, avtars[3]);
		} else if (size == 5) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			holder.avatar4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar4);
			holder.avatar5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar5);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
			AvatarUtils.showUserAvatar(holder.avatar4, avtars[3]);
			AvatarUtils.showUserAvatar(holder.avatar5, avtars[4]);
		} else if (size == 6) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			holder.avatar4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar4);
			holder.avatar5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar5);
			holder.avatar6 = (ImageView) convertView
					.findViewById(R.id.iv_avatar6);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
			AvatarUtils.showUserAvatar(holder.avatar4, avtars[3]);
			AvatarUtils.showUserAvatar(holder.avatar5, avtars[4]);
			AvatarUtils.showUserAvatar(holder.avatar6, avtars[5]);
		} else if (size == 7) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			holder.avatar4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar4);
			holder.avatar5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar5);
			holder.avatar6 = (ImageView) convertView
					.findViewById(R.id.iv_avatar6);
			holder.avatar7 = (ImageView) convertView
					.findViewById(R.id.iv_avatar7);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
			AvatarUtils.showUserAvatar(holder.avatar4, avtars[3]);
			AvatarUtils.showUserAvatar(holder.avatar5, avtars[4]);
			AvatarUtils.showUserAvatar(holder.avatar6, avtars[5]);
			AvatarUtils.showUserAvatar(holder.avatar7, avtars[6]);
		} else if (size == 8) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			holder.avatar4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar4);
			holder.avatar5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar5);
			holder.avatar6 = (ImageView) convertView
					.findViewById(R.id.iv_avatar6);
			holder.avatar7 = (ImageView) convertView
					.findViewById(R.id.iv_avatar7);
			holder.avatar8 = (ImageView) convertView
					.findViewById(R.id.iv_avatar8);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
			AvatarUtils.showUserAvatar(holder.avatar4, avtars[3]);
			AvatarUtils.showUserAvatar(holder.avatar5, avtars[4]);
			AvatarUtils.showUserAvatar(holder.avatar6, avtars[5]);
			AvatarUtils.showUserAvatar(holder.avatar7, avtars[6]);
			AvatarUtils.showUserAvatar(holder.avatar8, avtars[7]);
		} else if (size == 9) {
			holder.avatar1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar1);
			holder.avatar2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar2);
			holder.avatar3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar3);
			holder.avatar4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar4);
			holder.avatar5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar5);
			holder.avatar6 = (ImageView) convertView
					.findViewById(R.id.iv_avatar6);
			holder.avatar7 = (ImageView) convertView
					.findViewById(R.id.iv_avatar7);
			holder.avatar8 = (ImageView) convertView
					.findViewById(R.id.iv_avatar8);
			holder.avatar9 = (ImageView) convertView
					.findViewById(R.id.iv_avatar9);
			AvatarUtils.showUserAvatar(holder.avatar1, avtars[0]);
			AvatarUtils.showUserAvatar(holder.avatar2, avtars[1]);
			AvatarUtils.showUserAvatar(holder.avatar3, avtars[2]);
			AvatarUtils.showUserAvatar(holder.avatar4, avtars[3]);
			AvatarUtils.showUserAvatar(holder.avatar5, avtars[4]);
			AvatarUtils.showUserAvatar(holder.avatar6, avtars[5]);
			AvatarUtils.showUserAvatar(holder.avatar7, avtars[6]);
			AvatarUtils.showUserAvatar(holder.avatar8, avtars[7]);
			AvatarUtils.showUserAvatar(holder.avatar9, avtars[8]);
		}
	}

	/**
	 * 获取字符串资源文件
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	String getResourceString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 键值----list的size
	 */
	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	public List<NEUConversation> getNormal_list() {
		return conversations;
	}

	/**
	 * Rebuilds a new row view on every call and never reuses convertView, so the row layout always
	 * matches the avatar count for this position.
	 */
	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ConversationViewHolder holder = new ConversationViewHolder();

		// Layout is chosen by size: 0 for a one-to-one chat, the member count for a group with
		// known members, or 4 while the group is still being fetched.
		NEUConversation conversation = (NEUConversation) getItem(position);
		String userName = conversation.getUserName();
		boolean isgroup = conversation.getIsGroup();

		String icon = "";
		String nick = "";
		int size = 0;
		// Sized 9 because the group layouts show at most nine avatars; members past the ninth are
		// never stored.
		String[] avtars = new String[9];
		String headr = "";
		String groupname = "";
		if (!isgroup) {
			view = inflateItemLayout(size);
			holder = bindViewHolder(holder, view);
			holder.avatarImage = (ImageView) view
					.findViewById(R.id.iv_avatar);

			try {
				// userName is parsed as an integer contact id; a name that is not numeric throws
				// and falls into the catch, which leaves the nick empty.
				UserInfoModule userinfo = CustomApplication
						.getContactInfo(Integer.parseInt(userName));

				if (userinfo != null) {
					icon = userinfo.getIcon();
					nick = userinfo.getNick();
				} else {
					// Falls back to the friends map when the contact cache has no entry for this
					// id.
					Map<Integer, UserInfoModule> map = CustomApplication
							.getUserInfo().getFriendsMap();
					UserInfoModule info = map.get(Integer.parseInt(userName));
					if (info != null) {
						icon = info.getIcon();
						nick = info.getNick();
					}
				}
			} catch (Exception e) {
				nick = "";
			}
			holder.nameText.setText(TextTruncateUtils.subStringCN(nick, 28));

			AvatarUtils.showUserAvatar(holder.avatarImage, icon);

		} else {
			NEUGroup group = NEUGroupManager.getInstance().getGroup(userName);

			if (group != null) {
				// A count of -1 means member details are not loaded yet, so the else branch asks
				// the server and fills the row in a callback.
				if (group.getAffiliationsCount() != -1) {
					// The group name field holds JSON with "groupname" and a "jsonArray" of
					// members, each carrying "avatar" and "nick".
					JSONObject json = JSONObject.parseObject(group
							.getGroupName());
					JSONArray jsonarray = null;
					if (json != null) {
						jsonarray = json.getJSONArray("jsonArray");
						groupname = json.getString("groupname");
					}
					size = jsonarray == null ? 0 : jsonarray.size();
					view = inflateItemLayout(size);
					holder = bindViewHolder(holder, view);
					// Builds the header from up to four nicks joined by "、" and adds "。。。" once a
					// fifth member exists. With 6 members the header is nick0、nick1、nick2、nick3。。。
					for (int j = 0; j < size; j++) {
						JSONObject jsonobject = (JSONObject) jsonarray.get(j);
						if (j < 9) {
							avtars[j] = jsonobject.getString("avatar");
							LogUtils.i("avatars[i]----->>>" + avtars[j]);
						}
						if (j == 0) {
							headr = jsonobject.getString("nick");
						} else if (j < 4) {
							headr = headr + "、" + jsonobject.getString("nick");
						} else if (j == 4) {
							headr = headr + "。。。";
						}
					}
					// A real group name replaces the nick list; only the placeholder "未命名" keeps
					// the joined nicks. groupname stays empty when the JSON is null, so the empty
					// header is then replaced by that empty name.
					if (!groupname.equals("未命名"))
						headr = groupname;
					loadAvatars(holder, size, view, headr, avtars);
				} else {
					// Uses the four-avatar layout as a placeholder until the server reply arrives.
					size = 4;
					view = inflateItemLayout(size);
					holder = bindViewHolder(holder, view);
					NEUGroupManager.getInstance().getGroupFromServer(
							new StringBuilder(String.valueOf(userName))
									.toString(),
							new GroupInfoCallback(this, holder, view));
				}
			} else {
				// 别人建的群还不在本地：同样向服务器取
				size = 4;
				view = inflateItemLayout(size);
				holder = bindViewHolder(holder, view);
				NEUGroupManager.getInstance().getGroupFromServer(userName, new GroupInfoCallback(this, holder, view));
			}
		}

		// Counts above 99 are shown as "99+".
		if (conversation.getUnreadMsgCount() > 0) {
			int count = conversation.getUnreadMsgCount();
			String strCount = "";
			if (count > 99)
				strCount = "99+";
			else
				strCount = String.valueOf(count);
			holder.unreadText.setText(strCount);
			holder.unreadText.setVisibility(View.VISIBLE);
		} else {
			holder.unreadText.setVisibility(View.INVISIBLE);
		}

		// With no messages the content, time and state views keep the blank values from the
		// freshly inflated layout.
		if (conversation.getMsgCount() != 0) {
			NEUMessage lastMessage = conversation.getLastMessage();

			holder.contentText.setText(SmileUtils.getSmiledText(context,
					getMessageSummary(lastMessage, context)),
					TextView.BufferType.SPANNABLE);
			holder.timeText.setText(DateUtils.getTimestampString(new Date(
					lastMessage.getMsgTime())));
			// The failure icon appears only for our own sent messages that failed.
			if (lastMessage.direct == NEUMessage.Direct.SEND
					&& lastMessage.status == NEUMessage.Status.FAIL) {
				holder.stateIcon.setVisibility(View.VISIBLE);
			} else {
				holder.stateIcon.setVisibility(View.GONE);
			}
		}
		// Every row layout must contain re_parent; clicks pass headr, nick and icon, which are
		// still empty for the branches that did not fill them.
		RelativeLayout re = (RelativeLayout) view.findViewById(R.id.re_parent);
		re.setOnClickListener(new ChatOpenClickListener(this, isgroup,
				userName, headr, nick, icon));
		re.setOnLongClickListener(new ConversationLongClickListener(this,
				conversation));

		return view;

	}

	public void setNormal_list(List<NEUConversation> normal_list) {
		this.conversations = normal_list;
	}

	/**
	 * Buttons with an empty or null label are left out. The dialog is shown here and also returned
	 * to the caller.
	 */
	public CustomDialog showAlertDialog(String message, String onsure,
			String oncancle, DialogInterface.OnClickListener listenEntr,
			DialogInterface.OnClickListener listenConcel) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setMessage(message);
		if (!"".equals(onsure) && onsure != null) {
			builder.setPositiveButton(onsure, listenEntr);
		}
		if (!"".equals(oncancle) && oncancle != null) {
			builder.setNegativeButton(oncancle, listenConcel);
		}
		CustomDialog alertDialog = builder.create();
		alertDialog.show();

		return builder.getDialog();
	}

}
