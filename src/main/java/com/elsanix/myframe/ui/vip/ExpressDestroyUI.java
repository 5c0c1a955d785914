/*
 * Collects feedback text about a delivery and sends it with the order number from the "underorder"
 * extra. setControlBasis reads that extra and creates the presenter. The button click trims the
 * input and rejects it when empty; otherwise it hands an ExpressDestroyBean to ExpressDestroyUIP.
 */
package com.elsanix.myframe.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.ExpressDestroyBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.ExpressDestroyUIP;

/**
 * 物流问题反馈
 */
@ContentView(R.layout.express_destroy_layout)
public class ExpressDestroyUI extends BaseUI implements ExpressDestroyUIP.ExpressDestroyInface {

    protected MyApplication application;
    @ViewInject(R.id.express_destroy_edit)
    private EditText express_destroy_edit;

    @ViewInject(R.id.express_destroy_btn)
    private Button express_destroy_btn;
    private ExpressDestroyUIP expressDestroyUIP;
    private String underorder;
    private String complaint;
    private ExpressDestroyBean bean;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("问题反馈");
        setZhuangTaiLan();
        // This is null when the extra is absent, and it is passed to the builder as it is.
        underorder = getIntent().getStringExtra("underorder");
        expressDestroyUIP = new ExpressDestroyUIP(this, getActivity());
    }

    @Override
    protected void prepareData() {


    }


    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.express_destroy_btn)
    public void setExpressDestrop(View v) {
        // Trimming means input made only of spaces is rejected as empty.
        complaint = express_destroy_edit.getText().toString().trim();
        if (TextUtils.isEmpty(complaint)) {
            makeText("输入内容不能为空");
        } else {
            // The bean carries the trimmed text as complaint and the order number as ordernumber.
            bean = new ExpressDestroyBean.Builder()
                    .complaint(complaint)
                    .ordernumber(underorder)
                    .builder();

            expressDestroyUIP.setLogisticsNews(bean);
        }

    }
}
