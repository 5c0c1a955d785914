/*
 * Hosts a WebView that loads the URL passed as "myNewDetails" and turns link taps into native
 * screens. The page is loaded in onResume, so it reloads each time the fragment returns to the
 * foreground. The WebViewClient keeps only the starting URL inside the WebView. Other links are
 * routed by their URI authority: "toaddrecord" opens NewEditUI with circleId, hodoid and type 4.
 * "gethodometerrecord" opens ContentDetailUI with newsId. Any other link opens ItineraryDetailsUI
 * with the full URL.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.NewEditUI;
import com.elsanix.myframe.ui.mytrip.ItineraryDetailsUI;

public class NewTripDetialsFrag  extends Fragment{

    private View inflate;
    private String urlPath;
    private WebView mynewtripdetilas_webv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // a container.
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mynewtripdetials_frag, null);
        mynewtripdetilas_webv = (WebView)inflate.findViewById(R.id.mynewtripdetilas_webv);

        // This URL is loaded in onResume and compared against every clicked URL, so the argument
        // must be present.
        urlPath = getArguments().getString("myNewDetails");
        WebSettings settings = mynewtripdetilas_webv.getSettings();
        //允许加载javascript
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        //其他细节操作
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式


        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT lets the WebView reuse cached responses according to the normal HTTP cache
        // headers.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setDomStorageEnabled(true);
        // With a wide viewport, the page's viewport meta tag decides the layout width.
        settings.setUseWideViewPort(true);

        mynewtripdetilas_webv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The comparison is an exact string match, so the start URL with an extra query or
                // a trailing slash is treated as a different link and leaves the WebView.
                if (url.equals(urlPath)){
                    view.loadUrl(urlPath);
                }else{
                    Intent intent;
                    Uri parse = Uri.parse(url);
                    // Both values are read for every hierarchical link. getQueryParameter returns
                    // null when a key is absent.
                    String circleId = parse.isHierarchical() ? parse.getQueryParameter("circleId") : null;
                    String hodoid = parse.isHierarchical() ? parse.getQueryParameter("hodoid") : null;
                    // The authority is the host part after the scheme. A link with host
                    // toaddrecord and query circleId=5&hodoid=9 opens the editor with those two
                    // extras. A missing key leaves the extra null.
                    if ("toaddrecord".equals(parse.getAuthority())){
                        intent = new Intent(getActivity(), NewEditUI.class);
                        intent.putExtra("circleId",circleId);
                        intent.putExtra("type",4);
                        intent.putExtra("hodoid",hodoid);
                    }else if ("gethodometerrecord".equals(parse.getAuthority())){
                        // This branch reads newsId without the hierarchical check used above.
                        String newsId = parse.getQueryParameter("newsId");
                        intent = new Intent(getActivity(), ContentDetailUI.class);
                        intent.putExtra("newsId", newsId);
                    }else {
                        // This is the fallback for every other link, including ordinary web
                        // addresses. The screen title is always the same fixed text.
                        intent = new Intent(getActivity(), ItineraryDetailsUI.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "闯关");
                    }

                    startActivity(intent);
                }
                // Returning true stops the WebView from loading the URL itself, which is why the
                // start URL is loaded explicitly above.
                return true;
            }
        });
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载网页
        mynewtripdetilas_webv.loadUrl(urlPath);
    }
}
