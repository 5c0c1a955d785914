/*
 * Screen listing every member of one group. It reads the group id from the launching intent and
 * asks GroupMemberP for the members. When the list arrives through setList, it goes into
 * GroupMemberAdapter. Tapping a member opens UserInfoUI for that member's hxID.
 */
package com.elsanix.myframe.ui.myfriends;

import com.elsanix.myframe.ui.UserInfoUI;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MemeberBean;
import com.elsanix.myframe.chat.adapter.GroupMemberAdapter;
import com.elsanix.myframe.ui.BaseUI;

import java.util.List;

/**
 * 群成员
 * 
 * 
 */
@ContentView(R.layout.group_member)
public class GroupMemberUI extends BaseUI implements AdapterView.OnItemClickListener,GroupMemberP.GroupMemberUIface {
	@ViewInject(R.id.lv_group_member)
	private ListView lv_group_member;

	private GroupMemberP groupMemberP;
	
	private GroupMemberAdapter<MemeberBean> groupMemberAdapter;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	public void onLoadOver() {
	}

	@Override
	protected void setControlBasis() {
		setTitle("群成员");
		// Presenter, adapter and click listener are set up here, before prepareData triggers the
		// fetch, so setList always has an adapter to fill.
		groupMemberP=new GroupMemberP(this, getActivity());
		groupMemberAdapter = new GroupMemberAdapter<MemeberBean>();
		lv_group_member.setAdapter(groupMemberAdapter);
		lv_group_member.setOnItemClickListener(this);
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		// Expects a String extra named hxGroupId; GroupUI's member button supplies it.
		groupMemberP.getGroupMember(getIntent().getStringExtra("hxGroupId"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	 
		Intent intent = new Intent(getActivity(),
				UserInfoUI.class);
		// The row position indexes the adapter's current list, so the tapped row's member is the
		// one whose hxID is passed on.
		intent.putExtra("hxID", groupMemberAdapter.getItem(position).getHxID());
		startActivity(intent);
		
	}

	@Override
	public void setList(List<MemeberBean> list) {
		// Replaces the adapter's contents with the fetched members.
		groupMemberAdapter.setList(list);
	}
	
	

}
