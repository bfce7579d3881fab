/*
 * Starts the emulator fresh, passes the first-start wizard with the soft keys -6 and -7, and
 * checks that the main screen follows. The display must then show the canvas held by the screen
 * object that AppController's static getScreen returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

/** The program starts (first start: the soft-key wizard) and shows its main screen. */
public class StartTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void firstStartShowsTheWizardThenTheMainScreen() {
        Emulator.start();
        assertEquals("WizardScreen", Emulator.screen().getClass().getSimpleName());
        Emulator.key(-6, -7);
        assertEquals("MainMenu", Emulator.screen().getClass().getSimpleName());
        Object screenCanvas = Emulator.call(Emulator.type("unnamed.AppController"), "getScreen");
        assertSame(Emulator.get(screenCanvas, "canvas"), Emulator.current());
    }
}
