/*
 * Boots the example Spring application against an in-process XpyunServer and checks each of the 19
 * service calls end to end, plus the rules kept around them: empty input answered locally with
 * code 10000, missing settings or an unreachable host giving 400, defaults written back into print
 * requests, and signing. The server keeps printers and orders in memory for the whole class, so
 * each test that needs a printer registers its own number and stays independent of run order.
 * Tests that change the shared properties bean restore it in finally.
 */
import com.gitee.allanix.opensdk.IXpyunPrintService;
import com.gitee.allanix.opensdk.example.XpyunExample;
import com.gitee.allanix.opensdk.properties.DevelopInfoProperties;
import com.gitee.allanix.opensdk.requestvo.AddPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.AddPrinterRequestItem;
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
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 以 Spring 装配的 IXpyunPrintService 对 stubs/ 替身逐个验证 19 个接口及其依赖的规则
 */
@SpringBootTest(classes = XpyunExample.class)
class XpyunPrintServiceTest {
    /**
     * 进程内启动的替身
     */
    private static HttpServer server;

    @Resource
    private IXpyunPrintService service;

    @Resource
    private DevelopInfoProperties properties;

    @DynamicPropertySource
    static void xpyun(DynamicPropertyRegistry registry) throws IOException {
        // Runs before the context is built, so the server is up and its port known when xpyun.* is
        // bound; port 0 lets the OS pick a free one. The same user and key go to both sides, so
        // signatures match.
        server = XpyunServer.start(0, "demo", "demokey");
        registry.add("xpyun.domain", () -> "http://127.0.0.1:" + server.getAddress().getPort());
        registry.add("xpyun.user", () -> "demo");
        // xpyun.user-key binds to userKey through Spring Boot's relaxed binding.
        registry.add("xpyun.user-key", () -> "demokey");
    }

    @AfterAll
    static void stop() {
        // Stops at once without waiting for open exchanges; the server is static and shared by
        // every test of the class.
        server.stop(0);
    }

    @Test
    void addPrinters() {
        // The success list follows item order; both numbers are fresh, so nothing lands in fail.
        assertEquals(Arrays.asList("A1", "A2"), add("A1", "A2").getData().getSuccess());
    }

    @Test
    void getPrinterInfo() {
        // register asserts code 0 and returns the number, so one expression both adds and targets
        // a printer.
        PrinterInfoVo info = service.getPrinterInfo(sn(new PrinterRequest(), register("I1"))).getData();
        assertEquals("I1", info.getSn());
        // The name comes from add, which names each printer "name of " plus its number.
        assertEquals("name of I1", info.getName());
    }

    @Test
    void setPrinterVoiceType() {
        SetVoiceTypeRequest request = sn(new SetVoiceTypeRequest(), register("V1"));
        request.setVoiceType(1);
        request.setVolumeLevel(2);
        // The server answers true for any registered printer, whatever type and level are sent.
        assertEquals(true, service.setPrinterVoiceType(request).getData());
    }

    @Test
    void print() {
        // assertOrderIssued also looks the returned order number up, so a reply with code 0 but no
        // stored order still fails.
        assertOrderIssued(service.print(sn(new PrintRequest(), register("P1"))));
    }

    @Test
    void printLabel() {
        assertOrderIssued(service.printLabel(sn(new PrintRequest(), register("L1"))));
    }

    @Test
    void delPrinters() {
        DelPrinterRequest request = new DelPrinterRequest();
        // D9 is never registered, so one call checks both lists: the removed D1 in success and D9
        // in fail.
        request.setSnlist(new String[]{register("D1"), "D9"});
        PrinterResult result = service.delPrinters(request).getData();
        assertEquals(Collections.singletonList("D1"), result.getSuccess());
        assertEquals(Collections.singletonList("D9"), result.getFail());
    }

    @Test
    void updPrinter() {
        UpdPrinterRequest request = sn(new UpdPrinterRequest(), register("U1"));
        request.setName("后厨");
        assertEquals(true, service.updPrinter(request).getData());
        // Reads back with a fresh request, proving the rename was stored by the server and not
        // just kept on the request.
        assertEquals("后厨", service.getPrinterInfo(sn(new PrinterRequest(), "U1")).getData().getName());
    }

    @Test
    void delPrinterQueue() {
        assertEquals(true, service.delPrinterQueue(sn(new ClearPrintOrderRequest(), register("Q1"))).getData());
    }

    @Test
    void queryOrderState() {
        // An unknown number gives false, not an error code; an order number returned by print
        // gives true.
        assertEquals(false, orderState("no such order"));
        assertEquals(true, orderState(service.print(sn(new PrintRequest(), register("O1"))).getData()));
    }

