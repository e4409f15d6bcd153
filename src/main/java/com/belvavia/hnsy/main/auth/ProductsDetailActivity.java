/*
 * Hosts the product detail screen: it inflates a layout with a content_layout container and places
 * a ProductDetailFrag there. The productId, type and product_detail_entry extras are copied from
 * the launching Intent into the fragment's arguments. init depends on setContent having inflated
 * the layout, because it adds the fragment by that container id.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.main.frag.ProductDetailFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

public class ProductsDetailActivity extends BaseActivity {

    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    /**
     * Each of these three extras falls back to -1 when the Intent does not carry it, and -1 is
     * passed on to the fragment unchanged.
     */
    private int productId;
    private int type;
    private int product_detail_entry;

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_products_detail);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        Intent i = getIntent();
        productId = i.getIntExtra("productId", -1);
        type = i.getIntExtra("type", -1);
        product_detail_entry = i.getIntExtra("product_detail_entry",-1);
        // 加载详情页面
        ProductDetailFrag productDetailFrag = new ProductDetailFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        bundle.putInt("type", type);
        bundle.putInt("product_detail_entry", product_detail_entry);
        productDetailFrag.setArguments(bundle);
        // After recreation the FragmentManager restores the earlier fragment into content_layout,
        // so the check prevents a second copy; in that case the newly built fragment and its
        // arguments are discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.content_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, productDetailFrag).commit();
        }
    }

    /**
     * Does nothing; this screen makes no request of its own.
     */
    @Override
    public void loadData(int requestCode, String message, RequestMethod method) {

    }
}
