/*
 * Popup holding a phone-number field. Clicks on tv_canel must pass a check for a filled and valid
 * number before the popup closes. Other clicks close it at once, and after closing, the click goes
 * to the caller's listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;

/**
 * 功能描述：绑定手机号码
 */
public class BindChildPopUtils extends CommentPopUtils implements View.OnClickListener {
    private TextView tv_canel, tv_ok;
    private EditText et_bind_phone_phone;
    private LinearLayout ll_home_comments;
    private Context context;

    public BindChildPopUtils(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        // The constructor does not keep the context, so it is saved here for the toasts in
        // onClick.
        this.context = context;
        tv_canel = (TextView) v.findViewById(R.id.tv_canel);
        et_bind_phone_phone = (EditText) v.findViewById(R.id.et_bind_phone_phone);
        tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        ll_home_comments = (LinearLayout) v.findViewById(R.id.ll_home_comments);
        tv_canel.setOnClickListener(this);
        ll_home_comments.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    public String getPhone() {
        return et_bind_phone_phone.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Only tv_canel is validated. An empty or badly formed number shows a toast and returns,
        // which leaves the popup open and the listener uncalled.
        if (v.getId() == R.id.tv_canel) {
            if (TextUtils.isEmpty(et_bind_phone_phone.getText().toString().trim())) {
                Toast.makeText(context, "请填写电话号码", Toast.LENGTH_SHORT).show();
                return;
            } else if (!MyApplication.isMobileNO(et_bind_phone_phone.getText().toString().trim())) {
                Toast.makeText(context, "电话号码不规范", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // dismiss runs before the listener, so the listener sees a closed popup but can still read
        // getPhone.
        dismiss();
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
    }

}
