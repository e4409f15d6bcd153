/*
 * Shows one category of orders from the pledge/list endpoint as a paged, pull-to-refresh list and
 * lets the user act on each order. init builds the adapter and its row handlers, then calls
 * loadData for page 1; setDataToView appends the returned rows and decides whether load-more stays
 * on. Row buttons store the row's id in orderId, usually ask for confirmation in a dialog, and
 * then call loadData with an action code. For codes 2 to 5, success reloads page 1 and posts a
 * refresh event, which onGetMessage also answers with a page-1 reload. The page field is shared by
 * refresh, load-more and the response handlers, so each one sets it before or after the list
 * request.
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
import com.belvavia.hnsy.adapter.MyOrderJCAdapter;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.OrderDetailLendActivity;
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

public class OrderListLendFrag extends BaseFragment implements OnRefreshLoadmoreListener {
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
     * A 1-based page number sent with each list request. Refresh and action successes reset it to
     * 1. Load-more raises it before the request, and a failed load-more lowers it back.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * Read from the "what" argument in initTitle and sent with every list request, so each
     * fragment instance lists one kind of order; it is 0 when the argument is absent.
     */
    private int showType = 0;
    private MyOrderJCAdapter adapter;
    /**
     * This is the backing list the adapter was built with. It is only assigned in init and is
     * later cleared and refilled in place, so the adapter keeps reading the same list object.
     */
    private List<JSONObject> dataList;
    /**
     * Id of the row whose child button was tapped last. Dialog callbacks and loadData read it
     * later, so it must be set before any action request is sent.
     */
    private int orderId;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // The isRegistered check keeps a repeated setContent call from registering twice, which
        // EventBus rejects; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initTitle() {
        // getArguments() must be non-null here. The empty view starts visible and is hidden only
        // after setDataToView receives at least one row.
        showType = getArguments().getInt("what", 0);
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无此类型的订单");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts off; setDataToView turns it on only when the total count shows more
        // pages.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyOrderJCAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetailLendActivity.class);
                intent.putExtra("orderId", dataList.get(position).optInt("id"));
                // Prices are rounded to two decimals. A missing key, or a JSON null that optString
                // renders as the text "null", gives an empty string.
                String allPrice = dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null") ? Arith.round(dataList.get(position).optString("orderPrice"), 2) : "";
                String shouldPay = dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null") ? Arith.round(dataList.get(position).optString("actualPrice"), 2) : "";
                intent.putExtra("allPrice", allPrice);
                intent.putExtra("shouldPay", shouldPay);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is stored in the field rather than passed along, because the dialog
                // callbacks and loadData read orderId when they run.
                orderId = dataList.get(position).optInt("id");
                Intent intent;
                switch (view.getId()) {
                    case R.id.QMUI_RBtn_yjth://押金退还
                        final CustomDialog dialog3 = new CustomDialog(getContext());
                        dialog3.setMessage("确定进行押金退还？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog3.dismiss();
                                Intent intent = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                                intent.putExtra("orderId", orderId);
                                // The callback captures position, so the pledge price comes from
                                // the tapped row, while orderId is whatever the field holds when
                                // the user confirms.
                                intent.putExtra("pledgePrice", dataList.get(position).optString("pledgePrice"));
                                intent.putExtra("is_return_pledge", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog3.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_fk://付款
                        // Here a missing price defaults to "0.00" instead of "", so Arith.sub
                        // always gets two numbers. For example, orderPrice 100 and actualPrice 80
                        // give a savePrice equal to their difference, 20.
                        String allPrice = dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null") ? Arith.round(dataList.get(position).optString("orderPrice"), 2) : "0.00";
                        String shouldPay = dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null") ? Arith.round(dataList.get(position).optString("actualPrice"), 2) : "0.00";
                        String savePrice = Arith.sub(allPrice, shouldPay);

                        String orderSn = dataList.get(position).optString("orderSn");
                        final Intent payIntent = new Intent(getContext(), PayWayActivity.class);
                        payIntent.putExtra("orderId", orderId);
                        payIntent.putExtra("shouldPay", shouldPay);
                        payIntent.putExtra("allPrice", allPrice);
                        payIntent.putExtra("savePrice", savePrice);
                        payIntent.putExtra("orderSn", orderSn);
                        payIntent.putExtra("isLend", true);
                        // Only two payDeposit values open the pay screen. With 205, stateType is 5
                        // and a confirmation dialog comes first. With 101, stateType is 4 and the
                        // screen opens at once. Any other value does nothing.
                        int payDeposit = dataList.get(position).optInt("payDeposit");
                        if (payDeposit == 205) {
                            payIntent.putExtra("stateType", 5);
                            final CustomDialog dialog4 = new CustomDialog(getContext());
                            dialog4.setMessage("付款成功后，将不能再申请退货")
                                    .setTitle("确定付款？")
                                    .setPositive("确定")
                                    .setNegtive("取消")
                                    .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog4.dismiss();
                                    startActivity(payIntent);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog4.dismiss();
                                }
                            }).show();
                        } else if (payDeposit == 101) {
                            payIntent.putExtra("stateType", 4);
                            startActivity(payIntent);
                        }
                        break;
                    case R.id.QMUI_RBtn_qxdd://取消订单
                        final CustomDialog dialog2 = new CustomDialog(getContext());
                        dialog2.setMessage("确定要取消吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog2.dismiss();
                                // Code 2 posts order/cancel with the stored orderId, and no
                                // loading text is shown.
                                loadData(2, "", RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog2.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_scdd://删除订单
                        final CustomDialog dialog1 = new CustomDialog(getContext());
                        dialog1.setMessage("确定要删除吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog1.dismiss();
                                // Code 3 posts order/delete with the stored orderId.
                                loadData(3, "", RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog1.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_qrsh: {//确认收货
                        final CustomDialog dialog4 = new CustomDialog(getContext());
                        dialog4.setMessage("确认收货吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog4.dismiss();
                                // A distributionType of "1" sends code 4 (order/offlineConfirm).
                                // Any other value, including a missing one, sends code 5
                                // (order/onlineConfirm).
                                if (dataList.get(position).optString("distributionType").equals("1")) {
                                    loadData(4, "", RequestMethod.POST);
                                } else {
                                    loadData(5, "", RequestMethod.POST);
                                }
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog4.dismiss();
                            }
                        }).show();
                        break;
                    }
                    case R.id.QMUI_RBtn_tk:
                        intent = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                        // Unlike the deposit-refund button, this opens the refund screen with
                        // entry_type 0 and without the is_return_pledge flag or a pledge price.
                        intent.putExtra("entry_type", 0);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean bus) {
        // Events with other codes are ignored. page must be reset first, because loadData reads it
        // when building the request body.
        if (bus.getWhat() == Constant.LEND_ORDER_LIST_REFRESH) {
            page = 1;
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        }
    }

    @Override
    public void loadData(final int what, String text, RequestMethod method) {
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (what == 1) {
                jsonObject.put("page", page);
                jsonObject.put("limit", size);
                jsonObject.put("showType", showType);
                url = "pledge/list";
            } else if (what == 2) {
                jsonObject.put("orderId", orderId);
                url = "order/cancel";
            } else if (what == 3) {
                jsonObject.put("orderId", orderId);
                url = "order/delete";
            } else if (what == 4) {
                jsonObject.put("orderId", orderId);
                url = "order/offlineConfirm";
            } else if (what == 5) {
                jsonObject.put("orderId", orderId);
                url = "order/onlineConfirm";
            } else if (what == 6) {
                jsonObject.put("orderId", orderId);
                url = "pledge/repledge";
            }
            NetHelper.getInstance().request(getActivity(), url, jsonObject, method, new BaseCallBack<JSONObject>(what, text) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // The spinner for the current page is stopped before errno is checked, so it
                    // also stops when the server reports an error.
                    if (what == 1) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject jsonObject = response.get();
                    JSONObject dataObject;
                    try {
                        // errno is compared as text, so both a numeric 200 and the string "200"
                        // count as success.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                dataObject = jsonObject.getJSONObject("data");
                                setDataToView(dataObject);
                            } else if (what == 2) {
                                // Actions 2 to 5 reset page and reload the first page, so the list
                                // shows the changed order state.
                                page = 1;
                                loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                                ToastUtils.showShort("取消订单成功");
                            } else if (what == 3) {
                                page = 1;
                                loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                                ToastUtils.showShort("删除订单成功");
                            } else if (what == 4) {
                                ToastUtils.showShort("操作成功");
                                page = 1;
                                loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                            } else if (what == 5) {
                                ToastUtils.showShort("操作成功");
                                page = 1;
                                loadData(1, getString(R.string.submit_hint), RequestMethod.GET);
                            } else if (what == 6) {
                                // A successful repledge (code 6) opens the refund screen in
                                // pledge-return mode for the stored orderId.
                                Intent intent = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("is_return_pledge", true);
                                startActivity(intent);
                            }
                            // The refresh event reaches every registered subscriber, this fragment
                            // included, whose onGetMessage then requests page 1 again.
                            if (what == 2 || what == 3 || what == 4 || what == 5) {
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.LEND_ORDER_LIST_REFRESH));
                            }
                        } else {
                            // A missing errmsg throws JSONException, which the catch below only
                            // prints.
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failure stops the spinner and steps a load-more page back. The list is
                    // left as it was.
                    if (what == 1) {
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

    /**
     * Takes the response's data object, which must hold "total" and "list"; a missing key throws
     * to onSucceed's catch before the list changes.
     */
    private void setDataToView(JSONObject jsonObject) throws JSONException {
        int total = jsonObject.getInt("total");
        // Page 1 replaces the rows; any later page appends to them.
        if (page == 1) {
            dataList.clear();
        }
        //判断是否还有下一页
        if (total > page * size) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        JSONArray dataArray = jsonObject.getJSONArray("list");
        int len = dataArray.length();
        for (int i = 0; i < len; i++) {
            dataList.add(dataArray.getJSONObject(i));
        }
        // The adapter is notified after all rows are added. The empty view follows the whole list,
        // not just this page, so an empty later page keeps it hidden.
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is raised before the request so the body asks for the next page; onFailed lowers it
        // again if the request fails.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from page 1, which also clears the list once the response
        // arrives.
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }
}
