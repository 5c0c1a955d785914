/*
 * Ends shipping for an order. A progress dialog is shown before the request and closed in
 * onHttpOver. On success it returns the user to TabUI on its first tab and closes the current
 * activity. The ExpressDestroyInface passed in declares no methods, so results reach the user only
 * through this navigation.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.ExpressDestroyBean;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 结束发货的P层
 * 
 */
public class ExpressDestroyUIP extends PresenterBase {

	private ExpressDestroyInface inface;

	public ExpressDestroyUIP(ExpressDestroyInface inface,
			FragmentActivity activity) {
		this.inface = inface;
		setActivity(activity);
	}

	/**
	 * 结束发货的请求
	 * 
	 * @param bean
	 */
	public void setLogisticsNews(final ExpressDestroyBean bean) {
		// The dialog opened here is dismissed only in onHttpOver, not in onSuccess or onFailure.
		showProgressDialog();

		NetworkUtils.getNetworkUtils().setExpressDestroy(bean,
				new HttpBack<String>() {

					@Override
					public void onFailure(String failureCode, String error) {
						// A failure keeps the user on the current screen with no extra message
						// from this class.
						super.onFailure(failureCode, error);
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// Order matters. TabUI is started first, then TAB1 is selected through the
						// static TabUI accessor, and only then is this activity finished.
						Intent intent = new Intent(getActivity(), TabUI.class);
						activity.startActivity(intent);
						TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
						activity.finish();
					}

					@Override
					public void onHttpOver(List<String> ts) {
						super.onHttpOver(ts);
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 结束发货
	 * 
	 */
	public interface ExpressDestroyInface {
	}
}
