package com.belvavia.hnsy.bean;

/**
 * 通用的 EventBus 事件，what 区分事件种类
 */
public class EventBusCommonBean {
    private int what;

    public EventBusCommonBean(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
