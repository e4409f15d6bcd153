/*
 * Binds each order JSON object to an item_order_all row. convert first looks up the row's views
 * and registers click listeners on all nine action buttons. It then hides every button and shows
 * only those whose flag in the item's buttonStatus object is true. Last, it fills the order
 * number, piece count, status text, price and payment-method label. Rows are recycled, so every
 * visibility and text is set on each bind, not only when a value is present. Button taps reach the
 * host through the adapter's child-click callback, keyed by the button's view id.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.utils.Arith;

import java.util.List;

import org.json.JSONObject;

public class MyOrderAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public MyOrderAdapter(List<JSONObject> data) {
        super(R.layout.item_order_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {

        LinearLayout ll_total = helper.getView(R.id.ll_total);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        View line = helper.getView(R.id.line);
        RelativeLayout rl_remark = helper.getView(R.id.rl_remark);
        RelativeLayout rl_footer = helper.getView(R.id.rl_footer);

        helper.getView(R.id.ll_total).setVisibility(View.GONE);
        Button btn_qxdd = helper.getView(R.id.QMUI_RBtn_qxdd);
        // Registering a child id makes the adapter's item-child-click callback fire for this
        // button. The host tells actions apart by view id, so all nine ids are registered,
        // including buttons no flag here ever shows.
        helper.addOnClickListener(R.id.QMUI_RBtn_qxdd);
        Button btn_scdd = helper.getView(R.id.QMUI_RBtn_scdd);
        helper.addOnClickListener(R.id.QMUI_RBtn_scdd);
        Button btn_fk = helper.getView(R.id.QMUI_RBtn_fk);
        helper.addOnClickListener(R.id.QMUI_RBtn_fk);
        Button btn_txfh = helper.getView(R.id.QMUI_RBtn_txfh);
        helper.addOnClickListener(R.id.QMUI_RBtn_txfh);
        Button btn_ckwl = helper.getView(R.id.QMUI_RBtn_ckwl);
        helper.addOnClickListener(R.id.QMUI_RBtn_ckwl);
        Button btn_qrsh = helper.getView(R.id.QMUI_RBtn_qrsh);
        helper.addOnClickListener(R.id.QMUI_RBtn_qrsh);
        Button btn_qrth = helper.getView(R.id.QMUI_RBtn_qrth);
        helper.addOnClickListener(R.id.QMUI_RBtn_qrth);
        Button btn_yjth = helper.getView(R.id.QMUI_RBtn_yjth);
        helper.addOnClickListener(R.id.QMUI_RBtn_yjth);
        Button btn_ckbj = helper.getView(R.id.QMUI_RBtn_ckbj);
        helper.addOnClickListener(R.id.QMUI_RBtn_ckbj);

        // Every order must carry a buttonStatus object, because each of these six reads calls
        // optBoolean on it directly. A flag missing inside that object reads as false.
        boolean cancel = jsonObject.optJSONObject("buttonStatus").optBoolean("cancel");
        boolean delete = jsonObject.optJSONObject("buttonStatus").optBoolean("delete");
        boolean pay = jsonObject.optJSONObject("buttonStatus").optBoolean("pay");
        boolean confirm = jsonObject.optJSONObject("buttonStatus").optBoolean("confirm");
        boolean repledge = jsonObject.optJSONObject("buttonStatus").optBoolean("repledge");
        boolean future = jsonObject.optJSONObject("buttonStatus").optBoolean("future");

        //隐藏按钮
        rl_remark.setVisibility(View.GONE);
        // This reset runs before the flag checks so a recycled row never keeps buttons shown for a
        // previous order. txfh, ckwl and qrth are hidden here, and no flag below turns them back
        // on.
        ll_total.setVisibility(View.GONE);
        btn_qxdd.setVisibility(View.GONE);
        btn_fk.setVisibility(View.GONE);
        btn_txfh.setVisibility(View.GONE);
        btn_ckwl.setVisibility(View.GONE);
        btn_qrsh.setVisibility(View.GONE);
        btn_qrth.setVisibility(View.GONE);
        btn_scdd.setVisibility(View.GONE);
        btn_ckbj.setVisibility(View.GONE);

        // The footer and its line show only when one of these six flags is set.
        if (cancel || delete || pay || confirm || repledge || future) {
            rl_footer.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

            // Each flag drives one button: cancel to qxdd, delete to scdd, pay to fk, confirm to
            // qrsh, repledge to yjth and future to ckbj. For example, cancel and pay both true
            // shows only qxdd and fk.
            if (cancel) {
                btn_qxdd.setVisibility(View.VISIBLE);
            } else {
                btn_qxdd.setVisibility(View.GONE);
            }

            if (delete) {
                btn_scdd.setVisibility(View.VISIBLE);
            } else {
                btn_scdd.setVisibility(View.GONE);
            }

            if (pay) {
                btn_fk.setVisibility(View.VISIBLE);
            } else {
                btn_fk.setVisibility(View.GONE);
            }

            if (confirm) {
                btn_qrsh.setVisibility(View.VISIBLE);
            } else {
                btn_qrsh.setVisibility(View.GONE);
            }

            if (repledge) {
                btn_yjth.setVisibility(View.VISIBLE);
            } else {
                btn_yjth.setVisibility(View.GONE);
            }

            if (future) {
                btn_ckbj.setVisibility(View.VISIBLE);
            } else {
                btn_ckbj.setVisibility(View.GONE);
            }
        } else {
            // With all six flags false, only the footer and divider change here; the buttons keep
            // the states set by the reset above.
            rl_footer.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_order_number, jsonObject.optString("orderSn"));//订单号
        // A missing number gives just 件, since optString returns an empty string for an absent
        // key.
        helper.setText(R.id.tv_order_count, jsonObject.optString("number") + "件");//件数
        helper.setText(R.id.tv_order_status, jsonObject.optString("orderStatusText"));//订单状态

        // A missing or non-numeric price reads as 0, and zero shows a dash.
        double sum = jsonObject.optDouble("goodsPrice", 0);
        if (sum == 0) {
            helper.setText(R.id.tv_order_price, "—");//金额
        } else {
            // Only a nonzero price reaches this branch. The double is turned back into a string
            // and passed with 2 to Arith.round, then prefixed with ¥; for example, 1280.5 goes in
            // as "1280.5".
            helper.setText(R.id.tv_order_price, "¥" + Arith.round(sum + "", 2) + "");//金额
        }

        // 2 is full payment, 1 a down payment and 3 a deposit. Any other value clears the text
        // on this bind.
        if (jsonObject.optString("PayType").equals("2")) {
            // PayType is compared as a string, so a numeric 2 in the JSON matches as well, because
            // optString converts it to "2".
            helper.setText(R.id.tv_order_way, "全款支付");//支付方式
        } else if (jsonObject.optString("PayType").equals("1")) {
            helper.setText(R.id.tv_order_way, "订金支付");//支付方式
        } else if (jsonObject.optString("PayType").equals("3")) {
            helper.setText(R.id.tv_order_way, "押金支付");//支付方式
        } else {
            helper.setText(R.id.tv_order_way, "");//支付方式
        }
    }
}
