package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.JsonBean;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.GetJsonDataUtil;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增 / 编辑收货地址。extras：type "add"/"edit"，data 为列表行的 JSON 文本，
 * addressId 为下单页当前选中的地址 id（删除它时通知下单页重新取默认地址）。
 * 保存后关闭，地址列表在 onResume 里自己刷新。
 */
public class AddressManageActivity extends BaseActivity {

    private TextView title;
    private TextView titleRightText;
    private EditText etName;
    private EditText etTel;
    private TextView tvArea;
    private EditText etAddressDetail;
    private CheckBox cbDefault;

    private String type;
    private int addressId = -1;
    private int id;
    private String name, tel, province, city, county, addressDetail;

    // 城市拾取器
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean>>> options3Items = new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        addressId = intent.getIntExtra("addressId", -1);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
        title = findViewById(R.id.title);
        titleRightText = findViewById(R.id.title_right_text);
        etName = findViewById(R.id.et_name);
        etTel = findViewById(R.id.et_tel);
        tvArea = findViewById(R.id.tv_area);
        etAddressDetail = findViewById(R.id.et_address_detail);
        cbDefault = findViewById(R.id.cb_default);
        if ("edit".equals(type)) {
            title.setText("编辑收货地址");
            titleRightText.setText("删除");
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
            try {
                setDataToView(new JSONObject(getIntent().getStringExtra("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            title.setText("新增收货地址");
            titleRightText.setVisibility(View.GONE);
        }
    }

    private void setDataToView(JSONObject data) {
        id = data.optInt("id");
        province = data.optString("province");
        city = data.optString("city");
        county = data.optString("county");
        etName.setText(data.optString("name"));
        etTel.setText(data.optString("tel"));
        etAddressDetail.setText(data.optString("addressDetail"));
        cbDefault.setChecked(data.optBoolean("isDefault"));
        tvArea.setText(province + "/" + city + "/" + county);
    }

    @Override
    public void init() {
        initJsonData();
        findViewById(R.id.ll_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyboard();
                showPickerView();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    if ("edit".equals(type)) {
                        loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
                    } else {
                        loadData(1, getString(R.string.submit_hint), RequestMethod.POST);
                    }
                }
            }
        });
    }

    private boolean checkInput() {
        name = etName.getText().toString().trim();
        tel = etTel.getText().toString().trim();
        addressDetail = etAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入收货人");
            return false;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("请输入联系电话");
            return false;
        }
        if (tel.length() < 11 || tel.length() > 13) {
            ToastUtils.showShort("请输入11~13位电话号码");
            return false;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShort("请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        }
        return true;
    }

    private void showDeleteDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("确定删除该地址？")
                .setTitle("温馨提示")
                .setPositive("确定")
                .setNegtive("取消")
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        loadData(3, getString(R.string.submit_hint), RequestMethod.POST);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 1 新增，2 修改（带 id），3 删除
     */
    @Override
    public void loadData(final int requestCode, String message, RequestMethod requestMethod) {
        JSONObject params = new JSONObject();
        String url = "";
        try {
            if (requestCode == 1 || requestCode == 2) {
                params.put("name", name);
                params.put("tel", tel);
                params.put("province", province);
                params.put("city", city);
                params.put("county", county);
                params.put("addressDetail", addressDetail);
                params.put("isDefault", cbDefault.isChecked());
                if (requestCode == 1) {
                    url = "businessAddress/add";
                } else {
                    params.put("id", id);
                    url = "businessAddress/update";
                }
            } else if (requestCode == 3) {
                params.put("id", id);
                url = "businessAddress/deleted";
            }
            NetHelper.getInstance().request(this, url, params, requestMethod, new BaseCallBack<JSONObject>(requestCode, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject result = response.get();
                    try {
                        if ("200".equalsIgnoreCase(result.optString("errno"))) {
                            if (what == 1) {
                                ToastUtils.showShort("新增地址成功");
                            } else if (what == 2) {
                                ToastUtils.showShort("修改地址成功");
                            } else if (what == 3) {
                                ToastUtils.showShort("删除地址成功");
                                // 删除的是下单页选中的地址（或下单页没说选的是哪个）时，让它重新取默认地址
                                if (addressId == -1 || addressId == id) {
                                    EventBus.getDefault().post(new EventBusCommonBean(Constant.DELETE_ADDRESS));
                                }
                            }
                            finish();
                        } else {
                            ToastUtils.showShort(result.getString("errmsg"));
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

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2).getName() : "";
                county = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3).getName() : "";
                tvArea.setText(province + "/" + city + "/" + county);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析data
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "cityList.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<JsonBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).getChildren().get(c));//添加城市
                ArrayList<JsonBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getChildren().get(c).getChildren());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONObject("data").getJSONArray("list");
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                detail.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
