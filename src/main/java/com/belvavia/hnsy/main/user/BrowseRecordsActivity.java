/*
 * Shows the user's browse history as a paged, pull-to-refresh list fetched from the server. It
 * also lets the user delete one record after a confirmation dialog, or clear every record from the
 * title bar. All three server calls go through loadData, which picks the URL and parameters from a
 * type code (1 list, 2 delete one, 3 clear all). Its callback updates dataList, the adapter and
 * the empty view for that type. The page counter and the pending delete id and position are shared
 * state: they are set before a request starts and read when its callback runs.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.BrowseRecordsAdapter;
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

public class BrowseRecordsActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    View empty;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page being requested. onRefresh resets it to 1, onLoadmore increments it before
     * the request, and onFailed rolls a failed load-more back.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call for the rows to update.
     */
    private List<JSONObject> dataList;
    /**
     * deleteId and deletePosition are filled in the confirm handler just before the type 2
     * request, read in its success callback, then reset.
     */
    private String deleteId;
    private int deletePosition;
    private BrowseRecordsAdapter adapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browse_records);
    }

    @Override
    public void initTitle() {
        title.setText("浏览记录");
        StatusBarHelper.setStatusBarLightMode(this);
        //设置默认数据
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无浏览数据");

    }

    @Override
    public void init() {
        refreshLayout.setEnableRefresh(true);
        // Load-more starts disabled; setDataToView enables it only when the server reports more
        // pages than the current one.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);


        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BrowseRecordsAdapter(dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        //历史记录删除
                        final CustomDialog dialog = new CustomDialog(BrowseRecordsActivity.this);
                        dialog.setMessage("确定删除？")
                                .setTitle("温馨提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                try {
                                    // The row is looked up by the position captured when the
                                    // delete button was clicked, at the moment the user confirms.
                                    JSONObject object = dataList.get(position);
                                    deleteId =  object.getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                deletePosition = position;
                                // The delete request is sent as POST with the stored id, while
                                // listing and clear-all use GET.
                                loadData(2,getString(R.string.submit_hint),RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.ll_jump:
                        //跳转商品详情
                        Intent intent = new Intent(BrowseRecordsActivity.this,ProductsDetailActivity.class);
                        // optInt yields 0 when goodsId is missing, so the detail screen then
                        // receives productId 0.
                        intent.putExtra("productId",dataList.get(position).optInt("goodsId"));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // These offsets are in pixels, so two adjacent rows end up 4 px apart (2 below one
                // plus 2 above the next).
                outRect.top = 2;
                outRect.bottom = 2;
            }
        });

        // The first page loads as type 1, with page still at its initial value of 1.
        loadData(1,getString(R.string.loading_hint),RequestMethod.GET);
    }

    @Override
    public void loadData(final int type,String remind, RequestMethod method) {
        JSONObject param = new JSONObject();
        try {
            // The URL and parameters depend on type; clear-all (type 3) sends an empty parameter
            // object.
            String url = "";
            if (type == 1){
                param.put("page",page);
                param.put("limit",size);
                url = "footprint/list";
            }else if (type == 2){
                param.put("id", deleteId);
                url = "footprint/delete";
            }else if (type == 3){
                url = "footprint/deleteAll";
            }
            NetHelper.getInstance().request(this, url, param, method, new BaseCallBack<JSONObject>(type,remind) {
                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    // Only list requests drive the refresh indicator. Page 1 means a
                    // pull-to-refresh finished, while a higher page means a load-more finished.
                    if (type == 1){
                        if (page == 1)
                            refreshLayout.finishRefresh();
                        else
                            refreshLayout.finishLoadmore();
                    }
                    JSONObject result = response.get();
                    try {
                        // optString turns a numeric errno of 200 into "200", so the code succeeds
                        // whether the server sends errno as a string or a number.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (type == 1) {
                                JSONObject object = result.getJSONObject("data");
                                setDataToView(object);
                            }else if (type == 2){
                                //删除
                                dataList.remove(deletePosition);
                                adapter.notifyDataSetChanged();
                                if (dataList.isEmpty()) {
                                    empty.setVisibility(View.VISIBLE);
                                    titleRightText.setVisibility(View.GONE);
                                }
                                deleteId = null;
                                deletePosition = 0;
                            }else if (type ==3){
                                // Clear-all empties the list locally rather than fetching it
                                // again; the clear button is hidden because nothing is left to
                                // clear.
                                setEmpty();
                                titleRightText.setVisibility(View.GONE);
                            }
                        } else {
                            // getString throws if errmsg is absent; the catch below then only logs
                            // it, and no toast appears.
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int type, Response<JSONObject> response) {
                    // Only list failures are reported. Failed delete or clear-all requests change
                    // nothing and show no message.
                    if (type == 1){
                        if (page == 1)
                            refreshLayout.finishRefresh();
                        else {
                            refreshLayout.finishLoadmore();
                            // Rolls back the increment from onLoadmore so the next load-more asks
                            // for the same page again. For example, a failed page 3 returns page
                            // to 2, and the next load-more requests 3 once more.
                            page--;
                        }
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setEmpty(){
        dataList.clear();
        adapter.notifyDataSetChanged();
        empty.setVisibility(View.VISIBLE);
    }


    private void setDataToView(JSONObject object) throws JSONException {
        // Total page count reported by the server, compared with page to decide whether load-more
        // stays enabled.
        int pages = object.getInt("pages");
        // Page 1 replaces the list, for the first load and for a refresh; later pages append to
        // it.
        if (page == 1)
            dataList.clear();

        // For example, with pages 3, load-more stays on after pages 1 and 2 and turns off once
        // page 3 arrives.
        if(pages > page)
            refreshLayout.setEnableLoadmore(true);
        else
            refreshLayout.setEnableLoadmore(false);

        JSONArray jsonArray = object.getJSONArray("list");
        int length = jsonArray.length();
        for (int i = 0;i < length;i++){
            dataList.add(jsonArray.getJSONObject(i));
        }

        adapter.notifyDataSetChanged();
        // The clear button is shown only while records exist, so clear-all cannot be offered on an
        // empty list.
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
            titleRightText.setText("清空");
            titleRightText.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            titleRightText.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the title's right-hand text, which setDataToView shows only when the list has
     * records.
     */
    @OnClick(R.id.title_right_text)
    public void onViewClicked() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("确定要清空所有的浏览记录吗？")
                .setTitle("温馨提示")
                .setPositive("确定清空")
                .setNegtive("点错了")
                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // Clear-all is sent as type 3 with GET; the success branch empties the list
                // locally.
                loadData(3,getString(R.string.submit_hint),RequestMethod.GET);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request so loadData sends the next page number; onFailed undoes
        // this if the request fails.
        page++;
        // An empty reminder text is passed for gesture-driven loads, unlike the first load and the
        // dialog actions, which pass string resources.
        loadData(1,"", RequestMethod.GET);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes setDataToView clear the list before adding the fresh results.
        page = 1;
        loadData(1,"",RequestMethod.GET);
    }
}
