package com.dorteto.where.utils;

/**
 * 登录成功后通过 EventBus 发送的事件
 */
public class LoginResult {

    private String message;

    public LoginResult(String message) {
        this.message = message;
    }
}
