package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the photos I took for a merchant.
 */
public class HelpDetailsBean {
    private List<DataBean> data;
    /**
     * Parse this before any arithmetic; Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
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

    /**
     * Keeps the server's spelling phtotUrl.
     */
    public static class DataBean {
        private String id;
        /**
         * getPhtotUrl is the only accessor for the url, so callers must use this spelling.
         */
        private String phtotUrl;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhtotUrl() {
            return phtotUrl;
        }

        public void setPhtotUrl(String phtotUrl) {
            this.phtotUrl = phtotUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
