/*
 * Holds a timeout in seconds and the API base URL.
 */
package com.dorteto.where.http;

public class Constans {

    /**
     * 连接超时 单位：S
     */
    public static final int DEFAULT_TIME = 15;
    /**
     * 基地址
     */
    public static final String BaseUrl = "https://api.sample.example/api/";
}
