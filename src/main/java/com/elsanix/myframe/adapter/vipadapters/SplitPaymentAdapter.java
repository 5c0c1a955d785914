/*
 * Lists the installments of a split payment, one row per SpliteOrderBean. Each row shows an
 * ordinal label, the price with a unit suffix and either a pending or a paid marker. setInflate
 * supplies the row layout, setHolder looks up its four views, and prepareData fills them for each
 * position. A tap on a pending marker goes to the base adapter's callback, and the row position
 * travels as the view's tag.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.beans.vip.SplitPaymentBean;

/**
 * The adapter itself is the click listener for every pending marker, so one onClick serves all
 * rows.
 */
public class SplitPaymentAdapter extends MyBaseAdapter<SplitPaymentBean.DataBean.SpliteOrderBean, SplitPaymentAdapter.SplitPaymentHolder> implements View.OnClickListener {
    public SplitPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public int setInflate() {
        return R.layout.split_payment_item;
    }

    @Override
    public SplitPaymentHolder setHolder(int i, View view) {
        SplitPaymentHolder splitPaymentHolder = new SplitPaymentHolder();
        splitPaymentHolder.split_payment_item_name = (TextView) view.findViewById(R.id.split_payment_item_name);
        splitPaymentHolder.split_payment_item_price = (TextView) view.findViewById(R.id.split_payment_item_price);
        splitPaymentHolder.split_payment_item_pay_wait = (TextView) view.findViewById(R.id.split_payment_item_pay_wait);
        splitPaymentHolder.split_payment_item_pay_success = (TextView) view.findViewById(R.id.split_payment_item_pay_success);
        return splitPaymentHolder;
    }

    @Override
    public void prepareData(SplitPaymentHolder splitPaymentHolder, int i, View view, ViewGroup viewGroup) {
        // Only positions 0 to 4 get a label. A sixth or later row keeps whatever name text its
        // view already holds.
        switch (i) {
            case 0:
                splitPaymentHolder.split_payment_item_name.setText("第一笔：");
                break;
            case 1:
                splitPaymentHolder.split_payment_item_name.setText("第二笔：");
                break;
            case 2:
                splitPaymentHolder.split_payment_item_name.setText("第三笔：");
                break;
            case 3:
                splitPaymentHolder.split_payment_item_name.setText("第四笔：");
                break;
            case 4:
                splitPaymentHolder.split_payment_item_name.setText("第五笔：");
                break;
        }
        // The price is concatenated with the unit, so a price of "200" shows as "200元".
        splitPaymentHolder.split_payment_item_price.setText(mList.get(i).getPrice() + "元");
        // Only the exact string "0" counts as unpaid. Any other value, null included, shows the
        // paid marker.
        if ("0".equals(mList.get(i).getIsPay())) {
            splitPaymentHolder.split_payment_item_pay_wait.setVisibility(View.VISIBLE);
            splitPaymentHolder.split_payment_item_pay_success.setVisibility(View.GONE);
        } else {
            splitPaymentHolder.split_payment_item_pay_wait.setVisibility(View.GONE);
            splitPaymentHolder.split_payment_item_pay_success.setVisibility(View.VISIBLE);
        }
        // The listener and the tag are set on every bind, so a reused row view always carries the
        // position of the row it currently shows.
        splitPaymentHolder.split_payment_item_pay_wait.setOnClickListener(this);
        splitPaymentHolder.split_payment_item_pay_wait.setTag(i);
    }

    class SplitPaymentHolder {
        private TextView split_payment_item_name;
        private TextView split_payment_item_price;
        private TextView split_payment_item_pay_wait;
        private TextView split_payment_item_pay_success;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed on unchanged, and the receiver reads its Integer tag to find
        // the installment. callback must be set before any tap.
        callback.onClick(v);
    }
}
