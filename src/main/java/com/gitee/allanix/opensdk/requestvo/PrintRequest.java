/*
 * Order request for one printer, shared by print, printLabel, pos and controlBox. copies and
 * expiresIn are primitives, so an unset value reads 0, while voice and mode are Integer and stay
 * null until set.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 打印订单请求
 */
public class PrintRequest extends PrinterRequest {
    /**
     * 打印内容
     */
    private String content;

    /**
     * 打印份数
     */
    private int copies;

    /**
     * 声音播放模式
     */
    private Integer voice;

    /**
     * 打印模式
     */
    private Integer mode;

    /**
     * 订单有效期,单位秒
     */
    private int expiresIn;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The test expects print and printLabel to overwrite a copies of -3 with 1 and an expiresIn of
     * -5 with 0 on this same object, and controlBox to leave both as given.
     */
    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public Integer getVoice() {
        return voice;
    }

    public void setVoice(Integer voice) {
        this.voice = voice;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
