/*
 * Shows the user's requests as four swipeable pages under a tab bar. Each page is a
 * NeedOrderListFrag that differs only in its "what" argument, 0 to 3. Tab i is added in the same
 * position as fragment i, so the bar and the pager stay matched once they are linked. init must
 * build the fragment list before the adapter is set, because the adapter reads that list for its
 * pages and its count.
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
import com.belvavia.hnsy.main.frag.NeedOrderListFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class NeedOrderListActivity extends BaseActivity {

    /**
     * Serves pages straight from dataList by index, so the page count is the list size, which is
     * four after addFragment.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // The index here equals the tab index, because addFragment and initTabAndPager both go
            // in order 0 to 3.
            return dataList.get(position);
        }
        @Override
        public int getCount() {
            return dataList.size();
        }
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    private MyViewPagerAdapter adapter;
    /**
     * Created and filled in init; the adapter reads it and holds no copy of its own.
     */
    private List<Fragment> dataList;

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_need_order_list);
    }

    @Override
    public void initTitle() {
        title.setText("我的需求");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        dataList=new ArrayList<>();
        // Must come before initTabAndPager: setting the adapter while the list is still empty
        // would give the pager no pages.
        addFragment();
        initTabAndPager();

    }

    private void addFragment(){
        for (int i=0;i<4;i++){
            Fragment f=new NeedOrderListFrag();
            Bundle bundle=new Bundle();
            // Passes the loop index 0 to 3 under the key "what"; the value matches the position of
            // the tab added for this page.
            bundle.putInt("what",i);
            f.setArguments(bundle);
            dataList.add(f);
        }
    }

    private void initTabAndPager(){

        adapter=new MyViewPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);

        tabSegment.addTab(new QMUITabSegment.Tab("全部"));
        tabSegment.addTab(new QMUITabSegment.Tab("待审核"));
        tabSegment.addTab(new QMUITabSegment.Tab("已通过"));
        tabSegment.addTab(new QMUITabSegment.Tab("未通过"));
        tabSegment.setIndicatorWidthAdjustContent(false);

        tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.theme));
        // Passing false keeps the four tabs added above instead of building tabs from the
        // adapter's page titles, which this adapter does not supply.
        tabSegment.setupWithViewPager(contentViewPager,false);
        // Fixed mode gives the four tabs equal widths across the bar, with no scrolling.
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }

    /**
     * Left as a no-op; this screen sends no requests itself.
     */
    @Override
    public void loadData(int what, String tag, RequestMethod method) {

    }
}
