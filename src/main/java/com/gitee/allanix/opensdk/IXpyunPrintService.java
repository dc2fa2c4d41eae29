package com.gitee.allanix.opensdk;

import com.gitee.allanix.opensdk.requestvo.AddPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.ClearPrintOrderRequest;
import com.gitee.allanix.opensdk.requestvo.DelPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.LogoMsgRequest;
import com.gitee.allanix.opensdk.requestvo.PrintRequest;
import com.gitee.allanix.opensdk.requestvo.PrinterRequest;
import com.gitee.allanix.opensdk.requestvo.PrintersRequest;
import com.gitee.allanix.opensdk.requestvo.QueryOrderStateRequest;
import com.gitee.allanix.opensdk.requestvo.QueryOrderStatisRequest;
import com.gitee.allanix.opensdk.requestvo.SetVoiceTypeRequest;
import com.gitee.allanix.opensdk.requestvo.UpdPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.VoicePlayMsgRequest;
import com.gitee.allanix.opensdk.requestvo.VoiceRequest;
import com.gitee.allanix.opensdk.responsevo.ObjectRestResponse;
import com.gitee.allanix.opensdk.responsevo.OrderStatisResult;
import com.gitee.allanix.opensdk.responsevo.PrinterInfoVo;
import com.gitee.allanix.opensdk.responsevo.PrinterResult;

import java.util.List;

/**
 * 云打印开放接口
 */
public interface IXpyunPrintService {
    /**
     * 批量添加打印机
     */
    ObjectRestResponse<PrinterResult> addPrinters(AddPrinterRequest restRequest);

    /**
     * 获取打印机信息
     */
    ObjectRestResponse<PrinterInfoVo> getPrinterInfo(PrinterRequest restRequest);

    /**
     * 设置打印机声音提示类型
     */
    ObjectRestResponse<Boolean> setPrinterVoiceType(SetVoiceTypeRequest restRequest);

    /**
     * 提交小票打印订单
     */
    ObjectRestResponse<String> print(PrintRequest restRequest);

    /**
     * 提交标签打印订单
     */
    ObjectRestResponse<String> printLabel(PrintRequest restRequest);

    /**
     * 删除单个或多个打印机
     */
    ObjectRestResponse<PrinterResult> delPrinters(DelPrinterRequest restRequest);

    /**
     * 修改打印机
     */
    ObjectRestResponse<Boolean> updPrinter(UpdPrinterRequest restRequest);

    /**
     * 清空打印机待打印列表
     */
    ObjectRestResponse<Boolean> delPrinterQueue(ClearPrintOrderRequest restRequest);

    /**
     * 查询订单的打印状态
     */
    ObjectRestResponse<Boolean> queryOrderState(QueryOrderStateRequest restRequest);

    /**
     * 查询订单统计数量
     */
    ObjectRestResponse<OrderStatisResult> queryOrderStatis(QueryOrderStatisRequest restRequest);

    /**
     * 查询打印机状态
     */
    ObjectRestResponse<Integer> queryPrinterStatus(PrinterRequest restRequest);

    /**
     * 查询多台打印机状态
     */
    ObjectRestResponse<List<Integer>> queryPrintersStatus(PrintersRequest restRequest);

    /**
     * 云端指令音响播放
     */
    ObjectRestResponse<String> playVoice(VoiceRequest restRequest);

    /**
     * 提交POS打印订单
     */
    ObjectRestResponse<String> pos(PrintRequest restRequest);

    /**
     * 控制钱箱
     */
    ObjectRestResponse<String> controlBox(PrintRequest restRequest);

    /**
     * 云端指令扩展字段播放
     */
    ObjectRestResponse<String> playVoiceExt(VoicePlayMsgRequest restRequest);

    /**
     * 定制语音播报
     */
    ObjectRestResponse<String> playVoiceTtsExt(VoicePlayMsgRequest restRequest);

    /**
     * 上传LOGO图片指令
     */
    ObjectRestResponse<String> uploadLogo(LogoMsgRequest restRequest);

    /**
     * 删除LOGO图片指令
     */
    ObjectRestResponse<Boolean> delUploadLogo(LogoMsgRequest restRequest);
}
