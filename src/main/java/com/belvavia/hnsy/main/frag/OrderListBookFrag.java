/*
 * Shows one category of advance-booking orders in a pull-to-refresh list and runs the per-order
 * actions. The category comes from the "what" argument as showType. init builds the adapter and
 * its click handlers, then requests the first page. loadData is the single network entry point,
 * keyed by an integer type (1 list, 2 cancel, 3 delete, 4 and 5 confirm receipt) that comes back
 * as `what` in the callback. Each successful action posts YD_ORDER_LIST_REFRESH on EventBus, and
 * onGetMessage answers by reloading page 1 in every registered instance. The page and orderId
 * fields are shared between the click handlers and the callbacks.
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
import com.belvavia.hnsy.adapter.MyOrderAdapter;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.OrderDetailBookActivity;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.main.user.ComfirmOfferActivity;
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

public class OrderListBookFrag extends BaseFragment implements OnRefreshLoadmoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View view;

    private List<JSONObject> dataList;
    private MyOrderAdapter adapter;
    /**
     * page is 1-based. size is the limit sent with list requests and also the step used in
     * setDataToView to decide whether more pages exist.
     */
    private int page = 1, size = Constant.PAGE_SIZE;

    /**
     * Overwritten by every child click and read later by loadData for types 2 to 5, so a
     * confirmation dialog acts on the order most recently tapped.
     */
    private int orderId;//订单ID
    /**
     * Filter sent with each list request; taken from the "what" argument, default 0.
     */
    private int showType = 0;

    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    View empty;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // The guard keeps a recreated view from registering twice, because greenrobot EventBus
        // throws when an already registered subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initTitle() {
        // The fragment must be created with an arguments Bundle, or this dereference fails.
        showType = getArguments().getInt("what", 0);
        // The empty placeholder shows until the first page arrives; setDataToView hides it once
        // rows exist.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无此类型的订单");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean eventBusCommonBean) {
        // Events with any other `what` are ignored. Resetting page to 1 makes setDataToView clear
        // the old rows before adding the fresh ones.
        if (eventBusCommonBean.getWhat() == Constant.YD_ORDER_LIST_REFRESH) {
            page = 1;
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setContent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts off; setDataToView turns it on only while the server total exceeds the
        // rows loaded so far.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyOrderAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with both prices rounded to two decimals. A price that
                // is missing or JSON null (which optString returns as "null") is sent as an empty
                // string.
                Intent it = new Intent(getContext(), OrderDetailBookActivity.class);
                it.putExtra("orderId", dataList.get(position).optInt("id"));
                it.putExtra("is_YD", true);
                String allPrice = "";
                if (dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null")) {
                    allPrice = Arith.round(dataList.get(position).optString("orderPrice"), 2);
                }
                String shouldPay = "";
                if (dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null")) {
                    shouldPay = Arith.round(dataList.get(position).optString("actualPrice"), 2);
                }
                it.putExtra("allPrice", allPrice);
                it.putExtra("shouldPay", shouldPay);
                startActivity(it);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stored in the field before the switch so that the later loadData calls for
                // cancel, delete and confirm post this order's id.
                orderId = dataList.get(position).optInt("id");
                final String orderSn = dataList.get(position).optString("orderSn");
                final int payDeposit = dataList.get(position).optInt("payDeposit");
                switch (view.getId()) {
                    case R.id.QMUI_RBtn_fk:
                        // The pay button defaults to "0.00" rather than "" so Arith.sub always
                        // gets numeric strings; savePrice is orderPrice minus actualPrice, e.g.
                        // "120.00" and "99.50" give their difference of 20.50.
                        String allPrice = "0.00";
                        if (dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null")) {
                            allPrice = Arith.round(dataList.get(position).optString("orderPrice"), 2);
                        }
                        String shouldPay = "0.00";
                        if (dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null")) {
                            shouldPay = Arith.round(dataList.get(position).optString("actualPrice"), 2);
                        }
                        String savePrice = Arith.sub(allPrice, shouldPay);
                        Intent it = new Intent(getContext(), PayWayActivity.class);
                        it.putExtra("orderId", orderId);
                        it.putExtra("shouldPay", shouldPay);
                        it.putExtra("allPrice", allPrice);
                        it.putExtra("savePrice", savePrice);
                        it.putExtra("orderSn", orderSn);
                        it.putExtra("is_YD", true);
                        // payDeposit 204 sends stateType 3 and 101 sends stateType 2; for any
                        // other value the extra is left out.
                        if (payDeposit == 204) {
                            it.putExtra("stateType", 3);
                        } else if (payDeposit == 101) {
                            it.putExtra("stateType", 2);
                        }
                        startActivity(it);
                        break;
                    case R.id.QMUI_RBtn_ckbj:
                        Intent it2 = new Intent(getContext(), ComfirmOfferActivity.class);
                        it2.putExtra("orderId", orderId);
                        it2.putExtra("orderSn", orderSn);
                        it2.putExtra("is_YD", true);
                        // Same payDeposit to stateType mapping as the pay button.
                        if (payDeposit == 204) {
                            it2.putExtra("stateType", 3);
                        } else if (payDeposit == 101) {
                            it2.putExtra("stateType", 2);
                        }
                        startActivity(it2);
                        break;
                    case R.id.QMUI_RBtn_qxdd:
                        final CustomDialog dialog2 = new CustomDialog(getContext());
                        dialog2.setMessage("确定要取消吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog2.dismiss();
                                // Cancels via type 2, using the orderId field set when the button
                                // was tapped.
                                loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog2.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_scdd:
                        final CustomDialog dialog3 = new CustomDialog(getContext());
                        dialog3.setMessage("确定要删除吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog3.dismiss();
                                // Deletes via type 3, using the orderId field.
                                loadData(3, getString(R.string.submit_hint), RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog3.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_qrsh:
                        final CustomDialog confirmReceiptDialog = new CustomDialog(getContext());
                        confirmReceiptDialog.setMessage("确认收货吗？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                confirmReceiptDialog.dismiss();
                                // distributionType "1" goes to the offline confirmation (type 4)
                                // and any other value to the online one (type 5). The row is read
                                // when the dialog is confirmed, at the position captured at tap
                                // time. The empty tip is passed to the callback as the loading
                                // text.
                                if (dataList.get(position).optString("distributionType").equals("1")) {
                                    loadData(4, "", RequestMethod.POST);
                                } else {
                                    loadData(5, "", RequestMethod.POST);
                                }
                            }

                            @Override
                            public void onNegtiveClick() {
                                confirmReceiptDialog.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.QMUI_RBtn_tk:
                        Intent it5 = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                        // Opens the refund screen with entry_type 0 for this order.
                        it5.putExtra("entry_type", 0);
                        it5.putExtra("orderId", orderId);
                        it5.putExtra("is_YD", true);
                        startActivity(it5);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // First load of page 1, shown with the loading hint.
        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
    }

    @Override
    public void loadData(final int type, String tip, RequestMethod method) {
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            if (type == 1) {
                jsonObject.put("page", page);
                jsonObject.put("limit", size);
                jsonObject.put("showType", showType);
                url = "advance/list";
            } else if (type == 2) {
                jsonObject.put("orderId", orderId);
                url = "advance/cancel";
            } else if (type == 3) {
                jsonObject.put("orderId", orderId);
                url = "advance/delete";
            } else if (type == 4) {
                jsonObject.put("orderId", orderId);
                url = "order/offlineConfirm";
            } else if (type == 5) {
                jsonObject.put("orderId", orderId);
                url = "order/onlineConfirm";
            }

            // BaseCallBack is given type and tip, and type returns as `what` in both callbacks,
            // which is how one callback serves every request kind.
            NetHelper.getInstance().request(getActivity(), url, jsonObject, method, new BaseCallBack<JSONObject>(type, tip) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // Only list requests drive the refresh indicators: page 1 means a
                    // pull-to-refresh, higher pages a load-more. refreshLayout can be null by now
                    // because the view binding clears fields on unbind.
                    if (what == 1 && refreshLayout != null) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject jsonObject = response.get();
                    try {
                        // The status errno is compared as a string. On any other value the
                        // server's errmsg is shown. A missing errmsg or data key throws
                        // JSONException, which is caught and printed.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                jsonObject = jsonObject.getJSONObject("data");
                                setDataToView(jsonObject);
                            } else if (what == 2) {
                                ToastUtils.showShort("取消订单成功");
                            } else if (what == 3) {
                                ToastUtils.showShort("删除订单成功");
                            } else if (what == 4) {
                                ToastUtils.showShort("操作成功");
                            } else if (what == 5) {
                                ToastUtils.showShort("操作成功");
                            }
                            // Each successful action broadcasts the refresh event, which resets
                            // this list to page 1 through onGetMessage.
                            if (what == 2 || what == 3 || what == 4 || what == 5) {
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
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
                    if (what == 1 && refreshLayout != null) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    // Undoes the increment made in onLoadmore so the next attempt asks for the
                    // same page again; page never drops below 1.
                    if (what == 1 && page > 1) {
                        page--;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject jsonObject) throws JSONException {
        // total counts orders across all pages. A missing key throws, and the exception reaches
        // the catch in onSucceed.
        int total = jsonObject.getInt("total");

        if (page == 1) {
            dataList.clear();
        }

        if (refreshLayout != null) {
            // This check reads the field size, since the local size is declared after it. Example
            // with size 10 and total 25: page 1 gives 25 > 10, so load-more is on; page 3 gives 25
            // > 30 is false, so it turns off.
            if (total > page * size) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }

        JSONArray arr = jsonObject.getJSONArray("list");
        int size = arr.length();
        for (int i = 0; i < size; i++) {
            // Reuses the parameter variable for each row; the response object is not needed after
            // the list is read.
            jsonObject = arr.getJSONObject(i);
            dataList.add(jsonObject);
        }
        adapter.notifyDataSetChanged();

        if (empty != null) {
            // Checks the whole accumulated list, so a later empty page leaves the placeholder
            // hidden when earlier rows exist.
            if (dataList.size() > 0) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request, and it is lowered again if the request fails.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh restarts at page 1, so setDataToView replaces the list instead of
        // appending.
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }

}
