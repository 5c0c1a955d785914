/*
 * Shows the member's invoices as a paged list inside a RefreshLayout. Each resume and each pull to
 * refresh asks the presenter for page "1", and loading more asks for the page number the
 * RefreshLayout passes to onLoad. The presenter answers through setContent, which replaces the
 * list, addContent, which appends to it, and setPagerTotal, which hands the page count to the
 * RefreshLayout. It can also answer through getDatas, which only stops the refresh indicator.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.views.MyListView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipInvoiceAdapter;
import com.elsanix.myframe.beans.vip.MyVipInvoiceBean;
import com.elsanix.myframe.ui.vip.uip.MyInvoiceListFragP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员申请发票 发票列表
 */

public class VipInvoiceListFrag extends Fragment implements RefreshLayout.OnLoadListener, MyInvoiceListFragP.MyInvoiceListFragface {
    private RefreshLayout invoice_list_refresh;
    private MyListView invoice_list_listview;
    private MyInvoiceListFragP uip;
    private VipInvoiceAdapter adapter;
    private View view;
    private List<MyVipInvoiceBean.DataBean.InvoiceListBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.vip_invoice_list_frag, container, false);
        invoice_list_refresh = (RefreshLayout) view.findViewById(R.id.invoice_list_refresh);
        invoice_list_listview = (MyListView) view.findViewById(R.id.invoice_list_listview);
        invoice_list_refresh.setOnLoadListener(this);
        // The presenter calls back into this fragment through MyInvoiceListFragface.
        uip = new MyInvoiceListFragP(this, getActivity());

        // The adapter is attached to the list view only in setContent, so the list shows nothing
        // until the first response.
        adapter = new VipInvoiceAdapter();
        adapter.setActivity(getActivity());


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        uip.getInvoiceList("1");
    }

    @Override
    public void onLoad(int pager) {
        uip.getInvoiceList(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        uip.getInvoiceList("1");
    }

    @Override
    public void setContent(List<MyVipInvoiceBean.DataBean.InvoiceListBean> orderList) {
        // A null or empty result gives the adapter a new empty list, which clears rows from an
        // earlier load.
        if (orderList != null && orderList.size() > 0) {
            list = orderList;
            adapter.setList(list);


        } else {
            list = new ArrayList<>();
            adapter.setList(list);
        }
        invoice_list_listview.setAdapter(adapter);
        // reset ends the refresh or load indicator in both branches.
        invoice_list_refresh.reset();
    }

    @Override
    public void addContent(List<MyVipInvoiceBean.DataBean.InvoiceListBean> orderList) {
        adapter.addList(orderList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        invoice_list_refresh.setPageTotal(pagerTotal);

    }

    @Override
    public void getDatas() {
        invoice_list_refresh.reset();
    }
}
