/*
 * Collects and submits an after-sale request for an order: refund only, exchange, repair, return,
 * trade-in or deposit refund, chosen by Intent extras. The goods list comes either from a sticky
 * Products event (when isSelete is set) or from an order detail fetch on each resume. A footer
 * view under that list holds the status line, reason, remark, photo grid and delivery address.
 * Picked photos are uploaded one by one and their URLs kept in pic by grid position, and a default
 * address fetched at init can be replaced by Address events. Submit checks address, reason and
 * photos, then loadData builds one request and, on success, closes the screen and opens
 * SuccessInfoActivity.
 */
package com.belvavia.hnsy.main.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.AfterSaleGoodsAdapter;
import com.belvavia.hnsy.adapter.GridImageAdapter;
import com.belvavia.hnsy.adapter.OrderDetailListAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.bean.After_sale_pay_back;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.Products;
import com.belvavia.hnsy.bean.RefreshAfterSale;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.SuccessInfoActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.FullyGridLayoutManager;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 仅退款申请
 * 售后/退货申请详情
 * 所有类型的售后申请
 */
public class RefundOrAfterSaleDetail1Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    private static final String TAG = RefundOrAfterSaleDetail1Activity.class.getSimpleName();

    /**
     * 申请类型
     * 0仅退款
     * 1换货
     * 2返修
     * 3退货
     */
    private int entry_type;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Adapter for order detail rows fetched by loadData(1). It is always built in init over
     * dataList, but it is attached to the RecyclerView only when isSelete is false.
     */
    private OrderDetailListAdapter adapter;
    /**
     * Adapter over the goods carried by the sticky Products event. It is only assigned in
     * onGetMessage(Products), and it is the list shown when isSelete is true.
     */
    private AfterSaleGoodsAdapter adapter2;
    /**
     * Inflated in initTitle and attached as footer to whichever list adapter is shown. Every form
     * view below is looked up inside it, so initTitle must run before any of them is touched.
     */
    private View footerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Goods rows shared by the list adapters and by the total-price and detailIds loops. The
     * sticky Products event replaces the reference during register, before init builds adapter on
     * it. setDataToView clears and refills this same object in place so that adapter sees the
     * change.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private int page = 1;
    private int size = Constant.PAGE_SIZE;
    private boolean isFirst = true;//是否进入页面
    private boolean isEdit = false;//是否为编辑界面
    /**
     * When set, initTitle, setDataToView and the reason dialog switch to deposit labels. Submit
     * then goes to loadData(5) unless hasTrade is also set.
     */
    private boolean is_return_pledge = false;//是否退押金

    private TextView tvMoneyOrStatus;//金额或状态
    private TextView tvMoneyOrStatusContent;//金额数值或货物状态
    private LinearLayout llReason;//申请原因
    private TextView tvReason;//请选择xxx原因
    private TextView tvReasonContent;//原因 四个类型
    private TextView tvRemark;//换货或返修说明
    private EditText tvRemarkContent;//说明内容
    private RecyclerView recyclerView2;//九宫格布局
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private LinearLayout llUser;
    private TextView tvUserAddress;

    /**
     * Tapping it opens the address list and passes the current addressId along.
     */
    private RelativeLayout rlUserAddressChose;

    private QMUITipDialog tipDialog;
    /**
     * Number of uploads still in flight. uploadImage increments it and dismissLoading decrements
     * it, and the loading dialog closes only when it reaches zero.
     */
    private int uploading = 0;
    /**
     * Photo grid adapter over selectList. uploadImage looks up each file's position in it, and
     * removes the file from it if the upload fails.
     */
    private GridImageAdapter adapter3;
    private JSONArray ids = new JSONArray();

    /**
     * Filled only by setReasonContent from the chosen dialog option. While it stays empty, submit
     * stops with a toast.
     */
    private String reason = "";//申请原因内容
    private String remark = "";//申请理由内容
    /**
     * Rebuilt on each submit from the non-empty entries of pic, then copied into the picUrl array
     * of the request body.
     */
    private ArrayList picUrls = new ArrayList();//存放图片链接
    /**
     * Chooses adapter2 over adapter and skips the order detail fetch in onResume, so the goods
     * come only from the sticky event.
     */
    private boolean isSelete = false;
    /**
     * Gates the entry_type labels in initTitle and the entry_type reason texts in the dialog.
     * Without it, those views keep the text from the layout.
     */
    private boolean hasAfter = false;
    /**
     * Trade-in mode. It overrides the hasAfter labels in initTitle, and at submit it is checked
     * before every other mode, so it sends loadData(4).
     */
    private boolean hasTrade = false;
    /**
     * Presale order. The detail fetch goes to advance/detail with GET, and after-sale submission
     * goes to advance/refund instead of business/after/add.
     */
    private boolean is_YD = false;//是否是预订单-预售商品

    private String moneyOrStatusText = "";
    /**
     * Media picked so far, in grid order. The grid shows this list, and maxSelectNum is derived
     * from its size.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * URLs of finished uploads, each at the grid position of its photo.
     */
    private JSONArray pic = new JSONArray();
    /**
     * Deposit amount from the Intent. It is shown through Arith.round with 2 places when
     * is_return_pledge is set.
     */
    private String pledgePrice = "";//押金金额
    /**
     * Starts as the Intent value. setDataToView replaces it with orderInfo.orderSn, and it is
     * forwarded to SuccessInfoActivity on every successful submit.
     */
    private String orderSn = "";//订单编号
    private static final int RC_CHOOSE_PHOTO = 1;// 从相册选取一张图片
    /**
     * Remaining picker quota, always recomputed as 3 minus selectList.size(). With 1 photo held,
     * the next picker allows 2.
     */
    private int maxSelectNum = 3;//照片张数限制
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Reason bottom sheet. It is created once, but its content view is inflated again on each
     * open.
     */
    private BottomSheetDialog dialog;

    private BottomSheetBehavior bottomSheetBehavior;
    // 记录是否是第一次进入
    private boolean isFirstEntry = true;

    /**
     * True once an address is shown. setAddress leaves the form alone while it is true, and a
     * DELETE_ADDRESS event clears it so a later default can fill the form.
     */
    private boolean hasAddress = false;
    /**
     * Counts Address events that carried a non-zero id. setAddress compares it with
     * later_select_count to see whether such an event came in since its last sync.
     */
    private int select_count = 0;
    private int later_select_count = 0;
    /**
     * -1 until an address is seen; 0 after an address object with no id. It is sent to the address
     * list so that list can know the current choice.
     */
    private int addressId = -1;
    /**
     * consignee, address and mobile must all be non-empty before submit goes on, and every submit
     * body sends them as they are.
     */
    private String consignee;
    private String address;
    private String mobile;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_or_after_sale_detail);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        entry_type = intent.getIntExtra("entry_type", -1);
        orderId = intent.getIntExtra("orderId", -1);
        isSelete = intent.getBooleanExtra("isSelete", false);
        hasAfter = intent.getBooleanExtra("hasAfter", false);
        hasTrade = intent.getBooleanExtra("hasTrade", false);
        is_YD = intent.getBooleanExtra("is_YD", false);
        pledgePrice = intent.getStringExtra("pledgePrice");
        is_return_pledge = intent.getBooleanExtra("is_return_pledge", false);
        orderSn = intent.getStringExtra("orderSn");
        Log.d("fbdfgdg", "setContent: ");
    }

    /**
     * Sticky subscription: a Products event posted before this activity registers is delivered
     * when register runs in setContent. With isSelete, initTitle calls adapter2.setFooterView, so
     * adapter2 must already be built here by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(Products s) {
        Log.d("fbdfgdg", "onGetMessage: ");
        dataList = s.getProduct();
        adapter2 = new AfterSaleGoodsAdapter(dataList, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(After_sale_pay_back s) {
        finish();
    }


    @Override
    public void initTitle() {
        footerView = View.inflate(this, R.layout.footer_server_detail, null);
        llReason = footerView.findViewById(R.id.ll_reason);//请选择原因 点击跳转to弹框选择
        llReason.setOnClickListener(this);
        tvMoneyOrStatus = footerView.findViewById(R.id.tv_money_or_status);
        tvMoneyOrStatusContent = footerView.findViewById(R.id.tv_money_or_status_content);
        tvReason = footerView.findViewById(R.id.tv_reason);
        tvReasonContent = footerView.findViewById(R.id.tv_reason_content);
        tvRemark = footerView.findViewById(R.id.tv_remark);
        tvRemarkContent = footerView.findViewById(R.id.tv_remark_content);
        recyclerView2 = footerView.findViewById(R.id.recycler);
        tvUserName = footerView.findViewById(R.id.tv_user_name);
        tvUserPhone = footerView.findViewById(R.id.tv_user_phone);
        llUser = footerView.findViewById(R.id.ll_user);
        tvUserAddress = footerView.findViewById(R.id.tv_user_address);

        rlUserAddressChose = footerView.findViewById(R.id.rl_user_address_chose);
        rlUserAddressChose.setOnClickListener(this);

        // The form views found above are the footer of the list shown: adapter2 with isSelete,
        // otherwise adapter (in init).
        if (isSelete) {
            adapter2.setFooterView(footerView);
        }
        tvCommit.setOnClickListener(this);

        //计算总退款金额
        double totalMoney = 0;
        // optDouble keeps any fraction and gives 0 for a missing key. Prices 12.5 and 7.8 add up to
        // 20.3 before Arith.round formats them to 2 places.
        for (int i = 0; i < dataList.size(); i++) {
            totalMoney += dataList.get(i).optDouble("orderPrice", 0);
        }


        // entry_type 0 shows goods status instead of a sum. Types 1 to 3 show the summed
        // orderPrice of the listed rows.
        if (hasAfter) {
            if (entry_type == 0) {//退款
                title.setText("仅退款");
                tvMoneyOrStatus.setText("货物状态");
                tvReason.setText("请选择退款原因");
                tvRemark.setText("退款说明");
                tvMoneyOrStatusContent.setText("未收到货");
            } else if (entry_type == 1) {//换货
                title.setText("换货");
                tvMoneyOrStatus.setText("总金额");
                tvReason.setText("请选择换货原因");
                tvRemark.setText("换货说明");
                tvMoneyOrStatusContent.setText("¥" + Arith.round("" + totalMoney, 2));
            } else if (entry_type == 2) {//返修
                title.setText("返修");
                tvMoneyOrStatus.setText("总金额");
                tvReason.setText("请选择返修原因");
                tvRemark.setText("返修说明");
                tvMoneyOrStatusContent.setText("¥" + Arith.round("" + totalMoney, 2));

            } else if (entry_type == 3) {//退货-退货退款
                title.setText("退货");
                tvMoneyOrStatus.setText("总金额");
                tvReason.setText("请选择退货原因");
                tvRemark.setText("退货说明");
                tvMoneyOrStatusContent.setText("¥" + Arith.round("" + totalMoney, 2));

            }
        }

        if (hasTrade) {//是否有以旧换新
            title.setText("以旧换新");
            tvMoneyOrStatus.setText("货物状态");
            tvReason.setText("请选择换新原因");
            tvRemark.setText("换新说明");
            tvMoneyOrStatusContent.setText("已收到货");
        }

        if (is_return_pledge) {
            title.setText("退押金");
            tvMoneyOrStatus.setText("押金退还");
            tvReason.setText("请选择退款原因");
            tvRemark.setText("退款说明");
            tvMoneyOrStatusContent.setText("¥" + Arith.round("" + pledgePrice, 2));
        }
        StatusBarHelper.setStatusBarLightMode(this);

    }

    @Override
    public void init() {
        //获取默认收货地址
        loadData(6, "", RequestMethod.GET);
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailListAdapter(dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cb_btn) {
                    try {
                        // Flips the row's isChecked flag and redraws the list. If the row has no
                        // boolean isChecked, getBoolean throws and the row is left as it was.
                        // loadData sends the id of every row in dataList, whatever this flag
                        // holds.
                        dataList.get(position).put("isChecked", !dataList.get(position).getBoolean("isChecked"));
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The footer goes only under adapter; adapter2 already got it in initTitle.
        if (isSelete) {
            recyclerView.setAdapter(adapter2);
        } else {
            recyclerView.setAdapter(adapter);
            adapter.setFooterView(footerView);
        }

        //分割线
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 2;
                outRect.bottom = 2;
            }
        });

        // Four columns, matching the picker's imageSpanCount of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(manager);
        adapter3 = new GridImageAdapter(this, onAddPicClickListener);
        adapter3.setList(selectList, 1);
        adapter3.setSelectMax(maxSelectNum);
        recyclerView2.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens the library's preview for the tapped item according to its media type.
                // Nothing happens while no media is held, and types other than image, video or
                // audio are ignored.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(RefundOrAfterSaleDetail1Activity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(RefundOrAfterSaleDetail1Activity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(RefundOrAfterSaleDetail1Activity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        adapter3.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // Removes the uploaded URL at the same grid position and recomputes the remaining
                // quota. With 2 held, deleting one allows 3 - 1 = 2 more.
                pic.remove(position);
                maxSelectNum = 3 - selectList.size();
            }
        });
    }

    /**
     * 九宫格添加图片点击回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 上传图片
            PictureSelector.create(RefundOrAfterSaleDetail1Activity.this)
                    .openGallery(PictureMimeType.ofImage())
                    // 最大图片选择数量
                    .maxSelectNum(maxSelectNum)
                    // 最小选择数量
                    .minSelectNum(1)
                    // 每行显示个数
                    .imageSpanCount(4)
                    // 多选
                    .selectionMode(PictureConfig.MULTIPLE)
                    // 是否可预览图片
                    .previewImage(true)
                    // 是否显示拍照按钮
                    .isCamera(true)
                    // 图片列表点击 缩放效果
                    .isZoomAnim(true)
                    // 是否裁剪
                    .enableCrop(false)
                    // 是否压缩
                    .compress(true)
                    // 开启同步/异步压缩
                    .synOrAsy(true)
                    // glide 加载图片大小
                    .glideOverride(220, 220)
                    // 裁剪比例
                    .withAspectRatio(1, 1)
                    // 是否显示gif图片
                    .isGif(false)
                    // 是否自由裁剪
                    .freeStyleCropEnabled(true)
                    //是否是圆形裁剪//默认：false
                    .circleDimmedLayer(false)
                    //是否显示裁剪网格
                    .showCropGrid(true)
                    // 是否开启点击声音
                    .openClickSound(false)
                    //最小压缩大小 KB
                    .minimumCompressSize(100)
                    // 结果回调onActivityResult code
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (!isSelete) {
            if (is_YD) {//是预售商品
                loadData(1, "", RequestMethod.GET);
            } else {
                loadData(1, "", RequestMethod.POST);
            }
        }
        isFirst = false;
    }

    private int imageWhat = 0;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Address s) {
        JSONObject addressJsonObject = s.getAddress();
        addressId = addressJsonObject.optInt("id");
        if (addressId != 0) {
            hasAddress = true;
            select_count++;
            tvUserPhone.setVisibility(View.VISIBLE);
            tvUserAddress.setVisibility(View.VISIBLE);
        }
        tvUserName.setText(addressJsonObject.optString("name"));
        tvUserName.setTag(addressId);
        tvUserPhone.setText(addressJsonObject.optString("tel"));
        tvUserAddress.setText(addressJsonObject.optString("province") + addressJsonObject.optString("city") + addressJsonObject.optString("addressDetail"));
        consignee = addressJsonObject.optString("name");
        mobile = addressJsonObject.optString("tel");
        address = addressJsonObject.optString("province") + addressJsonObject.optString("city") + addressJsonObject.optString("addressDetail");
    }

    //重置地址选择状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean eventBusCommonBean) {
        // Clearing the flag lets the next default address reply fill the form again.
        if (eventBusCommonBean.getWhat() == Constant.DELETE_ADDRESS)
            hasAddress = false;
    }

    @Override
    public void loadData(int what, String hint, RequestMethod method) {
        JSONObject body = new JSONObject();
        String url = "";
        try {
            if (what == 1) {
                //获取订单详情
                body.put("orderId", orderId);
                if (is_YD) {
                    url = "advance/detail";
                } else {
                    url = "order/detail";
                }

            } else if (what == 2) {
                //提交仅退款申请
                body.put("afterType", 1);
                body.put("orderId", orderId);
                // Local array that shadows the ids field, so every request gets a fresh picUrl
                // array built from picUrls.
                JSONArray ids = new JSONArray();
                for (int i = 0; i < picUrls.size(); i++) {
                    ids.put(picUrls.get(i));
                }
                body.put("picUrl", ids);
                body.put("reason", reason);
                body.put("remark", remark);
                body.put("consignee", consignee);
                body.put("address", address);
                body.put("mobile", mobile);
                url = "order/refund";
            } else if (what == 3) {
                //提交商品售后申请
                if (entry_type == 0) {
                    body.put("afterType", 1);
                } else if (entry_type == 1) {
                    body.put("afterType", 2);
                } else if (entry_type == 2) {
                    body.put("afterType", 4);
                } else if (entry_type == 3) {
                    body.put("afterType", 6);
                }
                body.put("orderId", orderId);
                JSONArray ids = new JSONArray();
                for (int i = 0; i < picUrls.size(); i++) {
                    ids.put(picUrls.get(i));
                }
                body.put("picUrl", ids);
                body.put("reason", reason);
                body.put("remark", remark);
                JSONArray detailIds = new JSONArray();
                for (int i = 0; i < dataList.size(); i++) {
                    detailIds.put(dataList.get(i).optInt("id"));
                }
                body.put("detailIds", detailIds);
                body.put("consignee", consignee);
                body.put("address", address);
                body.put("mobile", mobile);
                if (is_YD) {
                    url = "advance/refund";
                } else {
                    url = "business/after/add";
                }
            } else if (what == 4) {//以旧换新
                body.put("afterType", 5);
                body.put("orderId", orderId);
                JSONArray ids = new JSONArray();
                for (int i = 0; i < picUrls.size(); i++) {
                    ids.put(picUrls.get(i));
                }
                body.put("picUrl", ids);
                body.put("reason", reason);
                body.put("remark", remark);
                JSONArray detailIds = new JSONArray();
                for (int i = 0; i < dataList.size(); i++) {
                    detailIds.put(dataList.get(i).optInt("id"));
                }
                body.put("detailIds", detailIds);
                body.put("consignee", consignee);
                body.put("address", address);
                body.put("mobile", mobile);
                url = "business/after/add";
            } else if (what == 5) {//退押金-实际上是申请退款
                body.put("orderId", orderId);
                JSONArray ids = new JSONArray();
                for (int i = 0; i < picUrls.size(); i++) {
                    ids.put(picUrls.get(i));
                }
                body.put("picUrl", ids);
                body.put("reason", reason);
                body.put("remark", remark);
                body.put("consignee", consignee);
                body.put("address", address);
                body.put("mobile", mobile);
                url = "pledge/repledge";
            } else if (what == 6) {
                // Asks the checkout endpoint for its data; setAddress reads only
                // data.checkedAddress from the reply.
                body.put("fastadd", false);
                url = "busi/cartdetail/checkout";
            }
            // The hint is passed to BaseCallBack along with the request code. Everything sent from
            // this screen uses an empty hint.
            NetHelper.getInstance().request(this, url, body, method, new BaseCallBack<JSONObject>(what, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // Success is the errno field read as a string and equal to 200. Otherwise
                        // errmsg is shown; a reply without errmsg throws JSONException, which is
                        // caught and printed.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            // Every submission code (2 to 5) posts RefreshAfterSale before its own
                            // handling, so other screens hear of the change even though this one
                            // is closing.
                            if (what >= 2 && what <= 5) {
                                EventBus.getDefault().post(new RefreshAfterSale());
                            }
                            if (what == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                setDataToView(data);
                            } else if (what == 2) {//仅退款
                                // finish only marks this activity to close, so the startActivity
                                // calls after it in each branch still launch the success screen.
                                finish();

                                Intent intent1 = new Intent(RefundOrAfterSaleDetail1Activity.this, SuccessInfoActivity.class);
                                intent1.putExtra("title", "申请状态");
                                intent1.putExtra("infoText", "您已成功提交申请");
                                intent1.putExtra("what", 2);
                                intent1.putExtra("orderSn", orderSn);
                                startActivity(intent1);
                            } else if (what == 3) {//售后申请
                                finish();
                                Intent intent1 = new Intent(RefundOrAfterSaleDetail1Activity.this, SuccessInfoActivity.class);
                                intent1.putExtra("orderSn", orderSn);
                                // Only refund-only (entry_type 0) also posts
                                // YD_ORDER_LIST_REFRESH. Types 1 to 3 get the same title and
                                // nothing extra.
                                if (entry_type == 0) {
                                    intent1.putExtra("title", "申请状态");
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.YD_ORDER_LIST_REFRESH));
                                } else if (entry_type == 1) {
                                    intent1.putExtra("title", "申请状态");
                                } else if (entry_type == 2) {
                                    intent1.putExtra("title", "申请状态");
                                } else if (entry_type == 3) {
                                    intent1.putExtra("title", "申请状态");
                                }

                                intent1.putExtra("infoText", "您已成功提交申请");
                                intent1.putExtra("what", 3);
                                startActivity(intent1);

                            } else if (what == 4) {//以旧换新
                                finish();
                                Intent intent1 = new Intent(RefundOrAfterSaleDetail1Activity.this, SuccessInfoActivity.class);
                                intent1.putExtra("title", "申请状态");
                                intent1.putExtra("infoText", "您已成功提交申请");
                                intent1.putExtra("what", 3);
                                intent1.putExtra("orderSn", orderSn);
                                startActivity(intent1);

                            } else if (what == 5) {//退押金-实际上是申请退款
                                finish();
                                Intent intent1 = new Intent(RefundOrAfterSaleDetail1Activity.this, SuccessInfoActivity.class);
                                intent1.putExtra("title", "申请状态");
                                intent1.putExtra("infoText", "您已成功提交申请");
                                intent1.putExtra("what", 2);
                                intent1.putExtra("orderSn", orderSn);
                                startActivity(intent1);
                            } else if (what == 6) {//默认收货地址
                                setAddress(jsonObject);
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
     * Uses the default address only when no address has been shown yet. If there is no default (id
     * 0) and an Address event arrived since the last sync after the first call, it just syncs the
     * counters; otherwise it shows the placeholder when no address is held. A missing data or
     * checkedAddress object throws, and the callback catches it.
     */
    private void setAddress(JSONObject j) throws JSONException {
        JSONObject jsonObject = j.getJSONObject("data");
        JSONObject checkedAddressMap = jsonObject.getJSONObject("checkedAddress");

        String name = checkedAddressMap.optString("name");
        String tel = checkedAddressMap.optString("tel");
        String province = checkedAddressMap.optString("province");
        String city = checkedAddressMap.optString("city");
        String county = checkedAddressMap.optString("county");
        String addressDetail = checkedAddressMap.optString("addressDetail");
        addressId = checkedAddressMap.optInt("id");

        if (addressId != 0) {
            if (!hasAddress) {
                tvUserName.setText(name);
                tvUserName.setTag(addressId);
                tvUserPhone.setText(tel);
                tvUserAddress.setText(province + city + county + addressDetail);
                consignee = name;
                mobile = tel;
                address = province + city + county + addressDetail;
                tvUserPhone.setVisibility(View.VISIBLE);
                tvUserAddress.setVisibility(View.VISIBLE);
                hasAddress = true;
            }
        } else {
            if (later_select_count != select_count && !isFirstEntry) {
                later_select_count = select_count;
            } else {
                if (!hasAddress) {
                    tvUserName.setText("请选择收货地址");
                    tvUserPhone.setVisibility(View.GONE);
                    tvUserAddress.setVisibility(View.GONE);
                    hasAddress = false;
                }
            }
        }
        isFirstEntry = false;
    }

    /**
     * Order id from the Intent, -1 when absent. It is sent in every request except the default
     * address fetch.
     */
    private int orderId;


    //添加数据到view
    private void setDataToView(JSONObject jsonObject) throws JSONException {
        orderSn = jsonObject.optJSONObject("orderInfo").optString("orderSn");
        if (dataList.size() != 0) {
            dataList.clear();
        }
        JSONArray dataList1 = jsonObject.optJSONArray("litemallBusinessOrderDetail");
        int length = dataList1.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject1 = dataList1.getJSONObject(i);
            dataList.add(jsonObject1);
        }
        adapter.notifyDataSetChanged();

        if (!is_return_pledge) {
            title.setText("仅退款");
            tvMoneyOrStatus.setText("货物状态");
            tvReason.setText("请选择退款原因");
            tvRemark.setText("退款说明");
            tvMoneyOrStatusContent.setText("未收到货");
        } else {
            title.setText("退押金");
            tvMoneyOrStatus.setText("押金退还");
            tvReason.setText("请选择退款原因");
            tvRemark.setText("退款说明");
            tvMoneyOrStatusContent.setText("¥" + Arith.round("" + pledgePrice, 2));
        }
    }

    //退款原因弹框选择
    private void setReasonContent(TextView b) {
        // Stores the trimmed option text as the reason, shows it in the footer and closes the
        // sheet.
        reason = b.getText().toString().trim();
        tvReasonContent.setText(reason);
        dialog.dismiss();
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choiceImage() {
        String[] needPermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, needPermissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(mList);
            adapter3.setList(selectList, 1);
            adapter3.notifyDataSetChanged();
            maxSelectNum = 3 - selectList.size();
            for (int i = 0; i < mList.size(); i++) {
                String compressPath = mList.get(i).getCompressPath();
                File file = new File(compressPath);
                uploadImage(file);
            }
        }
    }

    //上传图片
    private void uploadImage(File file) {
        // One loading dialog is created once and reused for every upload. It cannot be cancelled
        // by the user and stays up until the last pending upload finishes.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        uploading++;
        tipDialog.show();
        // Each upload has its own callback that captures its file. That is how the URL or the
        // removal lands on the right grid cell when several uploads finish in any order.
        NetHelper.getInstance().uploadFile(this, "storage/upload", file, new BaseCallBack<JSONObject>(0, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                dismissLoading();
                JSONObject jsonObject = response.get();
                try {
                    if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        // Each URL is stored at the grid position of its photo, whatever order the
                        // uploads finish in.
                        int index = adapter3.indexOf(file);
                        // A negative index means the photo is no longer in the grid, so its URL is
                        // dropped.
                        if (index >= 0) {
                            pic.put(index, url);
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
                dismissLoading();
                // The picture is taken off the grid as if deleted, since its URL will never arrive.
                int index = adapter3.indexOf(file);
                if (index >= 0) {
                    adapter3.remove(index);
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    private void dismissLoading() {
        // Called once per finished upload, success or failure. With 3 uploads started, the dialog
        // closes after the third reply.
        uploading--;
        if (uploading <= 0 && null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reason://退款原因
                if (dialog == null) {
                    dialog = new BottomSheetDialog(this);
                }
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                View inflate = LayoutInflater.from(this).inflate(R.layout.bottomsheetdialog, null);
                TextView tv_reason_one = inflate.findViewById(R.id.tv_reason_one);
                TextView tv_reason_two = inflate.findViewById(R.id.tv_reason_two);
                TextView tv_reason_three = inflate.findViewById(R.id.tv_reason_three);
                TextView tv_reason_four = inflate.findViewById(R.id.tv_reason_four);
                // Only the first option stays visible. Its text comes from the layout unless
                // hasAfter with entry_type 1 to 3 or is_return_pledge replaces it, and the deposit
                // text is applied last.
                tv_reason_two.setVisibility(View.GONE);
                tv_reason_three.setVisibility(View.GONE);
                tv_reason_four.setVisibility(View.GONE);

                if (hasAfter) {
                    if (entry_type == 1) {//换货
                        tv_reason_one.setText("调换货");
                    } else if (entry_type == 2) {//返修
                        tv_reason_one.setText("产品返修");
                    } else if (entry_type == 3) {//退货
                        tv_reason_one.setText("退还剩余产品");
                    }
                }

                if (is_return_pledge) {
                    tv_reason_one.setText("退押金");
                }

                tv_reason_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setReasonContent(tv_reason_one);
                    }
                });
                tv_reason_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setReasonContent(tv_reason_two);
                    }
                });
                tv_reason_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setReasonContent(tv_reason_three);
                    }
                });
                tv_reason_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setReasonContent(tv_reason_four);
                    }
                });
                dialog.setContentView(inflate);
                // Makes the sheet container behind the inflated layout transparent.
                dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                dialog.show();
                break;
            case R.id.rl_user_address_chose:
                //跳转地址列表-选择模式
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("type", "choice");
                intent.putExtra("addressId", addressId);
                startActivity(intent);


                break;
            case R.id.tv_commit:
                //提交信息
                remark = tvRemarkContent.getText().toString().trim();
                //校验地址
                if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(address) || TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请选择收货地址");
                    return;
                }

                if (reason.equals("")) {
                    ToastUtils.showShort("请选择原因");
                    return;
                }

                // Drops empty slots in pic, so only photos whose upload returned a URL are sent.
                picUrls.clear();
                for (int i = 0; i < pic.length(); i++) {
                    if (!TextUtils.isEmpty(pic.optString(i))) {
                        picUrls.add(pic.optString(i));
                    }
                }
                if (picUrls.size() == 0) {
                    ToastUtils.showShort("请上传凭证");
                    return;
                }
                if (hasTrade) {
                    loadData(4, "", RequestMethod.POST);//以旧换新
                    return;
                }
                if (is_return_pledge) {
                    loadData(5, "", RequestMethod.POST);//退押金-实际上是申请退款
                } else if (entry_type == 0) {//仅退款
                    loadData(2, "", RequestMethod.POST);
                } else if (entry_type == 1) {//换货
                    loadData(3, "", RequestMethod.POST);
                } else if (entry_type == 2) {//返修
                    loadData(3, "", RequestMethod.POST);
                } else if (entry_type == 3) {//退货
                    loadData(3, "", RequestMethod.POST);
                }

                break;
        }
    }


}
