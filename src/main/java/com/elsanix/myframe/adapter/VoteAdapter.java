/*
 * Edits the options of a vote; each row holds a text field for one option and a delete control.
 * prepareData binds the field to the item at its position and writes typed text back into that
 * item through a TextWatcher. Delete removes the item from the base class list and then refreshes.
 * Reading the options back from the list after editing therefore gives what the user typed.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.VoteBean;

public class VoteAdapter<T extends VoteBean> extends BaseListAdapter<T> {
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vote_option;
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_vote_option_del)
		private TextView tv_vote_option_del;
		@ViewInject(R.id.et_vote_option)
		private EditText et_vote_option;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		
		@Override
		protected void prepareData() {
			// the first two options cannot be deleted
			if (position <= 1) {
				tv_vote_option_del.setVisibility(View.INVISIBLE);
			} else {
				tv_vote_option_del.setVisibility(View.VISIBLE);
			}
			tv_vote_option_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removal shifts later items down by one and the refresh rebinds the rows.
					// Deleting the third of four options moves the old fourth option to position
					// 2, where its hint number becomes 3.
					list.remove(position);
					notifyDataSetChanged();
				}
			});
			// An empty option gets a hint numbered from its position, so position 0 shows number
			// 1. Its text is set to "" so the hint is what shows.
			if (TextUtils.isEmpty(list.get(position).getVote())) {
				et_vote_option.setHint("选项" + (position + 1));
				et_vote_option.setText("");
			} else {
				et_vote_option.setText(list.get(position).getVote());
			}
			et_vote_option.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				public void afterTextChanged(Editable s) {
					// Each edit is stored on the item at this holder's position, keeping the list
					// in step with the field.
					list.get(position).setVote(s.toString());
				}
			});
		}
	}
	
}
