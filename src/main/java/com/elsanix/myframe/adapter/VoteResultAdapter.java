/*
 * Lists vote options, each name preceded by a 1-based number. When type is "1", the count column
 * shows each option's votes followed by a fixed unit label; otherwise it shows a fixed prompt to
 * vote. setType does not refresh the list, so the type must be set before data is bound or the
 * adapter notified afterwards.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.ContentDetailBean;

/**
 * 投票结果 适配器
 *
 */
public class VoteResultAdapter<T extends ContentDetailBean.DataBean.VoteOptionBean> extends BaseListAdapter<T> {
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vote_result;
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_vote_option)
		private TextView tv_vote_option;
		@ViewInject(R.id.tv_vote_num)
		private TextView tv_vote_num;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		
		@Override
		protected void prepareData() {
			// Position 0 shows "1." followed by the option name.
			tv_vote_option.setText(String.valueOf(position + 1) + "." + bean.getVoteName());
			if ("1".equals(type)) {
				tv_vote_num.setText(bean.getVoteCount() + "票");
			} else {
				tv_vote_num.setText("请投票");
			}
		}
	}
	
	/**
	 * Defaults to "0", so counts stay hidden until setType("1") is called.
	 */
	private String type = "0";
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
}
