/*
 * Shows a paged product list driven by one shared query object, `condition`, which holds category,
 * sort type, search name and filter fields. `init` requests the categories; the first category
 * returned is selected and triggers a list load. Category taps, sort buttons, pull-to-refresh,
 * resume and incoming XHFilter events each reset `page` to 1, edit `condition`, then call
 * `loadData`. Load-more instead raises `page` and repeats the last list request type. List
 * responses go through `setDataToView`, which clears `dataList` on page 1, appends rows, toggles
 * load-more and shows or hides the empty view. The EventBus registration made in `initTitle` is
 * undone in `onDestroy`.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.GoodsAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.XHFilter;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.FilterActivity;
import com.belvavia.hnsy.main.SearchResultActivity;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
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

/**
 * Implementing the refresh listener lets the SmartRefreshLayout gestures call `onRefresh` and
 * `onLoadmore` directly.
 */
public class BookFrag extends BaseFragment implements OnRefreshLoadmoreListener {
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    /**
     * Holds one inflated item per category. Its tag under `classCheckIndex` stores the index of
     * the selected child.
     */
    @BindView(R.id.class_group)
    LinearLayout classGroup;
    @BindView(R.id.state_default)
    TextView stateDefault;
    @BindView(R.id.state_new)
    TextView stateNew;
    @BindView(R.id.state_sales)
    TextView stateSales;
    @BindView(R.id.state_price)
    TextView statePrice;
    /**
     * Switches between two icons as the price sort alternates between type 3 and type 4.
     */
    @BindView(R.id.state_price_img)
    ImageView statePriceImg;
    @BindView(R.id.state_filter)
    TextView stateFilter;
    @BindView(R.id.state_filter_btn)
    LinearLayout stateFilterBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    View emptyView;


    private View view;
    /**
     * Set in `init` and used by `addClassToView` to inflate the category items.
     */
    private LayoutInflater inflater;

    private GoodsAdapter adapter;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * `notifyDataSetChanged`.
     */
    private List<JSONObject> dataList;
    // 页码
    private int page = 1;
    // 每页条数
    private int size = Constant.PAGE_SIZE;
    /**
     * `order` and `sort` are never assigned in this class. Putting null into an org.json object
     * removes the key, so requests omit both.
     */
    private String order = null;
    private String sort = null;
    /**
     * Persists across all list requests: `categoryId`, `type`, `name` and the filter keys stay in
     * it until overwritten or removed.
     */
    private JSONObject condition = new JSONObject();
    /**
     * Search text taken from the input on an IME search and cleared by the cancel button; copied
     * into `condition` on each list load.
     */
    private String name = null;
    // 刚收到筛选条件时，onResume 不再重新加载
    private boolean is_select = false;
    // 是否已加载全部数据
    private boolean is_most_items = false;
    // 最近一次列表请求类型（2 商品列表，3 筛选商品），上拉加载沿用
    private int listRequestCode = 2;

