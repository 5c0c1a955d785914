/*
 * Screen for resetting a password by phone: the user enters a phone number, a new password and a
 * verification code. xUtils @OnClick annotations wire the send and submit buttons to validation
 * methods that call FindCodeP. After a code is sent, FindCodeP calls back sendOut. That starts a
 * 60-second countdown on the MUtils handler, which keeps the send button disabled until it ends.
 * onDestroy removes the pending countdown tick.
 */
package com.elsanix.myframe.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.ui.BaseUI;

@ContentView(R.layout.activity_find_code)
public class FindCodeActivity extends BaseUI implements FindCodeP.FastLoginFragmentUIface{

    @ViewInject(R.id.et_activity_find_code_tel)
    private EditText et_activity_find_code_tel;

    @ViewInject(R.id.et_activity_find_code_pwd)
    private EditText et_activity_find_code_pwd;

    @ViewInject(R.id.et_activity_find_code_code)
    private EditText et_activity_find_code_code;

    @ViewInject(R.id.tv_activity_find_code_time)
    private TextView tv_activity_find_code_time;

    @ViewInject(R.id.tv_activity_find_code_send)
    private TextView tv_activity_find_code_send;

    private FindCodeP findCodeP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("密码找回");
        leftVisible(R.drawable.back);
        // The click handlers use this presenter, so they rely on setControlBasis having run first.
        findCodeP = new FindCodeP(this, getActivity());
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.tv_activity_find_code_send)
    private void sendCode(View v){
        String tel = et_activity_find_code_tel.getText().toString();
        if (TextUtils.isEmpty(tel)){
            makeText("电话号码不能为空");
        }else {
            if (!MyApplication.isMobileNO(tel)){
                makeText("电话号码格式不正确");
            }else {
                findCodeP.getSendCodes(tel);
            }
        }
    }

    @OnClick(R.id.tv_activity_find_code_submit)
    private void submit(View v){
        String tel = et_activity_find_code_tel.getText().toString();
        String pwd = et_activity_find_code_pwd.getText().toString();
        String code = et_activity_find_code_code.getText().toString();
        if (TextUtils.isEmpty(tel)){
            makeText("电话号码不能为空");
        }else {
            if (TextUtils.isEmpty(pwd)){
                makeText("密码不能为空");
            }else {
                if (TextUtils.isEmpty(code)){
                    makeText("验证码不能为空");
                }else {
                    if (!MyApplication.isMobileNO(tel)){
                        makeText("电话号码格式不正确");
                    }else {
                        if (pwd.length() < 6 || pwd.length() > 20){
                            makeText("密码长度不符合规范");
                        }else {
                            findCodeP.login(tel,pwd,code);
                        }
                    }
                }
            }
        }
    }

    /**
     * Seconds left in the countdown; sendOut resets it to 60 each time.
     */
    private int second = 60;
    /**
     * Held in a field so onDestroy can remove it from the handler.
     */
    private Runnable countdown;
    @Override
    public void sendOut() {
        second = 60;
        makeText("发送成功");
        tv_activity_find_code_time.setVisibility(View.VISIBLE);
        tv_activity_find_code_send.setClickable(false);
        tv_activity_find_code_send.setBackgroundResource(R.drawable.sp_send_code_gray);
        tv_activity_find_code_time.setText("60s");

        countdown = new Runnable() {
            @Override
            public void run() {
                // Trace: after 1 s the count is 59 and the label shows 59s. The tick that brings
                // it to 0 does not repost; it hides the label and re-enables the send button about
                // 60 s after sending.
                second--;
                if(second > 0){
                    MUtils.getMUtils().getHandler().postDelayed(this, 1000);
                    tv_activity_find_code_time.setText(second + "s");
                }else{
                    tv_activity_find_code_time.setVisibility(View.INVISIBLE);
                    tv_activity_find_code_send.setClickable(true);
                    tv_activity_find_code_send.setBackgroundResource(R.drawable.send_code);
                }
            }
        };
        MUtils.getMUtils().getHandler().postDelayed(countdown, 1000);
    }

    @Override
    protected void onDestroy() {
        // Each tick only reposts itself, so removing the pending one ends the countdown chain.
        if (countdown != null) {
            MUtils.getMUtils().getHandler().removeCallbacks(countdown);
        }
        super.onDestroy();
    }
}
