/*
 * Binds each mall product, a JSONObject, into an item_goods row with the picture, name, brief, a
 * retail-to-counter price range, stock and company style number. The context passed in drives the
 * Glide load.
 */
package com.belvavia.hnsy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.utils.Arith;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */
public class GoodsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private Context context;
    private int type;

    public GoodsAdapter(List<JSONObject> data, Context context, int type) {
        super(R.layout.item_goods, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        // All fields share one try block. Missing keys read as empty text, so every field of the
        // row is always set.
        try {
            //商品图片
            ImageView itemImage = helper.getView(R.id.item_image);
            // asBitmap decodes a still image, and thumbnail(0.5f) shows a half-resolution copy
            // first while the full image loads.
            Glide.with(context).applyDefaultRequestOptions(BaesApplication.options).asBitmap().thumbnail(0.5f).load(item.optString("picUrl")).into(itemImage);
            //名称
            helper.setText(R.id.item_name, item.optString("name"));
            //简介
            helper.setText(R.id.item_des, item.optString("brief"));
            //零售价-吊牌价
            helper.setText(R.id.item_price, item.has("retailPrice") && item.has("counterPrice") ? "¥" + Arith.round(item.getString("retailPrice"), 2) + " -¥" + Arith.round(item.getString("counterPrice"), 2) : "");
            //库存
            helper.setText(R.id.item_num, "库存：" + item.optString("number"));
            //公司款号
            helper.setText(R.id.item_company_number, "公司款号：" + item.optString("goodsSn"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
