/*
 * Drives the emulated program through the article screen and reads its state back by reflection.
 * Each test opens an article for a word with the LookupTest helpers, sends key codes through
 * Emulator, and checks the current screen's name, the selected word, the shown text or values kept
 * in SaveStore. The helpers here and in LookupTest share one running emulator, which the method
 * run after each test stops.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.LookupTest.screen;
import static unnamed.LookupTest.selected;
import static unnamed.LookupTest.shown;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** In an article: move, page, translate a word, follow a link, More, back and forward. */
public class ArticleTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    /**
     * Asserting here makes a failed lookup fail at once, before any key of the test is sent.
     */
    private static void open(String word) {
        LookupTest.mainScreen();
        LookupTest.translate(word);
        assertEquals("ArticleScreen", screen());
        assertEquals(word, selected());
    }

    /** Opens the right soft key's menu and chooses the entry with that title. */
    private static void choose(String title) {
        Emulator.key(-7);
        Vector<?> menu = (Vector<?>) Emulator.get(Emulator.get(Emulator.screen(), "toolbar"), "menu");
        // Index i tracks the menu cursor on the assumption that it starts on the first entry and
        // moves one entry per -2 press; a title that is not in the menu ends in an index error
        // from get.
        for (int i = 0; !Emulator.get(menu.get(i), "text").equals(title); i++) {
            Emulator.key(-2);
        }
        Emulator.key(-5);
    }

    private static int firstLine() {
        // The index of the view's top line; 0 means the article is scrolled to its start.
        return (Integer) Emulator.get(LookupTest.view(), "firstLine");
    }

    @Test
    public void translateTheSelectedWord() {
        open("cat");
        // The shown text starts with the direction's title followed directly by the headword, with
        // no separator between them.
        Emulator.key(-4);
        assertEquals("кошка", selected());
        Emulator.key(-6);
        assertEquals("ArticleScreen", screen());
        assertEquals("кошка", selected());
        assertTrue(shown(), shown().startsWith("Russian-Englishкошка"));
        choose("Done");
        assertEquals("MainMenu", screen());
    }

    @Test
    public void pagesThroughALongArticle() {
        open("run");
        Emulator.key('9', '9');
        assertTrue(firstLine() > 0);
        String word = selected();
        Emulator.key(-1);
        assertFalse(word.equals(selected()));
        Emulator.key('3', '3', '3');
        assertEquals(0, firstLine());
        assertEquals("run", selected());
        Emulator.key(-2);
        assertEquals("ran", selected());
    }

    @Test
    public void followALinkToItsLabel() {
        open("go");
        // Six moves reach the linked word "run". Firing opens the target article at the linked
        // label, so the text starts at "phrasal verbs" and leaves out the entry's transcription.
        Emulator.key(-4, -4, -4, -4, -4, -4);
        assertEquals("run", selected());
        Emulator.key(-5);
        assertEquals("ArticleScreen", screen());
        String article = shown();
        assertTrue(article, article.startsWith("English-Russianphrasal verbsrun away"));
        assertFalse(article, article.contains("[rʌn]"));
        assertEquals("run", LookupTest.lastLookup());
    }

    @Test
    public void backAndForwardAmongTheArticlesViewed() {
        open("cat");
        Emulator.key(-4, -6);
        // Previous on the oldest article and Next on the newest leave the selection where it is,
        // and the history holds exactly the two articles viewed.
        choose("Previous");
        assertEquals("cat", selected());
        choose("Previous");
        assertEquals("cat", selected());
        choose("Next");
        assertEquals("кошка", selected());
        choose("Next");
        assertEquals("кошка", selected());
        assertEquals(2, Emulator.call(Emulator.get(Emulator.type("unnamed.SaveStore"), "articleHistory"), "size"));
    }

    @Test
    public void moreContinuesAfterTheBlocksAlreadyShown() {
        open("run");
        // What an article cut short for memory leaves: the number of its blocks already shown.
        Emulator.call(Emulator.type("unnamed.SaveStore"), "setShownBlocks", 14);
        // More continues after block 14 and then resets the stored count to 0.
        choose("More");
        assertEquals("ArticleScreen", screen());
        assertEquals("он", selected());
        assertTrue(shown(), shown().startsWith("English-Russianhe ran to the station"));
        assertEquals(0, Emulator.call(Emulator.type("unnamed.SaveStore"), "getShownBlocks"));
    }
}
