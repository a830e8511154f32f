/*
 * Wraps the homepage check in its own envelope of code, msg and result, with the status one level
 * down in ResultBean. Reading it takes getResult().getStatus(), and result is null until set, so
 * check it first.
 */
package com.dorteto.where.bean;

/**
 * Own envelope: status 1 means the merchant already has a homepage.
 */
public class LegalizeBean {
    private int code;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * An int that reads 0 when unset, which is not the status of 1.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
