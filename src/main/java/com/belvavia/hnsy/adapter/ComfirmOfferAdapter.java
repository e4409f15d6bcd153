/*
 * Binds each offer entry, a JSONObject, into a comfirm_offer_item row of a RecyclerView.
 * BaseQuickAdapter calls convert once per visible row with a recycled holder. convert fills the
 * product name, count and picture, and spreads the comma-separated specifications over four text
 * views. It then rebuilds one inflated storm_message view per entry of orderStones inside the
 * float layout and writes the gold weight, count and price totals. Because rows are reused, views
 * that a previous binding may have filled are cleared before being set, and taps on iv_show reach
 * the host through the adapter's child-click listener.
 */
package com.belvavia.hnsy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.main.user.ComfirmOfferActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.ViewUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComfirmOfferAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    /**
     * Created once from the activity in the constructor and reused for every stone view inflated
     * in convert.
     */
    private LayoutInflater inflater;
    private Activity activity;

    /**
     * The activity is kept only as the inflation context; the list goes straight to
     * BaseQuickAdapter as its data.
     */
    public ComfirmOfferAdapter(List<JSONObject> data, ComfirmOfferActivity activity) {
        super(R.layout.comfirm_offer_item, data);
        this.activity = activity;

        this.inflater = LayoutInflater.from(this.activity);

    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        ImageView iv = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCount = helper.getView(R.id.tv_count);

        helper.addOnClickListener(R.id.iv_show);

        tvName.setText(item.optString("goodsName"));
        // optInt yields 0 when number is missing or not numeric, so such a row shows x0.
        tvCount.setText("x" + item.optInt("number"));
        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(item.optString("picUrl")).into(iv);

        TextView czTypeMsg = helper.getView(R.id.tv_cz);
        TextView zsdxMsg = helper.getView(R.id.tv_zsdx);
        TextView ysMsg = helper.getView(R.id.tv_ys);
        TextView jdMsg = helper.getView(R.id.tv_jd);

        // Cleared first because a recycled holder still shows the previous row's specifications,
        // which a row with fewer parts would otherwise inherit.
        czTypeMsg.setText("");
        zsdxMsg.setText("");
        ysMsg.setText("");
        jdMsg.setText("");

        if (!item.has("specifications")) {
        } else if (item.isNull("specifications")) {
        } else {
            // Parts map by position: "a,b,c" fills the first three views and leaves the fourth
            // empty, and any fifth or later part has no case and is ignored. String.split drops
            // trailing empty parts, so "a,b," yields only two.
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

        QMUIFloatLayout floatLayout = helper.getView(R.id.qmuidemo_floatlayout);
        // Old children must go because the same float layout is reused across rows; without this,
        // stone views from earlier bindings would pile up.
        floatLayout.removeAllViews();
        JSONArray array = item.optJSONArray("orderStones");
        for (int i = 0; i < array.length(); i++) {
            // attachToRoot is false so the view takes the float layout's layout params without
            // being added yet; addView below attaches it once it is filled.
            final LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.storm_message, floatLayout, false);


            //序号：
            TextView numberTxt = itemView.findViewById(R.id.tv_number);
            //石头编号
            TextView stormNumberTxt = itemView.findViewById(R.id.tv_storm_number);
            //数量
            TextView stormCountTxt = itemView.findViewById(R.id.tv_storm_count);
            //形状
            TextView stormShapeTxt = itemView.findViewById(R.id.tv_storm_shape);
            //重量
            TextView stormWeightTxt = itemView.findViewById(R.id.tv_storm_weight);
            //颜色
            TextView stormColorTxt = itemView.findViewById(R.id.tv_storm_color);
            //净度：
            TextView stormCleanLinessTxt = itemView.findViewById(R.id.tv_storm_cleanLiness);


            // optString keeps a missing stone field from throwing and shows only its label.
            JSONObject zsObj = array.optJSONObject(i);

            // The sequence number is one-based: the first stone (i = 0) shows 1.
            ViewUtils.setText(numberTxt, "序号：" + (i + 1));
            ViewUtils.setText(stormNumberTxt, "石头编号：" + zsObj.optString("code"));
            ViewUtils.setText(stormCountTxt, "数量：" + zsObj.optString("num"));
            ViewUtils.setText(stormShapeTxt, "形状：" + zsObj.optString("shape"));
            ViewUtils.setText(stormWeightTxt, "重量：" + zsObj.optString("totalCarat"));
            ViewUtils.setText(stormColorTxt, "颜色：" + zsObj.optString("colour"));
            ViewUtils.setText(stormCleanLinessTxt, "净度：" + zsObj.optString("clarity"));

            floatLayout.addView(itemView);

        }
        // golden is shown as given with the gram suffix; a missing key leaves just the label and
        // suffix.
        ViewUtils.setText(helper.getView(R.id.tv_total_golden_weight), "总金量：" + item.optString("golden") + "克");
        ViewUtils.setText(helper.getView(R.id.tv_total_count), "数量合计：" + item.optString("mainNum"));
        // futurePrice goes through Arith.round with 2 as the number of decimals before the
        // currency suffix is added.
        ViewUtils.setText(helper.getView(R.id.tv_total_tag_price), "报价合计：" + Arith.round(item.optString("futurePrice"), 2) + "元");
    }
}
