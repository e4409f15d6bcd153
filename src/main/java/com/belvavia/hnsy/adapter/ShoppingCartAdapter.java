/*
 * Binds shopping-cart items, each a JSONObject, into a row layout chosen by the caller, in one of
 * two forms picked by classify. With classify 1 the row shows the stone, metal, size and weight
 * text, three prices and a checkbox driven by an integer checked field. That form greys the row
 * and disables the check area when status is 0. Any other classify shows the name, a quantity with
 * add and subtract controls, a boolean checked flag and up to four specification labels. Delete,
 * checkbox and the count controls are registered as child clicks for the hosting screen.
 */
package com.belvavia.hnsy.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ShoppingCartAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Fixed at construction. The layout passed with it must hold the view ids that the chosen form
     * looks up.
     */
    private int classify;

    /**
     * classify must be non-null, because it is unboxed into the int field.
     */
    public ShoppingCartAdapter(int res, List<JSONObject> data, Integer classify) {
        super(res, data);
        this.classify = classify;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {
        if (classify == 1) {
            final ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            final TextView priceTv = helper.getView(R.id.tv_price);
            final TextView discountPriceTv = helper.getView(R.id.tv_discount_price);
            final TextView shouldPayPriceTv = helper.getView(R.id.tv_should_pay_price);
            final LinearLayout product = helper.getView(R.id.ll_product);

            final CheckBox tv_check = helper.getView(R.id.tv_check);
            final RelativeLayout rlCheck = helper.getView(R.id.cb_btn);
            final LinearLayout ll_vice_stone = helper.getView(R.id.ll_vice_stone);
            final TextView tv_vice_stone = helper.getView(R.id.tv_vice_stone);
            helper.addOnClickListener(R.id.tv_delect);
            helper.addOnClickListener(R.id.cb_btn);

            final TextView tv_main_stone = helper.getView(R.id.tv_main_stone);
            final TextView tv_cz = helper.getView(R.id.tv_cz);
            final TextView tv_sc = helper.getView(R.id.tv_sc);
            final TextView tv_zz = helper.getView(R.id.tv_zz);

            // Each part is dropped when its field is JSON null. For example, "Ring", "0.5", null
            // and "VS1" join to "Ring 0.5ct VS1".
            String mainName = item.optString("mainName").equals("null") ? "" : item.optString("mainName") + " ";
            String mainCaratText = item.optString("mainCarat").equals("null") ? "" : item.optString("mainCarat") + "ct ";
            String mainColour = item.optString("mainColour").equals("null") ? "" : item.optString("mainColour") + " ";
            String mainClarity = item.optString("mainClarity").equals("null") ? "" : item.optString("mainClarity");
            tv_main_stone.setText(mainName + mainCaratText + mainColour + mainClarity);

            JSONArray json__array = item.optJSONArray("deputyInfoVOList");
            // A missing or empty array hides the side-stone block. Otherwise the entries are
            // joined one per line, with no trailing newline.
            if (json__array != null && json__array.length() != 0) {
                ll_vice_stone.setVisibility(View.VISIBLE);
                StringBuffer vice_stone = new StringBuffer();
                for (int i = 0; i < json__array.length(); i++) {
                    JSONObject obj = json__array.optJSONObject(i);
                    vice_stone.append((obj.optString("deputyName").equals("null") ? "" : obj.optString("deputyName") + " ") + (obj.optString("deputyCarat").equals("null") ? "" : obj.optString("deputyCarat") + "ct ") + (obj.optString("deputyNum").equals("null") ? "" : obj.optString("deputyNum") + "粒    "));
                    if (i != json__array.length() - 1) {
                        vice_stone.append("\n");
                    }
                }
                tv_vice_stone.setText(vice_stone.toString());
            } else {
                ll_vice_stone.setVisibility(View.GONE);
            }

            String cz = item.optString("goldenColour").equals("null") ? "" : item.optString("goldenColour");
            String sc = item.optString("measure").equals("null") ? "" : item.optString("measure");
            String zz = item.optString("loadage").equals("null") ? "" : item.optString("loadage") + "g";
            tv_cz.setText(cz);
            tv_sc.setText(sc);
            tv_zz.setText(zz);
            // checked is read as an int here. Any value other than 0 or 1 leaves the checkbox in
            // whatever state the recycled view had.
            if (item.optInt("checked") == 0) {
                tv_check.setChecked(false);
            } else if (item.optInt("checked") == 1) {
                tv_check.setChecked(true);
            }
            // price, conPrice and discountPrice go in that order to tv_price, tv_discount_price
            // and tv_should_pay_price. Each passes through Arith.div with "1" and 2.
            priceTv.setText("¥" + Arith.div(item.optString("price"), "1", 2));
            discountPriceTv.setText("¥" + Arith.div(item.optString("conPrice"), "1", 2));
            shouldPayPriceTv.setText("¥" + Arith.div(item.optString("discountPrice"), "1", 2));
            // optInt defaults to 0, so a missing status also greys the row and blocks the check
            // area. Every other value restores white and clickability, which recycled rows need.
            if (item.optInt("status") == 0) {
                product.setBackgroundColor(Color.parseColor("#E5E5E5"));
                rlCheck.setClickable(false);
            } else {
                product.setBackgroundColor(Color.parseColor("#ffffff"));
                rlCheck.setClickable(true);
            }
            rlCheck.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .applyDefaultRequestOptions(BaesApplication.options)
                    .load(item.optString("picUrl"))
                    .into(iv_avatar);

        } else {
            final ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            final TextView nameTv = helper.getView(R.id.tv_name);
            final TextView priceTv = helper.getView(R.id.tv_price);
            final TextView delectTv = helper.getView(R.id.tv_delect);
            // The delete label text is reset on every bind.
            delectTv.setText("删除");
            final CheckBox tv_check = helper.getView(R.id.tv_check);
            final RelativeLayout rlCheck = helper.getView(R.id.cb_btn);
            helper.addOnClickListener(R.id.tv_delect);
            helper.addOnClickListener(R.id.cb_btn);

            final LinearLayout editLl = helper.getView(R.id.ll_count);
            final TextView countTv = helper.getView(R.id.et_count);
            // The adapter only displays number. A count change has to be written into the item and
            // rebound before it shows.
            helper.addOnClickListener(R.id.ll_show);
            helper.addOnClickListener(R.id.tv_subtract);
            helper.addOnClickListener(R.id.tv_add);

            countTv.setText(item.optInt("number") + "");

            // In this form checked is read as a boolean, and a missing key gives false.
            if (item.optBoolean("checked")) {
                tv_check.setChecked(true);
            } else {
                tv_check.setChecked(false);
            }
            editLl.setVisibility(View.VISIBLE);

            priceTv.setText("¥" + Arith.round(item.optString("price"), 2));
            rlCheck.setVisibility(View.VISIBLE);
            nameTv.setText(item.optString("goodsName"));
            delectTv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .applyDefaultRequestOptions(BaesApplication.options)
                    .load(item.optString("picUrl"))
                    .into(iv_avatar);
            TextView tv_cz = helper.getView(R.id.tv_cz);
            TextView tv_zsdx = helper.getView(R.id.tv_zsdx);
            TextView tv_ys = helper.getView(R.id.tv_ys);
            TextView tv_jd = helper.getView(R.id.tv_jd);
            // The four labels are cleared first, so a specifications string with fewer parts
            // leaves the remaining labels blank.
            tv_cz.setText("");
            tv_zsdx.setText("");
            tv_ys.setText("");
            tv_jd.setText("");
            // isNull is true for both a missing key and JSON null, and either case leaves all four
            // labels blank. Only the first four comma-separated parts are shown, so
            // "18K,0.3ct,G,VS1,3g" drops "3g".
            if (!item.isNull("specifications")) {
                String[] tagAray = item.optString("specifications").split(",");
                for (int i = 0; i < tagAray.length; i++) {

                    switch (i) {
                        case 0:
                            tv_cz.setText(tagAray[0]);
                            break;
                        case 1:
                            tv_zsdx.setText(tagAray[1]);
                            break;
                        case 2:
                            tv_ys.setText(tagAray[2]);
                            break;
                        case 3:
                            tv_jd.setText(tagAray[3]);
                            break;

                    }


                }
            }
        }
    }

}
