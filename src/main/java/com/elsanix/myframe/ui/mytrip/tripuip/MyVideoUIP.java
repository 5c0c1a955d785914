/*
 * Fetches the live-stream list for a project id through NetworkUtils. It parses the JSON with Gson
 * and passes only the live list to the view. The progress dialog opens before the request and is
 * closed in both onSuccess and onFailure, since there is no onHttpOver override.
 */
package com.elsanix.myframe.ui.mytrip.tripuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.tripbean.MyVideoPlayBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyVideoUIP extends PresenterBase {
    private MyVideoUIPface face;

    public MyVideoUIP(MyVideoUIPface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取直播信息
     */

    public void getVideoPlayList(String proId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getVideoPlayList(proId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyVideoPlayBean myVideoPlayBean = gson.fromJson(result, MyVideoPlayBean.class);
                // getData() and getLiveList() are called directly on the parsed bean, and the view
                // receives just this list.
                face.getVideoList(myVideoPlayBean.getData().getLiveList());
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                // Closing the dialog here keeps it from staying open after a failed request.
                dismissProgressDialog();
            }
        });
    }

    public interface MyVideoUIPface {
        void getVideoList(List<MyVideoPlayBean.DataBean.LiveListBean> result);
    }
}
