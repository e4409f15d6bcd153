/*
 * Shows a bottom-anchored dialog whose content slides up and fades in on show(), and slides down
 * and fades out before the real dismissal runs. The nested builder inflates a sheet with an
 * optional title, a count label, four buttons and a ListView of BottomSheetBean rows. Button taps
 * go to OnSheetClickListener and row taps go to OnSheetItemClickListener. build() creates the
 * dialog before inflating the views, because the click handlers and the scroll-on-show listener
 * capture that dialog.
 */
package com.belvavia.hnsy.main.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.bean.BottomSheetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似于 {@link android.app.AlertDialog} 的样式，底部弹出菜单。
 *
 */

public class MyBottomSheet extends Dialog {

    /**
     * Duration in milliseconds, shared by the enter and exit animation sets.
     */
    private static final int mAnimationDuration = 200;
    private static final String TAG = "QMUIBottomSheet";
    /**
     * Set true when the exit animation starts and false when it ends, so dismiss() calls that
     * arrive mid-animation are ignored instead of starting a second slide-down.
     */
    private boolean mIsAnimating = false;
    /**
     * Root view recorded by every setContentView override so both animations act on it; while it
     * is null, animateUp and animateDown return without doing anything.
     */
    private View mContentView;
    private OnBottomSheetShowListener mOnBottomSheetShowListener;
    /**
     * Read in show(); the builder installs one only when its list needs to scroll.
     */
    public void setOnBottomSheetShowListener(OnBottomSheetShowListener onBottomSheetShowListener) {
        this.mOnBottomSheetShowListener = onBottomSheetShowListener;
    }

