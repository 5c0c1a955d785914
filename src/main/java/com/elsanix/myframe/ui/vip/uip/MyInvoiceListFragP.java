/*
 * Loads a paged invoice list and feeds it to a view. getInvoiceList requests one page through
 * NetworkUtils, parses the JSON reply with Gson into MyVipInvoiceBean, and passes the page count
 * and the rows to MyInvoiceListFragface. Page "1" replaces the view's list and any other page is
 * appended to it. The progress dialog inherited from PresenterBase is shown before the request and
 * dismissed in every callback. The view's getDatas is called from onHttpOver and onFailure.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyVipInvoiceBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyInvoiceListFragP extends PresenterBase {
    public MyInvoiceListFragface face;

    public MyInvoiceListFragP(MyInvoiceListFragface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * pager is a page number held as a string and compared as text, so for pager "3" the rows go
     * to addContent rather than setContent.
     */
    public void getInvoiceList(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getInvoiceList("10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyVipInvoiceBean myVipInvoiceBean = gson.fromJson(result, MyVipInvoiceBean.class);
                List<MyVipInvoiceBean.DataBean.InvoiceListBean> orderList = myVipInvoiceBean.getData().getInvoiceList();
                // totalPage arrives as a string and is parsed here. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException, so neither setContent nor
                // addContent is then reached.
                face.setPagerTotal(Integer.parseInt(myVipInvoiceBean.getData().getPage().getTotalPage()));
                if ("1".equals(pager)) {
                    face.setContent(orderList);
                } else {
                    face.addContent(orderList);
                }
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getDatas();
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                face.getDatas();
                dismissProgressDialog();
            }
        });
    }

    public interface MyInvoiceListFragface {
        public void setContent(List<MyVipInvoiceBean.DataBean.InvoiceListBean> orderList);

        public void addContent(List<MyVipInvoiceBean.DataBean.InvoiceListBean> orderList);

        public void setPagerTotal(int pagerTotal);

        public void getDatas();
    }
}
