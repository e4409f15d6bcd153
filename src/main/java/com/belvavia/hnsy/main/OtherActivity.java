/*
 * Shows one image, given as a "pic_url" intent extra, in an ImageView, and closes when the image
 * is tapped. Glide loads it as a bitmap sized to the screen and keeps both the source and the
 * resized copy in its disk cache.
 */
package com.belvavia.hnsy.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.utils.StatusBarHelper;

public class OtherActivity extends AppCompatActivity {
    private ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        StatusBarHelper.setStatusBarLightMode(this);
        String path = getIntent().getStringExtra("pic_url");
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        // override caps the decoded size at the screen's width and height, so a large source is
        // not decoded at full resolution.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(QMUIDisplayHelper.getScreenWidth(OtherActivity.this),QMUIDisplayHelper.getScreenHeight(OtherActivity.this));
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .thumbnail(1.0f)
                .load(path)
                .into(imageView2);//这里使用Activity
        // Tapping the image acts like the back key and finishes the screen.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
