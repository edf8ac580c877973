/*
 * Opens every activity the app's manifest declares under Robolectric and checks that each one puts
 * some content into its window. extras() builds a table from an activity's simple name to flat
 * name/value pairs, some of the values being beans parsed by Gson. The test walks the activities
 * the package manager reports. For each one it calls loggedIn(), fills an Intent from the table
 * through put, builds the activity with setup, runs pending work with idle, and looks for children
 * under android.R.id.content. Every failure, whether thrown or an empty layout, is collected as a
 * line instead of stopping the loop, so one run reports all broken screens together.
 */
package com.norveto.project.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norveto.project.ScreenTest;
import com.norveto.project.model.bean.BorrowAgreementBean;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;
import com.norveto.project.model.response.ReimbursementBillResponse;
import com.norveto.project.model.response.TrialDrawCashApply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** Every activity of the manifest opens, with the extras its callers pass, and shows its layout. */
public class EveryScreenTest extends ScreenTest {

    /**
     * One shared parser for bean(), which relies on Gson's lenient reading to accept the JSON
     * literals below with unquoted keys and single-quoted strings.
     */
    private static final Gson GSON = new Gson();

    /** Screen (simple name) -> the extras a caller passes, as name/value pairs. Screens not named get none. */
    private static Map<String, Object[]> extras() {
        // These three beans are built once and reused, so every screen whose entry names one of
        // them gets the same instance.
        Serializable cstInfo = bean(QueryCstInfoResponse.DataBean.class,
                "{cstBasicInfoDto: {custName: 'Budi', idNo: '3171234567890001', birthday: '1990-01-02', custSex: '1'}}");
        Serializable trial = bean(TrialDrawCashApply.DataBean.class,
                "{totalFee: 60000, realArrivalFee: 940000, termDay: 14, totalPayFee: 1060000, payDate: 20250130}");
        Serializable bonus = bean(QueryCusBonusResponse.DataBean.class,
                "{effectivePrice: 50000, totalPrice: 80000, drawedPrice: 30000, shareAmount: 3, drawFee: 2000}");
        // Each array alternates extra name and value, so its length must be even. An odd length
        // makes the test read past the end at pairs[i + 1], outside its try block, and that fails
        // the whole run instead of one screen.
        Map<String, Object[]> table = new HashMap<>();
        // Keys are matched against Class.getSimpleName, so two activities with the same simple
        // name in different packages would share one entry.
        table.put("AuthenticationActivity", new Object[] {"accessEntrance", "PRE_CEN"});
        table.put("AuthenticationActivity3", new Object[] {"userName", "Budi", "orcName", "Budi", "idImgUrl", "1", "mKtpNum",
                "3171234567890001", "birthday", "1990-01-02", "gender", "1", "data", cstInfo});
        // Integer values like this one go through the int branch of put, so the screen has to read
        // them with getIntExtra.
        table.put("AuthenticationResultActivity", new Object[] {"code", 23});
        table.put("BankCardManagementActivity", new Object[] {"from", "selectBank"});
        table.put("BillListActivity", new Object[] {"RepaymentTotal", "1200000", "RepaymentDate", "20250130"});
        table.put("BorrowSuccessActivity", new Object[] {"data", trial, "loanUse", "Modal usaha", "accountNo", "1234567890"});
        table.put("CardAuthorizeActivity", new Object[] {"type", "NPWP"});
        table.put("CashBillDetailsActivity", new Object[] {"orderNo", "A1001"});
        table.put("ConsumeBillDetailsActivity", new Object[] {"orderData", bean(ReimbursementBillResponse.DataBean.class,
                "{recentBill: {orderNo: 'A1001', surplusRepayAmt: 1200000, capitalAmt: 1000000, transDate: 20250116, repayDate: 20250130}}")});
        table.put("ContactsActivity", new Object[] {"data", cstInfo});
        table.put("DetermineBorrowActivity", new Object[] {"pos", 0});
        table.put("ExtensionActivity", new Object[] {"orderNo", "A1001"});
        table.put("ExtensionSuccessActivity", new Object[] {"amount", "Rp 1.200.000", "dayStr", "7", "delayPayFee", "Rp 84.000",
                "dueanddue", "30-01-2025"});
        table.put("JobInformationActivity", new Object[] {"data", cstInfo});
        table.put("LiveDetectionActivity", new Object[] {"data", cstInfo, "ktpFilePath", "1"});
        table.put("LoginActivity2", new Object[] {"mobile", "81234567890"});
        table.put("ModifyLoginPwActivity", new Object[] {"from", "loginOut"});
        table.put("PaymentCodeActivity", new Object[] {"RepaymentTotal", "1200000", "RepaymentDate", "20250130", "RepaymentWay",
                "BCA", "paymentType", "BCA"});
        table.put("PayrollActivity", new Object[] {"type", "NPWP"});
        table.put("RegisterActivity", new Object[] {"from", 17, "mobile", "81234567890"});
        table.put("RepaymentWayActivity", new Object[] {"RepaymentTotal", "1200000", "RepaymentDate", "20250130"});
        // The empty invitationCode is still added as a String extra, so the screen finds the key
        // present with an empty value rather than absent.
        table.put("SetLoginPw1Activity", new Object[] {"mPhone", "81234567890", "mCode", "12345", "invitationCode", "", "from", 17});
        table.put("SetLoginPw2Activity", new Object[] {"from", "login", "mobile", "81234567890"});
        table.put("SetPaymentPwActivity", new Object[] {"data", cstInfo});
        table.put("SetTransactionPwActivity", new Object[] {"from", "modifyPayPassword"});
        // agreement() builds a new bean on every call, so this entry and the WebViewActivity entry
        // hold separate objects.
        table.put("WaitActivity", new Object[] {"bankID", 1, "password", "e14fcd72fc01736928c70c08a0328de5", "dataBean", trial,
                "borrowBean", agreement(), "loanUse", "Modal usaha", "blackBox", "bb", "accountNo", "1234567890"});
        table.put("WaitLiveResultActivity", new Object[] {"imgId", "1"});
        table.put("WebViewActivity", new Object[] {"url", "http://127.0.0.1/", "title", "Gunakan Panduan", "borrowBean", agreement()});
        table.put("WithdrawActivity", new Object[] {"data", bonus});
        table.put("WithdrawSuccessActivity", new Object[] {"bean", bonus, "WithdrawBank", bean(BankListResponse.DataBean.class,
                "{accountNo: '1234567890', bcId: 1, cardName: 'BCA', custId: '1000'}")});
        table.put("CameraActivity", new Object[] {"take_type", 1});
        // A Boolean is unboxed by put, so it arrives as a boolean extra.
        table.put("SampleResultActivity", new Object[] {"is_success", true});
        return table;
    }

