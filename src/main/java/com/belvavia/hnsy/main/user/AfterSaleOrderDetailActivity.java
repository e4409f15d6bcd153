/*
 * Shows one after-sale record. The launching intent supplies ids and prices, init sends the detail
 * request, and setDataToView and its helpers spread the JSON reply over the header, product list,
 * refund, express and reject sections. loadData is the single entry for every server call: it
 * picks the endpoint and body by a type code (1 detail, 2 cancel, 3 delete, 4 confirm receipt),
 * and the same code comes back in the callback to route the reply. Buttons follow the server's
 * handleOption flags, and clicks either call loadData again or open other screens with this
 * record's ids.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.OrderDetailListAdapter;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//售后订单详情
public class AfterSaleOrderDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_after_sale)
    LinearLayout llAfterSale;
    @BindView(R.id.rl_contact_locate)
    RelativeLayout rlContactLocate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_address_arrow)
    ImageView ivAddressArrow;
    @BindView(R.id.tv_after_sale_product)
    TextView tvAfterSaleProduct;//售后商品
    @BindView(R.id.tv_return_count)
    TextView tvReturnCount;//退款金额
    @BindView(R.id.tv_after_sale_name)
    TextView tvAfterSaleName;//售后信息
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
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
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.tv_reject_remark)
    TextView tvRejectRemark;
    @BindView(R.id.tv_apply_reason)
    TextView tvApplyReason;
    @BindView(R.id.tv_apply_remark)
    TextView tvApplyRemark;
    @BindView(R.id.image1_btn)
    ImageView image1Btn;
    @BindView(R.id.image2_btn)
    ImageView image2Btn;
    @BindView(R.id.image3_btn)
    ImageView image3Btn;
    @BindView(R.id.tv_check_return_pic)
    TextView tvCheckReturnPic;
    @BindView(R.id.line_reject_reason)
    View lineRejectReason;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.QMUI_RBtn_sqsh)
    QMUIRoundButton QMUIRBtnSqsh;
    @BindView(R.id.QMUI_RBtn_cancel)
    QMUIRoundButton QMUIRBtnCancel;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_number_one)
    TextView tvExpressNumberOne;
    @BindView(R.id.tv_express_number_two)
    TextView tvExpressNumberTwo;
    @BindView(R.id.ll_express_message)
    LinearLayout llExpressMessage;
    @BindView(R.id.line_express_message)
    View lineExpressMessage;
    @BindView(R.id.ll_reject_reason)
    LinearLayout llRejectReason;
    @BindView(R.id.QMUI_RBtn_pay)
    QMUIRoundButton QMUIRBtnPay;
    @BindView(R.id.QMUI_RBtn_delete)
    QMUIRoundButton QMUIRBtnDelete;
    @BindView(R.id.QMUI_RBtn_confirm)
    QMUIRoundButton QMUIRBtnConfirm;
    @BindView(R.id.QMUI_RBtn_reApply)
    QMUIRoundButton QMUIRBtnReApply;
    @BindView(R.id.QMUI_RBtn_ship)
    QMUIRoundButton QMUIRBtnShip;
    @BindView(R.id.tv_checkout_bills)
    TextView tv_checkout_bills;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_return_status)
    LinearLayout llReturnStatus;

    /**
     * Its meaning depends on orderType: when orderType is 0 it is sent as the order's "orderId";
     * otherwise it is sent as "afterId" for the detail request and as "id" for cancel, delete and
     * confirm.
     */
    private int orderId;
    /**
     * Sent as "orderId" in the cancel request, and passed as the order id when re-applying.
     */
    private int id;
    /**
     * 0 means the screen was opened to apply for after-sale, and 1, 2 and 3 load an existing
     * after-sale detail; a missing extra gives -1, which matches none of these.
     */
    private int orderType;
    private String goodsPrice;
    private String after_sale_pay_price;
    private String orderSn;
    private boolean after_sale_type = false;
    /**
     * Set to true by init and initAfterInfo and never set back to false, so once any path turns it
     * on the button bar stays visible.
     */
    private boolean isShow = false;//是否存在取消、删除、重新申请、快递物流按钮。
    private String afterPayPic;//退款证明URL
    /**
     * Filled only from the first bill of each detail response, and appended to without being
     * cleared first.
     */
    private ArrayList<String> picList = new ArrayList<>();//发票图片

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_after_sale_order_detail);
        Intent intent = getIntent();
        // Missing int extras fall back to -1 and missing strings to null; goodsPrice, orderSn and
        // after_sale_pay_price are only forwarded to the payment screen.
        orderId = intent.getIntExtra("orderId", -1);
        id = intent.getIntExtra("id", -1);
        orderType = intent.getIntExtra("orderType", -1);
        goodsPrice = intent.getStringExtra("goodsPrice");
        orderSn = intent.getStringExtra("orderSn");
        after_sale_pay_price = intent.getStringExtra("after_sale_pay_price");


    }

    @Override
    public void initTitle() {
        title.setText("售后详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void init() {
        // Type 1 fetches the detail, and its reply is written into dataList through initList, so
        // the list and adapter set up below must exist by the time the response is handled.
        loadData(1, "加载成功", RequestMethod.POST);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // The apply button is the only button decided locally; setting isShow here keeps the
        // button bar visible even if handleOption later enables nothing.
        if (orderType == 0) {//售后申请
            QMUIRBtnSqsh.setVisibility(View.VISIBLE);
            isShow = true;

        } else {
            QMUIRBtnSqsh.setVisibility(View.GONE);
        }
    }

    private OrderDetailListAdapter adapter;
    private List<JSONObject> dataList;

    @Override
    public void loadData(final int type, String message, RequestMethod method) {
        // For type 1 with an orderType outside 0 to 3, no branch below assigns a path, so the url
        // stays empty and the body carries no fields.
        String url = "";
        JSONObject json = new JSONObject();
        try {
            if (type == 1) {
                if (orderType == 0) {//售后申请查询详情
                    url = "business/after/detail";
                    json.put("orderId", orderId);
                } else if (orderType == 1 || orderType == 2 || orderType == 3) {//售后列表
                    url = "business/after/saleDetail";
                    json.put("afterId", orderId);
                }
            } else if (type == 2) {//取消订单
                // Cancel sends both ids: the field orderId goes out as "id" and the field id goes
                // out as "orderId".
                url = "business/after/cancel";
                json.put("id", orderId);
                json.put("orderId", id);
            } else if (type == 3) {//删除订单
                url = "business/after/deleted";
                json.put("id", orderId);
            } else if (type == 4) {//收货
                url = "business/after/onlineConfirm";
                json.put("id", orderId);
            }


            // The type is handed to BaseCallBack and returns as onSucceed's first argument; that
            // is how one callback tells the detail, cancel, delete and confirm replies apart.
            NetHelper.getInstance().request(this, url, json, method, new BaseCallBack<JSONObject>(type, message) {
                @Override
                public void onSucceed(int type, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();

                    try {
                        // Success means errno equals "200" as text; optString returns an empty
                        // string when errno is absent, which falls through to the error branch.
                        String code = jsonObject.optString("errno");
                        if ("200".equalsIgnoreCase(code)) {
                            if (type == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                setDataToView(data);
                            } else if (type == 2) {
                                ToastUtils.showShort("取消订单成功");
                                finish();
                            } else if (type == 3) {
                                ToastUtils.showShort("删除订单成功");
                                finish();
                            } else if (type == 4) {
                                ToastUtils.showShort("收货成功");
                                finish();
                            }
                            // After the toast and finish, a refresh event is posted so any
                            // subscriber showing the after-sale list reloads it; a type 1 detail
                            // load posts nothing.
                            if (type == 2 || type == 3 || type == 4) {
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.AFTER_SALE_LIST_REFRESH));
                            }
                        } else {
                            // getString throws if errmsg is missing, which lands in the catch
                            // below and shows the generic load-failure toast instead.
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("数据加载失败");
                    }
                }

                @Override
                public void onFailed(int type, Response<JSONObject> response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the reply's data object. afterInfo drives the header, buttons and the refund and
     * reject sections, the aftersale details array fills the product rows, and the first bill
     * supplies the bill date and the invoice pictures.
     */
    private void setDataToView(JSONObject data) throws JSONException {
        String billTime = "";//发票日期
        JSONObject afterInfo = data.optJSONObject("afterInfo");
        // optBoolean yields false when a key is missing, so both the reject and express sections
        // default to hidden.
        boolean isReport = afterInfo.optBoolean("isReport");//是否展示拒绝原因（true展示）
        boolean isShip = afterInfo.optBoolean("isShip");//是否展示物流信息（true展示）
        JSONArray orderList = data.optJSONArray("litemallBusinessAftersaleDetails");
        // businessOrderBills is read as text and parsed again, so an array value is converted back
        // through its string form; an absent key gives an empty string, whose parse throws
        // JSONException up to onSucceed's catch.
        JSONArray jsonArray = new JSONArray(data.optString("businessOrderBills"));
        if (jsonArray.length() != 0) {
            // Only the first bill is used: its name becomes the bill date shown in tvBill, and its
            // picUrl entries feed the invoice preview.
            billTime = jsonArray.optJSONObject(0).optString("name");
            if (jsonArray.getJSONObject(0).optJSONArray("picUrl") != null) {
                for (int i = 0; i < jsonArray.getJSONObject(0).optJSONArray("picUrl").length(); i++) {
                    picList.add(jsonArray.getJSONObject(0).optJSONArray("picUrl").optString(i));
                }
            }
            // The view-invoice link is made visible only when at least one picture URL was
            // collected; otherwise it keeps its layout visibility.
            if (picList.size() != 0) {
                tv_checkout_bills.setVisibility(View.VISIBLE);
            }
        }

        JSONObject expressInfo = data.optJSONObject("expressInfo");

        // The product rows are filled before the info sections, and expressInfo is read into the
        // views only when isShip is true.
        initList(orderList);
        initAfterInfo(afterInfo,billTime);

        if (isShip) {
            llExpressMessage.setVisibility(View.VISIBLE);
            lineExpressMessage.setVisibility(View.VISIBLE);
            initExpressInfo(expressInfo);
        } else {
            llExpressMessage.setVisibility(View.GONE);
            lineExpressMessage.setVisibility(View.GONE);

        }

        if (isReport) {
            llRejectReason.setVisibility(View.VISIBLE);
            lineRejectReason.setVisibility(View.VISIBLE);
        } else {
            llRejectReason.setVisibility(View.GONE);
            lineRejectReason.setVisibility(View.GONE);
        }
    }

    /**
     * Sets each button's visibility from handleOption and copies afterInfo fields into the text
     * views; billTime is written only when non-empty, so otherwise the layout's own text stays.
     */
    private void initAfterInfo(JSONObject afterInfo,String billTime) {
        // When the refund status is off, the whole refund row is hidden and afterPayPic keeps its
        // previous value (null on the first load), which is what the proof preview would then
        // open.
        if (afterInfo.optBoolean("showRefundStatue")) {
            String afterPrice = afterInfo.optString("afterPrice");//退款金额
            afterPayPic = afterInfo.optString("afterPayPic");
            // optString turns a JSON null into the text "null", so both that text and an empty
            // string are skipped; a value such as "12.5" is shown as "¥" followed by
            // Arith.round("12.5", 2).
            if (!afterPrice.equals("null") && !TextUtils.isEmpty(afterPrice)) {
                tvReturnCount.setText("¥" + Arith.round(afterPrice, 2));
            }
        } else {
            llReturnStatus.setVisibility(View.GONE);
        }
        //按钮设置
        JSONObject button = afterInfo.optJSONObject("handleOption");
        // A missing handleOption becomes an empty object, so every optBoolean below returns false
        // and each action button is hidden.
        if (button == null) {
            button = new JSONObject();
        }
        if (button.optBoolean("cancel")) {
            QMUIRBtnCancel.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            QMUIRBtnCancel.setVisibility(View.GONE);
        }
        if (button.optBoolean("delete")) {
            QMUIRBtnDelete.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            QMUIRBtnDelete.setVisibility(View.GONE);
        }
        if (button.optBoolean("confirm")) {
            QMUIRBtnConfirm.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            QMUIRBtnConfirm.setVisibility(View.GONE);
        }
        if (button.optBoolean("reApply")) {
            QMUIRBtnReApply.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            QMUIRBtnReApply.setVisibility(View.GONE);
        }
        if (button.optBoolean("ship")) {
            QMUIRBtnShip.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            QMUIRBtnShip.setVisibility(View.GONE);
        }
        if (button.optBoolean("pay")) {
            QMUIRBtnPay.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            QMUIRBtnPay.setVisibility(View.GONE);
        }
        // Because isShow only ever becomes true, this hides the bar just when neither a
        // handleOption flag nor apply mode turned it on.
        if (!isShow) {//按钮都不存在时
            tvNull.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
        } else {//存在按钮时
            tvNull.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.VISIBLE);

        }

        tvAfterSaleProduct.setText("售后商品");
        tvAfterSaleName.setText("售后信息");
        tvOrderStatus.setText(afterInfo.optString("status"));
        tvContact.setText(afterInfo.optString("consignee"));
        tvPhoneNumber.setText(afterInfo.optString("mobile"));
        tvAddress.setText(afterInfo.optString("address"));
        tvOrderNumber.setText(afterInfo.optString("afterSn"));
        tvCreatTime.setText(afterInfo.optString("addTime"));
        if (!TextUtils.isEmpty(billTime)) {
            tvBill.setText(billTime);
        }
        // The same reason field fills both the reject-reason view and the apply-reason view.
        tvRejectReason.setText(afterInfo.optString("reason"));
        tvRejectRemark.setText(afterInfo.optString("rejectRemark"));
        tvApplyReason.setText(afterInfo.optString("reason"));
        tvApplyRemark.setText(afterInfo.optString("remark"));
        JSONArray picUrl = afterInfo.optJSONArray("picUrl");
        if (picUrl == null) {
            picUrl = new JSONArray();
        }
        // A missing or empty list hides the picture row. Only the first three URLs are shown, one per image
        // view, and any further ones are ignored.
        if (picUrl.length() == 0) {
            llPic.setVisibility(View.GONE);
        }
        for (int i = 0; i < picUrl.length(); i++) {
            if (i == 0) {
                // Each index loads with the shared default options from BaesApplication and a
                // half-size thumbnail first, then makes its image view visible.
                Glide.with(this)
                        .applyDefaultRequestOptions(BaesApplication.options)
                        .load(picUrl.optString(0))
                        .thumbnail(0.5f)
                        .into(image1Btn);
                image1Btn.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                Glide.with(this)
                        .applyDefaultRequestOptions(BaesApplication.options)
                        .load(picUrl.optString(1))
                        .thumbnail(0.5f)
                        .into(image2Btn);
                image2Btn.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                Glide.with(this)
                        .applyDefaultRequestOptions(BaesApplication.options)
                        .load(picUrl.optString(2))
                        .thumbnail(0.5f)
                        .into(image3Btn);
                image3Btn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initExpressInfo(JSONObject expressInfo) {

        // The three values are copied as text, and optString gives an empty string for any missing
        // key; eBusinessID fills the second number row.
        tvExpressCompany.setText(expressInfo.optString("shipperName"));
        tvExpressNumberOne.setText(expressInfo.optString("logisticCode"));
        tvExpressNumberTwo.setText(expressInfo.optString("eBusinessID"));
    }

    private void initList(JSONArray jsonArray) throws JSONException {
        // Rows are appended to the existing dataList rather than replacing it, and the adapter is
        // then told the whole data set changed.
        int orderListLong = jsonArray.length();
        for (int i = 0; i < orderListLong; i++) {
            dataList.add(jsonArray.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.QMUI_RBtn_cancel, R.id.QMUI_RBtn_confirm, R.id.QMUI_RBtn_delete, R.id.QMUI_RBtn_pay, R.id.QMUI_RBtn_ship,
            R.id.QMUI_RBtn_reApply, R.id.QMUI_RBtn_sqsh, R.id.tv_checkout_bills, R.id.tv_check_return_pic})
    public void onViewClicked(View view) {
        // Cancel and delete ask for confirmation first, while confirm receipt sends its request at
        // once with no dialog.
        switch (view.getId()) {
            case R.id.QMUI_RBtn_sqsh://申请售后
                Intent intent0 = new Intent(this, AfterSaleGoodsActivity.class);
                intent0.putExtra("orderId", orderId);
                startActivity(intent0);
                break;
            case R.id.QMUI_RBtn_cancel://取消
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setMessage("确定要取消吗？").setTitle("提示").setPositive("确定").setNegtive("取消").setSingle(false)
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Type 2 goes out as POST; on success the callback shows a toast,
                                // finishes the screen and posts the list refresh event.
                                loadData(2, "", RequestMethod.POST);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();

                            }
                        }).show();
                break;
            case R.id.QMUI_RBtn_delete://删除
                final CustomDialog dialog2 = new CustomDialog(this);
                dialog2.setMessage("确定要删除吗？").setTitle("提示").setPositive("确定").setNegtive("取消").setSingle(false)
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog2.dismiss();
                                // Delete is sent as GET, unlike cancel and confirm, which use
                                // POST.
                                loadData(3, "", RequestMethod.GET);


                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog2.dismiss();

                            }
                        }).show();

                break;
            case R.id.QMUI_RBtn_confirm://确认收货
                loadData(4, "", RequestMethod.POST);
                break;
            case R.id.QMUI_RBtn_pay://支付尾款
                // Opens the payment screen in after-sale mode, with is_after_sale_pay true and
                // stateType 6; the prices and order number from the launching intent are passed
                // through unchanged.
                Intent intent = new Intent(this, PayWayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("is_after_sale_pay", true);
                intent.putExtra("goodsPrice", goodsPrice);
                intent.putExtra("after_sale_pay_price", after_sale_pay_price);
                intent.putExtra("stateType", 6);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                break;
            case R.id.QMUI_RBtn_ship://填写物流
                Intent intent2 = new Intent(this, FillInLogisticsActivity.class);
                intent2.putExtra("orderId", orderId);
                startActivity(intent2);
                break;
            case R.id.QMUI_RBtn_reApply://重新申请
                Intent intent3 = new Intent(this, AfterSaleGoodsActivity.class);
                // Re-apply passes the field id as orderId, whereas the apply button above passes
                // the field orderId.
                intent3.putExtra("orderId", id);
                startActivity(intent3);
                break;
            case R.id.tv_check_return_pic://退款证明
                List<LocalMedia> medias = new ArrayList<>();
                // The refund proof is previewed as a single image at position 0, using the URL
                // saved by initAfterInfo.
                medias.add(new LocalMedia(afterPayPic, 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                PictureSelector.create(AfterSaleOrderDetailActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(0, medias);

                break;
            case R.id.tv_checkout_bills://查看发票
                List<LocalMedia> medias2 = new ArrayList<>();
                // Each collected invoice URL becomes one preview item, and the preview opens at
                // the first one.
                for (int i = 0; i < picList.size(); i++) {
                    medias2.add(new LocalMedia(picList.get(i), 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                }
                PictureSelector.create(AfterSaleOrderDetailActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(0, medias2);

                break;

        }
    }
}
