package com.belvavia.hnsy.main.shoppingcart;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Helpers of the buying tests: the stand-in's endpoints with the merchant's token, list rows, texts. */
public abstract class BuyingTest extends AppTest {

    /** Posts a JSON body to an endpoint of the stand-in as the logged-in merchant; the answer must be errno 200. */
    protected JSONObject api(String path, String body) {
        try {
            JSONObject answer = post(path, body);
            assertEquals(answer.toString(), 200, answer.optInt("errno"));
            return answer;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Two XH stock pieces and two YD goods (one piece of 5800, two of 9800) in the merchant's carts. */
    protected void fillCarts() {
        api("busi/cartdetail/addList", "{\"list\":[\"9001\",\"9002\"]}");
        api("businessCart/add", "{\"goodsId\":201,\"productId\":20101,\"number\":1}");
        api("businessCart/add", "{\"goodsId\":202,\"productId\":20201,\"number\":2}");
    }

    /** The row view at a position of a list, laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the button with the given word in the dialog shown last. */
    protected static void clickInDialog(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(word)) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no " + word + " in the dialog");
    }
}
