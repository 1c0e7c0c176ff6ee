/*
 * Lists chat conversations that hold at least one message, ordered with
 * ConversationTimeComparator. loadConversations loads all groups and conversations from the chat
 * SDK, drops empty conversations and sorts the rest. onCreateView injects the views, fills the
 * shared conversations list and binds an adapter to it. refresh reloads the same list in place and
 * notifies the adapter. getInstance hands out one shared fragment.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.chat.NEUGroupManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.AddressFragment;
import com.neusoft.brillianceauto.renault.carfriend.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ConversationFragment extends Fragment {

    @ViewInject(R.id.list)
    private ListView listView;
    private ConversationAdapter adapter;
    private AddressFragment addressFragment = null;
    private View rootView = null;
    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static ConversationFragment instance = null;
    private PopupWindow popupWindow = null;
    @ViewInject(R.id.relfriend)
    public RelativeLayout friendLayout;
    @ViewInject(R.id.rl_error_item)
    public RelativeLayout errorItemLayout;
    @ViewInject(R.id.tv_connect_errormsg)
    public TextView errorMsgView;
    /**
     * A single list object backs the adapter; both loaders clear and refill it rather than
     * replacing it, so the adapter keeps the same reference.
     */
    private List<NEUConversation> conversations = new ArrayList<>();


    /**
     * Left empty, so this fragment writes nothing to the outgoing bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void initConversationList() {
        List<NEUConversation> loadConversations = loadConversations();
        conversations.clear();
        conversations.addAll(loadConversations);
        adapter = new ConversationAdapter(getActivity(), conversations);
        listView.setAdapter(adapter);
        // A new ConversationConnectionListener is registered each time the view is created.
        NEUChatManager.getInstance().addConnectionListener(new ConversationConnectionListener(this));

    }

    private void sortConversations(List<NEUConversation> conversationList) {
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    private List<NEUConversation> loadConversations() {
        // Everything is reloaded on every call, so refresh also picks up conversations that
        // appeared since the last load.
        NEUGroupManager.getInstance().loadAllGroups();
        NEUChatManager.getInstance().loadAllConversations();
        Hashtable<String, NEUConversation> allConversations = NEUChatManager.getInstance().getAllConversations();

        List<NEUConversation> list = new ArrayList<NEUConversation>();
        for (NEUConversation conversation : allConversations.values()) {
            // Conversations with zero messages are left out of the list.
            if (conversation.getAllMessages().size() != 0)
                list.add(conversation);
        }
        sortConversations(list);
        return list;
    }

    public static ConversationFragment getInstance() {
        if (instance == null) {
            instance = new ConversationFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friends, container, false);
        ViewUtils.inject(this, rootView);
        initConversationList();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh(Context cx) {
        // Does nothing until onCreateView has injected listView. cx is used only when no adapter
        // exists yet.
        if (listView != null) {
            conversations.clear();
            List<NEUConversation> conversationList = loadConversations();
            conversations.addAll(conversationList);
            if (adapter == null) {
                adapter = new ConversationAdapter(cx);
            }
            adapter.setNormal_list(conversations);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置是否显示好友按钮
     *
     * @param visible true显示，false不显示
     */
    public void setRelfriendVisibility(boolean visible) {
        // friendLayout is injected in onCreateView, so this must be called only after the view
        // exists.
        if (visible) {
            friendLayout.setVisibility(View.VISIBLE);
        } else {
            friendLayout.setVisibility(View.GONE);
        }
    }
}
