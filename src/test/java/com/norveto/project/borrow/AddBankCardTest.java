/*
 * Drives the add-card screen end to end against the test server's per-user state. A named session
 * is saved first. The bank is chosen on the picker, and the picker's result intent is handed back
 * to the add screen. The card is then submitted, checked on the server and looked for on the card
 * list. A second case checks that a blank account number keeps the submit button disabled and
 * stores nothing.
 */
package com.norveto.project.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.AddBankCardActivity;
import com.norveto.project.ui.activity.BankCardManagementActivity;
import com.norveto.project.ui.activity.SelectBankActivity;

import app.settings.AppSettings;
import loanserver.State;

import org.junit.Test;

public class AddBankCardTest extends ScreenTest {

    /**
     * Gives the logged-in user a customer name and writes it into the saved session, so the stored
     * card can be checked for that name as its customerName.
     */
    private State.User named() {
        State.User user = loggedIn();
        user.custName = "Budi Santoso";
        AppSettings.saveSession(user.id, user.mobile, user.token, user.custName);
        return user;
    }

    @Test
    public void aNewCardIsSavedAndListed() throws Exception {
        State.User user = named();
        AddBankCardActivity add = start(AddBankCardActivity.class);
        click(add, R.id.et_open_bank);
        Intent toBanks = nextScreen(add);
        assertEquals(SelectBankActivity.class.getName(), toBanks.getComponent().getClassName());
        // The picker is started by hand from the intent the add screen fired. Its result is later
        // fed back with receiveResult, which delivers it to the add screen as an activity result.
        SelectBankActivity banks = start(SelectBankActivity.class, toBanks);
        waitFor("the banks", () -> texts(banks.mRecyclerView).contains("MANDIRI"));
        assertEquals("DANAMON", banks.bankList.get(banks.bankList.size() - 1).getName());
        // Row 3 of the loaded list is expected to be MANDIRI, which the next assertion reads back
        // from the add screen's bank field.
        BankCardsTest.tapped(banks.mRecyclerView.getLayoutManager().findViewByPosition(3)).performClick();
        shadowOf(add).receiveResult(toBanks, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("MANDIRI", add.mEtOpenBank.getText().toString());

        type(add, R.id.etbank_account, "1400012345");
        click(add, R.id.cb_service_agreement);
        click(add, R.id.btnOK);
        // Confirms the dialog raised by OK, then takes the add screen finishing as the sign that
        // the save went through.
        clickYes();
        waitFor("the card saved", add::isFinishing);
        assertEquals(1, user.cards.size());
        assertEquals("1400012345", user.cards.get(0).accountNo);
        assertEquals("Budi Santoso", user.cards.get(0).customerName);

        BankCardManagementActivity list = start(BankCardManagementActivity.class);
        waitFor("the card in the list", () -> texts(list.mRecyclerView).contains("MANDIRI"));
    }

    @Test
    public void anEmptyAccountNumberIsRefused() {
        State.User user = named();
        AddBankCardActivity add = start(AddBankCardActivity.class);
        // Three spaces count as an empty number: even with the agreement ticked, OK stays disabled
        // and the user gets no card.
        type(add, R.id.etbank_account, "   ");
        click(add, R.id.cb_service_agreement);
        assertTrue(add.mCbServiceAgreement.isChecked());
        assertFalse(add.mBtnOK.isEnabled());
        assertTrue(user.cards.isEmpty());
    }
}
