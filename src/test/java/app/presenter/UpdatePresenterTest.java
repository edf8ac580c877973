/*
 * Robolectric tests of the update check started from the main screen's update row, run against a
 * test server whose latest version name each test sets. The first test expects only a toast when
 * the app is already on the latest version. The second declines an offer for a newer version,
 * lowers the server's latest version, checks again, and then expects no update dialog when another
 * screen opens.
 */
package app.presenter;

import static org.junit.Assert.assertFalse;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.dialog.UpdateDialog;
import com.norveto.project.ui.activity.LanguageActivity;
import com.norveto.project.ui.main.MainActivity;

import app.settings.AppSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdatePresenterTest extends ScreenTest {

    @Test
    public void checkingForAnUpdateOnTheLatestVersionSaysSoAndOffersNothing() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.oivUpdate);

        // The check finishes asynchronously, so the test waits for the toast rather than asserting
        // right after the click.
        waitFor("the answer", () -> "Saat ini versi terbaru".equals(toastText()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof UpdateDialog));
    }

    @Test
    public void anOfferPutOffAndThenWithdrawnIsNotOfferedAgainAfterTheCheck() throws Exception {
        server.state.latestVersionName = "1.1.0";
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // Waits until the check has stored the newer version name before opening the next screen.
        waitFor("the version check", () -> "1.1.0".equals(AppSettings.getVersionName()));
        start(LanguageActivity.class);
        // Declines the update dialog shown over the language screen.
        shownDialog(UpdateDialog.class).noTv.performClick();

        server.state.latestVersionName = "1.0.0";
        click(main, R.id.oivUpdate);
        waitFor("the answer", () -> "Saat ini versi terbaru".equals(toastText()));
        // Clears the recorded dialogs so the assertion below sees only those shown by the second
        // language screen.
        ShadowDialog.reset();
        start(LanguageActivity.class);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof UpdateDialog));
    }
}
