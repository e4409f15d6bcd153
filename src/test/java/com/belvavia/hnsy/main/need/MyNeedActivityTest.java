/*
 * Drives the demand-posting flow through the UI: MyNeedActivity collects demand lines, each
 * entered in EditNeedActivity, takes an address and an invoice from their own screens, and submits
 * an order whose stored form is then fetched back through ask and checked field by field. Each
 * child screen is reached with next, and a line returns to the list only after saveLine delivers
 * EditNeedActivity's result by hand. The second test starts with no address and walks the
 * validation messages of both screens in the order the code checks them.
 */
package com.belvavia.hnsy.main.need;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.ChoiceInvoiceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.answerPicker;
import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.ask;
import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.pickPicture;
import static com.belvavia.hnsy.main.ReleaseNeedActivityTest.pngFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: my demands — lines added and edited in EditNeedActivity, address, invoice, submitted. */
public class MyNeedActivityTest extends AppTest {

    @Test
    public void addEditAndSubmitDemandLinesWithAddressAndInvoice() throws Exception {
        MainActivity main = logIn();
        // Adding a second address before the screen opens gives the address list two rows, the
        // default first and this one at index 1, which the later pick relies on.
        ask("businessAddress/add", "{\"name\":\"李四\",\"tel\":\"13900000000\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"county\":\"天河区\",\"addressDetail\":\"体育西路1号\"}");
        click(main.findViewById(R.id.iv_publish_requirement));
        MyNeedActivity need = next(main, MyNeedActivity.class);
        TextView consignee = need.findViewById(R.id.tv_user_name);
        // The consignee is filled in asynchronously from the default address, so later steps wait
        // for it instead of reading it at once.
        waitUntil("checkout address", () -> "张经理".equals(consignee.getText().toString()));

        click(need.findViewById(R.id.tv_add_need));
        EditNeedActivity edit = next(need, EditNeedActivity.class);
        pickPicture(edit, R.id.recycler);
        click(edit.findViewById(R.id.iv_file));
        // The picked file is a PNG written under the name spec.pdf; only its name is checked on
        // screen here, and its uploaded URL later in the stored order.
        answerPicker(edit, pngFile("spec.pdf"));
        TextView fileName = edit.findViewById(R.id.tv_file_name);
        // The file name view becomes visible only once the attachment upload has answered.
        waitUntil("attachment upload", () -> fileName.getVisibility() == View.VISIBLE);
        assertEquals("spec.pdf", fileName.getText().toString());
        type(edit.findViewById(R.id.et_name), "戒指");
        type(edit.findViewById(R.id.et_material), "18K白");
        type(edit.findViewById(R.id.et_number), "2");
        saveLine(need, edit);
        // The row title joins name and material with a slash, and the total counts pieces: one
        // line of 2 gives 合计：2件.
        assertEquals("戒指/18K白", rowText(need, 0, R.id.item_name));
        assertEquals("合计：2件", ((TextView) need.findViewById(R.id.tv_count)).getText().toString());

        click(row(need, 0).findViewById(R.id.tv_edit));
        edit = next(need, EditNeedActivity.class);
        // Editing reopens the form prefilled with the line's stored values.
        assertEquals("2", ((TextView) edit.findViewById(R.id.et_number)).getText().toString());
        type(edit.findViewById(R.id.et_number), "3");
        saveLine(need, edit);
        // Saving an edited line replaces it in place: there is still one row, and the total
        // follows the new quantity of 3.
        assertEquals(1, list(need).getAdapter().getItemCount());
        assertEquals("合计：3件", ((TextView) need.findViewById(R.id.tv_count)).getText().toString());

        click(need.findViewById(R.id.rl_user_address_chose));
        AddressListActivity addresses = next(need, AddressListActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        // Waits for both address rows; tapping row 1 changes the consignee as soon as it is
        // tapped, with no result handed back by the test.
        waitUntil("addresses", () -> rows.getChildCount() == 2);
        click(rows.getChildAt(1));
        assertEquals("李四", consignee.getText().toString());

        click(need.findViewById(R.id.rl_invoice));
        ChoiceInvoiceActivity invoice = next(need, ChoiceInvoiceActivity.class);
        click(invoice.findViewById(R.id.ll_make_invoice));
        // After this invoice type is chosen, the stored order's first bill is expected to have
        // type 2.
        click(invoice.findViewById(R.id.invoice_type_meter));
        type(invoice.findViewById(R.id.taxpayer_name_et), "深圳市金辉珠宝有限公司");
        type(invoice.findViewById(R.id.taxpayer_code_et), "91440300MA5ABCDE1X");
        click(invoice.findViewById(R.id.save_btn));
        // The checkout's invoice summary shows the taxpayer name entered here.
        assertEquals("深圳市金辉珠宝有限公司", ((TextView) need.findViewById(R.id.tv_invoice_type)).getText().toString());

        click(need.findViewById(R.id.btn_buy));
        // A successful submit finishes the checkout, and the success screen is the next activity
        // it started.
        waitUntil("submit", need::isFinishing);
        NeedSuccessfulActivity done = next(need, NeedSuccessfulActivity.class);
        // The order is read back through the detail endpoint using the id the server recorded
        // last.
        JSONObject order = ask("business/order/demand/detail", "{\"orderId\":" + server.lastOrderId() + "}");
        assertEquals("订单编号：" + order.getJSONObject("orderInfo").getString("orderSn"),
                ((TextView) done.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_remark).getVisibility());
        // A new demand order waits for a quote (待报价).
        assertEquals("待报价", server.orderStatusText(server.lastOrderId()));
        assertEquals("李四", order.getJSONObject("orderInfo").getString("consignee"));
        assertEquals(2, order.getJSONArray("billList").getJSONObject(0).getInt("type"));
        JSONObject line = order.getJSONArray("demandList").getJSONObject(0);
        // The stored quantity is the edited 3, not the first 2.
        assertEquals("3", line.getString("number"));
        assertEquals("spec.pdf", line.getString("attachmentName"));
        // Attachment and picture are stored as URLs under the server's base URL, so both were
        // uploaded rather than sent as local paths.
        assertTrue(line.getString("attachmentUrl").startsWith(server.baseUrl()));
        assertTrue(line.getJSONArray("pic").getString(0).startsWith(server.baseUrl()));
    }

    @Test
    public void withoutAnAddressOnlySelfTakeGoesAndAnEmptyListIsNotSent() throws Exception {
        MainActivity main = logIn();
        // Deleting the first listed address, the only one at this point, leaves the checkout with
        // no address to show.
        JSONObject home = ask("businessAddress/queryList", "{\"page\":1,\"limit\":10}");
        ask("businessAddress/deleted", "{\"id\":" + home.getJSONArray("list").getJSONObject(0).getInt("id") + "}");
        click(main.findViewById(R.id.iv_publish_requirement));
        MyNeedActivity need = next(main, MyNeedActivity.class);
        TextView consignee = need.findViewById(R.id.tv_user_name);
        // 请选择 is the placeholder shown while no address is loaded.
        waitUntil("no address", () -> "请选择".equals(consignee.getText().toString()));

        click(need.findViewById(R.id.btn_buy));
        // With delivery selected, submit stops first at the missing address with a tip dialog,
        // before the demand list is looked at.
        assertEquals("请先添加收货地址", tipWord());
        // Switching to self pickup lifts the address requirement, so the next check reached is the
        // empty demand list, reported by toast.
        click(need.findViewById(R.id.ll_self));
        click(need.findViewById(R.id.btn_buy));
        assertEquals("需求不能为空", lastToast());

        click(need.findViewById(R.id.tv_add_need));
        EditNeedActivity edit = next(need, EditNeedActivity.class);
        // The form checks main picture, then material, then quantity, one message per tap; the
        // name is never required and is left empty here.
        click(edit.findViewById(R.id.btn_save_need));
        assertEquals("请添加主图", lastToast());
        pickPicture(edit, R.id.recycler);
        click(edit.findViewById(R.id.btn_save_need));
        assertEquals("请填写材质", lastToast());
        type(edit.findViewById(R.id.et_material), "PT950");
        click(edit.findViewById(R.id.btn_save_need));
        assertEquals("请填写数量", lastToast());
        type(edit.findViewById(R.id.et_number), "1");
        saveLine(need, edit);
        // Deleting the only line empties the list and hides the demand summary block.
        click(row(need, 0).findViewById(R.id.tv_delete));
        assertEquals(0, list(need).getAdapter().getItemCount());
        assertEquals(View.GONE, need.findViewById(R.id.ll_need_message).getVisibility());

        click(need.findViewById(R.id.tv_add_need));
        edit = next(need, EditNeedActivity.class);
        pickPicture(edit, R.id.recycler);
        type(edit.findViewById(R.id.et_material), "PT950");
        type(edit.findViewById(R.id.et_number), "1");
        saveLine(need, edit);
        // No order has been recorded yet (-1), so none of the refused submits reached the server.
        assertEquals(-1, server.lastOrderId());
        // Choosing the untaxed price is expected to store priceTerms 2.
        click(need.findViewById(R.id.ll_not_tax));
        click(need.findViewById(R.id.btn_buy));
        waitUntil("submit", need::isFinishing);
        next(need, NeedSuccessfulActivity.class);
        JSONObject info = ask("business/order/demand/detail", "{\"orderId\":" + server.lastOrderId() + "}")
                .getJSONObject("orderInfo");
        // Self pickup stores distributionType 1 and the store's pickup address in afhalenAddress.
        assertEquals("1", info.getString("distributionType"));
        assertEquals("广东省深圳市罗湖区水贝一路99号1楼", info.getString("afhalenAddress"));
        assertEquals(2, info.getInt("priceTerms"));
    }

    /** Saves the line in EditNeedActivity and hands its answer back to MyNeedActivity. */
    private static void saveLine(MyNeedActivity need, EditNeedActivity edit) {
        // Saving must finish EditNeedActivity at once; a failed validation keeps it open and fails
        // the assertion below.
        click(edit.findViewById(R.id.btn_save_need));
        assertTrue(edit.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller, so it is
        // delivered by hand, matched by the intent EditNeedActivity was started with.
        shadowOf(need).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The adapter count changes before the rows are laid out; waiting for the child count to
        // catch up lets row and rowText see the new row.
        waitUntil("row", () -> list(need).getChildCount() == list(need).getAdapter().getItemCount());
    }

    private static RecyclerView list(Activity need) {
        return need.findViewById(R.id.recycler_view);
    }

    private static View row(Activity need, int position) {
        // getChildAt counts laid-out children, so it equals the adapter position only while the
        // list is unscrolled, as with the one or two rows used here.
        return list(need).getChildAt(position);
    }

    private static String rowText(Activity need, int position, int id) {
        return ((TextView) row(need, position).findViewById(id)).getText().toString();
    }

    /** The word of the tip dialog shown last. */
    private static String tipWord() {
        // Reads from the dialog's decor view, so any tip dialog layout works as long as its first
        // TextView holds the message.
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return findText(box);
    }

    /**
     * Depth-first search in child order: returns the text of the first TextView met, the view
     * itself included, or null when the tree holds none.
     */
    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
