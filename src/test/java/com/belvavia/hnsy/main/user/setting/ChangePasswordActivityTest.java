/*
 * Changes the password from the settings. The test reads the image code and then the SMS code from
 * the test server, sets the new password twice, and logs in with it.
 */
package com.belvavia.hnsy.main.user.setting;

import android.view.View;

import android.widget.ImageView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.main.user.MeTest;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: change the password with image and SMS codes, then log in with the new one. */
public class ChangePasswordActivityTest extends MeTest {

    @Test
    public void changeThePasswordAndLogInAgain() {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_xgmm));
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);
        // The phone field is filled in with the account's own number, which the codes are then
        // sent to.
        waitUntil("own phone", () -> "13800000000".equals(text(change, R.id.et_phone_input)));

        click(change.findViewById(R.id.tv_comfirm_code_get));
        // The first click of the code button reveals the image-code row instead of sending an SMS.
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_image_code).getVisibility());
        waitUntil("image code", () -> ((ImageView) change.findViewById(R.id.iv_code_image)).getDrawable() != null);
        type(change.findViewById(R.id.et_code_input), server.lastCaptcha("13800000000"));
        // The second click, with the image code typed, sends the SMS. Its code is read once the
        // countdown has disabled the button.
        click(change.findViewById(R.id.tv_comfirm_code_get));
        waitUntil("countdown", () -> !change.findViewById(R.id.tv_comfirm_code_get).isEnabled());
        type(change.findViewById(R.id.et_comfirm_code_input), server.lastCode("13800000000"));
        // Both password fields get the same value.
        type(change.findViewById(R.id.et_password_input1), "new12345");
        type(change.findViewById(R.id.et_password_input2), "new12345");
        click(change.findViewById(R.id.btn_firm));
        waitForToast("修改成功，请重新登录");

        LoginActivity login = next(change, LoginActivity.class);
        // Logging in with the new password proves the change took effect on the server.
        submitLogin(login, "13800000000", "new12345");
        waitUntil("log-in", login::isFinishing);
    }
}
