/*
 * Shows the shopping cart as two tabs, in-stock and pre-order, each backed by a CartListFrag page
 * in a ViewPager, with each tab label carrying an item count fetched from the server. Counts are
 * loaded on resume, when the fragment is shown again, and when a ShoppingCartChange event arrives
 * over EventBus. Every successful response stores its count and rebuilds both tab labels. The
 * fields xh_count, yd_count, index and dataList are shared between these paths.
 */
package com.belvavia.hnsy.main.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.CartCount;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.ShoppingCartChange;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CartFrag extends BaseFragment {

    private View view;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;

    private List<Fragment> dataList = new ArrayList<>();
    private MyViewPagerAdapter adapter;

    /**
     * Tab position saved when the fragment is hidden and reapplied by initTabAndPager through
     * selectTab.
     */
    private int index = 0;

    /**
     * Latest in-stock and pre-order counts; both start at 0, so a label shows 0 until its request
     * succeeds.
     */
    private int xh_count = 0;
    private int yd_count = 0;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Registration is paired with the unregister in onDestroy, so event delivery lasts from
        // view creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void initTitle() {
        title.setText("购物车");
        titleBackBtn.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both counts are re-fetched on every resume, as independent requests whose responses may
        // arrive in either order.
        loadData(3, "", RequestMethod.GET);
        loadData(5, "", RequestMethod.GET);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the selected tab is remembered and the page fragments are dropped; when
        // shown, a fresh pair of pages, a new adapter and relabelled tabs are built, both counts
        // are re-fetched, and a sticky refresh event is posted for other subscribers.
        if (hidden) {
            index = tabSegment.getSelectedIndex();
            dataList.clear();
        } else {
            addFragment();
            initTabAndPager();
            refreshTabAndPager();
            loadData(3, "", RequestMethod.GET);
            loadData(5, "", RequestMethod.GET);
            EventBus.getDefault().postSticky(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
        }
    }

    @Override
    public void init() {
        addFragment();
        initTabAndPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ShoppingCartChange change) {
        // Type 0 refreshes only the in-stock count and type 1 only the pre-order count; any other
        // type is ignored.
        if (change.getType() == 0) {
            loadData(3, "", RequestMethod.GET);
        } else if (change.getType() == 1) {
            loadData(5, "", RequestMethod.GET);
        }
    }

    /**
     * what == 3 loads the in-stock cart count, what == 5 the pre-order cart count.
     */
    @Override
    public void loadData(final int what, String hint, RequestMethod method) {
        JSONObject paramObject = new JSONObject();
        // For a what other than 3 or 5 the url stays empty and the request is still sent.
        String url = "";
        if (what == 3) {
            url = "busi/cartdetail/goodscount";
        } else if (what == 5) {
            url = "businessCart/goodscount";
        }
        NetHelper.getInstance().request(getContext(), url, paramObject, method, new BaseCallBack<JSONObject>(what, hint) {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JSONObject object = response.get();
                try {
                    // errno is read with optString, so a numeric 200 and the string "200" both
                    // pass this check.
                    if ("200".equalsIgnoreCase(object.optString("errno"))) {
                        if (what == 3) {
                            // optInt yields 0 when data is missing or not a number, which then
                            // shows as (0) in the label.
                            int xh = object.optInt("data");
                            xh_count = xh;
                        }
                        if (what == 5) {
                            int yd = object.optInt("data");
                            yd_count = yd;
                        }
                        // Runs after either count changes and relabels both tabs from the stored
                        // fields; for example xh_count 2 and yd_count 0 give 现货(2) and 预订(0).
                        refreshTabAndPager();
                    } else {
                        // getString throws JSONException if errmsg is absent; that is caught below
                        // and only printed, so no toast appears.
                        ToastUtils.showShort(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                ToastUtils.showShort("失败");
            }
        });
    }

    private void addFragment() {
        CartListFrag frag;
        // Position 0 gets argument what 0 and position 1 gets what 1, matching the tab order set
        // up in initTabAndPager.
        for (int i = 0; i < 2; i++) {
            frag = new CartListFrag();
            Bundle bundle = new Bundle();
            if (i == 1) {
                bundle.putInt("what", 1);
            } else {
                bundle.putInt("what", 0);
            }
            frag.setArguments(bundle);
            dataList.add(frag);
        }
    }


    private void initTabAndPager() {
        // The adapter uses the child FragmentManager so the pages are held by this fragment.
        adapter = new MyViewPagerAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(adapter);
        tabSegment.addTab(new QMUITabSegment.Tab("现货(" + xh_count + ")"));
        tabSegment.addTab(new QMUITabSegment.Tab("预订(" + yd_count + ")"));
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.theme));
        // Passing false means the adapter's page titles are not used, so the two tabs added just
        // above keep their count labels.
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.selectTab(index);
    }

    private void refreshTabAndPager() {
        // reset removes the existing tabs first, so the two labels are replaced rather than
        // appended; notifyDataChanged then redraws them.
        tabSegment.reset();
        tabSegment.addTab(new QMUITabSegment.Tab("现货(" + xh_count + ")"));
        tabSegment.addTab(new QMUITabSegment.Tab("预订(" + yd_count + ")"));
        tabSegment.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from dataList, so the list must be filled before the adapter is
            // set.
            return dataList.get(position);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CartCount change) {

    }
}
