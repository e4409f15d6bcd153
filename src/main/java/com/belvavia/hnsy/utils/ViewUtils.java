/*
 * Sets server text on text views and edit texts, passing it through clean() first in both cases.
 */
package com.belvavia.hnsy.utils;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 显示服务器给的文字：null 或 "null"（JSON 的空值经 optString 得到的文字）显示为空
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static void setText(TextView textView, String text) {
        textView.setText(clean(text));
    }

    public static void setTextET(EditText editText, String text) {
        editText.setText(clean(text));
    }

    private static String clean(String text) {
        // Only the exact lowercase "null" is blanked; "NULL" or " null" are shown as they are.
        return text == null || "null".equals(text) ? "" : text;
    }
}
