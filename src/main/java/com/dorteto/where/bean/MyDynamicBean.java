/*
 * Holds one page of posts: list carries the ListBean entries and totalCount the overall count.
 * Each ListBean owns a list of PhotoBean entries. Every member only stores or returns a field, so
 * nulls pass through unchanged. The select flag is a plain boolean that starts false and changes
 * only through setSelect.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of my own posts.
 */
public class MyDynamicBean {
    private List<ListBean> list;
    /**
     * totalCount is set separately from list, and nothing here keeps the two in step.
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
     * select is only the local delete choice.
     */
    public static class ListBean {
        private String talkingId;
        /**
         * select defaults to false for each new ListBean, so an entry starts unselected until
         * setSelect(true) is called.
         */
        private boolean select;
        private String title;
        private String content;
        private String pushTime;
        /**
         * getPhotoList returns the stored reference, not a copy, so changes made through it alter
         * this bean's list.
         */
        private List<PhotoBean> photoList;

        public String getTalkingId() {
            return talkingId;
        }

        public void setTalkingId(String talkingId) {
            this.talkingId = talkingId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public List<PhotoBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoBean> photoList) {
            this.photoList = photoList;
        }

        public static class PhotoBean {
            private String id;
            private String photoUrl;
            private String takePhotoTime;
            /**
             * businessDistance is kept as a String, so numeric use needs parsing first.
             */
            private String businessDistance;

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

            public String getTakePhotoTime() {
                return takePhotoTime;
            }

            public void setTakePhotoTime(String takePhotoTime) {
                this.takePhotoTime = takePhotoTime;
            }

            public String getBusinessDistance() {
                return businessDistance;
            }

            public void setBusinessDistance(String businessDistance) {
                this.businessDistance = businessDistance;
            }
        }
    }
}
