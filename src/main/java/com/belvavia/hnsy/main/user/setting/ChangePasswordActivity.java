/*
 * Lets the user change the account password by phone verification. On start it fetches the account
 * and puts its account value into the phone field. The get-code button first reveals a captcha
 * image, and the next tap requests an SMS code and starts a countdown. The confirm button checks
 * the phone, captcha, sent-code flag, SMS code and both password fields in order, then submits. On
 * success it closes all screens and opens LoginActivity. The three requests share loadData and are
 * routed in onSucceed by request code.
 */
package com.belvavia.hnsy.main.user.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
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
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.LogUtils;
import com.belvavia.hnsy.utils.RegularUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.TimeCount;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.Utils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone_input)
    EditText etPhoneInput;
    @BindView(R.id.et_password_input1)
    EditText etPasswordInput1;
    @BindView(R.id.et_password_input2)
    EditText etPasswordInput2;
    @BindView(R.id.et_code_input)
    EditText etCodeInput;
    @BindView(R.id.iv_code_image)
    ImageView ivCodeImage;
    @BindView(R.id.ll_image_code)
    LinearLayout llImageCode;
    @BindView(R.id.et_comfirm_code_input)
    EditText etComfirmCodeInput;
    @BindView(R.id.tv_comfirm_code_get)
    TextView tvComfirmCodeGet;
    @BindView(R.id.btn_firm)
    TextView btnFirm;

    /**
     * Each check method fills these from the trimmed field text, and loadData reads them when
     * building a request body.
     */
    private String phoneCodeInput;
    private String phoneInput;
    private String imageCodeInput;
    /**
     * Set on the first get-code press and never cleared, so every later press sends the SMS
     * request.
     */
    private boolean isGetImageCode = false;
    private String phoneCodeInputIV;
    private String pwdInput1;
    private String pwdInput2;
    /**
     * Becomes true only after request 1 returns errno 200. checkSendMsgCode blocks submission
     * until then.
     */
    private boolean isSendCode = false;
    private TimeCount timeCount;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initTitle() {
        title.setText("修改密码");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        initInputview(etPhoneInput);
        initInputview(etPasswordInput1);
        initInputview(etPasswordInput2);
        // Request 3 goes out with an empty message and an empty JSON body. A successful reply
        // overwrites whatever is in the phone field.
        loadData(3, "", RequestMethod.POST);
    }

    @Override
    public void loadData(int requestCode, String message, RequestMethod method) {
        // For any request code other than 1 to 3, the URL stays empty.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestCode == 1) {
                jsonObject.put("mobile", phoneInput);
                jsonObject.put("captcha", imageCodeInput);
                jsonObject.put("type", 1);
                url = "code/captchaReset";
            } else if (requestCode == 2) {
                jsonObject.put("mobile", phoneInput);
                jsonObject.put("codes", phoneCodeInput);
                jsonObject.put("newPassword1", pwdInput1);
                jsonObject.put("newPassword2", pwdInput2);
                // The submit body repeats the captcha text along with both password entries and
                // the SMS code.
                jsonObject.put("captcha", imageCodeInput);
                url = "manage/resetMobilePassword";
            } else if (requestCode == 3) {
                url = "business/findById";
            }

            NetHelper.getInstance().request(ChangePasswordActivity.this, url, jsonObject, method, new BaseCallBack<JSONObject>(requestCode, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject obj = response.get();
                    try {

                        // optString turns a numeric or string 200 into "200". Anything else,
                        // including a missing errno, takes the error branch.
                        if ("200".equalsIgnoreCase(obj.optString("errno"))) {
                            if (what == 1) {
                                isSendCode = true;
                                timeCount = new TimeCount(60000, 1000, tvComfirmCodeGet);
                                timeCount.start();
                            } else if (what == 2) {
                                ToastUtils.showLong("修改成功，请重新登录");
                                finishAll();
                                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                            } else if (what == 3) {
                                // If the reply has no data object, getJSONObject throws and the
                                // catch below absorbs it, leaving the field unchanged.
                                etPhoneInput.setText(obj.getJSONObject("data").optString("account"));
                            }

                        } else {
                            // Any non-200 reply, including one to request 3, loads a fresh captcha
                            // image before showing errmsg.
                            getImageCheckCode();
                            ToastUtils.showShort(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            // Stops the countdown from running on after the screen is destroyed.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_code_image, R.id.tv_comfirm_code_get, R.id.btn_firm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code_image:
                getImageCheckCode();
                break;
            case R.id.btn_firm:
                // The && chain stops at the first failing check, showing one message at a time.
                // checkPwd runs last, so both password fields are current when request 2 is built.
                if (checkPhoneInput() && checkImageCode() && checkSendMsgCode() && chechPhoneCode() && checkPwd()) {
                    loadData(2, "数据提交中，请稍后...", RequestMethod.POST);
                }
                break;
            case R.id.tv_comfirm_code_get:
                // Only the phone number is checked before the captcha and SMS steps. The passwords
                // are checked on submit.
                if (checkPhoneInput()) {
                    if (isGetImageCode) {
                        if (checkImageCode()) {
                            loadData(1, "密码发送中，请稍后...", RequestMethod.POST);
                        }
                    } else {
                        getImageCheckCode();
                        LogUtils.e(Constant.BASE_URL + "web/verify/verifyCode?mobile="+phoneInput+"&timeSp="+System.currentTimeMillis());
                        llImageCode.setVisibility(View.VISIBLE);
                        isGetImageCode=true;
                    }
                }
                break;
        }
    }

    /**
     * The timestamp makes every URL unique, so Glide's URL-keyed cache never returns the previous
     * image.
     */
    private void getImageCheckCode() {
        // 加载图形验证码
        Glide.with(ChangePasswordActivity.this)
                .load(Constant.BASE_URL + "web/verify/verifyCode?mobile=" + phoneInput + "&timeSp=" + System.currentTimeMillis())
                .thumbnail(0.5f)
                .into(ivCodeImage);
    }

    private boolean chechPhoneCode() {
        phoneCodeInput = etComfirmCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCodeInput)) {
            ToastUtils.showShort("请先输短信验证码");
            return false;
        }
        return true;
    }


    /**
     * The first password must be non-empty and pass RegularUtils.isPassWord, and the second must
     * match it after trimming. For example, "abc12345" and "abc12346" give the mismatch toast,
     * while "abc12345 " and "abc12345" pass.
     */
    private boolean checkPwd() {
        pwdInput1 = etPasswordInput1.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput1)) {
            ToastUtils.showShort("请先输入密码");
            return false;
        } else {
            if (!RegularUtils.isPassWord(pwdInput1)) {
                DialogUtils.showMessageDialog(ChangePasswordActivity.this,etPasswordInput1,"请输入8~16数字和字母");
                return false;
            }

        }

        pwdInput2 = etPasswordInput2.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput2)) {
            ToastUtils.showShort("请再次输入密码");
            return false;
        } else {
            if (!pwdInput1.equals(pwdInput2)) {
                ToastUtils.showShort("密码前后不一致");
                return false;
            }

        }
        return true;
    }

    private boolean checkSendMsgCode() {
        if (!isSendCode) {
            ToastUtils.showShort("请先获取短信验证码");
        }
        return isSendCode;
    }

    private boolean checkImageCode() {
        imageCodeInput = etCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(imageCodeInput)) {
            ToastUtils.showShort("请先输入图形验证码");
            return false;
        }
        return true;
    }

    private boolean checkPhoneInput() {
        phoneInput = etPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.showShort("请先输入手机号码");
            return false;
        } else if (!Utils.isMobileExact(phoneInput)) {
            ToastUtils.showShort("请先输入正确的手机号码");
            return false;
        }
        return true;
    }


    /**
     * Takes the layout's right-hand drawable, at index 2, and hides it. The icon then shows only
     * while the trimmed text is non-empty, and tapping it clears the field.
     */
    private void initInputview(final EditText view) {

        final Drawable rightDrawable = view.getCompoundDrawables()[2];
        view.setCompoundDrawables(null, null, null, null);
        // 输入框内容改变监听事件
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view.getText().toString().trim().length() != 0) {
                    view.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    view.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        // 点击右侧图标后清空
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looking up the drawable again means touches while the icon is hidden are
                // ignored.
                Drawable rightDrawable2 = view.getCompoundDrawables()[2];
                if (rightDrawable2 == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // For example, with width 500, right padding 16 and an icon 32 wide, a touch
                // lifting at x above 452 clears the text.
                if (event.getX() > view.getWidth() - view.getPaddingRight() - rightDrawable2.getIntrinsicWidth()) {
                    view.setText("");
                }
                // Returning false lets the EditText still handle the touch as usual.
                return false;
            }
        });
    }
}
