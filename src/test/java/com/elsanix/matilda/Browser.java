package com.elsanix.matilda;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowWebView;

/**
 * The browser engine's part for a WebView, which Robolectric does not run: a user's tap that follows the
 * page shown. A page with a form is submitted (a form that submits itself), else its first link is opened;
 * the page's WebViewClient hears of the navigation as from a real WebView.
 */
public final class Browser {
    private Browser() {}

    /** Follows the page shown in the WebView; returns the text of the page reached ("" for a redirect or a link the app took). */
    public static String follow(WebView web) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient() == null ? new WebViewClient() : shadow.getWebViewClient();
        String base = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().baseUrl : shadow.getLastLoadedUrl();
        String html = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : read(new URL(encoded(base)).openConnection().getInputStream());
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        if (form.find()) {
            StringBuilder body = new StringBuilder();
            Matcher input = Pattern.compile("<input[^>]*name=\"([^\"]*)\"[^>]*value=('([^']*)'|\"([^\"]*)\")").matcher(html);
            while (input.find()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(input.group(1), "UTF-8")).append('=')
                        .append(URLEncoder.encode(input.group(3) != null ? input.group(3) : input.group(4), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(form.group(1)).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String target = c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : form.group(1);
            client.onPageStarted(web, target, null);
            if (c.getResponseCode() / 100 == 3) {
                return "";
            }
            String page = read(c.getInputStream());
            web.loadDataWithBaseURL(target, page, "text/html", "utf-8", null);
            client.onPageFinished(web, target);
            return text(page);
        }
        Matcher link = Pattern.compile("<a[^>]*href=\"([^\"]*)\"").matcher(html);
        if (link.find()) {
            String target = base == null ? link.group(1) : URI.create(encoded(base)).resolve(link.group(1)).toString();
            if (!client.shouldOverrideUrlLoading(web, target)) {
                web.loadUrl(target);
                return text(read(new URL(encoded(target)).openConnection().getInputStream()));
            }
        }
        return "";
    }

    /** The URL as a browser sends it: characters a URL may not hold are percent-encoded (UTF-8). */
    public static String encoded(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            out.append(b < 0 || b == ' ' ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
        }
        return out.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }
}
