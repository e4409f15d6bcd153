// Stand-in for the app's backend (test code): the in-memory state of one server instance, seeded from
// /stubserver/seed.json (catalogue, content, pickup store, bank account, merchants).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class State {
    /** 一个商户及其私有数据。 */
    static final class Biz {
        final JsonObject info;
        final List<JsonObject> xhCart = new ArrayList<>();
        final List<JsonObject> ydCart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> bills = new ArrayList<>();
        final List<JsonObject> collects = new ArrayList<>();
        final List<JsonObject> footprints = new ArrayList<>();
        /** 现货“立即购买”选中的库存件（下次 checkout fastadd:true 用）。 */
        List<String> fastXh = new ArrayList<>();
        /** 预订“立即购买”的一行（下次 checkout fastadd:true 用）。 */
        JsonObject fastYd;

        Biz(JsonObject info) {
            this.info = info;
        }

        int bid() {
            return J.i(info, "bid");
        }
    }

    final String base;
    final JsonObject seed;
    final List<Biz> bizs = new ArrayList<>();
    final Map<String, Biz> tokens = new HashMap<>();
    /** 短信/邮件验证码：手机号或邮箱 -> 最近一次发送的码。 */
    final Map<String, String> codes = new HashMap<>();
    /** 图形验证码：手机号或邮箱 -> 文本。 */
    final Map<String, String> captchas = new HashMap<>();
    final List<JsonObject> goods = new ArrayList<>();
    /** 现货库存件：repertoryId -> 件（含 goodsId、sold）。 */
    final Map<String, JsonObject> pieces = new LinkedHashMap<>();
    /** 所有订单（现货/预订/借出/需求共用一个 id 空间）。 */
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> afters = new ArrayList<>();
    /** 需求单（demandList）。 */
    final List<JsonObject> demands = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    private int seq = 1000;

    State(String base) {
        this.base = base;
        this.seed = J.parse(readSeed().replace("${base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            JsonObject m = defaults(e.getAsJsonObject());
            bizs.add(new Biz(m));
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.add(g);
            for (JsonElement pe : J.arr(g, "pieces")) {
                JsonObject pc = pe.getAsJsonObject();
                pc.addProperty("goodsId", J.i(g, "id"));
                pc.addProperty("picUrl", J.s(g, "picUrl"));
                pc.addProperty("sold", false);
                pieces.put(J.s(pc, "repertoryId"), pc);
            }
        }
        for (Biz b : bizs) {
            for (JsonElement e : J.arr(b.info, "addresses")) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("id", nextId());
                b.addresses.add(a);
            }
            b.info.remove("addresses");
        }
    }

    private static String readSeed() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/seed.json not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 商户记录补齐登录、认证、等级读取的字段。 */
    JsonObject defaults(JsonObject m) {
        m.addProperty("bid", nextId());
        String[] keys = {"name", "contactName", "phone", "registCapital", "bankName", "bankAccount", "address",
                "provinceName", "provinceCode", "cityName", "cityCode", "countryName", "countryCode",
                "auditRemark", "pic", "mobile", "email", "account", "password"};
        for (String k : keys) {
            if (!m.has(k)) m.addProperty(k, "");
        }
        if (!m.has("certificate")) m.add("certificate", new JsonArray());
        if (!m.has("state")) m.addProperty("state", 0);
        if (!m.has("level")) m.addProperty("level", 1);
        if (!m.has("points")) m.addProperty("points", 0);
        if (!m.has("code")) m.addProperty("code", "HN" + J.i(m, "bid"));
        if (J.s(m, "mobile").isEmpty()) m.addProperty("mobile", J.s(m, "account"));
        return m;
    }

    synchronized int nextId() {
        return ++seq;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String sn() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + nextId();
    }

    Biz byAccount(String account) {
        for (Biz b : bizs) {
            if (J.s(b.info, "account").equals(account)) return b;
        }
        return null;
    }

    Biz byMobile(String mobile) {
        for (Biz b : bizs) {
            if (J.s(b.info, "account").equals(mobile) || J.s(b.info, "mobile").equals(mobile)) return b;
        }
        return null;
    }

    JsonObject goods(int id) {
        for (JsonObject g : goods) {
            if (J.i(g, "id") == id) return g;
        }
        return null;
    }

    JsonObject order(int id) {
        for (JsonObject o : orders) {
            if (J.i(o, "id") == id) return o;
        }
        return null;
    }

    JsonObject after(int id) {
        for (JsonObject a : afters) {
            if (J.i(a, "id") == id) return a;
        }
        return null;
    }

    /** 发一个 4 位数字码并打印。 */
    String newCode(String target, String what) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(target, code);
        System.out.println("[stubserver] " + what + " " + target + ": " + code);
        return code;
    }

    /** 校验并消费短信/邮件码（只认最近一次发送）。 */
    void useCode(String target, String code) {
        String want = codes.get(target);
        if (code == null || code.isEmpty()) throw Req.fail("请输入验证码");
        if (want == null || !want.equals(code.trim())) throw Req.fail("验证码错误或已失效");
        codes.remove(target);
    }

    /** 校验图形码（不消费：找回密码时同一图形码用两次）。 */
    void checkCaptcha(String target, String captcha) {
        String want = captchas.get(target);
        if (captcha == null || captcha.isEmpty()) throw Req.fail("请输入图形验证码");
        if (want == null || !want.equalsIgnoreCase(captcha.trim())) throw Req.fail("图形验证码错误");
    }
}
