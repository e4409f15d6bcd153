// Stand-in for the app's backend (test code): one request — its parameters (query string and JSON body merged),
// the caller's token, and helpers for reading them and paging answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Req {
    /** 业务错误：errno 与中文 errmsg。 */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int errno;

        ApiError(int errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    final State st;
    final JsonObject p;
    final String token;
    /** 成功时的 errmsg（有的界面在成功时也弹出 errmsg）。 */
    String msg = "成功";

    Req(State st, JsonObject p, String token) {
        this.st = st;
        this.p = p;
        this.token = token;
    }

    static ApiError fail(String msg) {
        return new ApiError(500, msg);
    }

    /** 当前商户（按 token）；未登录时 501 请登录。 */
    State.Biz me() {
        State.Biz b = token == null ? null : st.tokens.get(token);
        if (b == null) throw new ApiError(501, "请登录");
        if (J.i(b.info, "state") == 4) throw new ApiError(501, "账号已禁用");
        return b;
    }

    boolean has(String k) {
        return !s(k).trim().isEmpty();
    }

    String s(String k) {
        return J.s(p, k);
    }

    int i(String k) {
        return J.i(p, k, 0);
    }

    int i(String k, int def) {
        return J.i(p, k, def);
    }

    boolean b(String k) {
        return J.b(p, k);
    }

    /** 对象参数：JSON 体里的对象，或查询串里的 JSON 文本。 */
    JsonObject obj(String k) {
        JsonElement e = p.get(k);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            e = J.parse(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** 数组参数：JSON 数组、JSON 文本或逗号分隔文本。 */
    JsonArray arr(String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        String v = e.getAsString().trim();
        if (v.startsWith("[")) return J.parse(v).getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String part : v.split(",")) {
            if (!part.trim().isEmpty()) a.add(part.trim());
        }
        return a;
    }

    /** 分页：page 与 size 或 limit；答 total/pages/page/size/limit/list。 */
    JsonObject page(List<JsonObject> all) {
        int page = Math.max(1, i("page", 1));
        int size = i("size", i("limit", 10));
        if (size <= 0) size = 10;
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < all.size() && k < page * size; k++) {
            list.add(all.get(k));
        }
        int total = all.size();
        return J.o("total", total, "pages", (total + size - 1) / size, "page", page, "size", size,
                "limit", size, "list", list);
    }
}
