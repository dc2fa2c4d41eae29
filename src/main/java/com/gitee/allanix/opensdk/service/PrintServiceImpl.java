/*
 * Wraps each operation of a cloud printer HTTP API as a Spring service method. Every public method
 * follows the same path: reject a request whose printer serial field is missing or empty with a
 * local code 10000 response, check the developer settings, stamp user, timestamp and signature
 * onto the request through publicParam, serialize it to JSON, and POST it to a path under the
 * configured domain. The JSON reply is parsed into an ObjectRestResponse. Any exception raised
 * along the way is logged and turned into a fixed code 400 response, so callers get a response
 * object rather than an exception. The only state shared across calls is the injected settings
 * object; each request object is mutated in place before it is sent.
 */
package com.gitee.allanix.opensdk.service;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.TypeReference;
import com.gitee.allanix.opensdk.IXpyunPrintService;
import com.gitee.allanix.opensdk.properties.DevelopInfoProperties;
import com.gitee.allanix.opensdk.requestvo.AddPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.ClearPrintOrderRequest;
import com.gitee.allanix.opensdk.requestvo.DelPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.LogoMsgRequest;
import com.gitee.allanix.opensdk.requestvo.PrintRequest;
import com.gitee.allanix.opensdk.requestvo.PrinterRequest;
import com.gitee.allanix.opensdk.requestvo.PrintersRequest;
import com.gitee.allanix.opensdk.requestvo.QueryOrderStateRequest;
import com.gitee.allanix.opensdk.requestvo.QueryOrderStatisRequest;
import com.gitee.allanix.opensdk.requestvo.RestRequest;
import com.gitee.allanix.opensdk.requestvo.SetVoiceTypeRequest;
import com.gitee.allanix.opensdk.requestvo.UpdPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.VoicePlayMsgRequest;
import com.gitee.allanix.opensdk.requestvo.VoiceRequest;
import com.gitee.allanix.opensdk.responsevo.ObjectRestResponse;
import com.gitee.allanix.opensdk.responsevo.OrderStatisResult;
import com.gitee.allanix.opensdk.responsevo.PrinterInfoVo;
import com.gitee.allanix.opensdk.responsevo.PrinterResult;
import com.gitee.allanix.opensdk.utils.AssertUtil;
import com.gitee.allanix.opensdk.utils.HttpClientUtil;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 小票打印请求接口实现类
 */
@Service
public class PrintServiceImpl implements IXpyunPrintService {
    /**
     * One logger serves the whole class. It records the debug request dump and every caught
     * exception.
     */
    private static final Logger log = LoggerFactory.getLogger(PrintServiceImpl.class);

    /**
     * Supplies the domain, user, user key and debug flag read by every method and by publicParam.
     * Spring fills it by injection, so a PrintServiceImpl built with new outside the container has
     * no settings. The first dereference in such an instance throws, and the catch blocks turn
     * that into a code 400 reply.
     */
    @Resource
    private DevelopInfoProperties properties;

