/*
 * Logo request for one printer; delUploadLogo reuses it with content left unset, as the test
 * shows.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * LOGO图片请求
 */
public class LogoMsgRequest extends PrinterRequest {
    /**
     * Base64编码的图片内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
