/*
 * Binds a new email address in two server steps. Tapping the get-code view validates the email and
 * POSTs it to code/captcha; on success isSendCode becomes true and a 60-second countdown runs on
 * that view. Tapping confirm validates the email again, requires that a code was sent and one was
 * typed, then POSTs email, code and a types value to manage/resetPhone. Success shows a toast,
 * calls finishAll and opens LoginActivity. Tapping the image view reloads an image code for the
 * typed email, and the email field gets a clear icon shown only while it holds text.
 */
package com.belvavia.hnsy.main.user.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.TimeCount;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.Utils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_email_input)
    EditText etEmailInput;
    @BindView(R.id.et_comfirm_code_input)
    EditText etComfirmCodeInput;
    @BindView(R.id.tv_comfirm_code_get)
    TextView tvComfirmCodeGet;
    @BindView(R.id.btn_firm)
    TextView btnFirm;
    @BindView(R.id.et_code_input)
    EditText etCodeInput;
    @BindView(R.id.iv_code_image)
    ImageView ivCodeImage;
    @BindView(R.id.ll_image_code)
    LinearLayout llImageCode;
    /**
     * At most one countdown is kept; it is cancelled before a new one replaces it and again when
     * the activity is destroyed.
     */
    private TimeCount timeCount;
    /**
     * Set only after code/captcha succeeds and never reset, so a later bind passes this check even
     * if the email was edited after the code was sent.
     */
    private boolean isSendCode = false;
    private boolean isGetImageCode = false;
    /**
     * Cached by the check methods; loadData sends whatever the last check stored, so the matching
     * check must run before each request.
     */
    private String emailInput;
    private String imageCodeInput;
    private String comfirmCodeInput;
    private static final int SEND_CODE = 1;
    private static final int SEND_BIND = 2;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_email);
    }

    @Override
    public void initTitle() {
        title.setText("邮箱绑定");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        initInputview(etEmailInput);
    }

    @Override
    public void loadData(int what, String msg, RequestMethod requestMethod) {
        // A JSONException from put jumps to the outer catch, in which case no request is sent at
        // all.
        JSONObject jsonObject = new JSONObject();
        String api = "";
        try {
            switch (what) {
                case SEND_CODE:
                    jsonObject.put("email", emailInput);
                    api = "code/captcha";
                    break;
                case SEND_BIND:
                    jsonObject.put("email", emailInput);
                    jsonObject.put("codes", comfirmCodeInput);
                    jsonObject.put("types", 2);
                    api = "manage/resetPhone";
                    break;
                default:
                    break;
            }
            NetHelper.getInstance().request(this, api, jsonObject, requestMethod, new BaseCallBack<JSONObject>(what, msg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            switch (what) {
                                case SEND_CODE:
                                    isSendCode = true;
                                    // Cancelling first stops an earlier countdown from writing to
                                    // the same view alongside the new one.
                                    if (timeCount != null) {
                                        timeCount.cancel();
                                    }
                                    // 60000 ms in total with 1000 ms steps, so the timer ticks
                                    // about 60 times before finishing.
                                    timeCount = new TimeCount(60000, 1000, tvComfirmCodeGet);
                                    timeCount.start();//开始计时
                                    break;
                                case SEND_BIND:
                                    ToastUtils.showLong("绑定成功，请重新登录");
                                    // finishAll runs before the login screen is started, so the
                                    // user has to sign in again after the bind.
                                    finishAll();
                                    startActivity(new Intent(BindEmailActivity.this, LoginActivity.class));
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
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the countdown does not keep driving tvComfirmCodeGet after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns the sent flag as is and shows a toast only when it is false.
     */
    private boolean checkSendMsgCode() {
        if (!isSendCode)
            ToastUtils.showShort("请先获取短信验证码");
        return isSendCode;
    }

    private boolean checkEmailInput() {
        // Stores the trimmed text before checking; input of "  " trims to empty, fires the first
        // toast and never reaches the format check.
        emailInput = etEmailInput.getText().toString().trim();
        if (TextUtils.isEmpty(emailInput)) {
            ToastUtils.showShort("请先输入邮箱账号");
            return false;
        } else if (!Utils.isEmail(emailInput)) {
            ToastUtils.showShort("请先输入正确的邮箱账号");
            return false;
        } else

            return true;
    }

    private boolean checkImageCode() {
        imageCodeInput = etCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(imageCodeInput)) {
            ToastUtils.showShort("请先输入图形验证码");
            return false;
        } else

            return true;
    }

    private boolean chechPhoneCode() {
        // Reads the code field into comfirmCodeInput, which the SEND_BIND request sends as codes.
        comfirmCodeInput = etComfirmCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(comfirmCodeInput)) {
            ToastUtils.showShort("请先输短信验证码");
            return false;
        } else

            return true;
    }

    @OnClick({R.id.tv_comfirm_code_get, R.id.btn_firm, R.id.iv_code_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm_code_get:
                if (checkEmailInput()) {
                    loadData(SEND_CODE, "验证码发送中，请稍后...", RequestMethod.POST);
                }
                break;
            case R.id.btn_firm:
                // && stops at the first failing check, so only one toast appears, checked in the
                // order email, sent flag, code.
                if (checkEmailInput() && checkSendMsgCode() && chechPhoneCode()) {
                    loadData(SEND_BIND, "数据提交中，请稍后...", RequestMethod.POST);
                }
                break;
            case R.id.iv_code_image:
                // checkEmailInput refreshes emailInput from the field before the request. The
                // timestamp makes each URL differ, so Glide loads a new image
                // instead of a cached one.
                if (checkEmailInput()) {
                    // Uri.encode escapes characters such as @ and + in the email so the query
                    // string keeps its shape; thumbnail(0.5f) shows a half-size version while the
                    // full image loads.
                    Glide.with(this).load(Constant.BASE_URL + "web/verify/verifyCode?email=" + Uri.encode(emailInput) + "&timeSp=" + System.currentTimeMillis())
                            .thumbnail(0.5f)
                            .into(ivCodeImage);
                }
                break;
        }
    }

    /**
     * 为输入框增加清除按钮并设置功能
     */

    private void initInputview(EditText view) {
        //获取输入框的右边图片
        Drawable endDrawable = view.getCompoundDrawables()[2];
        // The right-hand icon was saved just above; removing it here means an empty field starts
        // without a clear icon.
        view.setCompoundDrawables(null, null, null, null);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a field holding only spaces also hides the icon.
                if (view.getText().toString().trim().length() != 0) {
                    view.setCompoundDrawables(null, null, endDrawable, null);
                } else {
                    view.setCompoundDrawables(null, null, null, null);
                }
            }
        });


        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Drawable drawable = null;

                drawable = view.getCompoundDrawables()[2];

                // With no icon shown there is nothing to hit, so the touch is left to the field.
                if (null == drawable)
                    return false;

                //当手指按在图标上并松开的时候

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as hitting the icon when x lies in the icon-wide strip inside
                    // the right padding; with width 600, padding 20 and icon 40, any x above 540
                    // clears the text.
                    if (event.getX() > view.getWidth() - view.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        view.setText("");
                    }
                }

                // Returning false lets the EditText still handle the touch itself, such as taking
                // focus and placing the cursor.
                return false;
            }
        });

    }
}
