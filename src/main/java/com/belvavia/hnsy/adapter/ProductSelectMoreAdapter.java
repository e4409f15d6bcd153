/*
 * Binds selectable product options, each a JSONObject, into item_product_select_more2 rows and
 * marks the selected one. The isSelete flag drives a check icon and the row's background colour.
 * Stone and metal fields are joined into text, and salesPrice is shown with a ¥ prefix. Selection
 * is read from the item on every bind, so changing the flag in the data and rebinding the row
 * updates its look.
 */
package com.belvavia.hnsy.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.utils.Arith;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSelectMoreAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Activity activity;

    /**
     * Callers must handle the JSONException this constructor declares.
     */
    public ProductSelectMoreAdapter(List<JSONObject> data, Activity activity) throws JSONException {
        super(R.layout.item_product_select_more2, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {

        final ImageView img_color = helper.getView(R.id.iv_triangle_check);
        RelativeLayout mItem_rl = helper.getView(R.id.rl_item);
        final TextView tv_main_stone = helper.getView(R.id.tv_main_stone);

        final LinearLayout ll_vice_stone = helper.getView(R.id.ll_vice_stone);
        final TextView tv_vice_stone = helper.getView(R.id.tv_vice_stone);

        final TextView tv_cz = helper.getView(R.id.tv_cz);
        final TextView tv_sc = helper.getView(R.id.tv_sc);
        final TextView tv_zz = helper.getView(R.id.tv_zz);
        TextView mItem_price = helper.getView(R.id.tv_price);
        //判断是否被选中
        if (item.optBoolean("isSelete")) {
            img_color.setVisibility(View.VISIBLE);
            mItem_rl.setBackgroundColor(Color.parseColor("#E3CA90"));
        } else {
            img_color.setVisibility(View.GONE);
            mItem_rl.setBackgroundColor(Color.parseColor("#E5E5E5"));
        }

        // Each field that is not JSON null is appended with its suffix, so "Ring", "0.5", null and
        // "VS1" give "Ring 0.5ct VS1".
        tv_main_stone.setText((item.optString("mainName").equals("null")? "" : item.optString("mainName") + " ") + (item.optString("mainCarat").equals("null")? "" : item.optString("mainCarat") + "ct ") + (item.optString("mainColour").equals("null")? "" : item.optString("mainColour") + " ") + (item.optString("mainClarity").equals("null")? "" : item.optString("mainClarity")));


        JSONArray json__array = item.optJSONArray("deputyInfoVOList");
        // A missing or empty array hides the side-stone block. Otherwise each entry is one line,
        // and newlines go only between entries.
        if (json__array != null && json__array.length() != 0) {
            ll_vice_stone.setVisibility(View.VISIBLE);
            StringBuffer vice_stone = new StringBuffer();
            for (int i = 0; i < json__array.length(); i++) {
                JSONObject obj = json__array.optJSONObject(i);
                vice_stone.append((obj.optString("deputyName").equals("null")? "" : obj.optString("deputyName") + " ") + (obj.optString("deputyCarat").equals("null")? "" : obj.optString("deputyCarat") + "ct ") + (obj.optString("deputyNum").equals("null")? "" : obj.optString("deputyNum") + "粒    "));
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

        String price = item.optString("salesPrice");
        // An empty or JSON-null salesPrice shows a rounded "0" instead, so every row carries a
        // price. The ¥ here is followed by a space.
        if (!TextUtils.isEmpty(price)&&!price.equals("null")) {
            mItem_price.setText("¥ " + Arith.round(price, 2));
        } else {
            mItem_price.setText("¥ " + Arith.round("0", 2));
        }
    }


}
