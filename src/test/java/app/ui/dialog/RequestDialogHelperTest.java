/*
 * Presses the login and send-code buttons against the shared loan server while its answers are
 * swapped out. Each failure must end the wait with a toast only, with no dialog left open and no
 * next screen. A thrown handler error, an empty body, a failure code and a refused connection each
 * map to their own string resource.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.activity.RegisterActivity;

import java.net.ServerSocket;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import loanserver.LoanServer;
import loanserver.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RequestDialogHelperTest extends ScreenTest {

    @Test
    public void aFailedRequestClosesTheWaitAndTellsTheUserWhatWentWrong() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.etPhone, newMobile());
        // The server is shared by all tests, so the real handler is kept and put back in the
        // finally block; otherwise later tests would meet the broken one.
        LoanServer.Handler real = server.handler("user/checkRegister");
        try {
            server.on("user/checkRegister", false, request -> {
                throw new IllegalStateException("database down");
            });
            assertEquals(screen.getString(R.string.server_error), pressAndRead(screen, R.id.btnLogin));
            server.on("user/checkRegister", false, request -> "");
            assertEquals(screen.getString(R.string.data_error), pressAndRead(screen, R.id.btnLogin));
            // A failure answer with code 1099 and an empty message is expected to show
            // server_congestion.
            server.on("user/checkRegister", false, request -> LoanServer.fail(1099, ""));
            assertEquals(screen.getString(R.string.server_congestion), pressAndRead(screen, R.id.btnLogin));
        } finally {
            server.on("user/checkRegister", false, real);
        }

        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket leaves that port
        // with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppSettings.setUserCenterUrl("http://127.0.0.1:" + closedPort + "/usercenterapp/");
        // Clearing the instance makes getInstance build a new client from the URL just set. The
        // finally block does the same with the server's URL, so later tests reach the server
        // again.
        ApiClient.instance = null;
        try {
            ApiClient.getInstance();
            assertEquals(screen.getString(R.string.connection_failed), pressAndRead(screen, R.id.btnLogin));
        } finally {
            AppSettings.setUserCenterUrl(server.url());
            ApiClient.instance = null;
            ApiClient.getInstance();
        }
    }

    @Test
    public void registeringANumberTheServerRefusesSendsNoCode() throws Exception {
        // The number is already a user, so the server refuses to send a code.
        State.User user = server.state.addUser(newMobile(), "e10adc3949ba59abbe56e057f20f883e");
        RegisterActivity screen = start(RegisterActivity.class,
                new Intent().putExtra("from", AppConfig.FROM_REGISTER).putExtra("mobile", user.mobile));
        assertEquals(screen.getString(R.string.phone_has_registered), pressAndRead(screen, R.id.btnSendCode));
        assertFalse(server.state.smsCodes.containsKey(user.mobile));

        // This malformed number is refused with the message checked word for word, and no code is
        // stored for it.
        type(screen, R.id.etPhone, "812-345-678");
        assertEquals("Silakan masukkan nomor handphone yang benar", pressAndRead(screen, R.id.btnSendCode));
        assertFalse(server.state.smsCodes.containsKey("812-345-678"));
    }

    /** Presses the button and returns the message the user is shown once the wait is over. */
    private static String pressAndRead(Activity screen, int button) throws Exception {
        // Clears earlier toasts so that only the toast this press causes can end the wait below.
        ShadowToast.reset();
        click(screen, button);
        waitFor("a message", () -> !toastText().isEmpty());
        // An empty dialogText means no dialog is still showing, so the wait dialog was closed.
        assertEquals("", dialogText());
        assertNull(shadowOf(screen).getNextStartedActivity());
        return toastText();
    }
}
