/*
 * Holds three int switches for follow, friend and loving settings. With only the default
 * constructor each starts at 0 until set, and any int is stored as given.
 */
package com.dorteto.where.bean;

public class UserPrivacyBean {

    private int followSwitch;
    private int friendSwitch;
    private int lovingSwitch;

    public int getFollowSwitch() {
        return followSwitch;
    }

    public void setFollowSwitch(int followSwitch) {
        this.followSwitch = followSwitch;
    }

    public int getFriendSwitch() {
        return friendSwitch;
    }

    public void setFriendSwitch(int friendSwitch) {
        this.friendSwitch = friendSwitch;
    }

    public int getLovingSwitch() {
        return lovingSwitch;
    }

    public void setLovingSwitch(int lovingSwitch) {
        this.lovingSwitch = lovingSwitch;
    }
}
