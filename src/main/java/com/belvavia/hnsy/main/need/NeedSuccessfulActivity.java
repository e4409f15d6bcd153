/*
 * Supplies BookSuccessfulActivity's four hook values for need orders: the commit-flag key, the
 * remark text, the refresh code Constant.NEED_ORDER_LIST_REFRESH and MyOrderNeedActivity as the
 * order list. Everything else on the screen is inherited unchanged.
 */
package com.belvavia.hnsy.main.need;

import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.main.book.BookSuccessfulActivity;
import com.belvavia.hnsy.main.user.MyOrderNeedActivity;

/**
 * 需求订单提交成功页：与预订订单的成功页相同，查看的是需求订单。
 * extras：is_order_commit_need boolean，orderSn String。
 */
public class NeedSuccessfulActivity extends BookSuccessfulActivity {

    @Override
    protected String commitKey() {
        return "is_order_commit_need";
    }

    @Override
    protected String remark() {
        return "需求订单报价确认后可在需求订单中付款";
    }

    @Override
    protected int refreshWhat() {
        return Constant.NEED_ORDER_LIST_REFRESH;
    }

    @Override
    protected Class<?> orderList() {
        return MyOrderNeedActivity.class;
    }
}
