/*
 * Mutable holder for invoice page data: four strings for bank account, bank name, name and
 * taxpayer code, and two int codes for bill type and content type. Only the type is set at
 * construction; everything else arrives through setters.
 */
package com.belvavia.hnsy.bean;

/**
 * 发票页面数据
 * */
public class Bill {

    /**
     * The string fields start null, so each getter returns null until its matching setter runs.
     */
    private String billBankAccoun;
    private String billBankName;
    private String billName;
    private String billTaxpayerCode;
    /**
     * Both codes start at 0; the constructor overwrites billType, while billContentType stays 0
     * until setBillContentType is called.
     */
    private int billType = 0;
    private int billContentType = 0;

    public Bill (int billType){
        this.billType = billType;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getBillContentType() {
        return billContentType;
    }

    public void setBillContentType(int billContentType) {
        this.billContentType = billContentType;
    }

    public String getBillBankAccoun() {
        return billBankAccoun;
    }

    public void setBillBankAccoun(String billBankAccoun) {
        this.billBankAccoun = billBankAccoun;
    }

    public String getBillBankName() {
        return billBankName;
    }

    public void setBillBankName(String billBankName) {
        this.billBankName = billBankName;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillTaxpayerCode() {
        return billTaxpayerCode;
    }

    public void setBillTaxpayerCode(String billTaxpayerCode) {
        this.billTaxpayerCode = billTaxpayerCode;
    }
}
