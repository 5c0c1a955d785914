/*
 * Binds unpaid VIP orders to list rows, each built from one fixed layout, and gives each row pay
 * and cancel actions. The adapter creates a holder per row. The holder's prepareData fills in the
 * order number, title, remark, price, date and image, then wires the two buttons. Paying checks
 * the order fields and opens either the order detail screen or the payment screen, depending on
 * split status. Cancelling opens a confirm popup. Confirming asks the shared presenter to delete
 * the order and calls the host's GetFresh callback. The holder implements the presenter's callback
 * interface, and its onDelSucess shows a toast.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;
import com.elsanix.myframe.pop.CancleOrderComments;
import com.elsanix.myframe.ui.home.PayUI;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.uip.MyOrderDetailUIP;
import com.elsanix.myframe.utils.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 待支付状态
 */
public class VipOrderUnpayAdapter<T extends MyOrderBean.DataBean.OrderInfoBean.OrderListBean> extends BaseListAdapter<T> {
    /**
     * Host callback supplied at construction and shared by the cancel handler of every row.
     */
    private GetFresh getFresh;
    /**
     * Holds the popup from the most recent cancel click. Each click replaces it before wiring, and
     * the popup's own listener reads this field to dismiss it.
     */
    private CancleOrderComments cancleOrderComments;
    /**
     * Shared by all rows. Each prepareData call replaces it with a presenter bound to that row's
     * holder, and the confirm handler reads it only at click time.
     */
    private MyOrderDetailUIP myOrderDetailUIP;

    /**
     * One yyyy-MM-dd formatter for all rows, created once, using the device's default locale and
     * time zone.
     */
    private final SimpleDateFormat sdf;

