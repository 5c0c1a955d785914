/*
 * Gathers the app's server calls into one shared object. Most public methods follow the same
 * steps: getUrl resolves the endpoint from string resources, getReqParams starts the parameters
 * (adding the logged-in user's c when there is one), the method adds its own fields, and
 * NetUtils.send gets the url, the params and the caller's HttpBack. Results therefore reach the
 * caller only through that callback, and the methods themselves return nothing. The upload methods
 * work differently: they take a local file (compressed first in two of them), name it by time and
 * a random number, put it into an OSS bucket and report the object path as a UrlBean. Because URL
 * building and the c lookup both read the stored application, setApplication must run before any
 * request.
 */
package com.elsanix.myframe.utils;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.ReqParams;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.AppBean;
import com.elsanix.myframe.beans.BookBean;
import com.elsanix.myframe.beans.ChildBean;
import com.elsanix.myframe.beans.CourserTaskDetialsBeans;
import com.elsanix.myframe.beans.ExpressConfirmBean;
import com.elsanix.myframe.beans.ExpressDestroyBean;
import com.elsanix.myframe.beans.FileBean;
import com.elsanix.myframe.beans.Group2Bean;
import com.elsanix.myframe.beans.MemeberBean;
import com.elsanix.myframe.beans.MessageBean;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.beans.MyLogisticsNewsBean;
import com.elsanix.myframe.beans.NewEditBean;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.beans.PostVoteBean;
import com.elsanix.myframe.beans.SearchUserBean;
import com.elsanix.myframe.beans.UrlBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.UserInfoBean;
import com.elsanix.myframe.beans.WXPayBean;
import com.elsanix.myframe.beans.homebean.CdCardBean;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.beans.homebean.HomeBannerBean;
import com.elsanix.myframe.beans.homebean.HotSearchBean;
import com.elsanix.myframe.beans.homebean.PayBean;
import com.elsanix.myframe.beans.homebean.ProductBean;
import com.elsanix.myframe.beans.tripbean.CampersBean;
import com.elsanix.myframe.beans.tripbean.TripCourseTaskedBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.beans.vip.MyMessageListBean;
import com.elsanix.myframe.network.NetUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * 全局的联网工具
 */
public class NetworkUtils {
    /**
     * Holds the single shared instance. It is created lazily by getNetworkUtils and never replaced
     * afterwards.
     */
    private static NetworkUtils networkUtils;
    /**
     * Set only through setApplication. getUrl, getReqParams and makeText all dereference it, so
     * every request method that builds a URL throws NullPointerException while it is still null.
     */
    protected MyApplication application;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * application stored on it is therefore shared by all callers.
     */
    public static NetworkUtils getNetworkUtils() {
        if (networkUtils == null) {
            networkUtils = new NetworkUtils();
        }
        return networkUtils;
    }

    /**
     * Must be called before any request method. A later call replaces the application for every
     * request made afterwards, including the one whose getC supplies the user id.
     */
    public void setApplication(MyApplication application) {
        this.application = application;
    }

    /**
     * Joins the host resource and the endpoint resource with plain concat and inserts no
     * separator. The slash between host and path must therefore already sit at the end of one
     * string or the start of the other. For example, a host ending in "/" followed by a path
     * "X.aspx" gives the host immediately followed by X.aspx.
     */
    private String getUrl(int id) {
        return application.getResources().getString(R.string.service_host_address).concat(application.getString(id));
    }

    /**
     * 获取请求参数，已登录时带上用户标识 c
     *
     * @return
     */
    private ReqParams getReqParams() {
        // Every call returns a fresh ReqParams, so fields added for one request never carry over
        // into the next one.
        ReqParams param = new ReqParams();
        // TextUtils.isEmpty is true for both null and "", so c is left out whenever no user id is
        // stored. Logged-out requests go out without it.
        if (!TextUtils.isEmpty(application.getC())) {
            param.addParam("c", application.getC());
        }
        return param;
    }

