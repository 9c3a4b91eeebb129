package com.sylatia.hwt.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One album folder: its name, cover photo and photos (HuImage.uri is an absolute file path).
 */
public class HuPhotoDirectory {
    private String folderName;
    private HuImage coverPhoto;
    private final List<HuImage> photoList = new ArrayList<>();

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public HuImage getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(HuImage coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public List<HuImage> getPhotoList() {
        return photoList;
    }
}
