/*
 * Decodes a file path into a full-size Bitmap; decodeFile returns null when it cannot decode the
 * file.
 */
package com.sylatia.haoxilib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
