/*
 * Exercises the address list opened from the "me" tab, together with its add and edit form. One
 * test adds an address with the area picker and the default flag, edits its phone, then deletes
 * it. After each save it returns to the list and waits for the refreshed rows. Another shows that
 * a form without a receiver name stays open with a toast. The last opens the list from the demand
 * form and checks that tapping a row closes it and fills the name and phone there.
 */
package com.belvavia.hnsy.main.user;

import android.view.View;
import android.widget.CheckBox;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.auth.AddressManageActivity;
import com.belvavia.hnsy.main.need.MyNeedActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: addresses — list, add with the area picker and the default, edit, delete, choose for a form. */
public class AddressListActivityTest extends MeTest {

    @Test
    public void addEditAndDeleteAnAddress() {
        AddressListActivity list = openFromMe(R.id.rv_dzgl, AddressListActivity.class);
        // The account starts with one address, so the added one appears at row 1.
        waitUntil("seed address", () -> rows(list) == 1);

        click(list.findViewById(R.id.add_address_btn));
        AddressManageActivity add = next(list, AddressManageActivity.class);
        type(add.findViewById(R.id.et_name), "李四");
        type(add.findViewById(R.id.et_tel), "13912345678");
        type(add.findViewById(R.id.et_address_detail), "体育西路1号");
        click(add.findViewById(R.id.ll_area));
        // Confirming the area picker straight away fills tv_area with province, city and district
        // joined by slashes.
        clickInDialog("确定");
        assertEquals("广东省/广州市/越秀区", text(add, R.id.tv_area));
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);
        click(add.findViewById(R.id.tv_save));
        waitUntil("added", add::isFinishing);
        assertEquals("新增地址成功", lastToast());

        // The wait for two rows covers the list's reload after returning from the form.
        backTo(list);
        waitUntil("two addresses", () -> rows(list) == 2);
        // The row shows the area and the detail joined with no separators.
        assertEquals("广东省广州市越秀区体育西路1号", rowText(list, 1, R.id.item_address));
        assertEquals(View.VISIBLE, row(list, 1, R.id.item_is_default).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.item_is_default).getVisibility());

        click(row(list, 1, R.id.item_edit_btn));
        AddressManageActivity edit = next(list, AddressManageActivity.class);
        assertEquals("李四", text(edit, R.id.et_name));
        type(edit.findViewById(R.id.et_tel), "13900001111");
        click(edit.findViewById(R.id.tv_save));
        waitUntil("edited", edit::isFinishing);
        assertEquals("修改地址成功", lastToast());
        backTo(list);
        waitUntil("new phone", () -> "13900001111".equals(rowText(list, 1, R.id.item_phone)));

        // Deletion is done from the edit form's title-right action followed by a confirmation
        // dialog.
        click(row(list, 1, R.id.item_edit_btn));
        AddressManageActivity delete = next(list, AddressManageActivity.class);
        click(delete.findViewById(R.id.title_right_text));
        clickInDialog("确定");
        waitUntil("deleted", delete::isFinishing);
        assertEquals("删除地址成功", lastToast());
        backTo(list);
        waitUntil("one address", () -> rows(list) == 1);
    }

    @Test
    public void anAddressWithoutNameIsNotSent() {
        AddressListActivity list = openFromMe(R.id.rv_dzgl, AddressListActivity.class);
        click(list.findViewById(R.id.add_address_btn));
        AddressManageActivity add = next(list, AddressManageActivity.class);
        type(add.findViewById(R.id.et_tel), "13912345678");
        click(add.findViewById(R.id.tv_save));
        // Without a receiver name the save only toasts, and the form is not closed.
        assertEquals("请输入收货人", lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void theChosenAddressGoesBackToTheDemandForm() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.iv_publish_requirement));
        MyNeedActivity need = next(main, MyNeedActivity.class);
        click(need.findViewById(R.id.rl_user_address_chose));
        AddressListActivity list = next(need, AddressListActivity.class);
        waitUntil("addresses", () -> rows(list) == 1);
        // In choice mode a tap on the row chooses the address and closes the list.
        click(row(list, 0, 0));
        assertTrue(list.isFinishing());
        // The seed address's receiver and phone are copied into the demand form.
        assertEquals("张经理", text(need, R.id.tv_user_name));
        assertEquals("13800000000", text(need, R.id.tv_user_phone));
    }
}
