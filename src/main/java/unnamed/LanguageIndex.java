/*
 * Stores localized names as two-element language/name string pairs, plus SourceInfo entries keyed
 * by their url field. Both lookups retry with "en" when nothing matches.
 */
package unnamed;

import java.util.Vector;

final class LanguageIndex {
    Vector names = new Vector();
    Vector entries = new Vector();
    int messageCount;
    String key;

    public LanguageIndex() {
    }

    // Falls back to English, then to the default title
    public final String getName(String languageCode) {
        int nameCount = this.names.size();
        for (int i = 0; i < nameCount; ++i) {
            String[] pair;
            // A pair counts only if it has exactly two elements, a non-null code equal to the
            // request ignoring case, and a non-null name.
            if ((pair = (String[]) this.names.elementAt(i)).length != 2 ||
                    pair[0] == null || !pair[0].equalsIgnoreCase(languageCode) || pair[1] == null) continue;
            return pair[1];
        }
        // The "en" retry cannot loop, because a request for "en" skips this branch.
        if (!languageCode.equalsIgnoreCase("en")) {
            return this.getName("en");
        }
        return "Handy Weather";
    }

    public final Vector getRecipients(String key) {
        Vector result = new Vector();
        for (int i = 0; i < this.entries.size(); ++i) {
            SourceInfo info;
            if (!(info = (SourceInfo) this.entries.elementAt(i)).url.equals(key)) continue;
            result.addElement(info);
        }
        // Unlike getName, both this test and the url match are case-sensitive.
        if (result.size() == 0 && !key.equals("en")) {
            return this.getRecipients("en");
        }
        return result;
    }
}
