/*
 * Feeds a chat list view with the messages of one conversation, which is fetched by user name from
 * the chat manager singleton, and picks a row layout and view type from each message's type,
 * direction and voice-call flag. getView inflates a row or reuses one, fills a MessageViewHolder,
 * then hands off to a bind method for the message type. That method sets the content and shows
 * progress, failure or retry state for sent messages. Sent messages whose status is not success,
 * failure or in-progress are sent from the bind step itself. Callbacks, timers and listeners are
 * given this adapter, so they can push status back through updateMessageView.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.chat.FileMessageBody;
import com.chat.ImageMessageBody;
import com.chat.LocationMessageBody;
import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.chat.NEUMessage;
import com.chat.NEUMessage.ChatType;
import com.chat.NEUMessage.Direct;
import com.chat.NEUMessage.Type;
import com.chat.RtLocationMessageBody;
import com.chat.TextMessageBody;
import com.chat.VoiceMessageBody;
import com.chat.exceptions.EaseMobException;
import com.chat.util.DateUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;
import com.neusoft.brillianceauto.renault.core.common.BitmapCache;
import com.neusoft.brillianceauto.renault.core.common.ImagePaths;
import com.neusoft.brillianceauto.renault.core.common.SmileUtils;
import com.neusoft.brillianceauto.renault.core.common.TextTruncateUtils;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.task.ChatImageLoadTask;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * 群聊、单聊的消息适配
 */
@SuppressLint({ "SdCardPath", "InflateParams" })
public class MessageListAdapter extends BaseAdapter
{
    // Conversation key; it is also passed on to VoicePlayClickListener and ChatImageLoadTask.
    String          username;            // 会话对应的用户名
    private NEUConversation conversation;
    // Sender nickname and avatar of the most recently bound message. getView overwrites both from
    // message attributes on every call before anything uses them; if the lookup throws, they keep
    // whatever value they held before.
    String          usernick = "0000";
    String          useravatar = "0000";
    // Same object as context, cast in the constructor; it is needed for runOnUiThread and is
    // passed to image load tasks and voice listeners.
    Activity        activity;
    Context         context;
    private LayoutInflater  inflater;
    
    // One Timer per in-flight sent image, keyed by message id, so rebinding the same row does not
    // start a second progress poller. Hashtable methods are synchronized, so the map can be
    // touched from timer threads as well as the UI thread.
    private Map<String, Timer> timers = new Hashtable<String, Timer>();
    
 
    // The context must be an Activity, since it is cast to one. The conversation is fetched once
    // here, so every later count, item and row lookup reads that same conversation object.
    public MessageListAdapter(Context context, String username, int chatType)
    {
        this.username = username;
        this.context = context;
        inflater = LayoutInflater.from(context);
        activity = (Activity) context;
        conversation = NEUChatManager.getInstance().getConversation(username);
    }

    /**
     * 获取item类型
     */
    public int getItemViewType(int position) {
        // Maps type and direction to a code from 0 to 15, with the sent and received forms of each
        // type on different codes. For example, a received text carrying is_voice_call gives 13,
        // and a sent image gives 2.
        NEUMessage message = conversation.getMessage(position);
        if (message.getType() == NEUMessage.Type.TXT)
            return message.getBooleanAttribute("is_voice_call", false) ? 
                    (message.direct == NEUMessage.Direct.RECEIVE ? 13 : 12):
                    (message.direct == NEUMessage.Direct.RECEIVE ? 0 : 1);
        if (message.getType() == NEUMessage.Type.IMAGE)
            return message.direct == NEUMessage.Direct.RECEIVE ? 5 : 2;
        if (message.getType() == NEUMessage.Type.LOCATION)
            return message.direct == NEUMessage.Direct.RECEIVE ? 4 : 3;
        if (message.getType() == NEUMessage.Type.VOICE)
            return message.direct == NEUMessage.Direct.RECEIVE ? 7 : 6;
        if (message.getType() == NEUMessage.Type.VIDEO)
            return message.direct == NEUMessage.Direct.RECEIVE ? 9 : 8;
        if (message.getType() == NEUMessage.Type.FILE)
            return message.direct == NEUMessage.Direct.RECEIVE ? 11 : 10;
        if(message.getType() == Type.RTLOCATION)
        	return message.direct == NEUMessage.Direct.RECEIVE ? 15 : 14;
        
        // Types outside the checked set fall through to -1, which lies outside the 0 to 15 range
        // that getViewTypeCount declares.
        return -1;// invalid
    }

