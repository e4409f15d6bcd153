package com.belvavia.hnsy.main.user;

import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the static "about HUNENG" page. Nothing in the app starts it: reached through the manifest. */
public class AboutHUNENGActivityTest extends AppTest {

    @Test
    public void showsItsPageAndGoesBack() {
        AboutHUNENGActivity about = launch(AboutHUNENGActivity.class);
        assertEquals("关于HUNENG", ((TextView) about.findViewById(R.id.title)).getText().toString());
        click(about.findViewById(R.id.title_back_btn));
        assertTrue(about.isFinishing());
    }
}
