/*
 * Shows one classroom topic as HTML. setContent reads the topic id from the intent, init requests
 * the "topic/detail" endpoint with that id, and on success the response's content string is
 * wrapped by WebViewInitUtils and loaded into the WebView. Server errors are shown as a toast.
 * Request failures and parse errors produce no visible change.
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

/**
 * 课堂详情
 */
public class KeTangActivity extends BaseActivity {


	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.title)
	TextView title;

	private String id;
	/**
	 * Holds the last loaded content string. It is set only on a successful response.
	 */
	private String htmlBody;

	@Override
	public void setContent(Bundle savedInstance) {

		setContentView(R.layout.activity_ke_tang);
		// The id is read before init runs, so the request built in loadData can include it. A
		// missing extra leaves it null.
		id = getIntent().getStringExtra("id");
	}

	@Override
	public void initTitle() {

		StatusBarHelper.setStatusBarLightMode(this);
		title.setText("课堂详情");
	}

	@Override
	public void init() {

		loadData(1, "", RequestMethod.GET);
	}

	@Override
	public void loadData(int what, String message, RequestMethod method) {

		JSONObject params = new JSONObject();
		try {
			String openUrl = "";
			// Any other what value sends an empty path with empty parameters.
			if (what == 1) {
				params.put("id", id);
				openUrl = "topic/detail";
			}
			NetHelper.getInstance().request(this, openUrl, params, method, new BaseCallBack<JSONObject>(what, message) {
				@Override
				public void onSucceed(int what, Response<JSONObject> response) {

					JSONObject body = response.get();
					try {
						if ("200".equalsIgnoreCase(body.optString("errno"))) {
							if (what == 1) {
								JSONObject data = body.getJSONObject("data");
								htmlBody = data.getString("content");
								initWebView(htmlBody);
							}
						} else {
							ToastUtils.showShort(body.getString("errmsg"));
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

	private void initWebView(String htmlBody) {

		WebViewInitUtils.init(webView);
		String htmlData = WebViewInitUtils.getHtmlData(htmlBody);
		// A null base URL means relative links and resources in the content have no base to
		// resolve against.
		webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
	}
}
