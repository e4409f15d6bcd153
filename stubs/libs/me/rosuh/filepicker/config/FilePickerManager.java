/*
 * Stand-in for AndroidFilePicker: forResult starts the system picker for any file type.
 * obtainData() takes no Intent, so the picker's answer is caught on its way to the activity: a
 * support-library hook (ActivityCompat's PermissionCompatDelegate, which FragmentActivity asks
 * first in onActivityResult) keeps the answer for the request code, and obtainData() copies the
 * picked files to the cache dir under their own names and returns the paths.
 */
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private Activity activity;
    private boolean singleChoice;
    private int requestCode = -1;
    private Intent result;

    private final ActivityCompat.PermissionCompatDelegate resultHook = new ActivityCompat.PermissionCompatDelegate() {
        @Override
        public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
            return false;
        }

        @Override
        public boolean onActivityResult(Activity activity, int code, int resultCode, Intent data) {
            if (code == requestCode) {
                FilePickerManager.this.activity = activity;
                result = resultCode == Activity.RESULT_OK ? data : null;
            }
            // Not handled here: the activity still gets the result.
            return false;
        }
    };

    private FilePickerManager() {
    }

    public FilePickerManager from(Activity activity) {
        this.activity = activity;
        singleChoice = false;
        return this;
    }

    public FilePickerManager enableSingleChoice() {
        singleChoice = true;
        return this;
    }

    public void forResult(int requestCode) {
        this.requestCode = requestCode;
        result = null;
        ActivityCompat.setPermissionCompatDelegate(resultHook);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!singleChoice) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Paths of the files picked last; empty when nothing was picked. */
    public List<String> obtainData() {
        List<Uri> uris = new ArrayList<>();
        if (result != null && result.getClipData() != null) {
            ClipData clip = result.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (result != null && result.getData() != null) {
            uris.add(result.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                paths.add(copyToCache(uri).getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    private File copyToCache(Uri uri) throws IOException {
        String name = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        File dir = new File(activity.getCacheDir(), "file_picker");
        dir.mkdirs();
        File file = new File(dir, name);
        InputStream in = activity.getContentResolver().openInputStream(uri);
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
