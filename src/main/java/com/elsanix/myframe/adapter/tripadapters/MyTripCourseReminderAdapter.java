/*
 * Binds each course reminder row. It shows the task text, a relative time built by TimeUtil, and a
 * status button whose text, colour and background follow isfinish. Tapping the button opens
 * CourseTaskDetialsUI. The intent carries the row's spot and trip ids, a project id from
 * MyApplication, and this adapter's isLinkUser and travelId. The click handler reads those two
 * fields only when the tap happens, so setters called after binding still reach later taps.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.ui.mytrip.CourseTaskDetialsUI;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * 课程提醒adapter
 */
public class MyTripCourseReminderAdapter<T extends CourseTaskBean.DataBean.CourseRemindBean> extends BaseListAdapter<T> {

    /**
     * Only getProId() is read from this instance, and only inside the button's click handler.
     */
    private MyApplication application = new MyApplication();

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mytrip_course_remendier_list_item;
    }

    /**
     * Passed unchanged as intent extras; they stay null until the host calls the setters.
     */
    private String isLinkUser;
    private String travelId;

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    public String getIsLinkUser() {
        return isLinkUser;
    }

    public void setIsLinkUser(String isLinkUser) {
        this.isLinkUser = isLinkUser;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_task)
        private TextView tv_task;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.tv_mytrip_goComplete)
        private TextView tv_mytrip_goComplete;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            // A null adapter list skips the whole bind, leaving the row's views as inflated.
            if (getList() != null) {
                if (!TextUtils.isEmpty(bean.getTask())) {
                    tv_task.setText(bean.getTask());
                }

                // getTime() must hold whole-number text; Long.valueOf throws on any other value
                // except null or "".
                if (!TextUtils.isEmpty(bean.getTime())) {
                    tv_time.setText(TimeUtil.getSpaceTime(Long.valueOf(bean.getTime())));
                }

                // Only "0" and "1" are handled. Any other value, including null, leaves the
                // button's text, colour and background as the view already has them.
                if ("0".equals(bean.getIsfinish())) {
                    tv_mytrip_goComplete.setText("去完成");
                    tv_mytrip_goComplete.setTextColor(Color.parseColor("#999999"));
                    tv_mytrip_goComplete.setBackgroundResource(R.drawable.home_hot_mytrip);
                }else if("1".equals(bean.getIsfinish())){
                    tv_mytrip_goComplete.setText("已完成");
                    tv_mytrip_goComplete.setTextColor(Color.parseColor("#ff9100"));
                    tv_mytrip_goComplete.setBackgroundResource(R.drawable.home_hot_research);
                }


                // The listener is replaced on each bind and reads bean at click time. It therefore
                // always uses the item most recently bound to this holder.
                tv_mytrip_goComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CourseTaskDetialsUI.class);
                        intent.putExtra("getSpotsId", bean.getSpotsId());
                        intent.putExtra("getTripId", bean.getTripId());
                        intent.putExtra("getProID",application.getProId());
                        intent.putExtra("isLinkUser",isLinkUser);
                        intent.putExtra("travelId",travelId);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }
}
