package com.belvavia.hnsy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额等十进制数的精确运算，输入输出都是字符串。
 * 服务器缺值时 optString 给出 "" 或 "null"，这两种（以及 null）都按 0 计算；
 * 结果不用科学计数法。
 */
public class Arith {

    private Arith() {
    }

    /**
     * 四舍五入到 scale 位小数，例如 ("12.345", 2) 得 "12.35"，("85", 0) 得 "85"
     */
    public static String round(String v, int scale) {
        return toDecimal(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 / v2，结果四舍五入到 scale 位小数
     */
    public static String div(String v1, String v2, int scale) {
        return toDecimal(v1).divide(toDecimal(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 * v2
     */
    public static String mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).toPlainString();
    }

    /**
     * v1 - v2，例如 "100.00" - "85.50" 得 "14.50"
     */
    public static String sub(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).toPlainString();
    }

    private static BigDecimal toDecimal(String v) {
        if (v == null || v.trim().length() == 0 || "null".equals(v.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(v.trim());
    }
}
