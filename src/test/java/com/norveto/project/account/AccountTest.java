/*
 * Runs the account flows against the shared loan server: the phone check that routes to login or
 * register, password login with the device fingerprint, and SMS registration. It also covers
 * password reset and change, the session-ended dialog, and the permission prompt on several
 * screens. Each test builds its user in server.state, drives the screens with the ScreenTest
 * helpers, then checks the next screen and what the server and AppSettings hold. press clicks only
 * enabled buttons, and sendCode returns the code the server issued so the test can type it.
 */
package com.norveto.project.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.CheckLoginPwActivity;
import com.norveto.project.ui.activity.DetermineBorrowActivity;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.activity.LoginActivity2;
import com.norveto.project.ui.activity.ModifyLoginPwActivity;
import com.norveto.project.ui.activity.RegisterActivity;
import com.norveto.project.ui.activity.SecurityCenterActivity;
import com.norveto.project.ui.activity.SetLoginPw1Activity;
import com.norveto.project.ui.activity.SetLoginPw2Activity;
import com.norveto.project.ui.activity.WebViewActivity;
import com.norveto.project.ui.base.MBaseActivity;
import com.norveto.project.ui.main.MainActivity;

import java.util.Arrays;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.util.Md5Util;
import app.util.Preferences;
import loanserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends ScreenTest {

    @Test
    public void checkPhoneOpensLoginForAKnownNumberAndRegisterForANewOne() throws Exception {
        // Stored as Md5Util.md5 of the plain password, the same form the later asserts compare
        // against.
        State.User known = server.state.addUser(newMobile(), Md5Util.md5("sandi123"));
        // Removing the saved phone makes the field start empty, so the first press gives
        // phone_not_empty.
        Preferences.getInstance(RuntimeEnvironment.getApplication()).remove(AppConfig.ParamKeys.PHONE_KEY);
        LoginActivity screen = start(LoginActivity.class);
        press(screen, R.id.btnLogin);
        assertEquals(screen.getString(R.string.phone_not_empty), toastText());
        // This malformed number is refused with the message awaited below and opens no screen.
        type(screen, R.id.etPhone, "812-345-678");
        press(screen, R.id.btnLogin);
        waitFor("the server's refusal", () -> "Silakan masukkan nomor handphone yang benar".equals(toastText()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.etPhone, known.mobile);
        press(screen, R.id.btnLogin);
        // A known number leads to LoginActivity2, which gets the number as the "mobile" extra.
        Intent next = nextScreen(screen);
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(known.mobile, next.getStringExtra("mobile"));

        String unknown = newMobile();
        type(screen, R.id.etPhone, unknown);
        // nextScreen already took the previous intent off the queue, so the intent found now
        // belongs to this press.
        press(screen, R.id.btnLogin);
        next = nextScreen(screen);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConfig.FROM_REGISTER, next.getIntExtra("from", 0));
        assertEquals(unknown, next.getStringExtra("mobile"));
        // Checking a new number creates no user on the server.
        assertNull(server.state.users.get(unknown));
    }

    @Test
    public void rightPasswordLogsInWithTheDeviceFingerprint() throws Exception {
        State.User user = server.state.addUser(newMobile(), Md5Util.md5("sandi123"));
        LoginActivity2 screen = start(LoginActivity2.class, new Intent().putExtra("mobile", user.mobile));
        // blackBoxToken starts as "blackBox"; waiting for a change makes the login send the real
        // fingerprint, which the server stores as user.blackBox.
        waitFor("the fingerprint", () -> !"blackBox".equals(screen.blackBoxToken));
        type(screen, R.id.etPwd, "sandi123");
        press(screen, R.id.btnLogin);

        assertEquals(MainActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertNotNull(user.token);
        assertEquals(user.token, AppSettings.getToken());
        assertEquals(user.id, AppSettings.getUserId());
        assertEquals(user.mobile, AppSettings.getPhone());
        assertEquals(screen.blackBoxToken, user.blackBox);
        // A successful login finishes this screen.
        assertTrue(screen.isFinishing());

        // The forgot-password link opens ModifyLoginPwActivity with from set to "loginOut".
        click(screen, R.id.tv_ForgetPassword);
        Intent forgot = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModifyLoginPwActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("loginOut", forgot.getStringExtra("from"));
    }

    @Test
    public void wrongPasswordShowsTheDialogAndCountsTheTry() throws Exception {
        State.User user = server.state.addUser(newMobile(), Md5Util.md5("sandi123"));
        LoginActivity2 screen = start(LoginActivity2.class, new Intent().putExtra("mobile", user.mobile));
        type(screen, R.id.etPwd, "salah123");
        press(screen, R.id.btnLogin);

        waitFor("the wrong-password dialog", () -> dialogText().contains(screen.getString(R.string.password_error_tips)));
        // The server counts one wrong try, and no screen opens.
        assertEquals(1, user.wrongLoginPasswords);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCodeStoresTheUserAndOpensMain() throws Exception {
        String mobile = newMobile();
        RegisterActivity screen = start(RegisterActivity.class,
                new Intent().putExtra("from", AppConfig.FROM_REGISTER).putExtra("mobile", mobile));
        // The agreement link opens WebViewActivity on the server's policy page, and the web view
        // loads that address.
        click(screen, R.id.service_agreement);
        Intent policy = shadowOf(screen).getNextStartedActivity();
        assertEquals(server.webUrl() + "static/policy.html", policy.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        assertEquals(policy.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        String code = sendCode(screen);
        // While counting down, the button shows seconds such as "59s" and is disabled.
        waitFor("the countdown on the button", () -> texts(screen.mBtnSendCode).matches(".*\\d+s") && !screen.mBtnSendCode.isEnabled());
        // Lowering countdownSeconds to 1 lets the countdown end well inside waitFor's 10 seconds;
        // the button then reads kirim_kode and is enabled again.
        screen.countdownSeconds = 1;
        waitFor("the end of the countdown", () -> screen.mBtnSendCode.isEnabled()
                && texts(screen.mBtnSendCode).equals(screen.getString(R.string.kirim_kode)));
        type(screen, R.id.etVerifyCode, code);
        // The agreement box must be ticked before continuing.
        click(screen, R.id.cb_service_agreement);
        press(screen, R.id.btnContinue);

        SetLoginPw1Activity setPw = follow(screen, SetLoginPw1Activity.class);
        // On this screen the fingerprint starts as "tdBlackBox".
        waitFor("the fingerprint", () -> !"tdBlackBox".equals(setPw.blackBoxToken));
        type(setPw, R.id.etPwd, "rahasia7");
        type(setPw, R.id.etPwd2, "rahasia7");
        press(setPw, R.id.btnRegister);

        assertEquals(MainActivity.class.getName(), nextScreen(setPw).getComponent().getClassName());
        // The user exists only once the password is set, with the password stored as Md5Util.md5
        // and the session saved in AppSettings.
        State.User user = server.state.users.get(mobile);
        assertEquals(Md5Util.md5("rahasia7"), user.password);
        assertEquals(setPw.blackBoxToken, user.blackBox);
        assertEquals(user.token, AppSettings.getToken());
        assertEquals(user.id, AppSettings.getUserId());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String mobile = newMobile();
        RegisterActivity screen = start(RegisterActivity.class,
                new Intent().putExtra("from", AppConfig.FROM_REGISTER).putExtra("mobile", mobile));
        String code = sendCode(screen);
        // Types a code that differs from the issued one.
        type(screen, R.id.etVerifyCode, code.equals("11111") ? "22222" : "11111");
        click(screen, R.id.cb_service_agreement);
        press(screen, R.id.btnContinue);

        waitFor("the refusal", () -> "Kode verifikasi salah".equals(toastText()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The refused code stays on the server, so the right one can still be entered.
        assertEquals(code, server.state.smsCodes.get(mobile));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndLogsInAgain() throws Exception {
        ModifyLoginPwActivity screen = start(ModifyLoginPwActivity.class, new Intent().putExtra("from", "loginOut"));
        type(screen, R.id.etPhone, newMobile());
        press(screen, R.id.btnSendCode);
        // An unknown number gets a not-registered dialog, whose yes button leads to
        // RegisterActivity.
        waitFor("the not-registered dialog", () -> dialogText().contains("tidak terdaftar"));
        clickYes();
        Intent register = nextScreen(screen);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(AppConfig.FROM_REGISTER, register.getIntExtra("from", 0));

        State.User user = server.state.addUser(newMobile(), Md5Util.md5("sandi123"));
        // Three wrong tries beforehand; the reset clears them to 0.
        user.wrongLoginPasswords = 3;
        type(screen, R.id.etPhone, user.mobile);
        String code = sendCode(screen);
        // The reset screen takes the code in R.id.codeview instead of etVerifyCode.
        type(screen, R.id.codeview, code);
        press(screen, R.id.btnContinue);

        SetLoginPw2Activity setPw = follow(screen, SetLoginPw2Activity.class);
        type(setPw, R.id.etPwd, "baru4567");
        type(setPw, R.id.etPwd2, "baru4567");
        press(setPw, R.id.btnRegister);
        waitFor("the success dialog", () -> dialogText().contains("berhasil diubah"));
        assertEquals(Md5Util.md5("baru4567"), user.password);
        assertEquals(0, user.wrongLoginPasswords);
        clickYes();
        // After the success dialog, the user is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextScreen(setPw).getComponent().getClassName());

        // The new password then logs in, and the session gets the user's token.
        LoginActivity2 login = start(LoginActivity2.class, new Intent().putExtra("mobile", user.mobile));
        type(login, R.id.etPwd, "baru4567");
        press(login, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals(user.token, AppSettings.getToken());
    }

    @Test
    public void loginPasswordIsChangedAfterCheckingTheCurrentOne() throws Exception {
        State.User user = loggedIn();
        SecurityCenterActivity center = start(SecurityCenterActivity.class);
        click(center, R.id.oivLoginPw);

        CheckLoginPwActivity screen = follow(center, CheckLoginPwActivity.class);
        type(screen, R.id.etOldPw, "salah123");
        press(screen, R.id.btnNextStep);
        // The tip is formatted with 4, the tries left after one wrong password.
        String tip = screen.getString(R.string.check_login_pw_tip, String.valueOf(4));
        waitFor("the tries left", () -> dialogText().contains(tip));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The current password that loggedIn stored passes the check.
        type(screen, R.id.etOldPw, "123456");
        press(screen, R.id.btnNextStep);
        Intent next = nextScreen(screen);
        assertEquals(SetLoginPw2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));

        SetLoginPw2Activity setPw = start(SetLoginPw2Activity.class, next);
        type(setPw, R.id.etPwd, "ganti789");
        type(setPw, R.id.etPwd2, "ganti789");
        press(setPw, R.id.btnRegister);
        waitFor("the success dialog", () -> dialogText().contains("berhasil diubah"));
        assertEquals(Md5Util.md5("ganti789"), user.password);
        // Changing the password clears the user's token on the server, so the session ends.
        assertNull(user.token);
        clickYes();
        assertEquals(LoginActivity.class.getName(), nextScreen(setPw).getComponent().getClassName());
    }

    @Test
    public void endedSessionLandsOnLogin() throws Exception {
        State.User user = server.state.addUser(newMobile(), Md5Util.md5("sandi123"));
        // Four wrong tries already; the fifth ends in the session-ended dialog instead of the
        // wrong-password one.
        user.wrongLoginPasswords = 4;
        LoginActivity2 screen = start(LoginActivity2.class, new Intent().putExtra("mobile", user.mobile));
        type(screen, R.id.etPwd, "salah123");
        press(screen, R.id.btnLogin);

        waitFor("the session-ended dialog", () -> dialogText().contains(screen.getString(R.string.login_out_error)));
        clickYes();
        LoginActivity login = follow(screen, LoginActivity.class);
        // The login screen shows the login text.
        assertTrue(texts(login.getWindow().getDecorView()).contains(login.getString(R.string.login)));
    }

    @Test
    public void theSettingsPromptWaitsForTheAnswerToThePermissionRequest() {
        // Denies the permission that @Before granted, so each screen asks for it and gets a
        // refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // DetermineBorrowActivity needs a logged-in user.
        loggedIn(); // for the loan confirmation
        for (Class<? extends MBaseActivity> kind : Arrays.asList(LoginActivity.class, LoginActivity2.class,
                SetLoginPw1Activity.class, DetermineBorrowActivity.class)) {
            ActivityController<? extends MBaseActivity> screen = Robolectric.buildActivity(kind).setup();
            // No prompt shows before the answer arrives.
            assertNull(screen.get().permissionDialog);
            // Delivers a denial for request 106, as the system would.
            screen.get().onRequestPermissionsResult(106, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            // The prompt shows once the screen resumes after the answer.
            screen.pause().resume();
            assertTrue(screen.get().permissionDialog.isShowing());
        }
    }

    /** Sends the SMS code from the screen and returns the code the server issued. */
    private String sendCode(Activity screen) throws Exception {
        String mobile = ((android.widget.TextView) screen.findViewById(R.id.etPhone)).getText().toString();
        // Dropping any earlier code means the wait below ends only on a code issued by this press.
        server.state.smsCodes.remove(mobile);
        press(screen, R.id.btnSendCode);
        // Both the stored code and the confirmation dialog are needed, so the screen has handled
        // the answer too.
        waitFor("the SMS code", () -> server.state.smsCodes.containsKey(mobile)
                && dialogText().contains(screen.getString(R.string.kode_verifikasi_berhasil_dikirim)));
        return server.state.smsCodes.get(mobile);
    }

    private static void press(Activity screen, int id) {
        View button = screen.findViewById(id);
        // Fails with the button's resource name when it is disabled, since a click on a disabled
        // button would do nothing and the test would only time out later.
        assertTrue("button " + screen.getResources().getResourceEntryName(id) + " is disabled", button.isEnabled());
        click(screen, id);
    }
}
