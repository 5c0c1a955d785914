/*
 * Binds each InviteMessage to a row and handles its accept button. Accepting calls addfriend
 * first. Only when that reported no failure does onHttpOver accept the chat invitation, save the
 * agreed flag through InviteMessgeDao, update the in-memory message and refresh, so the row then
 * shows 已同意 and is disabled.
 */
package com.elsanix.myframe.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.R;
import com.elsanix.myframe.chat.dao.InviteMessgeDao;
import com.elsanix.myframe.chat.domain.InviteMessage;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 验证消息: one row per friend request (who asked and the message sent with it) and its 同意 button.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {

	public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so text, enabled state and listener are all set on every call to
		// replace the previous item's state.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_invite_msg, parent, false);
		}
		final InviteMessage msg = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(msg.getFrom());
		((TextView) convertView.findViewById(R.id.tv_invite_reason)).setText(msg.getReason());
		TextView agree = (TextView) convertView.findViewById(R.id.agree);
		agree.setText(msg.isAgreed() ? "已同意" : "同意");
		// Disabling the button stops a second accept for a request that is already agreed.
		agree.setEnabled(!msg.isAgreed());
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				agree(msg);
			}
		});
		return convertView;
	}

	/** The server adds the friend to both address books; then the chat request is accepted. */
	private void agree(final InviteMessage msg) {
		NetworkUtils.getNetworkUtils().addfriend(msg.getFrom(), new HttpBack<String>() {
			// Set by onFailure and read in onHttpOver, so the accept depends on onHttpOver
			// arriving after any onFailure for the request.
			boolean failed;

			@Override
			public void onFailure(String tag, String error) {
				failed = true;
				Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onHttpOver() {
				if (failed) {
					return;
				}
				EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
				new InviteMessgeDao(getContext()).saveAgreed(msg.getFrom());
				// Updating the item itself lets the next getView show the agreed state without
				// reloading from the database.
				msg.setAgreed(true);
				notifyDataSetChanged();
				Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
