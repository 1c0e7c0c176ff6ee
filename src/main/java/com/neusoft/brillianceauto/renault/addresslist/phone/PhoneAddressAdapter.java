/*
 * Supplies the rows of the phone contact list and finds letter sections in it. getView shows a
 * letter header only on the first row of each letter. It then picks between an add button and an
 * "added" label from the contact's isuser value, "3" or "1". The section lookups scan the list for
 * the first or last entry whose letter starts with a given character; the side bar uses this to
 * jump. The add-friend listeners call back into addFriend and sendRefreshBroadcast. They also
 * reach dialogs and broadcasts through the activity the adapter holds.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.PhoneAddressModule;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * [手机通讯录 适配器]
 * <p>
 *
 */
public class PhoneAddressAdapter extends BaseAdapter implements SectionIndexer {

    private Context context = null;
    private LayoutInflater inflater  = null;
    private List<PhoneAddressModule> datas = null;
    /**
     * Cast from the constructor's context, and used by the listeners for dialogs and broadcasts.
     */
    PhoneAddressListActivity activity;

    public PhoneAddressAdapter(Context mContext) {
        context = mContext;
        // The cast throws ClassCastException for any Context that is not a
        // PhoneAddressListActivity.
        activity = (PhoneAddressListActivity) context;
        inflater = LayoutInflater.from(mContext);
        datas = new ArrayList<PhoneAddressModule>();
    }

    public PhoneAddressAdapter(Context mContext, List<PhoneAddressModule> list) {
        context = mContext;
        activity = (PhoneAddressListActivity) context;
        inflater = LayoutInflater.from(mContext);
        // Stores the caller's list reference itself, so later changes to that list show up in the
        // adapter.
        datas = list;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        final PhoneAddressModule addressBean = datas.get(position);
        if (convertView == null) {
            // Inflated only when no recycled view is offered; the AdapterViewHolder lookups below
            // work on either a new or a reused row.
            convertView = inflater.inflate(R.layout.address_item, null);
        }

        final TextView groupNameView = (TextView) AdapterViewHolder.getAdapterView(convertView, R.id.groupName);
        final TextView catalogView = (TextView) AdapterViewHolder.getAdapterView(convertView, R.id.catalog);
        @SuppressWarnings("unused")
        View lineView = AdapterViewHolder.getAdapterView(convertView, R.id.lineView);
        final View addGroupButton = AdapterViewHolder.getAdapterView(convertView, R.id.addGroupBtn);
        @SuppressWarnings("unused")
        View groupItemLayout = AdapterViewHolder.getAdapterView(convertView, R.id.groupItemLayout);

        TextView displayTypeView = (TextView) AdapterViewHolder.getAdapterView(convertView, R.id.displayType);
        final View headImgView = AdapterViewHolder.getAdapterView(convertView, R.id.userHeadImg);
        // Every row hides the head image.
        headImgView.setVisibility(View.GONE);

        // Show the letter header only on the first item of each letter section.
        int section = getSectionForPosition(position);
        // The list is sorted by letter, so the first index with a row's letter marks the start of
        // its section. For letters A, A, B, rows 0 and 2 show headers and row 1 does not.
        if (position == getPositionForSection(section)) {
            catalogView.setVisibility(View.VISIBLE);
            catalogView.setText(addressBean.getLetter());

        } else {
            catalogView.setVisibility(View.GONE);
        }

        // 提供数据
        groupNameView.setText(addressBean.getName());

        // 3：已经是好友  1：未添加好友
        if ("3".equals(addressBean.getIsuser())) {
            // Already a friend: the add button is hidden and the label shows the added text.
            addGroupButton.setVisibility(View.GONE);
            displayTypeView.setVisibility(View.VISIBLE);
            displayTypeView.setText(context.getString(R.string.friends_add_added));
        }
        // Any isuser value other than "3" or "1" sets neither view, so a reused row keeps the
        // button and label state of the row it last showed.
        if ("1".equals(addressBean.getIsuser())) {
            addGroupButton.setVisibility(View.VISIBLE);
            displayTypeView.setVisibility(View.GONE);
        }

        // 通讯录好友添加
        addGroupButton.setOnClickListener(new AddFriendClickListener(this, addressBean));

        return convertView;
    }

    /** 发送 [通知广播] */
    final void sendRefreshBroadcast() {
        Intent refreshBroadcast = new Intent();
        // The extra key "...DO_ACTION" carries 2, and the action string is set on the next line.
        // The activity sends the intent, so any receiver registered for that action gets it.
        refreshBroadcast.putExtra("com.neusoft.brillianceauto.renault.DO_ACTION", 2);
        refreshBroadcast.setAction("com.neusoft.brillianceauto.renault.addresslist.RefreshFriendsBroadcastReceiver");
        activity.sendBroadcast(refreshBroadcast);
    }

    /**
     * Only shows the confirmation dialog; AddFriendDialogListener sends the request when OK is
     * pressed.
     */
    final void addFriend(final PhoneAddressModule phoneAddressModule) { // [添加好友]
        activity.showAlertDialog(R.string.friends_phone_address_to_friend, R.string.btn_ok,
                new AddFriendDialogListener(this, phoneAddressModule));
    }

    /* [重写]方法 BaseAdapter */

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever setDatas replaces the list.
        return position;
    }

    /* ===================================================================================== */

    /* SectionIndexer */

    @Override
    public Object[] getSections() {
        // No section labels are supplied; sections are identified only by character value.
        return null;
    }

    /** 当前选定的字符的第一次出现位置 */
    @Override
    public int getPositionForSection(int section) {
        // Scans linearly from the top, and getView calls it for every row. It returns the first
        // index whose upper-cased letter starts with the given char code; for example, section 'B'
        // (66) matches the letter "b" or "B".
        for (int i = 0; i < getCount(); i++) {
            String sortStr = datas.get(i).getLetter();
            // charAt(0) throws on an empty letter string, and toUpperCase uses the default locale.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // Returns -1 when no entry has that letter; SideBarListener then does not scroll.
        return -1;
    }

    /** 给定字符的最后一次出现位置 */
    @SuppressLint("DefaultLocale")
    public int getPositionForLast(int section) {
        // Same match as getPositionForSection, but scanning from the end, so it finds the
        // section's last row.
        for (int i = getCount() - 1; i >= 0; i--) {
            String sortStr = datas.get(i).getLetter();
            char lastChar = sortStr.toUpperCase().charAt(0);
            if (lastChar == section) {
                return i;
            }
        }

        return -1;
    }

    /** 返回该位置条目首字母的字符值 */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the letter's first character without upper-casing; for example,
        // "A" gives 65.
        return datas.get(position).getLetter().charAt(0);
    }

    /* ===================================================================================== */

    /* SET METHOD */

    public void setDatas(List<PhoneAddressModule> list) {
        // Replaces the list reference and redraws; PhoneListCallback passes a list it has already
        // sorted.
        datas = list;
        notifyDataSetChanged();
    }
}
