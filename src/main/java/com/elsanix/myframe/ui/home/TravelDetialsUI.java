/*
 * Shows a product detail page in a WebView and drives the native bar around it: favourite toggle,
 * share, online consultation and booking. prepareData reads the product id from the launching
 * intent, asks TravelDetialsP for the product data and loads the page. The presenter's answer
 * arrives in getTravelDetials, which stores it in productBeans; the booking, share and order
 * callbacks all read that field. Following a link that carries "proID=" switches getProID to the
 * new id and fetches again, so favourite, share and booking then act on the linked product.
 * Booking goes through getIfBuyProducts, whose success opens the existing order and whose failure
 * opens a new order form.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.IfBuyProBean;
import com.elsanix.myframe.beans.homebean.ProductBean;
import com.elsanix.myframe.pop.ContentShareComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.TravelDetialsP;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.uip.CollectionUIP;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.web.MyWebChromeClient;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 旅游行摄详情
 */
@ContentView(R.layout.traveldetials)
public class TravelDetialsUI extends BaseUI implements CollectionUIP.CollectionUIface, UMShareListener,TravelDetialsP.TravelDetialsfaceP {
    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.wv_travel)
    private WebView wv_travel;// 旅游详情内容
    /**
     * Read from the "getProID" extra and replaced whenever the WebView follows a link containing
     * "proID=".
     */
    private String getProID;// 获得的产品的ID
    private String isCollect;// 是否收藏
    private String url;// 加载的URl
    private ContentShareComments contentShareComments;// 分享
    @ViewInject(R.id.iv_contentdetail_shoucang_img)
    private CheckBox iv_contentdetail_shoucang_img;// 是否收藏
    @ViewInject(R.id.tv_home_travel_Online)
    private TextView tv_home_travel_Online;// 在线咨询
    @ViewInject(R.id.tv_home_travel_Booking)
    private TextView tv_home_travel_Booking;// 我要报名
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    private CollectionUIP collectionUIP;
    /**
     * Null until getTravelDetials delivers data; while it is null, booking does nothing and the
     * share popup only closes.
     */
    private ProductBean productBeans;
    /**
     * Handed to MyWebChromeClient and answered in onActivityResult, where it is cleared after
     * delivery.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Request code compared in onActivityResult to recognise the file chooser result.
     */
    public final static int FILECHOOSER_RESULTCODE = 1; 
    

    @Override
    protected void back() {
        finish();
    }

    private TravelDetialsP travelDetialsP;

    @Override
    protected void setControlBasis() {
        setTitle("产品详情");
        rightVisible(R.drawable.share);
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        collectionUIP = new CollectionUIP(this, getActivity());
        travelDetialsP = new TravelDetialsP(this, getActivity());
        Intent intent = getIntent();
        getProID = intent.getStringExtra("getProID");
        isCollect = intent.getStringExtra("isCollect");
        // The request runs alongside the page load; its answer arrives in getTravelDetials.
        travelDetialsP.getViewProducts(getProID);
        wv_travel.getSettings().setJavaScriptEnabled(true);// 是否支持javaScript有某些页面没有Js代码的话，影响显示效果
        wv_travel.getSettings().setBuiltInZoomControls(true);// 是否启用按钮缩放
        wv_travel.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        wv_travel.getSettings().setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        wv_travel.getSettings().setSupportMultipleWindows(true);
        wv_travel.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // For an id of 12 this gives the host, then the detail path, then "?proID=12&isshare="
        // with an empty share flag, unlike the link built in share.
        url = this.getResources().getString(R.string.service_host_address).concat((this.getString(R.string.getProductDetials) + "?proID=" + getProID + "&isshare="));
        Log.i("url", url);
        wv_travel.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                com.lidroid.mutils.utils.Log.e("--------->" + url);
                // There are exactly two parts only when "proID=" occurs once. For example,
                // "...?proID=12&isshare=" gives ["...?", "12&isshare="], and the id is the second
                // part up to the first "&".
                String[] proID = url.split("proID=");
                if (proID.length == 2) {
                    getProID = proID[1].split("&")[0];
                    travelDetialsP.getViewProducts(getProID);
                }
                // Returning false lets the WebView load the link itself. The request above
                // refreshes productBeans, and getProID now holds the id of the followed link.
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shown for every load error the WebView reports through this callback.
                makeText("同步失败，请检查网络或请稍候再试");
            }

        });
        // The chrome client gets the value mUploadMessage holds at this moment.
        wv_travel.setWebChromeClient(new MyWebChromeClient(this, mUploadMessage));
        com.lidroid.mutils.utils.Log.i("louurl", url + "--------");
        wv_travel.loadUrl(url);
        // Acts only if getTravelDetials has stored a product before this point. Then, for a
        // non-empty application.getC() (the same test that elsewhere sends users to
        // LoginActivity), the box is set from isCollect. The toggle also gets a listener that
        // sends collect with "1" when checked and "0" when unchecked.
        if (productBeans != null) {
            if (!TextUtils.isEmpty(application.getC())) {
                if ("1".equals(productBeans.getIsCollect())) {
                    iv_contentdetail_shoucang_img.setChecked(true);
                } else {
                    iv_contentdetail_shoucang_img.setChecked(false);
                }
                iv_contentdetail_shoucang_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            collectionUIP.collect(getProID, "2", "1");
                        } else {
                            collectionUIP.collect(getProID, "2", "0");
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onLoadOver() {
    }

    // 收藏
    @OnClick(R.id.iv_contentdetail_shoucang_img)
    private void getCollection(View v) {
        // The CheckBox has already flipped its state by the time this click handler runs, so the
        // flip is undone before sending the user to LoginActivity.
        if (TextUtils.isEmpty(application.getC())) {
            iv_contentdetail_shoucang_img.setChecked(!iv_contentdetail_shoucang_img.isChecked());
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Sets the same collect listener again, replacing any earlier one.
            iv_contentdetail_shoucang_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        collectionUIP.collect(getProID, "2", "1");
                    } else {
                        collectionUIP.collect(getProID, "2", "0");
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_home_travel_Online)
    private void getOnline(View view) {
        Intent intent = new Intent(this, ZaiXianUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_home_travel_Booking)
    private void getBoking(View view) {
        // Does nothing until product data has arrived; subscribe "0" means booking is open, "1"
        // means closed, and any other value is ignored.
        if(productBeans!=null){
            if("0".equals(productBeans.getSubscribe())){
                if (TextUtils.isEmpty(application.getC())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The answer decides the next screen, through getIfBuyProductsSuccess or
                    // getIfBuyProductsFailure.
                    travelDetialsP.getIfBuyProducts(getProID);
                }
            }else if("1".equals(productBeans.getSubscribe())){
                makeText("报名时间已截止,已不能报名");
            }
        }
    }

    // 收藏-成功
    @Override
    public void setCollectSuccess(String isZan) {

    }

    // 分享
    @OnClick(R.id.iv_right)
    private void share(View view) {
        // Unlike the loaded url, this link uses the service_host_address_product host and ends
        // with "isshare=1"; it takes the getProID current at the click.
        String urls = this.getResources().getString(R.string.service_host_address_product).concat((this.getString(R.string.getProductDetials) + "?proID=" + getProID + "&isshare=" + 1));
        contentShareComments = new ContentShareComments(iv_right, getActivity(), R.layout.mycircle_contentdetail_share);
        contentShareComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Title and remark for every share target come from productBeans, so without data
                // the popup just closes.
                if (productBeans == null) {
                    contentShareComments.dismiss();
                    return;
                }
                // Each platform option starts the share with this activity as UMShareListener,
                // then closes the popup.
                switch (v.getId()) {
                case R.id.ll_mycircle_contentdetail_share:
                    contentShareComments.dismiss();
                    break;
                case R.id.ll_mycircle_contentdetail_weixin://微信
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, productBeans.getProTitle(), productBeans.getProRemark(),
                            urls, TravelDetialsUI.this);
                    contentShareComments.dismiss();
                    break;
                case R.id.ll_mycircle_contentdetail_weibo://微博
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA, productBeans.getProTitle(), productBeans.getProRemark(),
                            urls, TravelDetialsUI.this);
                    contentShareComments.dismiss();
                    break;
                case R.id.ll_mycircle_contentdetail_qq://QQ
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, productBeans.getProTitle(), productBeans.getProRemark(),
                            urls, TravelDetialsUI.this);
                    contentShareComments.dismiss();
                    break;
                case R.id.ll_mycircle_contentdetail_pengyou://朋友圈
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, productBeans.getProTitle(), productBeans.getProRemark(),
                            urls, TravelDetialsUI.this);
                    contentShareComments.dismiss();
                    break;
                case R.id.ll_mycircle_contentdetail_cancle://取消

                    contentShareComments.dismiss();
                    break;
                }
            }
        });
        contentShareComments.showAtLocation();
    }

    /**
     * The UMShareListener callbacks only toast the outcome; onStart does nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    //成功
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        makeText("分享成功");
    }

    // 失败
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        makeText("分享失败");
    }

    // 取消
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        makeText("取消分享");
    }

    // 把文件选择的结果交给网页
    @Override
    public void onActivityResult(int requestCode, int resultCode,  
            Intent intent) {  
        // Other request codes are ignored here.
        if (requestCode == FILECHOOSER_RESULTCODE) {  
            if (null == mUploadMessage)  
                return;  
            // A cancelled chooser or a missing intent passes null, so the page's file request ends
            // empty.
            Uri result = intent == null || resultCode != RESULT_OK ? null  
                    : intent.getData();  
            mUploadMessage.onReceiveValue(result);  
            // Cleared so the same callback is never answered twice.
            mUploadMessage = null;  
        }  
    }

    @Override
    public void getTravelDetials(ProductBean productBean) {
        // Stored even when null, in which case the rest is skipped.
        productBeans=productBean;
        // The checkbox and booking button are updated only for a non-empty application.getC().
        if (!TextUtils.isEmpty(application.getC())) {
            if (productBeans != null) {
                // Worked cases: isCollect "1" checks the box here, and the second test installs
                // the listener. "0" installs the listener here and then unchecks the box, which
                // fires that new listener with a "0" collect only if the box was checked. Any
                // other value installs the listener twice, keeping the second, and leaves the box
                // as it was.
                if ("1".equals(productBeans.getIsCollect())) {
                    iv_contentdetail_shoucang_img.setChecked(true);
                } else {
                    iv_contentdetail_shoucang_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                collectionUIP.collect(getProID, "2", "1");
                            } else {
                                collectionUIP.collect(getProID, "2", "0");
                            }
                        }
                    });
                }
                if ("0".equals(productBeans.getIsCollect())) {
                    iv_contentdetail_shoucang_img.setChecked(false);
                } else {
                    iv_contentdetail_shoucang_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                collectionUIP.collect(getProID, "2", "1");
                            } else {
                                collectionUIP.collect(getProID, "2", "0");
                            }
                        }
                    });
                }
                // The booking button shows only for a non-null, non-empty price.
                if(productBeans.getProPrice()!=null&&!productBeans.getProPrice().equals("")){
                    tv_home_travel_Booking.setVisibility(View.VISIBLE);
                }else{
                    tv_home_travel_Booking.setVisibility(View.GONE);
                }
            }
        }
    }
    
	@Override
	public void getIfBuyProductsSuccess(IfBuyProBean.DataBean bean) {
		// Opens the existing order's detail screen with the order number, price, title and id the
		// server returned.
		Intent intent = new Intent(getActivity(), MyOrderDetailUI.class);
		intent.putExtra("underorder", bean.getOrdernumber());
		intent.putExtra("totalPrice", bean.getPrice());
		intent.putExtra("proTitle", bean.getThbtitle());
		intent.putExtra("proId", bean.getProid());
		startActivity(intent);
	}

	@Override
	public void getIfBuyProductsFailure() {
		// Opens the order form filled from productBeans, which getBoking checked was non-null
		// before making the request.
		Intent intent = new Intent(getActivity(), OrderDetailsUI.class);
		intent.putExtra("getProCity", productBeans.getProCity());
		intent.putExtra("getProDate", productBeans.getProDate());
		intent.putExtra("getProID", getProID);
		intent.putExtra("getProImg", productBeans.getProImg());
		intent.putExtra("getProTitle", productBeans.getProTitle());
		intent.putExtra("getProTime", productBeans.getProTime());
		intent.putExtra("getProRemark", productBeans.getProRemark());
		intent.putExtra("getProPrice", productBeans.getProPrice());
		intent.putExtra("getProType", productBeans.getProType());
		startActivity(intent);
	} 

}
