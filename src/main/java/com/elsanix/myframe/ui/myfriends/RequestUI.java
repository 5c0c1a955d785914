/*
 * Shows the stored friend-invitation messages in a list and marks them as read. prepareData loads
 * every message from InviteMessgeDao, hands the list to NewFriendsMsgAdapter for the ListView, and
 * then resets the stored unread invitation count to zero.
 */
package com.elsanix.myframe.ui.myfriends;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.chat.adapter.NewFriendsMsgAdapter;
import com.elsanix.myframe.chat.dao.InviteMessgeDao;
import com.elsanix.myframe.chat.domain.InviteMessage;
import com.elsanix.myframe.ui.BaseUI;

import java.util.List;

/**
 * Description:<有新的人加为好友，显示验证信息<br>
 */
@ContentView(R.layout.request)
public class RequestUI extends BaseUI {

	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.lv_request)
	private ListView lv_request;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("验证消息");
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		InviteMessgeDao dao = new InviteMessgeDao(this);
		// The list is read once here and bound as it is; nothing in this class reloads it while
		// the screen stays open.
		List<InviteMessage> msgs = dao.getMessagesList();
	      //设置adapter
		NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1, msgs);
		lv_request.setAdapter(adapter);
		// The count is reset only after the adapter is set, so opening this screen counts every
		// listed invitation as seen.
		dao.saveUnreadMessageCount(0);
	}
	
	@OnClick(R.id.iv_home)
	private void test(View v){
		
	}

	@Override
	public void onLoadOver() {
		
		
	}

}
