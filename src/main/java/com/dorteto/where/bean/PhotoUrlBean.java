/*
 * Pairs a photo URL string with an int cursor; both come from the constructor, can be replaced
 * through setters and are stored without any check.
 */
package com.dorteto.where.bean;

public class PhotoUrlBean {
    private String photoUrl;
    private int cursor;

    public PhotoUrlBean(String photoUrl, int cursor) {
        this.photoUrl = photoUrl;
        this.cursor = cursor;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
