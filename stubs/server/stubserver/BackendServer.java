// Stand-in for the merchant app's own backend (test code): a small HTTP server on the
// JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port, state in memory per instance.
// Serves web/<path> (params from the query string and/or a JSON body, token in header "token"),
// web/verify/verifyCode (captcha PNG), web/storage/upload (multipart part "file") and files/<name>.
// Answers {"errno":200,"errmsg":"成功","data":...} or {"errno":<other>,"errmsg":"<中文>"}.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    /** 一个接口的处理：由请求与状态算出 data（出错抛 Req.ApiError）。 */
    interface Handler {
        JsonElement handle(Req q);
    }

    private final HttpServer http;
    final State st;
    private final Map<String, Handler> routes = new HashMap<>();
    /** 图形验证码：手机号或邮箱 -> 生成它的那次请求的 timeSp。 */
    private final Map<String, String> captchaStamps = new HashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.st = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AccountApi.register(this);
        ContentApi.register(this);
        GoodsApi.register(this);
        MeApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        AfterSaleApi.register(this);
        http.createContext("/", this::serve);
    }

    public static BackendServer start() {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer s = new BackendServer(h);
            h.start();
            System.out.println("[stubserver] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return st.base;
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- 供测试读取 ----

    /** 最近一次发给该手机号/邮箱、尚未用掉的短信/邮件码（没有则 null）。 */
    public String lastCode(String mobileOrEmail) {
        synchronized (st) {
            return st.codes.get(mobileOrEmail);
        }
    }

    /** 该手机号/邮箱当前的图形验证码；还没取过图片时现在生成一个。 */
    public String lastCaptcha(String mobileOrEmail) {
        synchronized (st) {
            String c = st.captchas.get(mobileOrEmail);
            if (c == null) {
                c = String.format("%04d", st.random.nextInt(10000));
                st.captchas.put(mobileOrEmail, c);
            }
            return c;
        }
    }

    /** 最近一张订单（任一类）的 id；没有则 -1。 */
    public int lastOrderId() {
        synchronized (st) {
            return st.orders.isEmpty() ? -1 : J.i(st.orders.get(0), "id");
        }
    }

    /** 最近一张售后单的 id；没有则 -1。 */
    public int lastAfterSaleId() {
        synchronized (st) {
            return st.afters.isEmpty() ? -1 : J.i(st.afters.get(0), "id");
        }
    }

    /** 最近一张需求单（demandList）的 id；没有则 -1。 */
    public int lastDemandId() {
        synchronized (st) {
            return st.demands.isEmpty() ? -1 : J.i(st.demands.get(0), "id");
        }
    }

    /** 最近一条意见反馈（JSON 文本）；没有则 null。 */
    public String lastFeedback() {
        synchronized (st) {
            return st.feedbacks.isEmpty() ? null : st.feedbacks.get(st.feedbacks.size() - 1).toString();
        }
    }

    /** 订单当前的状态文字（如“待付款”“待发货”）。 */
    public String orderStatusText(int orderId) {
        synchronized (st) {
            JsonObject o = st.order(orderId);
            return o == null ? null : OrderApi.text(o);
        }
    }

    // ---- 供应商（后台）的操作 ----

    /** 给预订/需求订单报价（总价），订单进入“待确认报价/待付订金”。 */
    public void quoteOrder(int orderId, double totalPrice) {
        synchronized (st) {
            OrderApi.quote(st, orderId, totalPrice);
        }
    }

    /** 预订/需求订单生产完成，进入“待付尾款”。 */
    public void requestBalance(int orderId) {
        synchronized (st) {
            OrderApi.requestBalance(st, orderId);
        }
    }

    /** 订单发货（快递单给出运单号；自提订单变为待提货）。 */
    public void shipOrder(int orderId) {
        synchronized (st) {
            OrderApi.ship(st, orderId);
        }
    }

    /** 审核需求单（demandList）：通过或驳回。 */
    public void reviewDemand(int demandId, boolean pass, String comment) {
        synchronized (st) {
            OrderApi.reviewDemand(st, demandId, pass, comment);
        }
    }

    /** 同意售后申请（仅退款直接完成；换货/返修/退货/借出退还/押金退还进入待寄回）；price 为需补的差价或维修费（0 为无）。 */
    public void approveAfterSale(int afterId, double price) {
        synchronized (st) {
            AfterSaleApi.approve(st, afterId, price);
        }
    }

    /** 拒绝售后申请。 */
    public void rejectAfterSale(int afterId, String remark) {
        synchronized (st) {
            AfterSaleApi.reject(st, afterId, remark);
        }
    }

    /** 收到寄回的货并寄出换货/修好的货（或退货退款完成）。 */
    public void receiveAfterSaleGoods(int afterId) {
        synchronized (st) {
            AfterSaleApi.receive(st, afterId);
        }
    }

    /** 发布一条公告（商户端 terminal 3），排在已有公告之后。 */
    public void publishNotice(String title, String content) {
        synchronized (st) {
            st.seed.getAsJsonArray("notices").add(J.o("id", st.nextId(), "terminal", 3, "title", title,
                    "content", content));
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            if (!path.startsWith("/web/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String sub = path.substring(5);
            while (sub.endsWith("/")) sub = sub.substring(0, sub.length() - 1);
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject p = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (ctype != null && ctype.toLowerCase().startsWith("multipart/")) {
                body = Multipart.part(body, ctype, "file", p);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : J.parse(text).getAsJsonObject().entrySet()) {
                        p.add(e.getKey(), e.getValue());
                    }
                } else {
                    parseForm(text, p);
                }
            }
            if (sub.equals("verify/verifyCode")) {
                String key = p.has("email") ? J.s(p, "email") : J.s(p, "mobile");
                String c;
                String stamp = J.s(p, "timeSp");
                synchronized (st) {
                    // 同一张图（同一 timeSp：Glide 的缩略图与原图各取一次）答同一个码
                    c = st.captchas.get(key);
                    if (c == null || stamp.isEmpty() || !stamp.equals(captchaStamps.get(key))) {
                        c = String.format("%04d", st.random.nextInt(10000));
                        st.captchas.put(key, c);
                        captchaStamps.put(key, stamp);
                    }
                }
                System.out.println("[stubserver] captcha " + key + ": " + c);
                send(ex, 200, "image/png", Png.digits(c));
                return;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = J.s(p, "token", null);
            System.out.println("[stubserver] " + ex.getRequestMethod() + " " + sub + " "
                    + (sub.equals("storage/upload") ? "" : p.toString()));
            Req q = new Req(st, p, token);
            JsonObject ans;
            try {
                JsonElement data;
                synchronized (st) {
                    if (sub.equals("storage/upload")) {
                        data = upload(q, body);
                    } else {
                        Handler h = routes.get(sub);
                        if (h == null) throw new Req.ApiError(404, "接口不存在：" + sub);
                        data = h.handle(q);
                    }
                }
                ans = J.o("errno", 200, "errmsg", q.msg, "data", data);
            } catch (Req.ApiError e) {
                ans = J.o("errno", e.errno, "errmsg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                ans = J.o("errno", 500, "errmsg", "服务器错误：" + e);
            }
            send(ex, 200, "application/json;charset=utf-8", ans.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 上传：保存字节，答 {url}。 */
    private JsonElement upload(Req q, byte[] bytes) {
        if (bytes == null) throw Req.fail("请选择文件");
        String fn = J.s(q.p, "filename", "file.jpg");
        int dot = fn.lastIndexOf('.');
        String ext = dot >= 0 ? fn.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : ".jpg";
        String name = "u" + st.nextId() + ext;
        st.files.put(name, bytes);
        return J.o("url", st.base + "files/" + name, "name", fn);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (st) {
            b = st.files.get(name);
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream";
        if (b == null && (lower.endsWith(".png") || lower.endsWith(".jpg"))) {
            b = Png.solid(name, 120, 120);  // 目录里的图片：按名字生成的占位图
            type = "image/png";
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, b);
        }
    }

    private static void parseForm(String raw, JsonObject p) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                p.addProperty(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
