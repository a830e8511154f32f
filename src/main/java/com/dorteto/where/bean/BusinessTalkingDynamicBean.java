/*
 * Carries one page of a merchant's posts: a list of post entries, each with its own photo list,
 * plus a total. All members are plain stored values with getters and setters and no logic, so
 * every field is null or zero until it is set.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of a merchant's posts.
 */
public class BusinessTalkingDynamicBean {
    private List<DataBean> data;
    /**
     * total is a String, so comparing it with data.size() needs Integer.parseInt first, which
     * throws NumberFormatException on a null or non-numeric value.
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
     * One post; loving is 1 when the viewer liked it, -1 when not.
     */
    public static class DataBean {
        private String talkingId;
        /**
         * loving is an int rather than a boolean, so any value is stored as received, with no
         * check.
         */
        private int loving;
        private String title;
        private String content;
        /**
         * createTime is kept as text; no date parsing or formatting happens in this class.
         */
        private String createTime;
        /**
         * Each post has its own photos list, which can be null or empty whatever its title and
         * content hold.
         */
        private List<PhotosBean> photos;

        public String getTalkingId() {
            return talkingId;
        }

        public void setTalkingId(String talkingId) {
            this.talkingId = talkingId;
        }

        public int getLoving() {
            return loving;
        }

        public void setLoving(int loving) {
            this.loving = loving;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        /**
         * Keeps the server's spelling phtotUrl.
         */
        public static class PhotosBean {
            private String id;
            private String phtotUrl;
            private String takePhotoTime;
            /**
             * businessDistance and takePhotoTime are Strings stored as received, so any unit or
             * format comes from the data itself.
             */
            private String businessDistance;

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
