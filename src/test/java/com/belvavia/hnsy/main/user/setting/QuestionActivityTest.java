/*
 * Opens the frequent-questions list from the settings and checks that it shows the server's
 * entries.
 */
package com.belvavia.hnsy.main.user.setting;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.user.MeTest;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the questions list of the settings. */
public class QuestionActivityTest extends MeTest {

    @Test
    public void questionsShowTheServersList() {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_cjwt));
        QuestionActivity questions = next(setting, QuestionActivity.class);
        // The server's list holds two questions, and the first one is the
        // how-to-apply-for-after-sale question.
        waitUntil("questions", () -> rows(questions) == 2);
        assertEquals("如何申请售后？", rowText(questions, 0, R.id.item_name));
    }
}
