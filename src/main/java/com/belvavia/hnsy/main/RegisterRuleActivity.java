/*
 * Shows the registration service terms as HTML in a WebView. init issues a single GET to
 * "register/rule" with mediaType 1. On success, data.content is wrapped by WebViewInitUtils and
 * loaded as the page; a non-"200" errno shows errmsg in a toast instead.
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

public class RegisterRuleActivity extends BaseActivity {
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
        title.setText("示例商城服务条款");
    }

    @Override
    public void init() {
        loadData(1,"", RequestMethod.GET);
    }
    @Override
    public void loadData(int what, String info, RequestMethod method) {
        JSONObject params = new JSONObject();
        // The try is there because params.put declares JSONException.
        try {
            String path = "";
            // Only what 1 sets a path; other values leave it empty and still send the request.
            if (what == 1) {
                params.put("mediaType",1);
                path = "register/rule";
            }
            NetHelper.getInstance().request(this, path, params, method, new BaseCallBack<JSONObject>(what, info) {
                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    JSONObject json = response.get();
                    try {
                        if ("200".equalsIgnoreCase(json.optString("errno"))) {
                            if (type == 1) {//服务条款内容
                                // A reply missing data or content throws here; the exception is
                                // only printed, so the WebView keeps no content.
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
        // The null base URL gives the page a blank origin, so relative references in the HTML
        // cannot load from a server.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
