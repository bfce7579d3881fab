/*
 * Covers buying a registration code by SMS: the country, operator and SMS screens, and the
 * messages that the emulator's sms Connection class records in its static sent list. One test
 * makes sending fail partway by setting the sms.fail system property, and another fetches SMS data
 * from a local HTTP server reached as the proxy. The parser is also checked against malformed
 * data. The static helpers screenName, shown and choose are shared with UpdateTest. @After clears
 * sms.fail so that an injected failure cannot carry over into a later test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import com.sun.net.httpserver.HttpServer;

/** Buy by SMS (SMS data from the server or the bundled file, country, operator, sending). */
public class SmsTest {
    @After
    public void stop() {
        System.clearProperty("sms.fail");
        Emulator.stop();
    }

    @Test
    public void buyingBySmsOnTheBundledDataSendsTheOperatorsMessages() {
        openCountries();
        // The bundled data gives three countries, followed by the catch-all entry.
        assertEquals("[Germany, Russia, Ukraine, Another country ]", items("list"));
        // -2 moves down one entry and -5 selects it, so Russia is chosen here and the second
        // operator on the next line.
        Emulator.key(-2, -5);
        assertEquals("OperatorScreen", screenName());
        assertEquals("[Mobile One, Mobile Two, Another provider]", items("operatorList"));
        Emulator.key(-2, -5);
        assertEquals("SmsScreen", screenName());
        assertTrue(shown(), shown().startsWith("You can purchase a registration code by sending SMS."));
        choose("Continue");
        // The operator sends two messages to number 1121; sent() joins each message's number and
        // text.
        assertEquals("[1121 DICT 3636 EN, 1121 DICT 3636 EN]", sent());
        assertEquals("MessageScreen", screenName());
        assertTrue(shown(), shown().startsWith("The purchase procedure has been successfully completed."));
        choose("Done");
        assertEquals("RegistrationScreen", screenName());

        // The completed purchase is kept: after a restart the "already tried" screen, whose Retry starts again.
        Emulator.restart();
        // The restart keeps the stored purchase, so choosing the same country and operator again
        // leads to the screen for an earlier purchase.
        choose("Registration");
        choose("Buy via SMS");
        Emulator.key(-2, -5, -5);
        assertEquals("AlreadyScreen", screenName());
        choose("Retry");
        assertEquals("SmsScreen", screenName());
        assertTrue(shown(), shown().startsWith("You can purchase"));
    }

