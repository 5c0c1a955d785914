/*
 * Binds coupon rows for a list, each showing price, deadline text and name from a
 * MyDaiLingQuBean.DataBean, plus either a collect button or a use button depending on isGetCoupon.
 * Tapping collect sends the coupon id through a VipOrderLingQuYouHuiQuanTestP presenter. When a
 * reply or a failure comes back, it calls the GengXin callback so the owner can reload the list.
 * Each row also has a details panel, filled from the descript text split at semicolons, which a
 * tap on the details bar or a change of the arrow checkbox shows or hides. Every bind starts with
 * the panel collapsed.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.elsanix.myframe.ui.vip.uip.VipOrderLingQuYouHuiQuanP;
import com.elsanix.myframe.ui.vip.uip.VipOrderLingQuYouHuiQuanTestP;

public class VipOrderDaiLingQuAdapter<T extends MyDaiLingQuBean.DataBean> extends BaseListAdapter<T> {

    /**
     * One flag for the whole adapter, not one per row. It records the last tap on any row's
     * details bar and does not decide what a tap does.
     */
    private boolean isShow = false;

    /**
     * Passed to each presenter this adapter creates; only the one- and three-argument constructors
     * set it.
     */
    private FragmentActivity activity;

    public VipOrderDaiLingQuAdapter() {

    }

    public VipOrderDaiLingQuAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A single presenter field for the whole adapter, replaced on every bind, so a collect tap
     * uses whichever presenter was built last; all of them are built from the same activity.
     */
    private VipOrderLingQuYouHuiQuanTestP vipOrderLingQuYouHuiQuanTestP;
    public VipOrderDaiLingQuAdapter(FragmentActivity activity, GengXin gengXin) {
        this.activity = activity;
        this.gengXin = gengXin;
    }

    private VipOrderDaiLingQuAdapter adapter;

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_order_youhuiquan_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    private class ViewHolder extends BaseViewHolder<T> implements VipOrderLingQuYouHuiQuanP.VipOrderLingQuYouHuiQuanUIface{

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

            // Each tag pairs an action name with the row position; for example, position 3 gives
            // "lingqu3" and "use3".
            vip_order_youhuiquan_rl_lingqu_tv.setTag("lingqu" + position);
            vip_order_youhuiquan_rl_use_tv.setTag("use" + position);
            vipOrderLingQuYouHuiQuanTestP = new VipOrderLingQuYouHuiQuanTestP(activity);
            // The panel is hidden and the arrow unchecked before the new change listener is
            // attached, so every bind starts collapsed.
            vip_order_youhuiquan_rl_ll.setVisibility(View.GONE);
            vip_order_youhuiquan_rl_xiangqing_ll_img.setChecked(false);
            //价格
            if (!TextUtils.isEmpty(String.valueOf(bean.getPrice())))
                vip_order_youhuiquan_rl_price_tv.setText(String.valueOf(bean.getPrice()));
            //使用时间
            if (!TextUtils.isEmpty(String.valueOf(bean.getFormateTime())))
                vip_order_youhuiquan_rl_time_tv.setText(bean.getFormateTime());
            //简要内容
            if (!TextUtils.isEmpty(bean.getName()))
                vip_order_youhuiquan_rl_neirong_tv.setText(bean.getName());
            //领取  使用切换
            if(bean.isGetCoupon() == true){
                // A true isGetCoupon shows only the collect button and a false one shows only the
                // use button, so exactly one of the two is visible.
                vip_order_youhuiquan_rl_lingqu_tv.setVisibility(View.VISIBLE);
                vip_order_youhuiquan_rl_use_tv.setVisibility(View.GONE);
            } else {
                vip_order_youhuiquan_rl_lingqu_tv.setVisibility(View.GONE);
                vip_order_youhuiquan_rl_use_tv.setVisibility(View.VISIBLE);
            }
            vip_order_youhuiquan_rl_lingqu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon id is turned into a string by concatenation, so id 42 is sent as
                    // "42".
                    vipOrderLingQuYouHuiQuanTestP.getLingQuYouHuiQuan(bean.getId() + "", new VipOrderLingQuYouHuiQuanTestP.VipOrderLingQuYouHuiQuanUIface() {
                        @Override
                        public void getLingQuYouHuiQuan(String result) {
                            Gson gson = new Gson();
                            UseYouHuiQuanBean useYouHuiQuanBean = gson.fromJson(result, UseYouHuiQuanBean.class);
                            // The reply is parsed into UseYouHuiQuanBean, but the success value
                            // does not decide whether the callback below runs.
                            if (useYouHuiQuanBean.getSuccess() == 1) {

                            } else if (useYouHuiQuanBean.getSuccess() == 0){

                            }
                            // This runs after every reply, and the failure path below does the
                            // same, so the owner refreshes the list whether or not collecting
                            // succeeded.
                            gengXin.setGengXin();

                        }

                        @Override
                        public void getLingQuFailure() {
                            gengXin.setGengXin();
                        }
                    });
                }
            });
            // Checked shows the panel and unchecked hides it, so changing the checkbox from code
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
            // Both detail lines are cleared first, so a row with an empty descript shows a blank
            // panel.
            vip_order_youhuiquan_rl_ll_tv2.setText("");
            if (!TextUtils.isEmpty(bean.getDescript())) {
                // The trimmed descript is split at semicolons. With "a;b", both lines are filled.
                // With "a;b;c", only "a" is shown, because the second line is filled only when
                // there are exactly two parts. A single part fills only the first line.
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
                    // The row's own panel visibility decides the toggle. The panel and arrow
                    // therefore agree, and the next tap does the opposite.
                    if (vip_order_youhuiquan_rl_ll.getVisibility() != View.VISIBLE) {
                        //有布局展示
                        vip_order_youhuiquan_rl_ll.setVisibility(View.VISIBLE);
                        // Setting the checkbox here also fires the change listener above, which
                        // applies the same visibility, so panel and arrow never disagree.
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

        @Override
        public void getLingQuYouHuiQuan(String result) {

        }

        @Override
        public void getLingQuFailure() {

        }
    }
    public interface GengXin{
        public void setGengXin();
    }
    /**
     * Notified after each collect attempt; it is set by the three-argument constructor or, being
     * public, assigned directly.
     */
    public GengXin gengXin;
}
