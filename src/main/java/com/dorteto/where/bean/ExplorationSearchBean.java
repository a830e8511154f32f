/*
 * Holds one search hit: the merchant's user id, name, introduction, avatar URL, follow values,
 * coordinates and a type, as plain getter and setter pairs with no logic.
 */
package com.dorteto.where.bean;

/**
 * One merchant found by the search.
 */
public class ExplorationSearchBean {
    private String userId;
    /**
     * follow and followNum are separate ints, and nothing here keeps them in step.
     */
    private int follow;
    private String businessName;
    private String businessIntroduction;
    private int followNum;
    private String headUrl;
    /**
     * lng is declared before lat, so callers pick each value by its getter name, since many map
     * APIs take latitude first.
     */
    private double lng;
    private double lat;
    /**
     * type has no range check, so any int from the data is stored unchanged.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessIntroduction() {
        return businessIntroduction;
    }

    public void setBusinessIntroduction(String businessIntroduction) {
        this.businessIntroduction = businessIntroduction;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
