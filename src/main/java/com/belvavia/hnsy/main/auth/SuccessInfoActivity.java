/*
 * Shows a result screen whose title, message and optional order number come from intent extras.
 * The "what" extra decides where the screen leads: with 1, the back button clears stored login
 * values and opens LoginActivity, and the main button opens AuthInfoActivity. With any other
 * value, the buttons post After_sale_pay_back and TO_AFTER_SALE_DEAL events. The activity
 * subscribes to After_sale_pay_back and finishes itself on it, including on its own posts.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.After_sale_pay_back;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.utils.SPUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuccessInfoActivity extends BaseActivity {
    @BindView(R.id.speed_btn)
    TextView speed_btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info_text)
    TextView infoText;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    private int what;
    /**
     * Kept so initTitle and init can read extras after setContent.
     */
    private Intent intent;
    private String orderSn = "";

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_ino_success);
        intent = getIntent();
        // May be null when the extra is absent; init checks it with TextUtils.isEmpty.
        orderSn = intent.getStringExtra("orderSn");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText(intent.getStringExtra("title"));
    }

    @Override
    public void init() {
        // The order number line is shown only for a non-empty orderSn; otherwise it keeps the
        // layout's visibility.
        if (!TextUtils.isEmpty(orderSn)) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_number.setText("订单编号："+orderSn);
        }
        infoText.setText(intent.getStringExtra("infoText"));
        // A missing extra gives -1, which takes the non-1 branch.
        what = intent.getIntExtra("what", -1);
        if (what != 1) {
            speed_btn.setText("查看申请单");
            titleBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here calls finish; this post reaches onGetMessage below, which
                    // closes the screen.
                    EventBus.getDefault().post(new After_sale_pay_back());
                    EventBus.getDefault().post(new EventBusCommonBean(Constant.TO_AFTER_SALE_DEAL));
                }
            });
        } else {
            titleBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored token, userId and nickName are removed before finishAll and the jump
                    // to LoginActivity.
                    SPUtils.getInstance().remove("token");
                    SPUtils.getInstance().remove("userId");
                    SPUtils.getInstance().remove("nickName");
                    finishAll();
                    Intent intent = new Intent(SuccessInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void loadData(int what, String message, RequestMethod method) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back message) {
        finish();
    }


    @OnClick(R.id.speed_btn)
    public void onViewClicked() {
        // finish only schedules closing, so the switch below still runs.
        finish();
        switch (what) {
            case 1:
                startActivity(new Intent(this, AuthInfoActivity.class));
                break;
            // No break: case 2 falls into default, so TO_AFTER_SALE_DEAL is posted twice.
            case 2:
                EventBus.getDefault().post(new EventBusCommonBean(Constant.LEND_ORDER_LIST_REFRESH));
                EventBus.getDefault().post(new EventBusCommonBean(Constant.TO_AFTER_SALE_DEAL));
                // falls through
            default:
                EventBus.getDefault().post(new After_sale_pay_back());
                EventBus.getDefault().post(new EventBusCommonBean(Constant.TO_AFTER_SALE_DEAL));
        }
    }
}
