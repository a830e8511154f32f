/*
 * Represents one homepage label as a Parcelable holding id, name and type. It can be built
 * directly with the three-value constructor or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must keep the same order of id, name, then type.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A homepage label; type 0 is a system label, 1 a self-defined one.
 */
public class MerchantLabelBean implements Parcelable {
    private String id;
    private String name;
    private int type;

    public MerchantLabelBean(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Reads two strings and then an int. A field added to writeToParcel but not here would shift
     * every later read.
     */
    protected MerchantLabelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public static final and keep the name CREATOR so Android can find it when
     * unparcelling.
     */
    public static final Creator<MerchantLabelBean> CREATOR = new Creator<MerchantLabelBean>() {
        @Override
        public MerchantLabelBean createFromParcel(Parcel in) {
            return new MerchantLabelBean(in);
        }

        @Override
        public MerchantLabelBean[] newArray(int size) {
            return new MerchantLabelBean[size];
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
