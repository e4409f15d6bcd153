/*
 * Shows a two-page shopping cart and keeps each tab label showing an item count fetched from the
 * server. Intent extras seed both counts and pick the starting page. init builds the fragments
 * first, then the adapter and tabs. Both counts are fetched again on every resume and whenever a
 * ShoppingCartChange event arrives; each successful reply overwrites one count field and rebuilds
 * both tab labels from the two fields. setContent registers with the default EventBus and
 * onDestroy unregisters.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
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
import com.belvavia.hnsy.bean.ShoppingCartChange;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.frag.CartListFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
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

public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    private MyViewPagerAdapter adapter;
    /**
     * Pages of the pager, read directly by MyViewPagerAdapter, so addFragment must fill it before
     * the adapter is set; index 0 and 1 line up with the first and second tab.
     */
    private List<Fragment> dataList = new ArrayList<>();
    @BindView(R.id.title)
    TextView title;
    /**
     * Count shown in the first tab label; seeded from the intent extra, then overwritten by each
     * successful what-3 reply.
     */
    private int xh_count = 0;
    /**
     * Count shown in the second tab label; seeded from the intent extra, then overwritten by each
     * successful what-5 reply.
     */
    private int yd_count = 0;
    /**
     * Defaults to the XH entry constant, so only the YM entry constant opens the pager on its
     * second page.
     */
    private int product_detail_entry = 0;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_cart);
        Intent intent = getIntent();
        xh_count = intent.getIntExtra("xh_count", 0);
        yd_count = intent.getIntExtra("yd_count", 0);
        product_detail_entry = intent.getIntExtra("product_detail_entry", Constant.XH_PRODUCT_DETAIL_ENTRY);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {
        title.setText("购物车");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ShoppingCartChange mShoppingCartChange) {
        // Type 0 fetches only the first count and type 1 only the second; any other type is
        // ignored.
        if (mShoppingCartChange.getType() == 0)loadData(3,"",RequestMethod.GET);
        else if (mShoppingCartChange.getType() == 1) loadData(5,"",RequestMethod.GET);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both counts are fetched on every resume, so the labels pick up cart changes made on
        // other screens.
        loadData(3,"",RequestMethod.GET);
        loadData(5,"",RequestMethod.GET);
    }

    private void refreshTabAndPager() {
        // reset drops the existing tabs; without it every reply would append two more tabs.
        // notifyDataChanged then redraws the segment with the new labels.
        tabSegment.reset();
        tabSegment.addTab(new QMUITabSegment.Tab("现货(" + xh_count + ")"));
        tabSegment.addTab(new QMUITabSegment.Tab("预订(" + yd_count + ")"));
        tabSegment.notifyDataChanged();
    }

    @Override
    public void init() {
        // Fragments must exist before initTabAndPager hands the adapter to the pager.
        addFragment();
        initTabAndPager();
    }


    private void initTabAndPager() {
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);
        tabSegment.addTab(new QMUITabSegment.Tab("现货(" + xh_count + ")"));
        tabSegment.addTab(new QMUITabSegment.Tab("预订(" + yd_count + ")"));
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.theme));
        // With false, tabs are not built from adapter titles, so the two tabs added above are
        // kept.
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        if (product_detail_entry == Constant.YM_PRODUCT_DETAIL_ENTRY) {
            // Index 1 is the second page, whose fragment got "what" 1.
            contentViewPager.setCurrentItem(1);
        }
    }

    private void addFragment() {
        Bundle bundle;
        for (int i = 0; i < 2; i++) {
            CartListFrag cartListFrag = new CartListFrag();
            bundle = new Bundle();
            // The page index is passed as the "what" argument: page 0 gets 0 and page 1 gets 1.
            if (i == 1) {
                bundle.putInt("what", 1);
            } else
                bundle.putInt("what", 0);
            cartListFrag.setArguments(bundle);
            dataList.add(cartListFrag);
        }
    }

    @Override
    public void loadData(int what, String message, RequestMethod method) {
        JSONObject jo = new JSONObject();
        String urlConstant = "";
        // what picks the endpoint and, in the reply, which count field is updated.
        if (what == 3)urlConstant = "busi/cartdetail/goodscount";
        else if (what == 5) urlConstant = "businessCart/goodscount";
        NetHelper.getInstance().request(this, urlConstant, jo, method, new BaseCallBack<JSONObject>(what, message) {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JSONObject joResponse = response.get();
                try {
                    // optString turns a numeric or string errno into text, so either form of 200
                    // matches.
                    if ("200".equalsIgnoreCase(joResponse.optString("errno"))) {
                        // Example: what 5 with reply {"errno":"200","data":7} sets yd_count to 7
                        // and the second label to "预订(7)"; optInt gives 0 when data is missing.
                        if (what == 3) {
                            int data = joResponse.optInt("data");
                            xh_count = data;
                        }

                        if (what == 5) {
                            int data = joResponse.optInt("data");
                            yd_count = data;
                        }
                        // Both labels are rebuilt, so the count not in this reply keeps its last
                        // value.
                        refreshTabAndPager();
                    } else {
                        // getString throws JSONException when errmsg is missing; the catch below
                        // only prints it.
                        ToastUtils.showShort(joResponse.getString("errmsg"));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 or 1 maps straight to the fragment at that index.
            return dataList.get(position);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }
}
