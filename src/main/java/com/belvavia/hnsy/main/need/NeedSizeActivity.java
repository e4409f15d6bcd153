/*
 * Collects a custom-order request: it fetches a specification tree from the server, renders each
 * specification as a row of checkboxes, tracks a quantity, and lets the user pick up to three
 * reference pictures, each uploaded as soon as it is chosen. init sets up the picture grid and
 * requests the tree, addDataToView builds the rows in specificationLayout while appending the
 * matching objects to dataArray, and getXHData later walks both by the same row index to build
 * select_content and set can_commit. Both submit buttons run getXHData first; one posts the demand
 * directly, the other passes the selection to ConfirmOrderNeedActivity. Uploaded URLs land in pic
 * at the grid position of their picture, and an EventBus FINISH_NEED message closes the screen.
 */
package com.belvavia.hnsy.main.need;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.GridImageAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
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

public class NeedSizeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_subtract)
    //减
            TextView tvSubtract;
    @BindView(R.id.tv_add)
    //加
            TextView tvAdd;
    @BindView(R.id.min_carat_et)
    EditText minCaratEt;
    @BindView(R.id.max_carat_et)
    EditText maxCaratEt;
    @BindView(R.id.carat_layout)
    LinearLayout caratLayout;
    @BindView(R.id.specification_layout)
    LinearLayout specificationLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.other_requirements_input_et)
    EditText otherRequirementsInputEt;
    private String type;
    /**
     * Pixel width given to every option checkbox: a quarter of the screen width after 50dp is
     * taken off, so four options fit per row.
     */
    private int width = 0;
    /**
     * Specification objects in the order their rows were added to specificationLayout; getXHData
     * reads row i's data from index i, so the two must stay aligned.
     */
    private JSONArray dataArray = new JSONArray();
    private LayoutInflater inflater;
    /**
     * Quantity shown in tvCount; it starts at 1, the minus button cannot take it below 1, and a
     * direct submit resets it to 1.
     */
    private int count = 1;
    /**
     * Specification summary built by getXHData, in the form "name:value|value,name:value" with one
     * group per row that has a checked option.
     */
    private String select_content = "";
    //选择的数量
    private int productSelectMoreNumber = -1;
    /**
     * Sent as goodsId; stays -1 when the launching intent has no productId extra.
     */
    private int productId = -1;
    private GridImageAdapter adapter;
    /**
     * The grid adapter is handed this list, so adding or removing here changes what the grid shows
     * once it is notified.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more pictures the picker may return: 3 minus the pictures already in the grid.
     */
    private int maxSelectNum = 3;
    /**
     * Uploaded picture URLs, indexed by the grid position of their picture.
     */
    private JSONArray pic = new JSONArray();
    /**
     * Holds pic and otherRequirements for the direct submit; loadData overwrites both keys on each
     * call.
     */
    private JSONObject demandlist = new JSONObject();
    /**
     * Checkboxes of rows 0, 1 and 4, one list per row; setSingleCheck makes each list
     * single-choice, while the options of other rows stay independent.
     */
    ArrayList<View> checkBoxList1 = new ArrayList<>();
    ArrayList<View> checkBoxList2 = new ArrayList<>();
    ArrayList<View> checkBoxList3 = new ArrayList<>();
    /**
     * Outcome of the latest getXHData validation; both submit paths stop when it is false.
     */
    private boolean can_commit = true;
    private QMUITipDialog tipDialog;
    /**
     * Uploads started and not yet finished; the loading dialog is dismissed when this returns to
     * zero.
     */
    private int uploading = 0;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_need_size);
        productId = getIntent().getIntExtra("productId", -1);
        // Registration is paired with the unregister in onDestroy, so no events reach the activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {
        type = getIntent().getStringExtra("type");
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("我的需求");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean eventBusCommonBean) {
        // Delivered on the main thread, so finish can be called directly; events with any other
        // code are ignored.
        if (eventBusCommonBean.getWhat() == Constant.FINISH_NEED) {
            finish();
        }
    }

    @Override
    public void init() {
        // With a 1080px screen at density 3, 50dp is 150px and each option gets (1080 - 150) / 4 =
        // 232px.
        width = (QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 50)) / 4;
        inflater = LayoutInflater.from(this);

        // Four-column grid for the picture thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);

        adapter.setList(selectList, 1);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup below; the position indexes into selectList, which the grid
                // displays.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The picker is opened for images only, so the image preview is the branch
                    // normally taken; the other cases preview the file by its path.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(NeedSizeActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(NeedSizeActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(NeedSizeActivity.this).externalPictureAudio(media.getPath());
                            break;

                    }
                }
            }
        });
        adapter.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // position is used as an index into pic, which holds each URL at the grid position of
                // its picture. The remaining pick allowance is then derived from the grid.
                pic.remove(position);
                maxSelectNum = 3 - selectList.size();

            }
        });
        // Request type 1 fetches the specification tree; its response is rendered by
        // addDataToView.
        loadData(1, "", RequestMethod.GET);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(int type, String message, RequestMethod requestMethod) {
        JSONObject param = new JSONObject();
        try {
            String url = "";
            if (type == 1) {
                url = "search/queryOrderTree";
            } else if (type == 4) {
                // The quantity and specification summary are copied into the request here,
                // synchronously, before the call returns.
                param.put("number", count);
                param.put("goodsId", productId);
                param.put("specifications", select_content);
                demandlist.put("pic", pic);
                demandlist.put("otherRequirements", otherRequirementsInputEt.getText().toString().trim());
                param.put("demandlist", demandlist);
                url = "business/order/demand/addOrderDemandVO";
            }
            NetHelper.getInstance().request(this, url, param, requestMethod, new BaseCallBack<JSONObject>(type, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject object = response.get();
                    try {
                        // The server's errno is compared as a string; a missing errno becomes an
                        // empty string and falls to the error toast.
                        if ("200".equalsIgnoreCase(object.optString("errno"))) {
                            if (what == 1) {
                                // The tree lives at data.list; each element is one specification
                                // row.
                                addDataToView(object.getJSONObject("data").getJSONArray("list"));
                            } else if (what == 4) {
                                ToastUtils.showShort(object.optString("errmsg"));
                                finish();
                            } else if (what == 6) {
                                ToastUtils.showShort(object.optString("errmsg"));
                                Intent intent = new Intent(NeedSizeActivity.this, ConfirmOrderNeedActivity.class);
                                intent.putExtra("fastadd", true);
                                intent.putExtra("showType", 1);
                                startActivity(intent);
                            }
                        } else {
                            // getString throws when errmsg is absent; the catch below then only
                            // logs it.
                            ToastUtils.showShort(object.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // This callback adds no handling of its own for a failed request.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //填充规格view
    private void addDataToView(JSONArray dataArray) throws JSONException {
        // Each top-level specification becomes one item_specification view, and its children
        // become checkboxes in that view's FlowLayout, in the same order.
        int dataCount = dataArray.length();
        specificationLayout.removeAllViews();
        for (int i = 0; i < dataCount; i++) {
            JSONObject itemObject = dataArray.getJSONObject(i);
            // The object is appended to the activity-wide dataArray, not the parameter of the same
            // name, so getXHData can read it by row index.
            this.dataArray.put(itemObject);
            View itemView = inflater.inflate(R.layout.item_specification, null);
            //规格名
            TextView textViewName = itemView.findViewById(R.id.item_specification);
            String speciKey = itemObject.getString("speciKey");
            String speciCode = itemObject.getString("speciCode");
            // goldenColour and mainCarat rows get a plain label, measure and masterType are marked
            // as not required, and every other code is marked as allowing several choices.
            if (speciCode.equals("goldenColour") || speciCode.equals("mainCarat")) {
                textViewName.setText(speciKey);
            } else if (speciCode.equals("measure") || speciCode.equals("masterType")) {
                textViewName.setText(speciKey + "(非必填)");
            } else {
                textViewName.setText(speciKey + "(可多选)");
            }
            //规格值集合
            JSONArray itemItemArray = itemObject.getJSONArray("children");
            int itemItemCount = itemItemArray.length();
            if (itemItemCount > 0) {
                //规格值填充进边界流式布局里面
                FlowLayout flowLayout = itemView.findViewById(R.id.item_flow_layout);
                flowLayout.removeAllViews();
                for (int j = 0; j < itemItemCount; j++) {
                    JSONObject itemItemObject = itemItemArray.getJSONObject(j);
                    // Passing the FlowLayout as parent without attaching gives the inflated root
                    // proper layout params; it is added explicitly below.
                    View itemItemView = inflater.inflate(R.layout.item_specification_item, flowLayout, false);
                    CheckBox cbItem = itemItemView.findViewById(R.id.item_cb);
                    // Rows at positions 0, 1 and 4 are single-choice; the checkbox goes into that
                    // row's list so setSingleCheck can link them.
                    if (i == 0 || i == 1 || i == 4) {
                        if (i == 0) {
                            checkBoxList1.add(cbItem);
                        } else if (i == 1) {
                            checkBoxList2.add(cbItem);
                        } else if (i == 4) {
                            checkBoxList3.add(cbItem);
                        }
                    }

                    // The cast relies on the checkbox sitting inside a LinearLayout in
                    // item_specification_item.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cbItem.getLayoutParams();
                    layoutParams.width = width;
                    cbItem.setLayoutParams(layoutParams);
                    cbItem.setText(itemItemObject.getString("speciKey"));
                    flowLayout.addView(itemItemView);
                }
            }
            specificationLayout.addView(itemView);
        }
        // Runs after every row exists so each list holds all of its row's checkboxes.
        setSingleCheck(checkBoxList1);
        setSingleCheck(checkBoxList2);
        setSingleCheck(checkBoxList3);
    }

    /**
     * 单选多选设置
     */

    private void setSingleCheck(final ArrayList<View> checkBoxList) {
        for (int i = 0; i < checkBoxList.size(); i++) {
            final CheckBox checkBox = (CheckBox) checkBoxList.get(i);
            final int finalI = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        for (int i = 0; i < checkBoxList.size(); i++) {
                            if (finalI != i) {
                                //设置其他不能选
                                ((CheckBox) checkBoxList.get(i)).setChecked(false);
                            }
                        }
                    }
                }
            });
        }

    }

    @OnClick({R.id.tv_subtract, R.id.tv_add, R.id.tv_join_shop_cart, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subtract:
                // At count 1 the minus button does nothing; there is no upper bound on the plus
                // side.
                if (tvCount != null && count > 1) {
                    tvCount.setText(count - 1 +"");
                    count--;
                }
                break;
            case R.id.tv_add:
                if (tvCount != null) {
                    tvCount.setText(count + 1 +"");
                    count++;
                }
                break;
            case R.id.tv_join_shop_cart:
                try {
                    // A JSONException is only logged, leaving can_commit as the previous
                    // validation left it.
                    getXHData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!can_commit) {
                    return;
                }
                if (count == 0 || TextUtils.isEmpty(select_content)) {
                    ToastUtils.showShort("请先选择");
                    return;
                }
                // At least one upload must have finished, since pic only gains entries when an
                // upload succeeds.
                if (pic.length() == 0) {
                    ToastUtils.showShort("请先添加需求图片");
                    return;
                }
                // loadData has already copied count into the request, so resetting the quantity
                // right after does not change what is sent.
                loadData(4, "", RequestMethod.POST);
                tvCount.setText("1");
                count = 1;
                break;
            case R.id.tv_pay_now:
                try {
                    getXHData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!can_commit) {
                    return;
                }
                // can_commit being true means getXHData found a checked option in the first row,
                // so select_content is not empty here.
                if (pic.length() == 0) {
                    ToastUtils.showShort("请先上传图片");
                    return;
                }
                Intent intent = new Intent(this, ConfirmOrderNeedActivity.class);
                intent.putExtra("specifications", select_content);
                // Up to three URLs are passed as picOne, picTwo and picThree; any beyond index 2
                // are not passed.
                for (int i = 0; i < pic.length(); i++) {
                    switch (i) {
                        case 0:
                            intent.putExtra("picOne", pic.optString(i));
                            break;
                        case 1:
                            intent.putExtra("picTwo", pic.optString(i));
                            break;
                        case 2:
                            intent.putExtra("picThree", pic.optString(i));
                            break;
                        default:
                            break;
                    }
                }
                intent.putExtra("otherRequirements", otherRequirementsInputEt.getText().toString().trim());
                // Re-read from the label, which the plus and minus buttons keep equal to count.
                productSelectMoreNumber = Integer.parseInt(tvCount.getText().toString().trim());
                intent.putExtra("number", productSelectMoreNumber);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Walks every row of specificationLayout with its dataArray entry, matching option j of the
     * FlowLayout to child j of the specification, and appends "parentName:" once per row followed
     * by "speciValue|" for each checked option and a comma after the row. Rows 0 to 3 must each
     * have a checked option; the first missing one shows a toast, sets can_commit to false and
     * returns before select_content is touched.
     */
    private void getXHData() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        int dataCount = specificationLayout.getChildCount();
        StringBuilder speciValueStringBuilder = new StringBuilder();
        boolean material = false;
        boolean maincarat = false;
        boolean color = false;
        boolean fineness = false;

        for (int i = 0; i < dataCount; i++) {
            JSONObject itemObject = dataArray.getJSONObject(i);
            //规格值部分
            View itemItemContentView = specificationLayout.getChildAt(i);
            FlowLayout flowLayout = itemItemContentView.findViewById(R.id.item_flow_layout);
            // Number of options in this row, unrelated to the quantity field of the same name.
            int count = flowLayout.getChildCount();
            boolean maybeOneChecked1 = false;
            // Stays true until the row's first checked option, so the parentName prefix is written
            // once; maybeOneChecked1 records that the row had any checked option, which decides
            // the trailing comma.
            boolean maybeOneChecked = true;
            JSONArray itemItemArray = itemObject.getJSONArray("children");
            for (int j = 0; j < count; j++) {
                // Child j of the FlowLayout was inflated from children[j], so the same index gives
                // the option's data.
                JSONObject itemItemMainObject = itemItemArray.getJSONObject(j);

                View itemItemView = flowLayout.getChildAt(j);
                CheckBox itemCb = itemItemView.findViewById(R.id.item_cb);
                boolean itemCbChecked = itemCb.isChecked();
                if (itemCbChecked) {
                    if (maybeOneChecked) {
                        maybeOneChecked = false;
                        speciValueStringBuilder.append(itemItemMainObject.getString("parentName") + ":");
                        //第一个至少选了一个的自定义分隔符
                        maybeOneChecked1 = true;
                    }
                    speciValueStringBuilder.append(itemItemMainObject.getString("speciValue") + "|");
                    if (i == 0) {
                        material = true;
                    } else if (i == 1) {
                        maincarat = true;
                    } else if (i == 2) {
                        color = true;
                    } else if (i == 3) {
                        fineness = true;
                    }
                }
            }
            if (maybeOneChecked1) {
                speciValueStringBuilder.append(",");
            }
        }

        if (!material) {
            ToastUtils.showShort("请先选择材质");
            can_commit = false;
            return;
        }
        // Set back to true after each check passes, so it ends true only when all four rows have a
        // selection.
        can_commit = true;
        if (!maincarat) {
            ToastUtils.showShort("请先选择钻石重量");
            can_commit = false;
            return;
        }
        can_commit = true;
        if (!color) {
            ToastUtils.showShort("请先选择颜色");
            can_commit = false;
            return;
        }
        can_commit = true;
        if (!fineness) {
            ToastUtils.showShort("请先选择净度");
            can_commit = false;
            return;
        }
        can_commit = true;

        select_content = speciValueStringBuilder.toString();
        StringBuilder stringBuffer = new StringBuilder();
        // Removes the "|" before each row's comma: "A:x|y|,B:z|," splits into "A:x|y" and "B:z"
        // (the trailing empty piece is dropped) and is rejoined as "A:x|y,B:z".
        String[] parts = select_content.split("\\|,");
        for (int i = 0; i < parts.length; i++) {
            if (i == parts.length - 1) {
                stringBuffer.append(parts[i]);
            } else {
                stringBuffer.append(parts[i] + ",");
            }
        }
        select_content = stringBuffer.toString();
    }

    /**
     * Opens the gallery for images only, allowing at most maxSelectNum picks with compression on;
     * results come back to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(NeedSizeActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(220, 220)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The local list holds only this round's picks, so pictures uploaded earlier
                    // are not sent again.
                    this.selectList.addAll(selectList);
                    adapter.setList(this.selectList, 1);
                    adapter.notifyDataSetChanged();
                    maxSelectNum = 3 - this.selectList.size();
                    for (int i = 0; i < selectList.size(); i++) {
                        // The compressed path is used because the picker was opened with
                        // compression enabled.
                        String compressPath = selectList.get(i).getCompressPath();
                        File file = new File(compressPath);
                        uploadImage(file);
                    }
                    break;
            }
        }
    }

    private void uploadImage(File file) {
        // A single non-cancelable dialog is shared by all uploads, and the last pending upload to
        // finish, success or failure, dismisses it.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        // Counted before the request starts; both callbacks below call dismissLoading once,
        // bringing the count back down.
        uploading++;
        tipDialog.show();
        NetHelper.getInstance().uploadFile(this, "storage/upload", file, new BaseCallBack<JSONObject>(0, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                dismissLoading();
                JSONObject jsonObject = response.get();
                try {
                    if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String url = jsonObject1.getString("url");
                        // The URL is stored at the picture's current grid position, so uploads
                        // finishing out of order still line up: if the second of two finishes
                        // first, pic becomes [null, url] until the first arrives.
                        int index = adapter.indexOf(file);
                        // A negative index means the adapter did not locate the file, and the URL
                        // is dropped.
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
                int index = adapter.indexOf(file);
                if (index >= 0) {
                    adapter.remove(index);
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    /**
     * The dialog stays up while any upload is pending and is dismissed only when the count reaches
     * zero and the dialog is showing.
     */
    private void dismissLoading() {
        uploading--;
        if (uploading <= 0 && tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}
