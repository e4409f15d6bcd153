/*
 * Fills and sends the demand form of ReleaseNeedActivity, then reads the saved demand back from
 * the server to check each field. A second test walks the form's checks in the order the screen
 * applies them. The form starts with five preset parameter rows (indexes 0 to 4) that
 * fillPresetRows types into, and add_kv_btn appends a custom row at index 5. The public static
 * helpers write a PNG into the cache dir, answer the system picker with it, wait for the upload
 * dialog to close, and post to an endpoint returning only its data.
 */
package com.belvavia.hnsy.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: release a demand request (ReleaseNeedActivity). Nothing in the app starts this screen, so it is
 * reached through the manifest. Also holds the helpers the demand tests share.
 */
public class ReleaseNeedActivityTest extends AppTest {

    @Test
    public void releaseADemandWithAPictureAndATimeLimit() throws Exception {
        logIn();
        ReleaseNeedActivity release = launch(ReleaseNeedActivity.class);
        ViewGroup times = release.findViewById(R.id.time_limit_layout);
        // Four time-limit buttons appear once the screen has built them; the second one, "7天内", is
        // selected.
        waitUntil("time limits", () -> times.getChildCount() == 4);
        TextView sevenDays = times.getChildAt(1).findViewById(R.id.item_text_btn);
        assertEquals("7天内", sevenDays.getText().toString());
        click(sevenDays);

        fillPresetRows(release);
        click(release.findViewById(R.id.add_kv_btn));
        // The custom row lands at index 5, after the five preset rows.
        View custom = ((LinearLayout) release.findViewById(R.id.buy_detail_layout)).getChildAt(5);
        type(custom.findViewById(R.id.item_key), "手寸");
        type(custom.findViewById(R.id.item_valve), "12");
        click(release.findViewById(R.id.bjhs_cb));
        type(release.findViewById(R.id.other_requirements_input_et), "加急");
        pickPicture(release, R.id.recycler);
        click(release.findViewById(R.id.send_btn));

        waitForToast("需求单提交成功，请耐心等待");
        assertTrue(release.isFinishing());
        // lastDemandId is the demand the send just created; it is read back to check what was
        // stored.
        JSONObject demand = ask("business/order/demand/detail", "{\"id\":" + server.lastDemandId() + "}");
        // Five preset rows plus the custom one give six buydetails, with the custom one last at
        // index 5.
        assertEquals(6, demand.getJSONArray("buydetails").length());
        assertEquals("手寸", demand.getJSONArray("buydetails").getJSONObject(5).getString("buyKey"));
        JSONObject list = demand.getJSONObject("demandlist");
        // Ticking bjhs_cb is expected to store quote mode 1.
        assertEquals("[1]", list.getJSONArray("quoteMode").toString());
        // The second time-limit button, at index 1, is stored as timeLimit "2".
        assertEquals("2", list.getString("timeLimit"));
        assertEquals("加急", list.getString("otherRequirements"));
        // The picture is stored as a URL on the server after the upload, not as a local path.
        assertTrue(list.getJSONArray("pic").getString(0).startsWith(server.baseUrl()));
    }

    @Test
    public void eachCheckStopsTheFormUntilItIsMet() throws Exception {
        logIn();
        ReleaseNeedActivity release = launch(ReleaseNeedActivity.class);
        LinearLayout rows = release.findViewById(R.id.buy_detail_layout);
        // With the preset rows empty, adding a custom row is refused with a prompt for the first
        // preset's value, and the row count stays 5.
        click(release.findViewById(R.id.add_kv_btn));
        assertEquals("请输入材质的参数值", lastToast());
        assertEquals(5, rows.getChildCount());

        fillPresetRows(release);
        click(release.findViewById(R.id.add_kv_btn));
        // A custom row with an empty name blocks sending.
        click(release.findViewById(R.id.send_btn));
        assertEquals("请先输入自定义参数名", lastToast());

        type(rows.getChildAt(5).findViewById(R.id.item_key), "证书");
        type(rows.getChildAt(5).findViewById(R.id.item_valve), "GIA");
        click(release.findViewById(R.id.send_btn));
        assertEquals("请选择一张图片", lastToast());

        pickPicture(release, R.id.recycler);
        click(release.findViewById(R.id.send_btn));
        // The quote mode is the last check, and bjhs_cb was never ticked in this test.
        assertEquals("请选择报价方式", lastToast());
        // -1 means no demand was created, so none of the refused sends reached the server.
        assertEquals(-1, server.lastDemandId());
    }

    private static void fillPresetRows(Activity release) {
        LinearLayout rows = release.findViewById(R.id.buy_detail_layout);
        String[] values = {"18K白", "0.5ct", "F", "VS1", "圆形"};
        // Only item_valve is typed; the preset rows' names are left as the screen sets them.
        for (int i = 0; i < values.length; i++) {
            type(rows.getChildAt(i).findViewById(R.id.item_valve), values[i]);
        }
    }

    // ---- helpers shared by the demand tests ----

    /** A small PNG file, as a picture the user picks. */
    public static File pngFile(String name) throws Exception {
        // The decoded bytes are written as they are to a file in the app's cache dir, replacing
        // any earlier file of that name.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==",
                Base64.DEFAULT);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        return file;
    }

    /** Answers the system picker that the screen started last with the given file. */
    public static void answerPicker(Activity activity, File file) {
        // getNextStartedActivity takes the intent off the shadow's queue, so this must run once
        // per picker launch and before any other started intent is read.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The result carries a file Uri of the picked file, in the shape of a picker's OK result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the "add" tile of the picture grid, picks a picture and waits for its upload. */
    public static void pickPicture(Activity activity, int gridId) throws Exception {
        RecyclerView grid = activity.findViewById(gridId);
        // The grid must have laid out its tiles before its last child, the add tile, can be
        // tapped.
        waitUntil("picture grid", () -> grid.getChildCount() > 0);
        int before = grid.getAdapter().getItemCount();
        // The add tile is taken to be the last child currently laid out in the grid.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_grid_image));
        answerPicker(activity, pngFile("ring.png"));
        // The upload shows a dialog, and waiting until the latest one is closed means the upload
        // answer has arrived.
        waitUntil("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Only requires the item count not to shrink; it does not demand one more item.
        assertTrue(grid.getAdapter().getItemCount() >= before);
    }

    /** Asks an endpoint of the stand-in as the logged-in merchant and returns its data. */
    public static JSONObject ask(String path, String json) throws Exception {
        JSONObject answer = post(path, json);
        // errno is compared as the string "200" through optString, so a numeric or a string errno
        // both pass; the whole answer is the failure message.
        assertEquals(answer.toString(), "200", answer.optString("errno"));
        return answer.getJSONObject("data");
    }
}
