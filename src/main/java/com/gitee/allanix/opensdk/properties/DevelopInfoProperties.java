/*
 * Holds the endpoint base, developer account and key bound from the xpyun.* settings, plus a debug
 * flag that defaults to false. As a @Component it is one shared, mutable bean, so a setter called
 * at runtime changes the values every later reader sees. AssertUtil rejects it when any of the
 * three strings is null or empty.
 */
package com.gitee.allanix.opensdk.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 开发者信息,从 xpyun.* 配置绑定
 */
@Component
@ConfigurationProperties(prefix = "xpyun")
public class DevelopInfoProperties {
    /**
     * 开放接口域名
     */
    private String domain;

    /**
     * 开发者账号
     */
    private String user;

    /**
     * 开发者密钥
     */
    private String userKey;

    /**
     * 是否打印请求日志
     */
    private Boolean debug = false;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public Boolean getDebug() {
        return debug;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }
}
