/*
 * Registration screen for phone number, password and SMS code. It also completes a third-party
 * sign-up when LoginActivity opens it with platform extras. Sending a code goes through
 * RegisterP.phoneIsexisted, which requests the SMS only when the number is not yet registered;
 * RegisterP then calls sendOut to start a 60-second countdown. The register button validates input
 * locally and then passes either a plain registration or the third-party type, token and profile
 * to RegisterP.register.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 注册页面
 *
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseUI implements RegisterP.RegisterUIface{
    @ViewInject(R.id.et_activity_register_tel)
    private EditText et_activity_register_tel;
    @ViewInject(R.id.tv_activity_register_send)
    private TextView tv_activity_register_send;
    @ViewInject(R.id.tv_activity_register_time)
    private TextView tv_activity_register_time;
    @ViewInject(R.id.et_activity_register_pwd)
    private EditText et_activity_register_pwd;
    @ViewInject(R.id.et_activity_register_invete)
    private EditText et_activity_register_invete;
    @ViewInject(R.id.et_activity_register_code)
    private EditText et_activity_register_code;
    @ViewInject(R.id.tv_register)
    private TextView tv_register;
    @ViewInject(R.id.cb_activity_register)
    private CheckBox cb_activity_register;


    private RegisterP registerP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("注册");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        // The presenter is created here, so the send and register click handlers depend on
        // prepareData having run.
        registerP=new RegisterP(this, getActivity());
        // The checkbox only restyles the button; registe checks isChecked itself before
        // submitting.
        cb_activity_register.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tv_register.setBackgroundResource(R.drawable.tijiao);
                }else{
                    tv_register.setBackgroundResource(R.drawable.weitijiao);
                }
            }
        });
    }

    @Override
    public void onLoadOver() {

    }
    @OnClick(R.id.tv_activity_register_xy)
    private void getUserRules(View view){
        Intent intent= new Intent(this,UserRulesActivity.class);
        startActivity(intent);
    }

    /**
     * 获取验证码
     *
     * @param v
     */
    @OnClick(R.id.tv_activity_register_send)
    private void sendCode(View v) {
        String tel = et_activity_register_tel.getText().toString();
        // Only a non-empty number that passes MyApplication.isMobileNO reaches the presenter;
        // otherwise a message is shown and nothing is sent.
        if (TextUtils.isEmpty(tel)) {
            makeText("电话号码不能为空");
        } else {
            if (!MyApplication.isMobileNO(tel)) {
                makeText("电话号码格式不正确");
                return;
            }

            registerP.phoneIsexisted(tel);

        }
    }

    @Override
    public void sendOut() {
        makeText("发送成功");
        // second is reset to 60 and the send button disabled. The runnable first fires after 1000
        // ms, decrements, and reschedules itself while the count stays above zero. For example,
        // the first tick shows "59s"; on the 60th tick second hits 0, the label is hidden and the
        // button is enabled again.
        second = 60;
        tv_activity_register_time.setVisibility(View.VISIBLE);
        tv_activity_register_send.setClickable(false);
        tv_activity_register_send.setBackgroundResource(R.drawable.sp_send_code_gray);
        tv_activity_register_time.setText("60s");
        MUtils.getMUtils().getHandler().postDelayed(countDown = new Runnable() {
            @Override
            public void run() {
                second--;
                if (second > 0) {
                    // The next tick is posted before the label is updated, so the count keeps
                    // running once per second.
                    MUtils.getMUtils().getHandler().postDelayed(this, 1000);
                    tv_activity_register_time.setText(second + "s");
                } else {
                    tv_activity_register_time.setVisibility(View.INVISIBLE);
                    tv_activity_register_send.setClickable(true);
                    tv_activity_register_send.setBackgroundResource(R.drawable.send_code);
                }
            }
        }, 1000);
    }

    private int second = 60;

    private Runnable countDown;

    @Override
    protected void onDestroy() {
        // countDown keeps the last posted runnable so a pending tick can be removed and never
        // touches views after destruction.
        if (countDown != null) {
            MUtils.getMUtils().getHandler().removeCallbacks(countDown);
        }
        super.onDestroy();
    }

    /**
     * 注册
     *
     * @param v
     */
    @OnClick(R.id.tv_register)
    private void registe(View v) {
        String tel = et_activity_register_tel.getText().toString();
        String pwd = et_activity_register_pwd.getText().toString();
        String invet = et_activity_register_invete.getText().toString();
        String code = et_activity_register_code.getText().toString();

        // Checks run in a fixed order and stop at the first failure: agreement, empty phone,
        // password or code, phone format, password length, then the match.
        if(!cb_activity_register.isChecked()){
            makeText("请选择协议");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            makeText("电话号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            makeText("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            makeText("验证码不能为空");
            return;
        }
        if (!MyApplication.isMobileNO(tel)) {
            makeText("电话号码格式不正确");
            return;
        }
        // Lengths from 6 to 20 inclusive pass; for example "abc12" (5 characters) is rejected.
        if (pwd.length() < 6 || pwd.length() > 20) {
            makeText("密码格式不规范");
            return;
        }
        // The et_activity_register_invete field must exactly equal the password.
        if (!invet.equals(pwd)) {
            makeText("两次密码不一致");
            return;
        }
        // These extras are present only when LoginActivity.loginIn started this screen. Without a
        // type, it registers locally with type "0" and empty third-party fields; the invite code
        // is always sent as "".
        String type = getIntent().getStringExtra("type");
        String nickName = getIntent().getStringExtra("nameThird");
        String headImg = getIntent().getStringExtra("iconurlThird");
        String sex = getIntent().getStringExtra("genderThird");
        Log.e("RegisterActivity", "RegisterActivity: "+nickName + "  "+headImg + "  " + sex);


        if(TextUtils.isEmpty(type)) {
            registerP.register(tel,"", pwd, code, "0", "", "", "", "");
        } else {
            //第三方登录类型  0代表本地注册，1代表qq第三方注册，2代表微信第三方注册，3代表微博第三方注册
            registerP.register(tel,"", pwd, code, type, getIntent().getStringExtra("token"), nickName, sex, headImg);
        }

    }

}
