/*
 * Two-button message popup: initLayout finds cancel, ok, the message text and the ll_home_comments
 * container, and every tap on the three clickable views goes to the inherited onClickListener,
 * which tells them apart by id. setContext sets the message and works only after initLayout has
 * run.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

public class TongZhiComments extends CommentPopUtils implements View.OnClickListener{
    private TextView tv_canel,tv_ok,tv_mytrip_start_pop_context;
    private LinearLayout ll_home_comments;


	public TongZhiComments(View v, Context context, int idPop) {
		super(v, context, idPop);
	}

	@Override
	public void initLayout(View v, Context context) {
        tv_canel = (TextView) v.findViewById(R.id.tv_canel);
        tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        tv_mytrip_start_pop_context = (TextView) v.findViewById(R.id.tv_mytrip_start_pop_context);
        ll_home_comments= (LinearLayout) v.findViewById(R.id.ll_home_comments);

        tv_canel.setOnClickListener(this);
        ll_home_comments.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

	}
    public void setContext(String s){
        tv_mytrip_start_pop_context.setText(s);
    }
    @Override
    public void onClick(View v) {
        // With no listener set, all taps are ignored.
        if (onClickListener != null) {

            onClickListener.onClick(v);
        }

    }
}
