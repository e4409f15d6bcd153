/*
 * Writes error-level Logcat entries under one fixed tag; a null message is logged as "null".
 */
package com.belvavia.hnsy.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "hnsy";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
