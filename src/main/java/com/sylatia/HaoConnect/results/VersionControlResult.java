package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Reads the fields of a version control record through the inherited find of HaoResult. Each
 * getter looks up one fixed key and returns the raw Object, so values such as version and
 * compatibleVersion reach the caller unparsed, and no comparison between them happens here.
 */
public class VersionControlResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findShowFlag() {
        return find("showFlag");
    }

    public Object findUserID() {
        return find("userID");
    }

    public Object findPlatform() {
        return find("platform");
    }

    public Object findTitle() {
        return find("title");
    }

    public Object findContent() {
        return find("content");
    }

    public Object findActionType() {
        return find("actionType");
    }

    public Object findActionValue() {
        return find("actionValue");
    }

    public Object findVersion() {
        return find("version");
    }

    public Object findCompatibleVersion() {
        return find("compatibleVersion");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findModifyTime() {
        return find("modifyTime");
    }

    /**
     * The Tag getters read their own keys: showFlagTag, platformTag and actionTypeTag. They are
     * not derived here from showFlag, platform or actionType, so each pair can differ if the data
     * differs.
     */
    public Object findShowFlagTag() {
        return find("showFlagTag");
    }

    public Object findPlatformTag() {
        return find("platformTag");
    }

    public Object findActionTypeTag() {
        return find("actionTypeTag");
    }
}
