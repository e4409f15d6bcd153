/*
 * Connects MainActivity's @BindView fields to views in its layout and clears them again. Each
 * lookup goes through findRequiredViewAsType, so a missing id or a view of another type fails
 * during binding rather than at first use. unbind nulls every field it set and may run only once.
 */
package com.belvavia.hnsy.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Binds against the window's decor view, so views anywhere in the activity's layout are found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'tabProduct'", RadioButton.class);
    target.tabBrand = Utils.findRequiredViewAsType(source, R.id.tab_brand, "field 'tabBrand'", RadioButton.class);
    target.tvGwcCount = Utils.findRequiredViewAsType(source, R.id.tv_gwc_count, "field 'tvGwcCount'", TextView.class);
    target.tabCart = Utils.findRequiredViewAsType(source, R.id.tab_cart, "field 'tabCart'", RadioButton.class);
    target.tabUser = Utils.findRequiredViewAsType(source, R.id.tab_user, "field 'tabUser'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.group = null;
    target.tabProduct = null;
    target.tabBrand = null;
    target.tvGwcCount = null;
    target.tabCart = null;
    target.tabUser = null;
  }
}
