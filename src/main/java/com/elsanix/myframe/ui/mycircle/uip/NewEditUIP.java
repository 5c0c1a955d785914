package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.NewEditBean;
import com.elsanix.myframe.beans.UrlBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 发帖编辑 P: uploads the images and the video of a post, then publishes it.
 * The upload answers come off the main thread; the editor moves its own work back to it.
 */
public class NewEditUIP extends PresenterBase {
    private UploadImgUIface face;

    public NewEditUIP(UploadImgUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * On success the editor closes and a toast confirms; on failure it stays open.
     */
    public void postVote(NewEditBean newEditBean) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().newPostVote(newEditBean, new HttpBack<String>() {
            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dismissProgressDialog();
                getActivity().finish();
                makeText("提交成功");
            }
        });
    }

    /**
     * One image; the view gets its uploaded path together with the local one.
     */
    public void mutiUpload(final String path, String type) {
        NetworkUtils.getNetworkUtils().upload(path, type, new HttpBack<UrlBean>() {
            @Override
            public void onSuccess(UrlBean t) {
                super.onSuccess(t);
                face.setUploadImgPath(t.getUrl(), path);
            }
        });
    }

    public void mutiUploadVideo(String path, String type) {
        NetworkUtils.getNetworkUtils().uploadVideo(path, type, new HttpBack<UrlBean>() {
            @Override
            public void onSuccess(UrlBean t) {
                super.onSuccess(t);
                face.setVideoPath(t.getUrl());
            }
        });
    }

    /**
     * The video's first frame, uploaded as an image.
     */
    public void uploadFram(String path, String type) {
        NetworkUtils.getNetworkUtils().upload(path, type, new HttpBack<UrlBean>() {
            @Override
            public void onSuccess(UrlBean t) {
                super.onSuccess(t);
                face.setFram(t.getUrl());
            }
        });
    }

    public interface UploadImgUIface {
        void setUploadImg(List<String> list);

        void setUploadImgPath(String imgPath, String imgLocaPath);

        void setVideoPath(String path);

        void setFram(String path);
    }
}
