/*
 * Small file helpers: recursive delete, extension and size lookup, and picking between an original
 * and a compressed image by size.
 */
package com.sylatia.haoxilib.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 删除目录及其中所有文件
     */
    public static void deleteDirectory(File dir) throws IOException {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and the file itself is deleted below.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        if (dir.exists() && !dir.delete()) {
            throw new IOException("删除失败：" + dir);
        }
    }

    /**
     * 文件扩展名，如"jpg"
     */
    public static String getFileFormat(String path) {
        // With no dot, lastIndexOf is -1 and the whole path is returned.
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public static long getFileSizeKb(String path) {
        // Integer division rounds down: 1500 bytes gives 1, and a missing file gives 0.
        return new File(path).length() / 1024;
    }

    /**
     * 压缩后的文件存在且更小时用压缩后的，否则用原图
     */
    public static String getResultImagePath(String originalPath, String compressedPath) {
        File compressed = new File(compressedPath);
        return compressed.exists() && compressed.length() < new File(originalPath).length() ? compressedPath : originalPath;
    }
}
