/*
 * Binds each order-line JSON object to an item_order row. It sets a status badge, a main-stone
 * summary, a multi-line side-stone list, metal colour, size, weight, price and product image. Each
 * text part checks for JSON null, which optString renders as the string "null", and substitutes an
 * empty string. Non-empty parts carry their own trailing separator, so dropped parts leave no
 * double spaces. Taps on the delete control and the checkbox are delivered through the adapter's
 * child-click callback.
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

public class OrderDetailListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public OrderDetailListAdapter(List<JSONObject> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_order_pic_status = helper.getView(R.id.tv_order_pic_status);
        // The badge shows only for status "10". A numeric 10 matches too, since optString converts
        // it to that string.
        if (jsonObject.has("status") && jsonObject.optString("status").equals("10")) {
            tv_order_pic_status.setVisibility(View.VISIBLE);
        } else {
            tv_order_pic_status.setVisibility(View.GONE);
        }

        ImageView iv_avatar = helper.getView(R.id.iv_avatar);

        LinearLayout ll_vice_stone = helper.getView(R.id.ll_vice_stone);
        TextView tv_vice_stone = helper.getView(R.id.tv_vice_stone);
        helper.addOnClickListener(R.id.tv_delect);
        helper.addOnClickListener(R.id.cb_btn);

        TextView tv_main_stone = helper.getView(R.id.tv_main_stone);
        TextView tv_cz = helper.getView(R.id.tv_cz);
        TextView tv_sc = helper.getView(R.id.tv_sc);
        TextView tv_zz = helper.getView(R.id.tv_zz);
        String mainName;
        // The parts join with built-in spacing: Diamond, 0.5, D and VS1 give "Diamond 0.5ct D
        // VS1". A JSON null drops its part. An absent key instead yields an empty string plus the
        // separator, for example a bare "ct ".
        if (jsonObject.optString("mainName").equals("null")) {
            mainName = "";
        } else {
            mainName = jsonObject.optString("mainName") + " ";
        }
        String mainCarat;
        if (jsonObject.optString("mainCarat").equals("null")) {
            mainCarat = "";
        } else {
            mainCarat = jsonObject.optString("mainCarat") + "ct ";
        }
        String mainColour;
        if (jsonObject.optString("mainColour").equals("null")) {
            mainColour = "";
        } else {
            mainColour = jsonObject.optString("mainColour") + " ";
        }
        String mainClarity;
        if (jsonObject.optString("mainClarity").equals("null")) {
            mainClarity = "";
        } else {
            mainClarity = jsonObject.optString("mainClarity");
        }
        tv_main_stone.setText(mainName + mainCarat + mainColour + mainClarity);

        //副石
        JSONArray jsonArray = jsonObject.optJSONArray("deputyInfoVOList");
        // A missing or empty deputyInfoVOList hides the side-stone row.
        if (jsonArray != null && jsonArray.length() != 0) {
            ll_vice_stone.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            // Each entry becomes name, carat with ct, and count with 粒 plus padding. For example,
            // one entry with carat 0.1 and count 12 reads "0.1ct 12粒" followed by spaces.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                String deputyName;
                if (json.optString("deputyName").equals("null")) {
                    deputyName = "";
                } else {
                    deputyName = json.optString("deputyName") + " ";
                }
                String deputyCarat;
                if (json.optString("deputyCarat").equals("null")) {
                    deputyCarat = "";
                } else {
                    deputyCarat = json.optString("deputyCarat") + "ct ";
                }
                String deputyNum;
                if (json.optString("deputyNum").equals("null")) {
                    deputyNum = "";
                } else {
                    deputyNum = json.optString("deputyNum") + "粒    ";
                }
                stringBuffer.append(deputyName + deputyCarat + deputyNum);
                // Leaving out the separator after the last index keeps the text from ending in a
                // blank line; two entries give exactly two lines.
                if (i != jsonArray.length() - 1) {
                    stringBuffer.append("\n");
                }
            }
            tv_vice_stone.setText(stringBuffer.toString());
        } else {
            ll_vice_stone.setVisibility(View.GONE);
        }

        String cz;
        if (jsonObject.optString("goldenColour").equals("null")) {
            cz = "";
        } else {
            cz = jsonObject.optString("goldenColour");
        }
        String sc;
        if (jsonObject.optString("measure").equals("null")) {
            sc = "";
        } else {
            sc = jsonObject.optString("measure");
        }
        String zz;
        if (jsonObject.optString("loadage").equals("null")) {
            zz = "";
        } else {
            // Weight gets a g suffix, so loadage 3.2 shows 3.2g.
            zz = jsonObject.optString("loadage") + "g";
        }

        tv_cz.setText(cz);
        tv_sc.setText(sc);
        tv_zz.setText(zz);

        // The raw price string is passed to Arith.div with "1" and 2, and the result is prefixed
        // with ¥.
        tv_price.setText("¥" + Arith.div(jsonObject.optString("price"), "1", 2));

        //图片
        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(jsonObject.optString("picUrl")).into(iv_avatar);
    }
}
