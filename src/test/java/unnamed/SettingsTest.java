/*
 * Changes the interface language and font size on the Settings screen and checks the result in two
 * places: the labels on the main screen's soft-key bar and the line height of an article's
 * headword. A restart then checks that both choices were stored. A second test checks that Cancel
 * leaves the defaults, Auto and Medium. Screen, menu and bar access comes from HistoryTest's
 * helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Interface language and font size, stored in the settings record. */
public class SettingsTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void germanAndTheLargestFontAreShownAndKeptAcrossARestart() {
        Emulator.start();
        Emulator.key(-6, -7);
        // The height is measured before any change, so the later check compares two heights and
        // does not depend on a fixed value.
        int before = lookUpAppleLineHeight();
        HistoryTest.menu("Settings");
        // Five presses of -4 move the language box from index 0 to index 5, which the check after
        // the restart expects.
        Emulator.key(-4, -4, -4, -4, -4); // Auto, English, Russian, French, Italian, German
        // -2 moves focus to the font box, and two presses of -4 take it from index 2 to index 4.
        Emulator.key(-2, -4, -4); // font size: Medium to The Largest
        Emulator.key(-7); // Done
        assertEquals("MainMenu", HistoryTest.screen());
        assertEquals("Übersetzen / Menü", bar());
        assertTrue(lookUpAppleLineHeight() > before);

        // Only the stored settings record carries the choices across the restart, so the German
        // labels and the indexes 5 and 4 must come back from it.
        Emulator.restart();
        assertEquals("MainMenu", HistoryTest.screen());
        assertEquals("Übersetzen / Menü", bar());
        // The menu entry is now found by its German label.
        HistoryTest.menu("Einstellungen");
        assertEquals(5, choice(0));
        assertEquals(4, choice(1));
    }

    @Test
    public void cancelChangesNothing() {
        Emulator.start();
        Emulator.key(-6, -7);
        HistoryTest.menu("Settings");
        Emulator.key(-4, -2, -4);
        Emulator.key(-6); // Cancel
        assertEquals("MainMenu", HistoryTest.screen());
        assertEquals("Translate / Menu", bar());
        HistoryTest.menu("Settings");
        assertEquals(0, choice(0)); // Auto
        assertEquals(2, choice(1)); // Medium
    }

    /** Looks up "apple" and returns the height of the article's headword line, back on the main screen. */
    private static int lookUpAppleLineHeight() {
        for (char c : "apple".toCharArray()) {
            Emulator.key(c);
        }
        Emulator.key(-5);
        // The article is read from the static article field of SaveStore.
        Object loader = Emulator.get(Emulator.type("unnamed.SaveStore"), "article");
        // Index 3 of the article's items is taken as the headword line, which the next check
        // confirms.
        Object headword = ((java.util.Vector<?>) Emulator.get(loader, "items")).get(3);
        assertEquals("apple", Emulator.get(headword, "text"));
        int height = (Integer) Emulator.call(Emulator.get(headword, "font"), "getHeight");
        // The main screen is restored so that the caller can open the menu next.
        Emulator.key(-7, -5); // Menu, Done
        return height;
    }

    private static String bar() {
        Object[] items = (Object[]) Emulator.get(HistoryTest.bar(), "items");
        // The labels of the first two bar items are joined with " / ".
        return Emulator.get(items[0], "text") + " / " + Emulator.get(items[1], "text");
    }

    private static int choice(int box) {
        Object choices = Emulator.get(Emulator.screen(), "choices");
        // The choices value is indexed through reflection, and getSelectedIndex gives the chosen
        // entry of that box.
        return (Integer) Emulator.call(java.lang.reflect.Array.get(choices, box), "getSelectedIndex");
    }
}
