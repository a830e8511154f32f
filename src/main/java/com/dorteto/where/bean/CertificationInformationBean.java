/*
 * Stores one certification record, its status, a remark text, a type and an id, each behind a
 * plain getter and setter.
 */
package com.dorteto.where.bean;

/**
 * status: 0 none, 1 under review, 2 approved, -1 rejected.
 */
public class CertificationInformationBean {
    private int status;
    private String remark;
    /**
     * type is separate from status and has no range check, so any int is kept.
     */
    private int type;
    private String id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
