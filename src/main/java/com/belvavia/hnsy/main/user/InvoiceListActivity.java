/*
 * Shows the user's invoice headers in a paged, pull-to-refresh list. From it the user can add,
 * edit or delete a header, or pick one in "choice" mode. loadData with request code 1 fetches a
 * page, and any other code deletes the entry in deleteId; one callback handles both replies. The
 * shared page field is reset to 1 by onResume and onRefresh and raised by onLoadmore.
 * setDataToView reads it to decide between replacing and appending rows and whether to allow
 * load-more. Reloading on every resume shows changes made in InvoiceInfoActivity. Picking a row
 * posts an Invoice event on EventBus and closes.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.InvoiceListAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Invoice;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票抬头列表
 */

public class InvoiceListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Only "choice", in any letter case, makes tapping a row select it.
     */
    private String type;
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

    /**
     * The adapter shares this list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<JSONObject> dataList;
    private InvoiceListAdapter adapter;
    /**
     * The page number starts at 1. onLoadmore raises it before the request, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * Only the very first load shows a loading message; later resumes reload silently.
     */
    private boolean isFirst = true;
    /**
     * Both are captured when the delete button is tapped and read after the user confirms.
     */
    private int deletePosition;
    private String deleteId;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_list);
    }

    @Override
    public void initTitle() {
        title.setText("我的发票");
        //设置状态栏
        StatusBarHelper.setStatusBarLightMode(this);
        // The empty view shows from the start and is hidden only when a loaded page holds items.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无发票抬头数据，请点击上方添加");
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
    }

    @Override
    public void init() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a reply reports more pages than the current one.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new InvoiceListAdapter(dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_delete_btn:
                        try {
                            deletePosition = position;
                            // An item without "id" throws here, the exception is caught, and no
                            // dialog appears.
                            deleteId = dataList.get(position).getString("id");
                            showDeleteDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.item_update_btn:
                        Intent intent = new Intent(InvoiceListActivity.this, InvoiceInfoActivity.class);
                        intent.putExtra("type", "edit");
                        // The whole item is passed as a JSON string, which InvoiceInfoActivity
                        // parses back in edit mode.
                        intent.putExtra("data", dataList.get(position).toString());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Outside choice mode no item click listener is set, so tapping a row does nothing.
        if (type != null && "choice".equalsIgnoreCase(type)) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new Invoice(dataList.get(position)));
                    finish();
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("确定删除？")
                .setTitle("温馨提示")
                .setPositive("确定")
                .setNegtive("取消")
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Request code 2 makes loadData send deleteId to the delete path.
                        loadData(2, getString(R.string.submit_hint), RequestMethod.GET);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 means a return from the edit screen reloads from the start, not just
        // the last page.
        page = 1;
        loadData(1, isFirst ? getString(R.string.loading_hint) : "", RequestMethod.GET);
        isFirst = false;
    }

    @Override
    public void loadData(final int requestCode, String message, RequestMethod requestMethod) {
        JSONObject jsonObject = new JSONObject();
        try {
            String urlPath = "";
            if (requestCode == 1) {
                jsonObject.put("page", page);
                jsonObject.put("size", size);
                urlPath = "business/bill/queryByBid";
            } else {
                jsonObject.put("id", deleteId);
                urlPath = "business/bill/delete";
            }
            NetHelper.getInstance().request(this, urlPath, jsonObject, requestMethod, new BaseCallBack<JSONObject>(requestCode, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // Only fetches end the refresh or load-more spinner. Page 1 means a refresh
                    // started this request, and a higher page means a load-more did.
                    if (what == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject jsonObject = response.get();
                    try {
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                setDataToView(data);
                            } else if (what == 2) {
                                // The row is removed locally for an immediate update. autoRefresh
                                // then triggers onRefresh, which reloads page 1 from the server.
                                dataList.remove(deletePosition);
                                adapter.notifyDataSetChanged();
                                refreshLayout.autoRefresh();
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
                    if (what == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // This undoes onLoadmore's increment so the next try asks for the same
                            // page. For example, page 2 becomes 3 in onLoadmore, the request
                            // fails, and page goes back to 2.
                            page--;
                        }
                        ToastUtils.showShort("网络请求失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject data) throws JSONException {
        // "pages" is the total page count. With 3 pages, load-more is allowed on page 2 and
        // disabled on page 3.
        int pages = data.getInt("pages");
        // Page 1 replaces the rows, and a later page appends to them.
        if (page == 1) {
            dataList.clear();
        }
        if (pages > page) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        JSONArray list = data.getJSONArray("list");
        int length = list.length();
        for (int i = 0; i < length; i++) {
            dataList.add(list.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // The empty view is hidden only when the list holds at least one row after this update.
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.title_right_text, R.id.add_address_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:
                // A tap on the right title text is bound but has no action.
                break;
            case R.id.add_address_btn:
                Intent intent = new Intent(this, InvoiceInfoActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request. onFailed lowers it again if the fetch fails.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }
}
