/*
 * Binds saved goods to item_my_collection rows, with hooks on every row for selecting, opening and
 * deleting. In edit mode (isEdit true) each row shows a selection box whose check state comes from
 * isChecked. All binding sits in one try block, so both flags must be present for the row to be
 * filled.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏 适配器
 */

public class CollectionAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public CollectionAdapter( List<JSONObject> data ) {
        super(R.layout.item_my_collection,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // A missing isEdit or isChecked throws; the goods fields read as empty text when missing.
            if (item.getBoolean("isEdit")) {
                // The box is only shown in edit mode, but its listener is registered even while it
                // is hidden.
                helper.getView(R.id.cb_btn).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.cb_btn).setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.cb_btn);
            helper.addOnClickListener(R.id.ll_jump);
            ((CheckBox) helper.getView(R.id.tv_check)).setChecked(item.getBoolean("isChecked"));
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options ).asBitmap().thumbnail(0.5f).load(item.optString("picUrl")).into(ivAvatar);

            helper.setText(R.id.tv_name, item.optString("name"));
            helper.setText(R.id.tv_size,item.optString("brief"));
            helper.setText(R.id.tv_price, "¥"+item.optString("retailPrice"));
            helper.addOnClickListener(R.id.tv_delete);
        }catch (JSONException exception){
            exception.printStackTrace();
        }
    }
}
