/*
 * Pairs an int event code with an untyped payload. Receivers must check the code and cast data
 * themselves, because nothing here ties a code to a payload type.
 */
package com.belvavia.hnsy.bean;

/**
 * 事件消息：类型标识及附带数据
 * */
public class MessageWvent {

    private int notifyProductDetail;
    private Object data;

    public MessageWvent(int notifyProductDetail,Object data){
        this.notifyProductDetail = notifyProductDetail;
        this.data = data;
    }

    public int getNotifyProductDetail() {
        return notifyProductDetail;
    }

    public void setNotifyProductDetail(int notifyProductDetail) {
        this.notifyProductDetail = notifyProductDetail;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
