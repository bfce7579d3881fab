/*
 * Checks the dictionary engine's lookups directly, without the emulator. Each test opens the
 * sample dictionary from the dict resources with a Handler that writes every rendered token into
 * rendered. The first test checks collation order and what findWord returns for exact, nearby,
 * case-different and short words and for the reverse direction; the second renders one article.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.text.tokens.Handler;
import app.text.tokens.Source;
import core.text.format.TextRecord;
import lib.dict.core.DictionaryDirection;

/** The engine's lookup rules, on the sample dictionary (no emulator needed). */
public class EngineTest {
    private final StringBuilder rendered = new StringBuilder();

    /**
     * JUnit makes a new test instance for each method, so rendered starts empty in each test.
     */
    private DictionaryDirection open() throws Exception {
        ResourceLoader loader = new ResourceLoader();
        loader.setBasePath("dict");
        return DictionaryDirection.open(loader, new Handler() {
            public boolean onTokens(Source source, TextRecord record, char[] text, int phase, int arg) {
                // Phase 1 text is added without its last char; any other phase becomes a marker
                // such as |0| or |2|, which the article test matches at the start and end.
                rendered.append(phase == 1 ? new String(text, 0, text.length - 1) : "|" + phase + "|");
                return true;
            }

            public void applyRange(int id, int[] values) {
            }

            public boolean checkRange(int id, int[] values) {
                return false;
            }
        });
    }

    /** The headword findWord finds for the word, given '\0'-terminated as ArticleLoader does. */
    private static String find(DictionaryDirection d, String word) {
        return new String(d.getWord(d.findWord((word + '\0').toCharArray()), 0));
    }

    @Test
    public void findWordGivesTheNearestEntryInCollationOrder() throws Exception {
        DictionaryDirection d = open();
        int n = d.getHeader().getWordCount();
        for (int i = 1; i < n; i++) {
            assertTrue(d.compareWords(d.getWord(i - 1, 0), d.getWord(i, 0)) <= 0);
        }
        assertEquals("bank", find(d, "bank"));
        assertEquals("cat", find(d, "cas"));
        // Case is ignored: the first of the equal words.
        assertEquals("China", find(d, "CHINA"));
        assertEquals("China", find(d, "china"));
        assertEquals("apple", find(d, "a"));
        // Past every headword and without the terminator, the search ends on the last index, n -
        // 1.
        assertEquals(n - 1, d.findWord("zzz".toCharArray()));
        // Russian yo is ye.
        assertEquals("ёлка", find(d.getReverse(), "елка"));
    }

    @Test
    public void getArticleRendersTheEntryAndReturnsItsHeadword() throws Exception {
        DictionaryDirection d = open();
        // findWord lands on "China", the first of the case-equal words, so one index on is the
        // lowercase "china".
        int china = d.findWord("china".toCharArray()) + 1;
        assertEquals("china", d.getArticle(china, 1));
        assertTrue(rendered.toString(), rendered.toString().startsWith("|0|china [ˈtʃaɪnə]\nnoun\nфарфор"));
        assertTrue(rendered.toString(), rendered.toString().endsWith("</link>|2|"));
    }
}
