package lib.dict.core;

import java.util.Hashtable;

/**
 * The facts of one direction: its languages, size, product code, provider strings and version.
 */
public final class DictionaryHeader implements DictionaryInfo {
    private final Hashtable values;
    private final int wordCount;

    DictionaryHeader(Hashtable values, int wordCount) {
        this.values = values;
        this.wordCount = wordCount;
    }

    /** Language id of the headwords: the four-letter code packed into an int. */
    public int getSourceLanguage() {
        return packCode(getValue("source"));
    }

    /** Language id of the translations: the four-letter code packed into an int. */
    public int getTargetLanguage() {
        return packCode(getValue("target"));
    }

    public int getWordCount() {
        return wordCount;
    }

    /**
     * Info string number index (9 provider name, 10 provider link) in the given language, else in
     * the data's default; "" when there is none.
     */
    public String getInfoString(int languageId, int index) {
        String s = getValue("info." + index + "." + unpackCode(languageId));
        if (s.length() == 0) {
            s = getValue("info." + index);
        }
        return s;
    }

    /** The product code: four printable characters packed into an int, e.g. "0071". */
    public int getCode() {
        return packCode(getValue("code"));
    }

    public String getDatabaseVersion() {
        return (String) values.get("version");
    }

    final String getValue(String key) {
        String s = (String) values.get(key);
        return s == null ? "" : s;
    }

    private static int packCode(String code) {
        int id = 0;
        for (int i = 0; i < 4; i++) {
            id = (id << 8) | (i < code.length() ? code.charAt(i) & 0xff : ' ');
        }
        return id;
    }

    private static String unpackCode(int id) {
        return new String(new char[] {(char) ((id >> 24) & 0xff), (char) ((id >> 16) & 0xff),
                (char) ((id >> 8) & 0xff), (char) (id & 0xff)});
    }
}
