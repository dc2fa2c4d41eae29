/*
 * Adds a day to the printer number, asking how many of that printer's orders were printed and
 * waiting.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 查询订单统计请求
 */
public class QueryOrderStatisRequest extends PrinterRequest {
    /**
     * 查询日期,格式 yyyy-MM-dd
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
