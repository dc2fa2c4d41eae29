/*
 * Numbers of printers to remove; each one ends up in the result's success or fail list.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 批量删除打印机请求
 */
public class DelPrinterRequest extends RestRequest {
    /**
     * 打印机编号列表
     */
    private String[] snlist;

    public String[] getSnlist() {
        return snlist;
    }

    public void setSnlist(String[] snlist) {
        this.snlist = snlist;
    }
}
