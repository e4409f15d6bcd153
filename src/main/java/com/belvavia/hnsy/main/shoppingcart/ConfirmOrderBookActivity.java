/*
 * Runs the checkout screen for a reservation order. It loads pickup points once, reloads the cart
 * checkout on every resume, and submits the order. Three request codes pass through loadData and
 * its one callback: 1 fills the delivery address, goods list and prices through setDataToList; 2
 * fills the pickup point through getSelfTakeAddressList and setSelfTakeAddress; 3 submits the
 * order. Address and invoice choices made on other screens arrive as EventBus events, so the
 * activity registers when its content is set and unregisters in onDestroy. Click handlers switch
 * delivery mode and price terms, expand the goods list, and open two bottom sheets.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.ConfirmOrderListYDAdapter;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.bean.Bill;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.book.BookSuccessfulActivity;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.ChoiceInvoiceActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.RotateUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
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

public class ConfirmOrderBookActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.ll_express)
    LinearLayout ll_express;
    @BindView(R.id.iv_toggle)
    ImageView iv_toggle;
    @BindView(R.id.tv_check_express)
    CheckBox tvCheckExpress;
    @BindView(R.id.ll_self)
    LinearLayout ll_self;
    @BindView(R.id.tv_check_self_take)
    CheckBox tvCheckSelfTake;
    @BindView(R.id.tv_self_take_address)
    TextView tvSelfTakeAddress;
    @BindView(R.id.tv_store_phone_number)
    TextView tvStorePhoneNumber;
    @BindView(R.id.ll_self_take_address)
    LinearLayout llSelfTakeAddress;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    @BindView(R.id.rl_user_address_chose)
    RelativeLayout rlUserAddressChose;

    @BindView(R.id.v_line)
    View v_line;

    @BindView(R.id.ll_in_tax)
    LinearLayout ll_in_tax;
    @BindView(R.id.ll_not_tax)
    LinearLayout ll_not_tax;

    @BindView(R.id.tv_include_tax)
    CheckBox tv_include_tax;
    @BindView(R.id.tv_not_include_tax)
    CheckBox tv_not_include_tax;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_should_pay)
    TextView tv_should_pay;

    /**
     * Stays -1 until a pickup-point response with at least one entry arrives. It is sent as
     * afhalenId whenever distributionType is nonzero.
     */
    private int selfTakeAddressId = -1;
    /**
     * Set from a picked address event or from the checkout response, where 0 means the server had
     * no checked address. It is passed to the address list screen so that screen knows the current
     * choice.
     */
    private int addressId = -1;
    private int billContentType;
    /**
     * distributionType is 0 for express delivery and 1 for self-pickup, set by the ll_express and
     * ll_self clicks. It decides which id the submit request carries.
     */
    private int billType, distributionType = 0;

    /**
     * These invoice fields stay empty strings, and are submitted as empty strings, until a Bill
     * event fills them.
     */
    private String billBankAccoun = "", billBankName = "", billName = "", billTaxpayerCode = "";

    private String orderRemark = "";

    private ConfirmOrderListYDAdapter adapter;
    @BindView(R.id.tv_should_price)
    TextView tvShouldPrice;

    //预定单类型
    private int type = 2;

    //报价方式
    private int tax_type = 1;


    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog bottomSheetDialog_yd;
    private LayoutInflater inflater;

    /**
     * Read from the launching intent and forwarded unchanged in both the checkout and the submit
     * requests.
     */
    private boolean fastadd = false;
    /**
     * Chooses the checkout URL. After a successful submit, 1 opens the booking success screen and
     * any other value shows a toast.
     */
    private int showType = 0;

    @BindView(R.id.ll_list_toggole)
    LinearLayout ll_list_toggole;

    @BindView(R.id.tv_order_remark)
    EditText tvOrderRemark;

    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;

    @BindView(R.id.expand_view)
    UMExpandLayout expand_view;

    /**
     * Arrow direction state. It is passed to RotateUtils before being flipped on each list toggle.
     */
    private boolean isShow = false;

    /**
     * Makes the first toggle tap re-measure the expand layout instead of toggling it.
     */
    private boolean isFirst = true;

    /**
     * Once true, later checkout responses no longer overwrite the address on screen. A
     * DELETE_ADDRESS event clears it.
     */
    private boolean hasAddress = false;

    /**
     * Goods and prices are read only from the first checkout response. Later reloads from onResume
     * only touch the address block.
     */
    private boolean isFirstEntry = true;

    //选中地址的次数
    private int select_count = 0;
    //异步请求期间选中的次数
    private int later_select_count = 0;


    /**
     * Collects every entry from each pickup-point response. Only index 0 is ever displayed or
     * submitted.
     */
    private List<JSONObject> self_take_address_list = new ArrayList<>();

    /**
     * The adapter is built on this same list, so entries added in setDataToList appear once the
     * adapter is notified.
     */
    private List<JSONObject> list = new ArrayList<>();

    private Handler handler = new Handler();

    private String allPrice = "";
    private String finalPrice = "";

    private String totalPrice = "";
    private String shouldPay = "";
    private String savePrice = "";
    private String rate;

    /**
     * Holds the latest checkout "data" object. showDialogYD reads every price from it, so before
     * the first response it reads from an empty object.
     */
    private JSONObject my_data = new JSONObject();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order_book);
        // Must stay paired with the unregister in onDestroy, or the destroyed activity keeps
        // receiving events.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        fastadd = intent.getBooleanExtra("fastadd", false);
        showType = intent.getIntExtra("showType", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * An address picked on another screen. A nonzero id marks hasAddress and increments
     * select_count, which setDataToList compares with later_select_count to tell whether a
     * selection happened while a checkout request was in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Address address) {
        JSONObject jsonObject = address.getAddress();
        addressId = jsonObject.optInt("id");
        if (addressId != 0) {
            hasAddress = true;
            select_count++;
            tvUserPhone.setVisibility(View.VISIBLE);
            tvUserAddress.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(jsonObject.optString("name"));
        // The tag carries the id that the submit request reads for express delivery.
        tvUserName.setTag(addressId);
        tvUserPhone.setText(jsonObject.optString("tel"));
        tvUserAddress.setText(jsonObject.optString("province") + jsonObject.optString("city") + jsonObject.optString("addressDetail"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean event) {
        // Clearing hasAddress lets the next checkout response replace the shown address, or reset
        // it to the placeholder.
        if (event.getWhat() == Constant.DELETE_ADDRESS) {
            hasAddress = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Bill data) {

        // A bill type of 0 shows the no-invoice text; any other type shows the bill name.
        if (data.getBillType() == 0) {
            tvInvoiceType.setText("本次不开具发票");
        } else {
            tvInvoiceType.setText(data.getBillName());
        }

        this.billBankAccoun = data.getBillBankAccoun();
        this.billBankName = data.getBillBankName();
        // billContentType and billType both receive getBillType, so the submit request sends the
        // same value twice.
        this.billContentType = data.getBillType();
        this.billName = data.getBillName();
        this.billTaxpayerCode = data.getBillTaxpayerCode();
        this.billType = data.getBillType();
    }

    @Override
    public void initTitle() {
        title.setText("确认订单");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        btnPayNow.setText("提交订单");
        tv_should_pay.setText("应付总金额:¥");
        inflater = LayoutInflater.from(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter shares the list field, so it shows whatever setDataToList later adds.
        adapter = new ConfirmOrderListYDAdapter(list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                if (id == R.id.ll_show) {
                    //show dialog
                    showSizeDialog(i);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Pickup points are requested once here. The checkout itself is requested in onResume, so
        // it is fetched again on every return from the address or invoice screens.
        loadData(2, "", RequestMethod.POST);
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void loadData(int what, String tag, RequestMethod requestMethod) {

        JSONObject jsonObject = new JSONObject();
        try {
            String url = "";
            // Code 1 fetches the checkout. The URL depends on showType, and fastadd is sent in
            // both branches.
            if (what == 1) {

                if (fastadd) {
                    jsonObject.put("fastadd", fastadd);
                } else {
                    jsonObject.put("fastadd", fastadd);
                }

                if (showType == 0) {
                    url = "busi/cartdetail/checkout";
                } else {
                    url = "businessCart/checkout";
                }

            } else if (what == 2) {
                url = "afhalen/queryAll";
            } else if (what == 3) {
                // Self-pickup sends the first pickup point's id, which is -1 if none loaded.
                // Express sends the address id from the name tag.
                if (distributionType != 0) {
                    jsonObject.put("afhalenId", selfTakeAddressId);
                } else {
                    // Express delivery submits the id stored on tvUserName's tag, which holds the
                    // address shown on screen.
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

                // The type field is set to 1 here before being sent, replacing its initial value
                // of 2.
                type = 1;
                jsonObject.put("type", type);

                jsonObject.put("fastadd", fastadd);
                // priceTerms is tax_type: 1 after an ll_in_tax click (and by default), 2 after an
                // ll_not_tax click.
                jsonObject.put("priceTerms", tax_type);

                url = "advance/submit";
            }
            NetHelper.getInstance().request(this, url, jsonObject, requestMethod, new BaseCallBack<JSONObject>(what, tag) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    JSONObject result = response.get();

                    try {
                        // Success is decided by comparing errno as text with "200"; every other
                        // value shows the server's errmsg.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                setDataToList(result);
                            } else if (what == 2) {
                                getSelfTakeAddressList(result);
                                // The list is built first so the pickup view can read its first
                                // entry.
                                setSelfTakeAddress(self_take_address_list);
                            } else if (what == 3) {
                                if (showType == 1) {
                                    JSONObject jsonObject = result.getJSONObject("data");
                                    String orderSn = jsonObject.optString("orderSn");
                                    Intent intent = new Intent(ConfirmOrderBookActivity.this, BookSuccessfulActivity.class);
                                    intent.putExtra("is_order_commit_yd", true);
                                    intent.putExtra("orderSn", orderSn);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort("提交成功");
                                }
                                // Finishing and then posting SHOP_CART_COUNT_REFRESH lets other
                                // subscribers update the cart count after the order is placed.
                                finish();
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
                            }
                        } else {
                            // getString throws if errmsg is absent; the catch below only prints
                            // the stack trace.
                            ToastUtils.showShort(result.getString("errmsg"));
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
     * An empty list leaves the pickup point unset. Only the first entry is shown and used as the pickup point.
     */
    private void setSelfTakeAddress(List<JSONObject> list) {
        if (list.isEmpty()) {
            return;
        }
        tvSelfTakeAddress.setText(list.get(0).optString("provinceName") + list.get(0).optString("cityName") + list.get(0).optString("countryName") + list.get(0).optString("address"));
        tvStorePhoneNumber.setText("门店电话：" + list.get(0).optString("phone"));
        selfTakeAddressId = list.get(0).optInt("id");
    }

    private void getSelfTakeAddressList(JSONObject result) {
        // Reads data.list and appends each element. An element that is not an object is skipped
        // after its stack trace is printed.
        JSONArray jsonArray = result.optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                self_take_address_list.add(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills the address block on every checkout response, but fills goods and prices only on the
     * first. my_data is replaced each time for the breakdown dialog.
     */
    private void setDataToList(JSONObject result) throws JSONException {
        JSONObject jsonObject = result.getJSONObject("data");
        my_data = jsonObject;
        JSONObject addressJson = jsonObject.getJSONObject("checkedAddress");

        String addressName = addressJson.optString("name");
        String addressMobile = addressJson.optString("tel");
        String addressProvince = addressJson.optString("province");
        String addressCity = addressJson.optString("city");
        String addressCounty = addressJson.optString("county");
        String addressDetail = addressJson.optString("addressDetail");
        int checkedId = addressJson.optInt("id");
        // A nonzero checked id fills the address only when none is shown yet, so a user-picked
        // address is never overwritten by the server default.
        if (checkedId != 0) {
            if (!hasAddress) {
                addressId = checkedId;
                tvUserName.setText(addressName);
                tvUserName.setTag(addressId);
                tvUserPhone.setText(addressMobile);
                tvUserAddress.setText(addressProvince + addressCity + addressCounty + addressDetail);
                tvUserPhone.setVisibility(View.VISIBLE);
                tvUserAddress.setVisibility(View.VISIBLE);
                hasAddress = true;
            }
        } else {
            // With no checked address, the placeholder is applied only on first entry or when no
            // selection is pending. Example: the user picks an address (select_count 1,
            // later_select_count 0) and then a response without an address arrives. The else
            // branch just syncs the count to 1 and leaves the screen alone. The next such response
            // (1 == 1) may reset it if hasAddress is false.
            if (later_select_count == select_count || isFirstEntry) {
                if (!hasAddress) {
                    addressId = checkedId;
                    tvUserName.setText("请选择");
                    tvUserPhone.setVisibility(View.GONE);
                    tvUserAddress.setVisibility(View.GONE);
                    hasAddress = false;
                }
            } else {
                later_select_count = select_count;
            }
        }

        // Goods and prices are filled only once, so repeated onResume reloads do not duplicate
        // list entries.
        if (isFirstEntry) {
            JSONArray data = jsonObject.optJSONArray("checkedGoodsList");
            for (int i = 0; i < data.length(); i++) {
                list.add(data.getJSONObject(i));
            }
            // optString returns the text "null" for a JSON null, which falls back to 0.00 here.
            if (!jsonObject.optString("goodsTotalPrice").equals("null")) {
                totalPrice = Arith.round(jsonObject.optString("goodsTotalPrice"), 2);
            } else {
                totalPrice = Arith.round("0.00", 2);
            }

            // allPrice and finalPrice are both taken from deposit.
            if (!jsonObject.optString("deposit").equals("null")) {
                allPrice = Arith.round(jsonObject.optString("deposit"), 2);
            } else {
                allPrice = Arith.round("0.00", 2);
            }

            if (!jsonObject.optString("deposit").equals("null")) {
                finalPrice = Arith.round(jsonObject.optString("deposit"), 2);
            } else {
                finalPrice = Arith.round("0.00", 2);
            }

            int firstRatePre = jsonObject.optInt("firstRate");
            rate = "" + firstRatePre;
            // The payable amount shows the deposit, while tvAllPrice shows the goods total.
            shouldPay = finalPrice;
            savePrice = "0";
            tvShouldPrice.setText(shouldPay);
            tvAllPrice.setText(totalPrice);
            // With one item the adapter is notified now and the toggle arrow is hidden. With more
            // items the adapter is first notified on the first ll_list_toggole tap.
            if (list.size() == 1) {
                //如果只有一条则无需大动画效果
                adapter.notifyDataSetChanged();
                iv_toggle.setVisibility(View.GONE);
            } else {
                iv_toggle.setVisibility(View.VISIBLE);
            }
        }
        // Cleared after any response that reaches this line, including the first, so later calls
        // skip the block above.
        isFirstEntry = false;
    }

    @OnClick({R.id.rl_user_address_chose, R.id.rl_invoice, R.id.btn_pay_now, R.id.ll_express, R.id.ll_self, R.id.ll_show_dialog, R.id.ll_in_tax, R.id.ll_list_toggole, R.id.ll_not_tax, R.id.btn_commit_order_yd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_address_chose:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("type", "choice");
                // The current addressId is handed over so the address list can relate its result
                // to the current choice.
                intent.putExtra("addressId", addressId);
                startActivity(intent);
                break;
            case R.id.rl_invoice:
                startActivity(new Intent(this, ChoiceInvoiceActivity.class));
                break;
            case R.id.btn_commit_order_yd:

                // The remark is read at tap time, so edits up to submission are included.
                orderRemark = tvOrderRemark.getText().toString().trim();

                // With express delivery, the placeholder name means no address is set. A tip is
                // shown and dismissed 1500 ms later through postDelayed on btnPayNow, and nothing
                // is submitted.
                if (tvUserName.getText().equals("请选择") && distributionType == 0) {
                    final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                            .setTipWord("请先添加收货地址")
                            .create();
                    tipDialog.show();
                    btnPayNow.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog.dismiss();
                        }
                    }, 1500);
                } else {
                    if (tax_type == -1) {
                        ToastUtils.showShort("请先选择报价方式");
                        return;
                    } else {
                        loadData(3, "", RequestMethod.POST);
                    }
                }
                break;
            case R.id.ll_express:
                // Express mode hides the pickup block and shows the address chooser; ll_self below
                // does the reverse.
                distributionType = 0;
                tvCheckSelfTake.setChecked(false);
                tvCheckExpress.setChecked(true);
                llSelfTakeAddress.setVisibility(View.GONE);
                v_line.setVisibility(View.VISIBLE);
                rlUserAddressChose.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_self:
                distributionType = 1;
                tvCheckSelfTake.setChecked(true);
                tvCheckExpress.setChecked(false);
                llSelfTakeAddress.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.GONE);
                rlUserAddressChose.setVisibility(View.GONE);
                // The scroll is posted so it runs after the newly visible pickup block has been
                // laid out and can be reached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.ll_show_dialog:
                showDialogYD();
                break;
            case R.id.ll_in_tax:
                tax_type = 1;
                tv_include_tax.setChecked(true);
                tv_not_include_tax.setChecked(false);
                break;
            case R.id.ll_not_tax:
                tax_type = 2;
                tv_include_tax.setChecked(false);
                tv_not_include_tax.setChecked(true);
                break;
            case R.id.ll_list_toggole:
                //切换
                if (list.size() == 1) {
                    return;
                }
                // The first tap binds the adapter and re-measures the expand layout instead of
                // calling toggleExpand. Later taps toggle it. The arrow is rotated using the state
                // before the flip.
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
        }
    }

    /**
     * A new sheet is built on each tap, filled from my_data: goods total, discount, discounted
     * price, earnest, first rate and balance.
     */
    private void showDialogYD() {
        bottomSheetDialog_yd = new BottomSheetDialog(this);
        bottomSheetDialog_yd.setCancelable(false);
        bottomSheetDialog_yd.setCanceledOnTouchOutside(true);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);
        ImageView iv_close = (ImageView) dialog_view.findViewById(R.id.iv_close);
        //商品总价
        TextView tv_dialog_total_price = (TextView) dialog_view.findViewById(R.id.tv_dialog_total_price);
        tv_dialog_total_price.setText("¥" + Arith.round(my_data.optString("goodsTotalPrice"), 2));

        //折扣
        TextView tv_dialog_discount_rate = (TextView) dialog_view.findViewById(R.id.tv_dialog_discount_rate);
        // optDouble yields NaN when discount is missing, and that value is then rounded to 0
        // places with a percent sign appended.
        tv_dialog_discount_rate.setText(Arith.round(my_data.optDouble("discount") + "", 0) + "%");

        //折后价
        TextView tv_dialog_discount_price = (TextView) dialog_view.findViewById(R.id.tv_dialog_discount_price);
        tv_dialog_discount_price.setText("¥" + Arith.round(my_data.optString("deposit"), 2));

        //订金
        LinearLayout ll_dialog_order_price = (LinearLayout) dialog_view.findViewById(R.id.ll_dialog_order_price);
        ll_dialog_order_price.setVisibility(View.VISIBLE);
        TextView tv_dialog_order_price = (TextView) dialog_view.findViewById(R.id.tv_dialog_order_price);
        tv_dialog_order_price.setText("¥" + Arith.round(my_data.optString("earnest"), 2));

        //预定比例
        LinearLayout ll_dialog_order_rate = (LinearLayout) dialog_view.findViewById(R.id.ll_dialog_order_rate);
        ll_dialog_order_rate.setVisibility(View.VISIBLE);
        TextView tv_dialog_order_rate = (TextView) dialog_view.findViewById(R.id.tv_dialog_order_rate);
        // The booking ratio is shown rounded to 0 places with a percent sign.
        tv_dialog_order_rate.setText(Arith.round(my_data.optString("firstRate"), 0) + "%");

        //尾款
        LinearLayout ll_dialog_tail_price = (LinearLayout) dialog_view.findViewById(R.id.ll_dialog_tail_price);
        ll_dialog_tail_price.setVisibility(View.VISIBLE);
        TextView tv_dialog_tail_price = (TextView) dialog_view.findViewById(R.id.tv_dialog_tail_price);
        tv_dialog_tail_price.setText("¥" + Arith.round(my_data.optString("balance"), 2));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog_yd.dismiss();
            }
        });
        // The sheet content is sized to the full screen width with wrapped height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog_yd.setContentView(dialog_view, lp);
        //设置背景透明
        ((View) bottomSheetDialog_yd.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet))
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The design sheet container's background is made transparent just before showing, so only
        // the inflated layout is drawn.
        bottomSheetDialog_yd.show();
    }


    /**
     * Opened from an item's ll_show click with that adapter position, showing the item's image,
     * name, count and specifications.
     */
    private void showSizeDialog(int pos) {
        JSONObject jsonObject = list.get(pos);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.goods_size_detail, null);
        ImageView iv_close = (ImageView) dialog_view.findViewById(R.id.iv_close);
        ImageView iv_avatar = (ImageView) dialog_view.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) dialog_view.findViewById(R.id.tv_name);
        TextView tv_count = (TextView) dialog_view.findViewById(R.id.tv_count);

        Button btn_comfirm = (Button) dialog_view.findViewById(R.id.btn_comfirm);
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // Glide loads a half-size thumbnail first, using the application's default request
        // options.
        Glide.with(this)
                .applyDefaultRequestOptions(BaesApplication.options)
                .asBitmap()
                .thumbnail(0.5f)
                .load(jsonObject.optString("picUrl"))
                .into(iv_avatar);

        ViewUtils.setText(tv_name, jsonObject.optString("goodsName"));
        ViewUtils.setText(tv_count, "x" + jsonObject.optString("number"));

        // Specifications are split on commas and laid out two per row. An empty string splits to
        // one empty entry, giving a single blank row.
        String[] pdtArr = jsonObject.optString("specifications").split(",");

        QMUIFloatLayout mFloatLayout = (QMUIFloatLayout) dialog_view.findViewById(R.id.qmuidemo_floatlayout);

        int j = 0;
        // An even count fills length/2 full rows. Example: "a,b,c,d" gives rows a|b and c|d.
        if (pdtArr.length % 2 == 0) {
            for (int i = 0; i < pdtArr.length / 2; i++) {
                if (j == pdtArr.length) {
                    break;
                }
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_size, mFloatLayout, false);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                // Each row is the screen width minus 20 dp.
                layoutParams.width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20);
                linearLayout.setLayoutParams(layoutParams);
                TextView textView1 = (TextView) linearLayout.findViewById(R.id.tv_one);
                TextView textView2 = (TextView) linearLayout.findViewById(R.id.tv_two);
                textView1.setText(pdtArr[j]);
                j++;
                textView2.setText(pdtArr[j]);
                j++;
                mFloatLayout.addView(linearLayout);
            }
        } else {
            // An odd count adds one row, whose second cell is blank. Example: "a,b,c" gives 3/2+1
            // = 2 rows, a|b and c|"".
            for (int i = 0; i < pdtArr.length / 2 + 1; i++) {
                if (j == pdtArr.length) {
                    break;
                }
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_size, mFloatLayout, false);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20);
                linearLayout.setLayoutParams(layoutParams);
                TextView textView1 = (TextView) linearLayout.findViewById(R.id.tv_one);
                TextView textView2 = (TextView) linearLayout.findViewById(R.id.tv_two);
                ViewUtils.setText(textView1, pdtArr[j]);
                j++;
                // This blanks the second cell of the odd last row instead of reading past the
                // array.
                if (j == pdtArr.length) {
                    ViewUtils.setText(textView2, "");
                } else {
                    ViewUtils.setText(textView2, pdtArr[j]);
                }
                j++;
                mFloatLayout.addView(linearLayout);
            }
        }


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.setContentView(dialog_view, lp);
        //设置背景透明
        ((View) bottomSheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet))
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

}
