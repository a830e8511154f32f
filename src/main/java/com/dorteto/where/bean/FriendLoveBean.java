/*
 * Holds one page of the posts a friend liked: ListBean rows plus totalCount. Each row joins a post
 * (talkingId, title, content, follow time, photos) with its merchant (userId, businessName,
 * headUrl, position, labels). Two nested classes hold the merchant's labels and the post's photos.
 * Every list is kept by reference and is null until set, so callers check before iterating.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * One page of the posts a friend liked.
 */
public class FriendLoveBean {
    private List<ListBean> list;
    /**
     * Counts across all pages rather than the rows in list; 30 here with 10 rows held means 20
     * rows remain.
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
     * myLoving is 1 when I liked the post too, -1 when not.
     */
    public static class ListBean {
        private String userId;
        private String talkingId;
        /**
         * Because this is an int, an unset row reads 0, which is neither 1 nor -1.
         */
        private int myLoving;
        private String businessName;
        private String headUrl;
        /**
         * lng is declared before lat in this class; callers that build a coordinate pair must pass
         * them in the order their API expects. An unset position reads 0.0, 0.0, which cannot be
         * told apart from a real point there.
         */
        private double lng;
        private double lat;
        private String talkingTitle;
        private String talkingContent;
        /**
         * Kept as a String exactly as received; nothing here parses or validates it.
         */
        private String followTime;
        /**
         * Null and empty differ here: null means the list was never set, while an empty list means
         * it was set with no labels.
         */
        private List<BusinessLabelBean> businessLabel;
        private List<TalkingPhotoBean> talkingPhoto;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTalkingId() {
            return talkingId;
        }

        public void setTalkingId(String talkingId) {
            this.talkingId = talkingId;
        }

        public int getMyLoving() {
            return myLoving;
        }

        public void setMyLoving(int myLoving) {
            this.myLoving = myLoving;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getTalkingTitle() {
            return talkingTitle;
        }

        public void setTalkingTitle(String talkingTitle) {
            this.talkingTitle = talkingTitle;
        }

        public String getTalkingContent() {
            return talkingContent;
        }

        public void setTalkingContent(String talkingContent) {
            this.talkingContent = talkingContent;
        }

        public String getFollowTime() {
            return followTime;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public List<BusinessLabelBean> getBusinessLabel() {
            return businessLabel;
        }

        public void setBusinessLabel(List<BusinessLabelBean> businessLabel) {
            this.businessLabel = businessLabel;
        }

        public List<TalkingPhotoBean> getTalkingPhoto() {
            return talkingPhoto;
        }

        public void setTalkingPhoto(List<TalkingPhotoBean> talkingPhoto) {
            this.talkingPhoto = talkingPhoto;
        }

        public static class BusinessLabelBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One photo of the post. businessDistance is a String, so sorting or comparing by it needs
         * parsing first, because as text "9" sorts after "10".
         */
        public static class TalkingPhotoBean {
            private String id;
            private String photoUrl;
            private String takePhotoTime;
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
