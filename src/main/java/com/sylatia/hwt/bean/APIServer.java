/*
 * Mutable pair of a base URL string and an int checked id, with plain getters and setters and no
 * validation.
 */
package com.sylatia.hwt.bean;

public class APIServer {
    private String baseUrl;
    private int checkedId;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }
}
