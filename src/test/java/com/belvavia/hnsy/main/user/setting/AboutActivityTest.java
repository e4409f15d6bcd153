package com.belvavia.hnsy.main.user.setting;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.user.MeTest;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the about page of the settings. */
public class AboutActivityTest extends MeTest {

    @Test
    public void aboutShowsTheMallsContacts() {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_gyhl));
        AboutActivity about = next(setting, AboutActivity.class);
        waitUntil("about", () -> "400-800-8888".equals(text(about, R.id.tv_phone)));
        assertEquals("深圳市罗湖区水贝一路99号", text(about, R.id.tv_address));
    }
}
