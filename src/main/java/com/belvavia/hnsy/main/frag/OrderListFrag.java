/*
 * Shows a paged list of orders of one type, set by the "what" argument, with pull-to-refresh and
 * load-more, and lets the user cancel, pay for, refund, delete or confirm receipt of an order.
 * Every server call goes through loadData, keyed by an integer what: 1 fetches a page from
 * order/list, and 2 to 5 act on the order whose id the last button tap stored in orderId. List
 * responses reach setDataToView, which replaces or extends dataList. A successful action resets
 * page to 1, reloads, and posts XH_ORDER_LIST_REFRESH on EventBus, which onGetMessage also handles
 * by reloading page 1. The shared page field is changed by refresh, load-more and actions, and is
 * read again when each response arrives.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.MyOrderXHAdapter;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.OrderDetailActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.main.user.RefundOrAfterSaleDetail1Activity;
import com.belvavia.hnsy.utils.Arith;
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
 * Acts as its own SmartRefreshLayout listener, so onRefresh and onLoadmore below drive paging.
 */
public class OrderListFrag extends BaseFragment implements OnRefreshLoadmoreListener {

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

    private View view;

    /**
     * Raw order JSON objects in display order; the click handlers index this list by adapter
     * position.
     */
    private List<JSONObject> dataList;
    private MyOrderXHAdapter adapter;

