/*
 * Tests SMS log-in from LoginActivity. showImageCode enters the number and taps the code button,
 * which first reveals an image code. logInByPhone types the captcha the server recorded and taps
 * again to send the SMS. It then types the recorded SMS code and logs in. The tests cover the
 * approved account, the four unapproved states with the same messages and next screens as password
 * log-in, and a wrong image code that sends no SMS and loads a new image.
 */
package com.belvavia.hnsy.main.auth;

import android.widget.ImageView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: log in with phone, image code and SMS code (PhoneLoginActivity, opened from LoginActivity). */
public class PhoneLoginActivityTest extends AppTest {

    private PhoneLoginActivity open() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.phone_login_btn));
        return next(login, PhoneLoginActivity.class);
    }

    /** Types the phone, taps "get code" to show the image code, and waits until the image has come. */
    private static void showImageCode(PhoneLoginActivity phone, String mobile) {
        type(phone.findViewById(R.id.account_input), mobile);
        // The first tap only brings up the image code; no SMS is sent until that code is typed and
        // the same button is tapped again.
        click(phone.findViewById(R.id.forget_pwd_btn));
        ImageView image = phone.findViewById(R.id.image_code_btn);
        waitUntil("image code", () -> image.getDrawable() != null);
    }

    /** Image code, SMS code, log-in; returns the screen. */
    private PhoneLoginActivity logInByPhone(String mobile) {
        PhoneLoginActivity phone = open();
        showImageCode(phone, mobile);
        type(phone.findViewById(R.id.image_code_input), server.lastCaptcha(mobile));
        // Second tap of the same button, now with the captcha filled in, requests the SMS code.
        click(phone.findViewById(R.id.forget_pwd_btn));
        // The button is disabled once the SMS has been sent, which signals that server.lastCode
        // now holds the code to type.
        waitUntil("SMS code sent", () -> !phone.findViewById(R.id.forget_pwd_btn).isEnabled());
        type(phone.findViewById(R.id.pwd_input), server.lastCode(mobile));
        click(phone.findViewById(R.id.login_btn));
        return phone;
    }

    @Test
    public void approvedMerchantLogsInWithSmsCode() {
        PhoneLoginActivity phone = logInByPhone("13800000000");
        waitUntil("log-in", phone::isFinishing);
        next(phone, MainActivity.class);
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("13800000000", SPUtils.getInstance().getString("user_account"));
    }

    @Test
    public void eachUnapprovedStateHasItsOwnAnswer() {
        PhoneLoginActivity phone = logInByPhone("13800000001");
        waitUntil("state 0", () -> "请先完善信息".equals(lastDialogMessage()));
        next(phone, ApplyInfoActivity.class);

        // The returned screen is not kept because state 1 only shows a dialog and starts no next
        // screen.
        logInByPhone("13800000002");
        waitUntil("state 1", () -> "资料审核中".equals(lastDialogMessage()));
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());

        phone = logInByPhone("13800000003");
        waitUntil("state 2", () -> "资料审核失败，请重新上传".equals(lastDialogMessage()));
        next(phone, AuthInfoActivity.class);

        phone = logInByPhone("13800000004");
        waitUntil("state 4", () -> "账号已禁用".equals(lastDialogMessage()));
        assertFalse(phone.isFinishing());
    }

    @Test
    public void wrongImageCodeSendsNoSmsAndShowsANewImage() {
        PhoneLoginActivity phone = open();
        showImageCode(phone, "13800000000");
        String shown = server.lastCaptcha("13800000000");
        ImageView image = phone.findViewById(R.id.image_code_btn);
        // Clearing the drawable lets the last wait tell a newly loaded image apart from the first
        // one.
        image.setImageDrawable(null);
        // Picks a code that cannot match the captcha shown: 1111 if the captcha is 0000, otherwise
        // 0000.
        type(phone.findViewById(R.id.image_code_input), shown.equals("0000") ? "1111" : "0000");
        click(phone.findViewById(R.id.forget_pwd_btn));
        waitForToast("图形验证码错误");
        // No SMS code is recorded for the number, which shows that the request was never sent.
        assertNull(server.lastCode("13800000000"));
        waitUntil("new image", () -> image.getDrawable() != null);
    }
}
