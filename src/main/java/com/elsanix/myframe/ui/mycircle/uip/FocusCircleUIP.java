/*
 * Presenter that follows or unfollows a circle. getFocus shows a progress dialog and sends type
 * and circleId through NetworkUtils.getMyAttentionCircles. On success it reports the row position
 * and type back to the view. Failures show the server message, and onHttpOver closes the dialog.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 关注圈子 / 取消关注 P
 */
public class FocusCircleUIP extends PresenterBase {
    private FocusCircleUIface face;

    /**
     * context must be a FragmentActivity.
     */
    public FocusCircleUIP(FocusCircleUIface face, Context context) {
        this.face = face;
        // The cast throws ClassCastException for any other Context, such as an application
        // context, so construction fails at once.
        setActivity((FragmentActivity) context);
    }

    /**
     * type "1" follows, "0" unfollows. The callers switch the icon themselves, so iv and
     * drawable are not used here.
     */
    public void getFocus(final String type, String circleId, final int position, ImageView iv, int drawable) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMyAttentionCircles(type, circleId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // position and type are echoed unchanged, so the view knows which row to update
                // and to which state.
                face.setSuccess(position, type);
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

    public interface FocusCircleUIface {
        void setSuccess(int position, String type);
    }
}
