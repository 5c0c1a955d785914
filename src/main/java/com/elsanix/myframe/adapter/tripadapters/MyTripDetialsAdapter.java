/*
 * Each row is one trip day: a "第N天" label above a horizontal list of that day's tasks. The tasks
 * are bound through a new MyTripDetailsGridAdapter on every bind. Tapping a task starts
 * CourseTaskDetialsUI with the task's spot id, the day's trip id, the project id and close day
 * from MyApplication, and this adapter's isLinkUser and travelId.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.ui.mytrip.CourseTaskDetialsUI;
import com.elsanix.myframe.views.HorizontalListView;

/**
 * 大册详细页list 适配器
 */
public class MyTripDetialsAdapter<T extends CourseTaskBean.DataBean.SpotsBean> extends BaseListAdapter<T> {

    /**
     * Shared by all rows and replaced on every bind; click handlers read it when they run.
     */
    private MyApplication application;
    /**
     * Holds only the inner adapter of the row bound last; each row's listener is registered on its
     * own local instance.
     */
    private MyTripDetailsGridAdapter  myTripDetailsGridAdapter;

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mytrip_detials_list_item;
    }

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

        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.hl_mytrip_detials_item_list) // 自定义横向 gridView
                private HorizontalListView hl_mytrip_detials_item_list;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            application = new MyApplication();

            if (getList() != null) {
                // Days text is wrapped as-is, e.g. "3" becomes "第3天"; an empty value keeps the
                // previous label.
                if (!TextUtils.isEmpty(bean.getDays())) {
                    tv_date.setText("第" + bean.getDays() + "天");
                }


                if (bean.getTask() != null) {
                    myTripDetailsGridAdapter = new MyTripDetailsGridAdapter();
                    // This is the same task list as bean.getTask() when bean is the item at this
                    // position.
                    myTripDetailsGridAdapter.setList(getList().get(position).getTask());
                    hl_mytrip_detials_item_list.setAdapter(myTripDetailsGridAdapter);

                    // Inside onItemClick, the position parameter hides the row position and
                    // indexes the day's task list. For example, tapping the second cell reads
                    // bean.getTask().get(1).
                    myTripDetailsGridAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, CourseTaskDetialsUI.class);
                            intent.putExtra("getSpotsId",bean.getTask().get(position).getSpotsId());
                            intent.putExtra("getTripId",bean.getTripId());
                            intent.putExtra("getProID",application.getProId());
                            intent.putExtra("getGetCloseDay",application.getGetCloseDay());
                            intent.putExtra("isLinkUser",isLinkUser);
                            intent.putExtra("travelId",travelId);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // A null task list is reported through makeText, and the horizontal list keeps
                    // whatever adapter it already had.
                    makeText("接口么有返回Task()");
                }


            }

        }

    }
}
