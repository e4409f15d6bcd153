/*
 * Lists notices for terminal 3 from notice/queryList in a pull-to-refresh RecyclerView and opens
 * NoticeDetailActivity with the tapped notice's id. Paging state lives in page and size: a refresh
 * resets page to 1 and clears the rows, a load-more increments page and appends, and setDataToView
 * enables load-more only while the server reports more pages than the current one. Requests and
 * replies are routed by the what number: 1 for the list, 2 for a single notice shown in a dialog.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.DiamondClassroomAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_diamond_classroom_pic)
    ImageView ivDiamondClassroomPic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DiamondClassroomAdapter adapter;
    /**
     * Row data shared with DiamondClassroomAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same list instance the adapter was given.
     */
    private List<JSONObject> dataList;
    private JSONArray responseJson;
    private String id;
    /**
     * 1-based page number sent to the server; it also decides whether a reply replaces the rows or
     * is appended to them.
     */
    private int page = 1;
    private int size = 50;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diamond_classroom);

    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("公告通知");
        // The shared layout's header picture is hidden on this screen.
        ivDiamondClassroomPic.setVisibility(View.GONE);

    }


    @Override
    public void init() {
        loadData(1, "请求成功", RequestMethod.POST);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off; setDataToView turns it on once a reply shows more pages than the
        // current one.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        adapter = new DiamondClassroomAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The id is kept in the field as well, because loadData's what 2 branch reads it
                // from there.
                id = dataList.get(i).optString("id");
                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a dialog from custom_dialog and fills its title, content and confirm views;
     * findViewById is called on the created dialog, so that layout must hold all three ids.
     */
    private void showLongMessageDialog(String title,String content){
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.custom_dialog);
        final QMUIDialog dialog = builder.create();
        TextView tv_title = dialog.findViewById(R.id.title);
        TextView tv_content = dialog.findViewById(R.id.content);
        TextView tv_comfirm =dialog.findViewById(R.id.comfirm);
        tv_title.setText(title);
        tv_content.setText(content);

        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void loadData(final int what, String message, RequestMethod requestMethod) {
        JSONObject jsonParam = new JSONObject();
        try {
            String mPaths = "";
            if (what == 1) {
                jsonParam.put("page", page);//Integer 页数
                jsonParam.put("size", size);//Integer 每页数量
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("terminal", 3);
                jsonParam.put("condition", jsonObject);
                mPaths = "notice/queryList";
            }else if (what==2){
                jsonParam.put("id",id);
                mPaths = "notice/queryById";
            }

            NetHelper.getInstance().request(NoticeListActivity.this, mPaths, jsonParam, requestMethod
                    , new BaseCallBack<JSONObject>(what,message) {
                @Override
                public void onSucceed(int whatNet, Response<JSONObject> response) {
                    // The refresh or load-more animation is finished before parsing, so the
                    // spinner stops even when the reply is an error or fails to parse.
                    if (whatNet == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject jsonObject = response.get();
                    try {
                        String code = jsonObject.optString("errno");
                        if ("200".equalsIgnoreCase(code)) {
                            if (whatNet == 1) {

                                JSONObject data = jsonObject.getJSONObject("data");
                                setDataToView(data);
                            }else if (whatNet==2){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String title = data.optString("title");
                                String content = data.optString("content");
                                showLongMessageDialog(title,content);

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
                        // A failed first page only stops the spinner; a failed later page rolls
                        // page back so the next load-more asks for it again. Example: page 3
                        // fails, page drops to 2, and the next pull raises it to 3 once more.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            page--;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject data) throws JSONException {
       // pages is the server's total page count; getInt throws if it is missing, and the exception
       // reaches onSucceed's catch, which only logs it.
       int pages= data.getInt("pages");
        // Page 1 means a first load or a refresh, so old rows are dropped before the new ones are
        // appended.
        if (page==1){
            dataList.clear();
        }
        // more pages remain on the server
        if (pages>page){
            // Example: with pages 3, page 2 keeps load-more on; after page 3 arrives it is turned
            // off.
            refreshLayout.setEnableLoadmore(true);
        }else{
            refreshLayout.setEnableLoadmore(false);
        }
        JSONArray jsonArray = data.getJSONArray("list");
        int length = jsonArray.length();
        for (int i=0;i<length;i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            dataList.add(jsonObject);
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page advances before the request is sent; onFailed steps it back if that page cannot be
        // loaded.
        page++;
        loadData(1, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page, so setDataToView replaces the rows instead of appending.
        page = 1;
        loadData(1, "", RequestMethod.POST);
    }
}
