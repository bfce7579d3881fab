/*
 * Checks two things. First, the main screen's menu, opened with -7, lists its entries in
 * menu-position order. Second, the Navigator's transition rules, tested with recording screens
 * rather than the emulator: commands match transitions by id, a screen that refuses to leave stays
 * current, a null target causes no navigation, and a command fired during onShow runs only after
 * the current one finishes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.Test;

import toolkit.ui.flow.Command;
import toolkit.ui.flow.Navigator;
import toolkit.ui.widgets.MenuItem;

/** The main screen's menu and the navigator's rules every screen change rests on. */
public class ToolkitTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void theMainScreensMenuListsItsEntriesByMenuPosition() {
        Emulator.start();
        Emulator.key(-6, -7);
        // -7 opens the main screen's menu, which is then read from the bar's menu list.
        Emulator.key(-7);
        List<Object> entries = new ArrayList<Object>();
        for (Object item : (List<?>) Emulator.get(HistoryTest.bar(), "menu")) {
            entries.add(Emulator.get(item, "text"));
        }
        // Other Dictionaries has position 0; About and Info share 54 and keep the order they came in.
        assertEquals(Arrays.asList("Other Dictionaries", "Directions", "History", "Settings", "Registration",
                "Check for Updates", "About", "Info", "Help", "Exit"), entries);
    }

    /** Records what the navigator asks of it; leaves unless the command id is 5, fires on request. */
    private static final class Screen implements ScreenHandler {
        final String name;
        final List<String> log;
        Navigator navigator;
        Command fireOnShow;

        Screen(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        public void addCommand(Command command) {
        }

        /**
         * A command fired here is logged before "shown", and the navigator carries it out
         * afterwards.
         */
        public void onShow() {
            log.add("show " + name);
            if (fireOnShow != null) {
                navigator.fire(fireOnShow);
            }
            log.add("shown " + name);
        }

        public boolean onLeave(Command command) {
            log.add("leave " + name + " " + command.getId());
            // Refusing only id 5 lets the test check that a refusing screen stays current.
            return command.getId() != 5;
        }
    }

    @Test
    public void navigatorMatchesByIdKeepsARefusingScreenAndRunsNestedCommandsAfterTheCurrentOne() {
        List<String> log = new ArrayList<String>();
        // The navigator needs no display or item handling here, so both methods do nothing.
        Navigator navigator = new Navigator() {
            public void handleCommand(MenuItem item) {
            }

            public Display getDisplay() {
                return null;
            }
        };
        Screen a = new Screen("a", log);
        Screen b = new Screen("b", log);
        Screen c = new Screen("c", log);
        b.navigator = navigator;
        b.fireOnShow = new Command(9);
        navigator.addTransition(a, new Command(5), b);
        // A transition with a null target still asks the screen to leave but navigates nowhere.
        navigator.addTransition(a, new Command(8), null);
        navigator.addTransition(a, new Command(7), b);
        navigator.addTransition(b, new Command(9), c);
        navigator.show(a);
        navigator.fire(new Command(5)); // a refuses to leave
        navigator.fire(new Command(8)); // no target: no navigation
        // Id 6 has no transition, yet the log shows that onLeave is still called.
        navigator.fire(new Command(6)); // no transition: still asked
        assertSame(a, navigator.getCurrent());
        // This Command object is not the one registered for id 7, so the move to b shows that
        // matching is by id.
        navigator.fire(new Command(7)); // another object with the transition's id
        // "shown b" comes before "leave b 9", so the command that b fires on show runs only after
        // b's own showing has finished, and then moves on to c.
        assertEquals(Arrays.asList("show a", "shown a", "leave a 5", "leave a 8", "leave a 6", "leave a 7", "show b", "shown b",
                "leave b 9", "show c", "shown c"), log);
        assertSame(c, navigator.getCurrent());
    }
}
