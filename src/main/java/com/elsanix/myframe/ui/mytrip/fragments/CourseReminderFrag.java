/*
 * Lists the trip reminders for a route. The identifiers come from the activity intent, and the
 * adapter is built once with isLinkUser and travelId. Each resume triggers CourseReminderFragP,
 * whose callback getCourseTaskDetials hands the reminder list to the adapter and attaches it to
 * the ListView.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.adapter.tripadapters.MyTripCourseReminderAdapter;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;

import java.util.List;

/**
 * 行程提醒UI
 */
public class CourseReminderFrag extends Fragment implements CourseReminderFragP.CourseReminderFragface {
    //行程提醒列表
    private ListView lv_mytrip_course_reminder;
    //列表的适配器
    private MyTripCourseReminderAdapter myTripCourseReminderAdapter;

    private String routeIds;

    private CourseReminderFragP courseReminderFragP;

    private MyApplication application;

    private String isLinkUser;
    private String travelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.mytrip_course_reminder_frag,null);
        lv_mytrip_course_reminder= (ListView) view.findViewById(R.id.lv_mytrip_course_reminder);

        Intent intents=getActivity().getIntent();
        routeIds=intents.getStringExtra("routeId");
        isLinkUser=intents.getStringExtra("isLinkUser");
        travelId=intents.getStringExtra("travelId");
        courseReminderFragP=new CourseReminderFragP(this,getActivity());
        application=new MyApplication();
        // The adapter is attached to the ListView only in the callback, so the list shows nothing
        // until the first response arrives.
        myTripCourseReminderAdapter=new MyTripCourseReminderAdapter();
        myTripCourseReminderAdapter.setIsLinkUser(isLinkUser);
        myTripCourseReminderAdapter.setTravelId(travelId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDatas();
    }
    /**
     * A request is made only when application.getC() is non-null; otherwise nothing is fetched.
     * With isLinkUser "0" the travel id is sent as an empty string, and for any other value,
     * including null, the intent's travelId is used. The presenter takes the travel id first and
     * the route id second.
     */
    void getDatas(){
        //如果请求的状态值不为空
        if (application.getC()!=null){
            if (!TextUtils.isEmpty(isLinkUser) && isLinkUser.equals("0")){
                //掉用接口
                courseReminderFragP.getCourseReminderDetials("",routeIds);
            }else{
                courseReminderFragP.getCourseReminderDetials(travelId,routeIds);
            }

        }
    }

    @Override
    public void getCourseTaskDetials(List<CourseTaskBean.DataBean.CourseRemindBean> courseRemindBeanList) {
        // A null list leaves the adapter contents untouched. setAdapter runs again on each
        // response, rebinding the list view to the same adapter.
        if (courseRemindBeanList!=null){
            myTripCourseReminderAdapter.setList(courseRemindBeanList);
            lv_mytrip_course_reminder.setAdapter(myTripCourseReminderAdapter);
        }

    }
}
