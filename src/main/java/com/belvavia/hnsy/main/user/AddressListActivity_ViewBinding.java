/*
 * Connects AddressListActivity's bound fields to views found by id and makes the add-address
 * button call the activity's onViewClicked(). The two-argument constructor does all lookups at
 * once. unbind reverses that work by clearing the fields and the button's listener, and after
 * unbind the binding cannot be used again.
 */
package com.belvavia.hnsy.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View addAddressBtnClick;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        // The decor view is the search root, so any id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'emptyImageView'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        // empty is bound as a plain View, so no type check is made for it.
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");

        View view;
        // The button has no field on the activity; it is kept in addAddressBtnClick only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.add_address_btn, "method 'onViewClicked'");
        addAddressBtnClick = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // double tap opens the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw the IllegalStateException above.
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyImageView = null;
        target.emptyText = null;
        target.empty = null;

        addAddressBtnClick.setOnClickListener(null);
        addAddressBtnClick = null;
    }
}
