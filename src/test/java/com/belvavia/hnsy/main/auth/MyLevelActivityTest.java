/*
 * Opens my level from the user tab and checks the values filled from the server's replies: the
 * points, the current and next level, the remark and the rule text. It also checks the progress
 * bar's private progress field, which it reads by reflection.
 */
package com.belvavia.hnsy.main.auth;

import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.views.MyProgressBar;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: my level (business/level/queryLevel), the member rule (issue/member) and the progress. */
public class MyLevelActivityTest extends AppTest {

    @Test
    public void showsPointsLevelProgressAndRule() throws Exception {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_user));
        click(main.findViewById(R.id.rv_wddj));
        MyLevelActivity level = next(main, MyLevelActivity.class);
        // Points and rule text are each awaited on their own, so the test does not depend on which
        // reply arrives first.
        waitUntil("level", () -> text(level, R.id.tv_value).equals("我的积分1200"));
        waitUntil("rule", () -> text(level, R.id.tv_question).equals("会员积分规则"));
        // 1200 points: V2 (from 1000), V3 from 5000
        assertEquals("V2", text(level, R.id.tv_level));
        assertEquals("V2", text(level, R.id.tv_level1));
        assertEquals("V3", text(level, R.id.tv_level2));
        // 3800 is 5000 minus 1200, the gap to the next level's threshold.
        assertEquals("差3800分到V3,新特权即将开启", text(level, R.id.tv_remark));
        assertTrue(text(level, R.id.tv_answer).startsWith("每消费100元积1分"));
        // 1200 / 5000 of the bar (0..1000)
        Field progress = MyProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        // The progress value is a private field, so reflection is needed to read it; 1200 / 5000 =
        // 0.24, and 0.24 of 1000 is 240.
        assertEquals(240, progress.getInt(level.findViewById(R.id.my_progressBar)));
    }

    private static String text(MyLevelActivity level, int id) {
        return ((TextView) level.findViewById(id)).getText().toString();
    }
}
