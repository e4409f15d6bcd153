/*
 * Checks password input against one precompiled pattern. isPassWord returns false for null instead
 * of passing it to the matcher.
 */
package com.belvavia.hnsy.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegularUtils {

    /**
     * 8~16 位，只含数字和字母，且数字和字母都要有
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    private RegularUtils() {
    }

    public static boolean isPassWord(String input) {
        return input != null && PASSWORD.matcher(input).matches();
    }
}
