/*
 * Two int counters, message and follow, are stored and returned unchanged, and each reads 0 until
 * set.
 */
package com.dorteto.where.bean;

public class MsgTipBean {
    private int message;
    private int follow;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
