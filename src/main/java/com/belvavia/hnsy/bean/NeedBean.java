package com.belvavia.hnsy.bean;

import java.io.Serializable;

/**
 * 我的需求的一条（编辑需求时随 Intent 传递）
 */
public class NeedBean implements Serializable {
    private String picUrl;
    private String name;
    private String typeNo;
    private String material;
    private String mainStone;
    private String color;
    private String neatness;
    private String hangSize;
    private String number;
    private String fileUrl;
    private String fileName;
    private String remark;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeNo() {
        return typeNo;
    }

    public void setTypeNo(String typeNo) {
        this.typeNo = typeNo;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMainStone() {
        return mainStone;
    }

    public void setMainStone(String mainStone) {
        this.mainStone = mainStone;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNeatness() {
        return neatness;
    }

    public void setNeatness(String neatness) {
        this.neatness = neatness;
    }

    public String getHangSize() {
        return hangSize;
    }

    public void setHangSize(String hangSize) {
        this.hangSize = hangSize;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
