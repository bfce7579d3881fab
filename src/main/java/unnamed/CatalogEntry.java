/*
 * Holds one catalog product and moves it to and from a binary stream. read and write use the same
 * order: three ints, the url and updated strings with Catalog's presence flags, a count of
 * locale/name pairs, then a flagged primary direction and a flagged secondary direction. A change
 * to one method must be made in the other. lookup turns the per-locale names into one display
 * name.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One product of the dictionary catalog: its names per locale, its directions and its download.
 */
final class CatalogEntry {
    int productId;
    int priority;
    /** Download size in bytes. */
    int size;
    /** Download URL. */
    String url;
    /** Date the download was updated. */
    String updated;
    /** English locale name to product name. */
    Hashtable strings = new Hashtable();
    TranslationDirection primary;
    TranslationDirection secondary;

    /**
     * The product name for an English locale name, else the English one, else any, else "".
     */
    String lookup(String localeName) {
        String name = (String) this.strings.get(localeName);
        if (name == null) {
            name = (String) this.strings.get("English");
        }
        if (name == null) {
            // When neither the requested locale nor English is present, the first name the
            // Hashtable enumerates is used; that order is not defined, and an empty table gives
            // the empty string.
            Enumeration names = this.strings.elements();
            name = names.hasMoreElements() ? (String) names.nextElement() : "";
        }
        return name;
    }

    static CatalogEntry read(DataInputStream in) throws IOException {
        CatalogEntry info = new CatalogEntry();
        info.productId = in.readInt();
        info.priority = in.readInt();
        info.size = in.readInt();
        info.url = Catalog.readString(in);
        info.updated = Catalog.readString(in);
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String locale = in.readUTF();
            // If a locale appears twice, its later name is kept, because put replaces the earlier
            // one.
            info.strings.put(locale, in.readUTF());
        }
        if (in.readBoolean()) {
            info.primary = TranslationDirection.read(in);
        }
        if (in.readBoolean()) {
            info.secondary = TranslationDirection.read(in);
        }
        return info;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(this.productId);
        out.writeInt(this.priority);
        out.writeInt(this.size);
        Catalog.writeString(out, this.url);
        Catalog.writeString(out, this.updated);
        out.writeInt(this.strings.size());
        // Pairs are written in Hashtable order, which may differ from the order they were read in;
        // read only fills a table, so the order does not matter.
        for (Enumeration keys = this.strings.keys(); keys.hasMoreElements();) {
            String locale = (String) keys.nextElement();
            out.writeUTF(locale);
            out.writeUTF((String) this.strings.get(locale));
        }
        out.writeBoolean(this.primary != null);
        if (this.primary != null) {
            this.primary.write(out);
        }
        out.writeBoolean(this.secondary != null);
        if (this.secondary != null) {
            this.secondary.write(out);
        }
    }
}
