/*
 * Walks the home screen's two tabs against the loan server's state. The loan tab swaps in one page
 * per server loan status: apply, review, credited, borrowed, overdue, exception, frozen, refused
 * and expired. Each case checks the page's text and the screens its buttons open. The account
 * tab's rows, the promotion pop-up, its full-screen form and the stored version check are covered
 * too. home and launch reach the screen directly or through the start screen, page reads whatever
 * the tab's pager shows, and shows polls until the expected page and text appear.
 */
package com.norveto.project.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.dialog.WebDialog;
import com.norveto.project.ui.activity.ActDialogActivity;
import com.norveto.project.ui.activity.AuthenticationActivity;
import com.norveto.project.ui.activity.BankCardManagementActivity;
import com.norveto.project.ui.activity.DetermineBorrowActivity;
import com.norveto.project.ui.activity.GetRewardsActivity;
import com.norveto.project.ui.activity.GuideActivity;
import com.norveto.project.ui.activity.InvitationRewardActivity;
import com.norveto.project.ui.activity.JobInformationActivity;
import com.norveto.project.ui.activity.MyBillActivity;
import com.norveto.project.ui.activity.PersonalInfoActivity;
import com.norveto.project.ui.activity.SecurityCenterActivity;
import com.norveto.project.ui.activity.SettingActivity;
import com.norveto.project.ui.activity.TransactionRecordActivity;
import com.norveto.project.ui.activity.WebViewActivity;
import com.norveto.project.ui.base.BaseFragment;
import com.norveto.project.ui.main.MainActivity;
import com.norveto.project.ui.main.MainTab2;
import com.norveto.project.ui.main.ApplyPage;
import com.norveto.project.ui.main.ReviewPage;
import com.norveto.project.ui.main.CreditedPage;
import com.norveto.project.ui.main.BorrowedPage;
import com.norveto.project.ui.main.OverduePage;
import com.norveto.project.ui.main.AccountExceptionPage;
import com.norveto.project.ui.main.RefusedPage;
import com.norveto.project.ui.main.AmountExpiredPage;
import com.norveto.project.ui.main.AmountFrozenPage;
import com.norveto.project.ui.main.MainTab3;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.settings.AppSettings;
import loanserver.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

public class HomeTest extends ScreenTest {

    @Test
    public void applyPageStartsOrResumesTheApplication() throws Exception {
        State.User user = loggedIn();
        MainTab2 tab = home(new Intent());
        shows(tab, ApplyPage.class, "Ajukan sekarang");
        // A new application from the apply page carries the individual entry flag; the expired
        // page opens the same screen with no flag.
        assertEquals(AppConfig.INDIVIDUAL_ENTRY_FLAG, opens(tab, R.id.apply_for_loan, AuthenticationActivity.class).getStringExtra("accessEntrance"));

        user.step = 3;
        // Both the server's step and the locally stored step are set, so the page offers to resume
        // and its button leads to the job information step.
        AppSettings.setAuthenticationStep(3); // as the app noted it when the user sent step 3
        // autoRefresh makes the tab ask the server again, so the page follows the changed user.
        tab.refreshLayout.autoRefresh();
        shows(tab, ApplyPage.class, "Lanjutkan pengajukan");
        opens(tab, R.id.apply_for_loan, JobInformationActivity.class);

        // At step 6 the tab is expected to swap ApplyPage for ReviewPage.
        user.step = 6;
        tab.refreshLayout.autoRefresh();
        shows(tab, ReviewPage.class, "sedang ditinjau");
    }

    @Test
    public void borrowPageShowsTheLimitLeftAndOpensBorrowBillsAndRecords() throws Exception {
        State.User user = loggedIn();
        user.loanStatus = "apply_credited";
        user.creditLimit = 2000000;
        // A repaid loan due 20 days ago sits in the history; the page must still show the credited
        // state and limit.
        user.loans.add(loan(500000, -20, "repaid"));
        MainTab2 tab = home(new Intent());
        // The limit 2000000 is shown as Rp2.000.000, with dots between thousands.
        shows(tab, CreditedPage.class, "Rp2.000.000");
        // The term shown is the server's offerDays followed by hari.
        assertTrue(texts(page(tab).getView()).contains(server.state.offerDays + " hari"));
        opens(tab, R.id.apply_for_loan, DetermineBorrowActivity.class);
        opens(tab, R.id.ll_my_bill, MyBillActivity.class);
        opens(tab, R.id.ll_loan_records, TransactionRecordActivity.class);
    }

