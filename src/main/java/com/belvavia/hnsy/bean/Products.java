package com.belvavia.hnsy.bean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后选中的商品，作为粘性事件传给售后申请页
 */
public class Products {
    private ArrayList<JSONObject> product;

    public Products(ArrayList<JSONObject> product) {
        this.product = product;
    }

    public List<JSONObject> getProduct() {
        return product;
    }
}
