/*
 * Sends one JSON POST and returns the reply body as text.
 */
package com.gitee.allanix.opensdk.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * HTTP 请求工具
 */
public class HttpClientUtil {
    /**
     * 以 UTF-8 的 application/json 提交 POST 请求,返回响应内容
     */
    public static String doPostJson(String url, String json) throws IOException {
        // A new client is built and closed on each call, so no connections are reused between
        // calls; network failures surface as IOException to the caller.
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
            // The handler reads the body as UTF-8 inside execute, before try-with-resources closes
            // the client; the status code is not checked, so an error body is returned like a
            // success.
            return client.execute(post, response -> EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
        }
    }
}
