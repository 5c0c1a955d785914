/*
 * Presenter for the home screen. It loads banners, recommendations, hot posts, product tab tags,
 * the app version record and unread messages, uploads the user's position, and reads the installed
 * version name. Each request goes through the NetworkUtils singleton, is mostly wrapped in
 * showProgressDialog and dismissProgressDialog, and hands parsed beans to HomeUIface; JSON replies
 * are parsed with a fresh Gson per call. Many paths also call face.getDatas, but from different
 * hooks per method (end hook, failure or success), so how often it fires for one request varies
 * between methods.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.myframe.beans.AppBean;
import com.elsanix.myframe.beans.MessageBean;
import com.elsanix.myframe.beans.homebean.HomeBannerBean;
import com.elsanix.myframe.beans.homebean.HomeProductTabTagBean;
import com.elsanix.myframe.beans.homebean.HomeRecommendBean;
import com.elsanix.myframe.beans.mycieclebean.SquareBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class HomeUIP extends PresenterBase {

    public HomeUIP(HomeUIface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    private HomeUIface face;

    /**
     * Most requests call getDatas only when the request ends (onHttpOver, which also follows
     * onFailure), so it runs once per request.
     */
    public interface HomeUIface {
        void setViewPagerImage(List<HomeBannerBean> banners);

        void setHomeRecomments(List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> recommends);

        void setHomeHotRecomments(SquareBean.DataBean.NewsInfoBean newsInfoBean, String pageCount);

        void setProductTabTag(HomeProductTabTagBean.DataBean data);

        void setPagerTotal(int pagerTotal);

        void shouldUpload(AppBean appBean);

        void setMessages(MessageBean message);

        void getDatas ();
    }

    private HomeUIP presenter;

    /**
     * Banners arrive already parsed as a list. On failure the server message is shown through
     * makeText before the base handler runs.
     */
    public void getHomeBanners() {
       showProgressDialog();
        NetworkUtils.getNetworkUtils(). getHomeBanners(new HttpBack<HomeBannerBean>() {
            @Override
            public void onSuccess(List<HomeBannerBean> banners) {
                super.onSuccess(banners);
                face.setViewPagerImage(banners);
            }

            @Override
            public void onFailure(String tag, String msg) {
                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
                // Not called in onFailure too, as this hook also runs after a failure.
                face.getDatas();
            }
        });
    }

    /**
     * Requests page "1" with the fixed first argument "1" (getHomeRecommends sends "3"). The path
     * data.recommendInfo.recommendLIst must be present in the JSON, or a NullPointerException is
     * thrown in the success handler.
     */
    public void getHomeRecommend() {
       showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeRecommends("1", "1", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                HomeRecommendBean homeRecommendBean = gson.fromJson(result, HomeRecommendBean.class);
                face.setHomeRecomments(homeRecommendBean.getData().getRecommendInfo().getRecommendLIst());
            }

            @Override
            public void onFailure(String tag, String msg) {

                super.onFailure(tag, msg);

            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
                face.getDatas();
            }
        });
    }

    /**
     * Paged request. When recommendInfo is present the page total is reported, but the list itself
     * is handed over only for page "1"; for later pages setHomeRecomments is not called.
     */
    public void getHomeRecommends(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeRecommends("3", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                HomeRecommendBean homeRecommendBean = gson.fromJson(result, HomeRecommendBean.class);
                // A null recommendInfo skips both callbacks, so the view keeps the page total it
                // had before.
                if (homeRecommendBean.getData().getRecommendInfo() != null) {
                    List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> list = homeRecommendBean.getData().getRecommendInfo().getRecommendLIst();
                    // pageTotal arrives as a string; a non-numeric value makes Integer.parseInt
                    // throw NumberFormatException inside the success handler.
                    face.setPagerTotal(Integer.parseInt(homeRecommendBean.getData().getRecommendInfo().getPageTotal()));
                    if ("1".equals(pager)){
                        face.setHomeRecomments(list);
                    }
                }
            }

            @Override
            public void onFailure(String tag, String msg) {

                super.onFailure(tag, msg);
                // Here getDatas runs in the failure handler, not in the end hook as in the other
                // list requests.
                face.getDatas();

            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * pageCount is passed back together with the news info, so the view receives the page it asked
     * for alongside the data. Unlike getHomeRecommends, the page total is already an int.
     */
    public void getHomeHotRecommends(String categoryId, final String pageCount, String pageSize) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeHotMarkPosts(categoryId, pageCount, pageSize, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                SquareBean squareBean = gson.fromJson(result, SquareBean.class);
                face.setPagerTotal(squareBean.getData().getNewsInfo().getPageTotal());
                face.setHomeHotRecomments(squareBean.getData().getNewsInfo(), pageCount);
            }

            @Override
            public void onFailure(String tag, String msg) {

                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
                face.getDatas();
            }
        });
    }

    /**
     * getDatas is called only on failure; on success the view instead receives the parsed AppBean
     * through shouldUpload. The dialog is dismissed after success and again in the end hook.
     */
    public void getAppVersion() {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getAppVersionString( new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                face.getDatas();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                AppBean appBean = gson.fromJson(result, AppBean.class);
                face.shouldUpload(appBean);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Skips the request entirely when c is null or empty, so in that case no callback and no
     * getDatas reach the view. On success getDatas runs in the success handler and again in the
     * end hook.
     */
    public void getCampersPosition(String c, String address, String latitude, String longitude) {
        if (!TextUtils.isEmpty(c)) {
            NetworkUtils.getNetworkUtils().getPostUploads(c, address, latitude, longitude, new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    face.getDatas();
                }

                @Override
                public void onFailure(String tag, String msg) {
                    super.onFailure(tag, msg);
                    dismissProgressDialog();
                }

                @Override
                public void onHttpOver() {
                    face.getDatas();
                    dismissProgressDialog();
                }
            });
        }
    }
    /**
     * Runs only when application.getC() is non-empty; application is inherited from PresenterBase.
     * The dialog is dismissed on success, on failure and in the end hook.
     */
    public void getMessages( ) {
        if (!TextUtils.isEmpty(application.getC())) {
            showProgressDialog();
          NetworkUtils.getNetworkUtils(). getNoReads( new HttpBack<MessageBean>() {
                @Override
                public void onSuccess(MessageBean message) {
                    super.onSuccess(message);
                    face.setMessages(message);
                    dismissProgressDialog();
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
        }
    }
    /**
     * Returns the version name of the installed package for this context; getPackageInfo returns
     * null when the lookup throws.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }


    /**
     * Loads the product tab bar tags and passes the reply's data object. As in getHomeBanners, a
     * failure message is shown through makeText.
     */
    public void getProductTabTag() {
      showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeTopBars(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                HomeProductTabTagBean bean = gson.fromJson(result, HomeProductTabTagBean.class);
                face.setProductTabTag(bean.getData());
            }

            @Override
            public void onFailure(String tag, String msg) {
                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
                face.getDatas();
                Log.e("---------->1");
            }
        });
    }
    /**
     * Asks PackageManager for this app's own package with the GET_CONFIGURATIONS flag. Any
     * exception is printed and null is returned, so callers receive either the package info or
     * null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
