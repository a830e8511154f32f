/*
 * A reply record with code, msg and a nested ResultBean. result is null until set, so a caller
 * reading getResult().getToken() must check it first. ResultBean repeats the id, type and password
 * fields of PasswordLoginBean.DataBean and adds token and mobile at the same level.
 */
package com.dorteto.where.bean;

/**
 * Own envelope of the settle-in: result is the user's new login.
 */
public class SettleInBean {
    /**
     * code is a primitive int, so an absent value reads 0.
     */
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
        private String id;
        private String token;
        private int type;
        /**
         * password is an int, as in PasswordLoginBean, and reads 0 when absent, as type does.
         */
        private int password;
        private String mobile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPassword() {
            return password;
        }

        public void setPassword(int password) {
            this.password = password;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
