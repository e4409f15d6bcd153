/*
 * Binds order-detail lines, each a JSONObject, into a row layout chosen by the caller, picking one
 * of two designs per row. When specifications is JSON null, the new design is filled from separate
 * stone, metal, size and weight fields. Otherwise the old design spreads the comma-separated
 * specifications string over six labels. The image and price are set before the branch because
 * both designs use them. refreshList stores the flag and rebinds every row.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;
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

public class OrderDetailListYDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private boolean size_show_type = false;

    public OrderDetailListYDAdapter(List<JSONObject> data, int res, boolean _type) {
        // The caller's layout must contain the views of both designs, because convert looks up
        // rl_old, ll_new, the price view and the image view for every row.
        super(res, data);
        size_show_type = _type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {

        RelativeLayout rl_old = helper.getView(R.id.rl_old);
        LinearLayout ll_new = helper.getView(R.id.ll_new);
        final ImageView iv_avatar = helper.getView(R.id.iv_avatar);

        TextView tv_price = helper.getView(R.id.tv_price);
        Glide.with(mContext)
                .applyDefaultRequestOptions(BaesApplication.options)
                .load(item.optString("picUrl"))
                .into(iv_avatar);
        // Without a usable price, the price view is cleared so a recycled row shows no old price.
        if (item.has("price")&&!item.optString("price").equals("null")) {
            tv_price.setText("¥" + Arith.round(item.optString("price"), 2));
        } else {
            tv_price.setText("");
        }
        // optString gives "null" for a JSON null, which selects the new design. A missing key
        // gives "", which falls to the old design.
        if ("null".equals(item.optString("specifications"))) {//新版
            // Each branch sets both containers because a recycled row may have shown the other
            // design.
            rl_old.setVisibility(View.GONE);
            ll_new.setVisibility(View.VISIBLE);
            TextView tv_order_pic_status =  helper.getView(R.id.tv_order_pic_status);
            if (item.has("status")&&item.optString("status").equals("10")) {
                tv_order_pic_status.setVisibility(View.VISIBLE);
            }else{
                tv_order_pic_status.setVisibility(View.GONE);
            }
            final LinearLayout ll_vice_stone = helper.getView(R.id.ll_vice_stone);
            final TextView tv_vice_stone = helper.getView(R.id.tv_vice_stone);
            // Only the new design registers delete and checkbox child clicks; the old design
            // registers ll_product instead.
            helper.addOnClickListener(R.id.tv_delect);
            helper.addOnClickListener(R.id.cb_btn);

            final TextView tv_main_stone = helper.getView(R.id.tv_main_stone);
            final TextView tv_cz = helper.getView(R.id.tv_cz);
            final TextView tv_sc = helper.getView(R.id.tv_sc);
            final TextView tv_zz = helper.getView(R.id.tv_zz);

            // Each field that is not JSON null is appended with its suffix. For example, "Ring",
            // "0.5", null and "VS1" give "Ring 0.5ct VS1".
            tv_main_stone.setText((item.optString("mainName").equals("null")? "" : item.optString("mainName") + " ") + (item.optString("mainCarat").equals("null")? "" : item.optString("mainCarat") + "ct ") + (item.optString("mainColour").equals("null")? "" : item.optString("mainColour") + " ") + (item.optString("mainClarity").equals("null")? "" : item.optString("mainClarity")));


            JSONArray json__array = item.optJSONArray("deputyInfoVOList");
            // A missing or empty side-stone array hides the block. Otherwise each entry becomes
            // one line, and newlines go only between entries.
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

        } else {
            rl_old.setVisibility(View.VISIBLE);
            ll_new.setVisibility(View.GONE);
            //老版
            final TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_cz = helper.getView(R.id.tv_cz_old);
            TextView tv_zsdx = helper.getView(R.id.tv_zsdx_old);
            TextView tv_ys = helper.getView(R.id.tv_ys_old);
            TextView tv_jd = helper.getView(R.id.tv_jd_old);
            TextView tv_zz = helper.getView(R.id.tv_zz_old);
            TextView tv_zs = helper.getView(R.id.tv_zs_old);
            helper.addOnClickListener(R.id.ll_product);

            TextView tv_order_pic_status =  helper.getView(R.id.tv_order_pic_status);
            if (item.has("status")&&item.optString("status").equals("10")) {
                tv_order_pic_status.setVisibility(View.VISIBLE);
            }else{
                tv_order_pic_status.setVisibility(View.GONE);
            }

            TextView tv_number = helper.getView(R.id.tv_number);
            tv_name.setText(item.optString("goodsName"));
            // optInt shows "x0" when number is missing or not numeric.
            tv_number.setText("x" + item.optInt("number"));
            // All six labels are cleared first, so a specifications string with fewer parts leaves
            // the remaining labels blank instead of showing a recycled row's text.
            tv_cz.setText("");
            tv_zsdx.setText("");
            tv_ys.setText("");
            tv_jd.setText("");
            tv_zz.setText("");
            tv_zs.setText("");
            // When the key is missing, parsing is skipped and every label stays blank.
            if (item.has("specifications")&&item.optString("specifications") != null) {
                // Parts fill labels by position, and parts past the sixth are ignored. split also
                // drops trailing empty parts. For example, "18K,0.3ct,G,,," yields three parts, so
                // tv_cz, tv_zsdx and tv_ys are filled and the others stay blank.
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
                        case 4:
                            tv_zz.setText(tagAray[4]);
                            break;
                        case 5:
                            tv_zs.setText(tagAray[5]);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Stores the new flag, then calls notifyDataSetChanged so every visible row goes through
     * convert again.
     */
    public void refreshList(boolean _type) {
        size_show_type = _type;
        notifyDataSetChanged();
    }
}
