/*
 * List adapter that renders each product entry as a row with an image, title, city and date.
 * loadView builds a ViewHolder for the single layout from getViewId. The holder's annotated fields
 * are bound to views in that layout, and prepareData copies the bean's fields into them. The image
 * is loaded through the shared ImageLoader instance.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.utils.MyConfig;

public class DomesticResearchAdapter<T extends HomeProductsBean.DataBean.ProInfoBean.ProListBean>
		extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, this.getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		// Every position uses this one layout whatever the bean, so the list has a single row
		// type.
		return R.layout.home_hot_list_research_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		/**
		 * ViewInject ties each field below to the view with the given id in the inflated layout.
		 */
		@ViewInject(R.id.iv_home_show)
		private ImageView iv_home_show;
		@ViewInject(R.id.tv_products_detials)
		private TextView tv_products_detials;
		@ViewInject(R.id.tv_domestic_city)
		private TextView tv_domestic_city;
		@ViewInject(R.id.tv_domestic_time)
		private TextView tv_domestic_time;
		@ViewInject(R.id.tv_hot_research_detials)
		private TextView tv_hot_research_detials;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		/**
		 * Each field is set when non-empty, and a blank field clears the view's existing
		 * contents.
		 */
		@Override
		protected void prepareData() {
			// 城市数据的设置等
			if (!TextUtils.isEmpty(bean.getProTitle())) {
				tv_products_detials.setText(bean.getProTitle());
			} else {
				tv_products_detials.setText("");
			}

			if (!TextUtils.isEmpty(bean.getProCity())) {
				tv_domestic_city.setText(bean.getProCity());
			} else {
				tv_domestic_city.setText("");
			}

			if (!TextUtils.isEmpty(bean.getProDate())) {
				tv_domestic_time.setText(bean.getProDate());
			} else {
				tv_domestic_time.setText("");
			}

			// The image URL is the service_host_image string followed by proImg, e.g. "H" +
			// "p.jpg" gives "Hp.jpg". No image request is made when proImg is empty, and the image is
			// cleared.
			if (!TextUtils.isEmpty(bean.getProImg())) {
				// Display settings come from the shared MyConfig.options, and the host string is
				// read from resources each time the row is bound.
				ImageLoader.getInstance().displayImage(
						context.getResources().getString(R.string.service_host_image)
								+ bean.getProImg(), iv_home_show,
						MyConfig.options);
			} else {
				// Cancelling first stops an earlier load for this reused view from finishing later
				// and overwriting the cleared image.
				ImageLoader.getInstance().cancelDisplayTask(iv_home_show);
				iv_home_show.setImageDrawable(null);
			}
		}
	}

}
