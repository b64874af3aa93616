package com.dalrivia.shbdyt.entity;

/**
 * The app's client credentials with the recognition service (settings, not real credentials).
 */
public final class QxConstants {

    public static final QxConstants INSTANCE = new QxConstants();

    /**
     * Taken from system properties shbdyt.appId and shbdyt.appSecret when set; otherwise the
     * defaults apply.
     */
    private String appId = System.getProperty("shbdyt.appId", "shbdyt-client");
    private String appSecret = System.getProperty("shbdyt.appSecret", "shbdyt-secret");

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
