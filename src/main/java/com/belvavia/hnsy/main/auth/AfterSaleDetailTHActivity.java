/*
 * Shows the detail of one return-type after-sale record. The activity reads an id and a
 * request-method flag from the launching intent and fetches the record from the detail endpoint in
 * init. It then fills its bound views from the reply. loadData stores the reply's data object in
 * my_data, and setDataToView splits it into the after-sale block, the optional express block and
 * the goods array that feeds the RecyclerView adapter. Later clicks read my_data again to preview
 * proof images, show the quality-inspection dialog built during parsing, or expand the goods list.
 * The activity is registered on EventBus from setContent until onDestroy, and finishes when an
 * After_sale_pay_back event arrives.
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
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.After_sale_pay_back;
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

/**
 * Bound fields below are assigned by AfterSaleDetailTHActivity_ViewBinding, which also routes
 * clicks on the three clickable views to onViewClicked.
 */
public class AfterSaleDetailTHActivity extends BaseActivity {

    @BindView(R.id.ll_list_toggole)
    LinearLayout llListToggole;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.expand_view)
    UMExpandLayout expandView;
    @BindView(R.id.line_list)
    View lineList;
    @BindView(R.id.tv_alreay_pay_pledge_price)
    TextView tvAlreayPayPledgePrice;
    @BindView(R.id.tv_return_goods_price)
    TextView tvReturnGoodsPrice;
    @BindView(R.id.tv_return_goods_count)
    TextView tvReturnGoodsCount;
    @BindView(R.id.tv_exam_remark)
    TextView tvExamRemark;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_already_order_number)
    TextView tvAlreadyOrderNumber;
    @BindView(R.id.tv_return_goods_number)
    TextView tvReturnGoodsNumber;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.tv_return_goods_price_two)
    TextView tvReturnGoodsPriceTwo;
    @BindView(R.id.tv_apply_remark)
    TextView tvApplyRemark;
    @BindView(R.id.tv_apply_proof)
    TextView tvApplyProof;
    @BindView(R.id.tv_checkout_apply_proof)
    TextView tvCheckoutApplyProof;
    @BindView(R.id.ll_bill_message)
    LinearLayout llBillMessage;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_number_one)
    TextView tvExpressNumberOne;
    @BindView(R.id.tv_express_send_time)
    TextView tvExpressSendTime;
    @BindView(R.id.ll_buyer_express_info)
    LinearLayout llBuyerExpressInfo;
    @BindView(R.id.ll_exam_remark)
    LinearLayout ll_exam_remark;
    @BindView(R.id.tv_quality_content)
    TextView tv_quality_content;
    @BindView(R.id.tv_quality_price)
    TextView tv_quality_price;
    @BindView(R.id.tv_quality_goods_number)
    TextView tv_quality_goods_number;
    @BindView(R.id.tv_checkout_quality_test_content)
    TextView tvCheckoutQualityTestContent;
    @BindView(R.id.ll_quality_test_content)
    LinearLayout llQualityTestContent;
    /**
     * Goods rows taken from the reply's litemallBusinessAftersaleDetails array; the adapter holds
     * this same list, so appended rows appear once notifyDataSetChanged runs.
     */
    private List<JSONObject> dataList;
    private Animation rotate;
    private OrderDetailListAfterSaleAdapter adapter;
    /**
     * After-sale id from the intent extra orderId, -1 when the extra is absent; sent as afterId in
     * the detail request.
     */
    private int orderId;
    /**
     * Arrow state handed to RotateUtils.rotateArrow and flipped on each toggle click.
     */
    private boolean isShow = false;
    /**
     * True until the first toggle click, which refreshes the adapter and re-measures the expand
     * layout instead of calling toggleExpand.
     */
    private boolean isFirst = true;
    /**
     * Created only when the reply has a nonzero qualityNumber and non-empty qualityContent; shown
     * by the quality-content click.
     */
    private RichTextDialog dialog;
    //为true时用GET请求，否则用POST
    private boolean is_YD = false;
    //请求到的数据
    private JSONObject my_data = new JSONObject();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale_detail_th);
        // Registration lets onGetMessage receive After_sale_pay_back events; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        is_YD = intent.getBooleanExtra("is_YD", false);
    }

    //收到售后支付回调后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back data) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitle() {
        title.setText("退货详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // A linear interpolator gives the rotate animation a constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // Both branches request the same detail and differ only in HTTP method; t = 1 selects the
        // detail endpoint inside loadData.
        if (is_YD) {
            loadData(1, "加载成功", RequestMethod.GET);
        } else {
            loadData(1, "加载成功", RequestMethod.POST);
        }
        // The request is issued before dataList exists, but only the reply handler appends to
        // dataList through initList, so the list must be created before that handler runs.
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAfterSaleAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(final int t, final String msg, final RequestMethod method) {
        // Only t == 1 fills the body and URL; any other t sends an empty JSON body to an empty
        // URL.
        JSONObject jsonObject = new JSONObject();
        try {
            String url = "";
            if (t == 1) {
                jsonObject.put("afterId", orderId);
                url = "business/after/saleDetail";
            }
            // t is handed to BaseCallBack and comes back as what, which is why only what == 1
            // replies are parsed below.
            NetHelper.getInstance().request(this, url, jsonObject, method, new BaseCallBack<JSONObject>(t, msg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject data = response.get();
                    try {
                        // optString turns a numeric 200 or the string "200" into the same text, so
                        // either form passes; any other errno shows errmsg as a toast.
                        if ("200".equalsIgnoreCase(data.optString("errno"))) {
                            if (what == 1) {
                                JSONObject ob = data.getJSONObject("data");
                                // Cached before rendering because initExpressInfo and the
                                // proof-image click both read my_data.
                                my_data = ob;
                                setDataToView(ob);
                            }
                        } else {
                            ToastUtils.showShort(data.getString("errmsg"));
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
     * Renders in three steps: after-sale fields, express fields or a hidden express block, then
     * the goods rows.
     */
    private void setDataToView(JSONObject jsonObject) throws JSONException {
        JSONObject afterInfo = jsonObject.optJSONObject("afterInfo");
        initAfterInfo(afterInfo);

        // has() alone would accept an explicit JSON null, so optJSONObject must also return a
        // non-null object before the block is shown.
        if (jsonObject.has("expressInfo") && jsonObject.optJSONObject("expressInfo") != null) {
            JSONObject expressInfo = jsonObject.optJSONObject("expressInfo");
            initExpressInfo(expressInfo);
        } else {
            llBuyerExpressInfo.setVisibility(View.GONE);
        }

        // initList only fills dataList; the list on screen refreshes on the first toggle click.
        JSONArray goodsInfo = jsonObject.optJSONArray("litemallBusinessAftersaleDetails");
        initList(goodsInfo);
    }

    /**
     * Maps afterInfo fields to text views; money values go through Arith.round with two places and
     * a ¥ prefix.
     */
    private void initAfterInfo(JSONObject jsonObject) {
        //状态
        String status = jsonObject.optString("status");
        ViewUtils.setText(tvOrderStatus, status);
        //货款票物（商品货款）
        String goodsPrice = jsonObject.optString("goodsPrice");
        tvAlreayPayPledgePrice.setText("¥" + Arith.round(goodsPrice, 2));
        //货款票物（退款金额）
        String afterPrice = jsonObject.optString("afterPrice");
        tvReturnGoodsPrice.setText("¥" + Arith.round(afterPrice, 2));
        //货款票物（退货数量）
        String rejectNumber = jsonObject.optString("number");
        tvReturnGoodsCount.setText(rejectNumber);
        //货款票物（审核说明）
        String rejectRemark = jsonObject.optString("rejectRemark");
        ViewUtils.setText(tvExamRemark, rejectRemark);
        //订单信息（售后类型 退货）
        tvOrderType.setText("退货");
        //订单信息（已关联订单号）
        String orderSn = jsonObject.optString("orderSn");
        ViewUtils.setText(tvAlreadyOrderNumber, orderSn);
        //订单信息（售后单号）
        String afterSn = jsonObject.optString("afterSn");
        ViewUtils.setText(tvReturnGoodsNumber, afterSn);
        //订单信息（創建時間）
        String addTime = jsonObject.optString("addTime");
        ViewUtils.setText(tvCreatTime, addTime);
        //單錄信息（退貨金額）
        String totalPrice = jsonObject.optString("totalPrice");
        tvReturnGoodsPriceTwo.setText("¥" + Arith.round(totalPrice, 2));
        //單錄信息（申請說明）
        String remark = jsonObject.optString("remark");
        ViewUtils.setText(tvApplyRemark, remark);
        //單錄信息（申請憑證）
        JSONArray picUrl = jsonObject.optJSONArray("picUrl");
        // A missing or empty picUrl array shows 无 and leaves the preview link's visibility
        // unchanged; otherwise the link is shown so onViewClicked can open the images.
        if (picUrl == null || picUrl.length() == 0) {
            tvApplyProof.setText("无");
        } else {
            tvCheckoutApplyProof.setVisibility(View.VISIBLE);
            tvApplyProof.setText("已上传");
        }
        //质检信息
        int qualityNumber = jsonObject.optInt("qualityNumber");
        if (qualityNumber != 0) {
            String qualityContent = jsonObject.optString("qualityContent");
            String content = "已上传";
            // optString turns a JSON null into the text "null", so that literal is handled like an
            // empty value.
            if (qualityContent.equals("null") || TextUtils.isEmpty(qualityContent)) {
                content = "无";
            } else {
                //富文本框处理
                dialog = new RichTextDialog(AfterSaleDetailTHActivity.this, qualityContent);
                dialog.setTitle("质检内容").setOnClickBottomListener(new RichTextDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
                tvCheckoutQualityTestContent.setVisibility(View.VISIBLE);
            }
            tv_quality_content.setText(content);
            tv_quality_price.setText("质检价格：¥" + Arith.round(jsonObject.optString("qualityPrice"), 2));
            // The count is read again as text here, while the branch test above used optInt.
            tv_quality_goods_number.setText("质检数量：" + jsonObject.optString("qualityNumber"));
        } else {
            llQualityTestContent.setVisibility(View.GONE);
            tv_quality_goods_number.setVisibility(View.GONE);
            tv_quality_price.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the array elements in order; dataList is never cleared, so each call adds rows after
     * any already present.
     */
    private void initList(JSONArray goodsInfo) throws JSONException {
        for (int i = 0, size = goodsInfo.length(); i < size; i++) {
            dataList.add(goodsInfo.getJSONObject(i));
        }
    }

    /**
     * Shipper name and tracking code come from expressInfo, but the send time is read from the
     * top-level reply in my_data, which loadData sets before rendering.
     */
    private void initExpressInfo(JSONObject jsonObject) {
        ViewUtils.setText(tvExpressCompany, jsonObject.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberOne, jsonObject.optString("logisticCode"));
        ViewUtils.setText(tvExpressSendTime, my_data.optString("shipTime"));
    }

    @OnClick({R.id.ll_list_toggole, R.id.tv_checkout_apply_proof, R.id.tv_checkout_quality_test_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_list_toggole:
                // First click: the adapter picks up rows added since it was created and the expand
                // layout re-measures its content; later clicks only toggle.
                if (isFirst) {
                    adapter.notifyDataSetChanged();
                    expandView.reSetViewDimensions();
                    isFirst = false;
                    // The arrow rotates from the current isShow and the flag flips afterwards, so
                    // successive clicks pass false, true, false and keep arrow and flag in step.
                    RotateUtils.rotateArrow(ivToggle, isShow);
                    isShow = !isShow;
                } else {
                    expandView.toggleExpand();
                    RotateUtils.rotateArrow(ivToggle, isShow);
                    isShow = !isShow;
                }
                break;
            case R.id.tv_checkout_apply_proof://申请凭证
                // Each picUrl entry becomes an image LocalMedia, and the external preview opens at
                // index 0 over the whole list.
                List<LocalMedia> fileList = new ArrayList<>();
                JSONObject afterInfo = my_data.optJSONObject("afterInfo");
                JSONArray picUrl = afterInfo.optJSONArray("picUrl");
                for (int i = 0; i < picUrl.length(); i++) {
                    fileList.add(new LocalMedia(picUrl.optString(i),
                            0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
                }
                PictureSelector.create(AfterSaleDetailTHActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, fileList);
                break;
            case R.id.tv_checkout_quality_test_content://质检内容 对话框
                // dialog is assigned only in initAfterInfo's quality branch, the same branch that
                // makes this view visible.
                dialog.show();
                break;
        }
    }
}
