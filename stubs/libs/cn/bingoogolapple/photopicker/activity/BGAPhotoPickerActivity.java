/*
 * Stand-in for BGAPhotoPicker: IntentBuilder builds an Intent for the system picker (images,
 * several when more than one may be chosen), and getSelectedPhotos turns the picker's answer into
 * file paths: a file:// Uri gives its path, any other Uri is copied to the cache dir of the
 * Context kept from the last IntentBuilder. Nothing starts this class itself, so it is not an
 * Activity here.
 */
package cn.bingoogolapple.photopicker.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BGAPhotoPickerActivity {
    private static Context appContext;

    public static class IntentBuilder {
        private int maxChooseCount = 1;

        public IntentBuilder(Context context) {
            appContext = context.getApplicationContext();
        }

        /** The system picker offers no camera of its own, so the folder is not needed. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            this.maxChooseCount = maxChooseCount;
            return this;
        }

        /** The system picker cannot show earlier choices, so they are not passed on. */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (maxChooseCount > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            return intent;
        }
    }

    /** The picked photos' paths; a photo that cannot be read is left out. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (intent != null && intent.getClipData() != null) {
            ClipData clip = intent.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (intent != null && intent.getData() != null) {
            uris.add(intent.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            try {
                paths.add(copyToCache(uri, i).getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    private static File copyToCache(Uri uri, int index) throws IOException {
        File dir = new File(appContext.getCacheDir(), "bga_photo_picker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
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