    @Test
    void queryOrderStatis() {
        String sn = register("S1");
        // print and pos each issue one order for S1 and the server counts every order of that
        // printer, hence printed 2; reusing a printer from another test would skew the count.
        service.print(sn(new PrintRequest(), sn));
        service.pos(sn(new PrintRequest(), sn));
        QueryOrderStatisRequest request = sn(new QueryOrderStatisRequest(), sn);
        request.setDate("2026-12-17");
        OrderStatisResult result = service.queryOrderStatis(request).getData();
        assertEquals(2, result.getPrinted());
        assertEquals(0, result.getWaiting());
    }

    @Test
    void queryPrinterStatus() {
        // The server reports 1 for any registered printer.
        assertEquals(1, service.queryPrinterStatus(sn(new PrinterRequest(), register("T1"))).getData());
    }

    @Test
    void queryPrintersStatus() {
        PrintersRequest request = new PrintersRequest();
        request.setSnlist(Arrays.asList(register("M1"), "M9"));
        // Statuses follow snlist order: the registered M1 gives 1, the never-added M9 gives 0.
        assertEquals(Arrays.asList(1, 0), service.queryPrintersStatus(request).getData());
    }

    @Test
    void playVoice() {
        VoiceRequest request = sn(new VoiceRequest(), register("Y1"));
        request.setPayType(41);
        request.setPayMode(59);
        request.setMoney(12.5);
        assertOrderIssued(service.playVoice(request));
    }

    @Test
    void pos() {
        assertOrderIssued(service.pos(sn(new PrintRequest(), register("POS1"))));
    }

    @Test
    void controlBox() {
        assertOrderIssued(service.controlBox(sn(new PrintRequest(), register("B1"))));
    }

    @Test
    void playVoiceExt() {
        assertOrderIssued(service.playVoiceExt(voice(register("E1"))));
    }

    @Test
    void playVoiceTtsExt() {
        assertOrderIssued(service.playVoiceTtsExt(voice(register("E2"))));
    }

    @Test
    void uploadLogo() {
        LogoMsgRequest request = sn(new LogoMsgRequest(), register("G1"));
        request.setContent("iVBORw0KGgo=");
        assertOrderIssued(service.uploadLogo(request));
    }

    @Test
    void delUploadLogo() {
        // delUploadLogo needs only the printer number; content is left null.
        assertEquals(true, service.delUploadLogo(sn(new LogoMsgRequest(), register("G2"))).getData());
    }

    @Test
    void emptySnItemsOrSnlistAreAnsweredLocally() {
        // Five inputs expected to be refused before signing: an empty items array, a
        // DelPrinterRequest whose snlist was never set, an empty snlist, an empty sn and a null
        // sn; each must come back with code 10000.
        AddPrinterRequest add = new AddPrinterRequest();
        add.setItems(new AddPrinterRequestItem[0]);
        DelPrinterRequest del = new DelPrinterRequest();
        PrintersRequest printers = new PrintersRequest();
        printers.setSnlist(Collections.emptyList());
        PrintRequest print = sn(new PrintRequest(), "");
        PrinterRequest info = new PrinterRequest();
        List<ObjectRestResponse<?>> responses = Arrays.asList(service.addPrinters(add), service.delPrinters(del),
                service.queryPrintersStatus(printers), service.print(print), service.getPrinterInfo(info));
        responses.forEach(response -> assertEquals(10000, response.getCode()));
        // 未签名即未发送
        Arrays.asList(add, del, printers, print, info).forEach(request -> assertNull(request.getSign()));
        // queryOrderState 没有本地校验,照常发送
        QueryOrderStateRequest state = new QueryOrderStateRequest();
        // A null orderId is still signed and sent; the server's lookup of a null key finds
        // nothing, so the call succeeds with code 0.
        assertEquals(0, service.queryOrderState(state).getCode());
        assertNotNull(state.getSign());
    }

    @Test
    void emptyDevelopInfoAndUnreachableDomainGive400() {
        // C1 is registered first so that a 400 can come only from the settings, not from an
        // unknown printer.
        String sn = register("C1");
        String user = properties.getUser();
        String domain = properties.getDomain();
        try {
            // An empty user makes the settings check fail; the call is expected to return 400
            // rather than throw.
            properties.setUser("");
            assertEquals(400, service.queryPrinterStatus(sn(new PrinterRequest(), sn)).getCode());
            // The user is restored before the domain is broken, so the second 400 is caused by the
            // connection alone.
            properties.setUser(user);
            // Port 1 on the loopback address is expected to refuse the connection.
            properties.setDomain("http://127.0.0.1:1");
            assertEquals(400, service.queryPrinterStatus(sn(new PrinterRequest(), sn)).getCode());
        } finally {
            // Restored in finally because the properties bean is a shared singleton; a failed
            // assert would otherwise leave later tests with a broken user or domain.
            properties.setUser(user);
            properties.setDomain(domain);
        }
    }

