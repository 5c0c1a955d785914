/*
 * Backs an invoice application form with three independent requests. getMoney loads money data for
 * an order, getInvoiceContent loads invoice content data, and setInvoice submits the application.
 * The two loaders parse the reply with Gson and hand the bean to VipInvoiceApplyFragPInfo.
 * setInvoice instead shows a success message through makeText. None of the three shows or
 * dismisses a progress dialog, and nothing in the class ties them to a calling order.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyVipInvoiceContentBean;
import com.elsanix.myframe.beans.vip.MyVipInvoiceMoneyBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class VipInvoiceApplyFragP extends PresenterBase {

    private VipInvoiceApplyFragPInfo info;

    public VipInvoiceApplyFragP(VipInvoiceApplyFragPInfo info, FragmentActivity activity) {
        this.info = info;
        setActivity(activity);
    }

    /**
     * The parsed MyVipInvoiceMoneyBean goes to info.getMoney whole, without its fields being read
     * here.
     */
    public void getMoney(String ordernumber) {
        NetworkUtils.getNetworkUtils().getInvoiceMoney(ordernumber, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyVipInvoiceMoneyBean myVipInvoiceMoneyBean = gson.fromJson(result, MyVipInvoiceMoneyBean.class);
                info.getMoney(myVipInvoiceMoneyBean);
            }
        });
    }

    /**
     * The five form values are passed to NetworkUtils.setInvoice in the same order; itemType is
     * the only int among them.
     */
    public void setInvoice(String address, int itemType, String orderNo, String type, String header) {
        NetworkUtils.getNetworkUtils().setInvoice(address, itemType, orderNo, type, header, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The success text is shown without parsing the reply, so any onSuccess call
                // counts as an accepted application.
                makeText("申请成功");
            }
        });
    }

    /**
     * Takes no order number, unlike getMoney, and hands the parsed MyVipInvoiceContentBean to
     * info.getInvoiceContent.
     */
    public void getInvoiceContent() {
        NetworkUtils.getNetworkUtils().getInvoiceContent(new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyVipInvoiceContentBean myVipInvoiceContentBean = gson.fromJson(result, MyVipInvoiceContentBean.class);
                info.getInvoiceContent(myVipInvoiceContentBean);
            }
        });
    }

    public interface VipInvoiceApplyFragPInfo {
        public void getMoney(MyVipInvoiceMoneyBean myVipInvoiceMoneyBean);

        public void getInvoiceContent(MyVipInvoiceContentBean myVipInvoiceContentBean);
    }

}