    @Test
    public void loanPagesShowTheLoanTheServerHolds() throws Exception {
        // status on the server, days until the loan is due, what the page shows besides the loan and its term, and the
        // amount owed (three days late adds 0.5% a day)
        String[][] cases = {{"borrowed", "5", "", "Rp1.000.000"}, {"borrowed", "-3", "", "Rp1.015.000"},
                {"account_exception", "5", "Rp2.000.000", "Rp1.000.000"}, {"amount_freeze", "5", "Rp2.000.000", "Rp1.000.000"}};
        // pages[i] is the page expected for cases[i].
        Class<?>[] pages = {BorrowedPage.class, OverduePage.class, AccountExceptionPage.class, AmountFrozenPage.class};
        for (int i = 0; i < cases.length; i++) {
            State.User user = loggedIn();
            user.loanStatus = cases[i][0];
            user.creditLimit = 3000000;
            // Case two is due in -3 days, three days late: 1,000,000 + 3 × 0.5% × 1,000,000 =
            // 1,015,000, shown as Rp1.015.000. Every loan's seven-day term gives the expected "7
            // hari".
            user.loans.add(loan(1000000, Integer.parseInt(cases[i][1]), "borrowed"));
            MainTab2 tab = home(new Intent());
            shows(tab, pages[i], cases[i][3]);
            // Hiding and showing the page again must leave the same loan text in place, which the
            // next assertion checks.
            page(tab).setUserVisibleHint(false); // the page is hidden and shown again
            page(tab).setUserVisibleHint(true);
            String shown = texts(page(tab).getView());
            // For the borrowed cases the third column is empty, and contains("") always holds.
            // Only the exception and frozen pages must also show 3,000,000 less the 1,000,000
            // loan, i.e. Rp2.000.000.
            assertTrue(shown, shown.contains("7 hari") && shown.contains(cases[i][2]) && shown.contains(cases[i][3]));
            opens(tab, R.id.ll_my_bill, MyBillActivity.class);
            opens(tab, R.id.ll_loan_records, TransactionRecordActivity.class);
        }
    }

    @Test
    public void refusedPageShowsThePanelOrTheServersDiversionPage() throws Exception {
        loggedIn().loanStatus = "control_period";
        MainTab2 tab = home(new Intent());
        shows(tab, RefusedPage.class, "Pengajuan ditolak");

        // diversionStatus 1 plus one recommended app makes the refused page show the server's web
        // page in place of the refusal panel.
        server.state.diversionStatus = 1;
        State.App app = new State.App();
        app.name = "Dana Kilat";
        app.packageName = "com.example.danakilat";
        app.link = "https://apps.example.com/danakilat.apk";
        server.state.recommendedApps.add(app);
        loggedIn().loanStatus = "apply_refuse";
        // This time home is reached through the start screen, as a user launching the app would
        // reach it.
        MainTab2 river = home(launch());
        waitFor("the diversion page", () -> page(river).getView().findViewById(R.id.webview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(river).getView().findViewById(R.id.ll_refuse).getVisibility());
        WebView web = page(river).getView().findViewById(R.id.webview);
        String html = assertPageServed(shadowOf(web).getLastLoadedUrl(), "river");
        assertTrue(html, html.contains("JsInterface.downloadByBrowser(apps[") && html.contains("JsInterface.goGooglePlay(apps["));
        // The apps array is cut from the page's script: the text after "var apps = " up to the
        // first semicolon and newline is parsed as JSON, and its first entry must be the app added
        // above.
        JsonObject served = JsonParser.parseString(html.split("var apps = ")[1].split(";\n")[0]).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Dana Kilat", served.get("name").getAsString());
        RefusedPage.JsBridge bridge = (RefusedPage.JsBridge) shadowOf(web).getJavascriptInterface("JsInterface");
        // The link read from the served JSON goes back through the bridge, so it round-trips from
        // server state through the page.
        bridge.downloadByBrowser(served.get("link").getAsString());
        Intent browser = nextScreen(river.getActivity());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.link, browser.getDataString());
        // The browser intent views the app's link and is marked BROWSABLE.
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The store page is the market details URI for the recommended app's package.
        assertStoreOpens("market://details?id=com.example.danakilat", () -> bridge.goGooglePlay(served.get("packageName").getAsString()));
    }

    @Test
    public void expiredPageAppliesAgain() throws Exception {
        loggedIn().loanStatus = "amount_expire";
        MainTab2 tab = home(new Intent());
        shows(tab, AmountExpiredPage.class, "Ajukan kembali");
        // No accessEntrance here, while the apply page's button passes INDIVIDUAL_ENTRY_FLAG.
        assertNull(opens(tab, R.id.btn, AuthenticationActivity.class).getStringExtra("accessEntrance"));
    }

