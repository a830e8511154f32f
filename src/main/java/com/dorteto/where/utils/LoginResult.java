package com.dorteto.where.utils;

/**
 * 登录成功后通过 EventBus 发送的事件
 */
public class LoginResult {

    public LoginResult(String message) {
    }
}
