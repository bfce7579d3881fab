/*
 * Drives the emulated program through its Registration screen and checks two things: a typed
 * serial is refused with a message while the typed fields survive, and Buy hands a shop address to
 * the platform and ends the program. Each test reaches the screen through openRegistration, which
 * starts the emulator, passes the first-start wizard with the soft-key codes -6 and -7, and picks
 * Registration from the menu. The @After method stops the emulator so the next test starts fresh.
 * Field contents and the shown message are read by reflection on the current screen and on the
 * controller's view document.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** Registration refuses every serial; Buy opens the shop page. */
public class RegistrationTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void aSerialIsRefusedAndTheFieldsAreKept() {
        openRegistration();
        Object registration = Emulator.screen();
        assertEquals("J10071", field(0)); // "J1" and the product code
        // The screen's step value reports the focused field, so 1 shows that focus went back to
        // field 1.
        type("12345#"); // field 1 full: on to field 2; # there (empty) steps back to field 1
        assertEquals(1, Emulator.get(registration, "step"));
        // Traced: field 1 becomes "1234", the next "5" refills it, "67890" fills field 2 and
        // "12345" fills field 3; the last "6" does not appear in field 3.
        type("#567890123456"); // # deletes the 5; typing moves on as each field fills
        assertEquals(Arrays.asList("12345", "67890", "12345"), Arrays.asList(field(1), field(2), field(3)));
        CatalogTest.choose("Done");
        assertEquals("MessageScreen", Emulator.screen().getClass().getSimpleName());
        assertEquals("Registration", Emulator.get(Emulator.get(Emulator.screen(), "title"), "text"));
        assertTrue(shownText(), shownText().contains("Entered registration code is incorrect!"));
        Emulator.key(-7); // Done
        // The same screen object comes back after the message, which is why the fields still hold
        // the refused code.
        assertEquals(registration, Emulator.screen());
        assertEquals(Arrays.asList("J10071", "12345", "67890", "12345"), Arrays.asList(field(0), field(1), field(2), field(3)));
        Emulator.key(-6); // Cancel
        assertEquals("MainMenu", Emulator.screen().getClass().getSimpleName());
        // About still shows the unregistered state, so the refused code was not stored.
        CatalogTest.choose("About");
        assertTrue(shownText(), shownText().contains("Unregistered copy"));
    }

    @Test
    public void buyOpensTheShopPageForTheShopCodeAndLanguage() {
        openRegistration();
        CatalogTest.choose("Buy");
        // The lang value is concatenated as a Java int, so it appears in decimal.
        assertEquals(Arrays.asList("http://go.vendor.example/fcgid/go.fcg?shell=SHELL_ID&base=0070&lang=" + 0x656e676c),
                Emulator.urls); // lang: the id of "engl"
        // Opening the page also ends the program, which running() reports as false.
        assertFalse(Emulator.running());
    }

    private static void openRegistration() {
        Emulator.start();
        Emulator.key(-6, -7);
        CatalogTest.choose("Registration");
    }

    private static void type(String keys) {
        for (char c : keys.toCharArray()) {
            // Each character is passed on as its own key code.
            Emulator.key(c);
        }
    }

    private static String field(int index) {
        // The screen's fields array holds the text fields, and each one is read through its
        // getText method.
        return (String) Emulator.call(((Object[]) Emulator.get(Emulator.screen(), "fields"))[index], "getText");
    }

    /** The text of the document the controller's text view shows. */
    private static String shownText() {
        Object document = Emulator.get(Emulator.get(Emulator.get(Emulator.midlet(), "controller"), "view"), "document");
        StringBuilder text = new StringBuilder();
        // Block texts are joined without separators, so a contains check also matches text that
        // spans two blocks.
        for (Object block : (Vector<?>) Emulator.get(document, "items")) {
            text.append(Emulator.get(block, "text"));
        }
        return text.toString();
    }
}