    /**
     * Every row gets a new holder built from the layout that getViewId returns.
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    public VipOrderUnpayAdapter(GetFresh getFresh) {
        this.getFresh = getFresh;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * The same layout for every bean and position.
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_order_item;
    }

    /**
     * Holds one row's views, annotated for xUtils injection by layout id. It is also the callback
     * target the presenter is built with.
     */
    private class ViewHolder extends BaseViewHolder<T> implements MyOrderDetailUIP.MyOrderDetailUIface {
        @ViewInject(R.id.vip_order_item_ordername)
        private TextView vip_order_item_ordername;
        @ViewInject(R.id.vip_order_item_ordernum)
        private TextView vip_order_item_ordernum;
        @ViewInject(R.id.vip_order_item_ordercontent)
        private TextView vip_order_item_ordercontent;
        @ViewInject(R.id.vip_order_item_orderprice_num)
        private TextView vip_order_item_orderprice_num;
        @ViewInject(R.id.vip_order_item_order_pay)
        private TextView vip_order_item_order_pay;
        @ViewInject(R.id.vip_order_item_ordertime_num)
        private TextView vip_order_item_ordertime_num;
        @ViewInject(R.id.vip_order_item_image)
        private ImageView vip_order_item_image;
        @ViewInject(R.id.express)
        private RelativeLayout express;
        @ViewInject(R.id.visa)
        private RelativeLayout visa;
        @ViewInject(R.id.miniline_two)
        private View miniline_two;
        @ViewInject(R.id.express_see)
        private TextView express_see;
        @ViewInject(R.id.order_payment_operation)
        private LinearLayout order_payment_operation;
        @ViewInject(R.id.go_to_cancel)
        private TextView go_to_cancel;
        @ViewInject(R.id.go_to_pay)
        private TextView go_to_pay;//去支付

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Unpaid rows hide the express block, the visa block and the second divider, and show
            // the pay/cancel bar before any field is read.
            express.setVisibility(View.GONE);
            visa.setVisibility(View.GONE);
            miniline_two.setVisibility(View.GONE);
            order_payment_operation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getOrderNo())) {
                vip_order_item_ordernum.setText(String.valueOf(bean.getOrderNo()));
            }
            // An empty title or remark clears its view. Other empty fields skip setText, so the
            // view keeps its layout default or its previous text.
            if (!TextUtils.isEmpty(bean.getOrderTitle())) {
                vip_order_item_ordername.setText(bean.getOrderTitle());
            } else {
                vip_order_item_ordername.setText("");
            }
            if (!TextUtils.isEmpty(bean.getOrderRemark())) {
                vip_order_item_ordercontent.setText(bean.getOrderRemark());
            } else {
                vip_order_item_ordercontent.setText("");
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getOrderPrice()))) {
                vip_order_item_orderprice_num.setText(String.valueOf(bean.getOrderPrice()));
            }
            // The order time becomes a Date and is shown as a four-digit year, two-digit month and
            // two-digit day.
            if (!TextUtils.isEmpty(sdf.format(new Date(bean.getOrderTime())))) {
                vip_order_item_ordertime_num.setText(sdf.format(new Date(bean.getOrderTime())));
            }
            if (!TextUtils.isEmpty(bean.getOrderImage())) {
                ImageLoaderUtils.loadImageServie(bean.getOrderImage(), vip_order_item_image);
            } else {
                // Cancels any image load still pending for this view so it cannot fill the view
                // after it has been cleared.
                ImageLoader.getInstance().cancelDisplayTask(vip_order_item_image);
                vip_order_item_image.setImageDrawable(null);
            }

            // Only state "0" changes the status label. Any other state leaves the label's text and
            // visibility as they were.
            if (bean.getOrderState() != null && !TextUtils.isEmpty(bean.getOrderState())) {
                switch (bean.getOrderState()) {
                    case "0":
                        vip_order_item_order_pay.setVisibility(View.VISIBLE);
                        vip_order_item_order_pay.setText("待支付");
                        order_payment_operation.setVisibility(View.VISIBLE);
                        break;
                }
            }
            //支付接口
            go_to_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both target screens receive the order number, price and title as extras. A
                    // row missing any of them shows an error toast instead.
                    if (!TextUtils.isEmpty(bean.getOrderNo()) && !TextUtils.isEmpty(bean.getOrderPrice()) && !TextUtils.isEmpty(bean.getOrderTitle())) {
                        // Split status "1" or "2" opens the detail screen, which also receives the
                        // product id and collect flag. Any other value, null included, goes
                        // straight to payment.
                        if ("1".equals(bean.getSplitStatus()) || "2".equals(bean.getSplitStatus())) {
                            Intent intent = new Intent(context, MyOrderDetailUI.class);
                            intent.putExtra("underorder", bean.getOrderNo());
                            intent.putExtra("totalPrice", bean.getOrderPrice());
                            intent.putExtra("proTitle", bean.getOrderTitle());
                            intent.putExtra("proId", bean.getProid());
                            intent.putExtra("isCollect", bean.getIsCollect());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PayUI.class);
                            intent.putExtra("underorder", bean.getOrderNo());
                            intent.putExtra("totalPrice", bean.getOrderPrice());
                            intent.putExtra("proTitle", bean.getOrderTitle());
                            context.startActivity(intent);
                        }

                    } else {
                        VipOrderUnpayAdapter.this.makeText("订单数据存在错误，请重新下单");
                    }

                }
            });
            //接口二：创建uip对象
            myOrderDetailUIP = new MyOrderDetailUIP(this);

            go_to_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup for each click, anchored to the cancel button and built from the
                    // confirm layout.
                    cancleOrderComments = new CancleOrderComments(go_to_cancel, context, R.layout.vip_myorder_detail_iscancle);
                    cancleOrderComments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Tapping the blank area or "no" only closes the popup.
                                case R.id.vip_my_order_detail_bottom:
                                    //空白
                                    cancleOrderComments.dismiss();
                                    break;
                                case R.id.tv_vip_myorder_iscancle_no:
                                    //否
                                    cancleOrderComments.dismiss();
                                    break;
                                case R.id.tv_vip_myorder_iscancle_yes:
                                    //是
                                    //接口一：删除该订单
                                    if (!TextUtils.isEmpty(bean.getOrderNo()) && "0".equals(bean.getOrderState())) {
                                        myOrderDetailUIP.delOrderDetail(bean.getOrderNo());
                                        // The host is told to refresh right after the delete call,
                                        // not from onDelSucess, and gets the order number so it
                                        // can drop that row. The toast waits for onDelSucess.
                                        getFresh.OnFresh(bean.getOrderNo());
                                    }
                                    cancleOrderComments.dismiss();
                                    break;
                            }
                        }

                    });
                    cancleOrderComments.showAtLocation();
                }
            });
        }

        /**
         * 取消订单成功后
         */
        @Override
        public void onDelSucess() {
            Toast.makeText(context, "取消成功", Toast.LENGTH_LONG).show();
        }

        /**
         * The detail content and people callbacks leave the row unchanged.
         */
        @Override
        public void setMyOtderDetailContent(MyOrderDetailBean.DataBean data) {

        }

        @Override
        public void setMyOrderDetailPeople(List<MyOrderDetailBean.DataBean.PeopleBean> people) {

        }
    }

    /**
     * Implemented by the host. Its argument is the number of the order being cancelled.
     */
    public interface GetFresh {
        void OnFresh(String otdno);
    }
}
