/*
 * Carries a contact's name, type and phone and can be passed between screens as a Parcelable.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contact person entered on the certification screens.
 */
public class ContactInfoBean implements Parcelable {
    private String name;
    private int type;
    private String phone;

    public ContactInfoBean(String name, int type, String phone) {
        this.name = name;
        this.type = type;
        this.phone = phone;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, String, int, String; changing
     * one order without the other would shift every later value.
     */
    protected ContactInfoBean(Parcel in) {
        name = in.readString();
        type = in.readInt();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the object from a parcel, and newArray gives a typed
     * array of the requested size.
     */
    public static final Creator<ContactInfoBean> CREATOR = new Creator<ContactInfoBean>() {
        @Override
        public ContactInfoBean createFromParcel(Parcel in) {
            return new ContactInfoBean(in);
        }

        @Override
        public ContactInfoBean[] newArray(int size) {
            return new ContactInfoBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }
}
