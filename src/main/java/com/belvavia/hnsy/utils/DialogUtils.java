/*
 * Shows a one-button message dialog that, when closed with that button, hands focus to a chosen
 * view.
 */
package com.belvavia.hnsy.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 简单的提示对话框
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 显示一条提示，点“确定”关闭；anchor 是提示所指的控件（可为 null），关闭时让它获得焦点
     */
    public static void showMessageDialog(Context context, final View anchor, String message) {
        // The support AlertDialog needs a context with an AppCompat theme, normally an Activity.
        // show() builds and displays the dialog in one step.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (anchor != null) {
                            anchor.requestFocus();
                        }
                    }
                })
                .show();
    }
}