    /**
     * 批量添加打印机
     */
    @Override
    public ObjectRestResponse<PrinterResult> addPrinters(AddPrinterRequest restRequest) {
        try {
            // Both a missing items array and a zero-length one fail here. The method then returns
            // code 10000 without touching the network or the settings. A non-empty array passes,
            // even if its elements are incomplete, and the server judges those.
            if (restRequest.getItems() == null || restRequest.getItems().length <= 0) {
                ObjectRestResponse<PrinterResult> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            // Runs before anything reads the developer settings. Whatever it throws is caught
            // below and becomes the code 400 response. The local serial check above deliberately
            // comes first, so a bad serial yields 10000 even when the settings are also unusable.
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            // Must run before JSON.toJSONString on the next lines. Otherwise the user, timestamp
            // and sign fields would be missing from the posted body.
            this.publicParam(restRequest);
            // The domain is inserted verbatim in front of the path. A domain ending in a slash
            // therefore produces a doubled slash, and a null domain produces the literal text null
            // as the prefix.
            String url = String.format("%s/api/openapi/xprinter/addPrinters", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            // The dump includes the full signed body when the debug flag is on. A flag that
            // unboxes from null would throw here, and the catch would turn that into code 400.
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            // Blocks until the HTTP helper returns the body text. Network failures surface as
            // exceptions and end in the catch block.
            String json = HttpClientUtil.doPostJson(url, param);
            // The anonymous TypeReference subclass keeps the generic argument at runtime. This
            // lets fastjson build a real PrinterResult for the data field instead of an untyped
            // map.
            return JSON.parseObject(json, new TypeReference<ObjectRestResponse<PrinterResult>>() {
            });
        } catch (Exception ex) {
            // A null restRequest also lands here, through the NullPointerException from getItems,
            // and so reports code 400 rather than 10000.
            log.error("Invalid request parameter: {}", ex);
            // This literal is parsed afresh on each failure. The caller gets a new object with
            // code 400, this message and no data, cast unchecked to the method's declared type
            // argument.
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 获取打印机信息
     */
    @Override
    public ObjectRestResponse<PrinterInfoVo> getPrinterInfo(PrinterRequest restRequest) {
        try {
            // StringUtils.isEmpty rejects only null and "". A serial of " " counts as present and
            // is sent to the server.
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<PrinterInfoVo> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/printerInfo", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // The data field is bound as PrinterInfoVo through the TypeReference. This method and
            // addPrinters, delPrinters and queryOrderStatis are the ones that type their data this
            // way.
            return JSON.parseObject(json, new TypeReference<ObjectRestResponse<PrinterInfoVo>>() {
            });
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 设置打印机声音提示类型
     */
    @Override
    public ObjectRestResponse<Boolean> setPrinterVoiceType(SetVoiceTypeRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<Boolean> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/setVoiceType", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // Parsed with the raw class, so the data field is not bound to Boolean. It holds
            // whatever fastjson produces for an untyped value, and the generic return type is
            // unchecked.
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 提交小票打印订单
     */
    @Override
    public ObjectRestResponse<String> print(PrintRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // Defaults are filled after publicParam, but the signature depends only on user, key
            // and timestamp. Changing these fields therefore never invalidates the sign. For
            // example, a request with mode null goes out with mode 1.
            if (restRequest.getMode() == null) {
                restRequest.setMode(1);
            }
            // A null voice becomes 2. Non-null values, including ones the server may reject, pass
            // through unchanged.
            if (restRequest.getVoice() == null) {
                restRequest.setVoice(2);
            }
            // Both zero and negative copy counts become 1. For example, copies of -3 is sent as 1,
            // while copies of 4 stays 4.
            if (restRequest.getCopies() <= 0) {
                restRequest.setCopies(1);
            }
            // Only negative values are clamped. An expiresIn of -5 is sent as 0, and any value of
            // zero or above is left as given.
            if (restRequest.getExpiresIn() < 0) {
                restRequest.setExpiresIn(0);
            }
            String url = String.format("%s/api/openapi/xprinter/print", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // The reply's data is read without a type argument. Whatever the server places there
            // reaches the caller as fastjson's untyped value.
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 提交标签打印订单
     */
    @Override
    public ObjectRestResponse<String> printLabel(PrintRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // Applies the same four defaults as print. The expiresIn clamp comes before the copies
            // fix here, but the two are independent, so the order has no effect on the result.
            if (restRequest.getMode() == null) {
                restRequest.setMode(1);
            }
            if (restRequest.getVoice() == null) {
                restRequest.setVoice(2);
            }
            if (restRequest.getExpiresIn() < 0) {
                restRequest.setExpiresIn(0);
            }
            if (restRequest.getCopies() <= 0) {
                restRequest.setCopies(1);
            }
            String url = String.format("%s/api/openapi/xprinter/printLabel", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 删除单个或多个打印机
     */
    @Override
    public ObjectRestResponse<PrinterResult> delPrinters(DelPrinterRequest restRequest) {
        try {
            // The serial list is an array here. Null or zero length returns code 10000, whereas
            // queryPrintersStatus checks a collection.
            if (restRequest.getSnlist() == null || restRequest.getSnlist().length <= 0) {
                ObjectRestResponse<PrinterResult> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/delPrinters", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // The typed parse gives the caller a PrinterResult, the same shape addPrinters
            // returns.
            return JSON.parseObject(json, new TypeReference<ObjectRestResponse<PrinterResult>>() {
            });
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 修改打印机
     */
    @Override
    public ObjectRestResponse<Boolean> updPrinter(UpdPrinterRequest restRequest) {
        try {
            // Only the serial is checked locally. The other fields to be changed are forwarded as
            // set on the request.
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<Boolean> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/updPrinter", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 清空打印机待打印列表
     */
    @Override
    public ObjectRestResponse<Boolean> delPrinterQueue(ClearPrintOrderRequest restRequest) {
        try {
            // With no serial, the method stops here and nothing is sent. The server queue is
            // changed only when this check passes and the POST succeeds.
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<Boolean> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/delPrinterQueue", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 查询订单的打印状态
     */
    @Override
    public ObjectRestResponse<Boolean> queryOrderState(QueryOrderStateRequest restRequest) {
        try {
            // No local field check happens in this method. A request missing its order identifier
            // is still signed and sent, and the server's reply decides the outcome.
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/queryOrderState", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 查询订单统计数量
     */
    @Override
    public ObjectRestResponse<OrderStatisResult> queryOrderStatis(QueryOrderStatisRequest restRequest) {
        try {
            // The serial check matches the single-printer methods. Other query fields in
            // QueryOrderStatisRequest are forwarded unchecked.
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<OrderStatisResult> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/queryOrderStatis", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // Bound to OrderStatisResult through the TypeReference, so the counts arrive as a
            // typed object.
            return JSON.parseObject(json, new TypeReference<ObjectRestResponse<OrderStatisResult>>() {
            });
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 查询打印机状态
     */
    @Override
    public ObjectRestResponse<Integer> queryPrinterStatus(PrinterRequest restRequest) {
        try {
            // Shares PrinterRequest with getPrinterInfo and differs only in the endpoint path and
            // how the reply is parsed.
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<Integer> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/queryPrinterStatus", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // The Integer type argument is unchecked. The value comes from whatever fastjson puts
            // in the untyped data field.
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 查询多台打印机状态
     */
    @Override
    public ObjectRestResponse<List<Integer>> queryPrintersStatus(PrintersRequest restRequest) {
        try {
            // CollectionUtils.isEmpty is true for both null and an empty collection, so either
            // returns code 10000.
            if (CollectionUtils.isEmpty(restRequest.getSnlist())) {
                ObjectRestResponse<List<Integer>> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/queryPrintersStatus", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            // Without a TypeReference, the list in the reply is not converted element by element
            // to Integer. Callers see fastjson's untyped array under an unchecked List of Integer.
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 云端指令音响播放
     */
    @Override
    public ObjectRestResponse<String> playVoice(VoiceRequest restRequest) {
        try {
            // The voice content itself is not validated here. Only the serial gates the request.
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/playVoice", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 提交POS打印订单
     */
    @Override
    public ObjectRestResponse<String> pos(PrintRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // Unlike print and printLabel, no mode default is applied. A null mode stays null in
            // the posted JSON, while voice, copies and expiresIn get the same defaults as print.
            if (restRequest.getVoice() == null) {
                restRequest.setVoice(2);
            }
            if (restRequest.getCopies() <= 0) {
                restRequest.setCopies(1);
            }
            if (restRequest.getExpiresIn() < 0) {
                restRequest.setExpiresIn(0);
            }
            String url = String.format("%s/api/openapi/xprinter/pos", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 控制钱箱
     */
    @Override
    public ObjectRestResponse<String> controlBox(PrintRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            // Reuses PrintRequest but applies none of the print defaults. Fields such as copies or
            // voice are posted exactly as the caller left them.
            this.publicParam(restRequest);
            String url = String.format("%s/api/openapi/xprinter/controlBox", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 云端指令扩展字段播放
     */
    @Override
    public ObjectRestResponse<String> playVoiceExt(VoicePlayMsgRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // Posts a VoicePlayMsgRequest to the playVoiceExt path. The parse matches playVoice,
            // but the request type is different.
            String url = String.format("%s/api/openapi/xprinter/playVoiceExt", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 定制语音播报
     */
    @Override
    public ObjectRestResponse<String> playVoiceTtsExt(VoicePlayMsgRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // The endpoint path is playCustomVoice even though the method is named
            // playVoiceTtsExt. It shares its request type with playVoiceExt and differs only in
            // this path.
            String url = String.format("%s/api/openapi/xprinter/playCustomVoice", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 上传LOGO图片指令
     */
    @Override
    public ObjectRestResponse<String> uploadLogo(LogoMsgRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<String> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // The logo payload carried by LogoMsgRequest is not checked locally. Only the serial
            // is required before signing and posting.
            String url = String.format("%s/api/openapi/xprinter/uploadLogo", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 删除LOGO图片指令
     */
    @Override
    public ObjectRestResponse<Boolean> delUploadLogo(LogoMsgRequest restRequest) {
        try {
            if (StringUtils.isEmpty(restRequest.getSn())) {
                ObjectRestResponse<Boolean> restResponse = new ObjectRestResponse<>();
                restResponse.setCode(10000);
                restResponse.setMsg("The printer SN is invalid");
                return restResponse;
            }
            AssertUtil.isDevelopInfoNoneEmpty(this.properties);
            this.publicParam(restRequest);
            // Uses the same request type as uploadLogo. The server distinguishes the two
            // operations only by this path.
            String url = String.format("%s/api/openapi/xprinter/delUploadLogo", this.properties.getDomain());
            String param = JSON.toJSONString(restRequest);
            if (properties.getDebug()) {
                log.info("Request Url: {}\nRequest Param: {}", url, param);
            }
            String json = HttpClientUtil.doPostJson(url, param);
            return JSON.parseObject(json, ObjectRestResponse.class);
        } catch (Exception ex) {
            log.error("Invalid request parameter: {}", ex);
            return JSON.parseObject("{\"code\":400,\"msg\":\"Invalid request parameter\"}", ObjectRestResponse.class);
        }
    }

    /**
     * 公共参数填充
     */
    private void publicParam(RestRequest request) {
        // Overwrites any user already on the request. Calling a method twice with the same request
        // object therefore re-signs it with fresh values instead of reusing the old ones.
        request.setUser(this.properties.getUser());
        // Integer division turns milliseconds into whole seconds. For example, a clock reading of
        // 5999 ms becomes the string "5".
        request.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        // Concatenates user, key and timestamp with no separator, in exactly that order.
        // Reordering the parts or reading the timestamp before setting it would change the digest.
        String signSrc = this.properties.getUser() + this.properties.getUserKey() + request.getTimestamp();
        // sha1Hex returns 40 lowercase hexadecimal characters, and that string is sent as the
        // sign. The user key itself is never placed on the request.
        request.setSign(DigestUtils.sha1Hex(signSrc));
    }
}
