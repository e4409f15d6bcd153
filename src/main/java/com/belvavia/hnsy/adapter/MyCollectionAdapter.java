/*
 * Shows MyCollectionBean entries in a row layout chosen by the caller, with a check view for edit
 * mode. The isShow flag, switched by refreshList(Boolean), decides on every binding whether the
 * check view is visible. refreshList(List) replaces the data.
 */
package com.belvavia.hnsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.bean.MyCollectionBean;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionBean, BaseViewHolder> {

    private final int entry;
    private List<MyCollectionBean> data;

    /**
     * Edit-mode flag read in each convert call; it starts false, so rows first appear without the
     * check view.
     */
    private Boolean isShow = false;

    public MyCollectionAdapter(int layoutResId, List<MyCollectionBean> data, int entry) {
        super(layoutResId, data);
        this.data = data;
        this.entry = entry;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionBean item) {
        TextView tvCheck = helper.getView(R.id.tv_check);
        // 选框不可点击
        tvCheck.setEnabled(false);
        if (entry == 2) {
            // 不显示选框
            tvCheck.setVisibility(View.GONE);
        }
        // 编辑状态下显示选框
        if (isShow) {
            tvCheck.setVisibility(View.VISIBLE);
        } else {
            tvCheck.setVisibility(View.GONE);
        }
        //设置名称
        helper.setText(R.id.tv_name, item.getOne());
        //设置尺寸
        helper.setText(R.id.tv_size, item.getTwo());
        //设置价格
        helper.setText(R.id.tv_price, "¥ " + item.getThree());

        String icon = item.getAvatarUrl();
        // The avatar URL from the bean is loaded with the application-wide default request
        // options.
        Glide.with(mContext).applyDefaultRequestOptions(BaesApplication.options).load(icon).into((ImageView) helper.getView(R.id.iv_avatar));
    }

    /**
     * Keeps the local data field pointing at the same list that setNewData hands to the base
     * adapter.
     */
    public void refreshList(List<MyCollectionBean> list) {
        data = list;
        setNewData(list);
    }

    /**
     * notifyDataSetChanged rebinds every row, so all check views follow the new flag at once.
     */
    public void refreshList(Boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }
}
