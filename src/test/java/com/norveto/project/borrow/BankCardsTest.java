/*
 * Exercises the bank card list against cards seeded on the test server. One case deletes a card by
 * swiping its row and pressing the revealed menu button. Another deletes through the replace-card
 * area after a cancelled delete, and a third picks a card to hand back to the loan flow. The
 * helpers fake the swipe with raw touch events and search the row's view tree for the tap target
 * and the delete button. The borrow and add-card tests reuse tapped to click list rows.
 */
package com.norveto.project.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.ui.activity.BankCardManagementActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import loanserver.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BankCardsTest extends ScreenTest {

    @Test
    public void theSwipedCardIsDeleted() throws Exception {
        State.User user = loggedIn();
        State.Card first = card(user, 901, "BCA", "1234500001");
        card(user, 902, "BNI", "9876500002");
        BankCardManagementActivity screen = start(BankCardManagementActivity.class);
        waitFor("both cards", () -> texts(screen.mRecyclerView).contains("0002"));

        // Position 1 is the second seeded card, 902, so card 901 must be the one left afterwards.
        View row = screen.mRecyclerView.getLayoutManager().findViewByPosition(1);
        swipeLeft(screen.mRecyclerView, row);
        deleteButton(row).performClick();
        idle();
        clickYes();
        // Waits until both the server's card list and the adapter are down to one item, so a stale
        // list on either side fails the test.
        waitFor("the swiped card gone", () -> user.cards.size() == 1 && screen.adapter.getItemCount() == 1);
        assertEquals(first, user.cards.get(0));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("0001"));
    }

    @Test
    public void replacingTheCardAfterACancelledSwipeDeletesTheOldOne() throws Exception {
        State.User user = loggedIn();
        card(user, 921, "BCA", "1234500021");
        card(user, 922, "BNI", "9876500022");
        BankCardManagementActivity screen = start(BankCardManagementActivity.class);
        waitFor("both cards", () -> texts(screen.mRecyclerView).contains("0022"));

        View row = screen.mRecyclerView.getLayoutManager().findViewByPosition(1);
        swipeLeft(screen.mRecyclerView, row);
        deleteButton(row).performClick();
        idle();
        // Cancels the delete dialog, then presses the replace-card area and confirms the dialog
        // that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        click(screen, R.id.ll_has_bankcard);
        clickYes();
        waitFor("the old card gone", () -> user.cards.size() == 1 && screen.adapter.getItemCount() == 1);
        // With one card left and account 9876500022 still on screen, card 921 is the one that was
        // removed.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("0022"));
    }

    @Test
    public void aTappedCardGoesBackToTheLoan() throws Exception {
        State.User user = loggedIn();
        card(user, 911, "BCA", "1234500011");
        card(user, 912, "MANDIRI", "9876500012");
        // With from set to selectBank, tapping a row is expected to set a result whose Bankdata
        // extra holds the tapped card.
        BankCardManagementActivity screen = start(BankCardManagementActivity.class, new Intent().putExtra("from", "selectBank"));
        waitFor("both cards", () -> texts(screen.mRecyclerView).contains("0012"));

        tapped(screen.mRecyclerView.getLayoutManager().findViewByPosition(1)).performClick();
        idle();
        BankListResponse.DataBean picked = (BankListResponse.DataBean) shadowOf(screen).getResultIntent().getSerializableExtra("Bankdata");
        assertEquals(912, picked.getBcId());
        assertEquals("9876500012", picked.getAccountNo());
    }

    /** Drags a finger from the right edge of the row to its left edge, as a user swipes. */
    private static void swipeLeft(View list, View row) {
        // Example with a 1200px-wide row: down at x 1195, then ten moves 100px and 10ms apart
        // ending at x 195, then up at x 5 at 120ms. The final idle lets the menu finish opening.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 12f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    /** The part of a row that answers a tap (inside the swipe frame the list wraps it in). */
    static View tapped(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        // SwipeMenuView subtrees are skipped because their menu buttons also have click listeners
        // and could be returned in place of the row content. The search is depth-first and gives
        // null when nothing in the row is clickable.
        if (view instanceof ViewGroup && !(view instanceof SwipeMenuView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tapped(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first child of the first SwipeMenuView found depth-first, which these tests
     * treat as the delete button, or null if the row has no menu.
     */
    private static View deleteButton(View view) {
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() > 0) {
            return ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = deleteButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
