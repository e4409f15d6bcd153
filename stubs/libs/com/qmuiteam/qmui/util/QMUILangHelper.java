/*
 * Stand-in for QMUI 1.x: the one string check the app uses.
 */
package com.qmuiteam.qmui.util;

public class QMUILangHelper {
    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
