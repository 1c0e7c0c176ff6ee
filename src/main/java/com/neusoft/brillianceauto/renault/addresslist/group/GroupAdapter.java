/*
 * Backs the group list. Each group's name is shown with a join button, and a letter header sits
 * above the first group of each initial letter. Sections are character codes:
 * getSectionForPosition gives a row's first letter, and getPositionForSection finds the first row
 * whose upper-cased letter matches; getView and the side bar's LetterTouchListener both use these.
 * Joining goes through joinGroup, a confirmation dialog and JoinGroupConfirmListener, and the join
 * callback then removes the group from the groups field and redraws.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表
 */
public class GroupAdapter extends BaseAdapter implements SectionIndexer
{
	Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Package-private so that JoinGroupCallBack can remove a joined group from it.
	 */
	List<GroupFriendModule> groups=null;
	/**
	 * Cast from context, so the context must be a GroupAddressListActivity.
	 */
	GroupAddressListActivity activity=null;
	public GroupAdapter(Context context)
  	{
		this.context=context;
		this.activity=(GroupAddressListActivity) context;
		this.inflater = LayoutInflater.from(context);
		this.groups =  new ArrayList<GroupFriendModule>();
  	}
	
	public GroupAdapter(Context context, List<GroupFriendModule> groups)
	{
		this.context=context;
		this.activity=(GroupAddressListActivity) context;
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
	}
	
	  /**
	   * 加入群组
	   * http说明：POST  /org/#{orgid}/user/apply
	   */
	  final void joinGroup(final GroupFriendModule group)
	  {	  	
		    // Only the confirmation is shown here; JoinGroupConfirmListener sends the POST when
		    // the user confirms.
		    DialogInterface.OnClickListener yesLis       = new JoinGroupConfirmListener(this,group);

		    // 显示对话框让用户加入群
		    this.activity.showAlertDialog(R.string.friends_prompt_add_into_group, R.string.btn_ok,yesLis);
	  }
	  
	public void clear() 
	{
		// Swaps in a new empty list rather than clearing the old one, so a list passed to setDatas
		// is left untouched.
		this.groups = new ArrayList<GroupFriendModule>();
		this.notifyDataSetChanged();
	}
	
	public int getCount()
	{
		return this.groups.size();
	}

	public Object getItem(int position)
	{
		 return this.groups.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint("DefaultLocale")
	public int getPositionForLast(int section)
	{
		// Scans from the end and returns the last row whose upper-cased first letter equals
		// section, or -1; for letters A, B, B, C and section 'B' (66) it returns 2.
		for (int i = getCount() - 1; i >=0 ; i--)
		{
			
			char firstChar = this.groups.get(i).getLetter().toUpperCase().charAt(0);
			if (firstChar == section)
				return i;
		}
		return -1;
	}
	
	@Override
	public int getPositionForSection(int section)
	{
		// The same scan from the start; for A, B, B, C it returns 1. Each group's letter must be
		// non-empty, since charAt(0) throws on an empty string.
		for (int i = 0; i < getCount(); i++)
		{
			
			char firstChar = this.groups.get(i).getLetter().toUpperCase().charAt(0);
			if (firstChar == section)
				return i;
		}
		return -1;	
	}

	@Override
	public int getSectionForPosition(int position)
	{

		// Returns the raw first character as an int, so 'B' gives 66.
		return this.groups.get(position).getLetter().charAt(0);
	}

	@Override
	public Object[] getSections
	() {
	return null;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent)
	{
		GroupFriendModule group = this.groups.get(position);
		if (view == null)
		{
			view = inflater.inflate(R.layout.address_item, null);
		}

		TextView postionName 	= AdapterViewHolder.getAdapterView(view, R.id.groupName);
		TextView postionLetter 	= AdapterViewHolder.getAdapterView(view, R.id.catalog);
		AdapterViewHolder.getAdapterView(view, R.id.lineView);
		final View addToGroup = AdapterViewHolder.getAdapterView(view, R.id.addGroupBtn);
		View groupItemLayout = AdapterViewHolder.getAdapterView(view, R.id.groupItemLayout);
		
		// Made visible again on every bind, since rows are recycled.
		addToGroup.setVisibility(View.VISIBLE);
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section))
		{
			postionLetter.setVisibility(View.VISIBLE);
			// With letters A, B, B, row 1 is the first B and shows "B", while row 2 hides its
			// header.
			postionLetter.setText(group.getLetter());
		}
		else
		{
			postionLetter.setVisibility(View.GONE);
		}
		
		postionName.setText(group.getOrgName());
		// New listeners on each bind tie the buttons to the group at this position, not to one a
		// recycled view showed before.
		addToGroup.setOnClickListener(new JoinGroupClickListener(this,group));
		groupItemLayout.setOnClickListener(new GroupItemClickListener(this));
		return view;
	}

	/**
	 * 设置数据
	 * @param groups
	 */
	public void setDatas(List<GroupFriendModule> groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}
}
