/*
 * Lists the member's orders with paging and pull-to-refresh, and lets each row open order details
 * or act on the order. The int "page" argument is passed straight into VipOrderAllAdapter, whose
 * callbacks send row actions back here: OnFresh calls getShanChu, onCancel calls delOrderDetail,
 * and onConfirm sets the row's express status to 3 and hides its receipt view in place. Results
 * come back from VipOrderAllUIP through setVipOrderUnpay, which replaces the list, and
 * addVipOrderUnpay, which appends to it. getFresh and getCancle reload page 1.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipOrderAllAdapter;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.uip.VipOrderAllUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VipOrderAllFrag extends Fragment implements VipOrderAllUIP.VipOrderAllUIface, RefreshLayout.OnLoadListener {
    public View layout;
    public ListView mListView;
    private VipOrderAllUIP vipOrderAllUIP;
    private VipOrderAllAdapter adapter;
    private RefreshLayout rl_mycircle_fresh;
    private RelativeLayout relativeLayout;
    private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> list;
    private String c;
    /**
     * Working copy used by onConfirm; it is replaced by adapter.getList() before each edit.
     */
    private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> mlist = new ArrayList<>();

    private int page;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_order_unpay, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);

        // getArguments() must carry the int "page"; its only use is being handed to the adapter.
        page = getArguments().getInt("page");
        vipOrderAllUIP = new VipOrderAllUIP(this, getActivity());
        mListView = (ListView) layout.findViewById(R.id.lv_vip_order_unpay);
        adapter = new VipOrderAllAdapter(getActivity(), new VipOrderAllAdapter.GetFresh() {
            @Override
            public void OnFresh(String s) {
                vipOrderAllUIP.getShanChu(s);
            }

            @Override
            public void onConfirm(int postinon) {
                // Updates the data so the new status survives later redraws, then changes the
                // visible row directly instead of rebinding the whole list.
                mlist = adapter.getList();
                mlist.get(postinon).setExpressStatus(3);
                adapter.setList(mlist);

                updateSingle(postinon);

            }

            @Override
            public void onCancel(String s) {
                vipOrderAllUIP.delOrderDetail(s);
            }

        }, page);

        mListView.setAdapter(adapter);


        return layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page 1 reloads on every resume, for example after returning from the detail screen.
        vipOrderAllUIP.getVipOrderAll("1");
    }

    @Override
    public void setVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList) {
        if (orderList != null && orderList.size() > 0) {
            list = orderList;
            adapter.setList(list);
            //点击条目跳转订单详情
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyOrderBean.DataBean.OrderInfoBean.OrderListBean orderListBean = list.get(position);
                    Intent intent = new Intent(getActivity(), MyOrderDetailUI.class);
                    intent.putExtra("underorder", orderListBean.getOrderNo());
                    intent.putExtra("totalPrice", orderListBean.getOrderPrice());
                    intent.putExtra("proTitle", orderListBean.getOrderTitle());
                    intent.putExtra("proId", orderListBean.getProid());
                    intent.putExtra("isCollect", orderListBean.getIsCollect());
                    startActivity(intent);
                }
            });
        } else {
            list = new ArrayList<>();
            adapter.setList(list);
        }
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists) {
        adapter.addList(orderLists);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }

    @Override
    public void getFresh() {
        onfresh();
    }

    @Override
    public void getCancle() {
        // A successful cancel shows a toast and then reloads the list from page 1.
        Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_LONG).show();
        onfresh();
    }

    @Override
    public void onLoad(int pager) {
        vipOrderAllUIP.getVipOrderAll(String.valueOf(pager));
    }

    @Override
    public void onfresh() {

        vipOrderAllUIP.getVipOrderAll("1");


    }


    private void updateSingle(int position) {
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        // Only rows inside the visible range have a child view, so other positions are skipped.
        // Example: with rows 5 to 9 visible, position 7 maps to child index 2.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = mListView.getChildAt(position - firstVisiblePosition);
            TextView express_receipt1 = (TextView) view.findViewById(R.id.express_receipt);
            express_receipt1.setVisibility(View.GONE);
        }

    }
}
