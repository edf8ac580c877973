/*
 * Runs the borrowing flow against a seeded borrower. The cases cover choosing a term and seeing
 * the trial figures, taking a loan on a switched card, a wrong pay password, and a draw the server
 * refuses. The confirmation screen is the hub: it opens the agreement page and the card list,
 * takes the pay password and leads to the wait screen. The wait screen then moves on to the
 * success or fail screen, driven by the loan status the test server holds for the user.
 */
package com.norveto.project.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.BankCardManagementActivity;
import com.norveto.project.ui.activity.BorrowCashActivity;
import com.norveto.project.ui.activity.BorrowFailActivity;
import com.norveto.project.ui.activity.BorrowSuccessActivity;
import com.norveto.project.ui.activity.DetermineBorrowActivity;
import com.norveto.project.ui.activity.WaitActivity;
import com.norveto.project.ui.activity.WebViewActivity;

import app.settings.AppSettings;
import app.util.Md5Util;
import loanserver.State;

import org.junit.Test;

public class BorrowTest extends ScreenTest {

    /**
     * A user with a 1,500,000 credit limit, status apply_credited, pay password 246810 stored as
     * its MD5, and one BCA card, 801.
     */
    private State.User borrower() {
        State.User user = loggedIn();
        user.creditLimit = 1500000;
        user.loanStatus = "apply_credited";
        user.payPassword = Md5Util.md5("246810");
        card(user, 801, "BCA", "1234567890");
        return user;
    }

    private static void assertScreen(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** The confirmation screen as the home page opens it, once its figures and the device check are in. */
    private DetermineBorrowActivity confirmation() throws Exception {
        DetermineBorrowActivity confirm = start(DetermineBorrowActivity.class);
        // Waits for the trial figures and for blackBoxToken to differ from the literal tdBlackBox,
        // so paying never starts before the device check is in.
        waitFor("the trial and the device check", () -> confirm.drawCashData != null && !"tdBlackBox".equals(confirm.blackBoxToken));
        return confirm;
    }

    private static DetermineBorrowActivity pay(DetermineBorrowActivity confirm, String payPassword) {
        // Selects option 4 of the loan-use list, then enters the pay password through the Next
        // button.
        pick(confirm, R.id.ll_loanuse, 4);
        payWith(confirm, R.id.btnNext, payPassword);
        return confirm;
    }

    @Test
    public void chooseATerm() throws Exception {
        borrower();
        BorrowCashActivity cash = start(BorrowCashActivity.class);
        waitFor("the terms", () -> cash.mTypeRadioGroup.getChildCount() == 2);
        assertEquals("Rp1.500.000", cash.mLoanAmount.getText().toString());
        assertEquals("7 hari | 14 hari", texts(cash.mTypeRadioGroup));
        cash.mTypeRadioGroup.getChildAt(1).performClick();
        pick(cash, R.id.et_select, 1);
        click(cash, R.id.btnNext);

        DetermineBorrowActivity confirm = follow(cash, DetermineBorrowActivity.class);
        waitFor("the trial", () -> confirm.drawCashData != null);
        assertEquals("14", confirm.mBorrowLength.getText().toString());
        assertEquals("14 hari", confirm.mTvBorrowDays.getText().toString());
        // Over 14 days the 1,500,000 loan pays out 1,299,000, which is 201,000 less.
        assertEquals("Rp1.299.000", confirm.mActualAmount.getText().toString());
    }

    @Test
    public void takeALoan() throws Exception {
        State.User user = borrower();
        card(user, 802, "BNI", "5550001111");
        AppSettings.setLoginInfo("Budi Santoso", "3171234567890001");
        DetermineBorrowActivity confirm = confirmation();
        click(confirm, R.id.service_agreement);
        Intent page = nextScreen(confirm);
        assertScreen(WebViewActivity.class, page);
        assertEquals(server.webUrl() + "static/borrow_agreement.html", page.getStringExtra("url"));
        // For the 7-day term the agreement shows the amounts 10,500 and 120,000, which add up to
        // the 130,500 fee asserted below.
        assertAgreementShows(page, "Rp1.500.000", "7", "Rp10.500", "Rp120.000", "BCA", "1234567890",
                "Budi Santoso", "3171234567890001", user.mobile);
        click(confirm, R.id.ll_bank);
        Intent toCards = nextScreen(confirm);
        BankCardManagementActivity cards = start(BankCardManagementActivity.class, toCards);
        waitFor("the cards", () -> texts(cards.mRecyclerView).contains("1111"));
        // Row 1 is the second card, 802, which replaces 801 as the payout card.
        BankCardsTest.tapped(cards.mRecyclerView.getLayoutManager().findViewByPosition(1)).performClick();
        shadowOf(confirm).receiveResult(toCards, Activity.RESULT_OK, shadowOf(cards).getResultIntent());

        WaitActivity wait = follow(pay(confirm, "246810"), WaitActivity.class);
        BorrowSuccessActivity done = follow(wait, BorrowSuccessActivity.class);
        String shown = texts(done.getWindow().getDecorView());
        // 1,500,000 minus the 130,500 fee gives the 1,369,500 received, paid to card 802's
        // account.
        assertTrue(shown, shown.contains("Rp1.500.000") && shown.contains("Rp1.369.500") && shown.contains("5550001111"));

        assertEquals("borrowed", user.loanStatus);
        assertEquals(1, user.loans.size());
        assertEquals(130500, user.loans.get(0).fee);
        assertEquals(7, user.loans.get(0).termDay);
        assertEquals(802, user.loans.get(0).cardId);
    }

    @Test
    public void aWrongPayPasswordShowsTheTriesLeft() throws Exception {
        State.User user = borrower();
        pay(confirmation(), "135790");
        // A wrong password only brings up the tip with the tries left; the loan status must stay
        // apply_credited.
        waitFor("the tip", () -> dialogText().contains("masih memiliki 4 kesempatan"));
        assertEquals("apply_credited", user.loanStatus);
    }

    @Test
    public void aRefusedDrawEndsOnTheFailScreen() throws Exception {
        State.User user = borrower();
        Intent toWait = nextScreen(pay(confirmation(), "246810"));
        // The only card, 801, is passed to the wait screen as bankID.
        assertEquals(801, toWait.getIntExtra("bankID", 0));
        // The status is changed after paying but before the wait screen starts, so the wait screen
        // sees the refusal, goes to the fail screen and no loan is recorded.
        user.loanStatus = "amount_freeze";
        WaitActivity wait = start(WaitActivity.class, toWait);
        assertScreen(BorrowFailActivity.class, nextScreen(wait));
        assertTrue(user.loans.isEmpty());
    }
}
