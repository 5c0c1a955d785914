/*
 * Shows the bank-card list screen: setControlBasis sets the title and right-side icon, prepareData
 * attaches a BankCardAdapter to the list, and tapping the add row opens AddBankCardUI.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.BankCardAdapter;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 我的银行卡
 */
@ContentView(R.layout.bankcard)
public class BankCardUI extends BaseUI {
    @ViewInject(R.id.mlv_home_bankCard)
    private MyListView mlv_home_bankCard;
    private BankCardAdapter bankCardAdapter;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.back)
    private RelativeLayout back;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的银行卡");
        rightVisible(R.drawable.dingaddd);
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        bankCardAdapter = new BankCardAdapter();
        mlv_home_bankCard.setAdapter(bankCardAdapter);
        // Item clicks only show a toast with the screen title; no card detail is opened.
        bankCardAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                makeText("我的银行卡");
            }
        });
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.rl_add_bankCard)
    private void addBankcard(View v){
        // Opened with startActivity rather than for a result, so nothing comes back to refresh
        // this list.
        Intent intent = new Intent(getActivity(), AddBankCardUI.class);
        startActivity(intent);
    }
}
