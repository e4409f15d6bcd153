/*
 * Runs the order-confirmation screen. On creation it fetches the self-pickup stores, and on every
 * resume it fetches the checkout summary: default address, goods, totals and per-order-type
 * discount entries. The user then picks the delivery mode, spot or advance order type, return
 * window and invoice, and submits. All three network calls go through loadData, keyed by a request
 * code (1 checkout, 2 pickup stores, 3 submit) that the one shared callback uses to route the
 * response. Address and invoice choices come back as EventBus events from the screens this one
 * opens, and are kept in fields that are read again when the submit body is built.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.ConfirmOrderListXHAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.bean.Bill;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.ChoiceInvoiceActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.RotateUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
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
 * Holds all choices as mutable fields that the click handler, the EventBus handlers and the
 * network callback read and write. Everything runs on the main thread, since the subscribers use
 * ThreadMode.MAIN and the callback updates views directly.
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.iv_toggle)
    ImageView iv_toggle;
    @BindView(R.id.tv_check_all)
    CheckBox tvCheckAll;
    @BindView(R.id.tv_check_30)
    CheckBox tv_check_30;
    @BindView(R.id.tv_check_7)
    CheckBox tv_check_7;
    @BindView(R.id.ll_last_return_time)
    LinearLayout ll_last_return_time;
    @BindView(R.id.tv_check_some)
    CheckBox tvCheckSome;
    @BindView(R.id.tv_check_60)
    CheckBox tv_check_60;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_show_dialog)
    LinearLayout llShowDialog;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.ll_check_30)
    LinearLayout llCheck30;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_list_toggole)
    LinearLayout ll_list_toggole;
    @BindView(R.id.tv_store_phone_number)
    TextView tvStorePhoneNumber;
    @BindView(R.id.rl_user_address_chose)
    RelativeLayout rlUserAddressChose;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_check_7)
    LinearLayout llCheck7;
    @BindView(R.id.expand_view)
    UMExpandLayout expand_view;
    @BindView(R.id.tv_check_self_take)
    CheckBox tvCheckSelfTake;
    @BindView(R.id.tv_check_express)
    CheckBox tvCheckExpress;
    @BindView(R.id.tv_should_price)
    TextView tvShouldPrice;
    @BindView(R.id.ll_self_take_address)
    LinearLayout llSelfTakeAddress;
    @BindView(R.id.ll_check_60)
    LinearLayout llCheck60;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_order_remark)
    EditText tvOrderRemark;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.tv_self_take_address)
    TextView tvSelfTakeAddress;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_should_pay)
    TextView tv_should_pay;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.v_line)
    View v_line;
    /**
     * Stays -1 until the pickup-store list loads, then holds the id of the first store. It is sent
     * as afhalenId when distributionType is 1.
     */
    private int selfTakeAddressId = -1;//自提地址的id
    /**
     * Holds the chosen delivery address id, or 0 when the server or an event reported none. It is
     * passed to the address list so that screen knows the current choice.
     */
    private int addressId = -1;//派送地址的id
    private String billBankAccoun = "";
    private String billBankName = "";
    private int billContentType = 0;//开票内容类型
    private String billName = "";//发票名称（类别）
    private String billTaxpayerCode = "";//纳税人识别号
    private int billType = 0;//发票类型
    /**
     * Read only when the submit body is built, to decide whether the store id or the delivery
     * address id is sent.
     */
    private int distributionType = 0;//配送方式 0：快递；1：自提
    private String orderRemark = "";//备注
    /**
     * Sent as "type" on submit. Only the value 3 adds the returnDays field, and it also decides
     * which discount dialog the detail row opens.
     */
    private int type = 2;//订单类型 2：现货，3：预订
    /**
     * Comes from the launching intent and is forwarded unchanged in both the checkout and submit
     * bodies.
     */
    private boolean fastadd = false;
    /**
     * Comes from the launching intent. 0 selects the cart checkout and order submit endpoints; any
     * other value selects the business-cart and advance endpoints.
     */
    private int showType = 0;

    private int lend_or_spot = 0;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog bottomSheetDialog_jc;//预订明细对话框
    /**
     * Defaults to 7, matching one of the three return-window choices. It is sent only for advance
     * orders (type 3).
     */
    private int last_return_time = 7;//退货天数：7、30、60
    private ConfirmOrderListXHAdapter adapter;
    /**
     * Tracks the current arrow direction of the goods-list toggle. It is passed to rotateArrow and
     * then flipped on each tap.
     */
    private boolean isShow = false;
    /**
     * True until the first tap on the goods-list toggle, which refreshes the adapter and measures
     * the expandable view instead of toggling it.
     */
    private boolean isFirst = true;
    /**
     * Makes goods, totals and discount entries load from only the first checkout response. Later
     * resumes refresh only the address part, so items are not added to the list twice.
     */
    private boolean isFirstEntry = true;
    /**
     * True once a real address is shown. While true, checkout responses do not overwrite the
     * address the user picked through an event.
     */
    private boolean hasAddress = false;
    /**
     * Counts address events with a non-zero id. later_select_count lags behind it so setDataToList
     * can tell that a pick happened between two checkout responses.
     */
    private int select_count = 0;
    private int later_select_count = 0;
    private boolean is_first = true;
    /**
     * Filled by each successful store request without being cleared. Only its first entry is ever
     * shown or used.
     */
    private List<JSONObject> self_take_address_list = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in init, so adding to it and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private List<JSONObject> list = new ArrayList<>();
    private List<JSONObject> list2 = new ArrayList<>();
    /**
     * Replaced by the checkout response's "list" array. Entries with typep 2 describe spot orders
     * and entries with typep 3 describe advance orders, each with deposit, conPrice and discount.
     */
    private JSONArray rateList = new JSONArray();//促销折扣接口返回的数据集合
    private Handler handler = new Handler();
    private String allPrice = "";//合计金额
    /**
     * Holds the deposit of the discount entry for the currently chosen order type. It is shown as
     * the amount due and passed on to the payment screen.
     */
    private String shouldPay = "";//应付
    private String savePrice = "";//节省
    private String discount_xh = "0";
    private String discount_yd = "0";//预订折扣
    /**
     * Keeps the last checkout "data" object so the discount dialogs can read goodsTotalPrice
     * later.
     */
    private JSONObject my_data = new JSONObject();
    /**
     * Chooses the screen shown after a successful submit: the payment screen when true, the
     * success screen when false.
     */
    private boolean some_or_all = true;//true：现货   false：预订

    private JSONObject jsonObject_XH = new JSONObject();//现货折扣对象
    private JSONObject jsonObject_JC = new JSONObject();//预订折扣对象


    /**
     * Registers for EventBus events and reads fastadd and showType from the intent. Every later
     * request uses these two values.
     */
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        fastadd = intent.getBooleanExtra("fastadd", false);
        showType = intent.getIntExtra("showType", 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in setContent. Without it, EventBus would
        // keep delivering events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives the address chosen on the address list screen. An id of 0 leaves hasAddress and the
     * view visibility unchanged, but the name, phone, text and tag are still overwritten. The tag
     * on tvUserName carries the id that the submit body reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Address msg) {
        JSONObject address = msg.getAddress();
        addressId = address.optInt("id");
        if (addressId != 0) {
            hasAddress = true;
            // Bumping the counter lets the next checkout response see that the user chose an
            // address since the last sync.
            select_count++;
            tvUserPhone.setVisibility(View.VISIBLE);
            tvUserAddress.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(address.optString("name"));
        tvUserName.setTag(addressId);
        tvUserPhone.setText(address.optString("tel"));
        tvUserAddress.setText(address.optString("province") + address.optString("city") + address.optString("addressDetail"));
    }

    /**
     * When an address is deleted elsewhere, clearing hasAddress lets the next checkout response
     * replace the shown address with the server default or the placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean msg) {
        if (msg.getWhat() == Constant.DELETE_ADDRESS) {
            hasAddress = false;
        }
    }

    /**
     * Receives the invoice choice. A bill type of 0 shows the no-invoice text and any other type
     * shows the bill name. All six bill fields are copied into the fields that are later put into
     * the submit body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Bill msg) {
        if (msg.getBillType() == 0)
            tvInvoiceType.setText("本次不开具发票");
        else
            tvInvoiceType.setText(msg.getBillName());
        billBankAccoun = msg.getBillBankAccoun();
        billBankName = msg.getBillBankName();
        billContentType = msg.getBillType();
        billName = msg.getBillName();
        billTaxpayerCode = msg.getBillTaxpayerCode();
        billType = msg.getBillType();
    }


    @Override
    public void initTitle() {
        title.setText("确认订单");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * Builds the goods list over the shared list field and requests the pickup stores once, as
     * request code 2.
     */
    @Override
    public void init() {
        btnPayNow.setText("提交订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ConfirmOrderListXHAdapter(list, this);
        recyclerView.setAdapter(adapter);
        // The store request carries an empty body. Its response fills the pickup address shown
        // when the self-pickup option is chosen.
        loadData(2, "", RequestMethod.POST);

    }

    /**
     * Requests the checkout summary on every resume, so returning from the address or invoice
     * screen refreshes the address section. The goods part is guarded by isFirstEntry.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(1, "", RequestMethod.GET);
    }


    /**
     * Builds the request body for the given code and sends it. The same code comes back in
     * onSucceed, so one callback handles all three responses. Any unmatched code sends an empty
     * body to an empty path.
     */
    @Override
    public void loadData(final int what, String hint, RequestMethod requestMethod) {
        JSONObject jsonObject = new JSONObject();
        try {
            String url_suffix = "";
            if (what == 1) {
                jsonObject.put("fastadd", fastadd);
                // Example: showType 0 posts to the cart checkout path. Any other showType uses the
                // business-cart checkout path, with the same fastadd flag in both.
                url_suffix = (showType == 0) ? "busi/cartdetail/checkout" : "businessCart/checkout";
            } else if (what == 2) {
                url_suffix = "afhalen/queryAll";
            } else if (what == 3) {
                // A non-zero distributionType (self pickup) sends the store id. Express (0) sends
                // the address id stored as the tvUserName tag by the address event or the checkout
                // response.
                if (distributionType != 0) {
                    jsonObject.put("afhalenId", selfTakeAddressId);
                } else {
                    jsonObject.put("addressId", tvUserName.getTag());
                }
                jsonObject.put("billBankAccoun", billBankAccoun);
                jsonObject.put("billBankName", billBankName);
                jsonObject.put("billContentType", billContentType);
                jsonObject.put("billName", billName);
                jsonObject.put("billTaxpayerCode", billTaxpayerCode);
                jsonObject.put("billType", billType);
                jsonObject.put("distributionType", distributionType);
                jsonObject.put("orderRemark", orderRemark);
                jsonObject.put("type", type);
                // An advance order must carry returnDays. If last_return_time were -1, a toast is
                // shown and the method returns before any request is made.
                if (type == 3) {//预定时
                    if (last_return_time == -1) {
                        ToastUtils.showShort("请先选择最后退货时间");
                        return;
                    } else {
                        jsonObject.put("returnDays", last_return_time);
                    }

                }
                jsonObject.put("fastadd", fastadd);
                // The submit endpoint follows the same showType rule as the checkout request.
                url_suffix = showType == 0 ? "order/submit" : "advance/submit";

            }
            NetHelper.getInstance().request(this, url_suffix, jsonObject, requestMethod, new BaseCallBack<JSONObject>(what, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject body = response.get();
                    try {
                        // Success is the errno value "200", compared without case. Any other value
                        // toasts errmsg, and getString throws if errmsg is absent, which the catch
                        // below logs.
                        if ("200".equalsIgnoreCase(body.optString("errno"))) {
                            if (what == 1) {
                                setDataToList(body);
                            } else if (what == 2) {
                                // Appends the stores and shows the first one. An empty list leaves
                                // selfTakeAddressId at -1.
                                getSelfTakeAddressList(body);
                                if (!self_take_address_list.isEmpty()) {
                                    setSelfTakeAddress(self_take_address_list);
                                }
                            } else if (what == 3) {
                                // A spot order gets an orderId, orderSn and billId and goes to the
                                // payment screen with the totals. An advance order goes straight
                                // to the success screen with only its orderSn.
                                if (some_or_all) {
                                    JSONObject jsonObject = body.getJSONObject("data");
                                    int orderId = jsonObject.optInt("orderId");
                                    String orderSn = jsonObject.optString("orderSn");
                                    int billId = jsonObject.optInt("billId");
                                    Intent intent = new Intent(ConfirmOrderActivity.this, PayWayActivity.class);
                                    intent.putExtra("allPrice", allPrice);
                                    intent.putExtra("shouldPay", shouldPay);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderSn", orderSn);
                                    intent.putExtra("billId", billId);
                                    intent.putExtra("stateType",1);
                                    startActivity(intent);
                                } else {
                                    String orderSn = body.getJSONObject("data").optString("orderSn");
                                    Intent intent = new Intent(ConfirmOrderActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("is_order_commit_lend", true);
                                    intent.putExtra("orderSn", orderSn);
                                    startActivity(intent);
                                }
                                // The screen closes after either branch, then posts a cart-count
                                // refresh so other cart views update their counts.
                                finish();
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
                            }
                        } else {
                            String errmsg = body.getString("errmsg");
                            ToastUtils.showShort(errmsg);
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
     * Shows only the first store. Province, city, county and street are joined with no separator.
     * The callback calls this only when the list is non-empty, so get(0) has an element to read.
     */
    private void setSelfTakeAddress(List<JSONObject> self_take_address_list) {
        tvSelfTakeAddress.setText(self_take_address_list.get(0).optString("provinceName") + self_take_address_list.get(0).optString("cityName") + self_take_address_list.get(0).optString("countryName") + self_take_address_list.get(0).optString("address"));
        tvStorePhoneNumber.setText("门店电话：" + self_take_address_list.get(0).optString("phone"));
        selfTakeAddressId = self_take_address_list.get(0).optInt("id");
    }

    /**
     * Appends every entry of data.list to the store list. An entry that is not an object is logged
     * and skipped, and the rest are still added.
     */
    private void getSelfTakeAddressList(JSONObject body) {
        JSONObject data = body.optJSONObject("data");
        JSONArray data1 = data.optJSONArray("list");
        for (int i = 0; i < data1.length(); i++) {
            try {
                self_take_address_list.add(data1.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Applies a checkout response. getJSONObject throws when data or checkedAddress is missing,
     * and the callback catches that. The address part runs on every response; goods and prices run
     * only on the first.
     */
    private void setDataToList(JSONObject body) throws JSONException {
        JSONObject data = body.getJSONObject("data");
        my_data = data;
        //地址部分的东西
        JSONObject checkedAddress = data.getJSONObject("checkedAddress");
        String name = checkedAddress.optString("name");
        String tel = checkedAddress.optString("tel");
        String province = checkedAddress.optString("province");
        String city = checkedAddress.optString("city");
        String county = checkedAddress.optString("county");
        String add = checkedAddress.optString("addressDetail");
        int checkedId = checkedAddress.optInt("id");
        // The server's default address is shown only when none is shown yet. Example: the user
        // picks address 12 through an event (hasAddress true), and on resume the server returns
        // checkedId 5; the view keeps address 12.
        if (checkedId != 0) {//有默认地址
            if (!hasAddress) {
                addressId = checkedId;
                tvUserName.setText(name);
                tvUserName.setTag(addressId);
                tvUserPhone.setText(tel);
                tvUserAddress.setText(province + city + county + add);
                tvUserPhone.setVisibility(View.VISIBLE);
                tvUserAddress.setVisibility(View.VISIBLE);
                hasAddress = true;
            }
        } else {
            //用户在此期间选过地址时只同步计数，否则显示未选择
            if (later_select_count != select_count && !isFirstEntry) {
                later_select_count = select_count;
            } else if (!hasAddress) {
                addressId = checkedId;
                tvUserName.setText("请选择");
                tvUserPhone.setVisibility(View.GONE);
                tvUserAddress.setVisibility(View.GONE);
                hasAddress = false;
            }
        }

        // Example: on first entry the goods are copied into the adapter's list and the totals are
        // set. A second resume skips this block, so the list keeps its original length.
        if (isFirstEntry) {
            //商品列表部分的东西
            JSONArray checkedGoodsList = data.optJSONArray("checkedGoodsList");
            for (int i = 0; i < checkedGoodsList.length(); i++) {
                list.add(checkedGoodsList.getJSONObject(i));
            }
            // optString turns a JSON null into the text "null", so that case falls back to a total
            // of 0.00.
            if (!data.optString("orderTotalPrice").equals("null")) {
                allPrice = Arith.round(data.optString("orderTotalPrice"), 2);
            } else {
                allPrice = Arith.round("0.00", 2);
            }

            // The spot entry sets both the amount due and the spot discount price. The advance
            // entry sets only its discount price here; its deposit is read when the user switches
            // to an advance order. If several entries share a typep, the last one wins.
            rateList = data.optJSONArray("list");
            for (int i = 0; i < rateList.length(); i++) {
                int typep = rateList.optJSONObject(i).optInt("typep");
                if (typep == 2) {//现订的
                    shouldPay = Arith.round(rateList.optJSONObject(i).optString("deposit"), 2);
                    discount_xh = Arith.round(rateList.optJSONObject(i).optString("conPrice"), 2);
                } else if (typep == 3) {//预订
                    discount_yd = Arith.round(rateList.optJSONObject(i).optString("conPrice"), 2);
                }
            }
            tvShouldPrice.setText("¥" + shouldPay);
            tvAllPrice.setText("" + allPrice);

            // A single item is shown at once and the toggle is hidden. With more items the toggle
            // is shown, and the adapter is first refreshed on the first expand tap.
            if (list.size() == 1) {
                adapter.notifyDataSetChanged();
                iv_toggle.setVisibility(View.GONE);
            } else {
                iv_toggle.setVisibility(View.VISIBLE);
            }

        }


        // Cleared after the first response whatever branch ran, so later responses only touch the
        // address.
        isFirstEntry = false;
    }


    /**
     * Handles every clickable row. Most cases only set a field and the matching checkboxes; the
     * field values are read when the order is submitted.
     */
    @OnClick({
            R.id.btn_pay_now, R.id.ll_spot_order, R.id.ll_lend_order, R.id.ll_show_dialog,
            R.id.ll_express, R.id.ll_self,
            R.id.rl_invoice, R.id.rl_user_address_chose, R.id.ll_check_7, R.id.ll_check_30, R.id.ll_check_60, R.id.ll_list_toggole
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With one item the toggle does nothing. The first tap refreshes the adapter and
            // measures the expandable view instead of toggling it, and later taps toggle it. Each
            // tap passes the old arrow state to rotateArrow and then flips it.
            case R.id.ll_list_toggole:
                if (list.size() == 1) {
                    return;
                } else {
                    if (isFirst) {
                        adapter.notifyDataSetChanged();
                        expand_view.reSetViewDimensions();
                        isFirst = false;
                        RotateUtils.rotateArrow(iv_toggle, isShow);
                        isShow = !isShow;
                    } else {
                        //展开 收起 变化
                        expand_view.toggleExpand();
                        RotateUtils.rotateArrow(iv_toggle, isShow);
                        isShow = !isShow;
                    }
                }
                break;
            // Opens the address list in choice mode with the current id. The pick returns through
            // the Address event, not through an activity result.
            case R.id.rl_user_address_chose:
                Intent intent_address = new Intent(ConfirmOrderActivity.this, AddressListActivity.class);
                intent_address.putExtra("type", "choice");
                intent_address.putExtra("addressId", addressId);
                startActivity(intent_address);
                break;
            // Switches to self pickup: shows the store block and hides the address chooser. The
            // scroll is posted so it runs after the layout has applied the new visibility.
            case R.id.ll_self:
                distributionType = 1;
                tvCheckSelfTake.setChecked(true);
                tvCheckExpress.setChecked(false);
                llSelfTakeAddress.setVisibility(View.VISIBLE);//自提地址可见
                v_line.setVisibility(View.GONE);
                rlUserAddressChose.setVisibility(View.GONE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

                break;
            // The three return-window checkboxes act as one radio group. Each row checks its own
            // box, clears the other two and stores 7, 30 or 60.
            case R.id.ll_check_7:
                tv_check_7.setChecked(true);
                tv_check_30.setChecked(false);
                tv_check_60.setChecked(false);
                last_return_time = 7;
                break;
            case R.id.ll_check_60:
                tv_check_7.setChecked(false);
                tv_check_30.setChecked(false);
                tv_check_60.setChecked(true);
                last_return_time = 60;
                break;
            case R.id.ll_check_30:
                tv_check_7.setChecked(false);
                tv_check_30.setChecked(true);
                tv_check_60.setChecked(false);
                last_return_time = 30;
                break;
            // Switches back to express. Only the views and distributionType change, so the store
            // id stays loaded for a later switch.
            case R.id.ll_express:
                distributionType = 0;
                tvCheckSelfTake.setChecked(false);
                tvCheckExpress.setChecked(true);
                llSelfTakeAddress.setVisibility(View.GONE);//自提地址不可见
                v_line.setVisibility(View.VISIBLE);
                rlUserAddressChose.setVisibility(View.VISIBLE);
                break;
            // Switches to an advance order. The amount due becomes the deposit of the typep 3
            // entry; with no such entry, shouldPay keeps its earlier value. The return-window row
            // is shown and scrolled into view.
            case R.id.ll_lend_order:
                tv_should_pay.setText("应付总金额：");
                type = 3;
                tvCheckSome.setChecked(true);
                tvCheckAll.setChecked(false);
                for (int i = 0; i < rateList.length(); i++) {
                    int typep = rateList.optJSONObject(i).optInt("typep");
                    if (typep == 3) {//预订
                        shouldPay = Arith.round(rateList.optJSONObject(i).optString("deposit"), 2);
                    }
                }
                tvShouldPrice.setText("¥" + shouldPay);
                tvAllPrice.setText("" + allPrice);
                some_or_all = false;
                ll_last_return_time.setVisibility(View.VISIBLE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            // Switches to a spot order. The amount due comes from the typep 2 entry, and the
            // return-window row is hidden because returnDays is not sent for type 2.
            case R.id.ll_spot_order:
                tv_should_pay.setText("应付金额：");
                type = 2;
                tvCheckSome.setChecked(false);
                tvCheckAll.setChecked(true);
                for (int i = 0; i < rateList.length(); i++) {
                    int typep = rateList.optJSONObject(i).optInt("typep");
                    if (typep == 2) {//现订的
                        shouldPay = Arith.round(rateList.optJSONObject(i).optString("deposit"), 2);
                    }
                }
                tvShouldPrice.setText("¥" + shouldPay);
                tvAllPrice.setText("" + allPrice);
                some_or_all = true;
                ll_last_return_time.setVisibility(View.GONE);
                break;
            // Opens the price-detail sheet that matches the current order type.
            case R.id.ll_show_dialog:
                if (type == 2) {
                    showDialogXH();
                } else if (type == 3) {
                    showDialogJC();
                }
                break;
            // The invoice choice comes back through the Bill event.
            case R.id.rl_invoice:
                startActivity(new Intent(this, ChoiceInvoiceActivity.class));
                break;
            // Takes the trimmed remark. With express delivery and the name still showing the
            // placeholder, a tip is shown for 1500 ms instead of submitting; otherwise request 3
            // is sent.
            case R.id.btn_pay_now:
                orderRemark = tvOrderRemark.getText().toString().trim();
                if (tvUserName.getText().equals("请选择") && distributionType == 0) {
                    final QMUITipDialog tipDialog = new QMUITipDialog.Builder(ConfirmOrderActivity.this).setTipWord("请先添加收货地址").create();
                    tipDialog.show();
                    btnPayNow.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog.dismiss();
                        }
                    }, 1500);
                } else {

                    loadData(3, "", RequestMethod.POST);
                }
                break;

        }
    }

    /**
     * Shows the spot price breakdown from the last typep 2 entry and the saved checkout data. A
     * new sheet is built on each tap.
     */
    private void showDialogXH() {
        for (int i = 0; i < rateList.length(); i++) {
            int typep = rateList.optJSONObject(i).optInt("typep");
            if (typep == 2) {//现货
                jsonObject_XH = rateList.optJSONObject(i);
            }
        }
        bottomSheetDialog = new BottomSheetDialog(this);
        //点击其它地方 弹窗是否消失 true-消失 false-不消失
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_dialog_total_price = contentView.findViewById(R.id.tv_dialog_total_price);//商品总价
        TextView tv_dialog_discount_rate = contentView.findViewById(R.id.tv_dialog_discount_rate);//折扣率
        TextView tv_dialog_discount_price = contentView.findViewById(R.id.tv_dialog_discount_price);//折后价
        LinearLayout ll_dialog_discount_price_two = contentView.findViewById(R.id.ll_dialog_discount_price_two);
        TextView tv_dialog_discount_price_two = contentView.findViewById(R.id.tv_dialog_discount_price_two);
        tv_dialog_total_price.setText("¥" + Arith.round(my_data.optString("goodsTotalPrice"), 2));
        // The rate is discount times 100, passed through Arith.round with scale 0, with "%"
        // appended. Example: a discount of 0.5 gives 50.0 before rounding.
        tv_dialog_discount_rate.setText(Arith.round("" + (jsonObject_XH.optDouble("discount") * 100), 0) + "%");
        tv_dialog_discount_price.setText("¥" + Arith.round(jsonObject_XH.optString("deposit"), 2));
        ll_dialog_discount_price_two.setVisibility(View.VISIBLE);
        tv_dialog_discount_price_two.setText("¥" + Arith.round(discount_xh, 2));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                QMUIDisplayHelper.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.setContentView(contentView, layoutParams);

        // Sets the sheet's own container to transparent, so only the inflated layout's background
        // is drawn behind the content.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        bottomSheetDialog.show();
    }

    //预订明细弹窗
    private void showDialogJC() {
        for (int i = 0; i < rateList.length(); i++) {
            int typep = rateList.optJSONObject(i).optInt("typep");
            if (typep == 3) {//预订
                jsonObject_JC = rateList.optJSONObject(i);
            }
        }
        bottomSheetDialog_jc = new BottomSheetDialog(this);
        //点击其它地方 弹窗是否消失 true-消失 false-不消失
        bottomSheetDialog_jc.setCancelable(false);
        bottomSheetDialog_jc.setCanceledOnTouchOutside(true);


        View contentView = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_dialog_total_price = contentView.findViewById(R.id.tv_dialog_total_price);//商品总价
        TextView tv_dialog_discount_rate = contentView.findViewById(R.id.tv_dialog_discount_rate);//折扣率
        TextView tv_dialog_discount_price = contentView.findViewById(R.id.tv_dialog_discount_price);//折后价
        LinearLayout ll_dialog_discount_price_two = contentView.findViewById(R.id.ll_dialog_discount_price_two);
        TextView tv_dialog_discount_price_two = contentView.findViewById(R.id.tv_dialog_discount_price_two);
        tv_dialog_total_price.setText("¥" + Arith.round(my_data.optString("goodsTotalPrice"), 2));
        tv_dialog_discount_rate.setText(Arith.round("" + (jsonObject_JC.optDouble("discount") * 100), 0) + "%");
        tv_dialog_discount_price.setText("¥" + Arith.round(jsonObject_JC.optString("deposit"), 2));
        ll_dialog_discount_price_two.setVisibility(View.VISIBLE);
        tv_dialog_discount_price_two.setText("¥" + Arith.round(discount_yd, 2));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog_jc.dismiss();
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                QMUIDisplayHelper.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog_jc.setContentView(contentView, layoutParams);

        bottomSheetDialog_jc.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        bottomSheetDialog_jc.show();
    }

}
