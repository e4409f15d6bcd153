/*
 * Shows brand content in a WebView. Each time the fragment is initialised or shown again, it
 * requests home/brand with mediaType 1. When errno is 200, it passes the returned data string
 * through WebViewInitUtils and loads the result into the WebView; any other errno shows errmsg as
 * a short toast.
 */
package com.belvavia.hnsy.main.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.WebViewInitUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CultureFrag extends BaseFragment {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_culture)
    WebView webView;

    /**
     * Keeps the root inflated in setContent; the bound views used below come from this layout.
     */
    private View view;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.culture_fragment, container, false);
        return view;
    }

    @Override
    public void initTitle() {
        title.setText("互能文化");
        titleBackBtn.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
    }

    /**
     * Runs when the fragment is hidden or shown inside its container. On every show the brand page
     * is fetched again, so the WebView shows current server data rather than what init loaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        }
    }

    @Override
    public void loadData(final int taskId, String loadingHint, RequestMethod requestMethod) {
        JSONObject jsonObject = new JSONObject();
        // Only task 1 sets a url and a body; any other taskId sends an empty url with an empty
        // JSON object.
        String url = "";
        try {
            if (taskId == 1) {
                jsonObject.put("mediaType", 1);
                url = "home/brand";
            }
            // onSucceed acts only when what is 1, the taskId that init and onHiddenChanged both
            // pass.
            NetHelper.getInstance().request(this.getContext(), url, jsonObject, requestMethod, new BaseCallBack<JSONObject>(taskId, loadingHint) {
                @Override
                public void onSucceed(final int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        // errno is read with optString, so a numeric 200 in the JSON matches as
                        // well. A missing errno gives an empty string, which falls through to the
                        // toast branch.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) { //加载品牌信息
                                // optString returns an empty string when data is absent, so an
                                // empty page is loaded rather than an exception being raised.
                                String data = result.optString("data");
                                initWebView(data);
                            }
                        } else {
                            ToastUtils.showShort(result.getString("errmsg"));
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

    //html的内容填充到WebView显示
    private void initWebView(String html) {
        // WebView settings are applied again on every successful response, because this runs each
        // time the fragment is shown.
        WebViewInitUtils.init(webView);
        html = WebViewInitUtils.getHtmlData(html);
        // Loads the wrapped HTML as UTF-8 text/html with no base or history URL, so relative links
        // in it resolve against about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

}
