/*
 * Base for an app-wide chat SDK wrapper. A subclass supplies settings through createModel, and
 * onInit must run before the other methods because it sets the context and model they read. onInit
 * sets up the SDK only in the process whose name matches the settings' process name, copies the
 * settings into SDK options and registers a connection listener whose events reach hooks a
 * subclass can override. Login chains account creation, login, then loading groups, conversations
 * and the blacklist, each started from the previous step's callback.
 */
package com.neusoft.brillianceauto.renault.applib.chat;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;

import com.chat.NEUCallBack;
import com.chat.NEUChat;
import com.chat.NEUChatManager;
import com.chat.NEUChatOptions;
import com.chat.NEUConnectionListener;
import com.chat.OnMessageNotifyListener;
import com.chat.OnNotificationClickListener;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.applib.model.ChatSettings;
import com.neusoft.brillianceauto.renault.applib.model.DefaultChatSettings;

import java.util.Iterator;

public abstract class ChatSdkHelper {

    /**
     * Set by the constructor, so it holds the most recently built subclass instance and is null
     * until one exists.
     */
    private static ChatSdkHelper instance = null;
    /**
     * @Fields context : context
     */
    public Context context = null;
    /**
     * @Field model : chat设置的一些属性
     */
    protected ChatSettings model = null;

    /**
     * @Fields connectionListener : ChatConnectionListener()
     */
    protected NEUConnectionListener connectionListener = null;

    protected String chatUserName = null;

    protected String chatPassword = null;
    /**
     * @Fields initialized : 是否已初始化
     */
    private boolean initialized = false;

    /**
     * <默认构造函数>
     */
    public ChatSdkHelper() {
        instance = this;
    }

    /**
     * <根据pid获取进程名>
     *
     * @param pid 进程id
     * @return 进程名，找不到时为null
     */
    private String getProcessNameByPid(int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<RunningAppProcessInfo> it = am.getRunningAppProcesses().iterator();
        PackageManager pm = context.getPackageManager();
        while (it.hasNext()) {
            RunningAppProcessInfo appInfo = it.next();
            try {
                if (appInfo.pid == pid) {
                    // The label is discarded; this call throws when the process name is not an
                    // installed package name, for example a name like pkg:remote, and the catch
                    // skips that process, so only such names are returned.
                    pm.getApplicationLabel(pm.getApplicationInfo(appInfo.processName, PackageManager.GET_META_DATA));
                    return appInfo.processName;
                }
            } catch (Exception e) {
                continue;
            }
        }
        // Reached when no process has this pid or the matching one failed the lookup above.
        return null;
    }

    /**
     * <获取ChatSdkHelper实例>
     *
     * @return 返回ChatSdkHelper参数
     */
    public static ChatSdkHelper getInstance() {
        return instance;
    }

    /**
     * <获取ChatModel对象>
     *
     * @return 返回ChatSettings参数
     */
    protected abstract ChatSettings createModel();

    /**
     * @return The model.
     * @see #model
     */
    public ChatSettings getModel() {
        return model;
    }

    /**
     * <初始化ChatOption>
     */
    protected void initChatOptions() {
        LogUtils.d("ChatSDKHelper" + "init Neu Options");
        // Reads model, which onInit sets just before calling this.
        NEUChatOptions options = NEUChatManager.getInstance().getChatOptions();
        options.setAcceptInvitationAlways(model.getAcceptInvitationAlways());
        options.setNotifyBySoundAndVibrate(model.getSettingMsgNotification());
        options.setNoticeBySound(model.getSettingMsgSound());
        options.setNoticedByVibrate(model.getSettingMsgVibrate());
        options.setUseSpeaker(model.getSettingMsgSpeaker());
        options.setRequireAck(model.getRequireReadAck());
        options.setRequireDeliveryAck(model.getRequireDeliveryAck());
        options.setOnNotificationClickListener(getNotificationClickListener());
        // Passes null by default; a subclass overrides getMessageNotifyListener to pass its own
        // listener.
        options.setNotifyText(getMessageNotifyListener());
    }

