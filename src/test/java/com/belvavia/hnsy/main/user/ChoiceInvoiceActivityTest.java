/*
 * Adds one invoice header through the server, then opens the demand form's invoice screen. It
 * picks that header from the list in choice mode and saves. It checks that the taxpayer code fills
 * the invoice screen and the taxpayer name fills the demand form.
 */
package com.belvavia.hnsy.main.user;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.need.MyNeedActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: choose an invoice header for the demand form (ChoiceInvoiceActivity and the list in choice mode). */
public class ChoiceInvoiceActivityTest extends MeTest {

    @Test
    public void theChosenHeaderGoesBackToTheDemandForm() throws Exception {
        MainActivity main = logIn();
        ask("business/bill/add", "{\"taxpayerName\":\"金辉珠宝\",\"taxpayerCode\":\"91440300MA5ABCDE12\","
                + "\"bankName\":\"工商银行\",\"bankAccoun\":\"6222020200112233445\"}");
        click(main.findViewById(R.id.iv_publish_requirement));
        MyNeedActivity need = next(main, MyNeedActivity.class);
        click(need.findViewById(R.id.rl_invoice));
        ChoiceInvoiceActivity choice = next(need, ChoiceInvoiceActivity.class);
        // The make-invoice and type options are set before a header is chosen.
        click(choice.findViewById(R.id.ll_make_invoice));
        click(choice.findViewById(R.id.invoice_type_meter));

        click(choice.findViewById(R.id.choice_invoice_btn));
        InvoiceListActivity list = next(choice, InvoiceListActivity.class);
        waitUntil("headers", () -> rows(list) == 1);
        // Tapping the only header chooses it and closes the list.
        click(row(list, 0, 0));
        assertTrue(list.isFinishing());
        assertEquals("91440300MA5ABCDE12", text(choice, R.id.taxpayer_code_et));

        // Saving closes the invoice screen and shows the header's taxpayer name on the demand
        // form.
        click(choice.findViewById(R.id.save_btn));
        assertTrue(choice.isFinishing());
        assertEquals("金辉珠宝", text(need, R.id.tv_invoice_type));
    }
}
