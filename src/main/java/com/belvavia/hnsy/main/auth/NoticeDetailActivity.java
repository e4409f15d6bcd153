/*
 * Shows one notice: the id passed in the launching Intent is sent to notice/queryById, and the
 * returned HTML content is rendered in a WebView. setContent reads the id, init starts the request
 * with what 2, and the callback branches on that same number, so the request side and the reply
 * side must agree on it. A reply whose errno is not "200" shows its errmsg as a toast instead of
 * loading content.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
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

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_diamond_classroom_detail)
    WebView webView;
    private String id;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diamond_classroom_detail);
        Intent intent = getIntent();
        // May be null if the launcher added no "id" extra; JSONObject.put with a null value
        // removes the key, so the request would then carry no id.
        id = intent.getStringExtra("id");
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("公告详情");
    }

    @Override
    public void init() {
        // what 2 selects the by-id query; the GET method is passed straight through to NetHelper.
        loadData(2,"", RequestMethod.GET);
    }

    @Override
    public void loadData(final int what, String message, RequestMethod requestMethod) {
        JSONObject jsonParam = new JSONObject();
        try {
            String mPaths = "";
            if (what == 1) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("terminal", 3);

                jsonParam.put("condition", jsonObject);
                mPaths = "notice/queryList";
            }else if (what==2){
                jsonParam.put("id",id);
                mPaths = "notice/queryById";
            }

            NetHelper.getInstance().request(NoticeDetailActivity.this, mPaths, jsonParam, requestMethod
                    , new BaseCallBack<JSONObject>(what,message) {
                @Override
                public void onSucceed(int whatNet, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        String code = jsonObject.optString("errno");
                        // errno is compared as a string; optString turns a numeric 200 into "200",
                        // so either form in the JSON matches.
                        if ("200".equalsIgnoreCase(code)) {
                            if (whatNet == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");

                            }else if (whatNet==2){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String content = data.optString("content");
                                initWebView(content);
                            }

                        } else {
                            // getString throws if errmsg is absent; the catch below only logs it,
                            // so no toast is shown in that case.
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initWebView(String html) {
        // WebView settings are applied each time content arrives, before the HTML is wrapped and
        // loaded.
        WebViewInitUtils.init(webView);

        html = WebViewInitUtils.getHtmlData(html);

        // With a null base URL the page loads as about:blank, so relative links and image paths in
        // the content do not resolve against any server.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
