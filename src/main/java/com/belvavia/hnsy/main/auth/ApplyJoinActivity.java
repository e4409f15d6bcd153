/*
 * Runs a business-account sign-up: the user enters a phone number, unlocks and fills an image
 * captcha, requests an SMS code, then sets a password and submits. onViewClicked drives the steps,
 * and the check methods read the inputs into fields, showing a toast or dialog on the first
 * problem. loadData then sends either the SMS request (code 1) or the sign-up (code 2) from those
 * fields, so a check must run before each request. A successful SMS request sets isSendCode and
 * starts a countdown; a successful sign-up saves the returned token and moves on to
 * ApplyInfoActivity.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.PrivacyPolicyActivity;
import com.belvavia.hnsy.main.RegisterRuleActivity;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.LogUtils;
import com.belvavia.hnsy.utils.RegularUtils;
import com.belvavia.hnsy.utils.SPUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.TimeCount;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.Utils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：申请入驻界面
 */
public class ApplyJoinActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.phone_input_et)
    EditText phoneInputEt;
    @BindView(R.id.code_input_et)
    EditText codeInputEt;
    @BindView(R.id.code_image_btn)
    ImageView codeImageBtn;
    @BindView(R.id.image_code_layout)
    LinearLayout imageCodeLayout;
    @BindView(R.id.phone_code_input_et)
    EditText phoneCodeInputEt;
    @BindView(R.id.get_phone_code_btn)
    TextView getPhoneCodeBtn;
    @BindView(R.id.new_pwd_input_et1)
    EditText newPwdInputEt1;
    @BindView(R.id.new_pwd_input_et2)
    EditText newPwdInputEt2;
    @BindView(R.id.retrieve_btn)
    TextView retrieveBtn;
    @BindView(R.id.to_s_btn)
    TextView toSBtn;
    /**
     * Trimmed inputs cached by the check methods and read later by loadData and by the captcha
     * URL.
     */
    private String phoneInput;
    private String imageCodeInput;
    /**
     * Countdown on the SMS button, created anew on each successful SMS request and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Stays false until the first valid tap on the SMS button reveals the captcha; nothing shown
     * here sets it back to false.
     */
    private boolean isGetImageCode = false;//标记先显示图形验证码
    /**
     * Set only when an SMS request is answered with errno 200; the register path refuses to submit
     * while it is false.
     */
    private boolean isSendCode = false;//标记先获取验证码

    private String phoneCodeInput;
    private String pwdInput1;
    private String pwdInput2;

    @Override
    public void init() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the button after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_join);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("申请入驻");
        titleRightText.setText("登录");
        titleRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(final int requestCode, String tips, RequestMethod requestMethod) {

        // Only request codes 1 and 2 fill url and params, and the values come from fields set by
        // the check methods, not from the views directly.
        JSONObject params = new JSONObject();
        String url = "";


        try {
            if (requestCode == 1) {
                url = "code/captcha";
                params.put("mobile", phoneInput);
                params.put("captcha", imageCodeInput);
                params.put("type", 1);
            } else if (requestCode == 2) {
                url = "register/registerBusiness";
                params.put("account", phoneInput);
                params.put("code", phoneCodeInput);
                params.put("password", pwdInput1);
                params.put("type", 1);
                params.put("businessType", 2);
            }


            NetHelper.getInstance().request(this, url, params, requestMethod,
                    new BaseCallBack<JSONObject>(requestCode, tips) {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            JSONObject data = response.get();
                            try {
                                // optString turns a numeric errno into text, so both 200 and "200"
                                // count as success; the what value is compared with the same 1 and
                                // 2 codes passed to BaseCallBack.
                                if ("200".equalsIgnoreCase(data.optString("errno"))) {//请求成功
                                    if (what == 1) {
                                        isSendCode = true;
                                        // 60000 ms in 1000 ms steps gives sixty one-second ticks
                                        // on the SMS button.
                                        timeCount = new TimeCount(60000, 1000, getPhoneCodeBtn);
                                        timeCount.start();
                                    } else if (what == 2) {
                                        ToastUtils.showLong("注册成功，请完善资料");
                                        // finish only schedules closing, so the token is still
                                        // saved and ApplyInfoActivity is still started after it.
                                        finish();
                                        SPUtils.getInstance().put("token",data.getJSONObject("data").getString("token"));
                                        startActivity(new Intent(ApplyJoinActivity.this, ApplyInfoActivity.class));
                                    }
                                } else {//请求失败
                                    // Any non-200 reply, for either request, reloads the captcha
                                    // with a new timestamp and shows the server's errmsg.
                                    getImageCheckCode();
                                    ToastUtils.showShort(data.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response) {
                            // Transport failures only show a toast; isSendCode and the captcha are
                            // left as they were.
                            ToastUtils.showShort("网络异常，请稍后重试");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.title_right_text, R.id.code_image_btn, R.id.get_phone_code_btn, R.id.retrieve_btn, R.id.to_s_btn, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:
                finish();
                break;
            case R.id.code_image_btn://重新获取
                getImageCheckCode();
                break;
            case R.id.get_phone_code_btn://获取短信验证码
                if (checkPhoneInput()) {//检查手机号输入
                    // The first valid tap only loads and reveals the captcha; the next tap sends
                    // code 1 once the captcha field is filled. For example, tap one shows the
                    // image, the user types its text, and tap two posts phone and captcha.
                    if (isGetImageCode) {//在显示获取图形验证码的时候，可以点击该控件
                        if (checkImageCode()) {
                            loadData(1, "", RequestMethod.POST);
                        }
                    } else {
                        getImageCheckCode();
                        LogUtils.e(Constant.BASE_URL + "web/verify/verifyCode?mobile=" + phoneInput + "&timeSp=" + System.currentTimeMillis());
                        imageCodeLayout.setVisibility(View.VISIBLE);
                        isGetImageCode = true;
                    }
                }
                break;
            case R.id.retrieve_btn://注册
                // Order: phone, image captcha, SMS requested, then checkPwd checks the two
                // passwords and chechPhoneCode the SMS code. Each check toasts and stops at its
                // first failure.
                if (checkPhoneInput()) {
                    if (checkImageCode()) {
                        if (checkSendMsgCode()) {//检查是否已获取短信验证码
                            if (checkPwd()) {
                                if (chechPhoneCode()) {
                                    loadData(2, "数据提交中，请稍后...", RequestMethod.POST);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.to_s_btn://注册规则
                startActivity(new Intent(this, RegisterRuleActivity.class));
                break;
            case R.id.tv_privacy_policy://隐私政策
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }

    private void getImageCheckCode() {
        // The current time in the URL makes every load a different address, so Glide fetches a
        // fresh image instead of reusing a cached one; thumbnail(0.5f) shows a half-size version
        // first.
        Glide.with(this)
                .load(Constant.BASE_URL + "web/verify/verifyCode?mobile=" + phoneInput + "&timeSp=" + System.currentTimeMillis())
                .thumbnail(0.5f).into(codeImageBtn);
    }

    private boolean checkSendMsgCode() {
        if (!isSendCode) {
            ToastUtils.showShort("请先获取短信验证码");
        }
        return isSendCode;
    }

    private boolean chechPhoneCode() {
        // Only emptiness is checked; any non-empty text is sent as the code.
        phoneCodeInput = phoneCodeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCodeInput)) {
            ToastUtils.showShort("请先输短信验证码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: first password present, its format, second password present, then
     * equality. Only the format failure uses a dialog on the first field; the others show a toast.
     */
    private boolean checkPwd() {
        pwdInput1 = newPwdInputEt1.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput1)) {
            ToastUtils.showShort("请先输入密码");
            return false;
        }

        if (!RegularUtils.isPassWord(pwdInput1)) {
            DialogUtils.showMessageDialog(ApplyJoinActivity.this, newPwdInputEt1, "请输入8~16数字和字母");
            return false;
        }

        pwdInput2 = newPwdInputEt2.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput2)) {
            ToastUtils.showShort("请再次输入密码");
            return false;
        }

        // Both entries are trimmed before comparing, so "abcd1234 " and "abcd1234" count as equal.
        if (!pwdInput2.equals(pwdInput1)) {
            ToastUtils.showShort("请输入密码一致");
            return false;
        }
        return true;
    }

    /**
     * 检查图片验证码
     */
    private boolean checkImageCode() {
        // Stores the trimmed captcha text for loadData; only emptiness is checked here.
        imageCodeInput = codeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(imageCodeInput)) {
            ToastUtils.showShort("请先输入图形验证码");
            return false;
        }
        return true;
    }

    /**
     * 检查手机号
     */
    private boolean checkPhoneInput() {
        // phoneInput is stored before validation, so it holds the trimmed text even when the check
        // fails, and later captcha URLs use it.
        phoneInput = phoneInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.showShort("请先输入手机号码");
            return false;
        }
        if (!Utils.isMobileExact(phoneInput)) {
            ToastUtils.showShort("请先输入正确的手机号码");
            return false;
        }
        return true;
    }
}
