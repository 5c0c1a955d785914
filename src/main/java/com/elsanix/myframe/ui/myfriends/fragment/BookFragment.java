/*
 * Address-book tab with two entries that open the friend-request and joined-group screens, and a
 * list of friends by nickname. friends and names are parallel lists: names.get(i) is the nickname
 * of friends.get(i). The adapter shows names, and a clicked position is used to index both lists.
 * onResume reloads the address book with the token from MyApplication.getC() and replaces both
 * lists, so the tab is refreshed each time it comes back.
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
import android.widget.Toast;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.BookBean;
import com.elsanix.myframe.ui.myfriends.ChatDetialUI;
import com.elsanix.myframe.ui.myfriends.MyGroupUI;
import com.elsanix.myframe.ui.myfriends.RequestUI;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: 验证消息, 我加入的群, 我的好友 (点击进入聊天)
 */
public class BookFragment extends Fragment {
	private ListView lv_book_fragment;
	/**
	 * Kept in step with names by index. Both lists are changed together only in the addressbook
	 * callback.
	 */
	private List<BookBean> friends = new ArrayList<BookBean>();
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.book_fragment, container, false);
		lv_book_fragment = (ListView) layout.findViewById(R.id.lv_book_fragment);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
		lv_book_fragment.setAdapter(adapter);
		layout.findViewById(R.id.tv_book_request).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), RequestUI.class));
			}
		});
		layout.findViewById(R.id.tv_book_group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyGroupUI.class));
			}
		});
		lv_book_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ChatDetialUI.class);
				intent.putExtra("username", names.get(position));
				// The chat id is the friend's Hyphenate id and the title is the same nickname the
				// row shows. chatType 1 opens a one-to-one chat.
				intent.putExtra("userId", friends.get(position).getHxID());
				intent.putExtra("chatType", 1);
				startActivity(intent);
			}
		});
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MyFriends hides the tabs when nobody is signed in, so there is no book to load then.
		String c = MyApplication.getInstance().getC();
		if (TextUtils.isEmpty(c)) {
			return;
		}
		NetworkUtils.getNetworkUtils().addressbook(c, new HttpBack<BookBean>() {
			@Override
			public void onSuccess(List<BookBean> list) {
				// Both lists are cleared and refilled in one pass, so index i still matches in
				// both before notifyDataSetChanged runs. An empty answer leaves just the two
				// header entries.
				friends.clear();
				names.clear();
				friends.addAll(list);
				for (BookBean bean : list) {
					names.add(bean.getUserNick());
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String tag, String msg) {
				// The application context is used, so the toast does not need getActivity(), which
				// is null once the fragment is detached.
				Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
