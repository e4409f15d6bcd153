/*
 * Shows the details of one repair-type after-sale record, fetched by id from the
 * business/after/saleDetail endpoint. setContent reads the record id and the is_YD flag from the
 * launching Intent and registers on the EventBus. init then starts the request, using GET when
 * is_YD is set and POST otherwise, and sets up the item list. A successful response is kept in
 * my_data and spread over the views by setDataToView, which fills the summary, the buyer and
 * seller shipping sections and then the item rows. The click handlers later read my_data and the
 * dialog built during that pass, so they depend on a response having arrived first.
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

public class AfterSaleDetailFXActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.ll_list_toggole)
    LinearLayout llListToggole;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.expand_view)
    UMExpandLayout expandView;
    @BindView(R.id.line_list)
    View lineList;
    /**
     * Wraps dataList; both are created together in init.
     */
    private OrderDetailListAfterSaleAdapter adapter;
    /**
     * Item rows taken from litemallBusinessAftersaleDetails. initList appends to this list without
     * notifying the adapter, so the rows appear on the first toggle click.
     */
    private List<JSONObject> dataList;
    /**
     * Sent to the server as afterId; it is -1 when the Intent carries no "orderId" extra.
     */
    private int orderId;
    /**
     * Current arrow state handed to RotateUtils.rotateArrow; it starts false and flips after every
     * toggle click.
     */
    private boolean isShow = false;
    /**
     * Stays true until the first toggle click, which refreshes the adapter and re-measures
     * expandView instead of toggling it.
     */
    private boolean isFirst = true;
    private Animation rotate;
    @BindView(R.id.tv_alreay_pay_pledge_price)
    TextView tvAlreayPayPledgePrice;
    @BindView(R.id.tv_fix_price)
    TextView tvFixPrice;
    @BindView(R.id.tv_fix_goods_count)
    TextView tvFixGoodsCount;
    @BindView(R.id.tv_exam_remark)
    TextView tvExamRemark;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_already_order_number)
    TextView tvAlreadyOrderNumber;
    @BindView(R.id.tv_fix_goods_number)
    TextView tvFixGoodsNumber;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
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
    /**
     * Data object of the last successful response, empty until then. The express helpers read ship
     * times from it, so it must be assigned before setDataToView runs.
     */
    private JSONObject my_data = new JSONObject();
    @BindView(R.id.ll_seller_express_info)
    LinearLayout ll_seller_express_info;
    @BindView(R.id.ll_exam_remark)
    LinearLayout ll_exam_remark;
    @BindView(R.id.ll_return_price)
    LinearLayout ll_return_price;
    /**
     * Chooses the HTTP method of the detail request in init: GET when true, POST otherwise.
     */
    private boolean is_YD;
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
     * Created only when quality content is present; the button that opens it becomes visible only
     * in that same case.
     */
    private RichTextDialog dialog;
    /**
     * Holds the raw quality content at first and is then overwritten with the label shown on
     * screen.
     */
    private String qualityContent;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale_detail_fx);
        // Pairs with the unregister in onDestroy; without it, the bus would keep delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        is_YD = intent.getBooleanExtra("is_YD", false);
    }

    /**
     * 接受eventBus
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back message) {
        // Any After_sale_pay_back event on the bus closes this screen. The payload is ignored, and
        // delivery happens on the main thread.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitle() {
        title.setText("返修详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotate.setInterpolator(new LinearInterpolator());
        // Both branches send request type 1 to the same endpoint; only the HTTP method differs.
        if (is_YD) {
            loadData(1, "加载成功", RequestMethod.GET);
        } else {
            loadData(1, "加载成功", RequestMethod.POST);
        }
        // The list and adapter are built after the request is started. initList, run from the
        // response callback, appends to this list.
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAfterSaleAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(int requestType, String content, RequestMethod method) {
        JSONObject params = new JSONObject();
        try {
            // Only requestType 1 sets the url and the afterId parameter; any other value leaves
            // url empty.
            String url = "";
            if (requestType == 1) {
                params.put("afterId", orderId);
                url = "business/after/saleDetail";
            }

            NetHelper.getInstance().request(this, url, params, method, new BaseCallBack<JSONObject>(requestType, content) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        // errno is compared as text, so either a numeric 200 or the string "200"
                        // passes, since optString turns the number into "200". Any other code
                        // shows errmsg in a toast.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            switch (what) {
                                case 1:
                                    JSONObject data = result.getJSONObject("data");
                                    // Stored before setDataToView because initExpressInfo and
                                    // initBusinessExpressInfo read their ship times from my_data.
                                    my_data = data;
                                    setDataToView(data);
                                    break;
                            }
                        } else {
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A JSON error, such as a missing "data" object, is only printed. Views
                        // already filled by that point keep their values.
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

    private void setDataToView(JSONObject data) throws JSONException {
        initAfterInfo(data.optJSONObject("afterInfo"));
        // A section is hidden when its key is absent or its value is not an object. optJSONObject
        // returns null for a JSON null too.
        if (!data.has("expressInfo") || data.optJSONObject("expressInfo") == null) {
            llBuyerExpressInfo.setVisibility(View.GONE);
        } else {
            initExpressInfo(data.optJSONObject("expressInfo"));
        }
        if (!data.has("businessExpressInfo") || data.optJSONObject("businessExpressInfo") == null) {
            ll_seller_express_info.setVisibility(View.GONE);
        } else {
            initBusinessExpressInfo(data.optJSONObject("businessExpressInfo"));
        }
        JSONArray afterDetailArray = data.optJSONArray("litemallBusinessAftersaleDetails");
        initList(afterDetailArray);
    }

    private void initAfterInfo(JSONObject afterInfo) {
        ViewUtils.setText(tvOrderStatus, afterInfo.optString("status"));
        tvAlreayPayPledgePrice.setText("¥" + Arith.round(afterInfo.optString("totalPrice"), 2));
        // For statusCode 101, 102 or 103 the return-price row is hidden; nothing here makes it
        // visible again.
        if (afterInfo.optInt("statusCode") == 101 || afterInfo.optInt("statusCode") == 102 || afterInfo.optInt("statusCode") == 103) {
            ll_return_price.setVisibility(View.GONE);
        }

        tvFixPrice.setText("¥" + Arith.round(afterInfo.optString("afterPrice"), 2));
        tvFixGoodsCount.setText(afterInfo.optString("number"));
        ViewUtils.setText(tvExamRemark, afterInfo.optString("rejectRemark"));
        tvOrderType.setText("返修");
        ViewUtils.setText(tvAlreadyOrderNumber, afterInfo.optString("orderSn"));
        ViewUtils.setText(tvFixGoodsNumber, afterInfo.optString("afterSn"));
        ViewUtils.setText(tvCreatTime, afterInfo.optString("addTime"));
        // Shows the same totalPrice field as tvAlreayPayPledgePrice.
        tvGoodsTotalPrice.setText("¥" + Arith.round(afterInfo.optString("totalPrice"), 2));
        ViewUtils.setText(tvApplyRemark, afterInfo.optString("remark"));
        /** 凭证 显示*/
        JSONArray picUrl = afterInfo.optJSONArray("picUrl");
        // A missing or empty picUrl shows "无" and leaves the preview button at its layout
        // visibility. Otherwise the button is shown, and onViewClicked rereads the same array from
        // my_data.
        if (picUrl == null || picUrl.length() == 0) {
            tvApplyProof.setText("无");
        } else {
            tvCheckoutApplyProof.setVisibility(View.VISIBLE);
            tvApplyProof.setText("已上传");
        }
        // optInt yields 0 when qualityNumber is missing, so an absent field hides the whole
        // quality section.
        if (afterInfo.optInt("qualityNumber") != 0) {
            //质检内容
            String content;
            qualityContent = afterInfo.optString("qualityContent");
            // The literal text "null" is treated the same as an empty string.
            if (qualityContent.equals("null") || TextUtils.isEmpty(qualityContent)) {
                content = "无";
            } else {
                content = "已上传";
                tvCheckoutQualityTestContent.setVisibility(View.VISIBLE);
                // The dialog is given the raw content here, before qualityContent is replaced by
                // the label.
                dialog = new RichTextDialog(this, qualityContent);
                dialog.setTitle("质检内容")
                        .setOnClickBottomListener(new RichTextDialog.OnClickBottomListener() {

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        });
            }
            qualityContent = content;
            tv_quality_content.setText(content);
            String qualityPrice = Arith.round(afterInfo.optString("qualityPrice"), 2);
            tv_quality_price.setText("质检价格：¥" + qualityPrice);
            // For example, a qualityNumber of 3 is displayed as "质检数量：3".
            String qualityNumber = afterInfo.optString("qualityNumber");
            tv_quality_goods_number.setText("质检数量：" + qualityNumber);
        } else {
            llQualityTestContent.setVisibility(View.GONE);
            tv_quality_goods_number.setVisibility(View.GONE);
            tv_quality_price.setVisibility(View.GONE);
        }
    }

    private void initList(JSONArray afterDetailArray) throws JSONException {
        // Appends each element in order. getJSONObject throws JSONException for an element that is
        // not an object, which ends the loop and propagates to the caller.
        int length = afterDetailArray.length();
        for (int i = 0; i < length; i++) {
            dataList.add(afterDetailArray.getJSONObject(i));
        }
    }

    private void initBusinessExpressInfo(JSONObject businessExpressInfo) {
        ViewUtils.setText(tvExpressCompanySeller, businessExpressInfo.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberSeller, businessExpressInfo.optString("logisticCode"));
        // The ship time comes from the top-level businessShipTime field of my_data, not from
        // businessExpressInfo.
        ViewUtils.setText(tvExpressSendSeller, my_data.optString("businessShipTime"));
        JSONArray traces = businessExpressInfo.optJSONArray("traces");
        // With no traces, the status text is shown and the trace list hidden; otherwise the
        // reverse.
        if (traces == null || traces.length() == 0) {
            tvExpressStatusSeller.setVisibility(View.VISIBLE);
            rvTrace.setVisibility(View.GONE);
        } else {
            tvExpressStatusSeller.setVisibility(View.GONE);
            rvTrace.setVisibility(View.VISIBLE);
            List<Trace> trace_list = new ArrayList<>();
            for (int i = 0, size = traces.length(); i < size; i++) {
                trace_list.add(new Trace(traces.optJSONObject(i).optString("acceptTime")
                        , traces.optJSONObject(i).optString("acceptStation")));
            }
            // A new adapter and layout manager are attached on each call.
            TraceListAdapter traceListAdapter = new TraceListAdapter(this, trace_list);
            rvTrace.setLayoutManager(new LinearLayoutManager(this));
            rvTrace.setAdapter(traceListAdapter);
        }
    }

    private void initExpressInfo(JSONObject expressInfo) {
        ViewUtils.setText(tvExpressCompany, expressInfo.optString("shipperName"));
        ViewUtils.setText(tvExpressNumberOne, expressInfo.optString("logisticCode"));
        // The send time comes from the top-level shipTime field of my_data.
        ViewUtils.setText(tvExpressSendTime, my_data.optString("shipTime"));

    }

    @OnClick({R.id.ll_list_toggole, R.id.tv_checkout_apply_proof, R.id.tv_checkout_quality_test_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_list_toggole:
                // The first click calls notifyDataSetChanged so the rows added by initList appear,
                // then re-measures expandView; later clicks toggle it. Both paths rotate with the
                // current isShow and then flip it: the first click passes false and sets true, and
                // the second passes true and sets false.
                if (isFirst) {
                    adapter.notifyDataSetChanged();
                    expandView.reSetViewDimensions();
                    isFirst = false;
                    RotateUtils.rotateArrow(ivToggle, isShow);
                    isShow = !isShow;
                } else {
                    expandView.toggleExpand();
                    RotateUtils.rotateArrow(ivToggle, isShow);
                    isShow = !isShow;
                }
                break;
            case R.id.tv_checkout_apply_proof:
                List<LocalMedia> selectList = new ArrayList<>();
                // Each picUrl entry becomes a LocalMedia with duration 0, image type and
                // "image/jpeg", and the external preview opens at index 0.
                JSONArray picUrl = my_data.optJSONObject("afterInfo").optJSONArray("picUrl");
                for (int i = 0; i < picUrl.length(); i++) {
                    LocalMedia media = new LocalMedia(picUrl.optString(i), 0, PictureConfig.TYPE_IMAGE, "image/jpeg");
                    selectList.add(media);
                }
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .openExternalPreview(0, selectList);
                break;
            case R.id.tv_checkout_quality_test_content:
                // The dialog exists only when quality content was present, the same case in which
                // this button was made visible.
                dialog.show();
                break;
        }
    }
}
