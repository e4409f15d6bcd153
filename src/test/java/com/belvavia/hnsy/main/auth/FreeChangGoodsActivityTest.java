/*
 * Logs in, taps the old-for-new tile on the home screen and checks that the rules screen fills its
 * question and answer from the server's reply. The question is awaited first, and the answer is
 * then read without a wait, so the test relies on both fields being set together.
 */
package com.belvavia.hnsy.main.auth;

import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job: the free exchange rules (issue/exchange) from the home tile. */
public class FreeChangGoodsActivityTest extends AppTest {

    @Test
    public void homeTileShowsTheExchangeRules() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.iv_old_change_new));
        FreeChangGoodsActivity rules = next(main, FreeChangGoodsActivity.class);
        TextView question = rules.findViewById(R.id.tv_question);
        waitUntil("issue/exchange", () -> "免费换货规则".contentEquals(question.getText()));
        assertTrue(((TextView) rules.findViewById(R.id.tv_answer)).getText().toString().contains("30天内"));
    }
}
