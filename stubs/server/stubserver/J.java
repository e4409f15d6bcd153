// Stand-in for the app's backend (test code): small helpers for building and reading Gson trees.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class J {
    private J() {
    }

    /** 由 key, value, key, value... 组成对象；value 为 null 时写 JSON null。 */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(el(it));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonElement parse(String s) {
        return new JsonParser().parse(s);
    }

    /** 字符串值（数字/布尔转文本）；缺省或 null 时为 def。 */
    static String s(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String s(JsonObject o, String k) {
        return s(o, k, "");
    }

    static int i(JsonObject o, String k, int def) {
        String v = s(o, k, null);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k) {
        return i(o, k, 0);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k, null);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k, "false");
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        return new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** 金额保留两位小数（数值）。 */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
