/*
 * Holds a created order's price as a String and its id as a long.
 */
package com.dorteto.where.bean;

/**
 * price is in hundredths of a yuan.
 */
public class CreateOrderBean {
    /**
     * Because it is stored as text, a value such as "1990" has to be parsed before any arithmetic.
     */
    private String price;
    private long orderId;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
