/*
 * Holds the twelve text fields of a verified ID card and passes them between components as a
 * Parcelable. The Parcel constructor and writeToParcel walk the fields in one fixed order, and
 * that order is the only contract between sender and receiver. CREATOR is the entry point Android
 * uses to rebuild the bean. Getters and setters store and return each field unchanged.
 */
package com.dorteto.where.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ID card read by the server; idCardMan and idCardEmblem are the keys of the two uploaded faces.
 */
public class VerificationIDCardBean implements Parcelable {
    private String idNo;
    private String name;
    private String sex;
    private String nationality;
    private String birthday;
    private String addr;
    private String depInfo;
    /**
     * effDate sits beside effBeginDate and effEndDate, and nothing here derives one from the
     * others or checks that they agree.
     */
    private String effDate;
    private String effBeginDate;
    private String effEndDate;
    private String idCardMan;
    private String idCardEmblem;

    /**
     * This reads every field in exactly the order writeToParcel writes them. A new field must be
     * added at the same position in both methods, or every later field shifts by one. For example,
     * a new field written after name but not read would leave nationality holding sex's value.
     */
    protected VerificationIDCardBean(Parcel in) {
        idNo = in.readString();
        name = in.readString();
        sex = in.readString();
        nationality = in.readString();
        birthday = in.readString();
        addr = in.readString();
        depInfo = in.readString();
        effDate = in.readString();
        effBeginDate = in.readString();
        effEndDate = in.readString();
        idCardMan = in.readString();
        idCardEmblem = in.readString();
    }

    /**
     * writeString accepts null, so a bean with unset fields round-trips with those fields as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idNo);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nationality);
        dest.writeString(birthday);
        dest.writeString(addr);
        dest.writeString(depInfo);
        dest.writeString(effDate);
        dest.writeString(effBeginDate);
        dest.writeString(effEndDate);
        dest.writeString(idCardMan);
        dest.writeString(idCardEmblem);
    }

    /**
     * This returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must stay public, static, final and named CREATOR for Android to find it when
     * unmarshalling. createFromParcel hands off to the Parcel constructor, and newArray only
     * allocates null slots.
     */
    public static final Creator<VerificationIDCardBean> CREATOR = new Creator<VerificationIDCardBean>() {
        @Override
        public VerificationIDCardBean createFromParcel(Parcel in) {
            return new VerificationIDCardBean(in);
        }

        @Override
        public VerificationIDCardBean[] newArray(int size) {
            return new VerificationIDCardBean[size];
        }
    };

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDepInfo() {
        return depInfo;
    }

    public void setDepInfo(String depInfo) {
        this.depInfo = depInfo;
    }

    public String getEffDate() {
        return effDate;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getEffBeginDate() {
        return effBeginDate;
    }

    public void setEffBeginDate(String effBeginDate) {
        this.effBeginDate = effBeginDate;
    }

    public String getEffEndDate() {
        return effEndDate;
    }

    public void setEffEndDate(String effEndDate) {
        this.effEndDate = effEndDate;
    }

    public String getIdCardMan() {
        return idCardMan;
    }

    public void setIdCardMan(String idCardMan) {
        this.idCardMan = idCardMan;
    }

    public String getIdCardEmblem() {
        return idCardEmblem;
    }

    public void setIdCardEmblem(String idCardEmblem) {
        this.idCardEmblem = idCardEmblem;
    }
}
