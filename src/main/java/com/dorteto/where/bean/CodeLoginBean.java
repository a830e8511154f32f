/*
 * Splits the login reply into a top-level token and a nested DataBean with the user's id, type and
 * password flag, all plain stored values.
 */
package com.dorteto.where.bean;

/**
 * Login reply: the token and the user; password is the has-a-password flag (1/-1), not the password.
 */
public class CodeLoginBean {
    /**
     * The token sits beside data rather than inside it, so it is read with getToken on the outer
     * object.
     */
    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private int type;
        /**
         * As an int, this is compared directly with 1 or -1, and it can never hold text.
         */
        private int password;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
