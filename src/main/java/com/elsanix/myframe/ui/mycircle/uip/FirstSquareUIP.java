/*
 * Presenter that loads the square's categories in one request, with no paging. getFirstSquare
 * shows a progress dialog, calls NetworkUtils.getMarkTopcategorys, parses FirstSquareBean with
 * Gson and hands its data list to the view. Failures show the server message, and onHttpOver
 * closes the dialog.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.FirstSquareBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 广场分类 P
 */
public class FirstSquareUIP extends PresenterBase {
    private FirstSquareUIface face;

    public FirstSquareUIP(FirstSquareUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getFirstSquare() {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMarkTopcategorys(new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The list goes to the view as parsed; an empty or null data list is passed on as
                // it is.
                face.setFirstSquare(new Gson().fromJson(t, FirstSquareBean.class).getData());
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
        });
    }

    public interface FirstSquareUIface {
        void setFirstSquare(List<FirstSquareBean.DataBean> data);
    }
}