    /**
     * Toast弹出
     *
     * @param content 弹出的内容
     */
    protected void makeText(final String content) {
        // The Toast is built and shown inside a Runnable posted to the MUtils handler rather than
        // directly. This lets code running on any thread call makeText; the message appears only
        // once that handler runs the Runnable.
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast keeps no reference to an activity.
                // LENGTH_SHORT fixes its display time.
                Toast.makeText(application.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**************************************
     *
     *@方法: 验证接口
     *@参数: ValidCode
     */
    public void ValidCode(HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.defaulpage);
        ReqParams params = getReqParams();
        params.addParam("", "");
        params.addHead("", "");
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     * 获取登录短信验证码
     * @param  tel  手机号
     * @param  type
     * @param httpBack
     */
    public void getLoginPhones(String tel, String type, HttpBack<String> httpBack) {
        // Sends tel and type unchanged to the getLoginPhone endpoint and returns at once; the
        // server's answer arrives later in httpBack as a String.
        String pathUrl = getUrl(R.string.getLoginPhone);
        ReqParams params = getReqParams();
        params.addParam("tel", tel);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     * GetSendCode
     * @param  tel  手机号
     * @param httpBack
     */
    public void getSendCodes(String tel, HttpBack<String> httpBack) {
        // Differs from getLoginPhones only in the endpoint and in sending tel alone, with no type
        // field.
        String pathUrl = getUrl(R.string.getSendCode);
        ReqParams params = getReqParams();
        params.addParam("tel", tel);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     * 注册验证接口
     *
     * @param  tel  手机号
     * @param  InviteCode  邀请码
     * @param pwd 密码
     * @param code
     * @param httpBack
     */
    public void getRegisters(String tel, String InviteCode, String pwd, String code, String type, String authorize, String nickName, String sex, String headImg, HttpBack<UserBean> httpBack) {
        // Builds the registration request from up to nine caller values plus two fixed ones. Only
        // InviteCode and nickName are conditional; every other field is sent whatever it holds.
        String pathUrl = getUrl(R.string.getRegister);
        ReqParams params = getReqParams();
        params.addParam("tel", tel);
        // InviteCode is optional: when it is null or empty the field is left out rather than sent
        // blank.
        if (!TextUtils.isEmpty(InviteCode)) {
            params.addParam("InviteCode", InviteCode);
        }
        params.addParam("pwd", pwd);
        params.addParam("code", code);
        params.addParam("type", type);
        // nickName is sent for every type except "0". Example: type "1" with nickName "A" sends
        // nickName=A, while type "0" sends no nickName field even if one was passed. A null type
        // is not equal to "0", so it also sends nickName.
        if (!"0".equals(type)) {
            params.addParam("nickName", nickName);
        }
        // sex, headImg and authorize are added unconditionally, even when the caller passes empty
        // values.
        params.addParam("sex", sex);
        params.addParam("headImg", headImg);
        params.addParam("authorize", authorize);
        // registerSource is fixed to "Android" and phoneVersion comes from Build.MODEL.
        // getThirdLogins and getSpeedLogins send the same pair, so keep the three in step if
        // either key changes.
        params.addParam("registerSource", "Android");
        String model = Build.MODEL;
        params.addParam("phoneVersion", model);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取之前的里程信息
     *@参数: GetBeforeHodometer
     */
    public void getBeforeHodometer(String proId, HttpBack<String> httpBack) {
        // Sends proId, plus c when logged in. getHodometer sends the same single field to a
        // different endpoint.
        String pathUrl = getUrl(R.string.getBeforeHodometer);
        ReqParams params = getReqParams();
        params.addParam("proId", proId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取所有背包的时间里程
     *@参数: GetMyCampersTrip
     */
    public void getMyCampers(String circleId, String pageSize, String pageCount, HttpBack<String> httpBack) {
        // The circleId argument is sent under the key proId, not circleId. pageSize and pageCount
        // are passed through as strings and are not range-checked here.
        String pathUrl = getUrl(R.string.getMyCampersTrip);
        ReqParams params = getReqParams();
        params.addParam("proId", circleId);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 添加里程
     *@参数: GetHodometer
     */
    public void getHodometer(String proId, HttpBack<String> httpBack) {
        // Same field set as getBeforeHodometer, proId only, aimed at the getHodometer endpoint.
        String pathUrl = getUrl(R.string.getHodometer);
        ReqParams params = getReqParams();
        params.addParam("proId", proId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 触发护照规则
     *@参数: GetPassport
     */
    public void getPassport(HttpBack<String> httpBack) {
        // Adds no fields of its own. When no user is logged in, the request goes out with empty
        // parameters.
        String pathUrl = getUrl(R.string.getPassport);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 确认退款
     *@参数: SetRefund
     */
    public void setRefund(String orderNo, String refundContentfinal, HttpBack<String> httpBack) {
        // The parameter names differ from the keys on the wire: orderNo is sent as ordernumber and
        // refundContentfinal as refundReason. Rename carefully, because the server only sees the
        // keys.
        String pathUrl = getUrl(R.string.setRefund);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", orderNo);
        params.addParam("refundReason", refundContentfinal);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取申请退款去中间页面
     *@参数: GetOrederRefundWarning
     */
    public void getOrederRefundWarning(String ordernumber, HttpBack<String> httpBack) {
        // Uses the same ordernumber key as setRefund, with no other fields.
        String pathUrl = getUrl(R.string.getOrederRefundWarning);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", ordernumber);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**
     * 找回密码
     *
     * @param tel
     * @param pwd
     * @param httpBack
     */
    public void getFindPwds(String tel, String pwd, String code, HttpBack<UserBean> httpBack) {
        // Sends tel, the new pwd and the SMS code in one request. Like the login methods, its
        // callback is typed UserBean.
        String pathUrl = getUrl(R.string.getFindPwd);
        ReqParams params = getReqParams();
        params.addParam("tel", tel);
        params.addParam("pwd", pwd);
        params.addParam("code", code);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 登录接口
     *@参数: GetLogin
     */

    public void getLogins(String account, String pwd, String type, HttpBack<UserBean> httpBack) {
        // Sends account, pwd and type as given. Unlike registration, third-party login and speed
        // login, it adds no registerSource or phoneVersion.
        String pathUrl = getUrl(R.string.getLogin);
        ReqParams params = getReqParams();
        params.addParam("account", account);
        params.addParam("pwd", pwd);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /************************************
     * 第三方登录接口
     **/
    public void getThirdLogins(String type, String authorize, HttpBack<UserBean> httpBack) {
        // Logs in with the third-party type and authorize token plus the platform and device-model
        // fields; no account or password is sent.
        String pathUrl = getUrl(R.string.getThirdLogin);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        params.addParam("authorize", authorize);
        params.addParam("registerSource", "Android");
        String model = Build.MODEL;
        params.addParam("phoneVersion", model);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
     *
     *@方法: 极速登录接口
     *@参数: GetSpeedLogin
     */


    public void getSpeedLogins(String account, String code, HttpBack<UserBean> httpBack) {
        // Replaces the password with an SMS code: account and code are sent together with the same
        // registerSource and phoneVersion fields as registration.
        String pathUrl = getUrl(R.string.getSpeedLogin);
        ReqParams params = getReqParams();
        params.addParam("account", account);
        params.addParam("code", code);
        params.addParam("registerSource", "Android");
        String model = Build.MODEL;
        params.addParam("phoneVersion", model);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取各种协议的接口
     *@参数: GetAgreements
     */

    public void getAgreements(String type, HttpBack<OrderDetailsBeanX> httpBack) {
        // type is the only field of its own. The callback is typed OrderDetailsBeanX rather than
        // String.
        String pathUrl = getUrl(R.string.getAgreements);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 使用优惠券
     *@参数: UseYouHuiQuan
     */

    public void useYouHuiQuan(String proID, String couponCode, HttpBack<String> httpBack) {
        // Uses the key proID with an upper-case ID, the same spelling submitOrders uses.
        // couponCode is sent as given.
        String pathUrl = getUrl(R.string.useYouHuiQuan);
        ReqParams params = getReqParams();
        params.addParam("proID", proID);
        params.addParam("couponCode", couponCode);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取VIP资料接口（带入）
     *@参数: 传入的参数
     */


    public void getVipInfo(String nickName, String sex, String trueName, String tel,
                           String interest, String speciality, String address, String school,
                           String email, HttpBack<String> httpBack) {
        // Shares the getVipInfo endpoint with the no-argument overload and getChildVipInfo. This
        // overload is the only one of the three that sends nine profile fields, each added without
        // checks.
        String pathUrl = getUrl(R.string.getVipInfo);
        ReqParams params = getReqParams();
        params.addParam("nickName", nickName);
        params.addParam("sex", sex);
        params.addParam("trueName", trueName);
        params.addParam("tel", tel);
        params.addParam("interest", interest);
        params.addParam("speciality", speciality);
        params.addParam("address", address);
        params.addParam("school", school);
        params.addParam("email", email);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取VIP资料接口
     *@参数: GetVipInfo
     */
    public void getVipInfo(HttpBack<String> httpBack) {
        // Besides the optional c from getReqParams it sends nothing, so the logged-in c is the
        // only user identifier in the request.
        String pathUrl = getUrl(R.string.getVipInfo);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取指定用户的VIP资料
     *@参数: GetVipInfo
     */
    public void getChildVipInfo(String c, HttpBack<String> httpBack) {
        // Reuses the getVipInfo endpoint but can name a different user through c.
        String pathUrl = getUrl(R.string.getVipInfo);
        ReqParams params = getReqParams();
        // A non-empty c is added after getReqParams may already have added the logged-in c, so the
        // request can then carry two c entries; how they resolve depends on ReqParams and the
        // server. With an empty c the request is identical to getVipInfo(httpBack).
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 提交修改完的VIP资料
     *@参数: UpdateVipInfos
     */

    public void updateVipInfos(MyInformationBean.DataBean dataAll, HttpBack<String> httpBack) {
        // dataAll and its interest list must be non-null; a null list throws NullPointerException
        // at size().
        ArrayList<MyInformationBean.DataBean.Inter> interest = dataAll.getInterest();
        String ss = "";
        // Joins the interest ids with a trailing comma after each one. For example, ids 3 and 7
        // give "3,7,", and an empty list gives "".
        for (int i = 0; i < interest.size(); i++) {
            ss = ss + interest.get(i).getId() + ',';
        }
        String pathUrl = getUrl(R.string.updateVipInfo);
        ReqParams params = getReqParams();
        params.addParam("nickName", dataAll.getNickName());
        params.addParam("sex", dataAll.getSex());
        params.addParam("trueName", dataAll.getTrueName());
        // The phone number is read from getUserTel but sent under the key tel.
        params.addParam("tel", dataAll.getUserTel());
        params.addParam("interest", ss);
        params.addParam("speciality", dataAll.getSpeciality());
        params.addParam("address", dataAll.getAddress());
        params.addParam("school", dataAll.getSchool());
        params.addParam("email", dataAll.getEmail());
        // education, signature and ethnic are sent here but not by the nine-argument getVipInfo,
        // so this update carries twelve profile fields in total.
        params.addParam("education", dataAll.getEducation());
        params.addParam("signature", dataAll.getSignature());
        params.addParam("ethnic", dataAll.getEthnic());
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 修改头像
     *@参数: UpdatePhoto
     */

    public void updatePhotos(String Image, HttpBack<String> httpBack) {
        // The single field key is Image, with a capital I; the value is passed through untouched.
        String pathUrl = getUrl(R.string.updatePhoto);
        ReqParams params = getReqParams();
        params.addParam("Image", Image);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 修改密码
     *@参数: UpdatePwd
     */

    public void updatePwds(String oldPwd, String newPwd, HttpBack<String> httpBack) {
        // Sends oldPwd and newPwd together in one request to updatePwd.
        String pathUrl = getUrl(R.string.updatePwd);
        ReqParams params = getReqParams();
        params.addParam("oldPwd", oldPwd);
        params.addParam("newPwd", newPwd);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取我的订单列表
     *@参数: GetStuMyOrder
     */

    public void getStuMyOrders(String type, String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Shares the getStuMyOrder endpoint with getStuMyOrdersAll. The only difference is that
        // this method also sends type.
        String pathUrl = getUrl(R.string.getStuMyOrder);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取待领取列表
     *@参数: GetDaiLingQu
     */
    public void getDaiLingQu(String type, String proID, HttpBack<String> httpBack) {
        // Sends type and proID; proID keeps the upper-case ID spelling used by the coupon and
        // order calls.
        String pathUrl = getUrl(R.string.getDaiLingQu);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        params.addParam("proID", proID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
     *
     *@方法: 去领取优惠券
     *@参数: GetLingQu
     */

    public void getLingQu( String couponCardId,HttpBack<String> httpBack) {
        // couponCardId is its only field apart from the optional c.
        String pathUrl = getUrl(R.string.getLingQu);
        ReqParams params = getReqParams();
        params.addParam("couponCardId", couponCardId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取我的所有订单列表
     *@参数: GetStuMyOrder
     */

    public void getStuMyOrdersAll(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Omits type, unlike getStuMyOrders, so the server receives only the paging pair.
        String pathUrl = getUrl(R.string.getStuMyOrder);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 我的发票申请中间页
     *@参数: GetInvoiceMoney
     */

    public void getInvoiceMoney(String orderNo, HttpBack<String> httpBack) {
        // Sends orderNo under that exact key, while setRefund and getOrederRefundWarning use
        // ordernumber.
        String pathUrl = getUrl(R.string.getInvoiceMoney);
        ReqParams params = getReqParams();
        params.addParam("orderNo", orderNo);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 提交发票申请
     *@参数: SetInvoice
     */

    public void setInvoice(String address, int itemType, String orderNo, String type, String header, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.setInvoice);
        ReqParams params = getReqParams();
        params.addParam("orderNo", orderNo);
        // fastjson renders the int as its decimal text, so itemType 2 is sent as "2".
        params.addParam("itemType", JSON.toJSONString(itemType));
        params.addParam("address", address);
        params.addParam("type", type);
        // header is the only field with an inline note; it is passed through as given.
        params.addParam("header", header); //抬头
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取发票须知
     *@参数: GetInvoiceContent
     */

    public void getInvoiceContent(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getInvoiceContent);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: VIP协议列表
     *@参数: GetVipAgreement
     */

    public void getVipAgreement(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Sends only the paging pair pageSize and pageCount.
        String pathUrl = getUrl(R.string.getVipAgreement);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 发票列表
     *@参数: GetInvoiceList
     */

    public void getInvoiceList(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Same paging pair as getVipAgreement, sent to getInvoiceList.
        String pathUrl = getUrl(R.string.getInvoiceList);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取订单详情
     *@参数: GetStuMyOrderDetials
     */

    public void getStuMyOrderDetial(String orderNo, HttpBack<String> httpBack) {
        // Sends orderNo to the getStuMyOrderDetials endpoint.
        String pathUrl = getUrl(R.string.getStuMyOrderDetials);
        ReqParams params = getReqParams();
        params.addParam("orderNo", orderNo);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
     *
     *@方法: 我的直播列表
     *@参数: GetLiveContent
     */

    public void getLiveContent(String productId, HttpBack<String> httpBack) {
        // The productId argument is sent under the key proId.
        String pathUrl = getUrl(R.string.getLiveContent);
        ReqParams params = getReqParams();
        params.addParam("proId", productId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
     *
     *@方法: 回播课列表
     *@参数: GetVideoPlayList
     */

    public void getVideoPlayList(String productId, HttpBack<String> httpBack) {
        // Same proId mapping as getLiveContent, aimed at getVideoPlayList.
        String pathUrl = getUrl(R.string.getVideoPlayList);
        ReqParams params = getReqParams();
        params.addParam("proId", productId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /******************************
     *@方法:  服务指南
     *@参数: GetServeList
     */

    public void getServeList(String productId, String dayNum,HttpBack<String> httpBack) {
        // Sends proId and dayNum; dayNum is a string and is not checked.
        String pathUrl = getUrl(R.string.getServeList);
        ReqParams params = getReqParams();
        params.addParam("proId", productId);
        params.addParam("dayNum",dayNum);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
    *
    *@方法: 取消订单
    *@参数: CancelStuMyOrder
    */

    public void cancelStuMyOrders(String orderNo, HttpBack<String> httpBack) {
        // Sends orderNo to cancelStuMyOrder. getShanChu sends the same key to a separate endpoint.
        String pathUrl = getUrl(R.string.cancelStuMyOrder);
        ReqParams params = getReqParams();
        params.addParam("orderNo", orderNo);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取我的动态
     *@参数: GetMyDynamic
     */
    public void getMyDynamics(String pageSize, String PageCount, HttpBack<String> httpBack) {
        // The PageCount argument goes out under the lower-case key pageCount.
        String pathUrl = getUrl(R.string.getMyDynamic);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", PageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 我的动态删除接口
     *@参数: GetDelPosts
     */
    public void getDelPosts(String ids, HttpBack<String> httpBack) {
        // ids is sent as one string value; if several ids are needed, the caller joins them
        // beforehand.
        String pathUrl = getUrl(R.string.getDelPosts);
        ReqParams params = getReqParams();
        params.addParam("ids", ids);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取我的航拍
     *@参数: GetMyKeepTour
     */


    public void getMyKeepTours(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Sends the paging pair to getMyKeepTour.
        String pathUrl = getUrl(R.string.getMyKeepTour);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取我收藏的航拍
     *@参数: GetMyDyKeepTour
     */
    public void getMyDyKeepTours(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Same paging pair, aimed at getMyDyKeepTour.
        String pathUrl = getUrl(R.string.getMyDyKeepTour);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 我的助理
     *@参数: GetStuAssMember
     */

    public void getStuAssMembers(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getStuAssMember);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*****************************
     *@方法:  我的营地
     *@参数: GetTchMyCamp
     */
    public void getTchMyCamps(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getTchMyCamp);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取我的图库
     *@参数: GetMyPhotoLibrary
     */

    public void getMyPhotoLibrarys(String isTeacher, String pageSize, String pageCurrent, String type, HttpBack<String> httpBack) {
        // Uses pageCurrent rather than pageCount as the page key, unlike the other paged calls,
        // together with isTeacher and type.
        String pathUrl = getUrl(R.string.getMyPhotoLibrary);
        ReqParams params = getReqParams();
        params.addParam("isTeacher", isTeacher);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCurrent", pageCurrent);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 我的消息
     *@参数: GetMyMessage
     */


    public void getMyMessages(String pageSize, String pageCount, HttpBack<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> httpBack) {
        // A paged call whose callback is typed with the nested
        // MyMessageListBean.DataBean.MessageInfoBean.MessageListBean.
        String pathUrl = getUrl(R.string.getMyMessage);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*****************************
     *@方法: 删除我的消息
     *@参数: DeleteMyMessage
     */


    public void deleteMyMessages(String messageId, HttpBack<String> httpBack) {
        // Sends messageId, the same key checkMsg uses.
        String pathUrl = getUrl(R.string.deleteMyMessage);
        ReqParams params = getReqParams();
        params.addParam("messageId", messageId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 评价我们
     *@参数: GetEvaluateUs
     */
    public void getEvaluateWes(String context, HttpBack<String> httpBack) {
        // Sends the text under the key context.
        String pathUrl = getUrl(R.string.getEvaluateUs);
        ReqParams params = getReqParams();
        params.addParam("context", context);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 投诉接口
     *@参数: GetComplaintUs
     */

    public void getComplaintUs(String context, HttpBack<String> httpBack) {
        // The context argument is sent under the key content, not context as in getEvaluateWes.
        String pathUrl = getUrl(R.string.getComplaintUs);
        ReqParams params = getReqParams();
        params.addParam("content", context);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 投诉备注接口
     *@参数: GetComplaintRemarks
     */

    public void getComplaintRemarks(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getComplaintRemarks);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 关于我们
     *@参数: GetAboutUs
     */

    public void getAboutUs(String context, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getAboutUs);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 帮助中心
     *@参数: GetHelpUs
     */
    public void getHelpUs(String context, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getHelpUs);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 我关注的人
     *@参数: GetMyAttentionPeop
     */
    public void getMyAttentionPeops(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Sends the paging pair to getMyAttentionPeop.
        String pathUrl = getUrl(R.string.getMyAttentionPeop);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 取消关注人
     *@参数: CancelMyAttentionPeop
     */

    public void cancelMyAttentionPeops(String userId, String type, HttpBack<String> httpBack) {
        // Sends userId and type unchanged.
        String pathUrl = getUrl(R.string.cancelMyAttentionPeop);
        ReqParams params = getReqParams();
        params.addParam("userId", userId);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /******************************
     *@方法: 获取 三方的绑定关系
     *@参数: GetBindAccount
     */

    public void getBindAccounts(String type, String authorize, HttpBack<String> httpBack) {
        // Sends type and authorize, the same pair getThirdLogins sends, to the getBindAccount
        // endpoint.
        String pathUrl = getUrl(R.string.getBindAccount);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        params.addParam("authorize", authorize);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /******************************
     *@方法: 获取分期付款进程
     *@参数: GetSplitPayment
     */

    public void getSplitPayment(String ordernumber, HttpBack<String> httpBack) {
        // Sends ordernumber only.
        String pathUrl = getUrl(R.string.getSplitPayment);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", ordernumber);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取是否有未读消息
     *@参数: GetNoRead
     */

    public void getNoReads(HttpBack<MessageBean> httpBack) {
        // Adds no fields; the callback is typed MessageBean.
        String pathUrl = getUrl(R.string.getNoRead);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /********************************
    *@方法:  标记已读消息
    *@参数: CheckMsg
    */
    public void checkMsg(String messageId, HttpBack<String> httpBack) {
        // Sends messageId, the same key deleteMyMessages uses.
        String pathUrl = getUrl(R.string.checkMsg);
        ReqParams params = getReqParams();
        params.addParam("messageId", messageId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法: 保存导游证
    *@参数: Saveresume
    */

    public void saveresume(String startTime, String endTime,String proTitle, HttpBack<String> httpBack) {
        // startTime and endTime are sent under startDate and endDate; no date format is enforced
        // here.
        String pathUrl = getUrl(R.string.saveresume);
        ReqParams params = getReqParams();
        params.addParam("startDate", startTime);
        params.addParam("endDate", endTime);
        params.addParam("proTitle", proTitle);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /***************************
    *@方法: 获取保存的导游证
    *@参数: Getresume
    */

    public void getresume( HttpBack<FileBean> httpBack) {
        // Adds no fields; the callback is typed FileBean.
        String pathUrl = getUrl(R.string.getresume);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }



    /**************************************
    *@方法: 获取首页Banner
    *@参数: GetHomeBanner
    */
    public void getHomeBanners(HttpBack<HomeBannerBean> httpBack) {
        // Builds params with new ReqParams instead of getReqParams, so this request never carries
        // c, whether or not a user is logged in.
        String pathUrl = getUrl(R.string.getHomeBanner);
        ReqParams params = new ReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /********************************
     *@方法: 获取首页横条
     *@参数: GetHomeTopBar
     */
    public void getHomeTopBars(HttpBack<String> httpBack) {
        // Also starts from new ReqParams, so no c is sent.
        String pathUrl = getUrl(R.string.getHomeTopBar);
        ReqParams params = new ReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /********************************
     *@方法:  获取首页推荐
     *@参数: GetHomeRecommend
     */
    public void getHomeRecommends(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Unlike the two calls above, it uses getReqParams, so c is included when a user is logged
        // in.
        String pathUrl = getUrl(R.string.getHomeRecommend);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /******************************
     *@方法: 根据文章ID获取文章信息
     *@参数: GetPostInfo
     */
    public void getPostInfos(String newsID, HttpBack<String> httpBack) {
        // Sends newsID with upper-case ID.
        String pathUrl = getUrl(R.string.getPostInfo);
        ReqParams params = getReqParams();
        params.addParam("newsID", newsID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /***************************************
     *
     *@方法: 课程详情页刚需页面
     *@参数: GetGuerrillasPost
     */
    public void getGuerrillasPosts(String circleId, String proId, HttpBack<CampersBean> httpBack) {
        String pathUrl = getUrl(R.string.getGuerrillasPost);
        ReqParams params = getReqParams();
        // circleId and proId are each added only when non-empty. If both are empty, only the
        // logged-in c, if any, is sent.
        if(!TextUtils.isEmpty(circleId)){
            params.addParam("circleId", circleId);
        }
        if(!TextUtils.isEmpty(proId)) {
            params.addParam("proId", proId);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /******************************
     *@方法: 根据产品类型获取产品列表
     *@参数: GetProductList
     */
    public void getProductLists(String PageSize, String PageCount, String type, HttpBack<String> httpBack) {
        // Uses the capitalised keys PageSize and PageCount, unlike most paged calls in this class.
        String pathUrl = getUrl(R.string.getProductList);
        ReqParams params = getReqParams();
        params.addParam("PageSize", PageSize);
        params.addParam("PageCount", PageCount);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }




    /******************************
     *@方法: 根据产品类型获取产品列表(带推荐参数)
     *@参数: GetProductList
     */
    public void getProductLists(String PageSize, String PageCount, String type,int recommend, HttpBack<String> httpBack) {
        // Identical to the overload above except that it adds recommend. fastjson turns the int
        // into its decimal text, so 1 becomes "1".
        String pathUrl = getUrl(R.string.getProductList);
        ReqParams params = getReqParams();
        params.addParam("PageSize", PageSize);
        params.addParam("PageCount", PageCount);
        params.addParam("type", type);
        params.addParam("recommend", JSON.toJSONString(recommend));
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /****************************************
     *
     *@方法: 根据城市获取课程列表
     *@参数: GetProductListByCity
     */

    public void getProductListsByCity(String PageSize, String PageCount, String type, String city,HttpBack<String> httpBack) {
        // Uses the same capitalised paging keys as getProductLists, plus type and city.
        String pathUrl = getUrl(R.string.getProductListByCity);
        ReqParams params = getReqParams();
        params.addParam("PageSize", PageSize);
        params.addParam("PageCount", PageCount);
        params.addParam("type", type);
        params.addParam("city", city);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*****************************
     *@方法:获取产品详情
     *@参数: GetProductDetials
     */

    public void getProductDetial(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getProductDetials);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /******************************
     *@方法: 提交订单
     *@参数: SubmitOrder
     */
    public void submitOrders(String proID, String count, String info,String couponCode, HttpBack<PayBean> httpBack) {
        // Sends proID, count, info and couponCode. couponCode is added even when empty, unlike
        // InviteCode in getRegisters. The callback is typed PayBean.
        String pathUrl = getUrl(R.string.submitOrder);
        ReqParams params = getReqParams();
        params.addParam("proID", proID);
        params.addParam("count", count);  //购买数量
        params.addParam("info", info);
        params.addParam("couponCode",couponCode); //优惠券编码
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /****************************
     *@方法: 获取材料接口
     *@参数: GetMaterial
     */
    public void getMaterial(String ordernumber, HttpBack<String> httpBack) {
        // Sends ordernumber only.
        String pathUrl = getUrl(R.string.getMaterial);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", ordernumber);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*************************************
     *@方法: 获取拍证照页面的接口
     *@参数:GetVisa
     */


    public void getVisa(String ordernumber, HttpBack<String> httpBack) {
        // Sends ordernumber only, to getVisa.
        String pathUrl = getUrl(R.string.getVisa);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", ordernumber);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 填写物流信息
     *@参数: SetLogisticsNews
     */
    public void setLogisticsNews(MyLogisticsNewsBean bean, HttpBack<String> httpBack) {
        // Copies seven getters into parameters of the same names. bean must be non-null.
        String pathUrl = getUrl(R.string.setLogisticsNews);
        ReqParams params = getReqParams();
        params.addParam("name", bean.getName());
        params.addParam("mobile", bean.getMobile());
        params.addParam("province", bean.getProvince());
        params.addParam("city", bean.getCity());
        params.addParam("area", bean.getArea());
        params.addParam("location", bean.getLocation());
        params.addParam("ordernumber", bean.getOrdernumber());
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /********************************
     *@方法: 查询物流
     *@参数: GetExpress
     */
    public void getExpress(String ordernumber, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getExpress);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", ordernumber);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 提交物流投诉内容
     *@参数: SetExpressDestroy
     */

    public void setExpressDestroy(ExpressDestroyBean bean, HttpBack<String> httpBack) {
        // Reads only complaint and ordernumber from the bean.
        String pathUrl = getUrl(R.string.setExpressDestroy);
        ReqParams params = getReqParams();
        params.addParam("complaint", bean.getComplaint());
        params.addParam("ordernumber", bean.getOrdernumber());
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 确认投递，平台受理
     *@参数: SetExpressConfirm
     */
    public void setExpressConfirm(ExpressConfirmBean bean, HttpBack<String> httpBack) {
        // Reads only ordernumber from the bean.
        String pathUrl = getUrl(R.string.setExpressConfirm);
        ReqParams params = getReqParams();
        params.addParam("ordernumber", bean.getOrdernumber());
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /******************************
     *@方法: 是否收藏、是否取消收藏
     *@参数: GetKeepPost
     */

    public void getKeepPosts(String id, String type, String isCollect, HttpBack<String> httpBack) {
        // Sends id, type and isCollect as given. The same endpoint receives both states, and
        // isCollect is passed through.
        String pathUrl = getUrl(R.string.getKeepPost);
        ReqParams params = getReqParams();
        params.addParam("id", id);
        params.addParam("type", type);
        params.addParam("isCollect", isCollect);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /********************************
     *@方法: 文章点赞接口、取消点赞
     *@参数: GetThumBsup
     */

    public void getContentThumBsups(String newsId, String isZan, String type, HttpBack<String> httpBack) {
        // Shares getThumBsup with getThumBsups. This version sends no commentID.
        String pathUrl = getUrl(R.string.getThumBsup);
        ReqParams params = getReqParams();
        params.addParam("newsId", newsId);
        params.addParam("isZan", isZan);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 评论点赞接口、取消点赞
     *@参数: GetThumBsup
     */
    public void getThumBsups(String newsId, String isZan, String type, String commentID, HttpBack<String> httpBack) {
        // Same endpoint and fields as getContentThumBsups, with commentID added.
        String pathUrl = getUrl(R.string.getThumBsup);
        ReqParams params = getReqParams();
        params.addParam("newsId", newsId);
        params.addParam("isZan", isZan);
        params.addParam("type", type);
        params.addParam("commentID", commentID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*****************************************
     *
     *@方法: 文章/评论评论接口
     *@参数: GetComments
     */

    public void getComment(String userID, String type, String talkID, String commentText, HttpBack<String> httpBack) {
        // Shares getComments with getReplayComment, sending userID, type, talkID and commentText.
        String pathUrl = getUrl(R.string.getComments);
        ReqParams params = getReqParams();
        params.addParam("userID", userID);
        params.addParam("type", type);
        params.addParam("talkID", talkID);
        params.addParam("commentText", commentText);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*******************************
     *
     *@方法: 回复评论接口
     *@参数: GetComments
     */
    public void getReplayComment(String type, String talkID, String commentID, String userID, String commentText, HttpBack<String> httpBack) {
        // Same endpoint as getComment, adding commentID to the same four fields.
        String pathUrl = getUrl(R.string.getComments);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        params.addParam("talkID", talkID);
        params.addParam("commentID", commentID);
        params.addParam("userID", userID);
        params.addParam("commentText", commentText);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*******************************
     *@方法: 获取文章下的评论
     *@参数: GetCommentsList
     */

    public void getCommentsLists(String newsId, String pageSize, String pageCount, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getCommentsList);
        ReqParams params = getReqParams();
        params.addParam("newsId", newsId);
        // The page size is fixed at "3" in the request, whatever pageSize the caller passes.
        params.addParam("pageSize", "3");
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);

    }

    /***********
     *
     *@方法: 获取文章下的评论
     *@参数: GetCommentsList
     */

    public void getSingleCommentsLists(String newsId, String pageSize, String pageCount, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getCommentsList);
        ReqParams params = getReqParams();
        params.addParam("newsId", newsId);
        // Same endpoint as getCommentsLists, but the page size is fixed at "1", whatever pageSize
        // the caller passes.
        params.addParam("pageSize", "1");
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /******************************
     *@方法: 搜索接口
     *@参数: GetSearch
     */

    public void getSearchs(String pageSize, String pageCount, String key, String typeSearch, HttpBack<String> httpBack) {
        // Sends the paging pair plus key and typeSearch, all unchanged.
        String pathUrl = getUrl(R.string.getSearch);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        params.addParam("key", key);
        params.addParam("typeSearch", typeSearch);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /****************************************
     *
     *@方法: 获取热门搜索
     *@参数: GetHotSearch
     */

    public void getHotSearchs(HttpBack<HotSearchBean> httpBack) {
        // Adds no fields; the callback is typed HotSearchBean.
        String pathUrl = getUrl(R.string.getHotSearch);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*******************************
     *
     *@方法: 获取单个产品详情
     *@参数: GetProDetail
     */

    public void getProDetails(String proID, HttpBack<ProductBean> httpBack) {
        // Sends proID; the callback is typed ProductBean.
        String pathUrl = getUrl(R.string.getProDetail);
        ReqParams params = getReqParams();
        params.addParam("proID", proID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 判断是否购买了该课程
     *@参数: GetIfBuyProduct
     */

    public void getIfBuyProducts(String proID, HttpBack<String> httpBack) {
        // The proID argument is sent under proId, with a lower-case d.
        String pathUrl = getUrl(R.string.getIfBuyProducts);
        ReqParams params = getReqParams();
        params.addParam("proId", proID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取航拍的拍摄日期
     *@参数: GetProductPrice
     */

    public void getProductPrice(String proID, HttpBack<String> httpBack) {
        // Sends proID with upper-case ID.
        String pathUrl = getUrl(R.string.getProductPrice);
        ReqParams params = getReqParams();
        params.addParam("proID", proID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 删除订单接口
     *@参数: GetShanChu
     */

    public void getShanChu(String orderNo, HttpBack<String> httpBack) {
        // Sends orderNo to getShanChu.
        String pathUrl = getUrl(R.string.getShanChu);
        ReqParams params = getReqParams();
        params.addParam("orderNo", orderNo);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 版本更新-返回新版本
     *@参数: GetAppVersion
     */
    public void getAppVersion(HttpBack<AppBean> httpBack) {
        String pathUrl = getUrl(R.string.getAppVersion);
        ReqParams params = getReqParams();
        // appType is fixed at "2" here and in getAppVersionString.
        params.addParam("appType", "2");
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
     *
     *@方法: 版本更新-返回新版本
     *@参数: GetAppVersion
     */
    public void getAppVersionString(HttpBack<String> httpBack) {
        // Sends the same request as getAppVersion; only the callback type differs, String instead
        // of AppBean.
        String pathUrl = getUrl(R.string.getAppVersion);
        ReqParams params = getReqParams();
        params.addParam("appType", "2");
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 通过idCard获取CardBean
     *@参数: GetChatChard
     */
    public void getChatChard(String usercard, HttpBack<CdCardBean> httpBack) {
        // Sends usercard; the callback is typed CdCardBean.
        String pathUrl = getUrl(R.string.getChatChard);
        ReqParams params = getReqParams();
        params.addParam("usercard", usercard);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*****************************
     *@方法: 常规信息获取的页面
     *@参数: GetTravelInfo
     */
    public void getTravelInfo(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getTravelInfo);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 填实时物资
     *@参数: GetWuZi
     */
    public void getWuZi(String proID, HttpBack<String> httpBack) {
        // Sends proID only.
        String pathUrl = getUrl(R.string.getWuZi);
        ReqParams params = getReqParams();
        params.addParam("proID", proID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*******************************
     *
     *@方法: 日行里程列表页面
     *@参数: GetDayMarchList
     */
    public void getDayMarchLists(String c, String PageSize, String PageCount, HttpBack<String> httpBack) {
        // Uses the capitalised PageSize and PageCount keys. The explicit c is added only when
        // non-empty, on top of any logged-in c from getReqParams.
        String pathUrl = getUrl(R.string.getDayMarchList);
        ReqParams params = getReqParams();
        params.addParam("PageSize", PageSize);
        params.addParam("PageCount", PageCount);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /***********************
     *
     *@方法: 获取航拍行程单详情接口
     *@参数: GetTripDetials
     */


    public void getTripDetial(String c, String routeId, HttpBack<String> httpBack) {
        // Sends routeId, plus the explicit c when it is non-empty.
        String pathUrl = getUrl(R.string.getTripDetials);
        ReqParams params = getReqParams();
        params.addParam("routeId", routeId);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取航拍的行程
     *@参数: GetTripStroke
     */

    public void getTripStrokes(String c, String evaluate, String routeId, HttpBack<String> httpBack) {
        // Sends evaluate and routeId, with the same optional-c rule as getTripDetial.
        String pathUrl = getUrl(R.string.getTripStroke);
        ReqParams params = getReqParams();
        params.addParam("evaluate", evaluate);
        params.addParam("routeId", routeId);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /********************************
     *@方法: 根据景点ID，行程ID，产品ID获取任务列表
     *@参数: GetTripCourseTask
     */

    public void getTripCourseTasks(String c, String spotsId, String tripId, String proId, HttpBack<TripCourseTaskedBean> httpBack) {
        // Sends spotsId, tripId and proId, plus the optional c. The callback is typed
        // TripCourseTaskedBean.
        String pathUrl = getUrl(R.string.getTripCourseTask);
        ReqParams params = getReqParams();
        params.addParam("spotsId", spotsId);
        params.addParam("tripId", tripId);
        params.addParam("proId", proId);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /****************************************************
     *
     *@方法: 获取路程的课程题目
     *@参数: GetTripCourseSubject
     */

    public void getTripCourseSubjects(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getTripCourseSubject);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 记录一次航拍的流程
     *@参数: GetTripFeel
     */

    public void getTripFeels(String c, String spotsId, String title, String imgs, String remark, HttpBack<String> httpBack) {
        // Sends spotsId, title, imgs and remark unchanged. imgs is one string, so several images
        // must already be joined by the caller.
        String pathUrl = getUrl(R.string.getTripFeel);
        ReqParams params = getReqParams();
        params.addParam("spotsId", spotsId);
        params.addParam("title", title);
        params.addParam("imgs", imgs);
        params.addParam("remark", remark);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取标签
     *@参数: GetObtainlabel
     */

    public void getObtainlabel(String c, String type, HttpBack<ChoseBean.DataBean> httpBack) {
        // Sends type plus the optional c. The callback is typed ChoseBean.DataBean.
        String pathUrl = getUrl(R.string.getObtainlabel);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 获取标签(固定 type 为 0)
     *@参数: GetObtainlabel
     */

    public void getObtainlabels( HttpBack<ChoseBean.DataBean> httpBack) {
        // Gives the same request as getObtainlabel with an empty c and type "0". Building params
        // before the URL does not change what is sent.
        ReqParams params = getReqParams();
        params.addParam("type", "0");
        String pathUrl = getUrl(R.string.getObtainlabel);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 随机推送人员去评价
     *@参数: GetStorkeTaskPush
     */

    public void getStrokeTaskPushs(String c, String spotsId, HttpBack<String> httpBack) {
        // Sends spotsId plus the optional c.
        String pathUrl = getUrl(R.string.getStorkeTaskPush);
        ReqParams params = getReqParams();
        params.addParam("spotsId", spotsId);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 游客报位字段
     *@参数: GetCampersPosit
     */

    public void getPostUploads(String c, String address, String latitude, String longitude, HttpBack<String> httpBack) {
        // latitude and longitude are strings, sent as formatted by the caller, alongside address.
        String pathUrl = getUrl(R.string.getCampersPosit);
        ReqParams params = getReqParams();
        params.addParam("address", address);
        params.addParam("latitude", latitude);
        params.addParam("longitude", longitude);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /***********************
     *
     *@方法: 创建自定义标签
     *@参数: GetInsertChose
     */

    public void getInsertChoses(String c, String tagName, HttpBack<String> httpBack) {
        // Sends tagName plus the optional c.
        String pathUrl = getUrl(R.string.getInsertChose);
        ReqParams params = getReqParams();
        params.addParam("tagName", tagName);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 关注的圈子的接口
     *@参数: GetAttentionCircle
     */

    public void getMyAttentionCircle(String c, HttpBack<String> httpBack) {
        // Sends nothing but the optional explicit c on top of getReqParams.
        String pathUrl = getUrl(R.string.getAttentionCircle);
        ReqParams params = getReqParams();
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /******************************
     *@方法: 关注圈接口/取消接口
     *@参数: GetAttentionCircles
     */
    public void getMyAttentionCircles(String type, String circleId, HttpBack<String> httpBack) {
        // Sends circleId and type unchanged.
        String pathUrl = getUrl(R.string.getAttentionCircles);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*********************************
     *
     *@方法: 获取分类内容
     *@参数: GetMarkTopcategory
     */

    public void getMarkTopcategorys(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getMarkTopcategory);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**********************************
     *@方法:   根据分类查询圈子
     *@参数: GetMarkPost
     */


    public void getMarkPosts(String categoryId, String pageCount, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getMarkPost);
        // Starts from new ReqParams, so c is never sent. The page size is fixed at "10", and only
        // the page number comes from the caller.
        ReqParams params = new ReqParams();
        params.addParam("categoryId", categoryId); //分类ID
        params.addParam("pageSize", "10"); //分页大小
        params.addParam("pageCount", pageCount); //第几页
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /***********************************
     *@方法: 获取热门圈子
     *@参数: GetMarkPost
     */

    public void getHotMarkPosts(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Same endpoint as getMarkPosts, but built through getReqParams, so c is sent when logged
        // in. No categoryId is sent, and the caller chooses the page size.
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize); //分页大小
        params.addParam("pageCount", pageCount); //第几页
        String pathUrl = getUrl(R.string.getMarkPost);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**********************************
     *@方法:获取首页热门圈子(圈子下的数据)
     *@参数: GetMarkPost
     */

    public void getHomeHotMarkPosts(String categoryId, String pageCount, String pageSize, HttpBack<String> httpBack) {
        // The argument order is categoryId, pageCount, pageSize, with the count before the size;
        // swapping them sends the wrong values.
        String pathUrl = getUrl(R.string.getMarkPost);
        // Starts from new ReqParams again, so no c is sent, even when a user is logged in.
        ReqParams params = new ReqParams();
        params.addParam("categoryId", categoryId); //分类ID
        params.addParam("pageSize",pageSize ); //分页大小
        params.addParam("pageCount", pageCount); //第几页
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /***********************
     *
     *@方法:请求圈子详情接口
     *@参数: GetCirclrDetials
     */


    public void getCircleDetial(String circleId, String pageSize, String pageCount, HttpBack<String> httpBack) {
        // getCirclrDetials is shared with getCircleDetialTuiJian and getMyCircleDynamic. This one
        // sends circleId and the paging pair.
        String pathUrl = getUrl(R.string.getCirclrDetials);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************************
     *
     *@方法: 获取课程下的圈子详情
     */

    public void getNewTripDetailsCircleDetial(String circleId, String pageSize, String pageCount, HttpBack<String> httpBack) {
        ReqParams params = getReqParams();
        // The circleId argument is sent under the key proId on this endpoint.
        params.addParam("proId", circleId);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String pathUrl = getUrl(R.string.getNewTripDetailsCircleDetial);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /************************************************
     *
     *@方法:请求圈子推荐数据
     *@参数: GetCirclrDetials
     */

    public void getCircleDetialTuiJian(String circleId, String pageSize, String pageCount, String isTop, HttpBack<String> httpBack) {
        // Same as getCircleDetial with isTop added.
        String pathUrl = getUrl(R.string.getCirclrDetials);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        params.addParam("isTop", isTop);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 我的动态
     *@参数: GetCirclrDetials
     */
    public void getMyCircleDynamic(String pageSize, String pageCount, String circleId, HttpBack<String> httpBack) {
        // Sends the same three fields as getCircleDetial, but the arguments come in a different
        // order: pageSize, pageCount, then circleId.
        String pathUrl = getUrl(R.string.getCirclrDetials);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        params.addParam("circleId", circleId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*****************************
     *@方法: 快速发帖（文字版）
     *@参数: GetPostMessage
     */
    public void getTextPostMessages(String circleId, String title, String context, String tagId,
                                    String categoryId, String uploadType, String type, String voteId, String isLove, HttpBack<String> httpBack) {
        // getPostMessage is shared by five methods in this class. This text-only one sends tagId
        // but no uploadUrl.
        String pathUrl = getUrl(R.string.getPostMessage);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("title", title);
        params.addParam("context", context);
        params.addParam("tagId", tagId);
        params.addParam("categoryId", categoryId);
        params.addParam("uploadType", uploadType);
        params.addParam("type", type);
        params.addParam("voteId", voteId);
        params.addParam("isLove", isLove);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*****************************
     *@方法: 快速发帖
     *@参数: GetPostMessage
     */
    public void getPostMessages(String circleId, String title, String context, String tagId,
                                String categoryId, String uploadType, String uploadUrl, String type,
                                String voteId, String isLove, HttpBack<String> httpBack) {
        // Same as getTextPostMessages plus uploadUrl. Every field is sent, even when empty.
        String pathUrl = getUrl(R.string.getPostMessage);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("title", title);
        params.addParam("context", context);
        params.addParam("tagId", tagId);
        params.addParam("categoryId", categoryId);
        params.addParam("uploadType", uploadType);
        params.addParam("uploadUrl", uploadUrl);
        params.addParam("type", type);
        params.addParam("voteId", voteId);
        params.addParam("isLove", isLove);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
     *
     *@方法: 创建自选标签的圈子并发布
     *@参数: GetPostMessage
     */
    public void getPostMessagesSelf(String circleId, String title, String context, String customeTag,
                                    String categroyId, String uploadType, String uploadUrl, String type,
                                    String voteId, String isLove, HttpBack<String> httpBack) {
        // Sends customeTag instead of tagId. The categroyId argument goes out under the key
        // categoryId.
        String pathUrl = getUrl(R.string.getPostMessage);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("title", title);
        params.addParam("context", context);
        params.addParam("customeTag", customeTag);
        params.addParam("categoryId", categroyId);
        params.addParam("uploadType", uploadType);
        params.addParam("uploadUrl", uploadUrl);
        params.addParam("type", type);
        params.addParam("voteId", voteId);
        params.addParam("isLove", isLove);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /***************************************
     *
     *@方法: 发帖（含投票帖）
     *@参数: GetPostMessage
     */
    public void postVote(PostVoteBean postVoteBean, HttpBack<String> httpBack) {
        // Reads all values from a PostVoteBean. circleId, title, context, categoryId and type are
        // always sent; the rest depend on conditions.
        String pathUrl = getUrl(R.string.getPostMessage);
        ReqParams params = getReqParams();
        params.addParam("circleId", postVoteBean.getCircleId());
        params.addParam("title", postVoteBean.getTitle());
        params.addParam("context", postVoteBean.getContext());
        params.addParam("categoryId", postVoteBean.getCategoryId());
        params.addParam("type", postVoteBean.getType());
        // voteOption is added only for type "2". Putting the literal on the left makes the check
        // null-safe.
        if ("2".equals(postVoteBean.getType())) {
            params.addParam("voteOption", postVoteBean.getVoteOption());
        }
        // uploadType and uploadUrl are each added only when non-empty.
        if(!TextUtils.isEmpty(postVoteBean.getUploadType())) {
            params.addParam("uploadType", postVoteBean.getUploadType());
        }
        if(!TextUtils.isEmpty(postVoteBean.getUploadUrl())) {
            params.addParam("uploadUrl", postVoteBean.getUploadUrl());

        }
        // firstFrame is sent only when uploadType is "1". For any other upload type it is dropped,
        // even if the bean holds one.
        if("1".equals(postVoteBean.getUploadType())){
            params.addParam("firstFrame",postVoteBean.getFirstFrame());
        }
        // hodoid is added only when non-null and non-empty.
        if(postVoteBean.getHodoid()!=null&&!TextUtils.isEmpty(postVoteBean.getHodoid())) {
            params.addParam("hodoid", postVoteBean.getHodoid());
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**
     * Builds the same post request as postVote from a NewEditBean. The difference is that type,
     * uploadType and the content list are serialised with fastjson, and the list is always sent as
     * infoList.
     */
    public void newPostVote(NewEditBean newEditBean, HttpBack<String> httpBack) {
        String pathUrl = getUrl(R.string.getPostMessage);
        ReqParams params = getReqParams();
        params.addParam("circleId", newEditBean.getCircleId());
        params.addParam("title", newEditBean.getTitle());
        params.addParam("context", newEditBean.getContext());
        // type passes through JSON.toJSONString, so the text sent is fastjson's rendering of the
        // value. A numeric type of 2 becomes "2", which also triggers voteOption below.
        String string = JSON.toJSONString(newEditBean.getType());
        params.addParam("type", string);
        if ("2".equals(string)) {
            params.addParam("voteOption", newEditBean.getVoteOption());
        }
        // The string variable is reused. uploadType is added only when its JSON text is non-empty.
        string= JSON.toJSONString(newEditBean.getUploadType());
        if(!TextUtils.isEmpty(string)) {
            params.addParam("uploadType",string );
        }
        if(!TextUtils.isEmpty(newEditBean.getUploadUrl())) {
            params.addParam("uploadUrl", newEditBean.getUploadUrl());

        }
        // Unlike postVote, firstFrame is sent whenever it is non-empty, whatever the upload type.
        if(!TextUtils.isEmpty(newEditBean.getFirstFrame())) {
            params.addParam("firstFrame", newEditBean.getFirstFrame());
        }
        // infoList is added unconditionally, as the JSON text of getNewsContentList.
        string = JSON.toJSONString(newEditBean.getNewsContentList());
        params.addParam("infoList",string);
        // hodoid follows the same non-null, non-empty rule as in postVote.
        if(newEditBean.getHodoid()!=null&&!TextUtils.isEmpty(newEditBean.getHodoid())) {
            params.addParam("hodoid", newEditBean.getHodoid());
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*********************************************
     *
     *@方法: 获取游客获取文章的详细内容
     *@参数: GetMyCampers
     */

    public void getMyCamper(String circleId, String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Sends circleId and the paging pair to getMyCampers. Note that getMyCampers, with a final
        // s in the method name, hits getMyCampersTrip instead.
        String pathUrl = getUrl(R.string.getMyCampers);
        ReqParams params = getReqParams();
        params.addParam("circleId", circleId);
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
     *
     *@方法: 获取@我的
     *@参数: GetAtMy
     */

    public void getAtMys(String pageSize, String pageCount, HttpBack<String> httpBack) {
        // Sends the paging pair to getAtMy.
        String pathUrl = getUrl(R.string.getAtMy);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /************************
     * 获取圈子列表
     *
     * @param pageSize
     * @param pageCount
     * @param type
     * @param httpBack
     */
    public void getCircleLists(String c, String pageSize, String pageCount, String type, HttpBack<String> httpBack) {
        // Sends the paging pair and type, with the explicit c added only when non-empty.
        String pathUrl = getUrl(R.string.getCircleList);
        ReqParams params = getReqParams();
        params.addParam("pageSize", pageSize);
        params.addParam("pageCount", pageCount);
        params.addParam("type", type);
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /****************************************
     * 投票
     */
    public void vote(String newsId, String voteId, HttpBack<String> httpBack) {
        // Sends newsId and voteId to the newsVote endpoint.
        String pathUrl = getUrl(R.string.newsVote);
        ReqParams params = getReqParams();
        params.addParam("newsId", newsId);
        params.addParam("voteId", voteId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }



    /*****************************************
    *
    *@方法: Banner点击
    *@参数: GetUpdateClickRate
    */

    public void getUpdateClickRate(String bannerId, HttpBack<String> httpBack) {
        // Sends bannerId only.
        String pathUrl = getUrl(R.string.getUpdateClickRate);
        ReqParams params = getReqParams();
        params.addParam("bannerId", bannerId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /********************************
     *@方法: 获取评分标准的接口
     *@参数: GetGradeList
     */

    public void getGradeList(String type, HttpBack<String> httpBack) {
        // Sends type only.
        String pathUrl = getUrl(R.string.getGradeList);
        ReqParams params = getReqParams();
        params.addParam("type", type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /******************************
     *@方法: 晒出评价的接口
     *@参数: ShareEvale
     */

    public void getShareVote(String proId, String tripId, String scenceId, String imgPath,
                             String title, String content, HttpBack<String> httpBack) {
        // Sends six fields unchanged. The key scenceId is spelt as the server expects it.
        String pathUrl = getUrl(R.string.shareEvale);
        ReqParams params = getReqParams();
        params.addParam("proId", proId);
        params.addParam("tripId",tripId);
        params.addParam("scenceId",scenceId);
        params.addParam("imgPath",imgPath);
        params.addParam("title",title);
        params.addParam("content",content);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /************************************
     *
     *@方法: 返回晒出评价的接口的评价
     *@参数: BackEvale
     */

    public void getBackEvale(String c, String proId, String tripId, String scenceId, HttpBack<CourserTaskDetialsBeans> httpBack) {
        // Sends the same three ids as getShareVote, without the content fields. The optional c is
        // added before them, and the callback is typed CourserTaskDetialsBeans.
        String pathUrl = getUrl(R.string.backEvale);
        ReqParams params = getReqParams();
        if (!TextUtils.isEmpty(c)) {
            params.addParam("c", c);
        }
        params.addParam("proId", proId);
        params.addParam("tripId",tripId);
        params.addParam("scenceId",scenceId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /*****************************
     *@方法: 获取日程表的日期接口
     *@参数: GetScheduleDaliy
     */

    public void getScheduleDaliys(HttpBack<String> httpBack) {
        // Adds no fields of its own.
        String pathUrl = getUrl(R.string.getScheduleDaliy);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *
    *@方法: 获取离线某天的出行的动态
    *@参数: GetOnOffMyTrip
    */

    public void getOnOffMyTrips(String state, HttpBack<String> httpBack) {
        // Sends state only.
        String pathUrl = getUrl(R.string.getOnOffMyTrip);
        ReqParams params = getReqParams();
        params.addParam("state",state);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /*********************************
     *
     *@方法:查看报名本课程下的小伙伴
     *@参数: GetLookCampers
     */
    public void getLookCampers(String proID, HttpBack<String> httpBack) {
        // Sends proID only.
        String pathUrl = getUrl(R.string.getLookCamper);
        ReqParams params = getReqParams();
        params.addParam("proID",proID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }




    /****************************************
    *
    *@方法: 查看报名该课程下的小伙伴的详情
    *@参数: LookCamperInfo
    */

    public void getLookCamperInfos(String userID, HttpBack<String> httpBack) {
        // Sends userID with upper-case ID.
        String pathUrl = getUrl(R.string.getLookCamperInfo);
        ReqParams params = getReqParams();
        params.addParam("userID",userID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /********************************
    *@方法: 家长端获取自己名下所有孩子
    *@参数:StuedntsOfParents
    */
    public void getStuedntsOfParents(HttpBack<ChildBean> httpBack) {
        // Adds no fields; the callback is typed ChildBean.
        String pathUrl = getUrl(R.string.getStuedntsOfParent);
        ReqParams params = getReqParams();
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法: 获取任务列表小结
    *@参数: ToDisPlayOfStudent
    */

    public void getToDisPlayOfStudents(String userID , HttpBack<String> httpBack) {
        // The userID argument is sent as userId.
        String pathUrl = getUrl(R.string.getToDisPlayOfStudent);
        ReqParams params = getReqParams();
        params.addParam("userId",userID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }


    /**************************************
    *@方法: 根据群组ID得到组所有的人员
    *@参数: groupSampleInfo
    */
    public void getGroupById(String hxGroupID, HttpBack<Group2Bean> httpBack){
        // Uses the key hxGroupID, with an upper-case D. The callback is typed Group2Bean.
        String pathUrl = getUrl(R.string.groupSampleInfo);
        ReqParams params = getReqParams();
        params.addParam("hxGroupID",hxGroupID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
/**************************************
*@方法: 通过环信去查人
*@参数: ChkCode.aspx
*/
public void chkCode(String hxID, HttpBack<UserInfoBean> httpBack) {
    // Sends hxID; the callback is typed UserInfoBean.
    String pathUrl = getUrl(R.string.chkCode);
    ReqParams params = getReqParams();
    params.addParam("hxID", hxID);
    String url = pathUrl;
    NetUtils.getNetUtils().send(url, params, httpBack);
}
    /**************************************
    *@方法: 关注别人
    *@参数: ConcernOfAnther.aspx
    */
    public void concernOfAnther(String type,String userId,String hxID, HttpBack<String> httpBack) {
        // userId is added as c unconditionally, next to any c already added by getReqParams.
        String pathUrl = getUrl(R.string.concernOfAnther);
        ReqParams params = getReqParams();
        params.addParam("hxID",hxID);
        params.addParam("type",type);
        params.addParam("c",userId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法: 搜索好友
    *@参数: scearchfriend.aspx
    */
    public void scearchfriend(String key, HttpBack<SearchUserBean> httpBack) {
        // Sends key; the callback is typed SearchUserBean.
        String pathUrl = getUrl(R.string.scearchfriend);
        ReqParams params = getReqParams();
        params.addParam("key",key);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法: 搜索群组
    *@参数: scearchgroup.aspx
    */

    public void scearchgroup(String key, HttpBack<MyGroupBean> httpBack) {
        // Sends key; the callback is typed MyGroupBean.
        String pathUrl = getUrl(R.string.scearchgroup);
        ReqParams params = getReqParams();
        params.addParam("key",key);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法:获取通讯录
    *@参数: addressbook.aspx
    */
    public void addressbook(String userId, HttpBack<BookBean> httpBack) {
        // userId is always added as c, with no emptiness check.
        String pathUrl = getUrl(R.string.addressbook);
        ReqParams params = getReqParams();
        params.addParam("c",userId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法:添加好友
    *@参数: addfriend.aspx
    */
    public void addfriend(String hxID, HttpBack<String> httpBack) {
        // Sends hxID only.
        String pathUrl = getUrl(R.string.addfriend);
        ReqParams params = getReqParams();
        params.addParam("hxID",hxID);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *@方法: 我的群组
    *@参数: myjoingroup.aspx
    */

    public void myjoingroup(String userId, HttpBack<MyGroupBean> httpBack) {
        // userId is always added as c; the callback is typed MyGroupBean, as in scearchgroup.
        String pathUrl = getUrl(R.string.myjoingroup);
        ReqParams params = getReqParams();
        params.addParam("c",userId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /**************************************
    *@方法:  群组成员
    *@参数: groupmember.aspx
    */
    public void groupmember(String hxGroupId, HttpBack<MemeberBean> httpBack) {
        // Uses the key hxGroupId, with a lower-case d, unlike getGroupById's hxGroupID.
        String pathUrl = getUrl(R.string.groupmember);
        ReqParams params = getReqParams();
        params.addParam("hxGroupId",hxGroupId);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

    /*************************************
    *@方法:同意加入群聊
    *@参数: appayjoingroup.aspx
    */
    public void appayjoingroup(String hxGroupId,String type,String hxID, HttpBack<String> httpBack) {
        // Sends hxGroupId, hxID and type unchanged.
        String pathUrl = getUrl(R.string.appayjoingroup);
        ReqParams params = getReqParams();
        params.addParam("hxGroupId",hxGroupId);
        params.addParam("hxID",hxID);
        params.addParam("type",type);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }



    /***********************************
    *@方法: 压缩后上传到 OSS
    */
    public void upload(String path,final String type,final HttpBack<UrlBean> httpBack){
        // Compresses the image at path into a new file before uploading. If
        // PictureUtil.bitmapToPath throws, httpBack gets onFailure, and execution still continues
        // to the existence check below.
        String tmepName="";
        try {
            tmepName = PictureUtil.bitmapToPath(path);
        } catch (IOException e) {
            e.printStackTrace();
            httpBack.onFailure("","压缩出错");
        }
        // An OSS client is built from the application on every call; nothing is cached in this
        // class.
        OSS oss = PublicMethodsUtils.initOss(application);
        // A single timestamp feeds both the day folder and the file name, so the two always agree.
        long upload_start = System.currentTimeMillis();
        File file = new File(tmepName);
        // The upload runs only when the file exists. Otherwise the method returns without calling
        // httpBack.
        if (file.exists()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String newFileName;
            if("3".equals(type)){
                // Type "3" selects .mp4; every other type, null included, gets .jpg. The name is
                // the 14-digit yyyyMMddHHmmss time, "_", a number from 0 to 999 and the extension,
                // for example ..._42.jpg. Two uploads in the same second share a name only if they
                // draw the same number.
                newFileName=df.format(upload_start)+"_"+new Random().nextInt(1000)+".mp4";
            }else{
                newFileName=df.format(upload_start)+"_"+new Random().nextInt(1000)+".jpg";
            }
            String ymd = sdf.format(upload_start);
            final String s;
            // The folder follows the same type rule: "3" goes under upload/media/video/ and
            // anything else under upload/image/, each followed by the yyyyMMdd day.
            if("3".equals(type)) {
                s = "upload/media/video/" + ymd + "/" + newFileName;
            }else{
                s = "upload/image/" + ymd + "/" + newFileName;
            }
            // The object key s is put into a fixed bucket, reading its data from the compressed
            // file rather than from path.
            PutObjectRequest put = new PutObjectRequest("mdonline",
                    s, tmepName);
            // Turns on CRC64 checking for this put request.
            put.setCRC64(OSSRequest.CRC64Config.YES);
            // asyncPutObject returns immediately. httpBack is called later from the SDK's
            // completion callback, so callers must not expect a result when upload returns.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    UrlBean urlBean = new UrlBean();
                    // The reported URL is the object key with a leading slash, for example
                    // /upload/image/<day>/<name>.jpg, not a full address.
                    urlBean.setUrl("/"+s);
                    httpBack.onSuccess(urlBean);
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    // Client and service exceptions both become the same failure text, and their
                    // details are not passed on.
                    httpBack.onFailure("","失败");
                }
            });
        }
    }
    /***********************************
     *@方法: 压缩后上传图片到 OSS
     */
    public void uploadPassport(String path,final String type,final HttpBack<UrlBean> httpBack){
        // Follows the same steps as upload: compression through PictureUtil, the same naming and
        // key rules, the same bucket, and the same success and failure callbacks.
        String tmepName="";
        try {
            tmepName = PictureUtil.bitmapToPath(path);
        } catch (IOException e) {
            e.printStackTrace();
            httpBack.onFailure("","压缩出错");
        }
        OSS oss = PublicMethodsUtils.initOss(application);
        long upload_start = System.currentTimeMillis();
        File file = new File(tmepName);
        // As in upload, a missing compressed file ends the method silently without calling
        // httpBack.
        if (file.exists()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String newFileName;
            if("3".equals(type)){
                newFileName=df.format(upload_start)+"_"+new Random().nextInt(1000)+".mp4";
            }else{
                newFileName=df.format(upload_start)+"_"+new Random().nextInt(1000)+".jpg";
            }
            String ymd = sdf.format(upload_start);
            final String s;
            if("3".equals(type)) {
                s = "upload/media/video/" + ymd + "/" + newFileName;
            }else{
                s = "upload/image/" + ymd + "/" + newFileName;
            }
            PutObjectRequest put = new PutObjectRequest("mdonline",
                    s, tmepName);
            put.setCRC64(OSSRequest.CRC64Config.YES);
            // On success the UrlBean holds "/" plus the key, and on failure the fixed failure
            // text, exactly as in upload.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    UrlBean urlBean = new UrlBean();
                    urlBean.setUrl("/"+s);
                    httpBack.onSuccess(urlBean);
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    httpBack.onFailure("","失败");
                }
            });
        }
    }

    /**
     * Works like upload but skips the PictureUtil step, so the file at path itself is checked and
     * sent. The extension and folder still follow type, so a video needs type "3" or it is stored
     * with .jpg under upload/image/.
     */
    public void uploadVideo(String path,final String type,final HttpBack<UrlBean> httpBack){
        OSS oss = PublicMethodsUtils.initOss(application);
        long upload_start = System.currentTimeMillis();
        File file = new File(path);
        if (file.exists()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String newFileName;
            if("3".equals(type)){
                newFileName=df.format(upload_start)+"_"+new Random().nextInt(1000)+".mp4";
            }else{
                newFileName=df.format(upload_start)+"_"+new Random().nextInt(1000)+".jpg";
            }
            String ymd = sdf.format(upload_start);
            final String s;
            if("3".equals(type)) {
                s = "upload/media/video/" + ymd + "/" + newFileName;
            }else{
                s = "upload/image/" + ymd + "/" + newFileName;
            }
            PutObjectRequest put = new PutObjectRequest("mdonline",
                    s, path);
            put.setCRC64(OSSRequest.CRC64Config.YES);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    UrlBean urlBean = new UrlBean();
                    urlBean.setUrl("/"+s);
                    httpBack.onSuccess(urlBean);
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    httpBack.onFailure("","失败");
                }
            });
        }
    }


    /****************************************
    *
    *@方法: 支付宝支付
    *@参数: GetPay
    */

    public void getZFBPay(String paytype,String underorder,String totalPrice,String proTitle,HttpBack<String> httpBack) {
        // Shares the getPay endpoint with getWXPay, and the two send identical fields. Only the
        // callback type differs: String here, WXPayBean there.
        String pathUrl = getUrl(R.string.getPay);
        ReqParams params = getReqParams();
        params.addParam("paytype",paytype);
        params.addParam("underorder",underorder);
        params.addParam("totalPrice",totalPrice);
        params.addParam("proTitle",proTitle);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }
    /**************************************
    *
    *@方法: 微信支付
    *@参数: GetPay
    */
    public void getWXPay(String paytype,String underorder,String totalPrice,String proTitle,HttpBack<WXPayBean> httpBack) {
        // Sends the same four fields as getZFBPay; the callback is typed WXPayBean.
        String pathUrl = getUrl(R.string.getPay);
        ReqParams params = getReqParams();
        params.addParam("paytype",paytype);
        params.addParam("underorder",underorder);
        params.addParam("totalPrice",totalPrice);
        params.addParam("proTitle",proTitle);
        String url = pathUrl;
        NetUtils.getNetUtils().send(url, params, httpBack);
    }

/**************************************
*@方法: 层控订单支付
*@参数: GetBankShow
*/
public void getBankShow(String ordernumber, HttpBack<String> httpBack) {
    // Sends ordernumber only.
    String pathUrl = getUrl(R.string.getBankShow);
    ReqParams params = getReqParams();
    params.addParam("ordernumber",ordernumber);
    String url = pathUrl;
    NetUtils.getNetUtils().send(url, params, httpBack);
}
/*************************************
*@方法: 招行支付
*@参数: GetCMBPay
*/
public void getCMBPay(String c,String orderNo, HttpBack<String> httpBack) {
    // The c argument is added unconditionally, next to any c from getReqParams, together with
    // orderNo.
    String pathUrl = getUrl(R.string.getCMBPay);
    ReqParams params = getReqParams();
    params.addParam("c",c);
    params.addParam("orderNo",orderNo);
    String url = pathUrl;
    NetUtils.getNetUtils().send(url, params, httpBack);
}

    /**
     * Percent-escapes only the characters above 255, writing each as its UTF-8 bytes. Everything
     * from 0 to 255 is copied unchanged, so spaces, ampersands and Latin-1 letters are not
     * escaped. s must be non-null, since length() is called on it.
     */
    public  String toUtf8String(String s){
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<s.length();i++){
            char c = s.charAt(i);
            // char is unsigned, so c >= 0 always holds, and the test in effect checks c <= 255.
            if (c >= 0 && c <= 255){sb.append(c);}
            else{
                byte[] b;
                // A character above 255 becomes its UTF-8 bytes, each written as % plus upper-case
                // hex. For example, U+4E2D encodes as E4 B8 AD, giving %E4%B8%AD.
                try { b = Character.toString(c).getBytes("utf-8");}
                catch (Exception ex) {System.out.println(ex); b = new byte[0];}
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so 0xE4 reads as -28. Adding 256 restores 228, which
                    // toHexString renders as e4 and the code upper-cases to E4. Every byte of a
                    // multi-byte UTF-8 sequence is at least 0x80, so each escape has two hex
                    // digits.
                    if (k < 0) k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }            }
        }
        return sb.toString();
    }

    /**
     * Sends a fixed local image as the head_img field, together with a fixed c value, to a fixed
     * absolute URL. It bypasses getUrl and getReqParams, so neither the host resource nor the
     * logged-in user affects this request.
     */
    public void test(HttpBack<String> httpBack){
        File file =new File("/storage/emulated/0/DCIM/Camera/aa.jpg");
        ReqParams params = new ReqParams();
        params.addParam("c","698");
        params.addParam("head_img",file);
        String url = "http://api.app.example/Ucenter/Users/MemberInfo.aspx";
        NetUtils.getNetUtils().send(url, params, httpBack);
    }



}
