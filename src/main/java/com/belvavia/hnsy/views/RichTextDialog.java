/*
 * Shows HTML content as styled text in a dialog with a title, a height-limited scrolling body and
 * one close button. The content is fixed at construction, the title and listener are set through
 * chained setters before show(), and onCreate builds the whole view tree from them once. The close
 * tap goes to the listener when one is set and otherwise dismisses the dialog.
 */
package com.belvavia.hnsy.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvavia.hnsy.R;

/**
 * 显示一段 HTML 富文本（如质检内容）的对话框：标题、可滚动的正文、底部“关闭”按钮
 */
public class RichTextDialog extends Dialog {

    private final String content;
    /**
     * Read only in onCreate; a null title leaves the title row empty but still padded.
     */
    private String title;
    private OnClickBottomListener onClickBottomListener;

    public RichTextDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which a window feature request needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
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
        titleTv.setPadding(dp(16), dp(20), dp(16), dp(12));
        titleTv.setText(title);
        root.addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 正文最高半屏，超出时滚动
        final int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5);
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The parent's height spec is replaced by an AT_MOST cap, so short content wraps
                // and long content scrolls: on a 1920 px tall screen the body stops at 960 px.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        TextView contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTv.setTextColor(context.getResources().getColor(R.color.color_66));
        contentTv.setPadding(dp(16), 0, dp(16), dp(16));
        // Null content shows nothing instead of reaching Html.fromHtml; tags are rendered as
        // styled text in the TextView, not as a web page.
        contentTv.setText(content == null ? "" : Html.fromHtml(content));
        scrollView.addView(contentTv);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.color_e1));
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView closeBn = new TextView(context);
        closeBn.setGravity(Gravity.CENTER);
        closeBn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeBn.setTextColor(context.getResources().getColor(R.color.theme));
        closeBn.setText("关闭");
        closeBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                } else {
                    // Without a listener the close button dismisses; with one, dismissing is left
                    // to the listener.
                    dismiss();
                }
            }
        });
        root.addView(closeBn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        if (getWindow() != null) {
            // Clears the default window frame so the rounded white background is what shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels rounded to the nearest whole pixel, the same way CustomDialog
        // does.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public RichTextDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RichTextDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * A single callback for the close button, replacing its default dismiss.
     */
    public interface OnClickBottomListener {
        /**
         * 点击关闭
         */
        void onNegtiveClick();
    }
}
