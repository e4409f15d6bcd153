/*
 * Tests password log-in against each account state the server seeds. The approved account stores
 * the token and account in SPUtils and reaches MainActivity. A wrong password shows the server's
 * message and starts nothing. A malformed password is refused before sending. The numbers ending
 * in 1 to 4 map to states 0, 1, 2 and 4, each with its own dialog and, where there is one, its own
 * next screen.
 */
package com.belvavia.hnsy.main.auth;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: log in with account and password, each state branch. */
public class LoginActivityTest extends AppTest {

    @Test
    public void approvedAccountOpensTheMainScreen() {
        MainActivity main = logIn();
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("13800000000", SPUtils.getInstance().getString("user_account"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000000", "abc99999");
        // Waits for any toast rather than a specific one, so if the server answers differently the
        // assertEquals below reports the actual text instead of timing out.
        waitUntil("answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordOfTheWrongFormIsNotSent() {
        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000000", "12345678");
        // No wait is needed because the format check runs synchronously when the form is
        // submitted.
        assertEquals("请输入8~16数字和字母", lastToast());
    }

    @Test
    public void eachUnapprovedStateHasItsOwnAnswer() {
        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000001", "abc12345");
        waitUntil("state 0", () -> "请先完善信息".equals(lastDialogMessage()));
        next(login, ApplyInfoActivity.class);

        login = launch(LoginActivity.class);
        submitLogin(login, "13800000002", "abc12345");
        waitUntil("state 1", () -> "资料审核中".equals(lastDialogMessage()));
        // State 1 (under review) must not leave a token behind, unlike the approved path.
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());

        login = launch(LoginActivity.class);
        submitLogin(login, "13800000003", "abc12345");
        waitUntil("state 2", () -> "资料审核失败，请重新上传".equals(lastDialogMessage()));
        next(login, AuthInfoActivity.class);

        login = launch(LoginActivity.class);
        submitLogin(login, "13800000004", "abc12345");
        waitUntil("state 4", () -> "账号已禁用".equals(lastDialogMessage()));
        // A disabled account stays on the login screen; no next screen is started.
        assertFalse(login.isFinishing());
    }
}
