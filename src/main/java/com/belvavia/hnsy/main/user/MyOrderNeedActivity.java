/*
 * Shows five tabbed pages of OrderListNeedFrag lists. init fills dataList with the fragments, each
 * tagged with an int "what" argument. It then puts a FragmentPagerAdapter over the list on the
 * ViewPager and binds the QMUI tab strip to that pager. initTitle writes to the title view
 * directly and needs it bound beforehand. Tabs map to pages purely by position, so the fragment
 * list and the tab labels must match in count and order.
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
import com.belvavia.hnsy.main.frag.OrderListNeedFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class MyOrderNeedActivity extends BaseActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;

    @BindView(R.id.title)
    TextView title;


    /**
     * Holds the pages in display order; the adapter reads it directly, without a copy.
     */
    private List<Fragment> dataList;
    private MyViewPagerAdapter adapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void initTitle() {
        title.setText("需求订单管理");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        // addFragment runs before initTabAndPager, so the adapter sees five pages when it is
        // attached.
        addFragment();
        initTabAndPager();
    }

    private void addFragment() {
        // "what" equals the index for the first four pages, but the fifth gets 5. That gives 0, 1,
        // 2, 3, 5, so 4 never appears.
        for (int i = 0; i < 5; i++) {
            Fragment fragment = new OrderListNeedFrag();
            Bundle bundle = new Bundle();
            if (i == 4) {
                bundle.putInt("what", 5);
            } else {
                bundle.putInt("what", i);
            }
            fragment.setArguments(bundle);
            dataList.add(fragment);
        }
    }

    private void initTabAndPager() {
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);

        // Tab i corresponds to dataList entry i; keep both at five entries in the same order.
        tabSegment.addTab(new QMUITabSegment.Tab("全部"))
                .addTab(new QMUITabSegment.Tab("待付款"))
                .addTab(new QMUITabSegment.Tab("待发货"))
                .addTab(new QMUITabSegment.Tab("待收货"))
                .addTab(new QMUITabSegment.Tab("待提货"));

        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.theme));
        // With false the tab strip keeps the tabs added above instead of deriving them from
        // adapter titles, which this adapter does not provide.
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }

    @Override
    public void loadData(int id, String hintMsg, RequestMethod method) {

    }

    /**
     * Serves dataList entries by position and reports its size, working on the activity's list
     * itself rather than a copy.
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
