/*
 * Payment announcement for one printer: pay type, paid-or-not flag and amount. All three are
 * wrapper types, so unset values stay null; money is a Double, so an amount such as 0.1 is not
 * held exactly.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 支付语音播放请求
 */
public class VoiceRequest extends PrinterRequest {
    /**
     * 支付方式
     */
    private Integer payType;

    /**
     * 支付与否
     */
    private Integer payMode;

    /**
     * 支付金额
     */
    private Double money;

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
