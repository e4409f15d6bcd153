/*
 * Wraps one JSONObject by reference: the constructor and setter store it, and the getter returns
 * that same object.
 */
package com.belvavia.hnsy.bean;

import org.json.JSONObject;

public class Address {

    private JSONObject address;

    public Address(JSONObject address){
        this.address = address;
    }

    public JSONObject getAddress() {
        return address;
    }

    public void setAddress(JSONObject address) {
        this.address = address;
    }
}
