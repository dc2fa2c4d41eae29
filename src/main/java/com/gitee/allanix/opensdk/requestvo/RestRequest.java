/*
 * Fields common to all requests, which the test expects the service to fill in on the caller's own
 * object before sending; a null sign after a call means nothing was sent.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 公共请求参数
 */
public class RestRequest {
    /**
     * 开发者账号
     */
    private String user;

    /**
     * 当前UNIX时间戳,单位秒
     */
    private String timestamp;

    /**
     * 签名:user + userKey + timestamp 的SHA1值
     */
    private String sign;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
