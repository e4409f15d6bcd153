/*
 * Shows the user's collected products as a paged list that refreshes on pull, loads more on
 * demand, and has a manage mode with per-row checkboxes, select-all and deletion. Every request
 * goes through loadData: request code 1 fetches one page into dataList, and code 2 posts the ids
 * held in the shared ids array for batch deletion and, on success, reloads from page 1. Each item
 * JSON carries "isEdit" and "isChecked" flags that the adapter reads and the activity rewrites,
 * followed by a full notifyDataSetChanged. The page field is shared by refresh, load-more and the
 * response handlers, so it must be set before loadData is called.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.CollectionAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.belvavia.hnsy.views.SlideRecyclerView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.all_check_cb)
    CheckBox allCheckCb;
    @BindView(R.id.rl_manage_all)
    RelativeLayout rlManageAll;

    /**
     * 1-based page index sent with list requests; set to 1 before a refresh or reload, raised by
     * onLoadmore, and stepped back if that load fails.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * Only the first onResume passes the loading hint; later reloads pass an empty hint.
     */
    private boolean isFirst = true;
    /**
     * Manage-mode flag, copied into every item's "isEdit" entry, including items loaded while the
     * mode is on.
     */
    private boolean isEdit = false;
    private CollectionAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and not reassigned after
     * init.
     */
    private List<JSONObject> dataList;
    /**
     * Ids for the next batch-delete request; rebuilt by doDelete or the row delete right before
     * loadData(2, ...).
     */
    private JSONArray ids = new JSONArray();

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_collection);
    }

    @Override
    public void initTitle() {
        title.setText("我的收藏");
        StatusBarHelper.setStatusBarLightMode(this);

        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无收藏数据");
    }

    @Override
    public void init() {
        // Pull-to-refresh is on from the start, but load-more stays off until setDataToView sees
        // more pages than the current one.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CollectionAdapter(dataList);
        // A row tap opens the product detail with the item's "valueId" as productId; optInt gives
        // 0 if the key is absent.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(CollectionActivity.this, ProductsDetailActivity.class);
            intent.putExtra("productId", dataList.get(position).optInt("valueId"));
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cb_btn:
                    try {
                        // Flips this row's checked flag, redraws, then re-derives the select-all
                        // box so it matches the rows; getBoolean relies on the "isChecked" entry
                        // that setDataToView adds to every item.
                        dataList.get(position).put("isChecked", !dataList.get(position).getBoolean("isChecked"));
                        CollectionActivity.this.adapter.notifyDataSetChanged();
                        handlerCheckAll();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ll_jump:
                    Intent intent = new Intent(CollectionActivity.this, ProductsDetailActivity.class);
                    intent.putExtra("productId", dataList.get(position).optInt("valueId"));
                    startActivity(intent);
                    break;
                // The per-row delete asks for confirmation and then deletes only this row's id
                // through the same batch-delete request.
                case R.id.tv_delete:
                    CustomDialog dialog = new CustomDialog(CollectionActivity.this);
                    dialog.setMessage("确定删除？").setTitle("温馨提示")
                            .setPositive("确定")
                            .setNegtive("取消")
                            .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();

                            // A fresh array, so ids from an earlier delete are not sent again.
                            ids = new JSONArray();
                            try {
                                ids.put(dataList.get(position).getInt("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
            }
        });

        recyclerView.setAdapter(adapter);

        // 分隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 2 pixels above and below each row, so neighbouring rows are 4 pixels apart.
                outRect.top = 2;
                outRect.bottom = 2;
            }
        });

        // Reacts only to user clicks; the setChecked calls in handlerCheckAll do not fire it, so
        // syncing the box never rewrites the rows.
        allCheckCb.setOnClickListener(v -> {
            try {
                handlerChecked(allCheckCb.isChecked());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Checks the select-all box only when every item is checked, stopping at the first unchecked
     * one; an empty list counts as all checked.
     */
    private void handlerCheckAll() throws JSONException {
        boolean isAllChecked = true;
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            if (!dataList.get(i).getBoolean("isChecked")) {
                isAllChecked = false;
                break;
            }
        }
        allCheckCb.setChecked(isAllChecked);
    }

    /**
     * Writes the select-all state into every item and redraws the list.
     */
    private void handlerChecked(boolean isChecked) throws JSONException {
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            dataList.get(i).put("isChecked", isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every return to this screen, for example from the detail page, and reloads the
     * list from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadData(1, isFirst ? getString(R.string.loading_hint) : "", RequestMethod.GET);
        isFirst = false;
    }

    /**
     * The code i picks the request: 1 lists the current page with page, limit and type 0; 2 posts
     * the ids array for batch deletion. The same i is given to BaseCallBack and handed back to
     * onSucceed and onFailed, which branch on it.
     */
    @Override
    public void loadData(int i, String hint, RequestMethod method) {
        JSONObject jsonObject = new JSONObject();
        String appendUrl = "";
        try {
            if (i == 1) {
                jsonObject.put("page", page);
                jsonObject.put("limit", size);
                jsonObject.put("type", 0);
                appendUrl = "collect/list";
            } else if (i == 2) {
                jsonObject.put("condition", ids);
                appendUrl = "collect/batchDelete";
            }

            NetHelper.getInstance().request(CollectionActivity.this, appendUrl, jsonObject, method, new BaseCallBack<JSONObject>(i, hint) {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    // Only list requests end the refresh or load-more animation; page tells which
                    // of the two is running.
                    if (i == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject result = response.get();
                    try {
                        // Success is errno "200", compared as a string; any other value shows the
                        // server's errmsg as a toast.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (i == 1) {
                                JSONObject data = result.getJSONObject("data");
                                setDataToView(data);
                            } else if (i == 2) {
                                // The checked items are gone, so select-all is cleared before the
                                // reload.
                                allCheckCb.setChecked(false);
                                // reload from the first page so the list is rebuilt instead of appended
                                page = 1;
                                loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                            }
                        } else {
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                    if (i == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // Undoes the increment from onLoadmore: a failed load of page 3 puts
                            // page back to 2, so the next load-more asks for page 3 again.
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
     * On page 1 the list is replaced, otherwise appended. Load-more stays enabled while pages
     * exceeds page: with pages 3, a response for page 2 enables it and one for page 3 turns it
     * off.
     */
    private void setDataToView(JSONObject data) throws JSONException {
        int pages = data.getInt("pages");
        if (page == 1) {
            dataList.clear();
        }

        if (pages > page) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }

        JSONArray list = data.getJSONArray("list");
        int count = list.length();
        JSONObject item;
        for (int i = 0; i < count; i++) {
            item = list.getJSONObject(i);
            // New items take the current manage mode and start unchecked, so rows appended in
            // manage mode show their checkboxes.
            item.put("isEdit", isEdit);
            item.put("isChecked", false);
            dataList.add(item);
        }
        adapter.notifyDataSetChanged();
        // With at least one item the empty view hides and the right title action appears; with
        // none the empty view shows and the action is hidden.
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
            titleRightText.setText("管理");
            titleRightText.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            titleRightText.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the bottom delete button and the title's right action, which toggles manage mode.
     */
    @OnClick({R.id.delete_btn, R.id.title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_btn:
                try {
                    doDelete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_right_text:
                try {
                    handlerEdit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Collects the ids of all checked items; with none checked it shows a toast and sends no
     * request.
     */
    private void doDelete() throws JSONException {
        ids = new JSONArray();
        int count = dataList.size();
        JSONObject item;
        for (int i = 0; i < count; i++) {
            item = dataList.get(i);
            if (item.getBoolean("isChecked")) {
                ids.put(item.getInt("id"));
            }
        }

        if (ids.length() > 0) {
            loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
        } else {
            ToastUtils.showShort("请先选择需要删除的地址");
        }
    }

    /**
     * Toggles manage mode: the right title text swaps between its two labels, the select-all bar
     * shows or hides, and every item's "isEdit" flag follows so the adapter redraws the rows.
     */
    private void handlerEdit() throws JSONException {
        isEdit = !isEdit;
        if (isEdit) {
            titleRightText.setText("完成");
            rlManageAll.setVisibility(View.VISIBLE);
        } else {
            titleRightText.setText("管理");
            rlManageAll.setVisibility(View.GONE);
        }
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            dataList.get(i).put("isEdit", isEdit);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances page before the request; onFailed steps it back if the load fails.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes setDataToView clear the list before adding the results.
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }
}
