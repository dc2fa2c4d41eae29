/*
 * One printer to register: its number and display name. The local XpyunServer stores the name
 * under the number and later returns it from printerInfo.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 待添加的打印机
 */
public class AddPrinterRequestItem {
    /**
     * 打印机编号
     */
    private String sn;

    /**
     * 打印机名称
     */
    private String name;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
