/*
 * Carries one photo address string plus two ints, a total count and a position, all set in the
 * single constructor and changeable later through setters. No check ties the position to the
 * count; any int is stored as given.
 */
package com.dorteto.where.bean;

public class HomePhotoBean {
    private String photoUrl;
    private int allNumber;
    private int position;

    public HomePhotoBean(String photoUrl, int allNumber, int position) {
        this.photoUrl = photoUrl;
        this.allNumber = allNumber;
        this.position = position;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
