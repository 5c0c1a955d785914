/*
 * Loads paged product lists for a list view and reports results through the StudyTourGuoNeiFace
 * callbacks. Each of the three request methods shows the progress dialog and asks NetworkUtils for
 * ten products per page. It parses the JSON reply with Gson into HomeProductsBean and passes the
 * page total, then the product list, to the view. A pager of "1" goes to getProductsAtgn and any
 * other pager goes to addProductsAtgn. The dialog is dismissed on success and on failure, and
 * getDatas runs from onHttpOver.
 */
package com.elsanix.myframe.ui.mylernen.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class CommentStudyP extends PresenterBase{
	private StudyTourGuoNeiFace face;
	private CommentStudyP presenter;
	public CommentStudyP(StudyTourGuoNeiFace face, FragmentActivity activity){
		this.face=face;
		setActivity(activity);
	}
	/**
	 * Implemented by the view. In every onSuccess below, setPagerTotal is called before
	 * getProductsAtgn or addProductsAtgn for the same reply.
	 */
	public interface StudyTourGuoNeiFace{
		//获取数据
		public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> productlist);
		public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> productlist);
		//获取整个页码
		public void setPagerTotal(int pager);
		//加载失败
		public void getDatas();
	}
	//获取产品列表数据
	public void getProductLists(final String pager,String city){
		showProgressDialog();
		// The page size is fixed at "10"; pager and city are handed to NetworkUtils unchanged.
		NetworkUtils.getNetworkUtils().getProductLists("10",pager,city,new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				final HomeProductsBean homeProductsBean= gson.fromJson(t, HomeProductsBean.class);
				List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList = homeProductsBean.getData().getProInfo().getProList();
				// The page total arrives as a string and is parsed here; a value that is not a
				// plain integer makes Integer.parseInt throw before any list reaches the view.
				face.setPagerTotal(Integer.parseInt(homeProductsBean.getData().getProInfo().getPageTotal()));
				// Only the exact string "1" counts as the first page, so "01" or " 1" go to
				// addProductsAtgn; calling equals on the literal also keeps a null pager from
				// throwing.
				if ("1".equals(pager)){
					face.getProductsAtgn(homeProductsBeanList);
				}else {
					face.addProductsAtgn(homeProductsBeanList);
				}
				dismissProgressDialog();
			}
			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				// getDatas is called from this hook only, which also runs after onFailure.
				face.getDatas();
			}
		});
	}
	//获取产品列表数据
	public void getProductLists(final String pager){
		showProgressDialog();
		// Same flow as the city overload, but it calls the NetworkUtils overload that takes an
		// empty city and an extra 1.
		NetworkUtils.getNetworkUtils().getProductLists("10",pager,"",1,new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				final HomeProductsBean homeProductsBean= gson.fromJson(t, HomeProductsBean.class);
				List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList = homeProductsBean.getData().getProInfo().getProList();
				face.setPagerTotal(Integer.parseInt(homeProductsBean.getData().getProInfo().getPageTotal()));
				if ("1".equals(pager)){
					face.getProductsAtgn(homeProductsBeanList);
				}else {
					face.addProductsAtgn(homeProductsBeanList);
				}
				dismissProgressDialog();
			}
			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				face.getDatas();
			}
		});
	}
	//根据分类id,获取产品列表数据
	public void getProductListsByCity(final String pager,final String areaId,String tabTagId){
		showProgressDialog();
		// The argument order is tabTagId before areaId, the reverse of this method's own
		// parameters.
		NetworkUtils.getNetworkUtils().getProductListsByCity("10",pager,tabTagId,areaId,new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				final HomeProductsBean homeProductsBean= gson.fromJson(t, HomeProductsBean.class);
				List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList = homeProductsBean.getData().getProInfo().getProList();
				face.setPagerTotal(Integer.parseInt(homeProductsBean.getData().getProInfo().getPageTotal()));
				if ("1".equals(pager)){
					face.getProductsAtgn(homeProductsBeanList);
				}else {
					face.addProductsAtgn(homeProductsBeanList);
				}
				dismissProgressDialog();
			}
			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				face.getDatas();
			}
		});
	}
}
