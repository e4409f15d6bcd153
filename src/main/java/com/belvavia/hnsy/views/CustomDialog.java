/*
 * Builds a confirmation dialog entirely in code when it is first created, from values set
 * beforehand through chained setters. Each setter only stores a field and onCreate reads them
 * once, so they must be called before show() to take effect. Empty button labels fall back to
 * defaults, an empty title hides the title row, and isSingle decides whether the cancel button and
 * its divider are added. Button taps go to the listener when one is set and otherwise just dismiss
 * the dialog.
 */
package com.belvavia.hnsy.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavia.hnsy.R;

/**
 * 确认对话框：标题、内容、底部“取消 / 确定”两个按钮（setSingle(true) 时只有确定）。
 * 用法：new CustomDialog(ctx).setMessage(..).setTitle(..).setPositive(..).setNegtive(..)
 * .setSingle(false).setOnClickBottomListener(..).show()
 */
public class CustomDialog extends Dialog {

    private String title;
    private String message;
    private String positive;
    private String negtive;
    /**
     * False by default, so both buttons are shown unless setSingle(true) is called.
     */
    private boolean isSingle = false;
    /**
     * When set, taps no longer dismiss the dialog on their own; the listener has to call dismiss()
     * itself.
     */
    private OnClickBottomListener onClickBottomListener;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked; the back key can still cancel the dialog, because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Keeps the dialog at least 280dp wide even when the title and message are short.
        root.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(context.getResources().getColor(R.color.color_33));
        titleTv.setPadding(dp(16), dp(20), dp(16), 0);
        // An empty or null title removes the row entirely rather than leaving its top padding
        // behind.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        root.addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setTextColor(context.getResources().getColor(R.color.color_66));
        messageTv.setPadding(dp(16), dp(16), dp(16), dp(20));
        // The message is not checked; a null message shows an empty, padded row.
        messageTv.setText(message);
        root.addView(messageTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.color_e1));
        // The divider is 1 raw pixel tall, not converted from dp.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        // Empty or null labels fall back to the default cancel and confirm texts.
        TextView negtiveBn = button(context, TextUtils.isEmpty(negtive) ? "取消" : negtive, R.color.color_66);
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                } else {
                    dismiss();
                }
            }
        });
        TextView positiveBn = button(context, TextUtils.isEmpty(positive) ? "确定" : positive, R.color.theme);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                } else {
                    dismiss();
                }
            }
        });
        if (!isSingle) {
            // Zero width with weight 1 gives each button an equal share of the row, with the 1 px
            // column line between them.
            bottom.addView(negtiveBn, new LinearLayout.LayoutParams(0, dp(48), 1));
            View columnLine = new View(context);
            columnLine.setBackgroundColor(context.getResources().getColor(R.color.color_e1));
            bottom.addView(columnLine, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // In single mode this is the only child of the row, so the confirm button spans the whole
        // width.
        bottom.addView(positiveBn, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the rounded white drawable show its corners
            // instead of the default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView button(Context context, String text, int colorRes) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(colorRes));
        tv.setText(text);
        return tv;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, dp(8) is 22 + 0.5 = 22.5, cast to 22; at
        // density 3, dp(48) is 144.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An overload taking a String and returning the dialog for chaining; the value is read only in
     * onCreate.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CustomDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * true 时只显示确定按钮
     */
    public CustomDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CustomDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Callbacks for the two bottom buttons; each replaces the default dismiss for its button.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定
         */
        void onPositiveClick();

        /**
         * 点击取消
         */
        void onNegtiveClick();
    }
}
