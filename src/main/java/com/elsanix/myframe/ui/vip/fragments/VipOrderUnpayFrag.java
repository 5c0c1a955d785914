/*
 * Shows a paged list of orders, requested with "0" as the first argument through VipOrderUnpayUIP,
 * and lets rows be deleted through MyOrderDetailUIP. The adapter reports a delete with a product
 * id, which goes to delOrderDetail, and onDelSucess then fetches page 1 again so the list reflects
 * the removal. Page loading follows RefreshLayout: onfresh and onResume request page 1, and onLoad
 * requests the given page. setVipOrderUnpay replaces the rows and addVipOrderUnpay appends them.
 * Of the detail interface, only the delete result is acted on, and its two content callbacks have
 * no body.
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
import com.elsanix.myframe.adapter.vipadapters.VipOrderUnpayAdapter;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.uip.MyOrderDetailUIP;
import com.elsanix.myframe.ui.vip.uip.VipOrderUnpayUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

public class VipOrderUnpayFrag extends Fragment implements VipOrderUnpayUIP.VipOrderUnpayUIface, RefreshLayout.OnLoadListener, MyOrderDetailUIP.MyOrderDetailUIface {

	public View layout;
	public ListView mListView;
	private VipOrderUnpayUIP vipOrderUnpayUIP;
	private VipOrderUnpayAdapter<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> adapter;
	private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> list;
	/**
	 * Used here only to delete orders; it is created in onCreateView before the adapter callback
	 * can fire.
	 */
	private MyOrderDetailUIP myOrderDetailUIP;
	private RefreshLayout rl_mycircle_fresh;
	private String orderStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_order_unpay, null);

		rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
		rl_mycircle_fresh.setOnLoadListener(this);

		vipOrderUnpayUIP = new VipOrderUnpayUIP(this, getActivity());
		myOrderDetailUIP = new MyOrderDetailUIP(this, getActivity());

		mListView = ((ListView) layout.findViewById(R.id.lv_vip_order_unpay));
		adapter = new VipOrderUnpayAdapter<MyOrderBean.DataBean.OrderInfoBean.OrderListBean>(new VipOrderUnpayAdapter.GetFresh() {
			@Override
			public void OnFresh(String proId) {
				// Passes the id the adapter reports to the deletion request unchanged.
				myOrderDetailUIP.delOrderDetail(proId);
			}
		});
		adapter.setActivity(getActivity());

		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first fetch happens here rather than in onCreateView, so the list reloads each time
		// the fragment returns to the foreground.
		vipOrderUnpayUIP.getVipOrderUnpay("0","1");
	}

	@Override
	public void setVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists) {
		// There is no null check: orderLists is stored and given to the adapter as it arrives.
		list = orderLists;
		adapter.setList(list);
		mListView.setAdapter(adapter);
		// The click listener goes to the adapter, not to the ListView; the position it receives is
		// used to index list.
		adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyOrderBean.DataBean.OrderInfoBean.OrderListBean orderListBean = list.get(position);
				// Opens the detail screen with the clicked order's number, price, title, product
				// id and collect flag.
				Intent intent = new Intent(getActivity(), MyOrderDetailUI.class);
				intent.putExtra("underorder", orderListBean.getOrderNo());
				intent.putExtra("totalPrice", orderListBean.getOrderPrice());
				intent.putExtra("proTitle",orderListBean.getOrderTitle() );
				intent.putExtra("proId",orderListBean.getProid() );
				intent.putExtra("isCollect", orderListBean.getIsCollect());
				startActivity(intent);

			}
		});
		// Stops the refresh indicator once the rows are set.
		rl_mycircle_fresh.reset();




	}

	@Override
	public void addVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists) {
		adapter.addList(orderLists);
	}

	@Override
	public void setMyOtderDetailContent(MyOrderDetailBean.DataBean data) {

	}

	@Override
	public void setMyOrderDetailPeople(List<MyOrderDetailBean.DataBean.PeopleBean> people) {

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
	public void onLoad(int pager) {
		vipOrderUnpayUIP.getVipOrderUnpay("0", String.valueOf(pager));
	}

	@Override
	public void onfresh() {
		vipOrderUnpayUIP.getVipOrderUnpay("0","1");
	}

	@Override
	public void onDelSucess() {
		// Reloads from page 1 after a successful delete, so rows from later pages drop out until
		// they are loaded again.
		vipOrderUnpayUIP.getVipOrderUnpay("0","1");
	}
}
