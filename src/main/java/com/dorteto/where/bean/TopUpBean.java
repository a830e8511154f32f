/*
 * A package record built through one constructor. days and title can change later, while show and
 * the three prices have only getters and stay fixed. Prices are doubles, so sums can carry binary
 * rounding and need formatting before display.
 */
package com.dorteto.where.bean;

/**
 * One push package: prices in yuan.
 */
public class TopUpBean {
    private boolean show;
    private int days;
    private String title;
    /**
     * The three prices are passed in separately, and nothing here checks that averagePrice equals
     * allPrice divided by days.
     */
    private double allPrice;
    private double averagePrice;
    private double discountPrice;

    public TopUpBean(boolean show, int days, String title, double allPrice, double averagePrice, double discountPrice) {
        this.show = show;
        this.days = days;
        this.title = title;
        this.allPrice = allPrice;
        this.averagePrice = averagePrice;
        this.discountPrice = discountPrice;
    }

    public boolean isShow() {
        return show;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }
}
