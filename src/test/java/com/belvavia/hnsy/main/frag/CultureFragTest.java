/*
 * Logs in, taps the brand tab, and waits until the culture WebView has been given HTML through
 * loadDataWithBaseURL. It then checks that the loaded data holds the expected brand sentence.
 */
package com.belvavia.hnsy.main.frag;

import android.webkit.WebView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the brand tab shows home/brand. */
public class CultureFragTest extends AppTest {

    @Test
    public void brandTabShowsTheBrandPage() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_brand));
        WebView page = main.findViewById(R.id.wv_culture);
        waitUntil("home/brand", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("我们专注钻石珠宝供应二十年"));
    }
}
