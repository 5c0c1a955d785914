/*
 * Builds popup rows for traveler entries showing gender, name and card number text, with a check
 * box. Each row is inflated once per position and kept in a position-keyed map, and later calls
 * reuse that view and only reset the check box from the item's checked flag. setList replaces the
 * list and empties the map so the rows are built again. The sex code "0" or "1" is turned into one
 * of two fixed labels here.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;

import java.util.HashMap;
import java.util.List;

/**
 * 联系人
 */

public class TravelInfoPopupwindowAdapter<T extends ContactsInformationBean.DataBean.TravelerBean> extends
		BaseAdapter {
	private List<T> mList;
	private LayoutInflater inflater;
	/**
	 * A single holder field shared across calls, reassigned each time getView runs.
	 */
	private ViewHolder viewHolder;
	private Context context;
	private Boolean flag ;
	
	
	/**
	 * Position-to-row cache used in place of convertView recycling; getView reads it before
	 * inflating.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	public static final String TAG = "TravelInfoPopupwindowAdapter";
	
	public TravelInfoPopupwindowAdapter(List<T> mList, Context context) {
		this.mList = mList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setList(List<T> list) {
		this.mList = null;
		this.mList = list;
		lmap.clear();
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		// A missing entry means this position has not been built since the last setList.
		if (lmap.get(position) == null) {
            view = inflater.inflate(R.layout.travel_info_layout_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.sex = (TextView) view.findViewById(R.id.sex);
            viewHolder.card_id = (TextView) view.findViewById(R.id.card_id);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.card = (TextView) view.findViewById(R.id.card);
            viewHolder.choice = (CheckBox) view.findViewById(R.id.choice);
            //赋值
            if(mList.get(position).getSex()!=null && !TextUtils.isEmpty(mList.get(position).getSex())){
            	if ("0".equals(mList.get(position).getSex())) {
            		viewHolder.sex.setText("女");
            	}else if ("1".equals(mList.get(position).getSex())) {
            		viewHolder.sex.setText("男");
                }
            }
            // These fields are filled only when the row is first created; setList clears the cache
            // so rows are rebuilt for a new list.
            viewHolder.name.setText(mList.get(position).getName());
            viewHolder.card_id.setText(mList.get(position).getUsercard());
            viewHolder.card.setText("身份证");
            lmap.put(position, view);
            view.setTag(viewHolder);
        } else {
            view = lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
		
		// Evaluated on every call, so the check box follows the item's checked flag even on a
		// cached row.
		if(mList.get(position).isChecked() ){
			viewHolder.choice.setChecked(true);
		}else {	
		    viewHolder.choice.setChecked(false);
		}

		return view;
	}

	private static class ViewHolder {
		//性别
		private TextView sex;
		//身份证/hulie
		private TextView card_id;
		//姓名证
		private TextView name;
		//身份证
		private TextView card;
		private CheckBox choice;
	}

}
