/*
 * Loads the rule text once from init with a GET carrying an empty JSON body and writes it straight
 * into the two text views. Any errno other than 200 shows errmsg as a toast, and a network failure
 * changes nothing. initTitle must run first, because the callback writes into the views it looks
 * up.
 */
package com.belvavia.hnsy.main.auth;

import android.os.Bundle;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费换货规则（issue/exchange：data.question 标题，data.answer 内容），与我的等级页的会员规则同样显示。
 */
public class FreeChangGoodsActivity extends BaseActivity {

    private TextView title;
    private TextView tvQuestion;
    private TextView tvAnswer;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_chang_goods);
    }

    @Override
    public void initTitle() {
        title = findViewById(R.id.title);
        tvQuestion = findViewById(R.id.tv_question);
        tvAnswer = findViewById(R.id.tv_answer);
        title.setText("免费换货");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
    }

    @Override
    public void loadData(final int type, String tag, RequestMethod method) {
        JSONObject params = new JSONObject();
        String url = "";
        // Only type 1 sets a URL; any other type would request the empty path.
        if (type == 1) {
            url = "issue/exchange";
        }
        NetHelper.getInstance().request(this, url, params, method, new BaseCallBack<JSONObject>(type, tag) {
            @Override
            public void onSucceed(int type, Response<JSONObject> response) {
                JSONObject result = response.get();
                try {
                    if ("200".equalsIgnoreCase(result.optString("errno"))) {
                        if (type == 1) {
                            JSONObject data = result.getJSONObject("data");
                            tvQuestion.setText(data.optString("question"));
                            tvAnswer.setText(data.optString("answer"));
                        }
                    } else {
                        ToastUtils.showShort(result.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int type, Response<JSONObject> response) {

            }
        });
    }
}
