/*
 * Stand-in for PictureSelector 2.x: picks pictures with the system picker (see
 * PictureSelectionModel.forResult), turns the picker's answer into LocalMedia backed by copies in
 * the cache dir, previews pictures full screen, and hands videos and audio to the system viewer.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    // Kept from the last create() for obtainMultipleResult, which gets only the Intent.
    private static Context appContext;
    static int maxSelectNum = Integer.MAX_VALUE;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** The preview always uses a black full-screen theme, so the style is not needed. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Opens a gallery of images. The stand-in always picks images, as the app asks. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** Shows the pictures full screen, starting at position; swipe to page, tap to close. */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(activity).load(medias.get(position).getPath()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Reads the system picker's answer: each returned Uri is copied to the cache dir, at most
     * maxSelectNum of them. A failed copy is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            Uri uri = uris.get(i);
            String type = appContext.getContentResolver().getType(uri);
            try {
                File file = copyToCache(uri, i);
                result.add(new LocalMedia(file.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE,
                        type != null ? type : "image/jpeg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static File copyToCache(Uri uri, int index) throws IOException {
        String name = null;
        Cursor cursor = appContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picture.jpg";
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "_" + name);
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
