/*
 * Before each test, clears the app's singletons and grants the permissions the screens ask for. It
 * also points the app's URLs and PUBLIC_KEY at the shared loan server before ApiClient is built,
 * so the client is made with those values. Helpers start screens, press views and poll with
 * waitFor, which keeps running the main looper while the server answers on its own threads.
 * Started screens are kept and destroyed after the test, and the server fields that tests change
 * are set back, because the same server serves every test.
 */
package com.norveto.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kd2.yo925.R;
import com.norveto.project.ui.activity.WebViewActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import app.events.EventBus;
import app.net.api.ApiClient;
import app.security.ParamUtils;
import app.settings.AppSettings;
import app.util.Preferences;
import loanserver.LoanServer;
import loanserver.State;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens against the stand-in loan server on loopback, the way the start command points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Shared across tests, so users and codes that one test adds stay for later tests; newMobile
     * keeps their numbers apart.
     */
    protected LoanServer server;
    /**
     * Every controller that start builds, torn down in resetTheStandIn.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The counter behind newMobile; it is static, so it does not restart with each test instance.
     */
    private static int nextMobile = 100000;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        Preferences.instance = null; // each test runs a fresh app: no settings or event listeners of the last one
        EventBus.instance = null;
        server = LoanServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so screens go on without stopping at a permission request; a test may
        // deny one again afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        AppSettings.setUserCenterUrl(server.url());
        AppSettings.setWebUrl(server.webUrl());
        AppSettings.setTraceUrl(server.url() + "trace/doconfirm");
        ParamUtils.PUBLIC_KEY = server.publicKey();
        // Builds the client now, after the URLs and key are set; a test that changes a URL clears
        // ApiClient.instance and calls this again.
        ApiClient.getInstance();
    }

    @After
    public void resetTheStandIn() {
        // the screens end with the test, so their countdowns stop and tick into no later test
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
        // Puts back the server fields that tests change, to the values the other tests take for
        // granted.
        server.state.maintenance = false;
        server.state.minVersionName = "0";
        server.state.latestVersionName = "1.0.0";
        server.state.latestVersionCode = 1;
        server.state.updateNote = "";
        server.state.popup = 0;
        server.state.diversionStatus = 0;
        server.state.recommendedApps.clear();
    }

    /** A user the server knows, logged in on the app as login does it. */
    protected State.User loggedIn() {
        // Stored with a fixed password value shared by every user made this way; AccountTest
        // relies on it when it checks the current password.
        State.User user = server.state.addUser(newMobile(), "e10adc3949ba59abbe56e057f20f883e");
        // The server issues a token for the user and the app saves the same id, mobile, token and
        // name, so later screens act as logged in.
        server.state.newToken(user);
        AppSettings.saveSession(user.id, user.mobile, user.token, user.custName);
        return user;
    }

    protected static String newMobile() {
        // Makes numbers such as "81231000000" and then "81231000010": "8123", the counter and a
        // trailing 0, all different within a run.
        return "8123" + (nextMobile++) + "0";
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass lets an intent taken from nextScreen be reused, with its extras, to start the
        // screen itself.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        // Runs what the screen posted while starting, before the test looks at it.
        idle();
        return controller.get();
    }

    /** Lets the main thread run what was posted to it, including the answers of the server. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 s. Each round runs the main looper, checks the condition and sleeps
        // 20 ms so answers from other threads can arrive. A null from the condition counts as
        // false.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        // The failure names what was awaited, for example "timed out waiting for the SMS code".
        fail("timed out waiting for " + what);
    }

    /** The next screen the given one started, once it has started one. */
    protected static Intent nextScreen(Activity from) throws Exception {
        // A one-element array lets the lambda hand out the intent it found. getNextStartedActivity
        // takes the intent off the queue, so it cannot be read a second time.
        Intent[] next = new Intent[1];
        waitFor("a screen after " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A missing id fails with the id in the message rather than with a NullPointerException.
        assertNotNull("no view " + id, view);
        view.performClick();
        // Runs what the click posted before returning.
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Every text the screen shows, in order, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its children; unlike AppStart.visibleTexts,
        // views outside the screen still count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Starts the screen the given one went to, checking it is the expected one. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = nextScreen(from);
        // Fails if the screen went elsewhere, naming both classes.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The same intent is used, so the extras the first screen set reach the next one.
        return start(screen, next);
    }

    /** Picks the given row of the bottom sheet the view opens. */
    protected static void pick(Activity screen, int id, int row) {
        click(screen, id);
        // The sheet's list is looked up as R.id.lv inside the latest dialog.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // A row view is made from the adapter and clicked with the row as both its position and
        // its id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    /** Presses the button and confirms the pay password in the dialog it opens. */
    protected static void payWith(Activity screen, int button, String payPassword) {
        click(screen, button);
        // The dialog the button opened is taken to be the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText(payPassword);
        dialog.findViewById(R.id.tv_pay_confirm).performClick();
        idle();
    }

    protected static void clickYes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
    }

    /** The latest dialog, once it is one of the given kind and shows. */
    protected static <T extends Dialog> T shownDialog(Class<T> kind) throws Exception {
        // Waits until the latest dialog is of this kind and showing, so an older dialog of another
        // kind cannot pass.
        waitFor("a " + kind.getSimpleName(), () -> kind.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    /** Every text of the latest dialog while it shows, else "". */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives "", the same as no dialog at all.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** The text of the latest toast, else "". */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view is read through texts; a plain toast is read through its text.
        return toast == null ? "" : toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** A bank card the user saved. */
    protected static State.Card card(State.User user, int id, String bank, String accountNo) {
        State.Card card = new State.Card();
        card.id = id;
        card.bankName = bank;
        card.cardName = bank;
        card.accountNo = accountNo;
        card.customerName = "Budi";
        // Attached to the user in the server's state, with the bank's name used as both bank name
        // and card name.
        user.cards.add(card);
        return card;
    }

    /** The page at the address as the stand-in serves it: an HTML page, else the test fails. */
    protected static String served(String url) throws Exception {
        // The part after '#' is dropped before the request, and the content type must match
        // exactly.
        HttpURLConnection http = (HttpURLConnection) new URL(url.split("#")[0]).openConnection();
        assertEquals("text/html; charset=utf-8", http.getContentType());
        // The \A delimiter makes the whole body a single token.
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Opens the agreement page as WebViewActivity does: the stand-in serves it, with a row for the field of the
     * screen's agreement data that holds each value.
     */
    protected void assertAgreementShows(Intent agreement, String... values) throws Exception {
        WebView page = start(WebViewActivity.class, agreement).findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/"); // not with the bridge
        // The page must have loaded the address the intent carried as "url".
        assertEquals(agreement.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        String html = served(shadowOf(page).getLastLoadedUrl());
        // The agreement data the screen hands the page through the "JsInterface" bridge, parsed as
        // a JSON object.
        JsonObject data = JsonParser.parseString(((WebViewActivity.AgreementJsInterface) shadowOf(page)
                .getJavascriptInterface("JsInterface")).getAgreementData()).getAsJsonObject();
        for (String value : values) {
            // Finds the first field whose value equals the given one; if the value is missing, the
            // test fails with the whole data in the message.
            String field = data.entrySet().stream().filter(e -> e.getValue().getAsString().equals(value))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
            assertNotNull(value + " in " + data, field);
            // The page must refer to that field; for example, with data {"name":"Budi"} and value
            // "Budi", the HTML must contain ['name'.
            assertTrue(html, html.contains("['" + field + "'"));
        }
    }
}
