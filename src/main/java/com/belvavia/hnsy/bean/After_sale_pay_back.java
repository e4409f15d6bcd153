/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package com.belvavia.hnsy.bean;

public class After_sale_pay_back {
}
