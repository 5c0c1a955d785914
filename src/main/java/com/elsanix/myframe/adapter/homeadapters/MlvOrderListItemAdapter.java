/*
 * Fills a contact row with the contact's name, phone and relation. The adapter only supplies the
 * fixed order_list_item layout, and the ViewHolder does the binding in prepareData.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;

/**联系人列表的adapter**/
  public class MlvOrderListItemAdapter<T extends OrderWriterBean.ContactsBean> extends BaseListAdapter<T>{

	@Override
	protected BaseViewHolder<T> loadView(Context context, T mBean, int position) {
		return new ViewHolder(context,getViewId(mBean, position));
	}
	@Override
	protected int getViewId(T mBean, int position) {
		return R.layout.order_list_item;
	}

    private class ViewHolder extends BaseViewHolder<T>{
    	@ViewInject(R.id.tv_name)
    	private TextView tv_name;
    	@ViewInject(R.id.tv_phone)
    	private TextView tv_phone;
    	@ViewInject(R.id.tv_guanxi)
    	private TextView tv_guanxi;
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Each field is set only when its value is non-empty; an empty value leaves whatever
			// text the view already holds.
			if (!TextUtils.isEmpty(bean.getLinkName())){
             tv_name.setText(bean.getLinkName());
        }
			if (!TextUtils.isEmpty(bean.getLinkTel())){
				tv_phone.setText(bean.getLinkTel());
			}
			if (!TextUtils.isEmpty(bean.getRelation())) {
				// The relation is shown after a fixed Chinese label rather than on its own.
				tv_guanxi.setText("关系："+bean.getRelation());
			}
			
		}
			
    }
 
}
