/*
 * Fills one invoice row from an InvoiceListBean: number, formatted creation time, header, address,
 * courier number, remarks, project, invoice type and status. The amount does not come from the
 * bean. It comes from the hosting activity's intent extra "money", so every row shows the same
 * amount. Status, project and type arrive as string codes, and switches map them to fixed texts or
 * visibility changes. Several later blocks write to views that earlier blocks already set, so the
 * order of the blocks in prepareData decides what a row finally shows.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyVipInvoiceBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VipInvoiceAdapter<T extends MyVipInvoiceBean.DataBean.InvoiceListBean> extends BaseListAdapter<T> {
	/**
	 * 发票
	 * @param context
	 * @param t
	 * @param i
	 * @return
	 */
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int i) {
		return new ViewHolder(context, getViewId(t, i));
	}

	@Override
	protected int getViewId(T t, int i) {
		return R.layout.vip_invoice_list_item;
	}

	public class ViewHolder extends BaseViewHolder<T> {
		/**
		 * 发票编号
		 * <p>
		 */
		@ViewInject(R.id.invoice_list_item_bianhao)
		private TextView invoice_list_item_bianhao;
		/**
		 * 发票时间
		 */
		@ViewInject(R.id.invoice_list_item_time)
		private TextView invoice_list_item_time;
		/**
		 * 项目
		 */
		@ViewInject(R.id.invoice_list_item_project_two)
		private TextView invoice_list_item_project_two;
		/**
		 * 金额
		 */
		@ViewInject(R.id.invoice_list_item_money)
		private TextView invoice_list_item_money;

		/**
		 * 抬头
		 */
		@ViewInject(R.id.invoice_list_item_taitou)
		private TextView invoice_list_item_taitou;
		/**
		 * 备注
		 */
		@ViewInject(R.id.invoice_list_item_remarks)
		private TextView invoice_list_item_remarks;
		/**
		 * 备注布局
		 */
		@ViewInject(R.id.invoice_list_item_remarks_ll)
		private LinearLayout invoice_list_item_remarks_ll;

		/**
		 * 地址
		 */
		@ViewInject(R.id.invoice_list_item_address)
		private TextView invoice_list_item_address;
		@ViewInject(R.id.invoice_list_item_address_name)
		private TextView invoice_list_item_address_name;
		/**
		 * 快递单号
		 */
		@ViewInject(R.id.invoice_list_item_DNumber)
		private TextView invoice_list_item_DNumber;
		/**
		 * 快递单号布局
		 */
		@ViewInject(R.id.invoice_list_item_DNumber_ll)
		private LinearLayout invoice_list_item_DNumber_ll;
		/**
		 * 发票类型
		 */
		@ViewInject(R.id.invoice_list_item_type)
		private TextView invoice_list_item_type;

		/**状态*/
		@ViewInject(R.id.invoice_list_item_zhuangtai)
		private TextView invoice_list_item_zhuangtai;//待开票
		@ViewInject(R.id.invoice_list_item_zhuangtai_wangcheng)
		private TextView invoice_list_item_zhuangtai_wangcheng;//完成
		/**
		 * Holds the completed view's text as it was in the layout, so that status "2" can restore
		 * it on a holder whose view an earlier status "3" set to the rejected text.
		 */
		private CharSequence wangchengText;
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		@Override
		protected void prepareData() {
			// This is captured only on the first bind, before any status branch writes to the
			// view, so it keeps the layout's own text.
			if (wangchengText == null) {
				wangchengText = invoice_list_item_zhuangtai_wangcheng.getText();
			}
			//发票编号
			if (!TextUtils.isEmpty(bean.getInvoiceNo())) {
				invoice_list_item_bianhao.setText(bean.getInvoiceNo());
			}
			//时间
			if (!TextUtils.isEmpty(bean.getCteateDteTime())) {

				// The creation time is read as epoch milliseconds. For example, "1000" formats as
				// 1970.01.01 00:00:01 in UTC. A non-numeric value throws NumberFormatException.
				long time = Long.parseLong(bean.getCteateDteTime());
				Date date = new Date(time);
				// The format uses the device's default time zone, so the same timestamp can show a
				// different clock time on another device.
				SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
				String sDate = format.format(date);
				invoice_list_item_time.setText(sDate);
			}
			// The activity's intent is read on every bind, and the extra is shown only when it is
			// non-empty.
			Intent intent = VipInvoiceAdapter.this.getActivity().getIntent();
			if (!TextUtils.isEmpty(intent.getStringExtra("money"))){
				//金额
				invoice_list_item_money.setText(intent.getStringExtra("money"));
			}
			//抬头
			if (!TextUtils.isEmpty(bean.getHeader())) {
				invoice_list_item_taitou.setText(bean.getHeader());
			}
			//地址
			if (!TextUtils.isEmpty(bean.getAddress())) {
				invoice_list_item_address.setText(bean.getAddress());
			}
			//快递单号
			if (!TextUtils.isEmpty(bean.getCourierNumber())){
				invoice_list_item_DNumber.setText(bean.getCourierNumber());
			}else{
				// This placeholder does not last. The courier block further down sets empty text
				// when there is no number.
				invoice_list_item_DNumber.setText("暂无");
			}
			//状态
			switch (bean.getState()) {
				// The switch is on the state string, so a null state throws NullPointerException.
				// Codes other than "1", "2" and "3" leave both status views as they were.
				case "1":
					//待开票
					invoice_list_item_zhuangtai.setVisibility(View.VISIBLE);
					invoice_list_item_zhuangtai_wangcheng.setVisibility(View.GONE);
					break;
				case "2":
					invoice_list_item_zhuangtai.setVisibility(View.GONE);
					invoice_list_item_zhuangtai_wangcheng.setVisibility(View.VISIBLE);
					// This restores the layout text captured in wangchengText.
					invoice_list_item_zhuangtai_wangcheng.setText(wangchengText);
					break;
				case "3":
					invoice_list_item_zhuangtai.setVisibility(View.GONE);
					invoice_list_item_zhuangtai_wangcheng.setVisibility(View.VISIBLE);
					invoice_list_item_zhuangtai_wangcheng.setText("已驳回");
					break;
				default:
					break;
			}
			//项目
			if (!TextUtils.isEmpty(bean.getItemType())) {


				// An unknown project code leaves the project view's previous text.
				switch (bean.getItemType()) {

					case "1":
						invoice_list_item_project_two.setText("明德国旅：团费");
						break;
					case "2":
						invoice_list_item_project_two.setText("明德国旅：活动费");
						break;
					case "3":
						invoice_list_item_project_two.setText("明德国旅：社会实践活动费");
						break;
					case "4":
						invoice_list_item_project_two.setText("明德国旅：旅行费");
						break;
					default:
						break;

				}

			}


			//快递单号
			if (bean.getCourierNumber() != null && !TextUtils.isEmpty(bean.getCourierNumber())){
				// The courier row is shown here, but the type switch below runs later and hides it
				// again for type "2".
				invoice_list_item_DNumber_ll.setVisibility(View.VISIBLE);
                invoice_list_item_DNumber.setText(bean.getCourierNumber());
            }else{
                // An empty or null number ends up as empty text, which replaces the placeholder
                // set earlier in this method.
                invoice_list_item_DNumber.setText("");
            }


			//备注
			if (bean.getRemarks() != null && !TextUtils.isEmpty(bean.getRemarks())){
				// The remarks row is only ever made visible here. An empty remark clears the text
				// but does not hide the row.
				invoice_list_item_remarks_ll.setVisibility(View.VISIBLE);
				invoice_list_item_remarks.setText(bean.getRemarks());
			}else{
				invoice_list_item_remarks.setText("");
			}
			//发票类型
			if (bean.getType() != null && !TextUtils.isEmpty(bean.getType())){
				// Type "1" labels the address as a mailing address and shows the courier row. Type
				// "2" labels it as an email address and hides the courier row. Any other code
				// changes neither.
				switch (bean.getType()){
					case "1":
						invoice_list_item_type.setText("普通发票");
						invoice_list_item_address_name.setText("邮寄地址");
						invoice_list_item_DNumber_ll.setVisibility(View.VISIBLE);
						break;
					case "2":
						invoice_list_item_type.setText("电子发票");
						invoice_list_item_address_name.setText("电子邮箱");
						invoice_list_item_DNumber_ll.setVisibility(View.GONE);
						break;
				}
			}

		}
	}
}
