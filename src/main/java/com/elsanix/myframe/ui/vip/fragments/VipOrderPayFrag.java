/*
 * Shows a paged list of order records fetched through VipOrderPayUIP and lets the user confirm an
 * order from a row. The presenter calls back into setVipOrderPay for a first page, addVipOrderPay
 * for further pages and setPagerTotal for the page count. RefreshLayout drives onfresh and onLoad,
 * which ask the presenter for page 1 or for the given page. Confirming marks the row's express
 * status as 3 in the adapter's data and hides that row's receipt view in place, without rebuilding
 * the list.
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
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipOrderPayAdapter;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.uip.VipOrderPayUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VipOrderPayFrag extends Fragment implements VipOrderPayUIP.VipOrderPayUIface, RefreshLayout.OnLoadListener {

	public View layout;
	public ListView mListView;
	private VipOrderPayUIP vipOrderPayUIP;
	private VipOrderPayAdapter adapter;
	/**
	 * Holds the last list passed to setVipOrderPay; row clicks read their order from it by
	 * position.
	 */
	private  List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> list;
	private RefreshLayout rl_mycircle_fresh;
	/**
	 * Comes from the "page1" argument, which the caller must supply; Bundle.getInt yields 0 when
	 * the key is absent. It is handed unchanged to the adapter.
	 */
	private int page;
	private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> mlist = new ArrayList<>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_order_pay, null);

		rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
		rl_mycircle_fresh.setOnLoadListener(this);

		Bundle bundle = getArguments();
		page = bundle.getInt("page1");

		vipOrderPayUIP = new VipOrderPayUIP(this, getActivity());
		// Requests page 1 here, and onResume sends the same request again.
		vipOrderPayUIP.getVipOrderPay("1", "1");

		mListView = ((ListView) layout.findViewById(R.id.lv_vip_order_pay));
		adapter = new VipOrderPayAdapter(getActivity(), new VipOrderPayAdapter.GetFresh() {
			@Override
			public void onConfirm(int i) {
				// The adapter's own list is edited so the status change survives later getView
				// calls, while updateSingle patches only the row that is on screen now.
				mlist = adapter.getList();
				mlist.get(i).setExpressStatus(3);
				adapter.setList(mlist);
				updateSingle(i);
			}
		},page);
		return layout;
	}

	@Override
	public void setVipOrderPay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists) {
		// A null or empty reply still installs an empty list, so rows from an earlier fetch are
		// cleared.
		if(orderLists!=null&&orderLists.size()>0){
			list=orderLists;
			adapter.setList(list);
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), MyOrderDetailUI.class);
					MyOrderBean.DataBean.OrderInfoBean.OrderListBean orderListBean = list.get(position);
					intent.putExtra("underorder", orderListBean.getOrderNo());
					intent.putExtra("totalPrice", orderListBean.getOrderPrice());
					intent.putExtra("proTitle",orderListBean.getOrderTitle() );
					intent.putExtra("proId", orderListBean.getProid());
					intent.putExtra("isCollect", orderListBean.getIsCollect());
					getActivity().startActivity(intent);
				}
			});
			mListView.setAdapter(adapter);
		}else{//没有数据的时候
			list=new ArrayList<>();
			adapter.setList(list);
			mListView.setAdapter(adapter);
		}
		// Ends the pull-to-refresh or load indicator whether or not any rows arrived.
		rl_mycircle_fresh.reset();
	}

	@Override
	public void addVipOrderPay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists) {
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
	public void onResume() {
		super.onResume();
		vipOrderPayUIP.getVipOrderPay("1","1");
	}

	@Override
	public void onLoad(int pager) {
		// Asks for the page number supplied by RefreshLayout; for example, pager 3 sends "3" as
		// the second argument.
		vipOrderPayUIP.getVipOrderPay("1",String.valueOf(pager));
	}

	@Override
	public void onfresh() {
		vipOrderPayUIP.getVipOrderPay("1","1");
	}
	//  更新里面的数据
	private void updateSingle(int index) {
		// 第一个可见位置
		int visiblePosition = mListView.getFirstVisiblePosition();
		int lastPosition = mListView.getLastVisiblePosition();
		// 在看见范围内才更新，不可见的滑动后自动会调用getView方法更新
		if (index >= visiblePosition && index <= lastPosition) {
			// Child views are indexed from the first visible row, so with first visible 4, last
			// visible 9 and index 6, the row is child 2.
			View view = mListView.getChildAt(index - visiblePosition);
			TextView text = (TextView) view.findViewById(R.id.express_receipt);
			text.setVisibility(View.GONE);

		}
	}
}
