/*
 * Shows one order's details, fetched from the server, and handles the actions the user can take on
 * it. setContent reads the order id and mode flags from the launching Intent and registers with
 * EventBus; init sends the detail request through loadData(1, ...), and its success callback hands
 * the "data" object to setDataToView. setDataToView fills the invoice, order, express and
 * goods-list sections. The is_YD and after_sale_type flags choose every endpoint. Cancel, delete
 * and confirm-receipt also go through loadData; on success they close the screen and post an
 * order-list refresh event.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.OrderDetailListAdapter;
import com.belvavia.hnsy.adapter.TraceListAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.After_sale_pay_back;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.Trace;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.main.user.AfterSaleGoodsActivity;
import com.belvavia.hnsy.main.user.RefundOrAfterSaleDetail1Activity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.RotateUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.belvavia.hnsy.views.UMExpandLayout;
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
 * 现货订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tv_order_discount_price)
    TextView tvOrderDiscountPrice;
    @BindView(R.id.tv_order_discount_rate)
    TextView tvOrderDiscountRate;
    @BindView(R.id.tv_order_already_pay_price)
    TextView tvOrderAlreadyPayPrice;
    @BindView(R.id.tv_order_express_way)
    TextView tvOrderExpressWay;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_bill_status)
    TextView tv_bill_status;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.QMUI_RBtn_qxdd)
    QMUIRoundButton btn_qxdd;
    @BindView(R.id.QMUI_RBtn_fk)
    QMUIRoundButton btn_fk;
    @BindView(R.id.QMUI_RBtn_sqfp)
    QMUIRoundButton btn_sqfp;
    @BindView(R.id.QMUI_RBtn_sqsh)
    QMUIRoundButton btn_sqsh;
    @BindView(R.id.QMUI_RBtn_qrsh)
    QMUIRoundButton btn_qrsh;
    @BindView(R.id.QMUI_RBtn_scdd)
    QMUIRoundButton btn_scdd;
    @BindView(R.id.QMUI_RBtn_ckwl)
    QMUIRoundButton btn_ckwl;
    @BindView(R.id.QMUI_RBtn_tk)
    QMUIRoundButton btn_tk;
    @BindView(R.id.ll_footer_botton)
    LinearLayout ll_footer_botton;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.ll_bill_message)
    LinearLayout llBillMessage;
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_taxpayer_number)
    TextView tvTaxpayerNumber;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bill_content)
    TextView tvBillContent;
    @BindView(R.id.tv_checkout_bills)
    TextView tv_checkout_bills;
    @BindView(R.id.ll_bill_type)
    LinearLayout ll_bill_type;
    @BindView(R.id.ll_already_pay_price)
    LinearLayout ll_already_pay_price;

    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;

    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;

    @BindView(R.id.tv_express_number_one)
    TextView tvExpressNumberOne;

    @BindView(R.id.tv_express_send_time)
    TextView tvExpressSendTime;

    @BindView(R.id.ll_express_info)
    LinearLayout ll_express_info;
    @BindView(R.id.ll_list_toggole)
    LinearLayout ll_list_toggole;
    @BindView(R.id.iv_toggle)
    ImageView iv_toggle;
    @BindView(R.id.expand_view)
    UMExpandLayout expand_view;
    @BindView(R.id.rvTrace)
    RecyclerView rvTrace;
    @BindView(R.id.rl_contact_locate)
    RelativeLayout rlContactLocate;

    /**
     * Adapter over dataList. It is not notified when items arrive; the first tap on the list
     * toggle calls notifyDataSetChanged.
     */
    private OrderDetailListAdapter adapter;
    /**
     * Goods rows from the "litemallBusinessOrderDetail" array. The same list instance is shared
     * with the adapter, so rows are appended to it in place rather than replaced.
     */
    private List<JSONObject> dataList;
    private Animation rotate;
    /**
     * isShow is the arrow state passed to RotateUtils and flipped on every toggle tap. isFirst
     * makes the first tap re-measure the expand layout instead of toggling it.
     */
    private boolean isShow = false, isFirst = true;

    /**
     * orderId defaults to -1 when the extra is absent. payDeposit starts from the Intent but is
     * overwritten by the server value in initOrderInfo.
     */
    private int orderId, payDeposit;
    private int orderType = -1;
    private boolean after_sale_type = false;
    private boolean hasAfter = false;//是否已经申请了售后
    private boolean hasTrade = false;
    private boolean is_YD = false;//是否是预订单
    /**
     * Filled from the "after_sale_type" extra read as an int (default -1) and forwarded unchanged
     * to AfterSaleGoodsActivity.
     */
    private int order_type;
    /**
     * Invoice image URLs collected by initBusinessOrderBills and opened in the picture preview.
     * The list is only appended to, never cleared.
     */
    private ArrayList<String> picList = new ArrayList<>();

    private String allPrice = "";//全款
    private String shouldPay = "";//待付款
    private String savePrice = "";//节省费用
    private String distributionType = "";//1：上门自提，其他：快递送货
    /**
     * Order serial number taken from the detail response and passed on to the payment screen.
     */
    private String orderSn = "";

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail2);
        // Registration is paired with the unregister in onDestroy, so onGetMessage only fires
        // while this screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        orderType = intent.getIntExtra("orderType", -1);
        after_sale_type = intent.getBooleanExtra("after_sale_type", false);
        hasAfter = intent.getBooleanExtra("hasAfter", false);
        hasTrade = intent.getBooleanExtra("hasTrade", false);
        is_YD = intent.getBooleanExtra("is_YD", false);
        // allPrice and shouldPay may be null if the launcher did not supply them; they are only
        // forwarded to PayWayActivity.
        allPrice = intent.getStringExtra("allPrice");
        shouldPay = intent.getStringExtra("shouldPay");
        payDeposit = intent.getIntExtra("payDeposit", -1);
        order_type = intent.getIntExtra("after_sale_type", -1);
    }

    /**
     * Any After_sale_pay_back event closes this screen, delivered on the main thread so finish()
     * runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitle() {
        // The title depends only on the hasAfter extra, not on anything in the server response.
        if (!hasAfter) {
            title.setText("现货订单详情");
        } else {
            title.setText("售后订单详情");
        }

        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Uses a linear interpolator so the loaded rotation runs at constant speed rather than
        // easing in and out.
        rotate = AnimationUtils.loadAnimation(this,R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // Reservation orders fetch their detail with GET, spot orders with POST. Every later
        // action request in this class uses POST.
        if (is_YD) {
            loadData(1, "加载成功", RequestMethod.GET);//预定单的请求
        } else {
            loadData(1, "加载成功", RequestMethod.POST);//现货的请求
        }
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(final int type, String msg, RequestMethod method) {
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            // For a detail load, after_sale_type takes precedence: it selects
            // "business/after/detail" whatever is_YD is.
            if (type == 1) {
                jsonObject.put("orderId", orderId);
                if (after_sale_type) {
                    url = "business/after/detail";
                } else {
                    if (is_YD) {
                        url = "advance/detail";
                    } else {
                        url = "order/detail";
                    }
                }
            } else if (type == 2) {
                jsonObject.put("orderId", orderId);
                if (is_YD) {
                    url = "advance/cancel";//预定单取消
                } else {
                    url = "order/cancel";//现货单取消
                }
            } else if (type == 3) {
                jsonObject.put("orderId", orderId);
                if (is_YD) {
                    url = "advance/delete";//预定单删除
                } else {
                    url = "order/delete";//现货单删除
                }
            } else if (type == 4) {
                jsonObject.put("orderId", orderId);
                if (is_YD) {
                    url = "advance/offlineConfirm";//预定单离线确认收货
                } else {
                    url = "order/offlineConfirm";//现货单离线确认收货
                }
            } else if (type == 5) {
                jsonObject.put("orderId", orderId);
                if (is_YD) {
                    url = "advance/onlineConfirm";//预定单确认收货
                } else {
                    url = "order/onlineConfirm";//现货单确认收货
                }
            }


            NetHelper.getInstance().request(this, url, jsonObject, method, new BaseCallBack<JSONObject>(type, msg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jo = response.get();
                    try {
                        // Success requires errno to equal the string "200". Any other errno, or a
                        // missing one, shows errmsg instead. If errmsg is absent, getString throws
                        // and the exception is only logged.
                        if ("200".equalsIgnoreCase(jo.optString("errno"))) {
                            if (what == 1) {

                                // getJSONObject throws if "data" is missing, so nothing is
                                // rendered in that case.
                                JSONObject data = jo.getJSONObject("data");
                                setDataToView(data);

                            } else if (what == 2) {
                                ToastUtils.showShort("取消订单成功");
                                finish();

                            } else if (what == 3) {
                                ToastUtils.showShort("删除订单成功");
                                finish();
                            } else if (what == 4) {
                                ToastUtils.showShort("操作成功");
                                finish();
                            } else if (what == 5) {
                                ToastUtils.showShort("操作成功");
                                finish();
                            }

                            // finish() does not stop this method, so the refresh event is still
                            // posted after the screen starts closing. Reservation orders refresh
                            // the YD list; spot orders refresh the XH list.
                            if (what == 2 || what == 3 || what == 4 || what == 5) {
                                if (is_YD) {
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
                                } else {
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.XH_ORDER_LIST_REFRESH));
                                }
                            }
                        } else {
                            ToastUtils.showShort(jo.getString("errmsg"));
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

    /**
     * Invoice data is read first because the first bill's name is passed to initOrderInfo.
     * distributionType must be resolved before initOrderInfo so the pickup or delivery contact
     * fields are chosen. The goods list is filled last.
     */
    private void setDataToView(JSONObject data) throws JSONException {
        JSONObject orderInfo = data.optJSONObject("orderInfo");
        JSONObject expressInfo = data.optJSONObject("expressInfo");
        String name = "";
        boolean isAfterPickUp = false;
        //发票信息
        if (data.has("businessOrderBills") && data.optJSONArray("businessOrderBills") != null){
            // The array is re-parsed from its string form, and only element 0 is used, both for
            // name and for the invoice section.
            JSONArray billArray = new JSONArray(data.optString("businessOrderBills"));
            if (billArray.length() != 0) {
                name = billArray.optJSONObject(0).optString("name");
                JSONObject businessOrderBills = billArray.getJSONObject(0);
                initBusinessOrderBills(businessOrderBills);
            }
        }

        //物流信息
        String shipTime = data.optString("shipTime");

        //获取收货类型,(1:上门自提;其他:快递送货)
        if (orderInfo.has("distributionType")) {
            // "1" marks self pickup. If the key is missing, distributionType stays "" and the
            // order is treated as delivery, both here and in the confirm-receipt button.
            distributionType = orderInfo.optString("distributionType");
            if (distributionType.equals("1")) {
                isAfterPickUp = true;
            }
        }

        //初始化订单信息
        initOrderInfo(orderInfo, name, isAfterPickUp);

        // When the response has no expressInfo, the whole logistics block is hidden.
        if (expressInfo != null) {
            initExpressInfo(expressInfo,shipTime);
        } else {
            ll_express_info.setVisibility(View.GONE);
        }

        //初始化物品的列表
        JSONArray dataList = data.optJSONArray("litemallBusinessOrderDetail");
        initList(dataList);
    }

    /**
     * Fills the carrier name, tracking code and ship time, then builds the tracking timeline. Each
     * trace element becomes a Trace of its acceptTime and acceptStation.
     */
    private void initExpressInfo(JSONObject expressInfo,String shipTime) {
        ViewUtils.setText(tvExpressCompany, expressInfo.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberOne, expressInfo.optString("logisticCode"));
        ViewUtils.setText(tvExpressSendTime, shipTime);

        //物流轨迹：时间与站点
        List<Trace> traces = new ArrayList<>();
        JSONArray tracesJarray = expressInfo.optJSONArray("traces");

        // A missing or empty traces array shows the tvExpressStatus text instead, and rvTrace is
        // left without an adapter.
        if (tracesJarray == null || tracesJarray.length() == 0) {
            tvExpressStatus.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0, size = tracesJarray.length(); i < size; i++) {
                Trace trace = new Trace(tracesJarray.optJSONObject(i).optString("acceptTime"),tracesJarray.optJSONObject(i).optString("acceptStation"));
                traces.add(trace);
            }
            TraceListAdapter traceListAdapter = new TraceListAdapter(this, traces);
            rvTrace.setLayoutManager(new LinearLayoutManager(this));
            rvTrace.setAdapter(traceListAdapter);
            tvExpressStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化发票信息
     *
     * @param businessOrderBills
     */
    private void initBusinessOrderBills(JSONObject businessOrderBills) {

        // Each entry of picUrl is appended as a string. A missing array adds nothing, and the
        // view-invoice link then stays in its layout state.
        if (businessOrderBills.optJSONArray("picUrl") != null){
        for (int i = 0;i < businessOrderBills.optJSONArray("picUrl").length();i++){
            picList.add(businessOrderBills.optJSONArray("picUrl").optString(i));
        }
        }

        // The view-invoice link is made visible only when at least one picture URL was collected.
        if (picList.size() != 0){
            tv_checkout_bills.setVisibility(View.VISIBLE);
        }

        ViewUtils.setText(tvBillName, businessOrderBills.optString("name"));
        ViewUtils.setText(tvBankName, businessOrderBills.optString("bankName"));
        ViewUtils.setText(tvTaxpayerNumber, businessOrderBills.optString("taxpayerCode"));
        ViewUtils.setText(tvBankName, businessOrderBills.optString("bankName"));
        ViewUtils.setText(tvBankNumber, businessOrderBills.optString("bankAccoun"));

        // Type 0 means no invoice and hides the detail block. Types 1, 2 and 3 set their own label
        // and show the block. Any other value keeps the layout's label but still shows the block.
        if (businessOrderBills.optInt("type") == 0) {
            tvBillType.setText("不开票");
            llBillMessage.setVisibility(View.GONE);
        } else {
            if (businessOrderBills.optInt("type") == 1) {
                tvBillType.setText("增值税普通纸质发票");
            } else if (businessOrderBills.optInt("type") == 2) {
                tvBillType.setText("增值税普通电子发票");
            } else if (businessOrderBills.optInt("type") == 3) {
                tvBillType.setText("增值税专用纸质发票");
            }

            llBillMessage.setVisibility(View.VISIBLE);

        }

        // optInt returns 0 for a missing status, so an absent status displays as 待开票. Every
        // non-zero value displays as 已开票.
        if (businessOrderBills.optInt("status") == 0) {
            tv_bill_status.setText("待开票");
        } else {
            tv_bill_status.setText("已开票");
        }
    }

    /**
     * 初始化物品列表
     *
     * @param dataList
     */
    private void initList(JSONArray dataList) throws JSONException {
        // Appends the server rows to the field of the same name, which the parameter shadows here.
        // The RecyclerView sees them only after the first toggle tap calls notifyDataSetChanged.
        for (int i = 0, j = dataList.length(); i < j; i++) {
            this.dataList.add(dataList.getJSONObject(i));
        }
    }

    /**
     * 初始化订单信息
     *
     * @param orderInfo
     */
    private void initOrderInfo(JSONObject orderInfo, String name, boolean isAfterPickUp) throws JSONException {

        // Only the value 201 shows the already-paid row. A missing field gives 0 and hides it.
        // This value replaces the one from the Intent and is what the after-sale screen receives.
        payDeposit = orderInfo.optInt("payDeposit");
        if (payDeposit == 201) {
            ll_already_pay_price.setVisibility(View.VISIBLE);
        } else {
            ll_already_pay_price.setVisibility(View.GONE);
        }
        //初始化订单信息
        ViewUtils.setText(tvOrderStatus, orderInfo.optString("orderStatusText"));
        // Prices come from the JSON as strings and go through Arith.round with scale 2 before the
        // ¥ sign is prepended. The already-paid row shows the same orderPrice as the discounted
        // price.
        tvOrderTotalPrice.setText("¥" + Arith.round(orderInfo.optString("goodsPrice"), 2));
        tvOrderDiscountPrice.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));
        ViewUtils.setText(tvOrderDiscountRate, orderInfo.optString("discount"));
        tvOrderAlreadyPayPrice.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));
        ViewUtils.setText(tvOrderRemark, orderInfo.optString("message"));

        // Pickup orders show the afhalen* contact fields with a pickup-address prefix. Delivery
        // orders show consignee, mobile and address with a shipping-address prefix.
        if (isAfterPickUp) {
            tvContact.setText(orderInfo.optString("afhalenConsignee"));
            tvPhoneNumber.setText(orderInfo.optString("afhalenMobile"));
            tvAddress.setText("自提地址：" + orderInfo.optString("afhalenAddress"));
            tvOrderExpressWay.setText("自提");
        } else {
            tvContact.setText(orderInfo.optString("consignee"));
            tvPhoneNumber.setText(orderInfo.optString("mobile"));
            tvAddress.setText("收货地址：" + orderInfo.optString("address"));
            tvOrderExpressWay.setText("快递");
        }

        orderSn = orderInfo.optString("orderSn");

        ViewUtils.setText(tvOrderNumber, orderSn);
        ViewUtils.setText(tvCreatTime, orderInfo.optString("addTime"));


        // The footer action bar is hidden after every successful detail load, whatever the order
        // status.
        ll_footer_botton.setVisibility(View.GONE);

    }

    @OnClick({R.id.QMUI_RBtn_qxdd, R.id.QMUI_RBtn_fk, R.id.QMUI_RBtn_sqfp, R.id.QMUI_RBtn_sqsh, R.id.QMUI_RBtn_qrsh,
            R.id.QMUI_RBtn_scdd, R.id.QMUI_RBtn_tk, R.id.ll_list_toggole, R.id.tv_checkout_bills})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.QMUI_RBtn_qxdd:
                //取消订单
                final CustomDialog dialog = new CustomDialog(OrderDetailActivity.this);
                // The cancel request (type 2) is sent only from the positive button. Either button
                // dismisses the dialog first.
                dialog.setMessage("确定要取消吗？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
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

                break;
            case R.id.QMUI_RBtn_fk:
                //付款
                intent = new Intent(this, PayWayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("shouldPay", shouldPay);
                intent.putExtra("allPrice", allPrice);
                intent.putExtra("savePrice", savePrice);
                intent.putExtra("stateType", 1);
                intent.putExtra("orderSn",orderSn);
                startActivity(intent);
                break;
            case R.id.QMUI_RBtn_sqsh:
                //申请售后
                intent = new Intent(this, AfterSaleGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("hasAfter", hasAfter);
                intent.putExtra("hasTrade", hasTrade);
                intent.putExtra("payDeposit", payDeposit);
                intent.putExtra("after_sale_type", order_type);
                startActivity(intent);

                break;
            case R.id.QMUI_RBtn_qrsh:
                // Pickup orders (distributionType "1") confirm receipt through the offline
                // endpoint (type 4). All others use the online one (type 5). Neither asks for
                // confirmation.
                if (distributionType.equals("1")) {
                    //离线确认收货
                    loadData(4, "", RequestMethod.POST);
                } else {
                    //确认收货
                    loadData(5, "", RequestMethod.POST);
                }
                break;
            case R.id.QMUI_RBtn_scdd:
                //删除订单
                final CustomDialog dialog2 = new CustomDialog(OrderDetailActivity.this);
                // The delete request (type 3) runs only from the positive button, with the same
                // dismiss-first handling as cancel.
                dialog2.setMessage("确定要删除吗？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog2.dismiss();
                        loadData(3, getString(R.string.submit_hint), RequestMethod.POST);

                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog2.dismiss();
                    }
                }).show();
                break;
            case R.id.QMUI_RBtn_tk:
                //申请退款
                intent = new Intent(this, RefundOrAfterSaleDetail1Activity.class);
                // Opens the refund detail screen with entry_type 0 and only the order id.
                intent.putExtra("entry_type",0);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                break;
            case R.id.ll_list_toggole:
                // On the first tap the adapter is notified and the expand layout re-measures
                // itself, since rows were added without notification. Later taps only toggle. On
                // both paths the arrow rotates using the old isShow, which is then flipped.
                if (isFirst) {
                    adapter.notifyDataSetChanged();
                    expand_view.reSetViewDimensions();
                    isFirst = false;
                    RotateUtils.rotateArrow(iv_toggle, isShow);
                    isShow = !isShow;
                } else {
                    expand_view.toggleExpand();
                    RotateUtils.rotateArrow(iv_toggle, isShow);
                    isShow = !isShow;
                }
                break;
            case R.id.tv_checkout_bills:
                //查看发票图片
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0;i < picList.size();i++){
                    // Each URL is wrapped as a JPEG image LocalMedia, and the preview always opens
                    // at the first picture.
                    LocalMedia localMedia = new LocalMedia(picList.get(i),0,PictureConfig.TYPE_IMAGE,"image/jpeg");
                    selectList.add(localMedia);
                }
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(0, selectList);
                break;
            default:
                break;
        }
    }



}
