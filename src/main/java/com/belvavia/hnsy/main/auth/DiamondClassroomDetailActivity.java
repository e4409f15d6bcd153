/*
 * Shows a single web page under a titled screen through BaseActivity's hooks. setContent installs
 * the layout, and initTitle sets the light status bar and the title text. init prepares the
 * WebView, keeps every followed link inside it and loads a fixed start page. loadData is empty, so
 * this screen sends no requests of its own.
 */
package com.belvavia.hnsy.main.auth;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.WebViewInitUtils;
import com.yanzhenjie.nohttp.RequestMethod;

public class DiamondClassroomDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_diamond_classroom_detail)
    WebView wvDiamondClassroomDetail;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diamond_classroom_detail);
    }

    @Override
    public void initTitle() {

        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("钻石课堂");

    }

    @Override
    public void init() {
        WebViewInitUtils.init(wvDiamondClassroomDetail);

        // Loading the url in the same view and returning true keeps link navigation inside this
        // WebView, so the link is not handed to another app.
        wvDiamondClassroomDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvDiamondClassroomDetail.loadUrl("https://www.baidu.com");
    }

    /**
     * Left empty because this screen has nothing to fetch.
     */
    @Override
    public void loadData(int WHAT, String hintMsg, RequestMethod method) {

    }
}
