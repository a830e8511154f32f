/*
 * Pairs an int type code with a name; the constructor takes the type first, and because a
 * constructor is declared there is no no-arg one.
 */
package com.dorteto.where.bean;

public class MerchantTypeBean {
    private int type;
    private String name;

    public MerchantTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
