package com.belvavia.hnsy.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiamondClassroomAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public DiamondClassroomAdapter(List<JSONObject> data) {
        super(R.layout.diamond_class_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        // title is read with getString, which throws when the key is absent. In that case the
        // exception is printed and the text view is cleared.
        try {
            ((TextView) helper.getView(R.id.diamond_classroom_content)).setText(item.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
            ((TextView) helper.getView(R.id.diamond_classroom_content)).setText("");
        }

    }

}
