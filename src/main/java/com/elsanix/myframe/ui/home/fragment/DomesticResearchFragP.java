/*
 * Fetches one page of products through the network helper and passes the parsed result back to a
 * view through a callback interface. Each request shows a progress dialog, asks for ten items of
 * the page with category flag "0", parses the JSON with Gson, and reports the page total. It then
 * either replaces or appends the list, depending on whether the page is "1". The dialog is
 * dismissed on success or failure, and the view is told when the request is over.
 */
package com.elsanix.myframe.ui.home.fragment;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class DomesticResearchFragP extends PresenterBase{

    private DomesticResearchFragface face;
    private DomesticResearchFragP presenter;

    public DomesticResearchFragP(DomesticResearchFragface face, FragmentActivity activity){
        this.face = face;
        // Hands the activity to the base presenter before any request is made.
        setActivity(activity);
    }
    //获取国内研学产品列表
    public void getProductLists(final String pager) {
        showProgressDialog();
        // Page size "10", the requested page, and flag "0"; the international list sends "1" in
        // this place.
        NetworkUtils.getNetworkUtils().getProductLists("10",pager, "0",new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                HomeProductsBean homeProductsBean = gson.fromJson(result, HomeProductsBean.class);
                List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList = homeProductsBean.getData().getProInfo().getProList();
                // The page total comes as text and is parsed, so "4" gives 4, while non-numeric
                // text would make parseInt throw.
                face.setPagerTotal(Integer.parseInt(homeProductsBean.getData().getProInfo().getPageTotal()));

                // Compares as strings: "1" replaces the list, and "2" or any other page appends.
                if ("1".equals(pager)) {
                    face.getProductsAtgn(homeProductsBeanList);
                } else {
                    face.addProductsAtgn(homeProductsBeanList);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                // Lets the view reset its refresh layout once the request is over.
                face.getDatas();
            }
        });
    }

    /**
     * In onSuccess the presenter calls setPagerTotal first, then exactly one of getProductsAtgn or
     * addProductsAtgn.
     */
    public interface DomesticResearchFragface{
        void getDatas();
        void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList);

        void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanLists);

        void setPagerTotal(int pagerTotal);
    }
}
