/*
 * Runs the service against whatever endpoint the xpyun.* settings name, given as command-line
 * arguments, and prints each reply. It adds two printers, prints a receipt on the first, looks
 * that order up by the number print returned, then asks the status of both printers.
 */
package com.gitee.allanix.opensdk.example;

import com.alibaba.fastjson2.JSON;
import com.gitee.allanix.opensdk.IXpyunPrintService;
import com.gitee.allanix.opensdk.requestvo.AddPrinterRequest;
import com.gitee.allanix.opensdk.requestvo.AddPrinterRequestItem;
import com.gitee.allanix.opensdk.requestvo.PrintRequest;
import com.gitee.allanix.opensdk.requestvo.PrintersRequest;
import com.gitee.allanix.opensdk.requestvo.QueryOrderStateRequest;
import com.gitee.allanix.opensdk.responsevo.ObjectRestResponse;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例:扫描 com.gitee.allanix.opensdk 的 Spring Boot 应用,从命令行读取 xpyun.* 配置,添加打印机、打印小票并查询
 */
@SpringBootApplication(scanBasePackages = "com.gitee.allanix.opensdk")
public class XpyunExample {
    public static void main(String[] args) {
        // SpringApplication.run turns --name=value arguments into properties, so the settings are
        // bound before the bean is fetched.
        IXpyunPrintService service = SpringApplication.run(XpyunExample.class, args).getBean(IXpyunPrintService.class);
        AddPrinterRequest add = new AddPrinterRequest();
        add.setItems(new AddPrinterRequestItem[]{item("SN0001", "前台"), item("SN0002", "后厨")});
        show("addPrinters", service.addPrinters(add));

        PrintRequest print = new PrintRequest();
        print.setSn("SN0001");
        print.setContent("<C>小票</C><BR>宫保鸡丁 1 份<BR>");
        // show returns its argument unchanged, so the printed reply is kept to supply the order
        // number.
        ObjectRestResponse<String> order = show("print", service.print(print));

        QueryOrderStateRequest state = new QueryOrderStateRequest();
        // If print failed and its data is null, the state query goes out with no order number.
        state.setOrderId(order.getData());
        show("queryOrderState", service.queryOrderState(state));

        PrintersRequest status = new PrintersRequest();
        status.setSnlist(Arrays.asList("SN0001", "SN0002"));
        show("queryPrintersStatus", service.queryPrintersStatus(status));
    }

    /**
     * 待添加的打印机
     */
    private static AddPrinterRequestItem item(String sn, String name) {
        AddPrinterRequestItem item = new AddPrinterRequestItem();
        item.setSn(sn);
        item.setName(name);
        return item;
    }

    /**
     * 打印一次应答的 code、msg 与 data
     */
    private static <T> ObjectRestResponse<T> show(String call, ObjectRestResponse<T> response) {
        // data is written with fastjson2 so lists and objects print as JSON rather than as object
        // identities.
        System.out.println(call + ": code=" + response.getCode() + " msg=" + response.getMsg() + " data=" + JSON.toJSONString(response.getData()));
        return response;
    }
}
