/*
 * Shows the user's saved delivery addresses in a paged list with pull-to-refresh and load-more.
 * Every onResume resets to page 1 and calls loadData, which posts page and size to
 * businessAddress/queryList. The callback ends the refresh or load-more animation, and on success
 * hands the data object to setDataToView, which rebuilds or extends dataList and toggles the empty
 * view. The field page is shared by the listeners and the callback, so it must already hold the
 * requested page when the response arrives. Tapping a row's child view opens AddressManageActivity
 * to edit that row. In "choice" mode, tapping a row posts it on EventBus and closes the screen.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.AddressListAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.AddressManageActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:收货地址
 */
public class AddressListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.title)
    TextView title;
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
    /**
     * This is a 1-based page number sent to the server. onLoadmore raises it before the request,
     * and onFailed lowers it again.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * Only the first load after opening shows the loading hint; later resumes reload silently.
     */
    private boolean isFirst = true;
    private AddressListAdapter adapter;
    private List<JSONObject> dataList;
    /**
     * Read from the intent extra "type". The value "choice", in any case, makes a row tap return
     * the address, while other values leave row taps without a handler.
     */
    private String type;
    /**
     * Passed on unchanged to the edit screen, and -1 when the intent has no "addressId" extra.
     */
    private int addressId = -1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_list);
        addressId = getIntent().getIntExtra("addressId", -1);

    }

    @Override
    public void initTitle() {
        this.title.setText("收货地址");
        StatusBarHelper.setStatusBarLightMode(this);
        // The empty view starts visible, and setDataToView hides it once at least one address
        // arrives.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无收货地址，请点击上方添加");

        Intent intent = getIntent();
        // type has to be read here before init runs, because init installs the choice listener
        // only when type is already set.
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
    }

    @Override
    public void init() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response reports more pages than the current one.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter = new AddressListAdapter(dataList, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddressListActivity.this, AddressManageActivity.class);
                intent.putExtra("type", "edit");
                // The row's JSON goes as a string extra, together with addressId. The type "edit"
                // tells AddressManageActivity to edit the address rather than add a new one.
                intent.putExtra("data", dataList.get(position).toString());
                intent.putExtra("addressId", addressId);
                startActivity(intent);
            }
        });

        if (type != null) {
            if ("choice".equalsIgnoreCase(type)) {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A subscriber elsewhere receives the chosen address as an Address event,
                        // and finish then returns to the caller.
                        EventBus.getDefault().post(new Address(dataList.get(position)));
                        finish();
                    }
                });
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on each resume reloads the whole list, so an address added or edited
        // in AddressManageActivity shows up on return.
        page = 1;
        // Request code 1 is the only one for which loadData builds a URI and body.
        loadData(1, isFirst ? getString(R.string.loading_hint) : "", RequestMethod.POST);
        isFirst = false;
    }

    @Override
    public void loadData(int what, String hint, RequestMethod method) {
        String uri = "";
        JSONObject object = new JSONObject();
        try {
            if (what == 1) {
                uri = "businessAddress/queryList";
                object.put("page", page);
                object.put("size", size);
            }
            NetHelper.getInstance().request(this, uri, object, method, new BaseCallBack<JSONObject>(what, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if (what == 1) {
                        // page tells which animation is running: page 1 came from a refresh or a
                        // resume, and any higher page came from load-more.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject object = response.get();
                    try {
                        // The server signals success with errno "200". Any other value shows
                        // errmsg as a toast and leaves the list unchanged.
                        if ("200".equalsIgnoreCase(object.optString("errno"))) {
                            if (what == 1) {
                                JSONObject result = object.getJSONObject("data");
                                setDataToView(result);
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
                    if (what == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // Undoing the increment from onLoadmore lets the next load-more ask
                            // for the same page again. For example, a failed request for page 3
                            // leaves page at 2.
                            page--;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one page of results: page 1 replaces dataList, and later pages append to it. With
     * pages = 3, load-more stays on after pages 1 and 2 and turns off once page 3 is shown, since
     * 3 > 3 is false.
     */
    private void setDataToView(JSONObject object) throws JSONException {
        int pages = object.getInt("pages");
        if (page == 1) {
            // Clearing only when the response arrives keeps the old rows visible while a refresh
            // is in flight.
            dataList.clear();
        }
        if (pages > page) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        JSONArray list = object.getJSONArray("list");
        for (int i = 0, len = list.length(); i < len; i++) {
            dataList.add(list.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        loadData(1, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(1, "", RequestMethod.POST);
    }

    @OnClick(R.id.add_address_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("type", "add");
        startActivity(intent);
    }
}
