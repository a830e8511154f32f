/*
 * A photo record filled through its constructor. id, phtotUrl and createTime can be replaced
 * later, but number has only a getter and keeps its constructed value.
 */
package com.dorteto.where.bean;

/**
 * Keeps the server's spelling phtotUrl; number is the position in the list.
 */
public class PhotoDetailsBean {
    private String id;
    private String phtotUrl;
    private String createTime;
    /**
     * number has no setter, so renumbering a photo means building a new bean.
     */
    private int number;

    /**
     * Nothing checks the arguments, so nulls and any int for number are accepted.
     */
    public PhotoDetailsBean(String id, String phtotUrl, String createTime, int number) {
        this.id = id;
        this.phtotUrl = phtotUrl;
        this.createTime = createTime;
        this.number = number;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNumber() {
        return number;
    }
}
