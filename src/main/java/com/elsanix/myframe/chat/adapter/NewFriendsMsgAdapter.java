package com.elsanix.myframe.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elsanix.myframe.R;
import com.elsanix.myframe.chat.domain.InviteMessage;

import java.util.List;

/**
 * 验证消息: one row per friend request (who asked and the message sent with it).
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {

	public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_invite_msg, parent, false);
		}
		InviteMessage msg = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(msg.getFrom());
		((TextView) convertView.findViewById(R.id.tv_invite_reason)).setText(msg.getReason());
		return convertView;
	}
}
