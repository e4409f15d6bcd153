/*
 * Shows an about screen built from one server request. init sends a GET to home/mallConfig. When
 * the reply's errno reads "200", the address, website, WeChat, QQ and phone strings from its data
 * object go into text views, followed by the installed app's version name and a fixed support
 * line. Any other errno shows the reply's errmsg as a short toast. Two clickable views open the
 * terms and privacy screens through onViewClicked, and AboutActivity_ViewBinding assigns every
 * view field.
 */
package com.belvavia.hnsy.main.user.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.PrivacyPolicyActivity;
import com.belvavia.hnsy.main.RegisterRuleActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    /**
     * Request code passed to loadData as what; the same value is handed to BaseCallBack and
     * compared again in onSucceed to pick the branch that fills the views.
     */
    private static final int LOADDATA = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("关于互能");
    }

    @Override
    public void init() {
        loadData(LOADDATA, "", RequestMethod.GET);
    }

    @Override
    public void loadData(int what, String msg, RequestMethod requestMethod) {
        JSONObject jsonObject = new JSONObject();
        String api = "";
        // Only LOADDATA names an endpoint here, and its JSON body stays empty.
        switch (what) {
            case LOADDATA:
                api = "home/mallConfig";
                break;
            default:
                break;
        }
        NetHelper.getInstance().request(this, api, jsonObject, requestMethod, new BaseCallBack<JSONObject>(what, msg) {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JSONObject result = response.get();
                try {
                    // optString also turns a numeric errno of 200 into "200", so either form of
                    // the field passes this check.
                    if ("200".equalsIgnoreCase(result.optString("errno"))) {
                        switch (what) {
                            case LOADDATA:
                                // getJSONObject throws if data is absent; the catch below only
                                // prints the trace, so the views keep their layout text.
                                JSONObject data = result.getJSONObject("data");
                                setDataToView(data);
                                break;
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
    }

    private void setDataToView(JSONObject data) {
        // optString yields an empty string for a missing key, so an absent field blanks its view
        // instead of failing.
        tvAddress.setText(data.optString("litemall_mall_address"));
        tvWeb.setText(data.optString("litemall_mall_website"));
        tvWechat.setText(data.optString("litemall_mall_wx"));
        tvQq.setText(data.optString("litemall_mall_qq"));
        tvPhone.setText(data.optString("litemall_mall_phone"));
        // The version lookup has its own try, so a failure there still leaves the five server
        // fields and the support line set.
        try {
            tvVersion.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSupport.setText("Example Co., Ltd.");
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // 按当前应用的包名获取包信息，0 表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    @OnClick({R.id.to_s_btn, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Both ids arrive here through the debounced listeners set in AboutActivity_ViewBinding,
        // and each opens its own screen with an explicit Intent.
        switch (view.getId()) {
            case R.id.to_s_btn:
                startActivity(new Intent(this, RegisterRuleActivity.class));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }
}
