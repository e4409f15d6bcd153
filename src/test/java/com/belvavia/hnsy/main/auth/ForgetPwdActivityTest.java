/*
 * Covers password reset. openWithCode walks from the login screen to the reset screen and requests
 * an SMS code for the seeded number. submit fills the code and both password fields, then taps
 * retrieve. One test resets the password and logs in again to prove that only the new password
 * works. The other sends a weak password, a mismatch and a wrong code, then proves the old
 * password still logs in.
 */
package com.belvavia.hnsy.main.auth;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: reset a forgotten password (ForgetPwdActivity, opened from LoginActivity). */
public class ForgetPwdActivityTest extends AppTest {

    /**
     * The code request must come before submit, because the tests read the code the server
     * recorded for this number through server.lastCode.
     */
    private ForgetPwdActivity openWithCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.forget_pwd_btn));
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        ApplyJoinActivityTest.requestSmsCode(forget, server, "13800000000");
        return forget;
    }

    private static void submit(ForgetPwdActivity forget, String code, String pwd1, String pwd2) {
        type(forget.findViewById(R.id.phone_code_input_et), code);
        type(forget.findViewById(R.id.new_pwd_input_et1), pwd1);
        type(forget.findViewById(R.id.new_pwd_input_et2), pwd2);
        click(forget.findViewById(R.id.retrieve_btn));
    }

    @Test
    public void newPasswordLogsInAndTheOldOneDoesNot() {
        ForgetPwdActivity forget = openWithCode();
        submit(forget, server.lastCode("13800000000"), "xyz98765", "xyz98765");
        waitForToast("密码已找回，请登录");
        assertTrue(forget.isFinishing());

        LoginActivity login = launch(LoginActivity.class);
        // The old password abc12345 is tried first on the same screen and must now be refused
        // before the new one succeeds.
        submitLogin(login, "13800000000", "abc12345");
        waitForToast("账号或密码错误");
        submitLogin(login, "13800000000", "xyz98765");
        waitUntil("log-in", login::isFinishing);
    }

    @Test
    public void badPasswordsAndAWrongCodeChangeNothing() {
        ForgetPwdActivity forget = openWithCode();
        String code = server.lastCode("13800000000");
        submit(forget, code, "12345678", "12345678");
        // The all-digit password fails the letters-and-digits rule on the device, so the dialog is
        // read at once, with no wait for the server.
        assertEquals("请输入8~16数字和字母", lastDialogMessage());
        submit(forget, code, "xyz98765", "xyz98766");
        // A mismatch is also caught before any request, hence lastToast with no wait.
        assertEquals("请输入密码一致", lastToast());
        // Picks a code that cannot match: 1111 if the real code is 0000, otherwise 0000, so the
        // server must reject it.
        submit(forget, code.equals("0000") ? "1111" : "0000", "xyz98765", "xyz98765");
        waitForToast("验证码错误或已失效");
        // After a rejected code the screen stays open, unlike the success path above, which
        // finishes it.
        assertFalse(forget.isFinishing());

        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000000", "abc12345");
        waitUntil("log-in with the old password", login::isFinishing);
    }
}
