/*
 * Builds a settings screen whose rows either open another activity, show a confirmation dialog, or
 * do nothing. Every row's click lands in onViewClicked, which picks what to do by view id. Rows
 * that navigate build an Intent, and a single startActivity at the end launches it. The cache and
 * logout rows do their work inside dialog callbacks instead. The cache-size label is filled in
 * init and refreshed after a confirmed clear, and logout removes the stored token, userId and
 * nickName keys before opening LoginActivity.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.main.user.setting.AboutActivity;
import com.belvavia.hnsy.main.user.setting.BindEmailActivity;
import com.belvavia.hnsy.main.user.setting.BindMobileActivity;
import com.belvavia.hnsy.main.user.setting.ChangePasswordActivity;
import com.belvavia.hnsy.main.user.setting.FeedbackActivity;
import com.belvavia.hnsy.main.user.setting.QuestionActivity;
import com.belvavia.hnsy.utils.CacheUtil;
import com.belvavia.hnsy.utils.SPUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Random;

/**
 * Extends BaseActivity and fills in its hooks. The bound fields are assigned by
 * SettingActivity_ViewBinding, so they stay null until that binding runs and are set back to null
 * by its unbind.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_sjbd)
    RelativeLayout rvSjbd;
    @BindView(R.id.rv_yxbd)
    RelativeLayout rvYxbd;
    @BindView(R.id.rv_xgmm)
    RelativeLayout rvXgmm;
    @BindView(R.id.rv_sjmfrz)
    RelativeLayout rvSjmfrz;
    @BindView(R.id.rv_cjwt)
    RelativeLayout rvCjwt;
    @BindView(R.id.rv_yjfk)
    RelativeLayout rvYjfk;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rv_qchc)
    RelativeLayout rvQchc;
    @BindView(R.id.rv_gyhl)
    RelativeLayout rvGyhl;
    @BindView(R.id.rv_tcdl)
    RelativeLayout rvTcdl;

    @Override
    public void setContent(Bundle savedInstanceState) {
        // FLAG_KEEP_SCREEN_ON stops the display from timing out while this window is in front. The
        // flag is passed as both value and mask, so only that one window flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initTitle() {
        // title is a bound view, so this hook needs the binding done before it runs, or it throws
        // NullPointerException.
        title.setText("设置");
        StatusBarHelper.setStatusBarLightMode(this);
    }
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    @Override
    public void init() {
        // If measuring the cache fails, the exception is only printed and the label keeps whatever
        // text the layout gave it.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request hook has an empty body, so any call to it does nothing on this screen.
     */
    @Override
    public void loadData(int what, String hint, RequestMethod method) {

    }

    /**
     * Returns a random int from start inclusive to end exclusive: getNum(3, 7) draws nextInt(4),
     * giving 0..3, and adds 3 for a result of 3..6. When end is not greater than start it returns
     * 0, which can also be an in-range result. If end - start overflows int, nextInt gets a
     * negative bound and throws IllegalArgumentException.
     */
    public static int getNum(int start,int end) {
        if (end>start){
            return (new Random().nextInt(end - start) + start);
        }
        return 0;
    }

    @OnClick({R.id.rv_sjbd, R.id.rv_yxbd, R.id.rv_xgmm, R.id.rv_sjmfrz, R.id.rv_cjwt, R.id.rv_yjfk, R.id.rv_qchc, R.id.rv_gyhl, R.id.rv_tcdl})
    public void onViewClicked(View view) {
        // intent stays null for rows handled by a dialog or with no action, so the check at the
        // end launches only for rows that set it.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.rv_sjbd:
                intent = new Intent(this, BindMobileActivity.class);
                break;
            case R.id.rv_yxbd:
                intent = new Intent(this, BindEmailActivity.class);

                break;
            case R.id.rv_xgmm:
                intent = new Intent(this, ChangePasswordActivity.class);

                break;
            // This row sets no intent, so a click on it does nothing.
            case R.id.rv_sjmfrz:
                break;
            case R.id.rv_cjwt:
                intent = new Intent(this, QuestionActivity.class);

                break;
            case R.id.rv_yjfk:
                intent = new Intent(this, FeedbackActivity.class);

                break;
            case R.id.rv_qchc:
                // The dialog's callbacks run later, after onViewClicked has returned, so the cache
                // label is updated inside onPositiveClick rather than here.
                final CustomDialog dialog = new CustomDialog(this);

                dialog.setMessage("您使用记录将全部清空")
                        .setTitle("确认清除缓存吗？")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        CacheUtil.clearAllCache(SettingActivity.this);
                        // The size is measured again after clearing so the label shows what
                        // remains. A failure here is printed and leaves the old value on screen.
                        try {
                            String totalCacheSize = CacheUtil.getTotalCacheSize(SettingActivity.this);
                            tvCache.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();



                break;
            case R.id.rv_gyhl:
                intent = new Intent(this, AboutActivity.class);

                break;
            case R.id.rv_tcdl:
                final CustomDialog dialog1 = new CustomDialog(this);

                dialog1.setMessage("您确认要退出登录吗？")
                        .setTitle("温馨提示")
                        .setPositive("确定退出")
                        .setNegtive("点错了")
                        .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog1.dismiss();
                        // The three stored keys are removed before finishAll and the LoginActivity
                        // launch, so those values are already gone when the next screen starts.
                        SPUtils.getInstance().remove("token");
                        SPUtils.getInstance().remove("userId");
                        SPUtils.getInstance().remove("nickName");
                        finishAll();
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog1.dismiss();
                    }
                }).show();



                break;
        }
        // Only navigation rows reach here with a non-null intent. Each one opens a new activity on
        // top of this one without finishing it.
        if (intent!=null)
            startActivity(intent);
    }
}
