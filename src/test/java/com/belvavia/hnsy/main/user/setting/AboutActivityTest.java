/*
 * Opens About from the settings, checks that the fields filled from home/mallConfig show the
 * server's values, and follows both rule links.
 */
package com.belvavia.hnsy.main.user.setting;

import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.PrivacyPolicyActivity;
import com.belvavia.hnsy.main.RegisterRuleActivity;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: about us (home/mallConfig), from the settings. */
public class AboutActivityTest extends AppTest {

    @Test
    public void showsTheMallConfigAndItsRulePages() {
        // The path taken is: log in, open the user tab, open settings, then open About.
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_user));
        click(main.findViewById(R.id.rv_sz));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.rv_gyhl));
        AboutActivity about = next(setting, AboutActivity.class);
        // The phone field is the signal that the mallConfig answer has arrived. The other fields
        // are read only after it, so they are checked on loaded data.
        waitUntil("home/mallConfig", () -> text(about, R.id.tv_phone).equals("400-800-8888"));
        assertEquals("深圳市罗湖区水贝一路99号", text(about, R.id.tv_address));
        assertEquals("https://app.example/", text(about, R.id.tv_web));
        assertEquals("hunengzb", text(about, R.id.tv_wechat));
        assertEquals("800800800", text(about, R.id.tv_qq));
        // The version field must read "1.0".
        assertEquals("1.0", text(about, R.id.tv_version));

        // Both links start their own page from the About screen. That is why each next() is called
        // on `about`.
        click(about.findViewById(R.id.to_s_btn));
        next(about, RegisterRuleActivity.class);
        click(about.findViewById(R.id.tv_privacy_policy));
        next(about, PrivacyPolicyActivity.class);
    }

    /**
     * Reads the text of a TextView on the About screen by its id.
     */
    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }
}
