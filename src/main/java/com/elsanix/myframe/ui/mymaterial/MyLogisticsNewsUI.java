/*
 * Form for the delivery address of an order's goods. submit copies six trimmed fields, plus the
 * order number from the intent extra underorder, into a MyLogisticsNewsBean. It then checks the
 * fields and sends the bean with NetworkUtils.setLogisticsNews. On success it toasts and closes;
 * on failure it toasts the server message and keeps the form open.
 */
package com.elsanix.myframe.ui.mymaterial;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.MyLogisticsNewsBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 填写物流信息: 订单物资的收货地址 (underorder 为订单号)
 */
@ContentView(R.layout.my_logistics_news)
public class MyLogisticsNewsUI extends BaseUI {
    @ViewInject(R.id.logistics_news_set_name_et)
    private EditText logistics_news_set_name_et;
    @ViewInject(R.id.logistics_news_set_phone_et)
    private EditText logistics_news_set_phone_et;
    @ViewInject(R.id.logistics_news_set_province_et)
    private EditText logistics_news_set_province_et;
    @ViewInject(R.id.logistics_news_set_city_et)
    private EditText logistics_news_set_city_et;
    @ViewInject(R.id.logistics_news_set_area_et)
    private EditText logistics_news_set_area_et;
    @ViewInject(R.id.logistics_news_set_location_et)
    private EditText logistics_news_set_location_et;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("填写物流信息");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.logistics_news_submit)
    private void submit(View view) {
        MyLogisticsNewsBean bean = new MyLogisticsNewsBean();
        // Each field is trimmed before it is checked, so input of only spaces counts as empty.
        bean.setName(logistics_news_set_name_et.getText().toString().trim());
        bean.setMobile(logistics_news_set_phone_et.getText().toString().trim());
        bean.setProvince(logistics_news_set_province_et.getText().toString().trim());
        bean.setCity(logistics_news_set_city_et.getText().toString().trim());
        bean.setArea(logistics_news_set_area_et.getText().toString().trim());
        bean.setLocation(logistics_news_set_location_et.getText().toString().trim());
        // The order number is taken as given and is not among the checked fields.
        bean.setOrdernumber(getIntent().getStringExtra("underorder"));
        // Checked in screen order; the first empty or wrong field stops the submit.
        if (TextUtils.isEmpty(bean.getName())) {
            makeText("请输入姓名");
        } else if (!MyApplication.isMobileNO(bean.getMobile())) {
            makeText("请输入正确的手机号");
        } else if (TextUtils.isEmpty(bean.getProvince())) {
            makeText("请输入省份");
        } else if (TextUtils.isEmpty(bean.getCity())) {
            makeText("请输入市区");
        } else if (TextUtils.isEmpty(bean.getArea())) {
            makeText("请输入区县");
        } else if (TextUtils.isEmpty(bean.getLocation())) {
            makeText("请输入地址");
        } else {
            NetworkUtils.getNetworkUtils().setLogisticsNews(bean, new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // The toast is shown before finish(), and the screen closes only on success.
                    makeText("提交成功");
                    finish();
                }

                @Override
                public void onFailure(String tag, String msg) {
                    makeText(msg);
                }
            });
        }
    }
}
