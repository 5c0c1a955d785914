/*
 * Lists orders from VipOrderCancleUIP with paging and pull-to-refresh. Every request passes "2" as
 * the first argument and a page number as the second. Page 1 is loaded in onCreateView rather than
 * in onResume, so returning to the fragment does not reload it. The presenter answers through
 * setVipOrderCancle, which replaces the list, and addVipOrderCancle, which appends to it. The
 * adapter's OnFresh callback passes a string to getShanChu, and getFresh, called by the presenter,
 * reloads page 1.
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

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipOrderCancleAdapter;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.uip.VipOrderCancleUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VipOrderCancleFrag extends Fragment implements VipOrderCancleUIP.VipOrderCancleUIface, RefreshLayout.OnLoadListener {
    public View layout;
    public ListView mListView;
    private VipOrderCancleUIP vipOrderCancleUIP;
    private VipOrderCancleAdapter adapter;
    private RefreshLayout rl_mycircle_fresh;
    private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_order_pay, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        vipOrderCancleUIP = new VipOrderCancleUIP(this, getActivity());
        // Sent once per view creation with the fixed first argument "2" and page "1".
        vipOrderCancleUIP.getVipOrderCancle("2", "1");
        mListView = (ListView) layout.findViewById(R.id.lv_vip_order_pay);
        adapter = new VipOrderCancleAdapter(new VipOrderCancleAdapter.GetFresh() {
            @Override
            public void OnFresh(String s) {
                vipOrderCancleUIP.getShanChu(s);
            }
        });
        mListView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void setVipOrderCancle(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList) {
        if (orderList != null && orderList.size() > 0) {

            list = orderList;
            adapter.setList(list);
            //整体的点击事件 跳转
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), MyOrderDetailUI.class);
                    MyOrderBean.DataBean.OrderInfoBean.OrderListBean orderListBean = list.get(position);
                    intent.putExtra("underorder", orderListBean.getOrderNo());
                    intent.putExtra("totalPrice", orderListBean.getOrderPrice());
                    intent.putExtra("proTitle", orderListBean.getOrderTitle());
                    intent.putExtra("proId", orderListBean.getProid());
                    intent.putExtra("isCollect", orderListBean.getIsCollect());

                    getActivity().startActivity(intent);
                }
            });
        } else {
            // A null or empty result clears the rows with a new empty list.
            list = new ArrayList<>();
            adapter.setList(list);
        }
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addVipOrderCancle(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists) {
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
        vipOrderCancleUIP.getVipOrderCancle("2", "1");
        // notifyDataSetChanged redraws the current data at once; the reloaded page replaces it
        // when setVipOrderCancle runs.
        adapter.notifyDataSetChanged();
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {

        // Same first argument "2" as every request here, with the page the RefreshLayout asks for.
        vipOrderCancleUIP.getVipOrderCancle("2", String.valueOf(pager));
    }

    @Override
    public void onfresh() {

        vipOrderCancleUIP.getVipOrderCancle("2", "1");


    }


}
