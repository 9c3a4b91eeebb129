/*
 * Queries external image rows newest first by modification date and keeps those whose file still
 * exists. It groups them by parent directory in first-seen order, behind a leading entry that
 * holds every image. Each image object is shared by its folder and by that leading entry.
 */
package com.sylatia.hwt.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sylatia.hwt.bean.HuImage;
import com.sylatia.hwt.bean.HuPhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从MediaStore读取手机图片，按文件夹分组；第0项是"所有图片"
 */
public class PhotoTools {

    public static List<HuPhotoDirectory> getAllPhotoFolder(Context context) {
        HuPhotoDirectory all = new HuPhotoDirectory();
        all.setFolderName("所有图片");
        Map<String, HuPhotoDirectory> folders = new LinkedHashMap<String, HuPhotoDirectory>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone from disk, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                HuImage image = new HuImage(path);
                image.setFilePath(path);
                String folderPath = new File(path).getParent();
                HuPhotoDirectory folder = folders.get(folderPath);
                // The first image seen in a folder becomes its cover, and with the DESC ordering
                // that is its newest image.
                if (folder == null) {
                    folder = new HuPhotoDirectory();
                    folder.setFolderName(new File(folderPath).getName());
                    folder.setCoverPhoto(image);
                    folders.put(folderPath, folder);
                }
                folder.getPhotoList().add(image);
                all.getPhotoList().add(image);
            }
            cursor.close();
        }
        // With a null cursor or no images, the leading entry keeps an empty list and a null cover,
        // yet it is still returned as the only element.
        all.setCoverPhoto(all.getPhotoList().isEmpty() ? null : all.getPhotoList().get(0));
        List<HuPhotoDirectory> list = new ArrayList<HuPhotoDirectory>();
        list.add(all);
        list.addAll(folders.values());
        return list;
    }
}
