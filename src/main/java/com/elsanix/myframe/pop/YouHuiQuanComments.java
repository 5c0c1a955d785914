/*
 * Drives a coupon popup. The constructor stores the caller's activity and a YouHUiQuan sink.
 * initLayout binds the views, requests the coupon list through OrderYouHuiQuanUIP and watches the
 * code field. The JSON reply arrives in getYouHuiQuanQu, which fills the adapter. Coupon codes,
 * whether typed or picked from the list, go back to the caller through YouHUiQuan.getNode, and the
 * caller then reports the outcome with setShow, which shows either the valid or the invalid panel.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.OrderYouHuiQuanAdapter;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.vip.MyDaiLingQuBean;
import com.elsanix.myframe.ui.home.homeuip.OrderYouHuiQuanUIP;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 * 
 * 
 */
public class YouHuiQuanComments extends CommentPopUtils implements View.OnClickListener,
		OrderYouHuiQuanUIP.OrderYouHuiQuanUIPface {
	private EditText rl_pop_youhuiquan_et;
	private Button rl_pop_youhuiquan_button,rl_pop_youhuiquan_close;
	/**
	 * Receives every coupon code this popup produces; see the interface for the meaning of the
	 * flag.
	 */
	private YouHUiQuan youHUiQuan;
	private String proID;
	private String node;
	private LinearLayout youhui_true_ll,youhui_false_ll;
	private OrderYouHuiQuanUIP orderYouHuiQuanUIP;
	private ListView youhuiquan_list;
	private OrderYouHuiQuanAdapter adapter;
	private List<MyDaiLingQuBean.DataBean> list;
	private TextView textview_false, textView_true;
	private FragmentActivity activity;
	public YouHuiQuanComments(View findViewById, Context context, FragmentActivity activity, String proId, int resource, YouHUiQuan youHUiQuan) {
		super(findViewById, context, resource);
		this.proID = proId;
		this.youHUiQuan = youHUiQuan;
		this.activity=activity;
	}

	@Override
	public void initLayout(View view, Context context) {
		rl_pop_youhuiquan_et = (EditText) view.findViewById(R.id.rl_pop_youhuiquan_et);
		rl_pop_youhuiquan_button = (Button) view.findViewById(R.id.rl_pop_youhuiquan_button);
		rl_pop_youhuiquan_close= (Button) view.findViewById(R.id.rl_pop_youhuiquan_close);
		youhui_true_ll= (LinearLayout) view.findViewById(R.id.youhui_true_ll);
		youhui_false_ll= (LinearLayout) view.findViewById(R.id.youhui_false_ll);
		youhuiquan_list= (ListView) view.findViewById(R.id.youhuiquan_list);
		textview_false= (TextView) view.findViewById(R.id.textview_false);
		textView_true= (TextView) view.findViewById(R.id.textView_true);
		orderYouHuiQuanUIP = new OrderYouHuiQuanUIP(this);
		// Uses the product id held in GongGongBean.proId; the JSON reply is delivered to
		// getYouHuiQuanQu.
		orderYouHuiQuanUIP.getYouHuiQuanQu("show", GongGongBean.proId, "1");
		adapter = new OrderYouHuiQuanAdapter(activity, new OrderYouHuiQuanAdapter.Tiaozhuang() {
			@Override
			public void setTiaoZhuang(String s) {
				// A coupon chosen in the list is reported with flag 1.
				youHUiQuan.getNode(s, 1);
			}
		});
		adapter.setActivity(activity);
		rl_pop_youhuiquan_button.setOnClickListener(this);
		rl_pop_youhuiquan_close.setOnClickListener(this);
		// Both result panels start hidden until setShow picks one of them.
		youhui_true_ll.setVisibility(View.GONE);
		youhui_false_ll.setVisibility(View.GONE);
	
		
		
		rl_pop_youhuiquan_et.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including deletions, and sends the trimmed full text with
				// flag 0, so the caller sees each intermediate value, even an empty string.
				node = rl_pop_youhuiquan_et.getText().toString().trim();
				youHUiQuan.getNode(node,0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});


		
	
	}
	/**
	 * a == 1 shows the valid panel with the discount, e.g. money "20" gives 优惠券有效  立减20元. a == 2
	 * shows the invalid panel. Any other value leaves both panels as they were.
	 */
	public void setShow(int a ,String money){
		if(a==1){
			youhui_true_ll.setVisibility(View.VISIBLE);
			youhui_false_ll.setVisibility(View.GONE);
			textView_true.setText("优惠券有效  立减"+money+"元");
		}else if(a==2){
			youhui_true_ll.setVisibility(View.GONE);
			youhui_false_ll.setVisibility(View.VISIBLE);
		}
	}

	public void TvShow(int a){
	}

	@Override
	public void onClick(View v) {
		if (null != onClickListener) {	
			onClickListener.onClick(v);	
		}
	}

	@Override
	public void getYouHuiQuanQu(String showYouhuiquan) {
		Gson gson = new Gson();
		MyDaiLingQuBean myDaiLingQuBean = gson.fromJson(showYouhuiquan, MyDaiLingQuBean.class);
		// A null or empty data array yields a new empty list, so the adapter is never handed null.
		if (myDaiLingQuBean.getData() != null && myDaiLingQuBean.getData().size() > 0) {
			list = myDaiLingQuBean.getData();
		} else {
			list = new ArrayList<>();
		}
		adapter.setList(list);
		youhuiquan_list.setAdapter(adapter);
	}

	/**
	 * Callback to the code that opened the popup. flag is 0 for text typed into the field and 1
	 * for a coupon picked in the list adapter.
	 */
	public interface YouHUiQuan {
		void getNode(String node, int flag);
	}


}
