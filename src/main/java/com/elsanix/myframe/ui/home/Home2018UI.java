package com.elsanix.myframe.ui.home;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.baseadapter.slideadapter.PullToRefreshLayout;
import com.elsanix.myframe.adapter.baseadapter.slideadapter.SmartRecycleView;
import com.elsanix.myframe.adapter.homeadapters.HomeAdapter2018;
import com.elsanix.myframe.beans.AppBean;
import com.elsanix.myframe.beans.MessageBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.homebean.HomeBannerBean;
import com.elsanix.myframe.beans.homebean.HomeProductTabTagBean;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.beans.homebean.HomeRecommendBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.BannerBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.HomeBroadcastBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.HomePageBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.HomeTitleBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBeanTest;
import com.elsanix.myframe.beans.mycieclebean.SquareBean;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.base.http.request.PostRequest;
import com.elsanix.myframe.pop.HomeComments;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.pop.TongZhiComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.HomeUIP;
import com.elsanix.myframe.ui.home.homeuip.OnSetState;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.login.LoginP;
import com.elsanix.myframe.ui.login.RegisterActivity;
import com.elsanix.myframe.ui.vip.ScannerUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.AppProgressDialog;
import com.elsanix.myframe.views.RefreshLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
@ContentView(R.layout.home_2018)
public class Home2018UI extends BaseUI implements HomeUIP.HomeUIface, LoginP.LoginFragmentUIface, OnSetState {

    @ViewInject(R.id.iv_red_dian)
    private ImageView iv_red_dian;
    @ViewInject(R.id.iv_message_home)
    private ImageView iv_message_home;
    @ViewInject(R.id.home_recycler)
    private SmartRecycleView home_recycler;
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> proListBeanList;
    private List date;
    private List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> newsListBeanList;
    private HomeAdapter2018 adapter;
    private BannerBean bannerBean;
    @ViewInject(R.id.lv_home_two)
    private ListView lv_home_two;
    @ViewInject(R.id.et_home_search)
    private EditText et_home_search;
    private HomeBroadcastBean homeBroadcastBean;
    @ViewInject(R.id.rl_mycircle_fresh)
    private RefreshLayout rl_mycircle_fresh;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    private UMShareAPI shareAPI;
    private HomeUIP homeUIP;
    //存储第一次登陆的数据
    //微信，qq，微博新浪
    private String nameThird, iconurlThird, genderThird;
    private HomeComments homeComments;
    //前往最新版下载页面
    private String updateUrl = "http://www.school.example/updates/";
    private TongZhiComments tongZhiComments;
    private LoginP loginP;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private StartComments startComments;
    private AppProgressDialog progressDialog;
    private TongZhiComments ziqiComments;

    @Override
    protected void back() {

        exit();
    }

