/*
 * Logs in an account in state 2, whose certification was rejected, and checks that the info page
 * shows the stored data and the refusal reason. The test then edits the name, swaps the licence
 * picture and resubmits through the success page. After resubmitting, the info page shows the new
 * name, hides the update button, and opens the picture viewer with the uploaded file's URL.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.OtherActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: view the submitted certification (AuthInfoActivity) and resubmit it (ResetApplyInfoActivity). */
public class AuthInfoActivityTest extends AppTest {

    /**
     * Reads a TextView's text under any root view; the tests pass the window's decor view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rejectedDataIsShownEditedAndResubmitted() throws IOException {
        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000003", "abc12345");
        waitUntil("state 2", () -> "资料审核失败，请重新上传".equals(lastDialogMessage()));
        AuthInfoActivity auth = next(login, AuthInfoActivity.class);
        View page = auth.getWindow().getDecorView();
        // Waits for both the name and the refusal reason, so neither check runs on an empty field.
        waitUntil("auth info", () -> text(page, R.id.info_name_tv).length() > 0
                && text(page, R.id.tv_refuse_reason).length() > 0);
        assertEquals("东莞市恒美珠宝店", text(page, R.id.info_name_tv));
        // Only the code's prefix is fixed.
        assertTrue(text(page, R.id.info_code_tv).startsWith("HN"));
        assertEquals("1级", text(page, R.id.info_level_tv));
        assertEquals("50万", text(page, R.id.info_registCapital));
        assertEquals("营业执照照片不清晰，请重新上传", text(page, R.id.tv_refuse_reason));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_refuse_reason).getVisibility());
        assertEquals(1, ((LinearLayout) auth.findViewById(R.id.info_image_group)).getChildCount());

        click(auth.findViewById(R.id.update_info_btn));
        ResetApplyInfoActivity reset = next(auth, ResetApplyInfoActivity.class);
        // The edit form opens already filled with the current name.
        assertEquals("东莞市恒美珠宝店", text(reset.getWindow().getDecorView(), R.id.info_name));
        type(reset.findViewById(R.id.info_name), "东莞市恒美珠宝有限公司");
        // 删掉旧的执照照片，换一张新的
        RecyclerView grid = reset.findViewById(R.id.recycler);
        // Deleting position 0 removes the old picture, so after one is added the info page again
        // shows one image.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_del));
        ApplyInfoActivityTest.addPicture(reset);
        click(reset.findViewById(R.id.save_btn));
        waitUntil("resubmitted", reset::isFinishing);
        SuccessInfoActivity success = next(reset, SuccessInfoActivity.class);

        click(success.findViewById(R.id.speed_btn));
        auth = next(success, AuthInfoActivity.class);
        View again = auth.getWindow().getDecorView();
        waitUntil("new data", () -> text(again, R.id.info_name_tv).length() > 0);
        assertEquals("东莞市恒美珠宝有限公司", text(again, R.id.info_name_tv));
        // After resubmitting, the update button is hidden.
        assertEquals(View.GONE, auth.findViewById(R.id.update_info_btn).getVisibility());
        LinearLayout images = auth.findViewById(R.id.info_image_group);
        assertEquals(1, images.getChildCount());
        click(images.getChildAt(0).findViewById(R.id.image));
        Intent viewer = shadowOf(auth).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the uploaded picture's URL, which contains /files/u.
        assertTrue(viewer.getStringExtra("pic_url").contains("/files/u"));
    }
}
