/*
 * Holds a saved address with a name, a remark, an int id and coordinates.
 */
package com.dorteto.where.bean;

/**
 * addressName and addressRemark have setters, but id, lng and lat have only getters, so no method
 * here can change them.
 */
public class CommonAddressBean {
    private String addressName;
    private String addressRemark;
    private int id;
    private double lng;
    private double lat;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
    }

    public int getId() {
        return id;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
