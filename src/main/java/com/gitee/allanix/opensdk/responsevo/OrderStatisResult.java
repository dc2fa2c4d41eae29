/*
 * Per-printer order counts for a day, as two Integer counts that stay null when absent; the local
 * server always reports waiting as 0.
 */
package com.gitee.allanix.opensdk.responsevo;

/**
 * 订单统计结果
 */
public class OrderStatisResult {
    /**
     * 已打印订单数
     */
    private Integer printed;

    /**
     * 待打印订单数
     */
    private Integer waiting;

    public Integer getPrinted() {
        return printed;
    }

    public void setPrinted(Integer printed) {
        this.printed = printed;
    }

    public Integer getWaiting() {
        return waiting;
    }

    public void setWaiting(Integer waiting) {
        this.waiting = waiting;
    }
}
