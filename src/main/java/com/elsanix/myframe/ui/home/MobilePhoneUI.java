/*
 * Phone-verification screen with a status-bar setup and one button, tv_home_bankcard_ok, that
 * opens PayCompleteUI; back just finishes, and prepareData and onLoadOver do nothing.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

@ContentView(R.layout.mobliephone)
public class MobilePhoneUI extends BaseUI {
    @ViewInject(R.id.tv_home_bankcard_ok)
    private TextView tv_home_bankcard_ok;
    @ViewInject(R.id.back)
    private RelativeLayout back;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("手机验证");
        setZhuangTaiLan();

    }

    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.tv_home_bankcard_ok)
    private void getBnakCard(View v){
        // No extras are put on this Intent, so PayCompleteUI reads null for "underorder" and the
        // other values.
        Intent intent = new Intent(getActivity(),PayCompleteUI.class);
        startActivity(intent);
    }
}
