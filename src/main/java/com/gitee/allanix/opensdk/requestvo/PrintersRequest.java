/*
 * Several printer numbers; the local server answers one status per entry, in order: 1 registered,
 * 0 not.
 */
package com.gitee.allanix.opensdk.requestvo;

import java.util.List;

/**
 * 多台打印机请求
 */
public class PrintersRequest extends RestRequest {
    /**
     * 打印机编号列表
     */
    private List<String> snlist;

    public List<String> getSnlist() {
        return snlist;
    }

    public void setSnlist(List<String> snlist) {
        this.snlist = snlist;
    }
}
