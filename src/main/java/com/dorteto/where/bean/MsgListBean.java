/*
 * Holds one page of messages as plain data: data is the list of DataBean entries and total is the
 * count sent with it. Each setter only stores its argument and each getter returns it unchanged,
 * with no checks, so a null list stays null.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of my messages.
 */
public class MsgListBean {
    private List<DataBean> data;
    /**
     * total is a String, unlike the int totalCount of the other page beans, so it must be parsed
     * before any arithmetic or size comparison.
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
     * type 1 is a system message; status 1 is read.
     */
    public static class DataBean {
        private String id;
        /**
         * type and status are primitive ints, so an absent value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int type;
        private String content;
        private String createTime;
        private int status;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
