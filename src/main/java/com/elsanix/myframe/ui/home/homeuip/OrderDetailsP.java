/*
 * Submits an order built from values the view supplies through OrderDetailsface, then sends the
 * user to a completion, order-detail or payment screen and finishes the current activity. It also
 * loads agreement data as an OrderDetailsBeanX and applies a coupon, each reporting back through
 * the same interface. The view must be able to answer getProID, getOrderCounts, getinfo and
 * getCouponCode when getOrderDetials runs, because those values are read as the request is built.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.beans.homebean.PayBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.ui.home.PayCompleteUI;
import com.elsanix.myframe.ui.home.PayUI;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.utils.NetworkUtils;

public class OrderDetailsP extends PresenterBase {
    private OrderDetailsface face;

    public OrderDetailsP(OrderDetailsface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    private SearchUIP presenter;

    public interface OrderDetailsface {

        String getProID();

        String getOrderCounts();

        String getinfo();
         void  getPayComment(PayBean payBean);
        void  getOrder(OrderDetailsBeanX orderDetails);

        void useYouHuiQuan(String result);
        void useYouHuiQuanFaile();

        String getCouponCode();

        void removeList();
    }
    /**
     * Product ID, count, info and coupon code are read from the view when the request is built.
     * getProID is read again on success, to clear its shared value and for the order-detail
     * screen.
     */
    public void getOrderDetials( ) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().submitOrders(face.getProID(), face.getOrderCounts(),face.getinfo(),face.getCouponCode(), new HttpBack<PayBean>() {
            // Set by both the success and the failure handler. If the end hook finds it still
            // false, neither handler ran, and the fixed message is shown through makeText.
            boolean resultState =false;
            @Override
            public void onSuccess(PayBean payBean) {
                resultState =true;
                super.onSuccess(payBean);
                face.getPayComment(payBean);
                // Clears the shared value stored under the product ID by writing an empty string,
                // then asks the view to remove its list.
                MUtils.getMUtils().setShared(face.getProID(),"");
                face.removeList();
                if(payBean.getIgnorePayPage() == 1){//不需要第二次支付
                    Intent intent = new Intent(getActivity(), PayCompleteUI.class);
                    intent.putExtra("underorder",payBean.getUnderorder());
                    getActivity().startActivity(intent);
                }else{
                    // The total price string is parsed as a double and truncated to int before the
                    // comparison. So 10000.99 becomes 10000 and goes to PayUI, while 10001 goes to
                    // MyOrderDetailUI.
                    if((int) Double.parseDouble(payBean.getTotalPrice())>10000){
                        Intent intent = new Intent(activity, MyOrderDetailUI.class);
                        intent.putExtra("underorder", payBean.getUnderorder());
                        intent.putExtra("totalPrice", payBean.getTotalPrice());
                        intent.putExtra("proTitle", payBean.getProTitle());
                        intent.putExtra("proId", face.getProID());
                        getActivity().startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), PayUI.class);
                        intent.putExtra("proTitle", payBean.getProTitle());
                        intent.putExtra("underorder", payBean.getUnderorder());
                        intent.putExtra("totalPrice", payBean.getTotalPrice());
                        getActivity().startActivity(intent);
                    }

                }
                // Finishes the current activity after starting the next screen, whichever branch
                // ran.
                getActivity().finish();
            }

            @Override
            public void onFailure(String tag, String msg) {

                resultState =true;
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                if (!resultState){
                    makeText("系统错误");
                }
                dismissProgressDialog();
            }
        });
    }
    /**
     * Passes type unchanged. On success the parsed OrderDetailsBeanX goes to getOrder and the
     * dialog is dismissed, then dismissed again in the end hook.
     */
    public void getAgreements( String type) {
        showProgressDialog();

        NetworkUtils.getNetworkUtils().getAgreements(type, new HttpBack<OrderDetailsBeanX>() {
            @Override
            public void onSuccess(OrderDetailsBeanX result) {
                super.onSuccess(result);
                face.getOrder(result);
                dismissProgressDialog();

            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);

            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends pid and node unchanged. The raw reply string goes to useYouHuiQuan on success, while
     * failure calls useYouHuiQuanFaile without the message.
     */
    public void useYouHuiQuan(String pid, String node) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().useYouHuiQuan(pid, node, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                face.useYouHuiQuan(result);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                face.useYouHuiQuanFaile();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        });
    }
}
