/*
 * Detail screen for one group. It shows the group's icon as a background and as a rounded avatar,
 * along with the name and remark taken from the MyGroupBean passed in the intent. Once loading
 * finishes, it asks GroupP for the members and shows up to three of their avatars and the total
 * count. The member row opens GroupMemberUI. The exit button sends a leave request that closes
 * this screen on success.
 */
package com.elsanix.myframe.ui.myfriends;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MemeberBean;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.MyConfig;

import java.util.List;

/**
 * 群ui
 * 
 */
@ContentView(R.layout.group)
public class GroupUI extends BaseUI implements GroupP.GroupUIface {
	@ViewInject(R.id.iv_group_bg)
	private ImageView iv_group_bg;
	@ViewInject(R.id.iv_group_icon)
	private ImageView iv_group_icon;
	@ViewInject(R.id.tv_group_name)
	private TextView tv_group_name;
	@ViewInject(R.id.tv_group_remark)
	private TextView tv_group_remark;
	@ViewInject(R.id.tv_group_num)
	private TextView tv_group_num;
	
	/**
	 * Three avatar preview slots, filled in order by setList from the first three members.
	 */
	@ViewInject(R.id.iv_group_memeber_2)
	private ImageView iv_group_memeber_2;
	@ViewInject(R.id.iv_group_memeber_3)
	private ImageView iv_group_memeber_3;
	@ViewInject(R.id.iv_group_memeber_4)
	private ImageView iv_group_memeber_4;

	private GroupP groupP;
	private MyGroupBean myGroup;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("群名称");
		groupP = new GroupP(this, getActivity());
		// Requires a Serializable MyGroupBean extra named group; every line below reads from it,
		// so launching without the extra fails here.
		myGroup = (MyGroupBean) getIntent().getSerializableExtra("group");
		 
		// The same icon is loaded twice: with plain options for the background and with rounded
		// options for the avatar.
		ImageLoader.getInstance().displayImage(myGroup.getGroupIcon(), iv_group_bg, MyConfig.options);
		ImageLoader.getInstance().displayImage(myGroup.getGroupIcon(), iv_group_icon, MyConfig.optionsRound);
		tv_group_name.setText(myGroup.getGroupName());
		tv_group_remark.setText(myGroup.getGroupRemark());
	}

	@Override
	protected void prepareData() {
	}
	
	@Override
	public void onLoadOver() {
		// The member fetch starts in onLoadOver rather than prepareData, after myGroup has been
		// read in setControlBasis.
		groupP.getGroupMember(myGroup.getHxGroupId());
	}
	
	
	/**
	 * 成员
	 * 
	 * @param v
	 */
	@OnClick(R.id.rl_group_member)
	private void toMemeber(View v) {
		Intent intent = new Intent(getActivity(), GroupMemberUI.class);
		// GroupMemberUI reads this hxGroupId extra to fetch the full list.
		intent.putExtra("hxGroupId", myGroup.getHxGroupId());
		startActivity(intent);
	}
	
	/**
	 * 退出
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_group_exit)
	private void groupExit(View v) {
		// Takes the current user's ids from the application's user bean; "2" is the type value
		// passed to GroupP.exitGroup.
		groupP.exitGroup(application.getUserBean().getUserID(),myGroup.getHxGroupId(),"2",application.getUserBean().getHxID());
	}
	
	@Override
	public void setList(List<MemeberBean> list) {
		// Shows one slot per member up to three. For 5 members, slots 2, 3 and 4 show members 0, 1
		// and 2, and the label reads 全部人员 5人. For 0 members, no slot is touched and the label
		// shows 0人. Slots are only switched to visible here, never hidden again.
		if (list.size() == 1) {
			iv_group_memeber_2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getUserIcon(),
					iv_group_memeber_2, MyConfig.optionsRound);
		} else if (list.size() == 2) {
			iv_group_memeber_2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getUserIcon(),
					iv_group_memeber_2, MyConfig.optionsRound);
			iv_group_memeber_3.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(1).getUserIcon(),
					iv_group_memeber_3, MyConfig.optionsRound);
		} else if (list.size() >= 3) {
			iv_group_memeber_2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getUserIcon(),
					iv_group_memeber_2, MyConfig.optionsRound);
			iv_group_memeber_3.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(1).getUserIcon(),
					iv_group_memeber_3, MyConfig.optionsRound);
			iv_group_memeber_4.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(2).getUserIcon(),
					iv_group_memeber_4, MyConfig.optionsRound);				
		} 
		tv_group_num.setText("全部人员   " + list.size() + "人");
	}
	
	
}
