/*
 * Lazily creates one shared instance whose methods store, read and remove strings in a private
 * preferences file that is looked up again on every call.
 */
package com.belvavia.hnsy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvavia.hnsy.base.BaesApplication;

/**
 * SharedPreferences（文件名 "hnsy"）的存取
 */
public class SPUtils {

    private static final String NAME = "hnsy";
    private static SPUtils instance;

    private SPUtils() {
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    /**
     * 每次都从当前的 Application 取，换了 Application（如测试之间）也不会用到旧的
     */
    private SharedPreferences sp() {
        return BaesApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following getString already sees it.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 没有存过时返回 ""
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
