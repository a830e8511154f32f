/*
 * Pairs an object key name string with an int cursor, both fixed by the constructor and
 * replaceable by setters; neither value is checked, so null or negative input is kept as is.
 */
package com.dorteto.where.bean;

public class UploadObjectKeyBean {
    private String objectKeyName;
    private int cursor;

    public UploadObjectKeyBean(String objectKeyName, int cursor) {
        this.objectKeyName = objectKeyName;
        this.cursor = cursor;
    }

    public String getObjectKeyName() {
        return objectKeyName;
    }

    public void setObjectKeyName(String objectKeyName) {
        this.objectKeyName = objectKeyName;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
