package com.belvavia.hnsy.bean;

/**
 * 切换主页底部 tab 的事件，type 是要切到的 tab
 */
public class TabChange {
    private int type;

    public TabChange(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
