/*
 * Checks Check for Updates in two cases: with a local HTTP server, reached as the proxy, that
 * reports a newer or the current version, and with no server at all. The tests reach the check
 * through checkForUpdates and read and drive the screens with SmsTest's choose, screenName and
 * shown helpers. @After stops the emulator and any server that was started, and clears the proxy
 * properties.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.SmsTest.choose;
import static unnamed.SmsTest.screenName;
import static unnamed.SmsTest.shown;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Check for Updates against the vendor stand-in, and without a server. */
public class UpdateTest {
    private HttpServer server;

    @After
    public void stop() {
        Emulator.stop();
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void aNewerVersionShowsItsDetailsAndGoOpensItsDownload() throws Exception {
        serve(true);
        checkForUpdates();
        assertEquals("UpdateCheckScreen", screenName());
        // shown() joins blocks without separators, which is why the expected text runs together.
        assertEquals("Version: 2011-06-01Description:English-Russian dictionary for mobile phones."
                + "Changes:More words; faster look-up.Status:Free for registered users.405.2 Kb", shown());
        choose("Go");
        // Go hands the download address to the platform and ends the program.
        assertEquals(Arrays.asList("http://files.vendor.example/getfile/4341"), Emulator.urls);
        assertFalse(Emulator.running());
    }

    @Test
    public void withoutTheServerAnErrorWithCancelAndARetryThatChecksAgain() throws Exception {
        checkForUpdates();
        assertEquals("MessageScreen", screenName());
        assertTrue(shown(), shown().startsWith("Unable to connect to the server."));
        choose("Cancel");
        assertEquals("MainMenu", screenName());
        // No server is running yet, so this check fails again, and the Retry below, sent after the
        // server starts, is the check that reaches it.
        choose("Check for Updates");
        serve(false); // this version
        choose("Retry");
        assertEquals("You have the most recent version, update is not required.", shown());
        choose("Done");
        assertEquals("MainMenu", screenName());
    }

    /** The stand-in answers the update check with a newer version or with this one. */
    private void serve(boolean newer) throws Exception {
        // Port 0 takes a free port; newer chooses which update answer the server gives.
        server = vendor.VendorServer.start(0, newer);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy properties route the program's HTTP requests to the local server.
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    private static void checkForUpdates() {
        Emulator.start();
        Emulator.key(-6, -7);
        choose("Check for Updates");
    }
}
