/*
 * A photo record built through one constructor. The four photo fields have setters, while current
 * and size have only getters, so the position pair stays fixed after construction. For example,
 * the second of five photos is built with current 2 and size 5.
 */
package com.dorteto.where.bean;

/**
 * One photo of a post with its 1-based position; businessDistance is whole metres.
 */
public class PhotoListBean {
    private String id;
    private String photoUrl;
    private String takePhotoTime;
    /**
     * businessDistance is a String, so numeric use requires parsing first.
     */
    private String businessDistance;
    private int current;
    private int size;

    /**
     * Nothing checks that current lies within 1..size, so callers must pass a consistent pair.
     */
    public PhotoListBean(String id, String photoUrl, String takePhotoTime, String businessDistance, int current, int size) {
        this.id = id;
        this.photoUrl = photoUrl;
        this.takePhotoTime = takePhotoTime;
        this.businessDistance = businessDistance;
        this.current = current;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTakePhotoTime() {
        return takePhotoTime;
    }

    public void setTakePhotoTime(String takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }

    public String getBusinessDistance() {
        return businessDistance;
    }

    public void setBusinessDistance(String businessDistance) {
        this.businessDistance = businessDistance;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }
}
