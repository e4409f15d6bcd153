/*
 * Shows a paged list of in-stock goods under a row of category tabs, with sort buttons, a filter
 * screen, a search box and pull-to-refresh. init starts a category request; its reply builds the
 * tabs, selects the first one and sends the first goods query. Every goods query posts the shared
 * condition object, which tabs, sort buttons and filter events all write into, together with the
 * current page, so each of those actions sets page to 1 before reloading. Replies are matched to
 * the page they requested, and setDataToView either replaces or appends rows and decides whether
 * another page can be loaded.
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
 * The fragment is its own refresh and load-more listener, so pulling down calls onRefresh and
 * scrolling past the end calls onLoadmore once load-more is enabled.
 */
public class SpotBuyFrag extends BaseFragment implements OnRefreshLoadmoreListener {


    /**
     * Pressing the keyboard's search action opens a separate results screen instead of filtering
     * this list.
     */
    @BindView(R.id.et_search_input)
    EditText etSearchInput;

    /**
     * Holds one inflated item per category; its classCheckIndex tag records which child is
     * selected.
     */
    @BindView(R.id.class_group)
    LinearLayout classGroup;
    /**
     * The five state labels below go into stateList in this order, and changeStateTextColor
     * highlights them by that index.
     */
    @BindView(R.id.state_default)
    TextView stateDefault;
    @BindView(R.id.state_new)
    TextView stateNew;
    @BindView(R.id.state_sales)
    TextView stateSales;
    @BindView(R.id.state_price)
    TextView statePrice;
    /**
     * Arrow beside the price label, swapped between two images as the price order toggles.
     */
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
    /**
     * Empty-state panel, shown from the start and whenever a goods reply leaves dataList empty.
     */
    @BindView(R.id.empty)
    View empty;

    private View view;
    private GoodsAdapter adapter;
    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<JSONObject> dataList;
    private LayoutInflater inflater;


    //数据相关变量
    private int page = 1;
    /**
     * Together with page, decides whether more rows remain: load-more stays on while the total
     * exceeds page times size.
     */
    private int size = Constant.PAGE_SIZE;
    /**
     * order and sort stay null; org.json removes a key when it is put with a null value, so
     * neither reaches the request.
     */
    private String order = null;
    private String sort = null;
    /**
     * Shared query filter posted with every goods request; category, sort type, name and filter
     * values accumulate here and persist between requests.
     */
    private JSONObject condition = new JSONObject();
    //搜索使用
    private String name = null;

    private ArrayList<TextView> stateList = new ArrayList<>();


