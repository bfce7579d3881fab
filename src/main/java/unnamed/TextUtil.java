package unnamed;

import app.text.tokens.Source;
import lib.dict.core.DictionaryDirection;
import lib.dict.core.DictionaryHeader;

/**
 * Display names of a dictionary direction, e.g. "English-Russian".
 */
final class TextUtil {
    private TextUtil() {
    }

    /** The title of an article rendered by the given direction. */
    static String wrapText(Source source) {
        return wrapTextNoIndent(((DictionaryDirection) source).getHeader());
    }

    /** The name of a direction: its two languages, in the interface language. */
    static String wrapTextNoIndent(DictionaryHeader header) {
        return new TranslationDirection(header.getSourceLanguage(), header.getTargetLanguage())
                .getDisplayName();
    }
}
