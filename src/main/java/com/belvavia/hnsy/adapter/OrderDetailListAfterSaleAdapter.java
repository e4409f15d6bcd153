/*
 * Binds one after-sale order line, held as a JSONObject, into an item_order row each time the list
 * binds a row. convert joins the stone, metal, size and weight fields into display text and shows
 * or hides the status badge and the side-stone block. It registers the delete and checkbox views
 * as child clicks for the hosting list. Nothing is kept between rows, so every view is set on each
 * bind and a recycled row shows no stale values.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.utils.Arith;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailListAfterSaleAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public OrderDetailListAfterSaleAdapter(List<JSONObject> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {

        final TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_order_pic_status =  helper.getView(R.id.tv_order_pic_status);
        // The badge shows only when status stringifies to "10", so a numeric 10 also matches; a
        // missing key hides it.
        if (item.has("status")&&item.optString("status").equals("10")) {
            tv_order_pic_status.setVisibility(View.VISIBLE);
        }else{
            tv_order_pic_status.setVisibility(View.GONE);
        }

        final ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        final LinearLayout ll_vice_stone = helper.getView(R.id.ll_vice_stone);
        final TextView tv_vice_stone = helper.getView(R.id.tv_vice_stone);
        helper.addOnClickListener(R.id.tv_delect);
        helper.addOnClickListener(R.id.cb_btn);

        final TextView tv_main_stone = helper.getView(R.id.tv_main_stone);
        final TextView tv_cz = helper.getView(R.id.tv_cz);
        final TextView tv_sc = helper.getView(R.id.tv_sc);
        final TextView tv_zz = helper.getView(R.id.tv_zz);

        // optString turns a JSON null into the text "null", and that is what each check filters
        // out. A missing key gives "" and still gets its suffix. For example, mainName "Ring",
        // mainCarat "0.5", mainColour null and mainClarity "VS1" give "Ring 0.5ct VS1".
        tv_main_stone.setText((item.optString("mainName").equals("null")? "" : item.optString("mainName") + " ") + (item.optString("mainCarat").equals("null")? "" : item.optString("mainCarat") + "ct ") + (item.optString("mainColour").equals("null")? "" : item.optString("mainColour") + " ") + (item.optString("mainClarity").equals("null")? "" : item.optString("mainClarity")));


        JSONArray json__array = item.optJSONArray("deputyInfoVOList");
        // A missing array and an empty one both hide the block. Otherwise the block is made
        // visible again, so a row recycled from a hidden state still shows it.
        if (json__array != null && json__array.length() != 0) {
            ll_vice_stone.setVisibility(View.VISIBLE);
            StringBuffer vice_stone = new StringBuffer();
            for (int i = 0; i < json__array.length(); i++) {
                JSONObject obj = json__array.optJSONObject(i);
                vice_stone.append((obj.optString("deputyName").equals("null")? "" : obj.optString("deputyName") + " ") + (obj.optString("deputyCarat").equals("null")? "" : obj.optString("deputyCarat") + "ct ") + (obj.optString("deputyNum").equals("null")? "" : obj.optString("deputyNum") + "粒    "));
                // Newlines go only between entries, so two side stones give two lines with no
                // trailing break.
                if (i != json__array.length() - 1) {
                    vice_stone.append("\n");
                }
            }
            tv_vice_stone.setText(vice_stone.toString());
        }else{
            ll_vice_stone.setVisibility(View.GONE);
        }

        String cz = item.optString("goldenColour").equals("null") ? "" : item.optString("goldenColour");
        String sc = item.optString("measure").equals("null") ? "" : item.optString("measure");
        String zz = item.optString("loadage").equals("null") ? "" :item.optString("loadage")+"g";
        tv_cz.setText(cz);
        tv_sc.setText(sc);
        tv_zz.setText(zz);

        // The raw price string goes to Arith.div with "1" and 2, and the result gets a ¥ prefix.
        tv_price.setText("¥" + Arith.div(item.optString("price"), "1", 2));

        Glide.with(mContext)
                .applyDefaultRequestOptions(BaesApplication.options)
                .load(item.optString("picUrl"))
                .into(iv_avatar);

    }

}
