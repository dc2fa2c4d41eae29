/*
 * Text to speak on one printer; the same type serves playVoiceExt and playVoiceTtsExt.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 语音播报请求
 */
public class VoicePlayMsgRequest extends PrinterRequest {
    /**
     * 播报内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
