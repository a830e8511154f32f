/*
 * A reply record with its own code and msg beside id and result, each stored as given. code is a
 * primitive int, so a missing code reads 0 and cannot be told apart from an explicit 0.
 */
package com.dorteto.where.bean;

/**
 * Own envelope of the photo upload; id is the new photo's id.
 */
public class PhotoUploadBean {
    private int code;
    private String msg;
    private String id;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
