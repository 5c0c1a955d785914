/*
 * Lists users found by a search; each row has an avatar, a nickname and an add button. prepareData
 * loads the icon with ImageLoader using the rounded options from MyConfig. It wires the add button
 * to the AddFriend callback with the user's HxID. setAddFriend must be called before any button is
 * tapped, because the click handler calls the callback without a null check.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.SearchUserBean;
import com.elsanix.myframe.utils.MyConfig;

public class SearchFriendAdapter<T extends SearchUserBean> extends BaseListAdapter<T> {
	
	
	public interface AddFriend {
		public void add(String userNumber);
	}
	
	private AddFriend addFriend;
	
	public void setAddFriend(AddFriend addFriend) {
		this.addFriend = addFriend;
	}
	
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.search_friend_item;
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_search_friend)
		private ImageView iv_search_friend;
		@ViewInject(R.id.tv_search_friend)
		private TextView tv_search_friend;
		@ViewInject(R.id.tv_search_friend_add)
		private TextView tv_search_friend_add;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		
		@Override
		protected void prepareData() {
			// TextUtils.isEmpty treats null and "" alike, so both show the fixed fallback label.
			tv_search_friend.setText(TextUtils.isEmpty(bean.getUserNick()) ? "匿名" : bean.getUserNick());
			ImageLoader.getInstance().displayImage(bean.getUserIcon(), iv_search_friend, MyConfig.optionsRound);
			tv_search_friend_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addFriend.add(bean.getHxID());
				}
			});
		}
	}
	
}
