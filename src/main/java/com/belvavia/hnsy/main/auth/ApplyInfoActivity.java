/*
 * Collects a merchant's profile (name, registered capital, contact, phone, bank, region and street
 * address) and up to three certificate images, then posts it all to "businessInfo/updateById".
 * init fills the form from a JSON "data" extra, builds the province/city/district lists from an
 * asset file and sets up the image grid. Each picked image is uploaded to "storage/upload" on its
 * own, and its returned URL is stored in pic. The save button runs the check methods in order;
 * each copies one field into a member, and only if all pass does loadData(1, ...) build and send
 * the request. A reply whose errno is "200" calls finishAll and opens SuccessInfoActivity.
 */
package com.belvavia.hnsy.main.auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.GridImageAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.JsonBean;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.FullyGridLayoutManager;
import com.belvavia.hnsy.utils.GetJsonDataUtil;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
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

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can hand
 * results back to onPermissionsGranted and onPermissionsDenied.
 */
public class ApplyInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info_name)
    EditText infoName;
    @BindView(R.id.info_tel)
    EditText infoTel;
    @BindView(R.id.info_email)
    EditText infoEmail;
    @BindView(R.id.info_mobile)
    EditText infoMobile;
    @BindView(R.id.info_user)
    EditText infoUser;
    @BindView(R.id.info_bank_name)
    EditText infoBankName;
    @BindView(R.id.info_bank)
    EditText infoBank;
    @BindView(R.id.info_addr)
    TextView infoAddr;
    @BindView(R.id.info_addrs_de)
    EditText infoAddrsDe;
    @BindView(R.id.recycler)
    RecyclerView recyclerView2;

    // 城市拾取器：start
    private static boolean isLoaded = false;
    /**
     * mHandler acts on MSG_LOAD_DATA and MSG_LOAD_SUCCESS, which sets the static isLoaded that
     * gates the address picker; a MSG_LOAD_FAILED message matches no case in the switch and has no
     * effect.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Created at most once, by the MSG_LOAD_DATA branch, which checks for null before starting it.
     */
    private Thread thread;
    /**
     * The three levels are parallel: options1Items[i] is province i, options2Items[i][c] is city c
     * of that province and options3Items[i][c][d] is district d of that city. The picker returns
     * positions, so the indices of the three lists must stay aligned.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean>>> options3Items = new ArrayList<>();
    // 城市拾取器：end
    private QMUITipDialog tipDialog;
    /**
     * Number of uploads started and not yet finished. uploadImage adds one and each upload
     * callback takes one away through dismissLoading.
     */
    private int uploading = 0;

    /**
     * Filled first by setData from the extra, then overwritten by the check methods and the region
     * picker. loadData reads them when it builds the request. The six region fields change only in
     * setData and in the picker callback.
     */
    private String name, contactName, phone, bankName, bankAccount, address, provinceCode, provinceName, cityCode, cityName, countryCode, countryName,registCapital;
    /**
     * The "certificate" array from the extra, or null when that key is absent or not an array.
     * checkCertificate turns an empty array into null.
     */
    private JSONArray certificate;
    private boolean is_change_info;

    private int imageWhat = 0;
    // 图片、音频、视频选择结果回调
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Free slots handed to the gallery picker as its cap. It starts at 3 and is recomputed as 3
     * minus the grid size after each pick; for example, one image held and two picked gives 0.
     * selectList holds the images shown in the grid, in grid order.
     */
    private int maxSelectNum = 3;
    private GridImageAdapter adapter3;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Uploaded URLs indexed by grid position. JSONArray.put(index, value) pads any gap with nulls,
     * so if the upload for position 2 finishes first, pic becomes [null, null, url].
     */
    private JSONArray pic = new JSONArray();
    @BindView(R.id.info_registCapital)
    EditText info_registCapital;

    @Override
    public void setContent(Bundle savedInstanceState) {
        // is_change_info defaults to false when the extra is missing.
        setContentView(R.layout.activity_apply_info);
        is_change_info = getIntent().getBooleanExtra("is_change_info", false);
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
        // Malformed "data" JSON is only logged, which leaves the fields null and the form empty.
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("data"));
                setData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 加载城市数据
        initJsonData();
        // 初始化图片选择器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four columns, matching imageSpanCount(4) in the gallery picker.
        recyclerView2.setLayoutManager(manager);
        adapter3 = new GridImageAdapter(this, onAddPicClickListener);
        adapter3.setList(selectList, 1);
        adapter3.setSelectMax(maxSelectNum);
        recyclerView2.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the get below when the grid holds no images.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Chooses the preview by media type. Only images can be picked here, but the
                    // other cases are kept as well.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(ApplyInfoActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ApplyInfoActivity.this)
                                    .externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ApplyInfoActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        adapter3.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // Removing the URL at the deleted position shifts later URLs down by one, so pic
                // stays aligned with the grid.
                pic.remove(position);
                // Recomputed from the grid. Example: 3 held, 1 deleted gives 2 free slots.
                maxSelectNum = 3 - selectList.size();
            }
        });
    }

    /**
     * optString returns an empty string for a missing key, so the text fields show blanks and the
     * region line shows "//" when no region keys are present.
     */
    private void setData(JSONObject jsonObject) throws JSONException {
        name = jsonObject.optString("name");
        contactName = jsonObject.optString("contactName");
        phone = jsonObject.optString("phone");
        bankName = jsonObject.optString("bankName");
        bankAccount = jsonObject.optString("bankAccount");
        address = jsonObject.optString("address");
        provinceName = jsonObject.optString("provinceName");
        provinceCode = jsonObject.optString("provinceCode");
        cityName = jsonObject.optString("cityName");
        cityCode = jsonObject.optString("cityCode");
        countryName = jsonObject.optString("countryName");
        countryCode = jsonObject.optString("countryCode");
        registCapital = jsonObject.optString("registCapital");
        certificate = jsonObject.optJSONArray("certificate");
        infoName.setText(name);
        info_registCapital.setText(registCapital);
        infoUser.setText(contactName);
        infoMobile.setText(phone);
        infoBankName.setText(bankName);
        infoBank.setText(bankAccount);
        infoAddr.setText(provinceName + "/" + cityName + "/" + countryName);
        infoAddrsDe.setText(address);
    }

    @Override
    public void loadData(int type, String tip, RequestMethod method) {
        // Only type 1 is built here; any other type is sent with an empty URL and an empty body.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (type == 1) {
                jsonObject.put("name", name);
                jsonObject.put("contactName", contactName);
                jsonObject.put("bankName", bankName);
                jsonObject.put("phone", phone);
                jsonObject.put("bankAccount", bankAccount);
                jsonObject.put("address", address);
                jsonObject.put("provinceName",provinceName);
                jsonObject.put("provinceCode",provinceCode);
                jsonObject.put("cityName", cityName);
                jsonObject.put("cityCode",cityCode);
                jsonObject.put("countryName",countryName);
                jsonObject.put("countryCode",countryCode);
                // The certificate sent is the list of uploaded URLs in pic. When nothing was
                // uploaded, the certificate field read in setData is sent instead.
                jsonObject.put("certificate", pic.length() > 0 || certificate == null ? pic : certificate);
                jsonObject.put("registCapital",registCapital);
                url = "businessInfo/updateById";

            }
            // The tip passed in is given to the callback along with the type. Success handling
            // below runs only when what is 1.
            NetHelper.getInstance().request(this, url, jsonObject, method, new BaseCallBack<JSONObject>(type, tip) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // Success is judged by the "errno" value read as a string. getString
                        // throws when "errmsg" is missing, and the catch below only logs it.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                // finishAll is called before SuccessInfoActivity starts, and
                                // what=1 is passed to that screen.
                                finishAll();
                                Intent intent = new Intent(ApplyInfoActivity.this, SuccessInfoActivity.class);
                                intent.putExtra("title", "上传认证信息");
                                intent.putExtra("infoText", "您已成功提交认证信息");
                                intent.putExtra("what", 1);
                                startActivity(intent);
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

    @OnClick({R.id.save_btn, R.id.info_addr_btn})
    public void onViewClicked(View view) {
        // The && chain stops at the first failing check, so only that check's message appears and
        // the fields after it are not copied again. The submit runs only when all checks return
        // true.
        switch (view.getId()) {
            case R.id.save_btn:
                // 检查信息填写是否完整
                if (checkName()
                        && checkRegistCapital()
                        && checkContactName()
                        && checkPhone()
                        && checkBankName()
                        && checkBankAccount()
                        && checkSSQ()
                        && checkAddress()
                        && checkCertificate()) {
                    loadData(1, "正在提交，请稍后...", RequestMethod.POST);
                }
                break;
            case R.id.info_addr_btn:
                // Until MSG_LOAD_SUCCESS has been handled, taps on the address button do nothing.
                if (isLoaded) {
                    hintKeyboard();
                    showPickerView();
                }
                break;
            default:
                break;
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The cap comes from maxSelectNum at the moment of the tap. compress(true) matters
            // here because onActivityResult uploads getCompressPath. The result returns to
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(ApplyInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(220, 220)// 长宽，注意与uCrop.withAspectRatio(w,h)参数的不同，这个是输出的宽高（单位:像素）
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .isGif(false)// 是否显示gif
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed pickers return a resultCode other than RESULT_OK and are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // New images are appended, so they take the grid positions after the images
                    // already held.
                    selectList.addAll(list);
                    adapter3.setList(selectList, 1);
                    adapter3.notifyDataSetChanged();
                    maxSelectNum = 3 - selectList.size();
                    for (int i = 0; i < list.size(); i++) {
                        // A path is present because the picker compresses every selection.
                        String compressPath = list.get(i).getCompressPath();
                        // Each chosen image is uploaded separately. Each URL is put in pic at the
                        // grid position of its image, whatever order the uploads finish in.
                        uploadImage(new File(compressPath));
                    }
                    break;
            }
        }
    }

    /**
     * One loading dialog is shared by all uploads. The last pending upload to finish, successfully
     * or not, dismisses it.
     */
    private void uploadImage(File file) {
        // Created once and reused for later uploads. It cannot be canceled, so the user cannot
        // close it while uploads are pending.
        if (null == tipDialog) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        // The count is raised before the request starts, and each callback lowers it once, so two
        // uploads started together keep the dialog open until both have finished.
        uploading++;
        tipDialog.show();
        // Uses 0, which keeps upload callbacks apart from the submit request's what of 1.
        int what = 0;
        NetHelper.getInstance().uploadFile(this, "storage/upload", file, new BaseCallBack<JSONObject>(what, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                dismissLoading();
                JSONObject jsonObject = response.get();
                try {
                    if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        // The position is looked up when the upload completes, not when it starts,
                        // so an image deleted in the meantime is not written to a stale slot. A
                        // result of -1 skips the write.
                        int index = adapter3.indexOf(file);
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
                    // The image is dropped from the grid, but maxSelectNum is not recomputed here.
                    adapter3.remove(index);
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choiceImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            Intent intent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * Never blocks saving. Turning an empty array into null makes loadData send pic instead; with
     * no uploads and no certificate, an empty array is sent.
     */
    private boolean checkCertificate() {
        if (certificate == null || certificate.length() == 0) {
            certificate = null;
        }
        return true;
    }

    /**
     * Optional. A null value makes JSONObject.put remove the key, so a blank address is left out
     * of the request instead of being sent as "".
     */
    private boolean checkAddress() {
        address = infoAddrsDe.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            address = null;
        }
        return true;
    }

    /**
     * Always passes; the region fields are sent as they are, including when no region was picked.
     */
    private boolean checkSSQ() {
        return true;
    }

    private boolean checkBankAccount() {
        bankAccount = infoBank.getText().toString().trim();
        // A blank value or a length of 16 to 19 characters passes. Only the length is checked, so
        // 15 characters fails and shows a dialog tied to infoBank.
        if (bankAccount.length() == 0 || (bankAccount.length() >= 16 && bankAccount.length() <= 19)) {

        } else {
            DialogUtils.showMessageDialog(this, infoBank, "请输入16-19位银行账号");
            return false;
        }
        return true;
    }

    /**
     * Optional; a blank value becomes null and, like address, is left out of the request.
     */
    private boolean checkBankName() {
        bankName = infoBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            bankName = null;
        }
        return true;
    }

    /**
     * Required. A blank value shows a toast; otherwise a length of 11 or 12 characters passes and
     * any other length shows a dialog tied to infoMobile.
     */
    private boolean checkPhone() {
        phone = infoMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入联系电话");
            return false;
        }
        if (phone.length() >= 11 && phone.length() <= 12) {

        } else {
            DialogUtils.showMessageDialog(this, infoMobile, "请输入11~13位正电话号码");
            return false;
        }
        return true;
    }

    /**
     * Required; a blank value shows a toast and stops the save.
     */
    private boolean checkContactName() {
        contactName = infoUser.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入联系人");
            return false;
        }
        return true;
    }

    /**
     * Required, and first in the save chain; a blank value shows a toast and stops the save.
     */
    private boolean checkName() {
        name = infoName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入商户名称");
            return false;
        }
        return true;
    }

    /**
     * Required. The text is sent as typed, with no number check.
     */
    private boolean checkRegistCapital() {
        registCapital = info_registCapital.getText().toString().trim();
        if (TextUtils.isEmpty(registCapital)) {
            ToastUtils.showShort("请输入商户注册资本");
            return false;
        }
        return true;
    }


    /**
     * Builds a fresh three-level picker on each call from the lists filled by initJsonData.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1, option2 and options3 are positions into the three parallel lists.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                // Each level falls back to an empty string when its list is empty. The district is
                // empty when the chosen city has no districts.
                provinceCode = options1Items.size() > 0 ?
                        options1Items.get(options1).getCode() : "";
                cityName = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2).getName() : "";
                cityCode = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2).getCode() : "";
                countryName = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3).getName() : "";
                countryCode = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3).getCode() : "";

                // For example, a province and city with no district give "P/C/".
                String tx = provinceName + "/" + cityName + "/" + countryName;
                infoAddr.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // Passing all three levels makes the picker link them, so the city column follows the
        // chosen province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Reads cityList.json from assets, parses it, and appends one city list and one district list
     * per province, which keeps the three levels aligned. Called from init, it runs on that
     * calling thread. The lists are appended to, not cleared.
     */
    private void initJsonData() {//解析data
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "cityList.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<JsonBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            // Each city's districts are copied into a new list, so options3Items holds its own
            // lists and not the beans' child lists.
            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).getChildren().get(c));//添加城市
                ArrayList<JsonBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getChildren().get(c).getChildren());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Sent even when parseData failed. In that case the lists are empty, isLoaded still
        // becomes true, and the picker's guards give empty names.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Expects {"data":{"list":[...]}} and maps each element to a JsonBean with Gson. On any
     * exception it logs, sends MSG_LOAD_FAILED and returns whatever it had parsed so far, which
     * may be an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONObject data = object.getJSONObject("data");
            JSONArray array = data.getJSONArray("list");
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                JsonBean json = gson.fromJson(jsonObject.toString(), JsonBean.class);
                detail.add(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * messages are handled on that thread after its current work, and isLoaded flips only after
     * init returns.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second MSG_LOAD_DATA finds the thread already set and does not start
                    // another one.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Static, so the flag stays true for later instances of this screen.
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Example: two uploads raise the count to 2; the first to finish leaves 1 and the dialog stays
     * open; the second brings it to 0 and closes the dialog. The <= test also covers a count that
     * has fallen below zero.
     */
    private void dismissLoading() {
        // Safe to call before any upload has created the dialog, and after it has already been
        // dismissed. The dialog closes only once no upload is pending.
        uploading--;
        if (uploading <= 0 && tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 图片储存路径
     *
     * @return 图片储存路径
     */
    private String getPath() {
        // mkdirs returns false when the folder already exists. That result is ignored, so the path
        // is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/hnsy/images/";
        File file = new File(path);
        if (file.mkdirs()) {// 创建文件夹
        }
        return path;
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied and runs any
        // @AfterPermissionGranted method for this request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 拒绝授予权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo request shows the toast; denials for any other request code pass
        // silently.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

}
