/*
 * Shows one Hyphenate conversation as a plain list of message texts and sends new text messages
 * into it. setControlBasis reads the title, the conversation id and the chat type from the intent.
 * prepareData relies on userId and isGroup already being set: it opens the conversation of the
 * matching type and copies each stored message's text into messages, the list that backs the
 * adapter. For a group it also adds the title-bar button that fetches the group through
 * NetworkUtils. send appends each sent text to the same list, so it shows up without a reload.
 */
package com.elsanix.myframe.ui.myfriends;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.Group2Bean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面: username 为标题, userId 为环信会话 id (好友的环信 id 或群组 id), chatType 2 为群聊 (右上角 群资料)
 */
@ContentView(R.layout.chat_detial)
public class ChatDetialUI extends BaseUI {
	@ViewInject(R.id.lv_chat_detial)
	private ListView lv_chat_detial;
	@ViewInject(R.id.et_chat_detial)
	private EditText et_chat_detial;
	/**
	 * Backing list of the ArrayAdapter. Each change must be followed by
	 * adapter.notifyDataSetChanged() to reach the ListView.
	 */
	private List<String> messages = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private String userId;
	private boolean isGroup;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle(getIntent().getStringExtra("username"));
		setZhuangTaiLan();
		userId = getIntent().getStringExtra("userId");
		// A missing extra falls back to 1, so any value other than 2 opens a one-to-one chat.
		isGroup = getIntent().getIntExtra("chatType", 1) == 2;
	}

	@Override
	protected void prepareData() {
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
		lv_chat_detial.setAdapter(adapter);
		// The conversation type must match isGroup. The same id opened with the other type is a
		// different conversation.
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId,
				isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
		for (EMMessage message : conversation.getAllMessages()) {
			// Every body is cast to EMTextMessageBody, so only text is shown. Sent and received
			// lines look the same in this list.
			messages.add(((EMTextMessageBody) message.getBody()).getMessage());
		}
		adapter.notifyDataSetChanged();
		if (isGroup) {
			rightVisible("群资料");
			rightVisibleLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openGroup();
				}
			});
		}
	}

	/** 群资料: the group is looked up by its id, then GroupUI shows it. */
	private void openGroup() {
		NetworkUtils.getNetworkUtils().getGroupById(userId, new HttpBack<Group2Bean>() {
			@Override
			public void onSuccess(Group2Bean group) {
				// The whole Group2Bean goes to GroupUI as an extra, so it has to be Serializable
				// or Parcelable.
				Intent intent = new Intent(getActivity(), GroupUI.class);
				intent.putExtra("group", group);
				startActivity(intent);
			}

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
			}
		});
	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.tv_chat_detial_send)
	private void send(View v) {
		String content = et_chat_detial.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			return;
		}
		// createTxtSendMessage takes the text and the receiver id. For a group, the chat type
		// below has to be set before sendMessage is called.
		EMMessage message = EMMessage.createTxtSendMessage(content, userId);
		if (isGroup) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		// The text is added locally right after sendMessage. Nothing here tracks whether it is
		// delivered.
		messages.add(content);
		adapter.notifyDataSetChanged();
		// The input is cleared only after the message is queued and shown. An empty or blank entry
		// returned earlier and leaves the field as it was.
		et_chat_detial.setText("");
	}
}
