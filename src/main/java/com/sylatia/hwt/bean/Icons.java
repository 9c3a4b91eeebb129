/*
 * Plain holder for one icon entry. It holds either a title with a drawable resource id and a Umeng
 * SHARE_MEDIA target, or an image URL, optionally with a resource id. A local file path is set
 * only through its setter. Each constructor fills just its own fields and leaves the rest null or
 * zero.
 */
package com.sylatia.hwt.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class Icons {
    private String title;
    private int res;
    private String imgurl;
    private SHARE_MEDIA share_media;
    private String localFile;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public Icons() {
    }

    /**
     * Entry for a share target: title, icon resource and the SHARE_MEDIA platform it stands for.
     */
    public Icons(String title, int res, SHARE_MEDIA share_media) {
        this.title = title;
        this.res = res;
        this.share_media = share_media;
    }

    public Icons(String imgUrl) {
        this.imgurl = imgUrl;
    }

    /**
     * Image URL together with a resource id.
     */
    public Icons(String imgUrl, int res) {
        this.imgurl = imgUrl;
        this.res = res;
    }


}
