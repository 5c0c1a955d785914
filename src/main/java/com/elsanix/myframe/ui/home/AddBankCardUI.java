/*
 * Screen for adding a bank card. Its only action is the next button, which opens WriteBankCardUI,
 * and back simply closes the screen.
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

/**
 * 我的 - 添加银行卡
 */
@ContentView(R.layout.addbankcardui)
public class AddBankCardUI extends BaseUI {
    @ViewInject(R.id.back)
    private RelativeLayout back;

    //下一步
    @ViewInject(R.id.tv_home_bankcard_next)
    private TextView tv_home_bankcard_next;
    /**
     * Back finishes this screen with no confirmation, returning to whatever screen is below it.
     */
    @Override
    protected void back() {

        finish();
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * 设置组件的基本属性
     */
    @Override
    protected void setControlBasis() {
        setTitle("添加银行卡");
        setZhuangTaiLan();

    }

    /**
     * 在这里获取数据
     */
    @Override
    protected void prepareData() {

    }

    /***
     * 下一步
     */
    @OnClick(R.id.tv_home_bankcard_next)
    private void getNext(View v){
        // Bound to the next button by the xUtils @OnClick annotation. This screen is not finished,
        // so it stays underneath WriteBankCardUI.
        Intent intent=new Intent(getActivity(),WriteBankCardUI.class);
        startActivity(intent);
    }
}
