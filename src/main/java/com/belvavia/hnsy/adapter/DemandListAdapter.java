/*
 * Binds each demand record, a JSONObject, into an item_need_order_detail row of labelled text
 * fields, one picture and a divider line. Every text field falls back to 无 when its value is
 * missing, empty or JSON null. The adapter keeps its own reference to the list it was built with
 * and uses that list's size to find the last row, whose divider is hidden.
 */
package com.belvavia.hnsy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 需求
 */
public class DemandListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * The same list object given to BaseQuickAdapter; it is read only for its size when deciding
     * the divider.
     */
    private List<JSONObject> data;

    public DemandListAdapter(List<JSONObject> data) {
        super(R.layout.item_need_order_detail, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView tvPm = helper.getView(R.id.tv_pm);
        TextView tvKh = helper.getView(R.id.tv_kh);
        TextView tvCz = helper.getView(R.id.tv_cz);
        TextView tvZs = helper.getView(R.id.tv_zs);
        TextView tvYs = helper.getView(R.id.tv_ys);
        TextView tvJd = helper.getView(R.id.tv_jd);
        TextView tvSc = helper.getView(R.id.tv_sc);
        TextView tvSl = helper.getView(R.id.tv_sl);

        // optString returns "" for a missing key and "null" for a JSON null, so both checks are
        // needed: a null name gives 品名：无, and name "X" gives 品名：X.
        tvPm.setText("品名：" + (item.optString("name").equals("null") || TextUtils.isEmpty(item.optString("name")) ? "无" : item.optString("name")));
        tvKh.setText("款号：" + (item.optString("code").equals("null") || TextUtils.isEmpty(item.optString("code")) ? "无" : item.optString("code")));
        tvCz.setText("材质：" + (item.optString("texture").equals("null") || TextUtils.isEmpty(item.optString("texture")) ? "无" : item.optString("texture")));
        tvZs.setText("主石：" + (item.optString("stoneSize").equals("null") || TextUtils.isEmpty(item.optString("stoneSize")) ? "无" : item.optString("stoneSize")));
        tvYs.setText("颜色：" + (item.optString("colour").equals("null") || TextUtils.isEmpty(item.optString("colour")) ? "无" : item.optString("colour")));
        tvJd.setText("净度：" + (item.optString("clarity").equals("null") || TextUtils.isEmpty(item.optString("clarity")) ? "无" : item.optString("clarity")));
        tvSc.setText("手寸：" + (item.optString("measure").equals("null") || TextUtils.isEmpty(item.optString("measure")) ? "无" : item.optString("measure")));
        tvSl.setText("数量：" + (item.optString("number").equals("null") || TextUtils.isEmpty(item.optString("number")) ? "无" : item.optString("number")));
        helper.setText(R.id.tv_remark, "备注：" + (item.optString("remark").equals("null") || TextUtils.isEmpty(item.optString("remark")) ? "无" : item.optString("remark")));


        ImageView iv = helper.getView(R.id.iv_pic);

        // Taps on the picture reach the host through the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_pic);
        JSONArray picArray = item.optJSONArray("pic");
        // Only the first picture is used; without a pic array, Glide receives a null model.
        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(picArray == null ? null : picArray.opt(0)).into(iv);

        View line = helper.getView(R.id.line);
        // With three rows, position 2 equals size 3 minus 1, so only that row hides its divider;
        // the else branch restores the divider on recycled holders that last showed the final row.
        if (helper.getAdapterPosition() == data.size() - 1) {
            line.setVisibility(View.GONE);

        } else {
            line.setVisibility(View.VISIBLE);

        }

    }
}
