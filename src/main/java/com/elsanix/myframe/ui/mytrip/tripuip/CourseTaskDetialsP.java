/*
 * Presenter for a course task screen. It fetches the check-in tasks for a spot, fetches evaluation
 * details, and posts a share. The view supplies the trip id and pro id through its interface and
 * receives each result through a callback. Each call opens the progress dialog before the request
 * and closes it in onHttpOver. A successful share shows a toast, hides the share button and then
 * notifies the view.
 */
package com.elsanix.myframe.ui.mytrip.tripuip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.CourserTaskDetialsBeans;
import com.elsanix.myframe.beans.tripbean.TripCourseTaskedBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class CourseTaskDetialsP extends PresenterBase {
    private MyTripP presenter;
    private CourseTaskDetialsface face;

    public CourseTaskDetialsP(CourseTaskDetialsface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 打卡任务
     */
    public void getTripCourseTasked(String c, String spotsId) {
        showProgressDialog();
        // getTripId and getProId are read when the request is built, so the view must hold both
        // values before this call.
        NetworkUtils.getNetworkUtils().getTripCourseTasks(c, spotsId, face.getTripId(),face.getProId(), new HttpBack<TripCourseTaskedBean>() {
            @Override
            public void onSuccess(TripCourseTaskedBean tripCourseTaskedBean) {
                super.onSuccess(tripCourseTaskedBean);
                // The parsed bean is handed on unchanged, so the view reads the task data itself.
                face.getMyTripList(tripCourseTaskedBean);
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);

            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 评测详情
     */

    public void getBackEvales(String c, String proId, String tripId, String scenceId) {
        showProgressDialog();
        // Unlike the task fetch, this call takes the project, trip and scene ids as arguments
        // instead of asking the view.
        NetworkUtils.getNetworkUtils().getBackEvale(c, proId, tripId, scenceId, new HttpBack<CourserTaskDetialsBeans>() {
            @Override
            public void onSuccess(CourserTaskDetialsBeans courserTaskDetialsBeans) {
                super.onSuccess(courserTaskDetialsBeans);
                face.getMyCourseList(courserTaskDetialsBeans);
                dismissProgressDialog();

            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 分享
     */
    public void getCourseDetials(String proId, String tripId, String scenceId, String imgs, String title, String remark) {
        showProgressDialog();
        // No onFailure override is given, so a failed share gets only the default HttpBack
        // handling and no toast.
        NetworkUtils.getNetworkUtils().getShareVote(proId, tripId, scenceId, imgs, title, remark, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The order is toast, then hide the button, then getShare, so the view's follow-up
                // runs after the button is already hidden.
                makeText("已成功分享");
                face.hideShareButton();
                face.getShare();
            }
            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The view both supplies the request ids and receives every result.
     */
    public interface CourseTaskDetialsface {
        void getMyTripList(TripCourseTaskedBean result);

        String getTripId();

        String getProId();

        void hideShareButton();

        void getMyCourseList(CourserTaskDetialsBeans result);

        void getShare();
    }
}
