package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The catalog of downloadable dictionaries, as read from /catalog.xml and cached in the record
 * store.
 */
final class Dictionary {
    /** ComponentInfo elements, one per product. */
    Vector entries;
    int sequence;
    int revision;
    /** Catalog description, and the locale name it was chosen for. */
    String title;
    String comment;
    /** Shell description, changes and conditions. */
    String subtitle;
    String note;
    String source;

    void read(DataInputStream in) throws IOException {
        this.sequence = in.readInt();
        this.revision = in.readInt();
        this.title = readString(in);
        this.comment = readString(in);
        this.subtitle = readString(in);
        this.note = readString(in);
        this.source = readString(in);
        int count = in.readInt();
        this.entries = new Vector(count);
        for (int i = 0; i < count; i++) {
            this.entries.addElement(ComponentInfo.read(in));
        }
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(this.sequence);
        out.writeInt(this.revision);
        writeString(out, this.title);
        writeString(out, this.comment);
        writeString(out, this.subtitle);
        writeString(out, this.note);
        writeString(out, this.source);
        int count = this.entries.size();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            ((ComponentInfo) this.entries.elementAt(i)).write(out);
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
