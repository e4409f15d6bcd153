/*
 * Prepares a WebView for rich text: init() sets up its settings, and getHtmlData() builds the full
 * page to load into it.
 */
package com.belvavia.hnsy.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 显示服务器给的富文本（HTML 片段）的 WebView 设置
 */
public class WebViewInitUtils {

    private WebViewInitUtils() {
    }

    public static void init(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits the page to the view's width, working
        // with the viewport tag that getHtmlData() adds.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 把 HTML 片段包成完整页面：按屏宽显示，图片不超过屏宽
     */
    public static String getHtmlData(String body) {
        // The body is inserted unescaped; a null body becomes the text "null" through string
        // concatenation.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