    @Test
    public void failedSendingShowsTheCountsAndRetrySendsOnlyTheRest() {
        openCountries();
        // The second country is chosen with its first focused operator, whose messages go to other
        // numbers than in the test above.
        Emulator.key(-2, -5, -5);
        // Sending is refused from the second message on.
        Thread refuse = new Thread(() -> {
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.yield()) {
                if (!Connection.sent.isEmpty()) {
                    System.setProperty("sms.fail", "true");
                    return;
                }
            }
        });
        refuse.setDaemon(true);
        refuse.start();
        choose("Continue");
        assertEquals("MessageScreen", screenName());
        // One message was sent and two remain, so this operator needs three messages in all.
        assertTrue(shown(), shown().contains("sent SMS: 1.") && shown().contains("to be sent: 2."));
        System.clearProperty("sms.fail");
        choose("Retry");
        // The sent list is not cleared, so its first entry is the message sent before the failure
        // and Retry adds only the two pending ones.
        assertEquals("[1171 DICT 3636 EN, 1171 DICT 3636 EN, 1151 DICT 3636 EN]", sent());
        assertTrue(shown(), shown().startsWith("The purchase procedure has been successfully completed."));
    }

    @Test
    public void smsDataFromTheServerReplacesOldDataAndIsKeptForAWeek() throws Exception {
        openCountries(); // no server: the bundled data, dated at the release
        Emulator.key(-2, -2, -5); // Ukraine, the third country
        choose("Cancel");
        choose("Cancel");
        // Port 0 takes a free port, and the proxy properties route the program's HTTP requests to
        // that server, which answers the SMS-data path with its data file.
        HttpServer server = vendor.VendorServer.start(0, true);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            choose("Buy via SMS");
            // The server's data has replaced the bundled list.
            assertEquals("[Kazakhstan, Another country ]", items("list"));
            Emulator.key(-5); // its only operator is "default": no operator list
            assertEquals("SmsScreen", screenName());
            choose("Cancel");
            choose("Cancel");
            // The stored date is moved back to six days and one minute.
            dataAge(6);
            choose("Buy via SMS");
            assertEquals(6, dataAge(-1)); // younger than a week: kept
            choose("Cancel");
            dataAge(8);
            choose("Buy via SMS");
            // Data older than a week is fetched again, which resets its age to 0.
            assertEquals(0, dataAge(-1)); // older: fetched again
        } finally {
            // The finally block stops the server and clears the proxy even when an assertion
            // fails.
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void badSmsDataIsRefused() {
        // Mismatched tags, an operator outside a country, a missing attribute, a bad number, no country.
        String[] bad = {"<smsdata><country code='ru'></smsdata>", "<smsdata><operator index='1' label='x' messages='1'/></smsdata>",
            "<smsdata><country/></smsdata>", "<smsdata><country code='ru'><operator index='x' label='x' messages='1'/></country></smsdata>",
            "<smsdata/>"};
        // Each input must throw LoadException; if one is accepted, fail reports it by its XML.
        for (String xml : bad) {
            try {
                ProviderCatalog.parse(new ByteArrayInputStream(xml.getBytes()));
                fail(xml);
            } catch (LoadException expected) {
            }
        }
    }

    /** Fresh start (wizard passed), Registration, Buy via SMS: the country list. */
    private static void openCountries() {
        // The list is static and shared by every test, so it is emptied before each one.
        Connection.sent.clear();
        Emulator.start();
        Emulator.key(-6, -7);
        choose("Registration");
        choose("Buy via SMS");
        assertEquals("CountryScreen", screenName());
    }

    /** Ages the saved SMS data to that many days (-1: leaves it); returns its age in whole days. */
    private static long dataAge(int days) {
        Object profile = Emulator.call(Emulator.type("unnamed.SaveStore"), "getProfile");
        Calendar date = (Calendar) Emulator.get(Emulator.get(profile, "extras"), "calendar");
        if (days >= 0) {
            // The extra minute keeps the age above the whole-day boundary; for example, 6 gives 6
            // days plus 60000 ms, which divides to 6.
            date.setTimeInMillis(System.currentTimeMillis() - days * 86400000L - 60000L);
        }
        // Integer division truncates the age to whole days.
        return (System.currentTimeMillis() - date.getTimeInMillis()) / 86400000L;
    }

    private static String sent() {
        List<String> all = new ArrayList<String>();
        for (String[] m : Connection.sent) {
            all.add(m[0] + " " + m[1]);
        }
        return all.toString();
    }

    private static String items(String listField) {
        Object screen = Emulator.screen();
        List<Object> all = new ArrayList<Object>();
        // getLastIndex is inclusive, so the loop runs to it, and each label comes from the
        // screen's getItemText.
        int last = (Integer) Emulator.call(Emulator.get(screen, listField), "getLastIndex");
        for (int i = 0; i <= last; i++) {
            all.add(Emulator.call(screen, "getItemText", i));
        }
        return all.toString();
    }

    static String screenName() {
        return Emulator.screen().getClass().getSimpleName();
    }

    /** The text of the shared view's document. */
    static String shown() {
        Object document = Emulator.get(Emulator.get(Emulator.get(Emulator.midlet(), "controller"), "view"), "document");
        StringBuilder text = new StringBuilder();
        // When no document is shown, the result is an empty string.
        for (Object line : document == null ? new Vector<Object>() : (Vector<?>) Emulator.get(document, "items")) {
            text.append(Emulator.get(line, "text"));
        }
        return text.toString();
    }

    /** Chooses the soft-key item of that text, from its slot's menu when the slot holds several. */
    static void choose(String text) {
        Object bar = null;
        for (Object child : (Vector<?>) Emulator.get(Emulator.screen(), "children")) {
            // If the screen has several MenuBar children, the last one is used.
            bar = child.getClass().getSimpleName().equals("MenuBar") ? child : bar;
        }
        assertTrue("no menu on " + screenName(), bar != null);
        Object[] items = (Object[]) Emulator.get(bar, "items");
        Object[] menus = (Object[]) Emulator.get(bar, "alternatives");
        for (int i = 0; i < items.length; i++) {
            // A slot whose item has softKey 1 is pressed with -6; every other slot, including an
            // empty one, is pressed with -7.
            int key = items[i] != null && (Integer) Emulator.get(items[i], "softKey") == 1 ? -6 : -7;
            Vector<?> menu = (Vector<?>) menus[i];
            // A slot without alternatives matches only on its own item's text.
            if (menu == null || menu.isEmpty()) {
                if (items[i] != null && text.equals(Emulator.get(items[i], "text"))) {
                    Emulator.key(key);
                    return;
                }
                continue;
            }
            for (Object item : menu) {
                if (text.equals(Emulator.get(item, "text"))) {
                    Emulator.key(key);
                    // Once the key is pressed, the bar's menu field holds the opened menu; -2
                    // steps down until the entry with that text has focus, and -5 picks it.
                    menu = (Vector<?>) Emulator.get(bar, "menu");
                    for (int k = 0; !text.equals(Emulator.get(menu.get(k), "text")); k++) {
                        Emulator.key(-2);
                    }
                    Emulator.key(-5);
                    return;
                }
            }
        }
        // The failure message names the missing item and the current screen.
        fail("no item " + text + " on " + screenName());
    }
}
