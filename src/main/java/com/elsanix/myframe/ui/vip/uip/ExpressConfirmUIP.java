/*
 * Confirms shipment for one order bean and reports the result to the view by list position. The
 * position the caller passes is captured and returned unchanged in getConfirmSuccess. The server's
 * error text goes to getConfirmFailure. The constructor stores a plain Context and does not call
 * setActivity.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.content.Context;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.ExpressConfirmBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 确认物流的P层
 * 
 */
public class ExpressConfirmUIP extends PresenterBase {

	private ExpressConfirmInface inface;
	private Context context;

	public ExpressConfirmUIP(ExpressConfirmInface inface, Context context) {
		this.inface = inface;
		this.context = context;
	}

	/**
	 * 确认发货的请求
	 * 
	 * @param bean
	 * @param position
	 */
	public void setLogisticsNews(final ExpressConfirmBean bean,
			final int position) {
		// Position is final so the anonymous callback can return it, letting the view update the
		// matching row.
		NetworkUtils.getNetworkUtils().setExpressConfirm(bean,
				new HttpBack<String>() {

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						// The error string from the request is forwarded as is for the view to
						// display.
						inface.getConfirmFailure(error);
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						inface.getConfirmSuccess(position);
					}

					// Only calls super, so this presenter adds no end-of-request work.
					@Override
					public void onHttpOver(List<String> ts) {
						super.onHttpOver(ts);
					}
				});
	}

	/**
	 * 确认订单接口
	 * 
	 */
	public interface ExpressConfirmInface {
		/**
		 * 获取成功
		 */
		public void getConfirmSuccess(int position);

		/**
		 * 获取失败
		 * 
		 * @param netErrorInfo
		 */
		public void getConfirmFailure(String netErrorInfo);
	}

}
