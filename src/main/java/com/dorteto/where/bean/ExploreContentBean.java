/*
 * Defines a merchant's header card as a Parcelable value, with a nested Parcelable label type for
 * its label list. writeToParcel flattens the fields in one fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point Android uses to rebuild an
 * instance or an array. The label list is written with writeTypedList and restored through
 * LabelBean.CREATOR, so both classes must stay Parcelable together.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A merchant's header card; carried in a Bundle, so Parcelable.
 */
public class ExploreContentBean implements Parcelable {
    private String userId;
    private String name;
    private String introduction;
    private String headUrl;
    private String backgroundUrl;
    private String contact;
    private String contactNumber;
    private String address;
    private double lat;
    private double lng;
    private int follow;
    private int authenticStatus;
    private int type;
    private int fans;
    private int loving;
    private int browseNum;
    private String registerTime;
    private List<LabelBean> label;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: 8 strings, 2 doubles, 6
     * ints, 1 string, then the label list. A Parcel carries no field names, so adding a field to
     * only one of the two methods, or swapping two fields, shifts every later read and silently
     * scrambles values. Declaring this constructor also removes Java's default no-arg one.
     */
    protected ExploreContentBean(Parcel in) {
        userId = in.readString();
        name = in.readString();
        introduction = in.readString();
        headUrl = in.readString();
        backgroundUrl = in.readString();
        contact = in.readString();
        contactNumber = in.readString();
        address = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        follow = in.readInt();
        authenticStatus = in.readInt();
        type = in.readInt();
        fans = in.readInt();
        loving = in.readInt();
        browseNum = in.readInt();
        registerTime = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null; otherwise it
        // builds a new ArrayList with one LabelBean per element through LabelBean.CREATOR.
        label = in.createTypedArrayList(LabelBean.CREATOR);
    }

    /**
     * The flags argument is ignored, because no field here changes how it is written for a return
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(introduction);
        dest.writeString(headUrl);
        dest.writeString(backgroundUrl);
        dest.writeString(contact);
        dest.writeString(contactNumber);
        dest.writeString(address);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(follow);
        dest.writeInt(authenticStatus);
        dest.writeInt(type);
        dest.writeInt(fans);
        dest.writeInt(loving);
        dest.writeInt(browseNum);
        dest.writeString(registerTime);
        // Writes the element count and then each LabelBean through its own writeToParcel. A null
        // list is recorded as -1, so the reader restores null rather than an empty list.
        dest.writeTypedList(label);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * keep the name CREATOR.
     */
    public static final Creator<ExploreContentBean> CREATOR = new Creator<ExploreContentBean>() {
        @Override
        public ExploreContentBean createFromParcel(Parcel in) {
            return new ExploreContentBean(in);
        }

        @Override
        public ExploreContentBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which the framework then fills
            // in.
            return new ExploreContentBean[size];
        }
    };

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getAuthenticStatus() {
        return authenticStatus;
    }

    public void setAuthenticStatus(int authenticStatus) {
        this.authenticStatus = authenticStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getLoving() {
        return loving;
    }

    public void setLoving(int loving) {
        this.loving = loving;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * Returns the held list itself rather than a copy. Changes the caller makes therefore alter
     * this bean and what writeToParcel writes later.
     */
    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    /**
     * A label entry with only a name, following the same Parcel contract as the outer class on a
     * single string.
     */
    public static class LabelBean implements Parcelable {
        private String name;

        /**
         * Must mirror writeToParcel, which writes only name.
         */
        protected LabelBean(Parcel in) {
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer Parcel constructor passes this creator to createTypedArrayList, so renaming or
         * removing it breaks unparcelling of the label list.
         */
        public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
            @Override
            public LabelBean createFromParcel(Parcel in) {
                return new LabelBean(in);
            }

            @Override
            public LabelBean[] newArray(int size) {
                return new LabelBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
