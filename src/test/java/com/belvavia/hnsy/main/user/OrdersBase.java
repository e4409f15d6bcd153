package com.belvavia.hnsy.main.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Helpers of the order-screen tests: orders made over HTTP as the logged-in merchant, the "me" tab entries, rows. */
public abstract class OrdersBase extends AppTest {

    /** Calls an endpoint of the stand-in with the merchant's token; the answer must be a success; returns its data. */
    protected JSONObject api(String path, String body) throws Exception {
        JSONObject answer = post(path, body);
        assertEquals(answer.toString(), "200", answer.optString("errno"));
        return answer.optJSONObject("data");
    }

    /** An XH order (type 2) or lend order (type 3) of the given stock pieces, to the default address or picked up. */
    protected int xhOrder(int type, boolean pickup, String... pieces) throws Exception {
        api("busi/cartdetail/fastadd", "{\"repertoryIds\":[\"" + String.join("\",\"", pieces) + "\"]}");
        int address = api("busi/cartdetail/checkout", "{\"fastadd\":true}").getJSONObject("checkedAddress").getInt("id");
        return api("order/submit", "{\"fastadd\":true,\"type\":" + type + ",\"returnDays\":7,\"billType\":0,"
                + (pickup ? "\"distributionType\":1,\"afhalenId\":1}" : "\"distributionType\":0,\"addressId\":" + address + "}"))
                .getInt("orderId");
    }

    /** A YD order of one piece of a pre-order SKU, to the default address. */
    protected int ydOrder(int goodsId, int productId) throws Exception {
        api("businessCart/fastadd", "{\"goodsId\":" + goodsId + ",\"productId\":" + productId + ",\"number\":1}");
        int address = api("busi/cartdetail/checkout", "{}").getJSONObject("checkedAddress").getInt("id");
        return api("advance/submit", "{\"fastadd\":true,\"billType\":0,\"distributionType\":0,\"addressId\":" + address + "}")
                .getInt("orderId");
    }

    /** A demand order of one custom item (as MyNeedActivity sends it), to the default address. */
    protected int demandOrder(String name) throws Exception {
        int address = api("busi/cartdetail/checkout", "{}").getJSONObject("checkedAddress").getInt("id");
        return api("business/order/demand/addOrderDemandVO", "{\"orderCreactVO\":{\"addressId\":" + address
                + ",\"distributionType\":0,\"billType\":0,\"priceTerms\":1},\"orderDemandList\":[{\"pic\":[\""
                + server.baseUrl() + "files/need.png\"],\"name\":\"" + name + "\",\"code\":\"K1\",\"texture\":\"18K白\","
                + "\"stoneSize\":\"0.5ct\",\"colour\":\"F\",\"clarity\":\"VS1\",\"measure\":\"12\",\"number\":\"1\","
                + "\"remark\":\"\",\"attachmentUrl\":\"\",\"attachmentName\":\"\"}]}").getInt("orderId");
    }

    /** Offline payment of the order's current stage, as PayWayActivity sends it. */
    protected void payOffline(int orderId) throws Exception {
        api("order/prepay", "{\"payMedia\":3,\"orderId\":" + orderId + ",\"picUrl\":\"" + server.baseUrl() + "files/v.jpg\"}");
    }

    /** Opens the "me" tab and taps one of its entries; returns the screen it starts. */
    protected static <T extends Activity> T openFromUserTab(MainActivity main, int entryId, Class<T> type) {
        click(main.findViewById(R.id.tab_user));
        waitUntil("me tab", () -> main.findViewById(entryId) != null);
        click(main.findViewById(entryId));
        return next(main, type);
    }

    /** The order list of a tab of an order screen (tapping the tab first). */
    protected static RecyclerView tab(AppCompatActivity screen, int index) {
        click(((ViewGroup) screen.findViewById(R.id.tabSegment)).getChildAt(index));
        Fragment page = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":" + index);
        assertNotNull("page " + index, page);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** Waits until the list shows the given number of rows. */
    protected static void waitForRows(RecyclerView list, int rows) {
        waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && !list.hasPendingAdapterUpdates() && (rows == 0 || list.getChildCount() > 0));
    }

    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a button (of a row or a screen), then "确定" in the dialog that asks. */
    protected static void act(View parent, int button) {
        click(parent.findViewById(button));
        TextView ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull("确定", ok);
        click(ok);
    }

    /** Whether the dialog shown last holds the text. */
    protected static boolean dialogSays(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
