// Stand-in for the app's backend (test code): orders of all four families in one id space (1 XH order/*,
// 2 YD advance/*, 3 lend pledge/*, 4 demand business/order/demand/*), §H payment, §J quotes,
// §L demand orders and demand requests (demandList/*).
//
// Order states (orderStatus): 100 待报价 → 101 待付款/待确认报价/待付订金/待付押金 → 201 待发货 (XH, lend)
// or 生产中 (YD, demand; deposit paid) → 203 待付尾款 → 202 待发货 → 301 待收货 (express) / 302 待提货
// (pickup) → 401 已完成 (lend: 借出中 → 402 退还中 → 403 已退还, or pay the rest → 404 已购买);
// 102 已取消. XH and lend orders start at 101, YD and demand orders at 100 (the supplier quotes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    private OrderApi() {
    }

    static final int QUOTE = 100, UNPAID = 101, CANCELLED = 102, PAID = 201, TO_SHIP = 202, BALANCE = 203,
            SHIPPED = 301, PICKUP = 302, DONE = 401, RETURNING = 402, RETURNED = 403, BOUGHT = 404;
    static final int XH = 1, YD = 2, LEND = 3, NEED = 4;

    static void register(BackendServer s) {
        s.on("order/list", q -> list(q, XH));
        s.on("advance/list", q -> list(q, YD));
        s.on("pledge/list", q -> list(q, LEND));
        s.on("business/order/demand/list", q -> list(q, NEED));
        BackendServer.Handler detail = q -> detail(q.st, mine(q));
        s.on("order/detail", detail);
        s.on("advance/detail", detail);
        s.on("pledge/detail", detail);
        s.on("business/order/demand/detail", q -> q.has("orderId") ? detail(q.st, mine(q)) : demandDetail(q));
        for (String f : new String[]{"order/", "advance/"}) {
            s.on(f + "cancel", OrderApi::cancel);
            s.on(f + "delete", OrderApi::delete);
            s.on(f + "offlineConfirm", OrderApi::confirm);
            s.on(f + "onlineConfirm", OrderApi::confirm);
        }
        s.on("order/prepay", OrderApi::pay);
        s.on("business/order/pay/payBank", q -> q.st.seed.getAsJsonObject("bank").deepCopy());
        s.on("litemallStoneMainOption/queryList", q -> quoteView(q.st, mine(q)));
        s.on("litemallStoneMainOption/updateOrder", q -> {
            JsonObject o = mine(q);
            if (!J.b(o, "quoted") || J.i(o, "orderStatus") != UNPAID) throw Req.fail("当前订单没有待确认的报价");
            o.addProperty("quoteConfirmed", true);
            return new JsonObject();
        });
        s.on("business/order/demand/addOrderDemandVO", OrderApi::addDemandOrder);

        s.on("demandList/queryTimeLimitList", q -> J.o("list", q.st.seed.get("timeLimits").deepCopy()));
        s.on("demandList/add", q -> {
            JsonArray details = q.arr("buydetails");
            JsonObject dl = q.obj("demandlist");
            if (details.size() == 0) throw Req.fail("请填写需求");
            for (JsonElement e : details) {
                if (J.s(e.getAsJsonObject(), "buyKey").trim().isEmpty() || J.s(e.getAsJsonObject(), "buyValue").trim().isEmpty()) {
                    throw Req.fail("请填写完整的需求");
                }
            }
            if (J.arr(dl, "pic").size() == 0) throw Req.fail("请上传图片");
            JsonObject d = newDemand(q, details, dl);
            return J.o("id", d.get("id"), "demandCode", J.s(d, "demandCode"));
        });
        s.on("demandList/delete", q -> {
            String id = q.has("id") ? q.s("id") : J.s(q.obj("condition"), "id");
            JsonObject d = demand(q, id);
            q.st.demands.remove(d);
            return new JsonObject();
        });
        s.on("demandList/queryList", q -> {
            int bid = q.me().bid();
            int type = q.has("type") ? q.i("type") : J.i(q.obj("condition"), "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : q.st.demands) {
                if (J.i(d, "bid") != bid || (type != 0 && J.i(d, "type") != type)) continue;
                JsonObject r = J.o("id", d.get("id"), "orderSn", J.s(d, "demandCode"), "demandCode", J.s(d, "demandCode"),
                        "orderStatusText", demandText(d), "addTime", J.s(d, "addTime"), "type", J.i(d, "type"),
                        "otherRequirements", J.s(d, "otherRequirements"), "pic", J.arr(d, "pic").deepCopy());
                rows.add(r);
            }
            return q.page(rows);
        });
    }

    // ---- 下单 ----

    /** 由结算的商品行新建现货/借出/预订订单（收货方式与发票取自请求）。 */
    static JsonObject create(Req q, State.Biz me, int orderType, JsonArray items) {
        JsonObject o = base(q, me, orderType, q.p);
        double rate = CartApi.rate(q.st, me);
        JsonArray lines = new JsonArray();
        double goods = 0, con = 0;
        int number = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            int n = Math.max(1, J.i(it, "number", 1));
            double price = J.d(it, "price");
            double line = orderType == YD ? J.money(price * n * rate) : J.d(it, "conPrice");
            it.addProperty("id", q.st.nextId());
            it.addProperty("number", n);
            it.addProperty("orderPrice", line);
            it.addProperty("status", "0");
            it.remove("checked");
            if (orderType != YD) it.add("specifications", JsonNull.INSTANCE);
            if (!it.has("deputyInfoVOList")) it.add("deputyInfoVOList", new JsonArray());
            lines.add(it);
            goods += price * n;
            con += line;
            number += n;
        }
        o.add("lines", lines);
        o.addProperty("number", number);
        o.addProperty("goodsPrice", J.money(goods));
        o.addProperty("orderPrice", J.money(con));
        o.addProperty("discount", Math.round(rate * 100) + "%");
        o.addProperty("discountRate", rate);
        if (orderType == LEND) {
            o.addProperty("pledgePrice", J.money(con * J.d(CartApi.pricing(q.st), "pledgeRate")));
            o.addProperty("returnDays", q.i("returnDays"));
        }
        if (orderType == YD) {
            o.addProperty("futurePrice", J.money(con));
            setRates(q.st, o, J.money(con));
            o.addProperty("orderStatus", QUOTE);
        }
        q.st.orders.add(0, o);
        return o;
    }

    /** 订单的公共部分：编号、状态、收货方式（快递地址或自提门店）、发票。 */
    private static JsonObject base(Req q, State.Biz me, int orderType, JsonObject src) {
        State st = q.st;
        JsonObject o = J.o("id", st.nextId(), "orderSn", st.sn(), "bid", me.bid(), "orderType", orderType,
                "orderStatus", UNPAID, "addTime", st.now(), "message", J.s(src, "orderRemark"),
                "priceTerms", J.i(src, "priceTerms", 1), "type", J.i(src, "type", orderType == YD ? 1 : 2),
                "deleted", false, "quoted", false, "quoteConfirmed", false, "rejectRemark", "",
                "deliveryCycle", orderType == XH || orderType == LEND ? "" : J.s(st.seed, "deliveryCycle"),
                "pledgePrice", 0, "rebate", "0%", "returnDate", "", "payments", new JsonArray());
        int dist = J.i(src, "distributionType");
        o.addProperty("distributionType", String.valueOf(dist));
        if (dist == 1) {
            JsonObject store = null;
            for (JsonElement e : st.seed.getAsJsonArray("stores")) {
                if (J.i(e.getAsJsonObject(), "id") == J.i(src, "afhalenId")) store = e.getAsJsonObject();
            }
            if (store == null) throw Req.fail("请选择自提门店");
            o.addProperty("afhalenId", J.i(store, "id"));
            o.addProperty("afhalenConsignee", J.s(me.info, "contactName"));
            o.addProperty("afhalenMobile", J.s(me.info, "phone"));
            o.addProperty("afhalenAddress", J.s(store, "provinceName") + J.s(store, "cityName")
                    + J.s(store, "countryName") + J.s(store, "address"));
        } else {
            if (J.i(src, "addressId") <= 0) throw Req.fail("请选择收货地址");
            JsonObject a = MeApi.address(me, J.i(src, "addressId"));
            o.addProperty("addressId", J.i(a, "id"));
            o.addProperty("consignee", J.s(a, "name"));
            o.addProperty("mobile", J.s(a, "tel"));
            o.addProperty("address", J.s(a, "province") + J.s(a, "city") + J.s(a, "county") + J.s(a, "addressDetail"));
        }
        JsonArray bills = new JsonArray();
        int billType = J.i(src, "billType");
        if (billType > 0) {
            if (J.s(src, "billName").trim().isEmpty()) throw Req.fail("请选择发票抬头");
            JsonObject b = J.o("id", st.nextId(), "name", J.s(src, "billName"), "taxpayerCode", J.s(src, "billTaxpayerCode"),
                    "bankName", J.s(src, "billBankName"), "bankAccoun", J.s(src, "billBankAccoun"), "type", billType,
                    "contentType", J.i(src, "billContentType", billType), "status", 0, "picUrl", new JsonArray());
            bills.add(b);
            o.addProperty("billId", J.i(b, "id"));
        } else {
            o.addProperty("billId", 0);
        }
        o.add("bills", bills);
        return o;
    }

    /** 订金比例与订金/尾款（按总价）。 */
    private static void setRates(State st, JsonObject o, double total) {
        double first = J.d(CartApi.pricing(st), "firstRate");
        double down = J.money(total * first);
        o.addProperty("firstRate", Math.round(first * 100) + "%");
        o.addProperty("firstRateValue", first);
        o.addProperty("downPayment", down);
        o.addProperty("balancePayment", J.money(total - down));
    }

    /** 需求订单：orderDemandList（多条）或 orderDemand（一条按规格）；无 orderCreactVO 时为一张需求单。 */
    private static JsonElement addDemandOrder(Req q) {
        State.Biz me = q.me();
        if (!q.p.has("orderCreactVO")) {
            JsonObject dl = q.obj("demandlist");
            JsonArray details = new JsonArray();
            for (Map.Entry<String, String> e : parseSpec(q.s("specifications")).entrySet()) {
                details.add(J.o("buyKey", e.getKey(), "buyValue", e.getValue()));
            }
            if (details.size() == 0) throw Req.fail("请选择规格");
            details.add(J.o("buyKey", "数量", "buyValue", String.valueOf(Math.max(1, q.i("number", 1)))));
            JsonObject d = newDemand(q, details, dl);
            d.addProperty("goodsId", q.i("goodsId"));
            q.msg = "需求提交成功";
            return J.o("id", d.get("id"), "orderSn", J.s(d, "demandCode"));
        }
        JsonArray items = new JsonArray();
        if (q.p.has("orderDemandList")) {
            for (JsonElement e : q.arr("orderDemandList")) items.add(e.getAsJsonObject().deepCopy());
        } else {
            JsonObject one = q.obj("orderDemand");
            Map<String, String> spec = parseSpec(J.s(one, "specification"));
            items.add(J.o("name", spec.containsKey("款式") ? spec.get("款式") : "按规格定制", "code", "",
                    "texture", str(spec.get("材质")), "stoneSize", str(spec.get("钻石大小")),
                    "colour", str(spec.get("颜色")), "clarity", str(spec.get("净度")), "measure", str(spec.get("手寸")),
                    "number", String.valueOf(Math.max(1, J.i(one, "number", 1))), "remark", J.s(one, "remark"),
                    "pic", J.arr(one, "pic").deepCopy(), "attachmentUrl", "", "attachmentName", "",
                    "specification", J.s(one, "specification")));
        }
        if (items.size() == 0) throw Req.fail("需求不能为空");
        JsonObject o = base(q, me, NEED, q.obj("orderCreactVO"));
        JsonArray lines = new JsonArray();
        int number = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (!it.has("pic")) it.add("pic", new JsonArray());
            int n = Math.max(1, J.i(it, "number", 1));
            JsonArray pic = J.arr(it, "pic");
            String specs = "材质:" + J.s(it, "texture") + ",主石:" + J.s(it, "stoneSize") + ",颜色:" + J.s(it, "colour")
                    + ",净度:" + J.s(it, "clarity") + ",手寸:" + J.s(it, "measure");
            lines.add(J.o("id", q.st.nextId(), "goodsName", J.s(it, "name").isEmpty() ? "定制需求" : J.s(it, "name"),
                    "number", n, "picUrl", pic.size() > 0 ? pic.get(0).getAsString() : "", "specifications", specs,
                    "price", 0, "orderPrice", 0, "status", "0", "deputyInfoVOList", new JsonArray()));
            number += n;
        }
        o.add("demandList", items);
        o.add("lines", lines);
        o.addProperty("number", number);
        o.addProperty("goodsPrice", 0);
        o.addProperty("orderPrice", 0);
        o.addProperty("futurePrice", 0);
        o.addProperty("discount", Math.round(CartApi.rate(q.st, me) * 100) + "%");
        o.addProperty("discountRate", CartApi.rate(q.st, me));
        setRates(q.st, o, 0);
        o.addProperty("orderStatus", QUOTE);
        q.st.orders.add(0, o);
        q.msg = "需求提交成功";
        return J.o("orderId", o.get("id"), "orderSn", J.s(o, "orderSn"));
    }

    // ---- 查询 ----

    static JsonObject mine(Req q) {
        JsonObject o = q.st.order(q.i("orderId"));
        if (o == null || J.i(o, "bid") != q.me().bid() || J.b(o, "deleted")) throw Req.fail("订单不存在");
        return o;
    }

    private static JsonElement list(Req q, int orderType) {
        int bid = q.me().bid();
        int show = q.i("showType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : q.st.orders) {
            if (J.i(o, "bid") != bid || J.b(o, "deleted") || J.i(o, "orderType") != orderType) continue;
            int st = J.i(o, "orderStatus");
            boolean in = show == 0 || (show == 1 && (st == UNPAID || st == BALANCE))
                    || (show == 2 && (st == PAID || st == TO_SHIP)) || (show == 3 && st == SHIPPED)
                    || (show == 4 && st == DONE) || (show == 5 && st == PICKUP);
            if (in) rows.add(row(o));
        }
        return q.page(rows);
    }

    /** 列表行。 */
    static JsonObject row(JsonObject o) {
        int type = J.i(o, "orderType");
        JsonArray lines = J.arr(o, "lines");
        JsonObject first = lines.size() > 0 ? lines.get(0).getAsJsonObject() : new JsonObject();
        return J.o("id", o.get("id"), "orderSn", J.s(o, "orderSn"), "orderType", type, "number", J.i(o, "number"),
                "orderStatus", J.i(o, "orderStatus"), "orderStatusText", text(o),
                "goodsPrice", J.d(o, "goodsPrice"), "orderPrice", J.d(o, "orderPrice"), "actualPrice", payable(o),
                "PayType", type == XH ? "2" : type == LEND ? "3" : "1", "payDeposit", payDeposit(o),
                "pledgePrice", J.d(o, "pledgePrice"), "distributionType", J.s(o, "distributionType"),
                "addTime", J.s(o, "addTime"), "picUrl", J.s(first, "picUrl"), "buttonStatus", buttons(o));
    }

    /** 详情：四类订单共用（orderInfo、物流、发票、订单行、需求项）。 */
    static JsonObject detail(State st, JsonObject o) {
        JsonObject info = row(o);
        for (String k : new String[]{"message", "consignee", "mobile", "address", "afhalenConsignee", "afhalenMobile",
                "afhalenAddress", "discount", "rebate", "firstRate", "rejectRemark", "deliveryCycle", "returnDate",
                "shipTime"}) {
            info.addProperty(k, J.s(o, k));
        }
        for (String k : new String[]{"downPayment", "balancePayment", "futurePrice"}) info.addProperty(k, J.d(o, k));
        info.addProperty("returnDays", J.i(o, "returnDays"));
        info.addProperty("priceTerms", J.i(o, "priceTerms"));
        info.add("buttonStatus", AfterSaleApi.withAfterFlags(st, o, buttons(o)));
        JsonObject d = J.o("orderInfo", info, "shipTime", J.s(o, "shipTime"),
                "businessOrderBills", J.arr(o, "bills").deepCopy(), "billList", J.arr(o, "bills").deepCopy(),
                "litemallBusinessOrderDetail", J.arr(o, "lines").deepCopy(), "orderDetailList", J.arr(o, "lines").deepCopy(),
                "demandList", J.arr(o, "demandList").deepCopy());
        if (o.has("express")) d.add("expressInfo", o.get("express").deepCopy());
        return d;
    }

    static String text(JsonObject o) {
        int t = J.i(o, "orderType");
        switch (J.i(o, "orderStatus")) {
            case QUOTE: return "待报价";
            case UNPAID:
                if (t == XH) return "待付款";
                if (t == LEND) return "待付押金";
                return J.b(o, "quoteConfirmed") ? "待付订金" : "待确认报价";
            case CANCELLED: return J.b(o, "refunded") ? "已退款" : "已取消";
            case PAID: return t == XH || t == LEND ? "待发货" : "生产中";
            case TO_SHIP: return "待发货";
            case BALANCE: return "待付尾款";
            case SHIPPED: return "待收货";
            case PICKUP: return "待提货";
            case DONE: return t == LEND ? "借出中" : "已完成";
            case RETURNING: return "退还中";
            case RETURNED: return "已退还";
            case BOUGHT: return "已购买";
            default: return "";
        }
    }

    /** 付款阶段：101 首款/订金/押金待付，204 尾款待付，205 借出后付全款，201 已付。 */
    static int payDeposit(JsonObject o) {
        int st = J.i(o, "orderStatus");
        if (st == UNPAID) return 101;
        if (st == BALANCE) return 204;
        if (st == DONE && J.i(o, "orderType") == LEND) return 205;
        if (st == QUOTE || st == CANCELLED) return 0;
        return 201;
    }

    /** 当前应付金额。 */
    static double payable(JsonObject o) {
        int t = J.i(o, "orderType"), st = J.i(o, "orderStatus");
        if (t == LEND) return st == DONE ? J.money(J.d(o, "orderPrice") - J.d(o, "pledgePrice")) : J.d(o, "pledgePrice");
        if (t == XH) return J.d(o, "orderPrice");
        return st == BALANCE ? J.d(o, "balancePayment") : J.d(o, "downPayment");
    }

    static JsonObject buttons(JsonObject o) {
        int t = J.i(o, "orderType"), st = J.i(o, "orderStatus");
        boolean quoteFirst = t == YD || t == NEED;
        return J.o("cancel", st == QUOTE || st == UNPAID,
                "delete", st == CANCELLED || st == RETURNED || st == BOUGHT || (st == DONE && t != LEND),
                "pay", (st == UNPAID && (!quoteFirst || J.b(o, "quoteConfirmed"))) || st == BALANCE
                        || (st == DONE && t == LEND),
                "confirm", st == SHIPPED || st == PICKUP,
                "repledge", st == DONE && t == LEND,
                "future", quoteFirst && J.b(o, "quoted") && st == UNPAID);
    }

    static boolean unfinished(JsonObject o) {
        int st = J.i(o, "orderStatus");
        return !(st == CANCELLED || st == RETURNED || st == BOUGHT || (st == DONE && J.i(o, "orderType") != LEND));
    }

    // ---- 操作 ----

    private static JsonElement cancel(Req q) {
        JsonObject o = mine(q);
        if (!J.b(buttons(o), "cancel")) throw Req.fail("当前订单不能取消");
        o.addProperty("orderStatus", CANCELLED);
        release(q.st, o);
        return new JsonObject();
    }

    /** 现货件回到库存（取消、退款、退货、借出退还后）。 */
    static void release(State st, JsonObject o) {
        for (JsonElement e : J.arr(o, "lines")) {
            JsonObject pc = st.pieces.get(J.s(e.getAsJsonObject(), "repertoryId"));
            if (pc != null) pc.addProperty("sold", false);
        }
    }

    private static JsonElement delete(Req q) {
        JsonObject o = mine(q);
        if (!J.b(buttons(o), "delete")) throw Req.fail("当前订单不能删除");
        o.addProperty("deleted", true);
        return new JsonObject();
    }

    private static JsonElement confirm(Req q) {
        JsonObject o = mine(q);
        int st = J.i(o, "orderStatus");
        if (st != SHIPPED && st != PICKUP) throw Req.fail("当前订单不能确认收货");
        o.addProperty("orderStatus", DONE);
        o.addProperty("confirmTime", q.st.now());
        if (J.i(o, "orderType") == LEND) {
            o.addProperty("returnDate", new SimpleDateFormat("yyyy-MM-dd").format(
                    new Date(System.currentTimeMillis() + J.i(o, "returnDays") * 86400000L)));
        }
        JsonObject m = q.me().info;
        m.addProperty("points", J.i(m, "points") + (int) (J.d(o, "orderPrice") / 100));
        return new JsonObject();
    }

    private static JsonElement pay(Req q) {
        JsonObject o = mine(q);
        int t = J.i(o, "orderType"), st = J.i(o, "orderStatus");
        if (st == UNPAID && (t == YD || t == NEED) && !J.b(o, "quoteConfirmed")) throw Req.fail("请先确认报价");
        if (!J.b(buttons(o), "pay")) throw Req.fail("当前订单状态不能付款");
        double amount = payable(o);
        int media = q.i("payMedia");
        // The payMedia 5 reply is assembled locally from fixed appId, partnerId, package and sign
        // strings, a made-up prepayId and a random nonce, rather than from a prepay order created
        // with WeChat Pay. A client handing these values to the WeChat payment SDK cannot complete
        // a real payment with them.
        if (media == 5) {
            return J.o("appId", "YOUR_WX_APP_ID", "partnerId", "1900000109", "prepayId", "wx" + q.st.sn(),
                    "packageValue", "Sign=WXPay", "nonceStr", Long.toHexString(q.st.random.nextLong()),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STUBSIGN");
        }
        if (media == 1) {
            return J.o("body", "app_id=stub&out_trade_no=" + J.s(o, "orderSn") + "&total_amount=" + amount);
        }
        if (media != 3) throw Req.fail("请选择支付方式");
        if (!q.has("picUrl")) throw Req.fail("请上传付款凭证");
        o.getAsJsonArray("payments").add(J.o("payMedia", media, "picUrl", q.s("picUrl"), "amount", amount,
                "payDeposit", payDeposit(o), "addTime", q.st.now()));
        o.addProperty("orderStatus", st == UNPAID ? PAID : st == BALANCE ? TO_SHIP : BOUGHT);
        return new JsonObject();
    }

    // ---- 报价 ----

    private static JsonElement quoteView(State st, JsonObject o) {
        JsonArray goods = new JsonArray();
        boolean quoted = J.b(o, "quoted");
        if (quoted) {
            for (JsonElement e : J.arr(o, "lines")) {
                JsonObject l = e.getAsJsonObject();
                goods.add(J.o("goodsName", J.s(l, "goodsName"), "number", J.i(l, "number"), "picUrl", J.s(l, "picUrl"),
                        "specifications", J.s(l, "specifications"), "orderStones", J.arr(l, "orderStones").deepCopy(),
                        "golden", J.d(l, "golden"), "mainNum", J.i(l, "mainNum"), "futurePrice", J.d(l, "futurePrice")));
            }
        }
        JsonObject bo = J.o("downPayment", J.d(o, "downPayment"), "futurePrice", J.d(o, "futurePrice"),
                "firstRate", J.d(o, "firstRateValue"), "number", J.i(o, "number"), "discount", J.d(o, "discountRate"),
                "orderPrice", J.d(o, "orderPrice"), "balancePayment", J.d(o, "balancePayment"));
        boolean open = quoted && J.i(o, "orderStatus") == UNPAID;
        return J.o("orderGoodss", goods, "businessOrder", bo, "pay", open, "comfirm", open && !J.b(o, "quoteConfirmed"));
    }

    /** 后台报价：按行分摊总价，为每行配石。 */
    static void quote(State st, int orderId, double total) {
        JsonObject o = st.order(orderId);
        int t = o == null ? 0 : J.i(o, "orderType");
        if (o == null || (t != YD && t != NEED)) throw new IllegalArgumentException("not a YD/demand order " + orderId);
        int s = J.i(o, "orderStatus");
        if (s != QUOTE && !(s == UNPAID && !J.b(o, "quoteConfirmed"))) throw new IllegalStateException("order " + orderId + " cannot be quoted now");
        JsonArray lines = J.arr(o, "lines");
        double est = 0;
        for (JsonElement e : lines) est += J.d(e.getAsJsonObject(), "orderPrice");
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            double share = est > 0 ? J.d(l, "orderPrice") / est : 1.0 / lines.size();
            Map<String, String> spec = parseSpec(J.s(l, "specifications"));
            int n = J.i(l, "number", 1);
            JsonObject g = st.goods(J.i(l, "goodsId"));
            JsonObject gs = J.obj(g, "spec");
            if (first(spec, "颜色").isEmpty()) spec.put("颜色", J.s(gs, "mainColour"));
            if (first(spec, "净度").isEmpty()) spec.put("净度", J.s(gs, "mainClarity"));
            if (first(spec, "形状").isEmpty()) spec.put("形状", J.s(gs, "mainShape"));
            if (first(spec, "形状").isEmpty()) spec.put("形状", "圆形");
            String carat = first(spec, "钻石大小", "主石", "钻重");
            l.addProperty("futurePrice", J.money(total * share));
            l.addProperty("orderPrice", J.money(total * share));
            l.addProperty("golden", J.money(3.2 * n));
            l.addProperty("mainNum", n);
            l.add("orderStones", J.a(J.o("code", "ST" + st.nextId(), "num", n, "shape", first(spec, "形状"),
                    "totalCarat", carat.isEmpty() ? "0.50" : carat.replace("ct", ""), "colour", first(spec, "颜色"),
                    "clarity", first(spec, "净度"))));
        }
        o.addProperty("quoted", true);
        o.addProperty("quoteConfirmed", false);
        o.addProperty("futurePrice", J.money(total));
        o.addProperty("orderPrice", J.money(total));
        if (J.d(o, "goodsPrice") == 0) o.addProperty("goodsPrice", J.money(total));
        setRates(st, o, J.money(total));
        o.addProperty("orderStatus", UNPAID);
    }

    static void requestBalance(State st, int orderId) {
        JsonObject o = st.order(orderId);
        if (o == null || J.i(o, "orderStatus") != PAID || J.i(o, "orderType") == XH || J.i(o, "orderType") == LEND) {
            throw new IllegalStateException("order " + orderId + " has no deposit paid");
        }
        o.addProperty("orderStatus", BALANCE);
    }

    static void ship(State st, int orderId) {
        JsonObject o = st.order(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        int t = J.i(o, "orderType"), s = J.i(o, "orderStatus");
        boolean ready = (t == XH || t == LEND) ? s == PAID : s == TO_SHIP;
        if (!ready) throw new IllegalStateException("order " + orderId + " is not ready to ship (" + text(o) + ")");
        o.addProperty("shipTime", st.now());
        if ("1".equals(J.s(o, "distributionType"))) {
            o.addProperty("orderStatus", PICKUP);
        } else {
            o.add("express", express(st));
            o.addProperty("orderStatus", SHIPPED);
        }
    }

    static JsonObject express(State st) {
        return J.o("shipperName", "顺丰速运", "logisticCode", "SF" + (1000000000L + st.random.nextInt(900000000)),
                "eBusinessID", "1000001", "traces", J.a(J.o("acceptTime", st.now(), "acceptStation", "已揽收，发往目的地")));
    }

    // ---- 需求单 ----

    private static JsonObject newDemand(Req q, JsonArray details, JsonObject dl) {
        JsonObject d = J.o("id", q.st.nextId(), "bid", q.me().bid(), "demandCode", "XQ" + q.st.sn(), "type", 1,
                "comment", "", "addTime", q.st.now(), "otherRequirements", J.s(dl, "otherRequirements"),
                "pic", J.arr(dl, "pic").deepCopy(), "quoteMode", J.arr(dl, "quoteMode").deepCopy(),
                "timeLimit", J.s(dl, "timeLimit"), "buydetails", details.deepCopy());
        q.st.demands.add(0, d);
        return d;
    }

    private static JsonObject demand(Req q, String id) {
        for (JsonObject d : q.st.demands) {
            if (J.s(d, "id").equals(id) && J.i(d, "bid") == q.me().bid()) return d;
        }
        throw Req.fail("需求单不存在");
    }

    private static JsonElement demandDetail(Req q) {
        String id = q.has("id") ? q.s("id") : J.s(q.obj("condition"), "id");
        JsonObject d = demand(q, id);
        JsonObject dl = J.o("id", d.get("id"), "type", J.i(d, "type"), "otherRequirements", J.s(d, "otherRequirements"),
                "comment", J.s(d, "comment"), "demandCode", J.s(d, "demandCode"), "addTime", J.s(d, "addTime"),
                "pic", J.arr(d, "pic").deepCopy(), "quoteMode", J.arr(d, "quoteMode").deepCopy(),
                "timeLimit", J.s(d, "timeLimit"), "orderStatusText", demandText(d));
        return J.o("buydetails", J.arr(d, "buydetails").deepCopy(), "demandlist", dl);
    }

    private static String demandText(JsonObject d) {
        int t = J.i(d, "type");
        return t == 1 ? "待审核" : t == 2 ? "审核通过" : "审核未通过";
    }

    static void reviewDemand(State st, int id, boolean pass, String comment) {
        for (JsonObject d : st.demands) {
            if (J.i(d, "id") == id) {
                d.addProperty("type", pass ? 2 : 3);
                d.addProperty("comment", comment == null ? "" : comment);
                return;
            }
        }
        throw new IllegalArgumentException("no demand " + id);
    }

    // ---- 规格文本 ----

    /** "材质:18K白|18K黄,钻石大小:0.5ct" -> {材质=18K白/18K黄, 钻石大小=0.5ct}。 */
    static Map<String, String> parseSpec(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String part : s.split(",")) {
            int c = part.indexOf(':');
            if (c <= 0) continue;
            String v = part.substring(c + 1).replace('|', '/');
            while (v.endsWith("/")) v = v.substring(0, v.length() - 1);
            m.put(part.substring(0, c).trim(), v.trim());
        }
        return m;
    }

    private static String first(Map<String, String> m, String... keys) {
        for (String k : keys) if (m.containsKey(k) && !m.get(k).isEmpty()) return m.get(k);
        return "";
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }
}
