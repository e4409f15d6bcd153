/*
 * Shows the details of a lend order and closes the screen once an order action completes.
 * setContent reads the order id and flags from the Intent. init requests "pledge/detail", and
 * setDataToView spreads the response over the order, invoice, express-trace and line-item views.
 * Every footer action button is hidden once the order info arrives. The click handler can still
 * start payment, receipt confirmation, cancel, delete, refund, after-sale, deposit return, list
 * expansion and invoice-picture preview. The activity is registered on EventBus from setContent to
 * onDestroy: it finishes when an After_sale_pay_back event arrives, and it posts a list-refresh
 * event after each cancel, delete or confirm succeeds.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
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
 * Overrides the BaseActivity hooks setContent, initTitle, init and loadData. init and loadData
 * read orderId and is_YD, so the Intent extras must already be read in setContent before init
 * sends its first request.
 */
public class OrderDetailLendActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.expand_view)
    UMExpandLayout expandView;
    @BindView(R.id.ll_list_toggole)
    LinearLayout llListToggole;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.line_list)
    View line_list;
    @BindView(R.id.QMUI_RBtn_fk)
    QMUIRoundButton btn_fk;
    @BindView(R.id.QMUI_RBtn_qrsh)
    QMUIRoundButton btn_qrsh;
    @BindView(R.id.QMUI_RBtn_qxdd)
    QMUIRoundButton btn_qxdd;
    @BindView(R.id.QMUI_RBtn_scdd)
    QMUIRoundButton btn_scdd;
    @BindView(R.id.QMUI_RBtn_ckwl)
    QMUIRoundButton btn_ckwl;
    @BindView(R.id.QMUI_RBtn_tk)
    QMUIRoundButton btn_tk;
    @BindView(R.id.QMUI_RBtn_sqfp)
    QMUIRoundButton btn_sqfp;
    @BindView(R.id.QMUI_RBtn_sqsh)
    QMUIRoundButton btn_sqsh;
    @BindView(R.id.QMUI_RBtn_yjth)
    QMUIRoundButton btn_yjth;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;//订单状态
    @BindView(R.id.tv_contact)
    TextView tvContact;//联系人
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;//联系人电话
    @BindView(R.id.tv_address)
    TextView tvAddress;//收货地址
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;//快递信息
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;//订单总金额
    @BindView(R.id.tv_order_deposit_price)
    TextView tvOrderDepositPrice;//押金金额
    @BindView(R.id.tv_order_discount_rate)
    TextView tvOrderDiscountRate;//折扣率
    @BindView(R.id.tv_order_return_rate)
    TextView tvOrderReturnRate;//返利率

    @BindView(R.id.ll_already_pay_price)
    LinearLayout ll_already_pay_price;//已付金额布局

    @BindView(R.id.tv_order_express_way)
    TextView tvOrderExpressWay;//物流运输

    @BindView(R.id.tv_order_already_pay_price)
    TextView tvOrderAlreadyPayPrice;//已付金额

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订单号
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;//创建时间

    @BindView(R.id.tv_last_return_time)
    TextView tvLastReturnTime;//最后还货时间

    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;//订单备注
    @BindView(R.id.tv_order_exam_remark)
    TextView tvOrderExamRemark;//审核备注
    @BindView(R.id.ll_exam_remark)
    LinearLayout ll_exam_remark;//审核备注布局
    @BindView(R.id.ll_bill_message)
    LinearLayout llBillMessage;//发票信息
    @BindView(R.id.tv_company)
    TextView tvCompany;//发票状态
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;//发票类型
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;//发票抬头
    @BindView(R.id.tv_taxpayer_number)
    TextView tvTaxpayerNumber;//纳税人识别号

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;//银行名称

    @BindView(R.id.tv_bill_content)
    TextView tvBillContent;//发票内容

    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;//银行账号
    @BindView(R.id.rvTrace)
    RecyclerView rvTrace;
    @BindView(R.id.rl_contact_locate)
    RelativeLayout rlContactLocate;
    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;


    @BindView(R.id.tv_checkout_bills)
    TextView tv_checkout_bills;

    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_number_one)
    TextView tvExpressNumberOne;
    @BindView(R.id.tv_express_send_time)
    TextView tvExpressSendTime;

    @BindView(R.id.ll_footer_botton)
    LinearLayout ll_footer_botton;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.ll_express_info)
    LinearLayout ll_express_info;

    /**
     * Invoice picture URLs, appended by initBusinessOrderBills and turned into preview items when
     * the view-invoice text is clicked; the shown code only ever adds to it.
     */
    private ArrayList<String> picList = new ArrayList<>();

    /**
     * The same list instance is handed to OrderDetailListAdapter, so rows appended by initList
     * reach the RecyclerView only after notifyDataSetChanged runs in the list-toggle click.
     */
    private List<JSONObject> dataList;
    private OrderDetailListAdapter adapter;
    /**
     * Stays -1 when the caller sends no "orderId" extra, and that value is then sent in every
     * request body.
     */
    private int orderId;
    private int orderType = -1;
    private boolean after_sale_type = false;
    private boolean hasAfter = false;
    private boolean hasTrade = false;
    /**
     * Picks GET instead of POST for the detail request, and the "advance/" instead of the "order/"
     * URL prefix for cancel, delete and confirm calls.
     */
    private boolean is_YD = false;
    /**
     * Forwarded unchanged to PayWayActivity; getStringExtra replaces the "" default with null when
     * the extra is absent.
     */
    private String allPrice = "";
    private String shouldPay = "";

    private Animation rotate;
    /**
     * Arrow state passed to RotateUtils before being flipped, so it alternates false, true, false
     * on successive toggle clicks.
     */
    private boolean isShow = false;

    /**
     * True until the first list-toggle click, which takes a different branch than later clicks.
     */
    private boolean isFirst = true;
    private String savePrice = "";

    /**
     * Read with optInt, so it becomes 0 when "payDeposit" is missing; 201 shows the paid-amount
     * row, and 205 and 101 pick the stateType sent to PayWayActivity.
     */
    private int payDeposit;
    /**
     * Kept only to forward to the deposit-return screen opened from the confirmation dialog.
     */
    private String pledgePrice = "";

    /**
     * Set only when the order info contains "distributionType"; "1" selects the pickup fields and
     * the offline confirm call, and any other value selects the delivery fields and online
     * confirm.
     */
    private String distributionType = "";

    /**
     * Stored from the order info so the payment screen gets the same order number shown on screen.
     */
    private String orderSn = "";

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_lend2_detail);
        // Registration is paired with unregister in onDestroy; without it onGetMessage would never
        // fire.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        orderType = intent.getIntExtra("orderType", -1);
        // after_sale_type and orderType are read here but not consulted by the shown code.
        after_sale_type = intent.getBooleanExtra("after_sale_type", false);
        hasAfter = intent.getBooleanExtra("hasAfter", false);
        hasTrade = intent.getBooleanExtra("hasTrade", false);
        is_YD = intent.getBooleanExtra("is_YD", false);
        allPrice = intent.getStringExtra("allPrice");
        shouldPay = intent.getStringExtra("shouldPay");
    }

    /**
     * Any After_sale_pay_back event closes this screen; ThreadMode.MAIN delivers it on the UI
     * thread, where finish() may be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitle() {
        title.setText("借出订单详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Both branches request type 1, whose URL is "pledge/detail" either way; only the HTTP
        // method depends on is_YD.
        if (is_YD) {
            loadData(1, "加载成功", RequestMethod.GET);
        } else {
            loadData(1, "加载成功", RequestMethod.POST);
        }
        // The list and adapter are created right after the detail request is issued; initList
        // later fills this same list.
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * type 1 获取详情 2 取消订单 3 删除订单 4 线下确认收货 5 线上确认收货
     */
    @Override
    public void loadData(int type, final String loadingMessage, RequestMethod method) {
        // Every request type sends a body with only orderId; the type decides just the URL and,
        // through the callback, the follow-up.
        JSONObject jsonObject = new JSONObject();
        try {
            // For a type outside 1 to 5 no branch matches, so the request goes out with an empty
            // URL and an empty body.
            String url = "";
            if (type == 1) {
                //获取详情
                jsonObject.put("orderId", orderId);
                url = "pledge/detail";
            } else if (type == 2) {
                //取消订单
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/cancel" : "order/cancel";
            } else if (type == 3) {
                //删除订单
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/delete" : "order/delete";
            } else if (type == 4) {
                //线下确认收货
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/offlineConfirm" : "order/offlineConfirm";
            } else if (type == 5) {
                //线上确认收货
                jsonObject.put("orderId", orderId);
                url = is_YD ? "advance/onlineConfirm" : "order/onlineConfirm";
            }
            // BaseCallBack carries the type and loading message; onSucceed receives the type back,
            // which lets one callback branch per action.
            NetHelper.getInstance().request(this, url, jsonObject, method, new BaseCallBack<JSONObject>(type, loadingMessage) {
                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // optString turns a numeric errno into text, so both 200 and "200" count
                        // as success; anything else shows the server's errmsg.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (type == 1) {
                                // getJSONObject throws when "data" is missing or not an object;
                                // the catch below only prints the stack trace, so the views stay
                                // empty.
                                JSONObject data = jsonObject.getJSONObject("data");
                                setDataToView(data);
                            } else if (type == 2) {
                                ToastUtils.showShort("取消订单成功");
                                finish();
                            } else if (type == 3) {
                                ToastUtils.showShort("删除订单成功");
                                finish();
                            } else if (type == 4) {
                                ToastUtils.showShort("操作成功");
                                finish();
                            } else if (type == 5) {
                                ToastUtils.showShort("操作成功");
                                finish();
                            }
                            // Runs after finish() has been called, which is fine because finish()
                            // does not leave this method; subscribers to LEND_ORDER_LIST_REFRESH
                            // get the event for every mutating action but not for the detail load.
                            if (type == 2 || type == 3 || type == 4 || type == 5) {
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.LEND_ORDER_LIST_REFRESH));
                            }
                        } else {
                            // getString throws JSONException when "errmsg" is absent, and the
                            // catch swallows it, so no toast appears in that case.
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed response triggers no action in this class beyond whatever BaseCallBack
                // does.
                @Override
                public void onFailed(int type, Response<JSONObject> response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject object) throws JSONException {
        // optJSONObject returns null when "orderInfo" is absent or not an object; that value is
        // passed straight to initOrderInfo.
        JSONObject bussinessOrderInfo = object.optJSONObject("orderInfo");
        JSONObject expressInfo = object.optJSONObject("expressInfo");
        String bills = "";
        // Both checks together require a real JSON array; it is then parsed again from its string
        // form, and only the first entry is used for the invoice section and for bills.
        if (object.has("businessOrderBills") && object.optJSONArray("businessOrderBills") != null) {
            JSONArray billArray = new JSONArray(object.optString("businessOrderBills"));
            if (billArray.length() != 0) {
                bills = billArray.optJSONObject(0).optString("name");
                initBusinessOrderBills(billArray.getJSONObject(0));
            }
        }
        initOrderInfo(bussinessOrderInfo, bills);
        // The express block is hidden only when "expressInfo" is missing; the ship time comes from
        // the top level of the response, not from expressInfo.
        if (expressInfo != null) {
            initExpressInfo(expressInfo, object.optString("shipTime"));
        } else {
            ll_express_info.setVisibility(View.GONE);
        }
        // The line items are read with optJSONArray and handed to initList, which calls length()
        // on them directly.
        JSONArray array = object.optJSONArray("litemallBusinessOrderDetail");
        initList(array);
    }

    /**
     * 设置物流信息
     *
     * @param object
     */
    private void initExpressInfo(JSONObject object, String shipTime) {
        ViewUtils.setText(tvExpressCompany, object.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberOne, object.optString("logisticCode"));
        ViewUtils.setText(tvExpressSendTime, shipTime);
        //物流跟踪信息
        List<Trace> mDatas=new ArrayList<>();
        JSONArray tracesArray= object.optJSONArray("traces");
        // With no traces, only the status text is shown and rvTrace gets no adapter; otherwise the
        // text is hidden and the list is built.
        if (tracesArray==null||tracesArray.length()==0){
            tvExpressStatus.setVisibility(View.VISIBLE);
        }else {
            // The length is cached once; each trace becomes a Trace from "acceptTime" and
            // "acceptStation", in array order.
            for (int i = 0,length=tracesArray.length(); i < length; i++) {
                JSONObject itemTracesObject=tracesArray.optJSONObject(i);
                Trace trace = new Trace(itemTracesObject.optString("acceptTime"), itemTracesObject.optString("acceptStation"));
                mDatas.add(trace);
            }
            // A new adapter and layout manager are set on each call, so a later reload replaces
            // the earlier trace list instead of adding to it.
            TraceListAdapter adapter = new TraceListAdapter(this, mDatas);
            rvTrace.setLayoutManager(new LinearLayoutManager(this));
            rvTrace.setAdapter(adapter);
            tvExpressStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化发票信息
     *
     * @param object
     */

    private void initBusinessOrderBills(JSONObject object) {
        // Each entry of "picUrl" is read as a string and appended in order; a missing or non-array
        // value adds nothing.
        if (object.optJSONArray("picUrl") != null) {
            for (int i = 0; i < object.optJSONArray("picUrl").length(); i++) {
                picList.add(object.optJSONArray("picUrl").optString(i));
            }
        }
        // The view-invoice text is only ever made visible here, when at least one picture exists;
        // otherwise it keeps its layout visibility.
        if (picList.size() != 0) {
            tv_checkout_bills.setVisibility(View.VISIBLE);
        }
        ViewUtils.setText(tvBillName, object.optString("name"));
        ViewUtils.setText(tvBankName, object.optString("bankName"));
        ViewUtils.setText(tvTaxpayerNumber, object.optString("taxpayerCode"));
        ViewUtils.setText(tvBankName, object.optString("bankName"));
        ViewUtils.setText(tvBankNumber, object.optString("bankAccoun"));
        // Type 0 hides the invoice details block. Types 1 to 3 set the matching label and show the
        // block. Any other nonzero type shows the block while the type text keeps its previous
        // value.
        if (object.optInt("type") == 0) {   //发票类型，0：不开票 1：增值税普通纸质发票 2：增值税普通电子发票 3：增值税专用纸质发票
            tvBillType.setText("不开票");
            llBillMessage.setVisibility(View.GONE);
        } else {
            if (object.optInt("type") == 1) {
                tvBillType.setText("增值税普通纸质发票");
            } else if (object.optInt("type") == 2) {
                tvBillType.setText("增值税普通电子发票");
            } else if (object.optInt("type") == 3) {
                tvBillType.setText("增值税专用纸质发票");
            }
            llBillMessage.setVisibility(View.VISIBLE);
        }
        // Only status 0 reads as pending; every other value, including a missing status (optInt
        // gives 0 only when absent), shows as invoiced.
        if (object.optInt("status") == 0) {         //是否开票：0 未开票 其他 已开票
            tvCompany.setText("待开票");
        } else {
            tvCompany.setText("已开票");
        }
    }

    /**
     * 设置list数据
     */
    private void initList(JSONArray array) throws JSONException {
        // An empty array hides the list divider; rows are appended without notifying the adapter,
        // which is left to the toggle click.
        int length = array.length();
        if (length == 0) {
            line_list.setVisibility(View.GONE);
        }
        for (int i = 0; i < length; i++) {
            dataList.add(array.getJSONObject(i));
        }
    }

    private void initOrderInfo(JSONObject object, String bills) {
        payDeposit = object.optInt("payDeposit");
        // Example: payDeposit 201 shows the paid-amount row, while 0 (missing), 101 or 205 hide
        // it.
        if (payDeposit == 201) {
            ll_already_pay_price.setVisibility(View.VISIBLE);
        } else {
            ll_already_pay_price.setVisibility(View.GONE);
        }
        pledgePrice = object.optString("pledgePrice");

        ViewUtils.setText(tvOrderStatus, object.optString("orderStatusText"));

        // Each money field is rounded to two decimals by Arith.round and prefixed with the yuan
        // sign; the deposit text uses "pledgePrice", the same value stored in pledgePrice.
        tvOrderTotalPrice.setText("¥" + Arith.round(object.optString("goodsPrice"), 2));
        tvOrderDepositPrice.setText("¥" + Arith.round(object.optString("pledgePrice"), 2));
        ViewUtils.setText(tvOrderDiscountRate, object.optString("discount"));
        ViewUtils.setText(tvOrderReturnRate, object.optString("rebate"));
        tvOrderAlreadyPayPrice.setText("¥" + Arith.round(object.optString("orderPrice"), 2));

        ViewUtils.setText(tvOrderRemark, object.optString("message"));
        ViewUtils.setText(tvOrderExamRemark, object.optString("rejectRemark"));

        //自提Or配送
        boolean isAfterPickUp = false;
        // When the key is missing, isAfterPickUp stays false and distributionType keeps its
        // earlier value, so the delivery fields are shown.
        if (object.has("distributionType")) {
            distributionType = object.optString("distributionType");
            // Example: "1" gives the pickup contact, phone and pickup address with express way set
            // to pickup; "0", "2" or "" give consignee, mobile and delivery address with express
            // way set to courier.
            if (distributionType.equals("1")) {
                isAfterPickUp = true;
            } else {
                isAfterPickUp = false;
            }
        }
        if (isAfterPickUp) {
            tvContact.setText(object.optString("afhalenConsignee"));
            tvPhoneNumber.setText(object.optString("afhalenMobile"));
            tvAddress.setText("自提地址：" + object.optString("afhalenAddress"));
            //自提后物流运输方式为自提
            tvOrderExpressWay.setText("自提");
        } else {
            tvContact.setText(object.optString("consignee"));
            tvPhoneNumber.setText(object.optString("mobile"));
            tvAddress.setText("收货地址：" + object.optString("address"));
            //配送时物流运输方式为快递
            tvOrderExpressWay.setText("快递");
        }
        // orderSn is kept in a field as well as shown, because the payment click forwards it.
        orderSn = object.optString("orderSn");
        ViewUtils.setText(tvOrderNumber, orderSn);
        ViewUtils.setText(tvCreatTime, object.optString("addTime"));


        ViewUtils.setText(tvLastReturnTime, object.optString("returnDate"));

        //借出单不显示任何操作按钮
        btn_qxdd.setVisibility(View.GONE);      //取消订单
        btn_fk.setVisibility(View.GONE);        //付款
        btn_qrsh.setVisibility(View.GONE);      //确认收货
        btn_scdd.setVisibility(View.GONE);      //删除订单
        btn_ckwl.setVisibility(View.GONE);      //查看物流
        btn_tk.setVisibility(View.GONE);        //退款
        btn_sqfp.setVisibility(View.GONE);      //申请发票
        btn_sqsh.setVisibility(View.GONE);      //申请售后
        ll_footer_botton.setVisibility(View.GONE);
    }

    @OnClick({R.id.QMUI_RBtn_fk, R.id.QMUI_RBtn_qrsh, R.id.QMUI_RBtn_qxdd, R.id.QMUI_RBtn_scdd, R.id.QMUI_RBtn_ckwl,
            R.id.QMUI_RBtn_tk, R.id.QMUI_RBtn_sqsh, R.id.QMUI_RBtn_yjth, R.id.ll_list_toggole,
            R.id.tv_checkout_bills})
    public void onViewClicked(View view) {
        // Butter Knife routes all ids listed in @OnClick here; the switch keys on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.QMUI_RBtn_fk:
                //付款
                Intent intent = new Intent(this, PayWayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("shouldPay", shouldPay);
                intent.putExtra("allPrice", allPrice);
                intent.putExtra("savePrice", savePrice);
                intent.putExtra("orderSn", orderSn);
                //借出单
                intent.putExtra("isLend", true);
                //付押金
                if (payDeposit == 205) {
                    intent.putExtra("stateType", 5);
                    //付款
                } else if (payDeposit == 101) {
                    intent.putExtra("stateType", 4);
                }
                startActivity(intent);
                break;
            case R.id.QMUI_RBtn_qrsh:
                //收货 未使用
                if (distributionType.equals("1")) {
                    loadData(4, "", RequestMethod.POST);
                } else {
                    loadData(5, "", RequestMethod.POST);
                }
                break;
            case R.id.QMUI_RBtn_qxdd:
                //取消订单
                final CustomDialog cancelDialog = new CustomDialog(this);
                cancelDialog.setMessage("确定要取消吗？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();

                break;
            case R.id.QMUI_RBtn_scdd:
                //删除订单
                final CustomDialog deleteDialog = new CustomDialog(this);
                deleteDialog.setMessage("确定要删除吗？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteDialog.dismiss();
                        loadData(3, getString(R.string.submit_hint), RequestMethod.POST);
                    }

                    @Override
                    public void onNegtiveClick() {
                        deleteDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.QMUI_RBtn_ckwl:
                //查看物流 未使用
                break;
            case R.id.QMUI_RBtn_tk:
                //退款
                Intent returnIntent = new Intent(this, RefundOrAfterSaleDetail1Activity.class);
                // entry_type 0 is the only distinguishing extra here, unlike the deposit-return
                // path, which sends is_return_pledge and pledgePrice instead.
                returnIntent.putExtra("entry_type", 0);
                returnIntent.putExtra("orderId", orderId);
                startActivity(returnIntent);
                break;
            case R.id.QMUI_RBtn_sqsh:
                //申请售后
                Intent afterintent = new Intent(this, AfterSaleGoodsActivity.class);
                // hasAfter and hasTrade are passed through exactly as this screen received them.
                afterintent.putExtra("orderId", orderId);
                afterintent.putExtra("hasAfter", hasAfter);
                afterintent.putExtra("hasTrade", hasTrade);
                startActivity(afterintent);
                break;
            case R.id.QMUI_RBtn_yjth:
                // Deposit return asks for confirmation first and then opens the refund screen with
                // is_return_pledge set and the deposit amount stored by initOrderInfo.
                final CustomDialog returnDialog = new CustomDialog(this);
                returnDialog.setMessage("确定进行押金退还？")
                        .setTitle("提示")
                        .setPositive("确定")
                        .setNegtive("取消")
                        .setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        returnDialog.dismiss();
                        //押金退还
                        Intent yjthintent = new Intent(OrderDetailLendActivity.this, RefundOrAfterSaleDetail1Activity.class);
                        yjthintent.putExtra("orderId", orderId);
                        yjthintent.putExtra("is_return_pledge", true);
                        yjthintent.putExtra("pledgePrice", pledgePrice);
                        startActivity(yjthintent);
                    }

                    @Override
                    public void onNegtiveClick() {
                        returnDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_list_toggole:
                //按钮布局点击展示数据
                if (isFirst) {
                    adapter.notifyDataSetChanged();
                    //每次列表改变后高度重新设定
                    expandView.reSetViewDimensions();
                    isFirst = false;
                    //这个是箭头
                    RotateUtils.rotateArrow(ivToggle, isShow);
                    isShow = !isShow;
                } else {
                    expandView.toggleExpand();
                    RotateUtils.rotateArrow(ivToggle, isShow);
                    isShow = !isShow;
                }
                break;
            case R.id.tv_checkout_bills:
                //查看发票
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    selectList.add(new LocalMedia(picList.get(i), 0L, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                }
                // 图片预览
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, selectList);
                break;


        }
    }


}
