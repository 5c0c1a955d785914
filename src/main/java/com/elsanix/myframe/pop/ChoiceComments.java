/*
 * Prompt popup with cancel and OK buttons. The caller sets the message with setContext and may
 * store an AppBean with setResult. Every click on the buttons or the outer layout goes to the
 * listener kept by CommentPopUtils.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.AppBean;

/**
 * 功能描述：选择初始的pop
 */
public class ChoiceComments extends CommentPopUtils implements View.OnClickListener {
    private TextView tv_canel, tv_ok;
    private TextView tv_mytrip_start_pop_context;
    private RelativeLayout ll_home_comments;
    /**
     * 传回的结果为 AppBean
     */
    private AppBean result;

    public ChoiceComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        tv_canel = (TextView) v.findViewById(R.id.tv_canel);
        tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        tv_mytrip_start_pop_context = (TextView) v.findViewById(R.id.tv_mytrip_start_pop_context);
        ll_home_comments = (RelativeLayout) v.findViewById(R.id.ll_home_comments);
        tv_canel.setOnClickListener(this);
        ll_home_comments.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
    }

    /**
     * Returns whatever setResult stored. Nothing in this class fills it, so it stays null until
     * the caller sets it.
     */
    public AppBean getResult() {
        return result;
    }

    public void setResult(AppBean result) {
        this.result = result;
    }

    /**
     * Takes message text, not an Android Context, and shows it in the prompt view. It needs
     * initLayout to have run first.
     */
    public void setContext(String context) {
        tv_mytrip_start_pop_context.setText(context);
    }
}
