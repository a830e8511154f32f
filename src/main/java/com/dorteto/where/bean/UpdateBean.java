package com.dorteto.where.bean;

/**
 * code is the newest version code; isForce 1 forced, -1 optional.
 */
public class UpdateBean {
    private int code;
    private int isForce;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsForce() {
        return isForce;
    }
}