    public MyBottomSheet(Context context) {
        super(context, R.style.QMUI_BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the decor view's padding so the content reaches the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window takes half the screen height, e.g. 960 px on a 1920 px tall screen.
        lp.height = (int) (QMUIDisplayHelper.getScreenHeight(getContext()) * 0.5);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        int screenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        // Width is the smaller screen side: 1080 px on a 1080x1920 portrait screen and still 1080
        // px in landscape, so the sheet never spans the long side.
        lp.width = screenWidth < screenHeight ? screenWidth : screenHeight;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so layout_ attributes on the XML root are not applied.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    /**
     * Starts the view one full height of its own below its place and moves it up while alpha rises
     * from 0 to 1; fillAfter keeps the end state. No listener is attached, so mIsAnimating stays
     * false while the sheet enters.
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        // Calls Dialog.dismiss through MyBottomSheet.super, which skips this class's override;
        // going through the override would start animateDown again. Any exception is logged as a
        // warning with its stack trace and not rethrown.
        final Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                try {
                    MyBottomSheet.super.dismiss();
                } catch (Exception e) {
                    QMUILog.w(TAG, "dismiss error\n" + Log.getStackTraceString(e));
                }
            }
        };

        // A view with zero height has no distance to slide, so the dialog is closed at once.
        if (mContentView.getHeight() == 0) {
            dismissTask.run();
            return;
        }

        // Reverse of the enter motion: from its place down one full height while fading from 1 to
        // 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posted to the view's queue so the dialog closes after this animation callback
                // has returned, not inside it.
                mContentView.post(dismissTask);
            }
        });
        mContentView.startAnimation(animationSet);
    }

    /**
     * super.show() runs first so the window and content view are attached before the enter
     * animation starts on them.
     */
    @Override
    public void show() {
        super.show();
        animateUp();
        if (null!=mOnBottomSheetShowListener){
            mOnBottomSheetShowListener.onShow();
        }
    }

    /**
     * Each dismissal path ends in dismissTask, so the dismiss listener set by the builder fires
     * only after the exit animation.
     */
    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }


    /**
     * Chained setters store configuration; build() creates the dialog and inflates the sheet from
     * that configuration.
     */
    public static class BottomListSheetBuilder {
        private Context mContext;
        private ListView mContainerView;
        private TextView mTitleTv;
        private BaseAdapter mAdapter;
        private String mTitle;
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private DialogInterface.OnDismissListener mOnBottomDialogDismissListener;
        private boolean mNeedRightMark;
        /**
         * product_count is written into tv_count as the starting count.
         */
        private int product_count,product_detail_entry;
        /**
         * Assigned in build() before buildViews(), so the handlers created there pass this dialog
         * to the listeners.
         */
        private MyBottomSheet mDialog;
        /**
         * List position selected when the list is tall enough to scroll, on show and after
         * notifyDataSetChanged().
         */
        private int mCheckedIndex;
        private List<View> mHeaderViews;
        /**
         * The caller's list itself, not a copy, so addItem and the adapter both see the caller's
         * later changes to it.
         */
        private List<BottomSheetBean> mItems;
        private OnSheetClickListener mOnSheetClickListener;
        private TextView tv_count;
        private RelativeLayout rl_set_count;

        /**
         * count and detail_entry are unboxed into ints, so null for either throws
         * NullPointerException. count is shown as the starting count.
         */
        public BottomListSheetBuilder(Context context, ArrayList<BottomSheetBean> items, Integer count, Integer detail_entry) {
            mContext = context;
            mItems = items;
            product_count = count;
            product_detail_entry = detail_entry;
        }

        /**
         * product_count keeps its default of 0 here, so the count label starts at "0".
         */
        public BottomListSheetBuilder(Context context, ArrayList<BottomSheetBean> items, boolean needRightMark) {
            mContext = context;
            mItems = items;
            mHeaderViews = new ArrayList<>();
            mNeedRightMark = needRightMark;
        }

        /**
         * 设置当前项的下标
         */
        public BottomListSheetBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        /**
         * A null is_select counts as false. num is stored as the item's price text, and the bean
         * is appended to the caller's list.
         */
        public BottomListSheetBuilder addItem(String name,String num, Boolean is_select) {
            BottomSheetBean bean = new BottomSheetBean();
            bean.setContent(name);
            bean.setPrice(num);
            bean.setIs_select(Boolean.TRUE.equals(is_select));
            mItems.add(bean);
            return this;
        }

        public interface OnSheetItemClickListener {
            /**
             * tag receives the row's content text; adapter is the sheet's adapter, which the
             * caller can refresh.
             */
            void onClick(MyBottomSheet dialog, View itemView, int position, String tag, ListAdapter adapter);
        }

        public interface OnSheetClickListener {
            /**
             * headerView receives the whole inflated sheet root, so the caller can look up views
             * such as tv_count in it.
             */
            void onClick(MyBottomSheet dialog, View itemView,View headerView);
        }

        /**
         * 设置菜单项被点击时的监听器
         */
        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
            mOnSheetItemClickListener = onSheetItemClickListener;
            return this;
        }

        public BottomListSheetBuilder setOnBottomDialogDismissListener(DialogInterface.OnDismissListener onBottomDialogDismissListener){
            mOnBottomDialogDismissListener = onBottomDialogDismissListener;
            return this;
        }

        public BottomListSheetBuilder addHeaderView(View headerView) {
            if (headerView != null) {
                mHeaderViews.add(headerView);
            }
            return this;
        }

        /**
         * 设置标题
         */
        public BottomListSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * 设置标题
         */
        public BottomListSheetBuilder setTitle(int titleStringId) {
            mTitle = mContext.getResources().getString(titleStringId);
            return this;
        }

        /**
         * 根据当前配置生成一个 {@link MyBottomSheet}，但并不 {@link MyBottomSheet#show()}。
         */
        public MyBottomSheet build() {
            // Each call makes a new dialog and inflates new views, replacing mDialog; handlers
            // from earlier builds keep pointing at their own dialogs.
            mDialog = new MyBottomSheet(mContext);
            mDialog.setCancelable(true);
            // The content gets full width and half the screen height, matching the window height
            // set in onCreate.
            mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5)));
            if (mOnBottomDialogDismissListener!=null){
                mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
            }
            return mDialog;
        }

        /**
         * The button handlers read this field at click time, so setting it after build() still
         * takes effect.
         */
        public void setOnBottomSheetListener(OnSheetClickListener onBottomSheetListener){
            mOnSheetClickListener = onBottomSheetListener;
        }

        private View buildViews() {
            View wrapperView = View.inflate(mContext, getContentViewLayoutId(), null);
            mTitleTv = (TextView) wrapperView.findViewById(R.id.title);
            rl_set_count = (RelativeLayout) wrapperView.findViewById(R.id.rl_set_count);
            TextView tv_join_shop_cart = wrapperView.findViewById(R.id.tv_join_shop_cart);
            TextView tv_pay_now = wrapperView.findViewById(R.id.tv_pay_now);
            mContainerView = (ListView) wrapperView.findViewById(R.id.listview);
            tv_count = wrapperView.findViewById(R.id.tv_count);
            // The int is concatenated with "" to make a string, because setText(int) would look it
            // up as a string resource id.
            tv_count.setText(product_count+"");
            // All four buttons share the same handler body; the listener tells them apart by the
            // clicked view's id.
            wrapperView.findViewById(R.id.tv_subtract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSheetClickListener!=null){

                        mOnSheetClickListener.onClick(mDialog,view,wrapperView);
                    }
                }
            });

            wrapperView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSheetClickListener!=null){
                        mOnSheetClickListener.onClick(mDialog,view,wrapperView);
                    }
                }
            });

            tv_join_shop_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSheetClickListener!=null){
                        mOnSheetClickListener.onClick(mDialog,view,wrapperView);
                    }
                }
            });

            tv_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSheetClickListener!=null){
                        mOnSheetClickListener.onClick(mDialog,view,wrapperView);
                    }
                }
            });

            // A null or empty title hides the title view.
            if (mTitle != null && mTitle.length() != 0) {
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(mTitle);
            } else {
                mTitleTv.setVisibility(View.GONE);
            }

            // mTitleTv is already bound here, so needToScroll counts the title height. When the
            // rows are too tall, the list is capped at half the screen and, on show, scrolls to
            // mCheckedIndex.
            if (needToScroll()) {
                mContainerView.getLayoutParams().height = getListMaxHeight();
                // Overwrites any show listener set on the new dialog; none is installed when the
                // list fits.
                mDialog.setOnBottomSheetShowListener(new OnBottomSheetShowListener() {
                    @Override
                    public void onShow() {
                        mContainerView.setSelection(mCheckedIndex);
                    }
                });
            }

            mAdapter = new ListAdapter();
            mContainerView.setAdapter(mAdapter);
            return wrapperView;
        }

        /**
         * Sums row heights, plus the title height when a title is set, and compares the total with
         * half the screen height. With 150 px rows on a 1920 px screen, 6 rows give 900 and fit
         * under 960, while 7 rows give 1050 and scroll.
         */
        private boolean needToScroll() {
            int itemHeightSum = QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height) * mItems.size();
            if (mTitleTv != null && !QMUILangHelper.isNullOrEmpty(mTitle)) {
                itemHeightSum += QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_title_height);
            }
            return itemHeightSum > getListMaxHeight();
        }

        /**
         * Shared cap for the list height and for the needToScroll threshold; subclasses can change
         * it.
         */
        protected int getListMaxHeight() {
            return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5);
        }

        /**
         * 数据源发生变化
         */
        public void notifyDataSetChanged() {
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }

            if (needToScroll()) {
                mContainerView.getLayoutParams().height = getListMaxHeight();
                mContainerView.setSelection(mCheckedIndex);
            }
        }

        /**
         * Sheet layout; it must contain every id that buildViews looks up.
         */
        protected int getContentViewLayoutId() {
            return R.layout.my_bottom_sheet_list;
        }

        /**
         * Inner (non-static) class that reads the builder's mItems on each call, so replacing
         * mItems in refresh changes what getCount and getView return.
         */
        public class ListAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public BottomSheetBean getItem(final int position) {
                return mItems.get(position);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                BottomListSheetBuilder.ViewHolder viewHolder;
                final BottomSheetBean data = getItem(position);
                // A row view is inflated once and its child views are cached in a ViewHolder
                // stored as the tag; recycled rows reuse that holder.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_list_item, parent, false);
                    viewHolder = new BottomListSheetBuilder.ViewHolder();
                    viewHolder.iv_triangle_check = (ImageView) convertView.findViewById(R.id.iv_triangle_check);
                    viewHolder.tv_item_product_name = (TextView) convertView.findViewById(R.id.tv_item_product_name);
                    viewHolder.tv_item_product_price = (TextView) convertView.findViewById(R.id.tv_item_product_price);
                    viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (BottomListSheetBuilder.ViewHolder) convertView.getTag();
                }

                // Selected rows show the check image and use the first background colour; all
                // other rows hide it and use the second.
                if (data.getIs_select() == true) {
                    viewHolder.iv_triangle_check.setVisibility(View.VISIBLE);
                    viewHolder.rl_item.setBackgroundColor(Color.parseColor("#E3CA90"));
                } else {
                    viewHolder.iv_triangle_check.setVisibility(View.GONE);
                    viewHolder.rl_item.setBackgroundColor(Color.parseColor("#E5E5E5"));
                }

                viewHolder.tv_item_product_name.setText(data.getContent());
                viewHolder.tv_item_product_price.setText(data.getPrice());

                // Set again on every bind, so a recycled row reports its current position and
                // bean, not the ones it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSheetItemClickListener!=null){
                            // The cast holds because mAdapter is only ever assigned a ListAdapter,
                            // in buildViews.
                            mOnSheetItemClickListener.onClick(mDialog, v, position,data.getContent(), (ListAdapter)mAdapter);
                        }
                    }
                });
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * Replaces the builder's list reference and redraws; the scroll check in the builder's
             * notifyDataSetChanged is not run.
             */
            public void refresh(ArrayList<BottomSheetBean> itemList) {
                mItems = itemList;
                notifyDataSetChanged();
            }
        }

        private static class ViewHolder {
            public ImageView iv_triangle_check;
            public TextView tv_item_product_name, tv_item_product_price;
            public RelativeLayout rl_item;
        }
    }



    /**
     * Called from show() after the enter animation has been started.
     */
    public interface OnBottomSheetShowListener {
        public void onShow();
    }
}
