/*
 * Logs in an account in state 0, which lands on the company certification form. The test fills the
 * form, confirms the region dialog and uploads one licence picture, then follows the success page
 * to the certification info page and logs in again to see the review state. A second test sends a
 * phone number and then a bank account of the wrong length and checks that nothing is submitted.
 * The static helpers addPicture and withText are also used by AuthInfoActivityTest.
 */
package com.belvavia.hnsy.main.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: company certification (ApplyInfoActivity, opened by the log-in of an account in state 0) → SuccessInfoActivity. */
public class ApplyInfoActivityTest extends AppTest {

    /**
     * Base64 text of the PNG written for each picked picture.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Taps the add cell of a picture grid, answers the system picker with a small PNG and waits for the upload. */
    static void addPicture(Activity screen) throws IOException {
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // The add cell is taken to be the last adapter position; findViewHolderForAdapterPosition
        // returns null if that position is not bound.
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        click(add.itemView.findViewById(R.id.iv_grid_image));
        // The for-result record is read here, so receiveResult can match the picker intent to the
        // request the screen made.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The fixed name means each call overwrites the same file in the screen's cache dir.
        File png = new File(screen.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload shows a dialog, so the picture is stored once the latest dialog is closed.
        waitUntil("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Finds the view showing the text under root (for dialogs built in code). */
    static View withText(View root, String text) {
        // Depth-first search that returns the first TextView, in child order, whose text equals
        // the given text exactly, or null when none under root matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ApplyInfoActivity open() {
        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000001", "abc12345");
        // State 0 shows the dialog "请先完善信息" before the certification form opens.
        waitUntil("state 0", () -> "请先完善信息".equals(lastDialogMessage()));
        return next(login, ApplyInfoActivity.class);
    }

    private static void fill(ApplyInfoActivity apply, String phone, String bankAccount) {
        // Every field except the phone and the bank account is fixed, so the validation test
        // varies only those two.
        type(apply.findViewById(R.id.info_name), "汕头市新光珠宝行");
        type(apply.findViewById(R.id.info_registCapital), "200");
        type(apply.findViewById(R.id.info_user), "陈先生");
        type(apply.findViewById(R.id.info_mobile), phone);
        type(apply.findViewById(R.id.info_bank_name), "中国银行");
        type(apply.findViewById(R.id.info_bank), bankAccount);
        type(apply.findViewById(R.id.info_addrs_de), "金平路8号");
    }

    @Test
    public void certificationIsSubmittedAndTheAccountThenWaitsForReview() throws IOException {
        ApplyInfoActivity apply = open();
        fill(apply, "13800000001", "6222020200112233445");
        click(apply.findViewById(R.id.info_addr_btn));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the region dialog as it opens gives the area asserted on the next line.
        click(withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("广东省/广州市/越秀区", ((TextView) apply.findViewById(R.id.info_addr)).getText().toString());
        addPicture(apply);

        click(apply.findViewById(R.id.save_btn));
        // The form finishing is the sign that the submit succeeded.
        waitUntil("submitted", apply::isFinishing);
        SuccessInfoActivity success = next(apply, SuccessInfoActivity.class);
        assertEquals("您已成功提交认证信息", ((TextView) success.findViewById(R.id.info_text)).getText().toString());

        // “查看”：认证信息页显示刚提交的资料和上传的图片
        click(success.findViewById(R.id.speed_btn));
        AuthInfoActivity auth = next(success, AuthInfoActivity.class);
        TextView name = auth.findViewById(R.id.info_name_tv);
        waitUntil("auth info", () -> name.getText().length() > 0);
        assertEquals("汕头市新光珠宝行", name.getText().toString());
        // The info page joins the area without slashes and appends the street address.
        assertEquals("广东省广州市越秀区金平路8号", ((TextView) auth.findViewById(R.id.info_addr_tv)).getText().toString());
        LinearLayout images = auth.findViewById(R.id.info_image_group);
        assertEquals(1, images.getChildCount());
        ImageView image = images.getChildAt(0).findViewById(R.id.image);
        // The image loads from the server, which shows that the upload was stored and can be
        // served back.
        waitUntil("uploaded picture served back", () -> image.getDrawable() != null);

        LoginActivity login = launch(LoginActivity.class);
        submitLogin(login, "13800000001", "abc12345");
        // Logging in the same account now reports "资料审核中", so the submit changed its state.
        waitUntil("under review", () -> "资料审核中".equals(lastDialogMessage()));
    }

    @Test
    public void malformedPhoneOrBankAccountIsNotSent() {
        ApplyInfoActivity apply = open();
        // Ten digits, one short of the 11 to 13 accepted.
        fill(apply, "1380000000", "6222020200112233445");
        click(apply.findViewById(R.id.save_btn));
        assertEquals("请输入11~13位正电话号码", lastDialogMessage());
        // Fifteen digits, one short of the 16 to 19 accepted.
        fill(apply, "13800000001", "622202020011223");
        click(apply.findViewById(R.id.save_btn));
        assertEquals("请输入16-19位银行账号", lastDialogMessage());
        assertFalse(apply.isFinishing());
        // No screen was started, so neither refused submit went on.
        assertNull(shadowOf(apply).getNextStartedActivity());
    }
}
