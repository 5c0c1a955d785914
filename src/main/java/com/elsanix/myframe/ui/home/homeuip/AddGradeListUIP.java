/*
 * Fetches a grade list for a given type, parses the JSON reply with Gson into AddGradeBean and
 * hands its data list to the GradeList callback. A progress dialog is shown when the request
 * starts and dismissed when it ends, but only when the two-argument constructor supplied an
 * activity.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.AddGradeBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class AddGradeListUIP extends PresenterBase {

    public AddGradeListUIP(GradeList inface, FragmentActivity activity) {
        this.activity = activity;
        this.inface = inface;
        setActivity(activity);
    }

    /**
     * Leaves the activity field null, so getMaterial shows and dismisses no progress dialog.
     */
    public AddGradeListUIP(GradeList inface) {
        this.inface = inface;
    }


    private GradeList inface;

    public interface GradeList {


        void getGradeList(List<AddGradeBean.DataBean> list);
    }

    private FragmentActivity activity;

    /**
     * Sends type unchanged to the grade-list request; on failure getGradeList is never called, so
     * the caller receives no list.
     */
    public void getMaterial(String type) {
        if (activity != null) {
            showProgressDialog();
        }
         NetworkUtils.getNetworkUtils().getGradeList(type, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                AddGradeBean addGradeBean = gson.fromJson(result, AddGradeBean.class);
                inface.getGradeList(addGradeBean.getData());
            }

            @Override
            public void onHttpOver(List<String> listHttp) {
                super.onHttpOver(listHttp);
                if (activity != null) {
                    dismissProgressDialog();
                }          }
        });
    }
}
