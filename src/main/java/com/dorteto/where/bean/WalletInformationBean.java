package com.dorteto.where.bean;

/**
 * Prices are per day in hundredths of a yuan.
 */
public class WalletInformationBean {
    private int leDou;
    private int leDouPrice;
    private int unitPrice;
    private int sevenPrice;
    private int monthPrice;
    private int halfYearPrice;
    private int yearPrice;
    private int days;
    private String endTime;
    private int pushStatus;

    public int getLeDou() {
        return leDou;
    }

    public void setLeDou(int leDou) {
        this.leDou = leDou;
    }

    public int getLeDouPrice() {
        return leDouPrice;
    }

    public void setLeDouPrice(int leDouPrice) {
        this.leDouPrice = leDouPrice;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getSevenPrice() {
        return sevenPrice;
    }

    public void setSevenPrice(int sevenPrice) {
        this.sevenPrice = sevenPrice;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(int monthPrice) {
        this.monthPrice = monthPrice;
    }

    public int getHalfYearPrice() {
        return halfYearPrice;
    }

    public void setHalfYearPrice(int halfYearPrice) {
        this.halfYearPrice = halfYearPrice;
    }

    public int getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(int yearPrice) {
        this.yearPrice = yearPrice;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
}
