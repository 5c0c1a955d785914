/*
 * Presenter that marks an item as collected or not. collect shows a progress dialog and sends id,
 * type and isCollect through NetworkUtils.getKeepPosts. It echoes isCollect back to the view on
 * success, shows the server message on failure and closes the dialog in onHttpOver.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 收藏 / 取消收藏 P; type "1" is a post, "2" a product.
 */
public class CollectionUIP extends PresenterBase {
    private CollectionUIface face;

    public CollectionUIP(CollectionUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void collect(String id, String type, final String isCollect) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getKeepPosts(id, type, isCollect, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // isCollect is passed back unchanged, so the view gets the state it asked for
                // without the response body being read.
                face.setCollectSuccess(isCollect);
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

    public interface CollectionUIface {
        void setCollectSuccess(String isCollect);
    }
}
