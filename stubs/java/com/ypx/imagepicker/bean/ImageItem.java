// Stand-in for ypx ImagePicker (not served here): one picked image (content uri, file path, id).
package com.ypx.imagepicker.bean;

import android.net.Uri;

public class ImageItem {
    public String path;
    private final Uri uri;
    private final long id;

    public ImageItem(Uri uri, String path, long id) {
        this.uri = uri;
        this.path = path;
        this.id = id;
    }

    public Uri getUri() {
        return uri;
    }

    public long getId() {
        return id;
    }
}
