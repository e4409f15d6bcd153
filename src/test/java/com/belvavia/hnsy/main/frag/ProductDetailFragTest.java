/*
 * Covers the goods detail screen. Helpers open it from the YD list or from a search and start it
 * through a Robolectric controller that lays the window out before the pending answers arrive. The
 * tests check shown goods data, the footprint and collect records, adding YD specs and XH pieces
 * to their carts or ordering them at once, the tip shown for goods without pieces, and that the
 * two detail tabs survive leaving and coming back. Server state is read back through ask(), which
 * posts to an endpoint as the logged-in merchant.
 */
package com.belvavia.hnsy.main.frag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.SearchResultActivity;
import com.belvavia.hnsy.main.auth.MyBottomSheet;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
import com.belvavia.hnsy.main.auth.SearchActivityTest;
import com.belvavia.hnsy.main.auth.ShoppingCartActivity;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderActivity;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderBookActivity;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: goods detail (ProductsDetailActivity, ProductDetailFrag): goods, footprint, collect, specs, YD cart. */
@Config(qualifiers = "w360dp-h800dp")
public class ProductDetailFragTest extends AppTest {

    /** Asks the stand-in an endpoint as the logged-in merchant and returns its data. */
    public static JSONObject ask(BackendServer server, String pathAndQuery) throws Exception {
        // Posts an empty JSON object body and returns the "data" member; if that member is
        // missing, a JSONException fails the test.
        return post(pathAndQuery, "{}").getJSONObject("data");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Starts the detail screen that this one asked for. As on a device, its window is laid out (which
     * makes the pager's page) before the answers to the requests of onResume can come.
     */
    static ProductsDetailActivity detailFrom(Activity from) {
        return detailControllerFrom(from).get();
    }

    /** The same, keeping the screen's controller, so that a test can leave the screen and come back. */
    static ActivityController<ProductsDetailActivity> detailControllerFrom(Activity from) {
        // Takes the intent from the starting screen's queue and checks that it targets the detail
        // screen before building that screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ProductsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // visible() comes before resume(), so the pager's pages exist before any answer to the
        // onResume requests is handled.
        ActivityController<ProductsDetailActivity> controller = Robolectric.buildActivity(ProductsDetailActivity.class, intent)
                .create().start().postCreate(null).visible().resume();
        ProductsDetailActivity detail = controller.get();
        // First waits for the goods name to be filled, then lets the remaining answers be handled
        // before the caller reads the screen.
        waitUntil("detail", () -> text(detail, R.id.product_name).length() > 0);
        waitForAnswers();
        return controller;
    }

    /** Opens the first goods of the YD tab. */
    public static ProductsDetailActivity openYd(MainActivity main) {
        click(main.findViewById(R.id.tab_product));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The YD list must show these two goods in this order, and the first row is the one
        // opened.
        BookFragTest.waitForNames(list, "定制单钻戒托", "公主方钻戒");
        click(list.getChildAt(0));
        return detailFrom(main);
    }

    /** Opens an XH goods found through the home search. */
    static ProductsDetailActivity openXh(MainActivity main, String search) {
        // The first search result is opened, so the search text must put the wanted XH goods
        // first.
        SearchResultActivity result = SearchActivityTest.search(SearchActivityTest.open(main), search);
        RecyclerView list = result.findViewById(R.id.recycler_view);
        waitUntil("results", () -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        return detailFrom(result);
    }

    /** Every text shown under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Opens the spec sheet and taps the row at this position (-1: none); returns the sheet's view. */
    static View chooseSpec(ProductsDetailActivity detail, int position) {
        click(detail.findViewById(R.id.rl_chose));
        MyBottomSheet sheet = (MyBottomSheet) ShadowDialog.getLatestDialog();
        ListView rows = sheet.getContentView().findViewById(R.id.listview);
        // The sheet counts as ready only once all three spec rows are laid out. Position -1 leaves
        // every row unchosen, for checking the warning and the default spec shown.
        waitUntil("spec rows", () -> rows.getChildCount() == 3);
        if (position >= 0) {
            click(rows.getChildAt(position));
        }
        return sheet.getContentView();
    }

    @Test
    public void detailShowsTheGoodsRecordsAFootprintAndTogglesCollect() throws Exception {
        ProductsDetailActivity detail = openYd(logIn());
        assertEquals("定制单钻戒托", text(detail, R.id.product_name));
        assertEquals("5800.00-8800.00/件", text(detail, R.id.product_price));
        assertEquals("库存：99件", text(detail, R.id.tv_product_count));
        assertEquals("公司款号: YD-R201", text(detail, R.id.tv_company_number));
        assertEquals("品名: 钻戒", text(detail, R.id.tv_product_name));
        assertTrue(texts(detail.findViewById(R.id.ll_product_atts)).containsAll(Arrays.asList("款式: ", "钻戒")));
        Banner gallery = detail.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) gallery.getChildAt(0)).getAdapter().getCount());
        // Opening the detail is enough to record the footprint, and this goods is the list's first
        // entry.
        assertEquals("定制单钻戒托", ask(server, "footprint/list").getJSONArray("list").getJSONObject(0).getString("name"));

        // The same button toggles: the first tap collects (total 1) and the second removes it
        // (total 0).
        click(detail.findViewById(R.id.ll_product_sc));
        waitForToast("收藏成功");
        assertEquals(1, ask(server, "collect/list").getInt("total"));
        click(detail.findViewById(R.id.ll_product_sc));
        waitForToast("取消成功");
        assertEquals(0, ask(server, "collect/list").getInt("total"));
    }

