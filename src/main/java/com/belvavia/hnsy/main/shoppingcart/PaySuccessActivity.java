/*
 * Shows the result screen after an order is paid for or submitted, and sends the user on to the
 * matching order list. setContent reads every flag from the launching Intent and registers with
 * EventBus, and initTitle then picks the title, status and remark texts from those flags, so it
 * depends on setContent having run first. In the after-sale flow, the "check order" and "done"
 * buttons post After_sale_pay_back instead of finishing directly; this activity also receives that
 * event in onGetMessage and finishes. Refresh events are posted so that order lists elsewhere
 * reload, and registration ends in onDestroy.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.belvavia.hnsy.main.auth.MyOrderActivity;
import com.belvavia.hnsy.main.user.MyOrderBookActivity;
import com.belvavia.hnsy.main.user.MyOrderLendActivity;
import com.belvavia.hnsy.main.user.MyOrderNeedActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_check_order)
    TextView tvCheckOrder;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_remark_xh)
    TextView tv_remark_xh;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    /**
     * All flags below come from Intent extras in setContent; an absent boolean extra leaves its
     * flag false.
     */
    private boolean is_YD;
    private boolean is_order_commit_yd;
    private boolean is_order_commit_lend;
    private boolean isLend;
    private boolean is_after_sale_pay;
    private int type=0;
    private boolean is_need;
    /**
     * Set to -1 when the extra is absent; initTitle reacts only to 1 (any flow) and to 4 (lend
     * flow), in both cases by showing tv_remark_xh.
     */
    private int stateType;
    private String orderSn;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
        // Must stay paired with the unregister in onDestroy; this registration lets onGetMessage
        // receive After_sale_pay_back, including the one this screen posts itself.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        stateType = intent.getIntExtra("stateType", -1);
        is_after_sale_pay = intent.getBooleanExtra("is_after_sale_pay", false);//是否是售后详情来的支付订单
        is_YD = intent.getBooleanExtra("is_YD", false);
        isLend = intent.getBooleanExtra("isLend", false);
        is_need = intent.getBooleanExtra("is_need", false);
        is_order_commit_yd = intent.getBooleanExtra("is_order_commit_yd", false);
        is_order_commit_lend = intent.getBooleanExtra("is_order_commit_lend", false);
        orderSn = intent.getStringExtra("orderSn");
        // Posted on every creation whatever the flags are, so the YD order list refreshes even
        // after an ordinary payment.
        EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
    }

    @Override
    public void initTitle() {

        // Submission flows change the title from "payment successful" to "submitted successfully",
        // set the status line and reveal tv_remark; otherwise tv_status keeps its layout text.
        if(is_order_commit_yd || is_order_commit_lend){
            title.setText("提交成功");
            tv_status.setText("订单提交成功");

            tv_remark.setVisibility(View.VISIBLE);
        }else{
            title.setText("支付成功");
        }

        // These checks are independent, so more than one can fire; only this one sets the text
        // ("pre-orders ship within 5-20 working days"), and the later ones only make the view
        // visible with whatever text it already holds.
        if(is_YD|| is_need){
            tv_remark_xh.setVisibility(View.VISIBLE);
            tv_remark_xh.setText("预订单会在5-20个工作日进行发货");
        }

        if(isLend && stateType == 4){
            tv_remark_xh.setVisibility(View.VISIBLE);
        }

        if(stateType == 1){
            tv_remark_xh.setVisibility(View.VISIBLE);
        }

        titleRightText.setText("完成");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setTextColor(Color.parseColor("#DAB866"));

        StatusBarHelper.setStatusBarLightMode(PaySuccessActivity.this);
        tv_order_number.setText("订单编号："+orderSn);
    }


    /**
     * Runs on the main thread; because this activity subscribes to the event it posts in the
     * after-sale flow, posting the event is enough to close it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back args) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes no requests; the screen shows only what the Intent carried.
     */
    @Override
    public void loadData(int what, String hint, RequestMethod method) {


    }

    @Override
    public void init() {
        // A View keeps one click listener, so this listener and the one the binding class puts on
        // title_back_btn replace each other, and whichever is set last takes effect.
        titleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_after_sale_pay) {
                    EventBus.getDefault().post(new After_sale_pay_back());
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * title_back_btn is listed but has no case in the switch, so a click routed here for it does
     * nothing.
     */
    @OnClick({R.id.tv_check_order,R.id.title_right_text,R.id.title_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()){

            case R.id.title_right_text://完成
                if(is_after_sale_pay){
                    EventBus.getDefault().post(new After_sale_pay_back());
                }else {
                    finish();
                }
                break;
            case R.id.tv_check_order:
                // finish only schedules the close; the code below still runs, so the next screen
                // is started from an activity that is already finishing.
                finish();
                if(is_after_sale_pay){
                    EventBus.getDefault().post(new After_sale_pay_back());
                }else{
                    Intent intent = null;
                    // The first matching flag wins, in this order: is_YD, is_need, isLend, then
                    // the two submission flags, else the general order list. Example: with is_YD
                    // and is_order_commit_lend both true, MyOrderBookActivity opens and both the
                    // YD and XH refreshes are posted.
                    if(is_YD){
                        intent = new Intent(PaySuccessActivity.this, MyOrderBookActivity.class);
                        EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
                    }else if(is_need){
                        intent = new Intent(PaySuccessActivity.this, MyOrderNeedActivity.class);
                        EventBus.getDefault().post(new EventBusCommonBean(Constant.NEED_ORDER_LIST_REFRESH));
                    } else if(isLend){
                        intent = new Intent(PaySuccessActivity.this, MyOrderLendActivity.class);
                        EventBus.getDefault().post(new EventBusCommonBean(Constant.LEND_ORDER_LIST_REFRESH));
                    }else if(is_order_commit_yd){
                        intent = new Intent(PaySuccessActivity.this, MyOrderBookActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
                        return;
                    } else if(is_order_commit_lend){
                        intent = new Intent(PaySuccessActivity.this, MyOrderLendActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new EventBusCommonBean(Constant.LEND_ORDER_LIST_REFRESH));
                        return;
                    }else{
                        intent = new Intent(PaySuccessActivity.this, MyOrderActivity.class);
                    }
                    // Reached by the first three branches and by the fallback, so the is_need
                    // path, for example, posts both the NEED and the XH refresh.
                    EventBus.getDefault().post(new EventBusCommonBean(Constant.XH_ORDER_LIST_REFRESH));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Back closes the screen on key release even in the after-sale flow, without posting
     * After_sale_pay_back as the title buttons do; the event still goes on to super afterwards.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
}
