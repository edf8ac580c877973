/*
 * Toggles the GPS provider on the shadow location manager while the language screen is up and
 * checks that the ConfirmDialog1 prompt follows each change. It then checks that the prompt's yes
 * button starts the location settings screen.
 */
package com.norveto.project.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.dialog.ConfirmDialog1;
import com.norveto.project.ui.activity.LanguageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The GPS prompt: switching GPS off raises the "open GPS" dialog, switching it on closes it. */
public class GpsPromptTest extends ScreenTest {

    @Test
    public void switchingGpsOffAsksToOpenItAndTheButtonOpensTheLocationSettings() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        LanguageActivity screen = start(LanguageActivity.class);
        // Before any toggle, no ConfirmDialog1 is the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog1);

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ConfirmDialog1 prompt = shownDialog(ConfirmDialog1.class);
        assertEquals(screen.getString(R.string.open_gps), prompt.messageTv.getText().toString());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        waitFor("the prompt to close", () -> !prompt.isShowing());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Requires a new dialog instance that is showing; the closed prompt must not simply come
        // back.
        waitFor("a new prompt", () -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        // Yes must start an activity with the location-source-settings action, read from the
        // application's queue of started activities.
        shownDialog(ConfirmDialog1.class).yesTv.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
