/*
 * Holds one page of the users a friend has added: a list of ListBean rows plus totalCount, the
 * number across all pages. The list is stored and returned by reference, so appending rows from
 * later pages changes the same list. Neither class declares a constructor, so fields start as null
 * or 0 until their setters run.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the users a friend has added.
 */
public class FriendCircleBean {
    private List<ListBean> list;
    /**
     * Compare this with the number of rows held to see what is left: totalCount 25 with 20 rows
     * held means 5 rows are not yet loaded.
     */
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * myFollow is 1 when I have added this user too, -1 when not.
     */
    public static class ListBean {
        private String userId;
        /**
         * Because this is an int, an unset row reads 0, which is neither 1 nor -1.
         */
        private int myFollow;
        private String userName;
        private String personalSignature;
        private int fans;
        private String headUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getMyFollow() {
            return myFollow;
        }

        public void setMyFollow(int myFollow) {
            this.myFollow = myFollow;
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
    }
}
