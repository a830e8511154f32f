/*
 * Holds one page of browsing history as a list of ListBean entries plus a separate total count,
 * with plain getters and setters and no logic. No field has an initialiser, so list and the String
 * fields start as null and the numbers as zero until they are set.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the merchants I have browsed.
 */
public class BrowsingHistoryBean {
    private List<ListBean> list;
    /**
     * totalCount is kept apart from list, so it need not equal list.size().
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
     * A browsed merchant; select is only the local delete choice.
     */
    public static class ListBean {
        private String businessUserId;
        /**
         * follow and followNum are both plain ints, and nothing here ties one to the other.
         */
        private int follow;
        /**
         * As a boolean with isSelect and setSelect, this follows the JavaBean naming rule, so
         * property-based tools see it as select.
         */
        private boolean select;
        private String headUrl;
        private String businessName;
        private int followNum;
        /**
         * businessIntroduction, like the other Strings, is returned exactly as stored, with no
         * trimming or default.
         */
        private String businessIntroduction;

        public String getBusinessUserId() {
            return businessUserId;
        }

        public void setBusinessUserId(String businessUserId) {
            this.businessUserId = businessUserId;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public String getBusinessIntroduction() {
            return businessIntroduction;
        }

        public void setBusinessIntroduction(String businessIntroduction) {
            this.businessIntroduction = businessIntroduction;
        }
    }
}
