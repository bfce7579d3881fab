/*
 * Drives the running MIDlet through the emulator: one test checks which keys the first-start
 * soft-key wizard accepts, the other that Exit ends the MIDlet and that a restart on the kept
 * record stores shows the saved entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The soft-key wizard and Exit: the settings are saved and the MIDlet ends. */
public class ExitTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void theWizardRefusesADigitAndTheSameKeyAndKeepsTwoDifferentKeys() {
        Emulator.start();
        Object arrow = Emulator.get(Emulator.screen(), "arrow");
        int left = (Integer) Emulator.get(arrow, "x");
        // A digit is refused: the arrow does not move.
        Emulator.key('5');
        assertEquals(left, Emulator.get(arrow, "x"));
        Emulator.key(-21);
        assertTrue((Integer) Emulator.get(arrow, "x") > left); // now asks for the right key
        // The same key again is refused, so the wizard stays.
        Emulator.key(-21);
        assertEquals("WizardScreen", HistoryTest.screen());
        Emulator.key(-22);
        assertEquals("MainMenu", HistoryTest.screen());
        Emulator.key(-22);
        assertTrue((Boolean) Emulator.call(HistoryTest.bar(), "isOpen"));
    }

    @Test
    public void exitSavesTheSettingsAndEndsTheMidlet() {
        Emulator.start();
        Emulator.key(-6, -7);
        for (char c : "apple".toCharArray()) {
            Emulator.key(c);
        }
        Emulator.key(-5);
        HistoryTest.menu("Done");
        HistoryTest.menu("Exit");
        assertFalse(Emulator.running());

        // restart keeps the record stores, so the wizard is skipped and the typed word comes back.
        Emulator.restart();
        assertEquals("MainMenu", HistoryTest.screen());
        assertEquals("apple", Emulator.call(Emulator.get(Emulator.screen(), "input"), "getText"));
    }
}
