/*
 * Message panel with a confirm button. setContext sets the message text, the cancel button is
 * hidden, and clicks on confirm or the container go to the caller's listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * FileName: InvoiceComments
 */
public class InvoiceComments extends CommentPopUtils implements View.OnClickListener {

    public InvoiceComments(View v, Context context, int id) {
        super(v, context, id);
    }

    private TextView tv_canel;// 取消
    private TextView tv_ok;// 确定
    private TextView tv_mytrip_start_pop_context;
    private LinearLayout ll_home_comments;
    @Override
    public void initLayout(View layout, Context context) {
        tv_canel = (TextView) layout.findViewById(R.id.tv_canel);
        tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
        tv_mytrip_start_pop_context = (TextView) layout.findViewById(R.id.tv_mytrip_start_pop_context);
        ll_home_comments = (LinearLayout) layout.findViewById(R.id.ll_home_comments);
        // Hidden but still given the listener, so it forwards clicks again if it is made visible
        // elsewhere.
        tv_canel.setVisibility(View.GONE);
        tv_canel.setOnClickListener(this);
        ll_home_comments.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    /**
     * Sets the message text. The views exist once the constructor returns, so this can be called
     * at any time after that.
     */
    public void setContext(String s){
        tv_mytrip_start_pop_context.setText(s);
    }


    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
