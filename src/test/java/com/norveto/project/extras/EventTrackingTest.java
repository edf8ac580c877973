/*
 * Presses login and waits for the test server to have kept a p_start_login event for the user's
 * phone. It then checks that the event's value is the app version, 1.0.0.
 */
package com.norveto.project.extras;

import static org.junit.Assert.assertEquals;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.LoginActivity;

import java.util.Map;

import loanserver.State;

import org.junit.Test;

/** Event tracking: what the user does is reported to common/buriedPoint, which keeps each event. */
public class EventTrackingTest extends ScreenTest {

    @Test
    public void pressingLoginIsTrackedWithThePhoneAndTheAppVersion() throws Exception {
        State.User user = loggedIn();
        LoginActivity screen = start(LoginActivity.class);

        click(screen, R.id.btnLogin);

        // A one-slot array lets the lambda hand out the match; when several events match, the last
        // one wins.
        Map<String, String>[] event = new Map[1];
        waitFor("the tracked event", () -> {
            for (Map<String, String> e : server.extras.events) {
                if (user.mobile.equals(e.get("mobilePhone")) && "p_start_login".equals(e.get("eventKey"))) {
                    event[0] = e;
                }
            }
            return event[0] != null;
        });
        assertEquals("1.0.0", event[0].get("eventValue"));
    }
}
