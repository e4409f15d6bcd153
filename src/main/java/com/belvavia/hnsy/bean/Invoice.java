/*
 * Wraps one JSONObject by reference: the constructor and setter store it, and the getter returns
 * that same object.
 */
package com.belvavia.hnsy.bean;

import org.json.JSONObject;

public class Invoice {

    private JSONObject invoice;

    public Invoice(JSONObject invoice){
        this.invoice = invoice;
    }

    public JSONObject getInvoice() {
        return invoice;
    }

    public void setInvoice(JSONObject invoice) {
        this.invoice = invoice;
    }
}
