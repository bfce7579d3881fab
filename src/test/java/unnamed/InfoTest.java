/*
 * Checks the About, Info and Help screens of the running MIDlet, reaching each through the right
 * soft key's menu after passing the soft-key wizard. Their text is read from the document of the
 * controller's shared view, joined run after run, and compared piece by piece. About is also
 * checked in Russian and for its Go link, which goes through platformRequest and ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** About (the dictionary's and the program's facts, Go opens the site), Info, Help. */
public class InfoTest {
    /**
     * Ends the MIDlet if a test left it running, so each test starts its own.
     */
    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void aboutShowsTheHeaderAndJadFactsInTheInterfaceLanguageAndGoOpensTheSite() {
        Locale phone = Locale.getDefault();
        // The MIDlet starts under a Russian default locale, and the finally puts the previous
        // locale back even if start fails, so other tests keep it.
        Locale.setDefault(new Locale("ru"));
        try {
            Emulator.start();
        } finally {
            Locale.setDefault(phone);
        }
        Emulator.key(-6, -7);
        HistoryTest.menu("О программе");
        assertEquals("AboutScreen", HistoryTest.screen());
        String text = shownText();
        for (String line : new String[] {"Английский-Русский", ": " + System.getProperty("MIDlet-Version"),
                "Незарегистрированная копия!", "© " + System.getProperty("MIDlet-Vendor"), ": 33.",
                "Образец словарных данных", "http://example.com/dictionary", "Database version: 1.0"}) {
            assertTrue(line + " in " + text, text.contains(line));
        }
        Emulator.key(-2, -7); // the link comes into view, Go
        // Go passed exactly this one URL to platformRequest, and the MIDlet ended after it.
        assertEquals(Arrays.asList("http://mobile.vendor.example/ru/Java/"), Emulator.urls);
        assertFalse(Emulator.running());
    }

    @Test
    public void infoListsTheInfoArticlesAndOpensOneOrAbout() {
        startAtMainScreen();
        HistoryTest.menu("Info");
        assertEquals("InfoScreen", HistoryTest.screen());
        Object list = Emulator.get(Emulator.screen(), "infoList");
        List<Object> rows = new ArrayList<Object>();
        // Reads only the rows from firstIndex to lastIndex of the list.
        for (int i = (Integer) Emulator.get(list, "firstIndex"); i <= (Integer) Emulator.get(list, "lastIndex"); i++) {
            rows.add(Emulator.call(Emulator.screen(), "getItemText", i));
        }
        assertEquals(Arrays.asList("About this dictionary", "Abbreviations", "How to use", "About"), rows);
        // Three downs move from the first row to the fourth, About.
        Emulator.key(-2, -2, -2, -5);
        assertEquals("AboutScreen", HistoryTest.screen());
        Emulator.key(-6); // Cancel
        assertEquals("MainMenu", HistoryTest.screen());
        HistoryTest.menu("Info");
        // One down picks Abbreviations, which opens as an article.
        Emulator.key(-2, -5);
        assertEquals("ArticleScreen", HistoryTest.screen());
        assertTrue(shownText(), shownText().contains("noun — a word naming a thing"));
    }

    @Test
    public void helpShowsTheTextWithTheMenuTitles() {
        startAtMainScreen();
        HistoryTest.menu("Help");
        assertEquals("HelpScreen", HistoryTest.screen());
        String text = shownText();
        for (String line : new String[] {"• Translate - translate selected word",
                "• Directions - change direction of translation", "• Info - information about the application",
                "• Exit - exit the application"}) {
            assertTrue(line + " in " + text, text.contains(line));
        }
        // Every placeholder in the help text was filled with a menu title.
        assertFalse(text, text.contains("%s"));
        Emulator.key(-7); // Done
        assertEquals("MainMenu", HistoryTest.screen());
    }

    private static void startAtMainScreen() {
        Emulator.start();
        Emulator.key(-6, -7);
    }

    /** The text of the shared article view's document, its runs joined. */
    private static String shownText() {
        // The controller's view serves About, Info articles and Help here alike.
        Object document = Emulator.get(Emulator.get(Emulator.get(Emulator.midlet(), "controller"), "view"), "document");
        StringBuilder text = new StringBuilder();
        for (Object run : (Vector<?>) Emulator.get(document, "items")) {
            text.append(Emulator.get(run, "text"));
        }
        return text.toString();
    }
}
