/*
 * Loads the live-broadcast content for one id and hands it to a view callback. getContent shows a
 * progress dialog and requests the content through NetworkUtils. On success it parses the JSON
 * text with Gson into a LiveUIBean and passes it to the MyLiveUIPFace given at construction. The
 * dialog is dismissed on both success and failure.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.LiveUIBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class MyLiveUIP extends PresenterBase{

    private MyLiveUIPFace face;

    public MyLiveUIP(MyLiveUIPFace face, FragmentActivity activity){
        this.face=face;
        this.setActivity(activity);
    }

    public void getContent(String proid) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getLiveContent(proid, new HttpBack<String>() {

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                LiveUIBean liveUIBean = gson.fromJson(result, LiveUIBean.class);
                // The bean is delivered before the dialog is dismissed, so the callback runs while
                // the progress dialog is still on screen.
                face.getContent(liveUIBean);
                dismissProgressDialog();
            }
        });
    }


    public interface MyLiveUIPFace {
        void getContent (LiveUIBean liveUIBean);


    }
}
