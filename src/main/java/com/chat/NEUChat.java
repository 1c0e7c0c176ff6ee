/*
 * Process-wide singleton that starts the chat SDK and optionally logs a user back in. init stores
 * the application context, loads configuration, starts the chat and session managers, then, when
 * auto login is on and a user is known, logs in and opens and loads that user's database. The user
 * comes from setUserName, or else from the session manager's last login user, so setUserName,
 * setPassword and setAutoLogin must be called before init to take effect. sdkInited is set at the
 * end so that, in single-process mode, later init calls return early.
 */
package com.chat;

import android.content.Context;
import android.text.TextUtils;

public class NEUChat {
    private static final String TAG = "NEU_MOB";
    private static final String PID_FILE = ".easemob.pid";

    private static final String version = "2.1.5";

    private static NEUChat instance = new NEUChat();

    /**
     * app是否初始化
     */
    boolean appInited = false;

    /**
     * 是否自动登录
     */
    private boolean autoLogin = true;

    /**
     * 是否在同一个进程内初始化SDK
     * 默认为true，只在同一个进程内初始化
     */
    private boolean initSingleProcess = true;

    /**
     * sdk是否已经初始化
     */
    private boolean sdkInited = false;
    /**
     * application context
     */
    private Context appContext = null;

    private String userName = null;
    private String password = null;
    /**
     * The context argument is ignored; only the flag is checked.
     */
    private boolean checkSDKInited(Context pContext) {
        return sdkInited;
    }

    /**
     * singleton
     */
    public static NEUChat getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getVersion() {
        return "1.0";
    }

    public void init(Context context) {
        // With initSingleProcess false, every call runs the full setup again, even after a
        // successful init.
        if (initSingleProcess) { // if the init single process is true, will init SDK for single process
            if (checkSDKInited(context)) {
                return;
            }
        }

        appContext = context.getApplicationContext();
        // A false result throws, leaving sdkInited false, so a later init retries; appContext is
        // already set at that point.
        if (!NEUChatConfig.getInstance().loadConfig(appContext)) {
            throw new RuntimeException("Initialization failed! : wrong configuration");
        }

        NEUChatManager chatManager = NEUChatManager.getInstance().onInit();
        NEUSessionManager sessionManager = NEUSessionManager.getInstance().onInit();

        // An explicitly set user name takes precedence over the stored last login user.
        String username = userName;

        if (username == null) {
            username = sessionManager.getLastLoginUser();
        }

        if (autoLogin) {
            if (isLoggedIn()) {
                if (username != null && !username.equals("")) {
                    String pwd = null;

                    // For example, with no password set, the last stored login password is used
                    // instead.
                    if (password != null && !password.equals("")) {
                        pwd = password;
                    } else {
                        pwd = sessionManager.getLastLoginPwd();
                    }

                    // Login comes before initDB and loadDB, and the database is opened under the
                    // same user name.
                    NEUChatManager.getInstance().login(username, pwd);
                    chatManager.initDB(username);
                    chatManager.loadDB();
                }
            }
        }

        sdkInited = true;
    }

    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats null and "" alike, so an unset user name falls back to the last
        // login user.
        if (TextUtils.isEmpty(userName)) {
            String lastlogin = NEUSessionManager.getInstance().getLastLoginUser();
            return lastlogin != null && !lastlogin.equals("");
        } else {
            return true;
        }
    }

    /**
     * 判断SDK是否已经被初始化了
     */
    boolean isSDKInited() {
        return sdkInited;
    }

    /**
     * 是否自动登录，默认true
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * 是否在同一个进程里面初始化SDK
     * @param initSingleProcess false: multi process, true: single process
     */
    public void setInitSingleProcess(boolean initSingleProcess) {
        this.initSingleProcess = initSingleProcess;
    }

    /**
     * debug模式
     */
    public void setDebugMode(boolean bflag) {
        NEUChatConfig.debugMode = bflag;
    }

    public void setUserName(String aCurrentUser) {
        // Null or empty input is ignored, so an earlier name stays and cannot be cleared this way.
        if (aCurrentUser != null && !aCurrentUser.equals("")) {
            this.userName = aCurrentUser;
        }

    }

    public void setPassword(String pwd) {
        if (pwd != null && !pwd.equals("")) {
            this.password = pwd;
        }
    }
}
