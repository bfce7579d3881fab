package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The catalog of downloadable dictionaries, as read from /catalog.xml and cached in the record
 * store.
 */
final class Catalog {
    /** CatalogEntry elements, one per product. */
    Vector entries;
    int id;
    int version;
    /** Catalog description, and the locale name it was chosen for. */
    String title;
    String titleLocale;
    /** Shell description, changes and conditions. */
    String description;
    String changes;
    String conditions;

    void read(DataInputStream in) throws IOException {
        this.id = in.readInt();
        this.version = in.readInt();
        this.title = readString(in);
        this.titleLocale = readString(in);
        this.description = readString(in);
        this.changes = readString(in);
        this.conditions = readString(in);
        int count = in.readInt();
        this.entries = new Vector(count);
        for (int i = 0; i < count; i++) {
            this.entries.addElement(CatalogEntry.read(in));
        }
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(this.id);
        out.writeInt(this.version);
        writeString(out, this.title);
        writeString(out, this.titleLocale);
        writeString(out, this.description);
        writeString(out, this.changes);
        writeString(out, this.conditions);
        int count = this.entries.size();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            ((CatalogEntry) this.entries.elementAt(i)).write(out);
        }
    }

    /** A string that may be null: a presence flag, then the text. */
    static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    static void writeString(DataOutputStream out, String s) throws IOException {
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }
}
