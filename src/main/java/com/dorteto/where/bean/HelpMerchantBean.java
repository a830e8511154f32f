package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the merchants I helped with photos.
 */
public class HelpMerchantBean {
    private List<DataBean> data;
    /**
     * A String, so numeric use needs Integer.parseInt, which throws NumberFormatException on null
     * or non-numeric text.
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
        private String userId;
        private String name;
        private String businessIntroduction;
        private String headUrl;
        /**
         * noAdopt and adopt are kept as two independent ints; nothing here sums or cross-checks
         * them, and both read 0 when unset.
         */
        private int noAdopt;
        private int adopt;
        /**
         * An int flag that reads 0 when unset.
         */
        private int withFollow;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBusinessIntroduction() {
            return businessIntroduction;
        }

        public void setBusinessIntroduction(String businessIntroduction) {
            this.businessIntroduction = businessIntroduction;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getNoAdopt() {
            return noAdopt;
        }

        public void setNoAdopt(int noAdopt) {
            this.noAdopt = noAdopt;
        }

        public int getAdopt() {
            return adopt;
        }

        public void setAdopt(int adopt) {
            this.adopt = adopt;
        }

        public int getWithFollow() {
            return withFollow;
        }

        public void setWithFollow(int withFollow) {
            this.withFollow = withFollow;
        }
    }
}