    // Must stay above the largest code returned by getItemViewType (15), since the list keeps one
    // recycle pool per code.
    public int getViewTypeCount() {
        return 16;
    }

    // Chooses between a received and a sent layout for each message type. Rows are inflated
    // without a parent, and getView looks up the holder fields afterwards using ids specific to
    // each layout.
    private View inflateRow(NEUMessage message, int position) {
    	View convertView = null;
        switch (message.getType())
        {
        case  IMAGE:
            convertView = message.direct == Direct.RECEIVE ?
                    inflater.inflate(R.layout.row_received_picture, null) : inflater.inflate(R.layout.row_sent_picture, null);
            break;
        case  VIDEO:
            convertView = message.direct == Direct.RECEIVE ?
                    inflater.inflate(R.layout.row_received_video, null) : inflater.inflate(R.layout.row_sent_video, null);
            break;
        case  LOCATION:
            convertView = message.direct == Direct.RECEIVE ?
                    inflater.inflate(R.layout.row_received_location, null) : inflater.inflate(R.layout.row_sent_location, null);
            break;
        case  VOICE:
            convertView = message.direct == Direct.RECEIVE ?
                    inflater.inflate(R.layout.row_received_voice, null) : inflater.inflate(R.layout.row_sent_voice, null);
            break;
        case  FILE:
            convertView = message.direct == Direct.RECEIVE ?
                    inflater.inflate(R.layout.row_received_file, null) : inflater.inflate(R.layout.row_sent_file, null);
            break;
        case RTLOCATION:
        	convertView = message.direct == Direct.RECEIVE ?
                    inflater.inflate(R.layout.row_received_rtlocation, null) : inflater.inflate(R.layout.row_sent_rtlocation, null);
            break;
        // TXT and any type without its own case here end up in this branch.
        default:
            // 语音通话
        	if(message.getBooleanAttribute("is_voice_call", false)){
        		convertView = message.direct == Direct.RECEIVE ? inflater.inflate(R.layout.row_received_voice_call, null) : inflater.inflate(R.layout.row_sent_voice_call, null);
        	}else{
        		convertView = message.direct == Direct.RECEIVE ? inflater.inflate(R.layout.row_received_message, null) :  inflater.inflate(R.layout.row_sent_message, null);
        	}
        }
        return convertView;
    }

    // Posts the status refresh to the UI thread, so callers running on other threads can still
    // request changes to this row.
    void updateMessageView(NEUMessage message, MessageViewHolder viewHolder){
    	activity.runOnUiThread(new MessageStatusRunnable(this, message, viewHolder));
	}

    private void bindTextMessage(NEUMessage message, MessageViewHolder holder,int position) {
    	/**显示文本内容**/
    	TextMessageBody txtBody = (TextMessageBody) message.getBody();
        // Emoticon codes in the text are turned into image spans before display.
        Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
        // 设置内容
        holder.percentText.setText(span, TextView.BufferType.SPANNABLE);
        // The long click handler receives only the adapter and the position, not the message.
        holder.percentText.setOnLongClickListener(new TextLongClickListener(this,position));
        
        // Status views are only touched for sent messages.
        if (message.direct == Direct.SEND) {
            switch (message.status) {
            case SUCCESS: // 发送成功
            	holder.progressBar.setVisibility(View.GONE);	//进度条不显示
                holder.failIcon.setVisibility(View.GONE);
                break;
            case FAIL: // 发送失败
            	holder.progressBar.setVisibility(View.GONE);	// 进度条不显示
                holder.failIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS: // 发送中
            	holder.progressBar.setVisibility(View.VISIBLE);	//进度条显示
                holder.failIcon.setVisibility(View.GONE);
                break;
            // Any other status means the message has not been sent yet, so binding the row starts
            // the send.
            default:
                // 发送消息
                sendMsgInBackground(message, holder);
            }
        }
    }

