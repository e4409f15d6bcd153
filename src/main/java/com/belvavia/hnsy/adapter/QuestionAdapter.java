/*
 * Shows each JSONObject's question and answer in an item_question row. getString throws on a
 * missing key and the catch only logs, so the failing field and any field after it keep the
 * recycled row's text.
 */
package com.belvavia.hnsy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public QuestionAdapter(List<JSONObject> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {
        try {
            helper.setText(R.id.item_name, item.getString("question"));
            helper.setText(R.id.item_content, item.getString("answer"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
