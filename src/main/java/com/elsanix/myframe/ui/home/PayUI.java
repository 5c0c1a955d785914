/*
 * Payment-method screen for one order, whose order number, total price and title come from the
 * launching Intent. At start PayUIP reports through isShow whether the bank card row appears, and
 * later it delivers Alipay order info to getZFBpay or WeChat parameters to getWXpay. PayTask and
 * UnifyPayPlugin results are posted to mHandler, a new Intent carrying PAYSUCCESS is handled in
 * onNewIntent, and a bank card payment is checked with the server in onRestart. Every success path
 * either just finishes, when the "isSplitPayment" extra is non-empty, or opens PayCompleteUI with
 * the order number and then finishes.
 */
package com.elsanix.myframe.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.WXPayBean;
import com.elsanix.myframe.beans.homebean.BankPayBean;
import com.elsanix.myframe.beans.homebean.CheckBankPayBean;
import com.elsanix.myframe.beans.homebean.IsBankPayBean;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.touse.mingde.MingDeApiPostRequest;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.PayUIP;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@ContentView(R.layout.payui)
public class PayUI extends BaseUI implements PayUIP.PayUIface {

    @ViewInject(R.id.ll_pay_whcat)
    private LinearLayout ll_pay_whcat;
    @ViewInject(R.id.ll_pay_zhifubao)
    private LinearLayout ll_pay_zhifubao;
    @ViewInject(R.id.ll_pay_BankCard)
    private LinearLayout ll_pay_BankCard;
    @ViewInject(R.id.back)
    private RelativeLayout back;
    private String underorder;
    private String totalPrice;
    private String proTitle;
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the PayTask result string, and
     * SDK_AUTH_FLAG carries the UnifyPayPlugin result code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The field has the same name as its type, and a variable wins over a type in Java name
     * lookup. So PayUIP.getBankShow and the other presenter calls go to this instance, not to
     * static methods.
     */
    private PayUIP PayUIP;
    // Set once the bank card page was opened; only then does a return here check the order.
    private boolean bankPay;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("支付");
        setZhuangTaiLan();

    }

    @Override
    protected void prepareData() {
        // The presenter must exist before getBankShow and the later pay calls. The extras read
        // next are null when the caller did not supply them.
        PayUIP = new PayUIP(this, getActivity());
        Intent intent = getIntent();
        proTitle = intent.getStringExtra("proTitle");
        underorder = intent.getStringExtra("underorder");
        totalPrice = intent.getStringExtra("totalPrice");
        // The answer arrives through isShow, which shows or hides the bank card row.
        PayUIP.getBankShow(underorder);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the string PayTask.pay returned in getZFBpay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // With a non-empty isSplitPayment extra the screen just closes; otherwise
                        // it first opens PayCompleteUI for this order. The same branch is repeated
                        // in every success path below.
                        if (getIntent().getStringExtra("isSplitPayment") != null && !TextUtils.isEmpty(getIntent().getStringExtra("isSplitPayment"))) {
                            finish();
                        } else {
                            Intent intent = new Intent(PayUI.this, PayCompleteUI.class);
                            intent.putExtra("underorder", underorder);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Any status other than "9000" only shows a failure toast and leaves this
                        // screen open, so another method can be chosen.
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // msg.obj here is the resultCode passed to UnifyPayListener.onResult.
                case SDK_AUTH_FLAG: {
                    // 银联统一支付的结果码，0000 表示支付成功
                    if (TextUtils.equals((String) msg.obj, "0000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        if (getIntent().getStringExtra("isSplitPayment") != null && !TextUtils.isEmpty(getIntent().getStringExtra("isSplitPayment"))) {
                            finish();
                        } else {
                            Intent intent = new Intent(PayUI.this, PayCompleteUI.class);
                            intent.putExtra("underorder", underorder);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an extra "PAYSUCCESS" equal to "PAYSUCCESS" counts as success; a missing or
        // different value is ignored.
        String wxState = intent.getStringExtra("PAYSUCCESS");
        if (wxState != null && wxState.equals("PAYSUCCESS")) {
            // getIntent() still returns the launching Intent because setIntent is never called, so
            // isSplitPayment is read from the original extras.
            if (getIntent().getStringExtra("isSplitPayment") != null && !TextUtils.isEmpty(getIntent().getStringExtra("isSplitPayment"))) {
                finish();
            } else {
                Intent intentNew = new Intent(getActivity(), PayCompleteUI.class);
                intentNew.putExtra("underorder", underorder);
                startActivity(intentNew);
                finish();
            }
        }
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs each time the activity returns from being stopped. bankPay is only ever
        // set to true, so once the bank card page has been opened, every later restart repeats
        // this check.
        if (!bankPay) {
            return;
        }
        // 网银订单支付状态校验
        ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.checkOrderPayStatus)).tag("checkOrderPayStatus").addForm("orderNo", underorder))
                .request(new ACallback<CheckBankPayBean>() {
                    @Override
                    public void onSuccess(CheckBankPayBean data) {
                        // 支付成功
                        if (data.isPayStatus()) {
                            if (getIntent().getStringExtra("isSplitPayment") != null && !TextUtils.isEmpty(getIntent().getStringExtra("isSplitPayment"))) {
                                finish();
                            } else {
                                Intent intentNew = new Intent(getActivity(), PayCompleteUI.class);
                                intentNew.putExtra("underorder", underorder);
                                startActivity(intentNew);
                                finish();
                            }
                        } else {
                            // 支付失败
                            makeText("支付失败");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        makeText(errMsg);
                    }
                });

    }

    @OnClick(R.id.ll_pay_BankCard)
    private void getBank(View v) {
        // Set before leaving, so the onRestart on return checks this order's payment status.
        bankPay = true;
        // CmbPayUI receives the same three extras this screen was given.
        Intent intent = new Intent(getActivity(), CmbPayUI.class);
        intent.putExtra("proTitle", proTitle);
        intent.putExtra("underorder", underorder);
        intent.putExtra("totalPrice", totalPrice);
        startActivity(intent);
    }

    /**
     * 微信支付
     */
    @OnClick(R.id.ll_pay_whcat)
    private void getWhcat(View view) {
        // The presenter answers by calling getWXpay with the payment parameters.
        PayUIP.getWXpays("1", underorder, totalPrice, proTitle);
    }

    /**
     * 支付宝支付
     */
    @OnClick(R.id.ll_pay_zhifubao)
    private void getZhifubao(View view) {
        // 校验该订单是否走银联支付
        ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.checkUnionPay)).tag("ll_pay_zhifubao").addForm("orderNo", underorder))
                .request(new ACallback<IsBankPayBean>() {
                    @Override
                    public void onSuccess(IsBankPayBean data) {
                        // The server decides the route. Union-pay orders fetch a QR payload and
                        // hand it to UnifyPayPlugin; other orders call PayUIP.getZFBpays, whose
                        // order info comes back through getZFBpay.
                        if (data.isUnionPay()) {
                            ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.unionPayQrCode)).tag("unionPayQrCode").addForm("orderNo", underorder))
                                    .request(new ACallback<BankPayBean>() {
                                        @Override
                                        public void onSuccess(BankPayBean data) {
                                            UnifyPayRequest msg = new UnifyPayRequest();
                                            msg.payChannel = "02";
                                            // The whole BankPayBean is serialised with fastjson
                                            // and sent as payData.
                                            msg.payData = JSON.toJSONString(data);
                                            UnifyPayPlugin.getInstance(PayUI.this).sendPayRequest(msg);
                                            UnifyPayPlugin.getInstance(PayUI.this).setListener(new UnifyPayListener() {
                                                @Override
                                                public void onResult(String resultCode, String resultInfo) {
                                                    // Passes the result code to mHandler as
                                                    // SDK_AUTH_FLAG, so it is handled on the main
                                                    // thread.
                                                    Message msg = new Message();
                                                    msg.what = SDK_AUTH_FLAG;
                                                    msg.obj = resultCode;
                                                    mHandler.sendMessage(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(int errCode, String errMsg) {
                                            makeText(errMsg);
                                        }
                                    });
                        } else {
                            PayUIP.getZFBpays("0", underorder, totalPrice, proTitle);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * ZHIFUBAO
     */
    @Override
    public void getZFBpay(final String orderinfo) {
        final String payInfo = orderinfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on payThread instead of the main thread; the result string is handed to
                // mHandler as SDK_PAY_FLAG.
                PayTask alipay = new PayTask(PayUI.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * WEIXIN
     */
    @Override
    public void getWXpay(WXPayBean wxPayBean) {
        // Every PayReq field except packageValue comes from the server-provided WXPayBean.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxPayBean.getAppid());
        api.registerApp(wxPayBean.getAppid());
        boolean test = api.registerApp(wxPayBean.getAppid());
        if (!test) {
            makeText("微信注册结果错误");
        }
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        api.sendReq(request);
        if (!api.isWXAppInstalled()) {
            makeText("对不起您没有安装微信客户端");
        }

    }

    @Override
    public void isShow(boolean isShow) {

        if (isShow) {
            // GONE removes the bank card row from the layout instead of leaving a blank gap;
            // isShow is called by PayUIP after getBankShow.
            ll_pay_BankCard.setVisibility(View.VISIBLE);
        } else {
            ll_pay_BankCard.setVisibility(View.GONE);
        }
    }
}
