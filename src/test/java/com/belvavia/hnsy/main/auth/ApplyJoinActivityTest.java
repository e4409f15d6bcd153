/*
 * Opens the join screen from login and registers a new mobile number with an image code and an SMS
 * code read from the server, then checks that logging in asks for certification data. Another test
 * lets the countdown run out, requests a second SMS and sends a code that is not the current one,
 * expecting a refusal. The last test opens the rule and privacy pages and checks that their
 * WebViews got the server's text. requestSmsCode also works on the ForgetPwd screen, which has the
 * same view ids.
 */
package com.belvavia.hnsy.main.auth;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.PrivacyPolicyActivity;
import com.belvavia.hnsy.main.RegisterRuleActivity;
import com.belvavia.hnsy.utils.SPUtils;

import org.junit.Test;

import java.time.Duration;

import stubserver.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: apply to join (ApplyJoinActivity, opened from LoginActivity) with image and SMS codes; rule and privacy pages. */
public class ApplyJoinActivityTest extends AppTest {

    /**
     * On a screen with phone_input_et / code_input_et / get_phone_code_btn (ApplyJoin, ForgetPwd): types the phone,
     * taps "get code" (shows the image code), types the image code, taps again and waits for the countdown.
     */
    static void requestSmsCode(Activity screen, BackendServer server, String mobile) {
        type(screen.findViewById(R.id.phone_input_et), mobile);
        // The first tap only brings up the image code; the SMS goes out on the second tap, after
        // the image code is typed.
        click(screen.findViewById(R.id.get_phone_code_btn));
        ImageView image = screen.findViewById(R.id.code_image_btn);
        waitUntil("image code", () -> image.getDrawable() != null);
        // lastCaptcha returns the image code the server issued for this mobile.
        type(screen.findViewById(R.id.code_input_et), server.lastCaptcha(mobile));
        click(screen.findViewById(R.id.get_phone_code_btn));
        // A disabled button means the SMS was sent and the countdown has started.
        waitUntil("SMS code sent", () -> !screen.findViewById(R.id.get_phone_code_btn).isEnabled());
    }

    private ApplyJoinActivity open() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.apply_join_btn));
        return next(login, ApplyJoinActivity.class);
    }

    private static void submit(ApplyJoinActivity join, String code) {
        type(join.findViewById(R.id.phone_code_input_et), code);
        type(join.findViewById(R.id.new_pwd_input_et1), "abc12345");
        type(join.findViewById(R.id.new_pwd_input_et2), "abc12345");
        click(join.findViewById(R.id.retrieve_btn));
    }

    @Test
    public void newMerchantRegistersAndIsAskedForItsData() {
        ApplyJoinActivity join = open();
        requestSmsCode(join, server, "13900000000");
        submit(join, server.lastCode("13900000000"));
        waitForToast("注册成功，请完善资料");
        assertTrue(join.isFinishing());
        // A token is saved at registration, so the new account is logged in before certification.
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        next(join, ApplyInfoActivity.class);

        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13900000000", "abc12345");
        waitUntil("new account's state 0", () -> "请先完善信息".equals(lastDialogMessage()));
    }

    @Test
    public void codeOfAnEarlierSmsIsRefused() {
        ApplyJoinActivity join = open();
        requestSmsCode(join, server, "13900000000");
        String stale = server.lastCode("13900000000");
        // Advances the main looper by 61 seconds, past the countdown, so the button is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(join.findViewById(R.id.get_phone_code_btn).isEnabled());
        // The image code is still typed in, so one tap sends the second SMS.
        click(join.findViewById(R.id.get_phone_code_btn));
        waitUntil("second SMS", () -> !join.findViewById(R.id.get_phone_code_btn).isEnabled());
        String fresh = server.lastCode("13900000000");
        // Sends the earlier code; if the server happened to issue the same code twice, the last
        // bit is flipped so it still differs from the current one, e.g. 123456 becomes 123457.
        submit(join, fresh.equals(stale) ? String.valueOf(Integer.parseInt(stale) ^ 1) : stale);
        waitForToast("验证码错误或已失效");
        assertFalse(join.isFinishing());
        assertNull(shadowOf(join).getNextStartedActivity());
    }

    @Test
    public void ruleAndPrivacyPagesShowTheServersText() {
        ApplyJoinActivity join = open();
        click(join.findViewById(R.id.to_s_btn));
        RegisterRuleActivity rule = next(join, RegisterRuleActivity.class);
        WebView ruleView = rule.findViewById(R.id.webView);
        // The pages load HTML through loadDataWithBaseURL, and the shadow's last call stays null
        // until the text arrives.
        waitUntil("rule", () -> shadowOf(ruleView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(ruleView).getLastLoadDataWithBaseURL().data.contains("商户入驻协议"));

        click(join.findViewById(R.id.tv_privacy_policy));
        PrivacyPolicyActivity privacy = next(join, PrivacyPolicyActivity.class);
        WebView privacyView = privacy.findViewById(R.id.webView);
        waitUntil("privacy", () -> shadowOf(privacyView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacyView).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
    }
}
