// Stand-in for the app's backend (test code): §D categories, goods lists with sort and filter, filter facets,
// goods detail (records a footprint), XH stock pieces, YD spec tree, collect toggle; §P collections
// and browse records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class GoodsApi {
    private GoodsApi() {
    }

    /** 筛选项（逗号分隔的多选值），与商品 spec 中同名字段比较。 */
    static final String[] FILTERS = {"masterType", "goldenColour", "mainShape", "mainClarity", "mainColour",
            "mainCut", "mainFluorescence", "mainPolishing", "mainSymmetry"};

    static void register(BackendServer s) {
        s.on("category/l1", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : categories(q.st, "YD")) list.add(J.o("label", J.s(c, "name"), "value", c.get("id")));
            return J.o("list", list);
        });
        s.on("category/list", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : categories(q.st, "XH")) list.add(J.o("id", c.get("id"), "name", J.s(c, "name")));
            return J.o("list", list);
        });
        // 两条路径都按请求里 condition 的全部条件查：筛选项留在 condition 里时，排序、分类、加载更多也带着它。
        s.on("goods/queryBySsvo", q -> q.page(query(q.st, q.obj("condition"))));
        s.on("condition/queryGoods", q -> q.page(query(q.st, q.obj("condition"))));
        s.on("search/specification", q -> J.o("list", q.st.seed.get("facets").deepCopy()));
        s.on("search/queryOrderTree", q -> J.o("list", q.st.seed.get("orderTree").deepCopy()));
        s.on("goods/findById", q -> {
            JsonObject g = goods(q.st, q.i("goodsId", -1));
            State.Biz me = q.token == null ? null : q.st.tokens.get(q.token);
            int collected = 0;
            if (me != null) {
                collected = collect(me, J.i(g, "id")) != null ? 1 : 0;
                JsonObject old = null;
                for (JsonObject f : me.footprints) if (J.i(f, "goodsId") == J.i(g, "id")) old = f;
                me.footprints.remove(old);
                JsonObject f = snapshot(g);
                f.addProperty("id", String.valueOf(q.st.nextId()));
                f.addProperty("goodsId", J.i(g, "id"));
                f.addProperty("addTime", q.st.now());
                me.footprints.add(0, f);
            }
            JsonObject vo = J.o("id", g.get("id"), "name", J.s(g, "name"), "brief", J.s(g, "brief"),
                    "picUrl", J.s(g, "picUrl"), "gallery", J.arr(g, "gallery").deepCopy(),
                    "retailPrice", J.d(g, "retailPrice"), "counterPrice", J.d(g, "counterPrice"),
                    "unit", J.s(g, "unit"), "count", stock(q.st, g), "goodsSn", J.s(g, "goodsSn"),
                    "categoryId", g.get("categoryId"), "categoryName", categoryName(q.st, J.i(g, "categoryId")),
                    "detail", J.s(g, "detail"));
            JsonArray products = new JsonArray();
            for (JsonElement e : J.arr(g, "products")) {
                JsonObject pr = e.getAsJsonObject().deepCopy();
                pr.addProperty("goodsId", J.i(g, "id"));
                products.add(pr);
            }
            return J.o("businessHasCollect", collected, "goodsResultVO", vo,
                    "goodsAttributes", J.arr(g, "attributes").deepCopy(), "goodsProducts", products);
        });
        s.on("condition/queryMessage", q -> {
            int gid = q.i("goodsId", -1);
            JsonArray list = new JsonArray();
            for (JsonObject pc : q.st.pieces.values()) {
                if (J.i(pc, "goodsId") == gid && !J.b(pc, "sold")) list.add(piece(pc));
            }
            return J.o("list", list, "total", list.size());
        });
        s.on("collect/addordelete", q -> {
            State.Biz me = q.me();
            JsonObject g = goods(q.st, q.i("valueId", -1));
            JsonObject c = collect(me, J.i(g, "id"));
            if (c != null) {
                me.collects.remove(c);
                return J.el(0);
            }
            c = snapshot(g);
            c.addProperty("id", q.st.nextId());
            c.addProperty("type", q.i("type"));
            c.addProperty("valueId", J.i(g, "id"));
            c.addProperty("addTime", q.st.now());
            me.collects.add(0, c);
            return J.el(1);
        });
        s.on("collect/list", q -> q.page(new ArrayList<>(q.me().collects)));
        s.on("collect/batchDelete", q -> {
            State.Biz me = q.me();
            Set<String> ids = new HashSet<>();
            JsonArray arr = q.arr("condition");
            if (arr.size() == 0) arr = q.arr("ids");
            for (JsonElement e : arr) ids.add(e.getAsString());
            if (ids.isEmpty()) throw Req.fail("请选择要删除的收藏");
            me.collects.removeIf(c -> ids.contains(J.s(c, "id")));
            return new JsonObject();
        });
        s.on("footprint/list", q -> q.page(new ArrayList<>(q.me().footprints)));
        s.on("footprint/delete", q -> {
            State.Biz me = q.me();
            if (!me.footprints.removeIf(f -> J.s(f, "id").equals(q.s("id")))) throw Req.fail("记录不存在");
            return new JsonObject();
        });
        s.on("footprint/deleteAll", q -> {
            q.me().footprints.clear();
            return new JsonObject();
        });
    }

    static List<JsonObject> categories(State st, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("categories")) {
            if (J.s(e.getAsJsonObject(), "kind").equals(kind)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String categoryName(State st, int id) {
        for (JsonElement e : st.seed.getAsJsonArray("categories")) {
            if (J.i(e.getAsJsonObject(), "id") == id) return J.s(e.getAsJsonObject(), "name");
        }
        return "";
    }

    static JsonObject goods(State st, int id) {
        JsonObject g = st.goods(id);
        if (g == null) throw Req.fail("商品不存在");
        return g;
    }

    /** 库存：现货为未售出的件数，预订为目录里的数量。 */
    static int stock(State st, JsonObject g) {
        if (!"XH".equals(J.s(g, "kind"))) return J.i(g, "stock");
        int n = 0;
        for (JsonObject pc : st.pieces.values()) if (J.i(pc, "goodsId") == J.i(g, "id") && !J.b(pc, "sold")) n++;
        return n;
    }

    /** 列表、收藏、足迹用的商品快照。 */
    static JsonObject snapshot(JsonObject g) {
        return J.o("picUrl", J.s(g, "picUrl"), "name", J.s(g, "name"), "brief", J.s(g, "brief"),
                "retailPrice", J.d(g, "retailPrice"));
    }

    /** 一件现货（库存件、购物车、订单行共用的字段）。 */
    static JsonObject piece(JsonObject pc) {
        JsonObject o = pc.deepCopy();
        o.remove("sold");
        if (!o.has("deputyInfoVOList")) o.add("deputyInfoVOList", new JsonArray());
        return o;
    }

    private static JsonObject collect(State.Biz me, int goodsId) {
        for (JsonObject c : me.collects) if (J.i(c, "valueId") == goodsId) return c;
        return null;
    }

    /** 按 condition 查商品：categoryId、name、筛选项与克拉/手寸区间；type 排序。 */
    static List<JsonObject> query(State st, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        String cat = J.s(c, "categoryId").trim();
        String name = J.s(c, "name").trim();
        for (JsonObject g : st.goods) {
            if (!cat.isEmpty() && !cat.equals("0") && J.i(g, "categoryId") != J.i(c, "categoryId")) continue;
            if (!name.isEmpty() && !(J.s(g, "name") + J.s(g, "brief") + J.s(g, "goodsSn")).contains(name)) continue;
            if (!matches(g, c)) continue;
            JsonObject row = J.o("id", g.get("id"), "picUrl", J.s(g, "picUrl"), "name", J.s(g, "name"),
                    "brief", J.s(g, "brief"), "retailPrice", J.d(g, "retailPrice"),
                    "counterPrice", J.d(g, "counterPrice"), "number", stock(st, g), "goodsSn", J.s(g, "goodsSn"),
                    "categoryId", g.get("categoryId"), "kind", J.s(g, "kind"));
            row.addProperty("sales", J.i(g, "sales"));
            row.addProperty("addTime", J.s(g, "addTime"));
            out.add(row);
        }
        int type = J.i(c, "type");
        Comparator<JsonObject> cmp = null;
        if (type == 1) cmp = Comparator.comparing((JsonObject o) -> J.s(o, "addTime")).reversed();
        if (type == 2) cmp = Comparator.comparingInt((JsonObject o) -> J.i(o, "sales")).reversed();
        if (type == 3) cmp = Comparator.comparingDouble((JsonObject o) -> J.d(o, "retailPrice"));
        if (type == 4) cmp = Comparator.comparingDouble((JsonObject o) -> -J.d(o, "retailPrice"));
        if (cmp != null) Collections.sort(out, cmp);
        for (JsonObject o : out) {
            o.remove("sales");
            o.remove("addTime");
        }
        return out;
    }

    private static boolean matches(JsonObject g, JsonObject c) {
        JsonObject spec = J.obj(g, "spec");
        for (String k : FILTERS) {
            String want = J.s(c, k).trim();
            if (want.isEmpty()) continue;
            if (!Arrays.asList(want.split(",")).contains(J.s(spec, k))) return false;
        }
        double carat = J.d(spec, "mainCarat"), measure = J.d(spec, "measure");
        if (!inRange(carat, J.s(c, "minCarat"), J.s(c, "maxCarat"))) return false;
        return inRange(measure, J.s(c, "minMeasure"), J.s(c, "maxMeasure"));
    }

    private static boolean inRange(double v, String min, String max) {
        try {
            if (!min.trim().isEmpty() && v < Double.parseDouble(min.trim())) return false;
            if (!max.trim().isEmpty() && v > Double.parseDouble(max.trim())) return false;
        } catch (NumberFormatException e) {
            return true;
        }
        return true;
    }
}
