/*
 * Loads the message list and deletes messages. Both methods show a progress dialog, call
 * NetworkUtils, toast the server message on failure and dismiss the dialog in onHttpOver.
 * getMyMessage hands the page of messages to setMyMessage, and getDelMessage calls deleteSuccess.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyMessageListBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的消息 P. c is not sent separately: the session c goes with every request.
 */
public class MyMessageUIP extends PresenterBase {
    private MyMessageUIface face;

    public MyMessageUIP(MyMessageUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * getMyMessages is typed on the list item, so data is the array of messages.
     */
    public void getMyMessage(String c, String pageSize, String pageCount) {
        showProgressDialog();
        // pageSize and pageCount are passed through unchanged as strings; this method does no
        // paging arithmetic of its own.
        NetworkUtils.getNetworkUtils().getMyMessages(pageSize, pageCount,
                new HttpBack<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean>() {
                    @Override
                    public void onSuccess(List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> list) {
                        super.onSuccess(list);
                        // The list goes to the view exactly as delivered, with no empty or null
                        // check here.
                        face.setMyMessage(list);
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
     * messageId holds one id or several joined by commas.
     */
    public void getDelMessage(String c, String messageId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().deleteMyMessages(messageId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // deleteSuccess carries no ids, so the view has to keep track of which messages it
                // asked to delete.
                face.deleteSuccess();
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
     * setMyMessage and deleteSuccess are called only from the success callbacks above.
     */
    public interface MyMessageUIface {
        void setMyMessage(List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> messageList);

        void deleteSuccess();
    }
}
