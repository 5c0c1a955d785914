/*
 * Screen listing the groups the current user has joined. MyGroupP reloads the list on every resume
 * and passes it back through setData into a GroupAdapter. Tapping a group opens ChatDetialUI as a
 * group chat. The header button drops down a group-search popup anchored to the right header area.
 */
package com.elsanix.myframe.ui.myfriends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.chat.adapter.GroupAdapter;
import com.elsanix.myframe.pop.SearchGroupPipUtils;
import com.elsanix.myframe.ui.BaseUI;

import java.util.List;

/**
 * 我加入的群ui
 * 
 * 
 */
@ContentView(R.layout.my_group)
public class MyGroupUI extends BaseUI implements MyGroupP.MyGroupUIface {
	@ViewInject(R.id.list)
	private ListView list;
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;

	private MyGroupP myGroupP;

	private GroupAdapter<MyGroupBean> groupAdapter;
	private SearchGroupPipUtils searchGroupPipUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setZhuangTaiLan();
		setTitle("我加入的群");
		myGroupP = new MyGroupP(this, getActivity());
		groupAdapter=new GroupAdapter<MyGroupBean>();
		list.setAdapter(groupAdapter);
		rightVisible(R.drawable.friend_menu);
		// The popup is built once with the list view and the pop_search_group layout and reused
		// for each tap of the header button.
		searchGroupPipUtils = new SearchGroupPipUtils(list, getActivity(), R.layout.pop_search_group);
	}

	@Override
	protected void prepareData() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent2 = new Intent(MyGroupUI.this, ChatDetialUI.class);
				// The group name goes in as username, and the group's hxGroupId goes in as userId;
				// chatType 2 is the value used here for group chats.
				intent2.putExtra("username", ((MyGroupBean) groupAdapter.getItem(position)).getGroupName());
				intent2.putExtra("chatType", 2);
				intent2.putExtra("userId", ((MyGroupBean) groupAdapter.getItem(position)).getHxGroupId());
				// Launched with request code 0; the list is refreshed by onResume when this screen
				// comes back into view.
				startActivityForResult(intent2, 0);
			}
		});
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than once in prepareData picks up groups joined or left on other
		// screens.
		myGroupP.getGroupList(application.getUserBean().getUserID());
	}

	/**
	 * 右边点击效果
	 * 
	 * @param v
	 */
	@OnClick(R.id.iv_friend_addfriend)
	private void rightClick(View v) {
		// Shows the search popup below ll_right.
		searchGroupPipUtils.showAsDropDown(ll_right);
	}

	@Override
	public void setData(List<MyGroupBean> list) {
		// Replaces the adapter's contents with the freshly loaded groups.
		groupAdapter.setList(list);
	}
}
