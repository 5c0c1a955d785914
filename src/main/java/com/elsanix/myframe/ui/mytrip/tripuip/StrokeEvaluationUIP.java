/*
 * Submits a satisfaction evaluation for a route. The evaluation text and route id are read from
 * the view when the request is made, and a success finishes the hosting activity, closing the
 * screen. The progress dialog opens before the request and is closed in onHttpOver.
 */
package com.elsanix.myframe.ui.mytrip.tripuip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class StrokeEvaluationUIP extends PresenterBase {
    private MyTripP presenter;
    private StrokeEvaluationUIface face;

    public StrokeEvaluationUIP(StrokeEvaluationUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 满意度
     */

    public void getStorkeEva(String c) {
        showProgressDialog();
        // Both values come from the view at call time, so the view must have them ready before
        // getStorkeEva runs.
        NetworkUtils.getNetworkUtils().getTripStrokes(c, face.getEvaluate(), face.getRouteId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                face.getRouteId();
                // getActivity() returns the activity set in the constructor, and finishing it
                // closes the evaluation screen once the server accepts the rating.
                getActivity().finish();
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
     * The view provides the evaluation and the route id.
     */
    public interface StrokeEvaluationUIface {
        String getEvaluate();

        String getRouteId();
    }
}
