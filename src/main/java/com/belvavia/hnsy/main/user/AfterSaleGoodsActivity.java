/*
 * Shows the goods of one order so the user can tick items and continue to an after-sale or
 * replacement request. The launching intent supplies the order id and the payment and after-sale
 * settings. Every onResume posts the order id to the detail endpoint, and a successful reply
 * rebuilds the checklist from the order's detail array with every item unchecked. Checkbox taps
 * flip an "isChecked" flag stored inside each item's JSON. The apply button collects the checked
 * items, posts them as a sticky Products event and opens the next screen, while either of two
 * EventBus events finishes this activity.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class AfterSaleGoodsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.tv_apply_after_sale)
    TextView tvApplyAfterSale;
    private int page = 1;
    private int size = Constant.PAGE_SIZE;

    private boolean isFirst = true;
    /**
     * 是否是编辑操作
     */
    private boolean isEdit = false;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * built in init keeps seeing the same instance.
     */
    private List<JSONObject> dataList;
    private AfterSaleGoodsAdapter adapter;
    private int orderId;
    private int after_sale_type;
    /**
     * Starts from the intent extra but is overwritten with the server value on each successful
     * load.
     */
    private int payDeposit;
    private int afterType;
    private int payType;
    private boolean hasAfter = false;
    private boolean hasTrade = false;
    private JSONArray ids = new JSONArray();

    private String orderSn = "";

    /**
     * Read from orderInfo.buttonStatus on each load and forwarded only on the after-sale path.
     */
    private boolean hasReturn = false;

    @Override
    public void setContent(Bundle savedInstanceState) {
          setContentView(R.layout.activity_after_sale_goods);
        Intent intent = getIntent();
        // Each int extra falls back to -1 when absent, and a -1 orderId is sent unchanged in the
        // detail request.
        orderId = intent.getIntExtra("orderId", -1);
        after_sale_type = intent.getIntExtra("after_sale_type", -1);
        payDeposit = intent.getIntExtra("payDeposit", -1);

        afterType = intent.getIntExtra("afterType", -1);
        payType = intent.getIntExtra("payType", -1);
        hasAfter = intent.getBooleanExtra("hasAfter", false);
        hasTrade = intent.getBooleanExtra("hasTrade", false);

        // getStringExtra returns null when the extra is absent, which replaces the "" initializer.
        orderSn = intent.getStringExtra("orderSn");
        // Pairs with the unregister in onDestroy. The two subscribers below receive events only
        // between these calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, and either event type simply closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshAfterSale refreshAfterSale) {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back after_sale_pay_back) {
        this.finish();
    }

    @Override
    public void initTitle() {
        // Recomputed from hasTrade, so the "hasAfter" extra has no effect here or in
        // onViewClicked. Exactly one of the two branches below runs.
        hasAfter = !hasTrade;
        if (hasAfter) {
            tvApplyAfterSale.setText("申请售后");
            title.setText("售后商品");
        }
        if (hasTrade) {
            tvApplyAfterSale.setText("申请换新");
            title.setText("换新商品");
        }
        StatusBarHelper.setStatusBarLightMode(this);
        // The empty view starts visible, and setDataToView hides it only when at least one item is
        // loaded.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无售后数据");

    }

    @Override
    public void init() {
        // Pull-to-refresh and load-more are both off, so data arrives only through the onResume
        // request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        dataList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AfterSaleGoodsAdapter(dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.cb_btn) {
                    try {
                        // Toggles the flag kept inside the item's own JSON, so the selection
                        // travels with the object when it is forwarded. getBoolean would throw on
                        // a missing key, but setDataToView adds the key to every item.
                        dataList.get(position).put("isChecked", !dataList.get(position).getBoolean("isChecked"));
                        AfterSaleGoodsActivity.this.adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 2 px above and below each row, so adjacent rows sit 4 px apart.
                outRect.top = 2;
                outRect.bottom = 2;

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, including on return from the next screen. Because
        // setDataToView resets the flags, this also clears every checkbox.
        loadData(1, "", RequestMethod.POST);
        isFirst = false;
    }

    @Override
    public void loadData(final int what, final String message, RequestMethod method) {

        JSONObject jsonObject = new JSONObject();
        String url = "";

        try {
            // Request code 1 fetches the order detail by posting a body of the form {"orderId":
            // orderId}.
            if (what == 1) {
                url = "business/after/detail";
                jsonObject.put("orderId", orderId);
            }

            NetHelper.getInstance().request(this,
                    url,
                    jsonObject,
                    method, new BaseCallBack<JSONObject>(what, message) {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            JSONObject object = response.get();
                            try {
                                String errno = object.optString("errno");
                                // optString turns a numeric 200 into "200", so the code matches
                                // whether the server sends a number or a string.
                                if ("200".equalsIgnoreCase(errno)) {
                                    if (what == 1) {
                                        JSONObject data = object.getJSONObject("data");
                                        // Defaults to false when buttonStatus lacks the flag.
                                        hasReturn = data.optJSONObject("orderInfo").optJSONObject("buttonStatus").optBoolean("hasReturn", false);
                                        setDataToView(data);
                                    } else if (what == 2) {
                                        loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                                    }
                                } else {
                                    // Non-200 replies show the server's errmsg. If that key is
                                    // missing, getString throws and the catch below swallows it.
                                    ToastUtils.showShort(object.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response) {
                            // Any transport failure shows the same generic retry message.
                            ToastUtils.showShort("加载失败，请稍后重试");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setDataToView(JSONObject data) throws JSONException {
        // Clearing rather than reassigning keeps the list instance the adapter holds.
        if (dataList.size() != 0) {
            dataList.clear();
        }
        // optInt yields 0 when orderInfo has no payDeposit.
        payDeposit = data.optJSONObject("orderInfo").optInt("payDeposit");

        JSONArray list = data.optJSONArray("litemallBusinessOrderDetail");

        for (int i = 0, size = list.length(); i < size; i++) {
            JSONObject jsonObject = list.getJSONObject(i);
            // Every loaded item starts unchecked, which drops any earlier selection.
            jsonObject.put("isChecked", false);
            dataList.add(jsonObject);
        }
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_apply_after_sale)
    public void onViewClicked() {
        ArrayList<JSONObject> list = new ArrayList<>();
        // Collects the checked objects themselves. For example, with three items and only the
        // second checked, list holds that single object.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).optBoolean("isChecked")) {
                JSONObject jsonObject = dataList.get(i);
                list.add(jsonObject);
            }
        }
        // With nothing checked, only a prompt to select goods is shown and no screen opens.
        if (list.size() == 0) {
            ToastUtils.showShort("请选择售后商品");
        } else {
            // The after-sale path forwards all order and payment extras, plus hasReturn, to
            // RefundOrAfterSaleActivity.
            if (hasAfter) {
                Intent intent = new Intent(this, RefundOrAfterSaleActivity.class);
                intent.putExtra("hasAfter", true);

                intent.putExtra("hasTrade", hasTrade);

                intent.putExtra("orderId", orderId);
                intent.putExtra("isSelete", true);
                intent.putExtra("after_sale_type", after_sale_type);
                intent.putExtra("payDeposit", payDeposit);
                intent.putExtra("afterType", afterType);
                intent.putExtra("payType", payType);
                intent.putExtra("orderSn", orderSn);
                intent.putExtra("hasReturn", hasReturn);
                // Posted sticky before startActivity, so the next screen can still receive the
                // selection when it registers after the post.
                EventBus.getDefault().postSticky(new Products(list));
                startActivity(intent);
            }
            if (hasTrade) {
                // The replacement path passes only the order id, order number and selection flag.
                // Since hasAfter equals !hasTrade, this block and the one above never both run.
                Intent intent = new Intent(this, RefundOrAfterSaleDetail1Activity.class);
                intent.putExtra("hasAfter", false);

                intent.putExtra("hasTrade", hasTrade);

                intent.putExtra("orderId", orderId);
                intent.putExtra("isSelete", true);
                intent.putExtra("orderSn", orderSn);
                EventBus.getDefault().postSticky(new Products(list));
                startActivity(intent);
            }
        }
    }
}
