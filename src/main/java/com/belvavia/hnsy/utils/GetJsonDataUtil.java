/*
 * Reads a text file from the app's assets as UTF-8 and returns it as one string.
 */
package com.belvavia.hnsy.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 json 文件
 */
public class GetJsonDataUtil {

    /**
     * 返回文件的全部文本，读取失败时返回已读到的部分（可能为空串）
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks and nothing replaces them, so lines are joined
                    // directly. In JSON this only drops whitespace.
                    builder.append(line);
                }
            } finally {
                // finally closes the reader even when reading throws.
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
