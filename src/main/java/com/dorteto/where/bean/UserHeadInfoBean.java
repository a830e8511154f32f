/*
 * A profile header record: user id, name, signature, avatar and background addresses, and three
 * counters. Every member only stores or returns a field, so nulls pass through unchanged.
 */
package com.dorteto.where.bean;

public class UserHeadInfoBean {
    private String userId;
    private String userName;
    private String personalSignature;
    /**
     * headUrl and backgroundUrl are plain Strings, and nothing checks that they form valid
     * addresses.
     */
    private String headUrl;
    private String backgroundUrl;
    /**
     * The three counters are primitive ints, so an absent value reads 0 and looks the same as an
     * account with none.
     */
    private int fansNum;
    private int followNum;
    private int lovingNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getLovingNum() {
        return lovingNum;
    }

    public void setLovingNum(int lovingNum) {
        this.lovingNum = lovingNum;
    }
}
