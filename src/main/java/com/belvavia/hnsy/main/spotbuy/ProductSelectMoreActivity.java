/*
 * Shows the stock entries of one goods item as a selectable list and sends the chosen entries
 * either to the cart or to a fast checkout. The goods id arrives as an Intent extra, init starts
 * the first request, and loadData builds every request from an index: 1 fetches the entries, 2
 * adds the selected ones to the cart, 3 starts fast checkout. Each entry's JSONObject is both row
 * data and selection state through its isSelete flag, which the item click listener toggles and
 * the two bottom buttons read. A successful cart add is broadcast over EventBus before the screen
 * closes.
 */
package com.belvavia.hnsy.main.spotbuy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.ProductSelectMoreAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.MessageWvent;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderActivity;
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

public class ProductSelectMoreActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_join_shop_cart)
    TextView tvJoinShopCart;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    /**
     * Stays -1 when the launching Intent has no goodsId extra, and that value is still sent in the
     * first request.
     */
    private int goodsId = -1;
    private Boolean isSelect = false;
    private ProductSelectMoreAdapter adapter;
    /**
     * Starts empty, so a button tap before the first response finds nothing selected; each
     * successful fetch replaces it, and its objects are the same ones the adapter displays.
     */
    private List<JSONObject> list=new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_select_more);
        // Paired with the unregister in onDestroy; without it the default bus keeps a reference to
        // this activity after it is gone.
        EventBus.getDefault().register(this);
        goodsId = getIntent().getIntExtra("goodsId", -1);
    }

    @Override
    public void initTitle() {
        title.setText("选择具体规格");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageWvent messageWvent) {
        messageWvent.getNotifyProductDetail();
    }

    @Override
    public void init() {
        // Pull-to-refresh and load-more are both off, so the list is filled only by the single
        // fetch started below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        loadData(1,"", RequestMethod.GET);

    }

    @Override
    public void loadData(int index, String message, RequestMethod method) {
        // The index chooses the endpoint and the body, and the success handler branches on what
        // using the same numbers 1 to 3.
        JSONObject object = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        String url = "";
        try {
            if (index == 1) {
                url = "condition/queryMessage";
                object.put("goodsId",goodsId);
            }else if (index==2){
                url = "busi/cartdetail/addList";
                // Only rows flagged isSelete add their repertoryId, in row order; rows A, B, C
                // with only A and C toggled give [idA, idC], and optString gives an empty string
                // for a row without repertoryId.
                for (int i=0;i<list.size();i++){
                    if (list.get(i).optBoolean("isSelete")){
                        jsonArray.put(list.get(i).optString("repertoryId"));
                    }
                }
                object.put("list",jsonArray);
            }else if (index==3){
                // Same selection walk as index 2, but the ids go under the key repertoryIds for
                // the fast checkout endpoint.
                url = "busi/cartdetail/fastadd";
                for (int i=0;i<list.size();i++){
                    if (list.get(i).optBoolean("isSelete")){
                        jsonArray.put(list.get(i).optString("repertoryId"));
                    }
                }
                object.put("repertoryIds",jsonArray);
            }
            NetHelper.getInstance().request(this, url, object, method, new BaseCallBack<JSONObject>(index, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // errno is compared as text, so both a numeric 200 and the string "200"
                        // pass; any other value shows errmsg instead.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what==1){
                                JSONObject data = jsonObject.getJSONObject("data");
                                // A fresh list replaces the old one and every entry starts
                                // unselected, so no selection survives a reload.
                                list=new ArrayList<>();
                                for (int i=0;i<data.getJSONArray("list").length();i++){
                                    JSONObject jsoObject = data.getJSONArray("list").getJSONObject(i);
                                    jsoObject.put("isSelete",false);
                                    list.add(jsoObject);
                                }
                                // The adapter gets this same list, so a flag changed in the click
                                // listener is seen both by the adapter and by onViewClicked.
                                adapter=new ProductSelectMoreAdapter(list,ProductSelectMoreActivity.this);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        try {
                                            // The tapped row is restyled directly instead of
                                            // through a notify call; the flag stored on the JSON
                                            // object is what the buttons read later.
                                            if (list.get(position).optBoolean("isSelete")){
                                                list.get(position).put("isSelete",false);
                                                view.findViewById(R.id.iv_triangle_check).setVisibility(View.GONE);
                                                view.findViewById(R.id.rl_item).setBackgroundColor(Color.parseColor("#E5E5E5"));
                                            }else {
                                                list.get(position).put("isSelete",true);
                                                view.findViewById(R.id.iv_triangle_check).setVisibility(View.VISIBLE);
                                                view.findViewById(R.id.rl_item).setBackgroundColor(Color.parseColor("#E3CA90"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                LinearLayoutManager manager = new LinearLayoutManager(ProductSelectMoreActivity.this);
                                recyclerView.setLayoutManager(manager);
                                DividerItemDecoration divider = new DividerItemDecoration(ProductSelectMoreActivity.this,
                                        DividerItemDecoration.VERTICAL);
                                GradientDrawable line = new GradientDrawable();
                                line.setColor(ContextCompat.getColor(ProductSelectMoreActivity.this, R.color.divider_yello));
                                // Width 0 lets the divider span the row, and the height of 1 px
                                // sets the line thickness.
                                line.setSize(0, 1);
                                divider.setDrawable(line);
                                recyclerView.addItemDecoration(divider);
                                recyclerView.setAdapter(adapter);
                            }else if (what==2){
                                // The value from data (0 when it is absent or not numeric) travels
                                // with the NOTIFY_PRODUCT_DETAIL event so a listening screen can
                                // update before this one closes.
                                int data = jsonObject.optInt("data");
                                EventBus.getDefault().post(new MessageWvent(Constant.NOTIFY_PRODUCT_DETAIL,data));
                                finish();
                            }else if (what==3){
                                // ConfirmOrderActivity is opened with fastadd set to true, and
                                // this screen then finishes.
                                Intent intent=new Intent(ProductSelectMoreActivity.this,ConfirmOrderActivity.class);
                                intent.putExtra("fastadd",true);
                                startActivity(intent);
                                finish();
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

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @OnClick({R.id.tv_join_shop_cart, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // The flag is recomputed on every tap; at least one row must be selected, otherwise a
        // prompt is shown and no request is sent.
        isSelect = false;
        for (int i=0;i<list.size();i++){
            if (list.get(i).optBoolean("isSelete")){
                isSelect=true;
                break;
            }
        }
        if (!isSelect){
            ToastUtils.showShort("请选择");
            return;
        }
        // Both buttons post the same selection; the cart button uses index 2 and the pay button
        // uses index 3.
        switch (view.getId()) {
            case R.id.tv_join_shop_cart:
                loadData(2,"", RequestMethod.POST);
                break;
            case R.id.tv_pay_now:
                loadData(3,"", RequestMethod.POST);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in setContent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
