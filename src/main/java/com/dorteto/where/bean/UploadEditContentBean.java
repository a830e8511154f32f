package com.dorteto.where.bean;

/**
 * One homepage content block as sent in businessDetail; photoUrl holds the keys each followed by ';'.
 */
public class UploadEditContentBean {
    private String title;
    private String content;
    private String photoUrl;
    private String sort;

    public UploadEditContentBean(String title, String content, String photoUrl, String sort) {
        this.title = title;
        this.content = content;
        this.photoUrl = photoUrl;
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSort() {
        return sort;
    }
}
