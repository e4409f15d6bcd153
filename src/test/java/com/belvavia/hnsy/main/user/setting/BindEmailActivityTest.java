/*
 * Binds an e-mail address through the settings using the code the test server sent to it. The test
 * then logs in again and checks that the account record holds the address.
 */
package com.belvavia.hnsy.main.user.setting;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.main.user.MeTest;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: bind an e-mail address with the code sent to it. */
public class BindEmailActivityTest extends MeTest {

    @Test
    public void bindAnEmail() throws Exception {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_yxbd));
        BindEmailActivity bind = next(setting, BindEmailActivity.class);
        type(bind.findViewById(R.id.et_email_input), "shop@example.com");
        click(bind.findViewById(R.id.tv_comfirm_code_get));
        // A disabled code button means the countdown has started, so the code request has gone out
        // before the code is read from the server.
        waitUntil("countdown", () -> !bind.findViewById(R.id.tv_comfirm_code_get).isEnabled());
        type(bind.findViewById(R.id.et_comfirm_code_input), server.lastCode("shop@example.com"));
        click(bind.findViewById(R.id.btn_firm));
        // Binding ends the session, so the test must log in again.
        waitForToast("绑定成功，请重新登录");

        LoginActivity login = next(bind, LoginActivity.class);
        submitLogin(login, "13800000000", "abc12345");
        waitUntil("log-in", login::isFinishing);
        // The account record from business/findById must now carry the bound address.
        assertEquals("shop@example.com", ask("business/findById", "{}").getJSONObject("data").getString("email"));
    }
}
