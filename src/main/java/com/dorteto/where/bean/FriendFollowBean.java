/*
 * Holds one page of the merchants a friend follows: ListBean rows plus totalCount across all
 * pages. Rows identify the merchant by businessUserId, with its name, introduction, fan count,
 * avatar url and my own follow flag. The list is stored and handed out by reference, and both
 * classes rely on Java's default constructor, so fields start as null or 0.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the merchants a friend follows.
 */
public class FriendFollowBean {
    private List<ListBean> list;
    /**
     * Counts across all pages; for example, totalCount 12 with 10 rows held leaves 2 rows still to
     * fetch.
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
     * myFollow is 1 when I follow this merchant too, -1 when not.
     */
    public static class ListBean {
        /**
         * Named businessUserId, not userId as in the other friend rows, so code that handles
         * several row types must call the matching getter.
         */
        private String businessUserId;
        /**
         * Because this is an int, an unset row reads 0, which is neither 1 nor -1.
         */
        private int myFollow;
        private String businessName;
        private String businessIntroduction;
        private int fans;
        private String headUrl;

        public String getBusinessUserId() {
            return businessUserId;
        }

        public void setBusinessUserId(String businessUserId) {
            this.businessUserId = businessUserId;
        }

        public int getMyFollow() {
            return myFollow;
        }

        public void setMyFollow(int myFollow) {
            this.myFollow = myFollow;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessIntroduction() {
            return businessIntroduction;
        }

        public void setBusinessIntroduction(String businessIntroduction) {
            this.businessIntroduction = businessIntroduction;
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
