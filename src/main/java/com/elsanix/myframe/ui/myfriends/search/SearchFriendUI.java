/*
 * Searches users by keyword and sends a Hyphenate contact request to the one chosen. search calls
 * NetworkUtils.scearchfriend and passes the results to SearchFriendAdapter. The adapter calls back
 * add(hxID) when a row's add action is used. add sends the request only if that id is not already
 * in ChatUtils's contact list.
 */
package com.elsanix.myframe.ui.myfriends.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.SearchFriendAdapter;
import com.elsanix.myframe.beans.SearchUserBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.ChatUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 搜索好友并发送好友申请
 */
@ContentView(R.layout.search_friend)
public class SearchFriendUI extends BaseUI implements SearchFriendAdapter.AddFriend {
	@ViewInject(R.id.et_search_friend)
	private EditText et_search_friend;
	@ViewInject(R.id.lv_search_friend)
	private ListView lv_search_friend;
	private SearchFriendAdapter<SearchUserBean> adapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("添加好友");
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		adapter = new SearchFriendAdapter<SearchUserBean>();
		// The adapter reaches add only through this reference.
		adapter.setAddFriend(this);
		lv_search_friend.setAdapter(adapter);
	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.tv_search_friend_search)
	private void search(View v) {
		String key = et_search_friend.getText().toString().trim();
		// Blank input is caught after trim, so the server is never asked with an empty key.
		if (TextUtils.isEmpty(key)) {
			makeText("请输入搜索内容");
			return;
		}
		NetworkUtils.getNetworkUtils().scearchfriend(key, new HttpBack<SearchUserBean>() {
			@Override
			public void onSuccess(List<SearchUserBean> list) {
				// The list goes to the adapter before the empty check, so an empty answer also
				// reaches it. The toast then explains why the list is blank.
				adapter.setList(list);
				if (list.isEmpty()) {
					makeText("没有找到该用户");
				}
			}

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
			}
		});
	}

	/**
	 * 发送好友申请 (环信); 对方在验证消息里同意后成为好友
	 */
	@Override
	public void add(String hxID) {
		// The contact list is keyed by Hyphenate id, so an existing friend gets a notice instead
		// of a second request.
		if (ChatUtils.getInstance().getContactList().containsKey(hxID)) {
			makeText(getString(R.string.user_already_in_contactlist));
			return;
		}
		// The confirmation toast follows right after addContact returns. No result of the request
		// is reported back here.
		EMClient.getInstance().contactManager().addContact(hxID, getString(R.string.Add_a_friend));
		makeText("添加成功，请等待对方验证");
	}
}
