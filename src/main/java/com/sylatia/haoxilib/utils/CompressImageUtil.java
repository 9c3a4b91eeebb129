/*
 * Shrinks an image file by power-of-two sampling until its longer side is at most MAX_PIXEL. It
 * writes the result as a JPEG at quality 80 into the edit-photo cache folder and reports the new
 * path, or a failure message. The work is posted to the main looper and runs there, so the
 * listener is also called on the main thread.
 */
package com.sylatia.haoxilib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.sylatia.hwt.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按像素压缩图片：长边缩到MAX_PIXEL以内，存入编辑缓存目录；稍后在主线程回调
 */
public class CompressImageUtil {

    private static final int MAX_PIXEL = 1280;

    public void compressImageByPixel(final String imgPath, final CompressListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                compress(imgPath, listener);
            }
        });
    }

    private void compress(String imgPath, CompressListener listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without loading pixels; for an
        // unreadable file they are not positive, so the loop stops at 1 and the full decode below
        // returns null.
        BitmapFactory.decodeFile(imgPath, options);
        int sampleSize = 1;
        // For example, a 4000x3000 image: 4000/1 and 4000/2 are above 1280, 4000/4 = 1000 is not,
        // so sampleSize is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PIXEL) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null) {
            listener.onCompressFailed("图片读取失败");
            return;
        }
        // nanoTime in the name keeps repeated calls from writing to the same file.
        File file = new File(Config.getEditPhotoCacheFolder(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            listener.onCompressFailed(e.getMessage());
            return;
        }
        // Success is reported only after try-with-resources has closed the stream.
        listener.onCompressSuccessed(file.getPath());
    }

    public interface CompressListener {
        void onCompressSuccessed(String imgPath);

        void onCompressFailed(String msg);
    }
}
