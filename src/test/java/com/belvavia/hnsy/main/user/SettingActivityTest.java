/*
 * Checks the settings screen: the cache size it shows, clearing the cache, and logging out.
 */
package com.belvavia.hnsy.main.user;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.LoginActivity;
import com.belvavia.hnsy.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job: settings — cache size and clearing, log out. */
public class SettingActivityTest extends MeTest {

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Writes a 4096-byte file into the app's cache dir so the size shown before clearing
        // cannot be zero.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = openFromMe(R.id.title_right_text, SettingActivity.class);
        assertNotEquals("0.0Byte", text(setting, R.id.tv_cache));
        click(setting.findViewById(R.id.rv_qchc));
        clickInDialog("确定");
        assertFalse(cached.exists());
        // Glide may write an image it loaded meanwhile, so the size shown is only below the removed file's.
        String size = text(setting, R.id.tv_cache);
        // The && binds tighter than ||, so any Byte value passes, and a KB value passes only below
        // 4. For example, "3.2KB" passes, while "4.0KB" fails because it is the size of the
        // removed file.
        assertTrue(size, size.endsWith("Byte") || size.endsWith("KB") && Double.parseDouble(size.replace("KB", "")) < 4);
    }

    @Test
    public void logOutForgetsTheTokenAndOpensLogIn() {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_tcdl));
        clickInDialog("确定退出");
        // Logging out must leave the stored token empty, and the screen must hand over to the
        // log-in screen.
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());
        assertTrue(setting.isFinishing());
        next(setting, LoginActivity.class);
    }
}
