/*
 * Adds the target printer number to the common fields; subclasses add per-call fields.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 单台打印机请求
 */
public class PrinterRequest extends RestRequest {
    /**
     * 打印机编号
     */
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
