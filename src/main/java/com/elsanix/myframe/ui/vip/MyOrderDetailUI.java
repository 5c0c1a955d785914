/*
 * Displays one order's details and routes the order actions: pay, cancel, refund, split, invoice,
 * logistics and visa. prepareData reads the order key and product extras and builds the
 * presenters. Each onResume, onNewIntent or successful delete then asks MyOrderDetailUIP to fetch
 * the order, which calls back into setMyOtderDetailContent and setMyOrderDetailPeople; these fill
 * the views and keep the loaded order in people. The click handlers and the refund callback read
 * people, so they assume a load has already completed. A refund takes two steps: onRefund asks
 * RefundUIP for a warning, and its callback opens the refund screen.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.TripManAdapter;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;
import com.elsanix.myframe.beans.vip.MyRefundBean;
import com.elsanix.myframe.pop.CancleOrderComments;
import com.elsanix.myframe.pop.RefundComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.PayUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.mymaterial.MyLogisticsNewsUI;
import com.elsanix.myframe.ui.vip.uip.MyOrderDetailUIP;
import com.elsanix.myframe.ui.vip.uip.RefundP;
import com.elsanix.myframe.ui.vip.uip.RefundUIP;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
@ContentView(R.layout.vip_my_order_detail)
public class MyOrderDetailUI extends BaseUI implements MyOrderDetailUIP.MyOrderDetailUIface, RefundP.RefundInface,
		RefundUIP.OnPayComleteUiInface {
	@ViewInject(R.id.vip_my_order_detail_orderstate)
	private TextView vip_my_order_detail_orderstate;
	@ViewInject(R.id.vip_my_order_detail_orderno)
	private TextView vip_my_order_detail_orderno;
	@ViewInject(R.id.vip_my_order_detail_orderprice)
	private TextView vip_my_order_detail_orderprice;
	@ViewInject(R.id.vip_my_order_detail_ordertype)
	private TextView vip_my_order_detail_ordertype;
	@ViewInject(R.id.vip_my_order_detail_ordertime)
	private TextView vip_my_order_detail_ordertime;
	@ViewInject(R.id.vip_my_order_detail_tourtime)
	private TextView vip_my_order_detail_tourtime;
	@ViewInject(R.id.vip_my_order_detail_title)
	private TextView vip_my_order_detail_title;
	@ViewInject(R.id.vip_my_order_detail_tourtype)
	private TextView vip_my_order_detail_tourtype;
	@ViewInject(R.id.vip_my_order_detail_orderremark)
	private TextView vip_my_order_detail_orderremark;
	@ViewInject(R.id.mlv_vip_order_detail)
	private ListView mListView;

	@ViewInject(R.id.vip_my_order_detail_cancle)
	private TextView vip_my_order_detail_cancle;
	@ViewInject(R.id.vip_my_order_detail_refund)
	private TextView vip_my_order_detail_refund;
	@ViewInject(R.id.vip_my_order_detail_invoice)
	private TextView vip_my_order_detail_invoice;
	@ViewInject(R.id.vip_my_order_detail_logistics)
	private TextView vip_my_order_detail_logistics;
	@ViewInject(R.id.vip_my_order_detail_visa)
	private TextView vip_my_order_detail_visa;
	@ViewInject(R.id.vip_my_order_detail_gopay)
	private TextView vip_my_order_detail_gopay;
	@ViewInject(R.id.vip_my_order_detail_dismantling)
	private TextView vip_my_order_detail_dismantling;
	@ViewInject(R.id.vip_my_order_detail_refund_type)
	private TextView vip_my_order_detail_refund_type;
	@ViewInject(R.id.vip_my_order_detail_wait_pay)
	private RelativeLayout vip_my_order_detail_wait_pay;
	@ViewInject(R.id.vip_my_order_detail_success_pay)
	private RelativeLayout vip_my_order_detail_success_pay;
	@ViewInject(R.id.vip_my_order_detail_bottom)
	private RelativeLayout vip_my_order_detail_bottom;
	@ViewInject(R.id.tv_vip_my_order_detail_type)
	private TextView tv_vip_my_order_detail_type;
	@ViewInject(R.id.tv_vip_my_order_detail_count)
	private TextView tv_vip_my_order_detail_count;

	private TripManAdapter adapter;
	private List<MyOrderDetailBean.DataBean.PeopleBean> list;
	/**
	 * The last loaded order. It is null until the first setMyOtderDetailContent callback, and the
	 * action handlers below dereference it without checking.
	 */
	private MyOrderDetailBean.DataBean people;
	private MyOrderDetailUIP myOrderDetailUIP;
	private SimpleDateFormat sdf;
	private String underorder;
	private String totalPrice;
	private String proTitle;
	private String proId;
	private String isCollect;
	private CancleOrderComments cancleOrderComments;
	private RefundComments refundComments;
	private RefundP refundP;
	private RefundUIP refundUIP;
	/**
	 * Latest text of the refund reason box. The watcher set in prepareData keeps it current, and
	 * the dialog's OK button reads it.
	 */
	private String content;

	@ViewInject(R.id.vip_myorder_expressName)
	private TextView vip_myorder_expressName;
	@ViewInject(R.id.vip_myorder_expressTel)
	private TextView vip_myorder_expressTel;
	@ViewInject(R.id.vip_myorder_expressLocation)
	private TextView vip_myorder_expressLocation;
	@ViewInject(R.id.vip_express_line)
	private View vip_express_line;
	@ViewInject(R.id.vip_express_ll)
	private LinearLayout vip_express_ll;
	@ViewInject(R.id.ll_vip_my_order_detial_pay)
	private LinearLayout ll_vip_my_order_detial_pay;

	@Override
	public void onLoadOver() {

	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// Used only for order times that the server sends as epoch milliseconds; see the time
		// handling in setMyOtderDetailContent.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		setTitle("订单详情");
	}

	@Override
	protected void prepareData() {
		Intent intent = getIntent();
		// These extras are read once. Every later reload reuses this order key, including reloads
		// triggered by a new intent.
		underorder = intent.getStringExtra("underorder");
		totalPrice = intent.getStringExtra("totalPrice");
		proTitle = intent.getStringExtra("proTitle");
		proId = intent.getStringExtra("proId");
		isCollect = intent.getStringExtra("isCollect");
		// This must exist before onResume runs, because onResume fetches through it every time the
		// screen resumes.
		myOrderDetailUIP = new MyOrderDetailUIP(this, getActivity());

		setZhuangTaiLan();

		refundUIP = new RefundUIP(this, getActivity());
		refundP = new RefundP(this, getActivity());
		// The refund dialog is anchored to the cancel button's view and inflated from the refund
		// layout. Its listener handles only the cancel and OK buttons.
		refundComments = new RefundComments(vip_my_order_detail_cancle, this, R.layout.refund_comments);
		refundComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.refund_comments_cancel:
					refundComments.dismiss();
					break;
				case R.id.refund_comments_ok:
					// TextUtils.isEmpty already treats null as empty. A missing or blank reason
					// shows a prompt instead of sending the refund request.
					if (content == null || TextUtils.isEmpty(content)) {
						makeText("请填写退款原因");
					} else {
						// A successful request returns through onScuess, which closes this dialog
						// and switches the page to the under-review layout.
						refundP.setRefund(people.getOrderNo(), content);
					}
					break;
				}
			}
		});
		refundComments.setTextWatcher(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				content = s.toString();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume means the order state shown is updated when the user comes
		// back from the payment, refund or invoice screens.
		myOrderDetailUIP.getMyOrderDetail(underorder);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The key still comes from the first intent; extras carried by the new intent are not
		// read.
		myOrderDetailUIP.getMyOrderDetail(underorder);
	}

	@Override
	public void setMyOtderDetailContent(MyOrderDetailBean.DataBean data) {
		people = data;
		/** 订单状态(0待付款 ,1代表了成功支付，2代表了取消，4.代表了退款，3.代表的是执行退款了) */

		switch (people.getOrderState()) {
		case "0":
			vip_my_order_detail_orderstate.setText("待支付");
			ll_vip_my_order_detial_pay.setVisibility(View.GONE);
			vip_my_order_detail_bottom.setVisibility(View.VISIBLE);
			vip_my_order_detail_wait_pay.setVisibility(View.VISIBLE);
			vip_my_order_detail_success_pay.setVisibility(View.GONE);
			vip_my_order_detail_refund_type.setVisibility(View.GONE);
			// The split button is hidden only when split status is "0"; for any other value its
			// visibility is left untouched.
			if ("0".equals(people.getSplitStatus())) {
				vip_my_order_detail_dismantling.setVisibility(View.GONE);
			}
			break;
		case "1":
			vip_my_order_detail_orderstate.setText("已支付");
			vip_my_order_detail_bottom.setVisibility(View.VISIBLE);
			vip_my_order_detail_wait_pay.setVisibility(View.GONE);
			vip_my_order_detail_success_pay.setVisibility(View.VISIBLE);
			vip_my_order_detail_refund_type.setVisibility(View.GONE);
			break;
		case "2":
			vip_my_order_detail_orderstate.setText("已取消");
			vip_my_order_detail_bottom.setVisibility(View.GONE);
			break;
		case "3":
			vip_my_order_detail_orderstate.setText("已退款");
			vip_my_order_detail_bottom.setVisibility(View.VISIBLE);
			vip_my_order_detail_wait_pay.setVisibility(View.GONE);
			vip_my_order_detail_success_pay.setVisibility(View.GONE);
			vip_my_order_detail_refund_type.setVisibility(View.VISIBLE);
			vip_my_order_detail_refund_type.setText("已退款");
			break;
		case "4":
			vip_my_order_detail_orderstate.setText("退款审核中");
			vip_my_order_detail_bottom.setVisibility(View.VISIBLE);
			vip_my_order_detail_wait_pay.setVisibility(View.GONE);
			vip_my_order_detail_success_pay.setVisibility(View.GONE);
			vip_my_order_detail_refund_type.setVisibility(View.VISIBLE);
			vip_my_order_detail_refund_type.setText("退款审核中");
			vip_my_order_detail_refund_type.setBackgroundResource(R.drawable.btn_send_background);
			// The white colour comes from the payment library's resource class rather than this
			// app's R.
			vip_my_order_detail_refund_type.setTextColor(getResources().getColor(com.chinaums.pppay.R.color.white));
			break;
		}

		/**
		 * 支付类型 0支付宝，1微信，2银联，3线下，4微信小程序，5财务汇款，6分批付款，7银联支付宝
		 */
		int i = -1;
		// The string code is first mapped to an index, then the index to a label. An unknown code
		// leaves i at -1, so the payment type text keeps its previous value.
		switch (data.getPayType()) {
		case "0":
			i = 0;
			break;
		case "1":
			i = 1;
			break;
		case "2":
			i = 2;
			break;
		case "3":
			i = 3;
			break;
		case "4":
			i = 4;
			break;
		case "5":
			i = 5;
			break;
		case "6":
			i = 6;
			break;
		case "7":
			i = 7;
			break;
		}
		switch (i) {
		case 0:
			vip_my_order_detail_ordertype.setText("支付宝");
			break;
		case 1:
			vip_my_order_detail_ordertype.setText("微信");
			break;
		case 2:
			vip_my_order_detail_ordertype.setText("银联");
			break;
		case 3:
			vip_my_order_detail_ordertype.setText("线下");
			break;
		case 4:
			vip_my_order_detail_ordertype.setText("微信小程序");
			break;
		case 5:
			vip_my_order_detail_ordertype.setText("财务汇款");
			break;
		case 6:
			vip_my_order_detail_ordertype.setText("分批付款");
			break;
		case 7:
			vip_my_order_detail_ordertype.setText("银联支付宝");
			break;
		}
		tv_vip_my_order_detail_type.setText(data.getInsurance());
		vip_my_order_detail_orderno.setText(people.getOrderNo());
		vip_my_order_detail_orderprice.setText(people.getPrice());
		// A time that contains the year, month or day character is shown as already formatted.
		// Anything else is parsed as epoch milliseconds, for example 86400000 formats as
		// 1970-01-02 in UTC. Text that is not numeric makes Long.valueOf throw
		// NumberFormatException.
		if (people.getTime().contains("年") || people.getTime().contains("月") || people.getTime().contains("日")) {
			vip_my_order_detail_ordertime.setText(people.getTime());
		} else {
			vip_my_order_detail_ordertime
					.setText(sdf.format(new Date(Long.valueOf(people.getTime()).longValue())));
		}
		vip_my_order_detail_title.setText(people.getTitle());
		tv_vip_my_order_detail_count.setText(people.getPeopleCount());
		vip_my_order_detail_orderremark.setText(people.getOrderRemark());
		int j = -1;
		// Only product types "0" and "1" set a label; any other value leaves the tour type text
		// unchanged.
		switch (people.getProType()) {
		case "0":
			j = 0;
			break;
		case "1":
			j = 1;
			break;
		}
		switch (j) {
		case 0:
			vip_my_order_detail_tourtype.setText("国内研学");
			break;
		case 1:
			vip_my_order_detail_tourtype.setText("国际研学");
			break;
		}
		vip_my_order_detail_tourtime.setText(people.getTravelTime());

		// The express block and its divider are shown and hidden together, and they are filled
		// only when the order reports an express.
		if (people.isHasExpress()) {
			vip_myorder_expressName.setText(people.getExpressName());
			vip_myorder_expressTel.setText(people.getExpressTel());
			vip_myorder_expressLocation.setText(people.getExpressLocation());
			vip_express_ll.setVisibility(View.VISIBLE);
			vip_express_line.setVisibility(View.VISIBLE);
		} else {
			vip_express_ll.setVisibility(View.GONE);
			vip_express_line.setVisibility(View.GONE);
		}

		// These two buttons are only ever hidden in this method and are never made visible again
		// here.
		if ("0".equals(people.getHasMaterial())) {
			vip_my_order_detail_logistics.setVisibility(View.GONE);
		}
		if (!people.isHasVisa()) {
			vip_my_order_detail_visa.setVisibility(View.GONE);
		}

	}

	@Override
	public void setMyOrderDetailPeople(List<MyOrderDetailBean.DataBean.PeopleBean> people) {
		// A null or empty list leaves any previous adapter in place. Each nonempty list gets a
		// fresh adapter.
		if (people != null && people.size() != 0) {
			list = people;
			adapter = new TripManAdapter();
			adapter.setList(list);
			mListView.setAdapter(adapter);
		}
	}

	@Override
	public void onDelSucess() {
		// Delete succeeded, so the order is reloaded and the page shows its new state.
		myOrderDetailUIP.getMyOrderDetail(underorder);
	}

	@OnClick(R.id.vip_my_order_detail_cancle)
	private void getCanccel(View v) {
		cancleOrderComments = new CancleOrderComments(vip_my_order_detail_cancle,getActivity(),
				R.layout.vip_myorder_detail_iscancle);
		cancleOrderComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Tapping the bottom area or the No button closes the popup without doing
				// anything.
				case R.id.vip_my_order_detail_bottom:
					cancleOrderComments.dismiss();
					break;
				case R.id.tv_vip_myorder_iscancle_no:
					cancleOrderComments.dismiss();
					break;
				case R.id.tv_vip_myorder_iscancle_yes:
					// Cancellation is sent only for an unpaid order (state "0") with a known key.
					// The popup closes whether or not a request was sent.
					if (!TextUtils.isEmpty(underorder) && "0".equals(people.getOrderState())) {
						myOrderDetailUIP.delOrderDetail(underorder);
					}
					cancleOrderComments.dismiss();
					break;
				}
			}
		});
		cancleOrderComments.showAtLocation();
	}

	/** 产品详情 **/
	@OnClick({ R.id.vip_my_order_detail_title, R.id.vip_my_order_detail_tourtype, R.id.vip_my_order_detail_tourtime })
	public void titleClick(View v) {
		Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
		intent.putExtra("getProID", proId);
		intent.putExtra("isCollect", isCollect);
		startActivity(intent);
	}

	/** 去支付 **/
	@OnClick(R.id.vip_my_order_detail_gopay)
	private void goPay(View view) {
		// A split order ("1") cannot be paid directly here. For other orders, if any of the three
		// extras from the launching intent is empty, the tap does nothing.
		if ("1".equals(people.getSplitStatus())) {
			makeText("已拆单，请拆单支付");
		} else if (!TextUtils.isEmpty(underorder) && !TextUtils.isEmpty(totalPrice) && !TextUtils.isEmpty(proTitle)) {
			Intent intent = new Intent(this, PayUI.class);
			intent.putExtra("underorder", underorder);
			intent.putExtra("totalPrice", totalPrice);
			intent.putExtra("proTitle", proTitle);
			startActivity(intent);
		}
	}

	/** 退款 **/
	@OnClick(R.id.vip_my_order_detail_refund)
	private void onRefund(View view) {
		// The answer comes back through getOrederRefundWarning below, which decides whether to
		// open the refund screen.
		refundUIP.getOrederRefundWarning(underorder);		
	}

	/** 拆单 **/
	@OnClick(R.id.vip_my_order_detail_dismantling)
	private void onDismantling(View view) {
		// The order's time string is passed on as received, without the formatting applied on this
		// page.
		Intent intent = new Intent(this, SplitPaymentUI.class);
		intent.putExtra("orderNumber", people.getOrderNo());
		intent.putExtra("getProID", proId);
		intent.putExtra("isCollect", isCollect);
		intent.putExtra("time", people.getTime());
		startActivity(intent);
	}

	/** 开发票 **/
	@OnClick(R.id.vip_my_order_detail_invoice)
	private void onInvoice(View view) {
		if (people.getOrderNo() != null && !TextUtils.isEmpty(people.getOrderNo())) {
			// Invoice status "0" or "3" opens the invoice screen, and any other status shows the
			// under-review message. No "position" extra is set, so that screen opens on its apply
			// page.
			if ("0".equals(people.getIsinvoice()) || "3".equals(people.getIsinvoice())) {
				Intent intent = new Intent(this, MyInvoiceUI.class);
				intent.putExtra("orderNo", people.getOrderNo());
				intent.putExtra("money", people.getPrice());
				startActivity(intent);
			} else {
			makeText("审核中");
			}
		} else {
			makeText("订单数据存在错误，请重新下单");
		}
	}

	/** 物流信息 **/
	@OnClick(R.id.vip_my_order_detail_logistics)
	private void onLogistics(View view) {
		// Three cases are handled here. An order with material and express status "0" opens the
		// tracking screen with isFinsh "1". An order without material shows a message. An order
		// with material and any other express status opens MyExpressUI with that status.
		if ("1".equals(people.getHasMaterial()) && "0".equals(people.getExpressStatus())) {
			Intent intent = new Intent(this, MyLogisticsNewsUI.class);
			intent.putExtra("underorder", people.getOrderNo());
			intent.putExtra("isFinsh", "1");
			startActivity(intent);
		} else if ("0".equals(people.getHasMaterial())) {
			makeText("暂无物流信息");
		} else {
			Intent intent = new Intent(this, MyExpressUI.class);
			intent.putExtra("underorder", people.getOrderNo());
			intent.putExtra("expressStatus", people.getExpressStatus());
			startActivity(intent);
		}
	}

	/** 签证 **/
	@OnClick(R.id.vip_my_order_detail_visa)
	private void onVisa(View view) {
		Intent intent = new Intent(this, MyVisaUI.class);
		intent.putExtra("underorder", people.getOrderNo());
		startActivity(intent);
	}

	/** 退款成功回调 Refund **/
	@Override
	public void onScuess() {
		if (refundComments != null) {
			refundComments.dismiss();
		}
		// This repeats the layout for state "4", so the page shows the under-review state at once
		// without waiting for a reload.
		vip_my_order_detail_orderstate.setText("退款审核中");
		vip_my_order_detail_bottom.setVisibility(View.VISIBLE);
		vip_my_order_detail_wait_pay.setVisibility(View.GONE);
		vip_my_order_detail_success_pay.setVisibility(View.GONE);
		vip_my_order_detail_refund_type.setVisibility(View.VISIBLE);
		vip_my_order_detail_refund_type.setText("退款审核中");
		vip_my_order_detail_refund_type.setBackgroundResource(R.drawable.btn_send_background);
		vip_my_order_detail_refund_type.setTextColor(getResources().getColor(com.chinaums.pppay.R.color.white));
	}

	/**
	 * 退款提示回调：订单已支付且返回数据不为空时进入退款页面
	 * OnPayComleteUiInface
	 */
	@Override
	public void getOrederRefundWarning(MyRefundBean.DataBean dataBean) {
			// Only a paid order (state "1") with a non-null warning payload continues to the
			// refund screen; in every other case nothing is shown.
			if (people.getOrderState().equals("1")) {
				if (dataBean != null) {
					Intent intent = new Intent(this, RefundUI.class);
					intent.putExtra("title", people.getTitle());
					intent.putExtra("orderNumber", people.getOrderNo());
					intent.putExtra("price", people.getPrice());
					intent.putExtra("time", people.getTime());
					intent.putExtra("getProID", proId);
					intent.putExtra("isCollect", isCollect);
					startActivity(intent);
				}
			}
	}
	

}
