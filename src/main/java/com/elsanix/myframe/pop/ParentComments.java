/*
 * Agreement popup that exposes its WebView so the caller can load the text, and forwards both the
 * close area and the confirm button to one click listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 家长协议: the agreement text in wv_xieyi (the caller loads it), with close and confirm. Clicks go
 * to the caller's listener.
 */
public class ParentComments extends CommentPopUtils implements View.OnClickListener {
    /**
     * Public and null until initLayout runs, so content can be loaded only after that.
     */
    public WebView wv_xieyi;
    private LinearLayout ll_parents;
    private TextView tv_order_check;

    public ParentComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        wv_xieyi = (WebView) v.findViewById(R.id.wv_xieyi);
        ll_parents = (LinearLayout) v.findViewById(R.id.ll_parents);
        tv_order_check = (TextView) v.findViewById(R.id.tv_order_check);
        // The caller tells close from confirm by view id; the popup itself does not dismiss.
        ll_parents.setOnClickListener(this);
        tv_order_check.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