    @Test
    public void meTabShowsTheUserAndOpensEachRow() throws Exception {
        State.User user = loggedIn();
        user.custName = "Budi Santoso";
        // The name is put in the stored session as well as on the server, so both hold the name
        // the tab is expected to show.
        AppSettings.saveSession(user.id, user.mobile, user.token, user.custName);
        server.state.latestVersionName = "2.0.0";
        server.state.updateNote = "Perbaikan kecil";
        MainTab2 tab = home(new Intent());
        MainActivity main = (MainActivity) tab.getActivity();
        click(main, R.id.main_tab3_rb);
        // fragments index 1 is the account tab; index 0 is the loan tab.
        MainTab3 me = (MainTab3) main.fragments.get(1);
        String shown = texts(me.getView());
        assertTrue(shown, shown.contains("Budi Santoso") && shown.contains(user.mobile));

        // rows[i] must open screens[i]; both arrays keep the same order.
        int[] rows = {R.id.llMyInfo, R.id.oivMyBill, R.id.oivLoanRecords, R.id.oivSecurityCenter, R.id.iv_setting, R.id.invitation_code};
        Class<?>[] screens = {PersonalInfoActivity.class, MyBillActivity.class, TransactionRecordActivity.class,
                SecurityCenterActivity.class, SettingActivity.class, InvitationRewardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(main).getComponent().getClassName());
        }
        int[] pages = {R.id.contact_us, R.id.oivAboutUs, R.id.help_center};
        // names[i] is the part the page served for pages[i] must mention.
        String[] names = {"contact", "about", "guide"};
        for (int i = 0; i < pages.length; i++) {
            me.getView().findViewById(pages[i]).performClick();
            Intent web = nextScreen(main);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertPageServed(web.getStringExtra("url"), names[i]);
        }

