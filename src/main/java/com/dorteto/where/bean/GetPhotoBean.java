/*
 * Holds one page of photos others took of my business: DataBean rows, each with a photo id, url,
 * uploader name and creation time, plus a total. No constructor is declared, so every field stays
 * null until its setter runs. The list is stored and returned by reference.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the photos others took of my business.
 */
public class GetPhotoBean {
    private List<DataBean> data;
    /**
     * total is a String, so any arithmetic needs Integer.parseInt, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private String total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class DataBean {
        private String id;
        private String photoUrl;
        private String userName;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
