/*
 * Presenter for the course task page. It shows a progress dialog, requests the trip detail, parses
 * the JSON with Gson and, when the data part is present, fans it out to four view callbacks. The
 * dialog is dismissed on success and when the request finishes.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class CourseTaskFragP extends PresenterBase {
    private CourseTaskFragface face;
    private CourseTaskFragP presenter;
    public CourseTaskFragP(CourseTaskFragface face, FragmentActivity activity) {
        this.face=face;
        setActivity(activity);
    }

    /**
     *  B2C我的行程任务
     */
    public void  getCourseDetials(String courseId,String RouteId){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getTripDetial(courseId, RouteId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson=new Gson();

                CourseTaskBean courseTaskBean=gson.fromJson(result, CourseTaskBean.class);
                // The call order matters to the view: getData runs last, so anything it sets
                // overrides the earlier callbacks, such as hiding the evaluate button for state
                // "0". A null data part means no callback runs and the page stays as it was.
                if (courseTaskBean.getData() != null) {
                    face.getEvaluationDetials(courseTaskBean.getData().getRouteEvaluation());//路线评价
                    face.getEvaluationDetialsBean(courseTaskBean.getData().getCourseEvaluation());//接口评论详情
                    face.getSpots(courseTaskBean.getData().getSpots());// 根据ID查询相应景点
                    face.getData(courseTaskBean.getData());//数据接口的返回
                }

                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                // Unlike the other trip presenters, this branch does not dismiss the dialog
                // itself; dismissal sits in onSuccess and onHttpOver.
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }
    public interface CourseTaskFragface{
        /**
         * 根据ID查询相应的路线评价
         * @param routeEvaluationBeanList
         */
        void getEvaluationDetials( List<CourseTaskBean.DataBean.RouteEvaluationBean> routeEvaluationBeanList);

        /**
         * 根据ID查询相应的详情
         * @param courseEvaluationBeanList
         */
        void getEvaluationDetialsBean(CourseTaskBean.DataBean.CourseEvaluationBean courseEvaluationBeanList);
        /**
         * 根据ID查询相应的景点
         * @param spotsBeanList
         */
        void getSpots( List<CourseTaskBean.DataBean.SpotsBean> spotsBeanList);
        /**
         * 数据接口的返回
         * @param dataBean
         */
        void getData(CourseTaskBean.DataBean dataBean);
    }
}
