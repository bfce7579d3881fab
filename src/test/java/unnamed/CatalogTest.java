/*
 * Tests the dictionary catalog both through the emulated screens and by calling CatalogLoader,
 * Catalog and CatalogEntry directly. Screen tests open Directions or Other Dictionaries from the
 * main menu, read the rows each list screen renders, and check the links the program asks the
 * platform to open, which Emulator collects in urls. The catalog is cached in a record store named
 * by AppConstants.catalogKeyName. Some tests edit or replace that record and restart the emulator,
 * which shows whether the next run reads the cached copy or falls back to the shipped one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

/** Directions and Other Dictionaries, built from the shipped catalog; its parsing and caching. */
public class CatalogTest {
    /**
     * The prefix that each expected download link starts with; the product's file name follows it.
     */
    private static final String URL = "http://www.example.com/dictionaries/";

    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void directionsListTheDictionariesForAPairAndDownloadOpensTheChosenOne() {
        Emulator.start();
        Emulator.key(-6, -7);
        choose("Directions");
        Object screen = Emulator.screen();
        assertEquals("DirectionScreen", screen.getClass().getSimpleName());
        Object[] boxes = (Object[]) Emulator.get(screen, "choices");
        List<Object> from = new ArrayList<Object>((Vector<?>) Emulator.get(boxes[0], "items"));
        // A null comparator sorts by natural order, so the check does not depend on the order in
        // which the box lists the languages.
        Collections.sort(from, null);
        assertEquals(Arrays.asList("English", "French", "German", "Italian", "Russian", "Spanish"), from);
        pick(boxes[0], "English");
        Emulator.key(-2);
        pick(boxes[1], "Russian");
        Emulator.key(-7); // Select
        // For English and Russian the matches also list the reverse direction and each language's
        // explanatory dictionary, each with its size formatted in Kb or Mb.
        assertEquals(Arrays.asList("English-Russian Business Dictionary (512.0 Kb)", "English-Russian Dictionary (1.0 Mb)",
                "Russian-English Dictionary (960.0 Kb)", "English Explanatory Dictionary (2.0 Mb)",
                "Russian Explanatory Dictionary (1.7 Mb)"), rows(screen, "matches"));
        Emulator.key(-2, -5); // the second row, fire
        assertEquals(Arrays.asList(URL + "101.jar"), Emulator.urls);
        // Opening the download link also stops the program.
        assertFalse(Emulator.running());
    }

    @Test
    public void otherDictionariesListTheCatalogAndDownloadOpensTheSelectedOne() {
        Emulator.start();
        Emulator.key(-6, -7);
        choose("Other Dictionaries");
        Object screen = Emulator.screen();
        assertEquals("DictionaryScreen", screen.getClass().getSimpleName());
        List<String> rows = rows(screen, "entries");
        assertEquals(10, rows.size()); // this program's own build is left out
        assertEquals("English-Russian Dictionary (1.0 Mb)", rows.get(0));
        assertEquals("Italian-English Dictionary (600.0 Kb)", rows.get(9));
        Emulator.key(-2, -2, -7); // the third row, Download
        assertEquals(Arrays.asList(URL + "103.jar"), Emulator.urls);
        assertFalse(Emulator.running());
    }

    @Test
    public void theNextShowReadsTheCatalogBackFromTheRecordStore() throws Exception {
        Emulator.start();
        Emulator.key(-6, -7);
        choose("Other Dictionaries");
        Emulator.key(-6); // Cancel
        assertEquals("MainMenu", Emulator.screen().getClass().getSimpleName());
        // Change the cached copy: a catalog parsed again from /catalog.xml would not show this.
        RecordStore store = RecordStore.openRecordStore(
                (String) Emulator.get(Emulator.type("unnamed.AppConstants"), "catalogKeyName"), false);
        // ISO-8859-1 maps each byte to one char and back, so the bytes that are not text survive
        // the round trip. Swapping in "999.jar", which has the same length, leaves the record's
        // length unchanged.
        String record = new String(store.getRecord(1), StandardCharsets.ISO_8859_1);
        byte[] changed = record.replace("101.jar", "999.jar").getBytes(StandardCharsets.ISO_8859_1);
        store.setRecord(1, changed, 0, changed.length);
        store.closeRecordStore();
        Emulator.restart();
        choose("Other Dictionaries");
        Emulator.key(-7); // Download the first row
        assertEquals(Arrays.asList(URL + "999.jar"), Emulator.urls);
    }

