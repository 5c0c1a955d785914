/*
 * Binds cancelled-order rows for a list. Each row fills order number, title, remark, price, a
 * formatted date and an image from one OrderListBean, always labels the order as cancelled, and
 * hides the cancel, pay, logistics and visa areas while showing a delete button. A tap on delete
 * hands the row's order number to the GetFresh callback given to the constructor, so the owner
 * decides what deleting and refreshing mean. A refund label appears only when the order state is
 * the string "3".
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.utils.MyConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VipOrderCancleAdapter<T extends MyOrderBean.DataBean.OrderInfoBean.OrderListBean> extends BaseListAdapter<T>{

    /**
     * One formatter serves every row; the pattern gives year, zero-padded month and zero-padded
     * day joined by hyphens.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Receives delete taps; only the one-argument constructor sets it, and the no-argument
     * constructor leaves it null.
     */
    private GetFresh getFresh;

    public VipOrderCancleAdapter() {

    }

    public VipOrderCancleAdapter(GetFresh getFresh) {

        this.getFresh = getFresh;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean,position));
    }

    @Override
    protected int getViewId(T bean, int position) {

        return R.layout.vip_order_item;
    }

    private class ViewHolder extends BaseViewHolder <T>{
        @ViewInject(R.id.vip_order_item_ordernum)
        private TextView vip_order_item_ordernum;//订单编号
        @ViewInject(R.id.vip_order_item_ordername)
        private TextView vip_order_item_ordername;//订单标题
        @ViewInject(R.id.vip_order_item_ordercontent)
        private TextView vip_order_item_ordercontent;//订单简介
        @ViewInject(R.id.vip_order_item_orderprice_num)
        private TextView vip_order_item_orderprice_num;//订单价格
        @ViewInject(R.id.vip_order_item_ordertime_num)
        private TextView vip_order_item_ordertime_num;//订单日期
        @ViewInject(R.id.vip_order_item_order_pay)
        private TextView vip_order_item_order_pay;//订单已取消
        @ViewInject(R.id.vip_order_item_image)
        private ImageView vip_order_item_image;//图片
        @ViewInject(R.id.go_to_cancel)
        private TextView go_to_cancel;//取消订单
        @ViewInject(R.id.go_to_pay)
        private TextView go_to_pay;//去支付
        @ViewInject(R.id.order_payment_operation)
        private LinearLayout order_payment_operation;//根据订单状态  变化付款布局
        @ViewInject(R.id.express)
        private RelativeLayout express;//物流信息
        @ViewInject(R.id.visa)
        private RelativeLayout visa;
        @ViewInject(R.id.delete_order)
        private TextView delete_order;//删除订单
        @ViewInject(R.id.vip_order_item_state)
        private TextView vip_order_item_state;//订单状态
        @ViewInject(R.id.vip_order_item_state_value)
        private TextView vip_order_item_state_value;//订单状态值
        @ViewInject(R.id.miniline_two)
        private View miniline_two;   //布局彩条线

        public ViewHolder(Context context, int layoutID)
        {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            // These three areas are hidden on every bind, because a cancelled order shows no
            // logistics, visa or divider line.
            express.setVisibility(View.GONE);
            visa.setVisibility(View.GONE);
            miniline_two.setVisibility(View.GONE);

            //订单编号
            if (!TextUtils.isEmpty(bean.getOrderNo())){
                // An empty order number leaves this text as it was, while title and remark below
                // are cleared to "" instead.
                vip_order_item_ordernum.setText(String.valueOf(bean.getOrderNo()));
            }
            //订单标题
            if (!TextUtils.isEmpty(bean.getOrderTitle())){
                vip_order_item_ordername.setText(bean.getOrderTitle());
            } else {
                vip_order_item_ordername.setText("");
            }
            //订单简介
            if (!TextUtils.isEmpty(bean.getOrderRemark())) {
                vip_order_item_ordercontent.setText(bean.getOrderRemark());
            } else {
                vip_order_item_ordercontent.setText("");
            }
            //订单价格
            if (!TextUtils.isEmpty(String.valueOf(bean.getOrderPrice()))){
                // The price is shown exactly as String.valueOf renders it, with no currency sign
                // or rounding added.
                vip_order_item_orderprice_num.setText(String.valueOf(bean.getOrderPrice()));
            }
            //订单时间
            if (!TextUtils.isEmpty(sdf.format(new Date(bean.getOrderTime()))))
                vip_order_item_ordertime_num.setText(sdf.format(new Date(bean.getOrderTime())));

            //图片
            if (!TextUtils.isEmpty(bean.getOrderImage())) {
                // A non-empty image address is loaded asynchronously through the shared
                // ImageLoader, using the app-wide display options from MyConfig.
                ImageLoader.getInstance().displayImage(bean.getOrderImage(), vip_order_item_image, MyConfig.options);
            } else {
                // With no address, any load still pending for this ImageView is cancelled and the
                // image is cleared, so a late load cannot put another order's picture into this
                // row.
                ImageLoader.getInstance().cancelDisplayTask(vip_order_item_image);
                vip_order_item_image.setImageDrawable(null);
            }
            // Every row of this adapter is a cancelled order, so the status text is fixed and both
            // cancel and pay are hidden, while the operation bar stays visible to hold the delete
            // button.
            vip_order_item_order_pay.setText("已取消");
            go_to_cancel.setVisibility(View.GONE);
            go_to_pay.setVisibility(View.GONE);
            order_payment_operation.setVisibility(View.VISIBLE);
            delete_order.setVisibility(View.VISIBLE);

            delete_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty order number never reaches the callback; an error message is shown
                    // through the adapter's makeText instead.
                    if (!TextUtils.isEmpty(bean.getOrderNo())) {
                        getFresh.OnFresh(bean.getOrderNo());
                    } else {
                        VipOrderCancleAdapter.this.makeText("订单有误");
                    }
                }
            });

            // The null check runs first so equals is never called on null; any other state, such
            // as "2" or null, hides both state views.
            if (bean.getOrderState() !=null && bean.getOrderState().equals("3")){
                vip_order_item_state.setVisibility(View.VISIBLE);
                vip_order_item_state_value.setVisibility(View.VISIBLE);
                vip_order_item_state_value.setText("退款成功");
            }else {
                vip_order_item_state.setVisibility(View.GONE);
                vip_order_item_state_value.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The owner implements this to act on a delete tap; OnFresh receives the tapped row's order
     * number, which is never empty.
     */
    public interface GetFresh{
         public void OnFresh(String orderno);
    }
}
