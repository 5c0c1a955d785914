/*
 * Routes to LuKeNewUI when application.getC() is non-empty and otherwise sends the user to
 * LoginActivity first. In the login case this screen stays open. On return, onRestart checks getC
 * again, opens LuKeNewUI if it is now set, and finishes either way.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.LoginActivity;

@ContentView(R.layout.activity_zhibo)
public class JumpUI extends BaseUI {


    @Override
    protected void setControlBasis() {
        //未登录时跳转登录页，否则进入微课列表
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(JumpUI.this, LoginActivity.class);
            // The backstate extra "1" is passed to LoginActivity as is.
            intent.putExtra("backstate", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(JumpUI.this, LuKeNewUI.class);
            startActivity(intent);
            // setTitle runs just before finish, after LuKeNewUI has already been started.
            setTitle("微课");
            finish();
        }
    }

    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void back() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from login opens the micro-course list if the user is now logged in; this
        // screen then closes either way.
        if (!TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(JumpUI.this, LuKeNewUI.class);
            startActivity(intent);
        }
        finish();
    }

}
