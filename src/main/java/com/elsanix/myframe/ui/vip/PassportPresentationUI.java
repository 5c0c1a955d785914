/*
 * Shows the current user's study report as a web page and lets it be shared. prepareData reads the
 * display name from the "name" extra, turns on JavaScript, file access, single-column layout and
 * zoom, then loads the report address built from the service host, the report path and the
 * application's c value. Links inside the page open in the same web view. Tapping the right-hand
 * title image opens a share popup; the WeChat, QQ, WeChat Moments and Weibo rows share the report
 * address with share=true added, and this screen receives the share result as a toast.
 */
package com.elsanix.myframe.ui.vip;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.pop.ContentShareComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

@ContentView(R.layout.activity_passport_presentation)
public class PassportPresentationUI extends BaseUI implements UMShareListener {

    /**
     * A new popup is created on each tap of the share image and kept here so the click handler can
     * dismiss it.
     */
    private ContentShareComments contentShareComments;
    /** WebView */
    @ViewInject(R.id.passport_webview)
    private WebView passport_webview;
    /** 右边图片 */
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;

    /**
     * Display name from the "name" extra, used in the share title; a name A gives "A的研学报告", an
     * empty name gives "的研学报告", and a missing extra puts the text null in front.
     */
    private String Myname;

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("研学报告");
        // Shows the share icon in the title bar; taps on it arrive at share through the annotation
        // below.
        rightVisible(R.drawable.share);
    }

    @Override
    protected void prepareData() {
        Myname = getIntent().getStringExtra("name");
        WebSettings webSettings = passport_webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        //缩放操作
        webSettings.setBuiltInZoomControls(true); //支持缩放
        // Example: service host + report path + "?c=" + the application's c value; the same value
        // also keys the shared address.
        final String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getPassportPresentation)).concat("?c=" + application.getC());
        passport_webview.loadUrl(url);

        //设置Web视图
        passport_webview.setWebViewClient(new webViewClient());

    }

    //Web视图
    private class webViewClient extends WebViewClient {
        /**
         * Loading the link in this view and returning true keeps navigation inside the app; with
         * no client set, the platform would pass links to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Wired to the right-hand image by the xUtils click annotation, so the method needs no caller
     * in this class.
     */
    @OnClick({R.id.iv_right})
    private void share(View view) {
        // The same report address as the loaded page with "&share=true" appended, e.g. host + path
        // + "?c=5&share=true".
        final String urls = getResources().getString(R.string.service_host_address).concat(getString(R.string.getPassportPresentation)).concat("?c=" + application.getC()).concat("&share=true");
        contentShareComments = new ContentShareComments(iv_right, getActivity(), R.layout.mycircle_contentdetail_share);
        // Set before the popup is shown, so every row tap goes through this handler.
        contentShareComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                // A tap on the popup background only closes it.
                case R.id.ll_mycircle_contentdetail_share:
                    contentShareComments.dismiss();
                    break;
                // Each share row passes the platform, the name-based title, a fixed description
                // and the share address to the helper, with this screen as listener, then closes
                // the popup.
                case R.id.ll_mycircle_contentdetail_weixin: {
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, Myname + "的研学报告"
                        , "远航示例研学，最好的课堂在路上，快来围观!"
                        , urls, PassportPresentationUI.this);
                    contentShareComments.dismiss();
                }
                break;
                case R.id.ll_mycircle_contentdetail_qq: {
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, Myname + "的研学报告"
                        , "远航示例研学，最好的课堂在路上，快来围观!"
                        , urls, PassportPresentationUI.this);
                    contentShareComments.dismiss();
                }
                break;
                case R.id.ll_mycircle_contentdetail_pengyou: {
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, Myname + "的研学报告"
                        , "远航示例研学，最好的课堂在路上，快来围观!"
                        , urls, PassportPresentationUI.this);
                    contentShareComments.dismiss();
                }
                break;
                case R.id.ll_mycircle_contentdetail_weibo: {
                    ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA, Myname + "的研学报告"
                        , "远航示例研学，最好的课堂在路上，快来围观!"
                        , urls, PassportPresentationUI.this);
                    contentShareComments.dismiss();
                }
                break;
                // The cancel row shares nothing and only closes the popup.
                case R.id.ll_mycircle_contentdetail_cancle:
                    contentShareComments.dismiss();
                    break;

                default:
                    break;
                }
            }
        });
        // Shown only after the listener is attached, so taps on the popup rows are handled from
        // the first one.
        contentShareComments.showAtLocation();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Result callbacks from the share helper; success, failure and cancel each show a short
        // toast, and the start callback shows nothing.
        makeText("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        makeText("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        makeText("取消分享");
    }
}
