/*
 * An immutable holder for one file path.
 */
package com.sylatia.haoxilib.bean;

/**
 * 剪裁后图片的保存位置
 */
public class SavedPicture {

    private String protraitPath;

    public SavedPicture(String protraitPath) {
        this.protraitPath = protraitPath;
    }

    public String getProtraitPath() {
        return protraitPath;
    }
}
