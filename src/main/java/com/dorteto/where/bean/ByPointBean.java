/*
 * Holds a named place with an address, a userId and a latitude and longitude pair.
 */
package com.dorteto.where.bean;

/**
 * Only name and address have setters; userId, lat and lng have getters but no method that sets
 * them.
 */
public class ByPointBean {
    private String name;
    private String address;
    private String userId;
    private double lat;
    private double lng;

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

    public String getUserId() {
        return userId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
