/*
 * Assigns the classroom screen's title and WebView fields from a root view, failing if either id
 * is missing, and nulls them again on unbind.
 */
package com.belvavia.hnsy.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class KeTangActivity_ViewBinding implements Unbinder {

	private KeTangActivity target;

	public KeTangActivity_ViewBinding(KeTangActivity target) {

		this(target, target.getWindow().getDecorView());
	}

	public KeTangActivity_ViewBinding(KeTangActivity target, View view) {

		this.target = target;

		target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
		target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
	}

	/**
	 * A second call throws, because target is cleared on the first.
	 */
	@Override
	public void unbind() {

		KeTangActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.title = null;
		target.webView = null;
	}
}
