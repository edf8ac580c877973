package app.presenter;

import static org.junit.Assert.assertFalse;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.dialog.CustomDialog3;
import com.norveto.project.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdatePresenterTest extends ScreenTest {

    @Test
    public void checkingForAnUpdateOnTheLatestVersionSaysSoAndOffersNothing() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.oivUpdate);

        waitFor("the answer", () -> "Saat ini versi terbaru".equals(toastText()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof CustomDialog3));
    }
}
