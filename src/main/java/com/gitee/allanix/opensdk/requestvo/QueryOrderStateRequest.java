/*
 * Carries an order number returned by a print-type call; unknown numbers query as false.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 查询订单状态请求
 */
public class QueryOrderStateRequest extends RestRequest {
    /**
     * 订单编号
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
