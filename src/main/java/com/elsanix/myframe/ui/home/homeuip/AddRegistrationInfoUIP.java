/*
 * Presenter for a registration form that loads traveler and contact lists, card details for a
 * product ID, and a plain-text reply for a URL, each through NetworkUtils, with results routed to
 * AddRegistrationInfoUIface. getTravelInfo also stores the reply's OSS file path in the shared
 * static GongGongBean.PhotoUrlHead, so that field holds a value only after that call has
 * succeeded. getChatCard and getChatCardFirst send the same request and differ only in their
 * dialog handling and in which callback receives the result.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.homebean.CdCardBean;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class AddRegistrationInfoUIP extends PresenterBase {
    private AddRegistrationInfoUIface face;


    public interface  AddRegistrationInfoUIface{
        void getInformation(List<ContactsInformationBean.DataBean.TravelerBean> list);
        void getAddContacts(List<ContactsInformationBean.DataBean.ConnectionBean> list);
        void getChatCardDetails(CdCardBean bean);
        void getChatCardDeFirst(CdCardBean bean);
        void getWuZi(String send);
        void getWuZiFailure();
    }
    public AddRegistrationInfoUIP(AddRegistrationInfoUIface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    public AddRegistrationInfoUIP(AddRegistrationInfoUIface face) {
        this.face = face;
    }


    /**
     * Shows no dialog of its own but dismisses one on failure, so it can close a dialog opened by
     * another request. Replies whose user card is empty are dropped without any callback.
     */
    public void getChatCard(String proID) {
        NetworkUtils.getNetworkUtils().getChatChard(proID, new HttpBack<CdCardBean>() {
            @Override
            public void onSuccess(final CdCardBean cdCardBean) {
                super.onSuccess(cdCardBean);
                if (!TextUtils.isEmpty(cdCardBean.getUserCard())) {
                    face.getChatCardDetails(cdCardBean);
                }

            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {

            }
        });
    }
    /**
     * Shows the dialog and dismisses it both on failure and in the end hook. The reply reaches
     * getChatCardDeFirst only when its user card is non-empty.
     */
    public void getChatCardFirst(String proID) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getChatChard(proID, new HttpBack<CdCardBean>() {
            @Override
            public void onSuccess(final CdCardBean cdCardBean) {
                super.onSuccess(cdCardBean);
                if (!TextUtils.isEmpty(cdCardBean.getUserCard())) {
                    face.getChatCardDeFirst(cdCardBean);
                }

            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }public void getWuZi(String url) {
        // Passes the raw reply string straight to getWuZi, and reports failure through
        // getWuZiFailure without the message. No dialog is shown or dismissed.
        NetworkUtils.getNetworkUtils().getWuZi(url, new HttpBack<String>() {
            @Override
            public void onSuccess(final String  s) {

                    face.getWuZi(s);


            }

            @Override
            public void onFailure(String tag, String msg) {

                face.getWuZiFailure();
            }

            @Override
            public void onHttpOver() {


            }
        });
    }

    public void getTravelInfo() {
        NetworkUtils.getNetworkUtils().getTravelInfo( new HttpBack<String>() {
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

                // The reply's data object supplies the photo URL prefix and both lists. The prefix
                // is stored before either callback runs, and the JSON must contain data or these
                // getters throw NullPointerException.
                ContactsInformationBean contactsInformationBean = gson.fromJson(result, ContactsInformationBean.class);
                GongGongBean.PhotoUrlHead=contactsInformationBean.getData().getOSSFilePath();


                face.getInformation(contactsInformationBean.getData().getTraveler());
                face.getAddContacts(contactsInformationBean.getData().getConnection());

            }
        });
    }
}
