/*
 * Lets the user decide whether an invoice is wanted and fill in its details, then posts the result
 * as a Bill on the default EventBus and finishes. The two radio-group listeners set up in init
 * keep billType and billContentType in step with the selection. The make and not-make rows also
 * set billType and show or hide the entry fields. While registered (from init until onDestroy),
 * any Invoice event fills the four text fields. Saving with billType 0 posts a bare Bill;
 * otherwise the check methods run in order, each storing its trimmed field into a member, and the
 * first failure stops the save.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.Bill;
import com.belvavia.hnsy.bean.Invoice;
import com.belvavia.hnsy.utils.DialogUtils;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 开票信息
 */
public class ChoiceInvoiceActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.invoice_type_group)
    RadioGroup invoiceTypeGroup;
    @BindView(R.id.invoice_content_group)
    RadioGroup invoiceContentGroup;
    @BindView(R.id.taxpayer_name_et)
    EditText taxpayerNameEt;
    @BindView(R.id.bank_name_et)
    EditText bankNameEt;
    @BindView(R.id.bank_accoun_et)
    EditText bankAccounEt;
    @BindView(R.id.taxpayer_code_et)
    EditText taxpayerCodeEt;
    @BindView(R.id.zzsfp_layout)
    LinearLayout zzsfpLayout;
    @BindView(R.id.tv_check_make_invoice)
    CheckBox tvCheckMakeInvoice;
    @BindView(R.id.ll_make_invoice)
    LinearLayout llMakeInvoice;
    @BindView(R.id.tv_check_not_make_invoice)
    CheckBox tvCheckNotMakeInvoice;
    @BindView(R.id.ll_not_make_invoice)
    LinearLayout llNotMakeInvoice;
    @BindView(R.id.invoice_type_zzs)
    RadioButton invoiceTypeZzs;

    /**
     * 发票类型：0：不开票  1：增值税普票  2：增值税电子普票  3：增值税专票
     */
    private int billType = 0;
    /**
     * 发票内容类型
     */
    private int billContentType = 0;
    /**
     * 发票抬头
     */
    private String billName;
    /**
     * 发票开户银行
     */
    private String billBankName;
    /**
     * 发票银行账号
     */
    private String billBankAccoun;
    /**
     * 发票纳税人识别号
     */
    private String billTaxpayerCode;

    /**
     * Empty body: a load routed here does nothing.
     */
    @Override
    public void loadData(int what, String hint, RequestMethod requestMethod) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choice_invoice);
    }

    @Override
    public void initTitle() {
        title.setText("设置发票信息");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Only the "no invoice" option hides the entry fields here. Types 1 to 3 show them
        // again. The numbers match the billType doc.
        invoiceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed, such as the -1 RadioGroup reports when its check is cleared,
                // leave billType and the panel as they were.
                switch (checkedId) {
                    case R.id.invoice_type_bk:
                        //不开票
                        billType = 0;
                        //发票入账信息
                        zzsfpLayout.setVisibility(View.GONE);
                        break;
                    case R.id.invoice_type_zzs:
                        //增值税普票
                        billType = 1;
                        zzsfpLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.invoice_type_meter:
                        //增值税电子普票
                        billType = 2;
                        zzsfpLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.invoice_type_special:
                        //增值税专票
                        billType = 3;
                        zzsfpLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        invoiceContentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With no default case, any other id keeps the previous billContentType.
                switch (checkedId) {
                    case R.id.invoice_content_no:
                        billContentType = 0;
                        break;
                    case R.id.invoice_content_content:
                        billContentType = 1;
                        break;
                }
            }
        });
        // Selects the no-content option on open, so billContentType and the UI agree at 0 before
        // any tap.
        invoiceContentGroup.check(R.id.invoice_content_no);
        // Registration is matched by the unregister in onDestroy. Registering the same subscriber
        // twice makes EventBus throw, so init should run once per instance.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode delivers on the UI thread whatever thread posted the Invoice, so setText is
     * allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Invoice invoice) {
        // getString throws on a missing key, and the single catch then skips the rest. For
        // example, if bankName is absent, the title field is already filled while the other three
        // keep their old text.
        try {
            taxpayerNameEt.setText(invoice.getInvoice().getString("taxpayerName"));
            bankNameEt.setText(invoice.getInvoice().getString("bankName"));
            bankAccounEt.setText(invoice.getInvoice().getString("bankAccoun"));
            taxpayerCodeEt.setText(invoice.getInvoice().getString("taxpayerCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_make_invoice, R.id.ll_not_make_invoice, R.id.save_btn, R.id.choice_invoice_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_invoice_btn:
                //选择发票
                Intent i = new Intent(this, InvoiceListActivity.class);
                // No result is requested; the only return path in this class is the Invoice
                // subscriber above.
                i.putExtra("type", "choice");
                startActivity(i);
                break;
            case R.id.ll_make_invoice:
                //需要开发票
                tvCheckMakeInvoice.setChecked(true);
                tvCheckNotMakeInvoice.setChecked(false);
                //发票入账信息
                zzsfpLayout.setVisibility(View.VISIBLE);
                invoiceTypeGroup.setVisibility(View.VISIBLE);
                // check() fires the type listener, which already sets billType 1 and shows the
                // panel. The next line covers the case where this button was already checked and
                // no callback fires.
                invoiceTypeGroup.check(R.id.invoice_type_zzs);
                billType = 1;
                break;
            case R.id.ll_not_make_invoice:
                tvCheckMakeInvoice.setChecked(false);
                tvCheckNotMakeInvoice.setChecked(true);
                //不需要开发票
                billType = 0;
                //发票入账信息
                zzsfpLayout.setVisibility(View.GONE);
                // The type group keeps its last checked button while hidden; the next tap on the
                // make row resets it to the plain type.
                invoiceTypeGroup.setVisibility(View.GONE);
                break;
            case R.id.save_btn:
                // billType 0 needs no details, so the Bill carries only the type and no field is
                // checked.
                if (billType == 0) {
                    //不开发票
                    EventBus.getDefault().post(new Bill(billType));
                    finish();
                } else {
                    //需要开发票
                    //发票抬头
                    if (!checkBillName()) return;
                    //开户银行
                    if (!checkBillBankName()) return;
                    //银行帐号
                    if (!cheeckBillBankAccoun()) return;
                    //纳税人识别号
                    if (!checkBillTaxpayerCode()) return;

                    // Reached only after all four checks pass, so every value set below is the
                    // trimmed text just read. For example, a 14-character taxpayer code stops the
                    // save at the last check and nothing is posted.
                    Bill bill = new Bill(billType);
                    bill.setBillName(billName);
                    bill.setBillContentType(billContentType);
                    bill.setBillBankName(billBankName);
                    bill.setBillBankAccoun(billBankAccoun);
                    bill.setBillTaxpayerCode(billTaxpayerCode);
                    EventBus.getDefault().post(bill);
                    finish();

                }
                break;
        }
    }

    /**
     * 纳税人识别号
     */
    private boolean checkBillTaxpayerCode() {
        // Trimmed before the checks, so surrounding spaces neither count toward the length nor let
        // blank input pass.
        billTaxpayerCode = taxpayerCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(billTaxpayerCode)) {
            ToastUtils.showShort("请输入纳税人标识号");
            return false;
        }
        // Accepts 15 to 20 characters inclusive: an 18-character code passes, while 14 or 21 shows
        // the dialog. Only the length is checked, not the characters themselves.
        if (billTaxpayerCode.length() < 15 || billTaxpayerCode.length() > 20) {
            DialogUtils.showMessageDialog(this, taxpayerCodeEt, "请输入15-20位纳税人标识号");
            return false;
        }
        return true;
    }

    /**
     * 银行帐号
     */
    private boolean cheeckBillBankAccoun() {
        // Stores the trimmed account text and always succeeds, so an empty account is allowed.
        billBankAccoun = bankAccounEt.getText().toString().trim();
        return true;
    }

    /**
     * 开户银行
     */
    private boolean checkBillBankName() {
        // Like the account check: stores the trimmed text, empty included, and returns true.
        billBankName = bankNameEt.getText().toString().trim();
        return true;
    }

    /**
     * 发票抬头
     */
    private boolean checkBillName() {
        billName = taxpayerNameEt.getText().toString().trim();
        // An empty title fails with a toast, unlike the taxpayer code's length error, which uses a
        // dialog.
        if (TextUtils.isEmpty(billName)) {
            ToastUtils.showShort("请输入发票抬头");
            return false;
        }
        return true;
    }

}
