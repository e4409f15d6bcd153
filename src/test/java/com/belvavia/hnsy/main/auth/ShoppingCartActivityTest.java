/*
 * Logs in, fills both carts through BuyingTest and builds a goods page by hand, then waits for its
 * cart badge. It opens the cart and checks that the tab titles carry the spot and booking counts.
 * Deleting a booking row must reduce both the list and the booking tab's count by one.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.shoppingcart.BuyingTest;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job: the cart screen opened from a goods page (ShoppingCartActivity): tab counts follow a delete. */
public class ShoppingCartActivityTest extends BuyingTest {

    @Test
    public void cartFromGoodsPageCountsFollowADelete() {
        logIn();
        fillCarts();
        // 商品页（如 BookFrag 打开它）；窗口先显示，onResume 时的布局便排在网络应答之前，如同真机
        ActivityController<ProductsDetailActivity> page = Robolectric.buildActivity(ProductsDetailActivity.class,
                new Intent().putExtra("type", 2).putExtra("productId", 201).putExtra("product_detail_entry", 2));
        ProductsDetailActivity goods = page.create().start().postCreate(null).visible().get();
        page.resume();
        // The badge of 5 is the total of the two tab counts checked below, 2 plus 3.
        waitUntil("badge", () -> "5".equals(((TextView) goods.findViewById(R.id.tv_gwc_count)).getText().toString()));
        click(goods.findViewById(R.id.ll_product_gwc));
        ShoppingCartActivity cart = next(goods, ShoppingCartActivity.class);
        QMUITabSegment tabs = cart.findViewById(R.id.tabSegment);
        waitUntil("tab counts", () -> tab(tabs, 0).equals("现货(2)") && tab(tabs, 1).equals("预订(3)"));

        click(tabs.getChildAt(1));
        ViewPager pager = cart.findViewById(R.id.contentViewPager);
        View yd = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = yd.findViewById(R.id.recycler_view);
        // The booking list is awaited after the tab click, because the page is filled from its own
        // reply.
        waitUntil("YD list", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0).findViewById(R.id.tv_delect));
        // Delete asks for confirmation, and nothing is removed until the dialog's confirm button
        // is clicked.
        clickInDialog("确定");
        waitUntil("YD delete", () -> list.getAdapter().getItemCount() == 1 && tab(tabs, 1).equals("预订(2)"));
    }

    private static String tab(QMUITabSegment tabs, int index) {
        // Returns an empty string while the tab does not exist yet, so the waits above keep
        // polling instead of failing on a missing child.
        return tabs.getChildCount() <= index ? "" : ((TextView) tabs.getChildAt(index)).getText().toString();
    }
}
