/*
 * Renames one printer; a following getPrinterInfo returns the new name, as the test checks.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 修改打印机请求
 */
public class UpdPrinterRequest extends PrinterRequest {
    /**
     * 打印机名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
