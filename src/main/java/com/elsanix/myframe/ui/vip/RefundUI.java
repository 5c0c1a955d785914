/*
 * Shows one order's details passed in through the launching Intent and lets the user pick exactly
 * one refund reason and submit it. setControlBasis reads the extras and starts the warning request
 * through RefundUIP. prepareData fills the order fields and wires the reason list. The
 * getOrederRefundWarning callback turns the returned reasons into list rows and shows the warning
 * text. The click listener keeps at most one row checked and mirrors it in refundReason, which
 * submission sends with the order number to RefundP; onScuess then closes the screen.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.RefundAdaper;
import com.elsanix.myframe.beans.vip.MyRefundBean;
import com.elsanix.myframe.beans.vip.MyRefundItemBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.vip.uip.RefundP;
import com.elsanix.myframe.ui.vip.uip.RefundUIP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能：用户申请退款
 */
@ContentView(R.layout.activity_refund_layout)
public class RefundUI extends BaseUI implements RefundUIP.OnPayComleteUiInface,RefundP.RefundInface {

    public static final String TAG = "RefundUI";
    @ViewInject(R.id.split_payment_name)//订单名称
    private TextView split_payment_name;
    @ViewInject(R.id.split_payment_order_number_content)//订单编号
    private TextView split_payment_order_number_content;
    @ViewInject(R.id.split_payment_order_price_content)//商品单价
    private TextView split_payment_order_price_content;
    @ViewInject(R.id.split_payment_order_time_content)//下单时间
    private TextView split_payment_order_time_content;
    @ViewInject(R.id.split_payment_img)//图片
    private ImageView split_payment_img;
    @ViewInject(R.id.refund_reason)
    private ListView refund_reason;
    @ViewInject(R.id.split_payment_explain_line1)
    private TextView split_payment_explain_line1;
    @ViewInject(R.id.refund_submission)
    private TextView refund_submission;

    private RefundUIP refundUIP;
    private RefundP refundP;
    private RefundAdaper refundAdaper;
    /**
     * Rows built from the server's reasons in getOrederRefundWarning; the item click listener
     * iterates this list, so it must be set before the first tap on a row.
     */
    private ArrayList<MyRefundItemBean> myRefundItemBeans;

    private String orderNumber;//订单编号
    private String title;//订单名称
    private String price;//商品单价
    private String time;//下单时间
    private String proId;//商品ID
    /**
     * Name of the checked reason row, or null when no row is checked; submission only sends a
     * request when it is non-null.
     */
    private String refundReason;
    private String isCollect;//收藏





    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("申请退费");

        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");
        title = intent.getStringExtra("title");
        price = intent.getStringExtra("price");
        time = intent.getStringExtra("time");
        // Read under the key "getProID", the same key getTo puts back when it opens
        // TravelDetialsUI.
        proId = intent.getStringExtra("getProID");
        isCollect = intent.getStringExtra("isCollect");

        refundUIP = new RefundUIP(this,getActivity());
        // Only the order number is sent here; the reasons and warning come back through
        // getOrederRefundWarning, which uses refundAdaper created in prepareData.
        refundUIP.getOrederRefundWarning(orderNumber);

        refundP = new RefundP(this,getActivity());

    }

    @Override
    protected void prepareData() {
        split_payment_name.setText(title);
        split_payment_order_number_content.setText(orderNumber);
        split_payment_order_price_content.setText(price);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The time extra is either already formatted text containing a year, month or day
        // character, which is shown unchanged, or a millisecond count, which is parsed with
        // Long.valueOf and formatted as yyyy-MM-dd in the device's default time zone; any other
        // text makes Long.valueOf throw NumberFormatException.
        if (time.contains("年")||time.contains("月")||time.contains("日")){
            split_payment_order_time_content.setText(time);
        }else {
            split_payment_order_time_content.setText(sdf.format(new Date(Long.valueOf(time))));
        }


        refundAdaper = new RefundAdaper(getActivity());
        refund_reason.setAdapter(refundAdaper);
        refund_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Position of the checked row, or -1 for none; it lives in this listener object, not
            // in the activity, and is kept apart from the flags on the beans.
            int currentNum=-1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Every row is unchecked first, so at most one row stays checked whichever branch
                // follows.
                for (MyRefundItemBean myRefundItemBean : myRefundItemBeans){
                    myRefundItemBean.setIscheck(false);
                }



                // Three cases: with nothing selected the tapped row is picked, tapping the
                // selected row clears the choice, and tapping another row moves it. For example,
                // tapping row 2, then row 2 again, then row 0 leaves currentNum at 2, then -1,
                // then 0, with refundReason set to row 2's name, then null, then row 0's name.
                if (currentNum == -1)
                {
                    myRefundItemBeans.get(position).setIscheck(true);
                    refundReason = myRefundItemBeans.get(position).getName();
                    currentNum = position;
                }
                else if (currentNum == position)
                {
                    for (MyRefundItemBean myRefundItemBean : myRefundItemBeans){
                        myRefundItemBean.setIscheck(false);
                    }
                    refundReason = null;
                    currentNum=-1;
                }
                else if (currentNum != position)
                {
                    for (MyRefundItemBean myRefundItemBean : myRefundItemBeans){
                        myRefundItemBean.setIscheck(false);
                    }
                    myRefundItemBeans.get(position).setIscheck(true);
                    refundReason = myRefundItemBeans.get(position).getName();
                    currentNum = position;
                }






                // Redraws the rows so the check marks match the flags just changed.
                refundAdaper.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onLoadOver() {

    }


    /**
     * 查看详情
     * @param view
     */
    @OnClick({R.id.split_payment_img,R.id.split_payment_name})
    public void getTo(View view){
        Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
        intent.putExtra("getProID",proId);
        intent.putExtra("isCollect",isCollect);
        startActivity(intent);
    }


    /**
     * 提交
     */
    @OnClick(R.id.refund_submission)
    public void submission(View view){
        if (refundReason!=null){
            refundP.setRefund(orderNumber,refundReason);
        }else {
            Toast.makeText(this,"请选择退款说明", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getOrederRefundWarning(MyRefundBean.DataBean dataBean) {

        // A new list replaces any earlier one, with one unchecked row per reason string in the
        // order the server sent them.
        myRefundItemBeans = new ArrayList<>();
        for (String s:dataBean.getReason()){
            MyRefundItemBean myRefundItemBean = new MyRefundItemBean();
            myRefundItemBean.setName(s);
            myRefundItemBeans.add(myRefundItemBean);
        }
        refundAdaper.setList(myRefundItemBeans);

        // The warning is rendered from HTML markup, not shown as plain text.
        split_payment_explain_line1.setText(Html.fromHtml(dataBean.getWarning()));

    }

    @Override
    public void onScuess() {
        // A completed refund request simply closes this screen.
        back();
    }
}
