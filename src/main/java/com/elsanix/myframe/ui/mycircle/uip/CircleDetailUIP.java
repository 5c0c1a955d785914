/*
 * Presenter for one circle's detail page. getCircleDetail and getCircleDetailTuiJian both show a
 * progress dialog and request the same screen; the second adds an isTop parameter. Both answer
 * through the shared getBack callback, which parses CircleDetailBean and passes the circle header,
 * then the full data with its page number, to the view. getUpdateClickRate sends its request with
 * no progress dialog and ignores the answer.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.NewTripDetailsCircleContentBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 圈子详情 P
 */
public class CircleDetailUIP extends PresenterBase {
    private CircleDetailUIface face;

    public CircleDetailUIP(CircleDetailUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getCircleDetail(String circleId, String pageSize, String pageCount) {
        showProgressDialog();
        // pageCount goes both into the request and into getBack, so the view receives the same
        // page number it asked for and can choose between replacing and appending.
        NetworkUtils.getNetworkUtils().getCircleDetial(circleId, pageSize, pageCount, getBack(pageCount));
    }

    public void getCircleDetailTuiJian(String circleId, String pageSize, String isTop, String pageCount) {
        showProgressDialog();
        // The argument order differs from this method's signature: NetworkUtils takes pageCount
        // before isTop.
        NetworkUtils.getNetworkUtils().getCircleDetialTuiJian(circleId, pageSize, pageCount, isTop, getBack(pageCount));
    }

    /**
     * Counts a banner click; the answer is not used.
     */
    public void getUpdateClickRate(String bannerId) {
        // An empty HttpBack subclass: nothing is parsed, no message is shown on failure, and there
        // is no dialog to close because none was opened.
        NetworkUtils.getNetworkUtils().getUpdateClickRate(bannerId, new HttpBack<String>() {
        });
    }

    /**
     * The circle header goes to the view first, then the page with its page number.
     */
    private HttpBack<String> getBack(final String pageCount) {
        return new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CircleDetailBean.DataBean data = new Gson().fromJson(t, CircleDetailBean.class).getData();
                face.setCircleDetailBean(data.getCircleInfo());
                face.setCircleDetailContent(data, pageCount);
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                makeText(msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        };
    }

    public interface CircleDetailUIface {
        void setCircleDetailBean(CircleDetailBean.DataBean.CircleInfoBean circleInfo);

        void setCircleDetailContent(CircleDetailBean.DataBean data, String pageNo);

        void setNewTripCircleDetailBean(NewTripDetailsCircleContentBean.DataBean.CircleInfoBean circleInfo);

        void setNewTripCircleDetailContent(NewTripDetailsCircleContentBean.DataBean data, String pageNo);
    }
}
