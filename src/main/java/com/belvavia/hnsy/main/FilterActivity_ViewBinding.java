/*
 * Wires the filter screen's declared fields and its two button handlers to views found under a
 * root view, and undoes both on unbind. Each field lookup fails fast with a descriptive message if
 * its id is missing or has the wrong type. Both buttons route to the same onViewClicked, which
 * branches on the clicked view's id.
 */
package com.belvavia.hnsy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class FilterActivity_ViewBinding implements Unbinder {

	private FilterActivity target;

	/**
	 * Kept only so unbind can detach the listeners it installed.
	 */
	private View resetBtnView;
	private View okBtnView;

	public FilterActivity_ViewBinding(FilterActivity target) {

		// The decor view is used as the root, so views are searched across the whole window.
		this(target, target.getWindow().getDecorView());
	}

	public FilterActivity_ViewBinding(FilterActivity target, View view) {

		this.target = target;

		target.minCaratEt =
		                Utils.findRequiredViewAsType(view, R.id.min_carat_et, "field 'minCaratEt'", EditText.class);
		target.maxCaratEt =
		                Utils.findRequiredViewAsType(view, R.id.max_carat_et, "field 'maxCaratEt'", EditText.class);
		target.minMeasureEt =
		                Utils.findRequiredViewAsType(view, R.id.min_measure_et, "field 'minMeasureEt'", EditText.class);
		target.maxMeasureEt =
		                Utils.findRequiredViewAsType(view, R.id.max_measure_et, "field 'maxMeasureEt'", EditText.class);
		target.caratLayout =
		                Utils.findRequiredViewAsType(view, R.id.carat_layout, "field 'caratLayout'", LinearLayout.class);
		target.specificationLayout = Utils.findRequiredViewAsType(view,
		                R.id.specification_layout,
		                "field 'specificationLayout'",
		                LinearLayout.class);
		View clickView = Utils.findRequiredView(view, R.id.reset_btn, "method 'onViewClicked'");
		resetBtnView = clickView;
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// does not post the filter twice.
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {

				target.onViewClicked(clicked);
			}
		});
		clickView = Utils.findRequiredView(view, R.id.ok_btn, "method 'onViewClicked'");
		okBtnView = clickView;
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {

				target.onViewClicked(clicked);
			}
		});
	}

	/**
	 * A second call throws, because target is cleared on the first. After unbind, the activity's
	 * bound fields are null and must not be used.
	 */
	@Override
	public void unbind() {

		FilterActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.minCaratEt = null;
		target.maxCaratEt = null;
		target.minMeasureEt = null;
		target.maxMeasureEt = null;
		target.caratLayout = null;
		target.specificationLayout = null;

		resetBtnView.setOnClickListener(null);
		resetBtnView = null;
		okBtnView.setOnClickListener(null);
		okBtnView = null;
	}
}
