/*
 * Loads one page of album images for the MyClubUIface view. It parses the response with Gson,
 * reports the total page count, then either replaces or appends the list depending on the
 * requested page. The progress dialog is dismissed on success, on failure and again in onHttpOver.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyPhotoBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的画册P层
 * 
 */
public class MyClubUIP extends PresenterBase {
	private MyClubUIface face;

	public MyClubUIP(MyClubUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 获取 我的画册的数据
	 */
	public void getMyPuLish(String type, final String pager) {
		showProgressDialog();
		// The request always uses "N" and a page size of "10". Only the page number and type vary.
		NetworkUtils.getNetworkUtils().getMyPhotoLibrarys("N", "10", pager,
				type, new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						MyPhotoBean photoBean = gson.fromJson(t,
								MyPhotoBean.class);
						List<MyPhotoBean.DataBean.ImgListBean> list = photoBean.getData()
								.getImgList();
						// The page total is set before the list is delivered, so the view knows
						// the limit when it handles the new items.
						face.setPagerTotal(photoBean.getData().getPageTotal());
						face.getDatas();
						// For example, a pager of "1" replaces the list with setMyClub. A pager of
						// "2" appends through addMyClub.
						if ("1".equals(pager)) {
							face.setMyClub(list);
						} else {
							face.addMyClub(list);
						}
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						dismissProgressDialog();

					}

					@Override
					public void onHttpOver() {
						super.onHttpOver();
						// Dismissing here as well covers any path that ends the request without
						// reaching the other two callbacks.
						dismissProgressDialog();
					}

				});

	}

	/**
	 * vip 我的画册接口
	 * 
	 */
	public interface MyClubUIface {
		/**
		 * 回传我的画册数据
		 */
		public void setMyClub(List<MyPhotoBean.DataBean.ImgListBean> list);

		/**
		 * 上拉加载我的画册数据
		 */
		public void addMyClub(List<MyPhotoBean.DataBean.ImgListBean> list);

		/**
		 * 设置画册分页界面
		 * 
		 * @param page
		 */

		public void setPagerTotal(int page);

		public void getDatas();
	}

}
