/*
 * Details of one printer as returned by getPrinterInfo: its number and the name given at
 * registration or by the last rename.
 */
package com.gitee.allanix.opensdk.responsevo;

/**
 * 打印机信息
 */
public class PrinterInfoVo {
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
