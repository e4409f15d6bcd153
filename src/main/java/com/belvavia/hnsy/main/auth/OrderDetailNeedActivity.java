/*
 * Shows the detail page for one demand order and lets the user act on it. setContent reads the
 * order id and mode flags from the launching intent, and init starts the detail request and sets
 * up two lists. loadData is the single network entry point: request code 1 fetches the detail,
 * which setDataToView spreads across the invoice, order info, demand, express and goods sections,
 * and codes 2 to 5 change the order's state, then close the page and broadcast a list refresh. The
 * order id, is_YD and distributionType fields are shared by the request builder and the click
 * handlers, so they must be set before any button is used.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.DemandListAdapter;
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

public class OrderDetailNeedActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_send_cycle)
    TextView tv_send_cycle;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_contact_locate)
    RelativeLayout rlContactLocate;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;
    @BindView(R.id.tv_taxpayer_number)
    TextView tvTaxpayerNumber;
    @BindView(R.id.tv_bill_content)
    TextView tvBillContent;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_number_one)
    TextView tvExpressNumberOne;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tv_order_express_way)
    TextView tvOrderExpressWay;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_express_send_time)
    TextView tvExpressSendTime;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.QMUI_RBtn_qrsh)
    QMUIRoundButton btn_qrsh;
    @BindView(R.id.QMUI_RBtn_qxdd)
    QMUIRoundButton btn_qxdd;
    @BindView(R.id.QMUI_RBtn_sqfp)
    QMUIRoundButton btn_sqfp;
    @BindView(R.id.QMUI_RBtn_tk)
    QMUIRoundButton btn_tk;
    @BindView(R.id.QMUI_RBtn_ckwl)
    QMUIRoundButton btn_ckwl;
    @BindView(R.id.QMUI_RBtn_sqsh)
    QMUIRoundButton btn_sqsh;
    @BindView(R.id.QMUI_RBtn_fk)
    QMUIRoundButton btn_fk;
    @BindView(R.id.QMUI_RBtn_scdd)
    QMUIRoundButton btn_scdd;
    @BindView(R.id.QMUI_RBtn_yjth)
    QMUIRoundButton QMUIRBtnYjth;
    @BindView(R.id.ll_footer_botton)
    LinearLayout ll_footer_botton;
    @BindView(R.id.iv_toggle)
    ImageView iv_toggle;
    @BindView(R.id.ll_express_info)
    LinearLayout ll_express_info;
    @BindView(R.id.ll_bill_message)
    LinearLayout llBillMessage;
    @BindView(R.id.line_list)
    View lineList;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.ll_list_toggole)
    LinearLayout ll_list_toggole;
    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.rvTrace)
    RecyclerView rvTrace;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_already_pay_price)
    LinearLayout ll_already_pay_price;
    @BindView(R.id.tv_order_already_pay_price)
    TextView tvOrderAlreadyPayPrice;
    @BindView(R.id.tv_checkout_bills)
    TextView tv_checkout_bills;
    @BindView(R.id.expand_view)
    UMExpandLayout expand_view;
    @BindView(R.id.tv_order_deposit_price)
    TextView tvOrderDepositPrice;
    @BindView(R.id.tv_order_tail_price)
    TextView tvOrderTailPrice;
    @BindView(R.id.tv_order_discount_rate)
    TextView tvOrderDiscountRate;
    @BindView(R.id.tv_order_exam_remark)
    TextView tvOrderExamRemark;
    @BindView(R.id.line_need)
    View line_need;
    @BindView(R.id.recycler_need)
    RecyclerView recyclerNeed;
    @BindView(R.id.tv_order_deposit_rate)
    TextView tvOrderDepositRate;
    @BindView(R.id.ll_send_cycle)
    LinearLayout llSendCycle;
    @BindView(R.id.ll_exam_remark)
    LinearLayout ll_exam_remark;
    /**
     * Stays -1 when the intent carries no "orderId" extra, and that -1 is then sent as-is in every
     * request body.
     */
    private int orderId;
    private int orderType = -1;
    private ArrayList<String> picList = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * When true, the detail request goes to the after-sale endpoint instead of the order
     * endpoints.
     */
    private boolean after_sale_type = false;
    /**
     * hasAfter and hasTrade are not read here; they are only passed on to the after-sale screen.
     */
    private boolean hasAfter = false;
    private boolean hasTrade = false;
    private Animation rotate;
    /**
     * Backs the goods list adapter; it is filled by initList but only shown after the first toggle
     * click calls notifyDataSetChanged.
     */
    private List<JSONObject> dataList;
    private OrderDetailListAdapter adapter;
    /**
     * Chooses between the "advance/..." and "order/..." endpoint families and which list-refresh
     * event is posted, and also decides whether the detail is fetched with GET or POST.
     */
    private boolean is_YD = false;
    private String allPrice = "";
    private String shouldPay = "";
    /**
     * Deposit payment status code from orderInfo: 201 shows the already-paid row, and 204 or 101
     * choose the stateType passed to the payment screen.
     */
    private int payDeposit;
    /**
     * isShow tracks the arrow direction of the goods list toggle, and isFirst marks that the first
     * click must refresh and re-measure the list before expanding.
     */
    private boolean isShow = false;
    private boolean isFirst = true;

    /**
     * Set from orderStatus (false below 304, true from 304 up) but not read anywhere in this
     * class.
     */
    private boolean size_show_type = false;
    /**
     * Holds the demand entries shown by demandListAdapter; initDemandList appends to it, so a
     * second detail load would add the same entries again.
     */
    private List<JSONObject> demandList;
    private DemandListAdapter demandListAdapter;
    private String savePrice = "";
    /**
     * Kept from orderInfo so the confirm-receipt button can pick between the offline (pickup) and
     * online confirmation calls; "1" means self pickup.
     */
    private String distributionType = "";
    private String orderSn = "";


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_need_detail);
        // Registration here is paired with unregister in onDestroy; without it the payment
        // callback event would not close this page.
        EventBus.getDefault().register(OrderDetailNeedActivity.this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        orderType = intent.getIntExtra("orderType", -1);
        after_sale_type = intent.getBooleanExtra("after_sale_type", false);
        hasAfter = intent.getBooleanExtra("hasAfter", false);
        hasTrade = intent.getBooleanExtra("hasTrade", false);
        is_YD = intent.getBooleanExtra("is_YD", false);
        // getStringExtra returns null when the extra is absent, so allPrice and shouldPay can be
        // null when they are forwarded to the payment screen.
        allPrice = intent.getStringExtra("allPrice");
        shouldPay = intent.getStringExtra("shouldPay");
    }

    /***
     * 收到支付回调后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back after_sale_pay_back) {
        // Any After_sale_pay_back event posted while this page is registered closes it, so the
        // user goes back to the previous screen after paying.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(OrderDetailNeedActivity.this);
    }

    @Override
    public void initTitle() {
        title.setText("需求订单详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Uses is_YD, which setContent reads from the intent, so setContent must have run first;
        // demand orders are fetched with GET and all others with POST.
        if (is_YD) {
            loadData(1, "加载成功", RequestMethod.GET);

        } else {
            loadData(1, "加载成功", RequestMethod.POST);
        }

        // The adapters are created after the request is started. This still works because the
        // response is handled later through a callback, and by then both lists exist.
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAdapter(dataList);
        recyclerView.setAdapter(adapter);

        demandList = new ArrayList<>();
        recyclerNeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        demandListAdapter = new DemandListAdapter(demandList);
        // Only the picture inside a demand row reacts to taps, and it previews just the first URL
        // of that row's "pic" array; rows without a "pic" array do nothing.
        demandListAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            switch (view.getId()) {
                case R.id.iv_pic:
                    if (demandList.get(position).optJSONArray("pic") != null) {
                        previewImage((String) demandList.get(position).optJSONArray("pic").opt(0));
                    }
                    break;

                default:
                    break;
            }
        });
        recyclerNeed.setAdapter(demandListAdapter);


    }

    /**
     * network request
     *
     * @param what           The flag of request, you can use this flag for judge.
     * @param successMessage The successMessage if the request is successful.
     * @param method         requestMethod
     */
    @Override
    public void loadData(int what, String successMessage, RequestMethod method) {
        // Maps the request code to an endpoint, and every code sends the same body {"orderId":
        // orderId}. For example, code 2 with is_YD true posts to "advance/cancel". A code outside
        // 1 to 5 leaves the url empty.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (what == 1) {
                jsonObject.put("orderId", orderId);
                // The after-sale flag wins over is_YD, so an after-sale order always uses
                // "business/after/detail" whatever its type.
                if (after_sale_type) {
                    url = "business/after/detail";
                } else {
                    url = is_YD ? "business/order/demand/detail" : "order/detail";
                }
                //取消订单
            } else if (what == 2) {
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/cancel" : "order/cancel";
                //删除订单
            } else if (what == 3) {
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/delete" : "order/delete";
            } else if (what == 4) {
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/offlineConfirm" : "order/offlineConfirm";
                //确认收货
            } else if (what == 5) {
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/onlineConfirm" : "order/onlineConfirm";
            }
            NetHelper.getInstance().request(this, url, jsonObject, method, new BaseCallBack<JSONObject>(what, successMessage) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject data = response.get();
                    try {
                        // The server signals success with errno "200", compared as a string. Any
                        // other value shows the server's errmsg as a toast instead.
                        if ("200".equalsIgnoreCase(data.optString("errno"))) {
                            if (what == 1) {
                                JSONObject datas = data.getJSONObject("data");
                                setDataToView(datas);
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
                            // State-changing calls close the page and then post a refresh event
                            // for the matching order list (demand or normal), so that list reloads
                            // without this page.
                            if (what == 2 || what == 3 || what == 4 || what == 5) {
                                if (is_YD) {
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
                                } else {
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.XH_ORDER_LIST_REFRESH));

                                }
                            }
                        } else {
                            ToastUtils.showShort(data.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A missing "data" or "errmsg" field ends here and is only logged, so the
                        // page keeps whatever it showed before.
                        e.printStackTrace();
                    }
                }

                // Failed requests are ignored here; any user-facing error is left to BaseCallBack,
                // which is not shown.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param data 订单数据
     * @throws JSONException json解析异常
     */
    private void setDataToView(JSONObject data) throws JSONException {
        // optJSONObject and optJSONArray return null for missing keys, so each section below is
        // skipped or hidden on its own when its key is absent.
        JSONObject orderInfo = data.optJSONObject("orderInfo");
        JSONArray demandList = data.optJSONArray("demandList");
        JSONObject expressInfo = data.optJSONObject("expressInfo");
        // Only the first bill of "billList" is shown. The array is re-parsed from its string form,
        // and an empty array leaves the invoice views untouched.
        if (data.has("billList")) {
            if (data.optJSONArray("billList") != null) {
                JSONArray billList = new JSONArray(data.optString("billList"));
                if (billList.length() != 0) {
                    initBusinessOrderBills(billList.getJSONObject(0));
                }
            }
        }
        initOrderInfo(orderInfo);
        initDemand(demandList);
        if (expressInfo != null) {
            initExpressInfo(expressInfo, data.optString("shipTime"));
        }
        // For example, an orderStatus of 301 sets the flag false and 305 sets it true. A missing
        // status reads as 0 and counts as below 304.
        if (orderInfo.optInt("orderStatus") < 304) {
            size_show_type = false;
        } else {
            size_show_type = true;
        }
        JSONArray orderDetails = data.optJSONArray("orderDetailList");
        // With no goods rows, the divider and the expand toggle are hidden, so the collapsed goods
        // section cannot be opened.
        if (orderDetails == null || orderDetails.length() == 0) {
            line.setVisibility(View.GONE);
            ll_list_toggole.setVisibility(View.GONE);
        } else {
            initList(orderDetails);
        }
    }

    //需求订单详情
    private void initDemand(JSONArray demands) throws JSONException {
        // A missing "demandList" leaves the demand section exactly as laid out, including its
        // divider.
        if (demands == null) {
            return;
        }
        initDemandList(demands);
    }

    /**
     * 需求订单列表
     */
    private void initDemandList(JSONArray demandList) throws JSONException {
        // The parameter shadows the field of the same name, so this.demandList is the adapter's
        // list. For example, 3 incoming entries make 3 rows, and an empty array hides line_need.
        int size = demandList.length();
        for (int i = 0; i < size; i++) {
            this.demandList.add(demandList.getJSONObject(i));
        }
        if (this.demandList.size() == 0) {
            line_need.setVisibility(View.GONE);
        }
        demandListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the carrier, tracking number and ship time, then builds one Trace per tracking event
     * from its "acceptTime" and "acceptStation".
     */
    private void initExpressInfo(JSONObject expressInfo, String shipTime) {
        ViewUtils.setText(tvExpressCompany, expressInfo.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberOne, expressInfo.optString("logisticCode"));
        ViewUtils.setText(tvExpressSendTime, shipTime);
        List<Trace> traces = new ArrayList<>();
        JSONArray tracesArr = expressInfo.optJSONArray("traces");
        // Each call creates a new adapter for rvTrace. The status text is shown only when there
        // are no tracking events, and it is hidden as soon as at least one event exists.
        if (tracesArr != null && tracesArr.length() != 0) {
            for (int i = 0, length = tracesArr.length(); i < length; i++) {
                String time = tracesArr.optJSONObject(i).optString("acceptTime");
                String text = tracesArr.optJSONObject(i).optString("acceptStation");
                traces.add(new Trace(time, text));
            }
            TraceListAdapter traceListAdapter = new TraceListAdapter(this, traces);
            rvTrace.setLayoutManager(new LinearLayoutManager(this));
            rvTrace.setAdapter(traceListAdapter);
            tvExpressStatus.setVisibility(View.GONE);
        } else {
            tvExpressStatus.setVisibility(View.VISIBLE);
        }
    }

    //获取发票数据
    private void initBusinessOrderBills(JSONObject businessOrderBills) {
        // Invoice image URLs are appended to picList, which the "view invoice" button previews
        // later. The button only becomes visible when at least one URL exists.
        if (businessOrderBills.optJSONArray("picUrl") != null) {
            for (int i = 0; i < businessOrderBills.optJSONArray("picUrl").length(); i++) {
                picList.add(businessOrderBills.optJSONArray("picUrl").optString(i));
            }
        }
        if (picList.size() != 0) {
            tv_checkout_bills.setVisibility(View.VISIBLE);
        }
        ViewUtils.setText(tvBillName, businessOrderBills.optString("name"));
        ViewUtils.setText(tvBankName, businessOrderBills.optString("bankName"));
        ViewUtils.setText(tvTaxpayerNumber, businessOrderBills.optString("taxpayerCode"));
        ViewUtils.setText(tvBankName, businessOrderBills.optString("bankName"));
        ViewUtils.setText(tvBankNumber, businessOrderBills.optString("bankAccoun"));
        // Invoice type 0 means no invoice and hides the detail block. Types 1 to 3 set their
        // labels, and any other non-zero type shows the block but leaves the type label as laid
        // out.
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
        // Status 0 means the invoice is still waiting to be issued; every other value, including a
        // missing status, shows it as issued.
        if (businessOrderBills.optInt("status") == 0) {
            tvCompany.setText("待开票");
        } else {
            tvCompany.setText("已开票");
        }
    }

    /**
     * 商品订单详情
     */
    private void initList(JSONArray orderDetails) throws JSONException {
        // Rows are added without notifying the adapter; the first tap on the toggle calls
        // notifyDataSetChanged and re-measures the expandable view.
        int size = orderDetails.length();
        for (int i = 0; i < size; i++) {
            dataList.add(orderDetails.getJSONObject(i));
        }
    }

    /**
     * 订单信息--订单详情
     */
    private void initOrderInfo(JSONObject orderInfo) {
        // payDeposit 201 is the only value that shows the already-paid amount row.
        payDeposit = orderInfo.optInt("payDeposit");
        if (payDeposit == 201) {
            ll_already_pay_price.setVisibility(View.VISIBLE);
        } else {
            ll_already_pay_price.setVisibility(View.GONE);
        }
        // Arith.round is applied to the raw string fields, so for example "1234.5" appears as
        // "¥1234.5" or "¥1234.50" depending on its formatting, while the rates and discount are
        // shown as raw strings.
        tvOrderTotalPrice.setText("¥" + Arith.round(orderInfo.optString("goodsPrice"), 2));
        tvOrderDepositPrice.setText("¥" + Arith.round(orderInfo.optString("downPayment"), 2));
        ViewUtils.setText(tvOrderDepositRate, orderInfo.optString("firstRate"));
        tvOrderTailPrice.setText("¥" + Arith.round(orderInfo.optString("balancePayment"), 2));
        ViewUtils.setText(tvOrderDiscountRate, orderInfo.optString("discount"));
        tvOrderAlreadyPayPrice.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));
        ViewUtils.setText(tvOrderExamRemark, orderInfo.optString("rejectRemark"));
        // The express panel appears only for orderStatus 301; every other status hides it, even
        // when expressInfo was filled.
        if (orderInfo.optInt("orderStatus") != 301) {
            ll_express_info.setVisibility(View.GONE);

        } else {
            ll_express_info.setVisibility(View.VISIBLE);
        }

        payDeposit = orderInfo.optInt("payDeposit");
        ViewUtils.setText(tvOrderStatus, orderInfo.optString("orderStatusText"));
        boolean is_ziti = false;
        // Without a "distributionType" key the order is treated as delivery, and distributionType
        // stays "", which later also selects online confirmation.
        if (orderInfo.has("distributionType")) {
            distributionType = orderInfo.optString("distributionType");
            if (distributionType.equals("1")) {
                is_ziti = true;
            } else {
                is_ziti = false;
            }
        }
        // Self-pickup orders show the pickup contact, phone and address ("afhalen..." fields),
        // while delivery orders show the consignee, mobile and shipping address.
        if (is_ziti) {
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
        String deliveryCycle = orderInfo.optString("deliveryCycle");
        // optString turns a JSON null into the text "null", so that text is rejected along with an
        // empty string before the delivery cycle is shown.
        if (!deliveryCycle.equals("null") && !TextUtils.isEmpty(deliveryCycle)) {
            ViewUtils.setText(tv_send_cycle, deliveryCycle);
        }
        // The footer holding the action buttons is hidden for every order loaded here, so the
        // button handlers below only run if the footer is shown elsewhere.
        ll_footer_botton.setVisibility(View.GONE);
    }

    @OnClick({R.id.QMUI_RBtn_fk, R.id.QMUI_RBtn_ckwl, R.id.QMUI_RBtn_qrsh, R.id.QMUI_RBtn_qxdd, R.id.QMUI_RBtn_sqsh, R.id.QMUI_RBtn_tk, R.id.QMUI_RBtn_scdd, R.id.ll_list_toggole, R.id.tv_checkout_bills})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.QMUI_RBtn_fk:
                // Opens payment with the order's amounts and always marks it as a demand order.
                // stateType is 3 when payDeposit is 204, 2 when it is 101, and left unset for any
                // other value.
                Intent intent1 = new Intent(OrderDetailNeedActivity.this, PayWayActivity.class);
                intent1.putExtra("orderId", orderId);
                intent1.putExtra("shouldPay", shouldPay);
                intent1.putExtra("allPrice", allPrice);
                intent1.putExtra("savePrice", savePrice);
                intent1.putExtra("orderSn", orderSn);
                intent1.putExtra("is_YD", true);
                if (payDeposit == 204) {
                    intent1.putExtra("stateType", 3);
                } else if (payDeposit == 101) {
                    intent1.putExtra("stateType", 2);
                }
                startActivity(intent1);
                break;
            case R.id.QMUI_RBtn_qrsh:
                // Pickup orders (distributionType "1") confirm with request code 4 (offline), and
                // all others use code 5 (online); both close the page on success.
                if (distributionType.equals("1")) {

                    loadData(4, "", RequestMethod.POST);
                } else {

                    loadData(5, "", RequestMethod.POST);
                }
                break;
            case R.id.QMUI_RBtn_qxdd:
                // Cancelling needs confirmation: only the positive button sends request code 2,
                // and the negative button just closes the dialog.
                CustomDialog dialog5 = new CustomDialog(OrderDetailNeedActivity.this);
                dialog5
                        .setMessage("确定要取消吗？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false)
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog5.dismiss();
                                loadData(2, getString(R.string.submit_hint), RequestMethod.POST);

                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog5.dismiss();
                            }
                        }).show();
                break;
            case R.id.QMUI_RBtn_scdd:

                // Deleting uses the same confirmation pattern and sends request code 3 only after
                // the user agrees.
                CustomDialog dialog6 = new CustomDialog(OrderDetailNeedActivity.this);
                dialog6
                        .setMessage("确定要删除吗？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false)
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog6.dismiss();
                                loadData(3, getString(R.string.submit_hint), RequestMethod.POST);

                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog6.dismiss();
                            }
                        }).show();
                break;
            case R.id.QMUI_RBtn_sqsh:
                Intent intent = new Intent(OrderDetailNeedActivity.this, AfterSaleGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("hasAfter", hasAfter);
                intent.putExtra("hasTrade", hasTrade);
                startActivity(intent);
                break;
            case R.id.QMUI_RBtn_tk:
                Intent intent_refund = new Intent(OrderDetailNeedActivity.this, RefundOrAfterSaleDetail1Activity.class);
                intent_refund.putExtra("entry_type", 0);
                intent_refund.putExtra("orderId", orderId);
                startActivity(intent_refund);
                break;
            case R.id.ll_list_toggole:
                // isShow is passed to rotateArrow before it is flipped, so the arrow turns
                // according to the state it is leaving. The first click expands by re-measuring,
                // and later clicks call toggleExpand.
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
                // Every collected invoice URL is wrapped as a JPEG image entry and the preview
                // opens at the first one; if picList is empty the preview gets an empty list.
                List<LocalMedia> localMedia = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    localMedia.add(new LocalMedia(picList.get(i), 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                }
                PictureSelector.create(OrderDetailNeedActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, localMedia);
            default:
                break;
        }
    }

    /**
     * Wraps one URL as a single JPEG image entry and opens the full-screen preview at index 0.
     */
    private void previewImage(String url) {
        List<LocalMedia> localMedia = new ArrayList<>();
        localMedia.add(new LocalMedia(url, 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(0, localMedia);
    }
}
