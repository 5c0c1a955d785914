/*
 * Product list presenter for one product type: the public constructor uses R.string.guoneitype,
 * subclasses pass another string id, and the string is resolved once from the activity. Both list
 * requests ask for 10 products per page and share the callback from getBack, which reports the
 * page total, replaces or extends the view's list by page, and calls getDatas from onHttpOver.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 国内研学 产品列表 P. The product type sent is R.string.guoneitype (the other study-tour
 * presenters pass their own type string).
 */
public class StudyTourGuoNeiP extends PresenterBase {
    private StudyTourGuoNeiFace face;
    private String type;

    public StudyTourGuoNeiP(StudyTourGuoNeiFace face, FragmentActivity activity) {
        this(face, activity, R.string.guoneitype);
    }

    protected StudyTourGuoNeiP(StudyTourGuoNeiFace face, FragmentActivity activity, int typeId) {
        this.face = face;
        setActivity(activity);
        // The type is read once here, so a presenter always sends the same type.
        type = activity.getString(typeId);
    }

    public void getProductLists(String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getProductLists("10", pager, type, getBack(pager));
    }

    /**
     * tabTag is the city tag the list is filtered by.
     */
    public void getProductListsByCity(String pager, String tabTag) {
        showProgressDialog();
        // Same page size and type as getProductLists, with the city tag added to the request.
        NetworkUtils.getNetworkUtils().getProductListsByCity("10", pager, type, tabTag, getBack(pager));
    }

    /**
     * pager "1" replaces the list, any other page appends.
     */
    private HttpBack<String> getBack(final String pager) {
        return new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HomeProductsBean.DataBean.ProInfoBean proInfo =
                        new Gson().fromJson(t, HomeProductsBean.class).getData().getProInfo();
                // pageTotal comes as text, for example "4" becomes 4, and is set before the list
                // so the view has it when the list changes.
                face.setPagerTotal(Integer.parseInt(proInfo.getPageTotal()));
                if ("1".equals(pager)) {
                    face.getProductsAtgn(proInfo.getProList());
                } else {
                    face.addProductsAtgn(proInfo.getProList());
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getDatas();
                // The dialog is dismissed in onSuccess, onFailure and here; dismissProgressDialog
                // checks isShowing, so the later calls do nothing.
                dismissProgressDialog();
            }
        };
    }

    public interface StudyTourGuoNeiFace {
        void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> productlist);

        void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> productlist);

        void setPagerTotal(int pager);

        void getDatas();
    }
}
