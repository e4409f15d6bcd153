/*
 * Binds each in-stock order line, a JSONObject, into an item_order_some row. convert builds a
 * one-line main-stone summary, a multi-line vice-stone block, the metal, size and weight fields,
 * three prices and the picture. Android's org.json returns the text "null" from optString for a
 * JSON null, so each field is compared against "null" and then shown as empty. Taps on tv_delect
 * and cb_btn go to the host's child-click listener, which decides what deleting or selecting does.
 */
package com.belvavia.hnsy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.utils.Arith;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 现货
 */
public class ConfirmOrderListXHAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * The context argument is not kept; convert loads images with the adapter's own mContext.
     */
    public ConfirmOrderListXHAdapter(List<JSONObject> data, Context context) {
        super(R.layout.item_order_some, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        ImageView iv = helper.getView(R.id.iv_avatar);

        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvDiscountPrice = helper.getView(R.id.tv_discount_price);
        TextView tvShouldPayPrice = helper.getView(R.id.tv_should_pay_price);
        LinearLayout viceStonelLout = helper.getView(R.id.ll_vice_stone);

        TextView tvViceStone = helper.getView(R.id.tv_vice_stone);

        //现货订单中部分可以点击删除按钮
        helper.addOnClickListener(R.id.tv_delect);
        //现货订单中部分可以点击选择按钮
        helper.addOnClickListener(R.id.cb_btn);


        //主石
        TextView tvMainStone = helper.getView(R.id.tv_main_stone);
        //成色
        TextView czTypeMsg = helper.getView(R.id.tv_cz);
        //手寸
        TextView scTypeMsg = helper.getView(R.id.tv_sc);
        //重量
        TextView zzTypeMsg = helper.getView(R.id.tv_zz);

        // Each present part carries its own trailing separator: mainName "A", mainCarat "0.3",
        // mainColour "F" and mainClarity "VS1" give "A 0.3ct F VS1", and a JSON-null part simply
        // drops out.
        String mainStone = item.optString("mainName").equals("null") ? "" : item.optString("mainName") + " ";
        String mainWeight = item.optString("mainCarat").equals("null") ? "" : item.optString("mainCarat") + "ct ";
        String mainColor = item.optString("mainColour").equals("null") ? "" : item.optString("mainColour") + " ";
        String mainSi = item.optString("mainClarity").equals("null") ? "" : item.optString("mainClarity");
        tvMainStone.setText(mainStone + mainWeight + mainColor + mainSi);


        JSONArray viceListArray = item.optJSONArray("deputyInfoVOList");
        // With a missing or empty deputyInfoVOList the whole vice-stone row is hidden.
        if (viceListArray != null && viceListArray.length() != 0) {
            viceStonelLout.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < viceListArray.length(); i++) {
                JSONObject viceObj = viceListArray.optJSONObject(i);

                // Same pattern per vice stone: deputyName "B", deputyCarat "0.05" and deputyNum
                // "12" yield "B 0.05ct 12粒" followed by padding spaces.
                String viceStone = viceObj.optString("deputyName").equals("null")?"":viceObj.optString("deputyName")+" ";
                String viceWeight = viceObj.optString("deputyCarat").equals("null")?"":viceObj.optString("deputyCarat")+"ct ";
                String viceNum = viceObj.optString("deputyNum").equals("null")?"":viceObj.optString("deputyNum")+"粒    ";

                buffer.append(viceStone +viceWeight+viceNum);


                // A newline goes between entries but not after the last, so two stones give
                // exactly two lines with no blank line below.
                if (i != viceListArray.length() - 1) {
                    buffer.append("\n");
                }
            }

            tvViceStone.setText(buffer.toString());

        } else {
            viceStonelLout.setVisibility(View.GONE);

        }

        String czTypeContent = item.optString("goldenColour").equals("null") ? "" : item.optString("goldenColour");
        String scTypeContent = item.optString("measure").equals("null") ? "" : item.optString("measure");
        // The g suffix is added only when loadage is not JSON null.
        String zzTypeContent = item.optString("loadage").equals("null") ? "" : item.optString("loadage") + "g";

        czTypeMsg.setText(czTypeContent);
        scTypeMsg.setText(scTypeContent);
        zzTypeMsg.setText(zzTypeContent);

        // Passing "1" as the divisor keeps the amount's value, with 2 given as the scale.
        tvPrice.setText("¥" + Arith.div(item.optString("price"), "1", 2));

        // conPrice feeds the discount view and discountPrice feeds the should-pay view; keep this
        // key-to-view mapping when editing.
        tvDiscountPrice.setText("¥" + Arith.div(item.optString("conPrice"), "1", 2));
        tvShouldPayPrice.setText("¥" + Arith.div(item.optString("discountPrice"), "1", 2));

        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(item.optString("picUrl")).into(iv);
    }


}
