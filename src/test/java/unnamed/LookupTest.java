package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** Look a word up from the main screen (typed or chosen in the list) and read its article. */
public class LookupTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    /** A first start, past the soft-key wizard, on the main screen. */
    static void mainScreen() {
        Emulator.start();
        Emulator.key(-6, -7);
        assertEquals("MainMenu", screen());
    }

    /** Types the word on the main screen and chooses Translate (left soft key). */
    static void translate(String word) {
        for (char c : word.toCharArray()) {
            Emulator.key(c);
        }
        Emulator.key(-6);
    }

    static String screen() {
        return Emulator.screen().getClass().getSimpleName();
    }

    /** The word in the main screen's entry. */
    static String entry() {
        return (String) Emulator.call(Emulator.get(Emulator.screen(), "input"), "getText");
    }

    static Object view() {
        return Emulator.get(Emulator.get(Emulator.midlet(), "controller"), "view");
    }

    /** The text the article view shows, run after run. */
    static String shown() {
        StringBuilder text = new StringBuilder();
        for (Object run : (Vector<?>) Emulator.get(Emulator.get(view(), "document"), "items")) {
            text.append(Emulator.get(run, "text"));
        }
        return text.toString();
    }

    /** The word or link the article's cursor marks. */
    static String selected() {
        return (String) Emulator.call(view(), "getCurrentText");
    }

    /** The most recent entry of the lookup history. */
    static Object lastLookup() {
        return Emulator.call(Emulator.type("unnamed.DictionaryHistory"), "getWord", 0);
    }

    @Test
    public void typedWordShowsItsArticle() {
        mainScreen();
        translate("china");
        assertEquals("ArticleScreen", screen());
        // "China" sorts first among the words equal to it; the exact word wins.
        assertEquals("china", selected());
        assertTrue(shown(), shown().startsWith("English-Russianchina [ˈtʃaɪnə]noun") && shown().contains("фарфор"));
        assertEquals("china", lastLookup());
    }

    @Test
    public void fireOnAListEntryShowsThatEntrysArticle() {
        mainScreen();
        Emulator.key('c', -2, -2);
        assertEquals("China", entry());
        Emulator.key(-5);
        assertEquals("ArticleScreen", screen());
        assertEquals("China", selected());
        assertTrue(shown(), shown().contains("Китай"));
    }

    @Test
    public void wordNotThereReturnsToTheMainScreenWithTheWordKept() {
        mainScreen();
        translate("xyz");
        assertEquals("MainMenu", screen());
        assertEquals("xyz", entry());
        assertEquals(0, Emulator.call(Emulator.type("unnamed.DictionaryHistory"), "getSize"));
        // A word of the other language, not in the reverse direction: its direction is kept too.
        Emulator.key(-8, -8, -8);
        translate("go");
        Emulator.key(-4, -4);
        assertEquals("ехать", selected());
        Emulator.key(-6);
        assertEquals("MainMenu", screen());
        assertEquals("ехать", entry());
        assertEquals("Russian-English", Emulator.get(Emulator.get(Emulator.screen(), "titleBar"), "text"));
    }

    @Test
    public void emptyEntryIsAnsweredWithAMessage() {
        mainScreen();
        translate("zzzq");
        assertEquals("zzzq", entry());
        // The cleared entry stays empty after the message.
        Emulator.key(-8, -8, -8, -8, -6);
        assertEquals("MessageScreen", screen());
        assertEquals("Please enter a word for translation.", shown());
        Emulator.key(-7);
        assertEquals("MainMenu", screen());
        assertEquals("", entry());
    }
}
