/*
 * Shows short or long toasts through the application context, so callers need no activity at hand
 * and the toast holds on to none.
 */
package com.belvavia.hnsy.utils;

import android.widget.Toast;

import com.belvavia.hnsy.base.BaesApplication;

/**
 * 用 Application 的 Context 弹 Toast
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(BaesApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(BaesApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
