/*
 * Binds browse-history goods to item_my_collection rows, each with a picture, name, brief text and
 * retail price, plus click hooks for deleting a record and opening its goods.
 */
package com.belvavia.hnsy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;

import java.util.List;

import org.json.JSONObject;

public class BrowseRecordsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public BrowseRecordsAdapter( List<JSONObject> data ) {
        super(R.layout.item_my_collection,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // A missing key reads as empty text, so every field and both listeners are always set.
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // thumbnail(0.5f) first shows a half-size version of the same bitmap while the full image
        // loads.
        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options ).asBitmap().thumbnail(0.5f).load(item.optString("picUrl")).into(ivAvatar);
        helper.setText(R.id.tv_name, item.optString("name"));
        helper.setText(R.id.tv_size,item.optString("brief"));
        // The price text is shown as received with no rounding, so "1999.5" becomes "¥1999.5".
        helper.setText(R.id.tv_price, "¥"+item.optString("retailPrice"));
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_jump);
    }
}
