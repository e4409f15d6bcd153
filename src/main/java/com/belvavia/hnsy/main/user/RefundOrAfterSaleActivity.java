/*
 * Offers the after-sale options for an order's products and opens the detail screen for the option
 * tapped. Products arrive as a sticky EventBus event; registering in setContent delivers it
 * straight away on the main thread, and the handler builds the adapter that init then needs. So a
 * sticky Products event must be posted before this screen starts, or init has no adapter to attach
 * the footer to. A tap on a footer row reposts the same Products as sticky and starts
 * RefundOrAfterSaleDetail1Activity with an entry_type of 0 to 3. While registered, a
 * RefreshAfterSale or After_sale_pay_back event closes the screen.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.AfterSaleGoodsAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.After_sale_pay_back;
import com.belvavia.hnsy.bean.Products;
import com.belvavia.hnsy.bean.RefreshAfterSale;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundOrAfterSaleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayout llChange;
    private LinearLayout llRefund;
    private LinearLayout ll_return;
    private LinearLayout ll_rework;

    /**
     * Replaced with the product list carried by the sticky Products event; the adapter is built on
     * that list, not on this initial empty one.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private AfterSaleGoodsAdapter adapter;

    private int page = 1;
    /**
     * page and size go into the request only when loadData is called with what 1.
     */
    private int size = Constant.PAGE_SIZE;
    private boolean isFirst = true;
    private boolean isEdit = false;
    private int orderId;
    private JSONArray ids = new JSONArray();
    /**
     * Stays -1 when the extra is missing; init treats -1 as "no type given".
     */
    private int after_sale_type;
    private int payType;
    private int payDeposit;
    private int afterType;
    /**
     * Last Products received; reposted as sticky on every option tap so the detail screen gets it.
     */
    private Products products;
    /**
     * getStringExtra replaces this default with null when the caller sends no orderSn.
     */
    private String orderSn = "";
    private boolean hasReturn = false;

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_refund_or_after_sale);
        // Registering here delivers any sticky Products before init runs, which is what makes the
        // adapter ready in time.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // The int extras default to -1 when absent, and the visibility rules in init test for that
        // value.
        orderId = intent.getIntExtra("orderId", -1);
        after_sale_type = intent.getIntExtra("after_sale_type", -1);
        payType = intent.getIntExtra("payType", -1);
        payDeposit = intent.getIntExtra("payDeposit", -1);
        afterType = intent.getIntExtra("afterType", -1);
        orderSn = intent.getStringExtra("orderSn");
        hasReturn = intent.getBooleanExtra("hasReturn",false);
    }

    /**
     * Sticky delivery means this runs at registration with the last Products posted, even one
     * posted before this activity existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(Products products) {
        this.products = products;
        Log.d("fbdfgdg", "onGetMessage: ");
        dataList = products.getProduct();
        // Builds a new adapter on every Products event; init attaches the footer only to the
        // adapter that exists when init runs.
        adapter = new AfterSaleGoodsAdapter(dataList, true);
    }

    /**
     * Any RefreshAfterSale event posted while this screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshAfterSale refreshAfterSale) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back payBack) {
        finish();
    }

    @Override
    public void initTitle() {
        title.setText("退款/售后");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setContent; without it the bus would keep calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        // The footer holds the four option rows and scrolls with the product list as the adapter's
        // footer.
        LinearLayout footerView = (LinearLayout) View.inflate(this, R.layout.footer_server_type, null);
        llRefund = footerView.findViewById(R.id.ll_refund);
        llRefund.setOnClickListener(this);
        llChange = footerView.findViewById(R.id.ll_change);
        llChange.setOnClickListener(this);
        ll_rework = footerView.findViewById(R.id.ll_rework);
        ll_rework.setOnClickListener(this);
        ll_return = footerView.findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);

        // Needs the adapter built by the sticky Products handler; it is null if no such event was
        // delivered.
        adapter.setFooterView(footerView);
        // When a type is given and it is not 3, the return row is hidden; this is reconsidered at
        // the hasReturn check below.
        if (after_sale_type!=-1&&after_sale_type != 3) {
            ll_return.setVisibility(View.GONE);
        }
        // Hides the change row only when no type was given and payType is 1 or 3; for example type
        // -1 with payType 3 hides it, and payType 2 leaves it shown.
        if (after_sale_type==-1&&(payType == 1 || payType == 3)) {
            llChange.setVisibility(View.GONE);
        }
        // Types 2, 3 and 4 hide the change row whatever the payType.
        if (after_sale_type == 2 || after_sale_type == 3 || after_sale_type == 4) {
            llChange.setVisibility(View.GONE);
        }
        // Runs last, so hasReturn alone decides the return row: true shows it even when
        // after_sale_type is 2, and false hides it even for type 3.
        if(hasReturn)
            ll_return.setVisibility(View.VISIBLE);
        else
            ll_return.setVisibility(View.GONE);

        // Pull-to-refresh and load-more are both off, so the list shows only the products from the
        // event.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Log.d("fbdfgdg", "init: ");
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Two pixels above and below each item give four pixels between neighbouring
                // items.
                outRect.top = 2;
                outRect.bottom = 2;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = false;
    }

    @Override
    public void loadData(int what, String tag, RequestMethod method) {
        JSONObject params = new JSONObject();
        try {
            String url = "";
            // Only what 1 sets a url and params; for any other value the request goes out with an
            // empty url and no params.
            if (what == 1) {
                url = "collect/list";
                params.put("page", page);
                params.put("limit", size);
                params.put("type", 0);
            }
            NetHelper.getInstance().request(this, url, params,
                    method, new BaseCallBack<JSONObject>(what, tag) {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            JSONObject res = response.get();
                            try {
                                // optString turns a numeric errno into text, so both 200 and "200"
                                // from the server count as success.
                                if ("200".equalsIgnoreCase(res.optString("errno"))) {
                                    if (what == 1) {
                                        JSONObject data = res.getJSONObject("data");
                                        setDataToView(data);
                                    } else if (what == 2) {
                                        // A success with what 2 reloads the list by calling
                                        // loadData again with what 1.
                                        RefundOrAfterSaleActivity.this.loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                                    }
                                } else {
                                    // getString throws if errmsg is absent; the catch below then
                                    // only prints the stack trace.
                                    ToastUtils.showShort(res.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject object) throws JSONException {

    }

    @Override
    public void onClick(View v) {
        // Every known row sends orderId, orderSn and both flags as true; only entry_type differs:
        // 0 refund, 1 change, 2 rework, 3 return.
        Intent intent = new Intent(this, RefundOrAfterSaleDetail1Activity.class);
        switch (v.getId()) {
            case R.id.ll_refund:
                intent.putExtra("entry_type", 0);
                intent.putExtra("isSelete",true);
                intent.putExtra("orderId",orderId);
                intent.putExtra("hasAfter", true);
                intent.putExtra("orderSn",orderSn);
                break;
            case R.id.ll_change:
                intent.putExtra("entry_type", 1);
                intent.putExtra("orderId",orderId);
                intent.putExtra("isSelete",true);
                intent.putExtra("hasAfter", true);
                intent.putExtra("orderSn",orderSn);
                break;
            case R.id.ll_rework:
                intent.putExtra("entry_type", 2);
                intent.putExtra("orderId",orderId);
                intent.putExtra("isSelete",true);
                intent.putExtra("hasAfter", true);
                intent.putExtra("orderSn",orderSn);
                break;
            case R.id.ll_return:
                intent.putExtra("entry_type", 3);
                intent.putExtra("orderId",orderId);
                intent.putExtra("isSelete",true);
                intent.putExtra("hasAfter", true);
                intent.putExtra("orderSn",orderSn);
                break;
        }
        // Posted as sticky before the activity starts, so the detail screen can receive the same
        // Products when it registers.
        EventBus.getDefault().postSticky(products);
        startActivity(intent);
    }
}
