/*
 * Hosts the friends screen: a header, two child screens stacked in one container (conversations at
 * index 0, the address list at index 1), and a drop-down popup. onCreateView injects the main
 * layout, sets up the header, and creates both children. It adds both children but shows only the
 * conversation one, then builds the popup. The switch button hides the current child and shows the
 * one its selected id maps to, while the popup buttons launch other activities. Coming back to the
 * screen, by resume or by being un-hidden, refreshes the conversation child. One shared instance
 * is handed out by getInstance until clearFragment drops it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.AddressFragment;
import com.neusoft.brillianceauto.renault.addresslist.group.GroupAddressListActivity;
import com.neusoft.brillianceauto.renault.carfriend.ConversationFragment;
import com.neusoft.brillianceauto.renault.carfriend.CreatChatRoomActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.FriendsSwitchButton;

/**
 * 功能：搭载聊天室主界面
 */
public class FriendsFragment extends Fragment{
    /**
     * Shared instance returned by getInstance; clearFragment sets it to null so the next
     * getInstance call builds a fresh one.
     */
    private static FriendsFragment instance;
    @ViewInject(R.id.headView)
    private CustomHeadView headView;

    private int currentTab = 0; // 当前 Tab 页面索引
    private AddressFragment addressFragment = null;
    private ConversationFragment conversationFragment = null;
    /**
     * Indexed by currentTab: 0 is the conversation child and 1 the address child, matching the
     * order set in initFragments.
     */
    private Fragment[] tabFragments = null;
    private View mainView = null;
    private PopupWindow headPopupWindow = null;

    /**
     * Starts at the message button, matching the conversation child that is shown first.
     */
    int selectedButtonId = R.id.msgBtn;
    View headPopupView = null;


    private void initHeadView(){
        //设置标题“好友”
        headView.setHeadTitle(getString(R.string.friends_friends));
        //左边“个人中心”按钮显示
        headView.setLeftBtnVisibility(View.VISIBLE);
        //右边中间显示“完成”按钮隐藏
        headView.setRightTxtVisibility(View.GONE);
        //右边显示右边控件
        headView.setRightBtnVisibility(View.VISIBLE);
        //右边“加号”按钮
        headView.getHeadRightBtn().setBackgroundResource(R.drawable.head_add_friend_button);
        //左边“个人中心”按钮
        headView.getHeadLeftBtn().setImageResource(R.drawable.main_bg);
        //监听“个人中心”按钮点击事件
        headView.setLeftClickListener(new PersonalCenterClickListener(FriendsFragment.this));
        // + 按钮点击的监听事件
        headView.setRightClickListener(new FriendsRightClickListener(FriendsFragment.this));
    }

    public static void clearFragment(){
        instance = null;
    }

    public static FriendsFragment getInstance(){
        if(null == instance){
            instance = new FriendsFragment();
        }
        return instance;
    }

    @OnClick(R.id.addfriend_btn)
    public void onAddFriendsBtn(View view){
        // The popup is dismissed before the activity starts so it is not left open behind it; the
        // check covers a click before initHeadPopup has run.
        if(headPopupWindow != null){
            headPopupWindow.dismiss();
        }
        getActivity().startActivity(new Intent(getActivity(),GroupAddressListActivity.class));
    }


    @OnClick(R.id.sendchatroom_btn)
    public void onSendchatroomBtn(View view){
        if(headPopupWindow != null){
            headPopupWindow.dismiss();
        }
        getActivity().startActivity(new Intent(getActivity(),CreatChatRoomActivity.class));
    }

    private void initHeadPopup(LayoutInflater inflater){
        headPopupView = inflater.inflate(R.layout.address_main_head_pop,null);
        // A second injection binds this fragment's annotated members against the popup view, so
        // click handlers whose ids are in the popup layout are wired to it.
        ViewUtils.inject(this, headPopupView);

        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        headPopupWindow = new PopupWindow(headPopupView, w, h);
        headPopupWindow.setFocusable(true);
        headPopupWindow.setOutsideTouchable(true);
        // An empty bitmap background is set so the focusable, outside-touchable popup closes on a
        // touch outside it.
        final BitmapDrawable bmDrawable = new BitmapDrawable(getResources());
        headPopupWindow.setBackgroundDrawable(bmDrawable);
    }


    final void showHeadPopup() {
        if (headPopupWindow != null) {
            // The x offset is the full screen width in pixels, which pushes the popup to the right
            // of the header; the y offset puts it 5 pixels below. Nothing is shown before
            // onCreateView has built the popup.
            int xpos = getDisplayMetrics().widthPixels;
            headPopupWindow.showAsDropDown(headView, xpos, 5);
        }
    }


    /**
     * 初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.address_main, container, false);
        ViewUtils.inject(this, mainView);

        // Injection must come first, because initFragments reads the injected header view through
        // initHeadView.
        initFragments();
        initHeadPopup(inflater);
        return mainView;
    }

    /**
     * 为页面布局做Fragment数据初始化
     */
    private void initFragments(){
        initHeadView();
        conversationFragment = new ConversationFragment();
        addressFragment = new AddressFragment();

        // The array order fixes the tab indices that currentTab uses.
        tabFragments = new Fragment[] { conversationFragment,
                addressFragment};

        // 添加显示第一个fragment
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.addressFragment, conversationFragment)
                .add(R.id.addressFragment, addressFragment)
                .hide(addressFragment)
                .show(conversationFragment).commit();
    }

    /**
     * 切换事件
     * @param view
     */
    @OnClick(R.id.switch_addr_btn)
    public void onSwitchBtn(View view) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The outgoing child is hidden before currentTab is overwritten.
        transaction.hide(tabFragments[currentTab]);

        FriendsSwitchButton clickButton = (FriendsSwitchButton)view;
        clickButton.changeSwitchButtonState(FriendsFragment.this);//切换按钮状态
        selectedButtonId = clickButton.getClickButtonId();
        // Example: when the button ends up on friendsBtn, currentTab becomes 1 and the
        // conversation child's relfriend view is hidden. On msgBtn it becomes 0 and that view is
        // shown. Any other id falls back to 0.
        switch (selectedButtonId) {
            case R.id.msgBtn: {//会话
                conversationFragment.setRelfriendVisibility(true);
                currentTab = 0;
                break;
            }
            case R.id.friendsBtn: {//好友
                conversationFragment.setRelfriendVisibility(false);
                currentTab = 1;
                break;
            }
            default: {
                currentTab = 0;
                break;
            }
        }

        if (!tabFragments[currentTab].isAdded()) {
            // 提交当前显示的Fragment
            transaction.add(R.id.tab_content, tabFragments[currentTab]);
        }
        transaction.show(tabFragments[currentTab]);
        transaction.commit();
    }


    /**
     * 监听切换回到此界面
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a refresh; hiding does nothing extra.
        if (hidden == false) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // Null until initFragments has created the child, so a refresh called before then does
        // nothing.
        if(conversationFragment != null){
            conversationFragment.refresh(getActivity());
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        // Needs an attached activity; fills dm with the default display's size.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
