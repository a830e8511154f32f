/*
 * Parcelable pair of a string id and an int type, letting one label travel between components
 * inside a Parcel.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadLabelBean implements Parcelable {
    private String id;
    private int type;

    public UploadLabelBean(String id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Must read in writeToParcel's order, id then type; swapping the two calls would misread the
     * stored values.
     */
    protected UploadLabelBean(Parcel in) {
        id = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<UploadLabelBean> CREATOR = new Creator<UploadLabelBean>() {
        @Override
        public UploadLabelBean createFromParcel(Parcel in) {
            return new UploadLabelBean(in);
        }

        @Override
        public UploadLabelBean[] newArray(int size) {
            return new UploadLabelBean[size];
        }
    };
}
