/*
 * Carries a name, userId and lat/lng pair. Only name has a setter, so within this class userId,
 * lat and lng keep their starting values of null, 0.0 and 0.0.
 */
package com.dorteto.where.bean;

public class HelpBusinessPhotoBean {
    private String name;
    private String userId;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
