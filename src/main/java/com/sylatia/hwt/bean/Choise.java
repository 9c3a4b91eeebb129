package com.sylatia.hwt.bean;

/**
 * One entry of a choice list: an id (e.g. 1 Amap, 2 Baidu) and its title.
 */
public class Choise {
    private int id;
    private String title;

    public Choise(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
