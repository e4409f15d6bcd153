/*
 * Shows the list of common questions in a pull-to-refresh list, fetching pages of 50 from
 * issue/list. page is the shared cursor: refresh sets it to 1, and load-more advances it before
 * loadData() runs. The reply callbacks read page to choose which spinner to stop, whether to clear
 * the list, and whether another page exists.
 */
package com.belvavia.hnsy.main.user.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.QuestionAdapter;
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

public class QuestionActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;
    private List<JSONObject> dataList;
    private QuestionAdapter adapter;

    /**
     * One-based number of the page last requested; it is stepped back by one if a load-more
     * request fails.
     */
    private int page = 1;
    private int size = 50;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question);
    }

    @Override
    public void initTitle() {
        title.setText("常见问题");
        StatusBarHelper.setStatusBarLightMode(this);
        empty.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts off and is switched on only once a reply shows more items than have
        // been fetched.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        dataList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new QuestionAdapter(dataList);
        recyclerView.setAdapter(adapter);

        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
    }
    @Override
    public void loadData(final int requestCode, String hint, RequestMethod method) {
        JSONObject params = new JSONObject();
        String url = "";
        try {
            if (requestCode == 1) {
                url = "issue/list";
                params.put("page", page);
                params.put("size", size);
            }
            NetHelper.getInstance().request(this, url, params, method, new BaseCallBack<JSONObject>(requestCode, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if(what == 1){
                        // The spinners stop before parsing, so they stop even when the reply is an
                        // error or malformed.
                        if(page == 1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadmore();
                        }

                    }
                    JSONObject obj = response.get();
                    try {
                        if ("200".equalsIgnoreCase(obj.optString("errno"))) {
                            if(what == 1){
                                JSONObject data = obj.getJSONObject("data");
                                setDataToView(data);
                            }
                        } else {
                            ToastUtils.showShort(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if(what == 1){
                        if(page == 1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadmore();
                            // Stepping the page back means the next load-more asks for the same
                            // page again instead of skipping it.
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
        JSONArray list = data.getJSONArray("list");
        int total = data.getInt("total");
        // Page 1 replaces the list; later pages append to it.
        if(page == 1){
            dataList.clear();
        }

        // Example with total 120 and size 50: after page 2, 120 > 100 keeps load-more on; after
        // page 3, 120 > 150 is false and turns it off.
        if(total > page * size){
            refreshLayout.setEnableLoadmore(true);
        }else{
            refreshLayout.setEnableLoadmore(false);
        }
        for (int i = 0; i < list.length(); i++) {
            dataList.add(list.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page moves forward before the request, and onFailed moves it back if the request
        // fails.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }
}
