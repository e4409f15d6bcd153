/*
 * Wires the views of an inflated layout into the fields of a UserFrag and sends clicks on the
 * tappable ones to the fragment. The constructor looks up each view by resource id, casts it to
 * the field's declared type and stores it on the target; for clickable views it also keeps its own
 * reference and attaches a click listener that calls the fragment's onViewClicked with the clicked
 * view. unbind reverses this: it nulls every field it set on the fragment, detaches the listeners
 * and drops its own references. It must be called at most once, after the constructor.
 */
package com.belvavia.hnsy.main.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belvavia.hnsy.R;

/**
 * Holds the fragment plus a second reference to every view that received a listener, because
 * unbind has to reach those views again to detach the listeners after the fragment's fields are
 * cleared.
 */
public class UserFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being populated; non-null from construction until unbind, where setting it to null
   * marks the binding as spent.
   */
  private UserFrag target;

  /**
   * Each ...View field below keeps the raw View found for a clickable id. These are kept
   * separately from the typed fields on the target, so listener removal in unbind does not depend
   * on the fragment's fields still being set.
   */
  private View ibHeadPortraitView;

  private View tvCheckAllOrderView;

  private View llWaitPayView;

  private View llWaitSendGoodsView;

  private View llLendGoodsView;

  private View llWaitReceiveGoodsView;

  private View llWaitTackGoodsView;

  private View llRequirementListView;

  private View rvCheckAllView;

  private View rvWdscView;

  private View rvWdshView;

  private View rvDzglView;

  private View rvWddjView;

  private View rvRzzlView;

  private View rvFpglView;

  private View rvLljlView;

  private View rvLxkfView;

  private View rvSzView;

  /**
   * Last clickable view found in the constructor; unbind detaches it last as well.
   */
  private View titleRightTextView;

  /**
   * source must be the root, or an ancestor, of views carrying every id looked up here. A missing
   * id, or a view of the wrong class, fails the lookup with an exception whose message includes
   * the quoted field description. In that case construction stops and the fragment is left with
   * only the fields assigned before the failure.
   */
  public UserFrag_ViewBinding(final UserFrag target, View source) {
    this.target = target;

    // Plain lookup-and-cast for a view that only needs a field and no listener; the same one-step
    // form is used for the ivOther, tv and title views further down.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Clickable views take two steps: first a lookup as a plain View, so the same object can be
    // stored for unbind and given a listener. The description mentions both the field and
    // onViewClicked, so a failure names every use of the id.
    view = Utils.findRequiredView(source, R.id.ib_head_portrait, "field 'ibHeadPortrait' and method 'onViewClicked'");
    // castView checks the found view against QMUIRadiusImageView before it is assigned. A layout
    // that declares a different widget for this id throws here instead of failing later inside the
    // fragment.
    target.ibHeadPortrait = Utils.castView(view, R.id.ib_head_portrait, "field 'ibHeadPortrait'", QMUIRadiusImageView.class);
    // Stored so unbind can clear this view's listener even after target.ibHeadPortrait has been
    // nulled.
    ibHeadPortraitView = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // fragment until unbind sets this listener to null. The debouncing base class ignores a
    // further click that arrives before the first has been handed on, including a click on a
    // different debounced view, so one tap cannot start onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view.
        // The fragment has to tell the sources apart by the view it receives, for example by its
        // id.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the head portrait: look up, cast to TextView, store the raw view, then
    // attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_check_all_order, "field 'tvCheckAllOrder' and method 'onViewClicked'");
    target.tvCheckAllOrder = Utils.castView(view, R.id.tv_check_all_order, "field 'tvCheckAllOrder'", TextView.class);
    tvCheckAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to rv_sz each clickable entry repeats the look-up, cast, store and listen
    // sequence. Only the id, the field and the target class (LinearLayout or RelativeLayout)
    // differ.
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    llWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_send_goods, "field 'llWaitSendGoods' and method 'onViewClicked'");
    target.llWaitSendGoods = Utils.castView(view, R.id.ll_wait_send_goods, "field 'llWaitSendGoods'", LinearLayout.class);
    llWaitSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lend_goods, "field 'llLendGoods' and method 'onViewClicked'");
    target.llLendGoods = Utils.castView(view, R.id.ll_lend_goods, "field 'llLendGoods'", LinearLayout.class);
    llLendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_receive_goods, "field 'llWaitReceiveGoods' and method 'onViewClicked'");
    target.llWaitReceiveGoods = Utils.castView(view, R.id.ll_wait_receive_goods, "field 'llWaitReceiveGoods'", LinearLayout.class);
    llWaitReceiveGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_tack_goods, "field 'llWaitTackGoods' and method 'onViewClicked'");
    target.llWaitTackGoods = Utils.castView(view, R.id.ll_wait_tack_goods, "field 'llWaitTackGoods'", LinearLayout.class);
    llWaitTackGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id is written with a capital R, ll_Requirement_list, and has to match the layout's id
    // exactly for the lookup to succeed.
    view = Utils.findRequiredView(source, R.id.ll_Requirement_list, "field 'llRequirementList' and method 'onViewClicked'");
    target.llRequirementList = Utils.castView(view, R.id.ll_Requirement_list, "field 'llRequirementList'", LinearLayout.class);
    llRequirementListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_check_all, "field 'rvCheckAll' and method 'onViewClicked'");
    target.rvCheckAll = Utils.castView(view, R.id.rv_check_all, "field 'rvCheckAll'", RelativeLayout.class);
    rvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivOther0 through ivOther8 are fetched between the clickable rows with no listener, so taps
    // on them reach onViewClicked only if the enclosing row handles the click.
    target.ivOther0 = Utils.findRequiredViewAsType(source, R.id.iv_other0, "field 'ivOther0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wdsc, "field 'rvWdsc' and method 'onViewClicked'");
    target.rvWdsc = Utils.castView(view, R.id.rv_wdsc, "field 'rvWdsc'", RelativeLayout.class);
    rvWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther1 = Utils.findRequiredViewAsType(source, R.id.iv_other1, "field 'ivOther1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wdsh, "field 'rvWdsh' and method 'onViewClicked'");
    target.rvWdsh = Utils.castView(view, R.id.rv_wdsh, "field 'rvWdsh'", RelativeLayout.class);
    rvWdshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther2 = Utils.findRequiredViewAsType(source, R.id.iv_other2, "field 'ivOther2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_dzgl, "field 'rvDzgl' and method 'onViewClicked'");
    target.rvDzgl = Utils.castView(view, R.id.rv_dzgl, "field 'rvDzgl'", RelativeLayout.class);
    rvDzglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther3 = Utils.findRequiredViewAsType(source, R.id.iv_other3, "field 'ivOther3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_wddj, "field 'rvWddj' and method 'onViewClicked'");
    target.rvWddj = Utils.castView(view, R.id.rv_wddj, "field 'rvWddj'", RelativeLayout.class);
    rvWddjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther4 = Utils.findRequiredViewAsType(source, R.id.iv_other4, "field 'ivOther4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_rzzl, "field 'rvRzzl' and method 'onViewClicked'");
    target.rvRzzl = Utils.castView(view, R.id.rv_rzzl, "field 'rvRzzl'", RelativeLayout.class);
    rvRzzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther5 = Utils.findRequiredViewAsType(source, R.id.iv_other5, "field 'ivOther5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_fpgl, "field 'rvFpgl' and method 'onViewClicked'");
    target.rvFpgl = Utils.castView(view, R.id.rv_fpgl, "field 'rvFpgl'", RelativeLayout.class);
    rvFpglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther6 = Utils.findRequiredViewAsType(source, R.id.iv_other6, "field 'ivOther6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_lljl, "field 'rvLljl' and method 'onViewClicked'");
    target.rvLljl = Utils.castView(view, R.id.rv_lljl, "field 'rvLljl'", RelativeLayout.class);
    rvLljlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther7 = Utils.findRequiredViewAsType(source, R.id.iv_other7, "field 'ivOther7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_lxkf, "field 'rvLxkf' and method 'onViewClicked'");
    target.rvLxkf = Utils.castView(view, R.id.rv_lxkf, "field 'rvLxkf'", RelativeLayout.class);
    rvLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOther8 = Utils.findRequiredViewAsType(source, R.id.iv_other8, "field 'ivOther8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_sz, "field 'rvSz' and method 'onViewClicked'");
    target.rvSz = Utils.castView(view, R.id.rv_sz, "field 'rvSz'", RelativeLayout.class);
    rvSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views only get fields; the fragment can read or change them, but no click on
    // them is forwarded by this binding.
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The title's right-hand text is the last clickable view bound, and the only clickable view
    // handled after the plain-field lookups for the back button, level and name.
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four count TextViews are assigned last. If any earlier required lookup throws, these
    // fields stay unset.
    target.tvCountXh = Utils.findRequiredViewAsType(source, R.id.tv_count_xh, "field 'tvCountXh'", TextView.class);
    target.tvCountYd = Utils.findRequiredViewAsType(source, R.id.tv_count_yd, "field 'tvCountYd'", TextView.class);
    target.tvCountJc = Utils.findRequiredViewAsType(source, R.id.tv_count_jc, "field 'tvCountJc'", TextView.class);
    target.tvCountXq = Utils.findRequiredViewAsType(source, R.id.tv_count_xq, "field 'tvCountXq'", TextView.class);
  }

  /**
   * Releases what the constructor set up, first the fragment's fields and then the listeners.
   * Calling it a second time, or on a binding whose constructor did not finish, throws rather than
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has the fragment
    // to work on.
    UserFrag target = this.target;
    // A null target means unbind already ran. Throwing here stops a repeated call from
    // dereferencing the stored views, which the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that a second call fails at the check above even if this
    // one throws partway through.
    this.target = null;

    // Every field assigned in the constructor is nulled, including the ones without listeners.
    // After this point, fragment code that reads these fields sees null and has to check for it.
    target.title = null;
    target.ibHeadPortrait = null;
    target.tvCheckAllOrder = null;
    target.llWaitPay = null;
    target.llWaitSendGoods = null;
    target.llLendGoods = null;
    target.llWaitReceiveGoods = null;
    target.llWaitTackGoods = null;
    target.llRequirementList = null;
    target.rvCheckAll = null;
    target.ivOther0 = null;
    target.rvWdsc = null;
    target.ivOther1 = null;
    target.rvWdsh = null;
    target.ivOther2 = null;
    target.rvDzgl = null;
    target.ivOther3 = null;
    target.rvWddj = null;
    target.ivOther4 = null;
    target.rvRzzl = null;
    target.ivOther5 = null;
    target.rvFpgl = null;
    target.ivOther6 = null;
    target.rvLljl = null;
    target.ivOther7 = null;
    target.rvLxkf = null;
    target.ivOther8 = null;
    target.rvSz = null;
    target.titleBackBtn = null;
    target.tvLevel = null;
    target.tv_name = null;
    target.titleRightText = null;
    target.tvCountXh = null;
    target.tvCountYd = null;
    target.tvCountJc = null;
    target.tvCountXq = null;

    // Setting each listener to null breaks the path from view to listener to fragment that the
    // anonymous classes created. Each view is then dropped from this binding so that it holds
    // nothing either.
    ibHeadPortraitView.setOnClickListener(null);
    ibHeadPortraitView = null;
    tvCheckAllOrderView.setOnClickListener(null);
    tvCheckAllOrderView = null;
    llWaitPayView.setOnClickListener(null);
    llWaitPayView = null;
    llWaitSendGoodsView.setOnClickListener(null);
    llWaitSendGoodsView = null;
    llLendGoodsView.setOnClickListener(null);
    llLendGoodsView = null;
    llWaitReceiveGoodsView.setOnClickListener(null);
    llWaitReceiveGoodsView = null;
    llWaitTackGoodsView.setOnClickListener(null);
    llWaitTackGoodsView = null;
    llRequirementListView.setOnClickListener(null);
    llRequirementListView = null;
    rvCheckAllView.setOnClickListener(null);
    rvCheckAllView = null;
    rvWdscView.setOnClickListener(null);
    rvWdscView = null;
    rvWdshView.setOnClickListener(null);
    rvWdshView = null;
    rvDzglView.setOnClickListener(null);
    rvDzglView = null;
    rvWddjView.setOnClickListener(null);
    rvWddjView = null;
    rvRzzlView.setOnClickListener(null);
    rvRzzlView = null;
    rvFpglView.setOnClickListener(null);
    rvFpglView = null;
    rvLljlView.setOnClickListener(null);
    rvLljlView = null;
    rvLxkfView.setOnClickListener(null);
    rvLxkfView = null;
    rvSzView.setOnClickListener(null);
    rvSzView = null;
    // The clear-then-null order matches the constructor's order. A view added to the constructor
    // with a listener needs a matching pair of lines here, or its listener keeps referencing the
    // fragment.
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
