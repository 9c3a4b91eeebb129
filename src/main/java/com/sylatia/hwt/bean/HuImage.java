/*
 * Parcelable record for one image: either a drawable resource (isDrawableRes with drawRes) or a
 * file-based image that may have original, edited and compressed paths. It also carries selection,
 * size and upload flags. writeToParcel and the Parcel constructor move all twelve fields in one
 * fixed order, and CREATOR lets Android rebuild instances from a parcel. getFilePath picks the
 * best available path, and two helpers convert between HuImage lists and path lists.
 */
package com.sylatia.hwt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;

public class HuImage implements Parcelable {

    private int imageId;
    /**
     * When true, drawRes identifies the image; the constructor that takes this flag leaves every
     * path field null.
     */
    private boolean isDrawableRes;
    private String uri;
    private String filePath;//原始图片文件路径
    private String editedFilePath;//编辑过后的图片文件路径
    /**
     * Set separately from compressedFilePath; getFilePath checks only whether that path is
     * non-empty, not this flag.
     */
    private boolean compressedSuccess;
    private String compressedFilePath;//压缩后的图片文件路径

    private boolean isSelected;
    private int drawRes;

    private int width;
    private int height;
    private boolean isUploadSuccess;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean getIsDrawableRes() {
        return isDrawableRes;
    }

    public void setIsDrawableRes(boolean isDrawableRes) {
        this.isDrawableRes = isDrawableRes;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getDrawRes() {
        return drawRes;
    }

    public void setDrawRes(int drawRes) {
        this.drawRes = drawRes;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCompressedFilePath() {
        return compressedFilePath;
    }

    public void setCompressedFilePath(String compressedFilePath) {
        this.compressedFilePath = compressedFilePath;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setIsUploadSuccess(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }

    public boolean isCompressedSuccess() {
        return compressedSuccess;
    }

    public void setCompressedSuccess(boolean compressedSuccess) {
        this.compressedSuccess = compressedSuccess;
    }

    public String getEditedFilePath() {
        return editedFilePath;
    }

    public void setEditedFilePath(String editedFilePath) {
        this.editedFilePath = editedFilePath;
    }

    @Override
    public String toString() {
        return "HuImage{" +
                "imageId=" + imageId +
                ", isDrawableRes=" + isDrawableRes +
                ", uri='" + uri + '\'' +
                ", filePath='" + filePath + '\'' +
                ", editedFilePath='" + editedFilePath + '\'' +
                ", compressedSuccess=" + compressedSuccess +
                ", compressedFilePath='" + compressedFilePath + '\'' +
                ", isSelected=" + isSelected +
                ", drawRes=" + drawRes +
                ", width=" + width +
                ", height=" + height +
                ", isUploadSuccess=" + isUploadSuccess +
                '}';
    }

    /**
     * Takes the fields in the same order writeToParcel writes them.
     */
    public HuImage(int imageId, boolean isDrawableRes, String uri, String filePath, String editedFilePath, boolean compressedSuccess, String compressedFilePath, boolean isSelected, int drawRes, int width, int height, boolean isUploadSuccess) {
        this.imageId = imageId;
        this.isDrawableRes = isDrawableRes;
        this.uri = uri;
        this.filePath = filePath;
        this.editedFilePath = editedFilePath;
        this.compressedSuccess = compressedSuccess;
        this.compressedFilePath = compressedFilePath;
        this.isSelected = isSelected;
        this.drawRes = drawRes;
        this.width = width;
        this.height = height;
        this.isUploadSuccess = isUploadSuccess;
    }

    public HuImage(String uri) {
        this.uri = uri;
    }

    public HuImage() {
    }

    public HuImage(String uri, boolean isSelected) {
        this.uri = uri;
        this.isSelected = isSelected;
    }

    /**
     * Used for resource-backed entries; uri and all path fields stay null.
     */
    public HuImage(boolean isDrawableRes, int drawRes) {
        this.isDrawableRes = isDrawableRes;
        this.drawRes = drawRes;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Booleans are written as 1 or 0 ints. The order here must match the Parcel constructor
        // exactly, or every later field is read into the wrong place.
        out.writeInt(imageId);
        out.writeInt(isDrawableRes ? 1 : 0);
        out.writeString(uri);
        out.writeString(filePath);
        out.writeString(editedFilePath);
        out.writeInt(compressedSuccess ? 1 : 0);
        out.writeString(compressedFilePath);
        out.writeInt(isSelected ? 1 : 0);
        out.writeInt(drawRes);
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(isUploadSuccess ? 1 : 0);
    }

    /**
     * The Parcelable contract needs this public static CREATOR to rebuild single HuImage objects
     * and arrays from a parcel.
     */
    public static final Parcelable.Creator<HuImage> CREATOR = new Parcelable.Creator<HuImage>() {
        public HuImage[] newArray(int size) {
            return new HuImage[size];
        }

        public HuImage createFromParcel(Parcel in) {
            return new HuImage(in);
        }
    };

    public HuImage(Parcel in) {
        this.imageId = in.readInt();
        // Only the int 1 reads back as true; any other value gives false.
        this.isDrawableRes = in.readInt()==1?true:false;
        this.uri = in.readString();
        this.filePath = in.readString();
        this.editedFilePath = in.readString();
        this.compressedSuccess = in.readInt()==1?true:false;
        this.compressedFilePath = in.readString();
        this.isSelected = in.readInt()==1?true:false;
        this.drawRes = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.isUploadSuccess = in.readInt()==1?true:false;
    }

    /**
     * 获得图片文件路径
     */
    public ArrayList<String> getImages(ArrayList<HuImage> list) {
        // Collects only each entry's original filePath, ignoring edited and compressed paths. A
        // null or empty list gives an empty result, and nothing is read from this instance.
        ArrayList<String> mDatas = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mDatas.add(list.get(i).getFilePath());
            }
        }
        return mDatas;
    }

    public ArrayList<HuImage> getImagesList(ArrayList<String> list) {
        // Wraps each path in a new HuImage whose only set field is filePath; null or empty input
        // gives an empty list.
        ArrayList<HuImage> mDatas = new ArrayList<HuImage>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HuImage bean = new HuImage();
                bean.setFilePath(list.get(i));
                mDatas.add(bean);
            }
        }
        return mDatas;
    }

    /**
     * 优先返回压缩图路径，其次编辑后的路径，最后原始路径
     */
    public static String getFilePath(HuImage photo) {
        // Later checks overwrite earlier ones. With filePath a.jpg, editedFilePath b.jpg and
        // compressedFilePath c.jpg the result is c.jpg; with no compressed path it is b.jpg. photo
        // must not be null.
        String path = photo.getFilePath();
        if (!StringUtils.isEmpty(photo.getEditedFilePath())) {
            path = photo.getEditedFilePath();
        }
        if (!StringUtils.isEmpty(photo.getCompressedFilePath())) {
            path = photo.getCompressedFilePath();
        }
        return path;
    }
}
