package com.elsanix.myframe.ui.vip;

import android.os.Bundle;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.fragments.CommonFragment;

/**
 * 活动: 精彩活动 (圈子 0 的精华帖), 与首页的精彩活动同一来源
 */
@ContentView(R.layout.my_vip_closing)
public class MyVipClosingUI extends BaseUI {

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("活动");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        // Circle "0" with isTop "1" is the feed the home page lists under 精彩活动; circle "0" also
        // hides the fragment's write button.
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", "0");
        bundle.putString("isTop", "1");
        CommonFragment commonFragment = new CommonFragment();
        commonFragment.setArguments(bundle);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_vip_closing) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_vip_closing, commonFragment).commit();
        }
    }

    @Override
    public void onLoadOver() {
    }
}
