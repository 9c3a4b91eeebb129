/*
 * Snapshot of a user built from a UserResult, with every field passed through
 * StringUtils.toString. Only phone, nickname, avator and sex have setters, so the id and account
 * total change only when a new User is built.
 */
package com.sylatia.hwt.bean;

import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.haoxilib.utils.StringUtils;

/**
 * The signed-in user, kept by AppContext as JSON. Absent text fields hold "".
 */
public class User {
    private String id;
    private String phone;
    private String nickName;
    private String avator;
    private String sex;
    private String accountTotal;

    public User(UserResult result) {
        id = StringUtils.toString(result.findId());
        phone = StringUtils.toString(result.findTelephone());
        // nickname, avatar, sex and accountTotal are read by key from the result, while the id and
        // phone come from the result's own finders.
        nickName = StringUtils.toString(result.find("nickname"));
        avator = StringUtils.toString(result.find("avatar"));
        sex = StringUtils.toString(result.find("sex"));
        accountTotal = StringUtils.toString(result.find("accountTotal"));
    }

    public String getIdString() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccountTotal() {
        return accountTotal;
    }
}
