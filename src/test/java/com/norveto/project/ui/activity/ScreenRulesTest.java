/*
 * Feeds invalid input to the login, login-password and loan screens and checks that each refuses
 * it locally. The refusal shows as a toast or a tip dialog, with no WaitDialog, no next activity
 * and nothing recorded in server.state.
 */
package com.norveto.project.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.dialog.WaitDialog;

import app.config.AppConfig;
import loanserver.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.Subscription;

/** What the screens refuse before anything is sent to the server. */
public class ScreenRulesTest extends ScreenTest {

    @Test
    public void loginRefusesANumberShorterThanSixDigits() {
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.etPhone, "81234");
        click(screen, R.id.btnLogin);

        assertEquals(screen.getString(R.string.correct_mobile_number), toastText());
        // A WaitDialog among the shown dialogs would mean a request had started, which a refused
        // number must not cause.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof WaitDialog));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registerNeedsTwoEqualPasswordsOfSixOrMore() throws Exception {
        String mobile = newMobile();
        SetLoginPw1Activity screen = start(SetLoginPw1Activity.class,
                new Intent().putExtra("mPhone", mobile).putExtra("from", AppConfig.FROM_REGISTER));
        type(screen, R.id.etPwd, "12345");
        type(screen, R.id.etPwd2, "12345");
        // Five characters keep the button disabled even though both fields match.
        assertFalse(screen.findViewById(R.id.btnRegister).isEnabled());

        type(screen, R.id.etPwd, "rahasia7");
        type(screen, R.id.etPwd2, "rahasia8");
        click(screen, R.id.btnRegister);
        assertTrue(dialogText().contains(screen.getString(R.string.kata_sandi_transaksi_tidak_sama)));
        // The first tip's countdown is kept so the test can check that the second tap unsubscribes
        // it.
        Subscription firstCountdown = screen.dialog.mSubscription;
        click(screen, R.id.btnRegister);
        assertTrue(firstCountdown.isUnsubscribed());
        ShadowDialog.getLatestDialog().cancel();
        // Cancelling the tip should clear mTimer. Waiting for that lets the countdown end before
        // the checks that follow.
        waitFor("the closed tip's countdown to end", () -> screen.dialog.mTimer == null);
        assertNull(server.state.users.get(mobile));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLoanNeedsAPurposeAndACard() throws Exception {
        State.User user = loggedIn();
        user.creditLimit = 1500000;
        user.loanStatus = "apply_credited";
        DetermineBorrowActivity screen = start(DetermineBorrowActivity.class);
        waitFor("the trial", () -> screen.drawCashData != null);

        click(screen, R.id.btnNext);
        assertEquals(screen.getString(R.string.please_select_borrowing_purposes), toastText());
        // Clears the purpose toast, so the next toastText check can only see the message from the
        // second tap.
        ShadowToast.reset();
        // Choosing entry 4 of the purpose list passes the first check, so the second tap reaches
        // the card check.
        pick(screen, R.id.ll_loanuse, 4);
        click(screen, R.id.btnNext);
        assertEquals(screen.getString(R.string.silakan_pilih_akun), toastText());
        assertEquals("", dialogText());
        // Both refusals left the server untouched: no loan was created and the status is still the
        // one set above.
        assertTrue(user.loans.isEmpty());
        assertEquals("apply_credited", user.loanStatus);
    }
}
