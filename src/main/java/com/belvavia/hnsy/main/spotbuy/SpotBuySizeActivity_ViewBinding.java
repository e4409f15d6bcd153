/*
 * Binds the SpotBuySizeActivity layout to the activity's fields and click handling through
 * ButterKnife's Unbinder contract. The two-argument constructor looks up each view by id in the
 * given root and stores it in the matching activity field. Clicks from the subtract, add,
 * join-cart and pay-now views all go to the activity's single onViewClicked(View), which has to
 * tell them apart by the clicked view. The four clickable views are kept here so that unbind can
 * detach their listeners, and after unbind the binding cannot be used again.
 */
package com.belvavia.hnsy.main.spotbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class SpotBuySizeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as already cleared.
     */
    private SpotBuySizeActivity target;

    /**
     * Each of these four views is kept only so unbind can remove its click listener. The join-cart
     * and pay-now views have no field on the activity, so these are the only references to them.
     */
    private View subtractClick;
    private View addClick;
    private View joinShopCartClick;
    private View payNowClick;

    @UiThread
    public SpotBuySizeActivity_ViewBinding(SpotBuySizeActivity target) {
        // The window's decor view is the search root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotBuySizeActivity_ViewBinding(final SpotBuySizeActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'tvSubtract' and method 'onViewClicked'");
        target.tvSubtract = Utils.castView(view, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
        subtractClick = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        addClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.minCaratEt = Utils.findRequiredViewAsType(source, R.id.min_carat_et, "field 'minCaratEt'", EditText.class);
        target.maxCaratEt = Utils.findRequiredViewAsType(source, R.id.max_carat_et, "field 'maxCaratEt'", EditText.class);
        target.caratLayout = Utils.findRequiredViewAsType(source, R.id.carat_layout, "field 'caratLayout'", LinearLayout.class);
        target.specificationLayout = Utils.findRequiredViewAsType(source, R.id.specification_layout, "field 'specificationLayout'", LinearLayout.class);

        // This view and the pay-now view are wired for clicks only, and the activity holds no
        // field for either.
        view = Utils.findRequiredView(source, R.id.tv_join_shop_cart, "method 'onViewClicked'");
        joinShopCartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
        payNowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotBuySizeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call throw instead of
        // touching released views.
        this.target = null;

        target.title = null;
        target.tvCount = null;
        target.tvSubtract = null;
        target.tvAdd = null;
        target.minCaratEt = null;
        target.maxCaratEt = null;
        target.caratLayout = null;
        target.specificationLayout = null;

        // Removing the listeners stops the views from holding the anonymous listener classes,
        // which reference the activity.
        subtractClick.setOnClickListener(null);
        subtractClick = null;
        addClick.setOnClickListener(null);
        addClick = null;
        joinShopCartClick.setOnClickListener(null);
        joinShopCartClick = null;
        payNowClick.setOnClickListener(null);
        payNowClick = null;
    }
}
