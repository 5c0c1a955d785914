/*
 * Fetches the user's associated members and passes the parsed list to the view through
 * MyAettionUserUIface. getMyAettionUser shows a progress dialog, calls getStuAssMembers, parses
 * the response as RelateBean and hands over its data. An error is shown as a toast, and the dialog
 * is dismissed in onHttpOver.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.RelateBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 关联成员 P
 */
public class MyAettionUserUIP extends PresenterBase {
    private MyAettionUserUIface face;

    public MyAettionUserUIP(MyAettionUserUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getMyAettionUser() {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getStuAssMembers(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                face.setMyAettionUser(new Gson().fromJson(result, RelateBean.class).getData());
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

    /**
     * Implemented by the screen; setMyAettionUser receives the list exactly as RelateBean.getData
     * returns it, with no null or empty check in this presenter.
     */
    public interface MyAettionUserUIface {
        void setMyAettionUser(List<RelateBean.DataBean> myAettionUserBean);
    }
}
