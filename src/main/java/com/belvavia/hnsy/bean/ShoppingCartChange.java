package com.belvavia.hnsy.bean;

/**
 * 购物车变化的事件，type 区分种类
 */
public class ShoppingCartChange {
    private int type;

    public ShoppingCartChange(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
