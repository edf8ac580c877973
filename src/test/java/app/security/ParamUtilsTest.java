/*
 * Signs a parameter map with ParamUtils.buildSignedBody and opens the resulting JSON with the
 * server's Envelope. It checks that every non-empty value comes back as a string and that empty
 * values are left out.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import loanserver.Envelope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilsTest {

    @Test
    public void theSignedBodyOpensWithTheServersKeyAndCarriesEveryNonEmptyValue() throws Exception {
        Envelope envelope = new Envelope();
        // PUBLIC_KEY is a static that all callers share, so the body is built for this envelope's
        // key pair only.
        ParamUtils.PUBLIC_KEY = envelope.publicKey();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "81234567890");
        // The value holds '=' and '&', so it must come back whole rather than split into more
        // pairs.
        params.put("password", "a=b&c");
        // An Integer goes in and the text "10" comes out.
        params.put("type", 10);
        params.put("invitationCode", "");

        Map<String, String> opened = envelope.open(body(params));

        assertEquals("81234567890", opened.get("mobile"));
        assertEquals("a=b&c", opened.get("password"));
        assertEquals("10", opened.get("type"));
        assertFalse(opened.containsKey("invitationCode"));
    }

    private static JsonObject body(Map<String, Object> params) {
        return JsonParser.parseString(ParamUtils.buildSignedBody(params)).getAsJsonObject();
    }
}
