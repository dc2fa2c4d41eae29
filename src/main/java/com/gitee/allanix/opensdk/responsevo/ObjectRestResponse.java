/*
 * Reply envelope with code, message and typed data; besides 0 the test sees -2 for a bad
 * signature, 400 for bad settings or no connection, and 10000 for empty input.
 */
package com.gitee.allanix.opensdk.responsevo;

/**
 * 接口返回结果
 */
public class ObjectRestResponse<T> {
    /**
     * 返回码,0 为成功
     */
    private Integer code;

    /**
     * 返回信息
     */
    private String msg;

    /**
     * 返回数据
     */
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
