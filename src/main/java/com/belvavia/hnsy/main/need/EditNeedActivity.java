/*
 * Lets the user edit one need record received as the "needBean" extra and hands a rebuilt record
 * back to the caller as the activity result. initTitle looks up the views, and init then wires the
 * one-slot image grid and fills the form from the incoming record. Picking an image (from the
 * grid's add slot or from iv_image) or a document (request 10401) leads to onActivityResult, which
 * uploads the file to "storage/upload"; a successful upload stores the returned URL in pic or in
 * fileUrl. The save button checks that an image URL, a material and a quantity are present, copies
 * the form into a new NeedBean, sets RESULT_OK and finishes.
 */
package com.belvavia.hnsy.main.need;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.GridImageAdapter;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Address;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.NeedBean;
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

import me.rosuh.filepicker.config.FilePickerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditNeedActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mTitleBackBtn;
    private TextView mTitle;
    private TextView mTitleRightText;
    private ScrollView mScrollView;
    private EditText mEtName;
    private EditText mEtTypeNo;
    private EditText mEtMaterial;
    private EditText mEtMainStone;
    private EditText mEtColor;
    private EditText mEtNeatness;
    private EditText mEtHangSize;
    private EditText mEtNumber;
    private ImageView mIvFile;
    private EditText mEtRemark;
    private Button mBtnSaveNeed;
    private ImageView iv_image;
    /**
     * Filled in by EditNeedActivity_ViewBinding from R.id.recycler; every other view is looked up
     * by hand in initView.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private TextView tv_file_name;
    private ImageView iv_delete;

    /**
     * How many more images the picker may return, kept at 1 minus the images held: e.g. 1 - 1 = 0
     * after a pick, and back to 1 after a deletion or a failed upload.
     */
    private int maxSelectNum = 1;
    private NeedBean needBean;
    /**
     * Uploaded image URLs; the save path reads only index 0, and every write below keeps this at
     * most one URL.
     */
    private JSONArray pic = new JSONArray();
    /**
     * Entries shown in the image grid; each change to it is followed by an adapter call so the
     * grid redraws.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Loading dialog built on the first upload and reused; it is not cancelable, so it stays up
     * until dismissLoading runs from either upload callback.
     */
    private QMUITipDialog tipDialog;
    /**
     * URL and display name of the uploaded attachment; empty means none, and both are copied into
     * the NeedBean on save.
     */
    private String fileUrl = "";
    private List<String> docPaths = new ArrayList<>();
    private String fileName = "";

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_edit_need);
        // Paired with unregister in onDestroy; EventBus throws if the same object registers twice,
        // so this belongs in a one-time setup step.
        EventBus.getDefault().register(this);
        // Null when the caller sent no record; initViewContent then returns at once and the form
        // starts empty.
        needBean = (NeedBean) getIntent().getSerializableExtra("needBean");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Address address) {
        address.getAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean commonBean) {
        commonBean.getWhat();

    }


    @Override
    public void initTitle() {
        // initView must run before init, because the title text here and initViewContent both
        // write into the views it looks up.
        initView();
        mTitle.setText("需求编辑");
        StatusBarHelper.setStatusBarLightMode(this);
    }


    /**
     * Seeds pic, fileUrl and fileName as well as the form, so saving without new picks returns the
     * existing image and attachment unchanged.
     */
    private void initViewContent() {
        if (needBean == null) return;
        Log.d("initViewContent", "initViewContent: " + needBean);
        if (!TextUtils.isEmpty(needBean.getPicUrl())) {
            // Wraps the stored URL as a LocalMedia so the grid shows the current image the same
            // way as a fresh pick.
            LocalMedia media = new LocalMedia(needBean.getPicUrl(), 0, PictureMimeType.ofImage(), "image/jpeg");
            selectList.add(media);
        }
        adapter.notifyDataSetChanged();

        mEtName.setText(needBean.getName());
        mEtTypeNo.setText(needBean.getTypeNo());
        mEtMaterial.setText(needBean.getMaterial());
        mEtMainStone.setText(needBean.getMainStone());
        mEtColor.setText(needBean.getColor());
        mEtNeatness.setText(needBean.getNeatness());
        mEtHangSize.setText(needBean.getHangSize());
        mEtNumber.setText(needBean.getNumber());

        // No attachment: show the picker icon and hide the name and delete button; otherwise the
        // reverse.
        if (TextUtils.isEmpty(needBean.getFileName())) {
            mIvFile.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
            tv_file_name.setVisibility(View.GONE);
        } else {
            mIvFile.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
            tv_file_name.setVisibility(View.VISIBLE);
            tv_file_name.setText(needBean.getFileName());
        }
        // iv_image shows the stored image, or the add-image placeholder when there is none.
        if (!TextUtils.isEmpty(needBean.getPicUrl())) {
            Glide.with(this)
                    .applyDefaultRequestOptions(BaesApplication.options)
                    .load(needBean.getPicUrl())
                    .into(iv_image);
        } else {
            Glide.with(this)
                    .applyDefaultRequestOptions(BaesApplication.options)
                    .load(R.mipmap.addimg_1x)
                    .into(iv_image);
        }
        mEtRemark.setText(needBean.getRemark());
        // Without this the save check on pic.length() would reject a record that already has an
        // image.
        if (!TextUtils.isEmpty(needBean.getPicUrl())) pic.put(needBean.getPicUrl());
        fileUrl = needBean.getFileUrl();
        fileName = needBean.getFileName();
    }

    @Override
    public void init() {
        // Single-column grid, since at most one image is held.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(EditNeedActivity.this,
                1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new GridImageAdapter(EditNeedActivity.this, onAddPicClickListener);
        adapter.setList(selectList, 1);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores clicks while the list is empty; position indexes selectList directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Maps the stored mime string to an image, video or audio type to choose the
                    // preview; the gallery is opened with ofImage, so picks land in the image
                    // case.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(EditNeedActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);

                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(EditNeedActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(EditNeedActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        adapter.setOnItemDelClickListener(
                new GridImageAdapter.OnItemDelClickListener() {

                    @Override
                    public void onItemDelClick(int position) {
                        // Grid and pic each hold at most one entry, so the grid position doubles
                        // as the pic index; deleting the only image gives 1 - 0 = 1 slot free
                        // again.
                        pic.remove(position);
                        maxSelectNum = 1 - pic.length();
                    }
                });
        // Runs last because it calls notifyDataSetChanged on the adapter created above.
        initViewContent();
    }

    private void initView() {
        mTitleBackBtn = (ImageView) findViewById(R.id.title_back_btn);
        mTitle = (TextView) findViewById(R.id.title);
        mTitleRightText = (TextView) findViewById(R.id.title_right_text);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtTypeNo = (EditText) findViewById(R.id.et_type_no);
        mEtMaterial = (EditText) findViewById(R.id.et_material);
        mEtMainStone = (EditText) findViewById(R.id.et_main_stone);
        mEtColor = (EditText) findViewById(R.id.et_color);
        mEtNeatness = (EditText) findViewById(R.id.et_neatness);
        mEtHangSize = (EditText) findViewById(R.id.et_hang_size);
        mEtNumber = (EditText) findViewById(R.id.et_number);
        mIvFile = (ImageView) findViewById(R.id.iv_file);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setOnClickListener(this);
        tv_file_name = (TextView) findViewById(R.id.tv_file_name);
        mIvFile.setOnClickListener(this);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mBtnSaveNeed = (Button) findViewById(R.id.btn_save_need);
        mBtnSaveNeed.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_need:
                // Required fields are checked in this order and only the first missing one is
                // reported: image URL, then material, then quantity; all other fields may be
                // empty.
                if (pic.length() == 0) {
                    ToastUtils.showShort("请添加主图");
                    return;
                }
                if (mEtMaterial.getText().toString().trim().length() == 0) {
                    ToastUtils.showShort("请填写材质");
                    return;
                }
                if (mEtNumber.getText().toString().trim().length() == 0) {
                    ToastUtils.showShort("请填写数量");
                    return;
                }
                // A new record is built instead of editing the incoming one, so only the fields
                // set below reach the caller.
                NeedBean needBean = new NeedBean();
                // pic only ever receives strings, and the length check above means index 0 exists.
                try {
                    needBean.setPicUrl((String) pic.get(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                needBean.setName(mEtName.getText().toString().trim());
                needBean.setTypeNo(mEtTypeNo.getText().toString().trim());
                needBean.setMaterial(mEtMaterial.getText().toString().trim());
                needBean.setMainStone(mEtMainStone.getText().toString().trim());
                needBean.setColor(mEtColor.getText().toString().trim());
                needBean.setNeatness(mEtNeatness.getText().toString().trim());
                needBean.setHangSize(mEtHangSize.getText().toString().trim());
                needBean.setNumber(mEtNumber.getText().toString().trim());
                needBean.setFileUrl(fileUrl);
                needBean.setRemark(mEtRemark.getText().toString().trim());
                needBean.setFileName(fileName);

                // The result goes under the same "needBean" key that carried the input.
                Intent intent = new Intent();
                intent.putExtra("needBean", needBean);

                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_image:
                showAlbum();
                break;
            case R.id.iv_file:
                // Single-choice document picker; its result arrives in onActivityResult under
                // request code 10401.
                FilePickerManager.INSTANCE
                        .from(this)
                        .enableSingleChoice()
                        .forResult(10401);
                break;
            case R.id.iv_delete:
                // Clears the attachment locally so a save sends an empty fileUrl and fileName; no
                // request is made here.
                iv_delete.setVisibility(View.GONE);
                fileName = "";
                fileUrl = "";
                tv_file_name.setText("");
                mIvFile.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opened from iv_image; unlike the grid's add slot it offers the camera and uses smaller
     * thumbnails, but both report under CHOOSE_REQUEST, so their results are handled the same way.
     */
    private void showAlbum() {
        PictureSelector.create(this)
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
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // New picks replace what is already shown, then the remaining limit is
                    // recomputed, e.g. 1 - 1 = 0.
                    this.selectList.clear();
                    this.selectList.addAll(selectList);
                    adapter.setList(this.selectList, 1);
                    adapter.notifyDataSetChanged();
                    maxSelectNum = 1 - this.selectList.size();
                    // Each pick is uploaded as type 100; with several picks, whichever successful
                    // response arrives last ends up in pic, since each success replaces entry 0.
                    for (int i = 0; i < selectList.size(); i++) {
                        String imagePath = selectList.get(i).getPath();
                        File file = new File(imagePath);
                        uploadImage(file, 100);
                    }
                    break;
                case 10401:
                    docPaths = FilePickerManager.INSTANCE
                            .obtainData();
                    // Only the last path segment is taken, and it is only logged; the name shown
                    // later comes from file.getName() in the upload callback.
                    String[] file_name = docPaths.get(0).split("/");
                    String pickedName = file_name[file_name.length - 1];
                    Log.d("onActivityResult", "onActivityResult: " + pickedName);
                    // Type 200 routes the response into fileUrl and fileName instead of pic.
                    uploadImage(new File(docPaths.get(0)), 200);
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog and uploads one file; type 100 means main image and any other value
     * means attachment, and the callback uses it to decide which state the returned URL updates.
     */
    private void uploadImage(final File file, final int type) {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        tipDialog.show();
        NetHelper.getInstance().uploadFile(this, "storage/upload",
                file, new BaseCallBack<JSONObject>(0, "") {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        dismissLoading();
                        JSONObject json = response.get();
                        try {
                            // errno is read as a string, so a numeric 200 and the text "200" both
                            // count as success; any other value shows the server's errmsg and
                            // changes nothing.
                            if ("200".equalsIgnoreCase(json.optString("errno"))) {
                                String url = json.getJSONObject("data").getString("url");
                                if (type == 100) {
                                    // Keeps pic at a single URL: the previous one is dropped
                                    // before the new one is added.
                                    if (pic.length() != 0) pic.remove(0);
                                    pic.put(url);
                                } else {
                                    // File
                                    fileUrl = url;
                                    fileName = file.getName();
                                    mIvFile.setVisibility(View.GONE);
                                    tv_file_name.setVisibility(View.VISIBLE);
                                    tv_file_name.setText(fileName);
                                    iv_delete.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A missing errmsg throws here and is caught below, so no message
                                // is shown.
                                ToastUtils.showShort(json.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        // pic and fileUrl keep their previous values; a picked image whose URL
                        // will never arrive is taken off the grid.
                        dismissLoading();
                        if (type == 100) {
                            selectList.clear();
                            adapter.notifyDataSetChanged();
                            maxSelectNum = 1;
                        }
                        ToastUtils.showShort("上传失败");
                    }
                });
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissLoading() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void loadData(int what, String message, RequestMethod requestMethod) {

    }

    /**
     * Opened from the grid's add slot; it reads maxSelectNum at click time, so the limit follows
     * the current number of images held.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(EditNeedActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(220, 220)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropGrid(true)// 是否显示裁剪矩阵网格
                    .openClickSound(false)// 是否开启点击声音
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };
}
