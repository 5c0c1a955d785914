/*
 * Lists the user's VIP agreement orders in a paged pull-to-refresh list. prepareData hooks this
 * screen to the refresh layout and builds the presenter and adapter. Page "1" is requested on
 * every resume and on refresh, and the requested page number when the layout asks for more. The
 * presenter answers through setContent for a first page, addContent for later pages, setPagerTotal
 * for the page count and getDatas. Tapping a row opens the agreement screen for that row's order
 * number.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipXieYiAdapter;
import com.elsanix.myframe.beans.vip.MyVipAgreementBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.ProtokollVip;
import com.elsanix.myframe.ui.vip.uip.MyXieYiUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_my_xieyi)
public class MyXieYiUI extends BaseUI implements RefreshLayout.OnLoadListener, MyXieYiUIP.MyXieYiUIface {

    @ViewInject(R.id.vip_my_xieyi_lv)
    private ListView vip_my_xieyi_lv;
    @ViewInject(R.id.vip_my_xieyi_refresh)
    private RefreshLayout vip_my_xieyi_refresh;
    private VipXieYiAdapter adapter;
    /**
     * Rows from the latest setContent call; the item click handler looks the tapped row up here by
     * position.
     */
    private List<MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean> list;
    private MyXieYiUIP uip;

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的协议");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        vip_my_xieyi_refresh.setOnLoadListener(this);
        // Must exist before onResume runs, because onResume calls it straight away.
        uip = new MyXieYiUIP(this, getActivity());
        adapter = new VipXieYiAdapter();
        adapter.setActivity(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again each time the screen returns, e.g. back from an
        // agreement, so page 1 is fetched anew every time.
        uip.getVipAgreement("1");
    }

    @Override
    public void onLoad(int pager) {
        // The presenter takes the page as text, so onLoad(3) requests "3".
        uip.getVipAgreement(pager + "");
    }

    @Override
    public void onfresh() {
        uip.getVipAgreement("1");
    }

    @Override
    public void setContent(List<MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean> orderList) {
        // A null or empty first page goes to the else branch, which gives the adapter an empty
        // list so no earlier rows stay on screen.
        if (orderList != null && orderList.size() > 0) {
            list = orderList;
            adapter.setList(list);
            vip_my_xieyi_lv.setAdapter(adapter);
            // The handler reads the list field when the click happens and passes that row's order
            // number to the agreement screen as "orderNo".
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean orderListBean = list.get(position);
                    Intent intent=new Intent(getActivity(), ProtokollVip.class);
                    intent.putExtra("orderNo",orderListBean.getOrderNo());
                    startActivity(intent);

                }
            });
        } else {
            list = new ArrayList<>();
            adapter.setList(list);
            vip_my_xieyi_lv.setAdapter(adapter);
        }
        // Called whichever branch ran, so the refresh layout is reset even when the page came back
        // empty.
        vip_my_xieyi_refresh.reset();
    }

    @Override
    public void addContent(List<MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean> orderList) {
        // Later pages go straight into the adapter already attached by setContent; the list field
        // is not reassigned here.
        adapter.addList(orderList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        // The total from the presenter is handed to the refresh layout for its paging.
        vip_my_xieyi_refresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        // This callback only resets the refresh layout and loads nothing.
        vip_my_xieyi_refresh.reset();
    }
}
