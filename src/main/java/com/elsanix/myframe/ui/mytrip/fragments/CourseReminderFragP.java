/*
 * Presenter for trip reminders. It calls the same trip detail endpoint as the other trip
 * presenters, parses the JSON with Gson and forwards only the courseRemind list from the data
 * part. A progress dialog is shown before the request and dismissed on success, on failure and
 * when the request finishes.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class CourseReminderFragP extends PresenterBase{
    private CourseReminderFragP.CourseReminderFragface face;
    private CourseTaskFragP presenter;
    public CourseReminderFragP(CourseReminderFragP.CourseReminderFragface face, FragmentActivity activity) {
        this.face=face;
        setActivity(activity);
    }

    /**
     * B2C我的行程任务(行程提醒)
     */
    public void getCourseReminderDetials(String travelId, String RouteId){
        showProgressDialog();
        // Here the parameter order matches getTripDetial: travel id first, then route id.
        NetworkUtils.getNetworkUtils().getTripDetial(travelId,RouteId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson=new Gson();
                CourseTaskBean courseTaskBean=gson.fromJson(result, CourseTaskBean.class);
                // getData() is checked before use, and the view receives only the reminder list,
                // which may be null.
                if (courseTaskBean.getData() != null) {
                    face.getCourseTaskDetials(courseTaskBean.getData().getCourseRemind());
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }
    /**
     * Implemented by the reminder fragment. The list it receives may be null, and when the data
     * part is missing the method is not called at all.
     */
    public interface CourseReminderFragface{
        void getCourseTaskDetials(List<CourseTaskBean.DataBean.CourseRemindBean> courseRemindBeanList);
    }
}
