/*
 * A flat record of one merchant: user id, name, address, follow state and coordinates, each stored
 * and returned unchanged with no checks.
 */
package com.dorteto.where.bean;

/**
 * follow is 1 when the viewer follows the merchant.
 */
public class NearbyBusinessesBean {
    private String userId;
    private String name;
    private String address;
    /**
     * follow is a primitive int, so an absent value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int follow;
    /**
     * lat and lng read 0.0 when absent, which is itself a valid coordinate, so a missing location
     * can't be detected here.
     */
    private double lat;
    private double lng;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
