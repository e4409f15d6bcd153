/*
 * Relative endpoint paths for the app's HTTP requests, one public static final String per
 * endpoint, each written without a leading or trailing slash. As compile-time constants, the
 * values are copied into every class that uses them when that class is compiled, so editing a path
 * means rebuilding those classes too. Several names share one path. Parallel families use
 * different segments: busi/cartdetail and order hold one set, and the YD-named constants use
 * businessCart and advance.
 */
package com.belvavia.hnsy.constant;

/**
 * 请求地址
 */

public class API {
    public final static String LOGIN_MLOGIN = "login/mlogin";
    public final static String CODE_LOGIN_CAPTCHA = "code/loginCaptcha";
    public final static String GET_IMAGE_CODE = "verify/verifyCode";
    public final static String CODE_RESET_PASSWORD = "code/ResetPassword";
    public final static String REGISTER_BUSINESS = "register/registerBusiness";
    public final static String PRIVACY_POLICY = "register/privacyPolicy";
    public final static String CAPTCHA = "code/captcha";
    public final static String HOME = "home/index";
    public final static String HOME_BRAND = "home/brand";
    /**
     * Same path as GOODS_QUERY_BY_SS_VO below, so both names reach one endpoint, but changing one
     * value does not change the other.
     */
    public final static String HOT_WORD = "goods/queryBySsvo";
    public final static String MALL_CONFIG = "home/mallConfig";
    public final static String GOODS_QUERY_BY_SS_VO = "goods/queryBySsvo";
    public final static String GOODS_RELATED = "goods/related";
    public final static String SEARCH_SPECIFICATION = "search/specification";
    /**
     * Identical to QUERY_STOCK_GOODS further down; QUERY_GOODS_INFO on the next line uses a
     * different path in the same condition segment.
     */
    public final static String CONDITION_QUERY_GOODS = "condition/queryGoods";
    public final static String QUERY_GOODS_INFO = "condition/queryMessage";
    /**
     * The YD and XH detail constants differ only in their first segment, goods versus condition,
     * and both end in findById.
     */
    public final static String QUERY_GOODS_DETAIL_BY_GOODS_ID_YD = "goods/findById";
    public final static String QUERY_GOODS_DETAIL_BY_GOODS_ID_XH = "condition/findById";
    /**
     * Distinct from LOGIN_MLOGIN: login/login versus login/mlogin.
     */
    public final static String LOGIN = "login/login";
    public final static String ORDER_COMMIT = "order/submit";
    /**
     * Bill group: list, query by bid, add, update and delete all share the business/bill segment.
     */
    public final static String BUSINESS_BILL_QUERYLIST = "business/bill/queryList";
    public final static String BUSINESS_BILL_QUERY_BY_BID = "business/bill/queryByBid";
    public final static String BUSINESS_BILL_ADD = "business/bill/add";
    public final static String BUSINESS_BILL_UPDATE = "business/bill/update";
    public final static String BUSINESS_BILL_DELETE = "business/bill/delete";
    /**
     * HOT_SEARCH points at a category path, not a search path, so it sits apart from
     * SEARCH_SPECIFICATION and SEARCH_QUERYORDERTREE.
     */
    public final static String HOT_SEARCH = "category/l1";
    public final static String SELF_TAKE_ADDRESS_QUERYALL = "afhalen/queryAll";
    /**
     * Order lifecycle under order/: list, delete, cancel, refund, online and offline confirm,
     * detail and prepay. ORDER_COMMIT above uses order/submit in the same segment.
     */
    public final static String ORDER_LIST = "order/list";
    public final static String ORDER_DELETE = "order/delete";
    public final static String ORDER_CANCEL = "order/cancel";
    public final static String ORDER_REFUND = "order/refund";
    public final static String ORDER_ONLINE_CONFIRM = "order/onlineConfirm";
    public final static String ORDER_OFFLINE_CONFIRM = "order/offlineConfirm";
    public final static String ORDER_DETAIL = "order/detail";
    public final static String ORDER_PREPAY = "order/prepay";
    public final static String CATEGORY_LIST = "category/list";
    public final static String COLLECT_BATCH_DELETE = "collect/batchDelete";
    public final static String SEARCH_QUERYORDERTREE = "search/queryOrderTree";
    public final static String COLLECT_LIST = "collect/list";
    public final static String USER_COLLECT_ADD_OR_DELECT = "collect/addordelete";
    public final static String FOOTPRINT_LIST = "footprint/list";
    public final static String FOOTPRINT_DELETE = "footprint/delete";
    public final static String FOOTPRINT_DELETE_All = "footprint/deleteAll";
    /**
     * Cart paths under busi/cartdetail. The businessCart constants further down mirror six of
     * them: index, checked, delete, checkout, goodscount and fastadd.
     */
    public final static String SHOPPING_CART = "busi/cartdetail/index";
    public final static String SHOPPING_CART_SINGLE_CHECK = "busi/cartdetail/checked";
    public final static String SHOPPING_CART_DELETE = "busi/cartdetail/delete";
    public final static String SHOPPING_CART_ORDER_CHECKOUT = "busi/cartdetail/checkout";
    public final static String SHOPPING_CART_GOODS_COUNT_XH = "busi/cartdetail/goodscount";
    public final static String MEMBER_MARK_RULE = "issue/member";
    public final static String FREE_CHANGE_GOODS = "issue/exchange";
    public final static String ISSUE_LIST = "issue/list";
    /**
     * Address paths end in add, update, deleted and queryList. The delete path ends in deleted,
     * unlike business/bill/delete, so keep each spelling exactly as written.
     */
    public final static String BUSINESS_ADDRESS_ADD = "businessAddress/add";
    public final static String BUSINESS_ADDRESS_UPDATE = "businessAddress/update";
    public final static String BUSINESS_ADDRESS_DELETE = "businessAddress/deleted";
    public final static String BUSINESS_ADDRESS_QUERY_LIST = "businessAddress/queryList";
    /**
     * Same path as UPDATE_BUSINESS; BUSINESS_INFO_UPDATE on the next line targets
     * businessInfo/updateById instead.
     */
    public final static String BUSINESS_UPDATE = "business/update";
    public final static String BUSINESS_INFO_UPDATE = "businessInfo/updateById";
    public final static String FILE_UOLOAD = "storage/upload";
    public final static String DEMAND_DELETE = "demandList/delete";
    public final static String DEMAND_LIST_ADD = "demandList/add";
    public final static String DEMAND_QUERYBY_ID = "demandList/queryById";
    public final static String DEMAND_QUERY_LIST = "demandList/queryList";
    public static final String UPDATE_BUSINESS = "business/update";
    /**
     * BUSINESS_FIND and QUERRY_BUSINESS_INFO hold the same path. QUERY_BUSINESS_INFO, one letter
     * apart in name, uses businessInfo/queryBusinessInfo.
     */
    public static final String BUSINESS_FIND = "business/findById";
    public static final String BUSINESS_ORDER_COUNT = "business/orderCount";
    public static final String QUERRY_BUSINESS_INFO = "business/findById";
    public static final String QUERY_BUSINESS_INFO = "businessInfo/queryBusinessInfo";
    public static final String INTEGRAL = "business/level/queryLevel";
    /**
     * Pledge paths: repledge here, with list and detail later as LEND_ORDER_LIST and
     * LEND_ORDER_LIST_DETAIL.
     */
    public final static String PLEDGE_REPLEDGE = "pledge/repledge";
    public final static String BULK_ADD_SHOP_CART = "busi/cartdetail/addList";
    public final static String FAST_BUY = "busi/cartdetail/fastadd";
    /**
     * After-sale paths all share business/after. AFTER_SALE_LIST ends in sale while
     * AFTER_SALE_ORDER_LIST ends in list, and the two detail constants end in detail and
     * saleDetail.
     */
    public final static String AFTER_SALE_LIST = "business/after/sale";
    public final static String AFTER_SALE_ORDER_LIST = "business/after/list";
    public final static String AFTER_SALE_DETAIL = "business/after/detail";
    public final static String AFTER_SALE_DETAIL_TWO = "business/after/saleDetail";
    public final static String AFTER_SALE_COMMIT = "business/after/add";
    public final static String AFTER_SALE_EXPRESS_COMMIT = "business/after/ship";
    public final static String AFTER_SALE_CANCEL = "business/after/cancel";
    public final static String AFTER_SALE_DELETE = "business/after/deleted";
    public final static String AFTER_SALE_CHANGE_SHIP = "business/after/changeShip";
    public final static String AFTER_SALE_CONFIRM = "business/after/onlineConfirm";
    public final static String AFTER_SALE_PAY = "business/after/prepay";
    /**
     * COMFIRM_OFFER and YD_COMFIRM_OFFER share the litemallStoneMainOption segment but end in
     * updateOrder and queryList respectively.
     */
    public final static String COMFIRM_OFFER = "litemallStoneMainOption/updateOrder";
    public final static String DIAMOND_CLASSROOM_LIST = "topic/getByList";
    public final static String FEEDBACK_SUBMIT = "feedback/submit";
    public final static String DIAMOND_CLASSROOM_DETAIL = "topic/detail";
    public final static String NOTICE_LIST = "notice/queryList";
    public final static String NOTICE_DETAIL = "notice/queryById";
    /**
     * YD cart paths under businessCart; unlike the busi/cartdetail group, this one includes update
     * and a plain add.
     */
    public final static String USER_CART_YD = "businessCart/index";
    public final static String CART_COUNT_YD = "businessCart/goodscount";
    public final static String UPDATE_CART_COUNT_YD = "businessCart/update";
    public final static String DELETE_CART_GOODS_YD = "businessCart/delete";
    public final static String SHOPPING_CART_SINGLE_CHECK_YD = "businessCart/checked";
    public final static String YD_SHOPCART_CHECKOUT = "businessCart/checkout";
    /**
     * YD orders are submitted under advance/, with their detail, cancel, refund, confirm, delete
     * and list paths declared at the end.
     */
    public final static String YD_ORDER_SUBMIT = "advance/submit";
    /**
     * Account reset paths; MANAGE_RESET_PHONE_PASSWORD and RESET_PASSWORD_MOBILE hold the same
     * value.
     */
    public final static String MANAGE_RESET_PHONE = "manage/resetPhone";
    public final static String MANAGE_RESET_PASSWORD = "manage/resetPassword";
    public final static String MANAGE_RESET_PHONE_PASSWORD = "manage/resetMobilePassword";
    public final static String LEND_ORDER_LIST = "pledge/list";
    public final static String LEND_ORDER_LIST_DETAIL = "pledge/detail";
    public final static String ORDER_PAY_BANK = "business/order/pay/payBank";
    public final static String ADD_TOCART_YD = "businessCart/add";
    /**
     * Demand order paths under business/order/demand are separate from the demandList paths above,
     * which cover delete, add, queryById, queryList and queryTimeLimitList.
     */
    public final static String ADD_DEMAND_ORDER = "business/order/demand/addOrderDemandVO";
    public final static String QUERY_STOCK_GOODS = "condition/queryGoods";
    public final static String NEED_ORDER_LIST = "business/order/demand/list";
    public final static String NEED_ORDER_DETAIL = "business/order/demand/detail";
    public final static String RESET_PASSWORD_MOBILE = "manage/resetMobilePassword";
    public final static String QUERY_TIME_LIMIT_LIST = "demandList/queryTimeLimitList";
    public final static String REGISTER_RULE = "register/rule";
    public final static String MANAGE_CODE_CAPTCH_RESET = "code/captchaReset";
    /**
     * The advance/ paths from here mirror the order/ group: detail, cancel, refund, offline and
     * online confirm, delete and list.
     */
    public static final String YD_ORDER_DETAIL= "advance/detail";// 订单详情

    public static final String YD_COMFIRM_OFFER="litemallStoneMainOption/queryList";// 确认完成报盘

    public static final String YD_ORDER_CANCEL="advance/cancel";//订单取消

    public static final String YD_ORDER_REFUND="advance/refund";// 订单退款

    public static final String YD_ORDER_OFFLINE_CONFIRM="advance/offlineConfirm";// 线下支付确定

    public static final String YD_ORDER_ONLINE_CONFIRM="advance/onlineConfirm";// 线上支付确定

    public static final String YD_ORDER_DELETE="advance/delete";// 订单删除

    public static final String YD_ORDER_LIST="advance/list";// 订单列表

    /**
     * Paired with FAST_BUY, which uses busi/cartdetail/fastadd instead of businessCart.
     */
    public static final String YD_FAST_BUY="businessCart/fastadd";// 快速购买

}
