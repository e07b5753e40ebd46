/*
 * Shows a title and, depending on the showType extra, either loads a URL or renders HTML text in a
 * WebView with JavaScript enabled. Back moves through the page history before it leaves the
 * screen.
 */
package com.evlavik.haimi.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * 网页/说明页: showType 1 时 content 为链接，否则 content 为 HTML 文本
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private String title;
    private int showType;
    private String content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        // A missing showType reads as 0, which takes the HTML branch.
        showType = extras.getInt("showType");
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle(StringUtils.avoidNull(title));
        webView = (WebView) findViewById(R.id.aw_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (showType == 1) {
            webView.loadUrl(StringUtils.avoidNull(content));
        } else {
            // With a null base URL the page gets about:blank as its base, so relative links in the
            // HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, StringUtils.avoidNull(content), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // After following two links, the first two back presses return through the page history
        // and the third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
