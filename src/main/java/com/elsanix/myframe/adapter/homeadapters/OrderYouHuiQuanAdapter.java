/*
 * Shows coupons as selectable rows, each with a price, a time and a label for which products the
 * coupon covers. The adapter gives every row one layout. Each ViewHolder resets its recycled views
 * in prepareData before filling them from the inherited bean. Ticking a row's checkbox passes that
 * coupon's code to the Tiaozhuang callback given at construction, which is how the hosting screen
 * learns which coupon was picked.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyDaiLingQuBean;

/**
 * Items must be MyDaiLingQuBean.DataBean or a subtype, because the holder reads price, time,
 * product type and coupon code from them.
 */
public class OrderYouHuiQuanAdapter<T extends MyDaiLingQuBean.DataBean> extends BaseListAdapter<T> {

    public OrderYouHuiQuanAdapter(){

    }
    /**
     * This leaves the selection callback null; only the two-argument constructor sets the callback
     * that the checkbox listener calls.
     */
    public OrderYouHuiQuanAdapter(FragmentActivity activity){
        this.activity = activity;
    }

    private boolean isShow = false;
    private FragmentActivity activity;
    private Tiaozhuang tiaozhuang;

    public OrderYouHuiQuanAdapter(FragmentActivity activity, Tiaozhuang tiaozhuang) {
        this.activity = activity;
        this.tiaozhuang = tiaozhuang;
    }
    @Override
    protected BaseViewHolder<T> loadView(Context context, T t,
                                         int position) {
        // Each row gets a new holder inflated from the single layout returned by getViewId.
        return new ViewHolder(context, getViewId(t, position));
    }

    @Override
    protected int getViewId(T t, int position) {
        // Every coupon uses the same layout, whatever its item or position.
        return R.layout.vip_order_youhuiquan_item;
    }

    /**
     * Receives the code of the coupon the user ticks; it is called only when a box becomes
     * checked, never when one is unchecked.
     */
    public interface Tiaozhuang{
        void setTiaoZhuang(String code);
    }

    private String s1,s2;
    //解析布局
    private class ViewHolder extends BaseViewHolder<T>{

        /**
         * The ids in these annotations must exist in the row layout named by getViewId.
         */
        @ViewInject(R.id.vip_order_youhuiquan_rl_ll)
        private LinearLayout vip_order_youhuiquan_rl_ll;

        @ViewInject(R.id.vip_order_youhuiquan_rl_price_tv)
        private TextView vip_order_youhuiquan_rl_price_tv;

        @ViewInject(R.id.vip_order_youhuiquan_rl_time_tv)
        private TextView vip_order_youhuiquan_rl_time_tv;

        @ViewInject(R.id.vip_order_youhuiquan_rl_neirong_tv)
        private TextView vip_order_youhuiquan_rl_neirong_tv;

        @ViewInject(R.id.vip_order_youhuiquan_rl_lingqu_Check)
        private CheckBox vip_order_youhuiquan_rl_lingqu_Check;
        @ViewInject(R.id.vip_order_youhuiquan_rl_xiangqing_ll_img)
        private CheckBox vip_order_youhuiquan_rl_xiangqing_ll_img;

        @ViewInject(R.id.vip_order_youhuiquan_rl_lingqu_tv)
        private TextView vip_order_youhuiquan_rl_lingqu_tv;

        @ViewInject(R.id.vip_order_youhuiquan_rl_xiangqing_ll)
        private LinearLayout vip_order_youhuiquan_rl_xiangqing_ll;

        @ViewInject(R.id.vip_order_youhuiquan_rl_tishi_ll)
        private LinearLayout vip_order_youhuiquan_rl_tishi_ll;

        @ViewInject(R.id.vip_order_youhuiquan_rl_use_tv)
        private TextView vip_order_youhuiquan_rl_use_tv;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            //只显示提示栏和选择框
            vip_order_youhuiquan_rl_ll.setVisibility(View.GONE);
            vip_order_youhuiquan_rl_xiangqing_ll.setVisibility(View.GONE);
            vip_order_youhuiquan_rl_tishi_ll.setVisibility(View.VISIBLE);
            vip_order_youhuiquan_rl_lingqu_tv.setVisibility(View.GONE);
            vip_order_youhuiquan_rl_use_tv.setVisibility(View.GONE);
            vip_order_youhuiquan_rl_lingqu_Check.setVisibility(View.VISIBLE);
            // The old listener is removed before unchecking, because a recycled row may still
            // carry the previous coupon's listener and setChecked(false) would fire it; with it
            // cleared, each bind starts unticked without reporting anything.
            vip_order_youhuiquan_rl_lingqu_Check.setOnCheckedChangeListener(null);
            vip_order_youhuiquan_rl_lingqu_Check.setChecked(false);
            //单独设置显示

            if (!TextUtils.isEmpty(String.valueOf(bean.getPrice()))){
                vip_order_youhuiquan_rl_price_tv.setText(String.valueOf(bean.getPrice()));
            }

            if (!TextUtils.isEmpty(String.valueOf(bean.getFormateTime()))){
                vip_order_youhuiquan_rl_time_tv.setText(bean.getFormateTime());
            }

            // Product type -1, 0 and 1 each pick a scope label; any other value sets no text, so
            // the view keeps what it last showed.
            if (bean.getProductType()==-1){
                vip_order_youhuiquan_rl_neirong_tv.setText("仅限特定产品使用");
            }else if (bean.getProductType()==0){
                vip_order_youhuiquan_rl_neirong_tv.setText("仅限国际营使用");
            }else if (bean.getProductType()==1){
                vip_order_youhuiquan_rl_neirong_tv.setText("仅限国内营使用");
            }

            /**
             * 选中优惠券时把优惠券码回调出去
             */
            vip_order_youhuiquan_rl_lingqu_Check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // bean is read at the moment of ticking, so the code reported is that of the
                    // item bound then; ticking another row reports its code too, as no other
                    // checkbox is cleared here.
                    if (b){
                        tiaozhuang.setTiaoZhuang(bean.getCouponcode());
                    }
                }
            });

        }

    }
}
