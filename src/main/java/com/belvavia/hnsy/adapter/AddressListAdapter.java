/*
 * Binds each address JSON object to an item_addrerss row: a default badge, the name, the phone and
 * one address line, plus a click hook on the edit button that the list's child-click listener
 * receives. A missing key stops the binding of that row at that point.
 */
package com.belvavia.hnsy.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Context context;

    public AddressListAdapter(List<JSONObject> data, Context context) {
        super(R.layout.item_addrerss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            if (item.getBoolean("isDefault")) {
                helper.getView(R.id.item_is_default).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_is_default).setVisibility(View.GONE);
            }

            helper.setText(R.id.item_name, item.getString("name"));
            helper.setText(R.id.item_phone, item.getString("tel"));
            // The four parts are joined with no separator, so province "A", city "B", county "C"
            // and detail "12" give "ABC12".
            helper.setText(R.id.item_address, item.getString("province") + item.getString("city") + item.getString("county") + item.getString("addressDetail"));
            helper.addOnClickListener(R.id.item_edit_btn);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
