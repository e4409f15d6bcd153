/*
 * Measures and empties the app's internal cache directory, and the external one only while
 * external storage is mounted. Both public methods walk each tree recursively, through
 * getFolderSize or deleteContents, and getFormatSize turns the byte total into text.
 */
package com.belvavia.hnsy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小统计与清理
 */
public class CacheUtil {

    private CacheUtil() {
    }

    /**
     * 缓存总大小，格式如 "0.0Byte"、"1.2KB"、"3.4MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir may still return null here. getFolderSize and deleteContents both
        // treat null as empty.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 删除缓存目录里的全部内容
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory.
                // The cache roots themselves are never deleted, and a failed delete is ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Switches to the next unit once the value reaches 1024 of the current one. For example, 500
     * bytes gives "500.0Byte" because the long becomes a double, and 1536 gives 1536/1024 = 1.5,
     * so "1.5KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return oneDecimal(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return oneDecimal(megaByte) + "MB";
        }
        return oneDecimal(gigaByte) + "GB";
    }

    private static String oneDecimal(double value) {
        // Goes through Double.toString so the printed decimal is rounded rather than the binary
        // value. For example, 0.15 yields "0.2", whereas new BigDecimal(0.15) would give "0.1".
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
