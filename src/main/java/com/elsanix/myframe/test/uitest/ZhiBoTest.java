/*
 * Opens the live page in a WebView. prepareData joins the service host string with the zhibo path
 * and appends application.getC() as the c query parameter. It turns on JavaScript, turns off form
 * saving, zoom and password saving, and loads the result.
 */
package com.elsanix.myframe.test.uitest;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 直播
 */
@ContentView(R.layout.activity_zhibo)
public class ZhiBoTest extends BaseUI {
    @ViewInject(R.id.zhibo_wv)
    private WebView zhibo_wv;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("直播");
    }

    @Override
    protected void prepareData() {
        String baseUrl = application.getResources().
                getString(R.string.service_host_address).concat(application.getString(R.string.zhibo));
        // For a base of "/live" and a value of "42", the loaded URL is "/live?&c=42".
        String url = baseUrl.concat("?&c=" + application.getC());
        // 日志中不输出登录凭证
        Log.e("s ============= " + baseUrl);

        WebSettings set = zhibo_wv.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        set.setJavaScriptEnabled(true);
        //不保存表单数据
        set.setSaveFormData(false);
        //不支持缩放
        set.setSupportZoom(false);
        //不保存密码
        set.setSavePassword(false);

        zhibo_wv.loadUrl(url);
    }

    @Override
    public void onLoadOver() {
    }
}
