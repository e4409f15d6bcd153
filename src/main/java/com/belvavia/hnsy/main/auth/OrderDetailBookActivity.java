/*
 * Shows the details of one order, mainly an advance-booking order, and lets the user act on it.
 * setContent reads the order id and flags from the launching Intent, and init then requests the
 * detail through loadData with type 1. The response goes to setDataToView, which fills the order,
 * invoice, express and goods sections. Button clicks either call loadData with types 2 to 5, which
 * finish the screen and post a list-refresh event, or open the payment, refund, after-sale or
 * image-preview screens. The activity stays registered on EventBus from setContent until
 * onDestroy.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.OrderDetailListYDAdapter;
import com.belvavia.hnsy.adapter.TraceListAdapter;
import com.belvavia.hnsy.base.BaesApplication;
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

public class OrderDetailBookActivity extends BaseActivity {
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_order_total_price)
  TextView tvOrderTotalPrice;
  @BindView(R.id.tv_order_deposit_price)
  TextView tvOrderDepositPrice;
  @BindView(R.id.tv_order_deposit_rate)
  TextView tvOrderDepositRate;
  @BindView(R.id.tv_order_tail_price)
  TextView tvOrderTailPrice;
  @BindView(R.id.tv_order_discount_rate)
  TextView tvOrderDiscountRate;
  @BindView(R.id.tv_order_already_pay_price)
  TextView tvOrderAlreadyPayPrice;
  @BindView(R.id.QMUI_RBtn_fk)
  QMUIRoundButton btn_fk;
  @BindView(R.id.QMUI_RBtn_scdd)
  QMUIRoundButton btn_scdd;
  @BindView(R.id.QMUI_RBtn_qxdd)
  QMUIRoundButton btn_qxdd;
  @BindView(R.id.QMUI_RBtn_ckwl)
  QMUIRoundButton btn_ckwl;
  @BindView(R.id.QMUI_RBtn_yjth)
  QMUIRoundButton QMUIRBtnYjth;
  @BindView(R.id.QMUI_RBtn_qrsh)
  QMUIRoundButton btn_qrsh;
  @BindView(R.id.QMUI_RBtn_tk)
  QMUIRoundButton btn_tk;
  @BindView(R.id.QMUI_RBtn_sqfp)
  QMUIRoundButton btn_sqfp;
  @BindView(R.id.QMUI_RBtn_sqsh)
  QMUIRoundButton btn_sqsh;
  @BindView(R.id.tv_order_status)
  TextView tvOrderStatus;
  @BindView(R.id.tv_contact)
  TextView tvContact;
  @BindView(R.id.tv_phone_number)
  TextView tvPhoneNumber;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_order_number)
  TextView tvOrderNumber;
  @BindView(R.id.tv_creat_time)
  TextView tvCreatTime;
  @BindView(R.id.tv_order_express_way)
  TextView tvOrderExpressWay;
  @BindView(R.id.tv_send_cycle)
  TextView tv_send_cycle;
  @BindView(R.id.ll_order_message)
  LinearLayout llOrderMessage;
  @BindView(R.id.ll_footer_botton)
  LinearLayout ll_footer_botton;
  @BindView(R.id.ll_already_pay_price)
  LinearLayout ll_already_pay_price;
  @BindView(R.id.ll_express_info)
  LinearLayout ll_express_info;
  @BindView(R.id.ll_exam_remark)
  LinearLayout ll_exam_remark;
  @BindView(R.id.ll_send_cycle)
  LinearLayout llSendCycle;
  @BindView(R.id.rl_contact_locate)
  RelativeLayout rlContactLocate;
  @BindView(R.id.line_list)
  View lineList;
  @BindView(R.id.iv_toggle)
  ImageView iv_toggle;
  @BindView(R.id.rvTrace)
  RecyclerView rvTrace;
  @BindView(R.id.expand_view)
  UMExpandLayout expand_view;
  @BindView(R.id.ll_list_toggole)
  LinearLayout ll_list_toggole;
  @BindView(R.id.tv_bill_content)
  TextView tvBillContent;
  @BindView(R.id.tv_company)
  TextView tvCompany;
  @BindView(R.id.tv_express_company)
  TextView tvExpressCompany;
  @BindView(R.id.tv_express_number_one)
  TextView tvExpressNumberOne;
  @BindView(R.id.tv_express_send_time)
  TextView tvExpressSendTime;
  @BindView(R.id.tv_express_status)
  TextView tvExpressStatus;
  @BindView(R.id.tv_bill_type)
  TextView tvBillType;
  @BindView(R.id.tv_bill_name)
  TextView tvBillName;
  @BindView(R.id.tv_taxpayer_number)
  TextView tvTaxpayerNumber;
  @BindView(R.id.tv_bank_name)
  TextView tvBankName;
  @BindView(R.id.tv_bank_number)
  TextView tvBankNumber;
  @BindView(R.id.ll_bill_message)
  LinearLayout llBillMessage;
  @BindView(R.id.tv_order_exam_remark)
  TextView tvOrderExamRemark;
  @BindView(R.id.tv_order_remark)
  TextView tvOrderRemark;
  @BindView(R.id.tv_checkout_bills)
  TextView tv_checkout_bills;
  /**
   * Comes from the "orderId" extra, or -1 when the extra is missing, and is sent as the orderId
   * parameter of every request.
   */
  private int orderId;
  private BottomSheetDialog bottomSheetDialog;
  private LayoutInflater inflater;
  private List<JSONObject> dataList;
  private int orderType = -1;
  /**
   * When true, only the detail request changes, going to the after-sale detail endpoint; cancel,
   * delete and confirm are unaffected.
   */
  private boolean after_sale_type = false;//是否为售后订单
  private boolean hasAfter = false;//是否有售后
  private boolean hasTrade = false;//是否有交易
  private OrderDetailListYDAdapter adapter;
  /**
   * Picks the "advance/..." endpoints over "order/...", makes the detail request use GET, and
   * picks the YD rather than XH list-refresh event.
   */
  private boolean is_YD = false;
  /**
   * Starts false when the adapter is built; setDataToView later sets it from the order status, and
   * the new value reaches the adapter only through refreshList on the first list toggle.
   */
  private boolean size_show_type = false;
  /**
   * allPrice and shouldPay are taken as given from the Intent and only forwarded to
   * PayWayActivity.
   */
  private String allPrice = "";
  private String shouldPay = "";
  private Animation rotate;
  /**
   * isShow is the arrow state passed to RotateUtils before each flip; isFirst marks that the first
   * toggle click has not happened yet.
   */
  private boolean isShow = false;
  private boolean isFirst = true;
  private String savePrice = "";
  /**
   * Holds the order's distributionType once loaded; "1" means self-pickup. It stays "" until the
   * detail arrives, so an earlier confirm click takes the online branch.
   */
  private String distributionType = "";
  /**
   * Invoice image URLs from the first businessOrderBills entry, used to build the preview list for
   * tv_checkout_bills.
   */
  private ArrayList<String> picList = new ArrayList<>();
  private String orderSn = "";
  /**
   * Raw payDeposit code from orderInfo: 201 shows the already-paid row, and 204 or 101 choose the
   * stateType sent to the payment screen.
   */
  private int payDeposit;


  @Override
  public void setContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_order_book2_detail);
    EventBus.getDefault().register(this);
    Intent intent = getIntent();
    orderId = intent.getIntExtra("orderId", -1);
    orderType = intent.getIntExtra("orderType", -1);
    after_sale_type = intent.getBooleanExtra("after_sale_type", false);
    hasAfter = intent.getBooleanExtra("hasAfter", false);
    hasTrade = intent.getBooleanExtra("hasTrade", false);
    is_YD = intent.getBooleanExtra("is_YD", false);
    allPrice = intent.getStringExtra("allPrice");
    shouldPay = intent.getStringExtra("shouldPay");
  }

  /**
   * Any After_sale_pay_back posted on EventBus closes this screen, delivered on the main thread
   * whatever thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(After_sale_pay_back after_sale_pay_back) {
    finish();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initTitle() {
    title.setText("预订订单详情");
    StatusBarHelper.setStatusBarLightMode(this);
  }

  @Override
  public void init() {
    // Type 1 is the detail request, and the hint string is handed to BaseCallBack together with
    // the type.
    if (is_YD) {
      loadData(1, "加载成功", RequestMethod.GET);
    } else {
      loadData(1, "加载成功", RequestMethod.POST);
    }
    // setDataToView appends the goods into this same list, so it has to exist before the detail
    // response is handled, and the adapter shares the list instead of holding a copy.
    dataList = new ArrayList<>();
    inflater = LayoutInflater.from(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
    adapter = new OrderDetailListYDAdapter(dataList, R.layout.item_order_yd, size_show_type);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Builds a bottom sheet for the goods item at position in dataList: picture, name, "x" plus
   * quantity, and its specifications laid out two per row.
   */
  private void showDialogDetail(int position) {
    JSONObject jsonObject = dataList.get(position);
    bottomSheetDialog = new BottomSheetDialog(this);
    bottomSheetDialog.setCancelable(false);
    bottomSheetDialog.setCanceledOnTouchOutside(true);
    View view1 = LayoutInflater.from(this).inflate(R.layout.goods_size_detail, null);
    ImageView iv_close = view1.findViewById(R.id.iv_close);
    ImageView iv_avatar = view1.findViewById(R.id.iv_avatar);
    TextView tv_name = view1.findViewById(R.id.tv_name);
    TextView tv_count = view1.findViewById(R.id.tv_count);
    Button btn_comfirm = view1.findViewById(R.id.btn_comfirm);
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheetDialog.dismiss();
      }
    });
    btn_comfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheetDialog.dismiss();
      }
    });
    Glide.with(this).applyDefaultRequestOptions(BaesApplication.options)
        .asBitmap()
        .thumbnail(0.5f)
        .load(jsonObject
            .optString("picUrl")).into(iv_avatar);
    ViewUtils.setText(tv_name, jsonObject.optString("goodsName"));
    ViewUtils.setText(tv_count, "x" + jsonObject.optString("number"));
    // specifications is a comma-separated list read in pairs, for example "颜色,红,尺寸,L" gives 4
    // parts and two rows ("颜色"/"红", "尺寸"/"L"). An empty string still splits into one empty part,
    // which takes the odd-length path.
    String[] str = jsonObject.optString("specifications").split(",");
    QMUIFloatLayout floatLayout = (QMUIFloatLayout) view1.findViewById(R.id.qmuidemo_floatlayout);
    if (str.length % 2 == 0) {
      int p = 0;
      for (int i = 0; i < str.length / 2; i++) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_size, floatLayout, false);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Each row is made the screen width minus 20dp, so the float layout places one row per
        // line instead of wrapping several side by side.
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20);
        linearLayout.setLayoutParams(layoutParams);
        TextView tv_one = linearLayout.findViewById(R.id.tv_one);
        TextView tv_two = linearLayout.findViewById(R.id.tv_two);
        tv_one.setText("" + str[p]);
        p = p + 1;
        tv_two.setText("" + (str[p]));
        p = p + 1;
        floatLayout.addView(linearLayout);
      }
    } else {
      int p = 0;
      // With an odd count the loop runs length/2+1 times, and the last row gets only its first
      // cell. For "a,b,c" that is 2 rows; in the second, p reaches 3 == length after "c", so
      // tv_two is left unset.
      for (int i = 0; i < str.length / 2 + 1; i++) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_size, floatLayout, false);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20);
        linearLayout.setLayoutParams(layoutParams);
        TextView tv_one = linearLayout.findViewById(R.id.tv_one);
        TextView tv_two = linearLayout.findViewById(R.id.tv_two);
        ViewUtils.setText(tv_one, "" + (str[p]));
        p = p + 1;
        if (p != str.length) {
          ViewUtils.setText(tv_two, "" + (str[p]));
          p = p + 1;
        }
        floatLayout.addView(linearLayout);
      }
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
    bottomSheetDialog.setContentView(view1, layoutParams);
    // Makes the sheet's own container transparent so only the inflated layout's background shows.
    bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    bottomSheetDialog.show();
  }

  @Override
  public void loadData(int type, String hint, final RequestMethod requestMethod) {
    JSONObject param = new JSONObject();
    String url = "";
    try {
      if (type == 1) {
        param.put("orderId", orderId);
        url = after_sale_type ? "business/after/detail" : (is_YD ? "advance/detail" : "order/detail");
      } else if (type == 2) {
        //取消订单
        param.put("orderId", orderId);
        url = is_YD ? "advance/cancel" : "order/cancel";
      } else if (type == 3) {
        //删除订单
        param.put("orderId", orderId);
        url = is_YD ? "advance/delete" : "order/delete";
      } else if (type == 4) {
        //订单确认(线下)
        param.put("orderId", orderId);
        url = is_YD ? "advance/offlineConfirm" : "order/offlineConfirm";
      } else if (type == 5) {
        //订单确认(线上)
        param.put("orderId", orderId);
        url = is_YD ? "advance/onlineConfirm" : "order/onlineConfirm";
      }
      NetHelper.getInstance().request(this, url, param, requestMethod, new BaseCallBack<JSONObject>(type, hint) {
        @Override
        public void onSucceed(int taskId, Response<JSONObject> response) {
          JSONObject jb = response.get();
          try {
            // Success is the string "200" in errno, compared without case. Any other value shows
            // errmsg, and getString throws JSONException when errmsg is absent, which the catch
            // below swallows.
            if ("200".equalsIgnoreCase(jb.optString("errno"))) {
              if (taskId == 1) {
                JSONObject jsonObject = jb.getJSONObject("data");
                setDataToView(jsonObject);
              } else if (taskId == 2) {
                ToastUtils.showShort("取消订单成功");
                finish();
              } else if (taskId == 3) {
                ToastUtils.showShort("删除订单成功");
                finish();
              } else if (taskId == 4) {
                ToastUtils.showShort("操作成功");
                finish();
              } else if (taskId == 5) {
                ToastUtils.showShort("操作成功");
                finish();
              }
              // After every state-changing action the matching order list is told to refresh.
              // Types 2 to 5 have already called finish above, so this event is the only way the
              // list learns of the change.
              if (taskId == 2 || taskId == 3 || taskId == 4 || taskId == 5) {
                if (is_YD) {
                  EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
                } else {
                  EventBus.getDefault().post(new EventBusCommonBean(Constant.XH_ORDER_LIST_REFRESH));
                }
              }
            } else {
              ToastUtils.showShort(jb.getString("errmsg"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed(int taskId, Response<JSONObject> response) {

        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * Fills every section from one detail response. The invoice comes only from the first
   * businessOrderBills entry, and express info is hidden when expressInfo is absent or not an
   * object.
   */
  private void setDataToView(JSONObject jb) throws JSONException {
    JSONObject orderInfo = jb.optJSONObject("orderInfo");//订单信息
    JSONObject expressInfo = jb.optJSONObject("expressInfo");//物流信息
    if (jb.has("businessOrderBills")) {
      if (jb.optJSONArray("businessOrderBills") != null) {
        // businessOrderBills is parsed again from its string form once optJSONArray confirms it is
        // an array; an empty array skips the invoice section entirely.
        JSONArray jsonArray = new JSONArray(jb.optString("businessOrderBills"));
        if (jsonArray.length() != 0) {
          JSONObject businessOrderBills = jsonArray.getJSONObject(0);
          initBusinessOrderBills(businessOrderBills);
        }
      }
    }
    initOrderInfo(orderInfo, "");
    if (expressInfo != null) {
      initExpressInfo(expressInfo, jb.optString("shipTime"));
    } else {
      ll_express_info.setVisibility(View.GONE);
    }
    JSONArray goodsArrays = jb.optJSONArray("litemallBusinessOrderDetail");
    if (goodsArrays.length() == 0) {
      line.setVisibility(View.GONE);
    }
    // The status threshold picks the adapter display mode, for example orderStatus 303 gives false
    // and 304 or above gives true. A missing status reads as 0, giving false.
    if (orderInfo.optInt("orderStatus") < 304) {
      size_show_type = false;
    } else {
      size_show_type = true;
    }
    // The goods are appended to dataList here, but the adapter is asked to refresh only on the
    // first list-toggle click.
    initList(goodsArrays);

  }

  /**
   * Fills the carrier, tracking number and ship time, then turns each traces element into a Trace
   * of acceptTime and acceptStation for rvTrace.
   */
  private void initExpressInfo(JSONObject expressInfo, String shipTime) {
    ViewUtils.setText(tvExpressCompany, expressInfo.optString("shipperName"));
    ViewUtils.setText(tvExpressNumberOne, expressInfo.optString("logisticCode"));
    ViewUtils.setText(tvExpressSendTime, shipTime);
    List<Trace> traceList = new ArrayList<>();
    JSONArray traces1 = expressInfo.optJSONArray("traces");
    if (traces1 != null && traces1.length() != 0) {
      int length = traces1.length();
      for (int i = 0; i < length; i++) {
        Trace trace = new Trace(traces1.optJSONObject(i).optString("acceptTime"), traces1.optJSONObject(i).optString("acceptStation"));
        traceList.add(trace);
      }
      TraceListAdapter traceListAdapter=new TraceListAdapter(this,traceList);
      rvTrace.setLayoutManager(new LinearLayoutManager(this));
      rvTrace.setAdapter(traceListAdapter);
      // tvExpressStatus is shown only when there are no traces, whether the array is missing or
      // empty, and is hidden once a trace list is attached.
      tvExpressStatus.setVisibility(View.GONE);
    } else {
      tvExpressStatus.setVisibility(View.VISIBLE);
    }
  }

  private void initBusinessOrderBills(JSONObject jb1) {
    // URLs are appended, not replaced, so picList grows on each call; in this code it is called
    // once per detail response.
    if (jb1.optJSONArray("picUrl") != null) {
      for (int i = 0; i < jb1.optJSONArray("picUrl").length(); i++) {
        picList.add(jb1.optJSONArray("picUrl").optString(i));
      }
    }
    if (picList.size() != 0) {
      tv_checkout_bills.setVisibility(View.VISIBLE);
    }

    ViewUtils.setText(tvBillName, jb1.optString("name"));
    ViewUtils.setText(tvBankName, jb1.optString("bankName"));
    ViewUtils.setText(tvTaxpayerNumber, jb1.optString("taxpayerCode"));
    ViewUtils.setText(tvBankName, jb1.optString("bankName"));
    ViewUtils.setText(tvBankNumber, jb1.optString("bankAccoun"));
    // type 0 means no invoice and hides the invoice details; types 1 to 3 get their own labels.
    // Any other value keeps the label as it was and still shows the details.
    if (jb1.optInt("type") == 0) {
      tvBillType.setText("不开票");
      llBillMessage.setVisibility(View.GONE);
    } else {
      if (jb1.optInt("type") == 1) {
        tvBillType.setText("增值税普通纸质发票");
      } else if (jb1.optInt("type") == 2) {
        tvBillType.setText("增值税普通电子发票");
      } else if (jb1.optInt("type") == 3) {
        tvBillType.setText("增值税专用纸质发票");
      }
      llBillMessage.setVisibility(View.VISIBLE);
    }
    // Only status 0 reads as pending (待开票); every other value, including a missing status read as
    // 0 only when absent, is handled by this single test.
    if (jb1.optInt("status") == 0) {
      tvCompany.setText("待开票");
    } else {
      tvCompany.setText("已开票");
    }
  }

  /**
   * Appends every goods object in response order to the shared dataList without clearing it first,
   * so a second detail load would add to the earlier entries.
   */
  private void initList(JSONArray goodsArrays) throws JSONException {
    int length = goodsArrays.length();
    for (int i = 0; i < length; i++) {
      dataList.add(goodsArrays.getJSONObject(i));
    }

  }

  /**
   * Fills the price, remark, status, contact and order-number fields from orderInfo; the name
   * parameter is not read in this method.
   */
  private void initOrderInfo(JSONObject orderInfo, String name) {
    payDeposit = orderInfo.optInt("payDeposit");
    // Only payDeposit 201 shows the already-paid amount row; every other code hides it.
    if (payDeposit == 201) {
      ll_already_pay_price.setVisibility(View.VISIBLE);
    } else {
      ll_already_pay_price.setVisibility(View.GONE);
    }
    // Money strings are rounded to 2 decimals by Arith.round and prefixed with "¥"; the rates and
    // discount are shown as the raw strings.
    tvOrderTotalPrice.setText("¥" + Arith.round(orderInfo.optString("goodsPrice"), 2));
    tvOrderDepositPrice.setText("¥" + Arith.round(orderInfo.optString("downPayment"), 2));
    ViewUtils.setText(tvOrderDepositRate, orderInfo.optString("firstRate"));
    tvOrderTailPrice.setText("¥" + Arith.round(orderInfo.optString("balancePayment"), 2));
    ViewUtils.setText(tvOrderDiscountRate, orderInfo.optString("discount"));
    tvOrderAlreadyPayPrice.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));

    ViewUtils.setText(tvOrderRemark, orderInfo.optString("message"));
    ViewUtils.setText(tvOrderExamRemark, orderInfo.optString("rejectRemark"));

    payDeposit = orderInfo.optInt("payDeposit");
    ViewUtils.setText(tvOrderStatus, orderInfo.optString("orderStatusText"));
    boolean self_send_flag = false;
    if (orderInfo.has("distributionType")) {
      distributionType = orderInfo.optString("distributionType");
      // distributionType "1" selects self-pickup. When the key is absent, the field keeps its
      // previous value but the flag stays false, so the express address is shown.
      self_send_flag = distributionType.equals("1");
    }
    // Self-pickup shows the afhalen contact, mobile and pickup address; otherwise the consignee,
    // mobile and delivery address are shown, each with its own Chinese prefix.
    if (self_send_flag) {
      tvContact.setText(orderInfo.optString("afhalenConsignee"));
      tvPhoneNumber.setText(orderInfo.optString("afhalenMobile"));
      tvAddress.setText("自提地址：" + orderInfo.optString("afhalenAddress"));
      tvOrderExpressWay.setText("自提");
    } else {
      tvContact.setText(orderInfo.optString("consignee"));
      tvPhoneNumber.setText(orderInfo.optString("mobile"));
      tvAddress.setText("收货地址：" + orderInfo.optString("address"));
      tvOrderExpressWay.setText("快递");
    }

    orderSn = orderInfo.optString("orderSn");
    ViewUtils.setText(tvOrderNumber, orderSn);
    ViewUtils.setText(tvCreatTime, orderInfo.optString("addTime"));
    String delivery_cycle = orderInfo.optString("deliveryCycle");
    // optString turns a JSON null into the text "null", so both that text and an empty value leave
    // the send cycle field untouched.
    if (!delivery_cycle.equals("null") && !TextUtils.isEmpty(delivery_cycle)) {
      ViewUtils.setText(tv_send_cycle, delivery_cycle);
    }
    // The footer bar is hidden for every order once the detail is shown, whatever its status.
    ll_footer_botton.setVisibility(View.GONE);
  }


  @OnClick({R.id.QMUI_RBtn_fk, R.id.QMUI_RBtn_qxdd, R.id.QMUI_RBtn_scdd, R.id.QMUI_RBtn_qrsh, R.id.QMUI_RBtn_tk, R.id.QMUI_RBtn_sqsh, R.id.ll_list_toggole, R.id.tv_checkout_bills})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.QMUI_RBtn_fk:
        Intent intent = new Intent(this, PayWayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shouldPay", shouldPay);
        intent.putExtra("allPrice", allPrice);
        intent.putExtra("savePrice", savePrice);
        intent.putExtra("orderSn", orderSn);
        // is_YD is always sent as true here. stateType is 3 for payDeposit 204 and 2 for 101, and
        // for any other code the extra is omitted.
        intent.putExtra("is_YD", true);
        if (payDeposit == 204) {
          intent.putExtra("stateType", 3);
        } else if (payDeposit == 101) {
          intent.putExtra("stateType", 2);
        }
        startActivity(intent);
        break;
      case R.id.QMUI_RBtn_qxdd:
        CustomDialog dialog = new CustomDialog(this);
        // Cancel runs only after the dialog's positive button is pressed, as a type 2 POST; the
        // negative button just closes the dialog.
        dialog.setMessage("确定要取消吗？").setTitle("提示").setPositive("确定").setNegtive("取消").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
              @Override
              public void onPositiveClick() {
                dialog.dismiss();
                loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
              }

              @Override
              public void onNegtiveClick() {
                dialog.dismiss();
              }
            }
        ).show();
        break;
      case R.id.QMUI_RBtn_scdd:
        CustomDialog dialog1 = new CustomDialog(this);
        // Delete follows the same confirm-then-request pattern as cancel, using type 3.
        dialog1.setMessage("确定要删除吗？").setTitle("提示").setPositive("确定").setNegtive("取消").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
              @Override
              public void onPositiveClick() {
                dialog1.dismiss();
                loadData(3, getString(R.string.submit_hint), RequestMethod.POST);
              }

              @Override
              public void onNegtiveClick() {
                dialog1.dismiss();
              }
            }
        ).show();
        break;
      case R.id.QMUI_RBtn_qrsh:
        //确认收货，分为线下和线上
        if (distributionType.equals("1")) {//自提
          loadData(4, "", RequestMethod.POST);//线下
        } else {//快递
          loadData(5, "", RequestMethod.POST);//线上
        }
        break;
      case R.id.QMUI_RBtn_tk:
        Intent intent1 = new Intent(this, RefundOrAfterSaleDetail1Activity.class);
        // entry_type 0 together with orderId opens the refund/after-sale detail screen for this
        // order.
        intent1.putExtra("entry_type", 0);
        intent1.putExtra("orderId", orderId);
        startActivity(intent1);
        break;
      case R.id.QMUI_RBtn_sqsh:
        Intent intent2 = new Intent(this, AfterSaleGoodsActivity.class);
        intent2.putExtra("orderId", orderId);
        intent2.putExtra("hasAfter", hasAfter);
        intent2.putExtra("hasTrade", hasTrade);
        startActivity(intent2);
        break;
      case R.id.ll_list_toggole:
        // The first click pushes the loaded goods into the adapter with the current size_show_type
        // and re-measures the expand view, instead of toggling it. Later clicks only toggle, and
        // the arrow rotates and isShow flips on every click.
        if (isFirst) {
          adapter.refreshList(size_show_type);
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
      case R.id.tv_checkout_bills:
        // Each invoice URL is wrapped as a LocalMedia image of type image/jpeg, and the external
        // preview opens at the first picture.
        List<LocalMedia> selectList=new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
          LocalMedia localMedia=new LocalMedia(picList.get(i),0,PictureConfig.TYPE_IMAGE,"image/jpeg");
          selectList.add(localMedia);
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .openExternalPreview(0,selectList);
        break;
    }
  }
}