    /**
     * The one assertion compares the joined failure lines with the empty string, so a failing run
     * prints every broken screen and its cause in the assertion message.
     */
    @Test
    public void everyScreenOpensWithItsLayout() throws Exception {
        Map<String, Object[]> extras = extras();
        // A back-facing camera is registered at index 0 before the loop, so screens that look up
        // or open a camera find one under Robolectric.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        List<String> failed = new ArrayList<>();
        // Without GET_ACTIVITIES the returned PackageInfo leaves activities null, and the for loop
        // would throw.
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : screens) {
            // Called inside the loop, so every screen is built right after loggedIn() has run,
            // whatever the previous screen changed.
            loggedIn();
            // Class.forName and asSubclass run outside the try. A manifest entry that cannot be
            // loaded, or that is not an Activity, therefore fails the whole test instead of being
            // listed.
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            // A screen missing from the table gets an empty array, so the loop adds nothing and
            // the activity opens with a bare Intent.
            Object[] pairs = extras.getOrDefault(screen.getSimpleName(), new Object[0]);
            for (int i = 0; i < pairs.length; i += 2) {
                put(intent, (String) pairs[i], pairs[i + 1]);
            }
            try {
                // setup() runs create, start, postCreate, resume and visible in that order.
                // Anything thrown by these steps or by idle() is caught below and recorded under
                // the class name.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                idle();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // A screen that never sets a content view leaves this container empty, and that
                // counts as a failure even though nothing threw.
                if (content.getChildCount() == 0) {
                    failed.add(info.name + ": no layout");
                }
            } catch (Throwable t) {
                // Catching Throwable rather than Exception also records errors such as a failing
                // assertion or a linkage error, so the loop still goes on to the next screen.
                failed.add(info.name + ": " + t);
            }
        }
        assertEquals("", String.join("\n", failed));
    }

    /**
     * Chooses the putExtra overload from the runtime type. For example, {"pos", 0} is stored as an
     * int extra and {"is_success", true} as a boolean. Strings stay strings, and any other value
     * is cast to Serializable, which throws ClassCastException for a value that is not
     * Serializable.
     */
    private static void put(Intent intent, String name, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(name, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(name, (boolean) (Boolean) value);
        } else if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else {
            intent.putExtra(name, (Serializable) value);
        }
    }

    /**
     * Only the fields the JSON names are set from it. For example, the trial bean gets just its
     * five amounts, and its other fields are left as construction by Gson leaves them.
     */
    private static Serializable bean(Class<? extends Serializable> type, String json) {
        return GSON.fromJson(json, type);
    }

    /**
     * Returns a new bean on each call, built from sixteen fixed strings.
     */
    private static BorrowAgreementBean agreement() {
        return new BorrowAgreementBean("A1001", "Budi", "Pinjaman Tunai", "30-01-2025", "3171234567890001", "Budi", "1234567890",
                "BCA", "1234567890", "1000000", "16-01-2025", "16-01-2025", "30-01-2025", "140000", "1140000", "60000");
    }
}
