/*
 * Shows one deposit-return after-sale record. init posts the id taken from the intent to
 * business/after/saleDetail. On errno 200 the returned data object is kept in my_data and spread
 * over the views by setDataToView and initAfterInfo. initTitle has to have found the views before
 * init runs, because init wires the RecyclerView and the proof link and then starts the request.
 * The goods lines refill dataList, the list the adapter was built on. The proof link reads the
 * picture URLs back out of my_data when tapped.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.OrderDetailListAfterSaleAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 押金退还详情（afterType 7），与退货详情同样取 business/after/saleDetail。
 * AfterSaleFrag 把售后单 id 放在 extra "orderId" 里，作为 afterId 发送。
 */
public class AfterSaleDetailTYActivity extends BaseActivity {

    private TextView title;
    private TextView tvOrderStatus;
    private TextView tvPledgePrice;
    private TextView tvReturnPrice;
    private TextView tvReturnCount;
    private TextView tvExamRemark;
    private TextView tvOrderType;
    private TextView tvAlreadyOrderNumber;
    private TextView tvAfterSn;
    private TextView tvCreatTime;
    private TextView tvApplyRemark;
    private TextView tvApplyProof;
    private TextView tvCheckoutApplyProof;
    private LinearLayout llBuyerExpressInfo;
    private TextView tvExpressCompany;
    private TextView tvExpressNumberOne;
    private TextView tvExpressSendTime;
    private RecyclerView recyclerView;

