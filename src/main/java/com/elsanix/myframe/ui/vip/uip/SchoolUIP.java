/*
 * Loads pages of photo-library entries of a given type for a school view. getMyPuLish sends the
 * fixed "N" and "10" with the page and type and parses the reply into MyPhotoBean. It then gives
 * the page total and the image list to SchoolUIface. Page "1" replaces the shown list through
 * setSchool, and other pages append through addSchool.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyPhotoBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class SchoolUIP extends PresenterBase {

    private SchoolUIface face;

    public SchoolUIP(SchoolUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getMyPuLish(String type, final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMyPhotoLibrarys("N", "10", pager, type, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onString(result);
                Gson gson = new Gson();
                MyPhotoBean myPhotoBean = gson.fromJson(result, MyPhotoBean.class);
                List<MyPhotoBean.DataBean.ImgListBean> data = myPhotoBean.getData().getImgList();
                face.setPagerTotal(myPhotoBean.getData().getPageTotal());
                // getDatas is signalled before the list is set or added, and only on success.
                face.getDatas();
                // For pager "1" setSchool runs; for "2" or any other value, addSchool runs.
                if ("1".equals(pager)) {
                    face.setSchool(data);
                } else {
                    face.addSchool(data);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                // The dialog is dismissed in all three callbacks.
                dismissProgressDialog();
            }
        });
    }

    public interface SchoolUIface {
        public void setSchool(List<MyPhotoBean.DataBean.ImgListBean> data);

        public void addSchool(List<MyPhotoBean.DataBean.ImgListBean> data);

        public void setPagerTotal(int pageTotal);

        public void getDatas();

    }

}
