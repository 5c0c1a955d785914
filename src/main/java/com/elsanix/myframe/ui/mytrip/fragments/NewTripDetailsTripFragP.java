/*
 * Fetches the hodometer data for one travel id through the shared NetworkUtils helper. It parses
 * the JSON text with Gson into a HodometerBean and hands the bean to the view interface. Both trip
 * detail fragments use this presenter. The failure and completion handlers only defer to the
 * HttpBack defaults, so the view is called back only on success.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.tripbean.HodometerBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class NewTripDetailsTripFragP extends PresenterBase {
    public NewTripDetailsTripFragP(NewTripDetailsTripFragFace face, FragmentActivity activity) {
        this.face=face;
        setActivity(activity);
    }

    public void getContent(String proId) {
        NetworkUtils.getNetworkUtils().getHodometer(proId, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson=new Gson();
                // The bean is passed on exactly as parsed, and the receivers call getData() on it
                // directly.
                HodometerBean bean = gson.fromJson(result, HodometerBean.class);
                face.getContent(bean);
            }
        });
    }



    /**
     * The view is set once in the constructor, and every successful response is delivered to it.
     */
    private NewTripDetailsTripFragFace face;



    public interface NewTripDetailsTripFragFace{
        void getContent(HodometerBean result);
    }
}