    /**
     * Inflates without attaching to the container and keeps the root in the view field.
     */
    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_spot_buy, container, false);
        return view;
    }

    /**
     * Shows the empty panel before any data arrives and registers for filter events; the matching
     * unregister is in onDestroy.
     */
    @Override
    public void initTitle() {
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无现货商品");
        EventBus.getDefault().register(this);
    }

    /**
     * Wires up the list, refresh and search box, then sends the category request whose reply
     * drives the first goods load.
     */
    @Override
    public void init() {
        stateList.add(stateDefault);
        stateList.add(stateNew);
        stateList.add(stateSales);
        stateList.add(statePrice);
        stateList.add(stateFilter);
        // Index 0 highlights the default label, matching the initial condition type 0.
        changeStateTextColor(0);

        inflater = LayoutInflater.from(getContext());
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is turned on only by setDataToView when the total exceeds the
        // rows already fetched.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GoodsAdapter(dataList, getContext(), 1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                intent = new Intent(getContext(), ProductsDetailActivity.class);
                // position indexes dataList, the same list the adapter shows; optInt yields 0 if
                // the row has no id.
                int productId = dataList.get(position).optInt("id");
                // 现货商品是0
                intent.putExtra("type", 0);
                intent.putExtra("productId", productId);
                intent.putExtra("product_detail_entry", Constant.XH_PRODUCT_DETAIL_ENTRY);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        try {
            // type in condition is the sort mode that the sort buttons change; it must exist
            // before the price button reads it with getInt.
            condition.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type 1 fetches categories with no parameters; goods are requested only after that reply
        // selects the first category.
        loadData(1, "", RequestMethod.GET);

        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((BaseActivity) getActivity()).hintKeyboard();
                    page = 1;
                    // name stays set and loadData writes it into condition, so it also narrows
                    // later goods queries here until the cancel button clears it.
                    name = etSearchInput.getText().toString().trim();
                    startActivity(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Overload taking the search box: a blank trimmed entry shows a toast and opens nothing,
     * otherwise the text goes to the results screen as search_value.
     */
    private void startActivity(TextView view) {
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        String searchValue = view.getText().toString().trim();

        if(searchValue.equals("")) {
            ToastUtils.showShort("搜索内容不能为空");
        } else {
            intent.putExtra("search_value", searchValue);
            startActivity(intent);
        }
    }

    /**
     * 筛选颜色变化
     *
     * @param type 选中的下标
     */
    private void changeStateTextColor(int type) {
        // The selected index gets the highlight color and every other label black; an index
        // outside 0 to 4 leaves all of them black.
        for (int i = 0; i < stateList.size(); i++) {
            if (type == i) {
                stateList.get(i).setTextColor(Color.parseColor("#DAB765"));
            }
            if (type != i) {
                stateList.get(i).setTextColor(Color.parseColor("#000000"));
            }
        }
    }


    /**
     * @param type 1-分类 2-获取产品列表
     */
    @Override
    public void loadData(final int type, String msg, RequestMethod method) {
        final JSONObject params = new JSONObject();
        final int reqPage = page;
        String url = "";
        try {
            if (type == 1) {
                url = "category/list";
            } else if (type == 2) {
                url = "condition/queryGoods";
                params.put("page", page);
                params.put("size", size);
                params.put("order", order);
                params.put("sort", sort);
                // A null name removes the key under org.json's put rules, so clearing the search
                // drops the name filter.
                condition.put("name", name);

                params.put("condition", condition);
            }

            NetHelper.getInstance().request(getContext(), url, params, method, new BaseCallBack<JSONObject>(type, msg) {

                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    // The refresh or load-more spinner is stopped first, even when the reply is
                    // then discarded.
                    if (type == 2) {
                        if(reqPage == 1) {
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

                        // The server reports success as errno 200 in the body; any other code
                        // shows errmsg, and a missing errmsg throws the JSONException caught
                        // below.
                        if ("200".equalsIgnoreCase(object.optString("errno"))) {
                            if (type == 1) {
                                JSONArray array = object.getJSONObject("data").getJSONArray("list");
                                addClassToView(array);
                            } else if (type == 2) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                setDataToView(jsonObject);
                            }
                        } else {
                            ToastUtils.showShort(object.getString("errmsg"));
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Category failures are silent; only goods requests stop spinners and show a
                    // toast.
                    if (type == 2) {
                        if (reqPage == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // Undoes the increment from onLoadmore, so a failed page 3 sets page
                            // back to 2 and the next load-more asks for 3 again; skipped when
                            // another query has already reset page.
                            if (reqPage == page) {
                                page--;
                            }
                        }
                        ToastUtils.showShort("加载失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //将商品列表数据显示到界面
    private void setDataToView(JSONObject object) throws JSONException {
        // total is the full match count on the server, not the row count of this page.
        int total = object.getInt("total");
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            dataList.clear();

        }
        // Example with size 10 and total 25: page 2 gives 25 > 20, so load-more stays on; page 3
        // gives 25 > 30, false, so it turns off.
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

        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the category tabs from the reply. Each item carries its index and JSON in tags, and
     * the classCheckIndex tag on classGroup holds the selected index. The first item is marked and
     * sends the goods query for its id; an empty array builds no tabs and loads no goods.
     */
    private void addClassToView(JSONArray array) throws JSONException {
        // Clearing first keeps repeated category replies from duplicating tabs.
        classGroup.removeAllViews();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            View inflate = inflater.inflate(R.layout.item_class, null);
            TextView itemText = inflate.findViewById(R.id.item_text);
            View itemLine = inflate.findViewById(R.id.item_line);

            itemText.setText(jsonObject.getString("name"));
            if (i == 0) {
                itemLine.setBackgroundColor(getResources().getColor(R.color.theme));
                classGroup.setTag(R.id.classCheckIndex, 0);
                condition.put("categoryId", jsonObject.getString("id"));
                // Only the first tab stores its category id and requests goods here; the others
                // wait for a tap.
                loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
            }

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already selected does nothing; otherwise the old underline
                    // turns white, the new one takes the theme color, the selection tag moves and
                    // goods reload from page 1 for the new category.
                    int currIndex = (int) v.getTag(R.id.classIndex);
                    int checkIndex = (int) classGroup.getTag(R.id.classCheckIndex);
                    if (checkIndex != currIndex) {
                        try {
                            JSONObject object = (JSONObject) v.getTag(R.id.classData);
                            classGroup.getChildAt(checkIndex).findViewById(R.id.item_line).setBackgroundColor(getResources().getColor(R.color.white));
                            v.findViewById(R.id.item_line).setBackgroundColor(getResources().getColor(R.color.theme));
                            classGroup.setTag(R.id.classCheckIndex, currIndex);
                            page = 1;
                            condition.put("categoryId", object.getString("id"));
                            loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            // The tags are set before the view is added to the group, so they exist by the time
            // any click arrives.
            inflate.setTag(R.id.classIndex, i);
            inflate.setTag(R.id.classData, jsonObject);
            classGroup.addView(inflate);
        }
    }


    /**
     * Each sort button sets page to 1 and changes only the type in condition, keeping the
     * category, name and filter values already there.
     */
    @OnClick({R.id.cancel_btn,R.id.state_default_btn, R.id.state_new_btn, R.id.state_sales_btn, R.id.state_price_btn, R.id.state_filter_btn})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.cancel_btn:
                    name = null;
                    page = 1;
                    etSearchInput.setText("");
                    // autoRefresh runs onRefresh, which reloads page 1 without the name filter.
                    refreshLayout.autoRefresh();
                    ((BaseActivity)getActivity()).hintKeyboard();
                    break;
                case R.id.state_default_btn: // 默认
                    page = 1;
                    condition.put("type", 0);
                    changeStateTextColor(0);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_new_btn: // 最新
                    page = 1;
                    condition.put("type", 1);
                    changeStateTextColor(1);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_sales_btn: // 销量
                    page = 1;
                    condition.put("type", 2);
                    changeStateTextColor(2);
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_price_btn: // 价格
                    page = 1;
                    changeStateTextColor(3);
                    // Price toggles between types 3 and 4: from any other type the first tap gives
                    // 3, the next gives 4 and a third returns to 3, with the arrow image
                    // following.
                    if (condition.getInt("type") != 3) {
                        condition.put("type", 3);
                        statePriceImg.setImageResource(R.mipmap.paxjta);

                    } else {
                        condition.put("type", 4);
                        statePriceImg.setImageResource(R.mipmap.paxjtb);
                    }
                    loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
                    break;
                case R.id.state_filter_btn: // 筛选
                    // Filter only highlights its label and opens the filter screen; its results
                    // come back through onGetMessage.
                    changeStateTextColor(4);
                    Intent intent = new Intent(getContext(), FilterActivity.class);
                    intent.putExtra("type", "xh");
                    startActivity(intent);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        loadData(2, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(2, "", RequestMethod.POST);
    }

    //接受筛选的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(XHFilter message) {
        try {
            condition.put("minCarat", message.getMinCarat());
            condition.put("maxCarat", message.getMaxCarat());

            condition.put("minMeasure", message.getMinMeasure());
            condition.put("maxMeasure", message.getMaxMeasure());


            condition.put("goldenColour", message.getGoldenColour());
            condition.put("mainClarity", message.getMainClarity());
            condition.put("mainColour", message.getMainColour());
            condition.put("mainCut", message.getMainCut());

            condition.put("mainFluorescence", message.getMainFluorescence());
            condition.put("mainPolishing", message.getMainPolishing());
            condition.put("mainShape", message.getMainShape());
            condition.put("mainSymmetry", message.getMainSymmetry());

            condition.put("masterType", message.getMasterType());

            page = 1;

            if (TextUtils.isEmpty(message.getMaxCarat()) && TextUtils.isEmpty(message.getMinCarat())
                    && TextUtils.isEmpty(message.getMinMeasure()) && TextUtils.isEmpty(message.getMaxMeasure())
                    && TextUtils.isEmpty(message.getGoldenColour()) && TextUtils.isEmpty(message.getMainClarity())
                    && TextUtils.isEmpty(message.getMainColour()) && TextUtils.isEmpty(message.getMainCut())
                    && TextUtils.isEmpty(message.getMainFluorescence()) && TextUtils.isEmpty(message.getMainPolishing())
                    && TextUtils.isEmpty(message.getMainShape()) && TextUtils.isEmpty(message.getMainSymmetry())
                    && TextUtils.isEmpty(message.getMasterType())) {
                loadData(2, "", RequestMethod.POST);
            } else {
                loadData(2, getString(R.string.loading_hint), RequestMethod.POST);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
