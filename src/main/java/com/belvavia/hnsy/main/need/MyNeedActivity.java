/*
 * Lets the user build a list of requirement items, choose delivery, invoice and tax terms, and
 * submit them as one order. Each visit to the screen reloads the cart checkout, which supplies the
 * default shipping address, and the store list is loaded once at setup. Address and invoice
 * choices arrive as EventBus events from other screens. Requirement items come back from
 * EditNeedActivity through onActivityResult. loadData serves all three requests, and the type it
 * is given comes back as `what` in the callback to pick the response handler. On a successful
 * submit it opens the success screen and closes this one.
 */
package com.belvavia.hnsy.main.need;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.NeedAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.bean.Bill;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.NeedBean;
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

public class MyNeedActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_add_need)
    TextView tv_add_need;
    @BindView(R.id.rl_user_address_chose)
    RelativeLayout rlUserAddressChose;
    @BindView(R.id.tv_check_self_take)
    CheckBox tvCheckSelfTake;
    @BindView(R.id.tv_check_express)
    CheckBox tvCheckExpress;
    @BindView(R.id.tv_self_take_address)
    TextView tvSelfTakeAddress;
    @BindView(R.id.tv_store_phone_number)
    TextView tvStorePhoneNumber;
    @BindView(R.id.ll_self_take_address)
    LinearLayout llSelfTakeAddress;
    @BindView(R.id.tv_not_include_tax)
    CheckBox tv_not_include_tax;
    @BindView(R.id.tv_include_tax)
    CheckBox tv_include_tax;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_need_message)
    LinearLayout ll_need_message;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Id of the pickup store sent when distributionType is 1; stays -1 until the store list
     * response fills it from the first store.
     */
    private int selfTakeAddressId = -1;
    private int addressId = -1;
    private String billBankAccoun = "";//开户账户
    private String billBankName = "";//开户银行名称
    private int billContentType = 0;
    private String billName = "";//发票抬头
    private String billTaxpayerCode = "";//纳税人识别码
    private int billType = 0;// 0不开具发票
    private int distributionType = 0;//配送方式; 0邮寄；1自提
    private String orderRemark = "";//订单留言
    private String specifications;
    private int number;
    /**
     * Request code shared by both launches of EditNeedActivity; onActivityResult accepts results
     * only for this code.
     */
    private int type = 2;
    private int tax_type = 1;//价格条件  1含税   2不含税
    private boolean fastadd = false;
    private String otherRequirements;
    private String picOne;
    private String picTwo;
    private String picThree;
    private JSONArray pic = new JSONArray();

    /**
     * Set once an address is shown, either chosen by the user or taken from checkout. While true,
     * the checkout reload in onResume does not overwrite the shown address.
     */
    private boolean hasAddress = false;
    /**
     * Counts address selections from the address event; setDataToList compares it with
     * later_select_count when checkout reports no address.
     */
    private int select_count = 0;
    private int later_select_count = 0;
    private boolean isFirstEntry = true;

    /**
     * Index in needList of the item being edited, or -1 when a new item is being added;
     * onActivityResult uses it to choose between replacing and appending.
     */
    private int currentIndex = -1;

    /**
     * Stores returned by the store list request; only the first entry is displayed and used.
     */
    private List<JSONObject> self_take_address_list = new ArrayList<JSONObject>();
    private List<JSONObject> list = new ArrayList<JSONObject>();
    private Handler handler = new Handler();
    private int needCode = 100;
    private JSONArray orderDemandList = new JSONArray();
    /**
     * Backs the adapter and is the only source for the order's demand list at submit time.
     */
    private ArrayList<NeedBean> needList = new ArrayList<>();
    private NeedAdapter adapter;
    private List<NeedBean> dataList;
    private Gson gson = new Gson();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_need);
        // Registered here and unregistered in onDestroy so the three onGetMessage handlers receive
        // address, delete and invoice events only while this screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        fastadd = intent.getBooleanExtra("fastadd", false);
        specifications = intent.getStringExtra("specifications");
        picOne = intent.getStringExtra("picOne");
        picTwo = intent.getStringExtra("picTwo");
        picThree = intent.getStringExtra("picThree");
        otherRequirements = intent.getStringExtra("otherRequirements");
        // Quantity defaults to 1 when the extra is absent.
        number = intent.getIntExtra("number", 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Address address) {
        JSONObject address1 = address.getAddress();
        // The submitted address comes from the tag on tvUserName, not from this field, so the tag
        // must be set together with it.
        addressId = address1.optInt("id");
        // An id of 0 leaves hasAddress unchanged and does not reveal the phone and address rows,
        // but the name text and tag are still replaced.
        if (addressId != 0) {
            hasAddress = true;
            select_count = ++select_count;

            tvUserPhone.setVisibility(View.VISIBLE);
            tvUserAddress.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(address1.optString("name"));
        tvUserName.setTag(addressId);

        tvUserPhone.setText(address1.optString("tel"));
        tvUserAddress.setText(address1.optString("province") + address1.optString("city") + address1.optString("addressDetail"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean event) {
        if (event.getWhat() == Constant.DELETE_ADDRESS) {
            // Clearing the flag lets the next checkout response in onResume show the server's
            // current default address again.
            hasAddress = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Bill bill) {
        // Only types 0 and 2 change the label; any other type keeps the previous label but its
        // fields are still stored below for submission.
        if (bill.getBillType() == 0) {
            tvInvoiceType.setText("本次不开具发票");
        } else if (bill.getBillType() == 2) {
            tvInvoiceType.setText(bill.getBillName());
        }
        this.billBankAccoun = bill.getBillBankAccoun();//开户账户
        this.billBankName = bill.getBillBankName();//开户银行名称
        // billContentType is filled with the bill type, so both order fields carry the same value.
        this.billContentType = bill.getBillType();
        this.billName = bill.getBillName();//发票抬头
        this.billTaxpayerCode = bill.getBillTaxpayerCode();//纳税人识别码
        this.billType = bill.getBillType();// 0不开具发票
    }

    @Override
    public void initTitle() {
        title.setText("我的需求");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the address and invoice
        // pickers, so the address section is refreshed from the server each time.
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    public void init() {
        // Runs once at setup; the store list only needs to be fetched a single time.
        loadData(2, "", RequestMethod.POST);

        dataList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));

        adapter = new NeedAdapter(needList, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // Remembered so the edited item returned in onActivityResult replaces this
                        // position instead of being appended.
                        currentIndex = position;
                        startActivityForResult(new Intent(MyNeedActivity.this, EditNeedActivity.class).putExtra("needBean", needList.get(position)), needCode);
                        break;
                    case R.id.tv_delete:
                        // Removes the item from needList, which backs the adapter, and then
                        // recomputes the total from the remaining items. For example, items with
                        // numbers "2" and "3" give a total of 5 before deletion, and 3 after the
                        // first one is deleted.
                        needList.remove(position);

                        if (needList.size() == 0) {
                            ll_need_message.setVisibility(View.GONE);
                        }

                        int temNumber = 0;
                        for (int i = 0; i < needList.size(); i++) {
                            // Each item's quantity is held as a string; a value that is not an
                            // integer makes parseInt throw NumberFormatException.
                            temNumber = temNumber + Integer.parseInt(needList.get(i).getNumber());
                        }
                        tv_count.setText("合计：" + temNumber + "件");

                        adapter.notifyDataSetChanged();

                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void loadData(int type, String message, RequestMethod request_method) {
        JSONObject paramObj = new JSONObject();
        try {
            String url = "";
            // The type picks the endpoint and payload. It is also passed to BaseCallBack so
            // onSucceed receives it as what and picks the matching handler: 1 is the cart
            // checkout, 2 the store list and 3 the order submission.
            if (type == 1) {
                paramObj.put("fastadd", false);
                url = "businessCart/checkout";
            } else if (type == 2) {//获取门店列表
                url = "afhalen/queryAll";
            } else if (type == 3) {//提交订单

                JSONObject order = new JSONObject();

                JSONObject orderDemand = new JSONObject();


                // Self pickup (1) sends the store id. Mail (0) sends the address id held in
                // tvUserName's tag, which comes from either the address event or the checkout
                // response.
                if (distributionType != 0) {
                    order.put("afhalenId", selfTakeAddressId);
                } else {
                    order.put("addressId", tvUserName.getTag());
                }

                order.put("billBankAccoun", billBankAccoun);
                order.put("billBankName", billBankName);
                order.put("billContentType", billContentType);
                order.put("billName", billName);
                order.put("billTaxpayerCode", billTaxpayerCode);
                order.put("billType", billType);
                order.put("distributionType", distributionType);
                order.put("priceTerms", tax_type);

                orderDemand.put("remark", otherRequirements);
                orderDemand.put("number", number);
                orderDemand.put("pic", pic);
                orderDemand.put("specification", specifications);


                paramObj.put("orderCreactVO", order);

                // Builds orderDemandList from needList before the emptiness check, so an order
                // with no items returns here without any request being sent.
                getDemandList();

                if (orderDemandList.length() == 0){
                    ToastUtils.showShort("需求不能为空");
                    return;
                }

                paramObj.put("orderDemandList", orderDemandList);


                url = "business/order/demand/addOrderDemandVO";

            }

            NetHelper.getInstance().request(MyNeedActivity.this, url, paramObj, request_method, new BaseCallBack<JSONObject>(type, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject responseData = response.get();
                    try {
                        // Success is the string "200" in errno; any other value shows the server's
                        // errmsg and leaves the screen as it is.
                        if ("200".equalsIgnoreCase(responseData.optString("errno"))) {
                            if (what == 1) {
                                setDataToList(responseData);
                            } else if (what == 2) {//获取门店列表
                                getSelfTakeAddressList(responseData);

                                setSelfTakeAddress(self_take_address_list);
                            } else if (what == 3) {
                                // After a successful submit, the success screen gets the order
                                // number and this activity finishes, so going back does not return
                                // to the filled form.
                                String orderSn = responseData.getJSONObject("data").optString("orderSn");
                                startActivity(new Intent(MyNeedActivity.this, NeedSuccessfulActivity.class).putExtra("is_order_commit_need", true).putExtra("orderSn", orderSn));
                                finish();
                            }

                        } else {
                            ToastUtils.showShort(responseData.getString("errmsg"));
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
     * Converts each NeedBean into the field names the order endpoint expects, keeping needList
     * order. An item whose conversion throws is logged and left out of the list.
     */
    private void getDemandList(){
        // rebuilt on every submit so a retry does not repeat earlier entries
        orderDemandList = new JSONArray();
        for (int i = 0 ; i < needList.size() ; i++) {
            NeedBean needBean = needList.get(i);
            JSONObject needJson = new JSONObject();
            try {
                JSONArray picArr = new JSONArray();
                // The endpoint takes a picture array, and each item contributes its single picture
                // URL as a one-element array.
                picArr.put(needBean.getPicUrl());
                needJson.put("pic", picArr);
                needJson.put("name", needBean.getName());
                needJson.put("code", needBean.getTypeNo());
                needJson.put("texture", needBean.getMaterial());
                needJson.put("stoneSize", needBean.getMainStone());
                needJson.put("colour", needBean.getColor());
                needJson.put("clarity", needBean.getNeatness());

                needJson.put("measure", needBean.getHangSize());
                needJson.put("number", needBean.getNumber());

                needJson.put("attachmentUrl", needBean.getFileUrl());
                needJson.put("remark", needBean.getRemark());
                needJson.put("attachmentName", needBean.getFileName());

                orderDemandList.put(needJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the first store's full address and phone and selects it as the pickup store. An empty
     * list leaves the section blank and selfTakeAddressId at -1.
     */
    private void setSelfTakeAddress(List<JSONObject> list) {
        if (list.isEmpty()) {
            return;
        }
        tvSelfTakeAddress.setText(list.get(0).optString("provinceName") + list.get(0).optString("cityName") + list.get(0).optString("countryName") + list.get(0).optString("address"));
        tvStorePhoneNumber.setText("门店电话：" + list.get(0).optString("phone"));
        selfTakeAddressId = list.get(0).optInt("id");
    }

    /**
     * Appends every entry of data.list; an element that cannot be read as an object is logged and
     * skipped.
     */
    private void getSelfTakeAddressList(JSONObject responseData) {
        JSONArray addressList = responseData.optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < addressList.length(); i++) {
            try {
                self_take_address_list.add(addressList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the checked address from the checkout response to the shipping section. It makes no
     * change when the user already has an address shown, which keeps a picked address across
     * onResume reloads.
     */
    private void setDataToList(JSONObject responseData) throws JSONException {

        JSONObject address = responseData.getJSONObject("data").getJSONObject("checkedAddress");

        //收货人姓名
        String consignee = address.optString("name");
        //电话
        String phoneNumber = address.optString("tel");
        //省/市/区
        String province = address.optString("province");
        String city = address.optString("city");
        String county = address.optString("county");
        //详细地址
        String addressDetail = address.optString("addressDetail");
        // An id of 0 from checkout means no address is shown, and the else branch decides whether
        // to show the placeholder.
        addressId = address.optInt("id");
        //收货人地址编号
        if (addressId != 0) {
            if (!hasAddress) {
                tvUserName.setText(consignee);
                tvUserName.setTag(addressId);

                tvUserPhone.setText(phoneNumber);
                tvUserAddress.setText(province + city + county + addressDetail);
                tvUserPhone.setVisibility(View.VISIBLE);
                tvUserAddress.setVisibility(View.VISIBLE);
                hasAddress = true;
            }
        } else {
            // isFirstEntry starts true and is not reassigned in this class, so this condition is
            // false here and a zero id goes to the else branch. There the placeholder is shown
            // unless hasAddress is already true.
            if (later_select_count != select_count && !isFirstEntry) {
                later_select_count = select_count;
            } else {
                if (!hasAddress) {
                    // This placeholder text is also what btn_buy checks to block a mail order with
                    // no address.
                    tvUserName.setText("请选择");
                    tvUserPhone.setVisibility(View.GONE);
                    tvUserAddress.setVisibility(View.GONE);
                    hasAddress = false;
                }
            }
        }

    }


    @OnClick({R.id.tv_add_need,R.id.ll_self, R.id.rl_user_address_chose, R.id.ll_express, R.id.btn_buy, R.id.rl_invoice, R.id.ll_include_tax, R.id.ll_not_tax})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_self:
                distributionType = 1;
                tvCheckSelfTake.setChecked(true);
                tvCheckExpress.setChecked(false);
                llSelfTakeAddress.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the newly visible pickup section has been laid
                // out; scrolling right away would stop short of the new bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //ScrollView中的布局滚至最底部
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.ll_express:
                distributionType = 0;
                tvCheckSelfTake.setChecked(false);
                tvCheckExpress.setChecked(true);
                llSelfTakeAddress.setVisibility(View.GONE);
                break;
            case R.id.ll_include_tax://含税
                tax_type = 1;
                tv_include_tax.setChecked(true);
                tv_not_include_tax.setChecked(false);
                break;
            case R.id.ll_not_tax://不含税
                tax_type = 2;
                tv_include_tax.setChecked(false);
                tv_not_include_tax.setChecked(true);
                break;
            // The invoice picker sends its result as a Bill event to onGetMessage, not back
            // through onActivityResult.
            case R.id.rl_invoice:
                startActivity(new Intent(MyNeedActivity.this, ChoiceInvoiceActivity.class));
                break;
            case R.id.btn_buy://提交订单
                // Only mail delivery needs an address. Self pickup skips this check and submits
                // with the store id even when the address shows the placeholder.
                if (tvUserName.getText().equals("请选择") && distributionType == 0) {

                    final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                            .setTipWord("请先添加收货地址")
                            .create();
                    tipDialog.show();

                    // The tip closes itself after 1500 ms, and no request is sent on this path.
                    btn_buy.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog.dismiss();
                        }
                    }, 1500);

                    return;
                } else {
                    loadData(3, "", RequestMethod.POST);
                }

                break;
            case R.id.rl_user_address_chose:
                Intent intent = new Intent(MyNeedActivity.this, AddressListActivity.class);
                // Opens the address list in choice mode; the chosen address comes back as an
                // Address event.
                intent.putExtra("type", "choice");
                startActivity(intent);
                break;
            case R.id.tv_add_need:
                Intent intent2 = new Intent(MyNeedActivity.this, EditNeedActivity.class);
                // Reset to -1 so the returned item is appended rather than replacing the last
                // edited position.
                currentIndex = -1;
                startActivityForResult(intent2, needCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors and other request codes are ignored, so needList changes only when an
        // item is confirmed.
        if (resultCode == RESULT_OK && requestCode == needCode) {

            Log.d("onActivityResult", "onActivityResult: " + data.getSerializableExtra("needBean"));
            NeedBean needBean = (NeedBean) data.getSerializableExtra("needBean");

            // A value of -1 appends a new item; any other value replaces the item the edit was
            // started from.
            if (currentIndex == -1)
                needList.add(needBean);
            else
                needList.set(currentIndex, needBean);

            // The total is recomputed over the whole list rather than adjusted, so replacing an
            // item's quantity gives the right sum. For example, editing an item from "2" to "4"
            // next to one of "3" shows 7.
            int temNumber = 0;
            for (int i = 0; i < needList.size(); i++) {
                temNumber = temNumber + Integer.parseInt(needList.get(i).getNumber());
            }

            tv_count.setText("合计：" + temNumber + "件");

            adapter.notifyDataSetChanged();

            // The requirement section is shown only while at least one item exists, matching the
            // hide done on deleting the last item.
            if (needList.size() == 0) {
                ll_need_message.setVisibility(View.GONE);
            } else {
                ll_need_message.setVisibility(View.VISIBLE);
            }
        }
    }
}
