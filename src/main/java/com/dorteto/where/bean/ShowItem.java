package com.dorteto.where.bean;

/**
 * One of my tags with its count, shown in the tag filter.
 */
public class ShowItem {
    public String name;
    public String id;
    public int count;
    public boolean isSelect;

    public ShowItem(String name, String id, int count) {
        this.name = name;
        this.id = id;
        this.count = count;
    }
}
