/*
 * Shows an account's review status and submitted details, filled from two POST requests that init
 * sends together. Task 1 returns the code, level, review state and refusal remark, and task 2
 * returns the details object kept in data. setStateToView turns the state into visible markers,
 * and setDataToView writes the text fields and rebuilds the certificate thumbnails from data plus
 * the code and level saved by task 1. The saved state also decides what the title back button and
 * the hardware back key do. The update and upload buttons both open ResetApplyInfoActivity, and
 * only the update button passes data along.
 */
package com.belvavia.hnsy.main.auth;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.OtherActivity;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核信息界面
 */
public class AuthInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.check_success_image)
    ImageView checkSuccessImage;
    @BindView(R.id.check_fail_image)
    ImageView checkFailImage;
    @BindView(R.id.upload_info_btn)
    TextView uploadInfoBtn;
    @BindView(R.id.update_info_btn)
    TextView updateInfoBtn;
    @BindView(R.id.info_code_tv)
    TextView infoCodeTv;
    @BindView(R.id.info_name_tv)
    TextView infoNameTv;
    @BindView(R.id.info_registCapital)
    TextView info_registCapital;
    @BindView(R.id.info_level_tv)
    TextView infoLevelTv;
    @BindView(R.id.info_user_tv)
    TextView infoUserTv;
    @BindView(R.id.info_bank_name_tv)
    TextView infoBankNameTv;
    @BindView(R.id.info_bank_account_tv)
    TextView infoBankAccountTv;
    @BindView(R.id.info_addr_tv)
    TextView infoAddrTv;
    @BindView(R.id.info_image_group)
    LinearLayout infoImageGroup;
    @BindView(R.id.fail_info_text)
    TextView failInfoText;
    @BindView(R.id.info_phone_tv)
    TextView infoPhoneTv;
    @BindView(R.id.info_account_tv)
    TextView infoAccountTv;
    @BindView(R.id.btn_change_info)
    Button btnChangeInfo;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;


    /**
     * Created on first use in addImages and reused for every later rebuild of the thumbnails.
     */
    private LayoutInflater inflater;
    /**
     * Details object from task 2's reply. It stays null until that reply arrives, and while it is
     * null the update button does nothing and task 1's reply does not fill the view.
     */
    private JSONObject data;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_ino);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("认证信息");
    }

    @Override
    public void init() {
        // Task 2's reply fills the view from code and level, which only task 1's reply sets. The
        // two requests are sent together, so their replies may come back in either order; task 1's
        // reply fills the view again when task 2's came first.
        loadData(1, "", RequestMethod.POST);
        loadData(2, "", RequestMethod.POST);

    }

    @Override
    public void loadData(int type, String message, RequestMethod requestMethod) {
        JSONObject param = new JSONObject();
        try {
            String action = "";
            if (type == 1) {
                action = "business/findById";
            } else if (type == 2) {
                action = "businessInfo/queryBusinessInfo";
            } else if (type == 3) {
                param.put("mobile", "");
                action = "manage/resetMobilePassword";
            }
            NetHelper.getInstance().request(this, action, param, requestMethod, new BaseCallBack<JSONObject>(type, message) {
                @Override
                public void onSucceed(int taskId, Response<JSONObject> response) {
                    JSONObject responseJson = response.get();
                    try {
                        // errno is compared as text, so a reply counts as successful only when it
                        // reads 200. Any other reply shows its errmsg in a toast, and a reply
                        // without errmsg throws JSONException, which the catch below only logs.
                        if ("200".equalsIgnoreCase(responseJson.optString("errno"))) {
                            if (taskId == 1) {
                                // code is read with getString, so a reply without it throws and
                                // skips the rest of this branch. level and auditRemark fall back
                                // to empty text instead.
                                String code = responseJson.getJSONObject("data").getString("code");
                                String level = responseJson.getJSONObject("data").optString("level");
                                String reason = responseJson.getJSONObject("data").optString("auditRemark");
                                // optString returns the word null for a JSON null, so both that
                                // and empty text show 无.
                                if (TextUtils.isEmpty(reason) || reason.equals("null")) {
                                    tvRefuseReason.setText("无");
                                } else {
                                    tvRefuseReason.setText(reason);
                                }
                                // Saved before the view is filled because setDataToView reads
                                // these fields rather than the reply.
                                AuthInfoActivity.this.code = code;
                                AuthInfoActivity.this.level = level;
                                setStateToView(responseJson.getJSONObject("data").getInt("state"));
                                if (data != null) setDataToView();

                            } else if (taskId == 2) {
                                data = responseJson.getJSONObject("data");
                                setDataToView();
                            } else if (taskId == 3) {
                                // On success, shows the dialog and closes this screen.
                                DialogUtils.showMessageDialog(AuthInfoActivity.this, null, "密码已找回，请登录");
                                finish();
                            }
                        } else {
                            ToastUtils.showShort(responseJson.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int taskId, Response<JSONObject> response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 审核状态，1 时返回键回到登录页
    private int state;
    /**
     * Set only by task 1's reply and read by setDataToView.
     */
    private String code;
    private String level;

    /**
     * Only makes markers visible and never hides them again. State 2 shows the failure image, the
     * update button, the failure text and the refusal reason row, and states 3 and 4 show the
     * success image. State 1 or any other value changes nothing but is still stored for the back
     * handlers.
     */
    private void setStateToView(int state) {
        this.state = state;
        switch (state) {
            case 1:
                break;

            case 2:
                checkFailImage.setVisibility(View.VISIBLE);
                updateInfoBtn.setVisibility(View.VISIBLE);
                failInfoText.setVisibility(View.VISIBLE);
                llRefuseReason.setVisibility(View.VISIBLE);
                break;

            case 3:
                checkSuccessImage.setVisibility(View.VISIBLE);
                break;

            case 4:
                checkSuccessImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.update_info_btn, R.id.upload_info_btn, R.id.title_back_btn})
    public void onViewClicked(View view) {
        // Built before the switch so both buttons can use it; the back button ignores it.
        Intent intent = new Intent(AuthInfoActivity.this, ResetApplyInfoActivity.class);
        switch (view.getId()) {
            case R.id.title_back_btn:
                // With state 1, going back closes every activity through finishAll and opens
                // LoginActivity instead of returning to the previous screen.
                if (state == 1) {
                    finishAll();
                    startActivity(new Intent(AuthInfoActivity.this, LoginActivity.class));
                } else {
                    finish();
                }

                break;
            case R.id.update_info_btn:
                // Without task 2's details there is nothing to edit, so the tap is ignored.
                if (data == null) {
                    break;
                }
                // The details go across as a JSON string because a JSONObject cannot be put into
                // an Intent directly.
                intent.putExtra("data", data.toString());
                startActivity(intent);

                break;
            case R.id.upload_info_btn:
                // Upload opens the same screen with no extras.
                startActivity(intent);

                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is acted on, so one press triggers this once rather than on both
        // down and up. The event is still passed to the superclass afterwards.
        if (state == 1 && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finishAll();
            startActivity(new Intent(AuthInfoActivity.this, LoginActivity.class));
        }
        return super.dispatchKeyEvent(event);
    }


    public void setDataToView() throws JSONException {
        // Numbers get units appended, so a registCapital of 500 shows as 500万 and a level of 3
        // shows as 3级.
        infoCodeTv.setText(code);
        infoNameTv.setText(data.optString("name"));
        info_registCapital.setText(data.optString("registCapital") + "万");
        infoLevelTv.setText(level + "级");
        infoUserTv.setText(data.optString("contactName"));
        infoPhoneTv.setText(data.optString("phone"));
        // Optional fields show as blank when their text is empty or is the word null, which
        // optString returns for a JSON null.
        if (TextUtils.isEmpty(data.optString("account")) || data.optString("account").equals("null")) {
            infoAccountTv.setText("");
        } else {
            infoAccountTv.setText(data.optString("account"));
        }
        if (TextUtils.isEmpty(data.optString("bankName")) || data.optString("bankName").equals("null")) {
            infoBankNameTv.setText("");
        } else {
            infoBankNameTv.setText(data.optString("bankName"));
        }
        if (TextUtils.isEmpty(data.optString("bankAccount")) || data.optString("bankAccount").equals("null")) {
            infoBankAccountTv.setText("");
        } else {
            infoBankAccountTv.setText(data.optString("bankAccount"));
        }
        // The address is shown only when a province is present. It joins provinceName, cityName,
        // countryName and address with no separators, so A, B, C and a null address give ABC.
        if (TextUtils.isEmpty(data.optString("provinceName")) || data.optString("provinceName").equals("null")) {
            infoAddrTv.setText("");
        } else {
            String address = !data.optString("address").equals("null") ? data.optString("address") : "";
            infoAddrTv.setText(data.optString("provinceName") + data.optString("cityName") + data.optString("countryName") + address);
        }
        // getJSONArray throws if certificate is missing, which ends the fill here; the catch in
        // onSucceed only logs it.
        final JSONArray certificate = data.getJSONArray("certificate");
        addImages(certificate);

    }

    private void addImages(final JSONArray certificate) throws JSONException {
        int length = certificate.length();
        // Cleared first because setDataToView can run once per reply, and without this the
        // thumbnails would be added twice.
        infoImageGroup.removeAllViews();
        if (inflater == null) {
            inflater = LayoutInflater.from(AuthInfoActivity.this);
        }

        for (int i = 0; i < length; i++) {
            View view = inflater.inflate(R.layout.item_image, null);
            ImageView imageView = view.findViewById(R.id.image);
            // Each picture is cached on disk in every form and decoded at 100 by 100 dp, with a
            // half-size thumbnail shown while it loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(QMUIDisplayHelper.dpToPx(100), QMUIDisplayHelper.dpToPx(100));
            Glide.with(AuthInfoActivity.this)
                    .applyDefaultRequestOptions(options)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .load(certificate.getString(i))
                    .into(imageView);
            // Copy of the loop index for the click listener, which can only capture a final local.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AuthInfoActivity.this, OtherActivity.class);
                    intent.putExtra("pic_url", certificate.optString(finalI));
                    // From Lollipop on, the tapped image animates into OtherActivity as a shared
                    // element named sharedView; earlier versions open it without a transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent,
                                ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext(),
                                        v, "sharedView").toBundle());
                    } else {
                        startActivity(intent);
                    }

                }
            });
            infoImageGroup.addView(view);
        }
    }

}
