/*
 * Shows a paged list of after-sale rows, each a JSON object from the server, and turns each row's
 * buttons into screen launches or into cancel, confirm-receipt and delete requests. Every request
 * goes through loadData, whose integer code (1–5) picks the endpoint and body; the callback
 * branches on the same code. The "what" argument picks the mode: 0 lists everything with code 1,
 * and any other value lists one type with code 2. The click handler stores the clicked row's ids
 * in fields, and the dialog callbacks then read them through loadData. The fragment registers with
 * EventBus in setContent and unregisters in onDestroy, and its own status changes post a refresh
 * event.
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
import com.belvavia.hnsy.adapter.AfterSaleAdapter;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.AfterSaleDetailFXActivity;
import com.belvavia.hnsy.main.auth.AfterSaleDetailHHActivity;
import com.belvavia.hnsy.main.auth.AfterSaleDetailTHActivity;
import com.belvavia.hnsy.main.auth.AfterSaleDetailTYActivity;
import com.belvavia.hnsy.main.auth.OrderDetailActivity;
import com.belvavia.hnsy.main.auth.OrderDetailBookActivity;
import com.belvavia.hnsy.main.auth.OrderDetailLendActivity;
import com.belvavia.hnsy.main.auth.OrderDetailNeedActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.main.user.AfterSaleGoodsActivity;
import com.belvavia.hnsy.main.user.AfterSaleOrderDetailActivity;
import com.belvavia.hnsy.main.user.FillInLogisticsActivity;
import com.belvavia.hnsy.main.user.RefundOrAfterSaleDetail1Activity;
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

public class AfterSaleFrag extends BaseFragment implements OnRefreshLoadmoreListener {
    /**
     * 1-based page of the next list request. It is reset to 1 by refresh, resume and the refresh
     * event, raised by load-more, and stepped back when a later page fails.
     */
    private int page = 1;
    /**
     * Sent as "limit" and used by setDataToView to decide whether another page exists.
     */
    private int size = Constant.PAGE_SIZE;
    /**
     * Shared with the adapter, which is built from this list in init. setDataToView changes it in
     * place and then notifies, so the list must not be replaced after init.
     */
    private List<JSONObject> dataList;
    private AfterSaleAdapter adapter;
    /**
     * Holds the clicked row's "id" field, not its "orderId". Codes 3–5 send it as "id".
     */
    private int orderId;
    /**
     * 0 means the full list. Any other value is sent as "type" in code 2 and is also handed to the
     * adapter and to the after-sale detail screens.
     */
    private int orderType = 0;
    private View view;
    /**
     * Holds the clicked row's "orderId" field. Code 3 and the re-apply button send it as the order
     * id.
     */
    private int id;
    /**
     * Like after_sale_type below, it is captured from the last clicked row and forwarded when
     * applying for after-sale.
     */
    private int payDeposit;
    private int after_sale_type;
    /**
     * The generated binding class fills these fields and sets them to null on unbind. Callbacks
     * that may arrive after that check refreshLayout and empty for null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the caller can attach the returned view.
        view = inflater.inflate(R.layout.fragment_after_sale, container, false);
        // The isRegistered check stops a second setContent on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initTitle() {
        // Throws if the fragment was created without arguments. The empty view starts visible, and
        // setDataToView hides it once rows arrive.
        orderType = getArguments().getInt("what", 0);
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无此类型的订单");
    }

    @Override
    public void init() {
        // Created before the adapter so that both refer to the same list.
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts off. setDataToView turns it on only while the server total exceeds the
        // rows requested so far.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true); //启用下拉刷新功能
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        adapter = new AfterSaleAdapter(dataList, orderType);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Fields are read with opt methods, so a missing key gives a default value instead
                // of throwing. orderId and id go into fields rather than locals because the dialog
                // callbacks below read them later through loadData.
                orderId = dataList.get(position).optInt("id");
                id = dataList.get(position).optInt("orderId");
                boolean hasAfter = dataList.get(position).optBoolean("hasAfter");
                boolean hasTrade = dataList.get(position).optBoolean("hasTrade");
                after_sale_type = dataList.get(position).optInt("orderType");
                payDeposit = dataList.get(position).optInt("payDeposit");
                String orderSn = dataList.get(position).optString("orderSn");
                int afterType = dataList.get(position).optInt("afterType");
                int payType = dataList.get(position).optInt("payType");
                switch (view.getId()) {
                    case R.id.ll_order_item:
                        //按订单类型跳转订单详情，否则按售后类型跳转售后详情
                        if (orderType == 0) {
                            // Row orderType values 1 to 4 each open their own order-detail screen
                            // with orderId. Any other value opens nothing.
                            if (after_sale_type == 1) {
                                Intent detailIntent = new Intent(getContext(), OrderDetailActivity.class);
                                detailIntent.putExtra("orderId", orderId);
                                startActivity(detailIntent);
                            }
                            if (after_sale_type == 2) {
                                Intent detailBookIntent = new Intent(getContext(),
                                        OrderDetailBookActivity.class);
                                detailBookIntent.putExtra("orderId", orderId);
                                startActivity(detailBookIntent);
                            }
                            if (after_sale_type == 3) {
                                Intent detailLendIntent = new Intent(getContext(), OrderDetailLendActivity.class);
                                detailLendIntent.putExtra("orderId", orderId);
                                startActivity(detailLendIntent);
                            }
                            if (after_sale_type == 4) {
                                Intent detailNeedIntent = new Intent(getContext(), OrderDetailNeedActivity.class);
                                detailNeedIntent.putExtra("orderId", orderId);
                                startActivity(detailNeedIntent);
                            }
                        } else {
                            // The final else always assigns an intent. For example, afterType 3
                            // opens AfterSaleOrderDetailActivity, and 7, 6, 4 and 2 each open
                            // their own screen.
                            Intent detailIntent = null;
                            if (afterType == 7) {
                                detailIntent = new Intent(getContext(), AfterSaleDetailTYActivity.class);
                            } else if (afterType == 6) {
                                detailIntent = new Intent(getContext(), AfterSaleDetailTHActivity.class);
                            } else if (afterType == 4) {
                                detailIntent = new Intent(getContext(), AfterSaleDetailFXActivity.class);
                            } else if (afterType == 2) {
                                detailIntent = new Intent(getContext(), AfterSaleDetailHHActivity.class);
                            } else {
                                detailIntent = new Intent(getContext(), AfterSaleOrderDetailActivity.class);
                            }
                            detailIntent.putExtra("orderId", orderId);
                            detailIntent.putExtra("id", id);
                            detailIntent.putExtra("orderType", orderType);
                            detailIntent.putExtra("orderSn", orderSn);
                            // The row's afterPrice travels under the key "after_sale_pay_price",
                            // the same key the pay button uses.
                            String afterPrice = dataList.get(position).optString("afterPrice");
                            String goodsPrice = dataList.get(position).optString("goodsPrice");
                            detailIntent.putExtra("goodsPrice", goodsPrice);
                            detailIntent.putExtra("after_sale_pay_price", afterPrice);
                            startActivity(detailIntent);
                        }
                        break;
                    case R.id.QMUI_RBtn_sqsh: {
                        //申请售后跳转商品选择界面
                        Intent intent = new Intent(getContext(), AfterSaleGoodsActivity.class);
                        // Passes the row's "id" as "orderId", unlike the re-apply button, which
                        // passes the row's "orderId".
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("hasAfter", hasAfter);
                        intent.putExtra("hasTrade", hasTrade);
                        intent.putExtra("orderSn", orderSn);
                        intent.putExtra("after_sale_type", after_sale_type);
                        intent.putExtra("payDeposit", payDeposit);
                        startActivity(intent);
                        break;
                    }
                    case R.id.QMUI_RBtn_reApply:
                        Intent reIntent = null;
                        //重新申请售后
                        if (afterType == 7) {
                            // afterType 7 goes to the refund screen with afterPrice as the pledge
                            // amount. Every other type goes back to goods selection with hasAfter
                            // forced to true.
                            reIntent = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                            reIntent.putExtra("orderId", id);
                            String pledgePrice = dataList.get(position).optString("afterPrice");
                            reIntent.putExtra("pledgePrice", pledgePrice);
                            reIntent.putExtra("is_return_pledge", true);
                        } else {
                            reIntent = new Intent(getContext(), AfterSaleGoodsActivity.class);
                            reIntent.putExtra("orderId", id);
                            reIntent.putExtra("hasAfter", true);
                            reIntent.putExtra("afterType", afterType);
                            reIntent.putExtra("payType", payType);
                        }
                        startActivity(reIntent);
                        break;
                    case R.id.QMUI_RBtn_confirm:
                        //确认收货
                        final CustomDialog confirmDialog = new CustomDialog(getContext());
                        // On confirm, code 4 POSTs the orderId captured at the top of this click.
                        confirmDialog.setMessage("确认收货吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false)
                                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        confirmDialog.dismiss();
                                        loadData(4, "", RequestMethod.POST);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        confirmDialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case R.id.QMUI_RBtn_cancel:
                        //取消售后单
                        final CustomDialog cancelDialog = new CustomDialog(getContext());
                        // On confirm, code 3 POSTs both captured ids, the row's "id" and its
                        // "orderId".
                        cancelDialog.setMessage("确定要取消吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false)
                                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        cancelDialog.dismiss();
                                        loadData(3, "", RequestMethod.POST);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        cancelDialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case R.id.QMUI_RBtn_edit_ship:
                        //编辑物流
                        Intent intent = new Intent(getContext(), FillInLogisticsActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("isEdit", true);
                        startActivity(intent);
                        break;
                    case R.id.QMUI_RBtn_delete:
                        //删除
                        final CustomDialog deleteDialog = new CustomDialog(getContext());
                        // On confirm, code 5 sends the captured orderId as a GET request.
                        deleteDialog.setMessage("确定要删除吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false)
                                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        deleteDialog.dismiss();
                                        loadData(5, "", RequestMethod.GET);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        deleteDialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case R.id.QMUI_RBtn_pay:
                        // Here goodsPrice comes from the row's "totalPrice", not "goodsPrice" as
                        // in the detail branch.
                        String expressPrice = dataList.get(position).optString("afterPrice");
                        String goodsPrice = dataList.get(position).optString("totalPrice");
                        Intent payIntent = new Intent(getContext(), PayWayActivity.class);
                        payIntent.putExtra("orderId", orderId);
                        payIntent.putExtra("orderSn", orderSn);
                        payIntent.putExtra("is_after_sale_pay", true);
                        payIntent.putExtra("goodsPrice", goodsPrice);
                        payIntent.putExtra("after_sale_pay_price", expressPrice);
                        // stateType is 6 for afterType 2 or 6 and 7 for afterType 4. Any other
                        // type starts the screen with no stateType extra.
                        if (dataList.get(position).optInt("afterType") == 2 || dataList.get(position).optInt
                                ("afterType") == 6) {
                            payIntent.putExtra("stateType", 6);
                        } else if (dataList.get(position).optInt("afterType") == 4) {
                            payIntent.putExtra("stateType", 7);
                        }
                        startActivity(payIntent);
                        break;
                    case R.id.QMUI_RBtn_ship:
                        //买家发货(填报物流)
                        Intent intent1 = new Intent(getContext(), FillInLogisticsActivity.class);
                        // Same screen as edit-ship but without "isEdit".
                        intent1.putExtra("orderId", orderId);
                        startActivity(intent1);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so changes made in the screens opened from here
        // show on return. Only the full-list mode shows a loading hint.
        page = 1;
        if (orderType == 0) {
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        } else {
            loadData(2, "", RequestMethod.GET);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setContent. Without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view and list changes that follow are safe to make.
     * Every registered instance reacts, including the one that posted, and each reloads page 1 in
     * its own mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean event) {
        switch (event.getWhat()) {
            case Constant.AFTER_SALE_LIST_REFRESH:
                page = 1;
                if (orderType == 0) {
                    loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
                } else {
                    loadData(2, "", RequestMethod.GET);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData(final int what, String hint, RequestMethod requestMethod) {
        // Code 1 sends page and limit, and code 2 adds "type". Codes 3–5 send the captured ids.
        // Any other code leaves the path and body empty.
        JSONObject jsonObject = new JSONObject();
        String path = "";
        if (what == 1) {
            try {
                jsonObject.put("page", page);
                jsonObject.put("limit", size);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            path = "business/after/list";
        } else if (what == 2) {
            try {
                jsonObject.put("page", page);
                jsonObject.put("limit", size);
                jsonObject.put("type", orderType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            path = "business/after/sale";
        } else if (what == 3) {
            try {
                jsonObject.put("id", orderId);
                jsonObject.put("orderId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            path = "business/after/cancel";
        } else if (what == 4) {
            try {
                jsonObject.put("id", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            path = "business/after/onlineConfirm";
        } else if (what == 5) {
            try {
                jsonObject.put("id", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            path = "business/after/deleted";
        }
        // The callback is built with the same code and hint, and it branches on the what value it
        // receives.
        NetHelper.getInstance().request(getActivity(), path, jsonObject, requestMethod,
                new BaseCallBack<JSONObject>(what, hint) {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        // The pull indicator is stopped before errno is checked, so it stops on
                        // server errors too. A first-page request finishes a refresh; a later page
                        // finishes a load-more.
                        if (what == 1 || what == 2) {
                            if (refreshLayout != null) {
                                if (page == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        }
                        JSONObject jsonObject = response.get();
                        try {
                            // optString turns a numeric 200 into "200", so a string or a number
                            // both count as success.
                            if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                                // Both list codes feed the same paging logic. Only the request
                                // body differed.
                                if (what == 1) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    setDataToView(data);
                                } else if (what == 2) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    setDataToView(data);
                                } else if (what == 3) {
                                    //取消售后
                                    ToastUtils.showShort("取消订单成功");
                                    // Calling onResume directly reloads page 1 in the current mode
                                    // after a status change; super.onResume runs again as part of
                                    // it.
                                    onResume();
                                } else if (what == 4) {
                                    ToastUtils.showShort("操作成功");
                                    onResume();
                                } else if (what == 5) {
                                    ToastUtils.showShort("删除订单成功");
                                    onResume();
                                }
                                // Tells every listening instance to reload as well, this one
                                // included.
                                if (what == 3 || what == 4 || what == 5) {
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.AFTER_SALE_LIST_REFRESH)); //状态有变则传递消息
                                }
                            } else {
                                // For example, if page 3 fails, page drops back to 2, so the next
                                // load-more asks for page 3 again. getString throws if "errmsg" is
                                // missing, and the catch below absorbs that.
                                if ((what == 1 || what == 2) && page > 1) {
                                    page -= 1;
                                }
                                ToastUtils.showShort(jsonObject.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        // A failure stops the indicator and steps back a load-more page. The list
                        // keeps its previous rows.
                        if ((what == 1 || what == 2) && refreshLayout != null) {
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                        }
                        if ((what == 1 || what == 2) && page > 1) {
                            page -= 1;
                        }
                    }
                });
    }

    private void setDataToView(JSONObject data) throws JSONException {
        // getInt and getJSONArray throw if "total" or "list" is missing. The caller's catch then
        // leaves the list as it was.
        int total = data.getInt("total");
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) {
            dataList.clear();
        }
        if (refreshLayout != null) {
            // For example, with a size of 10: on page 2 with a total of 25, 25 > 20 turns
            // load-more on; on page 3, 25 > 30 is false and turns it off.
            if (total > page * size) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
        JSONArray jsonArray = data.getJSONArray("list");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            dataList.add(jsonObject);
        }
        // One full notify after all rows are appended, not one per row.
        adapter.notifyDataSetChanged();
        //无数据时显示空视图
        if (empty != null) {
            // Decided from the whole list, so an empty later page still hides the empty view when
            // earlier rows exist.
            if (dataList.size() > 0) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page rises before the request, and the failure paths in loadData step it back. The
        // hint is empty because the pull indicator already shows progress.
        page += 1;
        if (orderType == 0) {
            loadData(1, "", RequestMethod.GET);
        } else {
            loadData(2, "", RequestMethod.GET);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page, so the success path clears the list before adding the new
        // rows.
        page = 1;
        if (orderType == 0) {
            loadData(1, "", RequestMethod.GET);
        } else {
            loadData(2, "", RequestMethod.GET);
        }
    }
}
