package com.dorteto.where.bean;

//用于接受返回data为空的数据
public class NullResultBean {
}
