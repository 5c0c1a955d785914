/*
 * Lists the user's invoices in a paged list inside a RefreshLayout. prepareData sets this activity
 * as the load listener and creates the MyInvoiceListFragP presenter and the adapter, and each
 * onResume asks the presenter for page 1. Results come back through the MyInvoiceListFragface
 * callbacks: setContent replaces the adapter's list, addContent appends to it, and setPagerTotal
 * passes the page count to the refresh layout.
 */
package com.elsanix.myframe.ui.vip;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipInvoiceAdapter;
import com.elsanix.myframe.beans.vip.MyVipInvoiceBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.MyInvoiceListFragP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票列表
 */
@ContentView(R.layout.activity_my_vip_invoice)
public class MyVipInvoiceUI extends BaseUI implements RefreshLayout.OnLoadListener,MyInvoiceListFragP.MyInvoiceListFragface{
    @ViewInject(R.id.invoice_list_listview)
    private MyListView invoice_list_listview;
    @ViewInject(R.id.invoice_list_refresh)
    private RefreshLayout invoice_list_refresh;

    private MyInvoiceListFragP uip;
    private VipInvoiceAdapter adapter;
    private List<MyVipInvoiceBean.DataBean.InvoiceListBean> list;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("发票");
    }

    @Override
    protected void prepareData() {
        invoice_list_refresh.setOnLoadListener(this);

        uip = new MyInvoiceListFragP(this, getActivity());
        adapter = new VipInvoiceAdapter();
        adapter.setActivity(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and always starts from page "1". It needs uip, which
        // prepareData creates.
        uip.getInvoiceList("1");
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void setContent(List<MyVipInvoiceBean.DataBean.InvoiceListBean> orderList) {
        // Null and empty results both leave the adapter with an empty list instead of the previous
        // one, and setAdapter is called again in either case.
        if(orderList!=null&&orderList.size()>0){
            list = orderList;
            adapter.setList(list);
            invoice_list_listview.setAdapter(adapter);
        }else{
            list = new ArrayList<>();
            adapter.setList(list);
            invoice_list_listview.setAdapter(adapter);
        }
        // reset is called after every full load, just as getDatas does.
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

    @Override
    public void onLoad(int pager) {
        // The page number from the layout is sent as a string, so 3 becomes "3".
        uip.getInvoiceList(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        uip.getInvoiceList("1");
    }
}
