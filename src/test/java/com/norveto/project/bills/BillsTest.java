/*
 * Tests the bill, repayment and extension screens under Robolectric against the server object from
 * ScreenTest. Each test first builds server-side state directly: borrower gives a logged-in user a
 * limit, a pay password and a card, and lend adds borrowed loans. extend and paymentCode call the
 * app's ApiClient synchronously, as the screens would, and pay posts the provider's payment notice
 * straight to the server over HTTP. Screens are then started, their lists laid out by hand and
 * clicked, and each test checks the text shown, the next started screen and the loans the server
 * holds. borrower must come before lend, which takes the user's first card.
 */
package com.norveto.project.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.BillListActivity;
import com.norveto.project.ui.activity.CashBillDetailsActivity;
import com.norveto.project.ui.activity.ConsumeBillDetailsActivity;
import com.norveto.project.ui.activity.ExtensionActivity;
import com.norveto.project.ui.activity.ExtensionFailActivity;
import com.norveto.project.ui.activity.ExtensionSuccessActivity;
import com.norveto.project.ui.activity.IousListActivity;
import com.norveto.project.ui.activity.MyBillActivity;
import com.norveto.project.ui.activity.PaymentCodeActivity;
import com.norveto.project.ui.activity.RepaymentWayActivity;
import com.norveto.project.ui.activity.TransactionRecordActivity;
import com.norveto.project.ui.adapter.TitledPagerAdapter;
import com.norveto.project.ui.fragment.TransactionRecordFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.util.Md5Util;
import loanserver.LoanServer;
import loanserver.State;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class BillsTest extends ScreenTest {

    /** A loan as borrowing leaves it: the fees kept from the payout, due in dueInDays days. */
    private State.Loan lend(State.User user, int amount, int dueInDays) {
        State.Loan loan = new State.Loan();
        // The order number is L, then the yyyyMMdd date, then eight random digits from the
        // server's state.
        loan.orderNo = "L" + day(LocalDate.now()) + server.state.randomDigits(8);
        loan.amount = amount;
        loan.termDay = 14;
        // The fee is 1.4% plus 12% with integer division; for 1,000,000 that is 14,000 + 120,000 =
        // 134,000.
        loan.fee = amount * 14 / 1000 + amount * 12 / 100;
        // Every loan runs 14 days, so the loan date sits 14 days before the due date. dueInDays 3
        // puts it 11 days back, and a negative dueInDays makes the loan overdue.
        loan.loanDate = day(LocalDate.now().plusDays(dueInDays - 14));
        loan.dueDate = day(LocalDate.now().plusDays(dueInDays));
        loan.status = "borrowed";
        loan.loanUse = "Modal usaha";
        loan.principalType = "OPI";
        // Needs at least one card, which borrower adds.
        loan.cardId = user.cards.get(0).id;
        user.loans.add(loan);
        user.loanStatus = "borrowed";
        return loan;
    }

    /** The code the server gives for paying through the channel, asked for through the app's client. */
    private static String paymentCode(String channel, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("bankName", channel);
        params.put("paymentType", type);
        // toBlocking().first() waits for the single reply on the test thread, so the code exists
        // on the server before this returns.
        return ApiClient.getInstance().fetchPaymentCode(AppSettings.getToken(), params)
                .toBlocking().first().getData().getPayment_code();
    }

    /** A logged-in user with a limit, a pay password and a bank card, as the credit application leaves one. */
    private State.User borrower() {
        State.User user = loggedIn();
        user.payPassword = Md5Util.md5("123456");
        user.creditLimit = 1000000;
        card(user, 1, "BCA", "1234567890");
        return user;
    }

    /** Extends the loan through the app's client, as the extension screen does. */
    private static void extend(State.Loan loan, int days) {
        String token = AppSettings.getToken();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", loan.orderNo);
        params.put("delayDay", days);
        // delayOrder quotes the extension fee first; that fee is sent back unchanged with the MD5
        // of borrower's pay password, and confirmDelayOrder must answer with code 1010.
        int fee = ApiClient.getInstance().delayOrder(token, params).toBlocking().first().getData().getDelayPayFee();
        params.put("delayPayFee", fee);
        params.put("payPassward", Md5Util.md5("123456"));
        assertEquals(1010, ApiClient.getInstance().confirmDelayOrder(token, params).toBlocking().first().getCode());
    }

    /** The payment provider's notice that a code was paid. */
    private void pay(String code, int amount) throws Exception {
        // Built by hand, without escaping, from a code the server issued and an amount.
        String json = "{\"payment_code\":\"" + code + "\",\"amount\":" + amount + "}";
        Request request = new Request.Builder().url(server.url() + "payment/notify")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Sent with a fresh OkHttp client instead of the app's ApiClient; closing the response
        // releases the connection.
        new OkHttpClient().newCall(request).execute().close();
    }

    private static String day(LocalDate date) {
        // Gives yyyyMMdd, the form lend stores loan dates in, so due dates can be compared as
        // strings.
        return date.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out. An exact 480 by
        // 1600 size gives it room for the rows, and since nothing has scrolled, a child's index
        // equals its position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(position).performClick();
        idle();
    }

    private static void assertScreenshotSaved(Activity screen) throws Exception {
        // The screenshot is expected as test1.png in the app's external files directory.
        byte[] png = Files.readAllBytes(new File(screen.getExternalFilesDir(null), "test1.png").toPath());
        // Bytes 1 to 3 of a PNG signature spell PNG; the length check keeps those reads inside the
        // array.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    private static String shown(LocalDate date) {
        // dd/MM/yy, the date form the screens show.
        return date.format(DateTimeFormatter.ofPattern("dd/MM/yy"));
    }

    /**
     * Two loans due in 3 and 10 days total Rp1.500.000, and the due date shown is the nearer one.
     * Native graphics mode lets the screenshot be drawn and compressed into a real PNG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myBillShowsTotalDueDateAndPaymentCode() throws Exception {
        State.User user = borrower();
        lend(user, 1000000, 3);
        lend(user, 500000, 10);
        // Asks for a BNI ATM code first, so the bill screen has one to show and the test knows its
        // value.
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
        assertScreenshotSaved(bill);

        click(bill, R.id.bill_list);
        Intent list = nextScreen(bill);
        assertEquals(BillListActivity.class.getName(), list.getComponent().getClassName());
        // The bill list receives the total unformatted, as 1500000.
        assertEquals("1500000", list.getStringExtra("RepaymentTotal"));
        click(bill, R.id.other_way);
        assertEquals(RepaymentWayActivity.class.getName(), nextScreen(bill).getComponent().getClassName());
    }

    /**
     * Replaces the instalment query with a canned reply whose payment code has a bank name but no
     * paymentType. The real handler is put back in finally, so the stub ends with this test.
     */
    @Test
    public void aPaymentCodeWithoutATypeStillShowsOnMyBill() throws Exception {
        borrower();
        Map<String, Object> code = new HashMap<>();
        code.put("payment_code", "123456789012");
        code.put("bankName", "BNI");
        Map<String, Object> data = new HashMap<>();
        data.put("cashLoanAmount", 1000000);
        data.put("loanStatus", "borrowed");
        data.put("paymentCode", code);
        LoanServer.Handler real = server.handler("loanOrder/queryInstalOrder");
        server.on("loanOrder/queryInstalOrder", true, request -> LoanServer.ok(data));
        try {
            MyBillActivity bill = start(MyBillActivity.class);
            waitFor("the code", () -> bill.mPaymentCode.getText().toString().equals("123456789012"));
            assertEquals("Rp1.000.000", bill.mTotalBill.getText().toString());
        } finally {
            server.on("loanOrder/queryInstalOrder", true, real);
        }
    }

    /**
     * The loan due today is extended by 7 days, the second is due in 2 and the third in 20, which
     * falls outside the seven days. The total 1,245,600 is 1,200,000 of principal plus 45,600, and
     * the detail total of 845,600 shows that the 45,600 belongs to the extended loan.
     */
    @Test
    public void billsDueWithinSevenDaysOpenDetailsAndCancelAnExtension() throws Exception {
        State.User user = borrower();
        State.Loan extended = lend(user, 800000, 0);
        lend(user, 400000, 2);
        lend(user, 300000, 20);
        extend(extended, 7);

        BillListActivity list = start(BillListActivity.class);
        waitFor("the bills", () -> list.billList != null);
        assertEquals("Jumlah: Rp1.245.600", list.mPaymentNum.getText().toString());
        clickRow(list.mRecyclerView, 1);

        ConsumeBillDetailsActivity details = follow(list, ConsumeBillDetailsActivity.class);
        // Once loaded, the extended bill offers a cancel but not a new extension.
        waitFor("the extension state", () -> details.mBtCancelExtension.isEnabled());
        assertEquals("Rp845.600", details.mTotalBill.getText().toString());
        assertFalse(details.mBtDelay.isEnabled());
        click(details, R.id.bt_cancel_extension);
        // Confirming the cancel returns to My Bill and puts the due date back to today.
        clickYes();
        assertEquals(MyBillActivity.class.getName(), nextScreen(details).getComponent().getClassName());
        assertEquals(day(LocalDate.now()), extended.dueDate);
    }

    @Test
    public void unpaidOrdersOpenTheLoanAndItsRepaymentPlan() throws Exception {
        // One loan is due in 5 days and one is 3 days overdue; the overdue one lists first, so row
        // 1 is the 5-day loan.
        State.User user = borrower();
        State.Loan loan = lend(user, 1000000, 5);
        lend(user, 500000, -3);

        IousListActivity orders = start(IousListActivity.class);
        waitFor("the orders", () -> orders.orders != null);
        clickRow(orders.mRecyclerView, 1);
        // the current bill shows on the overdue order (due first) only
        assertTrue(texts(orders.mRecyclerView.getChildAt(0)).contains("Tagihan saat ini"));
        assertFalse(texts(orders.mRecyclerView.getChildAt(1)).contains("Tagihan saat ini"));
        Intent next = nextScreen(orders);
        assertEquals(loan.orderNo, next.getStringExtra("orderNo"));

        CashBillDetailsActivity details = start(CashBillDetailsActivity.class, next);
        waitFor("the plan", () -> details.mRepayPlan.getText().toString().startsWith("1 "));
        assertEquals("Rp1.000.000", details.mTotalBill.getText().toString());
        // The collection account shows the card's bank and the last four digits of 1234567890.
        assertEquals("BCA (Nomor ekor 7890)", details.mCollectionAccount.getText().toString());
        String plan = texts(details.mRecyclerView);
        assertTrue(plan, plan.contains(shown(LocalDate.now().plusDays(5))) && plan.contains("Rp1.000.000"));
        click(details, R.id.bt_delay);
        Intent extension = nextScreen(details);
        assertEquals(ExtensionActivity.class.getName(), extension.getComponent().getClassName());
        assertEquals(loan.orderNo, extension.getStringExtra("orderNo"));
    }

    /**
     * Waits for both term options and checks that the 7-day one moves a loan due in 3 days to 10
     * days ahead. It then picks the second option, 14 days, giving 17, so callers must pass a loan
     * due in 3 days.
     */
    private ExtensionActivity extensionScreen(State.Loan loan) throws Exception {
        ExtensionActivity extension = start(ExtensionActivity.class, new Intent().putExtra("orderNo", loan.orderNo));
        waitFor("the 7-day figures", () -> extension.mTypeRadioGroup.getChildCount() == 2
                && extension.mRepaymentDate.getText().toString().equals(shown(LocalDate.now().plusDays(10))));
        extension.mTypeRadioGroup.getChildAt(1).performClick();
        waitFor("the 14-day figures", () -> extension.mRepaymentDate.getText().toString()
                .equals(shown(LocalDate.now().plusDays(17))));
        return extension;
    }

    /**
     * Extending by 14 days costs Rp64.000 on 1,000,000 and moves the due date to 17 days ahead. A
     * second attempt on the same loan must go to the failure screen and leave that date as it is.
     */
    @Test
    public void extendALoanWithThePayPassword() throws Exception {
        State.User user = borrower();
        State.Loan loan = lend(user, 1000000, 3);

        ExtensionActivity extension = extensionScreen(loan);
        assertEquals("Rp64.000", extension.mTvReturn.getText().toString());
        payWith(extension, R.id.bt_delay, "123456");
        Intent next = nextScreen(extension);
        assertEquals(ExtensionSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(day(LocalDate.now().plusDays(17)), loan.dueDate);
        String shown = texts(start(ExtensionSuccessActivity.class, next).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Rp1.000.000") && shown.contains("Rp64.000")
                && shown.contains(shown(LocalDate.now().plusDays(17))));

        payWith(extension, R.id.bt_delay, "123456");
        assertEquals(ExtensionFailActivity.class.getName(), nextScreen(extension).getComponent().getClassName());
        assertEquals(day(LocalDate.now().plusDays(17)), loan.dueDate);
    }

    /**
     * A wrong password must raise the tip dialog counting the attempts left, here four, and keep
     * the due date 3 days ahead with no new screen.
     */
    @Test
    public void aWrongPayPasswordDoesNotExtend() throws Exception {
        State.User user = borrower();
        State.Loan loan = lend(user, 1000000, 3);

        ExtensionActivity extension = extensionScreen(loan);
        payWith(extension, R.id.bt_delay, "654321");
        waitFor("the tip", () -> extension.tipDialog != null && dialogText().contains("masih memiliki 4 kesempatan"));
        assertEquals(day(LocalDate.now().plusDays(3)), loan.dueDate);
        assertNull(shadowOf(extension).getNextStartedActivity());
    }

    /**
     * Alfamart is the default channel. The list is laid out by hand so that BNI's child view
     * exists; the search loop fails with an index error if the server offers no BNI.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repayThroughABankGetsItsPaymentCode() throws Exception {
        State.User user = borrower();
        lend(user, 1000000, 3);

        RepaymentWayActivity way = start(RepaymentWayActivity.class,
                new Intent().putExtra("RepaymentTotal", "1000000").putExtra("RepaymentDate", day(LocalDate.now().plusDays(3))));
        waitFor("the channels", () -> way.bankList != null);
        assertTrue(way.mCbAlfamart.isChecked());
        way.mListView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        way.mListView.layout(0, 0, 480, 1600);
        int bni = 0;
        while (!way.bankList.get(bni).getName().equals("BNI")) {
            bni++;
        }
        way.mListView.performItemClick(way.mListView.getChildAt(bni), bni, bni);
        click(way, R.id.repay);
        Intent next = nextScreen(way);
        // The chosen bank's value and the ATM type are passed on to the next screen.
        assertEquals(way.bankList.get(bni).getValue(), next.getStringExtra("RepaymentWay"));
        assertEquals("ATM", next.getStringExtra("paymentType"));

        PaymentCodeActivity code = start(PaymentCodeActivity.class, next);
        waitFor("the guide", () -> code.mTvGuideText2.getText().toString().contains("ATM BNI"));
        String paymentCode = code.mPaymentCode.getText().toString();
        // Codes are 16 digits starting with 8.
        assertTrue(paymentCode, paymentCode.matches("8\\d{15}"));
        assertEquals("Rp1.000.000", code.mTotalBill.getText().toString());
        click(code, R.id.copy_code);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(paymentCode, clipboard.getText().toString());
        click(code, R.id.screenshot);
        assertScreenshotSaved(code);
        click(code, R.id.pend_bill);
        assertEquals(BillListActivity.class.getName(), nextScreen(code).getComponent().getClassName());
        // Asking again for the same channel and type must return the code already shown.
        assertEquals(paymentCode, paymentCode(way.bankList.get(bni).getValue(), "ATM"));
    }

    /**
     * Paying 1,000,000 through an Alfamart counter code settles the loan due in 3 days. The
     * history tab still lists both orders, and the repayments tab shows the settled payment.
     */
    @Test
    public void loanRecordsListOrdersAndRepayments() throws Exception {
        State.User user = borrower();
        State.Loan repaid = lend(user, 1000000, 3);
        State.Loan open = lend(user, 500000, 10);
        pay(paymentCode("ALFAMART", "OTC"), 1000000);
        assertEquals("repaid", repaid.status);

        TransactionRecordActivity records = start(TransactionRecordActivity.class);
        TransactionRecordFragment history = (TransactionRecordFragment) ((TitledPagerAdapter) records.mVpContent
                .getAdapter()).fragments.get(0);
        TransactionRecordFragment repayments = (TransactionRecordFragment) ((TitledPagerAdapter) records.mVpContent
                .getAdapter()).fragments.get(1);
        waitFor("both tabs", () -> history.historyOrders != null && repayments.successRepayPlans != null);
        assertEquals(2, history.historyOrders.size());
        String paid = texts(repayments.mRecyclerView);
        assertTrue(paid, paid.contains("OTC Pembayaran kembali:") && paid.contains("Rp1.000.000") && paid.contains("Selesai"));

        // The first history row is the loan still open, and it opens that loan's cash bill
        // details.
        clickRow(history.mRecyclerView, 0);
        Intent next = nextScreen(records);
        assertEquals(CashBillDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(open.orderNo, next.getStringExtra("orderNo"));
    }
}
