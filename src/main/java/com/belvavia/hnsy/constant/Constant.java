/*
 * Shared settings, string keys and int event codes. Every member except BASE_URL is static final
 * and inlined into users at compile time. BASE_URL is a mutable static field, changed through an
 * instance setter.
 */
package com.belvavia.hnsy.constant;

/**
 * 常量储存类
 */

public class Constant {
    /**
     * Not final, so it is read at run time, and every reader sees the latest value set through
     * setBASE_URL.
     */
    public static String BASE_URL = "https://app.example/";

    public String getBASE_URL() {
        return BASE_URL;
    }

    /**
     * An instance method that writes the static field, so calling it on any Constant object
     * changes BASE_URL for the whole process.
     */
    public void setBASE_URL(String BASE_URL) {
        Constant.BASE_URL = BASE_URL;
    }

    /**
     * Ends with a slash, like BASE_URL, so appending a path from API after it needs no extra
     * separator.
     */
    public static final String PORT = "web/";
    public static final int PAGE_SIZE = 10;
    public static final String APP_ID = "YOUR_APP_ID";


    /**
     * 原钻项目进入商品详情标识
     */
    public static final int YM_PRODUCT_DETAIL_ENTRY = 2;
    /**
     * 询货项目进入商品详情标识
     */
    public static final int XH_PRODUCT_DETAIL_ENTRY = 1;
    /**
     * 去售后页面返回，直接调到售后处理页面标识
     */
    public static final int TO_AFTER_SALE_DEAL = 8;
    /**
     * 是否第一次启动
     */
    public static final String First_Boot = "First_Boot";
    /**
     * Int codes are reused across groups. The value 1 alone serves XH_TAB,
     * XH_PRODUCT_DETAIL_ENTRY, WDSC_ENTRY, YD_ORDER_LIST_REFRESH, CHANGE and
     * NOTIFY_PRODUCT_DETAIL, so a receiver must know which group a code belongs to.
     */
    public static final int YD_TAB = 2;
    public static final int XH_TAB = 1;

    public static final int XH_ORDER_LIST_REFRESH = 4;
    public static final int LEND_ORDER_LIST_REFRESH = 5;
    public static final int AFTER_SALE_LIST_REFRESH = 6;
    public static final int YD_ORDER_LIST_REFRESH = 1;
    public static final int NEED_ORDER_LIST_REFRESH = 11;
    /**
     * 原钻购物车数量刷新
     */
    public static final int SHOP_CART_COUNT_REFRESH = 7;
    public static final int WDSC_ENTRY = 1;
    /**
     * 历史浏览点击返回标识符
     */
    public static final int LLJL_ENTRY = 2;
    /**
     * 原掘项目 - 刷新用户和订单数量
     */
    public static final int REFRESH_ORDER_COUNT = 9;
    /**
     * 询货项目支付成功通知刷新列表
     */
    public static final int PAY_SUCCESS_XH = 2;
    /**
     * 原钻项目支付成功通知刷新列表
     */
    public static final int PAY_SUCCESS_YD = 3;
    /**
     * 购物车列表刷新
     */
    public static final int CART_LIST_REFRESH = 12;
    /**
     * 退款
     */
    public static final int REFUND = 0;
    /**
     * 完成需求
     */
    public static final int FINISH_NEED = 10;
    /**
     * 换货
     */
    public static final int CHANGE = 1;
    /**
     * 返工
     */
    public static final int REWORK = 2;
    /**
     * 退货
     */
    public static final int RETURN = 3;
    /**
     * 删除地址成功标识
     */
    public static final int DELETE_ADDRESS = 13;
    /**
     * 通知商品详情
     */
    public static final int NOTIFY_PRODUCT_DETAIL = 1;
    public static final String phone = "phone";
    public static final String userId = "userId";
    public static final String userName = "userName";
    public static final String nickName = "nickName";
    public static final String lat = "lat";
    public static final String lon = "lon";
    public static final String TOKEN = "token";
    public static final String UDESK_TOKEN = "12345678901234";
    /**
     * The name and value differ: LoginDate holds "LoginTime".
     */
    public static final String LoginDate = "LoginTime";
    public static final String PORTRAIT_URL = "portraitUrl";
    /*     客户回调参数    */
    /**
     * 客户ID
     */
    public static final String BID = "bid";
    /**
     * 联系人
     */
    public static final String CONTACTNAME = "contactName";
    /**
     * 描述
     */
    public static final String DESCRIPTION = "description";
    /**
     * Same string as the lowercase phone constant above, so the two are interchangeable wherever
     * the string itself is compared.
     */
    public static final String PHONE = "phone";
}
