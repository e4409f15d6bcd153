/*
 * Stand-in for QMUI 1.x: a dialog built either as a list of menu items or from a layout.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Makes plain platform dialogs with no title bar; neither builder here can add the title or action
 * buttons that QMUI's dialog builders offer.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A column of items; tapping one calls the listener with its index. */
    public static class MenuDialogBuilder {
        private final Context context;
        private String[] items;
        private DialogInterface.OnClickListener listener;

        public MenuDialogBuilder(Context context) {
            this.context = context;
        }

        public MenuDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public QMUIDialog create(int themeResId) {
            final QMUIDialog dialog = new QMUIDialog(context, themeResId);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.BLACK);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
                list.addView(item);
            }
            dialog.setContentView(list);
            return dialog;
        }
    }

    /** Shows the given layout; its views can be looked up with dialog.findViewById right away. */
    public static class CustomDialogBuilder {
        private final Context context;
        private int layoutResId;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public QMUIDialog create() {
            // Theme 0 leaves the context's default dialog theme, whereas QMUI's create() without
            // an argument applies its own dialog style.
            QMUIDialog dialog = new QMUIDialog(context, 0);
            dialog.setContentView(layoutResId);
            return dialog;
        }
    }
}
