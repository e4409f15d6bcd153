/*
 * Shows an order list split across five tabs, each tab backed by its own OrderListFrag page in a
 * ViewPager. init builds the fragment list first and only then wires the adapter and tabs, because
 * the adapter reads dataList by position and its size sets the page count. The tab labels are
 * added in the same order as the fragments, and setupWithViewPager links the two so that picking a
 * tab switches the page and swiping moves the indicator. loadData is empty, so each fragment gets
 * its order filter only from its "what" argument.
 */
package com.belvavia.hnsy.main.auth;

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
import com.belvavia.hnsy.main.frag.OrderListFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    /**
     * Pages shown by the ViewPager, in tab order; it must be filled before the adapter is created,
     * since getCount and getItem read it directly.
     */
    private List<Fragment> dataList;
    @BindView(R.id.title)
    TextView title;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void initTitle() {
        title.setText("现货订单管理");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        addFragment();
        initTabAndPager();
    }

    private void addFragment() {
        // Five fragments, one per tab; this count must match the five tabs added in
        // initTabAndPager, or tab positions and page positions stop lining up.
        for (int i =0;i<5;i++){
            OrderListFrag orderListFrag = new OrderListFrag();
            Bundle bundle = new Bundle();
            // the last tab uses order state 5, the others their index
            if (i==4){
                bundle.putInt("what", 5);
            }else {
                bundle.putInt("what", i);
            }
            orderListFrag.setArguments(bundle);
            dataList.add(orderListFrag);
        }
    }

    private MyViewPagerAdapter adapter;

    private void initTabAndPager() {
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);
        tabSegment.addTab(new QMUITabSegment.Tab("全部"));
        tabSegment.addTab(new QMUITabSegment.Tab("待付款"));
        tabSegment.addTab(new QMUITabSegment.Tab("待发货"));
        tabSegment.addTab(new QMUITabSegment.Tab("待收货"));
        tabSegment.addTab(new QMUITabSegment.Tab("待提货"));
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(this,R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.theme));
        // Passing false keeps the tabs added above instead of rebuilding them from adapter page
        // titles, which this adapter does not supply.
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }

    @Override
    public void loadData(int what, String message, RequestMethod requestMethod) {

    }

    /**
     * Hands out the prebuilt fragments from dataList; FragmentPagerAdapter keeps created fragments
     * in the FragmentManager, so getItem is only asked when a page is first needed.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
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
