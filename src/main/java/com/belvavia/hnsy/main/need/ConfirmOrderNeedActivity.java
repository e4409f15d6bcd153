/*
 * Shows the confirmation screen for a custom demand order and submits it. setContent reads the
 * demand details from the launching Intent and registers the activity with EventBus. init requests
 * the self-pickup points (action 2), collects the non-empty pictures and fills the specification
 * labels. onResume requests the checkout data (action 1) each time the screen is shown. The
 * Address, Bill and EventBusCommonBean handlers and onViewClicked update the shared delivery,
 * invoice and tax fields. On submit, action 3 sends those fields as orderCreactVO and orderDemand,
 * then opens NeedSuccessfulActivity with the returned orderSn and finishes.
 */
package com.belvavia.hnsy.main.need;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.bean.Bill;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.ChoiceInvoiceActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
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

public class ConfirmOrderNeedActivity extends BaseActivity {
    @BindView(R.id.rl_user_address_chose)
    RelativeLayout rlUserAddressChose;
    @BindView(R.id.tv_check_self_take)
    CheckBox tvCheckSelfTake;
    @BindView(R.id.tv_self_take_address)
    TextView tvSelfTakeAddress;
    @BindView(R.id.tv_store_phone_number)
    TextView tvStorePhoneNumber;
    @BindView(R.id.ll_self_take_address)
    LinearLayout llSelfTakeAddress;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_check_express)
    CheckBox tvCheckExpress;
    @BindView(R.id.ll_user)
    LinearLayout llUser;

    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_commit_order_yd)
    Button btn_commit_order_yd;
    @BindView(R.id.tv_include_tax)
    CheckBox tv_include_tax;  //含税
    @BindView(R.id.tv_not_include_tax)
    CheckBox tv_not_include_tax;  //不含税
    @BindView(R.id.tv_should_pay)
    TextView tv_should_pay;


    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_zszl)
    TextView tvZszl;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_zs)
    TextView tvZs;

    /**
     * Stays -1 until setSelfTakeAddress stores the id of the first pickup point; it is sent as
     * afhalenId when distributionType is 1.
     */
    private int selfTakeAddressId = -1;
    /**
     * Overwritten by both the Address event and the checkout response, but the order request reads
     * the address id from tvUserName's tag, not from this field.
     */
    private int addressId = -1;
    /**
     * The bill fields below default to an empty invoice and are replaced together whenever a Bill
     * event arrives.
     */
    private String billBankAccoun = "";
    private String billBankName = "";
    private int billContentType = 0;
    private String billName = "";
    private String billTaxpayerCode = "";
    private int billType = 0;
    /**
     * 0 means express delivery and 1 means self-pickup; it decides whether the order carries
     * addressId or afhalenId, and whether submit demands an address.
     */
    private int distributionType = 0;
    private String orderRemark = "";
    private int type = 2;
    /**
     * 1 is tax-included and 2 is tax-excluded, set by the two tax rows and sent as priceTerms.
     */
    private int tax_type=1;

    private boolean fastadd =false;
    /**
     * Filled from Intent extras in setContent; specifications is a comma-separated string whose
     * first six parts fill the specification labels.
     */
    private String specifications, picOne, picTwo, picThree, otherRequirements;
    private int number;
    /**
     * Holds only the non-empty picture strings, in the order picOne, picTwo, picThree, and is sent
     * unchanged as orderDemand.pic.
     */
    private JSONArray pic = new JSONArray();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order_need);
        // Paired with the unregister in onDestroy; while registered, Address, EventBusCommonBean
        // and Bill events are delivered to the onGetMessage handlers on the main thread.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        fastadd =intent.getBooleanExtra("fastadd",false);
        specifications = intent.getStringExtra("specifications");
        picOne = intent.getStringExtra("picOne");
        picTwo = intent.getStringExtra("picTwo");
        picThree = intent.getStringExtra("picThree");
        otherRequirements = intent.getStringExtra("otherRequirements");
        // Defaults to 1 when the launching Intent carries no "number" extra.
        number = intent.getIntExtra("number", 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Address addressEvent) {
        JSONObject addressObj = addressEvent.getAddress();
        addressId = addressObj.optInt("id");
        if (addressId != 0) {
            hasAddress = true;
            select_count += 1;
            tvUserPhone.setVisibility(View.VISIBLE);
            tvUserAddress.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(addressObj.optString("name"));
        tvUserName.setTag(addressId);
        tvUserPhone.setText(addressObj.optString("tel"));
        tvUserAddress.setText(addressObj.optString("province") + addressObj.optString("city")
                + addressObj.optString("addressDetail"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean eventBusCommonBean) {
        if (eventBusCommonBean.getWhat() == Constant.DELETE_ADDRESS) {
            hasAddress = false;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Bill billEvent) {
        //获取发票信息
        if (billEvent.getBillType() == 0) {  //0:不开
            tvInvoiceType.setText("本次不开具发票");
        } else if (billEvent.getBillType() == 2) {
            tvInvoiceType.setText(billEvent.getBillName());
        }
        billBankAccoun = billEvent.getBillBankAccoun();
        billBankName = billEvent.getBillBankName();
        billContentType = billEvent.getBillType();
        billName = billEvent.getBillName();
        billTaxpayerCode = billEvent.getBillTaxpayerCode();
        billType = billEvent.getBillType();
    }


    @Override
    public void initTitle() {
        title.setText("确认需求");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void init() {
        tv_should_pay.setText("应付总金额:¥");
        loadData(2, "", RequestMethod.POST);
        getPic(picOne);
        getPic(picTwo);
        getPic(picThree);
        initSpecification();
    }

    /**
     * String.split drops trailing empty parts and extra parts are ignored. For example, "a,b,c"
     * fills tvCz, tvZszl and tvYs and leaves the other three labels untouched, and "a,,," gives
     * one part, so only tvCz is set.
     */
    private void initSpecification() {
        String[] specificationList = specifications.split(",");
        for (int i=0; i<specificationList.length; i++) {
            switch (i) {
                case 0:
                    tvCz.setText(specificationList[0]);
                    break;
                case 1:
                    tvZszl.setText(specificationList[1]);
                    break;
                case 2:
                    tvYs.setText(specificationList[2]);
                    break;
                case 3:
                    tvJd.setText(specificationList[3]);
                    break;
                case 4:
                    tvSc.setText(specificationList[4]);
                    break;
                case 5:
                    tvZs.setText(specificationList[5]);
                    break;
            }
        }
    }

    /**
     * 判断是否有图片，如果有，加到列表中，便于创建订单使用。
     * @param pics
     */
    private void getPic(String pics) {
        // TextUtils.isEmpty is true for both null and "", so a missing extra adds nothing.
        if (!TextUtils.isEmpty(pics)) pic.put(pics);
    }

    @Override
    public void loadData(final int action, String loadingTip, RequestMethod method) {
        String url = "";
        JSONObject params = new JSONObject();
        try {
            if (action == 1) {
                url = "businessCart/checkout";
                params.put("fastadd",false);
            } else if (action == 2) {
                url = "afhalen/queryAll";
            } else if (action == 3) {
                url = "business/order/demand/addOrderDemandVO";
                JSONObject orderCreactVO =new JSONObject();
                JSONObject orderDemand = new JSONObject();
                // Express orders send tvUserName's tag, set either by the Address event or by
                // setDataToList. Self-pickup sends selfTakeAddressId, which is still -1 if no
                // pickup point was loaded.
                if (distributionType == 0) {
                    orderCreactVO.put("addressId", tvUserName.getTag());
                } else {
                    orderCreactVO.put("afhalenId",selfTakeAddressId);
                }
                orderCreactVO.put("billBankAccoun", billBankAccoun);
                orderCreactVO.put("billBankName", billBankName);
                orderCreactVO.put("billContentType", billContentType);
                orderCreactVO.put("billName", billName);
                orderCreactVO.put("billTaxpayerCode", billTaxpayerCode);
                orderCreactVO.put("billType", billType);
                orderCreactVO.put("distributionType", distributionType);
                orderCreactVO.put("priceTerms",tax_type);
                // The demand part carries the Intent data: otherRequirements becomes remark, and
                // the raw comma-separated specifications string is sent as is.
                orderDemand.put("remark", otherRequirements);
                orderDemand.put("number", number);
                orderDemand.put("pic", pic);
                orderDemand.put("specification", specifications);
                params.put("orderCreactVO", orderCreactVO);
                params.put("orderDemand", orderDemand);
            }
            NetHelper.getInstance().request(this, url, params, method, new BaseCallBack<JSONObject>(action, loadingTip) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // errno is compared as a string, so both numeric 200 and "200" pass. Any
                        // other value shows errmsg as a toast, and getString throws JSONException
                        // if errmsg is absent, which the catch below absorbs.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                setDataToList(jsonObject);
                            } else if (what == 2) {
                                getSelfTakeAddressList(jsonObject);
                                // Runs after the list has been filled from this response, so the
                                // first pickup point in data.list is the one displayed.
                                setSelfTakeAddress(self_take_address_list);
                            } else if(what == 3){
                                // getJSONObject throws when data is missing, which skips
                                // navigation and falls into the catch.
                                String orderSn = jsonObject.getJSONObject("data").optString("orderSn");
                                Intent intent = new Intent(ConfirmOrderNeedActivity.this, NeedSuccessfulActivity.class);
                                intent.putExtra("is_order_commit_need", true);
                                intent.putExtra("orderSn", orderSn);
                                startActivity(intent);
                                // Finishing removes this screen, so leaving the success screen
                                // does not return to an already submitted order.
                                finish();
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
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the list is empty. Only the first point is shown, and its id becomes the
     * afhalenId of a self-pickup order.
     */
    private void setSelfTakeAddress(List<JSONObject> self_take_address_list) {
        if (self_take_address_list.isEmpty()) return;
        // The four parts are joined with no separator. selfTakeAddressId is set last, so a shown
        // point always matches the id that is submitted.
        tvSelfTakeAddress.setText(self_take_address_list.get(0).optString("provinceName")
                + self_take_address_list.get(0).optString("cityName")
                + self_take_address_list.get(0).optString("countryName")
                + self_take_address_list.get(0).optString("address"));
        tvStorePhoneNumber.setText("门店电话：" + self_take_address_list.get(0).optString("phone"));
        selfTakeAddressId = self_take_address_list.get(0).optInt("id");
    }



    /**
     * Appends each object in data.list to the shared list without clearing it. An entry that is
     * not an object is skipped by the catch, and the loop goes on to the next one.
     */
    private void getSelfTakeAddressList(JSONObject jsonObject) {
        JSONObject dataObj = jsonObject.optJSONObject("data");
        JSONArray jsonArray = dataObj.optJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                self_take_address_list.add(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * hasAddress is true while an address is shown and stops checkout responses from overwriting
     * it. select_count counts Address events with a non-zero id, and later_select_count is caught
     * up to it in setDataToList.
     */
    private boolean hasAddress = false;
    private int select_count = 0;
    private int later_select_count = 0;
    private boolean isFirstEntry = true;
    private List<JSONObject> self_take_address_list = new ArrayList<>();
    private List<JSONObject> list = new ArrayList<>();

    /**
     * With a non-zero checkedAddress id, the server address is shown only if no address is shown
     * yet. With id 0, the "请选择" placeholder is shown when the counters match or isFirstEntry is
     * set, and hasAddress is false. For example, after the user picks address 12 (select_count 1),
     * an id-0 response leaves the screen unchanged because hasAddress is true. A missing data or
     * checkedAddress throws, and onSucceed's catch absorbs it.
     */
    private void setDataToList(JSONObject jsonObject) throws JSONException {
        JSONObject dataObj = jsonObject.getJSONObject("data");
        JSONObject checkedAddressObj = dataObj.getJSONObject("checkedAddress");
        String name = checkedAddressObj.optString("name");
        String tel = checkedAddressObj.optString("tel");
        String province = checkedAddressObj.optString("province");
        String city = checkedAddressObj.optString("city");
        String county = checkedAddressObj.optString("county");
        String addressDetail = checkedAddressObj.optString("addressDetail");
        addressId = checkedAddressObj.optInt("id");
        if (addressId != 0) {
            if (!hasAddress) {
                tvUserName.setText(name);
                tvUserName.setTag(addressId);
                tvUserPhone.setText(tel);
                tvUserAddress.setText(province + city + county + addressDetail);
                tvUserPhone.setVisibility(View.VISIBLE);
                tvUserAddress.setVisibility(View.VISIBLE);
                hasAddress = true;
            }
        } else {
            if (later_select_count == select_count || isFirstEntry) {
                if (!hasAddress) {
                    tvUserName.setText("请选择");
                    tvUserPhone.setVisibility(View.GONE);
                    tvUserAddress.setVisibility(View.GONE);
                    hasAddress = false;
                }
            } else {
                // The counters differ only after an Address event since the last checkout, so this
                // branch just syncs them without touching the views.
                later_select_count = select_count;
            }
        }
    }


    @OnClick({R.id.ll_express, R.id.rl_user_address_chose, R.id.ll_include_tax, R.id.ll_not_tax, R.id.ll_self, R.id.rl_invoice, R.id.btn_commit_order_yd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_address_chose:
                Intent intent = new Intent(this, AddressListActivity.class);
                // The chosen address comes back through the Address event handler rather than an
                // activity result.
                intent.putExtra("type", "choice");
                startActivity(intent);
                break;
            case R.id.ll_express:
                distributionType = 0;  //邮寄
                tvCheckSelfTake.setChecked(false);
                tvCheckExpress.setChecked(true);
                llSelfTakeAddress.setVisibility(View.GONE);
                break;
            case R.id.ll_self:  //自提
                distributionType = 1;
                tvCheckSelfTake.setChecked(true);
                tvCheckExpress.setChecked(false);
                llSelfTakeAddress.setVisibility(View.VISIBLE);
                // Posting defers the scroll until after the pickup block has been made visible, so
                // fullScroll measures the new bottom of the content.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.rl_invoice:
                startActivity(new Intent(ConfirmOrderNeedActivity.this, ChoiceInvoiceActivity.class));
                break;
            case R.id.btn_commit_order_yd:
                // Blocks submission only for express delivery while the name label still shows the
                // placeholder; self-pickup is allowed without a delivery address.
                if (tvUserName.getText().equals("请选择") && distributionType == 0) {
                    final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                            .setTipWord("请先添加收货地址").create();
                    tipDialog.show();
                    // The tip dismisses itself after 1500 ms, and the return stops the order
                    // request.
                    btn_commit_order_yd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog.dismiss();
                        }
                    }, 1500);
                    return;
                }
                loadData(3, "", RequestMethod.POST);
                break;
            case R.id.ll_include_tax: //含税
                tax_type =1;
                tv_include_tax.setChecked(true);
                tv_not_include_tax.setChecked(false);
                break;

            case R.id.ll_not_tax:  //不含税
                tax_type = 2;
                tv_include_tax.setChecked(false);
                tv_not_include_tax.setChecked(true);
                break;
        }
    }

    /**
     * Created when the activity is constructed, so posted runnables run on that thread's looper,
     * the one the views live on.
     */
    private Handler handler = new Handler();
}
