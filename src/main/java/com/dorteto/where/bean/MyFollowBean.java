/*
 * Holds one page of followed merchants: a list of ListBean entries plus totalCount. Each ListBean
 * carries name, contact and location fields, the follow state and two label lists, UserLabelBean
 * and BusinessLabelBean. Of these types, only UserLabelBean implements Parcelable, so it can go
 * into an Intent or Bundle as is, while ListBean and BusinessLabelBean cannot be parceled this
 * way. Every other member only stores or returns a field.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the merchants I follow.
 */
public class MyFollowBean {
    private List<ListBean> list;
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

    public static class ListBean {
        private String businessUserId;
        private String businessName;
        private String businessIntroduction;
        private String businessAddress;
        private String contactNumber;
        private String headUrl;
        /**
         * lat and lng are primitive doubles, so each reads 0.0 when absent, and a missing location
         * cannot be told apart from a real one.
         */
        private double lat;
        private double lng;
        /**
         * follow is a boxed Integer and is null when unset, so unboxing it into an int without a
         * check throws NullPointerException. followNum, just below, is a primitive and reads 0
         * instead.
         */
        private Integer follow;
        private int followNum;
        /**
         * Both label lists are returned as the stored references, not copies, and stay null until
         * set.
         */
        private List<UserLabelBean> userLabel;
        private List<BusinessLabelBean> businessLabel;

        public String getBusinessUserId() {
            return businessUserId;
        }

        public void setBusinessUserId(String businessUserId) {
            this.businessUserId = businessUserId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessIntroduction() {
            return businessIntroduction;
        }

        public void setBusinessIntroduction(String businessIntroduction) {
            this.businessIntroduction = businessIntroduction;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public void setBusinessAddress(String businessAddress) {
            this.businessAddress = businessAddress;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public Integer getFollow() {
            return follow;
        }

        public void setFollow(Integer follow) {
            this.follow = follow;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public List<UserLabelBean> getUserLabel() {
            return userLabel;
        }

        public void setUserLabel(List<UserLabelBean> userLabel) {
            this.userLabel = userLabel;
        }

        public List<BusinessLabelBean> getBusinessLabel() {
            return businessLabel;
        }

        public void setBusinessLabel(List<BusinessLabelBean> businessLabel) {
            this.businessLabel = businessLabel;
        }

        /**
         * My own tag on the merchant; carried in intents, so Parcelable.
         */
        public static class UserLabelBean implements Parcelable {
            private String id;
            private String name;

            /**
             * This constructor reads id, then name, in the same order that writeToParcel writes
             * them. Changing either order without the other swaps the two fields on the receiving
             * side. It is the only constructor and is protected, so code outside the package can't
             * create a UserLabelBean with new.
             */
            protected UserLabelBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null, so a label with unset fields round-trips as nulls.
                dest.writeString(id);
                dest.writeString(name);
            }

            /**
             * This returns 0 because the bean holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * CREATOR must stay public, static, final and named CREATOR for Android to find it
             * when unmarshalling. createFromParcel rebuilds each bean through the Parcel
             * constructor, and newArray only allocates an array of null slots.
             */
            public static final Creator<UserLabelBean> CREATOR = new Creator<UserLabelBean>() {
                @Override
                public UserLabelBean createFromParcel(Parcel in) {
                    return new UserLabelBean(in);
                }

                @Override
                public UserLabelBean[] newArray(int size) {
                    return new UserLabelBean[size];
                }
            };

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
        }

        /**
         * BusinessLabelBean holds only a name, with no id unlike UserLabelBean, and it is not
         * Parcelable.
         */
        public static class BusinessLabelBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
