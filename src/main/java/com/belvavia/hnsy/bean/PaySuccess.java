package com.belvavia.hnsy.bean;

/**
 * 支付成功的事件，没有内容
 */
public class PaySuccess {
}
