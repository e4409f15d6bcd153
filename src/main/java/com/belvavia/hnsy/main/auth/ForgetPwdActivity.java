/*
 * Resets a forgotten password by phone in steps that loadData tells apart by its WHAT code. The
 * first tap on the SMS button only loads and reveals an image captcha. Later taps send the phone
 * and captcha as request 2, and its success sets isSendCode and starts a 60-second countdown on
 * that button. Submit checks the phone, captcha, sent SMS, passwords and SMS code before sending
 * request 3, which closes the screen on success. Any reply whose errno is not "200" reloads the
 * captcha and shows the server's errmsg.
 */
package com.belvavia.hnsy.main.auth;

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
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.RegularUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.TimeCount;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.Utils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_input_et)
    EditText phoneInputEt;//手机号输入框
    @BindView(R.id.code_input_et)
    EditText codeInputEt;//图形验证码输入框
    @BindView(R.id.code_image_btn)
    ImageView codeImageBtn;//图形验证码图片
    @BindView(R.id.image_code_layout)
    LinearLayout imageCodeLayout;//整个图形验证码的layout  初始隐藏
    @BindView(R.id.phone_code_input_et)
    EditText phoneCodeInputEt;//短信验证码输入框
    @BindView(R.id.get_phone_code_btn)
    TextView getPhoneCodeBtn;//获取短信验证码UI
    @BindView(R.id.retrieve_btn)
    TextView retrieveBtn;//找回密码button
    @BindView(R.id.new_pwd_input_et1)
    EditText newPwdInputEt1;//新密码输入框1
    @BindView(R.id.new_pwd_input_et2)
    EditText newPwdInputEt2;//新密码输入哭2
    private TimeCount timeCount;//验证码倒计时控件
    private boolean isGetImageCode = false;//首次点击获取短信验证码后显示并加载图形验证码，之后为true
    private boolean isSendCode = false;//当且仅当给输入框中的手机号发过一次短信后才为true。用于判断是否发过短信
    /**
     * These five strings are filled only by the check methods, so loadData sends the values
     * captured at the last check, not necessarily what the fields show now.
     */
    private String phoneInput;//手机号
    private String imageCodeInput;//图形验证码
    private String phoneCodeInput;//短信验证码
    private String pwdInput1;//新密码
    private String pwdInput2;//第二次输入的新密码

    @Override
    public void setContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("找回密码");
    }

    @Override
    public void init() {
    }

    @Override
    protected void onDestroy() {
        // timeCount stays null until an SMS request succeeds. Otherwise the running countdown is
        // cancelled before the screen is torn down.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadData(final int WHAT, String hintMsg, RequestMethod method) {

        // The body depends on WHAT. 1 sends only mobile, 2 adds captcha to ask for an SMS, and 3
        // adds the SMS code and both passwords. Any other value leaves the url and the body empty.
        JSONObject jsonObject = new JSONObject();
        String methodUrl = "";
        try {
            if (WHAT == 1) {
                methodUrl = "verify/verifyCode";
                jsonObject.put("mobile", phoneInput);
            } else if (WHAT == 2) {
                methodUrl = "code/ResetPassword";
                jsonObject.put("mobile", phoneInput);
                jsonObject.put("captcha", imageCodeInput);
            } else if (WHAT == 3) {
                methodUrl = "manage/resetPassword";
                jsonObject.put("mobile", phoneInput);
                jsonObject.put("codes", phoneCodeInput);
                jsonObject.put("captcha", imageCodeInput);
                jsonObject.put("newPassword1", pwdInput1);
                jsonObject.put("newPassword2", pwdInput2);
            }

            // WHAT goes into the callback and comes back as what, so onSucceed knows which step
            // answered.
            NetHelper.getInstance().request(this, methodUrl, jsonObject, method, new BaseCallBack<JSONObject>(WHAT, hintMsg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    JSONObject jsonObject = response.get();
                    try {
                        // optString turns a numeric errno 200 into "200" as well, so both forms
                        // count as success.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            // A successful request 1 needs no further action here.
                            if (what == 1) {

                            } else if (what == 2) {
                                //验证码发送后，获取短信验证码UI不可用，并开始倒计时
                                isSendCode = true;
                                // 60000 ms total with 1000 ms ticks gives sixty one-second steps
                                // on the SMS button.
                                timeCount = new TimeCount(60000, 1000, getPhoneCodeBtn);
                                timeCount.start();
                            } else if (what == 3) {
                                ToastUtils.showLong("密码已找回，请登录");
                                finish();
                                // Returning right after finish stops anything else from running on
                                // the closing screen.
                                return;
                            }
                        } else {
                            //确保验证码是最新的
                            getImageCode();
                            // getString throws if errmsg is missing. The catch below then swallows
                            // it, after the captcha has already been reloaded.
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A network failure only shows a toast. It does not refresh the captcha, so
                    // the shown image stays in use.
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }



    @OnClick({R.id.code_image_btn, R.id.get_phone_code_btn, R.id.retrieve_btn})
    public void onViewClicked(View view) {
        // All three buttons share this handler, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.code_image_btn://获取图形验证码
                getImageCode();
                break;
            case R.id.get_phone_code_btn://短信获取按钮
                if (checkPhoneInput()) {//判断手机号是否符合
                    // The first tap never sends an SMS. It loads the captcha, shows its layout and
                    // sets the flag, so only a later tap with a captcha typed in sends request 2.
                    if (isGetImageCode) {
                        if (checkImageCode()) {//判断图形验证码
                            loadData(2, "密码发送中，请稍后...", RequestMethod.POST);
                        }
                    } else {
                        getImageCode();
                        imageCodeLayout.setVisibility(View.VISIBLE);
                        isGetImageCode = true;
                    }
                }
                break;
            case R.id.retrieve_btn://找回密码提交
                // && stops at the first failing check, so only that check's message appears. For
                // example, with no SMS sent and empty passwords, the user sees only the SMS
                // reminder.
                if (checkPhoneInput()//判断手机号
                        && checkImageCode()//判断验证码
                        && checkSendMsgCode()//判断是否已发送短信
                        && checkPwd()//判断新密码及两次密码是否一致
                        && chechPhoneCode()//判断短信验证码
                        ) {
                    loadData(3, "密码修改中，请稍后...", RequestMethod.POST);
                }
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getImageCode() {

        // The current time makes each URL unique, so an earlier captcha image is not reused. If no
        // phone check has run yet, phoneInput is null and the query carries the text "null".
        // thumbnail(0.5f) first shows a half-size version while the full image loads.
        Glide.with(this)
                .load(Constant.BASE_URL + "web/verify/verifyCode?mobile=" + phoneInput + "&timeSp=" + System.currentTimeMillis())
                .thumbnail(0.5f)
                .into(codeImageBtn);
    }

    /**
     * 判断是否发送过短信
     *
     * @return
     */
    private boolean checkSendMsgCode() {
        // The flag is set only by a successful request 2 and is not cleared anywhere in this
        // class. The toast appears only when it is false.
        if (!isSendCode) {
            ToastUtils.showShort("请先获取短信验证码");
        }
        return isSendCode;
    }

    private boolean chechPhoneCode() {
        // Trimming makes input of spaces only count as empty.
        phoneCodeInput = phoneCodeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCodeInput)) {
            ToastUtils.showShort("请先输短信验证码");
            return false;
        } else {
            return true;
        }
    }

    private boolean checkPwd() {
        pwdInput1 = newPwdInputEt1.getText().toString().trim();
        // The first password must be non-empty and pass RegularUtils.isPassWord. A failed format
        // check opens a dialog tied to the field instead of a toast.
        if (TextUtils.isEmpty(pwdInput1)) {
            ToastUtils.showShort("请先输入新密码");
            return false;
        } else {
            if (!RegularUtils.isPassWord(pwdInput1)) {
                DialogUtils.showMessageDialog(this, newPwdInputEt1, "请输入8~16数字和字母");
                return false;
            }
        }
        pwdInput2 = newPwdInputEt2.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput2)) {
            ToastUtils.showShort("请再次输入密码");
            return false;
        } else {
            // Both entries are compared after trimming, so "abc12345 " and "abc12345" match.
            if (!pwdInput2.equals(pwdInput1)) {
                ToastUtils.showShort("请输入密码一致");
                return false;
            }
        }
        return true;
    }

    /**
     * 检测图形验证码是否符合
     *
     * @return
     */
    private boolean checkImageCode() {
        // Only emptiness is checked here. Whether the captcha is right is decided by the server's
        // errno.
        imageCodeInput = codeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(imageCodeInput)) {
            ToastUtils.showShort("请先输入图形验证码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检测手机号是否符合
     *
     * @return
     */
    private boolean checkPhoneInput() {
        // The trimmed number must be non-empty and pass Utils.isMobileExact. It is also stored for
        // the captcha URL and the request bodies.
        phoneInput = phoneInputEt.getText().toString().trim();

        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.showShort("请先输入手机号码");
            return false;
        } else {
            if (!Utils.isMobileExact(phoneInput)) {
                ToastUtils.showShort("请先输入正确的手机号码");
                return false;
            }
            return true;
        }
    }
}
