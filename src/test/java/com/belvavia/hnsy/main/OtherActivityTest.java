/*
 * Reaches the picture viewer through the user tab and the certification page, then taps the second
 * certificate picture. It checks the URL handed over in the pic_url extra, that the image loads,
 * and that a tap on it closes the viewer.
 */
package com.belvavia.hnsy.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.auth.AuthInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the picture viewer, from a certificate picture of the certification page. */
public class OtherActivityTest extends AppTest {

    @Test
    public void showsThePictureItIsGivenAndClosesOnTap() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_user));
        click(main.findViewById(R.id.rv_rzzl));
        AuthInfoActivity info = next(main, AuthInfoActivity.class);
        ViewGroup pictures = info.findViewById(R.id.info_image_group);
        // The logged-in account has two certificates, so the group must hold two children before
        // index 1 can be tapped.
        waitUntil("certificates", () -> pictures.getChildCount() == 2);
        click(pictures.getChildAt(1).findViewById(R.id.image));
        OtherActivity other = next(info, OtherActivity.class);
        // Index 1 is expected to open cert2.png from the server's files path.
        assertEquals(server.baseUrl() + "files/cert2.png", other.getIntent().getStringExtra("pic_url"));
        ImageView picture = other.findViewById(R.id.imageView2);
        waitUntil("picture", () -> picture.getDrawable() != null);
        click(picture);
        assertTrue(other.isFinishing());
    }
}
