/*
 * Backs a list of a member's orders. Each row shows the order number, title, remark, price, date
 * and image, plus payment or refund labels and a logistics area, and its buttons open screens for
 * invoicing, tracking, completed logistics and visa materials. Rows are built once per position,
 * kept in lmap, and rebound with that position's order on every getView call. Confirming receipt
 * opens an ExpressComments popup whose confirm button hands the order number to an
 * ExpressConfirmUIP created with this adapter as its callback. getConfirmSuccess then closes the
 * popup and tells the host through GetFresh.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.ExpressConfirmBean;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.pop.ExpressComments;
import com.elsanix.myframe.ui.mymaterial.MyLogisticsNewsUI;
import com.elsanix.myframe.ui.vip.MyExpressUI;
import com.elsanix.myframe.ui.vip.MyInvoiceUI;
import com.elsanix.myframe.ui.vip.MyVisaUI;
import com.elsanix.myframe.ui.vip.uip.ExpressConfirmUIP;
import com.elsanix.myframe.utils.MyConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ExpressConfirmInface so that the ExpressConfirmUIP built in getView can take this
 * adapter as its callback target.
 */
public class VipOrderPayAdapter extends BaseAdapter implements ExpressConfirmUIP.ExpressConfirmInface
{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Host callback told which row was confirmed as received. Only the first constructor sets it,
     * and getConfirmSuccess calls it.
     */
    private GetFresh getFresh;
    /**
     * Passed unchanged to the visa screen as the "page" extra. The list constructor leaves it at
     * 0.
     */
    private int page;
    private SimpleDateFormat sdf;

    /**
     * Leaves mList null, so setList must supply a list before getCount, getItem or addList run.
     */
    public VipOrderPayAdapter(Context context, GetFresh getFresh, int page) {
        this.context = context;
        this.getFresh = getFresh;
        this.page = page;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        inflater = LayoutInflater.from(context);
    }

    private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> mList;
    /**
     * Holds one inflated row per position, keyed by position. getView never uses convertView and
     * the shown code never removes entries, so the row built for position 3 is reused for position
     * 3 for the adapter's lifetime, including after setList.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    /**
     * Holder of the row most recently bound by getView. It is a field, not a local, so every
     * getView call replaces it.
     */
    private ViewHolder viewHolder;

