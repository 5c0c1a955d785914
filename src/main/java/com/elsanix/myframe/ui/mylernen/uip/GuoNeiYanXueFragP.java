/*
 * Fetches the top tab tags for a page and hands them to the GetChanPin view. getProductTabTag
 * shows the progress dialog, requests the bars from NetworkUtils, parses the reply with Gson into
 * HomeProductTabTagBean and passes its data to setProductTabTag. onHttpOver then calls getDatas.
 */
package com.elsanix.myframe.ui.mylernen.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.myframe.beans.homebean.HomeProductTabTagBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class GuoNeiYanXueFragP extends PresenterBase {
    private GetChanPin getChanPin;

    public GuoNeiYanXueFragP(GetChanPin getChanPin, FragmentActivity activity){
        this.getChanPin=getChanPin;
        setActivity(activity);
    }
    public interface GetChanPin{
        public void  setProductTabTag(HomeProductTabTagBean.DataBean dataBean);
        public void getDatas();

    }
    //获取顶部菜单数据
    public void getProductTabTag(){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeTopBars(new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                HomeProductTabTagBean bean = gson.fromJson(t, HomeProductTabTagBean.class);
                getChanPin.setProductTabTag(bean.getData());
                dismissProgressDialog();
            }
            @Override
            public void onFailure(String error, String msg) {
                dismissProgressDialog();
                super.onFailure(error, msg);
            }

            @Override
            public void onHttpOver() {
                // Dismissing here as well as in onSuccess and onFailure means the dialog closes
                // whichever callback runs; getDatas is reported from this hook only.
                dismissProgressDialog();
                getChanPin.getDatas();
                Log.e("---------->1");
            }
        });

    }

}
