/*
 * Shows one page-by-page list of demand orders, filtered by the showType read from the fragment
 * arguments, and lets each row's buttons act on its order. All network work goes through loadData,
 * which picks the endpoint by an int type: 1 loads the list, 2 cancels, 3 deletes, 4 confirms
 * receipt offline and 5 confirms receipt online. Types 2 to 5 act on the orderId field, which the
 * row button click sets before its confirm dialog opens. After any of these succeeds, the fragment
 * posts an EventBus refresh event to itself, and onGetMessage reloads page 1. List responses go
 * through setDataToView, which fills the list shared with the adapter and sets the load-more
 * switch and the empty view.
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
import com.belvavia.hnsy.main.auth.OrderDetailNeedActivity;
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

public class OrderListNeedFrag extends BaseFragment implements OnRefreshLoadmoreListener {

    /**
     * One-based page number, shared by refresh, load-more and the list callbacks; the callbacks
     * read it when the response arrives, not when the request was sent.
     */
    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    /**
     * Sent with every list request, so initTitle must have read it from the arguments before the
     * first list load for the filter to apply.
     */
    private int showType = 0;

    private View view;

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

    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is what redraws the rows; the click handlers index into it by
     * adapter position.
     */
    private List<JSONObject> dataList;

    private MyOrderAdapter adapter;

    /**
     * Holds the id of the row whose button was clicked last; the cancel, delete and confirm
     * requests read it only when the dialog's confirm button fires.
     */
    private int orderId;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setContent call from failing before onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initTitle() {
        // getArguments() must not be null here; a missing "what" key falls back to showType 0.
        showType = getArguments().getInt("what", 0);
        // The empty-state view starts visible and stays so until a successful list response fills
        // dataList.
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("暂无此类型的订单");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean event) {
        // Event 11 follows any successful order action. The reload starts again from page 1.
        if (event.getWhat() == Constant.NEED_ORDER_LIST_REFRESH) {
            page = 1;
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        }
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
        // Load-more starts off; setDataToView turns it on only while the server's total is larger
        // than the rows fetched so far.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyOrderAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetailNeedActivity.class);
                // The prices are rounded to two decimals, or stay an empty string when the key is
                // missing or optString gives the text "null" for a JSON null.
                intent.putExtra("orderId", dataList.get(position).optInt("id"));
                intent.putExtra("is_YD", true);
                String allPrice = "";
                if (dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null")) {
                    allPrice = Arith.round(dataList.get(position).optString("orderPrice"), 2);
                }
                String shouldPay = "";
                if (dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null")) {
                    shouldPay = Arith.round(dataList.get(position).optString("actualPrice"), 2);
                }
                intent.putExtra("allPrice", allPrice);
                intent.putExtra("shouldPay", shouldPay);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Set before the switch, so every button click updates orderId, including the ones
                // that only open another screen.
                orderId = dataList.get(position).optInt("id");
                final String orderSn = dataList.get(position).optString("orderSn");
                // optInt gives 0 when the key is missing, and then neither stateType branch below
                // adds the extra.
                final int payDeposit = dataList.get(position).optInt("payDeposit");
                switch (view.getId()) {
                    case R.id.QMUI_RBtn_tk:
                        Intent intent = new Intent(getContext(), RefundOrAfterSaleDetail1Activity.class);
                        intent.putExtra("entry_type", 0);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("is_YD", true);
                        startActivity(intent);
                        break;
                    case R.id.QMUI_RBtn_qrsh: {
                        final CustomDialog dialog = new CustomDialog(getContext());
                        dialog.setMessage("确认收货吗？").setTitle("提示")
                                .setPositive("确定").setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // A distributionType of "1" sends the offline confirm (type 4);
                                // any other value, including a missing one, sends the online
                                // confirm (type 5). Both send with an empty hint.
                                if (dataList.get(position).optString("distributionType").equals("1")) {
                                    loadData(4, "", RequestMethod.POST);
                                } else {
                                    loadData(5, "", RequestMethod.POST);
                                }
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    break;
                    case R.id.QMUI_RBtn_qxdd: {
                        final CustomDialog dialog = new CustomDialog(getContext());
                        dialog.setMessage("确定要取消吗？").setTitle("提示")
                                .setPositive("确定").setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    break;
                    case R.id.QMUI_RBtn_scdd: {
                        final CustomDialog dialog = new CustomDialog(getContext());
                        dialog.setMessage("确定要删除吗？").setTitle("提示")
                                .setPositive("确定").setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                loadData(3, getString(R.string.submit_hint), RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    break;
                    case R.id.QMUI_RBtn_ckbj: {
                        Intent intent2 = new Intent(getContext(), ComfirmOfferActivity.class);
                        intent2.putExtra("orderId", orderId);
                        intent2.putExtra("orderSn", orderSn);
                        intent2.putExtra("is_need", true);
                        // payDeposit 204 maps to stateType 3 and 101 to 8 for the quote screen;
                        // any other value sends no stateType extra.
                        if (payDeposit == 204) {
                            intent2.putExtra("stateType", 3);
                        } else if (payDeposit == 101) {
                            intent2.putExtra("stateType", 8);
                        }
                        startActivity(intent2);
                    }
                    break;
                    case R.id.QMUI_RBtn_fk: {
                        // These default to "0.00" rather than an empty string, so the subtraction
                        // below always gets two numeric strings.
                        String allPrice = "0.00";
                        if (dataList.get(position).has("orderPrice") && !dataList.get(position).optString("orderPrice").equals("null")) {
                            allPrice = Arith.round(dataList.get(position).optString("orderPrice"), 2);
                        }
                        String shouldPay = "0.00";
                        if (dataList.get(position).has("actualPrice") && !dataList.get(position).optString("actualPrice").equals("null")) {
                            shouldPay = Arith.round(dataList.get(position).optString("actualPrice"), 2);
                        }
                        // savePrice is allPrice minus shouldPay, worked out by Arith.sub.
                        String savePrice = Arith.sub(allPrice, shouldPay);
                        Intent intent3 = new Intent(getContext(), PayWayActivity.class);
                        intent3.putExtra("orderId", orderId);
                        intent3.putExtra("shouldPay", shouldPay);
                        intent3.putExtra("allPrice", allPrice);
                        intent3.putExtra("savePrice", savePrice);
                        intent3.putExtra("orderSn", orderSn);
                        intent3.putExtra("is_need", true);
                        // Same payDeposit test as the quote button, but 101 maps to stateType 2
                        // here instead of 8.
                        if (payDeposit == 204) {
                            intent3.putExtra("stateType", 3);
                        } else if (payDeposit == 101) {
                            intent3.putExtra("stateType", 2);
                        }
                        startActivity(intent3);
                    }
                    break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The system can call this before the fragment is attached, and getString would then
        // throw, so the reload runs only once the fragment is added; it runs on every visibility
        // change, both to shown and to hidden.
        if (isAdded()) {
            page = 1;
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        }
    }

    @Override
    public void loadData(final int type, String hint, RequestMethod method) {
        // Only the list request (type 1) sends paging fields; types 2 to 5 send just orderId.
        JSONObject json = new JSONObject();
        String url = "";
        try {
            if (type == 1) {
                json.put("page", page);
                json.put("limit", size);
                json.put("showType", showType);
                url = "business/order/demand/list";
            } else if (type == 2) {
                json.put("orderId", orderId);
                url = "advance/cancel";
            } else if (type == 3) {
                json.put("orderId", orderId);
                url = "advance/delete";
            } else if (type == 4) {
                json.put("orderId", orderId);
                url = "order/offlineConfirm";
            } else if (type == 5) {
                json.put("orderId", orderId);
                url = "order/onlineConfirm";
            }

            // The type is handed to BaseCallBack and passed back to both callbacks, which branch
            // on it.
            NetHelper.getInstance().request(getActivity(), url, json, method, new BaseCallBack<JSONObject>(type, hint) {
                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    // The refresh or load-more spinner is stopped before errno is checked, so it
                    // also stops when the server returns an error reply.
                    if (type == 1 && refreshLayout != null) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    JSONObject jsonObject = response.get();
                    try {
                        // Success is an errno of "200" compared as text; any other value shows
                        // errmsg, and a missing errmsg throws a JSONException that the catch below
                        // prints.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (type == 1) {
                                JSONObject result = jsonObject.getJSONObject("data");
                                setDataToView(result);
                            } else if (type == 2) {
                                ToastUtils.showShort("取消订单成功");
                            } else if (type == 3) {
                                ToastUtils.showShort("删除订单成功");
                            } else if (type == 4) {
                                ToastUtils.showShort("操作成功");
                            } else if (type == 5) {
                                ToastUtils.showShort("操作成功");
                            }
                            // Each successful order action posts the refresh event, which
                            // onGetMessage here and any other subscriber of that event receive.
                            if (type == 2 || type == 3 || type == 4 || type == 5) {
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.NEED_ORDER_LIST_REFRESH));
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int type, Response<JSONObject> response) {
                    // A failed page-1 load keeps the rows already shown; only the spinner is
                    // stopped.
                    if (type == 1) {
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

    private void setDataToView(JSONObject jsonObject) throws JSONException {
        // total is the count across all pages, not the size of this page's list.
        int count = jsonObject.getInt("total");
        // Page 1 replaces the rows, and later pages append to them.
        if (page == 1)
            dataList.clear();
        if (refreshLayout != null) {
            // Load-more stays on while rows remain on the server. With a total of 25 and a page
            // size of 10, page 2 gives 25 > 20, so it stays on; page 3 gives 25 > 30, false, so it
            // turns off.
            if (count > page * size)
                refreshLayout.setEnableLoadmore(true);
            else
                refreshLayout.setEnableLoadmore(false);
        }
        JSONArray array = jsonObject.getJSONArray("list");
        // This local hides the page-size field; the load-more check above has already used the
        // field.
        int size = array.length();
        for (int i = 0; i < size; i++) {
            JSONObject json = array.getJSONObject(i);
            dataList.add(json);
        }
        adapter.notifyDataSetChanged();
        // The empty view follows the whole merged list, not just the page that was just fetched.
        if (empty != null) {
            if (dataList.size() > 0)
                empty.setVisibility(View.GONE);
            else
                empty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request and lowered again if it fails, so the next load-more asks
        // for the same page.
        page++;
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts paging from page 1 with an empty hint; setDataToView then
        // clears the old rows.
        page = 1;
        loadData(1, "", RequestMethod.GET);
    }
}