    /**
     * Rows for the goods list; the same instance is handed to the adapter in init and afterwards
     * is only cleared and refilled, never replaced.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private OrderDetailListAfterSaleAdapter adapter;
    /**
     * Read in setContent; it stays -1 when the intent carries no orderId extra, and that -1 is
     * then sent as afterId.
     */
    private int orderId;
    //请求到的数据
    private JSONObject my_data = new JSONObject();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale_detail_ty);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
    }

    @Override
    public void initTitle() {
        title = findViewById(R.id.title);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvPledgePrice = findViewById(R.id.tv_pledge_price);
        tvReturnPrice = findViewById(R.id.tv_return_price);
        tvReturnCount = findViewById(R.id.tv_return_count);
        tvExamRemark = findViewById(R.id.tv_exam_remark);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvAlreadyOrderNumber = findViewById(R.id.tv_already_order_number);
        tvAfterSn = findViewById(R.id.tv_after_sn);
        tvCreatTime = findViewById(R.id.tv_creat_time);
        tvApplyRemark = findViewById(R.id.tv_apply_remark);
        tvApplyProof = findViewById(R.id.tv_apply_proof);
        tvCheckoutApplyProof = findViewById(R.id.tv_checkout_apply_proof);
        llBuyerExpressInfo = findViewById(R.id.ll_buyer_express_info);
        tvExpressCompany = findViewById(R.id.tv_express_company);
        tvExpressNumberOne = findViewById(R.id.tv_express_number_one);
        tvExpressSendTime = findViewById(R.id.tv_express_send_time);
        recyclerView = findViewById(R.id.recycler_view);

        title.setText("押金退还详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Vertical list with nested scrolling turned off on the next line, so the RecyclerView
        // does not take part in nested scrolling of its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new OrderDetailListAfterSaleAdapter(dataList);
        recyclerView.setAdapter(adapter);
        tvCheckoutApplyProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProof();
            }
        });
        // Request type 1 is the only one loadData builds a URL for; the loading hint goes to the
        // callback as its message.
        loadData(1, getString(R.string.loading_hint), RequestMethod.POST);
    }

    @Override
    public void loadData(final int t, final String msg, final RequestMethod method) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The URL stays empty for any type other than 1, so only t == 1 yields a real request
            // path.
            String url = "";
            if (t == 1) {
                jsonObject.put("afterId", orderId);
                url = "business/after/saleDetail";
            }
            NetHelper.getInstance().request(this, url, jsonObject, method, new BaseCallBack<JSONObject>(t, msg) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject data = response.get();
                    try {
                        // errno is read with optString, so a numeric 200 and the string "200" both
                        // pass; any other value shows errmsg as a toast instead.
                        if ("200".equalsIgnoreCase(data.optString("errno"))) {
                            if (what == 1) {
                                // Stored so showProof can read the picture URLs later; until this
                                // line runs, my_data is an empty object.
                                my_data = data.getJSONObject("data");
                                setDataToView(my_data);
                            }
                        } else {
                            ToastUtils.showShort(data.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A missing data, afterInfo or errmsg lands here: the stack trace is
                        // printed and the views keep whatever they showed before.
                        e.printStackTrace();
                    }
                }

                // A network failure leaves the screen unchanged and shows no message.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView(JSONObject jsonObject) throws JSONException {
        // getJSONObject throws when afterInfo is absent, which aborts this method before the
        // express block and the goods list are touched.
        JSONObject afterInfo = jsonObject.getJSONObject("afterInfo");
        initAfterInfo(afterInfo);

        // The express block is shown only when expressInfo is a JSON object; a null or missing
        // value hides the whole block.
        if (jsonObject.optJSONObject("expressInfo") != null) {
            JSONObject expressInfo = jsonObject.optJSONObject("expressInfo");
            ViewUtils.setText(tvExpressCompany, expressInfo.optString("shipperName"));
            ViewUtils.setText(tvExpressNumberOne, expressInfo.optString("logisticCode"));
            ViewUtils.setText(tvExpressSendTime, jsonObject.optString("shipTime"));
            llBuyerExpressInfo.setVisibility(View.VISIBLE);
        } else {
            llBuyerExpressInfo.setVisibility(View.GONE);
        }

        // Clearing first makes a repeated load replace rows instead of appending them; a missing
        // array leaves the list empty, and notifyDataSetChanged redraws it either way.
        dataList.clear();
        JSONArray goodsInfo = jsonObject.optJSONArray("litemallBusinessAftersaleDetails");
        if (goodsInfo != null) {
            for (int i = 0; i < goodsInfo.length(); i++) {
                dataList.add(goodsInfo.getJSONObject(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the header fields from afterInfo. The two prices go through Arith.round with scale 2
     * and get a ¥ prefix. The after-sale type is fixed text, not a server field.
     */
    private void initAfterInfo(JSONObject jsonObject) {
        //状态
        ViewUtils.setText(tvOrderStatus, jsonObject.optString("status"));
        //已付押金
        tvPledgePrice.setText("¥" + Arith.round(jsonObject.optString("goodsPrice"), 2));
        //退还押金
        tvReturnPrice.setText("¥" + Arith.round(jsonObject.optString("afterPrice"), 2));
        //退还数量
        tvReturnCount.setText(jsonObject.optString("number"));
        //审核说明
        ViewUtils.setText(tvExamRemark, jsonObject.optString("rejectRemark"));
        //售后类型
        tvOrderType.setText("押金退还");
        //已关联订单号
        ViewUtils.setText(tvAlreadyOrderNumber, jsonObject.optString("orderSn"));
        //售后单号
        ViewUtils.setText(tvAfterSn, jsonObject.optString("afterSn"));
        //创建时间
        ViewUtils.setText(tvCreatTime, jsonObject.optString("addTime"));
        //申请说明
        ViewUtils.setText(tvApplyRemark, jsonObject.optString("remark"));
        //申请凭证
        JSONArray picUrl = jsonObject.optJSONArray("picUrl");
        // A missing or empty picUrl array shows 无 and hides the view link, so showProof is only
        // reachable when at least one picture URL came back.
        if (picUrl == null || picUrl.length() == 0) {
            tvApplyProof.setText("无");
            tvCheckoutApplyProof.setVisibility(View.GONE);
        } else {
            tvApplyProof.setText("已上传");
            tvCheckoutApplyProof.setVisibility(View.VISIBLE);
        }
    }

    private void showProof() {
        // Reads from the stored response, not from the views; a null afterInfo or an empty picUrl
        // returns without opening anything, which also covers a tap before data arrives.
        JSONObject afterInfo = my_data.optJSONObject("afterInfo");
        JSONArray picUrl = afterInfo == null ? null : afterInfo.optJSONArray("picUrl");
        if (picUrl == null || picUrl.length() == 0) {
            return;
        }
        List<LocalMedia> fileList = new ArrayList<>();
        for (int i = 0; i < picUrl.length(); i++) {
            // Each URL becomes a LocalMedia typed as a JPEG image with duration 0; optString turns
            // non-string entries into their text form.
            fileList.add(new LocalMedia(picUrl.optString(i), 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
        }
        // Opens the external previewer at index 0, the first picture, using the library's default
        // picture style.
        PictureSelector.create(AfterSaleDetailTYActivity.this)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(0, fileList);
    }
}
