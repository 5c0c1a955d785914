/*
 * Home screen that gathers the home banner, recommendations, product category tags, unread message
 * count and a tabbed set of circle category fragments. setControlBasis builds the presenters and
 * prepareData starts the requests. The results come back through the HomeUIface, FirstSquareUIface
 * and LoginFragmentUIface callbacks, which fill adapters and views. A header with four category
 * tabs shares topBarType and tagId with the tag grid, so a tab click decides which study-tour
 * screen a grid tag opens. Tapping messages while logged out offers login through the third-party
 * platforms, and a started location client uploads network-based fixes through the home presenter.
 */
package com.elsanix.myframe.test.uiBak;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.adapter.homeadapters.HomeAdapter;
import com.elsanix.myframe.adapter.homeadapters.HomeChanpinTagAdapter;
import com.elsanix.myframe.adapter.mycircleadapters.SquareRecommendAdapter;
import com.elsanix.myframe.beans.AppBean;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.MessageBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.homebean.HomeBannerBean;
import com.elsanix.myframe.beans.homebean.HomeProductTabTagBean;
import com.elsanix.myframe.beans.homebean.HomeRecommendBean;
import com.elsanix.myframe.beans.mycieclebean.FirstSquareBean;
import com.elsanix.myframe.beans.mycieclebean.SquareBean;
import com.elsanix.myframe.pop.HomeComments;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.PagerUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.home.StudyTourGuoJiUI;
import com.elsanix.myframe.ui.home.StudyTourGuoNeiUI;
import com.elsanix.myframe.ui.home.StudyTourPeiXunUI;
import com.elsanix.myframe.ui.home.StudyTourZhouBianUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.home.homeuip.HomeUIP;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.login.LoginP;
import com.elsanix.myframe.ui.login.RegisterActivity;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.mycircle.fragments.CommonFragment;
import com.elsanix.myframe.ui.mycircle.fragments.NewAllCircleFragment;
import com.elsanix.myframe.ui.mycircle.uip.FirstSquareUIP;
import com.elsanix.myframe.ui.vip.ScannerUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.AppProgressDialog;
import com.elsanix.myframe.views.PagerSlidingTabStrip;
import com.elsanix.myframe.views.RefreshLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页UI
 */
