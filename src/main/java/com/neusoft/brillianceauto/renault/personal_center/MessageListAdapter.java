/*
 * Adapts the activity's remoteControlList to the message list view, with one text row per remote
 * control record. The adapter reads the activity's list on every call rather than holding a copy.
 * MessageLoadCallback therefore assigns the list before creating this adapter and calls
 * notifyDataSetChanged after appending pages.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DateUtils2;
import com.neusoft.brillianceauto.renault.personal_center.module.RemoteControlModule;

class MessageListAdapter extends BaseAdapter {
	final MessageActivity activity;

	MessageListAdapter(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Both overrides return false, so no row can be selected or clicked.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		// This assumes the list is non-null; otherwise size() would throw.
		return activity.remoteControlList.size();
	}

	@Override
	public Object getItem(int index) {
		return activity.remoteControlList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is just the position, so ids change when rows shift.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		MessageViewHolder holder = null;
		// A recycled row reuses its holder from the tag, which avoids inflating and looking up the
		// TextView again.
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_message, null);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.messagetv);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		RemoteControlModule remote = activity.remoteControlList.get(index);
		// The UTC sending time is turned into a local timestamp string in the "yyyy-MM-dd
		// HH:mm:ss" pattern before the row text is built.
		String sendingTime = DateUtils2.utcTODate(remote.getSendingTime(),
				"yyyy-MM-dd HH:mm:ss");

		// describeCommand builds the whole row text from the record's type, status, time, plate,
		// VIN, remarks and flags.
		String command = activity.describeCommand(remote.getControlType(),
				remote.getStatus(),sendingTime, remote.getLicense_plate(), remote.getVin(),
				remote.getRemark(), remote.getRemarkEn(), remote.getDeActive(),
				remote.getWindowStat());
		
		holder.messageText.setText(command);
							
		return convertView;
	}

}