    /**
     * The insertion order in `init` fixes the indices that `changeStateTextColor` uses: 0 default,
     * 1 new, 2 sales, 3 price, 4 filter.
     */
    private ArrayList<TextView> stateList = new ArrayList<>();

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with `attachToRoot` set to false because the fragment machinery attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.book_fragment, container, false);
        return view;
    }

    @Override
    public void initTitle() {
        // Registers so that `onGetMessage` receives XHFilter events; the matching unregister is in
        // `onDestroy`.
        EventBus.getDefault().register(this);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("\u6682\u65e0\u9884\u8ba2\u4ea7\u54c1");
    }

    /**
     * 隐藏与显示时回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the first list page is reloaded without a
        // loading hint.
        if (!hidden) {
            page = 1;
            loadData(2, "", RequestMethod.POST);
        }
    }

    /**
     * 显示时回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload when an XHFilter arrived before this resume, because `onGetMessage` has
        // already issued the filtered load. The flag is cleared so that later resumes reload
        // normally.
        if (!is_select) {
            page = 1;
            loadData(2, "", RequestMethod.POST);
        }
        is_select = false;
    }

    /**
     * 销毁时回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        // Must run before `changeStateTextColor`, which indexes into this list.
        stateList.add(stateDefault);
        stateList.add(stateNew);
        stateList.add(stateSales);
        stateList.add(statePrice);
        stateList.add(stateFilter);

        changeStateTextColor(0);
        inflater = LayoutInflater.from(getContext());
        // Stays visible until a list response brings at least one row.
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until `setDataToView` sees that the server has more rows than are
        // held.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GoodsAdapter(dataList, getContext(), 2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ProductsDetailActivity.class);
                // The position indexes `dataList` directly because the adapter is backed by it;
                // `optInt` yields 0 when the row has no id.
                int productId = dataList.get(position).optInt("id");
                intent.putExtra("type", 2);
                intent.putExtra("productId", productId);
                intent.putExtra("product_detail_entry", Constant.YM_PRODUCT_DETAIL_ENTRY);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        // Request code 1 is a GET for the categories. Its success handler selects the first
        // category and starts the first list load.
        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);

        try {
            // type 0 默认 1 新品 2 销量 3/4 价格
            condition.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((BaseActivity) getActivity()).hintKeyboard();
                    page = 1;
                    // Stored so that later list loads in this fragment also filter by the name,
                    // while the results themselves open in a separate screen.
                    name = etSearchInput.getText().toString().trim();
                    startActivity(v);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 跳转到搜索结果页
     *
     * @param v 搜索输入框
     */
    private void startActivity(TextView v) {
        // Passes the trimmed input text under "search_value".
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.putExtra("search_value", v.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * 改变状态字体颜色
     *
     * @param position 当前被点击状态
     */
    private void changeStateTextColor(int position) {
        // Exactly one index in 0..4 gets the highlight colour and the rest turn black; a position
        // outside that range leaves every label black.
        for (int i = 0; i < stateList.size(); i++) {
            if (position == i) {
                stateList.get(i).setTextColor(Color.parseColor("#DAB765"));
            }
            if (position != i) {
                stateList.get(i).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    /**
     * 加载数据
     *
     * @param requestCode 1 分类，2 商品列表，3 筛选商品
     * @param hint        加载提示
     */
    @Override
    public void loadData(int requestCode, String hint, RequestMethod method) {
        // Builds the body and path from the request code: code 1 sends an empty body, and codes 2
        // and 3 send the same paging body to different endpoints. An unrecognised code sends an
        // empty path. The callbacks branch on `what` as that same code.
        JSONObject postData = new JSONObject();
        // Captured so the callbacks can tell a refresh from a load-more and spot stale replies.
        // For example, if page 2 is in flight and a pull-to-refresh sets `page` to 1, the page-2
        // reply sees 2 != 1 and is dropped.
        final int reqPage = page;
        String path = "";
        try {
            if (requestCode == 1) {
                path = "category/l1";
            } else if (requestCode == 2) {
                postData.put("page", page);
                postData.put("size", size);
                postData.put("order", order);
                postData.put("sort", sort);
                // When `name` is null, this removes the key, so a cleared search drops the name
                // filter.
                condition.put("name", name);
                postData.put("condition", condition);
                path = "goods/queryBySsvo";
                // Remembered so that `onLoadmore` keeps paging through the same endpoint.
                listRequestCode = 2;
            } else if (requestCode == 3) {
                postData.put("page", page);
                postData.put("size", size);
                postData.put("order", order);
                postData.put("sort", sort);
                condition.put("name", name);
                postData.put("condition", condition);
                path = "condition/queryGoods";
                listRequestCode = 3;
            }
            NetHelper.getInstance().request(BookFrag.this.getContext(), path, postData, method, new BaseCallBack<JSONObject>(requestCode, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // Only list loads (what == 2 or 3) end the refresh or load-more animation. Page 1
                    // means a pull-to-refresh, and any later page means a load-more.
                    if (what == 2 || what == 3) {
                        if (reqPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        // The query moved on since this request was sent; its rows no longer apply.
                        if (reqPage != page) {
                            return;
                        }
                    }

                    JSONObject object = response.get();
                    try {
                        // `optString` turns a numeric or string errno into text, so both forms
                        // match "200".
                        if ("200".equalsIgnoreCase(object.optString("errno"))) {
                            if (what == 1) {
                                // Categories arrive under data.list; a missing key throws and is
                                // caught below.
                                JSONArray list = object.getJSONObject("data").getJSONArray("list");
                                addClassToView(list);
                            } else if (what == 2) {
                                JSONObject data = object.getJSONObject("data");
                                setDataToView(data);
                            } else if (what == 3) {
                                JSONObject data = object.getJSONObject("data");
                                setDataToView(data);
                            }
                        } else {
                            // Throws JSONException when `errmsg` is absent, which the catch below
                            // swallows.
                            ToastUtils.showShort(object.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed load-more rolls `page` back so the next pull asks for the same page
                    // again. For example, page 3 fails, `page` returns to 2, and the next
                    // `onLoadmore` requests 3 again. The rollback is skipped if a newer query has
                    // already reset `page`.
                    if (what == 2 || what == 3) {
                        if (reqPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            if (reqPage == page) {
                                page--;
                            }
                        }
                    }
                    // Shown for every failed request, including the category load.
                    ToastUtils.showShort("加载失败，请稍后重试");
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加分类
     *
     * @param jsonArray 分类列表
     * @throws JSONException
     */
    private void addClassToView(JSONArray jsonArray) throws JSONException {
        // Cleared first so that a repeated category load does not duplicate the tabs.
        classGroup.removeAllViews();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonItem = jsonArray.getJSONObject(i);
            View view = inflater.inflate(R.layout.item_class, null);
            TextView itemText = (TextView) view.findViewById(R.id.item_text);
            View lineView = view.findViewById(R.id.item_line);
            itemText.setText(jsonItem.getString("label"));
            // The first category starts selected: its underline takes the theme colour, index 0 is
            // recorded, its value becomes `categoryId`, and a list load is issued.
            if (i == 0) {
                lineView.setBackgroundColor(getResources().getColor(R.color.theme));
                classGroup.setTag(R.id.classCheckIndex, 0);
                condition.put("categoryId", jsonItem.getString("value"));
                loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index and item data come from the tags set just below, which are in
                    // place before any click can happen.
                    int index = (int) view.getTag(R.id.classIndex);
                    final int checkIndex = (int) classGroup.getTag(R.id.classCheckIndex);
                    // Tapping the tab that is already selected does nothing.
                    if (checkIndex != index) {
                        try {
                            final JSONObject classData = (JSONObject) view.getTag(R.id.classData);
                            // Resets the previously selected tab's underline to white before the
                            // new tab's underline is coloured.
                            classGroup.getChildAt(checkIndex).findViewById(R.id.item_line).setBackgroundColor(getResources().getColor(R.color.white));
                            view.findViewById(R.id.item_line).setBackgroundColor(getResources().getColor(R.color.theme));

                            classGroup.setTag(R.id.classCheckIndex, index);
                            // Page 1 makes `setDataToView` clear the old category's rows.
                            page = 1;
                            condition.put("categoryId", classData.getString("value"));
                            loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            view.setTag(R.id.classIndex, i);
            view.setTag(R.id.classData, jsonItem);
            classGroup.addView(view);
        }
    }

    /**
     * 将数据渲染到页面
     *
     * @param data 返回的数据
     * @throws JSONException
     */
    private void setDataToView(JSONObject data) throws JSONException {
        // Compares `total` with the rows held before appending. With size 10 and total 25: pages 1
        // to 3 append 10, 10 and 5 rows; the page-4 request then finds 25 == 25, turns off
        // load-more and appends nothing. With a total of 0 on page 1, load-more turns off and the
        // empty view shows.
        int total = data.getInt("total");
        if (page == 1) {
            dataList.clear();
        }

        if (total == dataList.size()) {
            is_most_items = true;
        } else {
            is_most_items = false;
        }
        // Load-more turns off only when the list is complete and the current page already covers
        // `total`.
        if (total <= page * size && is_most_items) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }

        // When the list is already complete, the reply's rows are not appended, which keeps them
        // from being duplicated.
        if (!is_most_items) {
            JSONArray array = data.getJSONArray("list");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                dataList.add(array.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
        }

        if (dataList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All five sort and filter buttons, plus cancel, land here through the generated binding. The
     * first four buttons reset to page 1 before loading.
     */
    @OnClick({R.id.cancel_btn, R.id.state_default_btn, R.id.state_new_btn, R.id.state_sales_btn, R.id.state_price_btn, R.id.state_filter_btn})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.cancel_btn:
                    name = null;
                    page = 1;
                    etSearchInput.setText("");
                    // `autoRefresh` plays the refresh animation and leads to `onRefresh`, which
                    // loads page 1 without a name filter.
                    refreshLayout.autoRefresh();
                    ((BaseActivity) getActivity()).hintKeyboard();
                    break;
                case R.id.state_default_btn:
                    page = 1;
                    changeStateTextColor(0);
                    condition.put("type", 0);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_new_btn:
                    page = 1;
                    changeStateTextColor(1);
                    condition.put("type", 1);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_sales_btn:
                    page = 1;
                    changeStateTextColor(2);
                    condition.put("type", 2);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_price_btn:
                    page = 1;
                    changeStateTextColor(3);

                    // The first tap from any other sort sets type 3, and each further tap
                    // alternates between 4 and 3. `getInt` relies on `type` having been set in
                    // `init`.
                    if (condition.getInt("type") != 3) {
                        condition.put("type", 3);
                        statePriceImg.setImageResource(R.mipmap.paxjta);
                    } else {
                        condition.put("type", 4);
                        statePriceImg.setImageResource(R.mipmap.paxjtb);
                    }
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                // Does not load here: the chosen filter comes back as an XHFilter to
                // `onGetMessage`.
                case R.id.state_filter_btn:
                    changeStateTextColor(4);
                    Intent intent = new Intent(getContext(), FilterActivity.class);
                    intent.putExtra("type", "yd");
                    startActivity(intent);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Repeats the last list request code, so a filtered list keeps paging through the filter
        // endpoint.
        page++;
        loadData(listRequestCode, "", RequestMethod.POST);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        try {
            // Putting null removes each filter key, while `categoryId`, `type` and `name` remain.
            // The reload always uses the plain list endpoint.
            condition.put("minCarat", null);
            condition.put("maxCarat", null);
            condition.put("minMeasure", null);
            condition.put("maxMeasure", null);
            condition.put("goldenColour", null);
            condition.put("mainClarity", null);
            condition.put("mainColour", null);
            condition.put("mainCut", null);
            condition.put("mainFluorescence", null);
            condition.put("mainPolishing", null);
            condition.put("mainShape", null);
            condition.put("mainSymmetry", null);
            condition.put("masterType", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadData(2, "", RequestMethod.POST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(XHFilter filter) {
        // Tells the next `onResume` to skip its reload, because this handler loads the filtered
        // list itself.
        is_select = true;
        try {
            condition.put("minCarat", filter.getMinCarat());
            condition.put("maxCarat", filter.getMaxCarat());
            condition.put("minMeasure", filter.getMinMeasure());
            condition.put("maxMeasure", filter.getMaxMeasure());
            condition.put("goldenColour", filter.getGoldenColour());
            condition.put("mainClarity", filter.getMainClarity());
            condition.put("mainColour", filter.getMainColour());
            condition.put("mainCut", filter.getMainCut());
            condition.put("mainFluorescence", filter.getMainFluorescence());
            condition.put("mainPolishing", filter.getMainPolishing());
            condition.put("mainShape", filter.getMainShape());
            condition.put("mainSymmetry", filter.getMainSymmetry());
            condition.put("masterType", filter.getMasterType());
            page = 1;

            // `TextUtils.isEmpty` is true for null or "". When every filter field is empty, the
            // plain list (code 2) is loaded; any non-empty field switches to the filter endpoint
            // (code 3).
            if (TextUtils.isEmpty(filter.getMaxCarat()) && TextUtils.isEmpty(filter.getMinCarat()) && TextUtils.isEmpty(filter.getMinMeasure()) && TextUtils.isEmpty(filter.getMaxMeasure())
                    && TextUtils.isEmpty(filter.getGoldenColour()) && TextUtils.isEmpty(filter.getMainClarity()) && TextUtils.isEmpty(filter.getMainColour())
                    && TextUtils.isEmpty(filter.getMainCut()) && TextUtils.isEmpty(filter.getMainFluorescence()) && TextUtils.isEmpty(filter.getMainPolishing())
                    && TextUtils.isEmpty(filter.getMainShape()) && TextUtils.isEmpty(filter.getMainSymmetry()) && TextUtils.isEmpty(filter.getMasterType())) {
                loadData(2, "", RequestMethod.POST);
            } else {
                loadData(3, getString(R.string.loading_hint), RequestMethod.POST);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
