/*
 * One home tile: the drawable resource id that HomeAdapter shows as its icon, its title, and an
 * int tagPk, all fixed at construction.
 */
package com.rallalio.hebrew.bean;

public class HomeBean {

    private final int icon;
    private final String title;
    private final int tagPk;

    public HomeBean(int icon, String title, int tagPk) {
        this.icon = icon;
        this.title = title;
        this.tagPk = tagPk;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getTagPk() {
        return tagPk;
    }
}
