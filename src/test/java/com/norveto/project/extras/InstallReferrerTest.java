/*
 * Checks install attribution end to end: an install-referrer broadcast with UTM parameters is sent
 * to the app. The test then polls the server's recorded traces for one whose adSource is this
 * run's campaign. Finally it checks how each UTM field was mapped onto that trace and what
 * AppSettings kept.
 */
package com.norveto.project.extras;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norveto.project.ScreenTest;

import java.util.Map;

import app.settings.AppSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Install attribution: the Play Store's referrer broadcast keeps the campaign and confirms it to the trace address. */
public class InstallReferrerTest extends ScreenTest {

    @Test
    public void theReferrerBroadcastKeepsTheCampaignAndConfirmsItToTheServer() throws Exception {
        // Building the campaign from newMobile gives each run its own value, so a trace recorded
        // elsewhere cannot match.
        String campaign = "c" + newMobile();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=" + campaign + "&utm_medium=cpc&utm_term=&utm_content=banner7");
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);

        // A one-element array lets the lambda store the match; a later matching trace overwrites
        // an earlier one.
        Map<String, String>[] trace = new Map[1];
        waitFor("the trace confirmation", () -> {
            for (Map<String, String> t : server.extras.traces) {
                if (campaign.equals(t.get("adSource"))) {
                    trace[0] = t;
                }
            }
            return trace[0] != null;
        });
        assertEquals("cpc", trace[0].get("adMedia"));
        // utm_term is sent empty, yet the trace's adWord is expected to be googleplay.
        assertEquals("googleplay", trace[0].get("adWord"));
        assertEquals("banner7", trace[0].get("adContent"));
        assertEquals(campaign, trace[0].get("channelCode"));
        assertEquals(campaign, AppSettings.getAdSource());
        assertEquals("banner7", AppSettings.getAdContent());
    }
}
