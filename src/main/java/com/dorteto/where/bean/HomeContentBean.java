/*
 * Describes one card of the home feed. It pairs a merchant's profile (name, avatar, contact
 * number, address, position, type, authentic status, labels, follower count) with its latest
 * post's text, photos and creation time. It is a plain mutable holder with no constructor or
 * logic, so every field starts as null, 0 or 0.0. Nested lists are stored and handed out by
 * reference.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One card of the home feed: a merchant and its latest post; distance is in metres.
 */
public class HomeContentBean {
    private String userId;
    /**
     * An int, so an unset card reads 0.
     */
    private int isFollow;
    private String businessName;
    /**
     * Named head here, where the other beans use headUrl, so code shared between them needs the
     * matching getter.
     */
    private String head;
    private String contactNumber;
    private String address;
    /**
     * An unset position reads 0.0, 0.0, which cannot be told apart from a real point there.
     */
    private double lat;
    private double lng;
    private String createTime;
    private String talkingContent;
    /**
     * Stored as text, so any arithmetic needs parsing first; for example, "1500" gives 1500 /
     * 1000.0 = 1.5 kilometres.
     */
    private String distance;
    private int followNum;
    /**
     * Plain strings rather than wrapped objects as in the other photo beans. The list is null
     * until set, so check before iterating.
     */
    private List<String> photoList;
    private int authenticStatus;
    private int type;
    /**
     * Null and empty differ: null means never set, empty means set with no labels.
     */
    private List<LabelListBean> labelList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTalkingContent() {
        return talkingContent;
    }

    public void setTalkingContent(String talkingContent) {
        this.talkingContent = talkingContent;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public int getAuthenticStatus() {
        return authenticStatus;
    }

    public void setAuthenticStatus(int authenticStatus) {
        this.authenticStatus = authenticStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    /**
     * A label entry holding only a name.
     */
    public static class LabelListBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
