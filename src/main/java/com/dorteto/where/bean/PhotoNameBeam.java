/*
 * Pairs a photo name string with an int cursor, both set in the constructor; nothing validates
 * either, so a null name or negative cursor is stored as given.
 */
package com.dorteto.where.bean;

public class PhotoNameBeam {
    private String photoName;
    private int cursor;

    public PhotoNameBeam(String photoName, int cursor) {
        this.photoName = photoName;
        this.cursor = cursor;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
