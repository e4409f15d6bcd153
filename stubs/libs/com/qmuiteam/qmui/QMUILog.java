/*
 * Stand-in for QMUI 1.x: its logger. Writes to Android's log.
 */
package com.qmuiteam.qmui;

import android.util.Log;

public class QMUILog {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
