/*
 * Guards calls against missing developer settings by throwing IllegalArgumentException.
 */
package com.gitee.allanix.opensdk.utils;

import com.gitee.allanix.opensdk.properties.DevelopInfoProperties;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数校验工具
 */
public class AssertUtil {
    /**
     * 校验开发者信息(域名、账号、密钥)均不为空,否则抛出 IllegalArgumentException
     */
    public static void isDevelopInfoNoneEmpty(DevelopInfoProperties properties) {
        // StringUtils.isAnyEmpty treats null and "" alike, so an unset value and an empty string
        // both fail; a value made only of spaces passes, as only length is checked.
        if (properties == null || StringUtils.isAnyEmpty(properties.getDomain(), properties.getUser(), properties.getUserKey())) {
            throw new IllegalArgumentException("The develop info (domain, user, user key) is empty");
        }
    }
}
