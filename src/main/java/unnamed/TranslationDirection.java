/*
 * Pairs a source and a target Language to describe one translation direction. A direction can be
 * built from a combined code string, two codes, two numeric ids or a stream. Comparison delegates
 * to Language.isSameLanguage on each end, and serialization writes the source and then the target.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TranslationDirection {
    private Language source;
    private Language target;

    // Accepts codes of the forms "xx-yy", "xxxxyyyy" and "xxxx-yyyy"
    public TranslationDirection(String code) {
        // For "en-de", the source is "en" and the target is "de"; index 2 is the separator and is
        // skipped.
        if (code.length() == 5) {
            this.source = new Language(code.substring(0, 2));
            this.target = new Language(code.substring(3, 5));
            return;
        }
        if (code.length() == 8) {
            this.source = new Language(code.substring(0, 4));
            this.target = new Language(code.substring(4, 8));
            return;
        }
        // Index 4 is the separator here, so "abcd-wxyz" gives "abcd" and "wxyz". Any other length
        // leaves both languages null.
        if (code.length() == 9) {
            this.source = new Language(code.substring(0, 4));
            this.target = new Language(code.substring(5, 9));
        }
    }

    public TranslationDirection(Language source, Language target) {
        this.source = source;
        this.target = target;
    }

    public TranslationDirection(int sourceId, int targetId) {
        this.source = new Language(sourceId);
        this.target = new Language(targetId);
    }

    public TranslationDirection(String sourceCode, String targetCode) {
        this.source = new Language(sourceCode, false);
        this.target = new Language(targetCode, false);
    }

    public final boolean matches(TranslationDirection other) {
        // Direction matters: a pair and its reverse match only if source and target are the same
        // language.
        if (this.source.isSameLanguage(other.source) && this.target.isSameLanguage(other.target)) {
            return true;
        }
        return false;
    }

    public final String getCode() {
        // Uses the abbreviations, whereas toString joins the four-letter codes.
        return this.source.getAbbreviation() + "-" + this.target.getAbbreviation();
    }

    public final String getDisplayName() {
        return this.source.getLocalizedName() + "-" + this.target.getLocalizedName();
    }

    public final TranslationDirection reverse() {
        return new TranslationDirection(this.target, this.source);
    }

    public final void write(DataOutputStream stream) throws IOException {
        this.source.write(stream);
        this.target.write(stream);
    }

    public static TranslationDirection read(DataInputStream stream) throws IOException {
        // Java evaluates arguments left to right, so the first Language read becomes the source,
        // matching the order used by write.
        return new TranslationDirection(Language.read(stream), Language.read(stream));
    }

    public final Language getSource() {
        return this.source;
    }

    public final Language getTarget() {
        return this.target;
    }

    public final boolean equals(Object other) {
        TranslationDirection direction = (TranslationDirection) other;
        if (direction.source.isSameLanguage(this.source) && direction.target.isSameLanguage(this.target)) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return this.source.getFourLetterCode() + "-" + this.target.getFourLetterCode();
    }
}
