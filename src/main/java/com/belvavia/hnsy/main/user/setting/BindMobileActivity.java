/*
 * Binds a new mobile number to the account through a two-step verification. The first tap on the
 * get-code button checks the phone and password and reveals a captcha image. The next tap sends
 * the captcha text to request an SMS code and starts a countdown on that button. The confirm
 * button runs every check in order and submits request 2. On success it closes all screens and
 * opens LoginActivity. Both requests go through loadData, and onSucceed tells them apart by the
 * request code. The check methods store the trimmed inputs in fields that loadData later reads.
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
 * 绑定手机
 */
public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone_input)
    EditText etPhoneInput;
    @BindView(R.id.et_password_input)
    EditText etPasswordInput;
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
     * Each check method fills these from the trimmed text of its field, so loadData sends whatever
     * the most recent check read.
     */
    private String phoneCodeInput;
    private String phoneInput;
    private String imageCodeInput;
    /**
     * Set on the first get-code press, when the captcha row is shown. It is never cleared, so
     * every later press goes straight to the SMS request.
     */
    private boolean isGetImageCode = false;
    private String pwdInput1;
    /**
     * Becomes true only when request 1 returns errno 200. checkSendMsgCode blocks submission until
     * then.
     */
    private boolean isSendCode = false;
    /**
     * Created on each successful SMS request and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_mobile);
    }

    @Override
    public void initTitle() {
        title.setText("手机绑定");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Only the phone and password fields get the tap-to-clear icon. The captcha and SMS code
        // fields keep whatever drawables the layout gives them.
        initInputview(etPhoneInput);
        initInputview(etPasswordInput);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown here stops it from working on the button after the screen is
        // gone. Nulling the field makes a second call do nothing.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadData(int requestCode, String message, RequestMethod method) {
        // For a request code other than 1 or 2, the URL stays empty and the body stays an empty
        // JSON object.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestCode == 1) {
                jsonObject.put("mobile", phoneInput);
                jsonObject.put("captcha", imageCodeInput);
                jsonObject.put("type", 2);
                url = "code/captcha";
            } else if (requestCode == 2) {
                jsonObject.put("mobile", phoneInput);
                jsonObject.put("codes", phoneCodeInput);
                jsonObject.put("password", pwdInput1);
                jsonObject.put("types", 1);
                url = "manage/resetPhone";
            }
            // BaseCallBack receives requestCode, which comes back as what, so the reply is routed
            // by the code that started it.
            NetHelper.getInstance().request(BindMobileActivity.this, url, jsonObject, method, new BaseCallBack<JSONObject>(requestCode, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject obj = response.get();
                    try {

                        // optString turns a numeric 200 or the string "200" into "200". Any other
                        // value, including a missing errno, takes the error branch.
                        if ("200".equalsIgnoreCase(obj.optString("errno"))) {
                            if (what == 1) {
                                isSendCode = true;
                                // The countdown is tied to the get-code button, with 60000 and
                                // 1000 passed to TimeCount.
                                timeCount = new TimeCount(60000, 1000, tvComfirmCodeGet);
                                timeCount.start();
                            } else if (what == 2) {
                                ToastUtils.showLong("绑定成功，请重新登录");
                                // finishAll runs before LoginActivity starts, so the new login
                                // screen is opened after the existing activities are closed.
                                finishAll();
                                startActivity(new Intent(BindMobileActivity.this, LoginActivity.class));
                            }

                        } else {
                            // Any non-200 reply first loads a fresh captcha image. If errmsg is
                            // missing, getString throws and the catch below absorbs it, after the
                            // reload has already happened.
                            getImageCheckCode();
                            ToastUtils.showShort(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Transport failures leave flags and fields untouched and only show a toast.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            });

        } catch (JSONException e) {
            // Only the put calls can throw here; if one does, no request is sent.
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_code_image, R.id.tv_comfirm_code_get, R.id.btn_firm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code_image:
                getImageCheckCode();
                break;
            case R.id.btn_firm:
                // The && chain stops at the first failing check, so the user sees one message at a
                // time. checkPwd runs last, so pwdInput1 is up to date when request 2 is built.
                if (checkPhoneInput() && checkImageCode() && checkSendMsgCode() && chechPhoneCode() && checkPwd()) {
                    loadData(2, "数据提交中，请稍后...", RequestMethod.POST);
                }
                break;
            case R.id.tv_comfirm_code_get:
                // Phone and password are both validated before any captcha or SMS step, which also
                // stores pwdInput1.
                if (checkPhoneInput()&&checkPwd()) {
                    // The first press only reveals the captcha, and the second press sends the SMS
                    // request. For example, press once to see the image, type its text, then press
                    // again to call request 1.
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
     * The current timestamp makes every URL different, so Glide, which caches by URL, always
     * fetches a new image. thumbnail(0.5f) shows a half-size preview while it loads.
     */
    private void getImageCheckCode() {
        // 加载图形验证码
        Glide.with(BindMobileActivity.this)
                .load(Constant.BASE_URL + "web/verify/verifyCode?mobile=" + phoneInput + "&timeSp=" + System.currentTimeMillis())
                .thumbnail(0.5f)
                .into(ivCodeImage);
    }

    /**
     * An empty code after trimming is rejected. Its content is not checked on the device.
     */
    private boolean chechPhoneCode() {
        phoneCodeInput = etComfirmCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCodeInput)) {
            ToastUtils.showShort("请先输短信验证码");
            return false;
        }
        return true;
    }


    /**
     * An empty password shows a toast. A non-empty one that RegularUtils.isPassWord rejects shows
     * a dialog instead. Either way the method returns false.
     */
    private boolean checkPwd() {
        pwdInput1 = etPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput1)) {
            ToastUtils.showShort("请先输入密码");
            return false;
        } else {
            if (!RegularUtils.isPassWord(pwdInput1)) {
                DialogUtils.showMessageDialog(BindMobileActivity.this,etComfirmCodeInput,"请输入8~16数字和字母");
                return false;
            }

        }
        return true;
    }

    /**
     * The toast appears only when the flag is false. The flag itself is the return value.
     */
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

    /**
     * Checks for emptiness first, then the format via Utils.isMobileExact. In both cases
     * phoneInput is already stored, even when the result is false.
     */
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
     * Index 2 of getCompoundDrawables is the right-hand drawable. It is captured once from the
     * layout and hidden until the field has text.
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
                // Text made only of spaces trims to length 0 and keeps the icon hidden.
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
                // Reading the drawable again here means touches while the icon is hidden fall
                // through without clearing.
                Drawable rightDrawable2 = view.getCompoundDrawables()[2];
                if (rightDrawable2 == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Only a touch that lifts over the icon clears the field. For example, with width
                // 600, right padding 20 and an icon 40 wide, any x above 540 clears it.
                if (event.getX() > view.getWidth() - view.getPaddingRight() - rightDrawable2.getIntrinsicWidth()) {
                    view.setText("");
                }
                // Returning false in every case lets the EditText handle the touch as usual, for
                // focus and cursor placement.
                return false;
            }
        });
    }
}
