/*
 * Shows the user agreement: prepareData asks UserRulesActivityP for the text, and its callback
 * getOrder renders the returned HTML content into a TextView.
 */
package com.elsanix.myframe.ui.login;

import android.text.Html;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.ui.BaseUI;

@ContentView(R.layout.activity_user_rules)
public class UserRulesActivity extends BaseUI implements UserRulesActivityP.UserRulesActivityface{
    private UserRulesActivityP userRulesActivityP;
    @ViewInject(R.id.wv_vip_about_rules)
    private TextView wv_vip_about_rules;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("用户协议");
        leftVisible(R.drawable.back);
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        userRulesActivityP = new UserRulesActivityP(this, getActivity());
        // The request is sent each time prepareData runs, and the text arrives later through
        // getOrder.
        userRulesActivityP.getAgreements();
    }

    @Override
    public void onLoadOver() {

    }



    @Override
    public void getOrder(OrderDetailsBeanX orderDetailsBeanX) {
        // Html.fromHtml turns the markup into styled text, so formatting in the content shows as
        // spans instead of raw tags.
        wv_vip_about_rules.setText(Html.fromHtml(orderDetailsBeanX.getContent()));
    }
}
