package com.belvavia.hnsy.bean;

/**
 * 商品规格底部弹窗的一项：规格文字、价格、规格 id、商品 id、是否选中
 */
public class BottomSheetBean {
    private String content;
    private String price;
    private int id;
    private int goodsId;
    private boolean is_select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public boolean getIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
