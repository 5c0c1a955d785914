/*
 * A screen for paying an order that has been split into several parts. onResume and onNewIntent
 * ask SplitPaymentUIP for the parent order named by the "orderNumber" extra, and the result comes
 * back through getSplitPayment, which fills the header, the totals and the list of parts. Each
 * unpaid part opens PayUI. When the parent order is marked paid, getSplitPayment builds a popup
 * and asks MyMaterialUIP for mailing details; the reply arrives in getMaterial, which shows that
 * popup. The popup field comments is therefore always created before getMaterial can use it.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.adapter.vipadapters.SplitPaymentAdapter;
import com.elsanix.myframe.beans.MyMaterialBean;
import com.elsanix.myframe.beans.vip.SplitPaymentBean;
import com.elsanix.myframe.pop.TongZhiComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.PayUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.home.homeuip.MyMaterialUIP;
import com.elsanix.myframe.ui.mymaterial.MyLogisticsNewsUI;
import com.elsanix.myframe.ui.vip.uip.SplitPaymentUIP;
import com.elsanix.myframe.views.MyListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拆单支付
 */
@ContentView(R.layout.activity_split_payment)
public class SplitPaymentUI extends BaseUI implements SplitPaymentUIP.SplitPaymentInface, MyMaterialUIP.OnPayComleteUiInface {
    private SplitPaymentUIP splitPaymentUIP;

    @ViewInject(R.id.split_payment_name)
    private TextView split_payment_name;
    @ViewInject(R.id.split_payment_img)
    private ImageView split_payment_img;
    @ViewInject(R.id.split_payment_order_number_content)
    private TextView split_payment_order_number_content;
    @ViewInject(R.id.split_payment_order_price_content)
    private TextView split_payment_order_price_content;
    @ViewInject(R.id.split_payment_order_time_content)
    private TextView split_payment_order_time_content;
    @ViewInject(R.id.split_payment_list)
    private MyListView split_payment_list;
    @ViewInject(R.id.split_payment_wait_price)
    private TextView split_payment_wait_price;
    @ViewInject(R.id.split_payment_pay_price)
    private TextView split_payment_pay_price;

