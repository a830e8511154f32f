/*
 * Holds nine int counters in three groups, follow, loving and browse, each with a day, a total and
 * a most value, read and written only through getters and setters.
 */
package com.dorteto.where.bean;

public class MyDataBean {

    /**
     * With only the default constructor, every counter starts at 0, so an unset value cannot be
     * told apart from a real zero.
     */
    private int totalFollow;
    private int dayFollow;
    private int dayLoving;
    private int totalLoving;
    /**
     * The most values are stored as given; nothing compares them with the day or total counters.
     */
    private int mostFollow;
    private int mostLoving;
    private int dayBrowse;
    private int totalBrowse;
    private int mostBrowse;

    public int getTotalFollow() {
        return totalFollow;
    }

    public void setTotalFollow(int totalFollow) {
        this.totalFollow = totalFollow;
    }

    public int getDayFollow() {
        return dayFollow;
    }

    public void setDayFollow(int dayFollow) {
        this.dayFollow = dayFollow;
    }

    public int getDayLoving() {
        return dayLoving;
    }

    public void setDayLoving(int dayLoving) {
        this.dayLoving = dayLoving;
    }

    public int getTotalLoving() {
        return totalLoving;
    }

    public void setTotalLoving(int totalLoving) {
        this.totalLoving = totalLoving;
    }

    public int getMostFollow() {
        return mostFollow;
    }

    public void setMostFollow(int mostFollow) {
        this.mostFollow = mostFollow;
    }

    public int getMostLoving() {
        return mostLoving;
    }

    public void setMostLoving(int mostLoving) {
        this.mostLoving = mostLoving;
    }

    public int getDayBrowse() {
        return dayBrowse;
    }

    public void setDayBrowse(int dayBrowse) {
        this.dayBrowse = dayBrowse;
    }

    public int getTotalBrowse() {
        return totalBrowse;
    }

    public void setTotalBrowse(int totalBrowse) {
        this.totalBrowse = totalBrowse;
    }

    public int getMostBrowse() {
        return mostBrowse;
    }

    public void setMostBrowse(int mostBrowse) {
        this.mostBrowse = mostBrowse;
    }
}
