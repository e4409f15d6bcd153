// Stand-in for the app's backend (test code): §M after-sale — eligible orders, after-sale records, apply (refund
// only, exchange, return, repair, trade-in, lend return, deposit refund), cancel, delete, ship
// back, pay a difference, confirm.
//
// After-sale states (statusCode): 101 待审核 → 201 待寄回 (supplier agreed) → 202 待商家收货 → 301 商家已寄出
// → 401 已完成; refund only goes 101 → 401; 102 已取消; 103 已拒绝.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class AfterSaleApi {
    private AfterSaleApi() {
    }

    static final int APPLIED = 101, CANCELLED = 102, REJECTED = 103, AGREED = 201, SENT = 202, RESENT = 301,
            DONE = 401;

    static void register(BackendServer s) {
        s.on("business/after/list", q -> {
            int bid = q.me().bid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : q.st.orders) {
                if (J.i(o, "bid") != bid || J.b(o, "deleted") || !eligibleState(o)) continue;
                JsonObject r = OrderApi.row(o);
                r.addProperty("hasAfter", open(q.st, o) == null);
                r.addProperty("hasTrade", false);
                rows.add(r);
            }
            return q.page(rows);
        });
        s.on("business/after/sale", q -> {
            int bid = q.me().bid();
            int type = q.i("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : q.st.afters) {
                if (J.i(a, "bid") != bid || J.b(a, "deleted")) continue;
                int c = J.i(a, "statusCode");
                int tab = c == DONE || c == CANCELLED ? 2 : c == REJECTED ? 3 : 1;
                if (type == 0 || type == tab) rows.add(row(a));
            }
            return q.page(rows);
        });
        s.on("business/after/detail", q -> OrderApi.detail(q.st, OrderApi.mine(q)));
        s.on("business/after/saleDetail", q -> {
            JsonObject a = mine(q, q.has("afterId") ? q.i("afterId") : q.i("id"));
            JsonObject info = row(a);
            for (String k : new String[]{"afterSn", "consignee", "mobile", "address", "addTime", "reason", "rejectRemark",
                    "remark", "afterPayPic", "businessAfterPayPic", "qualityContent"}) {
                info.addProperty(k, J.s(a, k));
            }
            info.add("picUrl", J.arr(a, "picUrl").deepCopy());
            info.addProperty("qualityNumber", J.i(a, "qualityNumber"));
            info.addProperty("qualityPrice", J.d(a, "qualityPrice"));
            int c = J.i(a, "statusCode"), t = J.i(a, "afterType");
            info.addProperty("isReport", c == REJECTED);
            info.addProperty("isShip", a.has("express"));
            info.addProperty("showRefundStatue", c == DONE && (t == 1 || t == 3 || t == 6 || t == 7));
            JsonObject o = q.st.order(J.i(a, "orderId"));
            JsonObject d = J.o("afterInfo", info, "litemallBusinessAftersaleDetails", J.arr(a, "lines").deepCopy(),
                    "litemallBusinessAftersaleDetailList", J.arr(a, "newLines").deepCopy(),
                    "businessOrderBills", J.arr(o, "bills").deepCopy(), "shipTime", J.s(a, "shipTime"),
                    "businessShipTime", J.s(a, "businessShipTime"));
            if (a.has("express")) d.add("expressInfo", a.get("express").deepCopy());
            if (a.has("businessExpress")) d.add("businessExpressInfo", a.get("businessExpress").deepCopy());
            return d;
        });
        s.on("order/refund", q -> {
            JsonObject o = OrderApi.mine(q);
            int st = J.i(o, "orderStatus");
            if (st != OrderApi.PAID && st != OrderApi.TO_SHIP) throw Req.fail("当前订单不能仅退款");
            return apply(q, o, 1);
        });
        BackendServer.Handler add = q -> {
            JsonObject o = OrderApi.mine(q);
            int t = q.i("afterType");
            if (t < 1 || t > 6) throw Req.fail("请选择售后类型");
            if (t == 1) {
                int st = J.i(o, "orderStatus");
                if (st != OrderApi.PAID && st != OrderApi.TO_SHIP) throw Req.fail("当前订单不能仅退款");
            } else if (t == 6) {
                if (!hasReturn(o)) throw Req.fail("当前订单不能退货");
            } else if (J.i(o, "orderStatus") != OrderApi.DONE || J.i(o, "orderType") == OrderApi.LEND) {
                throw Req.fail("请确认收货后再申请售后");
            }
            return apply(q, o, t);
        };
        s.on("business/after/add", add);
        s.on("advance/refund", add);
        s.on("pledge/repledge", q -> {
            JsonObject o = OrderApi.mine(q);
            if (!hasReturn(o)) throw Req.fail("当前订单不能申请押金退还");
            return apply(q, o, 7);
        });
        s.on("business/after/cancel", q -> {
            JsonObject a = mine(q, q.i("id"));
            if (!J.b(options(a), "cancel")) throw Req.fail("当前售后不能取消");
            a.addProperty("statusCode", CANCELLED);
            reopenOrder(q.st, a);
            return new JsonObject();
        });
        s.on("business/after/deleted", q -> {
            JsonObject a = mine(q, q.i("id"));
            if (!J.b(options(a), "delete")) throw Req.fail("当前售后不能删除");
            a.addProperty("deleted", true);
            return new JsonObject();
        });
        s.on("business/after/onlineConfirm", q -> {
            JsonObject a = mine(q, q.i("id"));
            if (!J.b(options(a), "confirm")) throw Req.fail("当前售后不能确认收货");
            a.addProperty("statusCode", DONE);
            return new JsonObject();
        });
        s.on("business/after/ship", q -> {
            JsonObject a = mine(q, q.i("afterId"));
            if (!J.b(options(a), "ship")) throw Req.fail("当前售后不需要寄回");
            ship(q, a);
            a.addProperty("statusCode", SENT);
            return new JsonObject();
        });
        s.on("business/after/changeShip", q -> {
            JsonObject a = mine(q, q.i("afterId"));
            if (!J.b(options(a), "editShip")) throw Req.fail("当前售后不能修改物流");
            ship(q, a);
            return new JsonObject();
        });
        s.on("business/after/prepay", q -> {
            JsonObject a = mine(q, q.i("afterId"));
            if (!J.b(options(a), "pay")) throw Req.fail("当前售后无需付款");
            if (!q.has("picUrl")) throw Req.fail("请上传付款凭证");
            a.addProperty("paid", true);
            a.addProperty("afterPayPic", q.s("picUrl"));
            return new JsonObject();
        });
    }

    // ---- 供应商操作 ----

    static void approve(State st, int afterId, double price) {
        JsonObject a = st.after(afterId);
        if (a == null || J.i(a, "statusCode") != APPLIED) throw new IllegalStateException("after-sale " + afterId + " is not pending");
        int t = J.i(a, "afterType");
        if (t == 1) {
            a.addProperty("statusCode", DONE);
            a.addProperty("businessAfterPayPic", st.base + "files/refund" + afterId + ".png");
            refund(st, st.order(J.i(a, "orderId")));
            return;
        }
        if ((t == 2 || t == 4 || t == 5) && price > 0) a.addProperty("afterPrice", J.money(price));
        a.addProperty("statusCode", AGREED);
    }

    static void reject(State st, int afterId, String remark) {
        JsonObject a = st.after(afterId);
        if (a == null || J.i(a, "statusCode") != APPLIED) throw new IllegalStateException("after-sale " + afterId + " is not pending");
        a.addProperty("statusCode", REJECTED);
        a.addProperty("rejectRemark", remark == null ? "" : remark);
        reopenOrder(st, a);
    }

    static void receive(State st, int afterId) {
        JsonObject a = st.after(afterId);
        if (a == null || J.i(a, "statusCode") != SENT) throw new IllegalStateException("after-sale " + afterId + " has no goods sent back");
        int t = J.i(a, "afterType");
        if (t == 2 || t == 4 || t == 5) {
            if (J.d(a, "afterPrice") > 0 && !J.b(a, "paid")) throw new IllegalStateException("after-sale " + afterId + " is not paid");
            a.addProperty("qualityNumber", 1);
            a.addProperty("qualityContent", "<p>质检合格</p>");
            a.addProperty("qualityPrice", 0);
            if (t != 4) {
                JsonArray fresh = new JsonArray();
                for (JsonElement e : J.arr(a, "lines")) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    l.addProperty("id", st.nextId());
                    fresh.add(l);
                }
                a.add("newLines", fresh);
            }
            a.add("businessExpress", OrderApi.express(st));
            a.addProperty("businessShipTime", st.now());
            a.addProperty("statusCode", RESENT);
        } else {
            a.addProperty("statusCode", DONE);
            a.addProperty("businessAfterPayPic", st.base + "files/refund" + afterId + ".png");
            JsonObject o = st.order(J.i(a, "orderId"));
            if (t == 6 || t == 7) {
                o.addProperty("orderStatus", OrderApi.RETURNED);
                OrderApi.release(st, o);
            } else {
                refund(st, o);
            }
        }
    }

    /** 退款/退货完成：订单为“已退款”，现货件回库。 */
    private static void refund(State st, JsonObject o) {
        o.addProperty("orderStatus", OrderApi.CANCELLED);
        o.addProperty("refunded", true);
        OrderApi.release(st, o);
    }

    // ---- 内部 ----

    /** 订单详情的 buttonStatus 加上售后标志。 */
    static JsonObject withAfterFlags(State st, JsonObject o, JsonObject buttons) {
        buttons.addProperty("hasReturn", hasReturn(o) && open(st, o) == null);
        buttons.addProperty("hasAfter", eligibleState(o) && open(st, o) == null);
        buttons.addProperty("hasTrade", false);
        return buttons;
    }

    private static boolean eligibleState(JsonObject o) {
        int st = J.i(o, "orderStatus");
        return st == OrderApi.PAID || st == OrderApi.TO_SHIP || st == OrderApi.SHIPPED || st == OrderApi.PICKUP
                || st == OrderApi.DONE;
    }

    private static boolean hasReturn(JsonObject o) {
        return J.i(o, "orderType") == OrderApi.LEND && J.i(o, "orderStatus") == OrderApi.DONE;
    }

    /** 该订单正在处理的售后。 */
    private static JsonObject open(State st, JsonObject o) {
        for (JsonObject a : st.afters) {
            int c = J.i(a, "statusCode");
            if (J.i(a, "orderId") == J.i(o, "id") && c != CANCELLED && c != REJECTED && c != DONE) return a;
        }
        return null;
    }

    private static JsonObject mine(Req q, int id) {
        JsonObject a = q.st.after(id);
        if (a == null || J.i(a, "bid") != q.me().bid() || J.b(a, "deleted")) throw Req.fail("售后单不存在");
        return a;
    }

    private static JsonElement apply(Req q, JsonObject o, int afterType) {
        if (open(q.st, o) != null) throw Req.fail("该订单已有售后正在处理");
        JsonArray pics = q.arr("picUrl");
        if (pics.size() == 0) throw Req.fail("请上传凭证图片");
        if (!q.has("reason")) throw Req.fail("请选择原因");
        Set<String> ids = new HashSet<>();
        for (JsonElement e : q.arr("detailIds")) ids.add(e.getAsString());
        JsonArray lines = new JsonArray();
        double goods = 0, total = 0;
        int number = 0;
        for (JsonElement e : J.arr(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            if (!ids.isEmpty() && !ids.contains(J.s(l, "id"))) continue;
            lines.add(l.deepCopy());
            goods += J.d(l, "price") * J.i(l, "number", 1);
            total += J.d(l, "orderPrice");
            number += J.i(l, "number", 1);
        }
        if (lines.size() == 0) throw Req.fail("请选择售后商品");
        double paid = 0;
        for (JsonElement e : J.arr(o, "payments")) paid += J.d(e.getAsJsonObject(), "amount");
        double price = afterType == 1 ? paid : afterType == 3 ? total : afterType == 6 || afterType == 7
                ? J.d(o, "pledgePrice") : 0;
        int t = J.i(o, "orderType");
        JsonObject a = J.o("id", q.st.nextId(), "afterSn", "SH" + q.st.sn(), "bid", q.me().bid(), "orderId", o.get("id"),
                "orderSn", J.s(o, "orderSn"), "orderType", String.valueOf(t), "afterType", afterType,
                "statusCode", APPLIED, "payType", t == OrderApi.XH ? 2 : t == OrderApi.LEND ? 3 : 1, "number", number,
                "afterPrice", J.money(price), "goodsPrice", J.money(afterType == 6 || afterType == 7 ? price : goods), "totalPrice", J.money(total),
                "reason", q.s("reason"), "remark", q.s("remark"), "rejectRemark", "", "picUrl", pics.deepCopy(),
                "consignee", q.s("consignee"), "mobile", q.s("mobile"), "address", q.s("address"),
                "addTime", q.st.now(), "lines", lines, "newLines", new JsonArray(), "paid", false, "deleted", false,
                "afterPayPic", "", "businessAfterPayPic", "", "qualityNumber", 0, "qualityContent", "", "qualityPrice", 0);
        q.st.afters.add(0, a);
        if (afterType == 6 || afterType == 7) o.addProperty("orderStatus", OrderApi.RETURNING);
        return J.o("id", a.get("id"), "afterSn", J.s(a, "afterSn"));
    }

    /** 撤销/驳回后，借出订单回到“借出中”。 */
    private static void reopenOrder(State st, JsonObject a) {
        JsonObject o = st.order(J.i(a, "orderId"));
        if (o != null && J.i(o, "orderStatus") == OrderApi.RETURNING) o.addProperty("orderStatus", OrderApi.DONE);
    }

    private static void ship(Req q, JsonObject a) {
        if (!q.has("shipSn")) throw Req.fail("请输入快递单号");
        a.add("express", J.o("shipperName", "快递", "logisticCode", q.s("shipSn"), "eBusinessID", "1000001",
                "traces", new JsonArray()));
        a.addProperty("shipSn", q.s("shipSn"));
        a.addProperty("shipTime", q.st.now());
    }

    private static String statusText(JsonObject a) {
        switch (J.i(a, "statusCode")) {
            case APPLIED: return "待审核";
            case CANCELLED: return "已取消";
            case REJECTED: return "已拒绝";
            case AGREED: return "待寄回";
            case SENT: return "待商家收货";
            case RESENT: return "商家已寄出";
            case DONE: return "已完成";
            default: return "";
        }
    }

    static JsonObject options(JsonObject a) {
        int c = J.i(a, "statusCode"), t = J.i(a, "afterType");
        boolean fee = t == 2 || t == 4 || t == 5;
        return J.o("cancel", c == APPLIED || c == AGREED, "delete", c == CANCELLED || c == REJECTED || c == DONE,
                "confirm", c == RESENT, "reApply", c == REJECTED, "ship", c == AGREED && t != 1,
                "pay", fee && J.d(a, "afterPrice") > 0 && !J.b(a, "paid") && (c == AGREED || c == SENT),
                "editShip", c == SENT);
    }

    private static JsonObject row(JsonObject a) {
        return J.o("id", a.get("id"), "orderId", a.get("orderId"), "orderSn", J.s(a, "orderSn"), "afterSn", J.s(a, "afterSn"),
                "number", J.i(a, "number"), "status", statusText(a), "statusCode", J.i(a, "statusCode"),
                "afterPrice", J.d(a, "afterPrice"), "afterType", J.i(a, "afterType"), "payType", J.i(a, "payType"),
                "orderType", J.s(a, "orderType"), "goodsPrice", J.d(a, "goodsPrice"), "totalPrice", J.d(a, "totalPrice"),
                "addTime", J.s(a, "addTime"), "handleOption", options(a));
    }
}
