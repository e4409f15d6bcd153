/*
 * Shows one tab of a paged demand list: the argument "what" sets the type sent to
 * demandList/queryList, and rows go into dataList for a NeedOrderAdapter. loadData's what picks
 * the request: 1 loads a page, 2 deletes the row chosen through the confirm dialog. page is shared
 * state: refresh resets it to 1, load-more raises it before the call, and a failed or rejected
 * later page lowers it again. A successful delete posts NeedOrder, which every registered
 * instance, this one included, handles by reloading page 1. The fragment registers with EventBus
 * in setContent and unregisters in onDestroy.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.NeedOrderAdapter;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.NeedOrder;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.user.NeedOrderActivity;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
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
 * 需求单列表（demandList/queryList），参数 what：0 全部，1 待审核，2 已通过，3 未通过，作为 type 发给服务器。
 */
public class NeedOrderListFrag extends BaseFragment implements OnRefreshLoadmoreListener {

    /**
     * The 1-based page last requested.
     */
    private int page = 1;
    /**
     * Rows per request; also used to decide whether more pages exist.
     */
    private int size = Constant.PAGE_SIZE;
    /**
     * Filled from the arguments in initTitle and sent as the server's type.
     */
    private int type = 0;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View empty;

    /**
     * Click handlers index this list by adapter position, so its order must match the rows shown.
     */
    private List<JSONObject> dataList;
    private NeedOrderAdapter adapter;
    /**
     * 最后点击删除的那一行的需求单 id
     */
    private String deleteId;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_need_order_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        empty = view.findViewById(R.id.empty);
        // EventBus throws if an object is registered twice, and setContent can run again when the
        // view is recreated while the fragment lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initTitle() {
        // getArguments() must not be null; a missing "what" falls back to 0, all demand lists.
        type = getArguments().getInt("what", 0);
        // The empty view shows until the first page arrives; setDataToView then decides.
        empty.setVisibility(View.VISIBLE);
        ((TextView) empty.findViewById(R.id.empty_text)).setText("暂无需求单");
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more stays off until setDataToView finds that the server holds more rows than have
        // been loaded.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new NeedOrderAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail(dataList.get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_details_btn) {
                    openDetail(dataList.get(position));
                } else if (view.getId() == R.id.item_del_btn) {
                    // Kept in a field because the dialog confirms later and loadData(2) reads it
                    // then. optString gives "" if the row has no id.
                    deleteId = dataList.get(position).optString("id");
                    showDeleteDialog();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The first page is requested as soon as the list is wired, with the loading hint shown.
        loadData(1, getString(R.string.loading_hint), RequestMethod.POST);
    }

    /**
     * 需求单详情读取 "data"（整行 JSON 文本）里的 id
     */
    private void openDetail(JSONObject item) {
        Intent intent = new Intent(getContext(), NeedOrderActivity.class);
        // The whole row is passed as JSON text, not just its id.
        intent.putExtra("data", item.toString());
        startActivity(intent);
    }

    private void showDeleteDialog() {
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.setMessage("确定删除该需求单？")
                .setTitle("温馨提示")
                .setPositive("确定")
                .setNegtive("取消")
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The delete is sent only after confirmation, using the deleteId saved
                        // when the row's button was clicked.
                        loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 详情页删除需求单后发出 NeedOrder，各标签页重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NeedOrder event) {
        // Resetting to page 1 makes setDataToView replace the list instead of appending to it.
        page = 1;
        loadData(1, "", RequestMethod.POST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(final int what, String hint, RequestMethod method) {
        JSONObject json = new JSONObject();
        String url = "";
        try {
            if (what == 1) {
                json.put("page", page);
                json.put("limit", size);
                json.put("type", type);
                url = "demandList/queryList";
            } else if (what == 2) {
                JSONObject condition = new JSONObject();
                condition.put("id", deleteId);
                json.put("condition", condition);
                url = "demandList/delete";
            }
            // what is handed to the callback so onSucceed and onFailed can tell a page load from a
            // delete.
            NetHelper.getInstance().request(getActivity(), url, json, method, new BaseCallBack<JSONObject>(what, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if (what == 1) {
                        // The spinner is stopped before parsing, so it ends even when the server
                        // reports an error.
                        finishRefresh();
                    }
                    JSONObject result = response.get();
                    try {
                        // Comparing optString text matches errno whether the server sends it as
                        // the number 200 or the string "200".
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                setDataToView(result.getJSONObject("data"));
                            } else if (what == 2) {
                                ToastUtils.showShort("删除成功");
                                // 其它标签页也要刷新
                                EventBus.getDefault().post(new NeedOrder());
                            }
                        } else {
                            // Rolling back means the next load-more asks for the same page again
                            // instead of skipping it.
                            if (what == 1 && page > 1) {
                                page--;
                            }
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (what == 1) {
                        finishRefresh();
                        // The same rollback applies when the request itself fails.
                        if (page > 1) {
                            page--;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void finishRefresh() {
        // Page 1 means pull-to-refresh started the request; any later page came from load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    private void setDataToView(JSONObject jsonObject) throws JSONException {
        int count = jsonObject.getInt("total");
        if (page == 1) {
            // Only the first page clears the list; later pages append.
            dataList.clear();
        }
        // For example, with total 25 and size 10: on page 2, 25 > 20 keeps load-more on; on page
        // 3, 25 > 30 turns it off.
        refreshLayout.setEnableLoadmore(count > page * size);
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            dataList.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // The empty view is decided from the whole list, so a short later page never shows it.
        empty.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request, and the callbacks lower it again on failure.
        page++;
        loadData(1, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadData(1, "", RequestMethod.POST);
    }
}
