/*
 * Detail screen for one trip spot's check-in task and the user's evaluation of it. setControlBasis
 * reads three ids from the intent and builds the presenter, which prepareData then asks for two
 * things. The task comes back through getMyTripList and the evaluation through getMyCourseList.
 * The share button is made visible only when the evaluation has text. It sends that evaluation
 * through getCourseDetials, and the presenter can hide it again with hideShareButton.
 */
package com.elsanix.myframe.ui.mytrip;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.CourserTaskDetialsBeans;
import com.elsanix.myframe.beans.tripbean.TripCourseTaskedBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.tripuip.CourseTaskDetialsP;

/**
 * 课程任务详情: 景点的打卡任务, 我的评价, 晒出评价
 */
@ContentView(R.layout.course_task_detials)
public class CourseTaskDetialsUI extends BaseUI implements CourseTaskDetialsP.CourseTaskDetialsface {
    @ViewInject(R.id.course_task_name_tv)
    private TextView course_task_name_tv;
    @ViewInject(R.id.course_task_content_tv)
    private TextView course_task_content_tv;
    @ViewInject(R.id.course_task_evale_title_tv)
    private TextView course_task_evale_title_tv;
    @ViewInject(R.id.course_task_evale_content_tv)
    private TextView course_task_evale_content_tv;
    @ViewInject(R.id.course_task_share_tv)
    private TextView course_task_share_tv;
    private CourseTaskDetialsP courseTaskDetialsP;
    /**
     * Null until getMyCourseList runs. share reads it, and only getMyCourseList makes the button
     * visible, after it has set this field.
     */
    private CourserTaskDetialsBeans evale;
    private String spotsId;
    private String tripId;
    private String proId;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("任务详情");
        setZhuangTaiLan();
        // The extras use the keys getSpotsId, getTripId and getProID. A missing key gives null.
        spotsId = getIntent().getStringExtra("getSpotsId");
        tripId = getIntent().getStringExtra("getTripId");
        proId = getIntent().getStringExtra("getProID");
        courseTaskDetialsP = new CourseTaskDetialsP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        // The two requests are independent, so their answers can arrive in either order. Each one
        // fills its own views.
        courseTaskDetialsP.getTripCourseTasked(application.getC(), spotsId);
        courseTaskDetialsP.getBackEvales(application.getC(), proId, tripId, spotsId);
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.course_task_share_tv)
    private void share(View view) {
        // Shares the stored evaluation's images, title and content for the same product, trip and
        // spot ids.
        courseTaskDetialsP.getCourseDetials(proId, tripId, spotsId, evale.getImgs(), evale.getTitle(), evale.getContent());
    }

    @Override
    public void getMyTripList(TripCourseTaskedBean result) {
        course_task_name_tv.setText(result.getSpotsName());
        course_task_content_tv.setText(result.getContent());
    }

    /**
     * The presenter reads the trip and product ids back through these getters.
     */
    @Override
    public String getTripId() {
        return tripId;
    }

    @Override
    public String getProId() {
        return proId;
    }

    @Override
    public void hideShareButton() {
        // GONE also frees the button's space in the layout.
        course_task_share_tv.setVisibility(View.GONE);
    }

    @Override
    public void getMyCourseList(CourserTaskDetialsBeans result) {
        evale = result;
        course_task_evale_title_tv.setText(result.getTitle());
        course_task_evale_content_tv.setText(result.getContent());
        // Only a written evaluation can be shared.
        if (!TextUtils.isEmpty(result.getTitle()) || !TextUtils.isEmpty(result.getContent())) {
            course_task_share_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after a successful share; hiding the button is all that changes.
     */
    @Override
    public void getShare() {
    }
}
