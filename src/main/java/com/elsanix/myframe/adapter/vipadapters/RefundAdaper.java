package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.beans.vip.MyRefundItemBean;

/**
 * Binds refund reasons. The holder's views are looked up once in setHolder and reused by
 * prepareData.
 */
public class RefundAdaper extends MyBaseAdapter<MyRefundItemBean, RefundAdaper.ViewHolder> {
    public RefundAdaper(Context context) {
        super(context);
    }

    @Override
    public int setInflate() {
        return R.layout.refund_reason_item;
    }

    @Override
    public ViewHolder setHolder(int i, View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.refund_text = (TextView) view.findViewById(R.id.refund_text);
        viewHolder.refund_choice = (CheckBox) view.findViewById(R.id.refund_choice);
        viewHolder.new_line=view.findViewById(R.id.new_line);
        return viewHolder;
    }

    @Override
    public void prepareData(ViewHolder viewHolder, int i, View view, ViewGroup viewGroup) {
        viewHolder.refund_text.setText(mList.get(i).getName());
        // Only the first row hides its divider line. No other row changes that visibility here.
        if (i == 0) {
            viewHolder.new_line.setVisibility(View.GONE);
        }
        // A checked item gets the highlight colour #ffc100 and a ticked box. Otherwise the box is
        // unticked and the text is black.
        if(mList.get(i).isIscheck()){
            viewHolder.refund_choice.setChecked(true);
            viewHolder.refund_text.setTextColor(Color.parseColor("#ffc100"));
        }else{
            viewHolder.refund_choice.setChecked(false);
            viewHolder.refund_text.setTextColor(Color.parseColor("#000000"));
        }
    }

    public class ViewHolder {
        private TextView refund_text;
        private CheckBox refund_choice;
        private View new_line;
    }
}
