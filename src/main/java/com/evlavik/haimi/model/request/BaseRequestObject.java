/*
 * Defines shared String fields, userId, appDeviceNumber, platform, version and token, that the
 * request wrapper classes inherit; subclasses add their own param or pagination fields beside
 * them.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

/**
 * 请求基类：每个请求都带的公共字段，由HttpTool在发送前填写
 */
public class BaseRequestObject implements Serializable {
    private String userId;
    private String appDeviceNumber;
    private String platform;
    private String version;
    /**
     * None of the shared fields has a default, so any left unset stays null in the request.
     */
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppDeviceNumber() {
        return appDeviceNumber;
    }

    public void setAppDeviceNumber(String appDeviceNumber) {
        this.appDeviceNumber = appDeviceNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
