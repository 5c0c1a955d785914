/*
 * Presenter for the pre-trip reading. It shows a progress dialog, requests the trip detail through
 * NetworkUtils, parses the JSON into CourseTaskBean with Gson and passes only its data part to the
 * view interface. The dialog is dismissed on success, on failure and again when the request
 * finishes.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class BeforeThatFragP extends PresenterBase {
    private BeforeThatFragP.BeforeThatFragface face;
    private CourseTaskFragP presenter;
    public BeforeThatFragP(BeforeThatFragP.BeforeThatFragface face, FragmentActivity activity) {
        this.face=face;
        setActivity(activity);
    }
    /**
     * 行前必读
     */
    public void getCourseBeforeDetials(String routeId,String travelId){
        showProgressDialog();
        // getTripDetial takes the travel id first and the route id second, the reverse of this
        // method's own parameter order.
        NetworkUtils.getNetworkUtils().getTripDetial(travelId,routeId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson=new Gson();
                CourseTaskBean courseTaskBean=gson.fromJson(result, CourseTaskBean.class);
                // The data part may be null; the view's getData checks for that before touching
                // any field.
                face.getData(courseTaskBean.getData());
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

    public interface BeforeThatFragface{
        void getData(CourseTaskBean.DataBean dataBean);
    }
}
