/*
 * Wraps a list of tag entries, each with an id, a name and an int count. getData returns the
 * stored reference, not a copy, and the list is null until setData runs.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * My tags for the merchants I follow.
 */
public class UserTagBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * count is how many merchants carry the tag.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * count is a primitive int, so a missing value reads 0.
         */
        private int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
