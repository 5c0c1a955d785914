/*
 * Shows the tag strings from the array given to setSs, plus one trailing cell that offers to add a
 * tag and reports taps through the ToTagUI callback. The item count comes from this array, not
 * from the base class list. setSs is therefore how data comes in, and it refreshes the view
 * itself.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.ViewDataBean;

/**
 * 标签
 *
 */
public class TagAdapter<T extends ViewDataBean> extends BaseListAdapter<T> {
	
	String[] ss;
	
	private ToTagUI toTagUI;
	
	public void setToTagUI(ToTagUI toTagUI) {
		this.toTagUI = toTagUI;
	}
	
	@Override
	public int getCount() {
		// With no array there is only the add cell; three tags give four cells.
		return ss == null ? 1 : ss.length + 1;
	}
	
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.mytrip_chose_grid_check_item;
	}
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_grid_show_title)
		private TextView tv_grid_show_title;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		
		@Override
		protected void prepareData() {
			// Position 4 always hides its text, whether that cell would hold ss[4] or the add
			// label.
			if (position == 4) {
				tv_grid_show_title.setVisibility(View.GONE);
			} else {
				// Position p shows ss[p] while p+1 is at most the length; with 2 tags, positions 0
				// and 1 show tags and position 2 becomes the add cell.
				if (ss != null && (position + 1) <= ss.length) {
					tv_grid_show_title.setText(ss[position]);
				} else {
					// last item opens the add-tag screen
					tv_grid_show_title.setText("+ 添加标签");
					tv_grid_show_title.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (toTagUI != null) {
								toTagUI.to();
							}
						}
					});
				}
			}
		}
	}
	
	public void setSs(String[] ss) {
		this.ss = ss;
		notifyDataSetChanged();
	}
	
	public interface ToTagUI {
		
		void to();
	}
}
