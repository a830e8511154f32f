/*
 * Parcelable holder of a title, a text body and a list of picked LocalMedia items, letting all
 * three travel together through an Intent or Bundle.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class EditContentBean implements Parcelable {
    private String title;
    private String content;
    private ArrayList<LocalMedia> localMedia;

    public EditContentBean(String title, String content, ArrayList<LocalMedia> localMedia) {
        this.title = title;
        this.content = content;
        this.localMedia = localMedia;
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, then a typed list; a new field
     * must be added to both sides at the same position.
     */
    protected EditContentBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        // A null list written by writeTypedList is read back as null, not as an empty list.
        localMedia = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<EditContentBean> CREATOR = new Creator<EditContentBean>() {
        @Override
        public EditContentBean createFromParcel(Parcel in) {
            return new EditContentBean(in);
        }

        @Override
        public EditContentBean[] newArray(int size) {
            return new EditContentBean[size];
        }
    };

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

    public ArrayList<LocalMedia> getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(ArrayList<LocalMedia> localMedia) {
        this.localMedia = localMedia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeTypedList(localMedia);
    }
}
