/*
 * Plain pair of int counters, xh and yd, each zero until set and accessed only through getters and
 * setters.
 */
package com.belvavia.hnsy.bean;

public class CartCount {
    private int xh;
    private int yd;

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public int getYd() {
        return yd;
    }

    public void setYd(int yd) {
        this.yd = yd;
    }
}
