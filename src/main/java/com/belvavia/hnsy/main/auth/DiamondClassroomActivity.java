/*
 * Shows a header picture and a list of topics fetched in pages of 50 with condition type 2, with
 * pull-to-refresh and load-more. setContent reads the picture URL and its size from the starting
 * intent. init then sizes and loads the header, sets up the list and sends the first request. page
 * is shared by the request, the reply handlers and the refresh callbacks: refresh sets it to 1,
 * load-more adds one, and a failed later page takes it back. Tapping a row opens KeTangActivity
 * with that row's id.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.DiamondClassroomAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.KeTangActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钻石课堂
 */
public class DiamondClassroomActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_diamond_classroom_pic)
    ImageView ivDiamondClassroomPic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private JSONArray responseJson;
    private List<JSONObject> dataList;
    private DiamondClassroomAdapter adapter;
    public static RequestOptions gridTitleoptions;
    private String diamondPic;
    /**
     * 1-based page number sent with each request; the reply handlers use page 1 to tell a refresh
     * from a load-more.
     */
    private int page = 1;
    private int size = 50;
    private String id;
    private int width;
    private int height;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diamond_classroom);
        Intent intent = getIntent();
        diamondPic = intent.getStringExtra("diamondPic");
        // A missing width or height stays -1, which as a layout size equals MATCH_PARENT when init
        // applies it.
        width = intent.getIntExtra("width", -1);
        height = intent.getIntExtra("height", -1);

    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("钻石课堂");
    }

    @Override
    public void init() {

        loadData(1, "请求成功", RequestMethod.POST);
        // The override makes Glide decode the header at 710 by 130 pixels whatever the view's
        // size.
        gridTitleoptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(710, 130);
        ViewGroup.LayoutParams layoutParams = ivDiamondClassroomPic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ivDiamondClassroomPic.setLayoutParams(layoutParams);
        Glide.with(DiamondClassroomActivity.this)
                .applyDefaultRequestOptions(gridTitleoptions)
                .load(diamondPic)
                .into(ivDiamondClassroomPic);
        // Load-more starts off and is turned on by setDataToView only when the reply reports more
        // pages.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DiamondClassroomAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Also stores the tapped row's id in the id field while building the extra.
                startActivity(new Intent(DiamondClassroomActivity.this, KeTangActivity.class).putExtra("id", id = dataList.get(position).optString("id")));
            }
        });
    }

    @Override
    public void loadData(int type, String message, RequestMethod requestMethod) {
        JSONObject params = new JSONObject();
        try {
            String action = "";
            if (type == 1) {
                // The body sends page, limit and a condition with type 2; any type other than 1
                // sends an empty action.
                params.put("page", page);
                params.put("limit", size);
                JSONObject condition = new JSONObject();
                condition.put("type", 2);
                params.put("condition", condition);
                action = "topic/getByList";
            }
            NetHelper.getInstance().request(this, action, params, requestMethod, new BaseCallBack<JSONObject>(type, message) {
                @Override
                public void onSucceed(int taskId, Response<JSONObject> response) {
                    if (taskId == 1) {
                        // The indicator is stopped before the reply is read, so it also stops when
                        // errno is not 200 or parsing fails.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject responseJson = response.get();
                    try {
                        if ("200".equalsIgnoreCase(responseJson.optString("errno"))) {
                            if (taskId == 1) {
                                JSONObject data = responseJson.getJSONObject("data");
                                setDataToView(data);
                            }
                        } else {
                            ToastUtils.showShort(responseJson.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int taskId, Response<JSONObject> response) {
                    if (taskId == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // A failed later page is taken back so the next load-more asks for the
                            // same page again. For example, if page 2 fails, page returns to 1,
                            // and the next pull sets it to 2 once more.
                            page--;
                        }
                    }
                    ToastUtils.showShort("请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject data) throws JSONException {
        int pages = data.getInt("pages");
        // Page 1 replaces the list, so a refresh does not add onto old rows.
        if (page == 1) {
            dataList.clear();
        }
        // pages is the total page count from the reply. With pages 3, load-more stays on after
        // pages 1 and 2 and is turned off after page 3.
        if (pages > page) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }

        JSONArray jsonArray = data.getJSONArray("list");
        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            JSONObject item = jsonArray.getJSONObject(i);

            dataList.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advanced before the request so the body asks for the next page; onFailed undoes this.
        page++;
        loadData(1, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(1, "", RequestMethod.POST);
    }
}
