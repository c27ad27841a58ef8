/*
 * Turns a content uri into a real file by copying it into the cache, and writes bitmaps out as PNG
 * files. Both methods return the file and throw IOException on failure.
 */
package com.calvelio.caishui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilesUtils {

    /**
     * Copies the content behind uri into the app's cache dir and returns that file. A "file" uri
     * is returned as is.
     */
    public static File uriToFileApiQ(Uri uri, Context context) throws IOException {
        // A file uri already points at a path, so no copy is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // The display name becomes the copy's name. If the provider returns no row or no name, a
        // name of the current milliseconds plus ".png" is used instead.
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (StringUtil.isEmpty(name)) {
            name = System.currentTimeMillis() + ".png";
        }
        // External cache is preferred; internal cache is the fallback when external storage isn't
        // available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        // try-with-resources closes both streams even when a read or write fails. An existing file
        // of the same name is overwritten.
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * Writes bitmap as a PNG to dirPath/fileName, creating the directory, and returns the file.
     */
    public static File saveFile(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        // An existing directory is kept; a failed mkdirs stops the method before anything is
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        File file = new File(dir, fileName);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
