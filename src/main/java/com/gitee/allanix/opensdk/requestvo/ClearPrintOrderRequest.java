package com.gitee.allanix.opensdk.requestvo;

/**
 * 清空待打印队列请求
 */
public class ClearPrintOrderRequest extends PrinterRequest {
}
