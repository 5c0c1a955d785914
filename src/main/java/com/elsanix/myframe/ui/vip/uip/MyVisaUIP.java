/*
 * Fetches visa material for one order number and hands the whole parsed MyVisaBean to
 * MyVisaUIPInterface.getVisa. The progress dialog is shown before the request. It is dismissed in
 * the onHttpOver overload that takes a list, behind a check that an activity is set.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyVisaBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyVisaUIP extends PresenterBase {

    private MyVisaUIPInterface face;

    public MyVisaUIP(MyVisaUIPInterface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getMaterial(String ordernumber) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getVisa(ordernumber, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyVisaBean myMaterialBean = gson.fromJson(result, MyVisaBean.class);
                // The bean is passed on whole without reading its fields, so any checks on its
                // data are left to the view.
                face.getVisa(myMaterialBean);
            }

            @Override
            public void onFailure(String tag, String msg) {

            }


            @Override
            public void onHttpOver(List<String> listHttp) {
                super.onHttpOver(listHttp);
                if (activity != null) {
                    dismissProgressDialog();
                }
            }
        });
    }

    public interface MyVisaUIPInterface {
        public void getVisa(MyVisaBean myVisaBean);
    }

}
