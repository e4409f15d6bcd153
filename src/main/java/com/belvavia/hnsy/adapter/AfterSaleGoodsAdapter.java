/*
 * Binds goods rows in an after-sale flow: a check state with a selection box, a main-stone line,
 * an optional block of side stones, goldenColour, measure and loadage, a price and a picture. Each
 * text field treats the literal text "null" as empty and otherwise appends its unit or separator.
 * The optional hideCheck flag hides the selection box.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;
import android.widget.CheckBox;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleGoodsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Defaults to false, so the one-argument constructor always shows the selection box.
     */
    private boolean hideCheck = false;

    public AfterSaleGoodsAdapter(List<JSONObject> data) {
        super(R.layout.item_after_sale_goods,data);
    }

    public AfterSaleGoodsAdapter(List<JSONObject> data, boolean hideCheck) {
        super(R.layout.item_after_sale_goods,data);
        this.hideCheck = hideCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.addOnClickListener(R.id.cb_btn);

        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        LinearLayout llViceStone = helper.getView(R.id.ll_vice_stone);
        TextView tvViceStone = helper.getView(R.id.tv_vice_stone);

        helper.addOnClickListener(R.id.tv_delect);
        helper.addOnClickListener(R.id.cb_btn);

        TextView tvMainStone = helper.getView(R.id.tv_main_stone);
        TextView tvCz = helper.getView(R.id.tv_cz);
        TextView tvSc = helper.getView(R.id.tv_sc);
        TextView tvZz = helper.getView(R.id.tv_zz);

        // A missing isChecked throws and is printed, which leaves the checkbox in whatever state
        // the recycled row had, while the rest of the row still binds.
        try {
            ((CheckBox) helper.getView(R.id.tv_check)).setChecked(item.getBoolean("isChecked"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (hideCheck) {
            helper.getView(R.id.cb_btn).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.cb_btn).setVisibility(View.VISIBLE);
        }
        String mainStone = "";
        // The ternary groups after the equals test, so only values other than "null" get the
        // suffix, and a missing key gives an empty string plus the suffix. For example, "X",
        // "0.5", "F" and "VS1" become "X 0.5ct F VS1".
        String mainName =  item.optString("mainName").equals("null")?"":item.optString("mainName") +" ";
        String mainCarat =  item.optString("mainCarat").equals("null")?"":item.optString("mainCarat")+"ct ";
        String mainColour =  item.optString("mainColour").equals("null")?"":item.optString("mainColour")+" ";
        String mainClarity=  item.optString("mainClarity").equals("null")?"":item.optString("mainClarity");
        mainStone = mainName+mainCarat+mainColour+mainClarity;
        tvMainStone.setText(mainStone);


        JSONArray deputyInfoVOList = item.optJSONArray("deputyInfoVOList");
        // Side stones are listed one per line, with a newline between entries and none after the
        // last; an empty or missing array hides the block.
        if(deputyInfoVOList != null && deputyInfoVOList.length() != 0){
            llViceStone.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for ( int i = 0;i < deputyInfoVOList.length();i ++){
                JSONObject jsonObject = deputyInfoVOList.optJSONObject(i);
                String deputyName = jsonObject.optString("deputyName").equals("null")?"":jsonObject.optString("deputyName")+" ";
                String deputyCarat = jsonObject.optString("deputyCarat").equals("null")?"":jsonObject.optString("deputyCarat")+"ct ";
                // Each entry ends with the count, the 粒 unit and trailing spaces, e.g. "Y 0.02ct
                // 12粒    ".
                String deputyNum = jsonObject.optString("deputyNum").equals("null")?"":jsonObject.optString("deputyNum")+"粒    ";
                sb.append(deputyName + deputyCarat+deputyNum);
                if(i != deputyInfoVOList.length()-1){
                    sb.append("\n");
                }
            }

            tvViceStone.setText(sb.toString());
        }else {
            llViceStone.setVisibility(View.GONE);
        }

        String goldenColour =  item.optString("goldenColour").equals("null")?"":item.optString("goldenColour");
        String measure =  item.optString("measure").equals("null")?"":item.optString("measure");
        String loadage =  item.optString("loadage").equals("null")?"":item.optString("loadage")+"g";
        tvCz.setText(goldenColour);
        tvSc.setText(measure);
        tvZz.setText(loadage);
        // Arith.div with a divisor of 1 and a scale of 2 leaves the amount unchanged and only sets
        // its decimal places.
        tvPrice.setText("¥"+ Arith.div(item.optString("orderPrice"),"1",2));
        // The picture is loaded through Glide with the app-wide BaesApplication.options as the
        // default request options.
        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(item.optString("picUrl")).into(ivAvatar);
    }


}
