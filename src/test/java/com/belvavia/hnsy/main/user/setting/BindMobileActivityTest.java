/*
 * Binds a new mobile through the settings. askCode() fills the whole form with the given current
 * password and submits it, and the two tests differ only in that password and in the server's
 * answer. Getting the SMS code takes two clicks: the first brings up an image code, and the
 * second, once that code is typed, sends the SMS.
 */
package com.belvavia.hnsy.main.user.setting;

import android.widget.ImageView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.main.user.MeTest;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** Job: bind a new mobile with the current password and image and SMS codes. */
public class BindMobileActivityTest extends MeTest {

    private BindMobileActivity askCode(String password) {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_sjbd));
        BindMobileActivity bind = next(setting, BindMobileActivity.class);
        type(bind.findViewById(R.id.et_phone_input), "13900000009");
        type(bind.findViewById(R.id.et_password_input), password);
        // The first click only asks for the image code, and no SMS is sent yet.
        click(bind.findViewById(R.id.tv_comfirm_code_get));
        // Waits for the captcha picture to load before reading its code from the server.
        waitUntil("image code", () -> ((ImageView) bind.findViewById(R.id.iv_code_image)).getDrawable() != null);
        type(bind.findViewById(R.id.et_code_input), server.lastCaptcha("13900000009"));
        // With the image code typed, the second click sends the SMS. The button is then disabled
        // while the countdown runs.
        click(bind.findViewById(R.id.tv_comfirm_code_get));
        waitUntil("countdown", () -> !bind.findViewById(R.id.tv_comfirm_code_get).isEnabled());
        type(bind.findViewById(R.id.et_comfirm_code_input), server.lastCode("13900000009"));
        click(bind.findViewById(R.id.btn_firm));
        return bind;
    }

    @Test
    public void bindANewMobileAndLogInWithIt() {
        BindMobileActivity bind = askCode("abc12345");
        waitForToast("绑定成功，请重新登录");
        LoginActivity login = next(bind, LoginActivity.class);
        // Logs in with the new number and the unchanged password. This proves the binding took
        // effect.
        submitLogin(login, "13900000009", "abc12345");
        waitUntil("log-in", login::isFinishing);
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        // The SMS step still succeeds with the wrong password, so the refusal comes on the final
        // submit.
        BindMobileActivity bind = askCode("abc99999");
        waitForToast("登录密码错误");
        // After the refusal the screen must stay open.
        assertFalse(bind.isFinishing());
    }
}
