/*
 * Binds BottomSheetBean items to rows built from the caller's layout id and writes each bean's
 * content into tv_name.
 */
package com.belvavia.hnsy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.bean.BottomSheetBean;

import java.util.List;

public class BottomSheetAdapter extends BaseQuickAdapter<BottomSheetBean, BaseViewHolder> {

    /**
     * The same list that is passed to the base adapter; refreshList keeps the two in step.
     */
    private List<BottomSheetBean> data;

    public BottomSheetAdapter(int layoutResId, List<BottomSheetBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomSheetBean item) {

        TextView tvProductName = (TextView) helper.getView(R.id.tv_item_product_name);
        TextView tvProductPrice = (TextView) helper.getView(R.id.tv_item_product_price);
        ImageView ivTriangleCheck = (ImageView) helper.getView(R.id.iv_triangle_check);


        helper.setText(R.id.tv_name, item.getContent());
    }

    /**
     * Replaces the held list and hands it to setNewData, which swaps the adapter's data and
     * redraws the list.
     */
    public void refreshList(List<BottomSheetBean> dataList) {
        this.data = dataList;
        setNewData(dataList);
    }
}