    @Test
    public void specChoiceGoesToTheYdCartOrStraightToTheOrder() throws Exception {
        ProductsDetailActivity detail = openYd(logIn());
        View sheet = chooseSpec(detail, -1);
        assertTrue(texts(sheet).containsAll(Arrays.asList("材质:PT950,主石:0.50ct", "¥ 9860.00")));
        click(sheet.findViewById(R.id.tv_join_shop_cart));
        assertEquals("请先选择", lastToast());
        click(((ListView) sheet.findViewById(R.id.listview)).getChildAt(1));
        click(sheet.findViewById(R.id.tv_add));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_count)).getText().toString());
        click(sheet.findViewById(R.id.tv_join_shop_cart));
        waitForToast("加入购物车成功");
        // The badge shows 2, the quantity just added, and the cart line carries productId 20102
        // from the chosen second row.
        waitUntil("badge", () -> "2".equals(text(detail, R.id.tv_gwc_count)));
        JSONObject line = ask(server, "businessCart/index").getJSONArray("cartList").getJSONObject(0);
        assertEquals(20102, line.getInt("productId"));

        sheet = chooseSpec(detail, 2);
        // Pay now with the third spec row opens the YD order screen with fastadd set. The fast-add
        // checkout lists that row's specification.
        click(sheet.findViewById(R.id.tv_pay_now));
        waitUntil("confirm order", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderBookActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("fastadd", false));
        assertEquals("材质:PT950,主石:0.50ct", ask(server, "businessCart/checkout?fastadd=true")
                .getJSONArray("checkedGoodsList").getJSONObject(0).getString("specifications"));

        // The cart icon opens the cart screen.
        click(detail.findViewById(R.id.ll_product_gwc));
        next(detail, ShoppingCartActivity.class);
    }

    @Test
    public void xhPiecesGoToTheXhCartOrStraightToTheOrder() throws Exception {
        ProductsDetailActivity detail = openXh(logIn(), "六爪");
        click(detail.findViewById(R.id.btn_join_shop_cart));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView pieces = sheet.findViewById(R.id.recyclerView);
        // Three pieces are offered, and the first shows its stone, metal and price.
        waitUntil("pieces", () -> pieces.getChildCount() == 3);
        assertTrue(texts(pieces.getChildAt(0)).containsAll(Arrays.asList("钻石 0.5ct F VS1", "18K白", "¥ 8800.00")));
        click(sheet.findViewById(R.id.tv_join_shop_cart));
        // XH refuses with "请选择", a different text from the YD sheet's "请先选择".
        assertEquals("请选择", lastToast());
        click(pieces.getChildAt(0));
        click(pieces.getChildAt(2));
        click(sheet.findViewById(R.id.tv_join_shop_cart));
        waitForToast("加入购物车成功");
        // Choosing pieces 0 and 2 adds two XH cart lines, so the badge shows 2.
        waitUntil("badge", () -> "2".equals(text(detail, R.id.tv_gwc_count)));
        assertEquals(2, ask(server, "busi/cartdetail/index").getJSONArray("cartList").length());

        // The sheet and pieces found on the first opening are reused here, so this step relies on
        // the button showing the same dialog again.
        click(detail.findViewById(R.id.btn_join_shop_cart));
        click(pieces.getChildAt(1));
        click(sheet.findViewById(R.id.tv_pay_now));
        waitUntil("confirm order", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Paying for piece 1 at once opens the XH order screen, and its fast-add checkout lists
        // repertoryId 9002.
        assertEquals("9002", ask(server, "busi/cartdetail/checkout?fastadd=true")
                .getJSONArray("checkedGoodsList").getJSONObject(0).getString("repertoryId"));
    }

    @Test
    public void goodsWithoutPiecesCannotBeBoughtFromStock() {
        ProductsDetailActivity detail = openYd(logIn());
        click(detail.findViewById(R.id.btn_join_shop_cart));
        // The YD goods have no pieces, so the dialog's whole decor view holds a single text, the
        // tip; comparing the list's toString makes that check exact.
        waitUntil("tip", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString()
                .equals("[没有库存，暂不能进行现货购买]"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void comingBackToTheDetailKeepsItsTwoTabs() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_product));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        BookFragTest.waitForNames(list, "定制单钻戒托", "公主方钻戒");
        click(list.getChildAt(0));
        ActivityController<ProductsDetailActivity> screen = detailControllerFrom(main);
        ProductsDetailActivity detail = screen.get();
        assertEquals(Arrays.asList("商品", "详情"), texts(detail.findViewById(R.id.tabSegment)));

        // Leave the screen and come back to it, as from the cart.
        screen.pause().stop().restart().start().resume();
        waitForAnswers();
        // The controller has been taken through pause, stop, restart, start and resume. The exact
        // list comparison fails if the tabs are added again or lost on return.
        assertEquals(Arrays.asList("商品", "详情"), texts(detail.findViewById(R.id.tabSegment)));
    }
}
