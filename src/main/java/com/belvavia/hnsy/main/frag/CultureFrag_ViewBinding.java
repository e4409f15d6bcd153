/*
 * Fills in the three views CultureFrag reads (back button, title and WebView) from the inflated
 * source; unbind nulls them again.
 */
package com.belvavia.hnsy.main.frag;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavia.hnsy.R;

public class CultureFrag_ViewBinding implements Unbinder {
    private CultureFrag target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested
     * class.
     */
    public CultureFrag_ViewBinding(CultureFrag target, View source) {
        this.target = target;

        target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_culture, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        CultureFrag target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBtn = null;
        target.title = null;
        target.webView = null;
    }
}
