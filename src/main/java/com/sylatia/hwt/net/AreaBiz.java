package com.sylatia.hwt.net;

import com.sylatia.hwt.AppContext;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The province > city > district tree shipped in assets/area.json; each level starts with "不限".
 */
public class AreaBiz {

    /**
     * Blocking read, called off the main thread; null when the file cannot be read.
     */
    public static JSONArray getAreaData() {
        try (InputStream in = AppContext.getInstance().getAssets().open("area.json")) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