    /**
     * One-based page number sent as "page". Responses read its current value to choose between
     * finishing the refresh header and finishing the load-more footer.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * Id of the order whose child button was tapped last. The bodies for what 2 to 5 read it only
     * when the request is built, after the dialog is confirmed.
     */
    private int orderId;
    /**
     * Order type sent with every list request; it comes from the "what" argument and is 0 when
     * that key is absent.
     */
    private int showType = 0;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_list, container, false);

        // The isRegistered check stops a second register call from throwing when the view is
        // inflated again. EventBus rejects a duplicate registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initTitle() {
        showType = getArguments().getInt("what",0);
        // The empty view starts visible, and setDataToView hides it once the list holds at least
        // one order.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无此类型的订单");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setContent, so events stop reaching this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts disabled. setDataToView enables it only while the server total exceeds
        // the rows requested so far.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new MyOrderXHAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the order detail with the id and both prices formatted by
                // Arith.round at scale 2. A missing key, or a value whose optString is the text
                // "null" (JSON null), leaves the price as an empty string.
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId",dataList.get(position).optInt("id"));
                String allPrice = "";
                if (dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null")) {
                    allPrice = Arith.round(dataList.get(position).optString("orderPrice"),2);

                }
                String shouldPay = "";
                if (dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null")) {
                    shouldPay = Arith.round(dataList.get(position).optString("actualPrice"),2);
                }
                intent.putExtra("allPrice",allPrice);
                intent.putExtra("shouldPay",shouldPay);
                startActivity(intent);

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,final View view, final int position) {
                // Set on every child click, before the switch, so the dialog callbacks and
                // loadData pick up this row's id.
                orderId = dataList.get(position).optInt("id");
                switch (view.getId()) {
                    case R.id.QMUI_RBtn_qxdd:
                        final CustomDialog dialog = new CustomDialog(getContext());
                        dialog.setMessage("确定要取消吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Confirming sends what 2, a POST to order/cancel for orderId.
                                loadData(2,getString(R.string.submit_hint), RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();

                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_fk:
                        // Unlike the item click, prices default to "0.00" so that Arith.sub always
                        // receives numbers. For example, orderPrice 100 and actualPrice 85.5 give
                        // a savePrice equal to the difference, 14.5.
                        String allPrice = "0.00";
                        if (dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null")) {
                            allPrice = Arith.round(dataList.get(position).optString("orderPrice"),2);
                        }
                        String shouldPay = "0.00";
                        if (dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null")) {
                            shouldPay = Arith.round(dataList.get(position).optString("actualPrice"),2);
                        }
                        String savePrice = Arith.sub(allPrice, shouldPay);
                        String orderSn = dataList.get(position).optString("orderSn");
                        Intent intent = new Intent(getContext(), PayWayActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("shouldPay",shouldPay);
                        intent.putExtra("allPrice",allPrice);
                        intent.putExtra("savePrice",savePrice);
                        intent.putExtra("orderSn",orderSn);
                        intent.putExtra("stateType",1);
                        startActivity(intent);
                        break;
                    case R.id.QMUI_RBtn_tk:
                        Intent intent3 = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                        intent3.putExtra("entry_type", 0);
                        intent3.putExtra("orderId", orderId);
                        startActivity(intent3);
                        break;
                    case R.id.QMUI_RBtn_scdd:
                        final CustomDialog dialog2 = new CustomDialog(getContext());
                        dialog2.setMessage("确定要删除吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog2.dismiss();
                                // Confirming sends what 3, a POST to order/delete for orderId.
                                loadData(3,getString(R.string.submit_hint), RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog2.dismiss();

                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_qrsh:
                        final CustomDialog dialog3 = new CustomDialog(getContext());
                        dialog3.setMessage("确认收货吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog3.dismiss();
                                // A distributionType of "1" selects what 4 (order/offlineConfirm);
                                // any other value, including a missing key, selects what 5
                                // (order/onlineConfirm).
                                if (dataList.get(position).optString("distributionType").equals("1")) {
                                    loadData(4,"", RequestMethod.POST);
                                }else {
                                    loadData(5,"", RequestMethod.POST);
                                }

                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog3.dismiss();

                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Initial load of page 1 with the loading hint, once the adapter and listeners are in
        // place.
        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);

    }


    /**
     * Runs on the main thread because it touches views and restarts the list. Only
     * XH_ORDER_LIST_REFRESH is handled, and this fragment posts that event itself after each
     * successful action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean bean) {
        if (bean.getWhat() == Constant.XH_ORDER_LIST_REFRESH) {
            page = 1;
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        }
    }

    @Override
    public void loadData(int what, String message, RequestMethod method) {
        // what chooses the endpoint and the body. 1 sends page, limit and showType; 2 to 5 send
        // only orderId.
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            if (what == 1) {
                jsonObject.put("page", page);
                jsonObject.put("limit", size);
                jsonObject.put("showType",showType);
                url = "order/list";
            }else if (what == 2) {
                jsonObject.put("orderId", orderId);
                url = "order/cancel";
            }else if (what == 3) {
                jsonObject.put("orderId", orderId);
                url = "order/delete";
            }else if (what == 4) {
                jsonObject.put("orderId", orderId);
                url = "order/offlineConfirm";
            }else if (what == 5) {
                jsonObject.put("orderId", orderId);
                url = "order/onlineConfirm";
            }

            // The callback receives what and the hint message, and hands what back to onSucceed
            // and onFailed so one callback can branch on the request kind.
            NetHelper.getInstance().request(getActivity(), url,jsonObject, method, new BaseCallBack<JSONObject>(what, message) {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // Only list requests drive the refresh indicators, and they are finished
                    // before errno is checked, so the spinner stops even when the server reports
                    // an error.
                    if (what == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }

                    }

                    JSONObject result = response.get();
                    try {
                        // optString turns a numeric or a string errno into text, so both 200 and
                        // "200" count as success.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                JSONObject object = result.getJSONObject("data");
                                setDataToView(object);
                            }else if (what == 2) {
                                // After a successful action, page resets to 1 and page 1 reloads,
                                // so setDataToView clears the list and the changed order shows its
                                // new state.
                                page = 1;
                                loadData(1, getString(R.string.submit_hint),RequestMethod.GET);
                                ToastUtils.showShort("取消订单成功");
                            } else if (what == 3) {
                                page = 1;
                                loadData(1, getString(R.string.submit_hint),RequestMethod.GET);
                                ToastUtils.showShort("删除订单成功");
                            }else if (what == 4) {
                                ToastUtils.showShort("操作成功");
                                page = 1;
                                loadData(1, getString(R.string.submit_hint),RequestMethod.GET);
                            }else if (what == 5) {
                                ToastUtils.showShort("操作成功");
                                page = 1;
                                loadData(1, getString(R.string.submit_hint),RequestMethod.GET);
                            }
                            // Broadcasts a refresh after any successful action (what 2 to 5) so
                            // that subscribers reload their lists too.
                            if (what == 2 || what == 3 || what == 4 || what == 5) {
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.XH_ORDER_LIST_REFRESH));
                            }

                        }else {
                            // getString throws when errmsg is absent; the catch below only prints
                            // the trace, so no toast appears.
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // On a failed load-more, page-- undoes the increment made in onLoadmore. For
                    // example, a failed page 2 returns page to 1, so the next pull asks for page 2
                    // again.
                    if (what == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadmore();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "total" is the number of all matching orders. Page 1 replaces dataList and later pages
     * append to it. With size 10 and total 25, load-more stays on after page 2 (25 > 20) and turns
     * off after page 3 (25 ≤ 30).
     */
    private void setDataToView(JSONObject jsonObject) throws JSONException {
        int count = jsonObject.getInt("total");
        if (page == 1) {
            dataList.clear();
        }
        if (count > page * size) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }

        // Rows are appended in server order; an empty list adds nothing, but the page state still
        // changes.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        int lenth = jsonArray.length();
        for (int i = 0; i < lenth; i++) {
            JSONObject js = jsonArray.getJSONObject(i);
            dataList.add(js);
        }
        adapter.notifyDataSetChanged();
        // The empty view follows the whole list, not this page, so an empty later page keeps the
        // earlier rows visible.
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is incremented before the request; onFailed rolls it back if the request fails.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page makes the response finish the refresh header and makes setDataToView
        // clear the list before filling it.
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }
}