        me.getView().findViewById(R.id.oivBankCard).performClick();
        // Before credit is granted, the bank card row first shows a dialog; idle lets it appear,
        // and yes opens the application with PRE_CENTER_FLAG.
        idle();
        clickYes();
        assertEquals(AppConfig.PRE_CENTER_FLAG, nextScreen(main).getStringExtra("accessEntrance"));
        // Once credited, the same row opens card management directly.
        user.loanStatus = "apply_credited";
        tab.refreshLayout.autoRefresh();
        shows(tab, CreditedPage.class, "Pinjam");
        me.getView().findViewById(R.id.oivBankCard).performClick();
        assertEquals(BankCardManagementActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        // The update row works from the stored version, so the check must have finished before the
        // click.
        waitFor("the version check", () -> "2.0.0".equals(AppSettings.getVersionName()));
        me.getView().findViewById(R.id.oivUpdate).performClick();
        waitFor("the update dialog with the server's note", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Perbaikan kecil"));
    }

    @Test
    public void promotionPopUpFollowsTheServersFlagAndItsPageCallsTheBridge() throws Exception {
        loggedIn();
        server.state.popup = 0;
        // With popup 0 the loan tab creates no web dialog at all.
        assertNull(home(launch()).webDialog);

        server.state.popup = 1;
        // launch lets the start screen store the popup flag before home opens.
        MainTab2 tab = home(launch());
        WebDialog popup = tab.webDialog;
        assertTrue(popup.isShowing());
        // a link to another site does not open where the page's bridge is
        shadowOf(popup.mWebView).getWebViewClient().shouldOverrideUrlLoading(popup.mWebView, "https://example.com/");
        // The outside link must not replace the page: the last loaded URL is still the served
        // pop-up page.
        assertPageServed(shadowOf(popup.mWebView).getLastLoadedUrl(), "popup");
        ((WebDialog.JsInterface) shadowOf(popup.mWebView).getJavascriptInterface("JsInterface")).gotoInvitation();
        // idle runs the work the bridge call posted, which closes the pop-up and starts the
        // rewards screen.
        idle();
        assertFalse(popup.isShowing());
        assertEquals(GetRewardsActivity.class.getName(), nextScreen(tab.getActivity()).getComponent().getClassName());

        // A fresh pop-up from a new launch, since the first one was closed.
        WebDialog again = home(launch()).webDialog;
        assertStoreOpens("market://details?id=" + again.getContext().getPackageName(),
                ((WebDialog.JsInterface) shadowOf(again.mWebView).getJavascriptInterface("JsInterface"))::goGooglePlay);
        // Opening the store also closes the pop-up.
        assertFalse(again.isShowing());
    }

    @Test
    public void actDialogShowsThePromotionAsAScreen() throws Exception {
        loggedIn();
        ActDialogActivity screen = start(ActDialogActivity.class);
        // As with the pop-up, an outside link leaves the served page loaded.
        shadowOf(screen.mWebView).getWebViewClient().shouldOverrideUrlLoading(screen.mWebView, "https://example.com/");
        assertPageServed(shadowOf(screen.mWebView).getLastLoadedUrl(), "popup");
        ActDialogActivity.DialogJsInterface bridge =
                (ActDialogActivity.DialogJsInterface) shadowOf(screen.mWebView).getJavascriptInterface("JsInterface");
        bridge.gotoInvitation();
        assertEquals(GetRewardsActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        // gotoInvitation also finishes the screen after opening rewards.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void versionCheckOnHomeStoresWhatTheServerSays() throws Exception {
        loggedIn();
        server.state.latestVersionName = "3.1.0";
        server.state.updateNote = "Fitur baru";
        home(new Intent());
        waitFor("the stored version", () -> "3.1.0".equals(AppSettings.getVersionName()));
        assertEquals("Fitur baru", AppSettings.getUpdateDescription());
        // The 3.1.0 offer is stored with update type 1.
        assertEquals(1, AppSettings.getUpdateType());
        // The stored download URL points at the server.
        assertTrue(AppSettings.getDownloadUrl().startsWith(server.url()));
    }

    /** The home screen as a user reaches it; its loan tab pulls the status on resume after 2 s. */
    private MainTab2 home(Intent intent) {
        MainActivity main = start(MainActivity.class, intent);
        // Advancing the looper's clock fires that delayed pull before any page is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // index 0 of fragments is the loan tab.
        return (MainTab2) main.fragments.get(0);
    }

    /** The launch with a stored token: the splash asks the server for the version, the user skips to home. */
    private Intent launch() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        // Once the stored popup flag equals the server's, the version query has answered, so home
        // opens with the server's flags.
        waitFor("the version query", () -> AppSettings.getPopupFlag() == server.state.popup);
        click(guide, R.id.apply_button);
        // The intent home is started with, as the start screen built it.
        return nextScreen(guide);
    }

    private static BaseFragment page(MainTab2 tab) {
        // The tab's pages sit in fragments in pager order, so the current item picks the visible
        // one.
        return tab.fragments.get(tab.mVpContent.getCurrentItem());
    }

    private static void shows(MainTab2 tab, Class<?> page, String text) throws Exception {
        waitFor(page.getSimpleName() + " with " + text, () -> {
            // Each evaluation advances the looper by 100 ms so posted page swaps and text updates
            // run between checks; both the page class and its text must match.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return page.isInstance(page(tab)) && texts(page(tab).getView()).contains(text);
        });
    }

    private static Intent opens(MainTab2 tab, int button, Class<? extends Activity> screen) throws Exception {
        page(tab).getView().findViewById(button).performClick();
        Intent next = nextScreen(tab.getActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static State.Loan loan(int amount, int dueInDays, String status) {
        State.Loan loan = new State.Loan();
        // The order number joins amount and days, e.g. 1000000 and -3 give L1000000-3, so loans
        // within one test differ.
        loan.orderNo = "L" + amount + dueInDays;
        loan.amount = amount;
        // The fee is one tenth of the amount: 1,000,000 gives 100,000.
        loan.fee = amount / 10;
        loan.termDay = 7;
        // Dates are ISO text. loanDate is termDay, 7, days before dueDate: dueInDays -3 gives a
        // loan 10 days ago, due 3 days ago.
        loan.loanDate = LocalDate.now().plusDays(dueInDays - 7).toString();
        loan.dueDate = LocalDate.now().plusDays(dueInDays).toString();
        loan.status = status;
        return loan;
    }

    /** With a store app on the device, pressing the button opens its page, from the app's own context as a new task. */
    private static void assertStoreOpens(String page, Runnable press) throws Exception {
        // A store activity registered for VIEW on market URIs gives the app a handler to resolve.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(store);
        apps.addIntentFilterForActivity(store, filter);
        press.run();
        // The intent is read from the application, not the activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page, opened.getDataString());
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The page the app opened is served by the stand-in's web host, and its script knows the part the address names. */
    private String assertPageServed(String url, String part) throws Exception {
        // Either of the server's two hosts is accepted.
        assertTrue(url, url.startsWith(server.webUrl()) || url.startsWith(server.url()));
        String html = served(url);
        // For part river, the script must contain " river:".
        assertTrue(html, html.contains(" " + part + ":"));
        return html;
    }
}
