/*
 * Binds each need-order JSON object to an item_need_order row with its order number, review status
 * and add time. It exposes the details and delete buttons through child-click events. The delete
 * button's visibility follows the numeric type field.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedOrderAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public NeedOrderAdapter(List<JSONObject> data) {
        super(R.layout.item_need_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject data) {
        // getString and getInt throw when a key is missing or of the wrong type. That skips every
        // later step for this row, including the click registrations, and only the stack trace is
        // printed.
        try {
            helper.setText(R.id.item_sn, data.getString("orderSn"));
            helper.setText(R.id.item_status, data.getString("orderStatusText"));
            helper.setText(R.id.item_time, data.getString("addTime"));

            // type replaces the server status text: 1 hides delete, while 2 and 3 show it. Any
            // other value keeps orderStatusText and leaves the delete button's visibility as it
            // was.
            int status = data.getInt("type");
            if (status == 1) {
                helper.setText(R.id.item_status, "待审核");
                helper.getView(R.id.item_del_btn).setVisibility(View.GONE);
            } else if (status == 2) {
                helper.setText(R.id.item_status, "审核通过");
                helper.getView(R.id.item_del_btn).setVisibility(View.VISIBLE);
            } else if (status == 3) {
                helper.setText(R.id.item_status, "审核未通过");
                helper.getView(R.id.item_del_btn).setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.item_time, data.getString("addTime"));

            helper.addOnClickListener(R.id.item_details_btn);
            helper.addOnClickListener(R.id.item_del_btn);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
