/*
 * Shows the confirmation screen after an order is submitted, filled from the launching Intent's
 * flag and order number, with three buttons that close it, open an order list or return home.
 * initTitle reads the fields that setContent fills, so setContent must run first. A subclass
 * changes behaviour only through the four protected hooks: the extra key of the flag, the remark
 * text, the refresh code posted on EventBus and the order list Activity opened.
 */
package com.belvavia.hnsy.main.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.MyOrderBookActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * 预订订单提交成功页（与支付成功页同样式）：显示订单编号，可查看订单或返回首页；需求订单的成功页继承它。
 * extras：is_order_commit_yd boolean，orderSn String。
 */
public class BookSuccessfulActivity extends BaseActivity {

    private boolean is_order_commit_yd;
    private String orderSn;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_successful);
        Intent intent = getIntent();
        // The key comes from commitKey() so a subclass can read its flag under another extra name.
        // A missing extra gives false, and then the remark stays unset.
        is_order_commit_yd = intent.getBooleanExtra(commitKey(), false);
        // If this extra is missing, orderSn is null and the order number line built in initTitle
        // shows the text null.
        orderSn = intent.getStringExtra("orderSn");
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        TextView title = findViewById(R.id.title);
        TextView titleRightText = findViewById(R.id.title_right_text);
        title.setText("提交成功");
        ((TextView) findViewById(R.id.tv_status)).setText("订单提交成功");
        // 提交订单时才显示“等待报价”的说明
        if (is_order_commit_yd) {
            TextView remark = findViewById(R.id.tv_remark);
            // The wording comes from the remark() hook, so a subclass can give its own note about
            // what happens next.
            remark.setText(remark());
            remark.setVisibility(View.VISIBLE);
        }
        titleRightText.setText("完成");
        titleRightText.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单编号：" + orderSn);
    }

    @Override
    public void init() {
        // "完成" only closes this screen, with no list refresh and no navigation, so the user lands
        // on whatever Activity lies beneath.
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks the Activity to close, so the event post and the
                // startActivity below still run.
                finish();
                // 通知订单列表刷新
                EventBus.getDefault().post(new EventBusCommonBean(refreshWhat()));
                // The target comes from orderList(), MyOrderBookActivity by default.
                startActivity(new Intent(BookSuccessfulActivity.this, orderList()));
            }
        });
        findViewById(R.id.tv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回到已有的首页（清掉其上的页面），MainActivity 没有 showType 时显示首页标签
                Intent intent = new Intent(BookSuccessfulActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing after startActivity also removes this screen in case it sits outside
                // the stack cleared by FLAG_ACTIVITY_CLEAR_TOP.
                finish();
            }
        });
    }

    /** extras 里“是否为提交订单”的键 */
    protected String commitKey() {
        return "is_order_commit_yd";
    }

    /**
     * Shown only when the submit flag from the Intent is true.
     */
    protected String remark() {
        return "预订单报价确认后可在预订订单中付款";
    }

    /** 通知订单列表刷新的 EventBusCommonBean what */
    protected int refreshWhat() {
        return Constant.YD_ORDER_LIST_REFRESH;
    }

    /**
     * The Activity opened by the "查看订单" button.
     */
    protected Class<?> orderList() {
        return MyOrderBookActivity.class;
    }

    /**
     * No request is made; everything on screen comes from the Intent extras.
     */
    @Override
    public void loadData(int what, String hint, RequestMethod method) {

    }
}