    @Test
    void printDefaultsAreSetOnTheCallersRequest() {
        String sn = register("F1");
        // printRequest sets copies -3 and expiresIn -5, values the defaults are expected to
        // replace.
        PrintRequest print = printRequest(sn);
        service.print(print);
        // Order is mode, voice, copies, expiresIn: print is expected to set mode 1 and voice 2,
        // replace copies with 1 and expiresIn with 0, all on the caller's own object.
        assertEquals(Arrays.asList(1, 2, 1, 0), fields(print));
        PrintRequest label = printRequest(sn);
        service.printLabel(label);
        assertEquals(Arrays.asList(1, 2, 1, 0), fields(label));
        PrintRequest pos = printRequest(sn);
        service.pos(pos);
        // pos is expected to leave mode null but fill the other three as print does.
        assertEquals(Arrays.asList(null, 2, 1, 0), fields(pos));
        PrintRequest box = printRequest(sn);
        service.controlBox(box);
        // controlBox is expected to change none of the four fields.
        assertEquals(Arrays.asList(null, null, -3, -5), fields(box));
    }

    @Test
    void signIsSha1OfUserUserKeyAndTimestamp() {
        PrinterRequest request = sn(new PrinterRequest(), register("K1"));
        // User, timestamp and sign are read back from the request object the caller passed in.
        assertEquals(0, service.queryPrinterStatus(request).getCode());
        assertEquals("demo", request.getUser());
        // The timestamp is in seconds; a two-second window allows for the round trip and a second
        // boundary between signing and this check.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(request.getTimestamp())) <= 2);
        // Recomputes the signature as the server verifies it: SHA-1 hex of user, key and timestamp
        // joined with no separator.
        assertEquals(DigestUtils.sha1Hex("demo" + "demokey" + request.getTimestamp()), request.getSign());
        String userKey = properties.getUserKey();
        try {
            properties.setUserKey("wrong");
            // With a wrong key the server's recomputed signature differs, so it answers -2.
            assertEquals(-2, service.queryPrinterStatus(sn(new PrinterRequest(), "K1")).getCode());
        } finally {
            properties.setUserKey(userKey);
        }
    }

    /**
     * 添加打印机,名称为 "name of " + 编号
     */
    private ObjectRestResponse<PrinterResult> add(String... sns) {
        AddPrinterRequest request = new AddPrinterRequest();
        // Each number becomes one item named "name of " plus the number, which getPrinterInfo
        // later checks.
        request.setItems(Arrays.stream(sns).map(sn -> {
            AddPrinterRequestItem item = new AddPrinterRequestItem();
            item.setSn(sn);
            item.setName("name of " + sn);
            return item;
        }).toArray(AddPrinterRequestItem[]::new));
        return service.addPrinters(request);
    }

    /**
     * 注册一台打印机并返回其编号
     */
    private String register(String sn) {
        // Only code 0 is asserted: the server answers 0 even when a number is already registered
        // and lands in fail, so numbers must stay unique across tests.
        assertEquals(0, add(sn).getCode());
        return sn;
    }

    /**
     * Generic so it returns the subclass it was given, letting callers set subclass fields on the
     * result.
     */
    private static <T extends PrinterRequest> T sn(T request, String sn) {
        request.setSn(sn);
        return request;
    }

    private static VoicePlayMsgRequest voice(String sn) {
        VoicePlayMsgRequest request = sn(new VoicePlayMsgRequest(), sn);
        request.setContent("您有新的订单");
        return request;
    }

    /**
     * Negative values that no default would produce, so the test can tell whether a call replaced
     * them.
     */
    private static PrintRequest printRequest(String sn) {
        PrintRequest request = sn(new PrintRequest(), sn);
        request.setCopies(-3);
        request.setExpiresIn(-5);
        return request;
    }

    private static List<Integer> fields(PrintRequest request) {
        return Arrays.asList(request.getMode(), request.getVoice(), request.getCopies(), request.getExpiresIn());
    }

    /**
     * Returns the data of queryOrderState, which is true when the server holds that order number.
     */
    private Boolean orderState(String orderId) {
        QueryOrderStateRequest request = new QueryOrderStateRequest();
        request.setOrderId(orderId);
        return service.queryOrderState(request).getData();
    }

    /**
     * 应答成功,且其订单编号能查到
     */
    private void assertOrderIssued(ObjectRestResponse<String> response) {
        assertEquals(0, response.getCode());
        assertEquals(true, orderState(response.getData()));
    }
}
