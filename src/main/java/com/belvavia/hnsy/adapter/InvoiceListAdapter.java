/*
 * Binds each saved invoice title into an item_invoice_list row showing the taxpayer name and tax
 * code, and registers the update and delete buttons with the host's child-click listener.
 */
package com.belvavia.hnsy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public InvoiceListAdapter(List<JSONObject> data) {
        super(R.layout.item_invoice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        try {
            // getString throws when a key is absent, which skips every later step in the block,
            // including the button registrations for that row.
            helper.setText(R.id.item_taxpayer_name, item.getString("taxpayerName"));

            helper.setText(R.id.item_taxpayer_code, "税号：" + item.getString("taxpayerCode"));

            helper.addOnClickListener(R.id.item_update_btn);
            helper.addOnClickListener(R.id.item_delete_btn);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
