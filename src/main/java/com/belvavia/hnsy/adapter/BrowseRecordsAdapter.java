package com.belvavia.hnsy.adapter;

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
 * Browsing-history rows. They share the item_my_collection layout with CollectionAdapter.
 */
public class BrowseRecordsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public BrowseRecordsAdapter( List<JSONObject> data ) {
        super(R.layout.item_my_collection,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // A missing key throws before the tv_delete and ll_jump listeners are registered, so taps
        // on those views in that row never reach the adapter.
        try {
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            // thumbnail(0.5f) shows a half-size preview while the full bitmap loads.
            Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options ).asBitmap().thumbnail(0.5f).load(item.getString("picUrl")).into(ivAvatar);
            helper.setText(R.id.tv_name, item.getString("name"));
            helper.setText(R.id.tv_size,item.getString("brief"));
            helper.setText(R.id.tv_price, "¥"+item.getString("retailPrice"));
            helper.addOnClickListener(R.id.tv_delete);
            helper.addOnClickListener(R.id.ll_jump);
        }catch (JSONException exception){
            exception.printStackTrace();
        }
    }
}
