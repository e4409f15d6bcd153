// Stand-in for the app's backend (test code): §E XH cart (busi/cartdetail/*, stock pieces), §F YD cart
// (businessCart/*), §G checkout previews, pickup stores, order/submit and advance/submit.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CartApi {
    private CartApi() {
    }

    static void register(BackendServer s) {
        // ---- 现货购物车 ----
        s.on("busi/cartdetail/index", q -> xhCart(q.st, q.me()));
        s.on("busi/cartdetail/goodscount", q -> J.el(q.me().xhCart.size()));
        s.on("busi/cartdetail/addList", q -> {
            State.Biz me = q.me();
            List<String> ids = pieceIds(q, q.arr("list"));
            for (String rid : ids) {
                boolean there = false;
                for (JsonObject c : me.xhCart) there |= J.s(c, "repertoryId").equals(rid);
                if (!there) me.xhCart.add(J.o("id", q.st.nextId(), "repertoryId", rid, "checked", 1,
                        "addTime", q.st.now()));
            }
            q.msg = "加入购物车成功";
            return J.el(me.xhCart.size());
        });
        s.on("busi/cartdetail/fastadd", q -> {
            q.me().fastXh = pieceIds(q, q.arr("repertoryIds"));
            return new JsonObject();
        });
        s.on("busi/cartdetail/checked", q -> {
            State.Biz me = q.me();
            JsonObject c = line(me.xhCart, q.i("id"));
            JsonObject pc = q.st.pieces.get(J.s(c, "repertoryId"));
            if (q.b("checked") && (pc == null || J.b(pc, "sold"))) throw Req.fail("该商品已售出，不能选择");
            c.addProperty("checked", q.b("checked") ? 1 : 0);
            return xhCart(q.st, me);
        });
        s.on("busi/cartdetail/delete", q -> {
            State.Biz me = q.me();
            me.xhCart.remove(line(me.xhCart, q.i("id")));
            return new JsonObject();
        });
        s.on("busi/cartdetail/checkout", q -> {
            State.Biz me = q.me();
            double rate = rate(q.st, me);
            JsonArray items = xhItems(q.st, me, q.b("fastadd"));
            double goods = 0, con = 0;
            for (JsonElement e : items) {
                goods += J.d(e.getAsJsonObject(), "price");
                con += J.d(e.getAsJsonObject(), "conPrice");
            }
            double pledge = J.money(con * J.d(pricing(q.st), "pledgeRate"));
            JsonArray options = J.a(
                    J.o("typep", 2, "deposit", J.money(con), "conPrice", J.money(con), "discount", rate),
                    J.o("typep", 3, "deposit", pledge, "conPrice", J.money(con), "discount", rate));
            return J.o("checkedAddress", MeApi.checkedAddress(me), "checkedGoodsList", items,
                    "goodsTotalPrice", J.money(goods), "orderTotalPrice", J.money(con), "list", options);
        });

        // ---- 预订购物车 ----
        s.on("businessCart/index", q -> ydCart(q.me()));
        s.on("businessCart/goodscount", q -> J.el(ydCount(q.me())));
        s.on("businessCart/add", q -> {
            State.Biz me = q.me();
            JsonObject item = ydItem(q, me);
            JsonObject same = null;
            for (JsonObject c : me.ydCart) {
                if (J.i(c, "goodsId") == J.i(item, "goodsId") && J.i(c, "productId") == J.i(item, "productId")
                        && J.s(c, "specifications").equals(J.s(item, "specifications"))) same = c;
            }
            if (same != null) {
                same.addProperty("number", J.i(same, "number") + J.i(item, "number"));
            } else {
                me.ydCart.add(item);
            }
            q.msg = "加入购物车成功";
            return J.el(ydCount(me));
        });
        s.on("businessCart/fastadd", q -> {
            State.Biz me = q.me();
            me.fastYd = ydItem(q, me);
            q.msg = "请确认订单";
            return new JsonObject();
        });
        s.on("businessCart/checked", q -> {
            State.Biz me = q.me();
            line(me.ydCart, q.i("id")).addProperty("checked", q.b("checked"));
            return new JsonObject();
        });
        s.on("businessCart/update", q -> {
            State.Biz me = q.me();
            if (q.i("number") < 1) throw Req.fail("数量不能小于1");
            line(me.ydCart, q.i("id")).addProperty("number", q.i("number"));
            return new JsonObject();
        });
        s.on("businessCart/delete", q -> {
            State.Biz me = q.me();
            me.ydCart.remove(line(me.ydCart, q.i("id")));
            return new JsonObject();
        });
        s.on("businessCart/checkout", q -> {
            State.Biz me = q.me();
            JsonArray items = ydItems(me, q.b("fastadd"));
            JsonObject d = ydTotals(q.st, me, items);
            d.add("checkedAddress", MeApi.checkedAddress(me));
            d.add("checkedGoodsList", items);
            return d;
        });

        // ---- 自提门店与下单 ----
        s.on("afhalen/queryAll", q -> J.o("list", q.st.seed.get("stores").deepCopy()));
        s.on("order/submit", q -> {
            State.Biz me = q.me();
            boolean fast = q.b("fastadd");
            JsonArray items = xhItems(q.st, me, fast);
            if (items.size() == 0) throw Req.fail("请先选择商品");
            for (JsonElement e : items) {
                if (J.i(e.getAsJsonObject(), "status") == 0) throw Req.fail("有商品已售出，请重新选择");
            }
            int type = q.i("type", 2);
            if (type == 3 && q.i("returnDays") <= 0) throw Req.fail("请先选择最后退货时间");
            JsonObject o = OrderApi.create(q, me, type == 3 ? 3 : 1, items);
            for (JsonElement e : items) {
                String rid = J.s(e.getAsJsonObject(), "repertoryId");
                q.st.pieces.get(rid).addProperty("sold", true);
                me.xhCart.removeIf(c -> J.s(c, "repertoryId").equals(rid));
            }
            if (fast) me.fastXh = new ArrayList<>();
            return J.o("orderId", o.get("id"), "orderSn", J.s(o, "orderSn"), "billId", J.i(o, "billId"));
        });
        s.on("advance/submit", q -> {
            State.Biz me = q.me();
            boolean fast = q.b("fastadd");
            JsonArray items = ydItems(me, fast);
            if (items.size() == 0) throw Req.fail("请先选择商品");
            JsonObject o = OrderApi.create(q, me, 2, items);
            if (fast) {
                me.fastYd = null;
            } else {
                me.ydCart.removeIf(c -> J.b(c, "checked"));
            }
            return J.o("orderId", o.get("id"), "orderSn", J.s(o, "orderSn"), "billId", J.i(o, "billId"));
        });
    }

    static JsonObject pricing(State st) {
        return st.seed.getAsJsonObject("pricing");
    }

    /** 商户按等级的折扣（小数，如 0.96）。 */
    static double rate(State st, State.Biz me) {
        JsonArray r = pricing(st).getAsJsonArray("levelDiscount");
        int level = AccountApi.level(st, J.i(me.info, "points"));
        return r.get(Math.min(level, r.size()) - 1).getAsDouble();
    }

    private static JsonObject line(List<JsonObject> cart, int id) {
        for (JsonObject c : cart) if (J.i(c, "id") == id) return c;
        throw Req.fail("购物车中没有该商品");
    }

    private static List<String> pieceIds(Req q, JsonArray arr) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr) {
            String rid = e.getAsString();
            JsonObject pc = q.st.pieces.get(rid);
            if (pc == null) throw Req.fail("库存不存在");
            if (J.b(pc, "sold")) throw Req.fail("该商品已售出");
            ids.add(rid);
        }
        if (ids.isEmpty()) throw Req.fail("请选择");
        return ids;
    }

    /** 现货购物车的一行（或立即购买的一件）：件的字段加价格与状态。 */
    private static JsonObject xhRow(State st, State.Biz me, String rid, int id, int checked) {
        JsonObject pc = st.pieces.get(rid);
        JsonObject row = GoodsApi.piece(pc);
        double price = J.d(pc, "salesPrice"), con = J.money(price * rate(st, me));
        row.addProperty("id", id);
        row.addProperty("checked", checked);
        row.addProperty("status", J.b(pc, "sold") ? 0 : 1);
        row.addProperty("price", price);
        row.addProperty("conPrice", con);
        row.addProperty("discountPrice", con);
        row.addProperty("goodsName", J.s(st.goods(J.i(pc, "goodsId")), "name"));
        return row;
    }

    static JsonObject xhCart(State st, State.Biz me) {
        JsonArray list = new JsonArray();
        double all = 0, checked = 0, pay = 0;
        int n = 0;
        for (JsonObject c : me.xhCart) {
            JsonObject row = xhRow(st, me, J.s(c, "repertoryId"), J.i(c, "id"), J.i(c, "checked"));
            if (J.i(row, "status") == 0) row.addProperty("checked", 0);
            list.add(row);
            if (J.i(row, "status") == 1) all += J.d(row, "price");
            if (J.i(row, "checked") == 1) {
                n++;
                checked += J.d(row, "price");
                pay += J.d(row, "discountPrice");
            }
        }
        JsonObject total = J.o("checkedGoodsCount", n, "goodsAmount", J.money(all),
                "checkedGoodsAmount", J.money(checked), "orderTotalPrice", J.money(pay),
                "discount", rate(st, me), "goodsCount", me.xhCart.size());
        return J.o("cartList", list, "cartTotal", total);
    }

    /** 结算的现货：立即购买的件，或购物车里勾选的有效行。 */
    private static JsonArray xhItems(State st, State.Biz me, boolean fast) {
        JsonArray items = new JsonArray();
        if (fast) {
            for (String rid : me.fastXh) items.add(xhRow(st, me, rid, st.nextId(), 1));
        } else {
            for (JsonObject c : me.xhCart) {
                JsonObject pc = st.pieces.get(J.s(c, "repertoryId"));
                if (J.i(c, "checked") == 1 && !J.b(pc, "sold")) {
                    items.add(xhRow(st, me, J.s(c, "repertoryId"), J.i(c, "id"), 1));
                }
            }
        }
        return items;
    }

    /** 由请求做一行预订商品：number、goodsId，加 productId（SKU）或 specifications（自选规格）。 */
    private static JsonObject ydItem(Req q, State.Biz me) {
        int number = q.i("number", 1);
        if (number < 1) throw Req.fail("请选择数量");
        JsonObject g = GoodsApi.goods(q.st, q.i("goodsId", -1));
        int productId = q.i("productId", 0);
        String specs;
        double price;
        if (productId > 0) {
            JsonObject sku = null;
            for (JsonElement e : J.arr(g, "products")) {
                if (J.i(e.getAsJsonObject(), "id") == productId) sku = e.getAsJsonObject();
            }
            if (sku == null) throw Req.fail("请选择规格");
            StringBuilder sb = new StringBuilder();
            for (JsonElement e : J.arr(sku, "specificationList")) {
                if (sb.length() > 0) sb.append(",");
                sb.append(J.s(e.getAsJsonObject(), "speciDesc")).append(":").append(J.s(e.getAsJsonObject(), "value"));
            }
            specs = sb.toString();
            price = J.d(sku, "price");
        } else {
            specs = q.s("specifications").trim();
            if (specs.isEmpty()) throw Req.fail("请选择规格");
            price = J.d(g, "retailPrice");
        }
        return J.o("id", q.st.nextId(), "bid", me.bid(), "goodsId", J.i(g, "id"), "productId", productId,
                "number", number, "checked", true, "price", price, "goodsName", J.s(g, "name"),
                "picUrl", J.s(g, "picUrl"), "specifications", specs, "goodsSn", J.s(g, "goodsSn"));
    }

    private static int ydCount(State.Biz me) {
        int n = 0;
        for (JsonObject c : me.ydCart) n += J.i(c, "number");
        return n;
    }

    static JsonObject ydCart(State.Biz me) {
        double all = 0, checked = 0;
        int n = 0;
        JsonArray list = new JsonArray();
        for (JsonObject c : me.ydCart) {
            list.add(c.deepCopy());
            all += J.d(c, "price") * J.i(c, "number");
            if (J.b(c, "checked")) {
                n += J.i(c, "number");
                checked += J.d(c, "price") * J.i(c, "number");
            }
        }
        JsonObject total = J.o("checkedGoodsCount", n, "goodsretail", J.money(all), "price", J.money(checked),
                "goodsCount", ydCount(me));
        return J.o("cartList", list, "cartTotal", total);
    }

    private static JsonArray ydItems(State.Biz me, boolean fast) {
        JsonArray items = new JsonArray();
        if (fast) {
            if (me.fastYd != null) items.add(me.fastYd.deepCopy());
        } else {
            for (JsonObject c : me.ydCart) if (J.b(c, "checked")) items.add(c.deepCopy());
        }
        return items;
    }

    /** 预订结算金额：商品总价、折后价（deposit）、折扣（百分数）、订金比例（百分数）、订金与尾款。 */
    static JsonObject ydTotals(State st, State.Biz me, JsonArray items) {
        double goods = 0;
        for (JsonElement e : items) goods += J.d(e.getAsJsonObject(), "price") * J.i(e.getAsJsonObject(), "number");
        double rate = rate(st, me), first = J.d(pricing(st), "firstRate");
        double deposit = J.money(goods * rate), earnest = J.money(deposit * first);
        return J.o("goodsTotalPrice", J.money(goods), "deposit", deposit, "discount", Math.round(rate * 100),
                "earnest", earnest, "firstRate", Math.round(first * 100), "balance", J.money(deposit - earnest));
    }
}
