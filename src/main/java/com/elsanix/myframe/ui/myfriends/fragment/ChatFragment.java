/*
 * Conversation tab that lists each local Hyphenate conversation by its id; tapping one opens
 * ChatDetialUI. conversations and names are parallel lists, so a clicked position indexes both. On
 * each resume with a signed-in user, it starts the chat login through ChatUtils with the user's
 * Hyphenate id. It then rebuilds both lists from the chat manager's conversation map.
 */
package com.elsanix.myframe.ui.myfriends.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.myfriends.ChatDetialUI;
import com.elsanix.myframe.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表 (环信), 点击进入聊天
 */
public class ChatFragment extends Fragment {
	private ListView lv_chat_fragment;
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.chat_fragment, container, false);
		lv_chat_fragment = (ListView) layout.findViewById(R.id.lv_chat_fragment);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
		lv_chat_fragment.setAdapter(adapter);
		lv_chat_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation conversation = conversations.get(position);
				// Same extras as MyGroupUI: the conversation id under both keys, chatType 2 for a group.
				Intent intent = new Intent(getActivity(), ChatDetialUI.class);
				// No nickname is known here, so the title shows the raw conversation id.
				intent.putExtra("username", conversation.conversationId());
				intent.putExtra("userId", conversation.conversationId());
				intent.putExtra("chatType", conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2 : 1);
				startActivity(intent);
			}
		});
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MyFriends hides the tabs when nobody is signed in; otherwise the user signs in to chat here.
		if (TextUtils.isEmpty(MyApplication.getInstance().getC())) {
			return;
		}
		// getUserBean() is read without a null check, so it must be set whenever getC() is
		// non-empty.
		ChatUtils.getInstance().login(MyApplication.getInstance().getUserBean().getHxID());
		// Reloaded on every resume, so a chat started meanwhile shows up.
		conversations.clear();
		names.clear();
		// The list follows the map's iteration order. Nothing here sorts it by latest message.
		conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
		for (EMConversation conversation : conversations) {
			names.add(conversation.conversationId());
		}
		adapter.notifyDataSetChanged();
	}
}
