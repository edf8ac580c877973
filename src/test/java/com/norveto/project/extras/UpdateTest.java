/*
 * Drives the in-app update from the server's version offer to the installer. Setup gives the offer
 * a note and points the download folder at this test's storage. One test lets the version check
 * store 1.1.0, confirms the update dialog from the account tab and expects a VIEW intent for the
 * downloaded APK, whose manifest is read back to prove the offered build arrived. The other marks
 * the build withdrawn and expects an error toast, no file and no next screen.
 */
package com.norveto.project.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.dialog.UpdateDialog;
import com.norveto.project.ui.activity.LanguageActivity;
import com.norveto.project.ui.main.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;
import java.util.zip.ZipFile;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.util.CacheDirs;
import app.util.VersionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The update: the version check keeps the server's offer, the update dialog downloads the APK and opens the installer. */
public class UpdateTest extends ScreenTest {

    @Before
    public void offerANewVersion() {
        server.state.updateNote = "Perbaikan pembayaran";
        // A new process computes the folder against this test's storage.
        AppConfig.DOWNLOAD_CACHE = CacheDirs.getDir("download");
    }

    @After
    public void offerTheBuildAgain() {
        // Undoes the withdrawal the second test adds, so the build is offered again afterwards.
        server.extras.withdrawn.clear();
    }

    @Test
    public void checkUpdateOnTheAccountTabDownloadsTheOfferedApkAndOpensTheInstaller() throws Exception {
        server.state.latestVersionName = "1.1.0";
        server.state.latestVersionCode = 2;
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // The offer must be stored before the update row is clicked, so the dialog shows the
        // server's note.
        waitFor("the version check", () -> "1.1.0".equals(AppSettings.getVersionName()));

        click(main, R.id.oivUpdate);
        UpdateDialog dialog = shownDialog(UpdateDialog.class);
        assertEquals("Perbaikan pembayaran", dialog.messageTv.getText().toString());
        dialog.yesTv.performClick();

        Intent install = installer(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's file provider authority, not as a
        // plain file path.
        assertEquals("com.kd2.yo925.fileProvider", install.getData().getAuthority());
        File apk = new File(AppConfig.DOWNLOAD_CACHE, AppConfig.APP_NAME + ".apk");
        // Reading Version-Name from the APK's own manifest shows the file on disk is the offered
        // build, not merely a file with the expected name.
        assertTrue(manifest(apk).contains("Version-Name: 1.1.0"));
        waitFor("the dialog to close", () -> !dialog.isShowing());
        // The progress text reads 100% once the dialog closes, so the download ran to the end.
        assertEquals("100%", dialog.progressTv.getText().toString());
    }

    @Test
    public void aWithdrawnBuildEndsTheDownloadWithAnErrorMessage() throws Exception {
        server.state.latestVersionName = "2.0.0";
        loggedIn();
        start(MainActivity.class);
        waitFor("the version check", () -> "2.0.0".equals(AppSettings.getVersionName()));
        // Withdrawn only after 2.0.0 is stored, so the offer stays in place and only the download
        // fails.
        server.extras.withdrawn.add(VersionUtils.getAppName());

        LanguageActivity next = start(LanguageActivity.class);
        UpdateDialog dialog = shownDialog(UpdateDialog.class);
        dialog.yesTv.performClick();

        waitFor("the error message", () -> "Jalan di depan penuh sesak, silakan coba lagi nanti".equals(toastText()));
        assertFalse(dialog.isShowing());
        assertFalse(new File(AppConfig.DOWNLOAD_CACHE, AppConfig.APP_NAME + ".apk").exists());
        // A failed download leaves no file behind and opens no installer from the next screen.
        assertEquals(null, shadowOf(next).getNextStartedActivity());
    }

    private static Intent installer(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        waitFor("the installer", () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Other screens started from the activity are skipped; only an ACTION_VIEW intent
            // counts as the installer.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String manifest(File apk) throws Exception {
        try (ZipFile zip = new ZipFile(apk); InputStream in = zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF"))) {
            // The \A delimiter matches only at the start of input, so the single token returned is
            // the whole manifest.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