@ContentView(R.layout.home_new_new)
public class HomeUI_20171122 extends BaseUI implements HomeUIP.HomeUIface, LoginP.LoginFragmentUIface,
        RefreshLayout.OnLoadListener, FirstSquareUIP.FirstSquareUIface {
    /**
     * Filled from string resources in setControlBasis and compared against topBarType when a
     * product tag is clicked, to choose which study-tour screen opens.
     */
    private String GUONEITYPE;
    private String GUOJITYPE;
    private String PEIXUNTYPE;
    private String ZHOUBIANTYPE;
    public MyFragmentPagerAdapter fragmentPagerAdapter;
    @ViewInject(R.id.vp_mycircle_square_viewpager)
    private NoScrollViewPager vp_mycircle_square_viewpager;
    @ViewInject(R.id.pst_mycircle_square_tab)
    private PagerSlidingTabStrip pst_mycircle_square_tab;
    private String[] tabNames;
    /**
     * One fragment per category tab, built by initData. initData only appends to this list and
     * never clears it.
     */
    private List<Fragment> data = new ArrayList<>();
    @ViewInject(R.id.iv_message_home)
    private ImageView iv_message_home;
    @ViewInject(R.id.iv_red_dian)
    private ImageView iv_red_dian;
    /**
     * The server's categories with three fixed entries inserted at positions 0, 1 and 2 by
     * setFirstSquare.
     */
    private List<FirstSquareBean.DataBean> firstSquareList;
    private HomeUIP homeUIP;
    private FirstSquareUIP firstSquareUIP;
    private StartComments startComments;
    @ViewInject(R.id.et_home_search)
    private EditText et_home_search;
    /**
     * Created in setControlBasis and also given every activity result in onActivityResult, so
     * third-party authorization can report back to umAuthListener.
     */
    private UMShareAPI shareAPI;
    private LoginP loginP;
    private SquareRecommendAdapter<SquareBean.DataBean.NewsInfoBean.NewsListBean> adapter;
    /**
     * nameThird, iconurlThird and genderThird are set by umAuthListener.onComplete and are only
     * read in loginIn, where they are passed to RegisterActivity for an unbound account.
     */
    private String nameThird;
    private String iconurlThird;
    private String genderThird;
    private HomeComments homeComments;
    /**
     * Created lazily by showProgressDialog or getProgressDialog and reused after that.
     */
    private AppProgressDialog progressDialog;
    /**
     * 侵入式头布局
     */
    ViewPager vp_banner;
    /**
     * banner栏的线性
     */
    LinearLayout ll_banner;
    /**
     * 主布局列表
     */
    MyListView lv_home;
    /**
     * 国内
     */
    TextView tv_home_guonei;
    /**
     * 国际
     */
    TextView tv_home_guoji;
    /**
     * 培训
     */
    TextView tv_home_peixun;
    /**
     * 周边
     */
    TextView tv_home_zhoubian;
    /**
     * 产品
     */
    MyGridView home_chanpin_grid;
    /**
     * 产品标签布局
     */
    LinearLayout ll_chanpin;
    /**
     * Shown and hidden together with ll_chanpin by backOrChanPinTab.
     */
    LinearLayout ll_line_layout;
    /**
     * Underlines under the four category tabs. backOrChanPinTab hides all four, then
     * showOrChanPinTab makes the selected tab's underline visible again.
     */
    TextView tv_home_guonei_line;
    TextView tv_home_guoji_line;
    TextView tv_home_peixun_line;
    TextView tv_home_zhoubian_line;
    /**
     * 首页列表布局
     */
    @ViewInject(R.id.lv_home_two)
    private ListView lv_home_two;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    private HomeAdapter homeAdapter;
    private HomeChanpinTagAdapter adapterChanPin;
    /**
     * Opened in an ACTION_VIEW intent when the user confirms the update popup.
     */
    private String updateUrl = "http://www.app-update.example/";
    /**
     * Indexed by banner page position in BannerView's click handler, so it must match the list
     * given to bannerUtils.
     */
    private List<HomeBannerBean> homeBannerList;
    /**
     * Indexed by row position in the recommend list's click handler. It is only set by
     * setHomeRecomments.
     */
    private List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> recommendListBeanList;
    private BannerUtils<HomeBannerBean> bannerUtils = new BannerUtils<>();
    /**
     * One list object backs adapterChanPin. showOrChanPinTab clears and refills it in place, so
     * notifyDataSetChanged is enough and the adapter never needs a new list.
     */
    private List<String> tagList;
    /**
     * Stays null unless initMap ran, which happens only when application.getC() is non-null.
     * onResume and onDestroy check for null before using it.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * The four per-tab tag lists, set by setProductTabTag by index and copied into tagList when a
     * tab is opened.
     */
    private List<String> guoNeiTagList;
    private List<String> guoJiTagList;
    private List<String> peiXunTagList;
    private List<String> zhouBianTagList;
    /**
     * Starts as "0". A grid tag click only opens a screen when this equals one of the four type
     * strings that a tab click stores.
     */
    private String topBarType = "0";

    @ViewInject(R.id.rl_mycircle_fresh)
    private RefreshLayout rl_mycircle_fresh;
    private List<SquareBean.DataBean.NewsInfoBean.NewsListBean> list;

    @Override
    protected void back() {
        // Leaving the home screen with back calls exit() rather than going back.
        exit();
    }

    @Override
    protected void setControlBasis() {
        // The type strings must be loaded before any tab click, because the tab listeners copy
        // them into topBarType.
        GUONEITYPE = application.getString(R.string.guoneitype);
        GUOJITYPE = application.getString(R.string.guojitype);
        PEIXUNTYPE = application.getString(R.string.peixuntype);
        ZHOUBIANTYPE = application.getString(R.string.zhoubiantype);
        firstSquareUIP = new FirstSquareUIP(this, getActivity());
        homeUIP = new HomeUIP(this, getActivity());
        shareAPI = ThreeLoginUtils.getInstance().createShareAPI(this);
        loginP = new LoginP(this, getActivity());
        // The update popup is anchored on the circle view pager. shouldUpload fills in its text
        // and shows it.
        startComments = new StartComments(vp_mycircle_square_viewpager, getActivity(), R.layout.mytrip_start_pop);
        startComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        startComments.dismiss();
                        // Confirming the update opens updateUrl in whatever activity handles
                        // ACTION_VIEW.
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
        // getC holds the user id that loginIn stores, so location tracking starts only for a
        // logged-in user whose id sendLocation can upload.
        if (application.getC() != null) {
            initMap();
        }
    }

    @Override
    protected void prepareData() {
        // 检查更新
        homeUIP.getAppVersion();

        // When the search field gains focus, its input type is set to TYPE_NULL and the soft
        // keyboard is hidden, so it never takes typed text.
        et_home_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_home_search.setInputType(InputType.TYPE_NULL);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_home_search.getWindowToken(), 0);
                }
            }
        });
        // The categories arrive in setFirstSquare, which adds the fixed entries and then calls
        // initData.
        firstSquareUIP.getFirstSquare();
    }

    /**
     * Builds one tab title and one fragment per category. Position 0 gets NewAllCircleFragment and
     * every later one gets CommonFragment, each with its categoryId in a Bundle. With two server
     * categories the tabs are Q, N, H plus the two others, five in total.
     */
    private void initData() {
        // It is only reached from setFirstSquare with at least one server entry plus three fixed
        // ones, so the size is at least 4.
        tabNames = new String[firstSquareList.size()];
        for (int i = 0; i < firstSquareList.size(); i++) {
            tabNames[i] = firstSquareList.get(i).getCategory();

            Bundle args = new Bundle();
            args.putString("categoryId", firstSquareList.get(i).getCategoryId());
            if (0 == i) {
                NewAllCircleFragment newAllCircleFragment = new NewAllCircleFragment();
                newAllCircleFragment.setArguments(args);
                data.add(newAllCircleFragment);
            } else {
                CommonFragment commonFragment = new CommonFragment();
                commonFragment.setArguments(args);
                data.add(commonFragment);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter receives the same data list and tabNames array, so index i of each refers to
        // the same category.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, data, tabNames);
        vp_mycircle_square_viewpager.setAdapter(fragmentPagerAdapter);
        pst_mycircle_square_tab.setViewPager(vp_mycircle_square_viewpager);
        // Opens on index 1, which after setFirstSquare is the fixed "N" entry rather than the
        // circle tab.
        vp_mycircle_square_viewpager.setCurrentItem(1);
    }

    /**
     * Inflates the list header, binds its views, sets up the banner, recommend list, tag grid and
     * the four category tabs, then adds the header to lv_home_two.
     */
    private void initHeaderView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_new_headview, null);
        vp_banner = (ViewPager) headView.findViewById(R.id.vp_banner);
        ll_banner = (LinearLayout) headView.findViewById(R.id.ll_banner);
        lv_home = (MyListView) headView.findViewById(R.id.lv_home);
        tv_home_guonei = (TextView) headView.findViewById(R.id.tv_home_guonei);
        tv_home_guoji = (TextView) headView.findViewById(R.id.tv_home_guoji);
        tv_home_peixun = (TextView) headView.findViewById(R.id.tv_home_peixun);
        tv_home_zhoubian = (TextView) headView.findViewById(R.id.tv_home_zhoubian);
        home_chanpin_grid = (MyGridView) headView.findViewById(R.id.home_chanpin_grid);
        ll_chanpin = (LinearLayout) headView.findViewById(R.id.ll_chanpin);
        tv_home_guonei_line = (TextView) headView.findViewById(R.id.tv_home_guonei_line);
        tv_home_guoji_line = (TextView) headView.findViewById(R.id.tv_home_guoji_line);
        tv_home_peixun_line = (TextView) headView.findViewById(R.id.tv_home_peixun_line);
        tv_home_zhoubian_line = (TextView) headView.findViewById(R.id.tv_home_zhoubian_line);

        ll_line_layout = (LinearLayout) headView.findViewById(R.id.ll_line_layout);

        // 滑动banner时禁用下拉刷新
        vp_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger moves on the banner the refresh layout is disabled, and it is
                // enabled again on up or cancel. Returning false leaves the touch for the
                // ViewPager to handle.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        rl_mycircle_fresh.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        rl_mycircle_fresh.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // banner
        bannerUtils.setActivity(getActivity());//设置activity
        bannerUtils.setViewPager(vp_banner);//设置viewpager
        bannerUtils.setDianGroup(ll_banner);//设置点group
        bannerUtils.setDianSize(Utils.getUtils().getDimen(R.dimen.dm015));
        bannerUtils.setColorTrue(Color.RED);//点选中颜色
        bannerUtils.setColorFalse(Color.WHITE);//点不选中颜色
        bannerUtils.setDefaultImg(R.drawable.default_img1);
        bannerUtils.setBaseBannerView(new BannerView());
        // Left empty because each page's click is handled inside BannerView.getView.
        bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

        homeAdapter = new HomeAdapter();
        lv_home.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type of "0" opens ContentDetailUI with the item's ID as newsId and its user
                // icon. Any other type opens TravelDetialsUI with the ID as getProID.
                if ("0".equals(recommendListBeanList.get(position).getType())) {
                    Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                    intent.putExtra("newsId", recommendListBeanList.get(position).getID());
                    intent.putExtra("introduceIco", recommendListBeanList.get(position).getUserIcon());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                    intent.putExtra("getProID", recommendListBeanList.get(position).getID());
                    startActivity(intent);
                }

            }
        });
        lv_home.setFocusable(false);
        // adapterChanPin keeps this reference, so later changes to tagList reach the grid.
        tagList = new ArrayList<String>();
        adapterChanPin = new HomeChanpinTagAdapter(tagList, this);
        home_chanpin_grid.setAdapter(adapterChanPin);

        home_chanpin_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid reads the adapter's current list. A placeholder tag only shows a toast.
                // Any other tag text is sent as tabTag to the screen that matches topBarType.
                List<String> listValue = adapterChanPin.getList();
                if (listValue.get(position) != null && "敬请期待".equals(listValue.get(position))) {
                    makeText("功能未开放,敬请期待");
                } else {
                    if (topBarType.equals(GUONEITYPE)) {
                        Intent intent = new Intent(getActivity(), StudyTourGuoNeiUI.class);
                        intent.putExtra("tabTag", listValue.get(position));
                        startActivity(intent);
                    }
                    if (topBarType.equals(GUOJITYPE)) {
                        Intent intent = new Intent(getActivity(), StudyTourGuoJiUI.class);
                        intent.putExtra("tabTag", listValue.get(position));
                        startActivity(intent);
                    }
                    if (topBarType.equals(PEIXUNTYPE)) {
                        Intent intent = new Intent(getActivity(), StudyTourPeiXunUI.class);
                        intent.putExtra("tabTag", listValue.get(position));
                        startActivity(intent);
                    }
                    if (topBarType.equals(ZHOUBIANTYPE)) {
                        Intent intent = new Intent(getActivity(), StudyTourZhouBianUI.class);
                        intent.putExtra("tabTag", listValue.get(position));
                        startActivity(intent);
                    }
                }
            }
        });

        // Each tab stores its type before toggling the tag panel, so a later grid click opens that
        // tab's category screen.
        tv_home_guonei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBarType = GUONEITYPE;
                backOrChanPinTab(v);
            }
        });
        tv_home_guoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBarType = GUOJITYPE;
                backOrChanPinTab(v);
            }
        });
        tv_home_peixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBarType = PEIXUNTYPE;
                backOrChanPinTab(v);
            }
        });
        tv_home_zhoubian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBarType = ZHOUBIANTYPE;
                backOrChanPinTab(v);
            }
        });
        // The header becomes part of lv_home_two, so it scrolls with the list instead of staying
        // fixed.
        lv_home_two.addHeaderView(headView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count each time the screen resumes. The result arrives in
        // setMessages.
        homeUIP.getMessages();
        if (mLocationClient != null) {
            // Asks for an immediate fix in addition to the five-minute scan set in initMap.
            mLocationClient.requestLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // The client comes from application and outlives this screen, so the listener is
            // removed before destruction to stop callbacks into a destroyed UI.
            mLocationClient.unRegisterLocationListener(myListener);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * Bound through the xUtils OnClick annotation, so it has no direct caller in this class.
     */
    @OnClick(R.id.iv_ragweed_home)
    private void getSaoyiSao(View view) {
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search_travels_home)
    private void getSearch(View view) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_message_home)
    private void getMessage(View view) {

        // An empty user id means not logged in, so the login popup is shown. A logged-in user goes
        // straight to VipMessageUI.
        if (TextUtils.isEmpty(application.getC())) {
            // A new popup anchored on the message icon is built on every tap while logged out.
            homeComments = new HomeComments(iv_message_home, getActivity(), R.layout.home_login);
            homeComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ll_home_comments:
                            homeComments.dismiss();
                            break;
                        case R.id.tv_home_login:
                            Intent intent = new Intent(HomeUI_20171122.this, LoginActivity.class);
                            startActivity(intent);
                            homeComments.dismiss();
                            break;
                        case R.id.tv_login_quilky:
                            Intent intent1 = new Intent(HomeUI_20171122.this, LoginActivity.class);
                            startActivity(intent1);
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_weixin:
                            // The progress dialog is shown before the platform request.
                            // umAuthListener dismisses it on complete, error or cancel.
                            showProgressDialog();
                            shareAPI.getPlatformInfo(HomeUI_20171122.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_qq:
                            showProgressDialog();
                            shareAPI.getPlatformInfo(HomeUI_20171122.this, SHARE_MEDIA.QQ, umAuthListener);
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_weibo:
                            showProgressDialog();
                            shareAPI.getPlatformInfo(HomeUI_20171122.this, SHARE_MEDIA.SINA, umAuthListener);
                            homeComments.dismiss();
                            break;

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
        // Umeng delivers a third-party authorization result only when the activity result is
        // forwarded here.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds banner page i with an image and a click handler. A non-empty url with banner type "1"
     * opens PagerUI with the url as getLink. Type "2" opens TravelDetialsUI with the url as a
     * product id. Any other type does nothing.
     */
    private class BannerView extends BaseBannerView {
        @Override
        protected View getView(final int i) {
            View photoView = LayoutInflater.from(getActivity()).inflate(R.layout.imagev, null);
            ImageView iv_imagev = (ImageView) photoView.findViewById(R.id.iv_imagev);
            BannerBean bannerBean = (BannerBean) bannerUtils.getItem(i);
            // The image address is the service_host_image string with the bean's image path
            // appended.
            ImageLoader.getInstance().displayImage(getActivity().getResources().getString(R.string.service_host_image) + bannerBean.getBannerBeanImage(), iv_imagev, MyConfig.optionsAll);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(homeBannerList.get(i).getUrl())) {
                        if ("1".equals(homeBannerList.get(i).getBannerType())) {
                            Intent intent = new Intent(HomeUI_20171122.this, PagerUI.class);
                            intent.putExtra("getLink", homeBannerList.get(i).getUrl());
                            Log.i("getLink", homeBannerList.get(i).getUrl() + "[[[[[[[[[[[[[[[[[[[[[[");
                            startActivity(intent);

                        } else if ("2".equals(homeBannerList.get(i).getBannerType())) {
                            Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                            intent.putExtra("getProID", homeBannerList.get(i).getUrl());
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
            return photoView;
        }
    }

    /**
     * 对view赋值
     *
     * @param list
     */
    @Override
    public void setViewPagerImage(List<HomeBannerBean> list) {
        // A null list keeps the previous banner list, but info() and start() still run again on
        // it.
        if (list != null) {
            homeBannerList = list;
            bannerUtils.setList(homeBannerList);
        }
        bannerUtils.info();
        bannerUtils.start();
    }

    @Override
    public void setHomeRecomments(List<HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> lists) {
        // A null list is ignored and the current rows stay in place.
        if (lists != null) {
            recommendListBeanList = lists;
            homeAdapter.setList(recommendListBeanList);
        }
    }

    @Override
    public void setMessages(MessageBean messageBean) {
        // For example, a count of 3 shows the red dot and 0 hides it.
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
    public void setHomeHotRecomments(SquareBean.DataBean.NewsInfoBean bean, String pageCount) {
        // A pageCount of "1" replaces the whole list, any other value appends the new page, and
        // then the refresh layout is reset.
        if (pageCount.equals("1")) {
            list = bean.getNewsList();
            adapter.setList(list);
        } else {
            adapter.addList(bean.getNewsList());
        }
        rl_mycircle_fresh.reset();
    }

    /**
     * 产品
     */
    @Override
    public void setProductTabTag(HomeProductTabTagBean.DataBean data) {
        // Entries 0 to 3 of topBarlist1 become the four tab labels, and the same index of
        // topBarlist2 becomes that tab's tags. For example, two labels update only the first two
        // tabs, and entries past index 3 are ignored.
        List<String> topBarlist1 = data.getTopBarlist1();
        List<List<String>> topBarlist2 = data.getTopBarlist2();

        // A null or empty label list returns early, so the previous labels and tag lists stay.
        if (topBarlist1 == null || topBarlist1.size() == 0) {
            return;
        }
        for (int i = 0; i < topBarlist1.size(); i++) {
            switch (i) {
                case 0:
                    guoNeiTagList = topBarlist2.get(i);
                    tv_home_guonei.setText(topBarlist1.get(i));
                    break;
                case 1:
                    guoJiTagList = topBarlist2.get(i);
                    tv_home_guoji.setText(topBarlist1.get(i));
                    break;
                case 2:
                    peiXunTagList = topBarlist2.get(i);
                    tv_home_peixun.setText(topBarlist1.get(i));
                    break;
                case 3:
                    zhouBianTagList = topBarlist2.get(i);
                    tv_home_zhoubian.setText(topBarlist1.get(i));
                    break;
            }
        }
    }

    /**
     * 检查更新
     */
    @Override
    public void shouldUpload(AppBean result) {
        // The popup shows the server's current version. The result is also handed to the popup
        // before it is shown.
        startComments.setContext("有最新版本" + result.getData().getCurrentVersion() + "\n " + "确定更新？");
        startComments.setResult(result);
        startComments.showAtLocation();
    }

    @Override
    public void onLoad(int pager) {
        Log.e("下拉加载", "下拉加载");
        // Asks for hot recommend category "H3" at the given page with a page size of 10.
        homeUIP.getHomeHotRecommends("H3", pager + "", "10");
    }

    @Override
    public void onfresh() {
        // Pull-to-refresh reloads the banners, the recommends and page 1 of the hot list.
        homeUIP.getHomeBanners();
        homeUIP.getHomeRecommends("1");
        homeUIP.getHomeHotRecommends("H3", "1", "10");
    }

    @Override
    public void setFirstSquare(List<FirstSquareBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            firstSquareList = data;
            FirstSquareBean.DataBean quanzi = new FirstSquareBean.DataBean();
            quanzi.setCategory("圈子");
            quanzi.setCategoryId("Q");
            firstSquareList.add(0, quanzi);
            FirstSquareBean.DataBean recommend = new FirstSquareBean.DataBean();
            recommend.setCategory("最新");
            recommend.setCategoryId("N");
            firstSquareList.add(1, recommend);
            FirstSquareBean.DataBean hot = new FirstSquareBean.DataBean();
            hot.setCategory("热门");
            hot.setCategoryId("H");
            firstSquareList.add(2, hot);
            initData();
        }
    }

    private void initMap() {

        // Uses the application's shared client. Options are applied before start, and the scan
        // span of 300000 ms is five minutes.
        mLocationClient = application.mLocationClient;
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//百度经纬度坐标系
        option.setScanSpan(300000);//5分钟定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(false);//不需要POI结果
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            com.lidroid.mutils.utils.Log.e("ay/postUpload", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            // 仅上传网络定位成功的结果
            if (location != null && location.getLocType() == BDLocation.TypeNetWorkLocation) {
                if (location.getLatitude() != Double.MIN_VALUE && !TextUtils.isEmpty(location.getAddrStr())) {
                    sendLocation(location);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    private void sendLocation(BDLocation location) {
        // Sends the user id with the address, latitude and longitude as strings.
        homeUIP.getCampersPosition(application.getC(), location.getAddrStr(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // These defaults, type "1" with access_token, stay only for a platform other than the
            // three below.
            String type = "1";
            String thirdToken = data.get("access_token");
            dismissProgressDialog();
            if (platform == SHARE_MEDIA.SINA) {
                type = "3";
                thirdToken = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                // For SINA the value "男" maps to "1", any other non-empty value to "0", and an
                // empty value to "".
                if (TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else if (gender.equals("男")) {
                    genderThird = "1";
                } else {
                    genderThird = "0";
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                type = "2";
                thirdToken = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                if (TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else if (gender.equals("0")) {
                    genderThird = "1";
                } else {
                    genderThird = "0";
                }
            } else if (platform == SHARE_MEDIA.QQ) {
                type = "1";
                thirdToken = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                if (TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else if (gender.equals("男")) {
                    genderThird = "1";
                } else {
                    genderThird = "0";
                }
            }
            loginP.login(type, thirdToken);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellation both show a toast and close the dialog opened before the
            // request.
            makeText("授权失败");
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            makeText("取消授权");
            dismissProgressDialog();
        }
    };

    /**
     * 显示进度对话框
     */
    public synchronized void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        progressDialog.show(this);
    }


    /**
     * 消除进度对话框
     */
    public void dismissProgressDialog() {
        // Only dismisses a dialog that exists and is showing, so an extra call does nothing.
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

    @Override
    public void loginIn(UserBean result, String token, String type) {
        // A bound account ("1") stores the user id and bean in the application, which makes
        // getMessage open VipMessageUI next time. An unbound account goes to RegisterActivity with
        // the token, the type and the third-party profile.
        if ("1".equals(result.getIsbind())) {
            // 登录成功 存userId
            application.setC(result.getUserID());
            application.setUserBean(result);
        } else {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("type", type);
            intent.putExtra("nameThird", nameThird);
            intent.putExtra("iconurlThird", iconurlThird);
            intent.putExtra("genderThird", genderThird);
            startActivity(intent);
        }
    }

    /**
     * The id of the tab whose tags were last loaded. It starts at 0, which matches no tab, so the
     * first tab click always opens the panel.
     */
    int tagId = 0;

    private void showOrChanPinTab(View view) {
        // Marks the clicked tab's underline and refills tagList from that tab's list, leaving it
        // empty if that list is null. An id outside the four tabs changes nothing.
        switch (view.getId()) {
            case R.id.tv_home_guonei:
                tv_home_guonei_line.setVisibility(View.VISIBLE);
                tagId = R.id.tv_home_guonei;
                tagList.clear();
                if (guoNeiTagList != null) {
                    tagList.addAll(guoNeiTagList);
                }
                adapterChanPin.notifyDataSetChanged();
                break;
            case R.id.tv_home_guoji:
                tv_home_guoji_line.setVisibility(View.VISIBLE);
                tagId = R.id.tv_home_guoji;
                tagList.clear();
                if (guoJiTagList != null) {
                    tagList.addAll(guoJiTagList);
                }
                adapterChanPin.notifyDataSetChanged();
                break;
            case R.id.tv_home_peixun:
                tv_home_peixun_line.setVisibility(View.VISIBLE);
                tagId = R.id.tv_home_peixun;
                tagList.clear();
                if (peiXunTagList != null) {
                    tagList.addAll(peiXunTagList);
                }
                adapterChanPin.notifyDataSetChanged();
                break;
            case R.id.tv_home_zhoubian:
                tv_home_zhoubian_line.setVisibility(View.VISIBLE);
                tagId = R.id.tv_home_zhoubian;
                tagList.clear();
                if (zhouBianTagList != null) {
                    tagList.addAll(zhouBianTagList);
                }
                adapterChanPin.notifyDataSetChanged();
                break;
        }
    }

    private void backOrChanPinTab(View view) {
        // All underlines are hidden first. If the panel is then closed, no tab stays underlined.
        tv_home_guonei_line.setVisibility(View.INVISIBLE);
        tv_home_guoji_line.setVisibility(View.INVISIBLE);
        tv_home_peixun_line.setVisibility(View.INVISIBLE);
        tv_home_zhoubian_line.setVisibility(View.INVISIBLE);
        // 再次点击同一标签时切换产品标签区的显示
        if (tagId == view.getId()) {
            int visibility = ll_chanpin.getVisibility();
            if (visibility == View.GONE) {
                showOrChanPinTab(view);
                ll_chanpin.setVisibility(View.VISIBLE);
                ll_line_layout.setVisibility(View.VISIBLE);
            } else {
                ll_chanpin.setVisibility(View.GONE);
                ll_line_layout.setVisibility(View.GONE);
            }
        } else {
            showOrChanPinTab(view);
            ll_chanpin.setVisibility(View.VISIBLE);
            ll_line_layout.setVisibility(View.VISIBLE);
        }
    }
}
