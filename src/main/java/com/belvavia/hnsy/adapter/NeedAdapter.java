/*
 * Renders each NeedBean as an item_need row with a product image, a name-and-material line and a
 * main-stone line. It registers the edit and delete controls so taps reach the adapter's
 * child-click callback.
 */
package com.belvavia.hnsy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.bean.NeedBean;

import java.util.ArrayList;

public class NeedAdapter extends BaseQuickAdapter<NeedBean, BaseViewHolder> {

    /**
     * Used by Glide, which ties each image request to this context's lifecycle.
     */
    private Context context;

    public NeedAdapter(ArrayList<NeedBean> arrayList, Context context) {
        super(R.layout.item_need, arrayList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedBean item) {

        ImageView item_image = helper.getView(R.id.iv_image);
        // Loads a half-size thumbnail alongside the full bitmap, using the app-wide default
        // request options.
        Glide.with(context).applyDefaultRequestOptions(BaesApplication.options).asBitmap().thumbnail(0.5f).load(item.getPicUrl()).into(item_image);

        TextView item_name = helper.getView(R.id.item_name);
        // With no name, only the material shows; otherwise both appear, for example Ring and 18K
        // give Ring/18K.
        if (TextUtils.isEmpty(item.getName())) {
            item_name.setText(item.getMaterial());
        } else {
            item_name.setText(item.getName() + "/" + item.getMaterial());
        }

        TextView item_des = helper.getView(R.id.item_des);
        if (TextUtils.isEmpty(item.getMainStone())) {
            // Cleared explicitly so a reused row does not keep the previous item's main stone.
            item_des.setText("");
        } else {
            item_des.setText("主石：" + item.getMainStone());
        }

        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);

    }
}
