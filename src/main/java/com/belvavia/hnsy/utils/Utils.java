/*
 * Checks whole strings against a mobile-number pattern and an email pattern; null gives false
 * instead of throwing.
 */
package com.belvavia.hnsy.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class Utils {

    /**
     * 中国大陆手机号：11 位，1 开头，第二位 3~9
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private Utils() {
    }

    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isEmail(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
