package com.belvavia.hnsy.main.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.MyOrderBookActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * 预订订单提交成功页（与支付成功页同样式）：显示订单编号，可查看订单或返回首页。
 * extras：is_order_commit_yd boolean，orderSn String。
 */
public class BookSuccessfulActivity extends BaseActivity {

    private boolean is_order_commit_yd;
    private String orderSn;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_successful);
        Intent intent = getIntent();
        is_order_commit_yd = intent.getBooleanExtra("is_order_commit_yd", false);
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
            findViewById(R.id.tv_remark).setVisibility(View.VISIBLE);
        }
        titleRightText.setText("完成");
        titleRightText.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单编号：" + orderSn);
    }

    @Override
    public void init() {
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // 通知预订订单列表刷新
                EventBus.getDefault().post(new EventBusCommonBean(1));
                startActivity(new Intent(BookSuccessfulActivity.this, MyOrderBookActivity.class));
            }
        });
        findViewById(R.id.tv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回到已有的首页（清掉其上的页面），MainActivity 没有 showType 时显示首页标签
                Intent intent = new Intent(BookSuccessfulActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void loadData(int what, String hint, RequestMethod method) {

    }
}
