package com.belvavia.hnsy.main.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.user.MeTest;
import com.belvavia.hnsy.main.user.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: feedback with a picture. */
public class FeedbackActivityTest extends MeTest {

    /**
     * Base64 text of the picture that is handed back; it is decoded and written to a temp .png
     * file.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        SettingActivity setting = openFromMe(R.id.rv_sz, SettingActivity.class);
        click(setting.findViewById(R.id.rv_yjfk));
        FeedbackActivity feedback = next(setting, FeedbackActivity.class);
        RecyclerView grid = feedback.findViewById(R.id.recycler);
        // Cell 0 of the empty grid is the one that starts the picker.
        click(grid.getChildAt(0).findViewById(R.id.iv_grid_image));
        // The picker Intent the screen started is taken so the result can be delivered to it.
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After one picture the grid holds 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The picture is treated as uploaded once the latest dialog has closed.
        waitUntil("picture uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());

        type(feedback.findViewById(R.id.content_input_et), "希望增加更多款式");
        type(feedback.findViewById(R.id.contact_input_et), "13800000000");
        click(feedback.findViewById(R.id.send_btn));
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        // The feedback body stored by the test server must hold the typed content and exactly one
        // picture URL.
        JSONObject sent = new JSONObject(server.lastFeedback());
        assertEquals("希望增加更多款式", sent.getString("content"));
        assertEquals(1, sent.getJSONArray("picUrls").length());
    }
}
