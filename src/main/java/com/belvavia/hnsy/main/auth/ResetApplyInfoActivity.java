/*
 * Collects a merchant's profile (name, registered capital, contact, phone, bank, region, address
 * and certificate pictures) and posts it to "businessInfo/updateById". On start, init builds the
 * picture grid, fills the form from an optional "data" JSON extra through setData, then reads
 * cityList.json from assets into three parallel lists for the region picker. Grid pictures come
 * from PictureSelector; onActivityResult appends them to selectList and uploads each one with
 * uploadImage2, which stores the returned URL in pic at the picture's grid position. The three
 * image buttons use a one-photo picker, Luban compression and uploadImage, which writes to
 * certificate at the slot chosen by imageWhat. Both upload paths share the uploading counter and
 * one loading dialog. Saving runs the check methods in order, each copying one input into a field,
 * and loadData then sends those fields.
 */
package com.belvavia.hnsy.main.auth;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.GridImageAdapter;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.JsonBean;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.FullyGridLayoutManager;
import com.belvavia.hnsy.utils.GetJsonDataUtil;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements EasyPermissions.PermissionCallbacks so that permission results forwarded from
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied here.
 */
public class ResetApplyInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";

    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Serves both as the permission request code in choiceImage and as the request code of the
     * one-photo picker, so onActivityResult and onPermissionsDenied both match on this value.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * MSG_LOAD_DATA selects the submit request in loadData; in mHandler the same value starts the
     * background parse, while MSG_LOAD_SUCCESS and MSG_LOAD_FAILED report how the city data load
     * ended.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    @BindView(R.id.image1_btn)
    ImageView image1Btn;
    @BindView(R.id.image2_btn)
    ImageView image2Btn;
    @BindView(R.id.image3_btn)
    ImageView image3Btn;
    @BindView(R.id.info_name)
    EditText infoName;
    @BindView(R.id.info_registCapital)
    EditText info_registCapital;
    @BindView(R.id.info_user)
    EditText infoUser;
    @BindView(R.id.info_tel)
    EditText infoTel;
    @BindView(R.id.info_email)
    EditText infoEmail;
    @BindView(R.id.info_mobile)
    EditText infoMobile;
    @BindView(R.id.info_bank_name)
    EditText infoBankName;
    @BindView(R.id.info_bank)
    EditText infoBank;
    @BindView(R.id.info_addr)
    TextView infoAddr;
    @BindView(R.id.info_addrs_de)
    EditText infoAddrsDe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    /**
     * Form values are copied here from the inputs by the check methods, or from the incoming data
     * by setData, and loadData reads them. A null value means an optional input was left empty.
     */
    private String name;
    private String contactName;
    private String phone;
    private String bankName;
    private String bankAccount;
    private String address;
    private String registCapital;
    private String postcode;
    /**
     * URLs behind the three image buttons, at index 0 to 2 according to imageWhat. setData fills
     * it and uploadImage updates it. loadData does not send it; it sends pic instead.
     */
    private JSONArray certificate;

    /**
     * Region picker data from initJsonData: options1Items[p] is a province, options2Items[p][c] a
     * city and options3Items[p][c][d] a district. The picker indexes all three lists by the same
     * selected positions.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean>>> options3Items = new ArrayList<>();
    /**
     * onViewClicked sets this before choiceImage. uploadImage reads it only when the server
     * answers, so the button and slot it fills depend on the value at that moment.
     */
    private int imageWhat = 0;//哪张图 1,2,3
    /**
     * Region names and codes, set by setData or by the picker's select callback and sent as they
     * are by loadData.
     */
    private String countryCode;
    private String cityCode;
    private String provinceName;
    private String cityName;
    private String countryName;
    private String provinceCode;
    /**
     * Set to true by mHandler on MSG_LOAD_SUCCESS. The address picker opens only after that.
     * Because the field is static, the value outlives this activity instance.
     */
    private static boolean isLoaded = false;
    /**
     * Read from the "is_change_info" extra; only initTitle uses it.
     */
    private boolean is_change_info;
    private QMUITipDialog tipDialog;
    /**
     * Count of uploads started by uploadImage or uploadImage2 that have not yet been answered.
     * dismissLoading lowers it and hides tipDialog once it reaches zero.
     */
    private int uploading = 0;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_apply_info);
        Intent intent = getIntent();
        // Read here, before initTitle runs, because initTitle depends on the flag.
        is_change_info = intent.getBooleanExtra("is_change_info", false);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        if (is_change_info) {
            title.setText("完善资料");
        } else {
            title.setText("完善资料");
        }
    }

    @Override
    public void init() {
        // initAdapter must run before setData, because setData adds the preloaded pictures to
        // adapter3. Malformed JSON in "data" is only logged, and the form stays empty.
        Intent intent = getIntent();
        initAdapter();
        if (intent.hasExtra("data")) {
            JSONObject data = null;
            try {
                data = new JSONObject(intent.getStringExtra("data"));
                setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Parses the region file synchronously on the calling thread. When it finishes, mHandler
        // receives MSG_LOAD_SUCCESS and the address button is enabled.
        initJsonData();
    }

    /**
     * Remaining slots for the multi-picker. It starts at 3 and becomes 3 minus selectList's size
     * after each add or delete. Example: with 2 pictures in the grid, 1 more can be picked.
     */
    private int maxSelectNum = 3;//最大上传图片个数3个
    /**
     * Grid contents in display order. The same list is given to adapter3 through setList, and its
     * positions match those of pic.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter3;
    /**
     * URLs of the grid images at the same positions as in selectList. setData preloads the existing
     * server URLs. An upload still running leaves its position empty or missing.
     */
    private JSONArray pic = new JSONArray();//上传拼接成json的图片
    @BindView(R.id.recycler)
    RecyclerView recyclerView2;
    /**添加照片点击事件*/
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //选择图片
            PictureSelector.create(ResetApplyInfoActivity.this)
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
                    .minimumCompressSize(100)//小于xxkb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * 初始化3个图片
     */
    private void initAdapter() {
        //多张图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four columns, laid out vertically.
        recyclerView2.setLayoutManager(manager);
        adapter3 = new GridImageAdapter(this, onAddPicClickListener);
        adapter3.setList(selectList, 1);
        // Limits the grid to maxSelectNum pictures as it was when the adapter was created, which
        // is 3.
        adapter3.setSelectMax(maxSelectNum);
        recyclerView2.setAdapter(adapter3);
        //查看大图和视频
        adapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the get below, because an empty list has no position to read.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Turns the picture's mime type into one of PictureConfig's TYPE constants,
                    // and that constant decides which preview opens.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            //点击了图片
                            //预览图片 可自定长按保存路径
                            PictureSelector.create(ResetApplyInfoActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            //点击了视频
                            //预览视频
                            PictureSelector.create(ResetApplyInfoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            //点击了音频
                            //预览音频
                            PictureSelector.create(ResetApplyInfoActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        adapter3.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int p) {
                // Removes by the grid position, so pic must be in the same order as the grid.
                // Android's JSONArray.remove returns null for an index past the end and removes
                // nothing. Example: 3 images, delete one, and maxSelectNum becomes 3 - 2 = 1.
                pic.remove(p);
                maxSelectNum = 3 - selectList.size();
            }
        });
    }

    /**
     * Fills the fields and views from a server record. It also loads the certificate URLs into
     * both selectList and pic, so saving without edits sends them again. A missing key gives an
     * empty string through optString.
     */
    private void setData(JSONObject parseObj) throws JSONException {
        String name = parseObj.optString("name");
        String contactName = parseObj.optString("contactName");
        String phone = parseObj.optString("phone");
        String bankName = parseObj.optString("bankName");
        String bankAccount = parseObj.optString("bankAccount");
        String address = parseObj.optString("address");
        String provinceName = parseObj.optString("provinceName");
        String provinceCode = parseObj.optString("provinceCode");
        String cityName = parseObj.optString("cityName");
        String cityCode = parseObj.optString("cityCode");
        String countryName = parseObj.optString("countryName");
        String countryCode = parseObj.optString("countryCode");
        String registCapital = parseObj.optString("registCapital");
        this.name = name;
        this.contactName = contactName;
        this.phone = phone;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        this.address = address;
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.registCapital = registCapital;
        // Defaults to an empty array, so the loops below and later length checks need no null
        // test.
        JSONArray certificate = parseObj.optJSONArray("certificate");
        if (certificate == null) {
            certificate = new JSONArray();
        }
        this.certificate = certificate;

        for (int i = 0; i < certificate.length(); i++) {

            // Wraps each URL as an image LocalMedia with zero duration, so the grid and the
            // preview can show remote pictures the same way as local ones.
            LocalMedia media = new LocalMedia((String) certificate.get(i), 0L,
                    PictureConfig.TYPE_IMAGE, "image/jpeg");

            selectList.add(media);
        }
        // Gives the adapter the list again and redraws, so the preloaded pictures appear.
        adapter3.setList(selectList, 1);
        adapter3.notifyDataSetChanged();

        infoName.setText(name);
        info_registCapital.setText(registCapital);
        infoUser.setText(contactName);
        infoMobile.setText(phone);
        ViewUtils.setTextET(infoBankName, bankName);
        ViewUtils.setTextET(infoBank, bankAccount);
        // Shows the region text only when provinceName is neither empty nor the literal text
        // "null". City and district are joined without a check, so an empty one leaves a blank
        // segment.
        if (!provinceName.equals("null") && !TextUtils.isEmpty(provinceName)) {
            infoAddr.setText(provinceName + "/" + cityName + "/" + countryName);
        }
        ViewUtils.setTextET(infoAddrsDe, address);

        // Appends every URL to pic in order, which keeps pic aligned with the entries just added
        // to selectList. Only indexes 0 to 2 are also drawn into the three buttons; later entries
        // match no case.
        int length = certificate.length();
        for (int i = 0; i < length; i++) {
            pic.put(certificate.get(i));
            switch (i) {
                case 0://第1张
                    // Loads the picture as a bitmap, with a half-size thumbnail drawn first.
                    Glide.with(this)
                            .applyDefaultRequestOptions(BaesApplication.options)
                            .asBitmap()
                            .load(certificate.getString(0))
                            .thumbnail(0.5f)
                            .into(image1Btn);
                    break;
                case 1://第2张
                    Glide.with(this)
                            .applyDefaultRequestOptions(BaesApplication.options)
                            .asBitmap()
                            .load(certificate.getString(1))
                            .thumbnail(0.5f)
                            .into(image2Btn);
                    break;
                case 2://第3张
                    Glide.with(this)
                            .applyDefaultRequestOptions(BaesApplication.options)
                            .asBitmap()
                            .load(certificate.getString(2))
                            .thumbnail(0.5f)
                            .into(image3Btn);
                    break;
            }
        }
    }

    @Override
    public void loadData(int what, String message, RequestMethod method) {
        String url = "";
        JSONObject params = new JSONObject();
        try {

            switch (what) {
                case MSG_LOAD_DATA:
                    url = "businessInfo/updateById";
                    params.put("name", name);
                    params.put("contactName", contactName);
                    params.put("bankName", bankName);
                    params.put("phone", phone);
                    params.put("bankAccount", bankAccount);
                    params.put("address", address);
                    params.put("provinceName", provinceName);
                    params.put("provinceCode", provinceCode);
                    params.put("cityName", cityName);
                    params.put("cityCode", cityCode);
                    params.put("countryName", countryName);
                    params.put("countryCode", countryCode);
                    // Sends pic, the grid's URL list, as the certificate field. For any field set
                    // to null, such as an empty bank name or address, JSONObject.put removes the
                    // key, so the field is left out of the body.
                    params.put("certificate", pic);
                    params.put("registCapital", registCapital);
                    break;
            }

            // The message and what values go to BaseCallBack, which hands what back to onSucceed.
            // Success is judged by the body's "errno" being "200", not by the HTTP status.
            NetHelper.getInstance().request(ResetApplyInfoActivity.this, url, params, method, new BaseCallBack<JSONObject>(what, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject parseObj = response.get();

                    try {
                        if ("200".equalsIgnoreCase(parseObj.optString("errno"))) {
                            switch (what) {
                                case MSG_LOAD_DATA:
                                    // Closes the open activities through BaseActivity.finishAll,
                                    // then opens SuccessInfoActivity with a title, a notice text
                                    // and what set to 1.
                                    BaseActivity.finishAll();
                                    Intent intent = new Intent(ResetApplyInfoActivity.this, SuccessInfoActivity.class);
                                    intent.putExtra("title", "上传认证信息");
                                    intent.putExtra("infoText", "您已成功提交认证信息");
                                    intent.putExtra("what", 1);
                                    ResetApplyInfoActivity.this.startActivity(intent);
                                    break;
                            }
                        } else {
                            // getString throws if "errmsg" is missing; the catch below only logs
                            // that.
                            ToastUtils.showShort(parseObj.getString("errmsg"));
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

    @OnClick({R.id.image1_btn, R.id.image2_btn, R.id.image3_btn, R.id.info_addr_btn, R.id.save_btn,
            R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image1_btn://图片1
                imageWhat = 1;
                choiceImage();
                break;
            case R.id.image2_btn://图片2
                imageWhat = 2;
                choiceImage();
                break;
            case R.id.image3_btn://图片3
                imageWhat = 3;
                choiceImage();
                break;
            case R.id.info_addr_btn://地址选择器
                if (isLoaded) {
                    hintKeyboard();
                    showPickerView();
                }
                break;
            case R.id.save_btn://保存
                // The checks are joined with &&, so they stop at the first failure. Because each
                // check also copies its input into a field, the fields checked before the failure
                // are updated and the later ones are not.
                if (checkName() && checkRegistCapital() && checkContactName() && checkPhone() &&
                        checkBankName() && checkBankAccount() && checkSSQ() && checkAddress() && checkCertificate()) {
                    loadData(MSG_LOAD_DATA, "正在提交，请稍后...", RequestMethod.POST);
                }

                break;
        }
    }

    /**
     * EasyPermissions calls this method again by itself once every permission requested under
     * RC_CHOOSE_PHOTO is granted, so no work is needed in onPermissionsGranted.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choiceImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are saved in a "BGAPhotoPickerTakePhoto" folder in
            // external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // Allows a single photo with no preselection. onActivityResult reads it back under
            // RC_CHOOSE_PHOTO.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后的图片路径
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // Asks for the missing permissions with an explanation text. A refusal ends up in
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    private boolean checkSSQ() {
        // Always passes; the region is optional.
        return true;
    }

    private boolean checkCertificate() {
        // Turns an empty certificate array into null, and always passes. uploadImage creates a new
        // array whenever it finds certificate null.
        if (certificate == null || certificate.length() == 0) {
            certificate = null;
        }

        return true;
    }

    private boolean checkAddress() {
        // The address is optional. An empty value becomes null, so loadData leaves it out of the
        // request.
        address = infoAddrsDe.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            address = null;
        }
        return true;
    }

    /**
     * 银行账号（16-19位）
     */
    private boolean checkBankAccount() {
        // Optional, but when given its length must be 16 to 19 characters after trimming. Example:
        // 15 characters show the dialog and stop the save, while 16 pass. Only the length is
        // checked, not whether the characters are digits.
        bankAccount = infoBank.getText().toString().trim();
        if (bankAccount.length() != 0) {
            if (bankAccount.length() < 16 || bankAccount.length() > 19) {
                DialogUtils.showMessageDialog(ResetApplyInfoActivity.this, infoBank, "请输入16-19位银行账号");
                return false;
            }
        }

        return true;
    }

    /**
     * 银行名
     */
    private boolean checkBankName() {
        // Optional. An empty value becomes null and is left out of the request.
        bankName = infoBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            bankName = null;
        }
        return true;
    }

    /**
     * 手机号（11-12位）
     */
    private boolean checkPhone() {
        // Required. The trimmed length must be 11 or 12 characters. Example: an 11-digit number
        // passes, 10 digits fail and 13 fail.
        phone = infoMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入联系电话");
            return false;
        }

        if (phone.length() < 11 || phone.length() > 12) {
            DialogUtils.showMessageDialog(ResetApplyInfoActivity.this, infoMobile, "请输入11~13位正电话号码");
            return false;
        }

        return true;
    }

    /**
     * 联系人
     */
    private boolean checkContactName() {
        // Required. Only an empty value after trimming fails.
        contactName = infoUser.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入联系人");
            return false;
        }

        return true;
    }

    /**
     * 公司名称
     */
    private boolean checkName() {
        // Required. Only an empty value after trimming fails.
        name = infoName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入商户名称");
            return false;
        }
        return true;
    }

    /**
     * 企业注册资本
     */
    private boolean checkRegistCapital() {
        // Required. It is checked only for being empty, and the text is sent as typed.
        registCapital = info_registCapital.getText().toString().trim();
        if (TextUtils.isEmpty(registCapital)) {
            ToastUtils.showShort("请输入商户注册资本");
            return false;
        }
        return true;
    }

    /**
     * Builds a new picker on every tap. The selection callback writes the names and codes of all
     * three levels and the "province/city/district" text.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ResetApplyInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                provinceName = tx;
                provinceCode = options1Items.size() > 0 ? options1Items.get(options1).getCode() : "";


                String tx1 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).getName() : "";
                cityName = tx1;
                cityCode = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).getCode() : "";

                // Example: a province with no cities has an empty options3Items[p], so both the
                // district name and code become "". The address text then reads like "Province//".
                String tx2 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3).getName()
                        : "";
                countryName = tx2;
                countryCode = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0

                        ? options3Items.get(options1).get(options2).get(options3).getCode()
                        : "";

                String addr = provinceName + "/" + cityName + "/" + countryName;
                infoAddr.setText(addr);

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three parallel lists let the picker refill the city and district wheels whenever a
        // higher level changes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Created only once, by mHandler's MSG_LOAD_DATA branch, which then runs initJsonData off the
     * main thread.
     */
    private Thread thread;

    /**
     * Reads assets/cityList.json, keeps the provinces as options1Items, and for each province
     * appends its cities and per-city district lists to options2Items and options3Items. Those two
     * lists are only appended to, so their positions match options1Items only if this method runs
     * once. Afterwards it posts MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "cityList.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<JsonBean> CityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<JsonBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Each city's children become that city's district list, so options3Items[p][c]
            // matches options2Items[p][c].
            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getChildren().get(c));

                //该城市的所有地区列表
                ArrayList<JsonBean> City_AreaList = new ArrayList<>();
                City_AreaList.addAll(jsonBean.get(i).getChildren().get(c).getChildren());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // mHandler was created on the main thread, so the flag is set there no matter which thread
        // runs this method.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Expects the shape {"data":{"list":[...]}} and turns each list element into a JsonBean with
     * Gson, going through its string form. If any step throws, it returns the elements parsed so
     * far and posts MSG_LOAD_FAILED.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(result).getJSONObject("data").getJSONArray("list");
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check means repeated MSG_LOAD_DATA messages start the parse thread
                    // at most once.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the one-photo picker. Only the first path is used, since maxChooseCount was 1.
        // The file is compressed first and then sent to uploadImage.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            List<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(intent);
            String imagePath = selectedPhotos.get(0);
            zipImage(imagePath);
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(intent);

            // New pictures are added after the ones already in the grid, so they take the next
            // positions. Example: 1 preloaded plus 2 picked gives positions 1 and 2, and
            // maxSelectNum drops to 0.
            selectList.addAll(images);

            adapter3.setList(selectList, 1);
            adapter3.notifyDataSetChanged();
            maxSelectNum = 3 - selectList.size();
            // Each new picture is uploaded on its own. uploadImage2 finds its grid position only
            // when the answer arrives, so answers may come back in any order.
            for (int i = 0; i < images.size(); i++) {
                String compressPath = images.get(i).getCompressPath();
                // Every upload shares one tipDialog, which stays up until the last one finishes.
                uploadImage2(new File(compressPath));
            }
        }
    }

    /**
     * Compresses one picture with Luban into getPath(). Files under 80 KB are left as they are,
     * and empty paths and .gif files are not compressed. Only onSuccess leads to an upload; on an
     * error nothing is shown, because the loading dialog has not been opened yet.
     */
    private void zipImage(String imagePath) {
        Luban.with(this)
                .load(imagePath)                     // 传入要压缩的图片
                .ignoreBy(80)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                    // 设置压缩规则
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    private String getPath() {
        // Calls mkdirs on every call. It returns false when the folder already exists, so its
        // result is ignored.
        String path = Environment.getExternalStorageDirectory() + "/hnsy/images/";
        Boolean b = new File(path).mkdirs();
        if (b) {
        }

        return path;
    }


    /**
     * 图片上传
     */
    private void uploadImage(File file) {
        // The dialog is built once and reused. It cannot be cancelled, so it stays up until every
        // pending upload has finished.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        // The counter rises before the dialog shows, so the first answer to arrive does not hide a
        // dialog that other uploads still need.
        uploading++;
        tipDialog.show();
        NetHelper.getInstance().uploadFile(this, "storage/upload", file, new BaseCallBack<JSONObject>(0, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // The count is lowered before the body is parsed, so a parse exception still lets
                // the dialog close.
                dismissLoading();
                JSONObject parseObj = response.get();

                try {
                    if ("200".equalsIgnoreCase(parseObj.optString("errno"))) {
                        String url = parseObj.getJSONObject("data").getString("url");
                        // The slot comes from imageWhat as it is when the answer arrives.
                        if (imageWhat == 1) {

                            Glide.with(ResetApplyInfoActivity.this)
                                    .applyDefaultRequestOptions(BaesApplication.options)
                                    .load(url)
                                    .thumbnail(0.5f)
                                    .into(image1Btn);
                            if (certificate == null) {
                                certificate = new JSONArray();
                            }
                            // Replaces the URL when the slot index already exists, otherwise
                            // appends. Example: for imageWhat 2, a length of 3 overwrites index 1,
                            // but a length of 0 appends, so the URL ends up at index 0.
                            if (certificate.length() > 0) {
                                certificate.put(0, url);
                            } else {
                                certificate.put(url);
                            }
                        } else if (imageWhat == 2) {
                            Glide.with(ResetApplyInfoActivity.this)
                                    .applyDefaultRequestOptions(BaesApplication.options)
                                    .load(url)
                                    .thumbnail(0.5f)
                                    .into(image2Btn);
                            if (certificate == null) {
                                certificate = new JSONArray();
                            }
                            if (certificate.length() > 1) {
                                certificate.put(1, url);
                            } else {
                                certificate.put(url);
                            }
                        } else if (imageWhat == 3) {
                            Glide.with(ResetApplyInfoActivity.this)
                                    .applyDefaultRequestOptions(BaesApplication.options)
                                    .load(url)
                                    .thumbnail(0.5f)
                                    .into(image3Btn);
                            if (certificate == null) {
                                certificate = new JSONArray();
                            }
                            if (certificate.length() > 2) {
                                certificate.put(2, url);
                            } else {
                                certificate.put(url);
                            }
                        }
                    } else {
                        ToastUtils.showShort(parseObj.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 图片上传(3个)
     */
    private void uploadImage2(File file) {
        // Same dialog and counter rules as uploadImage. The result goes to pic by grid position
        // instead of to a button slot.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        uploading++;
        tipDialog.show();
        NetHelper.getInstance().uploadFile(this, "storage/upload", file, new BaseCallBack<JSONObject>(0, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                dismissLoading();
                JSONObject parseObj = response.get();

                try {
                    if ("200".equalsIgnoreCase(parseObj.optString("errno"))) {
                        String url = parseObj.getJSONObject("data").getString("url");
                        // Looks up the file's position at answer time, so a picture deleted while
                        // uploading gives a negative index and is skipped. Example: with pic
                        // empty, if the answer for position 2 arrives first, JSONArray.put pads
                        // the array to [null, null, url].
                        int index = adapter3.indexOf(file);
                        if (index >= 0) {
                            pic.put(index, url);
                        }
                    } else {
                        ToastUtils.showShort(parseObj.getString("errmsg"));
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
                    // Removes the picture from the grid. pic never received a URL for it, so
                    // nothing is removed there.
                    adapter3.remove(index);
                }
                ToastUtils.showShort("图片上传失败，请重试");
            }
        });
    }

    /**
     * Lowers the count of pending uploads and hides the dialog once none are left. Using <= 0
     * means the dialog still closes if the count ever goes below zero.
     */
    private void dismissLoading() {
        uploading--;
        if (uploading <= 0 && tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls the callbacks below and runs
        // choiceImage again once everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permissions are reported to the user; any other request code is ignored.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }


}
