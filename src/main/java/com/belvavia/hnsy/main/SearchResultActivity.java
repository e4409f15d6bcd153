/*
 * Shows a paged, sortable list of goods for a search text and an optional category id taken from
 * the launching intent, and lets the user search again, change the sort, apply filters and page
 * through the results. Every list fetch goes through loadData, which builds a JSON body from the
 * shared page, size, order, sort and condition fields and sends it through NetHelper. The callback
 * stops the refresh or load-more spinner, drops replies that newer requests have overtaken and
 * passes current data to setDataToView. Sort tabs, the search box, pull-to-refresh and XHFilter
 * events from EventBus each reset page to 1 before loading, while load-more raises page and
 * repeats the last list request type. EventBus registration is made in initTitle and undone in
 * onDestroy.
 */
package com.belvavia.hnsy.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belvavia.hnsy.bean.XHFilter;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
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

public class SearchResultActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.ed_select_condition)
    EditText etSearchInput;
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
    @BindView(R.id.state_price_img)
    ImageView statePriceImg;
    @BindView(R.id.state_filter)
    TextView stateFilter;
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
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    private View view;
    private LayoutInflater inflater;
    private GoodsAdapter adapter;

    /**
     * Backing list shared with GoodsAdapter: setDataToView clears it for page 1 and appends to it
     * for later pages, and item clicks read the product id from it by position.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    /**
     * 1-based page number sent with list requests; every new query resets it to 1, onLoadmore
     * raises it, and it is stepped back when a current load-more request fails.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    // 最近一次列表请求类型（2 商品列表，3 筛选商品），上拉加载沿用
    private int listRequestCode = 2;
    private String order = null;
    private String sort = null;
    /**
     * Query object sent as the "condition" field of every list request; it keeps type (sort mode 0
     * to 4), name, categoryId and the filter keys across calls, so a key stays until it is
     * overwritten or removed.
     */
    private JSONObject condition = new JSONObject();
    private String name = null;
    /**
     * Category id from the intent, -1 when the extra is absent; loadData adds it to the condition
     * only when it is not -1.
     */
    private int id;
    /**
     * Tab labels in index order 0 to 4 (default, new, sales, price, filter), matching the index
     * passed to changeStateTextColor.
     */
    private ArrayList<TextView> stateList = new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
        Intent in = getIntent();

        // The value is null when the extra is missing; initTitle then shows an empty string in the
        // search box.
        name = in.getStringExtra("search_value");
        id = in.getIntExtra("id", -1);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        // The placeholder starts visible and is hidden only when setDataToView leaves at least one
        // item in the list.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无搜索商品");
        // Pairs with the unregister call in onDestroy; onGetMessage gets XHFilter events only
        // while this activity is registered.
        EventBus.getDefault().register(this);
        titleRightText.setVisibility(View.INVISIBLE);
        etSearchInput.setText(name == null ? "" : name);
    }

    @Override
    public void init() {
        stateList.add(stateDefault);
        stateList.add(stateNew);
        stateList.add(stateSales);
        stateList.add(statePrice);
        stateList.add(stateFilter);
        // Highlights the default tab to match the type 0 that is put into the condition further
        // down.
        changeStateTextColor(0);
        //下拉刷新开启，加载更多默认关闭
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until setDataToView sees a total larger than the items the loaded
        // pages can hold.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GoodsAdapter(dataList, this, 1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in = new Intent(SearchResultActivity.this, ProductsDetailActivity.class);
                // The position indexes dataList directly because the adapter was built on the same
                // list.
                int id = dataList.get(position).optInt("id");
                in.putExtra("type", 0);
                in.putExtra("productId", id);
                in.putExtra("product_detail_entry", Constant.XH_PRODUCT_DETAIL_ENTRY);
                startActivity(in);
            }
        });
        recyclerView.setAdapter(adapter);
        try {
            // The price tab reads this key with getInt, so it has to exist before any tab is
            // clicked.
            condition.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves all
                // other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKeyboard();
                    page = 1;
                    name = etSearchInput.getText().toString().trim();
                    // autoRefresh shows the refresh animation and calls onRefresh, which sends a
                    // type 2 request carrying the new name.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //1加载分类；2加载商品
        loadData(1, "", RequestMethod.GET);
        // The first load shows the loading hint; any later resume resets to page 1 and reloads
        // with no hint, replacing the list.
        if (dataList.size() == 0) {
            loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
        } else {
            page = 1;
            loadData(2, "", RequestMethod.POST);
        }
    }

    /**
     * Builds the request body for the given type and sends it; the callback branches on what with
     * the same codes, 1 for categories, 2 for goods and 3 for filtered goods.
     */
    @Override
    public void loadData(final int type, String tipStr, RequestMethod method) {
        JSONObject object = new JSONObject();
        String action = "";
        try {
            if (type == 1) {
                action = "category/list";
            } else if (type == 2) {
                object.put("page", page);
                object.put("size", size);
                // Putting a null value into an org.json object removes the key, so a null order,
                // sort or name is simply left out of the body.
                object.put("order", order);
                object.put("sort", sort);
                // name and categoryId go into the shared condition object, so they persist for all
                // later requests.
                condition.put("name", name);
                if (id != -1) {
                    condition.put("categoryId", id);
                }
                object.put("condition", condition);
                action = "goods/queryBySsvo";
                // Recorded so onLoadmore asks for the next page from the same endpoint that
                // produced the current list.
                listRequestCode = 2;
            } else if (type == 3) {
                object.put("page", page);
                object.put("size", size);
                object.put("order", order);
                object.put("sort", sort);
                condition.put("name", name);
                if (id != -1) {
                    condition.put("categoryId", id);
                }
                object.put("condition", condition);
                // Filtered goods use a different endpoint but send exactly the same body shape as
                // type 2.
                action = "condition/queryGoods";
                listRequestCode = 3;
            }
            // The page is captured when the request is sent so the callbacks can compare it with
            // the current page once the reply arrives.
            final int requestPage = page;
            NetHelper.getInstance().request(this, action, object, method, new BaseCallBack<JSONObject>(type, tipStr) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // The page sent with the request shows which gesture started it: 1 means a
                    // pull-to-refresh, any higher page means a load-more.
                    if (what == 2 || what == 3) {
                        if (requestPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    // Stale list replies are dropped only after the spinner has been stopped.
                    // Example: load-more sends page 3, a refresh then resets page to 1, and when
                    // the page-3 reply arrives 3 != 1, so it is ignored.
                    if (what != 1 && requestPage != page) {
                        return;
                    }
                    JSONObject jsonObject = response.get();
                    try {
                        String code = jsonObject.optString("errno");
                        // Success is marked by errno equal to the string "200" inside the body;
                        // any other code shows errmsg as a toast.
                        if ("200".equalsIgnoreCase(code)) {
                            if (what == 1) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                JSONArray list = object.getJSONArray("list");
                            } else if (what == 2) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                // The data object must hold "total" and "list"; a missing key
                                // throws a JSONException, which is caught below.
                                setDataToView(object);
                            } else if (what == 3) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                setDataToView(object);
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (what == 2 || what == 3) {
                        if (requestPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // Only a failed load-more that is still current rolls page back, so
                            // the next pull asks for the same page again; for example, a failed
                            // page 2 returns page to 1.
                            if (requestPage == page) {
                                page--;
                            }
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据填充到adapter
     */
    private void setDataToView(JSONObject object) throws JSONException {
        // page still holds the value the request was sent with, because stale replies are filtered
        // out before this call.
        int total = object.getInt("total");
        if (page == 1) {
            dataList.clear();
        }
        // Load-more stays on while total exceeds page times size. With size 10 and total 25, page
        // 2 gives 25 > 20, so it stays on; page 3 gives 25 > 30, which is false, so it turns off.
        if (total > page * size) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        JSONArray array = object.getJSONArray("list");
        int length = array.length();
        for (int i = 0; i < length; i++) {
            dataList.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // The placeholder follows the whole list rather than this page, so an empty later page
        // keeps the items already loaded.
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 顶部tab处理
     */
    private void addClassToView(JSONArray array) throws JSONException {
        // Rebuilds the category tabs from the array; tab 0 is marked selected, its id becomes
        // categoryId, and a goods load starts at once.
        classGroup.removeAllViews();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            final JSONObject object = array.getJSONObject(i);
            View view = inflater.inflate(R.layout.item_class, null);
            TextView itemText = view.findViewById(R.id.item_text);
            final View lineText = view.findViewById(R.id.item_line);
            itemText.setText(object.getString("name"));
            if (i == 0) {
                lineText.setBackgroundColor(getResources().getColor(R.color.theme));

                // The selected tab index is kept as a tag on classGroup so a click handler can
                // find the previous tab and clear its underline.
                classGroup.setTag(R.id.classCheckIndex, 0);
                condition.put("categoryId", object.getString("id"));
                loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index and the JSON object are read back from tags that are set at the
                    // end of each loop pass.
                    int index = (int) v.getTag(R.id.classIndex);
                    int checkIndex = (int) classGroup.getTag(R.id.classCheckIndex);
                    // Clicking the tab that is already selected does nothing.
                    if (checkIndex != index) {
                        try {
                            JSONObject data = (JSONObject) v.getTag(R.id.classData);
                            classGroup.getChildAt(checkIndex).findViewById(R.id.item_line)
                                    .setBackgroundColor(getResources().getColor(R.color.white));
                            v.findViewById(R.id.item_line)
                                    .setBackgroundColor(getResources().getColor(R.color.theme));
                            classGroup.setTag(R.id.classCheckIndex, index);
                            page = 1;
                            // loadData writes the intent id over categoryId whenever that id is
                            // not -1, so a tab's id is sent only when no id came with the intent.
                            condition.put("categoryId", data.getString("id"));
                            loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            view.setTag(R.id.classIndex, i);
            view.setTag(R.id.classData, object);
            classGroup.addView(view);
        }
    }

    /**
     * Each sort tab sets condition.type, resets to page 1, highlights its own label and reloads
     * with type 2, so filter keys already in the condition are still sent; the filter tab only
     * highlights its label and opens FilterActivity.
     */
    @OnClick({R.id.state_default_btn, R.id.state_new_btn, R.id.state_sales_btn, R.id.state_price_btn, R.id.state_filter_btn})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.state_default_btn:
                    page = 1;
                    condition.put("type", 0);
                    changeStateTextColor(0);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_new_btn:
                    page = 1;
                    condition.put("type", 1);
                    changeStateTextColor(1);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_sales_btn:
                    page = 1;
                    condition.put("type", 2);
                    changeStateTextColor(2);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_price_btn:
                    page = 1;
                    changeStateTextColor(3);
                    // The price tab toggles: from any other mode it selects type 3, a second press
                    // switches to 4 and a third goes back to 3, and the arrow icon is swapped to
                    // match.
                    if (condition.getInt("type") != 3) {
                        condition.put("type", 3);
                        statePriceImg.setImageResource(R.mipmap.paxjta);
                    } else {
                        condition.put("type", 4);
                        statePriceImg.setImageResource(R.mipmap.paxjtb);
                    }
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_filter_btn:
                    changeStateTextColor(4);
                    Intent in = new Intent(SearchResultActivity.this, FilterActivity.class);
                    in.putExtra("type", "xh");
                    startActivity(in);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //index 高亮第几个
    private void changeStateTextColor(int index) {
        // The index follows the stateList order; all other labels get #000000, and an index
        // outside 0 to 4 leaves every label in that colour.
        for (int i = 0; i < stateList.size(); i++) {
            if (index == i) {
                stateList.get(i).setTextColor(Color.parseColor("#DAB765"));
            }
            if (index != i) {
                stateList.get(i).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {  //上拉加载
        // page is raised before the request so loadData sends the next page; onFailed rolls it
        // back if that request fails.
        page++;
        loadData(listRequestCode, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) { //下拉刷新
        // A refresh always uses the type 2 endpoint, even when the current list came from a filter
        // query.
        page = 1;
        loadData(2, "", RequestMethod.POST);
    }

    /**
     * 筛选条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(XHFilter filter) {
        // Copies every filter field into the condition, replacing earlier values; when all of them
        // are empty it goes back to the plain type 2 goods query, otherwise it sends type 3 with
        // the loading hint.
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

            if (TextUtils.isEmpty(filter.getMaxCarat())
                    && TextUtils.isEmpty(filter.getMinCarat())
                    && TextUtils.isEmpty(filter.getMinMeasure())
                    && TextUtils.isEmpty(filter.getMaxMeasure())
                    && TextUtils.isEmpty(filter.getGoldenColour())
                    && TextUtils.isEmpty(filter.getMainClarity())
                    && TextUtils.isEmpty(filter.getMainColour())
                    && TextUtils.isEmpty(filter.getMainCut())
                    && TextUtils.isEmpty(filter.getMainFluorescence())
                    && TextUtils.isEmpty(filter.getMainPolishing())
                    && TextUtils.isEmpty(filter.getMainShape())
                    && TextUtils.isEmpty(filter.getMainSymmetry())
                    && TextUtils.isEmpty(filter.getMasterType())) {
                //回退到数据获取
                loadData(2, "", RequestMethod.POST);
            } else {
                loadData(3, getString(R.string.loading_hint), RequestMethod.POST);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initTitle, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
