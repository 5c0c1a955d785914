/*
 * Fetches material for an order ID, parses the JSON reply with Gson into MyMaterialBean and passes
 * the whole bean to the OnPayComleteUiInface callback. The progress dialog is shown and dismissed
 * only when the two-argument constructor supplied an activity.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.MyMaterialBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyMaterialUIP extends PresenterBase {


    private OnPayComleteUiInface inface;

    public MyMaterialUIP(OnPayComleteUiInface inface, FragmentActivity activity) {
        this.activity = activity;
        this.inface = inface;
        setActivity(activity);
    }

    /**
     * Leaves the activity field null, so no dialog is shown or dismissed.
     */
    public MyMaterialUIP(OnPayComleteUiInface inface) {
        this.inface = inface;
    }


    public interface OnPayComleteUiInface {
        void getMaterial(MyMaterialBean myMaterialBean);
    }

    private FragmentActivity activity;

    /**
     * On failure inface is never called. The end hook is the list-taking variant and closes the
     * dialog under the same null check as the start.
     */
    public void getMaterial(String orderID) {
        if (activity!=null){
            showProgressDialog();
        }
        NetworkUtils.getNetworkUtils().getMaterial(orderID, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyMaterialBean myMaterialBean = gson.fromJson(result, MyMaterialBean.class);
                inface.getMaterial(myMaterialBean);
            }

            @Override
            public void onHttpOver(List<String> listHttp) {
                super.onHttpOver(listHttp);
                if (activity!=null){
                    dismissProgressDialog();
                }
            }
        });
    }
}