    //总订单的适配器
    public VipOrderPayAdapter(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> mList, Context context) {
        // Keeps the caller's list by reference. With this constructor getFresh stays null and page
        // stays 0.
        this.mList = mList;
        this.context = context;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends in place to the current list, which is the same object handed to setList or the
     * constructor, then redraws.
     */
    public void addList(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> campersListBeanList) {
        mList.addAll(campersListBeanList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without copying. The cached rows in lmap stay and are rebound to
     * the new items on the next getView.
     */
    public void setList(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> campersListBeanList) {
        mList = new ArrayList<>();
        mList=campersListBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the current list, or null if none was set.
     */
    public List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> getList() {
        return mList != null ? mList : null;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Fetches the cached row for this position or builds it, then rebinds every field from
     * mList.get(position) and re-attaches all click listeners. Each listener reads mList when
     * clicked, so it sees the list as it is at that moment.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // On the first request for this position, this branch inflates the row, looks up all child
        // views once, and stores both the row and its holder.
        if (lmap.get(position) == null) {
            view = inflater.inflate(R.layout.vip_order_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.vip_order_item_order_pay = (TextView) view.findViewById(R.id.vip_order_item_order_pay);//已支付
            viewHolder.vip_order_item_ordernum = (TextView) view.findViewById(R.id.vip_order_item_ordernum);//订单号
            viewHolder.vip_order_item_ordername = (TextView) view.findViewById(R.id.vip_order_item_ordername);//订单名称
            viewHolder.vip_order_item_ordercontent = (TextView) view.findViewById(R.id.vip_order_item_ordercontent);//订单描述
            viewHolder.vip_order_item_orderprice_num = (TextView) view.findViewById(R.id.vip_order_item_orderprice_num);//价格
            viewHolder.vip_order_item_image = (ImageView) view.findViewById(R.id.vip_order_item_image);//图片
            viewHolder.vip_order_item_ordertime_num = (TextView) view.findViewById(R.id.vip_order_item_ordertime_num);//时间
            viewHolder.vip_order_item_state = (TextView) view.findViewById(R.id.vip_order_item_state);//退款状态
            viewHolder.vip_order_item_state_value = (TextView) view.findViewById(R.id.vip_order_item_state_value);//退款状态

            viewHolder.express_text = (TextView) view.findViewById(R.id.express_text);
            viewHolder.express_see = (TextView) view.findViewById(R.id.express_see);
            viewHolder.express_receipt = (TextView) view.findViewById(R.id.express_receipt);
            viewHolder.express_complete = (TextView) view.findViewById(R.id.express_complete);//以完成物流
            viewHolder.express_line = view.findViewById(R.id.express_line);
            viewHolder.express = (RelativeLayout) view.findViewById(R.id.express);
            viewHolder.miniline = view.findViewById(R.id.miniline);

            viewHolder.miniline_two = view.findViewById(R.id.miniline_two);
            viewHolder.visa = (RelativeLayout) view.findViewById(R.id.visa);
            viewHolder.visa_state = (TextView) view.findViewById(R.id.visa_state);
            viewHolder.visa_btn = (TextView) view.findViewById(R.id.visa_btn);
            lmap.put(position, view);
            view.setTag(viewHolder);
        } else {
            view = lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        // An empty order number leaves the previous text in place. Title and remark below are
        // cleared to an empty string instead.
        if (!TextUtils.isEmpty(mList.get(position).getOrderNo())) {
            viewHolder.vip_order_item_ordernum.setText(String.valueOf(mList.get(position).getOrderNo()));//订单号
        }
        if (!TextUtils.isEmpty(mList.get(position).getOrderTitle())) {
            viewHolder.vip_order_item_ordername.setText(mList.get(position).getOrderTitle());//订单名称
        } else {
            viewHolder.vip_order_item_ordername.setText("");
        }
        if (!TextUtils.isEmpty(mList.get(position).getOrderRemark())) {
            viewHolder.vip_order_item_ordercontent.setText(mList.get(position).getOrderRemark());//订单描述
        } else {
            viewHolder.vip_order_item_ordercontent.setText("");
        }
        if (!TextUtils.isEmpty(String.valueOf(mList.get(position).getOrderPrice()))) {
            viewHolder.vip_order_item_orderprice_num.setText(String.valueOf(mList.get(position).getOrderPrice()));//金额
        }
        // The formatted date always has the yyyy-MM-dd shape, so this check never fails.
        if (!TextUtils.isEmpty(sdf.format(new Date(mList.get(position).getOrderTime())))) {
            viewHolder.vip_order_item_ordertime_num.setText(sdf.format(new Date(mList.get(position).getOrderTime())));//订单时间
        }
        // ImageLoader loads asynchronously. When there is no image URL, the pending task for this
        // ImageView is cancelled and the drawable cleared, so an earlier load for the same row
        // cannot appear later.
        if (!TextUtils.isEmpty(mList.get(position).getOrderImage())) {
            ImageLoader.getInstance().displayImage(mList.get(position).getOrderImage(), viewHolder.vip_order_item_image, MyConfig.options);//图片
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.vip_order_item_image);
            viewHolder.vip_order_item_image.setImageDrawable(null);
        }
        viewHolder.vip_order_item_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invoicing is offered only when the invoice flag is "0" or "3". Any other value,
                // null included because the literal is the receiver of equals, shows a toast
                // saying an invoice application is already in progress.
                if("0".equals(mList.get(position).getIsinvoice()) || "3".equals(mList.get(position).getIsinvoice())){
                    Intent intent = new Intent(context, MyInvoiceUI.class);
                    intent.putExtra("orderNo",mList.get(position).getOrderNo());
                    intent.putExtra("money",mList.get(position).getOrderPrice());
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context, "已经在申请发票中", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only state "1" changes this label's text. For other states it keeps whatever text it
        // already has, which on a freshly inflated row is the layout's own.
        if ("1".equals(mList.get(position).getOrderState())) {
            viewHolder.vip_order_item_order_pay.setText("已支付");
        }
        // State "4" shows the refund labels and hides the pay button. Other states hide the
        // labels and show the pay button.
        if (mList.get(position).getOrderState() != null && mList.get(position).getOrderState().equals("4")) {
            viewHolder.vip_order_item_state.setVisibility(View.VISIBLE);
            viewHolder.vip_order_item_state_value.setVisibility(View.VISIBLE);
            viewHolder.vip_order_item_state_value.setText("退款中");
            viewHolder.vip_order_item_order_pay.setVisibility(View.GONE);

        } else {
            viewHolder.vip_order_item_state.setVisibility(View.GONE);
            viewHolder.vip_order_item_state_value.setVisibility(View.GONE);
            viewHolder.vip_order_item_order_pay.setVisibility(View.VISIBLE);

        }

        /*********************物流信息*************************/
        if (mList.get(position).getHasMaterial() == 1 && mList.get(position).getExpressStatus() == 0) {
            // When material exists but express status is 0, this hides the text, tracking and
            // receipt buttons and shows only the completed-logistics button.
            viewHolder.express_text.setVisibility(View.GONE);
            viewHolder.express_see.setVisibility(View.GONE);
            viewHolder.express_receipt.setVisibility(View.GONE);
            viewHolder.express_complete.setVisibility(View.VISIBLE);

        }
        // Statuses 3, 1 and 0 each hide the receipt button in separate checks. Only other
        // statuses, such as 2, leave it at the visibility it already has.
        if (mList.get(position).getExpressStatus() == 3) {
            /*不显示确认收货按钮*/
            viewHolder.express_receipt.setVisibility(View.GONE);
        }

        // When hasMaterial is 0, the whole express block is hidden and express_line is shown
        // instead. Any other value shows the block and miniline and leaves express_line as it is.
        if (mList.get(position).getHasMaterial() == 0) {//0没有物流信息。1的都有
            viewHolder.express.setVisibility(View.GONE);
            viewHolder.express_line.setVisibility(View.VISIBLE);
            viewHolder.miniline.setVisibility(View.GONE);
        } else {
            viewHolder.express.setVisibility(View.VISIBLE);
            viewHolder.miniline.setVisibility(View.VISIBLE);
        }

        if (mList.get(position).getExpressStatus() == 1) {
            /*不显示确认收货按钮*/
            viewHolder.express_receipt.setVisibility(View.GONE);
        }

        if (mList.get(position).getExpressStatus() == 0) {
            /*不显示确认收货按钮*/
            viewHolder.express_receipt.setVisibility(View.GONE);
        }
        /*********************物流信息*************************/

        //订单物流
        viewHolder.express_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 物流详情页面
                Intent intent = new Intent(context, MyExpressUI.class);
                intent.putExtra("underorder", mList.get(position).getOrderNo());
                context.startActivity(intent);
            }
        });

        //确认收货
        expressConfirmUIP = new ExpressConfirmUIP(this, context);
        // Each receipt click opens a fresh popup anchored on the receipt button. The popup's
        // cancel button closes it, and its confirm button sends the confirmation request.
        viewHolder.express_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a field so that getConfirmSuccess can dismiss it later. Opening
                // another popup replaces the reference.
                expressComments = new ExpressComments(viewHolder.express_receipt, context, R.layout.express_poplist_layout, mList.get(position).getOrderNo());
                expressComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.express_cancel:
                                expressComments.dismiss();
                                break;

                            case R.id.express_confirm:
                                // The request bean carries only this row's order number. The row's
                                // position is passed alongside it to setLogisticsNews.
                                Exbean = new ExpressConfirmBean.Builder().ordernumber(mList.get(position).getOrderNo()).builder();
                                expressConfirmUIP.setLogisticsNews(Exbean, position);
                                break;
                        }
                    }
                });
                expressComments.showAtLocation();
            }
        });

        //已完成物流
        viewHolder.express_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已完成物流
                Intent intent = new Intent(context, MyLogisticsNewsUI.class);
                intent.putExtra("underorder", mList.get(position).getOrderNo());
                intent.putExtra("isFinsh", "1"); //区分查看物流消息
                context.startActivity(intent);
            }
        });

        //签证材料
        viewHolder.visa_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyVisaUI.class);
                intent.putExtra("underorder", mList.get(position).getOrderNo());
                intent.putExtra("page", page);
                context.startActivity(intent);

            }
        });

        return view;
    }

    /**
     * Caches the child-view lookups for one row. It is stored as the row's tag so a cached row can
     * be rebound without calling findViewById again.
     */
    class ViewHolder {
        private TextView vip_order_item_order_pay, vip_order_item_ordernum, vip_order_item_ordername, vip_order_item_ordercontent, vip_order_item_orderprice_num, vip_order_item_ordertime_num, vip_order_item_state, vip_order_item_state_value, express_text, express_see, express_receipt, express_complete;
        private ImageView vip_order_item_image;
        private RelativeLayout express, visa;
        private View express_line, miniline, miniline_two;
        private TextView visa_btn, visa_state;
    }

    /**
     * Most recently opened confirmation popup. It stays null until a receipt button is first
     * clicked.
     */
    private ExpressComments expressComments;
    private ExpressConfirmBean Exbean;
    /**
     * Recreated on every getView call with this adapter as its callback, so receipt clicks use
     * whichever instance was created last.
     */
    private ExpressConfirmUIP expressConfirmUIP;

    /**
     * Implemented by the host. onConfirm receives the position of the order whose receipt was
     * confirmed.
     */
    public interface GetFresh {
        void onConfirm(int position);
    }

    /**
     * Closes the current popup, shows a long confirmation toast, then forwards the position to the
     * host through getFresh.
     */
    @Override
    public void getConfirmSuccess(int position) {
        expressComments.dismiss();
        Toast.makeText(context, "已确认收货", Toast.LENGTH_LONG).show();
        getFresh.onConfirm(position);
    }

    /**
     * Shows a fixed network-error toast whatever message arrives, and does not close the popup.
     */
    @Override
    public void getConfirmFailure(String message) {
        Toast.makeText(context, "确认收货失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

}
