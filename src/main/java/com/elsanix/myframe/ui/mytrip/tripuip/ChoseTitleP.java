/*
 * Presenter for choosing tags. One call posts a new tag name, and another fetches the tag list and
 * passes the system tags to the view. Both calls show the progress dialog before the request and
 * close it in onHttpOver. The insert gives the view no callback, so the view learns nothing from
 * it except that the dialog closes.
 */
package com.elsanix.myframe.ui.mytrip.tripuip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ChoseTitleP extends PresenterBase {

    private MyTripP presenter;
    private ChoseTitleface face;

    public ChoseTitleP(ChoseTitleface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 插入标签
     */
    public void getInsertChosesData(String c, String tagName) {
        // The dialog opened here is closed in onHttpOver, and the success handler takes no other
        // action.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getInsertChoses(c, tagName, new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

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
     * 标签列表
     */
    public void getObtainlabel(String c) {
        showProgressDialog();
        // The callback is typed as ChoseBean.DataBean, so the parsing happens inside NetworkUtils
        // rather than here.
        NetworkUtils.getNetworkUtils().getObtainlabel(c, "1", new HttpBack<ChoseBean.DataBean>() {
            @Override
            public void onSuccess(ChoseBean.DataBean result) {
                super.onSuccess(result);
                dismissProgressDialog();
                // Only the system tag list reaches the view, and the other parts of DataBean are
                // not used here.
                face.getObtainlabels(result.getSystemTag());
                dismissProgressDialog();

            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);

            }

            @Override
            public void onHttpOver() {
                // The dialog is closed here as well as in onSuccess.
                dismissProgressDialog();

            }
        });

    }

    /**
     * Implemented by the tag screen to receive the system tag list.
     */
    public interface ChoseTitleface {
        void getObtainlabels(List<ChoseBean.DataBean.SystemTagBean> list);
    }
}
