/*
 * Shows the details of one exchange request. It reads an id and a flag from the launching Intent
 * and fetches the record from the server. It then fills the screen with the status, prices, proof
 * pictures, quality check, buyer and seller shipping, and two goods lists. The fetched data object
 * is kept in my_data, so the express helpers and the click handlers can read fields from it later.
 * The first tap on a list header refreshes that list's adapter and re-measures its expandable
 * container; later taps only toggle it. The activity closes itself when an After_sale_pay_back
 * event is posted on the EventBus.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.OrderDetailListAfterSaleAdapter;
import com.belvavia.hnsy.adapter.TraceListAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.After_sale_pay_back;
import com.belvavia.hnsy.bean.Trace;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.RotateUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.belvavia.hnsy.views.RichTextDialog;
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

public class AfterSaleDetailHHActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_toggle_apply)
    ImageView ivToggleApply;
    @BindView(R.id.recycler_view_apply)
    RecyclerView recyclerViewApply;
    @BindView(R.id.expand_view_apply)
    UMExpandLayout expandViewApply;
    @BindView(R.id.ll_list_toggole_apply)
    LinearLayout llListToggoleApply;
    @BindView(R.id.line_list)
    View lineList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.expand_view_select)
    UMExpandLayout expandViewSelect;
    @BindView(R.id.ll_list_toggole_select)
    LinearLayout llListToggoleSelect;
    @BindView(R.id.iv_toggle_select)
    ImageView ivToggleSelect;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_exam_remark)
    TextView tvExamRemark;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_already_order_number)
    TextView tvAlreadyOrderNumber;
    @BindView(R.id.tv_change_goods_number)
    TextView tvChangeGoodsNumber;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.ll_bill_message)
    LinearLayout llBillMessage;
    @BindView(R.id.tv_apply_change_goods_total_price)
    TextView tvApplyChangeGoodsTotalPrice;
    @BindView(R.id.tv_select_change_goods_total_price)
    TextView tvSelectChangeGoodsTotalPrice;
    @BindView(R.id.ll_fix_price)
    LinearLayout ll_fix_price;
    @BindView(R.id.tv_return_proof)
    TextView tvReturnProof;
    @BindView(R.id.tv_checkout_return_proof)
    TextView tvCheckoutReturnProof;
    @BindView(R.id.tv_differ_proof)
    TextView tvDifferProof;
    @BindView(R.id.tv_checkout_differ_proof)
    TextView tvCheckoutDifferProof;
    @BindView(R.id.tv_change_goods_count)
    TextView tvChangeGoodsCount;
    @BindView(R.id.tv_quality_content)
    TextView tv_quality_content;
    @BindView(R.id.tv_apply_remark)
    TextView tvApplyRemark;
    @BindView(R.id.tv_apply_proof)
    TextView tvApplyProof;
    @BindView(R.id.ll_exam_remark)
    LinearLayout ll_exam_remark;
    @BindView(R.id.ll_quality_test_content)
    LinearLayout llQualityTestContent;
    @BindView(R.id.tv_checkout_quality_test_content)
    TextView tvCheckoutQualityTestContent;
    @BindView(R.id.tv_checkout_apply_proof)
    TextView tvCheckoutApplyProof;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tv_quality_price)
    TextView tv_quality_price;
    @BindView(R.id.tv_quality_goods_number)
    TextView tv_quality_goods_number;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_number_one)
    TextView tvExpressNumberOne;
    @BindView(R.id.tv_express_send_time)
    TextView tvExpressSendTime;
    @BindView(R.id.ll_buyer_express_info)
    LinearLayout llBuyerExpressInfo;
    @BindView(R.id.tv_fix_price)
    TextView tvFixPrice;

    //货主
    @BindView(R.id.tv_express_company_seller)
    TextView tvExpressCompanySeller;
    @BindView(R.id.tv_express_number_seller)
    TextView tvExpressNumberSeller;
    @BindView(R.id.tv_express_send_seller)
    TextView tvExpressSendSeller;
    @BindView(R.id.tv_express_status_seller)
    TextView tvExpressStatusSeller;
    @BindView(R.id.rvTrace)
    RecyclerView rvTrace;
    @BindView(R.id.ll_seller_express_info)
    LinearLayout ll_seller_express_info;


    /**
     * adapter is backed by dataList and shown in recyclerViewApply (applied goods); adapter2 is
     * backed by dataList2 and shown in recyclerView (selected goods).
     */
    private OrderDetailListAfterSaleAdapter adapter, adapter2;
    private List<JSONObject> dataList, dataList2;
    /**
     * Current arrow state of each list header. It is passed to RotateUtils.rotateArrow before
     * being flipped on every tap.
     */
    private boolean isShow = false, isShow_select = false;
    /**
     * True until the matching header is tapped once. The first tap takes a different path from
     * later taps; see onViewClicked.
     */
    private boolean isFirst = true, isFirst_select = true;

    /**
     * Created only when the quality count is non-zero and quality content exists; the
     * quality-content view button shows it.
     */
    private RichTextDialog dialog;

    /**
     * Read from the "orderId" extra, defaulting to -1 when absent, and sent unchanged as "afterId"
     * in the detail request.
     */
    private int orderId;

    /**
     * Only chooses the HTTP method of the detail request: GET when true, POST otherwise.
     */
    private boolean is_YD = false;

    private Animation rotate;


    /**
     * Starts as an empty object and is replaced by the response's "data" object on a successful
     * load.
     */
    private JSONObject my_data = new JSONObject();


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale_detail_hh);
        // Registered here and unregistered in onDestroy, so the bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        is_YD = intent.getBooleanExtra("is_YD", false);

    }

    /**
     * Delivered on the main thread. Any After_sale_pay_back event closes this screen, whatever its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitle() {
        title.setText("换货详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {

        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();//设置为线性渐变器
        rotate.setInterpolator(lin);
        // Both branches send the same request id, message and body; only the method differs.
        if (is_YD) {
            loadData(1, "加载成功", RequestMethod.GET);
        } else {
            loadData(1, "加载成功", RequestMethod.POST);
        }
        // These list instances are handed to the adapters below, and initList/initList2 append
        // into these same objects. Replacing a list would detach it from its adapter.
        dataList = new ArrayList<>();
        dataList2 = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewApply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new OrderDetailListAfterSaleAdapter(dataList);
        adapter2 = new OrderDetailListAfterSaleAdapter(dataList2);
        // Note the crossing: adapter goes to recyclerViewApply and adapter2 goes to recyclerView.
        recyclerViewApply.setAdapter(adapter);
        recyclerView.setAdapter(adapter2);

    }


    @Override
    public void loadData(int what, String msg, RequestMethod requestMethod) {
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            switch (what) {
                case 1:
                    jsonObject.put("afterId", orderId);
                    url = "business/after/saleDetail";
                    break;
            }
            NetHelper.getInstance().request(AfterSaleDetailHHActivity.this,
                    url, jsonObject, requestMethod, new BaseCallBack<JSONObject>(what, msg) {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            JSONObject object = response.get();
                            try {
                                // errno is read with optString, so both a numeric 200 and the
                                // string "200" become "200" and match. Any other code shows errmsg
                                // as a toast.
                                if ("200".equalsIgnoreCase(object.optString("errno"))) {
                                    switch (what) {
                                        case 1:
                                            JSONObject data = object.getJSONObject("data");
                                            // Stored before rendering, because initExpressInfo and
                                            // initBusinessExpressInfo read the ship times from
                                            // my_data rather than from their own argument.
                                            my_data = data;
                                            setDataToView(data);
                                            break;
                                    }
                                } else {
                                    // getString throws JSONException when errmsg is missing; the
                                    // catch below only logs it.
                                    ToastUtils.showShort(object.getString("errmsg"));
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
     * Each express block is filled only when its key holds a JSON object. A missing key, or one
     * holding JSON null or a non-object, hides the block instead.
     */
    private void setDataToView(JSONObject response) throws JSONException {
        if (response.has("expressInfo") && response.optJSONObject("expressInfo") != null) {
            initExpressInfo(response.optJSONObject("expressInfo"));
        } else {
            llBuyerExpressInfo.setVisibility(View.GONE);
        }
        if (response.has("businessExpressInfo") && response.optJSONObject("businessExpressInfo") != null) {
            initBusinessExpressInfo(response.optJSONObject("businessExpressInfo"));
        } else {
            ll_seller_express_info.setVisibility(View.GONE);
        }
        // afterInfo and the applied-goods list are always rendered. The selected-goods list and
        // its header appear only when that array has at least one entry.
        initAfterInfo(response.optJSONObject("afterInfo"));


        // A JSONException thrown while copying rows leaves the selected-goods section unprocessed;
        // the exception ends up in onSucceed's catch.
        initList(response.optJSONArray("litemallBusinessAftersaleDetails"));

        if (response.optJSONArray("litemallBusinessAftersaleDetailList").length() > 0) {
            llListToggoleSelect.setVisibility(View.VISIBLE);
            expandViewSelect.setVisibility(View.VISIBLE);
            initList2(response.optJSONArray("litemallBusinessAftersaleDetailList"));
        } else {
            llListToggoleSelect.setVisibility(View.GONE);
            expandViewSelect.setVisibility(View.GONE);
        }

    }

    /**
     * The courier name and tracking number come from the express object, but the ship time comes
     * from the top-level businessShipTime in my_data.
     */
    private void initBusinessExpressInfo(JSONObject jsonObject) {
        ViewUtils.setText(tvExpressCompanySeller, jsonObject.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberSeller, jsonObject.optString("logisticCode"));
        ViewUtils.setText(tvExpressSendSeller, my_data.optString("businessShipTime"));
        JSONArray traces = jsonObject.optJSONArray("traces");
        // With no traces, only the status text is shown; otherwise the status text is hidden and
        // the trace list is shown.
        if (traces == null || traces.length() == 0) {
            tvExpressStatusSeller.setVisibility(View.VISIBLE);
            rvTrace.setVisibility(View.GONE);
        } else {
            tvExpressStatusSeller.setVisibility(View.GONE);
            rvTrace.setVisibility(View.VISIBLE);
            List<Trace> lists = new ArrayList<>();
            int length = traces.length();
            for (int i = 0; i < length; i++) {
                // Each trace entry becomes one Trace, built from its acceptTime and acceptStation,
                // in array order.
                lists.add(new Trace(traces.optJSONObject(i).optString("acceptTime"),
                        traces.optJSONObject(i).optString("acceptStation")));
            }
            // A new adapter and layout manager are attached on every call, so a later reload
            // replaces the earlier trace list rather than adding to it.
            TraceListAdapter adapter = new TraceListAdapter(this, lists);
            rvTrace.setLayoutManager(new LinearLayoutManager(this));
            rvTrace.setAdapter(adapter);
        }
    }

    /**
     * As with the seller block, the ship time here is read from the top-level shipTime in my_data.
     */
    private void initExpressInfo(JSONObject jsonObject) {
        ViewUtils.setText(tvExpressCompany, jsonObject.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberOne, jsonObject.optString("logisticCode"));
        ViewUtils.setText(tvExpressSendTime, my_data.optString("shipTime"));
    }

    private void initAfterInfo(JSONObject afterInfo) {
        ViewUtils.setText(tvOrderStatus, afterInfo.optString("status"));
        // totalPrice is shown twice: here with a "¥" prefix and again at tvGoodsTotalPrice without
        // one, both rounded to 2 decimals.
        tvApplyChangeGoodsTotalPrice.setText("¥" + Arith.round(afterInfo.optString("totalPrice"), 2));
        tvSelectChangeGoodsTotalPrice.setText("¥" + Arith.round(afterInfo.optString("goodsPrice"), 2));
        // The difference row is hidden only when afterPrice parses to zero. For example, 0 or
        // "0.00" hide it, while 12.5 shows "¥" plus the rounded value.
        if (afterInfo.optDouble("afterPrice") == 0) {
            ll_fix_price.setVisibility(View.GONE);
        } else {
            ll_fix_price.setVisibility(View.VISIBLE);
            tvFixPrice.setText("¥" + Arith.round(afterInfo.optString("afterPrice"), 2));
        }

        String pay_pic = afterInfo.optString("businessAfterPayPic");
        // Android's org.json optString returns the text "null" for a JSON null, so both that text
        // and an empty string count as no picture.
        if (TextUtils.isEmpty(pay_pic) || pay_pic.equals("null")) {
            tvReturnProof.setText("无");
        } else {
            // The view button is made visible only when a picture exists; clicking it previews the
            // URL read from my_data.
            tvCheckoutReturnProof.setVisibility(View.VISIBLE);
            tvReturnProof.setText("已退款");
        }

        String pic_url = afterInfo.optString("afterPayPic");
        if (TextUtils.isEmpty(pic_url) || pic_url.equals("null")) {
            tvDifferProof.setText("无");
        } else {
            tvCheckoutDifferProof.setVisibility(View.VISIBLE);
            tvDifferProof.setText("已补差价");
        }

        tvChangeGoodsCount.setText(afterInfo.optString("number"));
        ViewUtils.setText(tvExamRemark, afterInfo.optString("rejectRemark"));
        tvOrderType.setText("调换货");
        ViewUtils.setText(tvAlreadyOrderNumber, afterInfo.optString("orderSn"));
        ViewUtils.setText(tvChangeGoodsNumber, afterInfo.optString("afterSn"));
        ViewUtils.setText(tvCreatTime, afterInfo.optString("addTime"));
        tvGoodsTotalPrice.setText(Arith.round(afterInfo.optString("totalPrice"), 2));


        ViewUtils.setText(tvApplyRemark, afterInfo.optString("remark"));


        // A missing or empty picUrl array shows "无". Otherwise the view button appears, and
        // clicking it previews every entry of the array.
        JSONArray array = afterInfo.optJSONArray("picUrl");
        if (array == null || array.length() == 0) {
            tvApplyProof.setText("无");
        } else {
            tvCheckoutApplyProof.setVisibility(View.VISIBLE);
            tvApplyProof.setText("已上传");
        }

        // optInt yields 0 when qualityNumber is missing, so a missing value hides the quality
        // block just like an explicit 0.
        if (afterInfo.optInt("qualityNumber") != 0) {
            String text = afterInfo.optString("qualityContent");
            if (text.equals("null") || TextUtils.isEmpty(text)) {
                tv_quality_content.setText("无");
            } else {
                // The dialog's negative button only dismisses it. The dialog is kept in the field
                // so the view button can show it later.
                dialog = new RichTextDialog(this, text);
                dialog.setTitle("质检内容")
                        .setOnClickBottomListener(new RichTextDialog.OnClickBottomListener() {
                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        });
                tv_quality_content.setText("已上传");
                tvCheckoutQualityTestContent.setVisibility(View.VISIBLE);
            }

            // The label prefixes are built into the text here, unlike the other price fields,
            // which carry only "¥".
            tv_quality_price.setText("质检价格：¥" + Arith.round(afterInfo.optString("qualityPrice"), 2));
            tv_quality_goods_number.setText("质检数量：" + afterInfo.optString("qualityNumber"));
        } else {
            llQualityTestContent.setVisibility(View.GONE);
            tv_quality_goods_number.setVisibility(View.GONE);
            tv_quality_price.setVisibility(View.GONE);
        }

    }

    /**
     * Rows go into the field dataList, which backs the applied-goods adapter.
     */
    private void initList(JSONArray afterDetailArray) throws JSONException {
        // getJSONObject throws if an element is not an object, and the exception propagates to the
        // caller. Rows are appended without notifying the adapter; the first header tap does that.
        int length = afterDetailArray.length();
        for (int i = 0; i < length; i++) {
            dataList.add(afterDetailArray.getJSONObject(i));
        }
    }

    /**
     * The parameter shadows the field of the same name, so this.dataList2 is needed to append to
     * the list that backs adapter2.
     */
    private void initList2(JSONArray dataList2) throws JSONException {
        int length = dataList2.length();
        for (int i = 0; i < length; i++) {
            // No adapter notification happens here either; it is deferred to the first tap on the
            // selected-goods header.
            this.dataList2.add(dataList2.getJSONObject(i));
        }
    }


    @OnClick({R.id.ll_list_toggole_apply, R.id.ll_list_toggole_select, R.id.tv_checkout_quality_test_content,
            R.id.tv_checkout_return_proof, R.id.tv_checkout_differ_proof, R.id.tv_checkout_apply_proof})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_checkout_return_proof:
                List<LocalMedia> listSS = new ArrayList<>();
                // Previews a single image at index 0, typed as image/jpeg, using the stored
                // businessAfterPayPic URL.
                listSS.add(new LocalMedia(my_data.optJSONObject("afterInfo").optString("businessAfterPayPic"),
                        0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).
                        openExternalPreview(0, listSS);
                break;

            case R.id.tv_checkout_differ_proof:
                List<LocalMedia> listGG = new ArrayList<>();
                listGG.add(new LocalMedia(my_data.optJSONObject("afterInfo").optString("afterPayPic"),
                        0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).
                        openExternalPreview(0, listGG);
                break;

            case R.id.tv_checkout_quality_test_content:
                // This view is made visible only in the branch that also creates dialog.
                dialog.show();
                break;

            case R.id.tv_checkout_apply_proof:
                List<LocalMedia> listCC = new ArrayList<>();
                JSONArray array = my_data.optJSONObject("afterInfo").optJSONArray("picUrl");
                // Every picUrl entry becomes one preview item, in array order, and the preview
                // opens at the first one.
                for (int k = 0; k < array.length(); k++) {
                    listCC.add(new LocalMedia(array.optString(k),
                            0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                }
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).
                        openExternalPreview(0, listCC);
                break;

            case R.id.ll_list_toggole_apply:
                // The first tap notifies the adapter of the rows added by initList and re-measures
                // the container; later taps only toggle it. The arrow is rotated using the old
                // flag, and then the flag flips, e.g. false is passed and isShow becomes true.
                if (isFirst) {
                    adapter.notifyDataSetChanged();
                    expandViewApply.reSetViewDimensions();
                    isFirst = false;
                    RotateUtils.rotateArrow(ivToggleApply, isShow);
                    isShow = !isShow;
                } else {
                    expandViewApply.toggleExpand();
                    RotateUtils.rotateArrow(ivToggleApply, isShow);
                    isShow = !isShow;
                }
                break;
            case R.id.ll_list_toggole_select:
                // Same two-step handling as the applied list, using adapter2, expandViewSelect and
                // the _select flags.
                if (isFirst_select) {
                    adapter2.notifyDataSetChanged();
                    expandViewSelect.reSetViewDimensions();
                    isFirst_select = false;
                    RotateUtils.rotateArrow(ivToggleSelect, isShow_select);
                    isShow_select = !isShow_select;
                } else {
                    expandViewSelect.toggleExpand();
                    RotateUtils.rotateArrow(ivToggleSelect, isShow_select);
                    isShow_select = !isShow_select;
                }
                break;
        }
    }

}
