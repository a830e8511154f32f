/*
 * Holds one page of records: DataBean rows, each an event string, a long createTime and an int
 * count, plus an int total. The list is stored and returned by reference, and fields start as null
 * or 0.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of bean records.
 */
public class LeTouRecordingBean {
    private List<DataBean> data;
    /**
     * An int here, unlike the String totals in the other page beans, so it needs no parsing.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        private String event;
        /**
         * A long, unlike the String times in the other beans, so it must be formatted before
         * display.
         */
        private long createTime;
        private int count;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
