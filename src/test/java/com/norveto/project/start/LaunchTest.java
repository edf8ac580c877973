/*
 * Checks what the app does when opened from its launcher icon, and how it answers replies from the
 * test server that ScreenTest provides. Each test first sets fields on server.state to choose a
 * case: no token, a known token, maintenance, a newer required version, or a token replaced on the
 * server. It then starts a screen and lets the looper and waitFor run until the reply has been
 * handled. Finally it checks which activity would open next, what AppSettings stored, or which
 * dialog is showing.
 */
package com.norveto.project.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.WindowManager;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.GuideActivity;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.main.MainActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.settings.AppSettings;
import loanserver.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening the app from its launcher icon, and the answers the server gives every screen (1050, 1051, 1011). */
public class LaunchTest extends ScreenTest {

    /**
     * loggedIn() is never called here, so the splash's countdown alone has to lead to
     * LoginActivity, and no toast may appear along the way.
     */
    @Test
    public void withoutATokenTheSplashCountsDownToTheLoginScreen() throws Exception {
        GuideActivity guide = start(GuideActivity.class, launcher());
        Intent next = nextScreen(guide);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertVersionStored();
        LoginActivity login = start(LoginActivity.class, next);
        assertTrue(texts(login.getWindow().getDecorView()).contains(login.getString(R.string.login)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAKnownTokenATapOnTheSplashOpensTheMainScreen() throws Exception {
        loggedIn();
        GuideActivity guide = start(GuideActivity.class, launcher());
        // Waiting until the download URL points at the server means the version reply has been
        // stored before the tap, not while it is still in flight.
        waitFor("the version the stand-in sent", () -> AppSettings.getDownloadUrl().startsWith(server.url()));
        click(guide, R.id.apply_button);
        Intent next = shadowOf(guide).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertVersionStored();
        MainActivity main = start(MainActivity.class, next);
        assertTrue(main.mMainTab2Rb.isChecked() && main.fragments.get(0).getView().isShown());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void duringMaintenanceTheSplashShowsTheMaintenanceDialog() throws Exception {
        // Set before the splash starts, so the splash's first request is already answered with
        // maintenance.
        server.state.maintenance = true;
        GuideActivity guide = start(GuideActivity.class, launcher());
        waitFor("the maintenance dialog", () -> guide.maintenanceDialog != null && guide.maintenanceDialog.isShowing());

        assertTrue(texts(guide.maintenanceDialog.getWindow().getDecorView()).contains(guide.getString(R.string.system_maintenance)));
        // an overlay window, which the app declares the permission for
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, guide.maintenanceDialog.getWindow().getAttributes().type);
        assertTrue(Arrays.asList(guide.getPackageManager().getPackageInfo(guide.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW));
    }

    @Test
    public void onceTheServerNeedsANewerVersionTheNextRequestBringsTheUpdateDialog() throws Exception {
        loggedIn();
        server.state.latestVersionName = server.state.minVersionName = "1.1.0";
        start(MainActivity.class);
        waitFor("the version check", () -> "1.1.0".equals(AppSettings.getVersionName()));
        // The first version check stores the new version but shows no dialog. The test fixes that
        // order: the dialog has to come only with the next request, made by refresh().
        assertFalse(shows("Ada versi baru applikasi"));

        refresh();
        waitFor("the update dialog", () -> shows("Ada versi baru applikasi"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToTheLoginScreen() throws Exception {
        State.User user = loggedIn();
        // Replacing the user's token on the server leaves the app holding one the server no longer
        // knows. The reload triggered by refresh() must then hand over to LoginActivity.
        server.state.newToken(user);
        MainActivity main = start(MainActivity.class);
        refresh();

        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    private static Intent launcher() {
        // getLaunchIntentForPackage resolves the activity the manifest marks as MAIN and LAUNCHER,
        // and returns null if there is none.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The home tab reloads two seconds after it resumes. */
    private static void refresh() {
        // Advances the main looper's clock by two seconds and runs whatever has become due, so the
        // delayed reload happens without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /**
     * Checks what the version reply left in AppSettings: the server's latest version name, update
     * type 0, and a download URL on the server.
     */
    private void assertVersionStored() {
        assertEquals(server.state.latestVersionName, AppSettings.getVersionName());
        assertEquals(0, AppSettings.getUpdateType());
        assertTrue(AppSettings.getDownloadUrl().startsWith(server.url()));
    }

    private static boolean shows(String text) {
        // getShownDialogs also keeps dialogs that were shown earlier, so isShowing skips those
        // already dismissed before their text is searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
