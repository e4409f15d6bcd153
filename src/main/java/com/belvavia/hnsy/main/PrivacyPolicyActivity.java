/*
 * Shows the privacy policy as HTML in a WebView. init sends one GET to "register/privacyPolicy"
 * with mediaType 1. On success, the reply's data.content is wrapped by WebViewInitUtils and loaded
 * into the page; any errno other than "200" shows the server's errmsg as a toast.
 */
package com.belvavia.hnsy.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.WebViewInitUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.title)  TextView title;
    @BindView(R.id.webView)WebView webView;
    private String id;
    private String htmlBody;
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ke_tang);
        id = getIntent().getStringExtra("id");
    }
    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("示例商城隐私政策");
    }

    @Override
    public void init() {
        loadData(1,"", RequestMethod.GET);
    }
    @Override
    public void loadData(int what, String info, RequestMethod method) {
        JSONObject params = new JSONObject();
        // The try covers params.put, which declares JSONException.
        try {
            String path = "";
            // Only what 1 has a path; any other value would send the request with an empty path.
            if (what == 1) {
                params.put("mediaType",1);
                path = "register/privacyPolicy";
            }
            NetHelper.getInstance().request(this, path, params, method, new BaseCallBack<JSONObject>(what, info) {
                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    JSONObject json = response.get();
                    try {
                        if ("200".equalsIgnoreCase(json.optString("errno"))) {
                            if (type == 1) {//隐私政策内容
                                // getJSONObject and getString throw if data or content is missing;
                                // the exception is printed and the page stays empty.
                                JSONObject jsonObject = json.getJSONObject("data");
                                htmlBody = jsonObject.getString("content");
                                initWebView(htmlBody);
                            }
                        } else {
                            ToastUtils.showShort(json.getString("errmsg"));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int type, Response<JSONObject> response) { }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    private void initWebView(String htmlBody) {
        WebViewInitUtils.init(webView);
        String html = WebViewInitUtils.getHtmlData(htmlBody);
        // With a null base URL the page gets a blank origin, so relative links or images inside
        // the HTML do not resolve against any server.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
