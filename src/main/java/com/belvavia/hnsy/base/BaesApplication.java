package com.belvavia.hnsy.base;

import android.app.Application;
import android.content.Context;

import com.belvavia.hnsy.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 应用入口：保存全局 Context，配置 Glide 的默认加载选项
 */
public class BaesApplication extends Application {

    private static Context context;

    /**
     * 普通图片的加载选项
     */
    public static RequestOptions options;
    /**
     * 商品图片的加载选项
     */
    public static RequestOptions goodsptions;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_350_350).error(R.mipmap.image_350_350);
        goodsptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_750_305).error(R.mipmap.image_750_305);
    }

    public static Context getContext() {
        return context;
    }
}
