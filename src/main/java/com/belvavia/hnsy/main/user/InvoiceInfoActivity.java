/*
 * Lets the user enter a new invoice header or edit an existing one, then submits it to the server.
 * The intent's "type" extra picks the mode: "edit" also parses the "data" extra to prefill the
 * inputs and supply the id. Pressing save runs the check methods in a fixed order, and each copies
 * trimmed input into its matching string field. Only when every check passes does loadData send
 * those fields, with request code 1 for add or 2 for edit. A reply whose errno is "200" closes the
 * screen.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票抬头 添加与修改
 */

public class InvoiceInfoActivity extends BaseActivity {

    /**
     * Holds "add" or "edit" from the intent. With any other value the title stays unset, and save
     * does nothing once validation passes.
     */
    private String type;
    /**
     * Set only in edit mode, from the JSON string in the "data" extra.
     */
    private JSONObject dataObject;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.taxpayer_name_et)
    EditText taxpayerNameEt;
    @BindView(R.id.taxpayer_code_et)
    EditText taxpayerCodeEt;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.bank_name_et)
    EditText bankNameEt;
    @BindView(R.id.bank_account_et)
    EditText bankAccountEt;

    /**
     * These hold the trimmed form values. The check methods fill them, and so does setDataToView
     * in edit mode. loadData reads them, so the checks must run before a submit.
     */
    private String taxpayerName;
    private String taxpayerCode;
    private String address;
    private String mobile;
    private String bankName;
    private String bankAccoun;
    /**
     * Comes only from the edit data and is sent only with request code 2.
     */
    private String id;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_invoice_info);
    }

    @Override
    public void initTitle() {
        //设置状态栏
        StatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if ("add".equals(type)) {
            title.setText("新增发票抬头");
        } else if ("edit".equals(type)) {
            title.setText("修改发票抬头");
            try {
                // A parse failure or a missing key is caught and only printed. The screen then
                // stays open with whatever fields were filled before the failure.
                dataObject = new JSONObject(intent.getStringExtra("data"));
                setDataToView();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void setDataToView() throws JSONException {
        // getString throws on the first missing key, so every later field and input stays
        // unfilled.
        taxpayerName = dataObject.getString("taxpayerName");
        taxpayerCode = dataObject.getString("taxpayerCode");
        address = dataObject.getString("address");
        mobile = dataObject.getString("mobile");
        bankName = dataObject.getString("bankName");
        bankAccoun = dataObject.getString("bankAccoun");
        id = dataObject.getString("id");

        taxpayerNameEt.setText(taxpayerName);
        taxpayerCodeEt.setText(taxpayerCode);
        addressEt.setText(address);
        mobileEt.setText(mobile);
        bankNameEt.setText(bankName);
        bankAccountEt.setText(bankAccoun);
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData(final int requestCode, String message, RequestMethod requestMethod) {
        // The body uses the same keys that setDataToView reads, so edit data round-trips unchanged
        // apart from the user's changes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taxpayerName", taxpayerName);
            jsonObject.put("taxpayerCode", taxpayerCode);
            jsonObject.put("address", address);
            jsonObject.put("mobile", mobile);
            jsonObject.put("bankName", bankName);
            jsonObject.put("bankAccoun", bankAccoun);
            // Stays empty for any request code other than 1 or 2.
            String urlPath = "";
            if (requestCode == 1) {
                urlPath = "business/bill/add";
            } else if (requestCode == 2) {
                jsonObject.put("id", id);
                urlPath = "business/bill/update";
            }
            // The request code given to BaseCallBack comes back as `what`, which is how the
            // handler tells add from edit.
            NetHelper.getInstance().request(this, urlPath, jsonObject, requestMethod, new BaseCallBack<JSONObject>(requestCode, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // optString turns both a numeric 200 and the string "200" into "200", and
                        // a missing errno into "", which counts as failure.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                ToastUtils.showShort("新增发票抬头成功");
                            } else if (what == 2) {
                                ToastUtils.showShort("修改发票抬头成功");
                            }
                            // Closes only on success. On an error reply the errmsg is shown and
                            // the form stays open for another try.
                            finish();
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

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Stops at the first failing check, so later checks don't run and their fields keep older
        // values. No request is sent in that case.
        if (!checkTaxpayerName() || !checkTaxpayerCode() || !checkAddress() || !checkMobile() || !checkBankName() || !checkBankAccoun()) {
            return;
        }
        if ("add".equals(type)) {
            loadData(1, getString(R.string.submit_hint), RequestMethod.POST);
        } else if ("edit".equals(type)) {
            loadData(2, getString(R.string.submit_hint), RequestMethod.POST);
        }
    }

    /**
     * The field is optional: empty input passes. Otherwise the length must be 16 to 19 characters
     * inclusive, so 15 fails, 16 and 19 pass, and 20 fails. Characters are counted, not digits.
     */
    private boolean checkBankAccoun() {
        bankAccoun = bankAccountEt.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccoun)) {
            return true;
        } else if (bankAccoun.length() < 16 || bankAccoun.length() > 19) {
            DialogUtils.showMessageDialog(this, bankAccountEt, "请输入16-19位银行账号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * There is no rule for the bank name; this only copies the trimmed text.
     */
    private boolean checkBankName() {
        bankName = bankNameEt.getText().toString().trim();
        return true;
    }

    /**
     * The field is optional: empty passes. Otherwise 11 to 13 characters are required, so 10 fails
     * and 13 passes. The dialog is given the input so it can point at it.
     */
    private boolean checkMobile() {
        mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            return true;
        } else if (mobile.length() < 11 || mobile.length() > 13) {
            DialogUtils.showMessageDialog(this, mobileEt, "请输入11~13位电话号码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * There is no rule for the address; this only copies the trimmed text.
     */
    private boolean checkAddress() {
        address = addressEt.getText().toString().trim();
        return true;
    }

    /**
     * The code is required, and its trimmed length must be 15 to 20 characters. For example, 14
     * fails and 18 passes.
     */
    private boolean checkTaxpayerCode() {
        taxpayerCode = taxpayerCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(taxpayerCode)) {
            ToastUtils.showShort("请输入税号");
            return false;
        } else if (taxpayerCode.length() < 15 || taxpayerCode.length() > 20) {
            ToastUtils.showShort("请输入15~20位税号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The name is required, and non-empty after trimming is the only rule.
     */
    private boolean checkTaxpayerName() {
        taxpayerName = taxpayerNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(taxpayerName)) {
            ToastUtils.showShort("请输入公司名称");
            return false;
        } else {
            return true;
        }
    }
}
