/*
 * Binds coupon rows that are ready to use. It uses the same layout and fields as the collect
 * adapter, but always shows the use button and hides the collect one. Each bind creates a
 * VipOrderShiYongYouHuiQuanP with the row holder as its callback and the adapter's activity, and
 * stores it in one adapter-wide field. The bind then fills price, deadline text, name and a
 * two-line details panel from the bean. The panel opens and closes from the arrow checkbox or a
 * tap on the details bar, and the checkbox's state decides which.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyDaiLingQuBean;
import com.elsanix.myframe.beans.vip.UseYouHuiQuanBean;
import com.elsanix.myframe.ui.vip.uip.VipOrderShiYongYouHuiQuanP;

public class VipOrderDaiShiYongAdapter<T extends MyDaiLingQuBean.DataBean> extends BaseListAdapter<T>{

    /**
     * Adapter-wide and overwritten on every bind, so it holds the presenter of the most recently
     * bound row.
     */
    private VipOrderShiYongYouHuiQuanP vipOrderLingQuYouHuiQuanP;

    /**
     * One flag for the whole adapter, not one per row. A tap on a row's details bar reads that
     * row's own arrow checkbox instead of this flag.
     */
    private boolean isShow = false;

    /**
     * Handed to each presenter; only the one-argument constructor sets it, so the no-argument
     * constructor leaves it null.
     */
    private FragmentActivity activity;

    public VipOrderDaiShiYongAdapter() {

    }

    public VipOrderDaiShiYongAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_order_youhuiquan_item;
    }

    private class ViewHolder extends BaseViewHolder<T> implements VipOrderShiYongYouHuiQuanP.VipOrderLingQuYouHuiQuanUIface {

        @ViewInject(R.id.vip_order_youhuiquan_rl_price_tv)
        private TextView vip_order_youhuiquan_rl_price_tv;// 价格
        @ViewInject(R.id.vip_order_youhuiquan_rl_time_tv)
        private TextView vip_order_youhuiquan_rl_time_tv;//  截止时间
        @ViewInject(R.id.vip_order_youhuiquan_rl_neirong_tv)
        private TextView vip_order_youhuiquan_rl_neirong_tv;// 内容
        @ViewInject(R.id.vip_order_youhuiquan_rl_xiangqing_ll_img)
        private CheckBox vip_order_youhuiquan_rl_xiangqing_ll_img;// 箭头
        @ViewInject(R.id.vip_order_youhuiquan_rl_ll_tv1)
        private TextView vip_order_youhuiquan_rl_ll_tv1;// 布局 详情
        @ViewInject(R.id.vip_order_youhuiquan_rl_ll_tv2)
        private TextView vip_order_youhuiquan_rl_ll_tv2;// 布局 详情内容
        @ViewInject(R.id.vip_order_youhuiquan_rl_lingqu_tv)
        private TextView vip_order_youhuiquan_rl_lingqu_tv;// 领取
        @ViewInject(R.id.vip_order_youhuiquan_rl_use_tv)
        private TextView vip_order_youhuiquan_rl_use_tv;//  使用领取
        @ViewInject(R.id.vip_order_youhuiquan_rl_xiangqing_ll)
        private LinearLayout vip_order_youhuiquan_rl_xiangqing_ll;// 详情布局
        @ViewInject(R.id.vip_order_youhuiquan_rl_ll)
        private LinearLayout vip_order_youhuiquan_rl_ll;// 详细布局

        public ViewHolder(Context context, int layoutID) {

            super(context, layoutID);

        }

        @Override
        protected void prepareData() {

            // The holder itself is passed as the presenter's callback, which is how replies reach
            // getLingQuYouHuiQuan below.
            vipOrderLingQuYouHuiQuanP = new VipOrderShiYongYouHuiQuanP(this, activity);
            // Collapsed panel, unchecked arrow, visible use button and hidden collect button are
            // set on every bind, whatever the bean holds.
            vip_order_youhuiquan_rl_ll.setVisibility(View.GONE);
            vip_order_youhuiquan_rl_xiangqing_ll_img.setChecked(false);
            vip_order_youhuiquan_rl_use_tv.setVisibility(View.VISIBLE);
            vip_order_youhuiquan_rl_lingqu_tv.setVisibility(View.GONE);
            //价格
            if (!TextUtils.isEmpty(String.valueOf(bean.getPrice())))
                vip_order_youhuiquan_rl_price_tv.setText(String.valueOf(bean.getPrice()));
            //使用时间
            if (!TextUtils.isEmpty(String.valueOf(bean.getFormateTime())))
                vip_order_youhuiquan_rl_time_tv.setText(bean.getFormateTime());
            //简要内容
            if (!TextUtils.isEmpty(bean.getName()))
                vip_order_youhuiquan_rl_neirong_tv.setText(bean.getName());
            // Checked shows the panel and unchecked hides it, so setting the checkbox from code
            // also moves the panel.
            vip_order_youhuiquan_rl_xiangqing_ll_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        vip_order_youhuiquan_rl_ll.setVisibility(View.VISIBLE);
                    } else {
                        vip_order_youhuiquan_rl_ll.setVisibility(View.GONE);
                    }
                }
            });
            //详细描述
            vip_order_youhuiquan_rl_ll_tv1.setText("");
            // Clearing both lines first means an empty descript leaves the panel blank.
            vip_order_youhuiquan_rl_ll_tv2.setText("");
            if (!TextUtils.isEmpty(bean.getDescript())) {
                // Splitting at semicolons: "a;b" fills both lines, a single part fills only the
                // first, and three or more parts fill only the first, because the second line
                // needs exactly two parts.
                String[] split = bean.getDescript().trim().split(";");
                if (split.length > 0) {
                    vip_order_youhuiquan_rl_ll_tv1.setText(split[0]);
                    if (split.length > 1 && split.length<=2) {
                        vip_order_youhuiquan_rl_ll_tv2.setText(split[1]);
                    }
                }
            }
            //详情点击事件
            vip_order_youhuiquan_rl_xiangqing_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own checkbox state decides the toggle, keeping the panel
                    // and arrow in step. The next tap reverses them.
                    if (!vip_order_youhuiquan_rl_xiangqing_ll_img.isChecked()) {
                        //有布局展示
                        vip_order_youhuiquan_rl_ll.setVisibility(View.VISIBLE);
                        // setChecked also triggers the change listener above, which applies the
                        // same visibility, so panel and arrow stay matched.
                        vip_order_youhuiquan_rl_xiangqing_ll_img.setChecked(true);
                        isShow = false;
                    } else {
                        // 布局隐藏
                        vip_order_youhuiquan_rl_ll.setVisibility(View.GONE);
                        vip_order_youhuiquan_rl_xiangqing_ll_img.setChecked(false);
                        isShow = true;
                    }
                }
            });
        }

        /**
         * Reply handler for the presenter created in prepareData; the reply text is parsed as JSON
         * into UseYouHuiQuanBean.
         */
        @Override
        public void getLingQuYouHuiQuan(String result) {

            Gson gson = new Gson();
            UseYouHuiQuanBean useYouHuiQuanBean = gson.fromJson(result, UseYouHuiQuanBean.class);
        }

        @Override
        public void getLingQuFailure() {

        }
    }
}
