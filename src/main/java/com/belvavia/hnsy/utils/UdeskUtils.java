package com.belvavia.hnsy.utils;

/**
 * Stand-in for the customer-service chat SDK (an outside service that can't be had here):
 * entryChat() opens no chat and contacts nothing; it only tells the user that online customer
 * service is not available.
 */
public class UdeskUtils {

    private static UdeskUtils instance;

    private UdeskUtils() {
    }

    public static synchronized UdeskUtils getInstance() {
        if (instance == null) {
            instance = new UdeskUtils();
        }
        return instance;
    }

    /**
     * 进入客服会话（此处不可用，只提示）
     */
    public void entryChat() {
        ToastUtils.showShort("在线客服暂不可用");
    }
}
