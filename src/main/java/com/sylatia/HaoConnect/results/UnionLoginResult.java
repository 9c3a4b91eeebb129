/*
 * Reads the fields of a union login record through the inherited find. Each getter is a stateless
 * lookup of one fixed key that returns a raw Object. unionToken, unionType, username and
 * unionContent are read as separate keys, with no parsing here.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class UnionLoginResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findUserID() {
        return find("userID");
    }

    public Object findUnionToken() {
        return find("unionToken");
    }

    public Object findUnionType() {
        return find("unionType");
    }

    public Object findUsername() {
        return find("username");
    }

    public Object findUnionContent() {
        return find("unionContent");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findModifyTime() {
        return find("modifyTime");
    }
}
