/*
 * Holds one page of my friends: ListBean rows plus totalCount across all pages. Each row carries
 * the friend's id, name, optional remark, follow flag and avatar url. Lists are stored and handed
 * out by reference, and fields are null or 0 until their setters run.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of my friends.
 */
public class FriendShipBean {
    private List<ListBean> list;
    /**
     * Counts across all pages; 8 here with 8 rows held means nothing more is left to load.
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
     * remarkName is "" when there is no remark, never null.
     */
    public static class ListBean {
        private String userId;
        private String userName;
        /**
         * A remark is absent when this is empty, so choosing between the remark and userName
         * should test isEmpty() rather than a null check.
         */
        private String remarkName;
        /**
         * An int, so an unset row reads 0.
         */
        private int withFollow;
        private String headUrl;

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

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public int getWithFollow() {
            return withFollow;
        }

        public void setWithFollow(int withFollow) {
            this.withFollow = withFollow;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
