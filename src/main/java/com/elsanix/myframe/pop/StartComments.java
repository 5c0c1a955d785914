/*
 * Two-button notice popup whose cancel button depends on an AppBean result. setResult stores the
 * bean and copies its update flag into isUpdate, and initLayout hides the cancel button when that
 * flag is 0. Both buttons and the ll_home_comments container forward taps to the inherited
 * onClickListener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.AppBean;

public class StartComments extends CommentPopUtils implements View.OnClickListener{
    private TextView tv_canel,tv_ok,tv_mytrip_start_pop_context;
    private AppBean result;
    /**
     * Read only in initLayout; it stays 0 until setResult runs, and 0 hides cancel.
     */
    private int isUpdate;
    private LinearLayout ll_home_comments;


	public StartComments(View v, Context context, int idPop) {
		super(v, context, idPop);
	}

	@Override
	public void initLayout(View v, Context context) {
        tv_canel = (TextView) v.findViewById(R.id.tv_canel);
        tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        tv_mytrip_start_pop_context = (TextView) v.findViewById(R.id.tv_mytrip_start_pop_context);
        ll_home_comments= (LinearLayout) v.findViewById(R.id.ll_home_comments);
        if(isUpdate==0){
            tv_canel.setVisibility(View.GONE);
        }
        tv_canel.setOnClickListener(this);
        ll_home_comments.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

	}


    /**
     * Needs initLayout to have found the text view first.
     */
    public void setContext(String s){
        tv_mytrip_start_pop_context.setText(s);
    }

    public AppBean getResult() {
        return result;
    }

    public void setResult(AppBean result) {
        this.result = result;
        // Both result and its data must be non-null, or this throws NullPointerException.
        isUpdate = getResult().getData().getUpdate();

    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {

            onClickListener.onClick(v);
        }

    }
}
