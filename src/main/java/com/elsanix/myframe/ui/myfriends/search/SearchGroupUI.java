/*
 * Searches groups by keyword and sends a join request for the one chosen. search calls
 * NetworkUtils.scearchgroup and shows the MyGroupBean results in AddGroupAdapter. The adapter
 * calls back join(hxGroupId), which asks GroupP to add the current user to that group.
 */
package com.elsanix.myframe.ui.myfriends.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.chat.adapter.AddGroupAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.myfriends.GroupP;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 搜索群组并申请加入 (从我加入的群的"加入群"打开)
 */
@ContentView(R.layout.search_group)
public class SearchGroupUI extends BaseUI implements AddGroupAdapter.JoinToGroup {
	@ViewInject(R.id.et_search_group)
	private EditText et_search_group;
	@ViewInject(R.id.lv_search_group)
	private ListView lv_search_group;
	private AddGroupAdapter<MyGroupBean> adapter;
	private GroupP groupP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("加入群");
		setZhuangTaiLan();
		// No view interface is given. This screen uses GroupP only to send joinGroup.
		groupP = new GroupP(null, getActivity());
	}

	@Override
	protected void prepareData() {
		adapter = new AddGroupAdapter<MyGroupBean>();
		// Registers this screen as the callback the adapter uses to reach join.
		adapter.setJoinToGroup(this);
		lv_search_group.setAdapter(adapter);
	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.tv_search_group_search)
	private void search(View v) {
		String key = et_search_group.getText().toString().trim();
		// A blank key stops the search before any request is made.
		if (TextUtils.isEmpty(key)) {
			makeText("请输入搜索内容");
			return;
		}
		NetworkUtils.getNetworkUtils().scearchgroup(key, new HttpBack<MyGroupBean>() {
			@Override
			public void onSuccess(List<MyGroupBean> list) {
				adapter.setList(list);
				if (list.isEmpty()) {
					makeText("没有找到该群组");
				}
			}

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
			}
		});
	}

	/**
	 * Sends the signed-in user's id, the group's Hyphenate id and the user's own Hyphenate id.
	 * application.getUserBean() must be non-null here.
	 */
	@Override
	public void join(String hxGroupId) {
		// type 1 加入, GroupUI 退出时用 2
		groupP.joinGroup(application.getUserBean().getUserID(), hxGroupId, "1", application.getUserBean().getHxID());
	}
}