    @Test
    public void aProductWithoutADictionaryMatchesNoDirection() throws Exception {
        SaveStore.setLocale(new Language("en"));
        Catalog catalog = new Catalog();
        // Product 5 carries an English-Russian dictionary component and product 8 carries only a
        // file. Stored as the cached record before the program starts, this catalog should give
        // exactly one match for English to Russian.
        CatalogLoader.parseCatalog(new ByteArrayInputStream(("<catalog id='1' version='2'><product id='5' priority='1'>"
                + "<component type='dict' from_lang='en' to_lang='ru'/><component type='file' url='u5' size='5'/></product>"
                + "<product id='8' priority='2'><component type='file' url='u8' size='8'/></product></catalog>")
                .getBytes(StandardCharsets.UTF_8)), catalog, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        catalog.write(new DataOutputStream(bytes));
        Emulator.start();
        RecordStore store = RecordStore.openRecordStore(
                (String) Emulator.get(Emulator.type("unnamed.AppConstants"), "catalogKeyName"), true);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        Emulator.key(-6, -7);
        choose("Directions");
        Emulator.key(-7); // Select: English to Russian
        assertEquals(1, ((Vector<?>) Emulator.get(Emulator.screen(), "matches")).size());
    }

    @Test
    public void aCachedCatalogThatCannotBeReadGivesWayToTheShippedOne() throws Exception {
        Emulator.start();
        Emulator.key(-6, -7);
        choose("Other Dictionaries");
        Emulator.key(-6); // Cancel
        RecordStore store = RecordStore.openRecordStore(
                (String) Emulator.get(Emulator.type("unnamed.AppConstants"), "catalogKeyName"), false);
        byte[] record = store.getRecord(1);
        // Keeping only the first half of the record makes it unreadable. The program then shows
        // the shipped catalog, whose first row is the usual one.
        store.setRecord(1, record, 0, record.length / 2); // cut short
        store.closeRecordStore();
        Emulator.restart();
        choose("Other Dictionaries");
        assertEquals("English-Russian Dictionary (1.0 Mb)", rows(Emulator.screen(), "entries").get(0));
    }

    @Test
    public void parsingDropsProductsWithAnUnknownLanguageAndStopsAtBrokenXml() {
        SaveStore.setLocale(new Language("en"));
        String five = "<product id='5' priority='1'><strings locale='English'><name text='Five'/></strings>"
                + "<component type='dict' from_lang='en' to_lang='ru'/><component type='file' url='u5' size='5'/></product>";
        String six = "<product id='6' priority='2'><component type='dict' from_lang='en' to_lang='ru'/>"
                + "<component type='dict' from_lang='en' to_lang='xx'/><component type='file' url='u6' size='6'/></product>";
        String seven = "<product id='7' priority='3'><component type='dict' from_lang='de' to_lang='ru'/>"
                + "<component type='file' url='u7' size='7'/></product>";
        // Product 6 is dropped because one of its dictionaries names the unknown language "xx".
        // Product 7 is kept even though it has no strings block. In the second call the misspelled
        // closing tag ends parsing after product 5, and the products read so far are kept.
        assertEquals(Arrays.asList(5, 7), parse("<catalog id='1' version='2'>" + five + six + seven + "</catalog>"));
        assertEquals(Arrays.asList(5), parse("<catalog id='1' version='2'>" + five + seven.replace("</product>", "</prodct>")));
    }

    @Test
    public void aProductNameFallsBackToEnglishThenToAnyName() {
        // The name is looked up in the requested locale, then in English, then in any other
        // language present; an empty product gives "".
        CatalogEntry product = new CatalogEntry();
        assertEquals("", product.lookup("Russian"));
        product.strings.put("German", "Wörterbuch");
        assertEquals("Wörterbuch", product.lookup("Russian"));
        product.strings.put("English", "Dictionary");
        assertEquals("Dictionary", product.lookup("Russian"));
        product.strings.put("Russian", "Словарь");
        assertEquals("Словарь", product.lookup("Russian"));
    }

    /**
     * Returns the product ids in the order the parser stored the entries.
     */
    private static List<Integer> parse(String xml) {
        Catalog catalog = new Catalog();
        CatalogLoader.parseCatalog(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), catalog, true);
        List<Integer> ids = new ArrayList<Integer>();
        for (Object product : catalog.entries) {
            ids.add(((CatalogEntry) product).productId);
        }
        return ids;
    }

    /** The rows a list screen shows: getItemText for each element of its vector. */
    private static List<String> rows(Object screen, String vector) {
        List<String> rows = new ArrayList<String>();
        // The vector is fetched again on each pass, so the loop sees the list as the screen holds
        // it now.
        for (int i = 0; i < ((Vector<?>) Emulator.get(screen, vector)).size(); i++) {
            rows.add((String) Emulator.call(screen, "getItemText", i));
        }
        return rows;
    }

    /** Presses Right until the choice box shows that item. */
    private static void pick(Object box, String item) {
        // The loop gives up after ten presses; the assertion then reports the item the box shows
        // instead.
        for (int i = 0; i < 10 && !item.equals(shown(box)); i++) {
            Emulator.key(-4);
        }
        assertEquals(item, shown(box));
    }

    private static String shown(Object box) {
        return (String) ((Vector<?>) Emulator.get(box, "items")).elementAt((Integer) Emulator.get(box, "selectedIndex"));
    }

    /** Opens the right soft key's menu and moves down to that entry, then fire. */
    static void choose(String entry) {
        Object bar = null;
        // Finds the screen's menu bar by field type, because the field's name differs from screen
        // to screen; if a screen has several, the last one found is used.
        for (Field f : Emulator.screen().getClass().getDeclaredFields()) {
            if (f.getType().getSimpleName().equals("MenuBar")) {
                bar = Emulator.get(Emulator.screen(), f.getName());
            }
        }
        Emulator.key(-7);
        // Unlike the helper in ArticleTest, this reads the bar's real menuIndex on each step, and
        // after twelve steps it fails with the entry's name instead of an index error.
        for (int i = 0; i < 12; i++) {
            Vector<?> menu = (Vector<?>) Emulator.get(bar, "menu");
            if (Emulator.get(menu.elementAt((Integer) Emulator.get(bar, "menuIndex")), "text").equals(entry)) {
                Emulator.key(-5);
                return;
            }
            Emulator.key(-2);
        }
        throw new AssertionError("no menu entry " + entry);
    }
}
