/*
 * Shows a list of VIP orders, one row per order bean, and routes each row's button clicks either
 * to other screens or back to the host. getView binds a row from mList. It fills in text and the
 * image, then shows or hides the payment, express and delete controls according to the order
 * state, the express status and the material flag. Row clicks start activities with the order
 * number as an extra, open confirmation popups, or call the host's GetFresh callbacks. The adapter
 * is also the callback target of ExpressConfirmUIP, which reports the outcome of a receipt
 * confirmation through getConfirmSuccess or getConfirmFailure.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.ExpressConfirmBean;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;
import com.elsanix.myframe.pop.CancleOrderComments;
import com.elsanix.myframe.pop.ExpressComments;
import com.elsanix.myframe.ui.home.PayUI;
import com.elsanix.myframe.ui.mymaterial.MyLogisticsNewsUI;
import com.elsanix.myframe.ui.vip.MyExpressUI;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.MyVisaUI;
import com.elsanix.myframe.ui.vip.uip.ExpressConfirmUIP;
import com.elsanix.myframe.ui.vip.uip.MyOrderDetailUIP;
import com.elsanix.myframe.ui.vip.uip.VipOrderAllUIP;
import com.elsanix.myframe.utils.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VipOrderAllAdapter extends BaseAdapter implements ExpressConfirmUIP.ExpressConfirmInface,MyOrderDetailUIP.MyOrderDetailUIface,VipOrderAllUIP.VipOrderAllUIface {

    private static final String TAG = "VipOrderAllAdapter";
    /**
     * Holds the holder of the row that getView bound most recently. The click listeners that read
     * this field at click time get whatever row it points to at that moment.
     */
    private ViewHolder viewHolder;
    /**
     * Stays null until a list is passed in, either through the list constructor or setList.
     * getCount reports 0 while it is null.
     */
    private List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> mList;
    private Context context;
    private LayoutInflater inflater;
    private MyOrderDetailUIP myOrderDetailUIP;
    private VipOrderAllUIP vipOrderAllUIP;
    private SimpleDateFormat sdf;
    private GetFresh getFresh;
    /**
     * Keeps one inflated row per list position. Once a position has a row, getView returns that
     * same View for it and ignores the convertView that ListView offers.
     */
    HashMap<Integer,View> lmap = new HashMap<>();
    private CancleOrderComments cancleOrderComments;
    private ExpressConfirmUIP expressConfirmUIP;
    /**
     * The request built when the user confirms receipt in the express popup. It carries only the
     * order number.
     */
    private ExpressConfirmBean Exbean;
    /**
     * The receipt popup opened most recently. getConfirmSuccess dismisses it once the server has
     * confirmed.
     */
    private ExpressComments expressComments;
    /**
     * Passed unchanged to the visa screen as the "page" extra.
     */
    private int page;

    public VipOrderAllAdapter() {
        // The no-argument and GetFresh-only constructors leave context and inflater unset. getView
        // inflates through inflater, so it needs one of the constructors that take a Context.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * mList stays null with this constructor, so setList must run before addList.
     */
    public VipOrderAllAdapter(Context context,GetFresh getFresh,int page) {
        this.context = context;
        this.getFresh = getFresh;
        this.page = page;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        inflater = LayoutInflater.from(context);
    }

    public VipOrderAllAdapter(GetFresh getFresh) {
        this.getFresh = getFresh;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Keeps the caller's list by reference and sets no GetFresh. Every click path that reports
     * back to the host goes through getFresh.
     */
    public VipOrderAllAdapter(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current list and redraws. It needs mList to be non-null. Rows already cached
     * in lmap are rebound with the data now at their positions.
     */
    public void addList(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> campersListBeanList){
        mList.addAll(campersListBeanList);
        notifyDataSetChanged();
    }
    /**
     * Replaces the reference with the caller's list, so the fresh ArrayList is discarded straight
     * away. Later changes the caller makes to that list show up on the next notify.
     */
    public void setList(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> campersListBeanList){
        mList = new ArrayList<>();
        mList = campersListBeanList;
        notifyDataSetChanged();
    }
    public List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> getList(){
        // Returns the current list, or null when none has been set.
        return mList!=null ? mList:null;
    }

    /**
     * Called after the server accepts the receipt confirmation started from express_receipt. It
     * closes the popup, shows a toast, and passes the row position to the host so that row can be
     * refreshed.
     */
    @Override
    public void getConfirmSuccess(int position) {//签单信息
        expressComments.dismiss();
        Toast.makeText(context, "已确认收货", Toast.LENGTH_LONG).show();
        getFresh.onConfirm(position);
    }

    @Override
    public void getConfirmFailure(String msg) {//签单信息
        Toast.makeText(context, "确认收货失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    /**
     * This callback and the other presenter callbacks below have empty bodies. Results from
     * MyOrderDetailUIP and VipOrderAllUIP cause no change in the adapter.
     */
    @Override
    public void setMyOtderDetailContent(MyOrderDetailBean.DataBean data) {

    }

    @Override
    public void setMyOrderDetailPeople(List<MyOrderDetailBean.DataBean.PeopleBean> people) {

    }

    @Override
    public void onDelSucess() {
    }

    @Override
    public void setVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList) {

    }


    @Override
    public void addVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList) {

    }

    @Override
    public void setPagerTotal(int pagerTotal) {

    }

    @Override
    public void getDatas() {

    }

    @Override
    public void getFresh() {

    }

    @Override
    public void getCancle() {

    }

    @Override
    public int getCount() {
        // An unset list counts as empty, so an adapter that has no data yet shows no rows.
        return mList!=null ?mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into mList, so it needs a list containing the position.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow the list order rather than the order
        // number.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(lmap.get(position)==null){
            convertView = inflater.inflate(R.layout.vip_order_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.vip_order_item_order_pay = (TextView) convertView.findViewById(R.id.vip_order_item_order_pay);
            viewHolder.vip_order_item_ordernum = (TextView) convertView.findViewById(R.id.vip_order_item_ordernum);
            viewHolder.vip_order_item_ordername = (TextView) convertView.findViewById(R.id.vip_order_item_ordername);
            viewHolder.vip_order_item_ordercontent = (TextView) convertView.findViewById(R.id.vip_order_item_ordercontent);
            viewHolder.vip_order_item_orderprice_num = (TextView) convertView.findViewById(R.id.vip_order_item_orderprice_num);
            viewHolder.vip_order_item_image = (ImageView) convertView.findViewById(R.id.vip_order_item_image);
            viewHolder.vip_order_item_ordertime_num = (TextView) convertView.findViewById(R.id.vip_order_item_ordertime_num);
            viewHolder.vip_order_item_state = (TextView) convertView.findViewById(R.id.vip_order_item_state);
            viewHolder.vip_order_item_state_value = (TextView) convertView.findViewById(R.id.vip_order_item_state_value);
            //        物流信息
            viewHolder.express_text = (TextView) convertView.findViewById(R.id.express_text);
            viewHolder.express_see = (TextView) convertView.findViewById(R.id.express_see);
            viewHolder.express_receipt = (TextView) convertView.findViewById(R.id.express_receipt);
            viewHolder.express_complete = (TextView) convertView.findViewById(R.id.express_complete);
            viewHolder.express_line = convertView.findViewById(R.id.express_line);
            viewHolder.express = (RelativeLayout) convertView.findViewById(R.id.express);
            viewHolder.miniline = convertView.findViewById(R.id.miniline);
            viewHolder.miniline_two = convertView.findViewById(R.id.miniline_two);

            viewHolder.visa = (RelativeLayout)convertView.findViewById(R.id.visa);
            viewHolder.visa_state = (TextView)convertView.findViewById(R.id.visa_state);
            viewHolder.visa_btn = (TextView)convertView.findViewById(R.id.visa_btn);

            viewHolder.order_payment_operation = (LinearLayout) convertView.findViewById(R.id.order_payment_operation);
            viewHolder.go_to_pay = (TextView) convertView.findViewById(R.id.go_to_pay);
            viewHolder.go_to_cancel= (TextView) convertView.findViewById(R.id.go_to_cancel);
            viewHolder.delete_order = (TextView) convertView.findViewById(R.id.delete_order);
            // Cached under its position, with the holder as the tag, so the else branch can
            // recover both.
            lmap.put(position,convertView);
            convertView.setTag(viewHolder);
        }else{
            convertView = lmap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The express block is shown on every bind; the checks below switch its children and hide
        // it for an order without material.
        viewHolder.express.setVisibility(View.VISIBLE);
        // An empty order number leaves the number field with whatever text it already held.
        if(!TextUtils.isEmpty(mList.get(position).getOrderNo())){
            viewHolder.vip_order_item_ordernum.setText(String.valueOf(mList.get(position).getOrderNo()));
        }
        if(!TextUtils.isEmpty(mList.get(position).getOrderTitle())){
            viewHolder.vip_order_item_ordername.setText(mList.get(position).getOrderTitle());
        }else{
            viewHolder.vip_order_item_ordername.setText("");
        }
        if(!TextUtils.isEmpty(mList.get(position).getOrderRemark())){
            viewHolder.vip_order_item_ordercontent.setText(mList.get(position).getOrderRemark());
        }else{
            viewHolder.vip_order_item_ordercontent.setText("");
        }
        // String.valueOf turns a null price into the text "null", so this check passes for every
        // row.
        if(!TextUtils.isEmpty(String.valueOf(mList.get(position).getOrderPrice()))){
            viewHolder.vip_order_item_orderprice_num.setText(String.valueOf(mList.get(position).getOrderPrice()));
        }
        // getOrderTime is read as epoch milliseconds. It is formatted with the shared yyyy-MM-dd
        // pattern, which always gives a non-empty string.
        if(!TextUtils.isEmpty(sdf.format(new Date(mList.get(position).getOrderTime())))){
            viewHolder.vip_order_item_ordertime_num.setText(sdf.format(new Date(mList.get(position).getOrderTime())));
        }

        if(!TextUtils.isEmpty(mList.get(position).getOrderImage())){
            ImageLoaderUtils.loadImageServie(mList.get(position).getOrderImage(),viewHolder.vip_order_item_image);
        }else{
            // Cancels any pending load on this ImageView, so an earlier request cannot show an
            // image once the row has none.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.vip_order_item_image);
            viewHolder.vip_order_item_image.setImageDrawable(null);
        }

        // A material order with express status 0 shows only the "complete" action. The text, see
        // and receipt children are hidden.
        if (mList.get(position).getHasMaterial() == 1 && mList.get(position).getExpressStatus() == 0) {
            viewHolder.express_text.setVisibility(View.GONE);
            viewHolder.express_see.setVisibility(View.GONE);
            viewHolder.express_receipt.setVisibility(View.GONE);
            viewHolder.express_complete.setVisibility(View.VISIBLE);
        }
        // Statuses 3, 0 and 1 hide the receipt action. For any other status the receipt keeps its
        // current visibility. For example, hasMaterial 1 with status 2 matches none of these
        // checks.
        if (mList.get(position).getExpressStatus() == 3) {
            viewHolder.express_receipt.setVisibility(View.GONE);
        }
        if (mList.get(position).getExpressStatus() == 0) {
            viewHolder.express_receipt.setVisibility(View.GONE);
        }
        if (mList.get(position).getExpressStatus() == 1) {
            viewHolder.express_receipt.setVisibility(View.GONE);
        }
        // Without material the whole express block is hidden and the separator line is shown
        // instead. The block itself was made visible earlier in the same bind.
        if (mList.get(position).getHasMaterial() == 0) {
            viewHolder.express.setVisibility(View.GONE);
            viewHolder.express_line.setVisibility(View.VISIBLE);
        }

        viewHolder.go_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment needs a non-empty order number, price and title. Otherwise the user is
                // told the order data is wrong.
                if (!TextUtils.isEmpty(mList.get(position).getOrderNo())&&
                        !TextUtils.isEmpty(mList.get(position).getOrderPrice())&&
                        !TextUtils.isEmpty(mList.get(position).getOrderTitle())){

                    // Split status "1" or "2" opens the order detail screen, which also receives
                    // the product id and collect flag. Any other value, including null, goes
                    // straight to PayUI.
                    if ("1".equals(mList.get(position).getSplitStatus())||
                            "2".equals(mList.get(position).getSplitStatus())){
                        Intent intent = new Intent(context, MyOrderDetailUI.class);
                        intent.putExtra("underorder",mList.get(position).getOrderNo());
                        intent.putExtra("totalPrice",mList.get(position).getOrderPrice());
                        intent.putExtra("proTitle",mList.get(position).getOrderTitle());
                        intent.putExtra("proId",mList.get(position).getProid());
                        intent.putExtra("isCollect",mList.get(position).getIsCollect());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, PayUI.class);
                        intent.putExtra("underorder",mList.get(position).getOrderNo());
                        intent.putExtra("totalPrice",mList.get(position).getOrderPrice());
                        intent.putExtra("proTitle",mList.get(position).getOrderTitle());
                        context.startActivity(intent);
                    }


                }else {
                    Toast.makeText(context, "订单数据存在错误，请重新下单", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Both presenters are created again on every bind, with this adapter as their callback.
        myOrderDetailUIP = new MyOrderDetailUIP(this);
        vipOrderAllUIP = new VipOrderAllUIP(this);
        // The popup is anchored to go_to_cancel of the viewHolder field as it stands when the
        // click happens.
        viewHolder.go_to_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                cancleOrderComments = new CancleOrderComments(viewHolder.go_to_cancel, context, R.layout.vip_myorder_detail_iscancle);
                cancleOrderComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // 点击屏幕底部
                            case R.id.vip_my_order_detail_bottom:
                                cancleOrderComments.dismiss();
                                break;
                            //取消
                            case R.id.tv_vip_myorder_iscancle_no:
                                cancleOrderComments.dismiss();
                                break;
                            //确定
                            case R.id.tv_vip_myorder_iscancle_yes:
                                // onCancel is only called for an order in state "0". The host
                                // shows the success toast once the server has cancelled it.
                                if(!TextUtils.isEmpty(mList.get(position).getOrderNo())){
                                   // Only an order still in state "0" is passed to the host for
                                   // cancelling. The popup closes either way.
                                   if ("0".equals(mList.get(position).getOrderState())){
                                       getFresh.onCancel(mList.get(position).getOrderNo());
                                   }
                                }
                                cancleOrderComments.dismiss();
                                break;
                        }
                    }
                });
                cancleOrderComments.showAtLocation();
            }
        });

        // An unknown state matches no case and leaves every state-dependent view as it was. States
        // "3" and "4" leave the operation row and its buttons untouched.
        if(mList.get(position).getOrderState()!=null && !TextUtils.isEmpty(mList.get(position).getOrderState())){
            switch (mList.get(position).getOrderState()) {
                // An unpaid order shows "pay" and "cancel" and hides "delete".
                case "0"://待付款
                    viewHolder.vip_order_item_order_pay.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_order_pay.setText("待支付");

                    viewHolder.order_payment_operation.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_state_value.setVisibility(View.GONE);
                    viewHolder.vip_order_item_state.setVisibility(View.GONE);
                    viewHolder.go_to_cancel.setVisibility(View.VISIBLE);
                    viewHolder.go_to_pay.setVisibility(View.VISIBLE);

                    viewHolder.order_payment_operation.setVisibility(View.VISIBLE);
                    viewHolder.delete_order.setVisibility(View.GONE);

                    break;
                // A paid order hides the whole operation row.
                case "1"://已付款
                    viewHolder.vip_order_item_order_pay.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_order_pay.setText("已支付");

                    viewHolder.order_payment_operation.setVisibility(View.GONE);
                    viewHolder.vip_order_item_state_value.setVisibility(View.GONE);
                    viewHolder.vip_order_item_state.setVisibility(View.GONE);
                    break;
                // A cancelled order keeps the operation row visible but leaves only the delete
                // action in it.
                case "2"://已取消
                    viewHolder.vip_order_item_order_pay.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_order_pay.setText("已取消");

                    viewHolder.vip_order_item_state_value.setVisibility(View.GONE);
                    viewHolder.vip_order_item_state.setVisibility(View.GONE);
                    viewHolder.go_to_cancel.setVisibility(View.GONE);
                    viewHolder.go_to_pay.setVisibility(View.GONE);
                    viewHolder.order_payment_operation.setVisibility(View.VISIBLE);
                    viewHolder.delete_order.setVisibility(View.VISIBLE);
                    break;
                // Refunded and refunding orders replace the payment label with the state label and
                // its text.
                case "3"://退款成功
                    viewHolder.vip_order_item_order_pay.setVisibility(View.GONE);
                    viewHolder.vip_order_item_state.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_state_value.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_state_value.setText("退款成功");

                    break;
                case "4"://退款中
                    viewHolder.vip_order_item_order_pay.setVisibility(View.GONE);
                    viewHolder.vip_order_item_state.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_state_value.setVisibility(View.VISIBLE);
                    viewHolder.vip_order_item_state_value.setText("退款中");

                    break;
            }
        }

        viewHolder.delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a cancelled order (state "2") is passed to the host through OnFresh. States
                // "0" and "1" do nothing.
                switch (mList.get(position).getOrderState()) {
                    case "2":
                        if (!TextUtils.isEmpty(mList.get(position).getOrderNo())){
                            getFresh.OnFresh(mList.get(position).getOrderNo());
                        }else {
                            Toast.makeText(context, "订单有误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "0":

                        break;
                    case "1":

                        break;
                }
            }
        });
        viewHolder.express_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tracking screen receives the order number and the raw express status.
                Intent intent = new Intent(context, MyExpressUI.class);
                intent.putExtra("underorder", mList.get(position).getOrderNo());
                intent.putExtra("expressStatus",mList.get(position).getExpressStatus());
                context.startActivity(intent);
            }
        });


        // Recreated on every bind. The receipt confirm handler reads this field when the user
        // confirms, so it uses the presenter from the most recent bind.
        expressConfirmUIP = new ExpressConfirmUIP(this, context);
        viewHolder.express_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 确认收货
                expressComments = new ExpressComments(viewHolder.express_receipt, context, R.layout.express_poplist_layout,mList.get(position).getOrderNo());
                expressComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.express_cancel:
                                expressComments.dismiss();
                                break;
                            case R.id.express_confirm:
                                // The position travels with the request so getConfirmSuccess can
                                // report it back to the host. The popup stays open until that
                                // success callback closes it.
                                Exbean = new ExpressConfirmBean.Builder()
                                        .ordernumber(mList.get(position).getOrderNo())
                                        .builder();
                                expressConfirmUIP.setLogisticsNews(Exbean,position);

                                break;
                        }
                    }
                });
                expressComments.showAtLocation();
            }
        });
        viewHolder.express_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the logistics screen for this order, with the "isFinsh" extra set to "1".
                Intent intent = new Intent(context, MyLogisticsNewsUI.class);
                intent.putExtra("underorder", mList.get(position).getOrderNo());
                intent.putExtra("isFinsh","1");
                context.startActivity(intent);

            }
        });

        viewHolder.visa_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the visa screen with the order number and the page the adapter was built
                // with.
                Intent intent = new Intent(context, MyVisaUI.class);
                intent.putExtra("underorder", mList.get(position).getOrderNo());
                intent.putExtra("page", page);
                context.startActivity(intent);
            }
        });

        // For a position seen before, this is the cached row, not the convertView that ListView
        // passed in.
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and stored as the row's
     * tag.
     */
    class ViewHolder {
        private TextView vip_order_item_ordernum;
        private TextView vip_order_item_ordername;
        private TextView vip_order_item_ordercontent;
        private TextView vip_order_item_orderprice_num;
        private ImageView vip_order_item_image;
        private TextView vip_order_item_ordertime_num;
        private TextView vip_order_item_order_pay; //已支付
        private TextView vip_order_item_state;
        private TextView vip_order_item_state_value;

        private RelativeLayout express;
        private TextView express_text;
        private TextView express_see;
        private TextView express_receipt;
        private TextView express_complete;
        private View express_line;
        private View miniline;
        private View miniline_two;

        private RelativeLayout visa;
        private TextView visa_state;
        private TextView visa_btn;

        private LinearLayout order_payment_operation;
        /*取消订单*/
        private TextView go_to_cancel;
        /*前往付款*/
        private TextView go_to_pay;
        /*删除订单*/
        private TextView delete_order;

    }

    /**
     * Callbacks to the host. OnFresh carries the order number of a cancelled order the user
     * deletes. onCancel carries the order number of an unpaid order whose cancel was confirmed.
     * onConfirm carries the row position after the server confirms receipt.
     */
    public interface GetFresh {
        public void OnFresh(String order);

        public void onCancel(String order);

        public void onConfirm(int position);

    }

}
