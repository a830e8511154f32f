/*
 * Wraps the result of a search by mobile number in its own envelope: code and msg at the top, then
 * result, which holds data, the user found. Reaching the user takes getResult().getData(), and
 * both levels are null until set, so each needs a null check. DataBean carries the user's id,
 * name, signature, fan count, avatar url and follow flag.
 */
package com.dorteto.where.bean;

/**
 * Own envelope of the search by mobile; msg is "success" when a user is found.
 */
public class MobileSeachBean {
    private int code;
    /**
     * Test it as "success".equals(getMsg()) so that a null msg yields false instead of a
     * NullPointerException.
     */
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
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * follow is 0 when the user is not yet my friend.
         */
        public static class DataBean {
            private String userId;
            private String userName;
            private String personalSignature;
            /**
             * An int that reads 0 when unset.
             */
            private int fans;
            private String headUrl;
            /**
             * An unset int also reads 0, so a row built without this value looks like a user who
             * is not yet a friend.
             */
            private int follow;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPersonalSignature() {
                return personalSignature;
            }

            public void setPersonalSignature(String personalSignature) {
                this.personalSignature = personalSignature;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }
        }
    }
}
