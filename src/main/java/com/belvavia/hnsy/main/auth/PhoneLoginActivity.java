/*
 * Runs a phone-number login in steps, driven by two buttons and two requests. The first tap on
 * forget_pwd_btn with a valid number loads a captcha image and reveals its input. Later taps check
 * that input and post code/loginCaptcha as request 1; success sets isSendCode and starts a
 * countdown on the button. The login button posts login/mlogin as request 2 once the text watcher
 * has marked both fields filled and the checks pass. The returned state then routes the user,
 * stores or clears the session values, or shows a message.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.utils.DialogUtils;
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
 * 手机号登录：图形验证码 → 短信验证码（code/loginCaptcha）→ login/mlogin。
 * 布局里 pwd_input 是短信验证码输入框，forget_pwd_btn 是它旁边的“获取验证码”按钮。
 */
public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.account_input)
    EditText accountInput;
    @BindView(R.id.image_code_input)
    EditText imageCodeInputEt;
    @BindView(R.id.image_code_btn)
    ImageView imageCodeBtn;
    @BindView(R.id.image_code_layout)
    LinearLayout imageCodeLayout;
    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.forget_pwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    /**
     * Kept in step with the two input fields by MyTextWatcher; a login tap does nothing while it
     * is false.
     */
    private boolean canSubmit = false;//是否可以提交表单
    /**
     * Once set it is never cleared, so after the captcha is first shown every send tap goes
     * straight to validating it.
     */
    private boolean isGetImageCode = false;//标记先显示图形验证码
    /**
     * Set only after request 1 succeeds and never reset, so one successful send satisfies
     * checkSendMsgCode for the rest of this screen's life.
     */
    private boolean isSendCode = false;//标记先获取短信验证码

    /**
     * Holds the trimmed number from the last checkPhoneInput call; the captcha URL and both
     * requests use this value, not the field's current text.
     */
    private String phoneInput;
    private String imageCodeInput;
    private String codeInput;
    /**
     * Replaced by a new countdown on every successful send and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("手机号登录");
    }

    @Override
    public void init() {
        // Prefills the number saved under user_account, which is written only after a state 3
        // login.
        accountInput.setText(SPUtils.getInstance().getString("user_account"));
        // The same watcher class goes on both fields, since the submit state depends on both of
        // them.
        accountInput.addTextChangedListener(new MyTextWatcher());
        pwdInput.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the activity goes away, so it stops updating forgetPwdBtn.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadData(final int requestCode, String msg, RequestMethod requestMethod) {
        JSONObject params = new JSONObject();
        try {
            String path = "";
            // Request 1 sends the number with the captcha text and request 2 sends the number with
            // the SMS code; any other code leaves the path empty.
            if (requestCode == 1) {
                path = "code/loginCaptcha";
                params.put("mobile", phoneInput);
                params.put("captcha", imageCodeInput);
            } else if (requestCode == 2) {
                path = "login/mlogin";
                params.put("mobile", phoneInput);
                params.put("code", codeInput);
            }

            NetHelper.getInstance().request(this, path, params, requestMethod, new BaseCallBack<JSONObject>(requestCode, msg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                isSendCode = true;
                                // Starts a countdown built with 60000, 1000 and the send button
                                // itself.
                                timeCount = new TimeCount(60000, 1000, forgetPwdBtn);
                                timeCount.start();
                            } else if (what == 2) {
                                JSONObject data = result.getJSONObject("data");
                                // The token is stored before the state is checked, so it stays
                                // saved for states 0, 2 and 4; it is removed again only for state
                                // 1 or a parse error.
                                SPUtils.getInstance().put("token", data.getString("token"));
                                // businessInfo is optional, but when present each of its five keys
                                // is read with getString, and a missing key throws into the catch
                                // below.
                                JSONObject businessInfo = data.optJSONObject("businessInfo");
                                if (businessInfo != null) {
                                    SPUtils.getInstance().put("bid", businessInfo.getString("bid"));
                                    SPUtils.getInstance().put("portraitUrl", businessInfo.getString("pic"));
                                    SPUtils.getInstance().put("contactName", businessInfo.getString("contactName"));
                                    SPUtils.getInstance().put("phone", businessInfo.getString("phone"));
                                    SPUtils.getInstance().put("description", businessInfo.getString("name"));
                                }
                                // A missing state also throws into the catch; a state outside 0 to
                                // 4 does nothing more after the token has been stored.
                                int state = data.getInt("state");
                                if (state == 0) {
                                    DialogUtils.showMessageDialog(PhoneLoginActivity.this, loginBtn, "请先完善信息");
                                    startActivity(new Intent(PhoneLoginActivity.this, ApplyInfoActivity.class));
                                } else if (state == 1) {
                                    DialogUtils.showMessageDialog(PhoneLoginActivity.this, loginBtn, "资料审核中");
                                    SPUtils.getInstance().remove("token");
                                    SPUtils.getInstance().remove("userId");
                                    SPUtils.getInstance().remove("nickName");
                                } else if (state == 2) {
                                    DialogUtils.showMessageDialog(PhoneLoginActivity.this, loginBtn, "资料审核失败，请重新上传");
                                    startActivity(new Intent(PhoneLoginActivity.this, AuthInfoActivity.class));
                                } else if (state == 3) {
                                    SPUtils.getInstance().put("user_account", phoneInput);
                                    // 下面还有账号登录页，一起关掉再进首页
                                    finishAll();
                                    startActivity(new Intent(PhoneLoginActivity.this, MainActivity.class));
                                } else if (state == 4) {
                                    DialogUtils.showMessageDialog(PhoneLoginActivity.this, loginBtn, "账号已禁用");
                                }
                            }
                        } else {
                            if (what == 1) {
                                // 发送失败后图形验证码作废，重新获取
                                getImageCheckCode();
                            }
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // For the login request, a parse failure removes the stored token, while
                        // any business fields already written stay.
                        if (what == 2) {
                            SPUtils.getInstance().remove("token");
                        }
                        ToastUtils.showShort("数据解析失败，请稍后重试");
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Both requests share this generic network-error toast.
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.image_code_btn, R.id.forget_pwd_btn, R.id.login_btn, R.id.phone_login_btn, R.id.apply_join_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_code_btn://重新获取图形验证码
                getImageCheckCode();
                break;
            case R.id.forget_pwd_btn://获取短信验证码
                // Nothing happens until the number passes checkPhoneInput, which also refreshes
                // phoneInput for the captcha URL.
                if (checkPhoneInput()) {
                    // 第一次点击先显示图形验证码，填好后再点击发送短信
                    if (isGetImageCode) {
                        if (checkImageCode()) {
                            loadData(1, "", RequestMethod.POST);
                        }
                    } else {
                        getImageCheckCode();
                        imageCodeLayout.setVisibility(View.VISIBLE);
                        isGetImageCode = true;
                    }
                }
                break;
            case R.id.login_btn:
                // The checks run in order and stop at the first failure, so only one toast shows:
                // the number first, then whether an SMS was sent, then the code.
                if (!canSubmit) return;
                if (checkPhoneInput() && checkSendMsgCode() && checkCodeInput()) {
                    loadData(2, getString(R.string.login_hint), RequestMethod.POST);
                }
                break;
            case R.id.phone_login_btn://账号密码登录
                finish();
                break;
            case R.id.apply_join_btn:
                startActivity(new Intent(this, ApplyJoinActivity.class));
                break;
        }
    }

    private void getImageCheckCode() {
        // The number and the current time go into the query. The timestamp gives every load a new
        // URL, so Glide does not reuse a cached image, and thumbnail(0.5f) shows a half-size
        // version first.
        Glide.with(this)
                .load(Constant.BASE_URL + "web/verify/verifyCode?mobile=" + phoneInput + "&timeSp=" + System.currentTimeMillis())
                .thumbnail(0.5f).into(imageCodeBtn);
    }

    private boolean checkPhoneInput() {
        // Trims and stores the number before checking it; an empty number and one that
        // Utils.isMobileExact rejects get different toasts.
        phoneInput = accountInput.getText().toString().trim();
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

    private boolean checkImageCode() {
        imageCodeInput = imageCodeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(imageCodeInput)) {
            ToastUtils.showShort("请先输入图形验证码");
            return false;
        }
        return true;
    }

    /**
     * Shows the toast on failure but returns the flag itself, so it can sit inside the && chain in
     * the login branch.
     */
    private boolean checkSendMsgCode() {
        if (!isSendCode) {
            ToastUtils.showShort("请先获取短信验证码");
        }
        return isSendCode;
    }

    private boolean checkCodeInput() {
        codeInput = pwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(codeInput)) {
            ToastUtils.showShort("请输入短信验证码");
            return false;
        }
        return true;
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after any edit to either field and looks at both, so clearing either one
            // disables login again and switches the background back to btn_bg.
            if (!TextUtils.isEmpty(accountInput.getText().toString().trim())
                    && !TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                canSubmit = true;
                loginBtn.setBackgroundResource(R.drawable.btn_bg_activate);
            } else {
                canSubmit = false;
                loginBtn.setBackgroundResource(R.drawable.btn_bg);
            }
        }
    }
}
