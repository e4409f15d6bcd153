// Stand-in for the app's backend (test code): §C home, brand, about, notices, classroom topics, FAQ, member and
// free-exchange rules, feedback.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ContentApi {
    private ContentApi() {
    }

    static void register(BackendServer s) {
        s.on("home/index", q -> q.st.seed.getAsJsonObject("home").deepCopy());
        s.on("home/brand", q -> q.st.seed.get("brand").deepCopy());
        s.on("home/mallConfig", q -> q.st.seed.getAsJsonObject("mallConfig").deepCopy());
        s.on("notice/queryList", q -> {
            int terminal = J.i(q.obj("condition"), "terminal", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (terminal == 0 || J.i(n, "terminal") == terminal) all.add(brief(n));
            }
            return q.page(all);
        });
        s.on("notice/queryById", q -> find(q, "notices"));
        s.on("topic/getByList", q -> {
            int type = J.i(q.obj("condition"), "type", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                if (type == 0 || J.i(t, "type") == type) all.add(brief(t));
            }
            return q.page(all);
        });
        s.on("topic/detail", q -> find(q, "topics"));
        s.on("issue/list", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("issues")) all.add(e.getAsJsonObject().deepCopy());
            return q.page(all);
        });
        s.on("issue/exchange", q -> q.st.seed.getAsJsonObject("exchangeRule").deepCopy());
        s.on("feedback/submit", q -> {
            State.Biz me = q.me();
            if (!q.has("content")) throw Req.fail("请输入反馈内容");
            q.st.feedbacks.add(J.o("id", q.st.nextId(), "bid", me.bid(), "content", q.s("content"),
                    "mobile", q.s("mobile"), "hasPicture", q.b("hasPicture"), "picUrls", q.arr("picUrls").deepCopy(),
                    "addTime", q.st.now()));
            return new JsonObject();
        });
    }

    private static JsonObject brief(JsonObject n) {
        JsonObject c = n.deepCopy();
        c.remove("content");
        return c;
    }

    private static JsonElement find(Req q, String what) {
        for (JsonElement e : q.st.seed.getAsJsonArray(what)) {
            if (J.s(e.getAsJsonObject(), "id").equals(q.s("id"))) return e.deepCopy();
        }
        throw Req.fail("内容不存在");
    }
}
