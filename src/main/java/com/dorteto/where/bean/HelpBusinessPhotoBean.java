package com.dorteto.where.bean;

public class HelpBusinessPhotoBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
