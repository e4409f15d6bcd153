/*
 * Shows after-sale orders in four tabs, each backed by an AfterSaleFrag whose "what" argument is
 * its tab index. init must build dataList before the pager adapter is attached, since the adapter
 * reads its pages straight from that list. The activity stays subscribed to EventBus from
 * setContent until onDestroy. While subscribed, a TO_AFTER_SALE_DEAL event switches the view to
 * the second tab, 处理中 (in progress).
 */
package com.belvavia.hnsy.main.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.main.frag.AfterSaleFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSaleActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    private MyViewPagerAdapter adapter;
    private List<Fragment> dataList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale);
        // Registration lasts until onDestroy unregisters, so events reach this screen only while
        // it exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initTitle() {
        title.setText("售后单");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        addFragment();
        initTabAndPager();
    }

    @Override
    public void loadData(int what, String hint, RequestMethod method) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean bean) {
        // Other event codes are ignored. Index 1 is the second tab added in initTabAndPager.
        if (bean.getWhat() == Constant.TO_AFTER_SALE_DEAL) {
            tabSegment.selectTab(1);
        }
    }

    private void addFragment() {
        // Indices 0 to 3 line up with the four tabs added in initTabAndPager, so each fragment
        // gets the "what" that matches its tab.
        for (int i = 0; i < 4; i++) {
            AfterSaleFrag frag = new AfterSaleFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("what", i);
            frag.setArguments(bundle);
            dataList.add(frag);
        }
    }

    private void initTabAndPager() {
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);
        // Tab order fixes the meaning of each index: after-sale orders, in progress, completed,
        // rejected, matching fragments 0 to 3.
        tabSegment.addTab(new QMUITabSegment.Tab("售后单"));
        tabSegment.addTab(new QMUITabSegment.Tab("处理中"));
        tabSegment.addTab(new QMUITabSegment.Tab("已完成"));
        tabSegment.addTab(new QMUITabSegment.Tab("已拒绝"));
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.theme));
        // Passing false keeps the tabs added above instead of taking titles from the adapter,
        // which defines none.
        tabSegment.setupWithViewPager(contentViewPager, false);
        // MODE_FIXED spreads the four tabs across the bar's width instead of letting them scroll.
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }

    /**
     * Returns the prebuilt fragments from dataList in order, so the page count follows that list,
     * which holds four.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }
}
