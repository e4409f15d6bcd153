/*
 * Binds each futures order line, a JSONObject, into an item_comfirm_order_yd row showing the name,
 * an x-prefixed count, the picture and up to four comma-separated specification parts. Taps on
 * ll_show go to the host's child-click listener.
 */
package com.belvavia.hnsy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;

import java.util.List;

import org.json.JSONObject;

/**
 * 期货
 */
public class ConfirmOrderListYDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public ConfirmOrderListYDAdapter(List<JSONObject> data) {
        super(R.layout.item_comfirm_order_yd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        ImageView iv = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCount = helper.getView(R.id.tv_count);

        helper.addOnClickListener(R.id.ll_show);

        tvName.setText(item.optString("goodsName"));
        // A missing or non-numeric number reads as 0 and shows as x0.
        tvCount.setText("x" + item.optInt("number"));

        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(item.optString("picUrl")).into(iv);

        TextView czTypeMsg = helper.getView(R.id.tv_cz);
        TextView zsdxMsg = helper.getView(R.id.tv_zsdx);
        TextView ysMsg = helper.getView(R.id.tv_ys);
        TextView jdMsg = helper.getView(R.id.tv_jd);

        // Reset before filling so a recycled row never keeps text from its previous binding when
        // specifications is missing, JSON null or has fewer parts.
        czTypeMsg.setText("");
        zsdxMsg.setText("");
        ysMsg.setText("");
        jdMsg.setText("");

        if (!item.has("specifications")) {
        } else if (item.isNull("specifications")) {
        } else {
            // Part i goes to the i-th view: "x,y" sets only the first two, and parts after the
            // fourth have no case.
            String[] typesMsg = item.optString("specifications").split(",");
            for (int i = 0; i < typesMsg.length; i++)
                switch (i) {
                    case 0:
                        czTypeMsg.setText(typesMsg[0]);
                        break;
                    case 1:
                        zsdxMsg.setText(typesMsg[1]);
                        break;
                    case 2:
                        ysMsg.setText(typesMsg[2]);
                        break;
                    case 3:
                        jdMsg.setText(typesMsg[3]);
                        break;
                }
        }

    }


}
