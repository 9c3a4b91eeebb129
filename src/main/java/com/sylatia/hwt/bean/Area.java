package com.sylatia.hwt.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A province, city or district of the area tree (AreaBiz); its "subs" are read by the caller.
 */
public class Area {
    private String id;
    private String areaName;
    private String areaNameLocal;

    public Area() {
    }

    public Area(JSONObject json) throws JSONException {
        id = json.getString("id");
        areaName = json.getString("areaName");
        areaNameLocal = json.getString("areaNameLocal");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNameLocal() {
        return areaNameLocal;
    }
}
