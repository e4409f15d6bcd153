package com.belvavia.hnsy.bean;

import org.json.JSONObject;

/**
 * Same shape as Address: it wraps one JSONObject reference without copying it.
 */
public class Invoice {

    private JSONObject address;

    public Invoice(JSONObject address){
        this.address = address;
    }

    public JSONObject getAddress() {
        return address;
    }

    public void setAddress(JSONObject address) {
        this.address = address;
    }
}
