/*
 * Lets the user pay an order or an after-sale charge by WeChat Pay (payType 5), Alipay (payType 1)
 * or an offline bank transfer backed by a photo of the payment proof (payType 3). setContent
 * copies the Intent extras into fields, and init branches on stateType to fire loadData requests
 * that fill the amount labels, the bank account rows and the cached order JSON used by the detail
 * bottom sheets. The pay button calls loadData with request 1 or 2. Its success callback then
 * starts WeChat, runs Alipay on a worker thread whose result returns through mHandler, or opens
 * PaySuccessActivity directly. The proof photo goes from picker to Luban compression to upload,
 * and the stored url is sent as picUrl. EventBus events close the screen, so registration in
 * setContent pairs with unregistration in onDestroy.
 */
package com.belvavia.hnsy.main.shoppingcart;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.After_sale_pay_back;
import com.belvavia.hnsy.bean.PayResult;
import com.belvavia.hnsy.bean.PaySuccess;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 支付方式
 */
public class PayWayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * ButterKnife binds these fields to views of the layout set in setContent; init, the network
     * callbacks and the click handler all write to them.
     */
    @BindView(R.id.title)
    TextView title;

    /**
     * The three payment checkboxes are toggled together in onViewClicked so that exactly one stays
     * checked after any method tap.
     */
    @BindView(R.id.tv_check_wx)
    CheckBox tvCheckWx;

    @BindView(R.id.tv_check_zfb)
    CheckBox tvCheckZfb;

    /**
     * Shows the amount due with a ¥ prefix; its value comes from whichever detail request
     * stateType selects, or from an extra for stateType 6 and 7.
     */
    @BindView(R.id.tv_should_price)
    TextView tvShouldPrice;

    /**
     * Label in front of the amount due; its wording is picked by stateType in init.
     */
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;

    @BindView(R.id.tv_check_xx)
    CheckBox tvCheckXx;

    @BindView(R.id.btn_pay_now)
    Button btnPayNow;

    /**
     * Tapping this image starts photo picking, and after a successful upload the same view shows
     * the uploaded proof.
     */
    @BindView(R.id.iv_zfpz)
    ImageView ivZfpz;

    /**
     * Proof-photo row, visible only while the offline method is selected or on the after-sale
     * path.
     */
    @BindView(R.id.ll_take_pic)
    LinearLayout llTakePic;

    /**
     * Hidden on the after-sale path, so only the offline option stays reachable there.
     */
    @BindView(R.id.ll_top_two)
    LinearLayout llTopTwo;

    /**
     * These three rows are filled by request 7 with the receiving bank account details.
     */
    @BindView(R.id.tv_receive_name)
    TextView tv_receive_name;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_bank_count)
    TextView tvBankCount;

    /**
     * Order-total row; stateType 6 and 7 hide it.
     */
    @BindView(R.id.ll_all_price)
    LinearLayout ll_all_price;

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    /**
     * Tapping this row opens the bottom sheet that matches stateType; it is hidden for stateType 6
     * and 7, which have no cached order JSON.
     */
    @BindView(R.id.ll_show_dialog)
    LinearLayout ll_show_dialog;

    /**
     * Created in init with no app id and registered only when payWeChat runs.
     */
    private IWXAPI wxApi;

    /**
     * Defaults to -1 when the extra is missing; requests 1 and 3 to 8 send it as orderId, and
     * request 2 sends it as afterId.
     */
    private int orderId = -1;                   //支付付款id
    /**
     * When true, the pay button sends request 2 whatever payType holds, and init locks the screen
     * into the offline method.
     */
    private boolean is_after_sale_pay = false;  //判断是否属于售后付款
    /**
     * Together with is_need, these flags choose which detail request runs for stateType 2 and 3,
     * and they are forwarded to PaySuccessActivity.
     */
    private boolean is_YD = false;              // 是否为预订单支付（尾款）
    private boolean isLend = false;
    private boolean is_need = false;
    /**
     * Activity-result code for the picker; it shares the value 1 with PRC_PHOTO_PICKER, but that
     * one travels through permission callbacks, so the two never collide.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * Used only for stateType 6 and 7, where the amounts come straight from extras instead of a
     * detail request.
     */
    private String after_sale_pay_price = "";
    private String goodsPrice = "";
    private String orderSn = "";
    private QMUITipDialog tipDialog;
    /**
     * -1 when the extra is absent, in which case no branch in init matches, only the bank request
     * fires and the amount labels keep their layout text.
     */
    private int stateType;

    private int billId = -1;
    private String allPrice = "";
    private String shouldPay = "";
    private String savePrice = "";

    /**
     * Payment method sent as payMedia: 5, 1 or 3, set by the method taps; the default 5 means the
     * WeChat branch runs if the user never picks a method.
     */
    private int payType = 5;

    /**
     * These start as empty objects, so optJSONObject returns null and each showDialog method
     * returns early until its detail request has answered.
     */
    private JSONObject orderInfo_JC = new JSONObject();//记邂订单弹窗信息
    private JSONObject orderInfo_XH = new JSONObject();//即买即提订单弹窗信息
    private JSONObject orderInfo_YD = new JSONObject();//预订单弹窗信息
    private JSONObject orderInfo_XQ = new JSONObject();//需求单弹窗信息

    /**
     * Message what value marking an Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Each sheet is rebuilt on every tap of ll_show_dialog; the field only lets the close icon's
     * listener dismiss the current instance.
     */
    private BottomSheetDialog bottomSheetDialog_jc;
    private BottomSheetDialog bottomSheetDialog_xh;
    private BottomSheetDialog bottomSheetDialog_yd;
    private BottomSheetDialog bottomSheetDialog_xq;


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread, so results posted from the Alipay worker thread are handled where views and
     * startActivity may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map returned by PayTask.payV2, which the worker thread
                    // puts there before sending the message.
                    @SuppressWarnings("Unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        Log.i("msp1", "支付成功：" + payResult);
                        // On success the flags are forwarded and this screen is finished, so Back
                        // from the success screen does not return to the payment choice.
                        Intent intent = new Intent(PayWayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("is_YD", is_YD);
                        intent.putExtra("orderSn", orderSn);
                        intent.putExtra("stateType", stateType);
                        intent.putExtra("isLend", isLend);
                        intent.putExtra("is_need", is_need);
                        intent.putExtra("is_after_sale_pay", is_after_sale_pay);
                        startActivity(intent);
                        PayWayActivity.this.finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                        Log.i("msp1", "支付失败：" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Stores every Intent extra in a field, and init branches on these values. Registering with
     * EventBus here pairs with unregistering in onDestroy; without the pair, the PaySuccess and
     * After_sale_pay_back events would never reach this activity.
     */
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_way);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        is_after_sale_pay = intent.getBooleanExtra("is_after_sale_pay", false);
        is_YD = intent.getBooleanExtra("is_YD", false);
        isLend = intent.getBooleanExtra("isLend", false);
        is_need = intent.getBooleanExtra("is_need", false);
        after_sale_pay_price = intent.getStringExtra("after_sale_pay_price");
        goodsPrice = intent.getStringExtra("goodsPrice");

        orderSn = intent.getStringExtra("orderSn");

        billId = intent.getIntExtra("billId", -1);
        allPrice = intent.getStringExtra("allPrice");
        shouldPay = intent.getStringExtra("shouldPay");
        savePrice = intent.getStringExtra("savePrice");

        stateType = intent.getIntExtra("stateType", -1);

    }

    /**
     * Closes the screen when an After_sale_pay_back event is posted; ThreadMode.MAIN delivers it
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back event) {
        this.finish();
    }

    @Override
    public void initTitle() {
        title.setText("支付方式");
        StatusBarHelper.setStatusBarLightMode(this);
    }



    /**
     * Always asks for the bank account (request 7), then asks for order details by stateType. For
     * example, stateType 3 with is_YD true sends request 5, and the switch below sets the label to
     * the balance-payment wording.
     */
    @Override
    public void init() {
        //查询订单支付相关银行账户信息
        loadData(7, "", RequestMethod.GET);

        if (stateType == 4 || stateType == 5) {
            //金城订单
            loadData(3, "", RequestMethod.POST);
        } else if (stateType == 6 || stateType == 7) {

            // Here the amounts come from the after_sale_pay_price and goodsPrice extras, rounded
            // to two decimals, because no detail request exists for these states.
            tvShouldPrice.setText("¥" + Arith.round(after_sale_pay_price, 2));
            tvAllPrice.setText(Arith.round(goodsPrice, 2));
            ll_show_dialog.setVisibility(View.GONE);
            if (stateType == 6) {
                tvShouldPay.setText("应付差价：");
            } else if (stateType == 7) {
                tvShouldPay.setText("应付返修金额：");
            }

        } else if (stateType == 1) {
            //即买即提
            loadData(4, "", RequestMethod.POST);
        } else if (stateType == 2 || stateType == 3) {
            //预订单
            if (is_YD) {
                loadData(5, "", RequestMethod.GET);
            }
            // Runs independently of the is_YD check; if both flags are true, requests 5 and 6 both
            // write orderInfo_YD, and the later reply decides what is shown.
            if (is_need) {
                loadData(6, "", RequestMethod.GET);
            }
        } else if (stateType == 8) {
            //需求单
            loadData(8, "", RequestMethod.GET);
        }


        // The app id is left null here; payWeChat registers it just before sending a request.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        btnPayNow.setText("确认付款");

        // The after-sale path checks the offline box, disables the WeChat box and shows the photo
        // row. payType is left unchanged because the pay button sends request 2 on this path
        // whatever payType holds.
        if (is_after_sale_pay) {
            llTopTwo.setVisibility(View.GONE);
            tvCheckWx.setChecked(false);
            tvCheckZfb.setChecked(false);
            tvCheckXx.setChecked(true);
            tvCheckWx.setEnabled(false);
            llTakePic.setVisibility(View.VISIBLE);
        } else {
            llTopTwo.setVisibility(View.VISIBLE);
        }


        // Picks the wording of the amount label; 6 and 7 also hide the total row because no order
        // total is fetched for them.
        switch (stateType) {
            case 1:
                tvShouldPay.setText("本次应付：");
                break;
            case 2:
                tvShouldPay.setText("应付订金：");
                break;
            case 3:
                tvShouldPay.setText("应付尾款：");
                break;
            case 4:
                tvShouldPay.setText("应付押金：");
                break;
            case 5:
                tvShouldPay.setText("应付总金额：");
                break;
            case 6:
                tvShouldPay.setText("应付差价：");
                ll_all_price.setVisibility(View.GONE);
                break;
            case 7:
                tvShouldPay.setText("应付返修金额：");
                ll_all_price.setVisibility(View.GONE);
                break;
            case 8:
                tvShouldPay.setText("应付订金：");
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen and opens the success screen with at most one of is_YD, isLend or is_need
     * set, checked in that order of priority, so a later flag is dropped when an earlier one is
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PaySuccess paySuccess) {
        this.finish();
        Intent intent = new Intent(PayWayActivity.this, PaySuccessActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("stateType", stateType);
        if (is_YD) {
            intent.putExtra("is_YD", true);
        } else if (isLend) {
            intent.putExtra("isLend", true);
        } else if (is_need) {
            intent.putExtra("is_need", true);
        } else {
            intent.putExtra("is_YD", false);
        }
        startActivity(intent);
    }

    //type=1:普通付款 type=2:售后付款 type=3~8:查询订单及收款账户信息
    @Override
    public void loadData(final int requestType, String tag, RequestMethod method) {

        JSONObject params = new JSONObject();
        // Stays empty for a requestType outside 1 to 8, and the request is still sent with that
        // empty path.
        String requestUrl = "";
        try {

            if (requestType == 1) {
                // picUrl is the uploaded proof url, or "" when no photo was uploaded, which is the
                // case for the WeChat and Alipay methods.
                params.put("payMedia", payType);
                params.put("orderId", orderId);
                params.put("picUrl", url);
                requestUrl = "order/prepay";
            } else if (requestType == 2) {
                params.put("afterId", orderId);
                params.put("picUrl", url);
                requestUrl = "business/after/prepay";
            } else if (requestType == 3) {
                params.put("orderId", orderId);
                requestUrl = "pledge/detail";
            } else if (requestType == 4) {
                params.put("orderId", orderId);
                requestUrl = "order/detail";
            } else if (requestType == 5) {
                params.put("orderId", orderId);
                requestUrl = "advance/detail";
            } else if (requestType == 6) {
                params.put("orderId", orderId);
                requestUrl = "business/order/demand/detail";
            } else if (requestType == 7) {
                // The bank account request carries no parameters.
                requestUrl = "business/order/pay/payBank";
            } else if (requestType == 8) {
                params.put("orderId", orderId);
                requestUrl = "litemallStoneMainOption/queryList";
            }

            NetHelper.getInstance().request(this, requestUrl, params, method, new BaseCallBack<JSONObject>(requestType, tag) {
                @Override
                public void onSucceed(final int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        // errno is compared as a string; any other value shows the server's errmsg
                        // as a toast.
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                // payType is read when the reply arrives, so the branch follows
                                // the method that is checked at that moment.
                                if (payType == 5) {
                                    payWeChat(result.getJSONObject("data"));
                                } else if (payType == 1) {
                                    // The server's data.body is handed to PayTask.payV2; true asks
                                    // the SDK to show its loading UI. payV2 blocks until the user
                                    // finishes, hence the separate thread.
                                    final JSONObject data = result.getJSONObject("data");
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // 构造PayTask 对象
                                            PayTask alipay = new PayTask(PayWayActivity.this);
                                            // 调用支付接口，获取支付结果
                                            Map<String, String> result = alipay.payV2(data.optString("body"), true);
                                            Log.i("msp", result.toString());

                                            // The result Map is passed back to the main thread
                                            // through mHandler under SDK_PAY_FLAG instead of
                                            // touching views from this thread.
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();



                                } else if (payType == 3) {

                                    // Offline payment needs no SDK step: once the server accepts
                                    // the prepay with the proof url, the success screen opens and
                                    // this one finishes.
                                    Intent intent = new Intent(PayWayActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("is_YD", is_YD);
                                    intent.putExtra("orderSn", orderSn);
                                    intent.putExtra("isLend", isLend);
                                    intent.putExtra("is_need", is_need);
                                    intent.putExtra("stateType", stateType);
                                    startActivity(intent);
                                    PayWayActivity.this.finish();
                                }
                            } else if (what == 2) {
                                // Unlike the other success paths, this one does not finish the
                                // activity; it stays under the success screen unless an
                                // After_sale_pay_back event closes it.
                                Intent intent = new Intent(PayWayActivity.this, PaySuccessActivity.class);
                                intent.putExtra("is_after_sale_pay", is_after_sale_pay);
                                intent.putExtra("orderSn", orderSn);
                                intent.putExtra("isLend", isLend);
                                intent.putExtra("stateType", stateType);
                                startActivity(intent);
                            } else if (what == 3) {

                                // Caches the pledge order JSON for showDialogJC. stateType 4 shows
                                // pledgePrice as the amount due and stateType 5 shows actualPrice,
                                // both against goodsPrice as the total.
                                orderInfo_JC = result.getJSONObject("data");
                                if (stateType == 4) {
                                    tvShouldPrice.setText("¥" + Arith.round(orderInfo_JC.optJSONObject("orderInfo").optString("pledgePrice"), 2));
                                    tvAllPrice.setText(Arith.round(orderInfo_JC.optJSONObject("orderInfo").optString("goodsPrice"), 2));
                                } else if (stateType == 5) {
                                    tvShouldPrice.setText("¥" + Arith.round(orderInfo_JC.optJSONObject("orderInfo").optString("actualPrice"), 2));
                                    tvAllPrice.setText(Arith.round(orderInfo_JC.optJSONObject("orderInfo").optString("goodsPrice"), 2));
                                }

                            } else if (what == 4) {

                                // Caches the order JSON for showDialogXH and shows orderPrice as
                                // the amount due.
                                final JSONObject data = result.getJSONObject("data");
                                orderInfo_XH = data;
                                tvShouldPrice.setText("¥" + Arith.round(orderInfo_XH.optJSONObject("orderInfo").optString("orderPrice"), 2));
                                tvAllPrice.setText(Arith.round(orderInfo_XH.optJSONObject("orderInfo").optString("goodsPrice"), 2));
                            } else if (what == 5) {

                                // stateType 2 shows the down payment against futurePrice as the
                                // total, and stateType 3 shows the balance payment against
                                // goodsPrice.
                                final JSONObject data = result.getJSONObject("data");
                                orderInfo_YD = data;
                                if (stateType == 2) {
                                    tvShouldPrice.setText("¥" + Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("downPayment"), 2));
                                    tvAllPrice.setText(Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("futurePrice"), 2));
                                } else if (stateType == 3) {
                                    tvShouldPrice.setText("¥" + Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("balancePayment"), 2));
                                    tvAllPrice.setText(Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("goodsPrice"), 2));
                                }

                            } else if (what == 6) {
                                // Writes the same orderInfo_YD cache as request 5, so showDialogYD
                                // works whichever of the two answered, but the down-payment case
                                // uses goodsPrice for the total.
                                JSONObject data = result.getJSONObject("data");
                                orderInfo_YD = data;
                                if (stateType == 2) {
                                    tvShouldPrice.setText("¥" + Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("downPayment"), 2));
                                    tvAllPrice.setText(Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("goodsPrice"), 2));
                                } else if (stateType == 3) {
                                    tvShouldPrice.setText("¥" + Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("balancePayment"), 2));
                                    tvAllPrice.setText(Arith.round(orderInfo_YD.optJSONObject("orderInfo").optString("goodsPrice"), 2));
                                }
                            }else if (what==7){
                                JSONObject data = result.getJSONObject("data");
                                // Fills the receiving account rows shown for offline transfer.
                                tv_receive_name.setText("收款人：" + data.optString("bankPeople"));
                                tvBankName.setText("银行账户名称：" + data.optString("bankType"));
                                tvBankCount.setText("银行账户号：" + data.optString("bankAccount"));
                            }else if (what==8){
                                // This reply nests its fields under businessOrder instead of
                                // orderInfo, and showDialogXQ reads the same key.
                                JSONObject data = result.getJSONObject("data");
                                orderInfo_XQ=data;
                                JSONObject businessOrder = data.optJSONObject("businessOrder");
                                // ViewUtils.setText is used here while the other branches call
                                // setText directly.
                                ViewUtils.setText(tvShouldPrice, "¥" + Arith.round(businessOrder.optString("downPayment"), 2));
                                ViewUtils.setText(tvAllPrice, Arith.round(businessOrder.optString("futurePrice"), 2));
                            }
                        } else {
                            ToastUtils.showShort(result.getString("errmsg"));
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                // A network failure runs this empty handler, so the user gets no message and the
                // screen stays as it was.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //微信支付
    private void payWeChat(JSONObject data) throws JSONException {
        //初始化微信支付
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Builds the WeChat Pay request field by field from the server's prepay data. getString
        // throws JSONException for a missing key, which loadData's callback catches, so no request
        // reaches WeChat in that case.
        PayReq request = new PayReq();
        request.appId = data.getString("appId");
        request.partnerId = data.getString("partnerId");
        request.prepayId = data.getString("prepayId");
        request.packageValue = data.getString("packageValue");
        request.nonceStr = data.getString("nonceStr");
        request.timeStamp = data.getString("timeStamp");
        request.sign = data.getString("sign");
        // sendReq only hands the request to WeChat and does not return the payment result here.
        wxApi.sendReq(request);
    }

    /**
     * Handles the three method taps, the proof image, the pay button and the detail row.
     */
    @OnClick({R.id.tv_check_wx_btn, R.id.tv_check_zfb_btn, R.id.tv_check_xx_btn, R.id.iv_zfpz, R.id.btn_pay_now,R.id.ll_show_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_wx_btn:
                // Each method tap checks its own box, clears the other two, sets payType and shows
                // the photo row only for offline (payType 3).
                tvCheckWx.setChecked(true);
                tvCheckZfb.setChecked(false);
                tvCheckXx.setChecked(false);
                llTakePic.setVisibility(View.GONE);
                payType = 5;
                break;
            case R.id.tv_check_zfb_btn:
                tvCheckWx.setChecked(false);
                tvCheckZfb.setChecked(true);
                tvCheckXx.setChecked(false);
                llTakePic.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.tv_check_xx_btn:
                tvCheckWx.setChecked(false);
                tvCheckZfb.setChecked(false);
                tvCheckXx.setChecked(true);
                llTakePic.setVisibility(View.VISIBLE);
                payType = 3;
                break;
            case R.id.iv_zfpz:
                // imageWhat 1 tells the upload callback to load the uploaded image into ivZfpz.
                imageWhat = 1;
                choiceImage();
                break;
            case R.id.btn_pay_now:
                // The after-sale path always needs a proof photo; url stays "" until an upload
                // succeeds.
                if (is_after_sale_pay) {
                    if (url.equals("")) {
                        ToastUtils.showShort("请上传拍照凭证");
                        break;
                    }
                    loadData(2, "", RequestMethod.POST);
                } else {
                    // WeChat and Alipay go straight to request 1; the SDK step runs only after the
                    // server answers.
                    if (payType == 5 || payType == 1) {//微信支付,支付宝支付
                        loadData(1, "", RequestMethod.POST);
                    } else if (payType == 3) {//线下支付
                        // Offline payment is refused until a proof photo has been uploaded, and
                        // then request 1 carries its url.
                        if (url.equals("")) {
                            ToastUtils.showShort("请上传拍照凭证");
                            break;
                        }
                        loadData(1, "", RequestMethod.POST);
                    }
                }
                break;
            case R.id.ll_show_dialog:
                // Chooses the sheet by stateType; no case covers 6 and 7, whose detail row is
                // hidden.
                if (stateType == 1) {
                    showDialogXH();
                } else if (stateType == 4 || stateType == 5) {
                    showDialogJC();
                } else if (stateType == 2 || stateType == 3) {
                    showDialogYD();
                }else if (stateType==8){
                    showDialogXQ();
                }
                break;
            default:
                break;
        }
    }

    // 图片选取权限请求码
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * With both permissions granted it opens the picker for a single photo; otherwise it asks for
     * them, and on a grant EasyPermissions calls this method again through the annotation.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choiceImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera inside the picker go to this directory on external
            // storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)// 拍照后照片的存放目录
                    .maxChooseCount(1)// 图片选择张数的最大值
                    .selectedPhotos(null)// 当前已选中的图片路径集合，可以传null
                    .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // The rationale text is shown when permissions are requested again after a denial.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored; get(0) takes the only photo, since
        // maxChooseCount is 1.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            zipImage(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));
        }
    }

    // 上传图片
    private int imageWhat = 0;

    // 图片下载地址
    private String url = "";

    // 图片压缩
    private void zipImage(String path) {
        // Compresses the picked photo into getPath() and uploads the result. ignoreBy(80) leaves
        // files under 80 KB uncompressed, and the filter returns false for empty paths and .gif
        // files so Luban does not compress them.
        Luban.with(this)
                .load(path)
                .ignoreBy(80)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only a successful compression leads to an upload; onError is empty, so a
                        // failed compression uploads nothing and shows no message.
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Builds the compression output directory on external storage; mkdirs returns false when the
     * directory already exists, and the path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/hnsy/images/";
        File file = new File(path);

        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Shows a blocking loading dialog, uploads the compressed file and stores the returned url for
     * the next pay request.
     */
    private void uploadImage(File file) {
        // The dialog is built once and reused; setCancelable(false) keeps the user from dismissing
        // it until the upload callback does.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        tipDialog.show();

        // imageWhat is passed as the callback's what value; the success handler reads the field
        // itself.
        NetHelper.getInstance().uploadFile(this, "storage/upload", file, new BaseCallBack<JSONObject>(imageWhat, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                dismissLoading();
                JSONObject result = response.get();
                try {
                    if ("200".equalsIgnoreCase(result.optString("errno"))) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        // Replaces any earlier url, so a second upload overrides the first proof;
                        // an error reply keeps the old url.
                        url = jsonObject.getString("url");
                        if (imageWhat == 1) {
                            Glide.with(PayWayActivity.this)
                                    .applyDefaultRequestOptions(BaesApplication.options)
                                    .load(url)
                                    .thumbnail(0.5f)
                                    .into(ivZfpz);
                        }
                    } else {
                        ToastUtils.showShort(result.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // On failure only the dialog closes; url keeps its previous value, so an earlier
                // upload still counts as proof.
                dismissLoading();
            }
        });
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it twice is harmless.
     */
    private void dismissLoading() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将结果转发给 EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only the photo-picker request code produces the denial toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unregistering balances the register in setContent, so the event bus keeps no reference to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns silently when request 3 has not filled orderInfo_JC. The sheet ignores Back because
     * it is not cancelable, but a touch outside closes it, as does the close icon.
     */
    private void showDialogJC() {
        final JSONObject orderInfo = orderInfo_JC.optJSONObject("orderInfo");
        if (orderInfo == null) {
            return;
        }
        bottomSheetDialog_jc = new BottomSheetDialog(this);
        bottomSheetDialog_jc.setCancelable(false);
        bottomSheetDialog_jc.setCanceledOnTouchOutside(true);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);
        ImageView iv_close = bottomSheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog_jc.dismiss();
            }
        });
        if (stateType == 6 || stateType == 7) {
            bottomSheetView.findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
        }
        // Only the pledge states show the deposit, discount and rebate rows; the layout hides them
        // by default.
        if (stateType == 4 || stateType == 5) {
            TextView tv_total_price = bottomSheetView.findViewById(R.id.tv_dialog_total_price);
            tv_total_price.setText("¥" + Arith.round(orderInfo.optString("goodsPrice"), 2));
            LinearLayout ll_deposit_price = bottomSheetView.findViewById(R.id.ll_dialog_deposit_price);
            ll_deposit_price.setVisibility(View.VISIBLE);
            TextView tv_deposit_price = bottomSheetView.findViewById(R.id.tv_dialog_deposit_price);
            tv_deposit_price.setText("¥" + Arith.round(orderInfo.optString("pledgePrice"), 2));
            LinearLayout ll_discount_rate = bottomSheetView.findViewById(R.id.ll_dialog_discount_rate);
            ll_discount_rate.setVisibility(View.VISIBLE);
            TextView tv_discount_rate = bottomSheetView.findViewById(R.id.tv_dialog_discount_rate);
            tv_discount_rate.setText(orderInfo.optString("discount"));
            LinearLayout ll_return_rate = bottomSheetView.findViewById(R.id.ll_dialog_return_rate);
            ll_return_rate.setVisibility(View.VISIBLE);
            TextView tv_return_rate = bottomSheetView.findViewById(R.id.tv_dialog_return_rate);
            tv_return_rate.setText(orderInfo.optString("rebate"));
            TextView tv_discount_price = bottomSheetView.findViewById(R.id.tv_dialog_discount_price);
            tv_discount_price.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));
        }


        // The sheet content spans the full screen width, and clearing the design_bottom_sheet
        // container's background leaves only the inflated layout's own background drawn.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog_jc.setContentView(bottomSheetView, params);
        bottomSheetDialog_jc.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog_jc.show();
    }

    /**
     * Uses the cached request 4 data and shows the total, discount rate and discounted price; the
     * deposit and rebate rows stay hidden.
     */
    private void showDialogXH() {
        final JSONObject orderInfo = orderInfo_XH.optJSONObject("orderInfo");
        if (orderInfo == null) {
            return;
        }
        bottomSheetDialog_xh = new BottomSheetDialog(this);
        bottomSheetDialog_xh.setCancelable(false);
        bottomSheetDialog_xh.setCanceledOnTouchOutside(true);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);
        ImageView iv_close = bottomSheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog_xh.dismiss();
            }
        });
        if (stateType == 6 || stateType == 7) {
            bottomSheetView.findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
        }
        TextView tv_total_price = bottomSheetView.findViewById(R.id.tv_dialog_total_price);
        tv_total_price.setText("¥" + Arith.round(orderInfo.optString("goodsPrice"), 2));
        LinearLayout ll_discount_rate = bottomSheetView.findViewById(R.id.ll_dialog_discount_rate);
        ll_discount_rate.setVisibility(View.VISIBLE);
        TextView tv_discount_rate = bottomSheetView.findViewById(R.id.tv_dialog_discount_rate);
        tv_discount_rate.setText(orderInfo.optString("discount"));
        TextView tv_discount_price = bottomSheetView.findViewById(R.id.tv_dialog_discount_price);
        tv_discount_price.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog_xh.setContentView(bottomSheetView, params);
        bottomSheetDialog_xh.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog_xh.show();
    }

    /**
     * Uses the cached request 5 or 6 data and adds the down payment, first-payment rate and
     * balance rows; both rates are shown as the raw strings the server sent.
     */
    private void showDialogYD() {
        final JSONObject orderInfo = orderInfo_YD.optJSONObject("orderInfo");
        if (orderInfo == null) {
            return;
        }
        bottomSheetDialog_yd = new BottomSheetDialog(this);
        bottomSheetDialog_yd.setCancelable(false);
        bottomSheetDialog_yd.setCanceledOnTouchOutside(true);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);
        ImageView iv_close = bottomSheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog_yd.dismiss();
            }
        });
        if (stateType == 6 || stateType == 7) {
            bottomSheetView.findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
        }
        TextView tv_total_price = bottomSheetView.findViewById(R.id.tv_dialog_total_price);
        tv_total_price.setText("¥" + Arith.round(orderInfo.optString("goodsPrice"), 2));
        TextView tv_discount_rate = bottomSheetView.findViewById(R.id.tv_dialog_discount_rate);
        tv_discount_rate.setText(orderInfo.optString("discount"));
        TextView tv_discount_price = bottomSheetView.findViewById(R.id.tv_dialog_discount_price);
        tv_discount_price.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));
        LinearLayout ll_order_price = bottomSheetView.findViewById(R.id.ll_dialog_order_price);
        ll_order_price.setVisibility(View.VISIBLE);
        TextView tv_order_price = bottomSheetView.findViewById(R.id.tv_dialog_order_price);
        tv_order_price.setText("¥" + Arith.round(orderInfo.optString("downPayment"), 2));
        LinearLayout ll_order_rate = bottomSheetView.findViewById(R.id.ll_dialog_order_rate);
        ll_order_rate.setVisibility(View.VISIBLE);
        TextView tv_order_rate = bottomSheetView.findViewById(R.id.tv_dialog_order_rate);
        tv_order_rate.setText(orderInfo.optString("firstRate"));
        LinearLayout ll_tail_price = bottomSheetView.findViewById(R.id.ll_dialog_tail_price);
        ll_tail_price.setVisibility(View.VISIBLE);
        TextView tv_tail_price = bottomSheetView.findViewById(R.id.tv_dialog_tail_price);
        tv_tail_price.setText("¥" + Arith.round(orderInfo.optString("balancePayment"), 2));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog_yd.setContentView(bottomSheetView, params);
        bottomSheetDialog_yd.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog_yd.show();
    }

    /**
     * Reads businessOrder from the cached request 8 data and returns early if it is absent. The
     * total here is futurePrice instead of goodsPrice.
     */
    private void showDialogXQ(){
        final JSONObject orderInfo = orderInfo_XQ.optJSONObject("businessOrder");
        if (orderInfo == null) {
            return;
        }
        bottomSheetDialog_xq = new BottomSheetDialog(this);
        bottomSheetDialog_xq.setCancelable(false);
        bottomSheetDialog_xq.setCanceledOnTouchOutside(true);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.commit_order_detail_xh, null);
        ImageView iv_close = bottomSheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog_xq.dismiss();
            }
        });
        if (stateType == 6 || stateType == 7) {
            bottomSheetView.findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
        }
        TextView tv_total_price = bottomSheetView.findViewById(R.id.tv_dialog_total_price);
        tv_total_price.setText("¥" + Arith.round(orderInfo.optString("futurePrice"), 2));
        TextView tv_discount_rate = bottomSheetView.findViewById(R.id.tv_dialog_discount_rate);
        // The discount fraction is scaled by 100 and rounded to no decimals before "%" is added,
        // so a value such as 0.3 is displayed as a percentage.
        tv_discount_rate.setText(Arith.round(Arith.mul(orderInfo.optString("discount"), "100"), 0) + "%");
        TextView tv_discount_price = bottomSheetView.findViewById(R.id.tv_dialog_discount_price);
        tv_discount_price.setText("¥" + Arith.round(orderInfo.optString("orderPrice"), 2));
        LinearLayout ll_order_price = bottomSheetView.findViewById(R.id.ll_dialog_order_price);
        ll_order_price.setVisibility(View.VISIBLE);
        TextView tv_order_price = bottomSheetView.findViewById(R.id.tv_dialog_order_price);
        tv_order_price.setText("¥" + Arith.round(orderInfo.optString("downPayment"), 2));
        LinearLayout ll_order_rate = bottomSheetView.findViewById(R.id.ll_dialog_order_rate);
        ll_order_rate.setVisibility(View.VISIBLE);
        TextView tv_order_rate = bottomSheetView.findViewById(R.id.tv_dialog_order_rate);
        // firstRate gets the same conversion to a whole percentage as the discount above.
        tv_order_rate.setText(Arith.round(Arith.mul(orderInfo.optString("firstRate"), "100"), 0) + "%");
        LinearLayout ll_tail_price = bottomSheetView.findViewById(R.id.ll_dialog_tail_price);
        ll_tail_price.setVisibility(View.VISIBLE);
        TextView tv_tail_price = bottomSheetView.findViewById(R.id.tv_dialog_tail_price);
        tv_tail_price.setText("¥" + Arith.round(orderInfo.optString("balancePayment"), 2));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog_xq.setContentView(bottomSheetView, params);
        bottomSheetDialog_xq.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog_xq.show();

    }

}
