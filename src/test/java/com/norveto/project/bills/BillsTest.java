package com.norveto.project.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.BillListActivity;
import com.norveto.project.ui.activity.MyBillActivity;
import com.norveto.project.ui.activity.RepaymentWayActivity;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import app.net.api.ApiClient;
import loanserver.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class BillsTest extends ScreenTest {

    /** A loan as borrowing leaves it: paid out 14 - dueInDays days ago, due in dueInDays days. */
    private State.Loan lend(State.User user, int amount, int dueInDays) {
        State.Loan loan = new State.Loan();
        loan.orderNo = "LN" + server.state.randomDigits(10);
        loan.amount = amount;
        loan.termDay = 14;
        loan.fee = amount / 10;
        loan.loanDate = LocalDate.now().plusDays(dueInDays - 14).format(DateTimeFormatter.BASIC_ISO_DATE);
        loan.dueDate = LocalDate.now().plusDays(dueInDays).format(DateTimeFormatter.BASIC_ISO_DATE);
        loan.status = "borrowed";
        user.loans.add(loan);
        user.loanStatus = "borrowed";
        return loan;
    }

    /** The code the server gives for paying through the channel, asked for through the app's client. */
    private static String paymentCode(String channel, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("bankName", channel);
        params.put("paymentType", type);
        return ApiClient.getInstance().fetchPaymentCode(app.settings.AppSettings.getChecksum(), params)
                .toBlocking().first().getData().getPayment_code();
    }

    private static String shown(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("dd/MM/yy"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myBillShowsTotalDueDateAndPaymentCode() throws Exception {
        State.User user = loggedIn();
        lend(user, 1000000, 3);
        lend(user, 500000, 10);
        String code = paymentCode("BNI", "ATM");

        MyBillActivity bill = start(MyBillActivity.class);
        waitFor("the guide", () -> bill.mTvGuideText2.getText().toString().contains("ATM BNI"));
        assertEquals("Rp1.500.000", bill.mTotalBill.getText().toString());
        assertEquals(shown(LocalDate.now().plusDays(3)), bill.mMaturityDay.getText().toString());
        assertEquals(code, bill.mPaymentCode.getText().toString());
        assertEquals("BNI", bill.mPayTypeWay.getText().toString());

        click(bill, R.id.copy_code);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        click(bill, R.id.screenshot);
        assertTrue(new File(bill.getExternalFilesDir(null), "test1.png").length() > 0);

        click(bill, R.id.bill_list);
        Intent list = nextScreen(bill);
        assertEquals(BillListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1500000", list.getStringExtra("RepaymentTotal"));
        click(bill, R.id.other_way);
        assertEquals(RepaymentWayActivity.class.getName(), nextScreen(bill).getComponent().getClassName());
    }
}
