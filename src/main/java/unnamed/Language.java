package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One language, known by its English name, two-letter code, four-letter code and integer id (the
 * four-letter code packed into an int, as the dictionary engine reports it).
 */
public final class Language {
    /**
     * English name, two-letter code, four-letter code: the languages of the shdd.lang.* keys.
     */
    private static final String[][] table = {
        {"Arabic", "ar", "arab"},
        {"Bulgarian", "bg", "bulg"},
        {"Catalan", "ca", "cata"},
        {"Croatian", "hr", "croa"},
        {"Czech", "cs", "czec"},
        {"Danish", "da", "dani"},
        {"Dutch", "nl", "dutc"},
        {"English", "en", "engl"},
        {"Estonian", "et", "esto"},
        {"French", "fr", "fren"},
        {"German", "de", "germ"},
        {"Greek", "el", "gree"},
        {"Hebrew", "he", "hebr"},
        {"Hungarian", "hu", "hung"},
        {"Italian", "it", "ital"},
        {"Japanese", "ja", "japa"},
        {"Latin", "la", "lati"},
        {"Latvian", "lv", "latv"},
        {"Lithuanian", "lt", "lith"},
        {"Norwegian", "no", "norw"},
        {"Polish", "pl", "poli"},
        {"Portuguese", "pt", "port"},
        {"Romanian", "ro", "roma"},
        {"Russian", "ru", "russ"},
        {"Serbian", "sr", "serb"},
        {"Slovenian", "sl", "slov"},
        {"Spanish", "es", "span"},
        {"Swedish", "sv", "swed"},
        {"Turkish", "tr", "turk"},
        {"Ukrainian", "uk", "ukra"},
        {"Basque", "eu", "basq"},
        {"Uzbek", "uz", "uzbe"},
        {"Slovak", "sk", "slok"},
        {"Finnish", "fi", "finn"}
    };

    /** Packed four-letter code; 0 for a code the table does not know. */
    private final int id;

    /** Takes a two- or four-letter code; null or an unknown code gives an unknown language. */
    public Language(String code) {
        this(code, true);
    }

    /** Takes the engine's integer id (a packed four-letter code). */
    public Language(int id) {
        this.id = id;
    }

    /**
     * With lenient false, a null or unknown code throws IllegalArgumentException.
     */
    public Language(String code, boolean lenient) {
        int found = 0;
        if (code != null) {
            for (int i = 0; i < table.length; i++) {
                if (code.equals(table[i][1]) || code.equals(table[i][2])) {
                    found = toId(table[i][2]);
                    break;
                }
            }
        }
        if (found == 0 && !lenient) {
            throw new IllegalArgumentException("Unknown language: " + code);
        }
        this.id = found;
    }

    private static int toId(String fourLetterCode) {
        return (fourLetterCode.charAt(0) << 24) | (fourLetterCode.charAt(1) << 16)
                | (fourLetterCode.charAt(2) << 8) | fourLetterCode.charAt(3);
    }

    /** The four-letter code of an engine id. */
    public static String unpackCode(int id) {
        return new String(new char[] {(char) ((id >> 24) & 0xff), (char) ((id >> 16) & 0xff),
                (char) ((id >> 8) & 0xff), (char) (id & 0xff)});
    }

    private String[] row() {
        String four = unpackCode(this.id);
        for (int i = 0; i < table.length; i++) {
            if (table[i][2].equals(four)) {
                return table[i];
            }
        }
        return null;
    }

    public static Language read(DataInputStream stream) throws IOException {
        return new Language(stream.readInt());
    }

    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.id);
    }

    /** English name, e.g. "English"; the four-letter code for a language the table lacks. */
    public String getName() {
        String[] row = row();
        return row != null ? row[0] : getFourLetterCode();
    }

    public String getLocalizedName() {
        return Localization.getString("shdd.lang." + getName());
    }

    /** Two-letter code, e.g. "en". */
    public String getCode() {
        String[] row = row();
        return row != null ? row[1] : getFourLetterCode().substring(0, 2);
    }

    public String getAbbreviation() {
        return getCode();
    }

    /** Four-letter code, e.g. "engl". */
    public String getFourLetterCode() {
        return unpackCode(this.id);
    }

    public int getLanguageId() {
        return this.id;
    }

    public boolean isSameLanguage(Language other) {
        return other != null && other.id == this.id;
    }

    public boolean matches(Language other) {
        return isSameLanguage(other);
    }

    public boolean equals(Object other) {
        return other instanceof Language && isSameLanguage((Language) other);
    }

    public int hashCode() {
        return this.id;
    }
}