   // In image rows avatarImage holds the picture view and pictureImage the view behind it, as
   // mapped in getView. The progress bar is tagged with the position it was bound for.
   private void bindImageMessage(final NEUMessage message,  final MessageViewHolder viewholder, final int position, View convertView) {
	    /**显示图片**/
        viewholder.progressBar.setTag(position);		// 进度标签
        viewholder.avatarImage.setOnLongClickListener(new ImageLongClickListener(this, position));
    	if (message.direct == NEUMessage.Direct.RECEIVE) {	// 处理接收的消息
    		// While the download is running, the placeholder is shown and a download callback is
    		// attached that reports into this row's holder.
    		if (message.status == NEUMessage.Status.INPROGRESS) {	//进行中
    			//设置图片大小
    			viewholder.avatarImage.setImageResource(R.drawable.default_image);
    			//显示下载进度
    			showDownloadProgress(message, viewholder);
    		} else {	// 显示图片
    			// 隐藏进度
    			viewholder.progressBar.setVisibility(View.GONE);
    			viewholder.percentText.setVisibility(View.GONE);
    			// 设置内容区域
    			viewholder.avatarImage.setImageResource(R.drawable.default_image);
    			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
    			// Loading only runs when a local url is set, but the paths passed on come from the
    			// thumbnail and remote urls. With no local url, the row keeps the placeholder
    			// image.
    			if (imageBody.getLocalUrl() != null) {
    				String remoteUrl = imageBody.getRemoteUrl();
    				String filePath = ImagePaths.getImagePath(remoteUrl);
    				loadImage(ImagePaths.getThumbnailImagePath(imageBody.getThumbnailUrl()), viewholder.avatarImage,viewholder.pictureImage,filePath,remoteUrl,message);
    			}
    		}
    		return;
        // 处理发送的消息
    	}else{
            // 设置内容区域
    		String filePath = ((ImageMessageBody) message.getBody()).getLocalUrl();
            // A null remote directory is passed when the local file exists. Otherwise the relative
            // directory chat/image/ is passed along to the load task and the click listener.
            if (filePath != null && new File(filePath).exists()) {
                //本地文件存在则加载本地图片
                loadImage(ImagePaths.getThumbnailImagePath(filePath), viewholder.avatarImage, viewholder.pictureImage, filePath, null, message);
            } else {
            	//本地文件不存在则按远程目录加载
                loadImage(ImagePaths.getThumbnailImagePath(filePath), viewholder.avatarImage, viewholder.pictureImage, filePath, "chat/image/", message);
            	
            }

            //图片发送状态
    		switch (message.status)
            {
            case SUCCESS: // 发送成功
            	//隐藏进度条、百分比
                viewholder.progressBar.setVisibility(View.GONE);
                viewholder.percentText.setVisibility(View.GONE);
                //隐藏失败按钮
                viewholder.failIcon.setVisibility(View.GONE);
                break;
            case FAIL: // 发送失败
            	//隐藏进度条、百分比
                viewholder.progressBar.setVisibility(View.GONE);
                viewholder.percentText.setVisibility(View.GONE);
                //显示失败按钮
                viewholder.failIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS: // 发送中
            	//隐藏失败按钮
                viewholder.failIcon.setVisibility(View.GONE);
               //显示进度条、百分百
                viewholder.progressBar.setVisibility(View.VISIBLE);
                viewholder.percentText.setVisibility(View.VISIBLE);

                // The timer fires at once and then every 500 ms. The map check keeps one timer per
                // message id however often the row is rebound, and the task is handed its own
                // timer.
                if (!timers.containsKey(message.getMsgId())) {
                    // sending message, start timer task for message
                    // progress
                    Timer timer = new Timer();
                    timers.put(message.getMsgId(), timer);
                    timer.schedule(new SendProgressTask(this, viewholder, message, timer), 0, 500);
                }
                break;
            // Not sent yet: resets the progress views and sends with an image callback.
            default:
            	//发送图片并显示进度
                sendWithProgress(message, viewholder);
             }
    	}
    }

