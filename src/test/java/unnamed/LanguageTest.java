package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The language codes the settings, the history and the catalog rest on (plain logic, no emulator). */
public class LanguageTest {
    @Test
    public void twoAndFourLetterCodesAndEngineIdsNameTheSameLanguage() {
        Language english = new Language("en");
        assertTrue(new Language("engl").isSameLanguage(english));
        assertTrue(new Language(0x656e676c).isSameLanguage(english)); // "engl" packed, as the engine reports it
        assertEquals("engl", english.getFourLetterCode());
        assertEquals("English", new Language("engl").getName());
        assertEquals("ru", new Language("russ").getCode());
        assertFalse(english.isSameLanguage(new Language("ru")));
    }

    @Test
    public void unknownCodesAreUnknownLanguagesExceptInTheCatalog() {
        // The phone may report no locale or "en_US": neither throws, and the interface falls back to English.
        assertFalse(new Language((String) null).isSameLanguage(new Language("en")));
        Localization.setLocale(new Language("de"));
        Localization.setLocale(new Language("en_US"));
        assertEquals("Translate", Localization.getString("shdd.translate"));
        try {
            new Language("xx", false);
            fail("a catalog attribute with an unknown code must throw");
        } catch (IllegalArgumentException expected) {
            // CatalogLoader drops the product
        }
    }

    @Test
    public void directionCodesInEveryForm() {
        TranslationDirection direction = new TranslationDirection("en-ru");
        assertEquals(direction, new TranslationDirection("englruss"));
        assertEquals(direction, new TranslationDirection("engl-russ"));
        assertEquals(direction, new TranslationDirection("en", "ru"));
        assertEquals("en-ru", direction.getCode());
        assertEquals("engl-russ", direction.toString());
        assertEquals(new TranslationDirection("ru-en"), direction.reverse());
        assertFalse(direction.equals(direction.reverse()));
    }
}