    /**
     * <获取OnNotificationClickListener>
     *
     * @return 返回OnNotificationClickListener参数
     */
    protected OnNotificationClickListener getNotificationClickListener() {
        return new ChatNotificationClickListener(this);
    }

    /**
     * <获取OnMessageNotifyListener>
     *
     * @return 返回OnMessageNotifyListener参数
     */
    protected OnMessageNotifyListener getMessageNotifyListener() {
        return null;
    }

    /**
     * <注册ConnectionListener>
     */
    protected void registerConnectionListener() {
        LogUtils.d("ChatSDKHelper" + "init listener");
        // Kept in a field and added to the chat manager; each call adds a new listener, and onInit
        // calls this only on its one successful run.
        connectionListener = new ChatConnectionListener(this);
        NEUChatManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Empty hook for subclasses, reached through ChatConnectionListener.
     */
    protected void onConnectionConnected() {
    }

    /**
     * <其他错误码导致的断开连接>
     *
     * @param error 错误码
     */
    protected void onDisconnectedCode(int error) {
    }

    protected void onUserRemoved() {
    }

    protected void onNetworkUnavailable() {
    }

    /**
     * <判断是否登录>
     *
     * @return boolean
     */
    public boolean isLogined() {
        // Looks only at the chat name stored in the settings, not at the SDK's connection state;
        // model must exist, so onInit must have run.
        return model.getChatname() == null ? false : true;
    }

    /**
     * chat登录
     * <loginpushchat>
     *
     * @param username 用户名
     * @param password 密码
     */
    public void loginpushchat(String username, String password) {
        // 获取唯一标识
        String Token = CustomApplication.getUserToken();
        // 注册
        NEUChatManager.getInstance().createAccountOnServer(username, password, Token, new AccountCreateCallBack
                (this, username, password));
    }

    /**
     * chat注销
     * <logout>
     *
     * @param callback 回调
     */
    public void logout(NEUCallBack callback) {
        // Wraps the caller's callback in LogoutCallBack, which forwards each outcome to it.
        NEUChatManager.getInstance().logout(new LogoutCallBack(this,callback));
    }

    /**
     * <初始化>
     *
     * @param context 传入参数
     * @return 是否在主进程中完成初始化
     */
    public synchronized boolean onInit(Context context) {
        // Stays true once initialization is done, so repeat calls return true without doing
        // anything.
        boolean initResult = true;
        if (!initialized) {
            this.context = context;
            // A subclass may return null, and then default settings built from the context are
            // used.
            model = createModel();
            if (model == null) {
                model = new DefaultChatSettings(this.context);
            }

            int pid = android.os.Process.myPid();
            String processAppName = getProcessNameByPid(pid);
            LogUtils.e("ewrwetwetwetprocess app name : " + processAppName);

            // Null means the process lookup found nothing; the name match ignores case. In any
            // other process initialized stays false, so a later call repeats these checks.
            if (processAppName == null || !processAppName.equalsIgnoreCase(model.getAppProcessName())) {
                LogUtils.e("ChatSDKHelper" + "enter the service process!");
                initResult = false;
                return initResult;
            } else {
                // Auto-login is switched off before init, which leaves logging in to
                // loginpushchat.
                NEUChat.getInstance().setAutoLogin(false);
                NEUChat.getInstance().init(context);
                if (model.isDebugMode()) {
                    NEUChat.getInstance().setDebugMode(true);
                }

                LogUtils.d("ChatSDKHelper" + "initialize NEUChat SDK");

                // These run after SDK init and after model is set, which initChatOptions reads.
                initChatOptions();
                registerConnectionListener();
                initialized = true;
                return initResult;
            }

        }
        return initResult;
    }

}
