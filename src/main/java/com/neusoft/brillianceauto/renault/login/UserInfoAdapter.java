/*
 * Adapter that lists UserInfoModule entries by name in the login popup, using the LoginActivity
 * both to inflate rows and, through a PopItemClickListener on each row's loginPopView, to hide the
 * popup with the chosen position.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<UserInfoModule> data = null;
	LoginActivity activity;

	public UserInfoAdapter(LoginActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		data = new ArrayList<UserInfoModule>();
	}

	public UserInfoAdapter(LoginActivity activity, List<UserInfoModule> data) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Keeps the caller's list by reference, so changes made to that list reach the adapter.
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public List<UserInfoModule> getData() {
		return data;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and then reused via convertView; a fresh listener is set on
			// every bind so a recycled row reports its current position.
			convertView = inflater.inflate(R.layout.login_popw_item, null);
		}
		TextView name = (TextView) AdapterViewHolder.getAdapterView(convertView, R.id.item);
		View view = AdapterViewHolder.getAdapterView(convertView, R.id.loginPopView);

		name.setText(data.get(position).getName());
		view.setOnClickListener(new PopItemClickListener(UserInfoAdapter.this, position));
		return convertView;
	}

	public void setDatas(List<String> datas) {
		data = data;
	}

}
