// Stand-in for the app's backend (test code): §A log-in, registration, codes, passwords; §B merchant profile,
// certification, level; business/orderCount.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class AccountApi {
    private AccountApi() {
    }

    /** 认证资料的字段（businessInfo/queryBusinessInfo 答、updateById 收）。 */
    static final String[] PROFILE = {"name", "registCapital", "contactName", "phone", "account", "bankName",
            "bankAccount", "provinceName", "provinceCode", "cityName", "cityCode", "countryName", "countryCode",
            "address"};

    static void register(BackendServer s) {
        s.on("login/login", q -> {
            String account = q.s("account").trim();
            State.Biz b = q.st.byAccount(account);
            if (b == null) b = q.st.byMobile(account);
            if (account.isEmpty() || b == null || !J.s(b.info, "password").equals(q.s("password"))) {
                throw Req.fail("账号或密码错误");
            }
            return loginAnswer(q.st, b);
        });
        s.on("code/loginCaptcha", q -> {
            String mobile = mobile(q);
            if (q.has("captcha")) q.st.checkCaptcha(mobile, q.s("captcha"));
            if (q.st.byMobile(mobile) == null) throw Req.fail("该手机号未注册");
            q.st.newCode(mobile, "短信验证码(登录)");
            return new JsonObject();
        });
        s.on("login/mlogin", q -> {
            String mobile = mobile(q);
            State.Biz b = q.st.byMobile(mobile);
            if (b == null) throw Req.fail("该手机号未注册");
            q.st.useCode(mobile, q.has("code") ? q.s("code") : q.s("codes"));
            return loginAnswer(q.st, b);
        });
        s.on("code/captcha", q -> {
            if (q.has("email")) {
                State.Biz me = q.me();
                String email = q.s("email").trim();
                if (!email.contains("@")) throw Req.fail("邮箱格式不正确");
                for (State.Biz o : q.st.bizs) {
                    if (o != me && J.s(o.info, "email").equalsIgnoreCase(email)) throw Req.fail("该邮箱已被绑定");
                }
                q.st.newCode(email, "邮件验证码");
                return new JsonObject();
            }
            String mobile = mobile(q);
            q.st.checkCaptcha(mobile, q.s("captcha"));
            if (q.i("type") == 1 && q.st.byMobile(mobile) != null) throw Req.fail("该手机号已注册");
            if (q.i("type") == 2 && q.st.byMobile(mobile) != null) throw Req.fail("该手机号已被绑定");
            q.st.newCode(mobile, "短信验证码");
            return new JsonObject();
        });
        s.on("register/registerBusiness", q -> {
            String account = q.s("account").trim();
            if (!account.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
            checkPassword(q.s("password"));
            if (q.st.byMobile(account) != null) throw Req.fail("该手机号已注册");
            q.st.useCode(account, q.s("code"));
            JsonObject m = J.o("account", account, "password", q.s("password"), "state", 0, "phone", account,
                    "type", q.i("type", 1), "businessType", q.i("businessType", 2));
            State.Biz b = new State.Biz(q.st.defaults(m));
            q.st.bizs.add(b);
            return J.o("token", token(q.st, b));
        });
        s.on("register/rule", q -> J.o("content", J.s(q.st.seed, "registerRule")));
        s.on("register/privacyPolicy", q -> J.o("content", J.s(q.st.seed, "privacyPolicy")));
        s.on("code/ResetPassword", AccountApi::sendResetCode);
        s.on("code/captchaReset", AccountApi::sendResetCode);
        s.on("manage/resetPassword", q -> resetPassword(q, false));
        s.on("manage/resetMobilePassword", q -> resetPassword(q, true));
        s.on("manage/resetPhone", q -> {
            State.Biz me = q.me();
            if (q.i("types", 1) == 2) {
                String email = q.s("email").trim();
                if (email.isEmpty()) throw Req.fail("请输入邮箱");
                q.st.useCode(email, q.s("codes"));
                me.info.addProperty("email", email);
            } else {
                String mobile = mobile(q);
                if (!J.s(me.info, "password").equals(q.s("password"))) throw Req.fail("登录密码错误");
                State.Biz other = q.st.byMobile(mobile);
                if (other != null && other != me) throw Req.fail("该手机号已被绑定");
                q.st.useCode(mobile, q.s("codes"));
                me.info.addProperty("mobile", mobile);
            }
            logout(q.st, me);
            return new JsonObject();
        });

        s.on("business/findById", q -> {
            JsonObject m = q.me().info;
            return J.o("bid", m.get("bid"), "account", J.s(m, "account"), "code", J.s(m, "code"),
                    "level", level(q.st, J.i(m, "points")), "state", J.i(m, "state"),
                    "auditRemark", J.s(m, "auditRemark"), "mobile", J.s(m, "mobile"), "email", J.s(m, "email"),
                    "name", J.s(m, "name"), "contactName", J.s(m, "contactName"), "phone", J.s(m, "phone"),
                    "pic", J.s(m, "pic"));
        });
        s.on("businessInfo/queryBusinessInfo", q -> {
            JsonObject m = q.me().info;
            JsonObject d = new JsonObject();
            for (String k : PROFILE) d.addProperty(k, J.s(m, k));
            d.add("certificate", J.arr(m, "certificate").deepCopy());
            d.add("bid", m.get("bid"));
            return d;
        });
        s.on("businessInfo/updateById", q -> {
            JsonObject m = q.me().info;
            if (!q.has("name")) throw Req.fail("请输入商户名称");
            if (!q.has("contactName")) throw Req.fail("请输入联系人");
            if (!q.has("phone")) throw Req.fail("请输入联系电话");
            if (!q.has("registCapital")) throw Req.fail("请输入注册资本");
            for (String k : PROFILE) {
                if (!k.equals("account") && q.p.has(k)) m.addProperty(k, q.s(k));
            }
            if (q.p.has("certificate")) m.add("certificate", q.arr("certificate").deepCopy());
            m.addProperty("state", 1);
            m.addProperty("auditRemark", "");
            return new JsonObject();
        });
        s.on("business/level/queryLevel", q -> {
            int points = J.i(q.me().info, "points");
            JsonArray th = q.st.seed.getAsJsonArray("levelPoints");
            int level = level(q.st, points);
            int cur = th.get(level - 1).getAsInt();
            boolean top = level >= th.size();
            int next = top ? cur : th.get(level).getAsInt();
            return J.o("applyPoints", cur, "currentPoints", points, "points", points, "level", level,
                    "maxIntegral", top ? Math.max(points, 1) : next, "shortPoints", top ? 0 : next - points);
        });
        s.on("issue/member", q -> q.st.seed.getAsJsonObject("memberRule").deepCopy());
        s.on("business/orderCount", q -> {
            int bid = q.me().bid();
            int[] n = new int[5];
            for (JsonObject o : q.st.orders) {
                if (J.i(o, "bid") == bid && !J.b(o, "deleted") && OrderApi.unfinished(o)) n[J.i(o, "orderType")]++;
            }
            return J.o("xh", n[1], "yd", n[2], "jc", n[3], "xq", n[4]);
        });
    }

    static int level(State st, int points) {
        JsonArray th = st.seed.getAsJsonArray("levelPoints");
        int level = 1;
        for (int k = 0; k < th.size(); k++) {
            if (points >= th.get(k).getAsInt()) level = k + 1;
        }
        return level;
    }

    private static JsonElement loginAnswer(State st, State.Biz b) {
        JsonObject m = b.info;
        JsonObject info = J.o("bid", m.get("bid"), "pic", J.s(m, "pic"), "contactName", J.s(m, "contactName"),
                "phone", J.s(m, "phone"), "name", J.s(m, "name"), "account", J.s(m, "account"),
                "code", J.s(m, "code"));
        return J.o("token", token(st, b), "state", J.i(m, "state"), "businessInfo", info);
    }

    private static String token(State st, State.Biz b) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, b);
        return t;
    }

    /** 令该商户的所有 token 失效（改密、换绑后须重新登录）。 */
    private static void logout(State st, State.Biz b) {
        for (Iterator<Map.Entry<String, State.Biz>> it = st.tokens.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == b) it.remove();
        }
    }

    private static String mobile(Req q) {
        String m = (q.has("mobile") ? q.s("mobile") : q.s("account")).trim();
        if (!m.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
        return m;
    }

    private static void checkPassword(String pwd) {
        if (pwd == null || !pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}")) {
            throw Req.fail("密码须为8~16位字母和数字组合");
        }
    }

    private static JsonElement sendResetCode(Req q) {
        String mobile = mobile(q);
        q.st.checkCaptcha(mobile, q.s("captcha"));
        if (q.st.byMobile(mobile) == null) throw Req.fail("该手机号未注册");
        q.st.newCode(mobile, "短信验证码(重置密码)");
        return new JsonObject();
    }

    private static JsonElement resetPassword(Req q, boolean loggedIn) {
        String mobile = mobile(q);
        State.Biz b = q.st.byMobile(mobile);
        if (b == null) throw Req.fail("该手机号未注册");
        if (loggedIn && q.token != null && q.st.tokens.get(q.token) != null && q.st.tokens.get(q.token) != b) {
            throw Req.fail("手机号与当前账号不符");
        }
        if (q.has("captcha")) q.st.checkCaptcha(mobile, q.s("captcha"));
        if (!q.s("newPassword1").equals(q.s("newPassword2"))) throw Req.fail("两次输入的密码不一致");
        checkPassword(q.s("newPassword1"));
        q.st.useCode(mobile, q.s("codes"));
        b.info.addProperty("password", q.s("newPassword1"));
        logout(q.st, b);
        return new JsonObject();
    }
}
