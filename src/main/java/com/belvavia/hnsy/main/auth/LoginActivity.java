/*
 * Drives the account-and-password sign-in screen. Two text watchers keep the trimmed account and
 * password in fields and enable the login button once both are non-empty. A click on that button
 * validates the fields and posts them to the login/login path through NetHelper. The response's
 * data holds a token and optional business details, which are written to SPUtils, and its numeric
 * state decides whether to open the info-completion, re-upload or main screen, show a notice, or
 * clear the session keys. A context menu on the title's right text, and a menu dialog raised by a
 * strong sensor reading, both rewrite the shared static Constant.BASE_URL that selects the server.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.RegularUtils;
import com.belvavia.hnsy.utils.SPUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.account_input)
    EditText accountInput;
    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.show_pwd_cb)
    CheckBox showPwdCb;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.title_right_text)
    TextView titleRightText;

    /**
     * Set by MyTextWatcher to true only when both the trimmed account and the trimmed password are
     * non-empty; onViewClicked ignores a login click while it is false, before any field check can
     * show a toast.
     */
    private boolean canSubmit = false;//是否可以提交表单

    private String account;
    private String pwd;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint, because the current time is far more than 2000 past
     * it.
     */
    private long exitTime = 0;//双击back 退出

    /**
     * Labels for the server menu dialog; the row index the user picks is mapped to a URL by the
     * if-chain in the sensor listener, so the order here must match that chain.
     */
    final String[] items = new String[]{"张三：http://192.168.0.115:8023/", "李四：http://192.168.0.113:8023/", "测试服务器：http://203.0.113.10:8023/"};

    /**
     * Style resource passed to create() when the server menu dialog is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private SensorManager smg;
    private Vibrator vbt;


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);

    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("账户登录");
        titleBackBtn.setVisibility(View.GONE);
    }


    /**
     * Inflates the change_api menu whose item ids are handled in onContextItemSelected; the menu
     * is opened by clicking the title's right text.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.change_api, menu);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each known item overwrites the static Constant.BASE_URL, so the new server applies to every
     * later reader of that field in the process, including the next login request; unknown ids
     * fall through to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_1:
                Constant.BASE_URL = "http://203.0.113.10:8023/";
                return true;
            case R.id.menu_2:
                Constant.BASE_URL = "http://192.168.0.115:8023/";
                return true;
            case R.id.menu_3:
                Constant.BASE_URL = "http://192.168.0.113:8023/";
                return true;
            case R.id.menu_4:
                Constant.BASE_URL = "http://192.168.0.116:8023/";
                return true;
            case R.id.menu_5:
                Constant.BASE_URL = "http://192.168.0.186:8023/";
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void init() {
        // The watcher is attached before the stored account is written back, so setText fires
        // afterTextChanged and fills the account field; the password starts empty, so the button
        // stays inactive.
        accountInput.addTextChangedListener(new MyTextWatcher(1));
        accountInput.setText(SPUtils.getInstance().getString("user_account"));
        pwdInput.addTextChangedListener(new MyTextWatcher(2));
        showPwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText文本为可见的
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //切换后将EditText光标置于末尾
                pwdInput.setSelection(pwdInput.getText().length());
            }
        });
    }

    /**
     * Builds the request for requestCode; only code 1 fills in the account, the password and the
     * login/login path, and any other code sends empty params to an empty path. The code is handed
     * to BaseCallBack and comes back as what in the callbacks.
     */
    @Override
    public void loadData(final int requestCode, String msg, RequestMethod requestMethod) {
        JSONObject params = new JSONObject();
        try {
            String path = "";
            if (requestCode == 1) {
                params.put("account", account);
                params.put("password", pwd);
                path = "login/login";
            }

            NetHelper.getInstance().request(this, path, params, requestMethod, new BaseCallBack<JSONObject>(requestCode, msg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        // Success means errno, read as a string, equals "200" ignoring case; any
                        // other value shows the server's errmsg, and a missing errmsg throws
                        // JSONException into the catch below.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                JSONObject data = result.getJSONObject("data");
                                // The token is required (getString throws if it is absent) and is
                                // stored before the state is examined, which is why state 1 and
                                // the parse-failure branch remove it again.
                                SPUtils.getInstance().put("token", data.getString("token"));
                                // businessInfo itself is optional, but once it is present each of
                                // its five keys is required; a missing key throws and lands in the
                                // catch that drops the token.
                                JSONObject businessInfo = data.optJSONObject("businessInfo");
                                if (businessInfo != null) {
                                    SPUtils.getInstance().put("bid", businessInfo.getString("bid"));
                                    SPUtils.getInstance().put("portraitUrl", businessInfo.getString("pic"));
                                    SPUtils.getInstance().put("contactName", businessInfo.getString("contactName"));
                                    SPUtils.getInstance().put("phone", businessInfo.getString("phone"));
                                    SPUtils.getInstance().put("description", businessInfo.getString("name"));
                                }
                                // state picks the next step: 0 leads to completing the
                                // information, 1 means under review and clears the session keys, 2
                                // leads to re-uploading after a failed review, 3 enters the main
                                // screen, and 4 reports a disabled account; any other value does
                                // nothing.
                                int state = data.getInt("state");
                                if (state == 0) {
                                    DialogUtils.showMessageDialog(LoginActivity.this, loginBtn, "请先完善信息");
                                    startActivity(new Intent(LoginActivity.this, ApplyInfoActivity.class));
                                } else if (state == 1) {
                                    DialogUtils.showMessageDialog(LoginActivity.this, loginBtn, "资料审核中");
                                    SPUtils.getInstance().remove("token");
                                    SPUtils.getInstance().remove("userId");
                                    SPUtils.getInstance().remove("nickName");
                                } else if (state == 2) {
                                    DialogUtils.showMessageDialog(LoginActivity.this, loginBtn, "资料审核失败，请重新上传");
                                    startActivity(new Intent(LoginActivity.this, AuthInfoActivity.class));
                                } else if (state == 3) {
                                    // Saving the trimmed account lets init pre-fill it next time;
                                    // finish removes this screen, so pressing back on the main
                                    // screen does not return here.
                                    SPUtils.getInstance().put("user_account", accountInput.getText().toString().trim());
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                } else if (state == 4) {
                                    DialogUtils.showMessageDialog(LoginActivity.this, loginBtn, "账号已禁用");
                                }
                            }
                        } else {
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Drops a token that may already have been saved before the parse error,
                        // so a half-read response does not leave a session behind.
                        SPUtils.getInstance().remove("token");
                        ToastUtils.showShort("数据解析失败，请稍后重试");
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

    @OnClick({R.id.login_btn, R.id.phone_login_btn, R.id.apply_join_btn, R.id.title_right_text, R.id.forget_pwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                if(!canSubmit) return;
                // Both checks short-circuit, so only the first missing or invalid field gets a
                // toast.
                if (checkAccountInput() && checkPwdInut()) {
                    loadData(1, getString(R.string.login_hint), RequestMethod.POST);
                }
                break;
            case R.id.phone_login_btn:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.apply_join_btn:
                startActivity(new Intent(this, ApplyJoinActivity.class));
                break;
            case R.id.title_right_text:
                // Opens the change_api context menu anchored on the title text; the choice is
                // handled in onContextItemSelected.
                openContextMenu(titleRightText);
                break;
            case R.id.forget_pwd_btn:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;

        }
    }

    /**
     * Rejects an empty password with a prompt, then leaves the format rule to
     * RegularUtils.isPassWord and shows a length-and-characters hint when it rejects the value.
     */
    private boolean checkPwdInut() {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return false;
        } else {
            if (RegularUtils.isPassWord(pwd) == true) {
                return true;
            } else {
                ToastUtils.showShort("请输入8~16数字和字母");
                return false;
            }
        }
    }

    private boolean checkAccountInput() {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入账户");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: the first press at 10000 ms gives 10000 > 2000, so it shows the hint and stores
        // 10000; a second press at 11500 gives 1500, so the activity closes; a press at 12500
        // instead would show the hint again and restart the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One watcher class serves both inputs: what 1 writes the account field and what 2 writes the
     * password field, and every change recomputes canSubmit and the button background from both
     * values.
     */
    class MyTextWatcher implements TextWatcher {
        private int what;

        MyTextWatcher(int what) {
            this.what = what;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (what == 1) {
                account = editable.toString().trim();
            } else if (what == 2) {
                pwd = editable.toString().trim();
            }
            // TextUtils.isEmpty treats the other input's still-null field as empty, so typing in
            // one box alone never activates the button.
            if (TextUtils.isEmpty(account) == false && TextUtils.isEmpty(pwd) == false) {
                canSubmit = true;
                loginBtn.setBackgroundResource(R.drawable.btn_bg_activate);
            } else {
                canSubmit = false;
                loginBtn.setBackgroundResource(R.drawable.btn_bg);
            }
        }
    }


    /**
     * Runs on each sensor event; when the absolute reading on any axis exceeds 15, it builds and
     * shows a menu dialog for choosing the server.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            System.out.println("x:" + x + "    y:" + y + "     z:" + z);
            int medumValue = 15;//任一方向超过该值即弹出切换服务器菜单
            // Each axis is tested on its own: for x=3, y=18, z=9 only y passes 15 and the dialog
            // opens, while for 14, -14, 10 nothing happens.
            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
                    || Math.abs(z) > medumValue) {
                new QMUIDialog.MenuDialogBuilder(LoginActivity.this).
                        addItems(items, (dialog, which) -> {
                            // which is the picked row of items; rows 0 to 2 each set
                            // Constant.BASE_URL, and the toast repeats the chosen label.
                            if(which == 0){
                                Constant.BASE_URL = "http://192.168.0.115:8023/";
                            } else if(which == 1){
                                Constant.BASE_URL = "http://192.168.0.113:8023/";
                            } else if(which ==2){
                                Constant.BASE_URL = "http://203.0.113.10:8023/";
                            }
                            Toast.makeText(getApplicationContext(), "你已切换到 " + items[which], Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        })
                        .create(mCurrentDialogStyle).show();
            }
        }

        //当传感器精度改变时回调该方法，一般无需处理。
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
