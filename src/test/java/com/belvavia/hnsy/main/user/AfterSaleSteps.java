package com.belvavia.hnsy.main.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the after-sale tests: orders and after-sales made through the stand-in's endpoints with
 * the merchant's token, and the after-sale list reached as the app reaches it ("me" tab, 我的售后).
 */
public abstract class AfterSaleSteps extends AppTest {

    /** POSTs {k1: v1, ...} as the logged-in merchant; fails unless errno is 200; returns data. */
    protected JSONObject call(String path, Object... keysAndValues) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        JSONObject answer = post(path, body.toString());
        assertEquals(path + ": " + answer.optString("errmsg"), "200", answer.optString("errno"));
        return answer.optJSONObject("data");
    }

    protected JSONObject detail(int afterId) throws Exception {
        return call("business/after/saleDetail", "afterId", afterId);
    }

    /** Submits the stock pieces as a purchase (type 2) or a lend order (type 3) to the default address. */
    protected int submitted(int type, String... pieces) throws Exception {
        call("busi/cartdetail/addList", "list", new JSONArray(pieces));
        int addressId = call("busi/cartdetail/checkout").getJSONObject("checkedAddress").getInt("id");
        return call("order/submit", "type", type, "returnDays", 7, "distributionType", 0, "addressId", addressId)
                .getInt("orderId");
    }

    protected int paidOrder(String... pieces) throws Exception {
        return pay(submitted(2, pieces));
    }

    protected int receivedOrder(String... pieces) throws Exception {
        return received(paidOrder(pieces));
    }

    /** A lend order: deposit paid offline, shipped and received (借出中). */
    protected int lentOrder(String... pieces) throws Exception {
        return received(pay(submitted(3, pieces)));
    }

    private int pay(int orderId) throws Exception {
        call("order/prepay", "payMedia", 3, "picUrl", server.baseUrl() + "files/v.png", "orderId", orderId);
        return orderId;
    }

    private int received(int orderId) throws Exception {
        server.shipOrder(orderId);
        call("order/onlineConfirm", "orderId", orderId);
        return orderId;
    }

    /** Applies for an after-sale of all lines of the order as the form does; returns its id. */
    protected int applied(int orderId, int afterType) throws Exception {
        call(afterType == 1 ? "order/refund" : afterType == 7 ? "pledge/repledge" : "business/after/add",
                "afterType", afterType, "orderId", orderId, "picUrl", new JSONArray().put(server.baseUrl() + "files/p.png"),
                "reason", "调换货", "remark", "划痕", "consignee", "张经理", "address", "深圳", "mobile", "13800000000");
        return server.lastAfterSaleId();
    }

    protected void shipBack(int afterId, String number) throws Exception {
        call("business/after/ship", "afterId", afterId, "shipSn", number);
    }

    protected AfterSaleActivity openAfterSale(MainActivity main) {
        click(main.findViewById(R.id.tab_user));
        click(main.findViewById(R.id.rv_wdsh));
        return next(main, AfterSaleActivity.class);
    }

    /** Taps a tab of the after-sale list and returns its list, laid out, once it holds `rows` rows. */
    protected static RecyclerView tab(AfterSaleActivity activity, int index, int rows) {
        ((QMUITabSegment) activity.findViewById(R.id.tabSegment)).selectTab(index);
        waitUntil("tab " + index, () -> list(activity, index) != null
                && list(activity, index).getAdapter().getItemCount() == rows);
        return laidOut(list(activity, index));
    }

    private static RecyclerView list(AfterSaleActivity activity, int index) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":" + index);
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    /** Lays a list out so that its rows (and a footer) exist as views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static View row(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row, id)).getText().toString();
    }

    /** Taps 确定 in the confirmation dialog shown last. */
    protected static void confirm() {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    private static View find(View view) {
        if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the picture picker the activity started with one PNG picture; waits for its upload. */
    protected static void pickPicture(Activity activity) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        File png = File.createTempFile("proof", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil("upload", () -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }
}
