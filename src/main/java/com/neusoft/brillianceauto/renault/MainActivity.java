package com.neusoft.brillianceauto.renault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chat.CmdMessageBody;
import com.chat.NEUChatManager;
import com.chat.exceptions.EaseMobException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpUtilsManager;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.AppConfig;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.core.view.FragmentHelper;
import com.neusoft.brillianceauto.renault.main.fragment.FriendsFragment;
import com.neusoft.brillianceauto.renault.main.fragment.NewsFragment;
import com.neusoft.brillianceauto.renault.main.fragment.PayFragment;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;
import com.neusoft.brillianceauto.renault.main.fragment.ServiceFragment;
import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.unicom.PayFlowActivity;
import com.neusoft.brillianceauto.renault.unicom.RealNameActivity;

import java.util.Map;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    
    private ImageView[] tabImages;
    private ImageView[] tabLines;
    private TextView[] tabTexts;
    
    private ChatMessageReceiver newMessageReceiver;
    private BroadcastReceiver cmdMessageReceiver = new CmdMessageReceiver(this);
    private ResetMainReceiver mmsReceiver;
    
    //定位服务连接器
    private ServiceConnection locationConnection;
    //定位服务接口
    LocationTimerService locationService;
    
    @ViewInject(R.id.main_tab_line)
    private ImageView mainTabLine;
    @ViewInject(R.id.main_tab_img)
    private ImageView mainTabImg;
    @ViewInject(R.id.main_tab_txt)
    private TextView mainTabTxt;
    @ViewInject(R.id.main_tab)
    private RelativeLayout mainTab;
    @ViewInject(R.id.service_tab_line)
    private ImageView serviceTabLine;
    @ViewInject(R.id.service_tab_img)
    private ImageView serviceTabImg;
    @ViewInject(R.id.service_tab_txt)
    private TextView serviceTabTxt;
    @ViewInject(R.id.service_tab)
    private RelativeLayout serviceTab;
    @ViewInject(R.id.new_tab_line)
    private ImageView newTabLine;
    @ViewInject(R.id.new_tab_img)
    private ImageView newTabImg;
    @ViewInject(R.id.new_tab_txt)
    private TextView newTabTxt;
    @ViewInject(R.id.new_tab)
    private RelativeLayout newTab;
    @ViewInject(R.id.pay_tab_line)
    private ImageView payTabLine;
    @ViewInject(R.id.pay_tab_img)
    private ImageView payTabImg;
    @ViewInject(R.id.pay_tab_txt)
    private TextView payTabTxt;
    @ViewInject(R.id.pay_tab)
    private RelativeLayout payTab;

    // 未读消息数
    @ViewInject(R.id.unread_msg_number)
    private TextView unreadMsgNumber;
    
    @ViewInject(R.id.service_msg_number)
    private TextView serviceMsgNumber;
    
    private static String androidId = "";
    
    // 是否已经申请过推送消息(一次)
    boolean pushRequested = false;
    boolean locationBound = false;
    int pushType = 0;
    
    private long exitIntervalMs = 2000;
    private long lastBackPressTime = 0;

    CmdMessageBody getCmdMessageBody(String message){

        CmdMessageBody cmdMessageBody = null;

        // Any parse or cast failure, including a null message, a non-string value under the outer
        // key or a missing "content" node, returns null, so callers must treat null as "not a
        // command".
        try {
            // 最外层报文封装
            Map<String, Object> msgMap = JSON.parseObject(message,
                    new TypeReference<Map<String, Object>>() {
                    });

            // 取得最后一个节点名
            String firstKey = "";
            // Keeps only the key seen last in iteration order; the command payload is expected to
            // be the sole top-level entry, so with several keys whichever comes last is used. An
            // empty map leaves the key as "" and the lookup below yields null.
            for (Map.Entry<String, Object> entry : msgMap.entrySet()) {
                firstKey = entry.getKey();
            }

            // 转换请求结果
            Map<String, Object> content = JSON.parseObject(
                    (String) msgMap.get(firstKey),
                    new TypeReference<Map<String, Object>>() {
                    });

            if (content != null && content.size() > 0) {
                
                // 取得content节点
                Map<String, String> cmdContent = (Map<String, String>) content
                        .get("content");

                String msgIdStr = "";
                // "pt" becomes the message id; when absent the id stays the empty string rather
                // than null.
                if( cmdContent.containsKey("pt")){
                    msgIdStr = "" + cmdContent.get("pt");
                }                

                // 结果标识为2时生成命令消息
                String resultCdStr = "" + cmdContent.get("f");
                if (resultCdStr.equals("2")) {
                    return new CmdMessageBody(msgIdStr, content);
                }                
            }
        } catch (Exception e) {
            return null;
        }

        // Reached only when content is empty or "f" is not "2"; always null here.
        return cmdMessageBody;
    }

    /**
     * Index i must be 0..3 and matches the array order built in releaseWakeLock: main, service,
     * news, pay.
     */
    private void setTabState(int i, boolean selected){
        if( selected) {
            tabImages[i].setSelected(true);
            tabLines[i].setVisibility(View.VISIBLE);
            tabTexts[i].setTextColor(super.getResources().getColor(R.color.green));
        } else {
            tabImages[i].setSelected(false);
            tabLines[i].setVisibility(View.INVISIBLE);
            tabTexts[i].setTextColor(super.getResources().getColor(R.color.white));
        }
    }
    
    /**
     * Every tab is set on each call, so exactly one tab ends up selected when the view is one of
     * the four tabs and none when it is not.
     */
    private void updateTabSelection(View nowview){
        if (nowview.getId() == R.id.main_tab) {
            setTabState(0, true);
        } else {
            setTabState(0, false);
        }
        if (nowview.getId() == R.id.service_tab) {
            setTabState(1, true);
        } else {
            setTabState(1, false);
        }
        if (nowview.getId() == R.id.new_tab) {
            setTabState(2, true);
        } else {
            setTabState(2, false);
        }
        if (nowview.getId() == R.id.pay_tab) {
            setTabState(3, true);
        } else {
            setTabState(3, false);
        }
    }
    
    /**
     * Despite its name, this binds the location service, registers the three broadcast receivers
     * and then builds the tab UI. A failure while registering skips the remaining registrations
     * silently, which onDestroy's unregister calls then hit.
     */
    private void acquireWakeLock(){
        try {
            // 绑定定位服务
            bindLocationService();
            
            // 注册新消息广播接收者
            newMessageReceiver = new ChatMessageReceiver(this);
            IntentFilter intentFilter = new IntentFilter(NEUChatManager.getInstance().getNewMessageBroadcastAction());
            // 设置接收优先级
            intentFilter.setPriority(3);
            registerReceiver(newMessageReceiver, intentFilter);

            // 注册命令消息接收者
            IntentFilter cmdIntentFilter = new IntentFilter(NEUChatManager.getInstance().getCmdMessageBroadcastAction());
            cmdIntentFilter.setPriority(3);
            registerReceiver(cmdMessageReceiver, cmdIntentFilter);  

            // 注册MMS消息接收者
            mmsReceiver = new ResetMainReceiver(this);
            IntentFilter mmsIntentFilter = new IntentFilter("com.neusoft.brillianceauto.renault.mms");
            registerReceiver(mmsReceiver, mmsIntentFilter);  
            
        } catch (Exception e) {
        }
        
        // Must run after ViewUtils.inject so the tab views are non-null, and before any tab click,
        // because it creates the tab arrays.
        releaseWakeLock();
        
        // 初始化服务提醒图标
        initServiceRemind();
    }

    /**
     * 初始化底部标签并显示默认fragment
     */
    private void releaseWakeLock() {
        // Despite its name, this initialises the bottom tabs: the service fragment is added hidden
        // first, then the start tab depends on real-name state.
        FragmentHelper.addAndHiddenFragment(getSupportFragmentManager(), serviceTab);
        tabImages = new ImageView[] {mainTabImg, serviceTabImg, newTabImg, payTabImg};
        tabLines = new ImageView[] {mainTabLine, serviceTabLine, newTabLine, payTabLine};
        tabTexts = new TextView[] {mainTabTxt, serviceTabTxt, newTabTxt, payTabTxt};
        
        // 初始化首页数据
        if (CustomApplication.getVehicleModuleState() ==  VehicleModuleState.VehicleModuleState_RealName) {// 已实名认证
            updateTabSelection(mainTab);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), mainTab);
        } else {// 未实名认证
            updateTabSelection(newTab);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), newTab);
        }
    }
    
    /**
     * 查询推送类消息(仅在已实名认证时)
     */
    final void registerReceivers() {
        // Each successful call bumps pushType, so the first request sends pushtype=1, the next 2,
        // and so on; onCreate resets it to 0 before calling.
        if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealName) {// 已实名认证
            // 推送同步类型
            ++pushType;
            
            // 指定推送已处理
            pushRequested = true;
            
            try {
                // 请求参数设定
                RequestParams params = CustomApplication.getRequestParamsInstance();

                // 用户ID
                params.addQueryStringParameter("uid", CustomApplication.getUserInfo().getId() + "");

                // 推送同步类型
                params.addQueryStringParameter("pushtype", pushType + "");
                
                // 查询推送消息
                getHttp().send(HttpMethod.GET, 
                        CustomApplication.convertURL("pushmessage/query"), params,
                        new PushStatusCallBack(this));
                
            } catch (Exception e) {
                // Clearing the flag lets a later onCreate retry the query after a failed send.
                pushRequested = false;
                LogUtils.d("【推送类消息状态更新】[异常]...");
            }
        }
    }
    
    private void logout() {
        try {
            // 请求参数设定
            RequestParams params = CustomApplication.getRequestParamsInstance();
            
            // 注销登录
            getHttp().send(HttpMethod.DELETE, 
                    CustomApplication.convertURL("login"), params,
                    new LogoutCallBack(this));
        } catch (Exception e) {
            hideProgressDialog();
            showAlertDialogOk(getString(R.string.request_error_prompt), getString(R.string.btn_ok));
            LogUtils.e("【注销】失败... : ", e);
        }
    }
    
    @Override
    protected void onBaseReady() {
        super.onBaseReady();
        // 重新启动主界面
        restartAfterResult = true;
        finish();
        Intent intent = new Intent();
        // true here makes the restarted activity skip the real-name result prompt, since onCreate
        // negates this extra.
        intent.putExtra("hideRealNameResult", true);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }
    
    @Override
    protected void onCodeReceived(int authCode){
        try{
            // 0 opens real-name registration, 1 opens the data-plan page; any other code does
            // nothing.
            if (0 == authCode) {
                // 车辆状态为未实名认证或实名认证失败时，进入实名认证页面
                if (VehicleModuleState.VehicleModuleState_NotRealName == CustomApplication.getVehicleModuleState() || VehicleModuleState.VehicleModuleState_RealNameFail == CustomApplication.getVehicleModuleState()){
                    Intent intent = new Intent();
                    String vin = "";
                    if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getVin())) {
                        vin = CustomApplication.getmVehicleModule().getVin();
                    }
                    String model             = "";
                    if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getModel())) {
                        model = CustomApplication.getmVehicleModule().getModel();
                    }
                    // Without a VIN no page is opened and the tap has no visible effect.
                    if (!TextUtils.isEmpty(vin)) {
                        String params = "brandid=HCJT" + "&vin=" + vin;

                        intent.setClass(MainActivity.this, RealNameActivity.class);
                        intent.putExtra("title", MainActivity.this.getResources().getString(R.string.unicom_realname_title));
                        intent.putExtra("url", AppConfig.getInstance().getString("realNameUrl", "https://newrnr.cu-sc.com/rnr-h5/Register") + "?" + params);
                        startActivity(intent);
                    }
                }
            } else if (1 == authCode) {
                if (VehicleModuleState.VehicleModuleState_RealName == CustomApplication.getVehicleModuleState()){
                    Intent intent = new Intent();
                    String accountID           = "";
                    String model             = "";

                    if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getVin())) {
                        accountID = CustomApplication.getmVehicleModule().getVin();
                    }

                    if (!TextUtils.isEmpty(CustomApplication.getmVehicleModule().getModel())) {
                        model = CustomApplication.getmVehicleModule().getModel();
                    }

                    // Both VIN and model are required because the page URL carries them as vin and
                    // lineNo.
                    if (!TextUtils.isEmpty(accountID) && !TextUtils.isEmpty(model)) {
                        intent.setClass(MainActivity.this, PayFlowActivity.class);
                        intent.putExtra("title", MainActivity.this.getResources().getString(R.string.unicom_payflow_title));
                        intent.putExtra("url", AppConfig.getInstance().getString("dataPlanUrl", "http://mall.cu-sc.com/brilliance/trans/Bmobile.ihtml") + "?vin=" + accountID
                                + "&lineNo=" + model + "&locale=");
                        startActivity(intent);
                    }
                }
            }
        }catch(Exception e){
            
        }
    }
    
    @Override
    protected void onRealNameResult(boolean hideRealNameResult) {
        super.onRealNameResult(hideRealNameResult);

        // 重新启动主界面
        restartAfterResult = true;
        finish();
        Intent intent = new Intent();
        intent.putExtra("hideRealNameResult", hideRealNameResult);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }
    
    /**
     * 绑定服务
     */
    public void bindLocationService() {
        // A new connection replaces any earlier one, so only the latest binding can be released by
        // unbindLocationService.
        locationConnection = new LocationServiceConnection(this);
        Intent service = new Intent(this, LocationTimerService.class);
        // 绑定服务(若服务不存在则创建)
        bindService(service, locationConnection, Context.BIND_AUTO_CREATE);
    }
    /**
     * 获取未读消息数
     * @return 未读消息数
     */
    public int getUnreadMsgCountTotal() {

        return NEUChatManager.getInstance().getUnreadMsgsCount();
    }
    
    /**
     * 初始化服务提醒图标
     */
    public void initServiceRemind(){
        // Any one stored service message is enough to show the badge; an empty string means "no
        // message".
        ServiceMessageStore serviceMessageStore = new ServiceMessageStore(MainActivity.this);
        boolean isDisplay = false;//默认不显示
        // 任意一条服务消息存在即显示
        String isMaintain = serviceMessageStore.getMessage("8");
        if (!"".equals(isMaintain)) {
            isDisplay = true;
        }
        
        String isUpkeep = serviceMessageStore.getMessage("9");
        if (!"".equals(isUpkeep)) {
            isDisplay = true;
        }
        
        String isRecall = serviceMessageStore.getMessage("3");
        if (!"".equals(isRecall)) {
            isDisplay = true;
        }
        
        // 消息及其计数均存在时显示
        String tsp_result      = serviceMessageStore.getMessage("2");
        // Message "2" counts only when its "2Count" entry is also present.
        if (!"".equals(tsp_result) && !"".equals(serviceMessageStore.getMessage("2Count"))) {
            isDisplay = true;
        }
        
        String tsp_result_2      = serviceMessageStore.getMessage("11");
        if ((!"".equals(tsp_result_2))) {
            isDisplay = true;
        }
        
        // The badge is never shown unless the vehicle is real-name verified, even when messages
        // exist.
        if (isDisplay && CustomApplication.getVehicleModuleState() ==  VehicleModuleState.VehicleModuleState_RealName ) {
            if(serviceMsgNumber != null){
                serviceMsgNumber.setVisibility(View.VISIBLE);
            }
        }else {
            if(serviceMsgNumber != null){
                serviceMsgNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // 重启时旧的主界面尚未销毁: 新的主界面用新的页面
        SafeFragment.clearFragment();
        ServiceFragment.clearFragment();
        NewsFragment.clearFragment();
        PayFragment.clearFragment();
        FriendsFragment.clearFragment();
        FragmentHelper.init();
        
        CustomApplication.configHolder.onInit(MainActivity.this);
        
        // Runs before the push query and chat login so the receivers are in place when messages
        // arrive.
        acquireWakeLock();
        
        // The device ID is kept statically and passed to the chat login along with the user ID.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        
        // 登录聊天服务器
        try {
        	CustomApplication.configHolder.loginpushchat(CustomApplication.getUserInfo().getId()+"", androidId);
        } catch (EaseMobException e) {
        }
        
        // pushRequested is false on a fresh instance, so this always runs here, and pushType
        // always starts from 0.
        if (pushRequested == false){
            pushType = 0;
            registerReceivers();
        }

        // A missing intent or a missing extra both count as "show the result"; only an explicit
        // hideRealNameResult=true suppresses it.
        boolean hideRealNameResult = (MainActivity.this.getIntent() == null ? true : !MainActivity.this.getIntent().getBooleanExtra("hideRealNameResult", false));
        
        if (hideRealNameResult && (VehicleModuleState.VehicleModuleState_NotRealName == CustomApplication.getVehicleModuleState() ||
                                   VehicleModuleState.VehicleModuleState_RealNameFail == CustomApplication.getVehicleModuleState())) {// 显示实名结果
            sendUnicomBroadCast(0);
        }else if(hideRealNameResult && (VehicleModuleState.VehicleModuleState_NotRealName1 == CustomApplication.getVehicleModuleState())){
        	showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname1),
                	                            getString(R.string.btn_ok));
        }
    }
    
    @Override
    protected void onDestroy() {
        try {
            // Unbinding throws if binding never happened or already ended; it is ignored so the
            // teardown continues.
            unbindLocationService();
            
        } catch (Exception e) {

        }
        super.onDestroy();
        try {
            // 注销广播接收者
            unregisterReceiver(mmsReceiver);
            unregisterReceiver(newMessageReceiver);
            // If any unregister throws, the rest of this block is skipped, including clearing
            // requests, fragments and the chat logout.
            unregisterReceiver(cmdMessageReceiver);
            
            mmsReceiver   = null;
            newMessageReceiver   = null;
            cmdMessageReceiver = null;
            
            // 重置b_isnt的值
            SafeFragment.setB_isnt(false);
            
          // A normal exit drops cached model functions; a restart keeps them once and resets the
          // flag for the next destroy.
          if (!restartAfterResult){
                  ModelFuncChecker.modelFuncs = null;
          } else {
                  restartAfterResult = false;
                  // 重启时新的主界面已接管: 不取消其请求、不清其页面、不注销聊天
                  return;
          }
          
            // 取消所有http请求
            HttpUtilsManager.getInstance().removeAll();

          // Each fragment is cleared independently so one failure does not stop the others.
          try {SafeFragment.clearFragment();} catch (Exception e) {}
          try {ServiceFragment.clearFragment();} catch (Exception e) {}
          try {NewsFragment.clearFragment();} catch (Exception e) {}
          try {PayFragment.clearFragment();} catch (Exception e) {}
          try {FriendsFragment.clearFragment();} catch (Exception e) {}
          
            // 与聊天服务器断开
            CustomApplication.configHolder.logout(null);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    
    // 是否因实名结果重新启动页面
    boolean restartAfterResult = false;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        
        if (KeyEvent.KEYCODE_BACK == keyCode) {// 用户按下返回键
            long backPressTime = System.currentTimeMillis();

            // A second back press within 2000 ms logs out; otherwise the hint toast is shown and
            // the timer restarts. For example, presses at t=0 and t=1500 log out, while a press at
            // t=2500 shows the toast again.
            if (backPressTime - lastBackPressTime >= this.exitIntervalMs) {
                showToask(getResources().getString(R.string.exitInfo));
                lastBackPressTime = backPressTime;
            } else {
                logout();
            }

            // Back is always consumed, so the activity is never closed directly by the back key.
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 刷新未读消息数
     */
    @Override
    protected void onResume() {
        
        super.onResume();
        
        updateUnreadLabel();
        
        //初始化服务提醒图标
        initServiceRemind();
    }

    /**
     * Left empty without calling super, so no instance state is saved and the activity rebuilds
     * from scratch after being killed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 单击tab主页、服务、资讯、支付,并进入或刷新对应页面
     * @param view 被点击的tab
     */
    public void onTabClick(View view){
        /*
         * 车辆状态不为已实名认证时,主页、服务、支付只显示提示信息
         */
        if (CustomApplication.getVehicleModuleState() != VehicleModuleState.VehicleModuleState_RealName) {
            // When not verified, the main, service and pay tabs only show a state-specific alert
            // and never switch; the news tab falls through to the normal switch below. A state
            // matching none of the branches returns with no message.
            switch (view.getId()) {
            case R.id.main_tab:
                if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NULL){//车辆未绑定
                    showAlertDialogOk(getString(R.string.no_default_vehicle),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName){//未实名认证
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameIng){//实名认证中
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_realnameing),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameFail){//实名认证失败
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_realnamefail),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName1){
                	showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname1),
                            getString(R.string.btn_ok));
                    }
                return;
            case R.id.service_tab:
                if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NULL){//车辆未绑定
                    showAlertDialogOk(getString(R.string.no_default_vehicle),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName){//未实名认证
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameIng){//实名认证中
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_realnameing),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameFail){//实名认证失败
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_realnamefail),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName1){
                	showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname1),
                            getString(R.string.btn_ok));
                    }
                return;
            case R.id.pay_tab:
                if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NULL){//车辆未绑定
                    showAlertDialogOk(getString(R.string.no_default_vehicle),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName){//未实名认证
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameIng){//实名认证中
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_realnameing),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameFail){//实名认证失败
                    showAlertDialogOk(getString(R.string.vehiclemodulestate_realnamefail),
                                    getString(R.string.btn_ok));
                }else if(CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName1){
                	showAlertDialogOk(getString(R.string.vehiclemodulestate_notrealname1),
                            getString(R.string.btn_ok));
                    }
                return;
            default:
                break;
            }
        }

        // 取得ID
        int id = view.getId();

        switch (id) {
        case R.id.main_tab:
            updateTabSelection(mainTab);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), mainTab);
            break;
        case R.id.service_tab:
            updateTabSelection(serviceTab);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), serviceTab);
            break;
        case R.id.new_tab:
            updateTabSelection(newTab);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), newTab);
            break;
        case R.id.friends_tab:
            updateTabSelection(view);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), view);
            break;
        case R.id.pay_tab:// 校验支付功能是否可用
            // Pay opens only if model function 8 is available; modelFuncs may have been cleared in
            // onDestroy.
            if (ModelFuncChecker.queryModelFun(8)) {
                updateTabSelection(payTab);
                FragmentHelper.addOrShowFragment(getSupportFragmentManager(), payTab);
            } else {
                showAlertDialogOk(getString(R.string.pay_funcation_info), getString(R.string.btn_ok));
            }
            break;
        // Unknown views fall back to the main tab.
        default:
            updateTabSelection(mainTab);
            FragmentHelper.addOrShowFragment(getSupportFragmentManager(), mainTab);
            break;
        }
    }
    
    public void unbindLocationService() {
        // 解除服务绑定
        unbindService(locationConnection);
        // Clears the local references; the binding itself ends through unbindService above.
        locationService = null;
        locationBound = false;
    }

    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
        
        int count = getUnreadMsgCountTotal();
        
        if (count > 0) {
            String unreadStr = String.valueOf(count);
            // Counts above 99 are shown as "99+", e.g. 150 becomes "99+".
            if (count > 99) {
                unreadStr = "99+";
            }
            unreadMsgNumber.setText(unreadStr);
            unreadMsgNumber.setVisibility(View.VISIBLE);

        } else {
            unreadMsgNumber.setVisibility(View.INVISIBLE);
        }
    }

}
