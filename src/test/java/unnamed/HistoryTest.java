package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** The lookup history, newest first, kept across restarts; reopening an entry. */
public class HistoryTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void reopensTheOlderEntryAndKeepsTheListAcrossARestart() {
        startAndLookUp("apple", "bank");
        menu("History");
        assertEquals("HistoryScreen", screen());
        assertEquals("bank (en-ru)", item(0));
        assertEquals("apple (en-ru)", item(1));
        Emulator.key(-2, -5);
        assertEquals("ArticleScreen", screen());
        assertTrue(article().contains("яблоко"));

        Emulator.restart();
        menu("History");
        assertEquals("apple (en-ru)", item(0)); // reopened last
        assertEquals("bank (en-ru)", item(1));
        Emulator.key(-7); // Done
        assertEquals("MainMenu", screen());
    }

    @Test
    public void translateIsRefusedOnAnEmptyHistory() {
        Emulator.start();
        Emulator.key(-6, -7);
        menu("History");
        Emulator.key(-5);
        Emulator.key(-6);
        assertEquals("HistoryScreen", screen());
        assertTrue((Boolean) Emulator.get(Emulator.screen(), "visible"));
    }

    @Test
    public void stopOnTheLoadingPanelReturnsToTheList() {
        startAndLookUp("apple");
        menu("History");
        // The article's title needs the interface strings: holding their lock keeps the lookup
        // running until Stop was chosen.
        synchronized (Emulator.type("unnamed.Localization")) {
            keyUntil(-5, "PortraitSplashScreen");
            keyUntil(-6, "HistoryScreen"); // Stop, the panel's left soft key
        }
        Emulator.idle();
        assertEquals("HistoryScreen", screen());
        assertTrue((Boolean) Emulator.get(Emulator.screen(), "visible"));
    }

    /** Starts, passes the soft-key wizard and looks up each word, back to the main screen. */
    private static void startAndLookUp(String... words) {
        Emulator.start();
        Emulator.key(-6, -7);
        for (String word : words) {
            for (char c : word.toCharArray()) {
                Emulator.key(c);
            }
            Emulator.key(-5);
            assertEquals("ArticleScreen", screen());
            menu("Done");
        }
        assertEquals("MainMenu", screen());
    }

    /** Chooses the entry of the right soft key's menu with that text. */
    static void menu(String text) {
        Emulator.key(-7);
        Vector<?> items = (Vector<?>) Emulator.get(bar(), "menu");
        for (int i = 0; i < items.size(); i++) {
            if (text.equals(Emulator.get(items.get(i), "text"))) {
                for (int j = 0; j < i; j++) {
                    Emulator.key(-2);
                }
                Emulator.key(-5);
                return;
            }
        }
        fail("no " + text + " in the menu");
    }

    static Object bar() {
        return Emulator.call(Emulator.type("toolkit.ui.widgets.ScreenCanvas"), "findBar", Emulator.screen());
    }

    static String screen() {
        return Emulator.screen().getClass().getSimpleName();
    }

    /** The text of the article shown. */
    static String article() {
        StringBuilder text = new StringBuilder();
        Object loader = Emulator.get(Emulator.type("unnamed.SaveStore"), "article");
        for (Object line : (Vector<?>) Emulator.get(loader, "items")) {
            text.append(Emulator.get(line, "text"));
        }
        return text.toString();
    }

    private static String item(int index) {
        return (String) Emulator.call(Emulator.screen(), "getItemText", index);
    }

    /** Presses the key and waits on the UI thread (not for other threads) until that screen shows. */
    private static void keyUntil(int keyCode, String screen) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(Emulator.midlet()).getDisplayAccess();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        for (int i = 0; i < 100 && !screen.equals(screen()); i++) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(Emulator.midlet()).callSerially(done::countDown);
            try {
                done.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(screen, screen());
    }
}
