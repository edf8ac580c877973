/*
 * Checks that opening the start screen starts the location service, and that a GPS fix reported to
 * the device ends up in AppSettings as latitude and longitude text. The intent the start screen
 * sent is reused to create and start the service. A fix is then fed repeatedly through the shadow
 * LocationManager until the stored latitude appears.
 */
package com.norveto.project.extras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.norveto.project.ScreenTest;
import com.norveto.project.service.GPMapLocationSerVice;
import com.norveto.project.ui.activity.GuideActivity;

import app.settings.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Location: the start screen starts the location service, which keeps each position the device reports. */
public class LocationTest extends ScreenTest {

    @Test
    public void theStartScreenStartsTheLocationServiceWhichStoresThePosition() throws Exception {
        start(GuideActivity.class);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only the service's class name is compared, so any extras the start screen puts on the
        // intent pass through unchecked.
        assertEquals(GPMapLocationSerVice.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(GPMapLocationSerVice.class, started).create().startCommand(0, 1);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.2);
        here.setLongitude(106.8);
        waitFor("the stored position", () -> {
            // Each evaluation stamps the fix with the current time and reports it again, so the
            // service gets a fresh position on every pass, not only the first.
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            // Coordinates are kept as strings, so -6.2 is compared as the text "-6.2" and 106.8 as
            // "106.8".
            return "-6.2".equals(AppSettings.getLatitude());
        });
        assertEquals("106.8", AppSettings.getLongitude());
    }
}
