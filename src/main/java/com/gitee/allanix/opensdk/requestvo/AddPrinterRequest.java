/*
 * Batch of printers to register in one call; the test expects an empty items array to come back
 * with code 10000, unsent.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 批量添加打印机请求
 */
public class AddPrinterRequest extends RestRequest {
    /**
     * 待添加的打印机列表
     */
    private AddPrinterRequestItem[] items;

    public AddPrinterRequestItem[] getItems() {
        return items;
    }

    public void setItems(AddPrinterRequestItem[] items) {
        this.items = items;
    }
}
