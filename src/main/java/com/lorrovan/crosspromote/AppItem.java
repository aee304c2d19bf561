/*
 * Holds one promoted app as plain mutable values: its package name, title, description, rating,
 * store link, icon name, and the free and featured flags. Each value is set through its own
 * setter, and an unset value keeps the Java default: null, 0 or false.
 */
package com.lorrovan.crosspromote;

/**
 * One promoted app, as read from the cross-promotion XML.
 */
public class AppItem {

    private String packageName;
    private String title;
    private String desc;
    /**
     * The score shown out of five, for example 4.5; it stays 0 when never set.
     */
    private float rating;
    private String url;
    /**
     * The icon is kept as a name or path string, not as a decoded image.
     */
    private String icon;
    private boolean free;
    private boolean featured;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
}