    private SplitPaymentAdapter splitPaymentAdapter;
    private TongZhiComments comments;
    private MyMaterialUIP materialUIP;
    private int TAG=0;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        split_payment_name = (TextView) F(R.id.split_payment_name);
        split_payment_img = (ImageView) F(R.id.split_payment_img);
        split_payment_order_number_content = (TextView) F(R.id.split_payment_order_number_content);
        split_payment_order_price_content = (TextView) F(R.id.split_payment_order_price_content);
        split_payment_order_time_content = (TextView) F(R.id.split_payment_order_time_content);
        split_payment_list = (MyListView) F(R.id.split_payment_list);
        split_payment_wait_price = (TextView) F(R.id.split_payment_wait_price);
        split_payment_pay_price = (TextView) F(R.id.split_payment_pay_price);
        setTitle("拆单支付");

    }

    @Override
    protected void prepareData() {
        splitPaymentAdapter = new SplitPaymentAdapter(this);
        // The presenter is created here, and onResume relies on it already existing when it
        // requests the order.
        splitPaymentUIP = new SplitPaymentUIP(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the paid state of each part after returning from
        // PayUI.
        splitPaymentUIP.getSplitPayment(getIntent().getStringExtra("orderNumber"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes this request and every later getIntent read (time,
        // getProID, isCollect) use the new order's extras instead of the first one's.
        setIntent(intent);
        splitPaymentUIP.getSplitPayment(getIntent().getStringExtra("orderNumber"));
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick({R.id.split_payment_img, R.id.split_payment_name})
    public void getTo(View view) {
        Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
        // Passes through the product extras this screen was opened with, so the caller must supply
        // them for the detail screen to load.
        intent.putExtra("getProID", getIntent().getStringExtra("getProID"));
        intent.putExtra("isCollect", getIntent().getStringExtra("isCollect"));
        startActivity(intent);
    }

    @Override
    public void getSplitPayment(final SplitPaymentBean bean) {
        split_payment_name.setText(bean.getData().getProductTitle());
        split_payment_order_number_content.setText(bean.getData().getParentOrderNumber());
        split_payment_order_price_content.setText(bean.getData().getParentOrderPrice() + "元");
        String time = getIntent().getStringExtra("time");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The "time" extra arrives either as already readable text containing 年, 月 or 日, which is
        // shown as is, or as a millisecond count, which is formatted as yyyy-MM-dd; the extra must
        // be present, because contains is called on it directly.
        if (time.contains("年") || time.contains("月") || time.contains("日")) {
            split_payment_order_time_content.setText(time);
        } else {
            split_payment_order_time_content.setText(sdf.format(new Date(Long.valueOf(time))));
        }
        // The amount still to pay is the parent price minus the amount paid, cut to a whole number
        // by the int cast: 1000.5 minus 300 shows 700.
        split_payment_wait_price.setText((int) (Double.parseDouble(bean.getData().getParentOrderPrice()) - Double.parseDouble(bean.getData().getPaymentMoney())) + "");
        split_payment_pay_price.setText(bean.getData().getPaymentMoney() + "");
        splitPaymentAdapter.setList(bean.getData().getSpliteOrder());
        // The callback captures this response's bean, so each reload installs a new callback that
        // points at the latest list.
        splitPaymentAdapter.setCallback(new MyBaseAdapter.Callback() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.split_payment_item_pay_wait://去支付
                        Intent intent = new Intent(getActivity(), PayUI.class);
                        intent.putExtra("proTitle", bean.getData().getProductTitle());
                        // The clicked view's tag is cast to int and used as an index into the part
                        // list, so the adapter must tag the pay button with its row position.
                        intent.putExtra("underorder", bean.getData().getSpliteOrder().get((int) view.getTag()).getOrderNumber());
                        intent.putExtra("totalPrice", bean.getData().getSpliteOrder().get((int) view.getTag()).getPrice());
                        // Tells PayUI that the order number given is one part of a split order,
                        // not a whole order.
                        intent.putExtra("isSplitPayment", "1");
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
        split_payment_list.setAdapter(splitPaymentAdapter);
        // The mailing-details check only starts once the parent order is marked as paid with "1";
        // otherwise comments stays unset and getMaterial is never triggered.
        if ("1".equals(bean.getData().getParentOrderIspay())) {
            // The popup is anchored to the product name view and uses the shared trip popup layout
            // with cancel and confirm buttons.
            comments = new TongZhiComments(split_payment_name, getActivity(), R.layout.mytrip_start_pop);
            comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_canel://取消
                            comments.dismiss();
                            break;
                        // Confirming opens the logistics screen for the parent order and closes
                        // this screen, so pressing back does not return here.
                        case R.id.tv_ok://是
                            comments.dismiss();
                            Intent local = new Intent(getActivity(), MyLogisticsNewsUI.class);
                            local.putExtra("underorder", getIntent().getStringExtra("orderNumber"));
                            startActivity(local);
                            back();
                            break;
                    }
                }

            });
            // A new presenter is made on each paid reload, so every resume or new intent can ask
            // again and may show the popup again.
            materialUIP=new MyMaterialUIP(this,getActivity());
            materialUIP.getMaterial(getIntent().getStringExtra("orderNumber"));
        }
    }

    @Override
    public void getMaterial(MyMaterialBean myMaterialBean) {
        if (myMaterialBean.getData() != null && !TextUtils.isEmpty(myMaterialBean.getData().toString())) {
            // The prompt appears only when the server reports mailing material for the order; any
            // other reply leaves the screen without a popup.
            if (myMaterialBean.getData().isHasMaterial() == true) {
                comments.setContext("请完善邮寄信息");
                comments.showAtLocation();
            }
        }

    }
}
