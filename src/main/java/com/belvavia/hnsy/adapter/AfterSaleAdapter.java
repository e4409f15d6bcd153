/*
 * Binds order rows in one of two list modes, chosen once by the constructor's orderType. Mode 0
 * shows ordinary orders with a single after-sale or trade-in button. Any other value shows
 * after-sale records whose action buttons come from the item's handleOption flags. Each bind first
 * registers click hooks on every button and on the row, then hides every action button, so a
 * recycled row starts clean before the branch decides what to show. Order number, count, status,
 * price and payment or after-sale type are filled from the JSON inside a try block, and the first
 * missing required key stops filling the rest of that row.
 */
package com.belvavia.hnsy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.utils.Arith;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime: 0 selects the order logic and any other value selects the
     * after-sale logic.
     */
    private int orderType;

    public AfterSaleAdapter(List<JSONObject> data, int orderType) {
        super(R.layout.item_after_sale,data);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // Listeners are registered on all buttons whatever their visibility, so the host tells
        // them apart by view id in its child-click handler.
        helper.addOnClickListener(R.id.QMUI_RBtn_sqsh);
        helper.addOnClickListener(R.id.QMUI_RBtn_cancel);
        helper.addOnClickListener(R.id.QMUI_RBtn_delete);
        helper.addOnClickListener(R.id.QMUI_RBtn_confirm);
        helper.addOnClickListener(R.id.QMUI_RBtn_reApply);
        helper.addOnClickListener(R.id.QMUI_RBtn_ship);
        helper.addOnClickListener(R.id.QMUI_RBtn_pay);
        helper.addOnClickListener(R.id.QMUI_RBtn_edit_ship);
        helper.addOnClickListener(R.id.ll_order_item);

        // These are reset before branching because rows are recycled and the else branch only
        // shows buttons whose flags are true.
        helper.getView(R.id.QMUI_RBtn_sqsh).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_cancel).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_delete).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_confirm).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_reApply).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_ship).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_pay).setVisibility(View.GONE);
        helper.getView(R.id.QMUI_RBtn_edit_ship).setVisibility(View.GONE);

        // Read for both modes but only used in the after-sale branch; a missing or non-object
        // value gives null.
        JSONObject handleOption = item.optJSONObject("handleOption");
        if (orderType == 0) {
            // optBoolean gives false for a missing key, so the has() checks below are what tell an
            // absent flag from a false one.
            final boolean hasAfter = item.optBoolean("hasAfter");
            final boolean hasTrade = item.optBoolean("hasTrade");

            final QMUIRoundButton qmuiRoundButton = helper.getView(R.id.QMUI_RBtn_sqsh);
            // With hasAfter true and no hasTrade key this ends true with the after-sale label;
            // with hasAfter true and hasTrade false it ends false.
            boolean iconVisible = false;
            if (item.has("hasAfter")) {
                if(hasAfter){
                    qmuiRoundButton.setText("申请售后");
                    iconVisible = true;
                }
            }
            // a present "hasTrade" flag decides on its own, overriding "hasAfter"
            if (item.has("hasTrade")) {
                if(hasTrade){
                    qmuiRoundButton.setText("以旧换新");
                    iconVisible = true;
                }else {
                    iconVisible = false;
                }
            }
            // When the sqsh button carries a label, ll_button is hidden; otherwise ll_button is
            // shown.
            if (iconVisible) {
                helper.getView(R.id.ll_button).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.ll_button).setVisibility(View.VISIBLE);
            }
            // In this mode the sqsh button is made visible whatever the flags are; only its text
            // and ll_button change with them.
            helper.getView(R.id.QMUI_RBtn_sqsh).setVisibility(View.VISIBLE);
            try {
                // getString throws on a missing key, so a missing orderSn skips count, status,
                // price and payment way for this row.
                helper.setText(R.id.tv_order_number, item.getString("orderSn"));
                helper.setText(R.id.tv_order_count, item.getString("number") + "件");
                helper.setText(R.id.tv_order_status, item.getString("orderStatusText"));
                // optDouble with a fallback of 0 gives 0 for a missing or non-numeric price, shown
                // as a dash. A fractional price keeps its fraction, e.g. 1999.5.
                double orderPrice = item.optDouble("orderPrice", 0);
                if(orderPrice == 0){
                    helper.setText(R.id.tv_order_price,"—");
                }else {
                    helper.setText(R.id.tv_order_price,"¥" + Arith.round(""+orderPrice,2));
                }

                // The key here is "PayType" with a capital P, unlike "payType" in the after-sale
                // branch. A missing value, one outside 1 to 3, or PayType 1 with an orderType other
                // than 2 or 4, leaves tv_order_way empty.
                helper.setText(R.id.tv_order_way,"");
                if (item.getString("PayType").equals("2")) {
                    helper.setText(R.id.tv_order_way,"全款(现货单)");
                }else if(item.getString("PayType").equals("1")){
                    if(item.optString("orderType").equals("2")){
                        helper.setText(R.id.tv_order_way,"订金(预订单)");
                    }else if(item.optString("orderType").equals("4")){
                        helper.setText(R.id.tv_order_way,"订金(需求单)");
                    }
                }else if(item.getString("PayType").equals("3")){
                    helper.setText(R.id.tv_order_way,"押金(借出单)");
                }

            } catch (JSONException exception) {
                exception.printStackTrace();
            }

        } else {
            // Counts the visible action buttons so the button bar can be hidden when none apply.
            int buttonNum = 0;
            // A missing handleOption acts as if every flag were false, which leaves every button
            // hidden and then hides the bar.
            if (handleOption == null) {
                handleOption = new JSONObject();
            }
            if(handleOption.optBoolean("cancel")){
                helper.getView(R.id.QMUI_RBtn_cancel).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_cancel).setVisibility(View.GONE);
            }
            if(handleOption.optBoolean("delete")){
                helper.getView(R.id.QMUI_RBtn_delete).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_delete).setVisibility(View.GONE);
            }
            if(handleOption.optBoolean("confirm")){
                helper.getView(R.id.QMUI_RBtn_confirm).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_confirm).setVisibility(View.GONE);
            }
            if(handleOption.optBoolean("reApply")){
                helper.getView(R.id.QMUI_RBtn_reApply).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_reApply).setVisibility(View.GONE);
            }
            if(handleOption.optBoolean("ship")){
                helper.getView(R.id.QMUI_RBtn_ship).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_ship).setVisibility(View.GONE);
            }
            if(handleOption.optBoolean("pay")){
                helper.getView(R.id.QMUI_RBtn_pay).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_pay).setVisibility(View.GONE);
            }
            if(handleOption.optBoolean("editShip")){
                helper.getView(R.id.QMUI_RBtn_edit_ship).setVisibility(View.VISIBLE);
                buttonNum ++;
            }else {
                helper.getView(R.id.QMUI_RBtn_edit_ship).setVisibility(View.GONE);
            }
            // For example, cancel and pay true give buttonNum 2 and a visible bar, while no true
            // flags give 0 and hide the bar.
            if(buttonNum == 0){
                helper.getView(R.id.ll_button).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.ll_button).setVisibility(View.VISIBLE);
            }
            // In this mode the labels are reused: the count label reads as order type and the way
            // label reads as after-sale type.
            helper.setText(R.id.tv_order_price_text,"售后金额：");
            helper.setText(R.id.tv_order_count_text,"订单类型：");
            helper.setText(R.id.tv_order_way_text,"售后方式：");

            try {
                helper.setText(R.id.tv_order_number, item.getString("orderSn"));
                // This is set first and then replaced by an order-type label when payType is 2 or
                // 3, or when it is 1 with orderType 2 or 4; other values keep the piece count.
                helper.setText(R.id.tv_order_count, item.getString("number") + "件");
                helper.setText(R.id.tv_order_status, item.getString("status"));
                String afterPrice = item.getString("afterPrice");
                // An empty afterPrice or the text "null" is rounded as "0" instead, and the result
                // is prefixed with "¥".
                helper.setText(R.id.tv_order_price,"¥" + Arith.round(TextUtils.isEmpty(afterPrice)|| afterPrice.equals("null") ?"0":item.getString("afterPrice"),2));

                // optInt returns 0 for a missing or non-numeric payType, and 0 matches none of the
                // branches.
                if (item.optInt("payType") == 2) {
                    helper.setText(R.id.tv_order_count,"现货单");
                }else if(item.optInt("payType") == 1){
                    if(item.optString("orderType").equals("2")){
                        helper.setText(R.id.tv_order_count,"预订单");
                    }else if(item.optString("orderType").equals("4")){
                        helper.setText(R.id.tv_order_count,"需求单");
                    }
                }else if(item.optInt("payType") == 3){
                    helper.setText(R.id.tv_order_count,"借出单");
                }


                // optString gives an empty string when afterType is missing, which matches no case
                // and leaves tv_order_way unchanged.
                String afterType = item.optString("afterType");

                // Only after-sale types 2 and 4 set this button's label; the other types leave its
                // text as it was.
                QMUIRoundButton qmuiRoundButton = helper.getView(R.id.QMUI_RBtn_pay);

                switch (afterType){
                    case "1":
                        helper.setText(R.id.tv_order_way,"仅退款");
                        break;
                    case "2":
                        helper.setText(R.id.tv_order_way,"换货");
                        qmuiRoundButton.setText("付款");
                        break;
                    case "3":
                        helper.setText(R.id.tv_order_way,"退货");
                        break;
                    case "4":
                        helper.setText(R.id.tv_order_way,"返修");
                        qmuiRoundButton.setText("付款");
                        break;
                    case "5":
                        helper.setText(R.id.tv_order_way,"以旧换新");
                        break;
                    case "6":
                        helper.setText(R.id.tv_order_way,"借出退还");
                        break;
                    case "7":
                        helper.setText(R.id.tv_order_way,"押金退还");
                        break;
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }


        }

    }
}
