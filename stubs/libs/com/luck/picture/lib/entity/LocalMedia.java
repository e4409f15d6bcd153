/*
 * Stand-in for PictureSelector 2.x: one picked or previewed picture. The path is a local file or
 * a URL. The stand-in neither crops nor compresses on its own: a picked picture is already a
 * local copy, which also serves as the "compressed" file, and there is no cut file.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;

    /** duration and mimeType are accepted as the app passes them; nothing reads them back. */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return null;
    }

    public String getPictureType() {
        return pictureType;
    }
}
