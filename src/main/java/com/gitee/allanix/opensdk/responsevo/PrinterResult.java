/*
 * Outcome of a batch add or delete, split per printer number. Each failed number goes into fail
 * with a matching reason at the same index in failMsg, since the local server appends both
 * together; success keeps request order.
 */
package com.gitee.allanix.opensdk.responsevo;

import java.util.List;

/**
 * 批量操作打印机结果
 */
public class PrinterResult {
    /**
     * 成功的打印机编号
     */
    private List<String> success;

    /**
     * 失败的打印机编号
     */
    private List<String> fail;

    /**
     * 失败原因
     */
    private List<String> failMsg;

    public List<String> getSuccess() {
        return success;
    }

    public void setSuccess(List<String> success) {
        this.success = success;
    }

    public List<String> getFail() {
        return fail;
    }

    public void setFail(List<String> fail) {
        this.fail = fail;
    }

    public List<String> getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(List<String> failMsg) {
        this.failMsg = failMsg;
    }
}