    // Returns true on both paths. On a cache hit the bitmap is shown directly and the view behind
    // it is sized to the bitmap. On a miss the work goes to ChatImageLoadTask with the same
    // arguments plus the chat type, the activity and the user name.
    private boolean loadImage(String thumbernailPath, ImageView iv_avatar, ImageView iv, String path, String remoteDir, NEUMessage message) {
        Bitmap bitmap = BitmapCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv_avatar.setImageBitmap(bitmap);
            // The local names are swapped but assigned back crosswise, so the layout ends up with
            // the bitmap's own size: a bitmap 120 wide by 80 high gives width 120 and height 80.
            int width = bitmap.getHeight();
            int height = bitmap.getWidth();
            ViewGroup.LayoutParams para;
            para = iv.getLayoutParams();
            para.height = width;
            para.width = height;
            iv.setLayoutParams(para);
            iv_avatar.setClickable(true);
            iv_avatar.setOnClickListener(new ImageClickListener(this, message, remoteDir, path));
            return true;
        } else {
        	// This path neither sizes the picture view nor sets a click listener itself.
        	new ChatImageLoadTask().execute(thumbernailPath, path, remoteDir, message.getChatType(), iv_avatar, iv, activity, message, username);
            return true;
        }
    }

    // The body is cast to FileMessageBody, so image bodies must be of that kind. The download
    // callback holds this adapter, the message and the holder.
    private void showDownloadProgress(NEUMessage message, MessageViewHolder viewholder){
        System.err.println("!!! show download image progress");
        FileMessageBody fileMessageBody = (FileMessageBody) message.getBody();
        // Null checks cover holders whose layout lacks these views.
        if (viewholder.progressBar != null) {
        	viewholder.progressBar.setVisibility(View.VISIBLE);
        }
        if (viewholder.percentText != null) {
        	viewholder.percentText.setVisibility(View.VISIBLE);
        }
        fileMessageBody.setDownloadCallback(new MessageSendProgressCallback(this, message, viewholder));
    }
    
     private void bindRtLocationMessage(final NEUMessage message,  final MessageViewHolder viewholder, final int position){
    	 RtLocationMessageBody rtLocationMessageBody = (RtLocationMessageBody) message.getBody();
    	 SmileUtils.getSmiledText(context, rtLocationMessageBody.getMessage());
         // 设置内容
         viewholder.percentText.setText(R.string.locationsharing);
         viewholder.percentText.setOnClickListener(new MapClickListener(this, message));
         
         if (message.direct == Direct.SEND) {
             switch (message.status) {
                 case SUCCESS: // 发送成功
                     viewholder.progressBar.setVisibility(View.GONE);
                     viewholder.failIcon.setVisibility(View.GONE);
                     break;
                 case FAIL: // 发送失败
                     viewholder.progressBar.setVisibility(View.GONE);
                     viewholder.failIcon.setVisibility(View.VISIBLE);
                     break;
                 case INPROGRESS: // 发送中
                     viewholder.progressBar.setVisibility(View.VISIBLE);
                     viewholder.failIcon.setVisibility(View.GONE);
                   break;
                   // Unsent messages are sent while the row is bound, as for text.
                   default:
                       // 发送消息
                       sendMsgInBackground(message, viewholder);
                       }
      }
     }
    
    private void bindVoiceMessage(final NEUMessage message,  final MessageViewHolder viewholder, final int position, View convertView) {
        VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
        // The length is shown followed by a double quote mark, so a length of 5 reads as 5 and a
        // quote mark.
        int len = voiceBody.getLength();
        voiceBody.setLength(len);
        viewholder.percentText.setText(len + "\"");
        // The play listener is given both the voice icon and the unread dot; long click uses only
        // the position.
        viewholder.avatarImage.setOnClickListener(new VoicePlayClickListener(message, viewholder.avatarImage, viewholder.readIcon, this, activity, username));
        viewholder.avatarImage.setOnLongClickListener(new VoiceLongClickListener(this, position));
        
        // 播放语音图标
        if(((ChatActivity) activity).playMsgId != null && ((ChatActivity) activity).playMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            if (message.direct == Direct.RECEIVE) {
                viewholder.avatarImage.setImageResource(R.anim.voice_from_icon);
            }else{
                viewholder.avatarImage.setImageResource(R.anim.voice_to_icon);
            }
            AnimationDrawable voiceAnimation = (AnimationDrawable) viewholder.avatarImage.getDrawable();
            voiceAnimation.start();
         }else {
             // 非播放语音图标
             if (message.direct == Direct.RECEIVE) {
                viewholder.avatarImage.setImageResource(R.drawable.chatfrom_voice_playing);
              }else{
                 viewholder.avatarImage.setImageResource(R.drawable.chatto_voice_playing);
              }
         }
         // 接收方
         if (message.direct == Direct.RECEIVE) {
            // 判断语音是否被点击过
            if (message.isListened()) {
                viewholder.readIcon.setVisibility(View.INVISIBLE);
            }else {
                viewholder.readIcon.setVisibility(View.VISIBLE);
            }
            
            System.err.println("it is receive msg");
            //接收状态
            if (message.status == NEUMessage.Status.INPROGRESS) {
            	//进行中显示进度条
                viewholder.progressBar.setVisibility(View.VISIBLE);
                System.err.println("!!!! back receive");
                ((VoiceMessageBody) message.getBody()).setDownloadCallback(new SendCallback(this, viewholder));
            }else {
                viewholder.progressBar.setVisibility(View.INVISIBLE);
            }
            return;
          } 
         switch (message.status) {
             case SUCCESS: // 发送成功
            	 //进度条不显示
                 viewholder.progressBar.setVisibility(View.GONE);
                 //失败icon不显示
                 viewholder.failIcon.setVisibility(View.GONE);
                 break;
             case FAIL: // 发送失败
            	 //进度条不显示
                 viewholder.progressBar.setVisibility(View.GONE);
                 //显示失败的
                 viewholder.failIcon.setVisibility(View.VISIBLE);
                 break;
            case INPROGRESS: // 发送中 显示进度条
            	viewholder.progressBar.setVisibility(View.VISIBLE);
            	viewholder.failIcon.setVisibility(View.GONE);
            	break;
            default:
                // 发送消息
                sendMsgInBackground(message, viewholder);
              }
    }

    // Status views are reset to 0% before the send. Any exception from the send call is printed
    // rather than rethrown, so the row stays in its progress state.
    private void sendWithProgress(final NEUMessage message, final MessageViewHolder holder)
    {
        try {
        	holder.failIcon.setVisibility(View.GONE);
        	holder.progressBar.setVisibility(View.VISIBLE);
        	holder.percentText.setVisibility(View.VISIBLE);
        	holder.percentText.setText("0%");
            System.currentTimeMillis();
         NEUChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, holder));  //自定义回调
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private void bindLocationMessage(final NEUMessage message,  final MessageViewHolder viewholder, final int position, View convertView) {
    	// Views are looked up on the row directly rather than through the holder, and the long
    	// click and both click handlers are attached again on every bind.
    	TextView locationView = (TextView) convertView.findViewById(R.id.tv_location);
    	RelativeLayout locationLayout = (RelativeLayout) convertView.findViewById(R.id.rl_location);
        LocationMessageBody locBody = (LocationMessageBody) message.getBody();
        // The address is shortened with a limit of 30 before display.
        locationView.setText(TextTruncateUtils.subStringCN(locBody.getAddress(), 30));
        locationLayout.setOnLongClickListener(new MessageLongClickListener(this, position));
        
        LatLng locationPosition = new LatLng(locBody.getLatitude(), locBody.getLongitude());
		locationLayout.setOnClickListener(new LocationClickListener(this, locationPosition, locBody.getAddress()));
		locationView.setOnClickListener(new LocationClickListener(this, locationPosition, locBody.getAddress()));
        // 如果是他人消息
        if (message.direct == Direct.RECEIVE) {
            // Received locations with an empty address are reverse geocoded, and the listener is
            // given the text view to fill in. geocodeSearch is a shared field, so it is replaced
            // on each such bind, and getAddress must run after the assignment.
            String receiveLoc = locBody.getAddress();
        	if(StringUtils.isEmpty(receiveLoc)){
        		geocodeSearch = new GeocodeSearch(context);
        		geocodeSearch.setOnGeocodeSearchListener(new GeocodeAddressListener(this,locationView,message));
        		getAddress(new LatLonPoint(locBody.getLatitude(),locBody.getLongitude()));
         	}
            return;
        }
        
        switch (message.status) {
	        case SUCCESS: // 发送成功
	            viewholder.progressBar.setVisibility(View.GONE);
	            viewholder.failIcon.setVisibility(View.GONE);
	            break;
	        case FAIL: // 发送失败
	            viewholder.progressBar.setVisibility(View.GONE);
	            viewholder.failIcon.setVisibility(View.VISIBLE);
	            break;
	        case INPROGRESS: // 发送中
	            viewholder.progressBar.setVisibility(View.VISIBLE);
	            break;
	          default:
	            // 发送消息
	              sendMsgInBackground(message, viewholder);
              }
    }
    
    // Assigned in bindLocationMessage; getAddress requires it to be non-null.
    private GeocodeSearch geocodeSearch = null;
    
    // Sends an asynchronous reverse geocode request. The result arrives at the listener registered
    // on geocodeSearch, not as a return value.
    public void getAddress(final LatLonPoint latLonPoint) {
    	 RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
    	 geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}
    
    @Override
    public int getCount() {
        return conversation.getMsgCount();
    }

    @Override
    public NEUMessage getItem(int position) {
        return conversation.getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id shifts whenever messages are inserted before its row.
        return position;
    }
    
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	// The nickname and avatar attributes are read before the branch, so admin messages update
    	// them too.
    	NEUMessage message = conversation.getMessage(position);
    	ChatType chatType = message.getChatType();	//会话类型
		try {
			usernick = message.getStringAttribute("usernick");
			useravatar = message.getStringAttribute("useravatar");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		/******管理员发送的消息******/
    	if(message.getFrom().equals("-1")){	//发送者id为-1
    		convertView = LayoutInflater.from(context).inflate(R.layout.social_chat_admin_item, null);
    		TextView adminTime = (TextView) convertView.findViewById(R.id.tv_time);
    		TextView adminContent = (TextView) convertView.findViewById(R.id.tv_content);
    		adminTime.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
    		TextMessageBody adminBody = (TextMessageBody) message.getBody();
    		adminContent.setText(SmileUtils.getSmiledText(context, adminBody.getMessage()), TextView.BufferType.SPANNABLE);
    	}else{
	        // 管理员消息的布局（含tv_content）不复用
	    	View taccess = null;
	        // A recycled view is reused only if it lacks tv_content, which the admin layout has,
	        // so an admin row is never rebound as a normal message row.
	        if (convertView != null && convertView.findViewById(R.id.tv_content) == null) {
	            taccess = convertView;
	        	
	        }
	        MessageViewHolder holder;
	        // 初始化convertView
	        if (taccess == null) {
	            holder = new MessageViewHolder();	//会话视图持有者
	            //type --》view
	            convertView = inflateRow(message, position);
	            // Each type binds its own view ids into the holder. The try blocks swallow lookup
	            // and cast errors, which leaves those fields null.
	            if(message.getType()==Type.IMAGE){
	            	try{
		            	holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
		            	holder.pictureImage = (ImageView) convertView.findViewById(R.id.iv_backPicture);
		            	//头像
		            	holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_userhead);
		            	holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
		            	holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
		            	holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
		            	holder.timeText = (TextView) convertView.findViewById(R.id.tv_userid);
		    	        }catch(Exception edd){};
	            //文本消息
	            }else if(message.getType()==Type.TXT){
	            	try{
				        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				        holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
				        holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_userhead);
				        holder.percentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				        holder.timeText = (TextView) convertView.findViewById(R.id.tv_userid);
	    	        }catch(Exception edd){};
				        
				        // Voice-call rows put the call icon in avatarImage; the text view is
				        // looked up again with the same id.
				        if(message.getBooleanAttribute("is_voice_call", false)){
				        	holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_call_icon);
				        	holder.percentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				        }
	            //语音消息
	            }else if(message.getType()==Type.VOICE){
	            	try{
	            	holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_voice);
	            	holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_userhead);
	            	holder.percentText = (TextView) convertView.findViewById(R.id.tv_length);
	            	holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
	            	holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
	            	holder.timeText = (TextView) convertView.findViewById(R.id.tv_userid);
	            	holder.readIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
	            	}catch(Exception edd){};
	            //位置消息
	            }else if(message.getType()==Type.LOCATION){
	            	try{
	            	holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_userhead);
	            	holder.percentText = (TextView) convertView.findViewById(R.id.tv_location);
	            	holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
	            	holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
	            	holder.timeText = (TextView) convertView.findViewById(R.id.tv_userid);
	            	}catch(Exception edd){};
	            //实时位置消息
	            }else if(message.getType()==Type.RTLOCATION){
	            	try{
	            	holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
	            	holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
	                holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_userhead);
	                holder.percentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
	                holder.timeText = (TextView) convertView.findViewById(R.id.tv_userid);
	            	}catch(Exception edd){};
	            }else if(message.getType()==Type.VIDEO || message.getType()==Type.FILE){
	            	try{
	            	holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_userhead);
	            	holder.timeText = (TextView) convertView.findViewById(R.id.tv_userid);
	            	}catch(Exception edd){};
	            }
	            // 设置holder给view
	            convertView.setTag(holder);
	        } else {
	            // 存在则复用convertView
	            holder = (MessageViewHolder) convertView.getTag();
	        }
	        
	        // In group chats, the nickname read above goes into the timeText view of received
	        // rows.
	        if(chatType == ChatType.GroupChat && message.direct == Direct.RECEIVE){
	        	holder.timeText.setText(usernick);
	        	holder.timeText.setVisibility(View.VISIBLE);
	        }
	        
	        // VIDEO, FILE and voice-call rows have no bind step here. They get only the shared
	        // timestamp and avatar handling below.
	        switch (message.getType()) {
		        // 根据消息type显示item
		        case TXT: // 文本消息(包括表情)	
		        	if(!message.getBooleanAttribute("is_voice_call", false)){
		        		bindTextMessage(message, holder,position);
		        	}
		            break;
		        case IMAGE: // 图片消息
		        	bindImageMessage(message, holder,position,convertView);
		            break;
		        case LOCATION: // 位置消息
		        	bindLocationMessage(message, holder,position,convertView);
		            break;
		        case VOICE: // 语音消息
		        	bindVoiceMessage(message, holder,position,convertView);
		            break;
                case RTLOCATION:
                	bindRtLocationMessage(message, holder, position);
                	break;
	        }
	        // Clicking the status icon of a sent row goes to a MessageClickListener holding the
	        // position and the message.
	        if(message.direct == Direct.SEND){
	          View view = convertView.findViewById(R.id.msg_status);
	          if(!message.getFrom().equals("-1")){
	        	view.setOnClickListener(new MessageClickListener(this,position,message));  
	          }
	        }
	        TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
	        // 判断消息时间
	        if (position == 0) {
	            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
	            timestamp.setVisibility(View.VISIBLE);
	        } else {
	            // 现在消息time跟上条消息time
	            NEUMessage prevMessage = conversation.getMessage(position - 1);
	            if (DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
	                timestamp.setVisibility(View.GONE);
	            }else {
	                timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
	                timestamp.setVisibility(View.VISIBLE);
	            }
	        }
	
	       // The sender id must be numeric text, since it is parsed with Integer.parseInt. An
	       // empty icon string is passed on when no contact is found.
	       if (message.direct == Direct.RECEIVE) {
	        	String userIcon = "";
	        if(message.getFrom()!=null&&!message.getFrom().trim().equals("")){
	        	UserInfoModule userInfo = CustomApplication.getContactInfo(Integer.parseInt(message.getFrom()));
	        	if(userInfo!=null){
	        		userIcon = userInfo.getIcon();
	        	}
	        }
	        
	        AvatarUtils.showUserAvatar(holder.statusIcon, userIcon);
	        holder.statusIcon.setOnClickListener(new AddressClickListener(this, message, userIcon));
		   }else{
			   // Sent rows use the logged-in user's icon, so getUserInfo must return non-null
			   // here.
			   UserInfoModule userInfo = CustomApplication.getUserInfo();
              String sendIcon = userInfo.getIcon();
              AvatarUtils.showUserAvatar(holder.statusIcon, sendIcon);
		   }
    	}
        return convertView;
    }

    // Rows re-read the conversation on each getView, so notifying the list is enough to show new
    // or changed messages.
    public void refresh() {
    	notifyDataSetChanged();
    }

    /**
     * 后台发送消息
     */
    public void sendMsgInBackground(NEUMessage message, MessageViewHolder viewHolder)
    {
        // Hides the failure icon and shows progress, then sends. The MessageSendCallback is given
        // this adapter, the message and the holder.
        viewHolder.failIcon.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        System.currentTimeMillis();
      NEUChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, viewHolder));  //自定义回调
    }
    
}
