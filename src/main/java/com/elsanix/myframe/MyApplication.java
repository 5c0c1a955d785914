/*
 * Application subclass that sets up the app's libraries at startup and gives app-wide access to
 * itself and to persisted values. onCreate stores the instance for getInstance and decides debug
 * logging from the app signature. It then initializes image loading, third-party login,
 * networking, Umeng analytics, Baidu location and maps, the AliVc player, JPush, and the
 * ViseLog/ViseHttp client. Most getters and setters read and write MUtils shared storage under
 * fixed keys, so those values survive restarts, while LocType and webSize live only in memory. The
 * class also registers itself for activity lifecycle callbacks and mirrors created and destroyed
 * activities into MatidalUIManager's stack.
 */
package com.elsanix.myframe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.alivc.player.AliVcMediaPlayer;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.enums.UserType;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.interceptor.HttpLogInterceptor;
import com.elsanix.myframe.utils.ErrorUtils;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MatidalUIManager;
import com.elsanix.myframe.utils.NetworkUtils;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;

import java.io.File;
import java.util.ArrayList;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    // 上次选择搜索内容
    private String searchList;
    // 商品接口获取是否休息日
    private String getCloseDay;
    // 商品接口分类接口
    private String proDuctList;
    // 商品分类接口id，获取课程需要用到
    private String proId;

    private String custom;
    /**
     * Kept only in memory, so it resets to 0 when the process restarts.
     */
    private int LocType;
    private String LocProvince;
    private String LocCity;
    private String LocCountry;
    private String LocDistrict;
    // global info
    private String path;
    /**
     * Width reported for a web view; it stays 0 until setWebSize is called, which makes
     * getWebSize(int) return 0.
     */
    private int webSize = 0;
    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static MyApplication instance;
    public LocationClient mLocationClient;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        path = MUtils.getMUtils().getPath(this);
        // Debug logging is on only when the signature reported by MUtils differs from this
        // embedded certificate string; a build signed with that certificate turns it off.
        Log.setDebug(!"308202c1308201a9a00302010202047f360ae1300d06092a864886f70d01010b05003011310f300d06035504031306626561757479301e170d3136303130373032343535395a170d3430313233313032343535395a3011310f300d0603550403130662656175747930820122300d06092a864886f70d01010105000382010f003082010a02820101008b2128bde89cdb8ede9c081ede9fd30a1115e6fc2552a710ac15f400548e09664dfa29878a4f4c798de6fba873d3436178670b3035dc148d3340b1fd650dfa9a33acff8754df8a237be1516b1d1a506260498fff94b009cb90da0f11be29fd81e9d7bcddd5961bd6717949141e9d168c6be01c952b57de12cb798849b10860c8e53d17f898e5b7f81057015daecaaea257f5d441efd75c17bd63fed0ac2a5eea8e6c0b8fad2d58725ad58e1bee160a2cf0134425cc57a45f68d2fd2eb64a8067f5ea4ce90a50f73d3503fd85878d22fc9c2e6a0cdf0586e4afe05149dfde4e4a570f34c7da06299a785413a778a4fba9feea6ff167501620c19b711950ebb9ab0203010001a321301f301d0603551d0e0416041477c8930b02291c2fbf2610997a9d206fe32fb9b5300d06092a864886f70d01010b0500038201010043f3b10c41a9c8a7499f7692257dc6365e9c5be645b545afd77c025246cffe91ddce503a775b818acbc6fce87e20b2dd883e4ce77cb9726e71025cf055c0f713d56b142d6731a1fa6b3a9140ade68ff7dfed0ee777e90aada7306bbac4486e6f9a0f70cd4c8fce78f86bbb7feb9aa239f9031c279705382dc68f0dcc33140e4e75263c95df2f0b1ada08f5e159a390c3be63ff633a389f628ae2d41e087bcc5daa032d35eb147ac9684d2908877904ce2097b98aaab9d902a68133b9e5393d8afb38c0af3eecec1a7126802ab7d3c17db85223d8a14bca203f9dfedd9dc7ba29b175b727d58a2263ca3311c2bd15f9dfa23481b4dc09cd41a2a6713562602c58"
                .equals(MUtils.getMUtils().getSignature()));
        Log.e("path = " + path);
        instance = this;
        Log.e(MUtils.getMUtils().getSignature());

        ImageLoaderUtils.initImageLoader(this);// 初始化图片加载工具
        ThreeLoginUtils.getInstance().init(this);// 初始化三方登陆
        NetworkUtils.getNetworkUtils().setApplication(this);// 网络工具设置当前环境
        ErrorUtils.info();
        Utils.getUtils().setCapbWidth(R.dimen.dm088);
        initUmeng();// 初始化友盟
        // Public field built once per process on the application context, so it holds no activity.
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        SDKInitializer.initialize(this);// 在使用 SDK 各组件之前初始化 context 信息

        // 0到100的数字列表
        GongGongBean.list = new ArrayList<Integer>();
        // The inclusive bound gives 101 entries, 0 through 100, in the shared GongGongBean.list.
        for (int i = 0; i <= 100; i++) {
            GongGongBean.list.add(i);
        }
        AliVcMediaPlayer.init(getApplicationContext());

        // JPush logging is turned on regardless of the signature check above.
        JPushInterface.setDebugMode(true); // 设置开启日志
        JPushInterface.init(this); // 极光推送初始化

        // 初始化Activity堆栈
        registerActivityLifecycleCallbacks(this);

        // 网络请求相关设置
        initLog();
        initNet();
    }


    /**
     * 初始化日志
     */
    private void initLog() {
        // Enables ViseLog output with bordered layout, and plants a Logcat tree so entries reach
        // logcat.
        ViseLog.getLogConfig().configAllowLog(true)//是否输出日志
                .configShowBorders(true);//是否排版显示
        ViseLog.plant(new LogcatTree());
    }


    private void initNet() {
        // ViseHttp.init runs before CONFIG(). Every request then uses the service_host_address
        // resource as base URL, keeps cookies, and logs full request and response bodies.
        ViseHttp.init(this);
        ViseHttp.CONFIG()
                .baseUrl(getResources().getString(R.string.service_host_address))//主域名
                .setCookie(true)
                .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
    }

    /**
     * 上次选择搜索内容
     */
    public String getSearchList() {
        // setSearchList writes only to storage under the same key and leaves the searchList field
        // untouched.
        return MUtils.getMUtils().getShared("searchList", JSONObject.toJSONString(searchList));
    }

    public void setSearchList(String searchList) {
        MUtils.getMUtils().setShared("searchList", searchList);
    }

    /**
     * 商品接口获取是否休息日
     */
    public String getGetCloseDay() {
        // Uses the same storage pattern as getSearchList, under key getCloseDay.
        return MUtils.getMUtils().getShared("getCloseDay", JSONObject.toJSONString(getCloseDay));
    }

    public void setGetCloseDay(String getCloseDay) {
        MUtils.getMUtils().setShared("getCloseDay", getCloseDay);
    }

    /**
     * 商品接口分类接口
     */
    public String getProDuctList() {
        return MUtils.getMUtils().getShared("proDuctList", JSONObject.toJSONString(proDuctList));
    }

    public void setProDuctList(String proDuctList) {
        MUtils.getMUtils().setShared("proDuctList", proDuctList);
    }

    /**
     * 商品分类接口id
     */
    public String getProId() {
        return MUtils.getMUtils().getShared("proId", JSONObject.toJSONString(proId));
    }

    public void setProId(String proId) {
        MUtils.getMUtils().setShared("proId", proId);
    }

    public String getUserTypeInPro() {
        // Stored as plain text; it is not derived from the saved UserBean the way getUserType is.
        return MUtils.getMUtils().getShared("userType");
    }

    public void setUserTypeInPro(String userType) {
        MUtils.getMUtils().setShared("userType", userType);
    }


    public String getCircleId() {
        return MUtils.getMUtils().getShared("circleId");
    }

    public void setCircleId(String circleId) {
        MUtils.getMUtils().setShared("circleId", circleId);
    }

    /**
     * 省份
     */
    public String getLocProvince() {
        return MUtils.getMUtils().getShared("locProvince");
    }

    public void setLocProvince(String LocProvince) {
        MUtils.getMUtils().setShared("locProvince", LocProvince);
    }

    /**
     * 城市
     */
    public String getLocCity() {
        return MUtils.getMUtils().getShared("locCity");
    }

    public void setLocCity(String LocCity) {
        MUtils.getMUtils().setShared("locCity", LocCity);
    }

    /**
     * 国家
     */
    public String getLocCountry() {
        // Stored under key country, not locCountry, unlike the other location keys.
        return MUtils.getMUtils().getShared("country");
    }

    public void setLocCountry(String LocCountry) {
        MUtils.getMUtils().setShared("country", LocCountry);
    }

    /**
     * 县
     */
    public String getLocDistrict() {
        return MUtils.getMUtils().getShared("locDistrict");
    }

    public void setLocDistrict(String LocDistrict) {
        MUtils.getMUtils().setShared("locDistrict", LocDistrict);
    }

    public int getLocType() {
        return LocType;
    }

    public void setLocType(int LocType) {
        this.LocType = LocType;
    }

    /**
     * 自定义数值
     */
    public String getCustom() {
        return MUtils.getMUtils().getShared("custom");
    }

    public void setCustom(String custom) {
        MUtils.getMUtils().setShared("custom", custom);
    }

    /**
     * 设置web控件的宽度
     */
    public void setWebSize(int webSize) {
        this.webSize = webSize;
    }

    /**
     * 获取web控件的宽度
     */
    public int getWebSize() {
        return webSize;
    }

    public int getWebSize(int x) {
        // Scales a length from a 640-unit design width to the web view width using integer math.
        // For example, webSize 1080 and x 100 give 108000 / 640 = 168.
        return webSize * x / 640;
    }

    public String getPath() {
        return path;
    }

    /**
     * 图片下载路径
     */
    public String getDownloadImagePath() {
        // Falls back to the path from onCreate when external storage yields no usable directory.
        // Otherwise it creates Pictures/mdonline under that directory if needed and returns it,
        // whether or not mkdirs succeeded.
        String string = path;
        File StorageDirectory = Environment.getExternalStorageDirectory();
        if (StorageDirectory != null && StorageDirectory.toString().length() > 0) {
            File file = new File(StorageDirectory.toString() + "/Pictures/mdonline");
            if (!file.exists()) {
                file.mkdirs();
            }
            string = StorageDirectory.toString() + "/Pictures/mdonline";
        }
        return string;
    }

    public String getC() {
        return MUtils.getMUtils().getShared("c");
    }

    public void setC(String c) {
        MUtils.getMUtils().setShared("c", c);
    }

    public void setUserBean(UserBean userBean) {
        // Stored as fastjson text, which getUserBean parses back.
        MUtils.getMUtils().setShared("UserBean", JSONObject.toJSONString(userBean));
    }

    public UserBean getUserBean() {
        String userBeanJson = MUtils.getMUtils().getShared("UserBean");
        if (!TextUtils.isEmpty(userBeanJson)) {
            // Parse failures are swallowed, so corrupt stored JSON reads the same as having no
            // user: null.
            try {
                UserBean userBean = JSONObject.parseObject(userBeanJson, UserBean.class);
                return userBean;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 返回当前用户的角色，角色为空时，返回UserType.UNKNOW
     */
    public UserType getUserType() {
        // Reads and parses the stored bean up to three times. No bean or an empty user ID gives
        // UNKNOW; otherwise state "1" gives CHILD and any other state gives PARENT.
        return (getUserBean() == null || TextUtils.isEmpty(getUserBean().getUserID())) ? UserType.UNKNOW : ("1".equals(getUserBean().getState()) ? UserType.CHILD : UserType.PARENT);
    }

    public boolean getOne() {
        // The key includes the version code, e.g. version 12 gives one12, so the check starts over
        // after each upgrade.
        String one = "one" + Utils.getUtils().getVersionCode(getApplicationContext());
        // The result is computed before "false" is written, so only a call that finds the empty
        // string returns true, and later calls for the same version return false.
        boolean b = "".equals(MUtils.getMUtils().getShared(one));
        MUtils.getMUtils().setShared(one, "false");
        return b;
    }

    private void initUmeng() {
        // 友盟统计
        MobclickAgent.setDebugMode(false);
        // Turns off Umeng debug output and automatic activity duration tracking, and uses the
        // normal scenario type.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit, so it requires a 1 followed by exactly ten
        // digits. For example, 12345678901 passes and the ten-digit 1234567890 fails.
        String telRegex = "[1]\\d{10}";// "[1]"代表第1位为数字1，"\\d{10}"代表后面是10个0到9之间的数字"
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }


    /**
     * 验证邮箱地址是否合法
     *
     * @param path 邮箱地址
     */
    public static boolean checkEmail(String path) {
        // 验证邮箱的正则表达式
        String format = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
        return path.matches(format);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each created activity is pushed onto MatidalUIManager's stack, paired with removal in
        // onActivityDestroyed.
        MatidalUIManager.getInstance().pushActivity(activity);
    }

    /**
     * This and the callbacks below are required by the interface and do nothing here.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Counterpart of the push done in onActivityCreated.
        MatidalUIManager.getInstance().removeActivity(activity);
    }
}