    @Override
    protected void setControlBasis() {

        // Presenters and popups are built here, before prepareData runs, because the listeners
        // wired below and in prepareData call into them.
        homeUIP = new HomeUIP(this, getActivity());
        shareAPI = ThreeLoginUtils.getInstance().createShareAPI(this);
        loginP = new LoginP(this, getActivity());
        startComments = new StartComments(home_recycler, getActivity(), R.layout.mytrip_start_pop);
        startComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        startComments.dismiss();
                        Uri uri = Uri.parse(updateUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);

                        break;
                    case R.id.tv_canel:
                        startComments.dismiss();
                        break;

                }
            }
        });
        tongZhiComments = new TongZhiComments(home_recycler, getActivity(), R.layout.mytrip_start_pop);
        tongZhiComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        tongZhiComments.dismiss();
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // API 9 and up opens the system app-details screen for this package. The
                        // else branch is reached only on API 8 and below, where it names the older
                        // settings activity instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(localIntent);

                        break;
                    case R.id.tv_canel:
                        tongZhiComments.dismiss();
                        break;

                }
            }
        });

        // Reuses the TongZhiComments popup and layout; only its OK action differs, handing off to
        // PublicMethodsUtils.openStart.
        ziqiComments = new TongZhiComments(home_recycler, getActivity(), R.layout.mytrip_start_pop);
        ziqiComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        ziqiComments.dismiss();
                        PublicMethodsUtils.openStart(Home2018UI.this);
                        break;
                    case R.id.tv_canel:
                        ziqiComments.dismiss();
                        break;
                }
            }
        });
        //已登录时开始定位
        if (application.getC() != null) {

            initMap();
        }

    }

    @Override
    protected void prepareData() {
        //请求版本更新
        homeUIP.getAppVersion();
        // Focusing the search field sets the input type to TYPE_NULL and hides the soft keyboard,
        // so it never takes typed text. Searching goes through SearchUI, opened from
        // rl_search_home.
        et_home_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    et_home_search.setInputType(InputType.TYPE_NULL);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_home_search.getWindowToken(), 0);
                }
            }
        });

        // 初始化首页产品展示的适配器
        adapter = new HomeAdapter2018();
        adapter.registerMultiBean(BannerBean.class, R.layout.home_banner);
        adapter.registerMultiBean(HomePageBean.class, R.layout.home_page);
        adapter.registerMultiBean(HomeTitleBean.class, R.layout.home_label_title);
        adapter.registerMultiBean(HomeProductsBean.DataBean.ProInfoBean.ProListBean.class, R.layout.home_hot_list_research_item);
        adapter.registerMultiBean(CircleDetailBean.DataBean.CircleInfoBean.NewsListBean.class, R.layout.home_post_item);
        adapter.registerMultiBean(HomeBroadcastBean.class, R.layout.home_broadcast);
        // Page size 15 must match the pageSize form value sent in initAdapter and onLoadMore.
        home_recycler.setFirstPage(1)
                .setAutoRefresh(true)
                .setPageSize(15)
                .setAdapter(adapter)
                .loadMoreEnable(true)
                .refreshEnable(true)
                .setLayoutManger(SmartRecycleView.LayoutManagerType.LINEAR_LAYOUT)
                .setRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(int pagerCount) {

                        initAdapter();

                    }

                    @Override
                    public void onLoadMore(int pagerTotal) {
                        // Loads further news pages for circle 0 without the isTop filter.
                        // pagerTotal is sent as pageCount.
                        ViseHttp.BASE(new PostRequest(getResources().getString(R.string.getCirclrDetials))
                                .tag("home_recycler_loadMore")
                                .addForm("circleId", "0")
                                .addForm("pageSize", "15")
                                .addForm("pageCount", pagerTotal + ""))
                                .request(new ACallback<CircleDetailBean>() {
                                    @Override
                                    public void onSuccess(CircleDetailBean data) {
                                        home_recycler.handleData(data.getData().getCircleInfo().getNewsList());

                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {

                                        // On failure, handleData gets an empty page, so no rows
                                        // are added.
                                        home_recycler.handleData(new ArrayList());
                                    }
                                });
                    }
                });
    }


    /**
     * Rebuilds the whole home list from three requests merged into one stream. Rows are added only
     * in onComplete, which runs after all three sources have completed.
     */
    private void initAdapter() {

        date = new ArrayList();

        // This source and broadcastContent call the same endpoint with the same tag. Only the
        // response class differs (CircleDetailBean here, CircleDetailBeanTest there), and onNext
        // uses that class to tell them apart.
        Observable<Object> bannerAndCircle = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                //请求首页轮播图与精彩活动
                ViseHttp.BASE(new PostRequest(getResources().getString(R.string.getCirclrDetials))
                        .tag("home_recycler")
                        .addForm("circleId", "0")
                        .addForm("pageSize", "15")
                        .addForm("pageCount", "1")
                        .addForm("isTop", "1"))
                        .request(new ACallback<CircleDetailBean>() {
                            @Override
                            public void onSuccess(CircleDetailBean data) {
                                e.onNext(data);
                                e.onComplete();
                            }

                            // onFail shows a toast and signals an error. Errors are held until all
                            // three requests have ended, and the list is then rebuilt from what is
                            // available.
                            @Override
                            public void onFail(int errCode, String errMsg) {
                                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                                e.onError(new Exception(errMsg));
                            }
                        });
            }
        });


        Observable<Object> recommend = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                //请求推荐产品的列表
                ViseHttp.BASE(new PostRequest(getResources().getString(R.string.getProductList))
                        .tag("home_recycler_recommend")
                        .addForm("type", "")
                        .addForm("pageSize", "3")
                        .addForm("pageCount", "1")
                        .addForm("recommend", "1"))
                        .request(new ACallback<HomeProductsBean>() {
                            @Override
                            public void onSuccess(HomeProductsBean data) {

                                e.onNext(data);
                                e.onComplete();
                            }


                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ViseLog.e(errMsg);
                                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                                e.onError(new Exception(errMsg));
                            }
                        });
            }
        });

        Observable<Object> broadcastContent = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                ViseHttp.BASE(new PostRequest(getResources().getString(R.string.getCirclrDetials))
                        .tag("home_recycler")
                        .addForm("circleId", "0")
                        .addForm("pageSize", "5")
                        .addForm("pageCount", "1")
                        .addForm("isTop", ""))
                        .request(new ACallback<CircleDetailBeanTest>() {
                            @Override
                            public void onSuccess(CircleDetailBeanTest data) {
                                e.onNext(data);
                                e.onComplete();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                                e.onError(new Exception(errMsg));
                            }
                        });
            }
        });
        // The subscribe bodies run on the io scheduler. observeOn moves onNext and onComplete to
        // the main thread, because they touch the adapter and the recycler view.
        Observable.mergeDelayError(bannerAndCircle, recommend, broadcastContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

                if (o instanceof CircleDetailBean) {
                    bannerBean = new BannerBean();
                    bannerBean.setContentBeans(new ArrayList<BannerBean.ContentBean>());
                    for (CircleDetailBean.DataBean.BannerListBean bannerListBean : ((CircleDetailBean) o).getData().getBannerList()) {
                        BannerBean.ContentBean contentBean = new BannerBean.ContentBean();
                        contentBean.setBannerUrl(bannerListBean.getBannerUrl());
                        contentBean.setUrl(bannerListBean.getUrl());
                        contentBean.setBannerId(bannerListBean.getBannerId());
                        contentBean.setBannerType(bannerListBean.getBannerType());
                        contentBean.setTitle(bannerListBean.getTitle());
                        contentBean.setRemark(bannerListBean.getRemark());
                        bannerBean.getContentBeans().add(contentBean);
                    }
                    // The list is cleared and refilled instead of replaced, so one instance is
                    // kept across refreshes.
                    if (newsListBeanList == null) {
                        newsListBeanList = new ArrayList<>();
                    } else {
                        newsListBeanList.clear();
                    }
                    newsListBeanList.addAll(((CircleDetailBean) o).getData().getCircleInfo().getNewsList());
                } else if (o instanceof HomeProductsBean) {
                    if (proListBeanList == null) {
                        proListBeanList = new ArrayList<>();
                    } else {
                        proListBeanList.clear();
                    }
                    // The request asks for pageSize 3, and this caps the rows at three in any
                    // case. Five items returned keeps 3; two returned keeps 2.
                    int i = 3;
                    if (((HomeProductsBean) o).getData().getProInfo().getProList().size() < 3) {
                        i = ((HomeProductsBean) o).getData().getProInfo().getProList().size();
                    }
                    for (int j = 0; j < i; j++) {
                        proListBeanList.add(((HomeProductsBean) o).getData().getProInfo().getProList().get(j));
                    }
                } else if (o instanceof CircleDetailBeanTest) {
                    homeBroadcastBean = new HomeBroadcastBean();
                    homeBroadcastBean.setBeans(new ArrayList<HomeBroadcastBean.NewsListBean>());
                    for (CircleDetailBeanTest.DataBean.CircleInfoBean.NewsListBean newsListBean : ((CircleDetailBeanTest) o).getData().getCircleInfo().getNewsList()) {
                        HomeBroadcastBean.NewsListBean homenewsListBean = new HomeBroadcastBean.NewsListBean();
                        homenewsListBean.setTitle(newsListBean.getTitle());
                        homenewsListBean.setNewsID(newsListBean.getNewsID());
                        homenewsListBean.setIntroduceIco(newsListBean.getIntroduceIco());
                        homeBroadcastBean.getBeans().add(homenewsListBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                ViseLog.e(e.getMessage());
                if (bannerBean != null && homeBroadcastBean != null && proListBeanList != null && newsListBeanList != null) {
                    onComplete();
                } else {
                    home_recycler.handleData(date);
                }
            }

            @Override
            public void onComplete() {
                if (date != null) {
                    date.clear();
                }
                date.add(bannerBean);
                date.add(homeBroadcastBean);
                HomePageBean homePageBean = new HomePageBean();
                date.add(homePageBean);
                HomeTitleBean homeTitleBean = new HomeTitleBean();
                date.add(homeTitleBean);
                date.addAll(proListBeanList);
                HomeTitleBean homeTitleBean2 = new HomeTitleBean();
                homeTitleBean2.setName("精彩活动");
                date.add(homeTitleBean2);
                date.addAll(newsListBeanList);
                adapter.setItems(date);
                home_recycler.handleData(date);

            }
        });


    }

    /**
     * AppOpsManager exists from API 19 (KITKAT), and shouldUpload calls this only there.
     * checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. Any reflection failure is
     * logged and reported as disabled (false).
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Handles the result of a third-party login. Platform codes sent to loginP.login are QQ "1",
     * WeChat "2" and Sina "3". Any other platform keeps "1" and the raw access_token.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // For the three listed platforms, access_token is replaced by the uid. The name, icon
            // and gender kept here are what loginIn passes on to RegisterActivity when the account
            // is not yet bound.
            String access_token = data.get("access_token");
            dismissProgressDialog();
            String type = "1";
            if (platform == SHARE_MEDIA.SINA) {
                type = "3";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                // Gender becomes "1", "0" or "" (when missing). Sina and QQ report "男" for "1",
                // while WeChat reports "0" for "1".
                String gender = data.get("gender");
                if (TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else {
                    if (gender.equals("男")) {
                        genderThird = "1";
                    } else { //女
                        genderThird = "0";
                    }
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                type = "2";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                if (TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else {
                    if (gender.equals("0")) {
                        genderThird = "1";
                    } else { //女
                        genderThird = "0";
                    }
                }
            } else if (platform == SHARE_MEDIA.QQ) {
                type = "1";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                if (TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else {
                    if (gender.equals("男")) {
                        genderThird = "1";
                    } else { //女
                        genderThird = "0";
                    }
                }
            }
            // The progress dialog is dismissed on every outcome, and login is only attempted on
            // success.
            loginP.login(type, access_token);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            makeText("授权失败");
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            makeText("取消授权");
            dismissProgressDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        homeUIP.getMessages();
        // mLocationClient is set only by initMap, so this refresh happens only when a user id was
        // present at setup.
        if (mLocationClient != null) {

            mLocationClient.requestLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadOver() {

    }

    //扫一扫
    @OnClick(R.id.iv_saoyisao_home)
    private void getSaoyiSao(View view) {
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_search_home)
    private void getSearch(View view) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }

    //消息中心
    @OnClick(R.id.iv_message_home)
    private void getMessage(View view) {

        // An empty user id means logged out. The popup offers WeChat, Sina and QQ authorization,
        // or the account login screen. Each choice dismisses the popup.
        if (TextUtils.isEmpty(application.getC())) {
            homeComments = new HomeComments(iv_message_home, getActivity(), R.layout.home_login);
            homeComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.home_login_weixin:
                            showProgressDialog();
                            shareAPI.getPlatformInfo(Home2018UI.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_weibo:
                            showProgressDialog();
                            shareAPI.getPlatformInfo(Home2018UI.this, SHARE_MEDIA.SINA, umAuthListener);
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_qq:
                            showProgressDialog();
                            shareAPI.getPlatformInfo(Home2018UI.this, SHARE_MEDIA.QQ, umAuthListener);
                            homeComments.dismiss();
                            break;
                        case R.id.ll_home_comments:
                            homeComments.dismiss();
                            break;
                        case R.id.tv_login_quilky:
                            Intent intent = new Intent(Home2018UI.this, LoginActivity.class);
                            startActivity(intent);
                            homeComments.dismiss();
                            break;
                        case R.id.tv_home_login: {

                            Intent intent1 = new Intent(Home2018UI.this, LoginActivity.class);
                            startActivity(intent1);
                            homeComments.dismiss();
                            break;
                        }

                    }
                }
            });
            homeComments.showAtLocation();
        } else {
            Intent intent = new Intent(this, VipMessageUI.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API. Without this, umAuthListener callbacks for
        // platforms that return through onActivityResult would not arrive.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setViewPagerImage(List<HomeBannerBean> images) {

    }

    @Override
    public void setHomeRecomments(List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> lists) {

    }


    @Override
    public void setMessages(MessageBean messageBean) {
        // The red dot shows only for a positive message count; zero or negative hides it.
        if (messageBean.getMsgCount() > 0) {
            iv_red_dian.setVisibility(View.VISIBLE);
        } else {
            iv_red_dian.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPagerTotal(int pagerTotal) {

    }

    @Override
    public void getDatas() {

    }


    @Override
    public void setProductTabTag(HomeProductTabTagBean.DataBean data) {

    }

    @Override
    public void shouldUpload(AppBean result) {

        // On API 19 and up, a disabled notification permission takes priority. That call then
        // shows only the settings prompt, and the update prompt waits for a later check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean notificationEnable = isNotificationEnabled(this);

            if (!notificationEnable) {

                tongZhiComments.setContext("请设置通知栏权限");
                tongZhiComments.showAtLocation();

            } else if (!result.getData().getCurrentVersion().equals(PublicMethodsUtils.getVersionName(this))) {

                startComments.setContext("有最新版本" + result.getData().getCurrentVersion() + "\n " + "确定更新？");
                startComments.setResult(result);
                startComments.showAtLocation();
            }
        } else {

            if (!result.getData().getCurrentVersion().equals(PublicMethodsUtils.getVersionName(this))) {
                startComments.setContext("有最新版本" + result.getData().getCurrentVersion() + "\n " + "确定更新？");
                startComments.setResult(result);
                startComments.showAtLocation();
            }

        }

    }


    @Override
    public void setHomeHotRecomments(SquareBean.DataBean.NewsInfoBean bean, String pageCount) {

    }

    @Override
    public void getState(int postion) {

    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.e("ay/postUpload", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

            // Location is sent only for a network fix (161) with a usable latitude and a non-empty
            // address. Any other fix is dropped silently.
            if (bdLocation != null &&//判断是否有定位对象
                    bdLocation.getLocType() == 161 &&//网络定位成功
                    bdLocation.getLatitude() != Double.MIN_VALUE &&//判断纬度是否有效
                    !TextUtils.isEmpty(bdLocation.getAddrStr())) {// 判断地址是否为空
                sendLocation(bdLocation);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private void sendLocation(BDLocation bdLocation) {
        // Position is posted with the current user id and also cached in shared preferences under
        // Latitude, Longitude and AddrStr.
        homeUIP.getCampersPosition(application.getC(), bdLocation.getAddrStr(), String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
        MUtils.getMUtils().setShared("Latitude", String.valueOf(bdLocation.getLatitude()));
        MUtils.getMUtils().setShared("Longitude", String.valueOf(bdLocation.getLongitude()));
        MUtils.getMUtils().setShared("AddrStr", bdLocation.getAddrStr());
    }

    /**
     * Uses the client owned by the application and registers myListener on it.
     */
    private void initMap() {

        mLocationClient = application.mLocationClient;
//        注册监听函数
        mLocationClient.registerLocationListener(myListener);

        /***
         * 如果开发者需要获得当前点的位置信息，此处必须为true
         *
         * 关于如何选择定位模式
         * 如果想获得经纬度，不要选择离线定位模式，
         * 所以如果只是在网络连接正常时使用，选Hight_Accuracy高精度模式，并且配合设置setIsNeedAddress为true即可；
         * 如果网络连接状况不稳定或者没有连接，选Battery_Saving低功耗模式，并且配合setIsNeedAddress为true来获得当前位置的大概位置描述，以及设置setLocationNotify为true来获得准确的经纬度。
         * 上面所描述的是选择定位模式的一般原则，开发者可根据自己应用场景合理选择。
         * 需要说明的是，离线定位模式并不是说任何情况下都不联网，而是说在网络条件不理想的情况会采用离线模式，这时得到的位置信息也相对不精准。
         * Battery_Saving低功耗模式虽然得到经纬度也是通过网络模拟出来的，只是模拟出来的位置偏差更小和更稳定。
         */


        LocationClientOption option = new LocationClientOption();
        //Hight_Accuracy高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(300000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        //可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(false);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集
        mLocationClient.setLocOption(option);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.start();

    }

    //本地方法开始
    public synchronized void showProgressDialog() {

        // The dialog is created lazily and reused. synchronized keeps two callers from creating
        // two instances.
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        progressDialog.show(this);
    }


    public void dismissProgressDialog() {

        // Dismissing is a no-op when no dialog exists or it is not showing, so the auth callbacks
        // can call it at any time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
    }

    public synchronized AppProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        return progressDialog;
    }

    //本地方法结束


    @Override
    public void loginIn(UserBean result, String token, String type) {
        // A bound account ("1") stores the user id and bean in the application, which counts as
        // logged in. Any other value sends the token, type and third-party profile to
        // registration.
        if ("1".equals(result.getIsbind())) {
            application.setC(result.getUserID());
            application.setUserBean(result);
        } else {

            //跳到注册页面
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("type", type);
            intent.putExtra("nameThird", nameThird);
            intent.putExtra("iconurlThird", iconurlThird);
            intent.putExtra("genderThird", genderThird);
            startActivity(intent);
        }

    }
}
