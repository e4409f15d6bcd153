// Stand-in for the app's backend (test code): §N addresses (businessAddress/*), §O invoice headers
// (business/bill/*), business/update (profile picture / contact).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

final class MeApi {
    private MeApi() {
    }

    static final String[] ADDRESS = {"name", "tel", "province", "city", "county", "addressDetail", "areaCode",
            "provinceCode", "cityCode", "countyCode", "postalCode"};
    static final String[] BILL = {"taxpayerName", "taxpayerCode", "address", "mobile", "bankName", "bankAccoun"};

    static void register(BackendServer s) {
        s.on("businessAddress/queryList", q -> q.page(new ArrayList<>(q.me().addresses)));
        s.on("businessAddress/add", q -> {
            State.Biz me = q.me();
            JsonObject a = J.o("id", q.st.nextId(), "isDefault", false);
            for (String k : ADDRESS) a.addProperty(k, "");
            fillAddress(q, a);
            me.addresses.add(a);
            setDefault(me, a, q.b("isDefault") || me.addresses.size() == 1);
            return J.o("id", a.get("id"));
        });
        s.on("businessAddress/update", q -> {
            State.Biz me = q.me();
            JsonObject a = address(me, q.i("id"));
            fillAddress(q, a);
            if (q.p.has("isDefault")) setDefault(me, a, q.b("isDefault"));
            return J.o("id", a.get("id"));
        });
        s.on("businessAddress/deleted", q -> {
            State.Biz me = q.me();
            JsonObject a = address(me, q.i("id"));
            me.addresses.remove(a);
            if (J.b(a, "isDefault") && !me.addresses.isEmpty()) me.addresses.get(0).addProperty("isDefault", true);
            return new JsonObject();
        });

        s.on("business/bill/queryByBid", q -> q.page(new ArrayList<>(q.me().bills)));
        s.on("business/bill/add", q -> {
            State.Biz me = q.me();
            JsonObject b = J.o("id", q.st.nextId(), "bid", me.bid());
            fillBill(q, b);
            me.bills.add(b);
            return J.o("id", b.get("id"));
        });
        s.on("business/bill/update", q -> {
            JsonObject b = bill(q.me(), q.s("id"));
            fillBill(q, b);
            return J.o("id", b.get("id"));
        });
        s.on("business/bill/delete", q -> {
            State.Biz me = q.me();
            me.bills.remove(bill(me, q.s("id")));
            return new JsonObject();
        });
    }

    /** 结算页的默认地址（无则 id 0）。 */
    static JsonObject checkedAddress(State.Biz me) {
        for (JsonObject a : me.addresses) if (J.b(a, "isDefault")) return a.deepCopy();
        JsonObject none = J.o("id", 0);
        for (String k : ADDRESS) none.addProperty(k, "");
        return none;
    }

    static JsonObject address(State.Biz me, int id) {
        for (JsonObject a : me.addresses) if (J.i(a, "id") == id) return a;
        throw Req.fail("地址不存在");
    }

    private static void fillAddress(Req q, JsonObject a) {
        for (Map.Entry<String, JsonElement> e : q.p.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("isDefault") && e.getValue().isJsonPrimitive()) {
                a.add(e.getKey(), e.getValue());
            }
        }
        if (J.s(a, "name").trim().isEmpty()) throw Req.fail("请输入收货人");
        if (!J.s(a, "tel").trim().matches("\\d{7,13}")) throw Req.fail("请输入正确的联系电话");
        if (J.s(a, "province").trim().isEmpty()) throw Req.fail("请选择所在地区");
        if (J.s(a, "addressDetail").trim().isEmpty()) throw Req.fail("请输入详细地址");
    }

    private static void setDefault(State.Biz me, JsonObject a, boolean on) {
        if (on) for (JsonObject o : me.addresses) o.addProperty("isDefault", false);
        a.addProperty("isDefault", on);
    }

    private static JsonObject bill(State.Biz me, String id) {
        for (JsonObject b : me.bills) if (J.s(b, "id").equals(id)) return b;
        throw Req.fail("发票抬头不存在");
    }

    private static void fillBill(Req q, JsonObject b) {
        if (!q.has("taxpayerName")) throw Req.fail("请输入发票抬头");
        String code = q.s("taxpayerCode").trim();
        if (code.length() < 15 || code.length() > 20) throw Req.fail("请输入正确的纳税人识别号");
        for (String k : BILL) b.addProperty(k, q.s(k));
    }
}
